/*
 * Shows every GPS alarm configuration row from the wrapper in a read-only grid of seven columns.
 * No row is filtered, so the number of rows comes straight from getNumberOfRows. The constructor
 * stores the wrapper, then createPanel adds the grid from getAttributePanel. Headers go in first,
 * then one cell per column for each row, with the severities rendered by makeLevelColumn.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewAlarmGPSConfigPanel extends AbstractDisplayPanel {

    /**
     * Must be assigned before createPanel, because building the grid reads it.
     */
    IGPSAlarmConfigWrapper messageWrapper;

    private static final String TITLE = "Alarm Configuration";
    private static final String AID = "AID";

    public ViewAlarmGPSConfigPanel(INodeView aNodeView, IGPSAlarmConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewAlarmGPSConfigPanel(INodeView aNodeView, IGPSAlarmConfigWrapper aMessage) {
        // Uses the panel name "EditAlarmGPSConfigPanel" when no name is given.
        this(aNodeView, aMessage, "EditAlarmGPSConfigPanel");
    }

    private void createPanel() {
        super.add(getAttributePanel());
    }
    
   
    /**
     * Puts one header in each of the seven columns. The header order must match the per-row cell
     * order in getAttributePanel, where the two SAFF values fill the columns headed SERAFF1 and
     * SERAFF2.
     */
    private static void addColumnHeaders(JPanel[] columns) {

        columns[0].add(WidgetFactory.my_createDisplayLabel(AID));
        columns[1].add(WidgetFactory.my_createDisplayLabel("ALARM"));
        columns[2].add(WidgetFactory.my_createDisplayLabel("TIME"));
        columns[3].add(WidgetFactory.my_createDisplayLabel("SEVERITY1"));
        columns[4].add(WidgetFactory.my_createDisplayLabel("SEVERITY2"));
        columns[5].add(WidgetFactory.my_createDisplayLabel("SERAFF1"));
        columns[6].add(WidgetFactory.my_createDisplayLabel("SERAFF2"));       
    }

    /**
     * A non-null severity becomes a warning label and null becomes an empty display label, so
     * every column still gains one component per row.
     */
    private static JComponent makeLevelColumn(String aValue) {
        JLabel lResult = null;
        if (aValue != null) {
            lResult = WidgetFactory.createWarningLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }

    @Override
    public String getTitle() {
        return this.TITLE;
    }

    private JPanel getAttributePanel() {
        int numberOfColumns = 7;
        int rowsInMessage;
        rowsInMessage = messageWrapper.getNumberOfRows();

        // The header takes one of these rows. For example, 4 wrapper rows give 6.
        int rowsToCreate = rowsInMessage + 2;

        JPanel columns[] = null;

        columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);

        addColumnHeaders(columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);
        
        // The cells follow the header order: AID, alarm, time, the two severities, then the two
        // SAFF values.
        for (int row = 0; row < messageWrapper.getNumberOfRows(); row++) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGPS_ALARM_ATTR_AID(row)));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGPS_ALARM_ATTR_ALARM(row)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGPS_ALARM_ATTR_TIME(row)));
            columns[3].add(makeLevelColumn(messageWrapper.getGPS_ALARM_ATTR_SEV1(row)));
            columns[4].add(makeLevelColumn(messageWrapper.getGPS_ALARM_ATTR_SEV2(row)));
            columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGPS_ALARM_ATTR_SAFF1(row)));
            columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGPS_ALARM_ATTR_SAFF2(row)));
        }

        return lReturnPanel;
    }

}
