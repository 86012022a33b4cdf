/*
 * Gathers the system status and the system configuration for the network element and sends both to
 * the requester's return address in one envelope. ScreenMessages builds both messages from the
 * network element and router taken from the object message. A request without a return address is
 * logged with its envelope contents, and nothing is sent.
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
 * The purpose of this class is to get the system status
 * and the system configuration.
 * 
 * After gathering the data, forward it to the return address.
 *
 */
public class GetSystemInfo implements ICommand, ISSU2000
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	INetworkElement ne = null;
	/**
	 * Constructor for GetSystemInfo
	 */
	public GetSystemInfo() 
	{
		super();
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		if (!protocolViolation(ame))
		{
			router = (IPDRouter)aom.getObject("PDRouter");	
			ne = (INetworkElement)aom.getObject("NetworkElement");
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
			
			ScreenMessages sm = new ScreenMessages(ne, "", router, true);
			
			// Both messages share one envelope: status is added first, then configuration, and a
			// single router update delivers them together.
			lme.addMessage(sm.systemStatus());
			lme.addMessage(sm.systemConfig());
			
			router.update(lme);
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// The return address is the only requirement; the messages in the envelope are not
		// checked.
		if (ame.getReturnAddress() == null)
			invalid = true;

		if (invalid)
		{
			DCILog.error("GetSystemInfo::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}

}
