/*
 * Builds an MTIE chart frame from either one raw text line or a nested list of records. execute
 * disables the palette and parses into an MTIEModel on a new worker thread, so the caller is not
 * blocked. It then switches to the Swing event thread. There it either alerts that no data exists,
 * or puts chart, control panel and series checkboxes into a ChartJIF and announces that frame on
 * the component bus. The palette is re-enabled on both paths.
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
import com.telvenix.dci.sm.chart.tscharts.MTIEChart;
import com.telvenix.dci.sm.chart.tscharts.MTIEModel;
import com.telvenix.dci.sm.chart.tscharts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tscharts.palette.MTIEControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The class which implements the ICommand interface to create an MTIE chart.
 */
public class CreateMTIEChartCommand implements ICommand{
		       
        String line;
        /**
         * Exactly one of line and NEData is set, depending on which constructor ran; execute picks
         * the model source by testing NEData for null.
         */
        LinkedList <LinkedList<String[]>> NEData;
        String chartTitle = "MTIE Chart "; 
    	IComponentBus bus = ComponentBus.getBus();
    	
    	public CreateMTIEChartCommand(String aSingleLine){
    		line = aSingleLine;
    		// The title gets the text before the first comma, so "NE7,..." gives "MTIE Chart NE7";
    		// a line with no comma makes indexOf return -1 and substring throws.
    		chartTitle += aSingleLine.substring(0, aSingleLine.indexOf(","));
    	}
    	
    	public CreateMTIEChartCommand(LinkedList <LinkedList<String[]>> theNEData){
    		// This path keeps the bare title "MTIE Chart " with its trailing space.
    		NEData = theNEData;
    	}
		
		/**
		 * The palette is disabled and the frame is built on the event thread. Parsing runs off the
		 * calling thread in between, so the caller returns at once.
		 */
		public void execute() {
		    new SwingRunnableMessage(
	                new PaletteControlEvent("disable", "Parsing Data..."));
			(new Thread() {
			    public void run(){
		    	IModel dataModel;
				if (NEData != null)
					dataModel = new MTIEModel(NEData);
				else
				   dataModel = new MTIEModel(line);
				
				SwingUtilities.invokeLater(new Runnable() {
				    public void run(){
		    	// An empty label table means parsing found nothing to plot, so the cursor is reset
		    	// and the user is alerted instead of getting a frame.
		    	if (dataModel.getLabelsData().size() == 0){
		    		ComponentBus.getBus().notify(
		    				new SetCursorEvent(Cursor.getDefaultCursor()));
		    		ComponentBus.getBus().notify(
			                new PaletteControlEvent("disable", "No MTIE data available"));		                      
		    		JOptionPane.showMessageDialog(null, "No MTIE data available.", "Alert", JOptionPane.ERROR_MESSAGE);
					ComponentBus.getBus().notify(new HideDialogEvent());
		    	}
		    	else {
					IChart mtieChart = new MTIEChart();
		
					IControlPanel panel = new MTIEControlPanel();
		
					ChartJIF chartJIF = new ChartJIF(chartTitle, panel);
					
					chartJIF.setChart(mtieChart);
		
					// The series panel draws the chart in its constructor, so it is attached only
					// after setChart has given the frame its chart.
					panel.add(new DataSeriesPanel(mtieChart, dataModel,
					        "MTIE Data"));
					
					bus.notify(new AddFrameEvent(chartJIF));
		    	} 
 				// Runs after either branch, so the palette is enabled again even after the no-data
 				// alert.
 				new SwingRunnableMessage(new PaletteControlEvent("enable"));
				    }
				});
			    }
			}).start();
		}
}
