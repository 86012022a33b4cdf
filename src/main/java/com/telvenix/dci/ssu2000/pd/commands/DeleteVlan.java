/*
 * Deletes PTP VLAN entries: each PtpVlanStatusMessage in the envelope becomes one
 * SET-PRMTR-ETH-VLAN DEL command, addressed by the message's PtpVlanAid and VLAN index. Each
 * command is registered with the connection state context through a VlanCommandListener that calls
 * back into this object. returnSuccess and returnFailure send a Success or Failure message to the
 * requester's return address through the router, so execute must have stored the envelope and the
 * router first.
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
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.VlanCommandListener;

import java.util.Iterator;

public class DeleteVlan implements ICommand, ISSU2000, ISuccess {
	
	private IConnectionContext connectionContext=null;
	private IPDRouter router=null;
	private IMessageEnvelope userEnvelope;
	
	public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage){
		
		// Saved before validation so the reply callbacks can read the return address.
		userEnvelope = messageEnvelope;
		
		if(!protocolViolation(messageEnvelope)) {
			router=(IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement ne=(INetworkElement)objectMessage.getObject("NetworkElement");
			
			
			connectionContext =ConnectionStateContext.getConnectionStateContext();
			
			// One command per message; an empty envelope passes validation and sends nothing.
			for(Iterator it=messageEnvelope.getMessages();it.hasNext();){
				
				IStringMessage msg=(IStringMessage)it.next();
				
				IStringMessage lcmd_msg=MessagePool.
											getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "SET-PRMTR-ETH-VLAN");
				lcmd_msg.setString("TID", 	router.getTid());
				lcmd_msg.setString("AID", 	msg.getString("PtpVlanAid"));
				lcmd_msg.setString("Parm1", "DEL");
				// Example: PtpVlanAid 1A and PtpVlanIndex 4 produce AID 1A, Parm1 DEL and Parm2 4.
				lcmd_msg.setString("Parm2", msg.getString("PtpVlanIndex"));
				
                VlanCommandListener cmdl =new VlanCommandListener(this,lcmd_msg,
                		router);
				connectionContext.register(cmdl); 

			}
		}
	}
	
	/**
	 * Returns true when the return address is missing or any message is not a
	 * PtpVlanStatusMessage; every message is checked before execute registers any command.
	 */
	private boolean protocolViolation(IMessageEnvelope messageEnvelope) {
		
		boolean invalid=false;
		
		if(messageEnvelope.getReturnAddress()==null) {	
				invalid=true;
		}
		
		if(!invalid) {
			for(Iterator it=messageEnvelope.getMessages();it.hasNext();){
				
				IStringMessage msg=(IStringMessage)it.next();
				String id=msg.getMessageID();
				// A null message ID makes this equals call throw NullPointerException.
				if(!id.equals("PtpVlanStatusMessage")) {
					invalid=true;
				}
			}
		}
		
        if (invalid) {
            DCILog.error("AddUser::protocolViolation","ProtocolViolation",
               messageEnvelope.getAddress(),
               null,null);
           DCILog.debug(messageEnvelope.showEnvelopeContents());
    	}
    	return invalid;
	}
	
	public void returnSuccess() {
		
		// The reply goes to the return address of the envelope stored in execute, through the
		// router that execute set after validation.
		IMessageEnvelope lme=MessagePool.getMessageEnvelope
										(userEnvelope.getReturnAddress());
		IStringMessage lsm=MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}

	public void returnFailure() {
		
		IMessageEnvelope lme=MessagePool.getMessageEnvelope
										(userEnvelope.getReturnAddress());
		IStringMessage lsm=MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}
	
}//end of class
