/*
 * Builds a phase chart frame from a list of per-element data. execute disables the palette, parses
 * a PhaseModel on a new thread, and then moves to the Swing event thread. There it either alerts
 * that no phase data was found or creates the chart, control panel and frame, announces the frame,
 * and fills the control panel with a data series panel. The palette is re-enabled at the end of
 * both branches.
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
import com.telvenix.dci.sm.chart.ssu2000charts.PhaseChart;
import com.telvenix.dci.sm.chart.ssu2000charts.PhaseModel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.PhaseControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreatePhaseChartCommand implements ICommand {

    LinkedList NEData;
    /**
     * The bus is taken once in the constructor and used to announce the new frame.
     */
    IComponentBus bus;

    public CreatePhaseChartCommand(LinkedList theNEData) {
        bus = ComponentBus.getBus();
        NEData = theNEData;
    }

    /**
     * Disables the palette and builds the frame on the event thread. The model is parsed on a
     * separate thread in between.
     */
    public void execute() {
        new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
        new Thread() {
            public void run() {

                // Parsing runs off the event thread, and only the finished model is handed to the
                // Runnable below.
                IModel model = new PhaseModel(NEData);

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                // No labels means no chart. The cursor is reset, the palette shows the message,
                // and the dialog is hidden after the modal alert.
                if (model.getLabelsData().size() == 0) {
                    ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                    ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No Phase data available"));
                    JOptionPane.showMessageDialog(null, "No Phase data available.", "Alert", JOptionPane.ERROR_MESSAGE);
                    ComponentBus.getBus().notify(new HideDialogEvent());
                } else {
                    //create new chart, control panel, and frame
                    IChart chart = new PhaseChart();
                    IControlPanel control = new PhaseControlPanel();

                    // Every phase chart frame gets the same fixed title.
                    ChartJIF jif = new ChartJIF("Phase Chart", control);
                    jif.setChart(chart);
                    // The frame is announced on the bus before its control panel receives the data
                    // series panel.
                    bus.notify(new AddFrameEvent(jif));

                    DataSeriesPanel dataSeriesPanel = new DataSeriesPanel(chart, model, "Phase Data");
                    //put this view into the control panel
                    control.add(dataSeriesPanel);
                }
                // Runs after either branch, so the palette does not stay disabled once the chart
                // is built or the alert is closed.
                new SwingRunnableMessage(new PaletteControlEvent("enable"));
                    }
                });
            }

        }.start();
    }
}
