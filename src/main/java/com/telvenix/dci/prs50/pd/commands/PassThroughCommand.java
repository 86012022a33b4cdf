package com.telvenix.dci.prs50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.PassThruListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

/**
 * 
 * PassThroughCommand implements the ICommand to receive a TL1 command
 * from an external GUI. It loops through the Messages array list
 * to request each command and sends to the PassThruListener for
 * processing of the reply. 
 *
 */
public class PassThroughCommand implements ICommand, ISSU2000, IObserver {

	//	create the interface to the router
	private IConnectionContext connectionContext = null;
	/**
	 * Set only in execute. The constructor path reaches the router through myUtility instead.
	 */
	private IPDRouter router = null;

	//	performing auto cast of interface
	private IInterfaceManager myUtility;
	/**
	 * Used as the return address of the self-mailed envelope, so its return-address check in
	 * protocolViolation passes.
	 */
	private static final String ADDRESS = "Pass Through Update Command";

	private IStringMessage originalMessage = null;

	/**
	 * Did the listener return ok?
	 */
	protected boolean send_successful = false;

	/**
	 * Constructor with no arguments
	 */
	public PassThroughCommand() {	
		super();
	}
	
	/**
	 * Constructor that mails the message
	 * @param aUtility
	 * @param info
	 */
	public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info) {

		//	cast interface class
		myUtility = aUtility;

		originalMessage = info;
		
		// The original message is mailed so execute can read its command values.
		registerAndMail();
	}

	private void registerAndMail() {

		//	create a message to add to the MessageEnvelope
		IMessageEnvelope lEnvelope = 
			new MessageEnvelope("PassThroughCommand");

		//	set the message address for the PD
		lEnvelope.setReturnAddress(ADDRESS);

		//	add the message to the envelope
		lEnvelope.addMessage(originalMessage);

		//	mail the update
		myUtility.getRouter().mailEnvelope(lEnvelope);   //mail to self as this is an observer
	}

	//--------------------------------------------------------------------------------
	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void update(IMessageEnvelope changeMessage) {
		//	nothing to do since this is an Observer and if we are here we should do nothing.
	}

	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		//  do we meed the protocol
		if (!protocolViolation(ame)) {

			//  get the router object
			router = (IPDRouter)aom.getObject("PDRouter");

			//	get or create connection context
			connectionContext =
				ConnectionStateContext.getConnectionStateContext();

				//  get the messages
				Iterator it = ame.getMessages();
				while (it.hasNext()) {
	
					//  get the pass-through message
					IStringMessage msg = (IStringMessage)it.next();
	
					//  send the pass through cmd

					IStringMessage lPassThrough_msg =
					MessagePool.getStringMessage("TL1CommandMessage");
				
					// Values come from msg, so each message in the envelope sends its own command.
					lPassThrough_msg.setString("Command",msg.getString("Command"));
					lPassThrough_msg.setString("TID",msg.getString("TID"));
					lPassThrough_msg.setString("AID",msg.getString("AID"));
					lPassThrough_msg.setString("CTAG",msg.getString("CTAG"));
					lPassThrough_msg.setString("cflag",msg.getString("cflag"));

					//  get the listener
					ITLListener lPassThru_listener = 
						new PassThruListener(lPassThrough_msg,router);
	
					// Each registration gets its own PassThruListener, which handles that
					// command's reply.
					connectionContext.register(lPassThru_listener);
				}
		}
	}

	//--------------------------------------------------------------
	/**
	 * enforce the protocol
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		//  enforce the return address
		if (ame.getReturnAddress() == null) {

			//  invalid
			invalid = true;
		}
		// Ids are not checked when the return address is missing.
		if (!invalid) {

			//  cycle thru the messages
			Iterator it = ame.getMessages();
			while (it.hasNext()) {

				//  get the message
				IStringMessage msg = (IStringMessage)it.next();

				//  enforce the message id
				String id = msg.getMessageID();
				if (!id.equals("PassThroughMessage")) {

					//  invalid
					invalid = true;
				}
			}
		}
		if (invalid) {
			DCILog.error("Pass Through Send::protocolViolation", 
				"ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

	//--------------------------------------------------------------------------------
}
