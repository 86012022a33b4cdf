/*
 * Shows the alarm-status message as a five-column table (AID, alarm, notification code, condition
 * type, service affecting) under two header rows, or a "No active alarms" label. The constructor
 * stores the wrapper before calling createPanel, which reads it. createPanel chooses between the
 * two views by checking whether row 0 has a condition value. getAlarmPanel then adds one row of
 * labels per alarm, and the row helpers put a blank label in place of any null value so the
 * columns stay aligned.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IAlarmStatusWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays the Alarm Status wrapped message
 */
public class ViewAlarmStatusPanel
    extends AbstractDisplayPanel
{
    IAlarmStatusWrapper messageWrapper;

    public ViewAlarmStatusPanel(INodeView aNodeView,
            IAlarmStatusWrapper aMessage,
            String aName)
    {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage)
    {
        // Falls back to the name "ReadOnly".
        this(aNodeView, aMessage, "ReadOnly");
    }

    public String getTitle()
    {
        return "Alarm Status";
    }

    /**
     * Headings span two label rows per column, so with an empty first line the column titles read
     * "Aid", "Alarm", "Notification Code", "Condition Type" and "Service Affecting".
     */
    private static void addColumnHeaders(JPanel[] columns)
    {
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
     * A null value becomes a blank display label rather than no component, so that every column
     * gets one cell per row.
     */
    private static JComponent makeMessageColumn(String aValue)
    {
        JLabel lResult = null;
        if (aValue != null)
        {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        else
        {
            // put a blank value field in
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }

    private static JComponent makeServiceAffecting(String aValue)
    {
        JLabel lResult = null;
        if (aValue != null)
        {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        else
        {
            // put a blank value field in
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }

    /**
     * Notification codes use the warning label style; a null value gets the same blank label as
     * the other columns.
     */
    private static JComponent makeLevelColumn(String aValue)
    {
        JLabel lResult = null;
        if (aValue != null)
        {
            lResult = WidgetFactory.createWarningLabel(aValue);
        }
        else
        {
            // put a blank value field in
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }

    /**
     * Only row 0's condition is tested; if it is null, the table is not built at all.
     */
    private void createPanel()
    {
        if (messageWrapper.getCondScr(0) != null)
        {
            super.add(getAlarmPanel());
        }
        else
        {
            // there are no active alarms
            add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
        }
    }

    /**
     * @return AlarmPanel A JPanel with all active alarms listed.
     */
    private JPanel getAlarmPanel()
    {
        int numberOfColumns = 5;
        int rowsInMessage = messageWrapper.getNumberOfRows();
        // Two extra rows hold the two header lines; for example, 3 message rows give 5 cells per
        // column.
        int rowsToCreate = rowsInMessage + 2;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lAlarmPanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAlarmPanel, columns);
        addColumnHeaders(columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAlarmPanel);

        int row = 0;
        // Stops at the reported row count or at the first row with a null condition, whichever
        // comes first, so rows after a gap are not shown.
        while (row < rowsInMessage && messageWrapper.getCondScr(row) != null)
        {
            columns[0].add(WidgetFactory
                    .createDisplayFieldLabel(messageWrapper.getAlarmAid(row)));
            columns[1].add(WidgetFactory
                    .createDisplayFieldLabel(messageWrapper.getAlarm(row)));
            columns[2].add(makeLevelColumn(messageWrapper
                    .getNotificationCode(row)));
            columns[3].add(makeMessageColumn(messageWrapper.getCondType(row)));
            columns[4].add(makeServiceAffecting(messageWrapper
                    .getServiceAffecting(row)));
            row++;
        }

        return lReturnPanel;

    }
}
