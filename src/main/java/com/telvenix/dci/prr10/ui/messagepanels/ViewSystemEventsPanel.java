/*
 * Lays out alarms and events from the events wrapper as a seven-column table. The table has a
 * header row followed by one row per event, showing AID, condition, number, level, description,
 * service-affecting flag and time stamp. createPanel builds the columns, hands them to the base
 * panel's table and then fills them. makeLevelColumn chooses the kind of cell used for the level.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.ISystemEventsWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewSystemEventsPanel extends AbstractDisplayPanel {
    private static final int COLUMN_COUNT = 7;
    private static final String TITLE = "Alarms and Events";

    private static final String TIME_STAMP = "Time Stamp";
    private static final String AID = "AID";
    private static final String ALARMNUM = "Number";
    private static final String CONDITION = "Condition";
    private static final String DESCRIPTION = "Description";
    private static final String LEVEL = "Level";
    private static final String SERVICE_AFFECTING = "Service Affecting";

    ISystemEventsWrapper messageWrapper;

    /**
     * Constructor for ViewSystemEventsPanel.
     */
    public ViewSystemEventsPanel(INodeView aNodeView, ISystemEventsWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel(aMessage);
    }
    
    public ViewSystemEventsPanel(INodeView aNodeView, ISystemEventsWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    // Add the level to the panel
    private static JComponent makeLevelColumn(String aValue) {
        // A level that is present is shown in a warning label. A null level still gets an empty
        // display label, so the level column keeps one cell per row and stays aligned with the
        // other columns.
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createWarningLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }

    // Create the panel
    private void createPanel(ISystemEventsWrapper messageData) {
        int rowCount = messageData.countRows();

        WidgetFactory.createTitledWorkArea(TITLE);

        // The table is built only when the first row has a description. If that description is
        // null, nothing is added and the panel stays empty.
        if (messageData.getDescription(0) != null) {
            // Columns are sized as rowCount + 2, so three events give columns of five rows.
            JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, rowCount + 2);
            super.setTable(columns);

            // Headers are added first so they take the top cell of each column.
            createColumnHeadLabels(columns);

            for (int row = 0; row < rowCount; row++) {
                String desc = messageData.getDescription(row);
                // Only the description is replaced with an empty string when null; the other
                // fields go to their labels exactly as returned.
                if (desc == null) {
                    desc = "";
                }

                // The column indexes here must match createColumnHeadLabels so that each value
                // lands under its heading.
                columns[0].add(WidgetFactory.createDisplayFieldLabel(messageData.getAID(row)));
                columns[1].add(WidgetFactory.createDisplayFieldLabel(messageData.getCondition(row)));
                columns[2].add(WidgetFactory.createDisplayFieldLabel(messageData.getAlarm(row)));
                columns[3].add(makeLevelColumn(messageData.getLevel(row)));
                columns[4].add(WidgetFactory.createDisplayFieldLabel(desc));
                columns[5].add(WidgetFactory.createDisplayFieldLabel(messageData.getServiceEffecting(row)));
                columns[6].add(WidgetFactory.createDisplayFieldLabel(messageData.getTimeStamp(row)));
            }
        }
    }

    /**
     * Create the Column Head Labels
     */
    private void createColumnHeadLabels(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel(AID));
        columns[1].add(WidgetFactory.createColumnHeadLabel(CONDITION));

        columns[2].add(WidgetFactory.createColumnHeadLabel(ALARMNUM));
        columns[3].add(WidgetFactory.createColumnHeadLabel(LEVEL));
        columns[4].add(WidgetFactory.createColumnHeadLabel(DESCRIPTION));
        columns[5].add(WidgetFactory.createColumnHeadLabel(SERVICE_AFFECTING));
        columns[6].add(WidgetFactory.createColumnHeadLabel(TIME_STAMP));
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
