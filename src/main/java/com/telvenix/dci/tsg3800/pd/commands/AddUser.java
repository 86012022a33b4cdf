/*
 * Adds user accounts on the network element. After validation, execute turns each user message
 * into a SET-USER ADD TL1 command carrying the name, password and level, and registers a
 * CommandListener for it with the shared connection state context. The listener is handed this
 * command, whose returnSuccess and returnFailure send a Success or Failure message to the
 * envelope's return address through the router. Those replies read the envelope and router that
 * execute stored in fields, so they depend on an execute that passed validation, and a later
 * execute on the same instance redirects them.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.tsg3800.pd.listeners.CommandListener;

import java.util.Iterator;

public class AddUser implements ICommand, ITSG3800, ISuccess {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Kept from execute so returnSuccess and returnFailure can address their reply; it is
	 * overwritten on every call.
	 */
	private IMessageEnvelope userEnvelope;

	public AddUser() {
	}

	/**
	 * execute
	 *
	 * @param ame -
	 *            AppMessageEnvelope
	 * @param aom -
	 *            AppObjectMessage
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		// A rejected envelope sends no command and assigns no router, so no reply can be routed
		// for it.
		if (!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			for (Iterator it = ame.getMessages(); it.hasNext();) {
				IStringMessage msg = (IStringMessage) it.next();

				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "SET-USER");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", "");
				lcmd_msg.setString("Parm1", "ADD");
				lcmd_msg.setString("Parm2", msg.getString("UserName"));
				lcmd_msg.setString("Parm3", msg.getString("UserPassword"));
				lcmd_msg.setString("Parm4", msg.getString("UserLevel"));

				// One listener per message: an envelope with three user messages registers three
				// separate SET-USER commands, each listener holding this command.
				CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 4);
				connectionContext.register(cmdl);
			}
		}
	}

	/**
	 * protocolViolation
	 *
	 * @param ame -
	 *            AppMessageEnvelope
	 *
	 * @return - boolean
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		// Requires a return address and that every message is a UserMessage; the loop does not
		// stop at the first bad ID, and an envelope with no messages passes.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (!invalid) {
			for (Iterator it = ame.getMessages(); it.hasNext();) {
				IStringMessage msg = (IStringMessage) it.next();

				String id = msg.getMessageID();
				if (!id.equals("UserMessage")) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("AddUser::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

	/**
	 * returnSuccess
	 */
	@Override
	public void returnSuccess() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}

	/**
	 * returnFailure
	 */
	@Override
	public void returnFailure() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}

}
