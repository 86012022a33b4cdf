package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This renderer was developed to set the icons
 * for the tree branches in the SystemTree.
 * 
 */
public class ShelfTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer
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
	    // Every node drawn here gets the same rack icon. The selection, expansion, leaf and focus
	    // arguments are not read, so all states look alike.
	    currentCell.setIcon(DCIImages.getIcon("rack.gif"));		
	}
	
}
