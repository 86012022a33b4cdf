/*
 * Deletes NTP output routes on the network element: each NtpOutputModuleRouteConfigMessage in the
 * envelope becomes one SET-PRMTR-ROUTE DEL command registered with the connection state context
 * through a CommandListener. The listener gets this object as its ISuccess callback, and
 * returnSuccess or returnFailure then send a Success or Failure message to the requester's return
 * address through the router. Those callbacks rely on execute having already stored the envelope
 * and, after validation passed, the router.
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

public class DeleteRouteTable implements ICommand, ISSU2000, ISuccess {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Kept from execute so the later success or failure callbacks know where to send their reply.
	 */
	private IMessageEnvelope userEnvelope;

	public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) {

		// Stored before validation, so even a rejected envelope replaces the previous one.
		userEnvelope = messageEnvelope;

		if (!protocolViolation(messageEnvelope)) {
			router = (IPDRouter) objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) objectMessage
					.getObject("NetworkElement");

			connectionContext = ConnectionStateContext
					.getConnectionStateContext();

			// One TL1 command and one listener per message; an envelope with no messages passes
			// validation and sends nothing.
			for (Iterator it = messageEnvelope.getMessages(); it
					.hasNext();) {

				IStringMessage msg = (IStringMessage) it.next();

				IStringMessage lcmd_msg = MessagePool
						.getStringMessage("TL1CommandMessage");

				lcmd_msg.setString("Command", "SET-PRMTR-ROUTE");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", 	msg.getString("AID"));
				// Example: a message with AID 1A, route index 2 and a destination value yields
				// SET-PRMTR-ROUTE with Parm1 DEL, Parm2 2 and Parm3 set to that destination.
				lcmd_msg.setString("Parm1", "DEL");
				lcmd_msg.setString("Parm2", msg.getString("NtpRouteIndex"));
				lcmd_msg.setString("Parm3", msg.getString("NtpRouteDestination"));

				CommandListener cmdl = new CommandListener(this, lcmd_msg,
						router);
				connectionContext.register(cmdl);
			}
		}
	}

	/**
	 * Returns true when the return address is missing or any message is not an
	 * NtpOutputModuleRouteConfigMessage; all messages are checked before execute registers
	 * anything, so one wrong message rejects the whole envelope.
	 */
	private boolean protocolViolation(IMessageEnvelope messageEnvelope) {

		boolean invalid = false;

		if (messageEnvelope.getReturnAddress() == null) {
			invalid = true;
		}
		if (!invalid) {
			for (Iterator it = messageEnvelope.getMessages(); it
					.hasNext();) {

				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// A message whose ID is null makes this equals call throw NullPointerException.
				if (!id.equals("NtpOutputModuleRouteConfigMessage")) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("DeleteRouteTable::protocolViolation",
					"ProtocolViolation", messageEnvelope.getAddress(), null,
					null);
			DCILog.debug(messageEnvelope.showEnvelopeContents());
		}
		return invalid;
	}

	public void returnSuccess() {

		// Builds a fresh envelope addressed to the requester and hands it to the router; this
		// throws if execute never got past validation, because router is still null then.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}

	public void returnFailure() {

		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}

}
