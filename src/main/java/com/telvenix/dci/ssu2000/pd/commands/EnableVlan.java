/*
 * Enables PTP VLAN entries by sending one SET-PRMTR-ETH-VLAN ENA command per validated VLAN status
 * message, carrying the message's VLAN index, and registering a VlanCommandListener for each
 * command. Success or failure replies go to the envelope's return address through the router that
 * execute captured, so they need a prior execute that passed validation.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.VlanCommandListener;

import java.util.Iterator;

public class EnableVlan implements ICommand, ISSU2000, ISuccess
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	
	/**
	 *ICommand
	 */
	 
	public EnableVlan()
	{
		
	}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		// Kept before validation so the reply methods can reach the return address.
		userEnvelope = envelope;
		if(!protocolViolation(envelope))
		{
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			
			
			Iterator it = envelope.getMessages();
			while(it.hasNext()) 
			{
				IStringMessage msg = (IStringMessage)it.next();
				//
				//	send command to SSU2000
				//
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				
				lcmd_msg.setString("Command", "SET-PRMTR-ETH-VLAN");
		 		lcmd_msg.setString("TID", router.getTid());
		 		
		 		// A VLAN index that is non-null but empty takes the AID from the AID field. A null
		 		// or non-empty index takes PtpVlanAid. For example, index "" uses AID, while index
		 		// "3" or no index at all uses PtpVlanAid.
		 		if((msg.getString("PtpVlanIndex") != null) && (msg.getString("PtpVlanIndex").equals(""))){
		 			lcmd_msg.setString("AID", msg.getString("AID"));
		 		}else{
		 			lcmd_msg.setString("AID", msg.getString("PtpVlanAid"));
		 		}
		 		
		 		lcmd_msg.setString("Parm1","ENA");
		 		// The index is passed on exactly as received, so the empty-index case also sends
		 		// an empty Parm2.
		 		lcmd_msg.setString("Parm2",msg.getString("PtpVlanIndex"));
		 		
		 		
		 		
				// One listener per message, given this object as its ISuccess along with the
				// command and the router.
				VlanCommandListener cmdl = new VlanCommandListener(this, lcmd_msg, router);
				connectionContext.register(cmdl);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		
		if(envelope.getReturnAddress() == null) invalid = true;
		if(! invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// Every message must be a PtpVlanStatusMessage; one other ID rejects the whole
				// envelope.
				if(! id.equals("PtpVlanStatusMessage")) invalid = true;
			}
		}
		if(invalid) {
			DCILog.error("EnableVlan::protocolViolation", "ProtocolViolation", 
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}//end protocolViolation(IMessageEnvelope envelope)

	/**
	 *ISuccess
	 */
	public void returnSuccess() {
		// Uses router, which is set only when execute passes validation.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Success");	
		lme.addMessage(lsm);
		router.update(lme);	
	}

	public void returnFailure() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Failure");	
		lme.addMessage(lsm);
		router.update(lme);	
	}
}
