/*
 * Turns an event data message into a titled grid of label columns: AID, level, condition, service
 * affecting, date, time and description, one label per record. createPanel first counts the
 * leading records that have a non-empty AID. It then fills the columns from the highest of those
 * indices downward, capped at the message's row count. Records whose AID is "ALMLOG" are skipped,
 * and a record with no description ends the listing.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the events and alarms history panel as a set of columns.
 */
public class SystemEventsAndAlarmsPanel {

	private static final int COLUMN_COUNT = 9;
	private static final String TITLE = "Events and Alarms History";
	private static final String AID = "AID";
	private static final String TIME_STAMP = "Time ";
	private static final String CONDITION = "Condition";
	private static final String DESCRIPTION = "Description";
	private static final String LEVEL = "Level";
	private static final String DATE = "Date";
	private static final String SERVICE_AFFECTING = "Service Affecting";

	/**
	 * Creates the label for the level column; a warning label if a level is given.
	 */
	private static JComponent makeLevelColumn(String aValue) {
		// A null level gets an empty plain label instead of a warning label, so the row still
		// keeps its cell in the level column.
		JLabel lResult = null;
		if (aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");
		}
		return lResult;
	}

	/**
	 * Creates our panel.
	 * 
	 * @param messageData
	 */
	public JPanel createPanel(EventDataMessageWrapper messageData) {
		int rowCount = messageData.countRows();
		int totRecs = 0;

		// to be determined by the fixed amount of events
		for (int nr = 0; nr < 500; nr++) {
			// Counting stops at the first missing or empty AID, so a gap hides every later record,
			// and at most 500 records are counted.
			if (messageData.getAID(nr) != null && !messageData.getAID(nr).isEmpty()) {
				totRecs++;
			} else {
				break;
			}
		}

		JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);

		// With no first description, only the empty titled area is returned.
		if (messageData.getDescription(0) != null) {
			JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT,
					rowCount + 2);
			WidgetFactory.setColumns(lResult, columns);
			createColumnHeadLabels(columns);

			int index;

			// Limits the loop to the last rowCount counted records. For example, totRecs 10 and
			// rowCount 4 give index 5, so rows 9, 8, 7 and 6 are shown; otherwise every counted
			// row from totRecs - 1 down to 0 is shown.
			if (totRecs > rowCount) {
				index = totRecs - rowCount - 1;
			} else {
				index = -1;
			}
			// Every row visited is below totRecs, so its AID was already found non-null and
			// non-empty, and the ALMLOG comparison cannot meet a null.
			for (int row = totRecs - 1; row > index; row--) {

				// Don't include Alarm Log
				if (!(messageData.getAID(row).equals("ALMLOG"))) {
					// this value is the break point
					if (messageData.getDescription(row) == null) {
						// All lower-index rows are dropped as well, even if they do have
						// descriptions.
						break;
					}
					// These seven adds must stay in the same order as the headings added in
					// createColumnHeadLabels, so that each value lines up under its title.
					columns[0].add(WidgetFactory.createDisplayFieldLabel(
									messageData.getAID(row), JLabel.LEFT));
					columns[1].add(makeLevelColumn(messageData.getLevel(row)));
					columns[2].add(WidgetFactory.createDisplayFieldLabel(
									messageData.getCondition(row), JLabel.LEFT));
					columns[3]
							.add(WidgetFactory.createDisplayFieldLabel(messageData.getServiceEffecting(row)));
					columns[4].add(WidgetFactory
							.createDisplayFieldLabel(messageData.getDate(row)));
					columns[5].add(WidgetFactory
							.createDisplayFieldLabel(messageData.getTime(row)));
					columns[6].add(WidgetFactory
							.createDisplayFieldLabel(messageData.getDes(row), JLabel.LEFT));
				}
			}
		}
		return lResult;
	}

	/**
	 * Create an internal Panel.
	 * 
	 * @param messageData
	 */
	public JPanel createPanel(IMessageWrapper messageData) {
		// Throws ClassCastException for any wrapper that is not an EventDataMessageWrapper.
		return createPanel((EventDataMessageWrapper) messageData);
	}

	private void createColumnHeadLabels(JPanel[] columns) {
		columns[0].add(WidgetFactory.my_createDisplayLabel(AID));
		columns[1].add(WidgetFactory.my_createDisplayLabel(LEVEL));
		columns[2].add(WidgetFactory.my_createDisplayLabel(CONDITION));
		columns[3]
				.add(WidgetFactory.my_createDisplayLabel(SERVICE_AFFECTING));
		columns[4].add(WidgetFactory.my_createDisplayLabel(DATE));
		columns[5].add(WidgetFactory.my_createDisplayLabel(TIME_STAMP));
		columns[6].add(WidgetFactory.my_createDisplayLabel(DESCRIPTION));
	}

	/**
	 * @return String
	 */
	public String getTitle() {
		return TITLE;
	}

}
