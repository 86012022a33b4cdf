/*
 * Tree cell renderer that gives comm administration nodes a fixed configuration icon, whatever
 * their state.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class CommAdminTreeRenderer extends DefaultTreeRenderer {

	public CommAdminTreeRenderer() {
		
	}
	
	@Override
	public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		// Shared with the Ethernet Administration node and the alarm configuration renderer, so
		// changing this name changes those icons too.
		String iconName = "SysConfigIcon.png";
		
		currentCell.setIcon(DCIImages.getIcon(iconName));

	}
	
}
