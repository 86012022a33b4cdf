/*
 * Sends each message of a valid request envelope to the device as a TL1 SET-PRMTR-SETUP command
 * with parameter Save, each under its own CommandListener registered on the connection state
 * context. execute stores the envelope and builds commands only after protocolViolation accepts
 * it, taking the router from the object message. returnSuccess and returnFailure answer the stored
 * envelope's return address with a single Success or Failure message through that router, so they
 * rely on execute having run and passed validation.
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

public class SaveUserConfig implements ICommand, ISSU2000, ISuccess {
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Request envelope whose return address receives the later Success or Failure reply.
	 */
	private IMessageEnvelope userEnvelope;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		userEnvelope = envelope;
		// On a violation the request is logged and dropped; router stays null.
		if (!this.protocolViolation(envelope)) {
			
			router = 
				(IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement networkElement = 
				(INetworkElement)objectMessage.getObject("NetworkElement");
			IConnectionContext connectionContext = 
    				ConnectionStateContext.getConnectionStateContext();

			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				
				// One command and one listener per incoming message; an envelope with no messages
				// sends nothing.
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "SET-PRMTR-SETUP");
				// The target TID is the router's; the request supplies only the AID.
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", msg.getString("AID"));
				lcmd_msg.setString("Parm1", "Save");

		    	CommandListener commandListener =
		    		new CommandListener(this, lcmd_msg, router);
		    		
		    	connectionContext.register(commandListener);
			}
		}
	}
	
	/**
	 * Returns true if the return address is null or any message ID is not SaveUserConfigMessage;
	 * because invalid is never reset, a single wrong message rejects the envelope. Errors are
	 * logged with the full envelope contents at debug level.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean invalid = false;
		
		// Each MessageEnvelope must have a return address
		if (envelope.getReturnAddress() == null)
			invalid = true;
		
		if (!invalid) {
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				
				if (!id.equals("SaveUserConfigMessage"))
					invalid = true;
			}
		}
		
		if (invalid) {
			DCILog.error("SaveUserConfig::protocolViolation",
					     "ProtocolViolation",
						 envelope.getAddress(),
						 null,
						 null);
			
			DCILog.debug(envelope.showEnvelopeContents());
		}
		
		return invalid;
	}
	
	public void returnSuccess() {
		IMessageEnvelope replyEnvelope =
			MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		// Only the message ID distinguishes this reply from the failure reply below.
		IStringMessage replyMessage = MessagePool.getStringMessage("Success");
		replyEnvelope.addMessage(replyMessage);
		
		router.update(replyEnvelope);
	}
	
	public void returnFailure() {
		IMessageEnvelope replyEnvelope =
			MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage replyMessage = MessagePool.getStringMessage("Failure");
		replyEnvelope.addMessage(replyMessage);
		
		router.update(replyEnvelope);
	}
}
