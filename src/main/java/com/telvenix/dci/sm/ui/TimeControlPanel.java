/*
 * Lets the user pick a start and an end time as month, day, hour and minute from drop-down lists,
 * preset from the current clock. The constructor builds a "From" row and a "To" row through
 * getPanel, which stores each row's four combo boxes in fromBoxes or toBoxes. The getters read
 * back the selected strings. isValidTime parses them and shows a dialog for the first rule broken.
 * No year is chosen.
 */
package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TimeControlPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Index 0 is month, 1 day, 2 hour and 3 minute, and toBoxes uses the same order. Both arrays
	 * are filled only by the constructor.
	 */
	JComboBox [] fromBoxes = new JComboBox[4];

	JComboBox [] toBoxes = new JComboBox[4];

	public TimeControlPanel() {
		super();
		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Select Time Span"));
		super.setBackground(Color.WHITE);
		setLayout(new GridLayout(2, 1));
		add(getPanel("From: ", fromBoxes));
		add(getPanel("To: ", toBoxes));

	}

	private JPanel getPanel(String theTitle, JComboBox [] toStore) {
		JPanel newPanel = new JPanel();

		// The current time is split on dashes, colons and spaces. After the first token, the next
		// four are read as month, day, hour and minute.
		String cTime = TimeUtil.formatTime(System.currentTimeMillis());
		StringTokenizer cTimeTokens = new StringTokenizer(cTime, "-: ");
		// skip the year
		cTimeTokens.nextToken();
		String temMonth = cTimeTokens.nextToken();
		String teDay = cTimeTokens.nextToken();
		String temHour = cTimeTokens.nextToken();
		String temMunite = cTimeTokens.nextToken();
		newPanel.setLayout(new GridLayout(1, 4));
		newPanel.add(new JLabel("Month: ", SwingConstants.RIGHT));
		newPanel
				.add(toStore[0] = new JComboBox(getArrayOfNumbers(
						1, 12)));
		// strip0 turns a value such as "07" into "7" so it matches an item. A string not in the
		// list leaves the first item selected.
		toStore[0].setSelectedItem(strip0(temMonth));
		newPanel.add(new JLabel("Day: ", SwingConstants.RIGHT));
		newPanel
				.add(toStore[1] = new JComboBox(getArrayOfNumbers(
						1, 31)));
		newPanel.add(new JLabel("Hour: ", SwingConstants.RIGHT));
		newPanel
				.add(toStore[2] = new JComboBox(getArrayOfNumbers(
						0, 23)));
		toStore[2].setSelectedItem(strip0(temHour));
		// For the From row, the month and day are moved back one day through Calendar, which rolls
		// across month and year ends. On the first of March this gives month 2 with day 28 or 29,
		// and on the first of January it gives month 12, day 31.
		if (theTitle.equals("From: ")) {
			Calendar cal = Calendar.getInstance();
			int currentDay = -1;
			int currentMonth = -1;
			try {
				currentDay = Integer.parseInt(teDay);
				currentMonth = Integer.parseInt(temMonth);
			} catch (NumberFormatException e) {
			}
			cal.set(Calendar.DAY_OF_MONTH, currentDay);
			cal.set(Calendar.MONTH, currentMonth - 1);
			cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			int prevDay = cal.get(Calendar.DAY_OF_MONTH);
			int prevMonth = cal.get(Calendar.MONTH);
			// Calendar months count from 0, so one is added back to match the 1 to 12 items.
			prevMonth++;
			String dayStr = (new StringBuilder()).append(prevDay).toString();
			String monthStr = (new StringBuilder()).append(prevMonth)
					.toString();
			toStore[0].setSelectedItem(monthStr);
			toStore[1].setSelectedItem(dayStr);
		} else {
			toStore[1].setSelectedItem(strip0(teDay));
		}
		newPanel.add(new JLabel("Minute: ", SwingConstants.RIGHT));
		newPanel.add(toStore[3] = new JComboBox(getArrayOfNumbers(
				0, 59)));
		toStore[3].setSelectedItem(strip0(temMunite));

		newPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), theTitle));
		newPanel.setBackground(Color.WHITE);
		return newPanel;

	}

	/**
	 * Returns fromThis to toThis inclusive as strings; for example, 1 and 12 give "1" to "12".
	 */
	private String[] getArrayOfNumbers(int fromThis, int toThis) {
		String [] toFill = new String[(toThis - fromThis) + 1];
		for (int i = 0; i <= (toThis - fromThis); i++)
			toFill[i] = String.valueOf(i + fromThis);
		return toFill;

	}

	/**
	 * Removes at most one leading zero, and only from strings longer than one character: "05"
	 * gives "5", "00" gives "0", and "0" stays "0".
	 */
	private String strip0(String astr) {
		if (astr.length() > 1) {
			if (astr.substring(0, 1).equals("0"))
				return astr.substring(1);
			else
				return astr;
		}
		return astr;
	}

	public String getStartMonth() {
		return (String)fromBoxes[0].getSelectedItem();
	}

	public String getStartDay() {
		return (String)fromBoxes[1].getSelectedItem();
	}

	public String getStartHour() {
		return (String)fromBoxes[2].getSelectedItem();
	}

	public String getStartMinute() {
		return (String)fromBoxes[3].getSelectedItem();
	}

	public String getEndMonth() {
		return (String)toBoxes[0].getSelectedItem();
	}

	public String getEndDay() {
		return (String)toBoxes[1].getSelectedItem();
	}

	public String getEndHour() {
		return (String)toBoxes[2].getSelectedItem();
	}

	public String getEndMinute() {
		return (String)toBoxes[3].getSelectedItem();
	}

	public boolean isValidTime() {
		int fmMonthVal = Integer.parseInt((String) fromBoxes[0]
				.getSelectedItem());
		int fmDayVal = Integer.parseInt(
				(String) fromBoxes[1].getSelectedItem());
		int fmHrVal = Integer
				.parseInt((String) fromBoxes[2].getSelectedItem());
		int fmMinVal = Integer.parseInt(
				(String) fromBoxes[3].getSelectedItem());
		int toMonthVal = Integer.parseInt((String) toBoxes[0]
				.getSelectedItem());
		int toDayVal = Integer
				.parseInt((String) toBoxes[1].getSelectedItem());
		int toHrVal = Integer
				.parseInt((String) toBoxes[2].getSelectedItem());
		int toMinVal = Integer.parseInt((String) toBoxes[3]
				.getSelectedItem());
		// The checks run in order and stop at the first failure, comparing month, then day, then
		// hour, then minute.
		if (fmMonthVal > toMonthVal) {
			showMessageDialog(
					"To Time should be greater than From Time.");
			return false;
		}
		if (fmMonthVal == toMonthVal) {
			if (fmDayVal > toDayVal) {
				showMessageDialog(
						"To Time should be greater than From Time.");
				return false;

			}
		}
		// After the earlier returns, >= can hold here only for equal months and days, so hour and
		// then minute are compared only when the dates match. For example, From 3/10 14:30 and To
		// 3/10 14:20 fail on minutes, while equal times pass.
		if (fmMonthVal >= toMonthVal) {
			if (fmDayVal >= toDayVal) {
				if (fmHrVal > toHrVal) {
					showMessageDialog(
							"To Time should be greater than From Time.");
					return false;
				}
			}
		}
		if (fmMonthVal >= toMonthVal) {
			if (fmDayVal >= toDayVal) {
				if (fmHrVal >= toHrVal) {
					if (fmMinVal > toMinVal) {
						showMessageDialog(
								"To Time should be greater than From Time.");
						return false;
					}
				}
			}
		}
		// Day 30 or 31 with month 2 is rejected for either end, while day 29 passes whatever the
		// year.
		if (fmMonthVal == 2
				&& (fmDayVal == 30 || fmDayVal == 31)) {
			showMessageDialog(
					"February can not have more than 29 days.");
			return false;

		}
		if (toMonthVal == 2
				&& (toDayVal == 30 || toDayVal == 31)) {
			showMessageDialog(
					"February can not have more than 29 days.");
			return false;

		}
		return true;
	}

	private void showMessageDialog(String message) {
		JOptionPane.showMessageDialog(this, message,
				"Information", JOptionPane.INFORMATION_MESSAGE);
	}
}
