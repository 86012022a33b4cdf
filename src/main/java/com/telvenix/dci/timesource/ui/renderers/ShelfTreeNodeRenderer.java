/*
 * Gives the shelf node in a tree a fixed icon. Every draw call sets rack.gif from DCIImages on the
 * cell and ignores the tree, value, selection, expansion, leaf, row and focus arguments.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ShelfTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer {

	//---------------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------------	
	public ShelfTreeNodeRenderer() {
		super();
	}

	//---------------------------------------------------------------------------
	// ITreeRenderer interface
	//---------------------------------------------------------------------------	
	public void draw(
			DefaultTreeCellRenderer currentCell,
			JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// The icon is looked up by its bare file name on each call, so every shelf row shows the
		// same image.
		currentCell.setIcon(DCIImages.getIcon("rack.gif"));
	}
}
