/*
 * Click handler that passes the clicked node's address string to the inherited sendMessage under
 * the message type NtpPortStatusMessage, with no other data.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class NTPPortOperationsClickCommand extends AbstractCommand implements IClickCommand {

    @Override
    public void execute(INodeProxy aProxy) {
        String theAID = aProxy.getAddress();
        super.sendMessage(aProxy, "NtpPortStatusMessage", theAID);
    }

}
