/*
 * Issues an RST-CLOCK TL1 command for each validated ForceClockResetMessage, addressed to the AID
 * taken from that message, and registers a CommandListener per command with the shared connection
 * context. execute stores the envelope and the router. returnSuccess and returnFailure then answer
 * the envelope's return address through that router, so they depend on an execute that passed
 * validation.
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
import com.telvenix.dci.ssu2000.pd.listeners.CommandListener;

import java.util.Iterator;

public class ForceClockReset implements ICommand, ISSU2000, ISuccess
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	
	/**
	 *ICommand
	 */
	 
	public ForceClockReset()
	{
		
	}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		// Stored before validation so the return address is still available when the reply is
		// sent.
		userEnvelope = envelope;
		if(!protocolViolation(envelope))
		{
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			
			Iterator it = envelope.getMessages();
			while(it.hasNext()) 
			{
				IStringMessage msg = (IStringMessage)it.next();
				//
				//	send command to SSU2000
				//
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				
				lcmd_msg.setString("Command", "RST-CLOCK");
		 		lcmd_msg.setString("TID", router.getTid());
		 		// No Parm fields are set for this command, and the AID is copied from the message
		 		// without any check.
		 		lcmd_msg.setString("AID", msg.getString("AID"));				 		

																												
				// Each message gets its own listener, which holds this object as its ISuccess plus
				// the command and the router.
				CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
				connectionContext.register(cmdl);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		
		// A missing return address rejects the envelope. An envelope with a return address but no
		// messages passes and sends no reset.
		if(envelope.getReturnAddress() == null) invalid = true;
		if(! invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// One message with an ID other than ForceClockResetMessage invalidates the whole
				// envelope.
				if(! id.equals("ForceClockResetMessage")) invalid = true;
			}
		}
		if(invalid) {
			DCILog.error("ForceClockReset::protocolViolation", "ProtocolViolation", 
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}//end protocolViolation(IMessageEnvelope envelope)

	/**
	 *ISuccess
	 */
	public void returnSuccess() {
		// Builds a fresh pooled envelope holding one Success message and hands it to the router
		// that execute stored.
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
