/*
 * Requests a CSV export of a chart by posting a FileWriteCSVEvent on the shared bus.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.events.FileWriteCSVEvent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SaveAsCSVAction extends AbstractAction implements IComponent {
	private IChart chart;


	public SaveAsCSVAction(IChart theChart) {
		super.putValue("Name", "Save As CSV");
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		// The bus is fetched on each click instead of being stored, and no file is written here.
		ComponentBus.getBus().notify(new FileWriteCSVEvent(chart));
	}

}
