/*
 * Builds an untitled edit form for a node's system name and clock: a grid with a name field and
 * hour, minute, day, month and year drop-downs. initialize stores the message. createMainPanel
 * then reads the node manager's clock, setup fills the controls and records the starting time
 * text, and createPanel lays them out. getModifiedMessage writes the name and time into the base
 * class's wrapper. It sends an empty time when the drop-downs are unchanged from the recorded
 * start.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.tsg3800.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * System information editing panel
 */
public class EditSystemInfoParamPanel extends AbstractEditPanel
    implements IEditPanel
{
    //
    // constants
    //
    private static final String DELIMIT = "|";

    private static final String TITLE = "Edit System Information";

    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 11;

    private static final int START_YEAR = 2000;
    private static final int END_YEAR = 2051;

    /**
     * Values are zero-padded to the width of the exclusive end: hours "00".."23", minutes
     * "00".."59" and days "01".."31".
     */
    private static final String[] HOURS = getStringRange(0, 24);
    private static final String[] MINUTES = getStringRange(0, 60);
    private static final String[] DAYS = getStringRange(1, 32);
    /**
     * Months are shown as names, so the time text uses the selected index plus one.
     */
    private static final String[] MONTHS=
        {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Holds the years "2000".."2050"; a year's index is the year minus START_YEAR.
     */
    private static final String[] YEARS = getStringRange(START_YEAR, END_YEAR);

    //
    // controls
    //
    private JTextField systemName;
    private JComboBox hourBox;
    private JComboBox minuteBox;
    private JComboBox dayBox;
    private JComboBox monthBox;
    private JComboBox yearBox;

    //
    // members
    //
    private Clock myClock = null;
    /**
     * setup sets this baseline time text, and getTimeString compares against it.
     */
    private String initialTime = "";
    /**
     * This field is static, so all instances share it and initialize overwrites it each time.
     * getModifiedMessage uses the base class's wrapper instead.
     */
    private static SystemConfigMessageWrapper messageWrapper;

    /**
     * Constructor.
     */
    public EditSystemInfoParamPanel()
    {
    	systemName = WidgetFactory.createEditField();
        hourBox = WidgetFactory.createComboBox(HOURS);
        minuteBox = WidgetFactory.createComboBox(MINUTES);
        dayBox = WidgetFactory.createComboBox(DAYS);
        monthBox = WidgetFactory.createComboBox(MONTHS);
        yearBox = WidgetFactory.createComboBox(YEARS);
    }

    /**
     * Get the modified message. The system time is set to an empty string if it has not been
     * changed.
     *
     * @return IMessageWrapper
     */
    public IMessageWrapper getModifiedMessage()
    {
        // Call this after initialize. An empty baseline never matches a built time string, so the
        // time would always be sent.
        super.messageWrapper.setString("Name", systemName.getText());
        super.messageWrapper.setString("Time", getTimeString());
        return super.messageWrapper;
    }

    /**
     * Examine the clock fields to build the string. Supress if it is no different from the inital
     * string
     *
     * @return String
     */
    private String getTimeString()
    {
        // Built as YY-MM-DD HH-MM-00. For example, "2031", December (index 11), "28", "23" and
        // "05" give "31-12-28 23-05-00".
        String ts = 
        	  ( (String) yearBox.getSelectedItem()).substring(2)
        	+ "-"
        	+ zeroFill( String.valueOf(monthBox.getSelectedIndex() + 1), 2)
        	+ "-"
        	+ (String) dayBox.getSelectedItem()
        	+ " "
        	+ (String) hourBox.getSelectedItem()
        	+ "-"
        	+ (String) minuteBox.getSelectedItem()
        	+ "-"
        	+ "00";

        // Unchanged selections give an empty time, which marks that the clock was not changed.
        if ( ts.equals(initialTime) )
        {
            return "";
        }

        return ts;
    }

    /**
     * Store the initial clock time in string format.
     */
    private void getInitialTimeString()
    {
        // This is kept identical to the text in getTimeString so that an untouched form compares
        // equal.
        initialTime =
        	  ( (String) yearBox.getSelectedItem()).substring(2)
        	+ "-"
        	+ zeroFill( String.valueOf(monthBox.getSelectedIndex() + 1), 2)
        	+ "-"
        	+ (String) dayBox.getSelectedItem()
        	+ " "
        	+ (String) hourBox.getSelectedItem()
        	+ "-"
        	+ (String) minuteBox.getSelectedItem()
        	+ "-"
        	+ "00";
    }

    /**
     * Create the main panel.
     *
     * @param messageData MessageWrapper
     * @return JPanel
     */
    private JPanel createPanel(SystemConfigMessageWrapper messageData)
    {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        JPanel centerPanel = WidgetFactory.createNormalPanel();
        // Two rows of eleven columns: the headers come first. The second row holds the name, the
        // drop-downs and blank spacers in the odd columns, so both rows line up.
        JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
        WidgetFactory.setColumns(centerPanel, columns);
        addColumnHeaders(columns);

        columns[0].add(systemName);
        columns[1].add(WidgetFactory.createColumnHeadLabel(""));
        columns[2].add(hourBox);
        columns[3].add(WidgetFactory.createColumnHeadLabel(""));
        columns[4].add(minuteBox);
        columns[5].add(WidgetFactory.createColumnHeadLabel(""));
        columns[6].add(dayBox);
        columns[7].add(WidgetFactory.createColumnHeadLabel(""));
        columns[8].add(monthBox);
        columns[9].add(WidgetFactory.createColumnHeadLabel(""));
        columns[10].add(yearBox);
        lResult.add(centerPanel, BorderLayout.CENTER);

        return lResult;        
    }

    /**
     * Add the column headers.
     *
     * @param columns JPanel[]
     */
    private static void addColumnHeaders(JPanel[] columns)
    {
        columns[0].add(WidgetFactory.createColumnHeadLabel("Name"));
        columns[1].add(WidgetFactory.createColumnHeadLabel(""));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Hour"));
        columns[3].add(WidgetFactory.createColumnHeadLabel(":"));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Min"));
        columns[5].add(WidgetFactory.createColumnHeadLabel(""));
        columns[6].add(WidgetFactory.createColumnHeadLabel("Day"));
        columns[7].add(WidgetFactory.createColumnHeadLabel("/"));
        columns[8].add(WidgetFactory.createColumnHeadLabel("Mon"));
        columns[9].add(WidgetFactory.createColumnHeadLabel("/"));
        columns[10].add(WidgetFactory.createColumnHeadLabel("Year"));
    }

    /**
     * Setup the panel.
     *
     * @param aMessage MessageWrapper
     */
    private void setup(SystemConfigMessageWrapper aMessage)
    {
        systemName.setText(aMessage.getName());
        // The indexes come from the node clock. The day is reduced by 1 because DAYS starts at 1.
        // The month is used as is, since it is taken as 0-based, and the year is reduced by 2000.
        // A year before 2000 or after 2050 produces an out-of-range index, which setSelectedIndex
        // rejects.
        long lTime = myClock.getTime();
        hourBox.setSelectedIndex(TimeUtil.getHour(lTime));
        minuteBox.setSelectedIndex(TimeUtil.getMinutes(lTime));
        dayBox.setSelectedIndex(TimeUtil.getDay(lTime) - 1); // 0 Based
        monthBox.setSelectedIndex(TimeUtil.getMonth(lTime)); // 0 Based
        yearBox.setSelectedIndex(TimeUtil.getYear(lTime) - START_YEAR); // 0 based
        // This is recorded last, after all the drop-downs hold the clock values.
        getInitialTimeString();
    }

    /*
     * (non-Javadoc)
     * @see IEditPanel#initialize(
     *      com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // A null message leaves the panel empty, and a different wrapper type throws
        // ClassCastException.
        messageWrapper = (SystemConfigMessageWrapper) aMessage;
        if ( messageWrapper == null ) { return; }
        createMainPanel();
    }

    /**
     * Create the main panel.
     */
    private void createMainPanel()
    {
        // The clock is fetched first because setup reads it.
        myClock = nodeView.getManager().getClock();

        setup(messageWrapper);
        JPanel contentPanel = WidgetFactory.createNormalPanel();
        contentPanel.setLayout(new BorderLayout());
        super.add(contentPanel);
        // setup has already filled the controls before they are laid out here.
        contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);
        addHelpButtonVerifierListener();
        return;
    }

    /**
     * Create a string array from start until finish-1.
     *
     * @param start int start number
     * @param finish int finish number
     * @return String[]
     */
    private static String[] getStringRange(int start, int finish)
    {
        // The pad width is the digit count of finish, so (2000, 2051) pads to 4. A finish below
        // start throws NegativeArraySizeException.
        int lMaxSize = String.valueOf(finish).length();

        String[] lResult = new String[finish - start];
        for (int i = start; i < finish; i++)
        {
            lResult[i - start] = zeroFill(String.valueOf(i), lMaxSize);
        }

        return lResult;
    }

    /**
     * Add 0's in front of the number till length is reached
     *
     * @param toFill String the string you want to zero fill
     * @param length int the final length of the string
     * @return String the string with 0's in front
     */
    private static String zeroFill(String toFill, int length)
    {
        // Zeros are prepended until the length is reached, and a longer input is returned as is.
        // For example, zeroFill("3", 2) gives "03".
        StringBuffer lResult = new StringBuffer(length);
        lResult.insert(0, toFill);
        while ( lResult.length() < length )
        {
            lResult.insert(0, '0');
        }

        return lResult.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        return TITLE;
    }

}
