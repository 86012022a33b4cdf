/*
 * Builds a TDEV chart frame from either one comma-separated text line or a flat list of NE data
 * rows. execute disables the palette and parses a TDEVModel on a background thread. It then
 * switches to the Swing event thread to alert when the model has no labelled data, or to build the
 * chart, control panel and frame and post it to the desktop. The palette is re-enabled after
 * either outcome.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.commands;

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
import com.telvenix.dci.sm.chart.ts3x5xcharts.TDEVChart;
import com.telvenix.dci.sm.chart.ts3x5xcharts.TDEVModel;
import com.telvenix.dci.sm.chart.ts3x5xcharts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.ts3x5xcharts.palette.TDEVControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreateTDEVChartCommand implements ICommand {
	String line;
	LinkedList<String[]> NEData;
	String chartTitle = "TDEV Chart ";
	IComponentBus bus = ComponentBus.getBus();
	/**
	 * The text before the first comma becomes the title suffix ("X,Y" gives "TDEV Chart X"); a
	 * missing comma makes substring throw.
	 */
	public CreateTDEVChartCommand(String aSingleLine) {
		line = aSingleLine;
		chartTitle +=aSingleLine.substring(0, aSingleLine.indexOf(","));
	}
	/**
	 * Unlike the MTIE command, the data here is a single list of String arrays, and the title gets
	 * no suffix.
	 */
	public CreateTDEVChartCommand(LinkedList<String []> theNEData) {
		NEData = theNEData;
	}

	public void execute() {
		// The palette stays disabled until the enable event after the chart or alert, which are
		// built on the event thread.
		new SwingRunnableMessage(new PaletteControlEvent("disable","Parsing Data..."));
		Thread t = new Thread() {
			public void run() {
				// This is assigned once, so the event-thread Runnable can capture it.
				IModel model;
				if(NEData != null){
					model = new TDEVModel(NEData);
				}else{
					model = new TDEVModel(line);
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
				// No labelled data means no series to draw, so the alert path runs and the modal
				// dialog blocks until it is closed.
				if(model.getLabelsData().size() == 0){
					ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
					ComponentBus.getBus().notify(new PaletteControlEvent("disable","No TDEV data available"));//update message on palette
					JOptionPane.showMessageDialog(null,"No TDEV data available.","Alert",JOptionPane.ERROR_MESSAGE);
					ComponentBus.getBus().notify(new HideDialogEvent());
				}else {
					IChart chart = new TDEVChart();
					IControlPanel control = new TDEVControlPanel();
					ChartJIF jif = new ChartJIF(chartTitle,control);//create a chart frame
					jif.setChart(chart);
					// Here the frame is posted before the data series panel is added, and that
					// panel draws the default series into the already attached chart.
					bus.notify(new AddFrameEvent(jif));// add chart to desktop
					control.add(new DataSeriesPanel(chart,model,"TDEV Data"));
				}
				// This is reached in both branches.
				new SwingRunnableMessage(new PaletteControlEvent("enable"));
					}
				});
			}
		};
		t.start();
	}
}
