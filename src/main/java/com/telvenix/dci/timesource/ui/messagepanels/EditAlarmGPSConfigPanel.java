/*
 * Builds a one-row editable table of GPS alarm settings from an IAlarmConfigWrapper. The AID and
 * alarm name are read-only labels; hours, minutes, two severities and two SERAFF values are combo
 * boxes preselected from the wrapper. initialize must store the wrapper before getAttributePanel
 * reads from it. The time value is split on "-" into hour and minute, and every combo name carries
 * a GPS prefix.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.IAlarmConfigWrapper;

import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditAlarmGPSConfigPanel extends AbstractEditPanel implements
        IEditPanel, ITIMESOURCE {

    private IAlarmConfigWrapper messageWrapper;

    private static final String TITLE = "Alarm Configuration";

    private static final String EVENTID = "Event ID";

    private static final String LEVEL = "Level";

    private static final String ELEV_LABEL = "Elevation:";

    private static final String[] LEVEL_CHOICES = { "CRITICAL", "MAJOR",
            "MINOR", "EVENT", "NOT ALARMED" };

    private static final String[] SERAFF_CHOICES = { "SA", "NSA" };

    /**
     * Hour choices "0" through "999", built once when the class loads.
     */
    private static final String[] HRS = getStringRange(0, 1000);

    /**
     * Minute choices "0" through "59".
     */
    private static final String[] MINS = getStringRange(0, 60);

    private JButton factoryBtn = null;

    /**
     * The cast requires aMessage to be an IAlarmConfigWrapper. The wrapper is stored before the
     * panel is built from it.
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        this.messageWrapper = (IAlarmConfigWrapper) aMessage;

        super.add(this.getAttributePanel());
    }

    /**
     * Headers take the first cell of columns 0 to 7, and each data widget below is added to the
     * column with the matching index.
     */
    private void addColumnHeaders(JPanel[] aColumns) {
        aColumns[0].add(WidgetFactory.createColumnHeadLabel("AID"));
        aColumns[1].add(WidgetFactory.createColumnHeadLabel("ALARM"));
        aColumns[2].add(WidgetFactory.createColumnHeadLabel("HRS"));
        aColumns[3].add(WidgetFactory.createColumnHeadLabel("MINS"));
        aColumns[4].add(WidgetFactory.createColumnHeadLabel("SEVERITY1"));
        aColumns[5].add(WidgetFactory.createColumnHeadLabel("SEVERITY2"));
        aColumns[6].add(WidgetFactory.createColumnHeadLabel("SERAFF1"));
        aColumns[7].add(WidgetFactory.createColumnHeadLabel("SERAFF2"));
    }

    /**
     * A null value gives an empty display label; a non-null value gives a warning label showing
     * that text.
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

    public String getTitle() {
        return EditAlarmGPSConfigPanel.TITLE;
    }

    private JPanel getAttributePanel() {
        // The eight columns match the headers. Five rows are created (2 + 3), but only the header
        // and one data row are filled here.
        final int numberOfColumns = 8;
        int rowsInMessage = 2;
        int rowsToCreate = rowsInMessage + 3;
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
                rowsToCreate);

        GridLayout glo;
        // The casts assume the columns use GridLayout. The gap is narrowed on the first two
        // columns only.
        glo = (GridLayout) columns[0].getLayout();
        glo.setVgap(1);

        glo = (GridLayout) columns[1].getLayout();
        glo.setVgap(1);

        // setTable receives the column array before the headers and cells are added.
        super.setTable(columns);

        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);

        this.addColumnHeaders(columns);

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        // Every cell is read from wrapper row 3; the AID is fetched once and kept in aid.
        int row = 3;
        String aid = this.messageWrapper.getALARM_ATTR_AID(row);

        columns[0].add(WidgetFactory.createTPDisplayFieldLabel(aid));
        columns[1]
                .add(WidgetFactory
                        .createTPDisplayFieldLabel(this.messageWrapper
                                .getALARM_ATTR_ALARM(row)));

        // For a stored time such as "7-45", Hr is "7" and Min is "45".
        String Hr = this.getHour(this.messageWrapper.getALARM_ATTR_TIME(row));
        String Min = this.getMin(this.messageWrapper.getALARM_ATTR_TIME(row));

        // The GPS prefix keeps these combo names distinct from the HOUR, MIN, SEV and SERAFF names
        // used in EditAlarmConfigPanel.
        columns[2].add(WidgetFactory.createComboBox("GPSHOUR",
                EditAlarmGPSConfigPanel.HRS, Hr));
        columns[3].add(WidgetFactory.createComboBox("GPSMIN",
                EditAlarmGPSConfigPanel.MINS, Min));
        columns[4].add(WidgetFactory.createComboBox("GPSSEV1",
                EditAlarmGPSConfigPanel.LEVEL_CHOICES, this.messageWrapper
                        .getALARM_ATTR_SEV1(row)));
        columns[5].add(WidgetFactory.createComboBox("GPSSEV2",
                EditAlarmGPSConfigPanel.LEVEL_CHOICES, this.messageWrapper
                        .getALARM_ATTR_SEV2(row)));
        columns[6].add(WidgetFactory.createComboBox("GPSSERAFF1",
                EditAlarmGPSConfigPanel.SERAFF_CHOICES, this.messageWrapper
                        .getALARM_ATTR_SEVAFF1(row)));
        columns[7].add(WidgetFactory.createComboBox("GPSSERAFF2",
                EditAlarmGPSConfigPanel.SERAFF_CHOICES, this.messageWrapper
                        .getALARM_ATTR_SEVAFF2(row)));

        return lReturnPanel;

    }

    /**
     * Takes tokens in pairs and returns the first token of the last pair: "7-45" gives "7". If
     * there are no tokens, it returns null.
     */
    private String getHour(String time) {
        String hour = null;
        StringTokenizer st = new StringTokenizer(time, "-");
        while (st.hasMoreTokens()) {
            hour = st.nextToken();
            st.nextToken();

        }
        return hour;
    }

    /**
     * Returns the second token of the last pair: "7-45" gives "45". If there are no tokens, it
     * returns null.
     */
    private String getMin(String time) {
        String min = null;
        StringTokenizer st = new StringTokenizer(time, "-");
        while (st.hasMoreTokens()) {
            st.nextToken();
            min = st.nextToken();
        }
        return min;
    }

    /**
     * Builds finish - start decimal strings starting at start: (0, 1000) gives "0" through "999".
     */
    private static String[] getStringRange(int start, int finish) {
        int maxlen = String.valueOf(finish).length();
        String[] lResult = new String[finish - start];

        for (int i = start; i < finish; i++) {
            lResult[i - start] = String.valueOf(i);
        }
        return lResult;
    }

}
