/*
 * Click command that sends its fixed message name to the clicked node proxy, using that proxy's
 * own address as the AID.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;

public class GetDataCommand extends AbstractCommand implements IClickCommand {
    String messageName;

    public GetDataCommand(String aMessageName) {
        messageName = aMessageName;
    }

    public void execute(INodeProxy aProxy) {
        String theAID = aProxy.getAddress();
        super.sendMessage(aProxy, messageName, theAID);
    }
}
