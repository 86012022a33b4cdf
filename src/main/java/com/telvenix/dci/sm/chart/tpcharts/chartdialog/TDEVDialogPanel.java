/*
 * Fetches TDEV data for each ticked AID and its clock, optionally limited to a chosen time span,
 * and charts it once every reply is in. fetchData validates the span, hides the dialog and posts
 * one FetchTDEVEvent per AID. callbackForFetchTDEVEvent counts replies and either reports missing
 * data or runs CreateTDEVChartCommand with the kept arrays.
 */
package com.telvenix.dci.sm.chart.tpcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.tpcharts.commands.CreateTDEVChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class TDEVDialogPanel extends AbstractDialogPanel {

    int numberToFetch;
    int currentFetchCount;
    int badCount = 0;
    LinkedList NEData = new LinkedList();
    private TimeControlPanel clockSelect = new TimeControlPanel();

    public TDEVDialogPanel() {
        super("TDEV Query");
    }

    protected void fetchData() {

        // The span is checked only when the custom controls are shown; an invalid span returns
        // before the dialog is hidden, so it stays open after the validation message.
        if (super.isCustomControlPanelEnabled()) {
            if (!clockSelect.isValidTime()) return;
        }

        bus.notify(new HideDialogEvent());

        String[] theAIDsToFetch = super.getSelectedAIDs();
        // Both arrays are built from the checkboxes in the same order, so theClocksToFetch[i]
        // belongs to theAIDsToFetch[i].
        String[] theClocksToFetch = super.getSelectedClocks();

        if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
            return;
        }

        numberToFetch = theAIDsToFetch.length;
        currentFetchCount = 0;
        badCount = 0;
        NEData = new LinkedList();

        for (int i = 0; i < numberToFetch; i++) {

            FetchTDEVEvent theEvent = new FetchTDEVEvent(this);
            theEvent.setAID(theAIDsToFetch[i]);
            theEvent.setClock(theClocksToFetch[i]);
            if (super.isCustomControlPanelEnabled()) {
                clockSelect.setSpecifiedTime(theEvent);
            }

            bus.notify(theEvent);
        }
    }

    public void callbackForFetchTDEVEvent(Object theData) {
        currentFetchCount++;

        // The whole reply is the String[], and that array itself is stored in NEData; a non-empty
        // array with an empty or null first string is counted but neither kept nor bad.
        String[] dataArray = (String[])theData;

        if (dataArray == null || dataArray.length == 0) badCount++;
        else if (dataArray[0] != null && !dataArray[0].equals("")) NEData.add(theData);


        if (numberToFetch == currentFetchCount) {
            if (badCount == numberToFetch) {
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No TDEV data available"));
                javax.swing.JOptionPane.showMessageDialog(null, "No TDEV data available." , "alert", javax.swing.JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
                return;
            }
            if (badCount > 0) {
                JOptionPane.showMessageDialog(null, "Not all Aids had TDEV data available." , "alert", JOptionPane.ERROR_MESSAGE);
            }
            new CreateTDEVChartCommand(NEData).execute();
        }
    }
}
