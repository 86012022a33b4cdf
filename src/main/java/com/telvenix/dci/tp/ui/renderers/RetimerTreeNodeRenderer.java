/*
 * Gives the retimer ports tree node a fixed output-ports icon, whatever its selection, expansion
 * or focus. Only the icon is set; the cell text is not touched here.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 *  The RetimerTreeNodeRenderer class draws the tree icon for the retimer ports node
 */
public class RetimerTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer,ITIMEPROVIDER {

	/**
	 * Constructor for RetimerTreeNodeRenderer.
	 */
	public RetimerTreeNodeRenderer() {
		super();
	}


	public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// The icon is the same for every call, since no argument is read.
		currentCell.setIcon(DCIImages.getIcon("OutputPortsTreeIcon01.png"));
	}



}
