/*
 * Builds a TDEV chart frame from either one raw text line or a flat list of records, in the same
 * steps as the MTIE command. execute disables the palette and parses into a TDEVModel on a worker
 * thread. Then, on the Swing event thread, it either alerts that no data exists or builds the
 * chart, control panel and frame. It announces the frame on the bus and only then fills the panel
 * with series checkboxes.
 */
package com.telvenix.dci.sm.chart.tscharts.commands;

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
import com.telvenix.dci.sm.chart.tscharts.TDEVChart;
import com.telvenix.dci.sm.chart.tscharts.TDEVModel;
import com.telvenix.dci.sm.chart.tscharts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tscharts.palette.TDEVControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The class which implements ICommand to create the chart frame for the TDEV chart.
 */
public class CreateTDEVChartCommand implements ICommand{
	String line;
	/**
	 * Unlike the MTIE command this holds a single-level list of records; it is non-null only when
	 * the list constructor ran.
	 */
	LinkedList <String[]> NEData;
    String chartTitle = "TDEV Chart ";
    IComponentBus bus = ComponentBus.getBus();
    public CreateTDEVChartCommand(String aSingleLine){
    	line = aSingleLine;
        // Takes the text before the first comma as the title suffix; a line without a comma makes
        // substring throw.
        chartTitle += aSingleLine.substring(0, aSingleLine.indexOf(","));
    }
    
    public CreateTDEVChartCommand(LinkedList <String[]> theNEData){
    	NEData = theNEData;
    }
	/**
	 * The palette is disabled and the frame is built on the event thread. Parsing runs on a
	 * separate thread in between, so the caller is not blocked.
	 */
	public void execute() {
	    new SwingRunnableMessage(
                new PaletteControlEvent("disable", "Parsing Data..."));
		(new Thread() {
			public void run(){				
				IModel dataModel ;		
				if (NEData != null)
					dataModel = new TDEVModel(NEData);
				else
					dataModel = new TDEVModel(line);				
				SwingUtilities.invokeLater(new Runnable() {
				    public void run(){
		    	// No labels after parsing means nothing to plot, so the user gets an alert and the
		    	// dialog is hidden.
		    	if (dataModel.getLabelsData().size() == 0){
		    		ComponentBus.getBus().notify(
		    				new SetCursorEvent(Cursor.getDefaultCursor()));
		    		ComponentBus.getBus().notify(
			                new PaletteControlEvent("disable", "No TDEV data available"));		                      
		    		JOptionPane.showMessageDialog(null, "No TDEV data available.", "Alert", JOptionPane.ERROR_MESSAGE);
					ComponentBus.getBus().notify(new HideDialogEvent());
		    	}
		    	else {					
					IChart tdevChart = new TDEVChart();
					
					IControlPanel panel = new TDEVControlPanel();		
					ChartJIF chartJIF= new ChartJIF(chartTitle, panel);
					chartJIF.setChart(tdevChart);
					// The frame is announced before the series panel is added, so its checkboxes
					// land in a frame already handed to the bus; the panel's constructor also
					// draws the chart.
					bus.notify(new AddFrameEvent(chartJIF));					
					panel.add(new DataSeriesPanel(tdevChart, dataModel, "TDEV Data"));
		    	} 
 				// Reached on both branches, restoring the palette.
 				new SwingRunnableMessage(new PaletteControlEvent("enable"));			
				    }
				});
			}
			}).start();
	}
}
