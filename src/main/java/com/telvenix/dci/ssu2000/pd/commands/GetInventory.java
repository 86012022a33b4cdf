/*
 * Answers an inventory request by building the system inventory screen message for the network
 * element and sending it to the caller's return address through the PD router. execute first runs
 * protocolViolation; if the envelope has no return address it logs the envelope and sends nothing.
 * The router and network element come from the object message under "PDRouter" and
 * "NetworkElement".
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.utility.ScreenMessages;

public class GetInventory implements ICommand, ISSU2000
{
	
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	/**
	 * Constructor for GetInventory
	 */
	public GetInventory() 
	{
		super();
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;
		if (!protocolViolation(ame))
		{
			router = (IPDRouter)aom.getObject("PDRouter");	
			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
			
			ScreenMessages sm = new ScreenMessages(ne, "", router, true);
			
			lme.addMessage(sm.systemInventory());
			
			// The reply travels in a new pooled envelope addressed to the caller, so none of the
			// incoming envelope's messages are echoed back.
			router.update(lme);
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// A missing return address is the only check here; the IDs of the messages in the envelope
		// are not inspected.
		if (ame.getReturnAddress() == null)
			invalid = true;

		if (invalid)
		{
			DCILog.error("GetInventory::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}

}
