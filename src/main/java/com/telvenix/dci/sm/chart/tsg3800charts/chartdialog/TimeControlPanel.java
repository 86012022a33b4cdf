/*
 * Lets the user pick a From and a To time as month, day, hour and minute combo boxes, preset to a
 * time read from a FetchCurrentNETimeEvent. isValidTime checks that To is not earlier than From
 * and that neither end is February 30 or 31; setSpecifiedTime then copies the eight chosen strings
 * onto a request. The box arrays are indexed month, day, hour, minute, and both validation and
 * copying rely on that order.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchCurrentNETimeEvent;
import com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TimeControlPanel extends JPanel
{
	JComboBox[]	fromBoxes = new JComboBox[4];
	JComboBox[]	toBoxes = new JComboBox[4];
	
	FetchCurrentNETimeEvent	timeEvent = new FetchCurrentNETimeEvent();
	
	public TimeControlPanel()
	{
	    super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Select Time Span"));
    	setLayout(new GridLayout(2,1));
    	
    	// getPanel reads the month, day, hour and minute of timeEvent to preselect the boxes, so
    	// the event goes on the bus before either panel is built.
    	ComponentBus.getBus().notify(timeEvent);
    	add(getPanel("From: ", fromBoxes));
    	add(getPanel("To: ", toBoxes));
	}
	
	private JPanel getPanel(String theTitle, JComboBox[] toStore)
	{
		JPanel newPanel = new JPanel();
		newPanel.setLayout(new GridLayout(1,4));
		
		newPanel.add(new JLabel("Month: "));
		newPanel.add(toStore[0] = new JComboBox(getArrayOfNumbers(1,12)));
		// The value goes through strip0 because the box items carry no leading zero, so "07" must
		// become "7" to match an item.
		toStore[0].setSelectedItem(strip0(timeEvent.getMonth()));
		
		newPanel.add(new JLabel("Day: "));
		newPanel.add(toStore[1] = new JComboBox(getArrayOfNumbers(1,31)));
		toStore[1].setSelectedItem(strip0(timeEvent.getDay()));
		
		newPanel.add(new JLabel("Hour: "));
		// Both ends are inclusive: hours 0 to 23 give 24 items and minutes 0 to 59 give 60.
		newPanel.add(toStore[2] = new JComboBox(getArrayOfNumbers(0,23)));
		toStore[2].setSelectedItem(strip0(timeEvent.getHour()));
		
		newPanel.add(new JLabel("Minute: "));
		newPanel.add(toStore[3] = new JComboBox(getArrayOfNumbers(0,59)));
		toStore[3].setSelectedItem(strip0(timeEvent.getMinute()));
		
		newPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),theTitle));
		
		return newPanel;
	}
	
	private String[] getArrayOfNumbers(int fromThis, int toThis)
	{
		// Both bounds are inclusive, so (1,12) yields 12 strings "1" to "12".
		String[] toFill = new String[toThis - fromThis + 1];
		for(int i=0; i<=(toThis-fromThis); i++)		
			toFill[i] = String.valueOf(i+fromThis);

		return toFill;
	}

	/**
	 * Removes at most one leading zero and only from strings of two or more characters: "05" gives
	 * "5", "00" gives "0", and "0" stays "0".
	 */
	private String strip0(String astr)
	{
		if(astr.length() > 1)
		{
			if(astr.substring(0,1).equals("0"))
			{
				astr = astr.substring(1);
				return astr;
			}
		}

		return astr;
	}

	/**
	 * Copies the selected box strings as they are, without checking them; TDEVDialogPanel runs
	 * isValidTime first.
	 */
	protected void setSpecifiedTime(ISpecifiedTime aMessage)
	{
	    aMessage.setStartMonth((String)(fromBoxes[0].getSelectedItem()));
	    aMessage.setStartDay((String)(fromBoxes[1].getSelectedItem()));
	    aMessage.setStartHour((String)(fromBoxes[2].getSelectedItem()));
	    aMessage.setStartMinute((String)(fromBoxes[3].getSelectedItem()));
	
	    aMessage.setEndMonth((String)(toBoxes[0].getSelectedItem()));
	    aMessage.setEndDay((String)(toBoxes[1].getSelectedItem()));
	    aMessage.setEndHour((String)(toBoxes[2].getSelectedItem()));
	    aMessage.setEndMinute((String)(toBoxes[3].getSelectedItem()));	
	}
	
	/**
	 * Compares month, then day, then hour, then minute, rejecting only when the first field that
	 * differs is later in From; equal times pass. For example From 3/5 10:00 and To 3/5 9:59 match
	 * on month and day and fail at the hour check. No year is compared.
	 */
	public boolean isValidTime()
	{
		if(Integer.parseInt((String)(fromBoxes[0].getSelectedItem())) > Integer.parseInt((String)(toBoxes[0].getSelectedItem())))
		{
			this.showMessageDialog("To Time should be greater than From Time.");
			return false;
		}
		
		if(Integer.parseInt((String)(fromBoxes[0].getSelectedItem())) == Integer.parseInt((String)(toBoxes[0].getSelectedItem())) 
		   && Integer.parseInt((String)(fromBoxes[1].getSelectedItem())) > Integer.parseInt((String)(toBoxes[1].getSelectedItem())))
		{
			this.showMessageDialog("To Time should be greater than From Time.");
			return false;
		}
		
		if(Integer.parseInt((String)(fromBoxes[0].getSelectedItem())) == Integer.parseInt((String)(toBoxes[0].getSelectedItem()))
		   && Integer.parseInt((String)(fromBoxes[1].getSelectedItem())) == Integer.parseInt((String)(toBoxes[1].getSelectedItem()))
		   && Integer.parseInt((String)(fromBoxes[2].getSelectedItem())) > Integer.parseInt((String)(toBoxes[2].getSelectedItem())))
		{
			this.showMessageDialog("To Time should be greater than From Time.");
			return false;
		}
		
		if(Integer.parseInt((String)(fromBoxes[0].getSelectedItem())) == Integer.parseInt((String)(toBoxes[0].getSelectedItem()))
		   && Integer.parseInt((String)(fromBoxes[1].getSelectedItem())) == Integer.parseInt((String)(toBoxes[1].getSelectedItem()))
		   && Integer.parseInt((String)(fromBoxes[2].getSelectedItem())) == Integer.parseInt((String)(toBoxes[2].getSelectedItem()))
		   && Integer.parseInt((String)(fromBoxes[3].getSelectedItem())) > Integer.parseInt((String)(toBoxes[3].getSelectedItem())))
		{
			this.showMessageDialog("To Time should be greater than From Time.");
			return false;
		}
		
		// These two checks reject day 30 or 31 in month 2, first for the From end and then for the
		// To end, after the order checks.
		if(Integer.parseInt((String)(fromBoxes[0].getSelectedItem())) == 2 && (Integer.parseInt((String)(fromBoxes[1].getSelectedItem())) == 30 || Integer.parseInt((String)(fromBoxes[1].getSelectedItem())) == 31))
		{
			this.showMessageDialog("February can not have more than 29 days.");
			return false;
		}
		
		if(Integer.parseInt((String)(toBoxes[0].getSelectedItem())) == 2 && (Integer.parseInt((String)(toBoxes[1].getSelectedItem())) == 30 || Integer.parseInt((String)(toBoxes[1].getSelectedItem())) == 31))
		{
			this.showMessageDialog("February can not have more than 29 days.");
			return false;
		}
		
		return true;		
	}
	
    private void showMessageDialog(String message)
    {
        JOptionPane.showMessageDialog(this,message,"Time Span Validation", JOptionPane.INFORMATION_MESSAGE);
    }
}
