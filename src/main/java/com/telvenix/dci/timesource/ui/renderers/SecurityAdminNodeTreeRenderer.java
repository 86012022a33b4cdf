/*
 * Gives the security administration tree node a fixed icon. Every draw call sets SecurityIcon.png
 * from DCIImages on the cell, whatever the other arguments are.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SecurityAdminNodeTreeRenderer extends DefaultTreeRenderer {

	//---------------------------------------------------------------------------
	// ITreeRenderer interface
	//---------------------------------------------------------------------------	
	public void draw(
			DefaultTreeCellRenderer currentCell,
			JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// The same name is used for every row, so the icon never changes with selection or
		// expansion.
		String iconName = "SecurityIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));
	}
}
