/*
 * Runs a TDEV query: fetchData sends one FetchTDEVEvent per selected AID with its clock and, when
 * the custom controls are shown, a time span from a TimeControlPanel; callbackForFetchTDEVEvent
 * counts replies and, after the last, charts the usable data or reports that none came. The
 * counters and NEData are shared with the callback and reset by each fetchData.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.ts3x5xcharts.commands.CreateTDEVChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class TDEVDialogPanel extends AbstractDialogPanel {
    int numberToFetch;
    int currentFetchCount;
    //Variable to indicate whether the data available for a Aid ....
    // if no the variable will be incremented
    int badCount = 0;
    LinkedList NEData = new LinkedList();
    private TimeControlPanel clockSelect;

    public TDEVDialogPanel() {
        super("TDEV Query");
        clockSelect = new TimeControlPanel();
    }


    protected void fetchData() {

        // The span is checked only while the custom controls are visible; a failed check returns
        // before the dialog is hidden, leaving it open after the message isValidTime showed.
        if (super.isCustomControlPanelEnabled()) {
            if (!clockSelect.isValidTime()) {
                return;
            }
        }
        bus.notify(new HideDialogEvent());

        //Get desired parameters
        String[] theAIDsToFetch = super.getSelectedAIDs();
        // Both arrays come from the same boxes in the same order, so index i of each belongs to
        // the same ticked box while the ticks stay unchanged between the calls.
        String[] theClocksToFetch = super.getSelectedClocks();

        //Nothing to fetch when no AID is selected
        if (theAIDsToFetch != null && theAIDsToFetch.length != 0) {
            numberToFetch = theAIDsToFetch.length;
            badCount = 0;
            currentFetchCount = 0;
            NEData = new LinkedList();
            for (int i = 0; i < numberToFetch; i++) {
                //Configure a FetchTDEVEvent
                FetchTDEVEvent theEvent = new FetchTDEVEvent(this);
                theEvent.setAID(theAIDsToFetch[i]);
                theEvent.setClock(theClocksToFetch[i]);
                //Do we need time?
                if (super.isCustomControlPanelEnabled()) {
                    clockSelect.setSpecifiedTime(theEvent);
                }
                //Send the event off
                bus.notify(theEvent);
            }
        }
    }

    public void callbackForFetchTDEVEvent(Object theData) {
        currentFetchCount++;
        // Here the reply itself is the String array, and it is stored as is.
        String[] dataArray = (String[]) theData;

        if ((null == dataArray) || (dataArray.length == 0)) {
            // Null or empty is bad; a non-empty reply with a blank first entry is neither kept nor
            // counted bad.
            badCount++;
        } else {
            if (dataArray[0] != null && !"".equals(dataArray[0])) {
                NEData.add(theData);
            }
        }
        if (numberToFetch == currentFetchCount) {
            // All bad: palette disabled, error shown, dialog hidden, no chart. Otherwise any bad
            // reply is reported before the chart is built from NEData.
            if (badCount == numberToFetch) {

                //Disable the palette
                ComponentBus.getBus().notify(new PaletteControlEvent(
                        "disable", "No TDEV data available"));
                JOptionPane.showMessageDialog(null,
                                              "No TDEV data available.", "alert",
                                              JOptionPane.ERROR_MESSAGE);
                //hiding the TDEV dialog
                ComponentBus.getBus().notify(new HideDialogEvent());
            } else {
                if (badCount > 0) {
                    JOptionPane.showMessageDialog(null,
                                                  "Not all Aids had TDEV data available.",
                                                  "alert",
                                                  JOptionPane.ERROR_MESSAGE);
                }
                new CreateTDEVChartCommand(NEData).execute();
            }
        }

    }
}
