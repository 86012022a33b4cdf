/*
 * Gives the logical view's tree node a fixed icon, loaded by ImageUtility from a dotted resource
 * name. The cell text and the selection, expansion and focus arguments are left untouched.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LogicalViewTreeRenderer extends DefaultTreeRenderer implements ITreeRenderer {

	public LogicalViewTreeRenderer() {
	}

	/**
	 * Method is to draw the node.
	 */
	@Override
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The lookup runs on every draw call, because this class keeps no field for the icon.
		ImageIcon icon = ImageUtility.getImage("com.telvenix.dci.tp.ui.dciimages.LogicalViewIcon.png");
		currentCell.setIcon(icon);
	}
}
