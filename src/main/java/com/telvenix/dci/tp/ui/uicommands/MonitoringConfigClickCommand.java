/*
 * Requests monitoring configuration by passing only the message type MonitoringConfigMessage to
 * the inherited sendMessage, with no explicit target, for the given node proxy.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class MonitoringConfigClickCommand extends AbstractCommand implements IClickCommand {

    public MonitoringConfigClickCommand() {
        super();
    }

    public void execute(INodeProxy aProxy) {
        super.sendMessage(aProxy, "MonitoringConfigMessage");
    }

}
