/*
 * Builds a table for editing GPS alarm attributes and writes the edits back into the message.
 * initialize casts the message to the GPS alarm wrapper and builds the table. Each message row
 * adds one widget to each of eight columns: combo boxes when the row's alarm text contains
 * NOTTRACK, and read-only labels otherwise. Editable rows are numbered in order through
 * editableRows, and their widgets and alarm text are kept at that index in parallel arrays.
 * getModifiedMessage reads those arrays back in the same order, so it needs initialize to have run
 * first.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IGPSAlarmConfigWrapper;

import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditAlarmGPSConfigPanel extends AbstractEditPanel implements IEditPanel, ITS3X50
{
	/**
	 * Cast of the message passed to initialize and read while building the table;
	 * getModifiedMessage writes through the base class field super.messageWrapper instead.
	 */
	private IGPSAlarmConfigWrapper messageWrapper;

	private static final String TITLE = "Edit Alarm Configuration";
	private static final String[] LEVEL_CHOICES =
	{"CRITICAL", "MAJOR", "MINOR", "EVENT", "NOT ALARMED"};
	private static final String[] SERAFF_CHOICES = {"SA", "NSA"};
	/**
	 * Hour choices run from "0" to "24" and minute choices from "0" to "59", because
	 * getStringRange excludes its upper bound.
	 */
	private static final String[] HRS = getStringRange(0, 25);
	private static final String[] MINS = getStringRange(0, 60);
	/**
	 * Holds the index of the last editable row, not a count: it starts at -1 and rises by one per
	 * NOTTRACK row, so two editable rows leave it at 1 and editableRows + 1 is the number of
	 * entries sent back.
	 */
	private int editableRows = -1;
	private int rowsInMessage = 0;
	/**
	 * Parallel per-row widget arrays indexed by editableRows; together with cond_type they have
	 * room for at most 40 editable rows.
	 */
	private JComboBox [] severity1 = new JComboBox[40];
	private JComboBox [] severity2 = new JComboBox[40];
	private JComboBox [] sevaff1 = new JComboBox[40];
	private JComboBox [] sevaff2 = new JComboBox[40];
	private JComboBox [] hours = new JComboBox[40];
	private JComboBox [] minutes = new JComboBox[40];

	/**
	 * Alarm text of each editable row, kept so getModifiedMessage can send it back unchanged,
	 * since the alarm column has no input widget.
	 */
	private String [] cond_type = new String[40];

	/**
	 * initialize
	 *
	 * @param  aNodeView INodeView
	 * @param  aMessage  IMessageWrapper
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon (aNodeView, aMessage);
		messageWrapper = (IGPSAlarmConfigWrapper)aMessage;
		super.add (getAttributePanel());
	}

	/**
	 * getModifiedMessage
	 *
	 * @return IMessageWrapper
	 */
	public IMessageWrapper getModifiedMessage()
	{

		// get the modified values from the comboboxes
		String[] sev1 = new String[editableRows + 1];
		String[] sev2 = new String[editableRows + 1];
		String[] saff1 = new String[editableRows + 1];
		String[] saff2 = new String[editableRows + 1];
		String[] time = new String[editableRows + 1];
		String[] alarm_type = new String[editableRows + 1];
		String[] alm_cond = new String[editableRows + 1];
		String[] aids = new String[editableRows + 1];

		// Entry j is read from every parallel array, so each output array keeps the editable rows
		// in the order they appeared in the message; read-only rows are left out entirely.
		for (int j = 0; j < (editableRows + 1); j++)
		{
			sev1[j] = (String) severity1[j].getSelectedItem();
			sev2[j] = (String) severity2[j].getSelectedItem();
			saff1[j] = (String) sevaff1[j].getSelectedItem();
			saff2[j] = (String) sevaff2[j].getSelectedItem();
			String hh = (String) hours[j].getSelectedItem();
			String mm = (String) minutes[j].getSelectedItem();
			// Joins hour and minute with a dash, the form that getHour and getMin split; hour 5
			// and minute 30 give "5-30".
			time[j] = hh + "-" + mm;
			alarm_type[j] = cond_type[j];
			// Every entry's condition and AID are the fixed text GPS, whatever the row showed.
			alm_cond[j] = "GPS";
			aids[j] = "GPS";
		}

		// put the values into the editmessagewrapper
		if (editableRows > -1)
		{
			// Reached only when at least one NOTTRACK row exists; with none, the arrays are empty
			// and the message is returned without any of these setters being called.
			super.messageWrapper.setStringArray ("GPSAlarmAttrAid", aids);
			super.messageWrapper.setStringArray ("GPSAttrSev1", sev1);
			super.messageWrapper.setStringArray ("GPSAttrSev2", sev2);
			super.messageWrapper.setStringArray ("GPSAttrSaff1", saff1);
			super.messageWrapper.setStringArray ("GPSAttrSaff2", saff2);
			super.messageWrapper.setStringArray ("GPSAttrTime", time);
			super.messageWrapper.setStringArray ("GPSAttrAlarmCondition",
				alm_cond);
			super.messageWrapper.setStringArray ("GPSAttrAlarm", alarm_type);
			super.messageWrapper.setString ("AID", "GPS");
		}
		return super.messageWrapper;
	}

	/**
	 * addColumnHeaders
	 *
	 * @param columns
	 */
	private void addColumnHeaders(JPanel[] columns)
	{
		columns[0].add (WidgetFactory.createColumnHeadLabel ("AID"));
		columns[1].add (WidgetFactory.createColumnHeadLabel ("ALARM"));
		columns[2].add (WidgetFactory.createColumnHeadLabel ("HRS"));
		columns[3].add (WidgetFactory.createColumnHeadLabel ("MINS"));
		columns[4].add (WidgetFactory.createColumnHeadLabel ("SEVERITY1"));
		columns[5].add (WidgetFactory.createColumnHeadLabel ("SEVERITY2"));
		columns[6].add (WidgetFactory.createColumnHeadLabel ("SERAFF1"));
		columns[7].add (WidgetFactory.createColumnHeadLabel ("SERAFF2"));
	}

	/**
	 * getTitle
	 *
	 * @return String
	 */
	public String getTitle()
	{
		return TITLE;
	}

	/**
	 * getAttributePanel
	 *
	 * @return JPanel
	 */
	private JPanel getAttributePanel()
	{
		int numberOfColumns = 8;
		rowsInMessage = messageWrapper.getNumberOfRows();
		int rowsToCreate = rowsInMessage + 3;

		// createColumns must give panels laid out with GridLayout, because the loop below casts
		// each layout to set a 1-pixel vertical gap.
		JPanel[] columns = WidgetFactory.createColumns (numberOfColumns,
				rowsToCreate);
		for (int col = 0; col < numberOfColumns; col++)
		{
			GridLayout glo = (GridLayout)columns[col].getLayout();
			glo.setVgap (1);
		}
		super.setTable (columns);

		JPanel lAttributePanel = WidgetFactory.createNormalPanel();

		WidgetFactory.setColumns (lAttributePanel, columns);

		addColumnHeaders (columns);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();

		lReturnPanel.add (lAttributePanel);

		// Each pass adds exactly one widget to each of the eight columns, in the column order used
		// by addColumnHeaders, so the columns stay aligned row by row.
		for (int row = 0; row < messageWrapper.getNumberOfRows(); row++)
		{
			// only NOTTRACK alarms are editable, the rest are shown read-only
			if (messageWrapper.getGPS_ALARM_ATTR_ALARM (row).indexOf
				("NOTTRACK") != -1)
			{
				// Incremented before use, so the first editable row lands at index 0 of the widget
				// arrays.
				editableRows++;
				String aid = messageWrapper.getGPS_ALARM_ATTR_AID (row);
				columns[0].add (WidgetFactory.createTPDisplayFieldLabel (aid));
				cond_type[editableRows] =
					messageWrapper.getGPS_ALARM_ATTR_ALARM (row);
				columns[1].add (WidgetFactory.createTPDisplayFieldLabel (
						cond_type[editableRows]));

				//add the hrs and min fields here
				String Hr =
						getHour (messageWrapper.getGPS_ALARM_ATTR_TIME (row));
				// The row's time is split on its dash into hour and minute, which preselect the
				// two combo boxes; "7-15" gives hour "7" and minute "15".
				String Min =
						getMin (messageWrapper.getGPS_ALARM_ATTR_TIME (row));

				// create the hour field
				hours[editableRows] =
						WidgetFactory.createComboBox ("HOURS", HRS, Hr);
				columns[2].add (hours[editableRows]);

				//create the min field
				minutes[editableRows] =
						WidgetFactory.createComboBox ("MINS", MINS, Min);
				columns[3].add (minutes[editableRows]);

				// Severity boxes choose from LEVEL_CHOICES and the SERAFF boxes from SA or NSA,
				// each preselected with the row's current value.
				severity1[editableRows] =
						WidgetFactory.createComboBox ("SEV1", LEVEL_CHOICES,
							messageWrapper.getGPS_ALARM_ATTR_SEV1 (row));
				columns[4].add (severity1[editableRows]);

				severity2[editableRows] =
						WidgetFactory.createComboBox ("SEV2", LEVEL_CHOICES,
							messageWrapper.getGPS_ALARM_ATTR_SEV2 (row));
				columns[5].add (severity2[editableRows]);

				sevaff1[editableRows] =
						WidgetFactory.createComboBox ("SERAFF1",
							SERAFF_CHOICES,
							messageWrapper.getGPS_ALARM_ATTR_SAFF1 (row));
				columns[6].add (sevaff1[editableRows]);

				sevaff2[editableRows] =
						WidgetFactory.createComboBox ("SERAFF2",
							SERAFF_CHOICES,
							messageWrapper.getGPS_ALARM_ATTR_SAFF2 (row));
				columns[7].add (sevaff2[editableRows]);
			}

			else
			{
				// Read-only rows get labels only and take no slot in the widget arrays, so
				// getModifiedMessage never sends them.
				String aid = messageWrapper.getGPS_ALARM_ATTR_AID (row);
				columns[0].add (WidgetFactory.createTPDisplayFieldLabel (aid));
				columns[1].add (WidgetFactory.createTPDisplayFieldLabel (
						messageWrapper.getGPS_ALARM_ATTR_ALARM (row)));
				columns[2].
					add (WidgetFactory.createTPDisplayFieldLabel
						(getHour
						 (messageWrapper.getGPS_ALARM_ATTR_TIME (row))));
				columns[3].
					add (WidgetFactory.createTPDisplayFieldLabel
						(getMin
						 (messageWrapper.getGPS_ALARM_ATTR_TIME (row))));
				columns[4].add (WidgetFactory.createTPDisplayFieldLabel (
						messageWrapper.getGPS_ALARM_ATTR_SEV1 (row)));
				columns[5].add (WidgetFactory.createTPDisplayFieldLabel (
						messageWrapper.getGPS_ALARM_ATTR_SEV2 (row)));
				columns[6].add (WidgetFactory.createTPDisplayFieldLabel (
						messageWrapper.getGPS_ALARM_ATTR_SAFF1 (row)));
				columns[7].add (WidgetFactory.createTPDisplayFieldLabel (
						messageWrapper.getGPS_ALARM_ATTR_SAFF2 (row)));
			}
		}
		return lReturnPanel;
	}

	/**
	 * getHour
	 *
	 * @param  time String
	 * @return String
	 */
	private String getHour(String time)
	{
		// Splits on dashes and takes tokens two at a time, keeping the first of each pair, so
		// "5-30" returns "5". With more pairs it returns the first token of the last pair, an
		// empty string gives null, and an odd token count makes the second nextToken throw
		// NoSuchElementException.
		String hour = null;

		StringTokenizer st = new StringTokenizer (time, "-");

		while (st.hasMoreTokens())
		{
			hour = st.nextToken();
			st.nextToken();
		}
		return hour;
	}

	/**
	 * getMin
	 *
	 * @param  time String
	 * @return String
	 */
	private String getMin(String time)
	{
		// Mirror of getHour that keeps the second token of each pair: "5-30" gives "30", a lone
		// token such as "5" throws NoSuchElementException, and an empty string gives null.
		String min = null;
		StringTokenizer st = new StringTokenizer (time, "-");
		while (st.hasMoreTokens())
		{
			st.nextToken();
			min = st.nextToken();
		}
		return min;
	}

	/**
	 * getStringRange
	 *
	 * @param  start  int
	 * @param  finish int
	 * @return String[]
	 */
	private static String[] getStringRange(int start, int finish)
	{
		// The upper bound is exclusive, so getStringRange(0, 60) yields 60 strings, "0" to "59"; a
		// finish below start gives a negative size and NegativeArraySizeException.
		String[] lResult = new String[finish - start];
		for (int i = start; i < finish; i++)
			lResult[i - start] = String.valueOf (i);
		return lResult;
	}

}
