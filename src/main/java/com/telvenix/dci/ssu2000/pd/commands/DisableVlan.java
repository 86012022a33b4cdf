/*
 * Disables PTP VLAN entries: each PtpVlanStatusMessage in the envelope becomes one
 * SET-PRMTR-ETH-VLAN DIS command registered with the connection state context through a
 * VlanCommandListener that calls back into this object. The command's AID comes from either the
 * message's AID or its PtpVlanAid, depending on the VLAN index. returnSuccess and returnFailure
 * send a Success or Failure message to the requester's return address through the router, so they
 * depend on execute having run first.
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

public class DisableVlan implements ICommand, ISSU2000, ISuccess {
	
	private IConnectionContext connectionContext=null;
	private IPDRouter router=null;
	private IMessageEnvelope userEnvelope;
	
	public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage){
		
		// Stored before validation so the callbacks can address their reply.
		userEnvelope = messageEnvelope;
		
		if(!protocolViolation(messageEnvelope)) {
			router=(IPDRouter)objectMessage.getObject("PDRouter");
			
			connectionContext =ConnectionStateContext.getConnectionStateContext();
			
			// One command per message; an envelope with no messages sends nothing.
			for(Iterator it=messageEnvelope.getMessages();it.hasNext();){
				
				IStringMessage msg=(IStringMessage)it.next();
				
				IStringMessage lcmd_msg=MessagePool.
											getStringMessage("TL1CommandMessage");
				
				lcmd_msg.setString("Command", "SET-PRMTR-ETH-VLAN");
				lcmd_msg.setString("TID", 	router.getTid());
				// An empty VLAN index addresses the port by its own AID
				if((msg.getString("PtpVlanIndex") != null) && (msg.getString("PtpVlanIndex").equals(""))){
					lcmd_msg.setString("AID", 	msg.getString("AID"));
				}else{
					lcmd_msg.setString("AID", 	msg.getString("PtpVlanAid"));
				}
				lcmd_msg.setString("Parm1", "DIS");
				lcmd_msg.setString("Parm2", msg.getString("PtpVlanIndex"));
				
                VlanCommandListener cmdl =new VlanCommandListener(this,lcmd_msg,
                		router);
				connectionContext.register(cmdl); 

			}
		}
	}
	
	/**
	 * Returns true when the return address is missing or any message is not a
	 * PtpVlanStatusMessage; all messages are checked before any command is registered.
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
            DCILog.error("DisableVlan::protocolViolation","ProtocolViolation",
               messageEnvelope.getAddress(),
               null,null);
           DCILog.debug(messageEnvelope.showEnvelopeContents());
    	}
    	return invalid;
	}
	
	public void returnSuccess() {
		
		// The reply envelope goes to the stored requester address through the router that execute
		// set after validation.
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
