/*
 * Answers a status bar request by asking ScreenMessages for the status bar of the network element
 * and routing the result to the requester's return address. The request is rejected, logged and
 * left unanswered when it carries no return address. The PD router and network element are taken
 * from the object message under "PDRouter" and "NetworkElement", and the reply is a fresh envelope
 * from MessagePool.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.utility.ScreenMessages;

/**
 * The purpose of this class is to get the status bar information.
 * 
 * After gathering the data, forward it to the return address.
 *
 */
public class GetStatusBar implements ICommand, ISSU2000
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	String[] inputAids = new String[36];
	/**
	 * Constructor for GetStatusBar
	 */
	public GetStatusBar() 
	{
		super();
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		if (!protocolViolation(ame))
		{
			router = (IPDRouter)aom.getObject("PDRouter");	
			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
			// The reply envelope is addressed to the caller's return address, which
			// protocolViolation has already confirmed is not null.
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
			
			ScreenMessages sm = new ScreenMessages(ne, "", router, true);
			
			lme.addMessage(sm.statusBar());
			
			router.update(lme);
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// Only the return address is checked; the messages inside the envelope are neither read
		// nor validated.
		if (ame.getReturnAddress() == null)
			invalid = true;

		if (invalid)
		{
			DCILog.error("GetStatusBar::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
}
