/*
 * Deletes users on the network element. execute checks the envelope, then for each message sends
 * DLT-USER-SECU for the named user through a CommandListener registered with the connection state
 * context. This object is the listener's ISuccess target, so returnSuccess or returnFailure reply
 * to the saved envelope's return address via the router.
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

import java.util.Iterator;

/**
 * This command class Delete the users on the ne.
 */
public class DeleteUser implements ICommand, ITIMEPROVIDER, ISuccess
{

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	/**
	 * Saved by execute so the reply methods know where to send results.
	 */
	private IMessageEnvelope userEnvelope;

	/**
	 * Constructor
	 */
	public DeleteUser()
	{
		super();
	}

	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;
		if(!protocolViolation(ame))
		{
			this.router = (IPDRouter)aom.getObject("PDRouter");

			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");

			// Stored in the field here, unlike the commands that use a local variable.
			this.connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "DLT-USER-SECU");
					lcmd_msg.setString("TID", router.getTid());
					// The user name is wrapped in double quotes to form the AID; for example,
					// UserName op1 becomes "op1" with the quotes included.
					lcmd_msg.setString("AID", "\"" + msg.getString("UserName") + "\"");

					// Passes this object so the listener can call the reply methods; the final
					// argument here is 0.
					CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 0);
					connectionContext.register(cmdl);
			}
		}
	}
	
	/**
	 * Checks to see if there was a PROTOCOL violation.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// An envelope without a return address is invalid, and so is one where any message's ID is
		// not "UserMessage".
		if(ame.getReturnAddress() == null)
		{
			invalid = true;
		}

		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!id.equals("UserMessage"))
				{
					invalid = true;
				}
			}
		}

		if(invalid)
		{
			DCILog.error("DeleteUser::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	
	/**
	 * Sends one "Success" message in a fresh envelope to the return address of the saved envelope.
	 */
	public void returnSuccess()
	{
		// sent on address is return address from original envelope
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);

		// send it
		router.update(lme);
	}
	
	/**
	 * Sends one "Failure" message the same way as returnSuccess.
	 */
	public void returnFailure()
	{
		// sent on address is return address from original envelope
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);

		// send it
		router.update(lme);
	}
}
