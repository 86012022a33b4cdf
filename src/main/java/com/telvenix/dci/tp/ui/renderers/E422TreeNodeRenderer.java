/*
 * Draws a tree cell for the group of ports with one fixed icon. draw ignores the node value,
 * selection and focus, so every cell it handles looks the same, and the cell text is left as it
 * was.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class E422TreeNodeRenderer extends DefaultTreeRenderer implements ITreeRenderer,ITIMEPROVIDER{

	public E422TreeNodeRenderer() {
		super();
	}
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,Object value, boolean selected, boolean expanded, boolean leaf,int row, boolean hasFocus){		
	  currentCell.setIcon(DCIImages.getIcon("OutputPortsTreeIcon01.png"));
	}
}
