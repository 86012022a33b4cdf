/*
 * Sends RTRV-PING for the address in a PingCommand message and registers a PingListener that holds
 * this instance. returnResponse later mails a PingMessage with the result, address and data to the
 * request's return address. returnResponse depends on the envelope and router stored by execute,
 * so execute has to run first.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.PingListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

public class PingCommand implements ICommand, ISSU2000
{
	private IConnectionContext context = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private String address = null;
	
	
	public void execute (IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;

		if (protocolViolation (ame)) // No return address, so can't handle.
			return;
				
		IStringMessage pingMsg = (IStringMessage) ame.getMessage("PingCommand");
		address = pingMsg.getString ("PingAddress");

		router = (IPDRouter) aom.getObject ("PDRouter");
		CommonUtils utils = new CommonUtils (router);
		INetworkElement ne = (INetworkElement) aom.getObject ("NetworkElement");			
		IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
		
		IStringMessage lcmd_msg = MessagePool.getStringMessage ("TL1CommandMessage");
		
		lcmd_msg.setString ("Command", "RTRV-PING");
		lcmd_msg.setString ("TID", router.getTid());
		// No AID is set on this command; it carries just the command name, the TID and the target
		// address.
		lcmd_msg.setString ("PingAddress", pingMsg.getString("PingAddress"));
		
		//set up a listener
	    PingListener pingListener = new PingListener(this,lcmd_msg, router, address);   
		context.register(pingListener);
	}
	
	/**
	 * Only a missing return address is rejected, and the log tag is the same one NtpPingCommand
	 * uses.
	 */
	private boolean protocolViolation (IMessageEnvelope ame)
	{
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true; // We cannot handle a message if we don't
						    // know who to respond to.
	
		if (invalid)
		{
			DCILog.error ("PingCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug (ame.showEnvelopeContents());
		}

		return (invalid);
	}
	
	/**
	 * The reply uses the address argument, not the stored field, and adds no AID or port.
	 */
	public void returnResponse(String result, String address, String adata)
	{
		IMessageEnvelope lme = MessagePool.getMessageEnvelope (userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage ("PingMessage");
		lsm.setString ("Data", adata); 
		lsm.setString ("PingResult", result);
		lsm.setString ("PingAddress", address);
		lme.addMessage (lsm);
		router.update(lme);
	}
}
