package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer for the input ports container node. It always shows the same icon, whatever the node
 * data, selection or expansion.
 */
public class InputsTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer, ITIMEPROVIDER {

	/**
	 * InputsTreeNodeRenderer constructor
	 */
	public InputsTreeNodeRenderer() {
	}

	/**
	 * Override method from DefaultTreeRenderer
	 * 
	 * @param currentCell
	 *            cell to render.
	 * @param tree
	 *            tree to render.
	 * @param value
	 *            object to render.
	 * @param selected
	 *            to determine whether node is selected.
	 * @param expanded
	 *            to determine whether node is expanded.
	 * @param leaf
	 *            to determine whether node is leaf.
	 * @param row
	 *            position to draw.
	 * @param hasFocus
	 *            to determine whether view is focused.
	 */
	@Override
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		// Only the icon is set, so the cell keeps its existing text and colours.
		currentCell.setIcon(DCIImages.getIcon("InputPortsTreeIcon01.png"));
	}
}
