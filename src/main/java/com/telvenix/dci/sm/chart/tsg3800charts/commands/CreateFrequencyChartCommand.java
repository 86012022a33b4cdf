/*
 * Builds a frequency chart window from a two-dimensional string table held since construction.
 * execute() posts a palette disable event, parses the table into a FrequencyModel on a new thread,
 * then on the Swing event thread creates the chart, its control panel and frame, adds the frame
 * through the bus, attaches the data series and re-enables the palette. Each call starts its own
 * thread and produces its own frame.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.commands;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.chartframe.ChartJIF;
import com.telvenix.dci.sm.chart.commands.SwingRunnableMessage;
import com.telvenix.dci.sm.chart.palette.IControlPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.FrequencyChart;
import com.telvenix.dci.sm.chart.tsg3800charts.FrequencyModel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.FrequencyControlPanel;

import javax.swing.SwingUtilities;

public class CreateFrequencyChartCommand implements ICommand, IComponent {

    /**
     * Kept by reference and read only on the worker thread once execute runs, so changes made to
     * the table before then are seen by the parse.
     */
    String[][] NEData;
    IComponentBus bus = ComponentBus.getBus();

    public CreateFrequencyChartCommand(String[][] theNEData) {
	NEData = theNEData;
    }

    public void execute() {

	// The palette is disabled and the frame is built on the event thread; model parsing runs inside
	// run() in between.
	new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
	Thread t = new Thread() {
	    public void run() {

		IModel model = new FrequencyModel(NEData);
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
		IChart chart = new FrequencyChart();
		IControlPanel control = new FrequencyControlPanel();
		ChartJIF jif = new ChartJIF("Frequency Chart", control);
		jif.setChart(chart);
		bus.notify(new AddFrameEvent(jif));
		control.add(new DataSeriesPanel(chart, model, "Frequency Data"));
		SwingRunnableMessage message = new SwingRunnableMessage(new PaletteControlEvent("enable"));
		    }
		});

	    }
	};
	t.start();
    }

}
