/*
 * Read-only display panel that casts its message to a system-alarm-status wrapper and shows that
 * status as a single warning label.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ISystemAlarmStatusWrapper;

import javax.swing.JLabel;

public class SystemAlarmStatusPanel extends AbstractDisplayPanel
        implements ISSU2000 {

    ISystemAlarmStatusWrapper messageWrapper;

    public SystemAlarmStatusPanel(INodeView aNodeView, IMessageWrapper aMessage) {
        super(aNodeView, aMessage, "ReadOnly");
        // The cast throws ClassCastException if the message passed in does not implement
        // ISystemAlarmStatusWrapper.
        messageWrapper = (ISystemAlarmStatusWrapper) aMessage;

        // This is the only widget added, so the panel has no header or other fields.
        JLabel systemStatus = WidgetFactory.createWarningLabel(messageWrapper.getSystemAlarmStatus());
        add(systemStatus);

    }



    public String getTitle() {
        return "System Alarm Status";
    }
}
