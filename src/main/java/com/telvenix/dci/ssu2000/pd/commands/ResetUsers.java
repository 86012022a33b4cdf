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

/**
 * Sends a single SET-USER with parameter INIT and an empty AID. Only the request's return address
 * is used; its messages are not read.
 */
public class ResetUsers implements ICommand, ISSU2000, ISuccess {

	private IMessageEnvelope userEnvelope;

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	public ResetUsers() {
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// Kept so the listener callbacks can reply to the requester.
		userEnvelope = ame;
		if (protocolViolation(ame)) {
			return;
		}
		// And get a reference to the connection context to issue commands
		router = (IPDRouter) aom.getObject("PDRouter");
		// Get the network element
		INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
		// Get the connection context
		IConnectionContext connectionContext = ConnectionStateContext
				.getConnectionStateContext();

		// Set up the command
		IStringMessage lcmd_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
		lcmd_msg.setString("Command", "SET-USER");
		// Set the line parameters
		lcmd_msg.setString("TID", router.getTid());
		lcmd_msg.setString("AID", "");
		lcmd_msg.setString("Parm1", "INIT");
		CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
		connectionContext.register(cmdl);
	}

	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean lViolation = false;
		// Forbid anonymous commands
		if (ame.getReturnAddress() == null) {
			lViolation = true;
		}
		if (lViolation) {
			DCILog.error("ResetUsers::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return lViolation;
	}

	// Response data handling methods
	@Override
	public void returnSuccess() {
		// We got a success back from the request(s)
		// Should check to make sure we get the correct number of responses
		// respond to the initiator
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());
		// The reply is a bare "Success" message with no fields, unlike RemoveModule, which adds
		// status details.
		IStringMessage lsm = MessagePool
				.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}

	@Override
	public void returnFailure() {
		// We got a failure back from the request(s)
		// Should check to make sure we get the correct number of responses
		// respond to the initiator
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());
		// Likewise a bare "Failure" message, so the caller gets no error text from here.
		IStringMessage lsm = MessagePool
				.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}
}
