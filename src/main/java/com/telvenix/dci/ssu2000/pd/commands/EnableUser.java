/*
 * Sends one SET-USER ENA TL1 command for each user message in a validated envelope, carrying the
 * user name, password and level, and registers a CommandListener for each command with the shared
 * connection context. The reply methods answer the envelope's return address through the router
 * that execute captured, so they rely on an earlier execute that passed validation.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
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

public class EnableUser implements ICommand,ISSU2000, ISuccess
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	
	/**
	 *ICommand
	 */
	 
	public EnableUser()
	{
		
	}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		// Stored before validation so that returnSuccess and returnFailure can still find the
		// return address.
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
				
				lcmd_msg.setString("Command", "SET-USER");
		 		lcmd_msg.setString("TID", router.getTid());
		 		lcmd_msg.setString("AID", "");			 		
		 		lcmd_msg.setString("Parm1","ENA");
		 		// With RADIUS enabled the name is sent wrapped in double quotes, as on the delete path.
		 		lcmd_msg.setString("Parm2",SynCraftConfig.isRadiusEnabled()
		 				? "\"" + msg.getString("UserName") + "\"" : msg.getString("UserName"));
		 		// For the name set just above: with RADIUS on, bob is sent as "bob". A missing
		 		// name becomes the quoted text null, because string concatenation turns null into
		 		// that text. Password and level are copied without change in both modes.
		 		lcmd_msg.setString("Parm3",msg.getString("UserPassword"));
		 		lcmd_msg.setString("Parm4",msg.getString("UserLevel"));

																												
				// Each message gets its own listener, which holds this object as its ISuccess, the
				// command and the router.
				CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
				connectionContext.register(cmdl);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		
		// With no return address there is nowhere to reply, so the envelope is rejected. A return
		// address with no messages passes, and nothing is sent.
		if(envelope.getReturnAddress() == null) invalid = true;
		if(! invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// One message with an ID other than UserMessage invalidates the whole envelope;
				// later messages cannot undo this.
				if(! id.equals("UserMessage")) invalid = true;
			}
		}
		if(invalid) {
			// Rejections are logged under the AddUser::protocolViolation tag, so search for that
			// tag when tracing a refused enable request.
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
		// A fresh pooled envelope with a single Success message goes back through the router that
		// execute stored.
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
