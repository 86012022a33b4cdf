/*
 * Builds a read-only table of system alarms and events from an ISystemEventsWrapper. The
 * constructors store the wrapper and then call createPanel. createPanel lays out six parallel
 * column panels, puts a header at the top of each, and then appends one cell per column for each
 * row the wrapper reports. The table is built only when row 0 has an occurrence date, and filling
 * stops at the first row whose date is null. The Level cell goes through makeLevelColumn, which
 * uses a warning label when a value is present and a blank label when it is not.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemEventsWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows System Events.
 */
public class ViewSystemEventsPanel extends AbstractDisplayPanel{

	private final static String TITLE = "System Alarms and Events";
	private final static String ALARM = "Alarm";
	private final static String AID = "AID";
	private final static String SERVICE = "Service";
	private final static String DATETIME = "Date Time";
	private final static String DESCRIPTION = "Description";
	private final static String LEVEL = "Level";	
	private final static String TEXT = "Text";
	
	private final static String NO_ALARMS_EVENTS = "No system events or alarms.";
	private final static String NO_ALARMS = "No system alarms.";
	private final static String NO_EVENTS = "No system events.";

	/**
	 * Kept as the typed wrapper so createPanel can call the row getters that are specific to
	 * events; it is the same object passed to the superclass.
	 */
	ISystemEventsWrapper messageWrapper;
	
    
//=============================================================================================================    
	// Constructor

	public ViewSystemEventsPanel(INodeView aNodeView, ISystemEventsWrapper aMessage, String aName) {
		super( aNodeView, aMessage, aName );
		// Assigned before createPanel runs, because createPanel reads every value from this field.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewSystemEventsPanel(INodeView aNodeView, ISystemEventsWrapper aMessage) {
		// Delegates with the name "ReadOnly", so both constructors end in the same build step.
		this(aNodeView, aMessage, "ReadOnly");
	}
		
//=============================================================================================================    
	// Create Sub-Panels for the Main Panel    
	    
	private void createPanel(){
		// If the first row has no occurrence date, nothing is added: no table, not even the header
		// row.
		if (messageWrapper.getOcrDat(0) != null){

			final int numberOfColumns = 6;
			int rowsInMessage = messageWrapper.getNumberOfRows();
			// For example, 3 message rows ask for 5 rows: the header, the three data rows and the
			// spacer.
			int rowsToCreate = rowsInMessage + 2; // Include Column head and Space below to force top formating

			JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
			super.setTable(columns);
			
			// Load the column headers
            addColumnHeaders(columns);
			
			// Need to go down through the columns to assign data to the rows
			// The number of column are six
			for ( int row = 0; row < rowsInMessage; row++ ) {
			    // A null date ends the loop, so rows after it are not shown even if
			    // getNumberOfRows counts them.
			    if ( messageWrapper.getOcrDat(row) == null )
			        break;

			    columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid(row)));
				// Every column gets exactly one cell in this iteration, so cell i of each column
				// belongs to the same row. The headers map Alarm to getType and Description to
				// getText.
				columns[1].add(makeLevelColumn(messageWrapper.getNotification(row)));
				columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getType(row)));
				columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServiceAffecting(row)));
				columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOcrDat(row)));
				columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getText(row)));			
			}
		}		
	}

	private void addColumnHeaders(JPanel [] columns){
	    columns[0].add(WidgetFactory.createColumnHeadLabel(AID));
        columns[1].add(WidgetFactory.createColumnHeadLabel(LEVEL));
        columns[2].add(WidgetFactory.createColumnHeadLabel(ALARM));
        columns[3].add(WidgetFactory.createColumnHeadLabel(SERVICE));
        columns[4].add(WidgetFactory.createColumnHeadLabel(DATETIME));
        columns[5].add(WidgetFactory.createColumnHeadLabel(DESCRIPTION));
	} // end addColumnHeaders
	
	/**
	 * Makes the level column entry.
	 * 
	 * @return JComponent that shows level
	 */
	private static JComponent makeLevelColumn(String aValue) {
		// this is determined by level of alarm
		JLabel lResult = null;
		
		// A null notification still yields a blank label, so column 1 keeps one cell per row, like
		// the other five columns.
		if(aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");
		}
		return lResult;
	}
//=============================================================================================================    
	// Abstract Methods to be defined    
	
	public String getTitle(){
		return TITLE;
	}

	
}
