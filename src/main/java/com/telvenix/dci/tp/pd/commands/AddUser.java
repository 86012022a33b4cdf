/*
 * Creates user accounts on the network element with TL1 ENT-USER-SECU commands, one per message in
 * the request envelope. execute first checks that the envelope has a return address and that every
 * message is a UserMessage. For each message, it picks the parameter set from the SNMP_PRINCIPALS
 * and Type fields and registers a CommandListener on the shared connection state context. Each
 * listener gets this object as its ISuccess callback. returnSuccess or returnFailure then answer
 * the caller by routing a Success or Failure message to the return address saved by execute.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.tp.pd.listeners.CommandListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * The Class AddUser.
 */
public class AddUser implements ICommand, ITIMEPROVIDER, ISuccess {

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	public AddUser() {
		super();
	}

	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// Kept so the callbacks can address their reply, which means they rely on execute having
		// run first.
		userEnvelope = ame;

		if (!protocolViolation(ame)) {

			router = (IPDRouter) aom.getObject("PDRouter");

			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

			connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String password = msg.getString("UserPassword");

				String snmp = msg.getString("SNMP_PRINCIPALS");

				// Plain users get a password and a translated level. Any SNMP_PRINCIPALS value
				// other than NO or YES, ignoring case, registers no command for that message, and
				// a null value makes equalsIgnoreCase throw.
				if (snmp.equalsIgnoreCase("NO")) {
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

					lcmd_msg.setString("Command", "ENT-USER-SECU");
					lcmd_msg.setString("TID", router.getTid());
					// The user name is wrapped in double quotes, so a name admin is sent as
					// "admin".
					lcmd_msg.setString("AID", "\"" + msg.getString("UserName") + "\"");
					lcmd_msg.setString("Parm1", password);
					lcmd_msg.setString("Parm2", CommonUtils.translateLevel(msg.getString("UserLevel")));

					// The count 2 matches the two Parm fields set above, against 5 in the SNMP
					// branches.
					CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 2);
					connectionContext.register(cmdl);
				} else if (snmp.equalsIgnoreCase("YES")) {
					// SNMPV1 and SNMPV2C users are sent with empty password and engine fields.
					// Every other Type, compared without case, takes the branch that fills the
					// authentication and privacy passwords and the engine ID.
					if (msg.getString("Type").equalsIgnoreCase("SNMPV1") || msg.getString("Type").equalsIgnoreCase("SNMPV2C")) {
						IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

						lcmd_msg.setString("Command", "ENT-USER-SECU");
						lcmd_msg.setString("TID", router.getTid());
						lcmd_msg.setString("AID", "\"" + msg.getString("Name") + "\"");
						lcmd_msg.setString("Parm1", "");
						// Unlike the non-SNMP branch, UserLevel is passed as received here rather
						// than through CommonUtils.translateLevel.
						lcmd_msg.setString("Parm2", msg.getString("UserLevel"));
						lcmd_msg.setString("Parm3", "");
						lcmd_msg.setString("Parm4", msg.getString("Type"));
						lcmd_msg.setString("Parm5", "");

						CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 5);
						connectionContext.register(cmdl);
					} else {
						IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
						lcmd_msg.setString("Command", "ENT-USER-SECU");
						lcmd_msg.setString("TID", router.getTid());
						lcmd_msg.setString("AID", "\"" + msg.getString("Name") + "\"");
						lcmd_msg.setString("Parm1", msg.getString("AuthenticationPassword"));
						lcmd_msg.setString("Parm2", msg.getString("UserLevel"));
						lcmd_msg.setString("Parm3", msg.getString("PrivacyPassword"));
						lcmd_msg.setString("Parm4", msg.getString("Type"));
						lcmd_msg.setString("Parm5", msg.getString("EngineID"));

						CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 5);
						connectionContext.register(cmdl);

					}
				}

			}
		}
	}

	/**
	 * The check of the envelope to ensure it does not violate the protocol
	 * assumptions. If it does, true is returned, else false.
	 * 
	 * @param ame
	 *            The message envelope containing the message for this commands
	 *            processing.
	 * @return The results of the protocol violation.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid == false) {
			Iterator it = ame.getMessages();

			while (it.hasNext() == true) {
				IStringMessage msg = (IStringMessage) it.next();

				String id = msg.getMessageID();

				// Any message whose ID is not UserMessage marks the whole envelope invalid, so
				// nothing is sent for any of its messages.
				if (id.equals("UserMessage") == false) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("AddUser::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);

			DCILog.debug(ame.showEnvelopeContents());
		}

		return (invalid);
	}

	@Override
	public void returnSuccess() {
		// A fresh pooled envelope addressed to the original caller carries a single Success
		// message through the router.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Success");

		lme.addMessage(lsm);
		router.update(lme);
	}

	@Override
	public void returnFailure() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Failure");

		lme.addMessage(lsm);
		router.update(lme);
	}
}
