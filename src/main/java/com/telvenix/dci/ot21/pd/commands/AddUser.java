package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.listeners.CommandListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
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
 * This class creates the Add User set command.
 * Implementation of ICommand, IOT21, ISuccess interface
 */

public class AddUser implements ICommand, IOT21, ISuccess{
	
	private IConnectionContext connectionContext = null; // checks for the connection to the machine 
	private IPDRouter router  = null;   // sending and receiving data, between machine and application
	private IMessageEnvelope userEnvelope;
	

	public AddUser() { // constructor
	}

	/** 
	 * This creates the Add User set command for each user message
	 * @param ame, contains String Message 
	 * @param aom, contains the object Message objects(PDROUTER,NETWORK ELEMENT)
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// The envelope is kept even when the check below fails. returnSuccess and returnFailure
		// reply to its return address, and each call to execute replaces the one kept before.
		userEnvelope = ame;
		// On a violation no command is registered and no reply is sent.
		if (!protocolViolation(ame)) {
			this.router = (IPDRouter) aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = ame.getMessages();
			// Each user message becomes its own SET-USER ADD command, so an envelope with no
			// messages sends nothing.
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "SET-USER");
				lcmd_msg.setString("TID", router.getTid());	
				// The AID is left empty; the user name, password and level travel in Parm2 to
				// Parm4 in that order.
				lcmd_msg.setString("AID", "");
				lcmd_msg.setString("Parm1", "ADD");
				lcmd_msg.setString("Parm2", msg.getString("UserName"));
				lcmd_msg.setString("Parm3", msg.getString("UserPassword"));
				lcmd_msg.setString("Parm4", msg.getString("UserLevel"));
				// The listener is handed this command. Replies built later depend on the router
				// and envelope that execute stored.
				CommandListener cmdl = new CommandListener(this, lcmd_msg, this.router, 0x4);
				connectionContext.register(cmdl);
			}
		} else {
			return;
		}
	}

	/** 
	 *This procedure checks that the envelope has a return address and carries only user messages
	 * @param ame, message envelope object as input to check protocol
	 * @return invalid, true if the protocol is violated
	 */
	private boolean protocolViolation(IMessageEnvelope ame) { 
		boolean invalid = false;
		// Replies cannot be addressed without a return address, so its absence rejects the
		// envelope.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// A single message of any other type rejects the whole envelope. The loop checks
				// every message without stopping early.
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
	
	//sends the success message back to GUI
	
	@Override
	public void returnSuccess() {
		// This only works after execute has accepted an envelope. Before that, the envelope or
		// router is still null and this line throws a NullPointerException.
		IMessageEnvelope  lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage  lsm = MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}
	
//	sends the Failure message back to GUI

	@Override
	public void returnFailure() {
		IMessageEnvelope  lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage  lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}


}
