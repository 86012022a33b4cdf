/*
 * Disconnects modules without waiting for the result. execute validates the envelope, then for
 * each message turns its AID into a location with aidToLoc and registers a CommandListener with
 * the connection context; the listener carries a DISC-MODULE command and holds this object as its
 * ISuccess callback. returnSuccess or returnFailure later send a RemoveModuleMessage with the
 * status to the requester, using the envelope and router saved by execute.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.listeners.CommandListener;
import com.telvenix.dci.prr10.pd.utility.CommonUtils;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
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

public class DisconnectModule implements ICommand, IPRR10, ISuccess
{

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	CommonUtils utils = new CommonUtils();


	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		// Saved before validation so the callbacks can reach the requester's return address;
		// execute must run before either callback.
		userEnvelope = envelope;

		if(!this.protocolViolation(envelope))
		{
			this.router = (IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");

			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = envelope.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String aid = msg.getString("AID");
				String parm1 = utils.aidToLoc(aid);

				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "DISC-MODULE");
				lcmd_msg.setString("TID", this.router.getTid());
				lcmd_msg.setString("AID", "");
				lcmd_msg.setString("Parm1", parm1);
				// Every listener created for this envelope shares this callback object and its
				// saved envelope and router.
				CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
				connectionContext.register(cmdl);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		// A missing return address rejects the envelope outright, since no reply could be
		// addressed.
		if(envelope.getReturnAddress() == null)
			invalid = true;

		if(!invalid)
		{
			Iterator it = envelope.getMessages();

			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();

				// A single wrong message ID rejects the whole envelope, so no command is
				// registered for any of its messages.
				if(!id.equals("DisconnectModuleMessage"))
					invalid = true;
			}
		}

		if(invalid)
		{
			DCILog.error("DisconnectModule::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	public void returnSuccess()
	{
        // The reply goes to the original requester's return address through the router saved by
        // execute.
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("RemoveModuleMessage");
		lsm.setString("Status", "Success");
		lme.addMessage(lsm);
		router.update(lme);

	}

	public void returnFailure()
	{
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("RemoveModuleMessage");
		lsm.setString("Status", "Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}

}
