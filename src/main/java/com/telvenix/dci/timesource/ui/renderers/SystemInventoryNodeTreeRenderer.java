package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell renderer for system inventory nodes.
 */
public class SystemInventoryNodeTreeRenderer extends DefaultTreeRenderer{

	/**
	 * Drawing the tree.
	 * Sets the system inventory icon on the tree cell.
	 */
	public void draw( DefaultTreeCellRenderer currentCell, JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus){
		// Every cell gets the same icon, whatever its selection, expansion or leaf state.
		String iconName = "SysInvIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));
	}
}
