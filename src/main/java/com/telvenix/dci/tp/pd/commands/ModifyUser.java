/*
 * Turns each user record in an incoming envelope into separate TL1 edit commands and queues one
 * CommandListener per command on the shared connection context. execute first checks the envelope.
 * It then reads the router and connection context from the object message and walks the records.
 * Ordinary users take the ED-PID and ED-USER-SECU path, and SNMP principals take the quoted-name
 * ED-USER-SECU path. The envelope is kept in a field so that returnSuccess and returnFailure can
 * later send a Success or Failure reply to its return address through the same router.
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
 * <code>ModifyUser</code> sends ED-PID and ED-USER-SECU commands to change a user's settings on the NE
 */
public class ModifyUser implements ICommand, ITIMEPROVIDER, ISuccess {
	private IConnectionContext context = null;
	private IPDRouter router = null;
	/**
	 * Set at the start of every execute call, even when the envelope is rejected, and read by
	 * returnSuccess and returnFailure for the reply address.
	 */
	private IMessageEnvelope userEnvelope;
	/**
	 * if there is no protocol violation, this method registers a CommandListener
	 * for each setting that has to be changed.
	 * otherwise it is interpreted as
	 * a protocol error and dealt with appropriately
	 * @param ame
	 * @param aom
	 *
	 */
	@Override
	public void execute(
		IMessageEnvelope ame,
		IObjectMessage aom) {
			userEnvelope = ame;
		if(!protocolViolation(ame)) {
		// Kept in the field because returnSuccess and returnFailure send their replies through it.
		router = (IPDRouter)aom.getObject("PDRouter");
		INetworkElement ne =
			(INetworkElement)aom.getObject("NetworkElement");
		IConnectionContext context =
			ConnectionStateContext.getConnectionStateContext();
		Iterator it = ame.getMessages();
		CommandListener cmdl = null;

		while(it.hasNext()) {
			IStringMessage msg =
				(IStringMessage)it.next();
			String snmp = msg.getString("SNMP_PRINCIPALS");
			// A value of NO, in any case, selects the ordinary user path; any other value is
			// handled as an SNMP principal.
			if(snmp.equalsIgnoreCase("NO")) {
				//see if I need to send ED-PID
				if(!msg.getString("CurrentPassword").equals("")) {
					String oldPassword = msg.getString("CurrentPassword");
					String newPassword = msg.getString("UserPassword");

					IStringMessage pid_msg = MessagePool.getStringMessage("TL1CommandMessage");
					pid_msg.setString("Command", "ED-PID");
					pid_msg.setString("TID", router.getTid());
					pid_msg.setString("AID", msg.getString("UserName"));
					pid_msg.setString("Parm1",oldPassword);
					pid_msg.setString("Parm2",newPassword);

					// Each command gets its own listener with this object as its ISuccess, so a
					// record that changes both password and level registers two listeners.
					cmdl = new CommandListener(this, pid_msg, router, 2);
					context.register(cmdl);
				}
				//see if I need to send the security settings
				if(!msg.getString("UserLevel").equals("")) {
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "ED-USER-SECU");
					lcmd_msg.setString("TID", router.getTid());
					lcmd_msg.setString("AID", msg.getString("UserName"));
					// For ordinary users the level goes through CommonUtils.translateLevel, while
					// the SNMP path below sends UserLevel unchanged.
					lcmd_msg.setString("Parm1","ACCLVL=" + CommonUtils.translateLevel(msg.getString("UserLevel")));
					cmdl = new CommandListener(this, lcmd_msg, router, 1);
					context.register(cmdl);
				}
			} else {
				//it's SNMP and we need to send stuff
				if(!msg.getString("UserLevel").equals("")){
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "ED-USER-SECU");
					lcmd_msg.setString("TID", router.getTid());
					// SNMP principals are addressed by Name wrapped in double quotes rather than
					// by UserName.
					lcmd_msg.setString("AID", "\"" + msg.getString("Name") + "\"");
					lcmd_msg.setString("Parm1","ACCLVL=" + msg.getString("UserLevel"));
					cmdl = new CommandListener(this, lcmd_msg, router, 1);
					context.register(cmdl);
				}
				// AUTHPROT is sent only when Type is none of SNMPV1, SNMPV2C or SNMPV3 and
				// AuthAlgo is filled in and is not MD5/SHA; for example, Type SNMPV3 skips this
				// command whatever AuthAlgo holds.
				if(!(msg.getString("Type").equals("SNMPV1") ||
					msg.getString("Type").equals("SNMPV2C") ||
					msg.getString("Type").equals("SNMPV3")) &&
					(!msg.getString("AuthAlgo").equals("") &&
					!msg.getString("AuthAlgo").equalsIgnoreCase("MD5/SHA"))) {
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "ED-USER-SECU");
					lcmd_msg.setString("TID", router.getTid());
					lcmd_msg.setString("AID", "\"" + msg.getString("Name") + "\"");
					lcmd_msg.setString("Parm1","AUTHPROT=" + msg.getString("AuthAlgo"));
					cmdl = new CommandListener(this, lcmd_msg, router, 1);
					context.register(cmdl);
				}
				// The authentication and privacy passwords are each sent as their own ED-USER-SECU
				// command, and only when non-empty.
				if(!msg.getString("AuthenticationPassword").equals("")) {
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "ED-USER-SECU");
					lcmd_msg.setString("TID", router.getTid());
					lcmd_msg.setString("AID", "\"" + msg.getString("Name") + "\"");
					lcmd_msg.setString("Parm1","AUTHPASS=" + msg.getString("AuthenticationPassword"));
					cmdl = new CommandListener(this, lcmd_msg, router, 1);
					context.register(cmdl);
				}
				if(!msg.getString("PrivacyPassword").equals("")) {
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "ED-USER-SECU");
					lcmd_msg.setString("TID", router.getTid());
					lcmd_msg.setString("AID", "\"" + msg.getString("Name") + "\"");
					lcmd_msg.setString("Parm1","PRIVPASS=" + msg.getString("PrivacyPassword"));
					cmdl = new CommandListener(this, lcmd_msg, router, 1);
					context.register(cmdl);
				}
			}
		}
		}	//end of if no protocol violation
	}

	private String addQuotes(String password) {
		StringBuffer sb = new StringBuffer();
		if(!password.startsWith("\"")) {
			sb.append("\"");
		}
		sb.append(password);
		if(!password.endsWith("\"")) {
			sb.append("\"");
		}
		return sb.toString();
	}

	/**
	 * Rejects an envelope with no return address or with any message whose ID is not UserMessage;
	 * an empty envelope passes. A rejection is logged together with the envelope contents.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		if(ame.getReturnAddress() == null) {
			 invalid = true;
		 }
		 if(!invalid) {
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				 String id = msg.getMessageID();
				 if(!id.equals("UserMessage")) {
					 invalid = true;
				 }
			 }
		 }
		 if(invalid) {
			 DCILog.error("ModifyUser::protocolViolation",
				"ProtocolViolation", ame.getAddress(), null, null);
			 DCILog.debug(ame.showEnvelopeContents());
		 }
		return invalid;
	 }

	 @Override
	 public void returnSuccess() {
		 // The reply goes to the return address of the envelope saved by execute and holds a
		 // single Success message.
		 IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		 IStringMessage lsm = MessagePool.getStringMessage("Success");
		 lme.addMessage(lsm);
		 router.update(lme);
	 }

	 @Override
	 public void returnFailure() {
		 // Same as returnSuccess, but the reply holds a Failure message.
		 IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		 IStringMessage lsm = MessagePool.getStringMessage("Failure");
		 lme.addMessage(lsm);
		 router.update(lme);
	 }
}
