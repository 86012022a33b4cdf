package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 *
 * Handles specific types of cell rendering
 */

public class ShelfTreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer
{
	/**
	 * Displays the results of rendering a cell
	 */

	public void draw(DefaultTreeCellRenderer currentCell, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Every cell gets the rack icon, whatever its selection, expansion or leaf state.
		currentCell.setIcon(DCIImages.getIcon("rack.gif"));

	}

}
