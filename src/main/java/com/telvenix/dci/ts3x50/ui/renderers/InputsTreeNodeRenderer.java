/*
 * Draws every input ports tree node with the same icon, "InputPortsTreeIcon01.png". The selection,
 * expansion, leaf, row and focus arguments are ignored, so the icon never changes with the state
 * of the node.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class InputsTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer,ITIMEHUB5500 {
	/**
	 * Constructor for InputsTreeNodeRenderer.
	 */
	public InputsTreeNodeRenderer() {
		super();
	}
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer#draw
	 */
	public void draw(
		DefaultTreeCellRenderer currentCell,
		JTree tree,
		Object value,
		boolean selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus) {
			// Only a bare file name is passed to DCIImages.getIcon, unlike the package-qualified
			// name the logical view tree renderer hands to ImageUtility.
			currentCell.setIcon(DCIImages.getIcon("InputPortsTreeIcon01.png"));
	}
}
