/*
 * Builds the edit form for a node's system name and clock: a titled grid with a name field and
 * hour, minute, day, month and year drop-downs. initialize stores the message. createMainPanel
 * then reads the node manager's clock, setup fills the controls and records the starting time
 * text, and createPanel lays the controls out. getModifiedMessage later writes the name and time
 * into the base class's wrapper. It sends an empty time when the drop-downs still match the
 * recorded start. The name field also gets a verifier that runs when it loses focus.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.tsg3800.ui.verifiers.EditSystemInfoParamVerifier;
import com.telvenix.dci.tsg3800.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * System Set editing panel
 */
public class EditSystemConfigPanel extends AbstractEditPanel
    implements IEditPanel
{
    //
    // constants
    //
    private static final String DELIMIT = "|";

    private static final String TITLE = "System Information";

    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 11;

    private static final int START_YEAR = 2000;
    private static final int END_YEAR = 2051;

    /**
     * These are zero-padded lists, because getStringRange pads each value to the width of the
     * exclusive end. So HOURS is "00".."23", MINUTES is "00".."59" and DAYS is "01".."31".
     */
    private static final String[] HOURS = getStringRange(0, 24);
    private static final String[] MINUTES = getStringRange(0, 60);
    private static final String[] DAYS = getStringRange(1, 32);
    /**
     * Month names are shown rather than numbers, so getTimeString uses the selected index plus one
     * instead of the item text.
     */
    private static final String[] MONTHS=
        {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Holds the four-digit years "2000" to "2050", 51 entries, because END_YEAR is exclusive. A
     * year's list index is the year minus START_YEAR, which setup relies on.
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
     * setup captures this time text right after it sets the drop-downs from the clock.
     * getTimeString compares against it to detect an unchanged time.
     */
    private String initialTime = "";
    /**
     * This field is static, so every instance shares it and it holds the wrapper of the most
     * recently initialized panel. getModifiedMessage writes to the base class's messageWrapper
     * instead.
     */
    private static SystemConfigMessageWrapper messageWrapper;

    /**
     * Constructor.
     */
    public EditSystemConfigPanel()
    {
    	// The controls are built once here, before any message is known; setup fills them later.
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
        // Overwrites the Name and Time entries of the base class's wrapper. Call this only after
        // initialize, so that the baseline time has been recorded.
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
        // The format is YY-MM-DD HH-MM-00, with seconds always zero, and substring(2) drops the
        // century. For example, year "2024", March (index 2), day "05", hour "09" and minute "30"
        // give "24-03-05 09-30-00".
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

        // If every time field is still as setup left it, an empty string signals that the time did
        // not change.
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
        // This must build the text exactly as getTimeString does, or the unchanged-time check
        // never matches.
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
        // A titled outer area with the grid centred. Column 0 holds the name, the even columns 2
        // to 10 hold the time drop-downs and the odd columns hold separators.
        JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
        lResult.setLayout(new BorderLayout());
        JPanel centerPanel = WidgetFactory.createNormalPanel();
        // Eleven columns of two rows each: addColumnHeaders fills the first row and the adds below
        // fill the second.
        JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
        WidgetFactory.setColumns(centerPanel, columns);
        addColumnHeaders(columns);

        columns[0].add(systemName);
        // Blank labels in the separator columns keep the second row aligned with the headers.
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

        // verify the system name on focus loss
        EditSystemInfoParamVerifier command = new EditSystemInfoParamVerifier(nodeView,
            messageWrapper, systemName, "Name");
        // When the name field loses focus, the verifier runs EditSystemInfoParamVerifier against
        // the Name entry of the static wrapper.
        systemName.setInputVerifier(new Verifier(nodeView, command));

        // add a focus listener to each component in the panel
        for ( int j = 0; j <= COLUMN_COUNT - 1; j++ )
        {
            // Every component in each column, header labels included, gets its own TrackFocusTrail
            // listener. This loop runs after all components are added; anything added later gets
            // no listener.
            Component[] compArray = columns[j].getComponents();
            for ( int i = 0; i < columns[j].getComponentCount(); i++ )
            {
                compArray[i].addFocusListener(new TrackFocusTrail());
            }
        }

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
        // The ":" and "/" headers visually join hour:min and day/mon/year; the header of column 5
        // is blank.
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
        Dimension dim = new Dimension();
        int fSize = systemName.getFont().getSize();
        // The width is estimated from the name length as (len*0.6+2) times the font size, at least
        // 60, with the height fixed at 21. For example, a 10-character name at font size 12 gives
        // 8*12 = 96. A 3-character name gives 45.6, so 60 is used. The name must not be null.
        int len = aMessage.getName().length();
        double scalar = ( ( len * 0.6) + 2);
        if ( (scalar * fSize) < 60)
        {
            dim.setSize(60, 21);
        }
        else
        {
            dim.setSize(scalar * fSize, 21.0);
        }

        systemName.setMinimumSize(dim);
        systemName.setPreferredSize(dim);
        systemName.setText(aMessage.getName());

        // The drop-down indexes come from the node clock. Hour and minute map directly. The day is
        // shifted down by one because DAYS starts at 1. The month is used as is, so it is taken as
        // already 0-based. A year outside 2000 to 2050 gives an out-of-range index, which
        // JComboBox.setSelectedIndex rejects with IllegalArgumentException.
        long lTime = myClock.getTime();
        hourBox.setSelectedIndex(TimeUtil.getHour(lTime));
        minuteBox.setSelectedIndex(TimeUtil.getMinutes(lTime));
        dayBox.setSelectedIndex(TimeUtil.getDay(lTime) - 1); // 0 Based
        monthBox.setSelectedIndex(TimeUtil.getMonth(lTime)); // 0 Based
        yearBox.setSelectedIndex(TimeUtil.getYear(lTime) - START_YEAR); // 0 based
        // The baseline is recorded only after every drop-down is set.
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
        // A null message leaves the panel without content, and a wrapper of another type fails
        // this cast with ClassCastException.
        messageWrapper = (SystemConfigMessageWrapper) aMessage;
        if ( messageWrapper == null ) { return; }
        createMainPanel();
    }

    /**
     * Create the main panel.
     */
    private void createMainPanel()
    {
        // The clock must be fetched before setup, which reads it.
        myClock = nodeView.getManager().getClock();

        setup(messageWrapper);
        JPanel contentPanel = WidgetFactory.createNormalPanel();
        contentPanel.setLayout(new BorderLayout());
        super.add(contentPanel);
        // setup has already run, so the controls hold the message and clock values when
        // createPanel lays them out.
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
        // The pad width is the digit count of finish: getStringRange(0, 24) pads to 2 and yields
        // "00".."23". The array holds finish - start entries, so a finish below start throws
        // NegativeArraySizeException.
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
        // Zeros are prepended until the length is reached, and a longer input is returned
        // unchanged. For example, zeroFill("7", 2) gives "07".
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
        // This fixed title differs from TITLE, which only labels the work area.
        return "Edit System Settings - System Information";
    }

}
