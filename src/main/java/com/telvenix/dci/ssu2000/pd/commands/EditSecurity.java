/*
 * Turns each user message in a validated envelope into one SET-PRMTR-SECU TL1 command carrying
 * that message's threshold, recovery and aging values, and registers a CommandListener per command
 * with the shared connection context. execute keeps the envelope and takes the router from the
 * object message. returnSuccess and returnFailure later answer the envelope's return address
 * through that router, so they depend on an earlier execute that passed validation.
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

public class EditSecurity implements ICommand,ISSU2000, ISuccess
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	
	/**
	 *ICommand
	 */
	 
	public EditSecurity()
	{
		
	}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		// Stored before validation so the return address is still at hand when a reply is sent
		// later.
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
				
				lcmd_msg.setString("Command", "SET-PRMTR-SECU");
		 		lcmd_msg.setString("TID", router.getTid());
		 		lcmd_msg.setString("AID", "");			 		
		 		lcmd_msg.setString("Parm1",msg.getString("SecuThreshold"));
		 		lcmd_msg.setString("Parm2",msg.getString("SecuRecovery"));
		 		lcmd_msg.setString("Parm3",msg.getString("SecuAging"));
		 		lcmd_msg.setString("Parm4",null);

																												
				// The listener receives this object, which implements ISuccess, together with the
				// finished command and the router; each incoming message gets its own listener.
				CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
				connectionContext.register(cmdl);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		
		// A missing return address rejects the envelope, because replies are sent to it. An
		// envelope with a return address but no messages passes, and execute then sends nothing.
		if(envelope.getReturnAddress() == null) invalid = true;
		if(! invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// Any message whose ID is not UserMessage marks the whole envelope invalid. The
				// loop keeps running, but the flag never returns to false.
				if(! id.equals("UserMessage")) invalid = true;
			}
		}
		if(invalid) {
			DCILog.error("AddUser::protocolViolation", "ProtocolViolation", 
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}//end protocolViolation(IMessageEnvelope envelope)

	/**
	 *ISuccess
	 */
	public void returnSuccess() {
		// Each reply is a fresh pooled envelope holding one Success message, passed to the router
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
