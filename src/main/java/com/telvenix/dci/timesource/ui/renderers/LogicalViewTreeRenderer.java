/*
 * Gives the logical view tree node a fixed icon on every draw call, whatever the selection,
 * expansion or focus.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LogicalViewTreeRenderer
extends DefaultTreeRenderer
implements ITreeRenderer {

	//---------------------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------------------	
	public LogicalViewTreeRenderer() {
		super();
	}

	/** 
	 * Renders a custom Icon. 
	 */
	public void draw(DefaultTreeCellRenderer currentCell,
			JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) { 
		// Unlike the tree renderers here that pass a bare file name to DCIImages, this one passes
		// a dotted, package-style resource name to ImageUtility.getImage.
		ImageIcon icon = ImageUtility.getImage("com.telvenix.dci.timesource.ui.dciimages.LogicalViewIcon.png");
		currentCell.setIcon(icon);
	} 
}
