/*
 * Builds a titled Swing panel that lists event and alarm rows from an EventDataMessageWrapper.
 * Each row's fields go into seven column panels that sit under header labels. Rows whose AID is
 * EVTALL, EVTTOP or EVTCONT are skipped. The first remaining row with a null description stops the
 * fill, and the panel is returned with the rows added up to that point. An empty wrapper gets one
 * "No Active Alarms" label, and the IMessageWrapper overload casts its argument and delegates.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class resembles a panel in which the data is set in a per row manner, rather than
 * the default per column manner.
 */
public class SystemEventsAndAlarmsPanel {
	
	/**
	 * constants
	 */
	private static final int COLUMN_COUNT = 9;	
	private static final String TITLE = "Events and Alarms History";
	
	private static final String AID = "AID";
	private static final String TIME_STAMP = "Time ";
	private static final String CONDITION = "Condition";
	private static final String DESCRIPTION = "Description";
	private static final String LEVEL = "Level";
	private static final String DATE = "Date";
	private static final String SERVICE_AFFECTING = "Service Affecting";
	private static final String NO_ALARMS = "      No Active Alarms      ";
	
	/**
	 * Creates a warning label for the level, or an empty label when there is none.
	 * @param aValue
	 * @return the level label
	 */
	private static JComponent makeLevelColumn(String aValue) {
		// A null level still adds a component to column 1, so that column keeps one entry per row
		// like the other columns.
		JLabel lResult = null;
		if (aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");
		}
		return lResult;
	}
	
	public JPanel createPanel(EventDataMessageWrapper messageData) {
		int rowCount = messageData.countRows();
		AlarmDisplaySelectionPanel asp = new AlarmDisplaySelectionPanel();
		asp.setValue(rowCount);
		
		JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
		if (rowCount > 0) {
			// Nine column panels are created, but the headers and the row loop only fill indices 0
			// through 6.
			JPanel[] columns  = WidgetFactory.createColumns(COLUMN_COUNT, rowCount + 2);
			WidgetFactory.setColumns(lResult, columns);
			
			//Add title information to columns:
			this.createColumnHeadLabels(columns);
			
			//Add data to columns:
			for (int row = 0; row < rowCount; row++) {
				// A skipped row adds nothing to any column, so all seven columns stay the same
				// height and stay aligned.
				if (messageData.getAID(row).equals("EVTALL")){
					continue;
				}
				if (messageData.getAID(row).equals("EVTTOP")){
					continue;
				}
				if (messageData.getAID(row).equals("EVTCONT")){
					continue;
				}
				// Returning here ends the whole fill, not just this row. For example, with five
				// rows where row 2 has a null description, only rows 0 and 1 appear, and rows 3
				// and 4 are never read.
				if(messageData.getDescription(row) == null){
		    		return lResult;
		    	}
				// The column index for each field must match the header order set in
				// createColumnHeadLabels.
				columns[0].add(WidgetFactory.createDisplayFieldLabel(messageData.getAID(row),SwingConstants.LEFT));
				columns[1].add(SystemEventsAndAlarmsPanel.makeLevelColumn(messageData.getLevel(row)));
				columns[2].add(WidgetFactory.createDisplayFieldLabel(messageData.getCondition(row),SwingConstants.LEFT));
				columns[3].add(WidgetFactory.createDisplayFieldLabel(messageData.getServiceEffecting(row)));
				columns[4].add(WidgetFactory.createDisplayFieldLabel(messageData.getDate(row)));
				columns[5].add(WidgetFactory.createDisplayFieldLabel(messageData.getTime(row)));
				columns[6].add(WidgetFactory.createDisplayFieldLabel(messageData.getDescription(row),SwingConstants.LEFT));
			}
		}
		else { // no active alarms
			// In the empty case no columns are set on the panel, and the label is added straight
			// to the titled work area.
			lResult.add(WidgetFactory.createDisplayFieldLabel(NO_ALARMS));
		}
		return lResult;
	}
	
	public JPanel createPanel(IMessageWrapper messageData) {
		// Passing any other IMessageWrapper type throws ClassCastException here.
		return this.createPanel((EventDataMessageWrapper) messageData);
	}
	
	private void createColumnHeadLabels(JPanel[] columns) {
		// The header order fixes the meaning of each column index that createPanel fills per row.
		columns[0].add(WidgetFactory.my_createDisplayLabel(AID));
		columns[1].add(WidgetFactory.my_createDisplayLabel(LEVEL));
		columns[2].add(WidgetFactory.my_createDisplayLabel(CONDITION));
		columns[3].add(WidgetFactory.my_createDisplayLabel(SERVICE_AFFECTING));
		columns[4].add(WidgetFactory.my_createDisplayLabel(DATE));
		columns[5].add(WidgetFactory.my_createDisplayLabel(TIME_STAMP));
		columns[6].add(WidgetFactory.my_createDisplayLabel(DESCRIPTION));				
	}
	
	public String getTitle(){
		return TITLE;
	}
}
