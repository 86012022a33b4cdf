/*
 * Gives the outputs node in a tree a fixed icon. draw ignores every argument except the cell and
 * always sets OutputPortsTreeIcon01.png from DCIImages on it, whatever the selection, expansion,
 * row or focus.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class OutputsTreeNodeRenderer extends DefaultTreeRenderer
implements ITreeRenderer, ITIMESOURCE {

	//---------------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------------	
	public OutputsTreeNodeRenderer() {
		super();
	}

	//---------------------------------------------------------------------------
	// ITreeRenderer interface
	//---------------------------------------------------------------------------	
	public void draw(DefaultTreeCellRenderer currentCell,
			JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The icon is fetched by its bare file name on each call, and this class keeps no
		// reference to it.
		currentCell.setIcon(DCIImages.getIcon("OutputPortsTreeIcon01.png"));
	}
}
