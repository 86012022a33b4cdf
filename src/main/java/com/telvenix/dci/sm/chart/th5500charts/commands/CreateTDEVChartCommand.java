/*
 * Builds a TDEV chart window from either one raw text line or a list of split records. execute
 * disables the palette and parses the input into a TDEVModel on a new thread. Then, on the Swing
 * event thread, it either reports that no TDEV data exists, or creates the chart, control panel
 * and frame, publishes the frame and fills the panel. The palette is re-enabled after either
 * outcome.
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
import com.telvenix.dci.sm.chart.th5500charts.TDEVChart;
import com.telvenix.dci.sm.chart.th5500charts.TDEVModel;
import com.telvenix.dci.sm.chart.th5500charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.th5500charts.palette.TDEVControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 
 * @file CreateTDEVChartCommand.java
 */
public class CreateTDEVChartCommand implements ICommand{

	String line;
	LinkedList<String[]> NEData;
	String chartTitle = "TDEV Chart ";
	IComponentBus bus;

	
	/**
	 * @param aSingleLine
	 */
	public CreateTDEVChartCommand(String aSingleLine) {
		bus = ComponentBus.getBus();
		this.line=aSingleLine;
		// Requires a comma in the line, so for "NE2,rest" the title becomes "TDEV Chart NE2".
		this.chartTitle+="" + this.line.substring(0,this.line.indexOf(","));
	}

	/**
	 * @param theNEData
	 */
	public CreateTDEVChartCommand(LinkedList<String[]> theNEData) {
		// Here line stays null, so execute parses this list and the title has no suffix.
		bus = ComponentBus.getBus();
		this.NEData=theNEData;
	}
	/**
	 * Parses the data in a background thread and creates the TDEV chart for the event source on
	 * the event thread.
	 */

	public void execute(){

		new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));

		Thread runableexecuter = new Thread() {
			
			public void run() {
				IModel model;
				// The list, when present, wins over the line.
				if (NEData != null)
					model = (new TDEVModel( NEData));
				else
					model = (new TDEVModel(line));
				
				// Swing components are handled on the event dispatch thread, so only parsing runs
				// on the worker.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
				if (model.getLabelsData().size() == 0) {
					ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
					ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No TDEV data available"));
					JOptionPane.showMessageDialog(null, "No TDEV data available.",
							"Alert", JOptionPane.OK_OPTION);
					ComponentBus.getBus().notify(new HideDialogEvent());

				} else {

					IChart chart = new TDEVChart();
					
					IControlPanel control = new TDEVControlPanel();
					ChartJIF jif = new ChartJIF(chartTitle, control);
					jif.setChart(chart);
					// The frame is announced before DataSeriesPanel is added, and that panel draws
					// the chart with the default labels when it is constructed.
					bus.notify(new AddFrameEvent(jif));
					control.add(new DataSeriesPanel(chart, model, "TDEV Data"));

				}
				new SwingRunnableMessage(new PaletteControlEvent("enable"));
					}
				});
			}
		};

		// Does not wait for the parse, so execute returns immediately.
		runableexecuter.start();
		
	}
}
