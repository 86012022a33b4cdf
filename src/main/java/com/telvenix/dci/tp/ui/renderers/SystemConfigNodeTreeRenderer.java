/*
 * Gives the system configuration tree node a fixed system-configuration icon, ignoring the node's
 * state and selection.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SystemConfigNodeTreeRenderer extends DefaultTreeRenderer {

	public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    	String iconName = "SysConfigIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));
	}

}
