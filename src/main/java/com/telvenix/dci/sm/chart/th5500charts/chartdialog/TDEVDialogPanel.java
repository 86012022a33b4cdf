/*
 * Works like the MRTIE query, but each fetch event carries the AID and its clock string and, when
 * the custom controls are shown, the From and To span from a TimeControlPanel. Replies arrive
 * through callbackForFetchTDEVEvent, which counts them and builds the TDEV chart after the last
 * one.
 */
package com.telvenix.dci.sm.chart.th5500charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.th5500charts.commands.CreateTDEVChartCommand;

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
		// Validation runs before the hide, so on a bad span the dialog stays open after
		// isValidTime's message.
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
		currentFetchCount = 0;
		NEData = new LinkedList();
		badCount = 0;
		for (int i = 0; i < numberToFetch; i++) {

			FetchTDEVEvent theEvent = new FetchTDEVEvent(this);

			theEvent.setAID(theAIDsToFetch[i]);
			theEvent.setClock(theClocksToFetch[i]);
			// The event is filled through the ISpecifiedTime interface that setSpecifiedTime
			// takes.
			if (super.isCustomControlPanelEnabled())
				clockSelect.setSpecifiedTime(theEvent);

			bus.notify(theEvent);

		}
	}

	/**
	 * The reply itself is the string array, and that array is what gets stored. Null or empty
	 * counts as bad; a blank first entry is skipped without being counted.
	 */
	public void callbackForFetchTDEVEvent(Object theData) {
		String[] dataArray;
		currentFetchCount++;
		dataArray = (String[]) theData;
		if (dataArray == null || dataArray.length == 0) {
			badCount++;
		} else {
			if (dataArray[0] != null && !"".equals(dataArray[0])) {
				NEData.add(theData);
			}
		}
		// On the last reply: if all replies were bad, it disables the palette, shows an error and
		// hides the dialog; otherwise it warns about partial data and builds the chart.
		if (numberToFetch == currentFetchCount) {
			if (badCount == numberToFetch) {
				ComponentBus.getBus()
						.notify(
								new PaletteControlEvent("disable",
										"No TDEV data available"));
				JOptionPane.showMessageDialog(null,
						"No TDEV data available.", "alert",
						JOptionPane.ERROR_MESSAGE);
				ComponentBus.getBus().notify(new HideDialogEvent());
			} else {
				if (badCount > 0)
					JOptionPane.showMessageDialog(null,
							"Not all Aids had TDEV data available.", "alert",
							JOptionPane.ERROR_MESSAGE);
				new CreateTDEVChartCommand(NEData).execute();
			}
		}
	}
}
