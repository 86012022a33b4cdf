package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class NTPConfigurationTreeRenderer extends DefaultTreeRenderer {

	/**
	* NTPConfigurationTreeRenderer constructor
	*/
	public NTPConfigurationTreeRenderer() {

	}

	/**
	 * Override default method
	 * 
	 * @param currentCell
	 * @param tree
	 * @param value
	 * @param selected
	 * @param expanded
	 * @param leaf
	 * @param row
	 * @param hasFocus
	 */
	@Override
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		// This node uses the same icon as the monitoring configuration node; only the icon is set.
		String iconName = "SysConfigIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));

	}

}
