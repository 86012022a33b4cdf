/*
 * Requests output port status for the clicked node, using the proxy's own address as the target
 * given to the inherited sendMessage.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputPortStatusClickCommand extends AbstractCommand implements IClickCommand {

    public void execute(INodeProxy aProxy) {
        String theAID = aProxy.getAddress();

        super.sendMessage(aProxy,"OutputPortStatusMessage",theAID);
    }
}
