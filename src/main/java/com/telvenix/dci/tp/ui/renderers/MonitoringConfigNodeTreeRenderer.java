/*
 * Draws the monitoring configuration tree node with the "SysConfigIcon.png" icon, the same icon
 * the NTP configuration tree renderer uses; all other arguments are ignored.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MonitoringConfigNodeTreeRenderer extends DefaultTreeRenderer {

	public MonitoringConfigNodeTreeRenderer() {
		super();
	}

	/**
	 * method to draw the monitoring configuration node.
	 */
	@Override
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		currentCell.setIcon(DCIImages.getIcon("SysConfigIcon.png"));

	}
}
