/*
 * Shows input-port alarm status as a read-only five-column table of alarm, description, level,
 * service affecting and message, or the text "No active alarms". Columns are created with two
 * heading rows plus one row per message row and handed to setTable before being filled. Three
 * static helpers turn a null value into an empty plain label so every column gets a cell in each
 * filled row.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmStatusWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Represents a read only form of the port alarm status information.
 */
public class InputPortAlarmStatusPanel extends AbstractDisplayPanel {


    public static final String ALARM_STATUS_TITLE = "Alarm Status";


    /** Constructor. */
    public InputPortAlarmStatusPanel(INodeView aNodeView, IInputPortAlarmStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // A null description in row 0 is taken to mean no alarms at all, whatever getNumberOfRows
        // reports.
        if (aMessage.getAlarmStatusDescription(0) != null) {
            // two extra rows for the two-line column headings
            int numberOfColumns = 5;
            int rowsInMessage   = aMessage.getNumberOfRows();
            // Example: 3 message rows give 5 columns of 5 cells each.
            int rowsToCreate    = rowsInMessage + 2;
            JPanel[] columns    = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

            super.setTable(columns);

            addColumnHeaders(columns);

            // Filling stops at the first row whose description is null, so any later rows are not
            // shown even if they hold data.
            for (int row = 0 ; (row < rowsInMessage)
                               && (aMessage.getAlarmStatusDescription(row) != null) ; ++row )
            {
                columns[0].add(WidgetFactory.createDisplayFieldLabel(aMessage.getAlarm(row)));
                columns[1].add(WidgetFactory.createDisplayFieldLabel(aMessage.getAlarmStatusDescription(row)));
                columns[2].add(makeLevelColumn(aMessage.getAlarmStatus(row)));
                // The wrapper method name is used as it stands; its value goes in the Service
                // Affecting column.
                columns[3].add(makeServiceAffecting(aMessage.getServiceEffecting(row)));
                columns[4].add(makeMessageColumn(aMessage.getAlarmMessage(row)));
            }
        }
        else {
            JPanel centerPanel = WidgetFactory.createNormalPanel();
            super.add(centerPanel);

            centerPanel.add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
        }
    }

   /** Constructor. */
    public InputPortAlarmStatusPanel(INodeView aNodeView, IInputPortAlarmStatusWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }
    public String getTitle() {
        return ALARM_STATUS_TITLE;
    }

    /**
     * Each column gets exactly two heading labels so data rows line up across columns; only
     * Service Affecting uses both lines, the rest use a blank top line.
     */
    private static void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        columns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));
        columns[1].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Description"));
        columns[2].add(WidgetFactory.createColumnHeadLabel(""));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Level"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Service"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Affecting"));
        columns[4].add(WidgetFactory.createColumnHeadLabel(""));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Message"));
    }

    /**
     * Null gives an empty plain display label instead of a field label, so the cell still occupies
     * its row.
     */
    private static JComponent makeMessageColumn(String aValue) {
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }
    /**
     * Same null handling as makeMessageColumn, applied to the service-affecting value.
     */
    private static JComponent makeServiceAffecting(String aValue) {
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }

    /**
     * A non-null level is shown with the warning label style; null gives an empty plain label.
     */
    private static JComponent makeLevelColumn(String aValue) {
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createWarningLabel(aValue);
        }
        else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }

}
