/*
 * When clicked, builds a "GetSystemEvents" envelope holding one "GetSystemEventsMessage" string
 * message, sets the clicked node's address as its return address, and mails it through the router
 * reached from the proxy's manager.
 */
package com.telvenix.dci.prs50.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemEventsClickCommand extends AbstractCommand implements IClickCommand{
   	public SystemEventsClickCommand(){
    }

    public void execute(INodeProxy aProxy){
    	MessageEnvelope anEnvelope=new MessageEnvelope("GetSystemEvents");
        String returnAddress = aProxy.getAddress();
        IStringMessage message = new StringMessage("GetSystemEventsMessage");
        anEnvelope.addMessage(message);
        // Replies are addressed back to the clicked node.
        anEnvelope.setReturnAddress(returnAddress);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }

}
