package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 *
 * Handles specific types of cell rendering for the system configuration
 */

public class SystemConfigNodeTreeRenderer extends DefaultTreeRenderer
{
	/**
	 * Displays the results of rendering a system configuration cell
	 * Gets the image which is displayed for a system configuration
	 */

	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Every cell gets the same icon, whatever its selection, expansion or leaf state. The
		// image is looked up by file name through DCIImages.
		String iconName = "SysConfigIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));
	}

}
