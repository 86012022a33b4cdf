/*
 * Turns an NtpOutputPingMessage into a RTRV-PING command aimed at one port of a module and
 * registers an NtpPingListener that holds this instance. returnResponse builds the reply from the
 * AID, port and request envelope that execute stored, so it is meaningful only after execute has
 * run. The reply also carries the router's current NtpVlanState.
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
import com.telvenix.dci.ssu2000.pd.listeners.NtpPingListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

public class NtpPingCommand implements ICommand, ISSU2000
{
	private IConnectionContext context = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private String address = null;
	private String aid = null;
	private String cmdAid = null;
	private String port = null;
	private String strNtpVlanid = null;
	
	
	public void execute (IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;

		if (protocolViolation (ame)) // No return address, so can't handle.
			return;
				
		IStringMessage pingMsg = (IStringMessage) ame.getMessage("NtpOutputPingMessage");
		address = pingMsg.getString ("PingAddress");

		aid = pingMsg.getString ("AID");
		// The command AID joins the module AID and the port with a hyphen, so AID N1 and port 2
		// give N1-2; the reply instead returns the two parts separately.
		cmdAid = aid + "-" + pingMsg.getString ("Port");
		port = pingMsg.getString ("Port");
		strNtpVlanid = pingMsg.getString ("NtpVlanId");  	
		
		router = (IPDRouter) aom.getObject ("PDRouter");
		CommonUtils utils = new CommonUtils (router);
		INetworkElement ne = (INetworkElement) aom.getObject ("NetworkElement");			
		IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
		
		IStringMessage lcmd_msg = MessagePool.getStringMessage ("TL1CommandMessage");
		
		lcmd_msg.setString ("Command", "RTRV-PING");
		lcmd_msg.setString ("TID", router.getTid());
		lcmd_msg.setString ("AID", cmdAid);
		lcmd_msg.setString ("PingAddress", address);
		lcmd_msg.setString ("NtpVlanId", strNtpVlanid);
		
		//set up a listener
	    NtpPingListener pingListener = new NtpPingListener(this,lcmd_msg, router, address, strNtpVlanid);   
		context.register(pingListener);
	}
	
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
	 * The address and VLAN id come from the arguments rather than the stored fields, while AID and
	 * Port come from the fields execute set.
	 */
	public void returnResponse(String result, String address, String strVlanId, String adata)
	{
		IMessageEnvelope lme = MessagePool.getMessageEnvelope (userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage ("NtpOutputPingMessage");
		lsm.setString ("Data", adata); 
		lsm.setString ("AID", aid); 
		lsm.setString ("Port", port);
		lsm.setString ("PingResult", result);
		lsm.setString ("PingAddress", address);
		
		// An empty VLAN id leaves NtpVlanId unset, so the reply then carries no VLAN id field at
		// all.
		if (!strVlanId.equals(""))
			lsm.setString ("NtpVlanId", strVlanId);
		
		// The VLAN state is read from the router's connection info when the reply is built, not
		// taken from the request.
		lsm.setString ("NtpVlanState", router.getConnectionInfo().getString ("NtpVlanState"));
		
		lme.addMessage (lsm);
		router.update(lme);
	}
}
