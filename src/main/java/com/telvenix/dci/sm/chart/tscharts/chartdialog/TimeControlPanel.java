/*
 * Builds a From row and a To row of month, day, hour and minute combo boxes, prefilled from the
 * current NE time, then validates the chosen span and copies it into a request. The constructor
 * posts a FetchCurrentNETimeEvent before building the rows because getPanel reads that event's
 * fields for the defaults. Combo items are unpadded numbers, so event values lose one leading zero
 * before being selected, and the From row starts one day before the event's date. TDEVDialogPanel
 * calls isValidTime before setSpecifiedTime writes the eight selections into each event.
 */
package com.telvenix.dci.sm.chart.tscharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchCurrentNETimeEvent;
import com.telvenix.dci.sm.chart.bus.events.ISpecifiedTime;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel that lets the user pick a From/To time span (month, day, hour and
 * minute) and validates the selection.
 */
public class TimeControlPanel extends JPanel {
    // 0 - month
    // 1 - day
    // 2 - hour
    // 3 - minute
    JComboBox[] fromBoxes = new JComboBox[4];
    /**
     * Same index order as fromBoxes; getPanel fills both during construction.
     */
    JComboBox[] toBoxes = new JComboBox[4];

    /**
     * getPanel reads its month, day, hour and minute right after notify returns, so a null value
     * there fails in strip0.
     */
    FetchCurrentNETimeEvent timeEvent = new FetchCurrentNETimeEvent();

    public TimeControlPanel() {
        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Select Time Span"));

        setLayout(new GridLayout(2, 1));
        ComponentBus.getBus().notify(timeEvent);
        add(getPanel("From: ", fromBoxes));
        add(getPanel("To: ", toBoxes));
    }

