/*
 * Builds a small titled panel with a row-count combo box and a button that runs a command, and
 * reports the row count and query type a caller should request. Call setCommand before
 * createPanel, because the button is built from the action it stores. The combo box is created
 * once per instance, so getRowCount reads the choice in the panel built last.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.ActionGUI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AlarmDisplaySelectionPanel {

    public static final String ALARMS_AND_EVENTS = "Event";
    public static final String ALARMS_ONLY = "Alarm";
    public static final String EVENTS_ONLY = "Report";

    private static final String TITLE = "Display Selection";

    private static final String SELECT = "Select";

    private static final String[] ROW_SELECTORS = { "Last 20", "Last 100",
            "Last 500" };

    /**
     * Matched to ROW_SELECTORS by position, so choosing "Last 100" (index 1) yields 100. Both
     * arrays must keep the same length and order.
     */
    private static final int[] ROW_COUNTS = { 20, 100, 500 };

    private static final String[] QUERY_TYPES = {
            ALARMS_AND_EVENTS, ALARMS_ONLY };

    private JComboBox rowSelector = WidgetFactory
            .createComboBox(ROW_SELECTORS);

    private Action theAction = null;

    public AlarmDisplaySelectionPanel() {
    }

    public void setCommand(IGUICommand aCommand) {
        this.theAction = new ActionGUI(aCommand, AlarmDisplaySelectionPanel.SELECT);

    }

    /**
     * When nothing is selected, getSelectedIndex returns -1 and this method returns 0.
     */
    public int getRowCount() {
        int lResult = 0;
        int lIndex = this.rowSelector.getSelectedIndex();

        if (lIndex > -1) {
            lResult = AlarmDisplaySelectionPanel.ROW_COUNTS[lIndex];
        }
        return lResult;
    }

    /**
     * The result does not depend on the combo box: every call returns ALARMS_AND_EVENTS.
     */
    public String getQueryType() {
        return AlarmDisplaySelectionPanel.ALARMS_AND_EVENTS;
    }

    public JPanel createPanel(IMessageWrapper messageData) {
        JPanel lResult = WidgetFactory
                .createTitledWorkArea(AlarmDisplaySelectionPanel.TITLE);

        lResult.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 20));
        lResult.add(this.rowSelector);
        lResult.add(new JButton(this.theAction));
        return lResult;
    }

}
