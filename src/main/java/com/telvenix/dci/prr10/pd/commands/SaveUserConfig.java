package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.listeners.CommandListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import java.util.Iterator;

/**
 *  Tell the NE to save the current user configuration.
 */
public class SaveUserConfig implements ICommand, IPRR10, ISuccess {
	private IConnectionContext connectionContext = null;

	/**
	 * Set only when execute gets past the protocol check. returnSuccess and returnFailure depend
	 * on it, so they must not run earlier.
	 */
	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	/**
	 * Default constructor.
	 */
	public SaveUserConfig() {
	};

	/**
	 * Interface method which all command objects must implement, containing the
	 * code which implements the command.
	 */
	@Override
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		// Keep track of user envelope in case Success (or Failure) needs to be returned
		userEnvelope = envelope;

		// Make sure there's usable information in the incoming message.
		if (protocolViolation(envelope))
			return;

		// Retrieve working objects from the managed object.
		router = (IPDRouter) objectMessage.getObject("PDRouter");
		INetworkElement networkElement = (INetworkElement) objectMessage
				.getObject("NetworkElement");

		IConnectionContext connectionContext = ConnectionStateContext
				.getConnectionStateContext();

		// Get handles, and then create list of messages present in the envelope.
		Iterator it = envelope.getMessages();
		// One SET-SETUP command is registered for each message. An envelope with a return address
		// and no messages passes the check and sends nothing.
		while (it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();

			// Create the appropriate command message based on message type.
			IStringMessage commandMessage = MessagePool
					.getStringMessage("TL1CommandMessage");
			commandMessage.setString("Command", "SET-SETUP");
			// This uses router, so it must come after router is taken from the managed object.
			commandMessage.setString("TID", router.getTid());
			commandMessage.setString("AID", "");
			// Parm1 is the only field that makes this a save rather than a restore.
			commandMessage.setString("Parm1", "SAVE");

			// Register a listener that sends the SET-SETUP command.
			CommandListener commandListener = new CommandListener(this,
					commandMessage, router);
			connectionContext.register(commandListener);
		}
	}

	// Returns true if there's no return address, or if there are messages which
	// are not recognized for this class.
	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean invalid = false;

		// There is nowhere to send a reply without a return address, so the envelope is rejected
		// before its messages are read.
		if (envelope.getReturnAddress() == null)
			invalid = true;

		if (!invalid) {
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// The ID must match exactly. A single other message rejects the envelope, and
				// every ID must be non-null.
				if (!id.equals("SaveUserConfigMessage"))
					invalid = true;
			}
		}

		if (invalid) {
			DCILog.error("SaveUserConfig::protocolViolation",
					"ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

	// Interface method; if this command completes successfully, return a
	// "Success" back to the originating object.
	@Override
	public void returnSuccess() {
		// If execute passed the protocol check, this return address is non-null.
		IMessageEnvelope replyEnvelope = MessagePool
				.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage replyMessage = MessagePool
				.getStringMessage("Success");
		replyEnvelope.addMessage(replyMessage);

		router.update(replyEnvelope);
	}

	// Interface method; if this command does not complete successfully, return 
	// a "Failure" back to the originating object.
	@Override
	public void returnFailure() {
		IMessageEnvelope replyEnvelope = MessagePool
				.getMessageEnvelope(userEnvelope.getReturnAddress());

		IStringMessage replyMessage = MessagePool
				.getStringMessage("Failure");
		replyEnvelope.addMessage(replyMessage);

		router.update(replyEnvelope);
	}
}
