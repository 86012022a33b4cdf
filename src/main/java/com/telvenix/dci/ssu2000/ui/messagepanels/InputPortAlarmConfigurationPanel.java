/*
 * A read-only panel of input-port alarm reporting settings whose content comes entirely from
 * AlarmConfigurationPanel. This class adds only the title and a default panel name of EDIT_PANEL
 * for the two-argument constructor.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortAlarmConfigurationWrapper;

/**
 * Represents a read only form of the port alarm configuration information.
 */
public class InputPortAlarmConfigurationPanel extends AlarmConfigurationPanel {
    /**
     * Panel name used when the caller does not supply one.
     */
    public static final String EDIT_PANEL = "EditInputPortAlarmConfigurationPanel";

    /** Constructor. */
    public InputPortAlarmConfigurationPanel(INodeView aNodeView, IInputPortAlarmConfigurationWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
    }
    
    public InputPortAlarmConfigurationPanel(INodeView aNodeView, IInputPortAlarmConfigurationWrapper aMessage) {
        this(aNodeView, aMessage, EDIT_PANEL);
    }

    public String getTitle() {
        return "Input Port Alarm Reporting";
    }

}
