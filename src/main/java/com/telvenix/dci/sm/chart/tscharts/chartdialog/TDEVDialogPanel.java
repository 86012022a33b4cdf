/*
 * Queries TDEV data for each ticked AID with its paired clock and, when the custom controls are
 * shown, a time span, then charts the replies. It follows the same post-and-count cycle as the
 * MTIE dialog: fetchData resets the shared counters and posts one FetchTDEVEvent per AID, and the
 * callback acts once the reply count equals the number posted.
 */
package com.telvenix.dci.sm.chart.tscharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.tscharts.commands.CreateTDEVChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class TDEVDialogPanel extends AbstractDialogPanel {
    int numberToFetch = 0;
    int currentFetchCount = 0;
    int badCount = 0;

    LinkedList NEData = new LinkedList();
    /**
     * Consulted only while the custom control panel is shown, for validation and for the span
     * written into each event.
     */
    private TimeControlPanel clockSelect = new TimeControlPanel();

    public TDEVDialogPanel() {
        super("TDEV Query");
    }

    protected void fetchData() {
        // An invalid span stops here, before the dialog hides; isValidTime has already shown the
        // reason, so the user can correct it.
        if (super.isCustomControlPanelEnabled() && !clockSelect.isValidTime()) {
            return;
        }
        bus.notify(new HideDialogEvent());

        String[] theAIDsToFetch = super.getSelectedAIDs();
        // Both arrays come from the same ticked boxes in the same order, so index i pairs an AID
        // with its clock.
        String[] theClocksToFetch = super.getSelectedClocks();
        if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
            return;
        }

        numberToFetch = theAIDsToFetch.length;
        badCount = 0;
        currentFetchCount = 0;
        NEData = new LinkedList();

        for (int i = 0; i < numberToFetch; i++) {
            FetchTDEVEvent theEvent = new FetchTDEVEvent(this);

            theEvent.setAID(theAIDsToFetch[i]);
            theEvent.setClock(theClocksToFetch[i]);

            // Without the custom panel no span is set on the event.
            if (super.isCustomControlPanelEnabled()) {
                clockSelect.setSpecifiedTime(theEvent);
            }

            bus.notify(theEvent);
        }
    }

    public void callbackForFetchTDEVEvent(Object theData) {
        currentFetchCount++;

        // The reply itself is the String array here, unlike the MTIE callback, which reads the
        // first list element.
        String[] dataArray = (String[]) theData;

        if (dataArray == null || dataArray.length == 0) {
            badCount++;
        }
        else {
            if (dataArray[0] != null && dataArray[0] != "") {
                NEData.add(theData);
            }
        }

        if (numberToFetch == currentFetchCount) {
            // When every reply was empty no cursor event is posted, unlike the MTIE dialog.
            if (badCount == numberToFetch) {
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No TDEV data available"));
                JOptionPane.showMessageDialog(null, "No TDEV data available.", "alert", JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
            }
            else {
                if (badCount > 0) {
                    JOptionPane.showMessageDialog(null, "Not all Aids had TDEV data available.", "alert", JOptionPane.ERROR_MESSAGE);
                }
                new CreateTDEVChartCommand(NEData).execute();
            }
        }
    }
}
