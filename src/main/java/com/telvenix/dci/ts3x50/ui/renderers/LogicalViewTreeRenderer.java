/*
 * Gives every logical view tree node the same icon. ImageUtility loads it by a package-qualified
 * resource name, whatever the node's state.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LogicalViewTreeRenderer extends DefaultTreeRenderer implements ITreeRenderer {
	/**
	 * Constructor for LogicalViewTreeRenderer.
	 */
	public LogicalViewTreeRenderer() {
		super();
	}
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer#draw
	 */
	@Override
	public void draw(
		DefaultTreeCellRenderer currentCell,
		JTree tree,
		Object value,
		boolean selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus) {
			// The image is looked up again on each draw call; no icon is kept in a field.
			ImageIcon icon=ImageUtility. getImage("com.telvenix.dci.ts3x50.ui.dciimages.LogicalViewIcon.png");
			currentCell.setIcon(icon);
	}
}
