/*
 * Edits the node's system date, time and UTC/LOCAL mode through Swing combo boxes and radio
 * buttons. initialize casts the message and, when it is not null, createMainPanel does three
 * things in order. It reads the node manager's clock, preselects the hour, minute, second, day,
 * month and year boxes and records baseline strings, then builds the layout. getModifiedMessage
 * later reads the boxes back and writes SysTime, SysDate, SysDateTime, SysLocTime and SysMode to
 * the inherited wrapper, sending an empty string for any part still equal to its baseline. The
 * radio buttons drive the utcFlag/localFlag pair through actionPerformed.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.timesource.ui.wrappers.SystemConfigMessageWrapper;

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
 * A view to the SystemConfigMessageWrapper.
 *
 */
public class EditSystemDateTimePanel extends AbstractEditPanel 
		implements IEditPanel, ITIMESOURCE, ActionListener { 

	private static final String DELIMIT = "|";
	private static final String TITLE = "Edit System Date And Time";
	private static final int ROW_COUNT = 2;
	private static final int COLUMN_COUNT = 14;
	private static final int START_YEAR = 1970;
	private static final int END_YEAR = 2075;

	/**
	 * Each range is end-exclusive and zero-padded by getStringRange: HOURS runs "00" to "23", and
	 * MINUTES and SECONDS run "00" to "59".
	 */
	private static final String[]       HOURS = getStringRange(0, 24);
	/**
	 * Padding width comes from "13", so non-negative single digits get two characters: 5 becomes
	 * "05" and 0 becomes "00", while -5 stays "-5" and -12 stays "-12".
	 */
	private static final String[]     LOCHOURS = getStringRange(-12, 13);
	private static final String[]     MINUTES = getStringRange(0, 60);
	private static final String[]     SECONDS = getStringRange(0, 60);
	/**
	 * DAYS runs "01" to "31"; setup subtracts one from the clock's day to get the index.
	 */
	private static final String[]        DAYS = getStringRange(1, 32);
	private static final String[]      MONTHS = {
		"Jan", "Feb", "Mar", "Apr", "May", "Jun", 
		"Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
	};
	/**
	 * END_YEAR + 1 makes the list inclusive: 106 entries, "1970" at index 0 through "2075" at
	 * index 105.
	 */
	private static final String[]       YEARS = getStringRange(START_YEAR, END_YEAR + 1); 
	private static final String[]  MODES = {"UTC", "LOCAL"};

	private JComboBox       hourBox = WidgetFactory.createComboBox(HOURS);
	private JComboBox     minuteBox = WidgetFactory.createComboBox(MINUTES);
	private JComboBox     secondBox = WidgetFactory.createComboBox(SECONDS);
	private JComboBox  locHourBox = WidgetFactory.createComboBox(LOCHOURS);
	private JComboBox locMinuteBox = WidgetFactory.createComboBox(MINUTES);
	private JComboBox        dayBox = WidgetFactory.createComboBox(DAYS);
	private JComboBox      monthBox = WidgetFactory.createComboBox(MONTHS);
	private JComboBox       yearBox = WidgetFactory.createComboBox(YEARS);
	private JRadioButton utcButton	= new JRadioButton("UTC");
	private JRadioButton localButton = new JRadioButton("LOCAL");
	private JComboBox modeBox = new JComboBox(MODES);

	private Clock myClock=null;
	/**
	 * Baselines captured by setup right after the boxes are preselected from the clock; the
	 * matching get*String methods return "" when the current selection still equals its baseline.
	 */
	private String initialTime="";
	private String initialLocTime="";
	private String initialDate="";
	
	/**
	 * These flags mirror the radio buttons; localFlag starts true to match localButton being
	 * preselected in createPanel.
	 */
	boolean utcFlag = false;
	boolean localFlag = true;
	
	/**
	 * Set by initialize and passed to setup and createPanel; getModifiedMessage writes to the
	 * inherited messageWrapper instead.
	 */
	private static SystemConfigMessageWrapper messageWrapper;

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#getModifiedMessage()
	 */
	public IMessageWrapper getModifiedMessage() {

		// Each string is "" when that part was left unchanged, so an untouched panel sends empty
		// SysTime and SysDate and a SysDateTime of just ",".
		super.messageWrapper.setString("SysTime",getTimeString());
		super.messageWrapper.setString("SysDate",getDateString());
		super.messageWrapper.setString("SysDateTime",
				getDateString() + "," + getTimeString());
		super.messageWrapper.setString("SysLocTime",getLocTimeString());
		// utcFlag is checked first, so it decides the mode whenever it is set.
		if(utcFlag)
			super.messageWrapper.setString("SysMode","UTC");
		else if (localFlag)
			super.messageWrapper.setString("SysMode","LOCAL");
		else
			super.messageWrapper.setString("SysMode","");
		return super.messageWrapper;
	}

	private String getTimeString() {
		
		String ts = (String) hourBox.getSelectedItem() +
						"-" +
						(String) minuteBox.getSelectedItem() +
						"-" +
						(String) secondBox.getSelectedItem();
		// An unchanged time is sent as an empty string rather than the hour-minute-second text.
		if(ts.equals(initialTime))
			return "";
		else
		    return ts;
		
	}
	
	private String getLocTimeString() {
		
		
		String ts = (String) locHourBox.getSelectedItem() +
						"-" +
						(String) locMinuteBox.getSelectedItem();
		
		if(ts.equals(initialLocTime))
			return "";
		else
		    return ts;
		
	}


	private String getDateString() {
		
		
		// Year-month-day, with the month taken from its list position rather than its label: Mar
		// is index 2, so it becomes "03".
		String ts =  (String) yearBox.getSelectedItem() +
						"-" +
						zeroFill(String.valueOf(monthBox.getSelectedIndex()+1),2) +
						"-" +
						(String) dayBox.getSelectedItem();
		
		if(ts.equals(initialDate))
			return "";
		else
		    return ts;

	}

	/**
	 * Must run after the boxes are preselected, or the baseline would not match the clock's time.
	 */
	private void getInitialTimeString() {
		
		initialTime =  (String) hourBox.getSelectedItem() +
			"-" +
			(String) minuteBox.getSelectedItem() +
			"-" +
			(String) secondBox.getSelectedItem();
		
	}
	
	private void getInitialLocTimeString() {
		
		
		initialLocTime =  (String) locHourBox.getSelectedItem() +
			"-" +
			(String) locMinuteBox.getSelectedItem();
		
	}

	/**
	 * Uses the same format as getDateString so the two strings compare equal when nothing was
	 * changed.
	 */
	private void getInitialDateString() {
		
		
		initialDate =  (String) yearBox.getSelectedItem() +
			"-" +
			zeroFill(String.valueOf(monthBox.getSelectedIndex()+1),2) +
			"-" +
			(String) dayBox.getSelectedItem();

	}

	/**
	 * Puts the date on the first row and the time on the second across columns 1 to 5, with labels
	 * in column 0 and separator labels between the boxes. The UTC/LOCAL buttons go in a
	 * left-aligned strip below.
	 */
	private JPanel createPanel(SystemConfigMessageWrapper messageData)
	{		
		int columnCount=7,rowCount=3;
		
		ButtonGroup group = new ButtonGroup();
		
		JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
		lResult.setLayout(new BorderLayout());
		
		JPanel centerPanel = WidgetFactory.createNormalPanel();
		JPanel offsetPanel = WidgetFactory.createNormalPanel();		
		offsetPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		JPanel[] columns = WidgetFactory.createColumns(columnCount,rowCount);
		
		WidgetFactory.setColumns(centerPanel, columns);
		
		
		final String DATE_LABEL = "Date (dd/mm/yy):";
		final String TIME_LABEL = "Time (hh:mm:ss):";
		final String DATE_SEPARATOR_LABEL ="/";
		final String TIME_SEPARATOR_LABEL=":";
		final String MODE_LABEL="Modes:";
		
		
		columns[0].add(WidgetFactory.createDisplayLabel(DATE_LABEL));
		columns[0].add(WidgetFactory.createDisplayLabel(TIME_LABEL));
		
		columns[1].add(dayBox);
		columns[2].add(WidgetFactory.createDisplayLabel(DATE_SEPARATOR_LABEL));
		columns[3].add(monthBox);
		columns[4].add(WidgetFactory.createDisplayLabel(DATE_SEPARATOR_LABEL));
		columns[5].add(yearBox);
		
		columns[1].add(hourBox);
		columns[2].add(WidgetFactory.createDisplayLabel(TIME_SEPARATOR_LABEL));
		columns[3].add(minuteBox);
		columns[4].add(WidgetFactory.createDisplayLabel(TIME_SEPARATOR_LABEL));
		columns[5].add(secondBox);
		utcButton.addActionListener(this);
		localButton.addActionListener(this);
		utcButton.setBackground(Color.white);
		localButton.setBackground(Color.white);
		// LOCAL is preselected to agree with localFlag's initial true; the ButtonGroup keeps the
		// two buttons mutually exclusive.
		localButton.setSelected(true);
		group.add(utcButton);
		group.add(localButton);
		
		offsetPanel.add(utcButton);
		offsetPanel.add(localButton);
		
		lResult.add(centerPanel,BorderLayout.CENTER);
		
		lResult.add(offsetPanel,BorderLayout.SOUTH);
		
		return lResult;
	
	}

	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	
	public void actionPerformed(ActionEvent ev) {
		
		// Only the two radio buttons register this listener; each click sets its own flag and
		// clears the other, and getModifiedMessage reads the result.
		if(ev.getSource()==utcButton)	
		{
			System.out.println("utc button clicked.......");
			this.utcFlag = true;
			this.localFlag = false;
		}
		else if(ev.getSource() == localButton)
		{
			System.out.println("local button clicked.......");
			this.localFlag = true;
			this.utcFlag = false;
		}
		
	}

	private static void addColumnHeaders(JPanel[] columns) {
		columns[ 0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[ 1].add(WidgetFactory.createColumnHeadLabel("Hour"));
		columns[ 2].add(WidgetFactory.createColumnHeadLabel(":"));
		columns[ 3].add(WidgetFactory.createColumnHeadLabel("Min"));
		columns[ 4].add(WidgetFactory.createColumnHeadLabel(""));
		columns[ 5].add(WidgetFactory.createColumnHeadLabel("Day"));
		columns[ 6].add(WidgetFactory.createColumnHeadLabel("/"));
		columns[ 7].add(WidgetFactory.createColumnHeadLabel("Mon"));
		columns[ 8].add(WidgetFactory.createColumnHeadLabel("/"));
		columns[ 9].add(WidgetFactory.createColumnHeadLabel("Year"));
		columns[10].add(WidgetFactory.createColumnHeadLabel(""));
	}

	private void setup(SystemConfigMessageWrapper aMessage) {
		// Reads the clock once so all six boxes reflect the same instant; myClock must be assigned
		// before this runs.
		long lTime = myClock.getTime();		
		hourBox.setSelectedIndex(TimeUtil.getHour(lTime));
		minuteBox.setSelectedIndex(TimeUtil.getMinutes(lTime));
		secondBox.setSelectedIndex(TimeUtil.getSeconds(lTime));
		
		dayBox.setSelectedIndex(TimeUtil.getDay(lTime) - 1);
		// The month value is used directly as the index, so 0 selects Jan.
		monthBox.setSelectedIndex(TimeUtil.getMonth(lTime));
		// years past the end of the list select the last entry
		int ix = 0;
		// A clock year of 2075 or later selects index 105, "2075"; otherwise the index is the year
		// minus 1970.
		if(TimeUtil.getYear(lTime) >= END_YEAR)
			ix = 105;
		else	
			ix = TimeUtil.getYear(lTime) - START_YEAR;
		
		yearBox.setSelectedIndex(ix);
		
		// Baselines are captured here, after the selections above, so later comparisons pick up
		// only user edits.
		getInitialTimeString();
		getInitialDateString();
		
		aMessage.getTimeOffset();
				
	}



	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		
		messageWrapper = (SystemConfigMessageWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}



	private void createMainPanel() {
		// Fetched before setup, which reads the time from it.
		myClock = nodeView.getManager().getClock();
		
		setup(messageWrapper);
		
		JPanel contentPanel = WidgetFactory.createNormalPanel();
		contentPanel.setLayout(new BorderLayout());

		super.add(contentPanel);
		contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);
		/**
		 * automatic verifier for help. Added after the center
		 * panel has been built.
		 */
		addHelpButtonVerifierListener();
	}

	/**
	 * Initializes the spin like strings that are needed to fill out the date panel.
	 * Leading zeros are automatically added appropriately.
	 */
	private static String[] getStringRange(int start, int finish) {
		// Width is the digit count of finish, e.g. 24 gives 2 and 2076 gives 4; the end bound is
		// exclusive, so the array holds finish - start entries.
		int lMaxSize = String.valueOf(finish).length();		
		String[] lResult = new String[finish - start];
		for (int i = start; i < finish; i++) {
			lResult[i-start] = zeroFill(String.valueOf(i),lMaxSize);
		}
		
		return lResult;
	}



	/**
	 * Right-justifies the string 'toFill' to width 'length', inserting any
	 * amount of '0's necessary to make this happen on the left.
	 */
	private static String zeroFill(String toFill, int length) {
		StringBuffer lResult = new StringBuffer(length);
		
		lResult.insert(0,toFill);
		
		// Pads on the left only; a string already as long as length or longer, such as "-12" for
		// width 2, is returned unchanged.
		while (lResult.length() < length) {
			lResult.insert(0,'0');
		}
		
		return lResult.toString();
	}
	
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

}
