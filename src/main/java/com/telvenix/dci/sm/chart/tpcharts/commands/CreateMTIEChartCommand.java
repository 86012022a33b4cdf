/*
 * Builds an MTIE chart window from either a single text line or a list of NE data. execute()
 * parses the input into an MTIEModel on a new thread, then passes the model back to the event
 * thread. There it either shows a "No MTIE data available" alert, or assembles an MTIEChart, an
 * MTIEControlPanel holding a DataSeriesPanel, and a ChartJIF frame that it announces with an
 * AddFrameEvent on the component bus. The palette is re-enabled after either outcome.
 */
package com.telvenix.dci.sm.chart.tpcharts.commands;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.chartframe.ChartJIF;
import com.telvenix.dci.sm.chart.commands.SwingRunnableMessage;
import com.telvenix.dci.sm.chart.palette.IControlPanel;
import com.telvenix.dci.sm.chart.tpcharts.MTIEChart;
import com.telvenix.dci.sm.chart.tpcharts.MTIEModel;
import com.telvenix.dci.sm.chart.tpcharts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tpcharts.palette.MTIEControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreateMTIEChartCommand implements ICommand {

	/**
	 * Raw input for the single-line constructor; it stays null when the command is built from a
	 * list.
	 */
	String line;
	/**
	 * Set only by the list constructor; when non-null it takes precedence over line in execute().
	 */
	LinkedList NEData;
	String chartTitle = "MTIE Chart ";
	
	IComponentBus bus = ComponentBus.getBus();

	public CreateMTIEChartCommand(String aSingleLine) {
		line = aSingleLine;
		// The title gets everything before the first comma, so "A1,5,7" yields "MTIE Chart A1". A
		// line without a comma makes indexOf return -1 and substring throw.
		chartTitle = chartTitle
				+ aSingleLine.substring(0, aSingleLine.indexOf(","));
	}

	public CreateMTIEChartCommand(LinkedList theNEData) {
		// Leaves the title as "MTIE Chart " with its trailing space, since no line is given.
		this.NEData = theNEData;
	}

	/**
	 * Create a MTIE chart by the current line.
	 */
	public void execute() {
		// The palette is disabled, and the frame or alert built, on the event thread; only the
		// parsing runs on its own thread.
		new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
		Thread th = new Thread() {
			public void run() {
				IModel model;
				if (NEData != null) {
					model = new MTIEModel(NEData);
				} else {
					model = new MTIEModel(line);
				}
				
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
				if (model.getLabelsData().size() == 0) {
					ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
					ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No MTIE data available"));
					// Blocks until the alert is dismissed, so the hide event follows it.
					JOptionPane.showMessageDialog(null, "No MTIE data available.", "Alert", JOptionPane.ERROR_MESSAGE);
					ComponentBus.getBus().notify(new HideDialogEvent());
				} else {
					IChart chart = new MTIEChart();
					IControlPanel control = new MTIEControlPanel();
					ChartJIF jif = new ChartJIF(chartTitle, control);
					jif.setChart(chart);
					control.add(new DataSeriesPanel(chart, model, "MTIE Data"));
					bus.notify(new AddFrameEvent(jif));
				} 
				// Runs after either branch, so the palette disabled while parsing is enabled
				// again.
				new SwingRunnableMessage(new PaletteControlEvent(
						"enable"));
					}
				});
			}
		};
		th.start();
	}

}
