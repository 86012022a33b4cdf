package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 *
 * Handles specific types of cell rendering taken from the System Inventory
 *
 */

public class SystemInventoryNodeTreeRenderer extends DefaultTreeRenderer
{
	/**
	 * Displays the results of rendering a cell which is taken from the System Inventory of the time hub
	 */

	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Every cell gets the same icon, whatever its selection, expansion or leaf state.
		String iconName = "SysInvIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));
	}

}
