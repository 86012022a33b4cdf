package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ts3x50.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Popup for editing the system date, time, local offset and UTC/LOCAL mode. It is its own
 * ActionListener, so the two radio buttons report to actionPerformed.
 */
public class EditSystemDateTimePanel extends AbstractEditPanel implements IEditPanel, ITS3X50, ActionListener{

	/** A constant defining the delimiter string. */
	private static final String DELIMIT = "|";
	/** A string defining the title of this panel. */
	private static final String TITLE = "Edit System Date And Time";
	/** A integer defining the number of rows on the popup. */
	private static final int ROW_COUNT = 2;
	/** A integer defining the number of columns on the popup. */
	private static final int COLUMN_COUNT = 14;
	/** An integer that represents the start Year. */
	private static final int START_YEAR = 1970;
	/** An integer that represents the end Year. */
	private static final int END_YEAR = 2075;
	/** A String array representing the hours of the day, 24-hour format. */
	private static final String[] HOURS = getStringRange(0,24);
	/** A String array representing the hours of theday, LOCAL offset */
	private static final String[] LOCHOURS = getStringRange(-12,13);
	/** A String array representing the minutes of an hour. */
	private static final String[] MINUTES = getStringRange(0,60);
	/** A String array representing the seconds of a minute. */
	private static final String[] SECONDS = getStringRange(0,60);
	/** A String array representing the days of the month. */
	private static final String[] DAYS = getStringRange(1,32);
	/** A String array representing the months of the year. */
	private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	/** A String array representing the selectable years. */
	private static final String[] YEARS = getStringRange(START_YEAR,END_YEAR + 1);
	/**
	 * Options for modeBox. The mode actually sent is taken from the radio-button flags, not from
	 * this box.
	 */
	private static final String[] MODES = {"UTC", "LOCAL"};
	/** A combo box for viewing hours of the day. */
	private JComboBox hourBox = WidgetFactory.createComboBox(HOURS);
	/** A combo box for viewing minutes of the day. */
	private JComboBox minuteBox = WidgetFactory.createComboBox(MINUTES);
	/** A combo box for viewing seconds of the day. */
	private JComboBox secondBox = WidgetFactory.createComboBox(SECONDS);
	/** A combo box for viewing local hour offset value. */
	private JComboBox locHourBox = WidgetFactory.createComboBox(LOCHOURS);
	/** A combo box for viewing local minute offset value. */
	private JComboBox locMinuteBox = WidgetFactory.createComboBox(MINUTES);
	/** A combo box for viewing days of the month. */
	private JComboBox dayBox = WidgetFactory.createComboBox(DAYS);
	/** A combo box for viewing months of the year. */
	private JComboBox monthBox = WidgetFactory.createComboBox(MONTHS);
	/** A combo box for viewing years. */
	private JComboBox yearBox = WidgetFactory.createComboBox(YEARS);
	/** A button to select UTC time */
	private JRadioButton utcButton = new JRadioButton("UTC");

	/** A button to select LOCAL time */
	private JRadioButton localButton = new JRadioButton("LOCAL");
	
	private JComboBox modeBox = new JComboBox(MODES);
	
	/** The clock used to read the current time */
	private Clock myClock = null;
        
	/** A string that contains the initial time value */
	private String initialTime = "";
	/** A string that contains the initial local time value */
	private String initialLocTime = "";
	/** A string that contains the initial date value */
	private String initialDate = "";
        
	/**
	 * These mirror the radio buttons. localFlag starts true because createPanel selects LOCAL, and
	 * setSelected does not fire an ActionEvent.
	 */
	boolean utcFlag = false;
	boolean localFlag = true;
	
	/** The data this popup is modifying. */
	private static SystemConfigMessageWrapper messageWrapper;

	/**Gets the data this popup is modifying. 
	 * @return Returns the data this popup is modifying.*/
	public IMessageWrapper getModifiedMessage() {
		// Each getter returns "" when its field still equals its captured initial value. When both
		// date and time are unchanged, SysDateTime becomes ",".
		super.messageWrapper.setString("SysTime", getTimeString());
		super.messageWrapper.setString("SysDate", getDateString());
		super.messageWrapper.setString("SysDateTime", getDateString() + "," + getTimeString());
		super.messageWrapper.setString("SysLocTime", getLocTimeString());
		// UTC is checked first. Every button event sets exactly one flag true.
		if(utcFlag)
			super.messageWrapper.setString("SysMode", "UTC");
		else if(localFlag)
			super.messageWrapper.setString("SysMode", "LOCAL");
		else
			super.messageWrapper.setString("SysMode", "");
		
		return super.messageWrapper;

	}

