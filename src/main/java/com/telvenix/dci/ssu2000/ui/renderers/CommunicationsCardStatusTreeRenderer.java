package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * An example class demonstrating how simple it is to implement a tree cell renderer.
 *
 */
public class CommunicationsCardStatusTreeRenderer extends DefaultTreeRenderer {

	/**
	 * This method will be called by the owner of the renderer to inform the renderer that the data has changed. The renderer should then alter it's internal state and update the
	 * GUI.
	 *
	 * @param currentCell stuff needed to draw the cell.
	 * @param tree the tree that we are working for.
	 */
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
	}

}
