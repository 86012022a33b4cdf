/*
 * Queries MTIE data for each ticked AID and turns the replies into one chart. fetchData hides the
 * dialog, resets the shared counters and list, and posts one FetchMTIEEvent per AID with this
 * panel as source. callbackForFetchMTIEEvent counts each reply and acts only when the count equals
 * the number posted, then either reports that no AID had data or builds the chart from the kept
 * replies.
 */
package com.telvenix.dci.sm.chart.tscharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.tscharts.commands.CreateMTIEChartCommand;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class MTIEDialogPanel extends AbstractDialogPanel {
    /**
     * Shared by fetchData and the callback and reset at each fetch; the callback compares
     * currentFetchCount with numberToFetch to spot the last reply.
     */
    int numberToFetch = 0;
    int currentFetchCount = 0;
    int badCount = 0;

    LinkedList NEData = new LinkedList();
    private TimeControlPanel clockSelect = new TimeControlPanel();

    public MTIEDialogPanel() {
        super("MTIE Query");
    }

    protected void fetchData() {
        ComponentBus.getBus().notify(new HideDialogEvent());

        String[] theAIDsToFetch = super.getSelectedAIDs();

        // Nothing ticked: put back the default cursor and post no events.
        if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
            ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
            return;
        }

        numberToFetch = theAIDsToFetch.length;
        badCount = 0;
        currentFetchCount = 0;
        // A new list so replies to an earlier query are not charted again.
        NEData = new LinkedList();
        for (int i = 0; i < numberToFetch; i++) {
            System.out.println("MTIE ADIS ##### " + theAIDsToFetch[i]);
            FetchMTIEEvent theEvent = new FetchMTIEEvent(this);
            theEvent.setAID(theAIDsToFetch[i]);
            ComponentBus.getBus().notify(theEvent);
        }
    }

    public void callbackForFetchMTIEEvent(LinkedList theData) {
        currentFetchCount++;
        // The first list element is read as the reply's strings; a null or empty array counts
        // against badCount.
        String[] dataArray = (String[]) theData.get(0);
        if (dataArray == null || dataArray.length == 0) {
            badCount++;
        }
        else {
            // A non-empty reply with a null first entry is dropped without raising badCount.
            if (dataArray[0] != null && dataArray[0] != "") {
                NEData.add(theData);
            }
        }
        // With three AIDs posted and one empty reply, the third callback finds badCount 1, warns
        // about partial data and charts the other replies.
        if (numberToFetch == currentFetchCount) {
            if (badCount == numberToFetch) {
                ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No MTIE data available"));
                JOptionPane.showMessageDialog(null, "No MTIE data available.", "alert", JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
            }
            else {
                if (badCount > 0) {
                    JOptionPane.showMessageDialog(null, "Not all Aids had MTIE data available.", "alert", JOptionPane.ERROR_MESSAGE);
                }
                new CreateMTIEChartCommand(NEData).execute();
            }
        }
    }
}
