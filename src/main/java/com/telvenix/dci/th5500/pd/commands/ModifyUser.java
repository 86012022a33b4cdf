/*
 * Edits user accounts on the network element. Each "UserMessage" in a valid request becomes one
 * ED-USER-SECU TL1 command carrying the user name, the password and the access level. Each command
 * gets its own CommandListener, which reports back through the ISuccess callbacks. Those callbacks
 * send a "Success" or "Failure" message to the request's return address. execute stores the
 * envelope and sets the router, and both callbacks need these values.
 */
package com.telvenix.dci.th5500.pd.commands;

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
import com.telvenix.dci.th5500.pd.listeners.CommandListener;

import java.util.Iterator;

public class ModifyUser implements ICommand, ISSU2000, ISuccess {
	private IConnectionContext 	connectionContext = null;
								
	private IPDRouter 			router = null;		
		
	private IMessageEnvelope 	userEnvelope;
	
			
	public ModifyUser() {		
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

	
		
		// Stored before validation so the ISuccess callbacks can reach the return address.
		this.userEnvelope = ame;
		
		if (!protocolViolation(ame)) {
		
			this.router = (IPDRouter)aom.getObject("PDRouter"); 
			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
					
			// One command is sent per message, so a request with three user messages sends three
			// commands and can produce three replies.
			Iterator it = ame.getMessages();
			while (it.hasNext() == true) {
				IStringMessage msg = (IStringMessage) it.next();
			
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "ED-USER-SECU");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", msg.getString("UserName"));
				lcmd_msg.setString("Parm1", msg.getString(""));
				lcmd_msg.setString("Parm2", msg.getString("UserPassword"));
				
					
				// Levels "1", "2" and "3" map to USER, ADMIN and SECURITY; any other value leaves
				// Parm4 unset.
				if (msg.getString("UserLevel").equals("1"))
					lcmd_msg.setString("Parm4", "USER");
				if (msg.getString("UserLevel").equals("2"))
					lcmd_msg.setString("Parm4", "ADMIN");
				if (msg.getString("UserLevel").equals("3"))
					lcmd_msg.setString("Parm4", "SECURITY");			
			
				// Registering sends the command. The listener is given this object so it can call
				// returnSuccess or returnFailure.
				CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
				connectionContext.register(cmdl);
			}
		}
	}
	
	
	/**
	 * Rejects the request if there is no return address or if any message ID is not "UserMessage",
	 * so one wrong message blocks every edit in the envelope.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;
		
		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext() == true) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (id.equals("UserMessage") == false)
					invalid = true;
			}
		}
		if (invalid) {
			DCILog.error("ModifyUser::protocolViolation",  "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	

	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.ISuccess#returnSuccess()
	 */
	public void returnSuccess() {
		// Each call sends its own envelope, so a request covering several users gets one reply per
		// command.
		IMessageEnvelope 	lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage   	lsm = MessagePool.getStringMessage("Success");
				
		lme.addMessage(lsm);
  		router.update(lme);
	}

	/**
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.ISuccess#returnFailure()
	 */
	public void returnFailure() {
		IMessageEnvelope 	lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
  		IStringMessage   	lsm = MessagePool.getStringMessage("Failure");
  		
  		lme.addMessage(lsm);
  		router.update(lme);
	}
}