    private JPanel getPanel(String theTitle, JComboBox[] toStore) {
        JPanel newPanel = new JPanel();
        // With a nonzero row count GridLayout ignores the 4 and makes one column per component, so
        // the four labels and four boxes form a row of eight cells.
        newPanel.setLayout(new GridLayout(1, 4));
        newPanel.add(new JLabel("Month: "));
        newPanel.add(toStore[0] = new JComboBox(getArrayOfNumbers(1, 12)));
        // strip0 turns "03" into "3" to match the items; an item not in the list leaves the first
        // entry selected.
        toStore[0].setSelectedItem(strip0(timeEvent.getMonth()));
        newPanel.add(new JLabel("Day: "));
        newPanel.add(toStore[1] = new JComboBox(getArrayOfNumbers(1, 31)));
        newPanel.add(new JLabel("Hour: "));
        // Ranges are inclusive: hours give 24 items "0".."23" and minutes give 60 items "0".."59".
        newPanel.add(toStore[2] = new JComboBox(getArrayOfNumbers(0, 23)));
        toStore[2].setSelectedItem(strip0(timeEvent.getHour()));

        if (theTitle.equals("From: ")) {
            // "From" defaults to the day before the current NE date
            java.util.Calendar cal = java.util.Calendar.getInstance();
            String currentDayStr = timeEvent.getDay();
            String currentMonthStr = timeEvent.getMonth();
            int currentDay = -1;
            int currentMonth = -1;

            // parseInt accepts leading zeros, so "03" gives 3; on a bad string the value stays -1,
            // which the lenient Calendar rolls into an earlier date instead of throwing.
            try {
                currentDay = Integer.parseInt(timeEvent.getDay());
                currentMonth = Integer.parseInt(timeEvent.getMonth());
            }
            catch (NumberFormatException e) {
            }

            // Year and time of day come from the system clock; only day and month change. With NE
            // date 03-01, day 1 and month index 2 roll back to February 28 or 29 depending on the
            // system year, so the row shows "2" and "28" or "29".
            cal.set(java.util.Calendar.DAY_OF_MONTH, currentDay);
            cal.set(java.util.Calendar.MONTH, currentMonth - 1);
            int oldDay = cal.get(cal.DAY_OF_MONTH);

            cal.add(java.util.Calendar.DAY_OF_MONTH, -1);

            int prevDay = cal.get(cal.DAY_OF_MONTH);
            int prevMonth = cal.get(cal.MONTH);
            // Calendar months start at 0, so 1 is added back to match the 1..12 items.
            prevMonth = prevMonth + 1;

            // Built from ints, so there is no leading zero to strip.
            String dayStr = prevDay + "";
            String monthStr = prevMonth + "";

            toStore[0].setSelectedItem(monthStr);
            toStore[1].setSelectedItem(dayStr);
        }
        else {
            // The To row keeps the NE day unchanged.
            toStore[1].setSelectedItem(strip0(timeEvent.getDay()));
        }

        newPanel.add(new JLabel("Minute: "));
        newPanel.add(toStore[3] = new JComboBox(getArrayOfNumbers(0, 59)));
        toStore[3].setSelectedItem(strip0(timeEvent.getMinute()));
        newPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                                   BorderFactory.createEtchedBorder(),
                                   theTitle));
        return newPanel;
    }

    /**
     * Inclusive range as strings: (1, 12) gives twelve items, "1" to "12".
     */
    private String[] getArrayOfNumbers(int fromThis, int toThis) {
        String[] toFill = new String[toThis - fromThis + 1];
        for (int i = 0; i <= toThis - fromThis; i++) {
            toFill[i] = String.valueOf(i + fromThis);
        }
        return toFill;
    }

    /**
     * Drops only one leading zero from strings longer than one character: "09" gives "9", "0"
     * stays "0" and "007" gives "07".
     */
    private String strip0(String astr) {
        if (astr.length() > 1) {
            if (astr.substring(0, 1).equals("0")) {
                return astr.substring(1);
            }
            else {
                return astr;
            }
        }
        else {
            return astr;
        }
    }

    /**
     * Copies the shown strings, From as start and To as end, without checking them;
     * TDEVDialogPanel runs isValidTime first.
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
     * Compares month, then day, hour and minute, each clause firing only when all earlier fields
     * are equal; equal From and To passes. Example: From 5/10 14:30 and To 5/10 14:20 match on
     * month, day and hour, and 30 > 20 is rejected. Each rejection shows its message before
     * returning false.
     */
    public boolean isValidTime() {
        //check From month is not after To month
        if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) >
            Integer.parseInt((String) toBoxes[0].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }
        else if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) ==
                 Integer.parseInt((String) toBoxes[0].getSelectedItem()) &&
                 Integer.parseInt((String) fromBoxes[1].getSelectedItem()) >
                 Integer.parseInt((String) toBoxes[1].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }
        //same day: From hour must not be after To hour
        else if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) ==
                 Integer.parseInt((String) toBoxes[0].getSelectedItem()) &&
                 Integer.parseInt((String) fromBoxes[1].getSelectedItem()) ==
                 Integer.parseInt((String) toBoxes[1].getSelectedItem()) &&
                 Integer.parseInt((String) fromBoxes[2].getSelectedItem()) >
                 Integer.parseInt((String) toBoxes[2].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }
        // same hour: From minute must not be after To minute
        else if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) ==
                 Integer.parseInt((String) toBoxes[0].getSelectedItem()) &&
                 Integer.parseInt((String) fromBoxes[1].getSelectedItem()) ==
                 Integer.parseInt((String) toBoxes[1].getSelectedItem()) &&
                 Integer.parseInt((String) fromBoxes[2].getSelectedItem()) ==
                 Integer.parseInt((String) toBoxes[2].getSelectedItem()) &&
                 Integer.parseInt((String) fromBoxes[3].getSelectedItem()) >
                 Integer.parseInt((String) toBoxes[3].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }
        //check Feb should not have more than 29 days...
        else if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == 2 &&
                 (Integer.parseInt((String) fromBoxes[1].getSelectedItem()) == 30 ||
                  Integer.parseInt((String) fromBoxes[1].getSelectedItem()) == 31)) {
            showMessageDialog("February can not have more than 29 days.");
            return false;
        }
        else if (Integer.parseInt((String) toBoxes[0].getSelectedItem()) == 2 &&
                 (Integer.parseInt((String) toBoxes[1].getSelectedItem()) == 30 ||
                  Integer.parseInt((String) toBoxes[1].getSelectedItem()) == 31)) {
            showMessageDialog("February can not have more than 29 days.");
            return false;
        }
        return true;
    }

    /**
     * The option pane is modal, so isValidTime returns false only after the user closes the
     * message.
     */
    private void showMessageDialog(String message) {
        JOptionPane.showMessageDialog(this, message, "Time Span Validation", JOptionPane.INFORMATION_MESSAGE);
    }
}
