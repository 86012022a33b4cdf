/*
 * Click handler that sends the clicked node's own address string to the inherited sendMessage
 * under the type InputPortStatusMessage, rather than a built message object.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InputPortStatusClickCommand extends AbstractCommand implements IClickCommand {


    @Override
    public void execute(INodeProxy aProxy) {
        String theAID = aProxy.getAddress();
        super.sendMessage(aProxy, "InputPortStatusMessage", theAID);
    }
}
