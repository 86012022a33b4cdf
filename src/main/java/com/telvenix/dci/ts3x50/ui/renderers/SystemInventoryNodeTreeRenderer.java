package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This renderer was developed to set the icons
 * for the tree branches in the SystemTree.
 * 
 *
 */
public class SystemInventoryNodeTreeRenderer extends DefaultTreeRenderer
{
	/**
	 * Methods of this class use template method pattern. There is an abstract 
	 * draw method in the base class that is implemented specifically in the 
	 * derived class.
	 * @see com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer#draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	 */
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, 
					 boolean sel,
					 boolean expanded,
					 boolean leaf,
					 int row,
					 boolean hasFocus)
	{
	    // Set the System inventory icon
		String iconName = "SysInvIcon.png";
		// The icon is fixed for every node drawn here. Selection, expansion and leaf state are
		// ignored, so all states look alike.
		currentCell.setIcon(DCIImages.getIcon(iconName));		
	}
	
}
