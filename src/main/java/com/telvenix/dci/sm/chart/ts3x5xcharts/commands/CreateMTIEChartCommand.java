/*
 * Builds an MTIE chart frame from either one comma-separated text line or nested lists of NE data,
 * whichever constructor was used. execute disables the palette, then builds the MTIEModel on a new
 * background thread so parsing does not block the UI. The result is handed to the Swing event
 * thread, which shows an error alert when the model has no labelled data. Otherwise it assembles a
 * chart, control panel and frame and posts the frame to the desktop through the bus. Both branches
 * end by re-enabling the palette.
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
import com.telvenix.dci.sm.chart.ts3x5xcharts.MTIEChart;
import com.telvenix.dci.sm.chart.ts3x5xcharts.MTIEModel;
import com.telvenix.dci.sm.chart.ts3x5xcharts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.ts3x5xcharts.palette.MTIEControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreateMTIEChartCommand implements ICommand {
	String line;
	LinkedList<LinkedList<String[]>> NEData;
	String chartTitle = "MTIE Chart ";
	IComponentBus bus = ComponentBus.getBus();
	/**
	 * The title suffix is the text before the first comma, so "A,B" gives "MTIE Chart A"; a line
	 * without a comma makes indexOf return -1 and substring throw.
	 */
	public CreateMTIEChartCommand(String aSingleLine) {
		line = aSingleLine;
		chartTitle +=aSingleLine.substring(0, aSingleLine.indexOf(","));
	}
	/**
	 * The title keeps no suffix here, only "MTIE Chart ".
	 */
	public CreateMTIEChartCommand(LinkedList<LinkedList<String[]>> theNEData)
	{
		NEData = theNEData;
	}
	public void execute() 
	{
		// The palette stays disabled until the enable event after the chart or alert, which are
		// built on the event thread.
		new SwingRunnableMessage(new PaletteControlEvent("disable","Parsing Data..."));
		Thread t = new Thread()
		{
			public void run() 
			{
				// This local is assigned exactly once, which lets the anonymous Runnable below
				// capture it.
				IModel model;
				// NEData is non-null only after the list constructor, so the other path parses the
				// single line.
				if(NEData != null){
					model = new MTIEModel(NEData);
				}else{
					model = new MTIEModel(line);
				}
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
				// An empty label table means nothing can be plotted; the modal dialog blocks the
				// event thread until it is dismissed, and the hide event follows after that.
				if(model.getLabelsData().size() == 0)
				{
					ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
					ComponentBus.getBus().notify(new PaletteControlEvent("disable","No MTIE data available"));//update message on palette
					JOptionPane.showMessageDialog(null,"No MTIE data available.","Alert",JOptionPane.ERROR_MESSAGE);
					ComponentBus.getBus().notify(new HideDialogEvent());
				}else {
					IChart chart = new MTIEChart();
					IControlPanel control = new MTIEControlPanel();
					ChartJIF jif = new ChartJIF(chartTitle,control);//create a chart frame
					jif.setChart(chart);
					// The DataSeriesPanel constructor draws the default series at once, so the
					// chart is attached to the frame first.
					control.add(new DataSeriesPanel(chart,model,"MTIE Data"));
					bus.notify(new AddFrameEvent(jif));// add chart to desktop
			}
				// This runs after either branch, ending the disabled period.
				new SwingRunnableMessage(new PaletteControlEvent("enable"));
					}
				});
			}
		};
		t.start();
	}
}
