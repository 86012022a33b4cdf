/*
 * Sends one MRTIE fetch event per ticked AID, then counts the replies through
 * callbackForFetchMRTIEEvent. When the count reaches the number sent, it either reports that no
 * data came back or builds a chart from the usable replies, warning if some AIDs had none. The
 * counters and the data list are fields shared between the two methods.
 */
package com.telvenix.dci.sm.chart.th5500charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchMRTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.th5500charts.commands.CreateMRTIEChartCommand;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class MRTIEDialogPanel extends AbstractDialogPanel {

	int numberToFetch;

	int currentFetchCount;

	int badCount = 0;

	LinkedList NEData = new LinkedList();

	private TimeControlPanel clockSelect = new TimeControlPanel();

	public MRTIEDialogPanel() {
		super("MRTIE Query");
	}

	protected void fetchData() {
		ComponentBus.getBus().notify(new HideDialogEvent());

		String[] theAIDsToFetch = super.getSelectedAIDs();

		// On an empty selection the cursor is set back to the default before returning.
		if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
			ComponentBus.getBus().notify(
					new SetCursorEvent(Cursor.getDefaultCursor()));
			return;

		}

		numberToFetch = theAIDsToFetch.length;

		// Reset before posting so replies counted for an earlier query do not carry into this one.
		badCount = 0;
		currentFetchCount = 0;
		NEData = new LinkedList();
		for (int i = 0; i < numberToFetch; i++) {

			FetchMRTIEEvent theEvent = new FetchMRTIEEvent(this);

			theEvent.setAID(theAIDsToFetch[i]);

			ComponentBus.getBus().notify(theEvent);

		}
	}

	/**
	 * Expects one call per posted event. The first list element is the reply's string array: null
	 * or empty counts as bad, a non-blank first entry keeps the whole list, and a blank first
	 * entry is neither kept nor counted as bad.
	 */
	public void callbackForFetchMRTIEEvent(LinkedList theData) {
		String[] dataArray;
		currentFetchCount++;
		dataArray = (String[]) theData.get(0);
		if (dataArray == null || dataArray.length == 0) {
			badCount++;
		} else {
			if (dataArray[0] != null && !"".equals(dataArray[0])) {
				NEData.add(theData);
			}
		}

		// Acts only on the last reply. With three AIDs and one bad reply, a warning is shown and
		// the chart is built from at most two lists.
		if (numberToFetch == currentFetchCount) {
			if (badCount == numberToFetch) {
				ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
				ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No MRTIE data available"));
				JOptionPane.showMessageDialog(null, "No MRTIE data available.", "alert",
						JOptionPane.ERROR_MESSAGE);
				ComponentBus.getBus().notify(new HideDialogEvent());

			} else {
				if (badCount > 0)
					JOptionPane.showMessageDialog(null,
							"Not all Aids had MRTIE data available.", "alert",
							JOptionPane.ERROR_MESSAGE);
				new CreateMRTIEChartCommand(NEData).execute();
			}
		}

	}
}
