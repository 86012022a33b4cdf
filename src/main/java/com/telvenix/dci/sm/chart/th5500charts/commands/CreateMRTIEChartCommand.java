/*
 * Builds an MRTIE chart window from either one raw text line or pre-split network-element data.
 * execute parses the input into an MRTIEModel on a worker thread. It then queues event-thread work
 * that either reports that there is no data, or builds the chart, control panel and frame and
 * posts the frame on the component bus. The palette is disabled before parsing and re-enabled
 * after either outcome.
 */
package com.telvenix.dci.sm.chart.th5500charts.commands;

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
import com.telvenix.dci.sm.chart.th5500charts.MRTIEChart;
import com.telvenix.dci.sm.chart.th5500charts.MRTIEModel;
import com.telvenix.dci.sm.chart.th5500charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.th5500charts.palette.MRTIEControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 
 * @file CreateMRTIEChartCommand.java
 * 
 */
public class CreateMRTIEChartCommand implements ICommand{

	String line;
	LinkedList<LinkedList<String[]>> NEData;
	String chartTitle = "MRTIE Chart ";
	IComponentBus bus;
	

	/**
	 * @param aSingleLine
	 */
	public CreateMRTIEChartCommand(String aSingleLine) {
		bus = ComponentBus.getBus();
		this.line=aSingleLine;
		// The line needs a comma, and the text before the first one ends the title, so "NE7,..."
		// gives "MRTIE Chart NE7".
		this.chartTitle+=this.line.substring(0,this.line.indexOf(","));
		
	}

	/**
	 * @param theNEData
	 */
	public CreateMRTIEChartCommand(LinkedList<LinkedList<String[]>> theNEData) {
		// With list input, line stays null and the title keeps only its fixed prefix.
		bus = ComponentBus.getBus();
		this.NEData=theNEData;
	}
	/**
	 * This method is responsible for creating MRTIE chart for the event source.
	 *
	 */

	public void execute(){

		new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
		Thread runableexecuter = new Thread() {
			public void run() {
				IModel model;
				if (NEData != null)
					model = (new MRTIEModel( NEData));
				else
					model = (new MRTIEModel(line));
				// Parsing stays on the worker thread, while these Swing calls are queued to the
				// event dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
				// No labels means nothing to plot, so the cursor is reset, an alert is shown and
				// no frame is created.
				if (model.getLabelsData().size() == 0) {
					ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
					ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No MRTIE data available"));
					JOptionPane.showMessageDialog(null, "No MRTIE data available.",
							"Alert", JOptionPane.OK_OPTION);
					ComponentBus.getBus().notify(new HideDialogEvent());

				} else {

					IChart chart = new MRTIEChart();
					IControlPanel control = new MRTIEControlPanel();
					ChartJIF jif = new ChartJIF(chartTitle, control);
					jif.setChart(chart);
					// DataSeriesPanel draws the chart with the default labels while it is being
					// built, which happens before the frame is announced.
					control.add(new DataSeriesPanel(chart, model, "MRTIE Data"));
					bus.notify(new AddFrameEvent(jif));

				}
				new SwingRunnableMessage(new PaletteControlEvent("enable"));
					}
				});

			}
		};

		// execute returns at once, and the chart appears when the queued task runs.
		runableexecuter.start();
		
	}
}
