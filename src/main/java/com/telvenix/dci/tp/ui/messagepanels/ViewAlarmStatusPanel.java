/*
 * Shows the active alarms held in an alarm-status wrapper as a five-column grid: aid, alarm,
 * notification code, condition type and service affecting. The constructor stores the wrapper and
 * builds the content, showing a No active alarms label when the first row has no condition value.
 * Each column is created with room for the wrapper's row count plus two header rows. The columns
 * are filled with two-line headings, then with one label per row, stopping at the first row that
 * lacks a condition value.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IAlarmStatusWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Alarm Status message panel.
 * 
 */
public class ViewAlarmStatusPanel extends AbstractDisplayPanel {

    /**
     * Assigned in the constructor before createPanel, which reads it for the empty check and for
     * every row.
     */
    IAlarmStatusWrapper messageWrapper;

    public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);

        messageWrapper = aMessage;

        createPanel();
    }

    public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage) {
        // Uses ReadOnly as the default panel name.
        this(aNodeView, aMessage, "ReadOnly");
    }

    public String getTitle() {

        return "Alarm Status";
    }

    /**
     * Add the column headers to the content panels.
     * @param columns Array of panels, one for each column
     */
    private static void addColumnHeaders(JPanel[] columns) {

        // Every column gets exactly two header labels so that the data rows line up across
        // columns; single-line headings get an empty first line.
        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        columns[0].add(WidgetFactory.createColumnHeadLabel("Aid"));
        columns[1].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Alarm"));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Notification"));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Code"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Condition"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Type"));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Service"));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Affecting"));
    }

    /**
     * Create the component for the message column.
     * @param aValue Value for the label
     * @return Label
     */
    private static JComponent makeMessageColumn(String aValue) {
        JLabel lResult = null;
        
        // A null value still yields an empty label, so the column keeps one cell per row and stays
        // aligned with the others.
        if (aValue != null) {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }

    /**
     * Create the component for the service affecting column.
     * @param aValue Value for the label
     * @return Label
     */
    private static JComponent makeServiceAffecting(String aValue) {
        JLabel lResult = null;
        
        // Uses the same null handling as the message column: an empty label holds the row's place
        // in the grid.
        if (aValue != null) {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }

    /**
     * Create the component for the level column.
     * @param aValue Value for the label
     * @return Label
     */
    private static JComponent makeLevelColumn(String aValue) {
        JLabel lResult = null;
        
        if (aValue != null) {
            // Non-null values get the warning style; this helper is fed the notification code.
            lResult = WidgetFactory.createWarningLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }

	private void createPanel() {

		// Only index 0 is tested; a null condition value there means there are no alarms to list.
		if (messageWrapper.getCondScr(0) != null)
		{
			super.add(getAlarmPanel());
		}
		else
		{
			add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
		}
	}

    /**
     * Get the panel containing the alarm attributes.
     * @return Attribute panel
     */
    private JPanel getAlarmPanel() {
        int numberOfColumns = 5;
        int rowsInMessage = messageWrapper.getNumberOfRows();
        // Two extra rows hold the two header lines; for example, 3 message rows give columns of 5
        // rows.
        int rowsToCreate = rowsInMessage + 2; 
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lAlarmPanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAlarmPanel, columns);

        addColumnHeaders(columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAlarmPanel);

        for (int row = 0; row < rowsInMessage; row++) {
            // The loop stops at the first row whose condition value is null, so later rows are not
            // shown and the unused grid slots stay empty.
            if (messageWrapper.getCondScr(row) != null) {
                // Aid and alarm go straight to display-field labels, while the other three columns
                // go through helpers that turn null into an empty label.
                columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarmAid(row)));
                columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarm(row)));
                columns[2].add(makeLevelColumn(messageWrapper.getNotificationCode(row)));
                columns[3].add(makeMessageColumn(messageWrapper.getCondType(row)));
                columns[4].add(makeServiceAffecting(messageWrapper.getServiceAffecting(row)));
            } else {
                break;
            }
        }
        return lReturnPanel;
    }

}
