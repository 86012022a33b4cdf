/*
 * Builds a "Grid Lines" submenu with one check box per direction, each wired to a GridLineAction
 * on the same chart.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class GridLineMenu extends JMenu {
	private IChart chart;

	public GridLineMenu(IChart theChart) {
	    chart = theChart;
	    setText("Grid Lines");
        setPopupMenuItems();
	}

	private void setPopupMenuItems() {
        add(createCheckBoxItem(new GridLineAction("Vertical", chart)));
        add(createCheckBoxItem(new GridLineAction("Horizontal", chart)));
	}

	private JCheckBoxMenuItem createCheckBoxItem(Action anAction) {
	    JCheckBoxMenuItem newCheck = new JCheckBoxMenuItem(anAction);
	    // Items start checked without the chart being called, so the first click on either item
	    // sends false.
	    newCheck.setSelected(true);
	    return newCheck;
    }

}
