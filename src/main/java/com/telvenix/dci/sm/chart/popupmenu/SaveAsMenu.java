/*
 * Builds the "Save As..." submenu that holds the CSV and JPEG save actions for one chart.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SaveAsMenu extends JMenu {
	private IChart chart;

	public SaveAsMenu(IChart aChart) {
	    chart = aChart;
	    setText("Save As...");
        setPopupMenuItem(new SaveAsCSVAction(chart));
        setPopupMenuItem(new SaveAsJPEGAction(chart));
	}

	private JMenuItem setPopupMenuItem(Action theType) {
		// Each item takes its label from its action's name.
		JMenuItem item = new JMenuItem(theType);
		add(item);
		return item;
	}

}
