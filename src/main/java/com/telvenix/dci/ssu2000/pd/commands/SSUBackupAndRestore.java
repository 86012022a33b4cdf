/*
 * Forwards each message of a valid request envelope as a TL1 command whose verb and source and
 * destination memory and device fields come from the request, and registers an
 * RtrvBackupAndRestoreListener that receives this object. notifyResponse copies Data, ErrCode and
 * Status from a device response into a new message, appends it to the original request envelope
 * and routes that envelope, so it relies on execute having set router and the envelope.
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
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvBackupAndRestoreListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
 * <hr>
 * <b>Description</b>
 * <br>
 * This class contains logic for the backup and restore commands
 * <hr>
*/
public class SSUBackupAndRestore implements ICommand, ISSU2000, ActionListener {
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Request envelope reused as the reply: notifyResponse adds its result message to it.
	 */
	private IMessageEnvelope upldEnv;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		upldEnv = envelope;
		
		// A rejected envelope is logged and nothing is sent or registered.
		if(!this.protocolViolation(upldEnv)) {
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
	
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
		
				IStringMessage load_msg = null;
				
				load_msg = MessagePool.getStringMessage("TL1CommandMessage");
				// Command is copied unchanged from the request, so the caller chooses the TL1
				// verb; TID is the router's, not the caller's.
				load_msg.setString("Command", msg.getString("Command"));
				load_msg.setString("TID", router.getTid());
				load_msg.setString("frommem", msg.getString("frommem"));
				load_msg.setString("fromdev", msg.getString("fromdev"));
				load_msg.setString("tomem", msg.getString("tomem"));
				load_msg.setString("todev", msg.getString("todev"));
				
				
				// One listener per request message, so an envelope with two messages sends two
				// commands.
				RtrvBackupAndRestoreListener listener = new RtrvBackupAndRestoreListener(this, load_msg, router);				    					
				connectionContext.register(listener);
			}	
		}
	}

	public void actionPerformed(ActionEvent e){
	
	}

	/**
	 * Returns true and logs when the return address is null; with an address present, the messages
	 * are then checked against the SSUBackupAndRestoreMessage ID.
	 */
	private boolean protocolViolation (IMessageEnvelope envelope) {
		boolean invalid = false;
		// Each MessageEnvelope must have a return address
		if(envelope.getReturnAddress() == null)
			invalid = true;
		
		if (!invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				
				if (id.equals("SSUBackupAndRestoreMessage"))
					invalid = false;
				else
					invalid = true;
			}
		}
		if(invalid) {
			DCILog.error("SystemUpgrade::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}
	
	public void notifyResponse(IStringMessage response) {
		IStringMessage respStringMessage;
		// The reply uses the same message ID as the request and carries only the Data, ErrCode and
		// Status fields of the response.
		respStringMessage = new StringMessage("SSUBackupAndRestoreMessage");
		respStringMessage.setString("Data",response.getString("Data"));
		respStringMessage.setString("ErrCode",response.getString("ErrCode"));
		respStringMessage.setString("Status",response.getString("Status"));
		
		upldEnv.addMessage(respStringMessage);
		router.update(upldEnv);
	}
}
