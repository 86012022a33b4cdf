/*
 * Builds an MTIE chart frame from either one reply line or a list of per-element data, whichever
 * constructor was used. execute disables the palette, parses the model on a new thread, and then
 * posts the rest to the Swing event thread. There it either reports that no data was found or
 * builds the chart, control panel, frame and data series panel and announces the frame. The
 * palette is re-enabled in both cases.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.commands;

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
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEChart;
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEModel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.MTIEControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreateMTIEChartCommand implements ICommand {

    String line;
    LinkedList NEData;
    /**
     * Only the single-line constructor appends to this title. The list constructor keeps the base
     * text.
     */
    String chartTitle = "MTIE Chart ";
    IComponentBus bus = ComponentBus.getBus();

    public CreateMTIEChartCommand(String aSingleLine) {
        line = aSingleLine;
        // The text before the first comma becomes the title suffix, so "ABC,..." gives "MTIE Chart
        // ABC". The line must contain a comma, or substring throws.
        chartTitle += aSingleLine.substring(0, aSingleLine.indexOf(","));
    }

    public CreateMTIEChartCommand(LinkedList theNEData) {
        NEData = theNEData;
    }

    /**
     * The palette is disabled and the frame is built on the event thread. Parsing runs off the
     * calling thread in between, so the caller returns at once.
     */
    public void execute() {
        new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
        new Thread() {
            public void run() {
                IModel model;
                // A non-null list means the list constructor was used. Otherwise the single line
                // is parsed.
                if (NEData != null)
                    model = new MTIEModel(NEData);
                else
                    model = new MTIEModel(line);

                // Swing components are built on the event thread, and only parsing runs on this
                // worker thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                // A model with no labels takes the alert path and no frame is created.
                if (model.getLabelsData().size() == 0) {
                    ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                    ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No MTIE data available"));
                    JOptionPane.showMessageDialog(null, "No MTIE data available.", "Alert", JOptionPane.ERROR_MESSAGE);
                    ComponentBus.getBus().notify(new HideDialogEvent());
                } else {
                    IChart chart = new MTIEChart();
                    IControlPanel control = new MTIEControlPanel();
                    ChartJIF jif = new ChartJIF(chartTitle, control);
                    jif.setChart(chart);
                    //TODO: move this string to resource file
                    DataSeriesPanel dataSeriesPanel = new DataSeriesPanel(chart, model, "MTIE Data");
                    control.add(dataSeriesPanel);
                    bus.notify(new AddFrameEvent(jif));
                }
                // This runs in both branches. On the alert path it runs after the modal dialog is
                // dismissed.
                new SwingRunnableMessage(new PaletteControlEvent("enable"));
                    }
                });
            }

        }.start();
    }
}
