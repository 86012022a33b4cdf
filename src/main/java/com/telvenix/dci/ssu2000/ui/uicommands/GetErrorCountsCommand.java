/*
 * Mails a single GetData request for the clicked node through the proxy manager's router. The
 * requested message type is the one named by the wrapper given at construction.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class GetErrorCountsCommand extends AbstractCommand implements IClickCommand {

	/**
	 * Captured once from the wrapper's message ID; each execute call reuses it as the requested
	 * MessageType.
	 */
	String theStatusCommandName;
	
	public GetErrorCountsCommand(IMessageWrapper aWrapper) {
		super();
		this.theStatusCommandName = aWrapper.getWrapperMessage().getMessageID();
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.AbstractCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) {
        IMessageEnvelope lEnvelope = new MessageEnvelope("GetData");
        IStringMessage lMessage = new StringMessage("GetDataMessage");
        
        // The node's address serves both as the AID in the request and, below, as the envelope's
        // return address.
        lMessage.setString("AID",aProxy.getAddress());
        lMessage.setString("MessageType",this.theStatusCommandName);

        lEnvelope.addMessage(lMessage);
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);        
	}
}
