/*
 * Gives the inputs node in a tree a fixed icon. draw ignores the tree, value, selection,
 * expansion, leaf, row and focus arguments. Every call sets InputPortsTreeIcon01.png from
 * DCIImages on the cell it is given.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class InputsTreeNodeRenderer extends DefaultTreeRenderer
implements ITreeRenderer, ITIMEHUB5500 {

	//---------------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------------	
	public InputsTreeNodeRenderer() {
		super();
	}

	//---------------------------------------------------------------------------
	// ITreeRenderer interface
	//---------------------------------------------------------------------------	
	public void draw(DefaultTreeCellRenderer currentCell,
			JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The icon is looked up by its bare file name on each call, and no instance is cached in
		// this class.
		currentCell.setIcon(DCIImages.getIcon("InputPortsTreeIcon01.png"));
	}
}
