/*
 * When clicked, wraps one "ClearEventMessage" string message in an envelope named "ClearEvent" and
 * mails it through the router reached from the proxy's manager. The clicked node's address is set
 * as the return address.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class ClearEventLogClickCommand extends AbstractCommand implements IClickCommand{

    public void execute(INodeProxy aProxy) {
        MessageEnvelope anEnvelope = new MessageEnvelope("ClearEvent");
        String returnAddress = aProxy.getAddress();
        IStringMessage message = new StringMessage("ClearEventMessage");
        anEnvelope.addMessage(message);
        anEnvelope.setReturnAddress(returnAddress);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
}
