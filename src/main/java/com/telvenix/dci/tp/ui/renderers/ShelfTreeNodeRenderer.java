/*
 * Gives the shelf tree node a fixed rack icon, whatever its selection, expansion or focus.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ShelfTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer {

	public ShelfTreeNodeRenderer() {
		super();
	}

	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Only the icon is set, and the same one for every node.
		currentCell.setIcon(DCIImages.getIcon("rack.gif"));
	}
}
