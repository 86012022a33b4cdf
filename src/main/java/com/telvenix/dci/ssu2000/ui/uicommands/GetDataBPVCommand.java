/*
 * Requests status data for the clicked node by mailing a GetData envelope through the manager's
 * router. It then mails the same envelope again, this time asking for LRU module configuration.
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

public class GetDataBPVCommand extends AbstractCommand implements IClickCommand {

	/**
	 * Message ID taken from the wrapper's message at construction. It becomes the MessageType of
	 * the first request.
	 */
	String theStatusCommandName;
	
	public GetDataBPVCommand(IMessageWrapper aWrapper) {
		super();
		this.theStatusCommandName = aWrapper.getWrapperMessage().getMessageID();
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.AbstractCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) {
		
        IMessageEnvelope lEnvelope = new MessageEnvelope("GetData");
        IStringMessage lMessage = new StringMessage("GetDataMessage");
        
        // The node's address is used both as the request's AID and as the envelope's return
        // address.
        lMessage.setString("AID",aProxy.getAddress());
        lMessage.setString("MessageType",this.theStatusCommandName);

        lEnvelope.addMessage(lMessage);
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);  
        
        // Also send a LRU module config message to get me the info to display.
        lMessage.setString("MessageType", "LRUModuleConfigMessage");
        // The same envelope and message object are mailed a second time after MessageType is
        // changed. The AID and return address are unchanged.
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
	}

}
