/*
 * Deletes user accounts on the network element, mirroring AddUser. After validation, each
 * UserMessage becomes a SET-USER DEL TL1 command that names only the user, registered as a
 * CommandListener with the shared connection state context. The listener holds this command, whose
 * returnSuccess and returnFailure report to the stored envelope's return address through the
 * stored router. Those replies therefore depend on an earlier execute that passed validation.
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

public class DeleteUser implements ICommand, ITSG3800, ISuccess {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Set on every execute, even a rejected one, so it always refers to the most recent envelope.
	 */
	private IMessageEnvelope userEnvelope;

	public DeleteUser() {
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
				lcmd_msg.setString("Parm1", "DEL");
				// Only the user name is sent; any password or level fields in the message are
				// ignored for deletion.
				lcmd_msg.setString("Parm2", msg.getString("UserName"));

				// Same callback pattern as AddUser, with one registered listener per message.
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
		// An envelope is rejected if it has no return address or if any message is not a
		// UserMessage; one bad message rejects the whole envelope, so none of its deletions are
		// sent.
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
			DCILog.error("DeleteUser::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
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
