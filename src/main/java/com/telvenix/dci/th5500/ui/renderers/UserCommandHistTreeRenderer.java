/*
 * Tree-cell renderer that gives every user-command-history row the system configuration icon,
 * whatever its selection, expansion, leaf or focus state.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class UserCommandHistTreeRenderer extends DefaultTreeRenderer {

	public UserCommandHistTreeRenderer() {
		super();
	}

	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		
		String iconName = "SysConfigIcon.png";
        currentCell.setIcon(DCIImages.getIcon(iconName));
	}


}
