/*
 * Copies memory from one bank to another on the network element. execute checks the envelope, then
 * for each message builds a CPY-MEM TL1 command from the message's FROM, TO and STATE fields. It
 * registers a CommandListener for that command with the connection state context. The listener
 * gets this object as its ISuccess target, so the outcome returns through returnSuccess or
 * returnFailure. Those methods reply via the router to the return address of the envelope saved in
 * execute.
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
 * This command class copies the memory form one bank to another.
 */
public class CopyMemoryCommand implements ICommand, ITIMEPROVIDER, ISuccess
{

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	/**
	 * Constructor
	 */
	public CopyMemoryCommand()
	{
		super();
	}

	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		// Saved before the check so the reply methods always have an envelope to answer.
		userEnvelope = ame;
		if(!protocolViolation(ame))
		{
			this.router = (IPDRouter)aom.getObject("PDRouter");

			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");

			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "CPY-MEM");
					// The target identifier comes from the router rather than from the message.
					lcmd_msg.setString("TID", router.getTid());
					// The parameters are positional: FROM becomes Parm1, TO becomes Parm2 and
					// STATE becomes Parm3, so their order matters to the built command.
					lcmd_msg.setString("Parm1", msg.getString("FROM"));
					lcmd_msg.setString("Parm2", msg.getString("TO"));
					lcmd_msg.setString("Parm3", msg.getString("STATE"));

					// This object is passed as the callback target so the listener can report the
					// result; the last argument, 3, is passed through unchanged.
					CommandListener cmdl = new CommandListener(this, lcmd_msg, router, 3);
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

		// The envelope is rejected if it has no return address, or if any message's ID is not
		// "CopyMemoryMessage".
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
				if(!id.equals("CopyMemoryMessage"))
				{
					invalid = true;
				}
			}
		}

		if(invalid)
		{
			DCILog.error("CopyMemoryCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	
	/**
	 * Replies with a single "Success" message in a new envelope addressed to the saved envelope's
	 * return address.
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
	 * Same as returnSuccess but carries a "Failure" message.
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
