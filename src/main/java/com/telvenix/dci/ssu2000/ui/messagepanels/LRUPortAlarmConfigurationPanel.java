/*
 * Alarm-reporting editor for an LRU port. All layout and behaviour come from the alarm
 * configuration parent; this class only fixes the title and a default panel name.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmConfigurationWrapper;

public class LRUPortAlarmConfigurationPanel extends AlarmConfigurationPanel {

    public static final String EDIT_PANEL = "EditLRUPortAlarmConfigurationPanel";

    public LRUPortAlarmConfigurationPanel(INodeView aNodeView,
                                          ILRUPortAlarmConfigurationWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
    }

    public LRUPortAlarmConfigurationPanel(INodeView aNodeView,
                                          ILRUPortAlarmConfigurationWrapper aMessage) {
        // Uses EDIT_PANEL as the panel name when none is given.
        this(aNodeView, aMessage, EDIT_PANEL);
    }

    public String getTitle() {
        return "LRU Port Alarm Reporting";
    }

}
