/*
 * Draws every security admin tree node with "SecurityIcon.png". The icon is fetched from DCIImages
 * on each call, and the state arguments are ignored.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SecurityAdminNodeTreeRenderer extends DefaultTreeRenderer {
	/**
	 * Constructor for SecurityAdminNodeTreeRenderer.
	 */
	public SecurityAdminNodeTreeRenderer() {
		super();
	}
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer#draw
	 */
	public void draw(
		DefaultTreeCellRenderer currentCell,
		JTree tree,
		Object value,
		boolean selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus) {
			// The name is fixed, so selection, expansion or focus never give a different icon.
			String iconName = "SecurityIcon.png";
			currentCell.setIcon(DCIImages.getIcon(iconName));
	}
}
