/*
 * Builds a TDEV chart window from either one comma-separated line or a list of data. execute()
 * sends a palette disable event and builds the TDEVModel on a new thread. Then, on the Swing event
 * thread, it creates the chart, control panel and frame, posts the frame as an AddFrameEvent,
 * attaches the data series and re-enables the palette.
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
import com.telvenix.dci.sm.chart.tsg3800charts.TDEVChart;
import com.telvenix.dci.sm.chart.tsg3800charts.TDEVModel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.TDEVControlPanel;

import java.util.LinkedList;

import javax.swing.SwingUtilities;

public class CreateTDEVChartCommand implements ICommand {

    String line;
    LinkedList NEData;
    String chartTitle = "TDEV Chart ";
    IComponentBus bus = ComponentBus.getBus();

    public CreateTDEVChartCommand(String aSingleLine) {
	line = aSingleLine;
	// Appends the text before the first comma, so "X,Y" gives "TDEV Chart X"; without a comma,
	// indexOf gives -1 and substring throws.
	chartTitle = chartTitle + aSingleLine.substring(0, aSingleLine.indexOf(","));
    }

    public CreateTDEVChartCommand(LinkedList theNEData) {
	NEData = theNEData;
    }

    public void execute() {
	new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
	Thread t = new Thread() {
	    public void run() {

		// A non-null list takes priority; the single-line constructor leaves it null, so the line
		// is parsed instead.
		IModel model = NEData != null ? new TDEVModel(NEData) : new TDEVModel(line);
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
		IChart chart = new TDEVChart();
		IControlPanel control = new TDEVControlPanel();
		ChartJIF jif = new ChartJIF(chartTitle, control);
		jif.setChart(chart);
		bus.notify(new AddFrameEvent(jif));
		control.add(new DataSeriesPanel(chart, model, "TDEV Data"));
		new SwingRunnableMessage(new PaletteControlEvent("enable"));
		    }
		});
	    }
	};
	t.start();
    }
}
