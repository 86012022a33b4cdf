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
 *  This command tells the NE to switch to the mode given in the "Mode"
 *  field of each incoming message.
 */
public class SetMode implements ICommand, IPRR10, ISuccess {
	private IConnectionContext connectionContext = null;

	/**
	 * Set only after execute passes the protocol check. Both reply methods use it, so they must
	 * not run before then.
	 */
	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	/**
	 * Default constructor.
	 */
	public SetMode() {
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

		Iterator it = envelope.getMessages();
		// Each message becomes its own SET-SETUP command, so an envelope can request several modes
		// in turn. An empty envelope with a return address registers nothing.
		while (it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();

			// Create the appropriate command message based on message type.
			IStringMessage commandMessage = MessagePool
					.getStringMessage("TL1CommandMessage");
			commandMessage.setString("Command", "SET-SETUP");
			// This depends on router, so it must follow the router lookup.
			commandMessage.setString("TID", router.getTid());
			commandMessage.setString("AID", "");
			// Parm1 is copied unchecked from the message's "Mode" field, so whatever the sender
			// supplies goes to the NE.
			commandMessage.setString("Parm1", msg.getString("Mode"));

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

		// Without a return address no reply could be sent, so the messages are not examined.
		if (envelope.getReturnAddress() == null)
			invalid = true;

		if (!invalid) {
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// The ID must match exactly. Any other message rejects the whole envelope, and
				// every ID must be non-null.
				if (!id.equals("SetModeMessage"))
					invalid = true;
			}
		}

		if (invalid) {
			DCILog.error("SetMode::protocolViolation", "ProtocolViolation",
					envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

	// Interface method; if this command completes successfully, return a
	// "Success" back to the originating object.
	@Override
	public void returnSuccess() {
		// After a successful protocol check, this return address is non-null.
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
