/*
 * Builds a TDEV chart window from either a single text line or a list of NE data. execute() parses
 * the input into a TDEVModel on a new thread, then passes the model back to the event thread.
 * There it either shows a "No TDEV data available" alert, or assembles a TDEVChart, a
 * TDEVControlPanel and a ChartJIF frame, announces the frame with an AddFrameEvent, and adds a
 * DataSeriesPanel. The palette is re-enabled after either outcome.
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
import com.telvenix.dci.sm.chart.tpcharts.TDEVChart;
import com.telvenix.dci.sm.chart.tpcharts.TDEVModel;
import com.telvenix.dci.sm.chart.tpcharts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tpcharts.palette.TDEVControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreateTDEVChartCommand implements ICommand {

	/**
	 * Raw input for the single-line constructor; it stays null when the command is built from a
	 * list.
	 */
	String line;
	/**
	 * Set only by the list constructor; when non-null it takes precedence over line in execute().
	 */
	LinkedList NEData;
	String chartTitle = "TDEV Chart ";
	
	IComponentBus bus = ComponentBus.getBus();

	public CreateTDEVChartCommand(String aSingleLine) {
		line = aSingleLine;
		// Takes everything before the first comma, so "A1,5,7" yields "TDEV Chart A1". A line
		// without a comma makes substring throw.
		chartTitle = chartTitle + aSingleLine.substring(0, aSingleLine.indexOf(","));
	}

	public CreateTDEVChartCommand(LinkedList theNEData) {
		this.NEData = theNEData;
	}

	/**
	 * Create a TDEV chart by the current line.
	 */
	public void execute() {
		// The palette is disabled, and the frame or alert built, on the event thread; only the
		// parsing runs on its own thread.
		new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
		Thread th = new Thread() {
			public void run() {
				IModel model;
				if (NEData != null) {
					model = new TDEVModel(NEData);
				} else {
					model = new TDEVModel(line);
				}
				
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
				if (model.getLabelsData().size() == 0) {
					ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
					ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No TDEV data available"));
					// Blocks until the alert is dismissed, so the hide event follows it.
					JOptionPane.showMessageDialog(null, "No TDEV data available.", "Alert", JOptionPane.ERROR_MESSAGE);
					ComponentBus.getBus().notify(new HideDialogEvent());
				} else {
					IChart chart = new TDEVChart();
					IControlPanel control = new TDEVControlPanel();
					ChartJIF jif = new ChartJIF(chartTitle, control);
					jif.setChart(chart);
					// Here the frame is announced before the DataSeriesPanel is added, the reverse
					// of the MTIE command. The panel's constructor draws the chart, so the drawing
					// follows the announcement.
					bus.notify(new AddFrameEvent(jif));
					control.add(new DataSeriesPanel(chart, model, "TDEV Data"));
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
