/*
 * Tree renderer whose draw override has an empty body.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SNTPConfigTreeRenderer extends DefaultTreeRenderer {

	/**
	 * Does nothing, so a call leaves the cell, tree and value untouched.
	 */
	@Override
	public void draw( final DefaultTreeCellRenderer currentCell, final JTree tree, final Object value,
			final boolean sel, final boolean expanded, final boolean leaf, final int row,
			final boolean hasFocus) {

	}
}
