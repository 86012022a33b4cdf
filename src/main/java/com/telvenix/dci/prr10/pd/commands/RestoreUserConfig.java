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
 * This command tells the NE to restore the user configuration.
 */
public class RestoreUserConfig implements ICommand, IPRR10, ISuccess {
	private IConnectionContext connectionContext = null;

	/**
	 * Assigned only after execute passes the protocol check. The reply methods depend on it, so
	 * they must not be called before then.
	 */
	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	/**
	 * Default constructor.
	 */
	public RestoreUserConfig() {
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
		// Each message in the envelope yields its own SET-SETUP command. An empty envelope with a
		// return address is accepted and registers no listener.
		while (it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();

			// Create the appropriate command message based on message type.
			IStringMessage commandMessage = MessagePool
					.getStringMessage("TL1CommandMessage");
			commandMessage.setString("Command", "SET-SETUP");
			// This reads router, so it has to follow the lookup of router above.
			commandMessage.setString("TID", router.getTid());
			commandMessage.setString("AID", "");
			// Parm1 is the only field that makes this a user configuration restore.
			commandMessage.setString("Parm1", "USER");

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

		// With no return address there is nowhere to reply, so the message scan is skipped.
		if (envelope.getReturnAddress() == null)
			invalid = true;

		if (!invalid) {
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// The comparison is exact. Any message with another ID invalidates the entire
				// envelope, and a null ID is not allowed.
				if (!id.equals("RestoreUserConfigMessage"))
					invalid = true;
			}
		}

		if (invalid) {
			DCILog.error("RestoreUserConfig::protocolViolation",
					"ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

	// Interface method; if this command completes successfully, return a
	// "Success" back to the originating object.
	@Override
	public void returnSuccess() {
		// The return address is known to be non-null once execute has passed the protocol check.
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
