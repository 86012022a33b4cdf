/*
 * Tree cell renderer that gives GPS port nodes a fixed port icon.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GpsPortNodeTreeRenderer extends DefaultTreeRenderer {
	
	@Override
	public void draw(DefaultTreeCellRenderer currentCell, JTree tree,
			Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		
		// Requires every tree value passed here to be a NodeView; any other object throws
		// ClassCastException before the icon is set.
		NodeView nodeView = (NodeView)value;
		currentCell.setIcon(DCIImages.getIcon("gps_port.gif"));		
	}

	public void setTreeRendererIcon(String anIconName) {
		
	}
	
	

}
