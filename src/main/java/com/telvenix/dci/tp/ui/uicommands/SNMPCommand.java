/*
 * Requests SNMP configuration by passing SNMPConfigMessage to the inherited sendMessage and adds
 * no state.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SNMPCommand extends AbstractCommand implements IClickCommand {

    public void execute(INodeProxy proxy) {
      super.sendMessage(proxy,"SNMPConfigMessage");
    }

}
