package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;

/**
 * Create a GetConnections command.
 */
public class RetrieveConnectionsCommand extends AbstractCommand implements IClickCommand {

    /**
     * Get the address of the source proxy. Create a message to send to the
     * router to get a list of available connections.
     */
    public void execute(INodeProxy aProxy) {
        // A fresh request on every click. The reply goes back to the clicked proxy's address.
        MessageEnvelope anEnvelope = new MessageEnvelope("GetConnections");
        String returnAddress = aProxy.getAddress();

        IStringMessage message = new StringMessage("GetConnections");
        anEnvelope.addMessage(message);

        anEnvelope.setReturnAddress(returnAddress);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
}
