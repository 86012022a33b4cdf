/*
 * Deletes security users on the element and reports the outcome to the requester. execute
 * registers one DLT-USER-SECU command per message, with the user name as AID, through a
 * CommandListener that receives this instance as its ISuccess callback. returnSuccess and
 * returnFailure each send one Success or Failure message to the stored return address. Both depend
 * on execute having set userEnvelope and router first.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ts3x50.pd.listeners.CommandListener;

import java.util.Iterator;

public class DeleteUser implements ICommand, ITS3X50,
		ISuccess {

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;
	
	private IMessageEnvelope userEnvelope;
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		// Stored so the later success and failure callbacks can address their reply.
		userEnvelope = ame;
		if (!protocolViolation(ame)) {
			this.router = (IPDRouter) aom.getObject("PDRouter");

			this.connectionContext = ConnectionStateContext
					.getConnectionStateContext();
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();

				IStringMessage lcmd_msg = MessagePool.getStringMessage(
						"TL1CommandMessage");
				
				lcmd_msg.setString("Command", "DLT-USER-SECU");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", msg.getString("UserName"));

				CommandListener cmdl = new CommandListener(
						this, lcmd_msg, router, 0);
				connectionContext.register(cmdl);

			}
		}
	}

	/**
	 * Rejects the envelope if the return address is missing or any message ID is not UserMessage.
	 * One bad message rejects the whole envelope, so no user is deleted.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
        if (!invalid) 
        {
          Iterator it = ame.getMessages();
          while (it.hasNext())
          {
            IStringMessage msg = (IStringMessage)it.next();
            String id = msg.getMessageID();
            if (!id.equals("UserMessage")) 
            {
              invalid = true;
            }
          }
        }

		if (invalid) {
			DCILog.error("DeleteUser::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	public void returnSuccess() {
    	// A new envelope and message come from the pool on every callback, so each call sends
    	// exactly one reply.
    	IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
	  	IStringMessage lsm = MessagePool.getStringMessage("Success");

		lme.addMessage(lsm);
	  	router.update(lme);
	}

	public void returnFailure() {
    	IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
	  	IStringMessage lsm = MessagePool.getStringMessage("Failure");

		lme.addMessage(lsm);
	  	router.update(lme);
	}

}
