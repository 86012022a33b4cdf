/*
 * Builds a historical MTIE chart window from a two-dimensional string table. execute() returns at
 * once: a new thread parses the table into an MTIEHistoricalModel and hands the rest to the Swing
 * event thread. There the chart, control panel and frame are created, the frame is posted as an
 * AddFrameEvent, the data series is attached and the palette enable event is sent.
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
import com.telvenix.dci.sm.chart.tsg3800charts.MTIEHistoricalChart;
import com.telvenix.dci.sm.chart.tsg3800charts.MTIEHistoricalModel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.MTIEHistoricalControlPanel;

import javax.swing.SwingUtilities;

public class CreateMTIEHistoricalChartCommand implements ICommand, IComponent {

    String[][] NEData;
    IComponentBus bus = ComponentBus.getBus();

    public CreateMTIEHistoricalChartCommand(String[][] theNEData) {
	NEData = theNEData;
    }

    public void execute() {

	// The disable event is queued for the event thread before the worker thread starts, so the
	// palette shows the parsing message while the model is built.
	new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
	Thread t = new Thread() {
	    public void run() {

		// Runs on the worker thread; the local is effectively final, which lets the event-thread
		// Runnable below capture it.
		IModel model = new MTIEHistoricalModel(NEData);
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
		IChart chart = new MTIEHistoricalChart();
		IControlPanel control = new MTIEHistoricalControlPanel();
		ChartJIF jif = new ChartJIF("Historical MTIE Chart", control);
		jif.setChart(chart);
		bus.notify(new AddFrameEvent(jif));
		control.add(new DataSeriesPanel(chart, model, "Historical MTIE Data"));
		// The message object is not kept, so only its construction sends the enable event; it
		// comes last so the palette reopens after the data series is attached.
		SwingRunnableMessage message = new SwingRunnableMessage(new PaletteControlEvent("enable"));
		    }
		});

	    }
	};
	t.start();
    }
}
