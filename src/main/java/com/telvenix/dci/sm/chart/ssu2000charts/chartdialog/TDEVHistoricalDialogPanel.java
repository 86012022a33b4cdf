/*
 * Sends one historical TDEV fetch request per selected AID over the bus, then gathers the replies
 * as they come back through callbackForFetchHistoricalTDEVEvent. The counters and the NEData list
 * are shared by both methods, and fetchData resets them before any request goes out. When the
 * reply count reaches the request count, the callback either reports that no data came back or
 * runs CreateTDEVHistoricalChartCommand on the collected replies.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchHistoricalTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.CreateTDEVHistoricalChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class TDEVHistoricalDialogPanel extends AbstractDialogPanel {
    LinkedList NEData = new LinkedList();
    /**
     * The callback checks these counters after each reply. fetchData resets all three for each
     * query.
     */
    int numberToFetch, currentFetchCount, badCount = 0;

    public TDEVHistoricalDialogPanel() {
        super("Historical TDEV Query");
    }

    protected void fetchData() {
        bus.notify(new HideDialogEvent());
        String[] theAIDsToFetch = super.getSelectedAIDs();
        String[] theClocksToFetch = super.getSelectedClocks();
        // With no AID selected, the dialog is already hidden, no request is sent and no callback
        // follows.
        if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
            return;
        }

        // The reset comes before the loop so that counts and data from an earlier query don't
        // carry into this one.
        numberToFetch = theAIDsToFetch.length;
        badCount = 0;
        currentFetchCount = 0;
        NEData = new LinkedList();
        for (int i = 0; i < numberToFetch; i++) {
            FetchHistoricalTDEVEvent theEvent = new FetchHistoricalTDEVEvent(this);
            theEvent.setAID(theAIDsToFetch[i]);
            // Clocks are read with the same index as the AIDs, so the clock array must be at least
            // as long as the AID array.
            theEvent.setClock(theClocksToFetch[i]);
            theEvent.setCount("99");
            bus.notify(theEvent);
        }

    }

    /**
     * Every reply is counted. A null reply, an empty array or a null first element counts as bad,
     * and a non-empty first element is stored. A first element equal to "" is neither stored nor
     * counted bad. For example, with 3 AIDs and replies null, {"x"} and {"y"}, badCount ends at 1
     * and two replies are charted after the partial-data alert.
     */
    public void callbackForFetchHistoricalTDEVEvent(Object theData) {
        currentFetchCount++;
        String[] dataArray = (String[]) theData;
        if (dataArray == null || dataArray.length == 0 || dataArray[0] == null)
            badCount++;
        else if (dataArray[0] != null && !dataArray[0].equals(""))

            NEData.add(theData);

        // When all of the responses for this query are back you know
        // to notify the command that you have all the data.
        if (numberToFetch == currentFetchCount) {
            // Reached only when every reply was bad. The palette is disabled with a message and
            // the dialog is hidden, and no chart is built.
            if (badCount == numberToFetch) {
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No historical TDEV data available"));
                JOptionPane.showMessageDialog(null, "No historical TDEV data available.", "alert", JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
            } else {
                if (badCount > 0)
                    JOptionPane.showMessageDialog(null, "Not all Aids had historical TDEV data available.", "alert", JOptionPane.ERROR_MESSAGE);
                ICommand cmd = new CreateTDEVHistoricalChartCommand(NEData);
                cmd.execute();
            }


        }

    }
}
