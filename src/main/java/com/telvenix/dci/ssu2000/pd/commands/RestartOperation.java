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

/**
 * Sends a caller-chosen TL1 command, taken from the TL1Command field of the RestartMessage, with
 * an empty AID. The connection is dropped once the command succeeds.
 */
public class RestartOperation implements ICommand, ISSU2000, ISuccess {

	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	private INetworkElement ne = null;

	public RestartOperation() {
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		// Read before the protocol check, because returnSuccess needs it for the connection name.
		ne = (INetworkElement) aom.getObject("NetworkElement");
		// Handle protocol violations
		if (protocolViolation(ame)) {
			return;
		}
		// And get a reference to the connection context to issue commands
		router = (IPDRouter) aom.getObject("PDRouter");
		// Get the connection context
		IConnectionContext connectionContext = ConnectionStateContext
				.getConnectionStateContext();
		IStringMessage cl_msg = ame
				.getStringMessage("RestartMessage");
		// Set up the command
		IStringMessage lcmd_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
		// Fill in the parameters
		lcmd_msg.setString("Command", cl_msg.getString("TL1Command"));
		lcmd_msg.setString("TID", router.getTid());
		lcmd_msg.setString("AID", "");
		// Just issue the command
		CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
		connectionContext.register(cmdl);
	}

	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean lViolation = false;
		// Forbid anonymous commands
		if (ame.getReturnAddress() == null) {
			lViolation = true;
		}
		if (!lViolation) {
			// Now get the messages and check that each has the expected message ID
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// Every message must be a RestartMessage; an empty envelope passes this check.
				if (!id.equals("RestartMessage")) {
					lViolation = true;
				}
			}
		}
		if (lViolation) {
			DCILog.error("RestartOperation::protocolViolation", "ProtocolViolation",
							ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return lViolation;
	}

	// Response data handling methods
	@Override
	public void returnSuccess() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());
		IStringMessage lsm = MessagePool
				.getStringMessage("Success");
		lme.addMessage(lsm);
		// The caller is answered before the close request is sent.
		router.update(lme);

		// That command will require reboot of network element, Disconnect from NE
		// and wait for reconnect.
		IMessageEnvelope closelme = MessagePool
				.getMessageEnvelope(ne.getConnectionName());
		IStringMessage closelsm = MessagePool
				.getStringMessage("CloseConnectionMessage");
		closelme.addMessage(closelsm);
		router.update(closelme);
	}

	@Override
	public void returnFailure() {
		// On failure the connection stays open, and only the caller is told.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());
		IStringMessage lsm = MessagePool
				.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}
}
