/*
 * Builds a read-only table of system alarms and events from a wrapped message, or shows a single
 * "no results" label when the message has no rows. The constructor stores the wrapper and then
 * calls createPanel. createPanel reads each row by index through the wrapper's getters and adds
 * one label per cell into column panels made by WidgetFactory, adding the headers first so they
 * sit on top.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISystemEventsWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemEventsPanel extends AbstractDisplayPanel {

    /**
     * Constants
     */
    private static final String TITLE = "System Alarms and Events";
    private static final String ALARM = "Alarm";
    private static final String AID = "AID";
    private static final String SERVICE = "Service";
    private static final String DATETIME = "Date Time";
    private static final String DESCRIPTION = "Description";
    private static final String LEVEL = "Level";
    private static final String TEXT = "Text";

    /**
     * Fallback texts shown instead of a table; the wrapper's query type decides which one is used.
     */
    private static final String NO_ALARMS_EVENTS = "No system events or alarms.";
    private static final String NO_ALARMS = "No system alarms.";
    private static final String NO_EVENTS = "No system events.";

    ISystemEventsWrapper messageWrapper;

    /**
     * ViewSystemEventsPanel
     *
     * @param aNodeView INodeView
     * @param aMessage ISystemEventsWrapper
     * @param aName String
     */
    public ViewSystemEventsPanel(
            INodeView aNodeView,
            ISystemEventsWrapper aMessage,
            String aName)
    {
        super(aNodeView, aMessage, aName);
        // Set before createPanel runs, since createPanel reads every value through this field.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * ViewSystemEventsPanel
     *
     * @param aNodeView INodeView
     * @param aMessage ISystemEventsWrapper
     */
    public ViewSystemEventsPanel(
            INodeView aNodeView,
            ISystemEventsWrapper aMessage)
    {
        // Uses the fixed name "ReadOnly", so both constructors build the same panel.
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * createPanel
     */
    private void createPanel() {

        // A null text in row 0 means the message has no alarms or events, so no table is built.
        if (messageWrapper.getText(0) != null) {

            int numberOfColumns = 7;
            int rowsInMessage = messageWrapper.getNumberOfRows();
            // Example: a message reporting 4 rows gives 6 rows per column.
            int rowsToCreate = rowsInMessage + 2; // 1 for header and 1 for null padding.

            JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
            super.setTable(columns);

            addColumnHeaders(columns);

            // Stops at the first row whose text is null, even if getNumberOfRows reported more;
            // with 5 rows and a null text at index 3, only rows 0 to 2 are shown.
            for (int row = 0; row < rowsInMessage && messageWrapper.getText(row) != null; row++) {

                columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid(row)));
                columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarm(row)));
                // Goes through makeLevelColumn so that a missing notification code still adds a
                // cell and keeps this column level with the others.
                columns[2].add(makeLevelColumn(messageWrapper.getNotificationCode(row)));
                columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getServiceAffected(row)));
                columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDateTime(row)));

                JLabel lLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getText(row));
                // Description text is left-aligned, unlike the other cells.
                lLabel.setHorizontalAlignment(JLabel.LEFT);
                columns[5].add(lLabel);
            }

        } else {

            // "Alarm" selects the no-alarms text and "Report" the no-events text; any other query
            // type gets the combined text.
            if (messageWrapper.getQueryType().equals(ALARM)) {
                add(WidgetFactory.createDisplayFieldLabel(NO_ALARMS));
            } else if (messageWrapper.getQueryType().equals("Report")) {
                add(WidgetFactory.createDisplayFieldLabel(NO_EVENTS));
            } else {
                add(WidgetFactory.createDisplayFieldLabel(NO_ALARMS_EVENTS));
            }

        } // end else
    }

    /**
     * Headers follow the same column order the row loop fills, so each header sits above its data.
     */
    private void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel(AID));
        columns[1].add(WidgetFactory.createColumnHeadLabel(ALARM));
        columns[2].add(WidgetFactory.createColumnHeadLabel(LEVEL));
        columns[3].add(WidgetFactory.createColumnHeadLabel(SERVICE));
        columns[4].add(WidgetFactory.createColumnHeadLabel(DATETIME));
        columns[5].add(WidgetFactory.createColumnHeadLabel(DESCRIPTION));
    }

    
    /**
     * Returns a warning label for a non-null level and an empty plain label for null, so each row
     * adds exactly one cell here.
     */
    private static JComponent makeLevelColumn(String aValue)    
	{
    	JLabel lResult = null;    	
    	if(aValue != null)
    	{
	    	lResult = WidgetFactory.createWarningLabel(aValue);
    	}
    	else
    	{
	    	lResult = WidgetFactory.createDisplayLabel("");
    	}    	
    	return lResult;
	}

	/**
     * getTitle
     *
     * @return String
     */
    @Override
	public String getTitle() {
        return TITLE;
    }

}
