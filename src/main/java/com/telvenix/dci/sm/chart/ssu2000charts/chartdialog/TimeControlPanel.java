/*
 * Shows a From row and a To row of month, day, hour and minute combo boxes. Their default
 * selections come from a FetchCurrentNETimeEvent that is sent on the bus in the constructor, and
 * the From row is moved back one day. setSpecifiedTime copies the selections into a message.
 * isValidTime checks that To is not earlier than From and that February days are in range, and it
 * shows a dialog when a check fails.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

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
    JComboBox[] fromBoxes = new JComboBox[4];
    JComboBox[] toBoxes = new JComboBox[4];
    /**
     * getPanel reads its getters for the default selections, so the constructor notifies the bus
     * with this event before it builds either row.
     */
    FetchCurrentNETimeEvent timeEvent = new FetchCurrentNETimeEvent();

    public TimeControlPanel() {
        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Select Time Span"));
        setLayout(new GridLayout(2, 1));
        // This must come before the two getPanel calls, because they read this event's fields.
        ComponentBus.getBus().notify(timeEvent);
        add(getPanel("From: ", fromBoxes));
        add(getPanel("To: ", toBoxes));
    }

    /**
     * Fills toStore with the four combo boxes in the order month, day, hour, minute. isValidTime
     * and setSpecifiedTime rely on that index order.
     */
    private JPanel getPanel(String theTitle, JComboBox[] toStore) {
        JPanel newPanel = new JPanel(); // TODO: set preferred and max size;
        newPanel.setLayout(new GridLayout(1, 4));

        newPanel.add(new JLabel("Month: "));
        // Items are unpadded strings such as "5", so a reply like "05" goes through strip0 before
        // it is matched.
        newPanel.add(toStore[0] = new JComboBox(getArrayOfNumbers(1, 12)));
        toStore[0].setSelectedItem(strip0(timeEvent.getMonth()));

        newPanel.add(new JLabel("Day: "));
        newPanel.add(toStore[1] = new JComboBox(getArrayOfNumbers(1, 31)));

        newPanel.add(new JLabel("Hour: "));
        newPanel.add(toStore[2] = new JComboBox(getArrayOfNumbers(0, 23)));
        toStore[2].setSelectedItem(strip0(timeEvent.getHour()));
        // Only the From row takes yesterday's month and day. The To row keeps today's day.
        if (theTitle.equals("From: ")) {
            Calendar cal = Calendar.getInstance();
            String dy = timeEvent.getDay();
            String mnth = timeEvent.getMonth();

            //get yesterday
            int tday = -1;
            int tmon = -1;
            // If either value fails to parse, its -1 default is kept.
            try {
                tday = Integer.parseInt(timeEvent.getDay());
                tmon = Integer.parseInt(timeEvent.getMonth());
            } catch (NumberFormatException nfe) {
            }
            ;

            cal.set(Calendar.DAY_OF_MONTH, tday);
            // Calendar months are zero-based, so 1 is subtracted here and added back after the
            // roll.
            cal.set(Calendar.MONTH, tmon - 1);

            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Subtracting one day crosses month and year bounds. Day 1 of month 3 becomes month 2,
            // day 28 or 29. Day 1 of month 1 becomes month 12, day 31.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            int day_1 = cal.get(Calendar.DAY_OF_MONTH);
            int mon_1 = cal.get(Calendar.MONTH);
            mon_1 = mon_1 + 1;

            // The values are turned into unpadded strings to match the combo box items.
            String prevDayText = day_1 + "";
            String prevMonthText = mon_1 + "";

            toStore[0].setSelectedItem(prevMonthText);
            toStore[1].setSelectedItem(prevDayText);
        } else {
            toStore[1].setSelectedItem(strip0(timeEvent.getDay()));
        }
        newPanel.add(new JLabel("Minute: "));
        newPanel.add(toStore[3] = new JComboBox(getArrayOfNumbers(0, 59)));
        toStore[3].setSelectedItem(strip0(timeEvent.getMinute()));

        newPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), theTitle));
        return newPanel;
    }
// TODO: 1.refactor and move 2.optimize it

    private String[] getArrayOfNumbers(int fromThis, int toThis) {
        // The range is inclusive, so (0, 23) gives 24 entries, "0" through "23".
        String[] toFill = new String[toThis - fromThis + 1];
        for (int i = 0; i <= toThis - fromThis; i++) {
            toFill[i] = String.valueOf(i + fromThis);
        }
        return toFill;
    }

    /**
     * Removes one leading zero from strings of two or more characters: "07" becomes "7", "00"
     * becomes "0", and "7" is returned unchanged. The text must not be null.
     */
    private String strip0(String text) {
        if (text.length() > 1) {
            if (text.substring(0, 1).equals("0")) {
                return text.substring(1);
            } else {
                return text;
            }
        } else {
            return text;
        }
    }

    // Fills in the given message with the selected time span
    protected void setSpecifiedTime(ISpecifiedTime aMessage) {
        // Every combo box item is a String, so these casts hold.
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
     * Checks month, then day, then hour, then minute, and returns false at the first out-of-order
     * field after showing a dialog. For example, From 3/10 14:30 and To 3/10 14:15 match on month,
     * day and hour, then fail on minute because 30 > 15.
     */
    public boolean isValidTime() {
        int fmMonthVal = Integer.parseInt((String) fromBoxes[0].getSelectedItem());
        int fmDayVal = Integer.parseInt((String) fromBoxes[1].getSelectedItem());
        int fmHrVal = Integer.parseInt((String) fromBoxes[2].getSelectedItem());
        int fmMinVal = Integer.parseInt((String) fromBoxes[3].getSelectedItem());

        int toMonthVal = Integer.parseInt((String) toBoxes[0].getSelectedItem());
        int toDayVal = Integer.parseInt((String) toBoxes[1].getSelectedItem());
        int toHrVal = Integer.parseInt((String) toBoxes[2].getSelectedItem());
        int toMinVal = Integer.parseInt((String) toBoxes[3].getSelectedItem());

        if (fmMonthVal > toMonthVal) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }
        if (fmMonthVal == toMonthVal) {
            if (fmDayVal > toDayVal) {
                showMessageDialog("To Time should be greater than From Time.");
                return false;
            }
        }
        // This applies only when From's month and day are not below To's, so an earlier date ends
        // the comparison before hours.
        if (fmMonthVal >= toMonthVal) {
            if (fmDayVal >= toDayVal) {
                if (fmHrVal > toHrVal) {
                    showMessageDialog("To Time should be greater than From Time.");
                    return false;
                }
            }
        }
        if (fmMonthVal >= toMonthVal) {
            if (fmDayVal >= toDayVal) {
                if (fmHrVal >= toHrVal) {
                    if (fmMinVal > toMinVal) {
                        showMessageDialog("To Time should be greater than From Time.");
                        return false;
                    }
                }
            }
        }

        // Among the months, only February is checked here, and only days 30 and 31 are rejected.
        // Day 29 passes.
        if (fmMonthVal == 2) {
            if (fmDayVal == 30 || fmDayVal == 31) {
                showMessageDialog("February can not have more than 29 days.");
                return false;
            }
        }
        if (toMonthVal == 2) {
            if (toDayVal == 30 || toDayVal == 31) {
                showMessageDialog("February can not have more than 29 days.");
                return false;
            }
        }
        return true;
    }

    private void showMessageDialog(String message) {
        JOptionPane.showMessageDialog(this, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