	/** Returns the selected time as a string in a defined format. 
	 * @return A string time in a defined format.*/
	private String getTimeString() {
		// Format is "hh-mm-ss" with zero-padded parts, e.g. 7:05:09 gives "07-05-09".
		String ts = (String)hourBox.getSelectedItem()
						+ "-" + (String)minuteBox.getSelectedItem()
						+ "-" + (String)secondBox.getSelectedItem();
		if (ts.equals(initialTime))
			return "";
		return ts;
	}

	/** Returns the selected LOCAL time offset as a string in a defined format. 
	 * @return A string time in a defined format.*/
	private String getLocTimeString() {
		
		String ts = (String)locHourBox.getSelectedItem() + "-" + (String)locMinuteBox.getSelectedItem();
		if (ts.equals(this.initialLocTime))
			return "";
		return ts;
	}

	/** Returns the selected date a string in a defined format. 
	 * @return A string date in a defined format.*/
	private String getDateString() {
		// The month is built from the box index, not its label, so "Mar" (index 2) becomes "03".
		// The result has the form "yyyy-mm-dd".
		String ts = (String)yearBox.getSelectedItem() + "-" 
					+ zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2) + "-"
					+ (String)dayBox.getSelectedItem();
		if (ts.equals(initialDate))
			return "";
		return ts;
	}

	/** Sets the initial time. */
	private void getInitialTimeString() {
		initialTime = (String)hourBox.getSelectedItem()
						+ "-" + (String)minuteBox.getSelectedItem()
						+ "-" + (String)secondBox.getSelectedItem();
	}
	
	/** Sets the initial local offset time. */
	private void getInitialLocTimeString() {
		initialLocTime = (String)locHourBox.getSelectedItem() + "-" + (String)locMinuteBox.getSelectedItem();
	}
        
	/** Sets the initial date. */
	private void getInitialDateString() {
		initialDate = (String)yearBox.getSelectedItem()
						+ "-" + zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2)
						+ "-" + (String)dayBox.getSelectedItem();
	}

	/** Creates a panel for this popup. 
	 * @param messageData The data for this popup
	 * @return A panel for this popup.*/
	private JPanel createPanel(SystemConfigMessageWrapper messageData) {

		// 14 / 2 gives 7 columns and 2 + 1 gives 3 rows. Only columns 0-5 and two rows are filled
		// below.
		int columnCount = COLUMN_COUNT / 2;
		int rowCount = ROW_COUNT + 1;
		ButtonGroup group = new ButtonGroup();
		final String DATE_LABEL = "Date (dd/mm/yy):";
		final String TIME_LABEL = "Time (hh:mm:ss):";
		final String DATE_SEPARATOR_LABEL = "/";
		final String TIME_SEPARATOR_LABEL = ":";
		final String MODE_LABEL = "Modes:";

		JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
		lResult.setLayout(new BorderLayout());
		JPanel centerPanel = WidgetFactory.createNormalPanel();
		JPanel offsetPanel = WidgetFactory.createNormalPanel();
		offsetPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JPanel[] columns = WidgetFactory.createColumns(columnCount, rowCount);
		WidgetFactory.setColumns(centerPanel, columns);

		// Each column gets its date cell before its time cell, which puts the date row above the
		// time row. Reordering these adds swaps the rows.
		columns[0].add(WidgetFactory.createDisplayLabel(DATE_LABEL));
		columns[0].add(WidgetFactory.createDisplayLabel(TIME_LABEL));

		columns[1].add(this.dayBox);
		columns[2].add(WidgetFactory.createDisplayLabel(DATE_SEPARATOR_LABEL));
		columns[3].add(this.monthBox);
		columns[4].add(WidgetFactory.createDisplayLabel(DATE_SEPARATOR_LABEL));
		columns[5].add(this.yearBox);

		columns[1].add(this.hourBox);
		columns[2].add(WidgetFactory.createDisplayLabel(TIME_SEPARATOR_LABEL));
		columns[3].add(this.minuteBox);
		columns[4].add(WidgetFactory.createDisplayLabel(TIME_SEPARATOR_LABEL));
		columns[5].add(this.secondBox);

		// The listeners keep utcFlag and localFlag in step with the selection. The ButtonGroup
		// makes the two buttons mutually exclusive.
		utcButton.addActionListener(this);
		localButton.addActionListener(this);
		utcButton.setBackground(Color.white);
		localButton.setBackground(Color.white);
		localButton.setSelected(true);
		group.add(utcButton);
		group.add(localButton);
		
		offsetPanel.add(utcButton);
		offsetPanel.add(localButton);
	
		lResult.add(centerPanel,BorderLayout.CENTER);
		lResult.add(offsetPanel,BorderLayout.SOUTH);

		return lResult;
	}

	public void actionPerformed(ActionEvent ev) {
		// Sources are matched by identity; events from any other source change nothing.
		if(ev.getSource() == utcButton) {
			this.utcFlag = true;
			this.localFlag = false;
		}
		else if(ev.getSource() == this.localButton){
			this.localFlag = true;
			this.utcFlag = false;
		}
		
	}

	/** Adds labels for each grid line. 
	 * @param columns The columns to add the labels to.*/
	private static void addColumnHeaders(JPanel[] columns) {
		// Fills columns 0-10, so the array must hold at least 11 columns.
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
	}

	/** Sets the date and time boxes from the current clock time. 
	 * @param aMessage The data to display.*/
	private void setup(SystemConfigMessageWrapper aMessage) 
	{

		// All boxes are set from one clock reading so the fields agree with each other.
		long lTime = myClock.getTime();
		// Indices equal values because HOURS, MINUTES and SECONDS start at 0.
		this.hourBox.setSelectedIndex(TimeUtil.getHour(lTime));
		this.minuteBox.setSelectedIndex(TimeUtil.getMinutes(lTime));
		this.secondBox.setSelectedIndex(TimeUtil.getSeconds(lTime));

		// DAYS starts at "01", so day 1 is index 0.
		this.dayBox.setSelectedIndex(TimeUtil.getDay(lTime) - 1);
		// Index 0 is "Jan", so the month value is used as a zero-based month.
		this.monthBox.setSelectedIndex(TimeUtil.getMonth(lTime));
		int ix = 0;
		// YEARS holds 106 entries, 1970-2075, and index 105 is "2075". Later years are clamped
		// there. For example, 2000 gives index 30.
		if (TimeUtil.getYear(lTime) >= END_YEAR)
			ix = 105;
		else
			ix = TimeUtil.getYear(lTime) - START_YEAR;
		this.yearBox.setSelectedIndex(ix);
		
		aMessage.getTimeOffset();
		getInitialTimeString();
		getInitialLocTimeString();
		getInitialDateString();
	}
	
	/** Initializes this popup. 
	 * @param aNodeView The node view that called this edit panel.
	 * @param aMessage The data to be displayed
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView,aMessage);
		// This field is static, so it is shared by every instance of this panel.
		messageWrapper = (SystemConfigMessageWrapper)aMessage;
		// With a null message no panel is built and myClock stays null.
		if (messageWrapper != null)
			createMainPanel();
	}

	/** Arranges the parts of this popup. */
	private void createMainPanel()
	{
		// The clock must be set before setup, which reads it.
		this.myClock = nodeView.getManager().getClock();
		this.setup(messageWrapper);

		JPanel contentPanel = WidgetFactory.createNormalPanel();
		contentPanel.setLayout(new BorderLayout());
		super.add(contentPanel);
		contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);

		addHelpButtonVerifierListener();

	}

	/** Returns an array of zero-filled number strings from start up to, but not including, finish. 
	 * @param start The first number of the range.
	 * @param finish The end number of the range, exclusive.
	 * @return An array of strings containing the range of numbers.*/
	private static String[] getStringRange(int start, int finish) {
		// Every value is padded to the digit count of finish. (1,32) gives "01".."31". (-12,13)
		// gives "-12".."-1", "00".."12", because negatives already meet width 2.
		int lMaxSize = String.valueOf(finish).length();
		String[] lResult = new String[finish - start];
		for (int i = start; i < finish; i++)
			lResult[i - start] = zeroFill(String.valueOf(i), lMaxSize);
		return lResult;
	}

	/** Adds 0s to the front of a string to fill it up to size. 
	 * @param toFill The string to fill 0s to.
	 * @param size The size of the filling.
	 * @return The string left-padded with 0s to size.*/
	private static String zeroFill(String toFill, int size) {
		// Strings already at or over size are returned unchanged, never truncated.
		StringBuffer lResult = new StringBuffer(size);
		lResult.insert(0,  toFill);
		while (lResult.length() < size)
			lResult.insert(0, '0');
		return lResult.toString();
		
	}

	/** Gets the title of this Popup. 
	 * @return The title of this Popup.*/
	public String getTitle() {
		return TITLE;
	}
}
