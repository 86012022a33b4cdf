/*
 * Builds a historical MTIE chart frame from a list of per-element data. execute disables the
 * palette, parses an MTIEHistoricalModel on a new thread, and posts the rest to the Swing event
 * thread. There it either alerts that no data was found or creates the chart, control panel and
 * frame, announces the frame, and then adds a data series panel. The palette is re-enabled in both
 * branches.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.commands;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.chartframe.ChartJIF;
import com.telvenix.dci.sm.chart.commands.SwingRunnableMessage;
import com.telvenix.dci.sm.chart.palette.IControlPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEHistoricalChart;
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEHistoricalModel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.MTIEHistoricalControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreateMTIEHistoricalChartCommand implements ICommand, IComponent {

    /**
     * The data list is held as passed in, and the worker thread reads it during execute.
     */
    LinkedList NEData;
    IComponentBus bus;

    public CreateMTIEHistoricalChartCommand(LinkedList theNEData) {
        bus = ComponentBus.getBus();
        NEData = theNEData;
    }

    /**
     * Disables the palette with a parsing message and builds the chart on the event thread. The
     * model is parsed on a new thread in between.
     */
    public void execute() {
        new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
        new Thread() {
            public void run() {
                // Parsing runs on this worker thread, so execute returns before the model exists.
                IModel model = new MTIEHistoricalModel(NEData);

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                // An empty label list means nothing could be charted. The cursor is reset, a
                // message is shown and the dialog is hidden.
                if (model.getLabelsData().size() == 0) {
                    ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                    ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No Historical MTIE data available"));
                    JOptionPane.showMessageDialog(null, "No Historical MTIE data available.", "Alert", JOptionPane.ERROR_MESSAGE);
                    ComponentBus.getBus().notify(new HideDialogEvent());
                } else {
                    IChart chart = new MTIEHistoricalChart();
                    IControlPanel control = new MTIEHistoricalControlPanel();
                    // The title is fixed and takes nothing from the data.
                    ChartJIF jif = new ChartJIF("Historical MTIE Chart", control);
                    jif.setChart(chart);
                    bus.notify(new AddFrameEvent(jif));
                    // The data series panel is added after the frame has already been announced on
                    // the bus.
                    control.add(new DataSeriesPanel(chart, model, "Historical MTIE Data"));
                }
                // Runs in both branches. On the alert path it comes after the modal dialog is
                // closed.
                new SwingRunnableMessage(new PaletteControlEvent("enable"));
                    }
                });
            }

        }.start();

    }
}
