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
 * This command receives the username
 * from a request and then issues a TL1 logoff command.
 * This command message has the following properties :
 * <ul>
 * <li> UserName - (required) name of the user being forced to log off
 * </ul>
 *
 * The result envelope has the following messages :
 * <ul>
 * <li> Success - if the user is successfully forced to log off.
 * <li> Failure - if the command fails
 * </ul>
 */
public class ForceLogoff implements ICommand, IOT21, ISuccess
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	IMessageEnvelope userEnvelope = null;

	/**
	 * This method is invoked when the
	 * command is to be executed.
	 *
	 * @param envelope the message
	 * @param objectMsg object message for the command
	 */
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMsg)
	{
		// Invalid envelopes are logged and get no reply.
		if(!protocolViolation(envelope))
		{
			// Get the Router
			router = (IPDRouter)objectMsg.getObject("PDRouter");
			INetworkElement ne = (INetworkElement)objectMsg.getObject("NetworkElement");

			userEnvelope = envelope;

			// This local hides the field of the same name, which stays null.
			IConnectionContext connectionContext =
				ConnectionStateContext.getConnectionStateContext();

			// There should only be one message per envelope
			// Should probably check this here.
			Iterator it = envelope.getMessages();
			// Only the first message is used. An empty envelope passes protocolViolation, and
			// next() then throws NoSuchElementException.
			IStringMessage msg = (IStringMessage)it.next();

			// Get the user name to be forced to logoff.
			// and create the TL1 message
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			// TL1 SET-USER with LOGOFF for the named user, on the router's TID with an empty AID.
			lcmd_msg.setString("Command", "SET-USER");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", "");
			lcmd_msg.setString("Parm1", "LOGOFF");
			lcmd_msg.setString("Parm2", msg.getString("UserName"));

			// Register the command listener
			CommandListener cmdl = new CommandListener(this, lcmd_msg, 
				router, 4);
			// Nothing is sent to the caller here; a reply needs returnSuccess or returnFailure.
			connectionContext.register(cmdl);
		}

	}

	/**
	 * The envelope is invalid if the return address is null or any message ID is not
	 * "ForceLogoffMessage".
	 */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		if(envelope.getReturnAddress() == null)
		{
			invalid = true;
		}

		if(!invalid)
		{
			Iterator i = envelope.getMessages();
			IStringMessage msg;

			while(i.hasNext())
			{
				msg = (IStringMessage)i.next();
				String id = msg.getMessageID();

				if (!(id.equals("ForceLogoffMessage")))
				{
					invalid = true;
				}
			}
		}

		if(invalid)
		{
			DCILog.error("ForceLogoff::protocolViolation", "ProtocolViolation", 
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

	/**
	 * Called as a result of a successful command.
	 */
	public void returnSuccess()
	{
		// Requires execute to have set userEnvelope and router; the reply goes to the request's
		// return address.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
		
			
	}

	public void returnFailure()
	{
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}
}
