/*
 * Enables or disables an AID on the network element. After validation, each
 * EnableDisableAidMessage becomes a SET-DIS or SET-ENA TL1 command for its AID, registered as a
 * CommandListener with the shared connection state context. The listener holds this command, whose
 * returnSuccess and returnFailure send Success or Failure to the stored envelope's return address
 * through the stored router. Those replies therefore depend on an earlier execute that passed
 * validation.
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

public class EnableDisableAid implements ICommand, ITSG3800, ISuccess {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private IObjectMessage objectMessage;
	/**
	 * Records the action of the last message handled; with several messages in one envelope, only
	 * the final one's choice remains.
	 */
	boolean enable;

	public EnableDisableAid() {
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
		// Both fields are assigned before validation, so they reflect the latest envelope even
		// when it is rejected.
		userEnvelope = ame;
		objectMessage = aom;
		if (!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			for (Iterator it = ame.getMessages(); it.hasNext();) {
				IStringMessage msg = (IStringMessage) it.next();
				String action = msg.getString("Action");
				String aid = msg.getString("AID");

				// Only the exact string Disable disables; any other Action value, such as Enable
				// or a lowercase disable, falls to the else branch and sends SET-ENA.
				if (action.equals("Disable")) {
					enable = false;
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "SET-DIS");
					lcmd_msg.setString("TID", router.getTid());
					lcmd_msg.setString("AID", aid);

					// Passes 0 as the fourth listener argument where AddUser and DeleteUser pass
					// 4.
					CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 0);
					connectionContext.register(cmdl);
				} else {
					enable = true;
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "SET-ENA");
					lcmd_msg.setString("TID", router.getTid());
					lcmd_msg.setString("AID", aid);

					CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 0);
					connectionContext.register(cmdl);

				}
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
		// Rejects the envelope if there is no return address or if any message ID is not
		// EnableDisableAidMessage; every message is checked, and any one mismatch rejects them
		// all.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (!invalid) {
			for (Iterator it = ame.getMessages(); it.hasNext();) {
				IStringMessage msg = (IStringMessage) it.next();

				String id = msg.getMessageID();
				if (!id.equals("EnableDisableAidMessage")) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("EnableDisableAid::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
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
