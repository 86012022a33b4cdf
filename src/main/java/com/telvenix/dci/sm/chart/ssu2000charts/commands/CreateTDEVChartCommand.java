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
import com.telvenix.dci.sm.chart.ssu2000charts.TDEVChart;
import com.telvenix.dci.sm.chart.ssu2000charts.TDEVModel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.TDEVControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Builds a TDEV chart either from one response line or from a list of NE responses.
 */
public class CreateTDEVChartCommand implements ICommand {

    String line;
    LinkedList NEData;
    String chartTitle = "TDEV Chart ";
    IComponentBus bus = ComponentBus.getBus();

    /**
     * The title gets the text before the first comma. A line with no comma makes indexOf return
     * -1, and substring then throws.
     */
    public CreateTDEVChartCommand(String aSingleLine) {
        line = aSingleLine;
        chartTitle += aSingleLine.substring(0, aSingleLine.indexOf(","));
    }

    public CreateTDEVChartCommand(LinkedList theNEData) {
        NEData = theNEData;
    }

    /**
     * The palette is disabled and the frame is built on the event thread. Parsing runs on the
     * worker thread in between.
     */
    public void execute() {
        new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
        new Thread() {
            public void run() {

                IModel model;
                // A non-null list always wins over the single line.
                if (NEData != null)
                    model = new TDEVModel(NEData);
                else
                    model = new TDEVModel(line);

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                // With no labels, the palette shows this message during the alert and is re-enabled
                // after the hidden dialog.
                if (model.getLabelsData().size() == 0) {
                    ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                    ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No TDEV data available"));
                    JOptionPane.showMessageDialog(null, "No TDEV data available.", "Alert", JOptionPane.ERROR_MESSAGE);
                    ComponentBus.getBus().notify(new HideDialogEvent());
                    new SwingRunnableMessage(new PaletteControlEvent("enable"));
                } else {
                    //create new chart, control panel, and frame
                    IChart chart = new TDEVChart();
                    IControlPanel control = new TDEVControlPanel();
                    ChartJIF jif = new ChartJIF(chartTitle, control);
                    jif.setChart(chart);
                    bus.notify(new AddFrameEvent(jif));

                    //TODO: move this string to the resource file
                    DataSeriesPanel dataSeriesPanel = new DataSeriesPanel(chart, model, "TDEV Data");
                    //put this view into the control panel
                    control.add(dataSeriesPanel);
                    // The palette is re-enabled here once the chart is built.
                    new SwingRunnableMessage(new PaletteControlEvent("enable"));
                }
                    }
                });
            }

        }.start();
    }
}
