/*
 * Click command that calls the inherited sendMessage with the type PtpPortInfoMessage and the
 * clicked node's address as the AID, adding no state of its own.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class PTPPortInfoClickCommand extends
        AbstractCommand implements
        IClickCommand {

    public PTPPortInfoClickCommand() {
        super();
    }

    public void execute(INodeProxy aProxy) {
        String theAID = aProxy.getAddress();
        super.sendMessage(aProxy, "PtpPortInfoMessage", theAID);
    }
}
