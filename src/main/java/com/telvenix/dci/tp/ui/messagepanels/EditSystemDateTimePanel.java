package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.tp.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The EditSystemDateTimePanel is a specialised edit panel for setting the system
 * date, time and UTC offset.
 */
public class EditSystemDateTimePanel extends AbstractEditPanel implements
        IEditPanel, ITIMEPROVIDER
{

    // Attributes
    private static final String DELIMIT = "|";

    private static final String TITLE = "Edit System Date And Time";

    private static final int ROW_COUNT = 2;

    private static final int COLUMN_COUNT = 14;

    /**
     * YEARS runs 2000..2075 inclusive, 76 entries. Year index = year - START_YEAR.
     */
    private final static int START_YEAR = 2000;
    private final static int END_YEAR = 2075;

    /**
     * The end bound is exclusive and values are zero-filled to the digit count of the end. HOURS
     * is "00".."23" and DAYS is "01".."31".
     */
    private static final String[] HOURS = getStringRange(0, 24);
    /**
     * Width 2 comes from "13". Index 0 is "-12", index 12 is "00", index 24 is "12", and -5 stays
     * "-5". An offset hour maps to index hour + 12.
     */
    private static final String[] LOCHOURS = getStringRange(-12, 13);

    private static final String[] MINUTES = getStringRange(0, 60);

    private static final String[] SECONDS = getStringRange(0, 60);

    private static final String[] DAYS = getStringRange(1, 32);
    /**
     * Month text is not parsed. The month number is always the selected index + 1.
     */
    private static final String[] MONTHS = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec", };
    /**
     * END_YEAR + 1 because getStringRange excludes its end.
     */
    private static final String[] YEARS = getStringRange(START_YEAR,
            END_YEAR + 1);

    private JComboBox hourBox = WidgetFactory.createComboBox(HOURS);
    private JComboBox minuteBox = WidgetFactory.createComboBox(MINUTES);
    private JComboBox secondBox = WidgetFactory.createComboBox(SECONDS);
    private JComboBox locHourBox = WidgetFactory.createComboBox(LOCHOURS);
    private JComboBox locMinuteBox = WidgetFactory.createComboBox(MINUTES);
    private JComboBox dayBox = WidgetFactory.createComboBox(DAYS);
    private JComboBox monthBox = WidgetFactory.createComboBox(MONTHS);
    private JComboBox yearBox = WidgetFactory.createComboBox(YEARS);

    // reference to clock object
    private Clock myClock = null;

    // string representation of initial time
    private String initialTime = "";

    private String initialLocTime = "";

    // string representation of initial date
    private String initialDate = "";

    /**
     * Static, so every instance shares it and each initialize overwrites it. getModifiedMessage
     * writes to the inherited wrapper, not this field.
     */
    private static SystemConfigMessageWrapper messageWrapper;

    /**
     * Each value is sent as "" when it still matches the snapshot taken in setup, so only changed
     * parts carry text.
     */
    @Override
    public IMessageWrapper getModifiedMessage() {

        // put the time into the message object.
        super.messageWrapper.setString("Time", getTimeString());
        super.messageWrapper.setString("SysDate", getDateString());
        super.messageWrapper.setString("SysLocTime", getLocTimeString());
        return super.messageWrapper;
    }

    private String getTimeString() {

        // Uses "-" between fields, not the ":" shown on screen. For example, "09-05-30".
        String ts = hourBox.getSelectedItem() + "-" + minuteBox.getSelectedItem() + "-"
                + secondBox.getSelectedItem();

        if (ts.equals(initialTime))
            return "";

        return ts;
    }

    private String getLocTimeString() {

        // Offset -5:30 gives "-5-30", and +5:30 gives "05-30".
        String ts = locHourBox.getSelectedItem() + "-" + locMinuteBox.getSelectedItem();

        if (ts.equals(initialLocTime))
            return "";

        return ts;
    }

    private String getDateString() {

        // yy-mm-dd: the entry "2030" becomes "30", month index 2 becomes "03", and the day is
        // already two digits.
        String ts = ((String) yearBox.getSelectedItem()).substring(2) + "-"
                + zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2) + "-"
                + dayBox.getSelectedItem();

        if (ts.equals(initialDate))
            return "";

        return ts;
    }

    /**
     * Snapshot helpers must run only after setup has made its selections. Otherwise every value
     * would count as changed.
     */
    private void getInitialTimeString() {

        initialTime = hourBox.getSelectedItem() + "-" + minuteBox.getSelectedItem() + "-"
                + secondBox.getSelectedItem();
    }

    private void getInitialLocTimeString() {

        initialLocTime = locHourBox.getSelectedItem() + "-" + locMinuteBox.getSelectedItem();
    }

    private void getInitialDateString() {

        initialDate = ((String) yearBox.getSelectedItem()).substring(2) + "-"
                + zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2) + "-"
                + dayBox.getSelectedItem();
    }

    // /////////////////////////////////////////////////////////////////
    /*
     * Create display panel to show time.
     */
    // /////////////////////////////////////////////////////////////////
    /**
     * Create the line that we used for the selection tool.
     * 
     * @return The JPanel containing the time/date selection.
     */
    private JPanel createPanel(SystemConfigMessageWrapper messageData) {

        // Initialise constants
        int columnCount = 6;
        // One row each for date, time and UTC offset.
        int rowCount = 3;

        // declare labels
        final String DATE_LABEL = "Date (dd/mm/yy):";
        final String TIME_LABEL = "Time (hh:mm:ss):";
        final String OFFSET_LABEL = "UTC Offset (hh:mm):";
        final String DATE_SEPARATOR_LABEL = "/";
        final String TIME_SEPARATOR_LABEL = ":";

        // Create panel
        JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
        lResult.setLayout(new BorderLayout());

        // Intialise centre panel
        JPanel centerPanel = WidgetFactory.createNormalPanel();

        // Create 6 columns with 3 rows
        JPanel[] columns = WidgetFactory.createColumns(columnCount, rowCount);
        WidgetFactory.setColumns(centerPanel, columns);

        // Add description panel
        columns[0].add(WidgetFactory.createDisplayLabel(DATE_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(TIME_LABEL));
        columns[0].add(WidgetFactory.createDisplayLabel(OFFSET_LABEL));

        // Add entry components
        columns[1].add(dayBox);
        // Each row spreads over columns 1..5. The offset row fills only columns 1..3.
        columns[2].add(WidgetFactory.createDisplayLabel(DATE_SEPARATOR_LABEL));
        columns[3].add(monthBox);
        columns[4].add(WidgetFactory.createDisplayLabel(DATE_SEPARATOR_LABEL));
        columns[5].add(yearBox);
        columns[1].add(hourBox);
        columns[2].add(WidgetFactory.createDisplayLabel(TIME_SEPARATOR_LABEL));
        columns[3].add(minuteBox);
        columns[4].add(WidgetFactory.createDisplayLabel(TIME_SEPARATOR_LABEL));
        columns[5].add(secondBox);
        columns[1].add(locHourBox);
        columns[2].add(WidgetFactory.createDisplayLabel(TIME_SEPARATOR_LABEL));
        columns[3].add(locMinuteBox);

        // add centre panel to content panel
        lResult.add(centerPanel, BorderLayout.CENTER);

        return lResult;
    }

    /**
     * Needs at least 14 columns; index 13 is the last one written.
     */
    private static void addColumnHeaders(JPanel[] columns) {

        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Hour"));
        columns[2].add(WidgetFactory.createColumnHeadLabel(":"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Min"));
        columns[4].add(WidgetFactory.createColumnHeadLabel(""));
        columns[5].add(WidgetFactory.createColumnHeadLabel("Day"));
        columns[6].add(WidgetFactory.createColumnHeadLabel("/"));
        columns[7].add(WidgetFactory.createColumnHeadLabel("Mon"));
        columns[8].add(WidgetFactory.createColumnHeadLabel("/"));
        columns[9].add(WidgetFactory.createColumnHeadLabel("Year"));
        columns[10].add(WidgetFactory.createColumnHeadLabel(""));
        columns[11].add(WidgetFactory.createColumnHeadLabel("Offset"));
        columns[12].add(WidgetFactory.createColumnHeadLabel(""));
        columns[13].add(WidgetFactory.createColumnHeadLabel(""));

    }

    // /////////////////////////////////////////////////////////////
    /*
     * Setup the system time/date component of this panel.
     */
    // /////////////////////////////////////////////////////////////
    /**
     * Setup the current time for the "set time" combo box.
     */
    private void setup(SystemConfigMessageWrapper aMessage) {

        long lTime = myClock.getTime();

        // Hour, minute and second values equal their box indexes because those ranges start at 0.
        // Day is shifted by 1 because DAYS starts at 1. The month is used directly as an index, so
        // it is expected to be 0..11.
        hourBox.setSelectedIndex(TimeUtil.getHour(lTime));
        minuteBox.setSelectedIndex(TimeUtil.getMinutes(lTime));
        secondBox.setSelectedIndex(TimeUtil.getSeconds(lTime));
        dayBox.setSelectedIndex(TimeUtil.getDay(lTime) - 1);
        monthBox.setSelectedIndex(TimeUtil.getMonth(lTime));

        // Select the year, capped at the last year in the box.
        int ix = 0;
        // Years from 2075 on select the last entry, index 75. A year before 2000 would give a
        // negative index.
        if (TimeUtil.getYear(lTime) >= END_YEAR)
            ix = END_YEAR - START_YEAR;
        else
            ix = TimeUtil.getYear(lTime) - START_YEAR;

        yearBox.setSelectedIndex(ix);

        String locTime = aMessage.getTimeOffset();

        int locHourSel = 0;
        int locMinSel = 0;

        // Parse string to get time offset fields - expect format hh-mm
        int separator = locTime.lastIndexOf('-');
        String locHourStr = locTime.substring(0, separator);
        String locMinuteStr = locTime.substring(separator + 1);

        try {
            // Get hour index
            int hourIndex = Integer.parseInt(locHourStr);
            // clamp the hour in range
            if (hourIndex < -12 || hourIndex > 12)
                hourIndex = 12;
            // add 12 because range of hours in box is -12 to +12
            locHourSel = hourIndex + 12;

            // The minute is used directly as an index and must be 0..59. If the hour parsed but
            // the minute fails, the hour selection is kept and the minute stays 0.
            locMinSel = Integer.parseInt(locMinuteStr);
        }

        // if either of the above fail then it's probably got to do with a format
        // error so just leave at default of zero.
        catch (NumberFormatException e) {
        }

        locHourBox.setSelectedIndex(locHourSel);
        locMinuteBox.setSelectedIndex(locMinSel);

        // Taken after all selections so unchanged fields later yield "".
        getInitialTimeString();
        getInitialDateString();
        getInitialLocTimeString();
    }

    /**
     * This is called to set up the node view manager and message wrapper,
     * and builds the panel when a message is given.
     * 
     * @param aNodeView The node view that is managing the panel.
     * @param aMessage The message that is to be displayed by the panel.
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

        super.setupEditPanelCommon(aNodeView, aMessage);

        messageWrapper = (SystemConfigMessageWrapper) aMessage;

        // A null message leaves the panel empty.
        if (messageWrapper != null) {
            createMainPanel();
        }
    }

    /**
     * Create the main panel for this object and add it to the AWT display.
     */
    private void createMainPanel() {

        // The clock must be set before setup, which reads it.
        myClock = nodeView.getManager().getClock();

        // setup the current date & time
        setup(messageWrapper);

        // Create content panel
        JPanel contentPanel = WidgetFactory.createNormalPanel();
        contentPanel.setLayout(new BorderLayout());

        // Add the content panel
        super.add(contentPanel);

        contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);

        addHelpButtonVerifierListener();
    }

    public String getTitle() {
        // Returns its own text rather than TITLE, which heads the panel.
        return "Edit System Date & Time";
    }

    // create a string array of the range given
    private static String[] getStringRange(int start, int finish) {

        // Width is the digit count of finish. For example, getStringRange(1, 32) pads to 2.
        int lMaxSize = String.valueOf(finish).length();

        String[] lResult = new String[finish - start];
        for (int i = start; i < finish; i++) {
            lResult[i - start] = zeroFill(String.valueOf(i), lMaxSize);
        }
        return lResult;
    }

    private static String zeroFill(String toFill, int length) {

        // Pads on the left only and never truncates. ("7", 2) gives "07", and ("-12", 2) stays
        // "-12".
        StringBuffer lResult = new StringBuffer(length);
        lResult.insert(0, toFill);
        while (lResult.length() < length) {
            lResult.insert(0, '0');
        }
        return lResult.toString();
    }
}
