/*
 * Lets the user pick a From and a To time as month, day, hour and minute, checks their order, and
 * copies them into a request. The constructor fetches the current NE time through the bus first,
 * because getPanel presets the combo boxes from that event: To starts at the NE time and From one
 * day earlier at the same hour and minute. isValidTime reads only the combo boxes and shows a
 * message for the first rule broken; setSpecifiedTime copies the eight selections into any
 * ISpecifiedTime.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog;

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
     * Index 0 is month, 1 day, 2 hour, 3 minute, filled by getPanel; setSpecifiedTime and
     * isValidTime rely on this order.
     */
    JComboBox[] fromBoxes;
    JComboBox[] toBoxes;
    FetchCurrentNETimeEvent timeEvent;

    public TimeControlPanel() {
        fromBoxes = new JComboBox[4];
        toBoxes = new JComboBox[4];
        timeEvent = new FetchCurrentNETimeEvent();
        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEtchedBorder(), "Select Time Span"));
        setLayout(new GridLayout(2, 1));
        // Must come before the panels are built, since getPanel reads the month, day, hour and
        // minute from this event.
        ComponentBus.getBus().notify(timeEvent);
        add(getPanel("From: ", fromBoxes));
        add(getPanel("To: ", toBoxes));
    }

    /** Provide the caller with panel that has the various controls. */
    private JPanel getPanel(String theTitle, JComboBox[] toStore) {
        JPanel newPanel = new JPanel();
        newPanel.setLayout(new GridLayout(1, 4));
        newPanel.add(new JLabel("Month: "));
        newPanel.add(toStore[0] = new JComboBox(getArrayOfNumbers(1, 12)));
        // Items are plain numbers such as "7", so strip0 turns an NE value like "07" into a match;
        // a value matching no item leaves a non-editable JComboBox on its current item.
        toStore[0].setSelectedItem(strip0(timeEvent.getMonth()));

        newPanel.add(new JLabel("Day: "));
        newPanel.add(toStore[1] = new JComboBox(getArrayOfNumbers(1, 31)));


        newPanel.add(new JLabel("Hour: "));
        // Ranges are inclusive: hours give 24 items (0 to 23), minutes 60 (0 to 59).
        newPanel.add(toStore[2] = new JComboBox(getArrayOfNumbers(0, 23)));
        toStore[2].setSelectedItem(strip0(timeEvent.getHour()));

        // From gets the day before the NE date. Example: NE month "03" and day "01" parse to 3 and
        // 1; the calendar, in the current year, becomes 1 March, stepping back gives the last day
        // of February, and prevMonth 1 plus one gives "2", so From shows month 2 and day 28 or 29.
        if (theTitle.equals("From: ")) {
            Calendar cal = Calendar.getInstance();
            int currentDay = -1;
            int currentMonth = -1;

            String day = timeEvent.getDay();
            String month = timeEvent.getMonth();
            // A value whose parse fails, and any after it, stays -1 and goes to the calendar as
            // is.
            try {
                currentDay = Integer.parseInt(timeEvent.getDay());
                currentMonth = Integer.parseInt(timeEvent.getMonth());

            } catch (NumberFormatException nfe) {
            }

            cal.set(Calendar.DATE, currentDay);
            // Calendar months count from zero, hence the minus one here and the plus one after
            // stepping back.
            cal.set(Calendar.MONTH, currentMonth - 1);

            int currentNEDay = cal.get(Calendar.DATE);
            cal.add(Calendar.DATE, -1); // previous day
            int prevDay = cal.get(Calendar.DATE);
            int prevMonth = cal.get(Calendar.MONTH);
            prevMonth++;
            String dayStr = ("" + prevDay);
            String monthStr = ("" + prevMonth);
            toStore[0].setSelectedItem(monthStr);
            toStore[1].setSelectedItem(dayStr);
        } else {
            toStore[1].setSelectedItem(strip0(timeEvent.getDay()));
        }

        newPanel.add(new JLabel("Minute: "));
        newPanel.add(toStore[3] = new JComboBox(getArrayOfNumbers(0, 59)));
        toStore[3].setSelectedItem(strip0(timeEvent.getMinute()));

        newPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEtchedBorder(), theTitle));
        return newPanel;
    }

    /**
     * Inclusive range as strings: (1, 12) gives twelve items "1" to "12".
     */
    private String[] getArrayOfNumbers(int fromThis, int toThis) {
        String[] toFill = new String[toThis - fromThis + 1];
        for (int i = 0; i <= toThis - fromThis; i++) {
            toFill[i] = String.valueOf(i + fromThis);
        }
        return toFill;
    }

    /**
     * Drops one leading zero only when the text is longer than one character: "07" becomes "7",
     * "0" stays "0", and "00" becomes "0".
     */
    private String strip0(String astr) {
        if (astr.length() > 1) {
            if (astr.substring(0, 1).equals("0")) {
                return astr.substring(1);
            } else {
                return astr;
            }
        }
        return astr;
    }

    /**
     * Values go out as the box strings, with no leading zeros.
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
     * Compares month, then day, hour and minute, each only when all earlier fields are equal, and
     * rejects a From later than To; equal times pass. No year is compared, so From must not fall
     * in a later month than To. parseInt only sees the numbers the non-editable boxes hold.
     * Example: From 5/10 14:30 and To 5/10 14:20 pass the month, day and hour checks and fail on
     * minutes.
     */
    public boolean isValidTime() {

        //From Month > To Month
        if (Integer.parseInt((String) fromBoxes[0].
                             getSelectedItem()) > Integer.parseInt((String)
                toBoxes[0].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }

        //From Month== To Month
        if (Integer.parseInt((String) fromBoxes[0].
                             getSelectedItem()) == Integer.parseInt((String)
                toBoxes[0].getSelectedItem())) {
            if (Integer.parseInt((String) fromBoxes[1].
                                 getSelectedItem()) > Integer.
                parseInt((String) toBoxes[1].getSelectedItem())) {
                showMessageDialog("To Time should be greater than From Time.");
                return false;
            }
        }

        //From Date == To Date
        if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == Integer.parseInt((String)
                toBoxes[0].getSelectedItem()) && Integer.parseInt((String) fromBoxes[1].
                             getSelectedItem()) == Integer.parseInt((String)
                toBoxes[1].getSelectedItem())) {
            if (Integer.parseInt((String) fromBoxes[2].
                                 getSelectedItem()) > Integer.
                parseInt((String) toBoxes[2].getSelectedItem())) {
                showMessageDialog("To Time should be greater than From Time.");
                return false;
            }
        }

        //From Hour == To Hour
        if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == Integer.parseInt((String)
                toBoxes[0].getSelectedItem()) && Integer.parseInt((String) fromBoxes[1].getSelectedItem())
                == Integer.parseInt((String) toBoxes[1].getSelectedItem()) && Integer.parseInt((String) fromBoxes[2].
                             getSelectedItem()) == Integer.parseInt((String)
                toBoxes[2].getSelectedItem())) {
            if (Integer.parseInt((String) fromBoxes[3].
                                 getSelectedItem()) > Integer.
                parseInt((String) toBoxes[3].getSelectedItem())) {
                showMessageDialog("To Time should be greater than From Time.");
                return false;
            }
        }

        //February can not have more than 29 days
        if (Integer.parseInt((String) fromBoxes[0].getSelectedItem()) == 2) {
            if(Integer.parseInt((String) fromBoxes[1].getSelectedItem()) ==30||Integer.parseInt((String)fromBoxes[1].getSelectedItem())==31){
                showMessageDialog("February can not have more than 29 days.");
                return false;
            }
        }

        if (Integer.parseInt((String) toBoxes[0].getSelectedItem()) == 2) {
            if(Integer.parseInt((String) toBoxes[1].getSelectedItem()) ==30||Integer.parseInt((String)toBoxes[1].getSelectedItem())==31){
                showMessageDialog("February can not have more than 29 days.");
                return false;
            }
        }
        return true;
    }

    /**
     * Shown over this panel; each failed rule displays one message before isValidTime returns
     * false.
     */
    private void showMessageDialog(String message) {
        JOptionPane.showMessageDialog(this, message, "Time Span Validation",
                                      JOptionPane.INFORMATION_MESSAGE);
    }
}
