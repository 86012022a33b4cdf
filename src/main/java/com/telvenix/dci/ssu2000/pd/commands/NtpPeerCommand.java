/*
 * Sends SET-PRMTR-NTPPEER for the peer described in an NtpPeerCommand message and registers a
 * SetListener for it. It then waits five seconds and issues RTRV-PRMTR-NTPPEER for the same AID
 * through CommonUtils. The whole sequence runs on the calling thread, which stays blocked during
 * the wait.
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
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

public class NtpPeerCommand implements ICommand, ISSU2000
{
	private IConnectionContext context = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private String func = null;
	private String index = null;
	private String ip = null;
	private String aid = null;
	
	public void execute (IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;

		if (protocolViolation (ame)) // No return address, so can't handle.
			return;
				
		IStringMessage ntpMsg = (IStringMessage) ame.getMessage("NtpPeerCommand");
		aid = ntpMsg.getString ("AID");
		func = ntpMsg.getString ("Type");
		index = ntpMsg.getString ("PeerIndex");
		ip = ntpMsg.getString ("PeerIp");
		router = (IPDRouter) aom.getObject ("PDRouter");
		CommonUtils utils = new CommonUtils (router);
		INetworkElement ne = (INetworkElement) aom.getObject ("NetworkElement");			
		IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
		
		IStringMessage lcmd_msg = MessagePool.getStringMessage ("TL1CommandMessage");
		
		lcmd_msg.setString ("Command", "SET-PRMTR-NTPPEER");
		lcmd_msg.setString ("TID", router.getTid());
		lcmd_msg.setString ("AID", aid);
		// Parm1 to Parm3 are always set, from Type, PeerIndex and PeerIp; the min, max and key id
		// fields follow only for ADD.
		lcmd_msg.setString ("Parm1", func); // type
		lcmd_msg.setString ("Parm2", index);  
		lcmd_msg.setString ("Parm3", ip);
		
		// This is an exact, case-sensitive match, so for any other Type the command carries just
		// three parameters.
		if (func.equals("ADD"))
		{
			lcmd_msg.setString ("Parm4", ntpMsg.getString ("PeerMin"));  
			lcmd_msg.setString ("Parm5", ntpMsg.getString ("PeerMax"));  
			lcmd_msg.setString ("Parm6", ntpMsg.getString ("PeerKeyId"));  			
		}
		
		SetListener sl = new SetListener (lcmd_msg, router);
		context.register (sl);
		
		// The pause separates the set from the retrieve that follows; an interruption ends it
		// early and is ignored, and the retrieve is still issued.
		try
		{
		    Thread.sleep(5000);
		}
		catch (Exception e) {}
	 	   
		 utils.issueRtrvCommand("RTRV-PRMTR-NTPPEER", aid);
	}
	
	/**
	 * Rejects only an envelope with no return address, and logs that envelope's contents at debug
	 * level.
	 */
	private boolean protocolViolation (IMessageEnvelope ame)
	{
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true; // We cannot handle a message if we don't
						    // know who to respond to.
	
		if (invalid)
		{
			DCILog.error ("NtpPeerCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug (ame.showEnvelopeContents());
		}

		return (invalid);
	}
	
	
}
