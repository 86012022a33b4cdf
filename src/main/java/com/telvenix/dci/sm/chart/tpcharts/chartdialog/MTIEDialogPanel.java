/*
 * Fetches MTIE data for the ticked AIDs and charts it once every reply is in. fetchData resets the
 * counters and posts one FetchMTIEEvent per AID with this panel passed to the event.
 * callbackForFetchMTIEEvent counts each reply and keeps usable ones in NEData. On the last reply
 * it either reports that nothing came back or runs CreateMTIEChartCommand.
 */
package com.telvenix.dci.sm.chart.tpcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.tpcharts.commands.CreateMTIEChartCommand;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class MTIEDialogPanel extends AbstractDialogPanel {

    int numberToFetch;
    int currentFetchCount;
    int badCount = 0;
    LinkedList NEData = new LinkedList();
    private TimeControlPanel clockSelect = new TimeControlPanel();

    public MTIEDialogPanel() {
        super("MTIE Query");
    }

    protected void fetchData() {

        ComponentBus.getBus().notify(new HideDialogEvent());

        String[] theAIDsToFetch = super.getSelectedAIDs();

        // With nothing selected the cursor is set back to the default and no event is posted.
        if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
            ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
            return;
        }

        numberToFetch = theAIDsToFetch.length;
        currentFetchCount = 0;
        badCount = 0;
        NEData = new LinkedList();

        for (int i = 0; i < numberToFetch; i++) {

            FetchMTIEEvent theEvent = new FetchMTIEEvent(this);
            theEvent.setAID(theAIDsToFetch[i]);

            ComponentBus.getBus().notify(theEvent);
        }
    }

    /**
     * The reply's first element is a String[]: null or empty counts as bad, a non-empty array with
     * a non-empty first string is kept, and any other reply is counted but neither kept nor bad.
     */
    public void callbackForFetchMTIEEvent(LinkedList theData) {
        currentFetchCount++;

        String[] dataArray = (String[])theData.get(0);

        if (dataArray == null || dataArray.length == 0) badCount++;

        else if (dataArray[0] != null && !dataArray[0].equals("")) NEData.add(theData);


        // Worked case: 3 AIDs with replies bad, good, good give badCount 1, a warning dialog and a
        // chart of 2 entries; only 3 bad replies skip the chart.
        if (numberToFetch == currentFetchCount) {
            if (badCount == numberToFetch) {
                ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No MTIE data available"));

                JOptionPane.showMessageDialog(null, "No MTIE data available." , "alert", JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
                return;
            }
            if (badCount > 0) {
                JOptionPane.showMessageDialog(null, "Not all Aids had MTIE data available." , "alert", JOptionPane.ERROR_MESSAGE);
            }
            new CreateMTIEChartCommand(NEData).execute();
        }
    }
}
