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
 *  
 * Description: This procedure is used to issue the Delete User command
 */

public class DeleteUser implements ICommand, IOT21, ISuccess{
	private IConnectionContext connectionContext  = null; // checks for the connection to the machine 
	private IPDRouter router   = null;   // sending and receiving data, between machine and application
	private IMessageEnvelope userEnvelope;

	public DeleteUser() { // constructor
	}

/**
	 * This procedure issues the Delete User set command for each user message.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// The envelope is kept even when the check fails. Replies go to its return address, and
		// each call to execute replaces it.
		userEnvelope = ame;
		if (!protocolViolation(ame)) {
			this.router = (IPDRouter) aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			
			
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "SET-USER");
				lcmd_msg.setString("TID", router.getTid());	
				lcmd_msg.setString("AID", "");
				// Each user message becomes its own SET-USER DEL command carrying only the user
				// name. An empty envelope sends nothing.
				lcmd_msg.setString("Parm1", "DEL");
				lcmd_msg.setString("Parm2", msg.getString("UserName"));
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
	private boolean protocolViolation(IMessageEnvelope ame) {  // checks for return address or message protocol violations
		boolean invalid = false;
		// Without a return address no reply can be sent, so the envelope is rejected.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// One message of another type rejects the whole envelope. Every message is still
				// examined.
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
	
	//sends the success message back to GUI
	
	@Override
	public void returnSuccess() {
		// This requires an accepted envelope from execute. Otherwise the envelope or router is
		// null and this throws a NullPointerException.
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
