package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * <b>This renderer is for the NTP configuration tree node.</b>
 * <p>
 */
public class NTPConfigurationTreeRenderer extends DefaultTreeRenderer {

	/**
	 * draw method
	 * <p>
	 * Draws the leaf icon for the tree node.
	 */
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {

		// Always the leaf icon, whatever the selection, expansion or message state. The label text
		// is not changed.
		String iconName = "treeleaf.gif";
		currentCell.setIcon(DCIImages.getIcon(iconName));
	}
}
