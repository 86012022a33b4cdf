/*
 * Lets the user pick a From and To time as month, day, hour and minute combo boxes, pre-filled
 * from the current NE time fetched over the bus. It checks the span before the span is copied into
 * a query event. From defaults to one day before that time and To to the time itself. isValidTime
 * and setSpecifiedTime both read the combo arrays that the constructor fills.
 */
package com.telvenix.dci.sm.chart.th5500charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchCurrentNETimeEvent;
import com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime;

import java.awt.GridLayout;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TimeControlPanel extends JPanel {

	/**
	 * Index 0 holds month, 1 day, 2 hour and 3 minute; getPanel fills both arrays.
	 */
	JComboBox[] fromBoxes = new JComboBox[4];
	JComboBox[] toBoxes = new JComboBox[4];

	/**
	 * A single event is shared by both getPanel calls, so both panels read the same time.
	 */
	FetchCurrentNETimeEvent timeEvent = new FetchCurrentNETimeEvent();

	public TimeControlPanel() {

		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Select Time Span"));
		this.setLayout(new GridLayout(2, 1));
		// Posted before the panels are built, because getPanel reads its fields to set the
		// defaults.
		ComponentBus.getBus().notify(timeEvent);
		add(getPanel("From: ", this.fromBoxes));
		add(getPanel("To: ", this.toBoxes));

	}

	/**
	 * Items are unpadded strings, so the event's values pass through strip0 to match them. A value
	 * with no matching item leaves the first item selected, since these combo boxes are not
	 * editable.
	 */
	private JPanel getPanel(String theTitle, JComboBox[] toStore) {

		JPanel newPanel = new JPanel();

		newPanel.setLayout(new GridLayout(1, 4));
		newPanel.add(new JLabel("Month: "));
		newPanel.add(toStore[0] = new JComboBox(this.getArrayOfNumbers(1, 12)));
		toStore[0].setSelectedItem(strip0(timeEvent.getMonth()));
		newPanel.add(new JLabel("Day: "));
		newPanel.add(toStore[1] = new JComboBox(this.getArrayOfNumbers(1, 31)));
		newPanel.add(new JLabel("Hour: "));
		newPanel.add(toStore[2] = new JComboBox(this.getArrayOfNumbers(0, 23)));
		toStore[2].setSelectedItem(strip0(timeEvent.getHour()));

		// The From panel defaults to the day before the NE date: day "01" with month "03" gives
		// 2/28, or 2/29 when the Calendar's current year is a leap year. Hour and minute stay the
		// same as in To.
		if (theTitle.equals("From: ")) {
			Calendar cal = Calendar.getInstance();
			timeEvent.getDay();
			timeEvent.getMonth();
			int currentDay = -1;
			int currentMonth = -1;
			try {
				currentDay = Integer.parseInt(timeEvent.getDay());
				currentMonth = Integer.parseInt(timeEvent.getMonth());
			} catch (NumberFormatException e) {
				// unparsable NE time keeps the -1 defaults
			}

			// Calendar is lenient by default, so the -1 fallbacks roll into an earlier date
			// instead of throwing.
			cal.set(Calendar.DAY_OF_MONTH, currentDay);
			cal.set(Calendar.MONTH, currentMonth - 1);
			cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DATE, -1);
			int prevDay = cal.get(Calendar.DAY_OF_MONTH);
			int prevMonth = cal.get(Calendar.MONTH);
			// Calendar months count from 0, so 1 is added to match the combo items.
			prevMonth = prevMonth + 1;

			String dayStr = "" + prevDay;
			String monthStr = "" + prevMonth;
			toStore[0].setSelectedItem(monthStr);
			toStore[1].setSelectedItem(dayStr);
		} else {
			toStore[1].setSelectedItem(strip0(timeEvent.getDay()));
		}

		newPanel.add(new JLabel("Minute: "));
		newPanel
				.add(toStore[3] = new JComboBox(this.getArrayOfNumbers(0, 59)));
		toStore[3].setSelectedItem(strip0(timeEvent.getMinute()));
		newPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), theTitle));
		return newPanel;
	}

	/**
	 * The range is inclusive: (1, 12) gives "1" to "12", twelve items.
	 */
	private String[] getArrayOfNumbers(int fromThis, int toThis) {
		String[] toFill = new String[(toThis - fromThis) + 1];

		for (int i = 0; i <= (toThis - fromThis); i++) {
			toFill[i] = String.valueOf(i + fromThis);
		}
		return toFill;

	}

	/**
	 * Removes one leading zero only from strings longer than one character: "07" becomes "7", "0"
	 * stays "0" and "00" becomes "0".
	 */
	private String strip0(String astr) {
		if (astr.length() > 1) {
			if (astr.substring(0, 1).equals("0"))
				return astr.substring(1);
			return astr;
		} else {
			return astr;
		}
	}

	/**
	 * Copies the eight selected strings exactly as shown in the combos, without zero padding.
	 */
	protected void setSpecifiedTime(ISpecifiedTime aMessage) {
		aMessage.setStartMonth((String) fromBoxes[0].getSelectedItem());
		aMessage.setStartDay((String) fromBoxes[1].getSelectedItem());
		aMessage.setStartHour((String) fromBoxes[2].getSelectedItem());
		aMessage.setStartMinute((String) fromBoxes[3].getSelectedItem());
		aMessage.setEndMonth((String) toBoxes[0].getSelectedItem());
		aMessage.setEndDay((String) toBoxes[1].getSelectedItem());
		aMessage.setEndHour((String) toBoxes[2].getSelectedItem());
		aMessage.setEndMinute((String) toBoxes[3].getSelectedItem());
	}

	/**
	 * Combo items are numeric strings, so parseInt cannot fail here. Dates carry no year, so From
	 * 12/31 To 1/1 fails the month check. Each later check compares its field only when every field
	 * before it is equal.
	 */
	public boolean isValidTime() {
		
		// The first failing check shows its message and returns, so only one dialog appears. Equal
		// From and To times pass every check.
		if(Integer.parseInt((String) fromBoxes[0].getSelectedItem()) > Integer.parseInt((String) toBoxes[0].getSelectedItem())) {
			showMessageDialog("To Time should be greater than From Time.");
			return false;
		}
		if((Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == Integer.parseInt((String) toBoxes[0].getSelectedItem()))
			&& Integer.parseInt((String) fromBoxes[1].getSelectedItem()) > Integer.parseInt((String) toBoxes[1].getSelectedItem())) {
		    showMessageDialog("To Time should be greater than From Time.");
			return false;
		}
		if((Integer.parseInt((String) fromBoxes[1].getSelectedItem()) == Integer.parseInt((String) toBoxes[1].getSelectedItem()))
			&& (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == Integer.parseInt((String) toBoxes[0].getSelectedItem()))
			&& Integer.parseInt((String) fromBoxes[2].getSelectedItem()) > Integer.parseInt((String) toBoxes[2].getSelectedItem())){
		    showMessageDialog("To Time should be greater than From Time.");
			return false;		
		}	
		if((Integer.parseInt((String) fromBoxes[2].getSelectedItem()) == Integer.parseInt((String) toBoxes[2].getSelectedItem())) 
			&& (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == Integer.parseInt((String) toBoxes[0].getSelectedItem()))
			&& (Integer.parseInt((String) fromBoxes[1].getSelectedItem()) == Integer.parseInt((String) toBoxes[1].getSelectedItem()))
			&& Integer.parseInt((String) fromBoxes[3].getSelectedItem()) > Integer.parseInt((String) toBoxes[3].getSelectedItem())){
			showMessageDialog("To Time should be greater than From Time.");
			return false;		
		}	
		// February 29 passes here, since no year is chosen.
		if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == 2) {
			if(Integer.parseInt((String) fromBoxes[1].getSelectedItem()) == 30 
					|| Integer.parseInt((String) fromBoxes[1].getSelectedItem()) == 31) {
				showMessageDialog("February can not have more than 29 days.");
				return false;	
			}
		}
		if (Integer.parseInt((String) toBoxes[0].getSelectedItem()) == 2) {
			if(Integer.parseInt((String) toBoxes[1].getSelectedItem()) == 30 
					|| Integer.parseInt((String) toBoxes[1].getSelectedItem()) == 31) {
				showMessageDialog("February can not have more than 29 days.");
				return false;	
			}
		}
		
		return true;
	}
	
	private void showMessageDialog(String message) {
		// Modal information dialog placed over this panel.
		JOptionPane.showMessageDialog(TimeControlPanel.this, message, "Time Span Validation", JOptionPane.INFORMATION_MESSAGE);
	}

}
