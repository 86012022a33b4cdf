/*
 * Builds a phase chart window from a list of data. execute() sends a palette disable event and
 * starts a thread that parses the list into a PhaseModel. It then queues the frame assembly on the
 * Swing event thread, where the frame is posted on the bus, the data series is attached and the
 * palette is re-enabled.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.commands;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.chartframe.ChartJIF;
import com.telvenix.dci.sm.chart.commands.SwingRunnableMessage;
import com.telvenix.dci.sm.chart.palette.IControlPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.PhaseChart;
import com.telvenix.dci.sm.chart.tsg3800charts.PhaseModel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.PhaseControlPanel;

import java.util.LinkedList;

import javax.swing.SwingUtilities;

public class CreatePhaseChartCommand implements ICommand {

    LinkedList NEData;
    IComponentBus bus = ComponentBus.getBus();

    /**
     * The list is kept by reference and parsed only later, by the worker thread started in
     * execute.
     */
    public CreatePhaseChartCommand(LinkedList theNEData) {
	NEData = theNEData;
    }

    public void execute() {

	new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
	Thread t = new Thread() {
	    public void run() {

		IModel model = new PhaseModel(NEData);
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
		// The chart is made here, after the model, on the event thread; neither uses the other
		// until DataSeriesPanel joins them.
		IChart chart = new PhaseChart();
		IControlPanel control = new PhaseControlPanel();
		ChartJIF jif = new ChartJIF("Phase Chart", control);
		jif.setChart(chart);
		// The frame is posted on the bus before the data series is added to its control panel.
		bus.notify(new AddFrameEvent(jif));
		control.add(new DataSeriesPanel(chart, model, "Phase Data"));
		new SwingRunnableMessage(new PaletteControlEvent("enable"));
		    }
		});

	    }
	};
	t.start();
    }

}
