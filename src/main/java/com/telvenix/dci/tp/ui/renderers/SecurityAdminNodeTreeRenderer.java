/*
 * Gives the security admin tree node a fixed security icon, whatever the node's state or
 * selection.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
*  The SecurityAdminNodeTreeRenderer class draws the icon for SecurityAdmin
*/
public class SecurityAdminNodeTreeRenderer extends DefaultTreeRenderer {

	public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Only the icon is set; the cell text is left unchanged.
		String iconName = "SecurityIcon.png";
		currentCell.setIcon(DCIImages.getIcon(iconName));


	}
}
