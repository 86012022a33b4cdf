/*
 * Builds an edit panel for alarm attributes taken from an alarm configuration wrapper. Rows whose
 * AID equals the wrapper's name are laid out in eight columns. The HOLDOVER row gets combo boxes
 * for time, severities and service affecting, and the other matching rows become read-only labels.
 * getModifiedMessage reads those combo boxes and writes the chosen values back into the wrapper
 * under fixed keys, using the AID and alarm type kept in fields while the panel was built.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IAlarmConfigWrapper;

import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditAlarmConfigPanel extends AbstractEditPanel implements IEditPanel, ITS3X50 {

    private IAlarmConfigWrapper messageWrapper;
    private static final String TITLE = "Edit Alarm Configuration";
    private static final String[] LEVEL_CHOICES = {"CRITICAL", "MAJOR", "MINOR", "EVENT", "NOT ALARMED"};
    private static final String[] SERAFF_CHOICES = {"SA", "NSA"};
    /**
     * getStringRange's end is exclusive, so HRS holds "0" to "24" and MINS "0" to "59".
     */
    private static final String[] HRS = getStringRange(0, 25);
    private static final String[] MINS = getStringRange(0, 60);
    /**
     * Counts wrapper rows matching the wrapper's name; it is only ever added to, so
     * getAttributePanel is expected to run once per instance.
     */
    private int rowsInMessage = 0;

    private JComboBox severity1;
    private JComboBox severity2;
    private JComboBox sevaff1;
    private JComboBox sevaff2;
    private JComboBox hours;
    private JComboBox minutes;
    private String strAid ="";
    private String cond_type ="" ;

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // The wrapper is cast to IAlarmConfigWrapper; a different wrapper type throws
        // ClassCastException here.
        this.messageWrapper = (IAlarmConfigWrapper) aMessage;
        super.add(getAttributePanel());
    }

    @Override
    public IMessageWrapper getModifiedMessage() {
        // Each array has two slots, but only index 0 is filled, holding the single editable row.
        String[] sev1 = new String[2];
        String[] sev2 = new String[2];
        String[] saff1 = new String[2];
        String[] saff2 = new String[2];
        String[] time = new String[2];
        String[] aid = new String[2];
        String[] alarm_type = new String[2];

        // severity1 exists only if a matching HOLDOVER row was found; otherwise nothing is written
        // and the wrapper comes back unchanged.
        if (severity1 != null) {
            sev1[0] = (String) this.severity1.getSelectedItem();
            sev2[0] = (String) this.severity2.getSelectedItem();
            saff1[0] = (String) this.sevaff1.getSelectedItem();
            saff2[0] = (String) this.sevaff2.getSelectedItem();
            String hh = (String) this.hours.getSelectedItem();
            String mm = (String) this.minutes.getSelectedItem();
            // Hours and minutes are rejoined with a dash, so 5 and 30 become "5-30", the form
            // getHour and getMin split.
            time[0] = hh + "-" + mm;
            aid[0] = strAid;
            alarm_type[0] = cond_type;
            // The values go into the wrapper held by the base class, which is the one returned
            // below.
            super.messageWrapper.setStringArray("AlarmAttrAid", aid);
            super.messageWrapper.setStringArray("ALARM", alarm_type);
            super.messageWrapper.setStringArray("Sev1", sev1);
            super.messageWrapper.setStringArray("Sev2", sev2);
            super.messageWrapper.setStringArray("ServiceAffecting1", saff1);
            super.messageWrapper.setStringArray("ServiceAffecting2", saff2);
            super.messageWrapper.setStringArray("time", time);
        }

        return super.messageWrapper;
    }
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

    @Override
    public String getTitle() {
        return EditAlarmConfigPanel.TITLE;
    }

    private JPanel getAttributePanel() {
        int numberOfColumns = 8;//One per alarm attribute
        // This first pass only counts matching rows, so the grid can be sized before any cell is
        // added.
        for (int lLoop1 = 0; lLoop1 < this.messageWrapper.getNumberOfRows(); lLoop1++) {
            if (messageWrapper.getALARM_ATTR_AID(lLoop1).equals(messageWrapper.getName())) {
                rowsInMessage++;
            }

        }
        // For example, four matching rows give seven grid rows per column.
        int rowsToCreate = rowsInMessage + 3; //Includes a row for the column labels
        JPanel[] lColumns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        // The cast relies on createColumns giving each column a GridLayout; the vertical gap is
        // set to one pixel.
        for (int lLoop1 = 0; lLoop1 < numberOfColumns; lLoop1++) {
            GridLayout glo = (GridLayout) lColumns[lLoop1].getLayout();
            glo.setVgap(1);
        }
        // The base class keeps the column array through setTable.
        super.setTable(lColumns);
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, lColumns);
        addColumnHeaders(lColumns);
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);
        String aid;
        for (int lLoop1 = 0; lLoop1 < this.messageWrapper.getNumberOfRows(); lLoop1++) {
            // Only the HOLDOVER alarm of this node is editable; the others are shown read-only
            if ((this.messageWrapper.getALARM_ATTR_AID(lLoop1).equals(this.messageWrapper.getName())) && (messageWrapper.getALARM_ATTR_ALARM(lLoop1).equals("HOLDOVER"))) {
                // strAid and cond_type are saved because getModifiedMessage needs them when
                // rebuilding the message; if several HOLDOVER rows matched, the last one's values
                // and combo boxes win.
                strAid = messageWrapper.getALARM_ATTR_AID(lLoop1);
                lColumns[0].add(WidgetFactory.createTPDisplayFieldLabel(strAid));
                cond_type = messageWrapper.getALARM_ATTR_ALARM(lLoop1);
                lColumns[1].add(WidgetFactory.createTPDisplayFieldLabel(cond_type));
                String Hr = getHour(messageWrapper.getALARM_ATTR_TIME(lLoop1));
                String Min = getMin(messageWrapper.getALARM_ATTR_TIME(lLoop1));
                this.hours = WidgetFactory.createComboBox("HOURS", EditAlarmConfigPanel.HRS, Hr);
                lColumns[2].add(this.hours);
                this.minutes = WidgetFactory.createComboBox("MINS", EditAlarmConfigPanel.MINS, Min);
                lColumns[3].add(this.minutes);
                this.severity1 = WidgetFactory.createComboBox("SEV1", LEVEL_CHOICES, messageWrapper.getALARM_ATTR_SEV1(lLoop1));
                lColumns[4].add(this.severity1);
                this.severity2 = WidgetFactory.createComboBox("SEV2", LEVEL_CHOICES, messageWrapper.getALARM_ATTR_SEV2(lLoop1));
                lColumns[5].add(this.severity2);
                this.sevaff1 = WidgetFactory.createComboBox("SERAFF1", SERAFF_CHOICES, messageWrapper.getALARM_ATTR_SEVAFF1(lLoop1));
                lColumns[6].add(this.sevaff1);
                this.sevaff2 = WidgetFactory.createComboBox("SERAFF2", SERAFF_CHOICES, messageWrapper.getALARM_ATTR_SEVAFF2(lLoop1));
                lColumns[7].add(this.sevaff2);
            } else if (this.messageWrapper.getALARM_ATTR_AID(lLoop1).equals(this.messageWrapper.getName())) {
                aid = messageWrapper.getALARM_ATTR_AID(lLoop1);
                lColumns[0].add(WidgetFactory.createTPDisplayFieldLabel(aid));
                lColumns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getALARM_ATTR_ALARM(lLoop1)));
                lColumns[2].add(WidgetFactory.createTPDisplayFieldLabel(getHour(messageWrapper.getALARM_ATTR_TIME(lLoop1))));
                lColumns[3].add(WidgetFactory.createTPDisplayFieldLabel(getMin(messageWrapper.getALARM_ATTR_TIME(lLoop1))));
                lColumns[4].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEV1(lLoop1)));
                lColumns[5].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEV2(lLoop1)));
                lColumns[6].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEVAFF1(lLoop1)));
                lColumns[7].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEVAFF2(lLoop1)));

            }

        }
        return lReturnPanel;
    }

    /**
     * Splits a "hh-mm" string on the dash and returns the first part, so "12-30" gives "12".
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
     * Uses the same split as getHour but returns the second part: "12-30" gives "30".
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
     * Returns the numbers from aStart up to aFinish minus one as strings; getStringRange(0, 3)
     * gives "0", "1", "2".
     */
    private static String[] getStringRange(int aStart, int aFinish) {
        String[] lResult = new String[aFinish - aStart];
        for (int lLoop1 = aStart; lLoop1 < aFinish; lLoop1++) {
            lResult[lLoop1 - aStart] = String.valueOf(lLoop1);
        }
        return lResult;
    }
}
