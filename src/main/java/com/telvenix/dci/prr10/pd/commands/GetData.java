/*
 * Answers data queries for one network element. execute takes the router and the element from
 * objectMessage and, for each GetDataMessage, builds a ScreenMessages for the message's AID and
 * chooses the query by its MessageType field. The result of the matching ScreenMessages method is
 * added to a new envelope addressed to the requester and sent with router.update.
 * protocolViolation requires a return address and that every message be a GetDataMessage.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.utility.ScreenMessages;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Iterator;

public class GetData implements ICommand, IPRR10
{
	private IPDRouter router = null;

	public GetData()
	{}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		if(!this.protocolViolation(envelope))
		{
			this.router = (IPDRouter)objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");

			Iterator it = envelope.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String aid = msg.getString("AID");
				String messagetype = msg.getString("MessageType");

				// A new reply envelope is made for each message, so each query gets a reply of its
				// own.
				IMessageEnvelope lme = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
				// Built with the flag true, whereas ChangeData builds its ScreenMessages with
				// false.
				ScreenMessages sm = new ScreenMessages(ne, aid, router, true);


				if(messagetype.equals("ControllerConfigMessage"))
				{
					lme.addMessage(sm.controllerConfig());
				}
				else if(messagetype.equals("ControllerStatusMessage"))
				{
					lme.addMessage(sm.controllerStatus());
				}
				else if(messagetype.equals("OscillatorConfigMessage"))
				{
					lme.addMessage(sm.oscillatorConfig());
				}
				else if(messagetype.equals("OscillatorStatusMessage"))
				{
					lme.addMessage(sm.oscillatorStatus());
				}
				else if(messagetype.equals("OutputConfigMessage"))
				{
					lme.addMessage(sm.outputConfig());
				}
				else if(messagetype.equals("OutputStatusMessage"))
				{
					lme.addMessage(sm.outputStatus());
				}
				else if(messagetype.equals("LEDInfoMessage"))
				{
					lme.addMessage(sm.ledInfo());
				}
				else if(messagetype.equals("StatusBarMessage"))
				{
					lme.addMessage(sm.statusBar());
				}
				else if(messagetype.equals("SystemConfigMessage"))
				{
					lme.addMessage(sm.systemConfig());
				}
				else if(messagetype.equals("SystemStatusMessage"))
				{
					lme.addMessage(sm.systemStatus());
				}
				else if(messagetype.equals("SystemInventoryMessage"))
				{
					lme.addMessage(sm.systemInventory());
				}
				else if(messagetype.equals("LogicalViewAlarmMessage"))
				{
					lme.addMessage(sm.logicalViewAlarms());
				}
				else
				{
					// An unknown MessageType is logged, yet the envelope is still sent below with
					// no message added, so the requester gets one reply per query either way.
					DCILog.error("GetData::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
					DCILog.debug(envelope.showEnvelopeContents());
				}
				router.update(lme);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;

		if(envelope.getReturnAddress() == null)
			invalid = true;

		if(!invalid)
		{
			Iterator it = envelope.getMessages();

			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();

				// One message with another ID rejects the whole envelope, and no replies are sent.
				if(!id.equals("GetDataMessage"))
					invalid = true;
			}
		}

		if(invalid)
		{
			DCILog.error("GetData::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

}
