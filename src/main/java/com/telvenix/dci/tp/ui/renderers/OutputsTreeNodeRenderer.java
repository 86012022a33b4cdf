package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer for the output ports container node. It always sets the same icon and leaves the text
 * unchanged.
 */
public class OutputsTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer, ITIMEPROVIDER {

	/**
	 * OutputsTreeNodeRenderer constructor
	 */
	public OutputsTreeNodeRenderer() {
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

		currentCell.setIcon(DCIImages.getIcon("OutputPortsTreeIcon01.png"));
	}
}
