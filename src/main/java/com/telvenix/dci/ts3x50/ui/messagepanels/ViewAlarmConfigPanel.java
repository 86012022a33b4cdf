/*
 * Builds a read-only grid of seven columns for the alarm configuration rows whose AID equals the
 * wrapper's name. The constructor stores the wrapper and then calls createPanel, which gets the
 * grid from getAttributePanel and adds it to the base panel. getAttributePanel walks the wrapper's
 * rows twice. The first pass counts the matching rows so the column panels can be sized, and the
 * second fills them after the header labels, with the two severity columns built by
 * makeLevelColumn.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewAlarmConfigPanel extends AbstractDisplayPanel {

    /**
     * Assigned in the constructor before createPanel runs, because getAttributePanel reads it
     * while the panel is being built.
     */
    IAlarmConfigWrapper messageWrapper;

    private static final String TITLE = "Alarm Configuration";
    private static final String AID = "AID";

    String attrnum = null;

    public ViewAlarmConfigPanel(INodeView aNodeView, IAlarmConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public ViewAlarmConfigPanel(INodeView aNodeView, IAlarmConfigWrapper aMessage) {
        // Uses the panel name "EditAlarmConfigPanel" when no name is given.
        this(aNodeView, aMessage, "EditAlarmConfigPanel");
    }

    private void createPanel() {
        super.add(getAttributePanel());
    }
    
   
    /**
     * Adds one header label to each column, index 0 through 6, so the array must hold at least
     * seven panels. The order here must match the order of the per-row cells added in
     * getAttributePanel.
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
     * A non-null severity becomes a warning label and null becomes an empty display label. Either
     * way, each row adds exactly one component to every column, so the rows stay aligned across
     * columns.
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
        rowsInMessage = 0;
        for (int row = 0; row < messageWrapper.getNumberOfRows(); row++) {
            if ((messageWrapper.getALARM_ATTR_AID(row)).equals(messageWrapper.getName())) {
                rowsInMessage++;
            }
        }
        // Two more than the matching data rows, and the header row takes one of them. For example,
        // three rows whose AID equals the name give 5.
        int rowsToCreate = rowsInMessage + 2;

        JPanel columns[] = null;

        columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);

        addColumnHeaders(columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);
        
        // Uses the same AID test as the counting loop, so the number of cells added agrees with
        // the size chosen above.
        for (int row = 0; row < messageWrapper.getNumberOfRows(); row++) {
            if ((messageWrapper.getALARM_ATTR_AID(row)).equals(messageWrapper.getName())) {
                columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_AID(row)));
                columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_ALARM(row)));
                columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_TIME(row)));
                columns[3].add(makeLevelColumn(messageWrapper.getALARM_ATTR_SEV1(row)));
                columns[4].add(makeLevelColumn(messageWrapper.getALARM_ATTR_SEV2(row)));
                columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEVAFF1(row)));
                columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEVAFF2(row)));
            }
        }

        return lReturnPanel;
    }

}
