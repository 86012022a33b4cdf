/*
 * Tree-cell renderer for GPS port nodes that always sets the GPS port icon.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;
import com.telvenix.dci.sm.ui.views.NodeView;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GpsPortNodeTreeRenderer extends DefaultTreeRenderer 
{
	
	
	@Override
	public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value,boolean selected, boolean expanded, boolean leaf, int row,boolean hasFocus)
	{
		// The cast runs before the icon is set, so a tree value that is not a NodeView throws
		// ClassCastException and leaves the cell without the icon.
		NodeView nodeView = (NodeView)value;
		currentCell.setIcon(DCIImages.getIcon("gps_port.gif"));
	}
	
	public void setTreeRendererIcon(String anIconName)
	{
		
		
	}

}
