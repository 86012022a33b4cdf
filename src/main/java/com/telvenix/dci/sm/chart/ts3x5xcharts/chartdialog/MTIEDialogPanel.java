/*
 * Runs an MTIE query: fetchData sends one FetchMTIEEvent per selected AID on the bus, passing this
 * panel to each, and callbackForFetchMTIEEvent collects the replies. The counters and NEData are
 * shared by the two and reset by fetchData, so one batch must finish before the next starts. When
 * the reply count reaches the request count, the panel either reports that no data came back or
 * builds the chart.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.ts3x5xcharts.commands.CreateMTIEChartCommand;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class MTIEDialogPanel extends AbstractDialogPanel {
    int numberToFetch;
    int currentFetchCount;
    int badCount = 0;
    LinkedList NEData = new LinkedList();
    private TimeControlPanel clockSelect;

    public MTIEDialogPanel() {
        super("MTIE Query");
        clockSelect = new TimeControlPanel();
    }

    protected void fetchData() {
        // The dialog is hidden before anything is sent, even when nothing is selected.
        ComponentBus.getBus().notify(new HideDialogEvent());
        String[] theAIDsToFetch = super.getSelectedAIDs();
        //Nothing to fetch when no AID is selected; just reset the cursor
        if(theAIDsToFetch==null || theAIDsToFetch.length==0){
              ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
        }
        else{
             numberToFetch = theAIDsToFetch.length;
        badCount = 0;
        currentFetchCount = 0;
        NEData = new LinkedList();
        for (int i = 0; i < numberToFetch; i++) {
            //Configure a FetchMTIEEvent
            FetchMTIEEvent theEvent = new FetchMTIEEvent(this);
            theEvent.setAID(theAIDsToFetch[i]);
            //Send the event off
            ComponentBus.getBus().notify(theEvent);
        }
        }


    }

    public void callbackForFetchMTIEEvent(LinkedList theData) {
        currentFetchCount++;
        // Only the list's first element is examined and must be a String array; the whole list is
        // what gets stored.
        String[] dataArray = (String[]) theData.get(0);

        // Null or empty counts as bad; otherwise the reply is kept only when its first entry is
        // non-empty, so a blank first entry is neither kept nor counted bad.
        if ((null == dataArray) || (dataArray.length == 0)) {
            badCount++;
        } else {
            if (dataArray[0] != null && !"".equals(dataArray[0])) {
                NEData.add(theData);
            }
        }
        // Example: three AIDs with one bad reply give a warning, then a chart from at most two
        // replies; three bad replies end in the no-data path.
        if (numberToFetch == currentFetchCount) {
            if (badCount == numberToFetch) {
                //Set into the default mode
                ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                ComponentBus.getBus().notify(new PaletteControlEvent(
                        "disable", "No MTIE data available"));
                JOptionPane.showMessageDialog(null,
                                              "No MTIE data available.", "alert",
                                              JOptionPane.ERROR_MESSAGE);
                //hiding the MTIE dialog
                ComponentBus.getBus().notify(new HideDialogEvent());
            } else {
                if (badCount > 0) {
                    JOptionPane.showMessageDialog(null,
                                                  "Not all Aids had MTIE data available.",
                                                  "alert",
                                                  JOptionPane.ERROR_MESSAGE);
                }

                new CreateMTIEChartCommand(NEData).execute();

            }
        }
    }

}
