package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer that shows the security icon for the security admin node.
 */
public class SecurityAdminNodeTreeRenderer extends DefaultTreeRenderer {

	
	/**
	 * Sets the same security icon on every cell. The selected, expanded, leaf and focus state do
	 * not change it.
	 */
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		String iconName = "SecurityIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));
		
	}
}
