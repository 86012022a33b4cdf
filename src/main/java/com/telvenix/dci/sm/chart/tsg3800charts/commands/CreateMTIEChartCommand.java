/*
 * Builds an MTIE chart window from either one comma-separated line or a list of data. execute()
 * posts a palette disable event and builds the MTIEModel on a new thread. Then, on the Swing event
 * thread, it creates the chart, control panel and frame, posts the frame on the bus, attaches the
 * data series and re-enables the palette.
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
import com.telvenix.dci.sm.chart.tsg3800charts.MTIEChart;
import com.telvenix.dci.sm.chart.tsg3800charts.MTIEModel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.MTIEControlPanel;

import java.util.LinkedList;

import javax.swing.SwingUtilities;

public class CreateMTIEChartCommand implements ICommand {

    String line;
    LinkedList NEData;
    String chartTitle = "MTIE Chart ";
    IComponentBus bus = ComponentBus.getBus();

    public CreateMTIEChartCommand(String aSingleLine) {
	line = aSingleLine;
	// The title gets the text before the first comma, so "A,B" gives "MTIE Chart A"; a line with
	// no comma makes indexOf return -1 and substring throw.
	chartTitle = chartTitle + aSingleLine.substring(0, aSingleLine.indexOf(","));
    }

    public CreateMTIEChartCommand(LinkedList theNEData) {
	NEData = theNEData;
    }

    public void execute() {

	new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
	Thread t = new Thread() {
	    public void run() {

		// The list wins when set; the line constructor leaves it null, so that path parses the
		// line instead.
		IModel model = NEData != null ? new MTIEModel(NEData) : new MTIEModel(line);
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
		IChart chart = new MTIEChart();
		IControlPanel control = new MTIEControlPanel();
		ChartJIF jif = new ChartJIF(chartTitle, control);
		jif.setChart(chart);
		bus.notify(new AddFrameEvent(jif));
		control.add(new DataSeriesPanel(chart, model, "MTIE Data"));
		new SwingRunnableMessage(new PaletteControlEvent("enable"));
		    }
		});

	    }
	};
	t.start();
    }
}
