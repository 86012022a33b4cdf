/*
 * Requests system events for the clicked node by building a GetSystemEvents envelope and mailing
 * it directly through the manager's router, rather than through the inherited sendMessage.
 */
package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class SystemEventsClickCommand extends AbstractCommand implements IClickCommand
{
	/**
	 * Executes the system events command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		MessageEnvelope anEnvelope = new MessageEnvelope("GetSystemEvents");
		String returnAddress = aProxy.getAddress();
		// The message carries no fields, unlike GetSystemEventsClickCommand's message, which sets
		// Type and AID.
		IStringMessage message = new StringMessage("GetSystemEventsMessage");

		anEnvelope.addMessage(message);
		// The clicked node's address becomes the envelope's return address.
		anEnvelope.setReturnAddress(returnAddress );

		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);

	}

}
