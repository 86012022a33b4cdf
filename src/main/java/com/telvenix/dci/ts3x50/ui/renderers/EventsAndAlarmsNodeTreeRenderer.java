/*
 * Tree cell renderer that gives the events and alarms node a fixed alarm icon.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;
import com.telvenix.dci.sm.ui.renderers.DefaultTreeRenderer;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class EventsAndAlarmsNodeTreeRenderer extends DefaultTreeRenderer {

	public EventsAndAlarmsNodeTreeRenderer() {
		
	}
	
	@Override
	public void draw(DefaultTreeCellRenderer currentCell,JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		// The icon stays the same whether the cell is selected, expanded, a leaf or focused.
		String iconName = "AlarmIcon.png";
		
		currentCell.setIcon(DCIImages.getIcon(iconName));

	}
	
}
