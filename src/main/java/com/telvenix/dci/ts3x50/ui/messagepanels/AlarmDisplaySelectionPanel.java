/*
 * Builds a small titled panel with a combo box choosing how many recent alarm rows to show and a
 * Select button bound to a command. The selected entry is turned into a row count through a
 * parallel array, and the query type returned is fixed.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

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
    /**
     * Labels and counts are parallel arrays: index 1, "Last 100", maps to 100.
     */
    private static final String[] ROW_SELECTORS = new String[]{"Last 20", "Last 100", "Last 500"};
    private static final int[] ROW_COUNTS = new int[]{20, 100, 500};

    private JComboBox rowSelector = WidgetFactory.createComboBox(ROW_SELECTORS);

    private Action theAction = null;

    /**
     * createPanel builds its button from the action stored here, so this must be called first for
     * the button to run the command.
     */
    public void setCommand(IGUICommand aCommand) {
        this.theAction = new ActionGUI(aCommand, AlarmDisplaySelectionPanel.SELECT);
    }

    public int getRowCount() {
        int lResult = 0;
        int lIndex = this.rowSelector.getSelectedIndex();
        // With no selection the index is -1 and the count stays 0.
        if (lIndex > -1) {
            lResult = AlarmDisplaySelectionPanel.ROW_COUNTS[lIndex];
        }
        return lResult;
    }

    public String getQueryType() {
        return AlarmDisplaySelectionPanel.ALARMS_AND_EVENTS;
    }

    public JPanel createPanel(IMessageWrapper aData) {
        JPanel lResult = WidgetFactory.createTitledWorkArea(AlarmDisplaySelectionPanel.TITLE);
        lResult.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 20));
        lResult.add(this.rowSelector);
        lResult.add(new JButton(this.theAction));

        return lResult;
    }
}
