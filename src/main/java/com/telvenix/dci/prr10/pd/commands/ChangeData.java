/*
 * Applies configuration changes to a network element. execute takes the router and the network
 * element from objectMessage, then for each message builds a fresh TL1SetCommands and a
 * ScreenMessages for that message's AID and dispatches on the message ID. Each handler first reads
 * the element's current settings through sm into oldmsg, then passes the new and old values to the
 * matching TL1SetCommands setters. Message IDs other than the four config types are skipped.
 */
package com.telvenix.dci.prr10.pd.commands;

import com.telvenix.dci.prr10.pd.utility.ScreenMessages;
import com.telvenix.dci.prr10.pd.utility.TL1SetCommands;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.Iterator;

public class ChangeData implements ICommand, IPRR10
{
	private IPDRouter router = null;
	private INetworkElement ne = null;
	private TL1SetCommands setCmds = null;
	private ScreenMessages sm = null;

	public ChangeData()
	{}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		if(!this.protocolViolation(envelope))
		{
			this.router = (IPDRouter)objectMessage.getObject("PDRouter");
			this.ne = (INetworkElement)objectMessage.getObject("NetworkElement");

			Iterator it = envelope.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String messid = msg.getMessageID();
				// setCmds and sm are rebuilt for each message before dispatch, because the
				// handlers read these fields and sm must be tied to the current message's AID.
				setCmds = new TL1SetCommands(ne, router);
				sm = new ScreenMessages(ne, msg.getString("AID"), router, false);

				if(messid.equals("ControllerConfigMessage"))
				{
					this.controllerConfig(msg);
				}
				else if(messid.equals("OscillatorConfigMessage"))
				{
					this.oscillatorConfig(msg);
				}
				else if(messid.equals("OutputConfigMessage"))
				{
					this.outputConfig(msg);
				}
				else if(messid.equals("SystemConfigMessage"))
				{
					this.systemConfig(msg);
				}

			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// invalid is never set to true here, so every envelope is processed.
		boolean invalid = false;

		if(invalid)
		{
			DCILog.error("ChangeData::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

	private void controllerConfig(IStringMessage msg)
	{
		// Current settings are fetched before any setter runs, so every setter compares against
		// the values from before this change.
		IStringMessage oldmsg = sm.controllerConfig();
		setCmds.setPrmtrAlm(msg, oldmsg);
		setCmds.setPrmtrLoop(msg, oldmsg);
		setCmds.setPrmtrPos(msg, oldmsg);
		setCmds.setPrmtrOsc(msg, oldmsg);
	}

	private void oscillatorConfig(IStringMessage msg)
	{
		IStringMessage oldmsg = sm.oscillatorConfig();
		setCmds.setPrmtrAlm(msg, oldmsg);

	}

	private void outputConfig(IStringMessage msg)
	{
		IStringMessage oldmsg = sm.outputConfig();
		setCmds.setPrmtrAlm(msg, oldmsg);
		setCmds.setPrmtrComp(msg, oldmsg);
	}

	private void systemConfig(IStringMessage msg)
	{
		IStringMessage oldmsg = sm.systemConfig();
		setCmds.setPrmtrAlm(msg, oldmsg);
		setCmds.setPrmtrEltime(msg, oldmsg);
		setCmds.setPrmtrFG(msg, oldmsg);
		setCmds.setSetup(msg, oldmsg);
		setCmds.setDat(msg, oldmsg);
		setCmds.setName(msg, oldmsg);
	}

}
