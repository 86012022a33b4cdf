/*
 * Builds "From" and "To" rows of month, day, hour and minute combo boxes and checks the chosen
 * span. The constructor posts a FetchCurrentNETimeEvent before building the rows, because both
 * rows take their initial values from that event's getters. The To row shows the NE time and the
 * From row the same time one day earlier. setSpecifiedTime copies the eight selections into an
 * ISpecifiedTime message, and callers such as TDEVDialogPanel run isValidTime first, which reports
 * an inverted span or a February day past 29 in a dialog.
 */
package com.telvenix.dci.sm.chart.tpcharts.chartdialog;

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
     * Each array holds the month, day, hour and minute boxes in that index order, which
     * setSpecifiedTime and isValidTime rely on.
     */
    JComboBox[] fromBoxes = new JComboBox[4];
    JComboBox[] toBoxes = new JComboBox[4];
    FetchCurrentNETimeEvent timeEvent = new FetchCurrentNETimeEvent();

    public TimeControlPanel() {
        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Select Time Span"));
        this.setLayout(new GridLayout(2, 1));

        ComponentBus.getBus().notify(timeEvent);

        add(getPanel("From: ", fromBoxes));
        add((getPanel("To: ", toBoxes)));
    }


    /**
     * Hour is selected before the From/To branch and minute after it, but both rows use the NE
     * hour and minute; only the date differs between them.
     */
    private JPanel getPanel(String theTitle, JComboBox[] toStore) {

        JPanel newPanel = new JPanel();
        newPanel.setLayout(new GridLayout(1, 4));
        newPanel.add(new JLabel("Month: "));
        newPanel.add(toStore[0] = new JComboBox(getArrayOfNumbers(1, 12)));
        // strip0 is needed because the combo items carry no leading zero, and a non-editable
        // JComboBox ignores setSelectedItem for a value it does not hold, so "05" would leave the
        // box on its first entry.
        toStore[0].setSelectedItem(strip0(timeEvent.getMonth()));

        newPanel.add(new JLabel("Day: "));
        newPanel.add(toStore[1] = new JComboBox(getArrayOfNumbers(1, 31)));

        newPanel.add(new JLabel("Hour: "));
        // getArrayOfNumbers is inclusive: (0, 23) yields 24 entries and (1, 12) yields 12.
        newPanel.add(toStore[2] = new JComboBox(getArrayOfNumbers(0, 23)));
        toStore[2].setSelectedItem(strip0(timeEvent.getHour()));
        if (theTitle.equals("From: ")) {
            // the "From" span defaults to one day before the current NE date
            Calendar cal = Calendar.getInstance();
            timeEvent.getDay();
            timeEvent.getMonth();
            int currentDay = -1;
            int currentMonth = -1;
            try {
                currentDay = Integer.parseInt(timeEvent.getDay());
                currentMonth = Integer.parseInt(timeEvent.getMonth());
            } catch (NumberFormatException e) {
                // unparsable NE date: keep the -1 defaults
            }
            // The Calendar keeps the current system year, so stepping back a day uses this year's
            // month lengths: NE month "03" and day "01" become February 28, or 29 in a leap year.
            // Calendar is lenient by default, so the -1 fallbacks are normalized into some earlier
            // date rather than rejected.
            cal.set(Calendar.DAY_OF_MONTH, currentDay);
            cal.set(Calendar.MONTH, currentMonth - 1);
            cal.get(Calendar.DAY_OF_MONTH);
            cal.add(Calendar.DATE, -1);
            int prevDay = cal.get(Calendar.DAY_OF_MONTH);
            int prevMonth = cal.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, hence the -1 when setting it and the +1 here.
            prevMonth++;

            String dayStr = String.valueOf(prevDay);
            String monthStr = String.valueOf(prevMonth);
            toStore[0].setSelectedItem(monthStr);
            toStore[1].setSelectedItem(dayStr);
        } else {
            toStore[1].setSelectedItem(strip0(timeEvent.getDay()));
        }
        newPanel.add(new JLabel("Minute: "));
        newPanel.add(toStore[3] = new JComboBox(getArrayOfNumbers(0, 59)));
        toStore[3].setSelectedItem(strip0(timeEvent.getMinute()));
        newPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),theTitle));

        return newPanel;
    }

    private String[] getArrayOfNumbers(int fromThis, int toThis) {

        String[] toFill = new String[(toThis - fromThis)+1];

        for (int i = 0; i <= (toThis-fromThis); i++) {
            toFill[i] = String.valueOf(i+fromThis);
        }
        return toFill;
    }

    /**
     * Drops a single leading zero from strings longer than one character: "07" becomes "7", "00"
     * becomes "0", and "0" or "" come back unchanged.
     */
    private String strip0(String astr) {
        if (astr.length() > 1) {
            if (astr.substring(0,1).equals("0")) {
                return astr.substring(1);
            }
        } else {
            return astr;
        }

        return astr;
    }

    /**
     * Start fields come from the From row and end fields from the To row, as the selected item
     * strings such as "7".
     */
    protected void setSpecifiedTime(ISpecifiedTime aMessage) {
        aMessage.setStartMonth((String) this.fromBoxes[0].getSelectedItem());
        aMessage.setStartDay((String) this.fromBoxes[1].getSelectedItem());
        aMessage.setStartHour((String) this.fromBoxes[2].getSelectedItem());
        aMessage.setStartMinute((String) this.fromBoxes[3].getSelectedItem());

        aMessage.setEndMonth((String) this.toBoxes[0].getSelectedItem());
        aMessage.setEndDay((String) this.toBoxes[1].getSelectedItem());
        aMessage.setEndHour((String) this.toBoxes[2].getSelectedItem());
        aMessage.setEndMinute((String) this.toBoxes[3].getSelectedItem());
    }

    /**
     * Compares month, then day, then hour, then minute, returning false where From is later than
     * To while all earlier fields are equal; an identical From and To passes. No year is involved,
     * so From 12/31 against To 1/1 fails at the month check.
     */
    public boolean isValidTime() {

        if (Integer.parseInt((String)fromBoxes[0].getSelectedItem()) > Integer.parseInt((String)toBoxes[0].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }
        if (Integer.parseInt((String)fromBoxes[0].getSelectedItem()) == Integer.parseInt((String)toBoxes[0].getSelectedItem())
                && Integer.parseInt((String)fromBoxes[1].getSelectedItem()) > Integer.parseInt((String)toBoxes[1].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }

        if (Integer.parseInt((String)fromBoxes[0].getSelectedItem()) == Integer.parseInt((String)toBoxes[0].getSelectedItem())
                && Integer.parseInt((String)fromBoxes[1].getSelectedItem()) == Integer.parseInt((String)toBoxes[1].getSelectedItem())
                && Integer.parseInt((String)fromBoxes[2].getSelectedItem()) > Integer.parseInt((String)toBoxes[2].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }

        if (Integer.parseInt((String)fromBoxes[0].getSelectedItem()) == Integer.parseInt((String)toBoxes[0].getSelectedItem())
                && Integer.parseInt((String)fromBoxes[1].getSelectedItem()) == Integer.parseInt((String)toBoxes[1].getSelectedItem())
                && Integer.parseInt((String)fromBoxes[2].getSelectedItem()) == Integer.parseInt((String)toBoxes[2].getSelectedItem())
                && Integer.parseInt((String)fromBoxes[3].getSelectedItem()) > Integer.parseInt((String)toBoxes[3].getSelectedItem())) {
            showMessageDialog("To Time should be greater than From Time.");
            return false;
        }

        // Only days 30 and 31 are rejected for month 2, so February 29 passes in any year.
        if ((Integer.parseInt((String)fromBoxes[0].getSelectedItem()) == 2) && (Integer.parseInt((String)fromBoxes[1].getSelectedItem()) == 30 || Integer.parseInt((String)fromBoxes[1].getSelectedItem()) == 31)) {
            showMessageDialog("February can not have more than 29 days.");
            return false;
        }

        if ((Integer.parseInt((String)toBoxes[0].getSelectedItem()) == 2) && (Integer.parseInt((String)toBoxes[1].getSelectedItem()) == 30 || Integer.parseInt((String)toBoxes[1].getSelectedItem()) == 31)) {
            showMessageDialog("February can not have more than 29 days.");
            return false;
        }

        return true;
    }

    /**
     * The dialog is parented to this panel and shown before isValidTime returns false.
     */
    private void showMessageDialog(String message) {
        JOptionPane.showMessageDialog(this, message , "Time Span Validation", JOptionPane.INFORMATION_MESSAGE);
    }
}
