/*
 * Starts an IOC firmware download on the network element. After the envelope passes its check,
 * execute flags the connection as downloading. For each message it then builds an ACT-SWDL TL1
 * command addressed to that message's AID and registers an ActSwdlListener for it with the
 * connection state context. The original envelope is kept so returnSuccess and returnFailure can
 * reply to its return address through the router. Both reply methods need execute to have run
 * first, so that the router and envelope are set.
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
import com.telvenix.dci.tp.pd.listeners.ActSwdlListener;

import java.util.Iterator;

/**
 * This command class starts the IOC firmware download on the ne.
 */
public class CopyIOCFwCommand implements ICommand, ITIMEPROVIDER, ISuccess
{

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	/**
	 * Set in execute and read by the reply methods for the return address.
	 */
	private IMessageEnvelope userEnvelope;

	/**
	 * Constructor
	 */
	public CopyIOCFwCommand()
	{
		super();
	}

	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		// Stored before the check, so it is set even when the envelope is rejected.
		userEnvelope = ame;
		String aid =  null;
		if(!protocolViolation(ame))
		{
			this.router = (IPDRouter)aom.getObject("PDRouter");

			// Flag on the connection that an IOC firmware download is in progress
			router.getConnectionInfo().setString("IocFirmwareDownload", "TRUE");

			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");

			// Obtained from ConnectionStateContext on each call; every listener built in the loop
			// is registered with it.
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				// Each message gets its own command built from its own AID. After the loop, aid
				// holds only the last message's value.
				aid = msg.getString("AID");
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "ACT-SWDL");
					lcmd_msg.setString("TID", ""); 
					lcmd_msg.setString("AID", aid); 

					// This listener is given only the command and the router, not this object.
					ActSwdlListener cmdl = new ActSwdlListener(lcmd_msg, router);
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

		// An envelope is invalid if it lacks a return address or if any message has an ID other
		// than "CopyIOCFwMessage".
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
				if(!id.equals("CopyIOCFwMessage"))
				{
					invalid = true;
				}
			}
		}

		if(invalid)
		{
			DCILog.error("CopyIOCFwCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	
	/**
	 * Builds a new envelope for the saved envelope's return address, adds one "Success" message
	 * and sends it through the router.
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
	 * Mirrors returnSuccess but sends a single "Failure" message.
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
