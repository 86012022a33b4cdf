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
 * Removes one module per RemoveModuleMessage in the request, each with its own RMV-MODULE command.
 */
public class RemoveModule implements ICommand, ISSU2000, ISuccess {

	private IMessageEnvelope userEnvelope;

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	public RemoveModule() {
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// Stored before validation so the reply callbacks can reach the caller's return address.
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
		Iterator it = ame.getMessages();
		// Each command gets its own listener with this object as callback, so the caller may
		// receive one reply per module. An empty envelope issues nothing and gets no reply.
		while (it.hasNext()) {
			// Get the message
			IStringMessage msg = (IStringMessage) it.next();
			// Set up the command
			IStringMessage lcmd_msg = MessagePool
					.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RMV-MODULE");
			// Set the line parameters
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", msg.getString("AID"));
			CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
			connectionContext.register(cmdl);
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean lViolation = false;
		// Forbid anonymous commands
		if (ame.getReturnAddress() == null) {
			lViolation = true;
		}
		// A single message with another ID rejects the whole envelope, so no module is removed.
		if (!lViolation) {
			// Now get the messages and check that each has the expected message ID
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (!id.equals("RemoveModuleMessage")) {
					lViolation = true;
				}
			}
		}
		if (lViolation) {
			DCILog.error("RemoveModule::protocolViolation", "ProtocolViolation",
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
		IStringMessage lsm = MessagePool
				.getStringMessage("RemoveModuleMessage");
		lsm.setString("Status", "Success");
		// REFRESH_STATUS is read from the connection info at reply time and sent back with the
		// outcome.
		lsm.setString("REFRESH_STATUS", router.getConnectionInfo().getString(
				"REFRESH_STATUS"));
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
		IStringMessage lsm = MessagePool
				.getStringMessage("RemoveModuleMessage");
		lsm.setString("Status", "Failure");
		// Carries the same status field as the success reply, so only "Status" tells the two
		// apart.
		lsm.setString("REFRESH_STATUS", router.getConnectionInfo().getString(
				"REFRESH_STATUS"));
		lme.addMessage(lsm);
		router.update(lme);
	}
}
