package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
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
 * Pass Through Command is implemented to map to an underlying TL1 Command.
 */
public class PassThroughCommand implements ICommand, ITIMEHUB5500, IObserver {

	/** State of the connection. */
	private IConnectionContext connectionContext = null;

	/** Router for message routing */
	private IPDRouter router = null;

	/** Utility to command layer. */
	private IInterfaceManager myUtility;

	/** UI mailbox name. */
	private static final String ADDRESS = "Pass Through Update Command";

	/** "StringMessage" with meta-data. */
	private IStringMessage originalMessage = null;

	/** Status of command. */
	protected boolean send_successful = false;

	/**
	 * Constructor
	 */
	public PassThroughCommand() {
	}

	/**
	 * Constructor
	 * @param aUtility - to communicate with the external world.
	 * @param info - "StringMessage" with meta-data.
	 */
	public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info) {
		myUtility = aUtility;
		originalMessage = info;

		registerAndMail();
	}

	/**
	 * Register router to mailbox and send "Envelope".
	 */
	private void registerAndMail() {
		IMessageEnvelope lEnvelope = new MessageEnvelope("PassThroughCommand");
		// A return address is required, since protocolViolation rejects envelopes without one.
		lEnvelope.setReturnAddress(ADDRESS);
		lEnvelope.addMessage(originalMessage);
		myUtility.getRouter().mailEnvelope(lEnvelope);
	}

	/**
	 * Method updated by Publisher.
	 * @param changeMessage - The envelope (Map of messages) containing data from the Publisher.
	 */
	@Override
	public void update(IMessageEnvelope changeMessage) {
	}

	/**
	 * Executes the command to PassThroughCommand.
	 * @param ame - the envelope.
	 * @param aom - the object message holding the router.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		if (!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = ame.getMessages();
			IStringMessage msg;
			// One TL1 command is registered per message in the envelope, built from that message's
			// own fields.
			while (it.hasNext()) {
				msg = (IStringMessage) it.next();
				IStringMessage lPassThrough_msg = MessagePool.getStringMessage("TL1CommandMessage");				
				lPassThrough_msg.setString("Command", msg.getString("Command"));
				lPassThrough_msg.setString("TID", msg.getString("TID"));
				lPassThrough_msg.setString("AID", msg.getString("AID"));
				lPassThrough_msg.setString("CTAG", msg.getString("CTAG"));
				lPassThrough_msg.setString("cflag", msg.getString("cflag"));

				// Register passThru listener.
				ITLListener lPassThru_listener = new PassThruListener(lPassThrough_msg, router);

				// Submit registration request.
				connectionContext.register(lPassThru_listener);
			}
		}
	}

	/**
	 * Validates the command.
	 * Outputs invalid to log.
	 * @param ame - the envelope.
	 * @return true if the envelope is invalid.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false; 
		if (ame.getReturnAddress() == null)
			invalid = true;
		if (!invalid) {
			// An envelope with no messages passes.
			Iterator it = ame.getMessages();
			IStringMessage msg;
			String id;
			while (it.hasNext()) {
				msg = (IStringMessage) it.next();
				id = msg.getMessageID();
				if (!id.equals("PassThroughMessage"))
					invalid = true;
			}
		}
		if (invalid) {
			DCILog.error("Pass Through Send::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
}
