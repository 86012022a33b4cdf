/*
 * Answers data queries. After validation, each GetDataMessage names a MessageType and an AID, and
 * a ScreenMessages object built for that AID produces the matching message. That message is sent
 * in its own envelope to the request's return address through the router. The type string selects
 * one of fifteen ScreenMessages methods; an unknown type logs a protocol violation but still sends
 * the envelope with no message added.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tsg3800.pd.utility.ScreenMessages;

import java.util.Iterator;

public class GetData implements ICommand, ITSG3800 {

	private IPDRouter router = null;

	public GetData() {
	}

	/**
	 * execute
	 * 
	 * @param ame -
	 *            AppMessageEnvelope
	 * @param aom -
	 *            AppObjectMessage
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		

		if (!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

			for (Iterator it = ame.getMessages(); it.hasNext();) {

				IStringMessage msg = (IStringMessage) it.next();
				String aid = msg.getString("AID");
				String messagetype = msg.getString("MessageType");
				// A fresh envelope is created per request message, so an envelope carrying two
				// queries yields two replies rather than one combined reply.
				IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
				// Built with true as its last argument, whereas ChangeData builds its
				// ScreenMessages with false.
				ScreenMessages sm  = new ScreenMessages(ne, aid, router, true);
	

				if (messagetype.equals("ClockConfigMessage")) {
					lme.addMessage(sm.clockConfig());
				} else if (messagetype.equals("ClockStatusMessage")) {
					lme.addMessage(sm.clockStatus());
				} else if (messagetype.equals("CpuStatusMessage")) {
					lme.addMessage(sm.cpuStatus());
				} else if (messagetype.equals("FrameGeneratorStatusMessage")) {
					lme.addMessage(sm.frameGeneratorStatus());
				} else if (messagetype.equals("InputConfigMessage")) {
					lme.addMessage(sm.inputConfig());
				} else if (messagetype.equals("InputStatusMessage")) {
					lme.addMessage(sm.inputStatus());
				} else if (messagetype.equals("InputPortConfigMessage")) {
					lme.addMessage(sm.inputPortConfig());
				} else if (messagetype.equals("InputPortStatusMessage")) {
					lme.addMessage(sm.inputPortStatus());
				} else if (messagetype.equals("LEDInfoMessage")) {
					lme.addMessage(sm.ledInfo());
				} else if (messagetype.equals("OutputStatusMessage")) {
					lme.addMessage(sm.outputStatus());
				} else if (messagetype.equals("StatusBarMessage")) {
					lme.addMessage(sm.statusBar());
				} else if (messagetype.equals("SystemConfigMessage")) {
					lme.addMessage(sm.systemConfig());
				} else if (messagetype.equals("SystemStatusMessage")) {
					lme.addMessage(sm.systemStatus());
				} else if (messagetype.equals("SystemInventoryMessage")) {
					lme.addMessage(sm.systemInventory());
				} else if (messagetype.equals("LogicalViewAlarmMessage")) {
					lme.addMessage(sm.logicalViewAlarms());
				} else {
					DCILog.error("GetData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
					DCILog.debug(ame.showEnvelopeContents());
				}

				// Runs for every message, including the unknown-type case, so each request gets
				// exactly one envelope back.
				router.update(lme);
			}
		}
	}

	/**
	 * protocolViolation
	 * 
	 * @param ame -
	 *            AppMessageEnvelope
	 * 
	 * @return - boolean
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		// Rejects the envelope if it lacks a return address or if any message is not a
		// GetDataMessage; the MessageType values are not checked here but in execute.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (!invalid) {
			Iterator it = ame.getMessages();

			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();

				String id = msg.getMessageID();
				if (!id.equals("GetDataMessage")) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("GetData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return invalid;
	}

}
