/*
 * Answers a request for LED status with a single reply built by ScreenMessages.ledInfo for the AID
 * in the first message. The envelope is first checked by protocolViolation, and nothing is sent if
 * it fails. The ScreenMessages is built with the flag true, where GetData uses false for the same
 * ledInfo call.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.timesource.pd.utility.ScreenMessages;

import java.util.Iterator;

public class GetLEDInfo implements ICommand, ITIMESOURCE {

	private IPDRouter router = null;

	/**
	 * 
	 * Retrieves the data necessary to display basic LED status info
	 * 
	 **/
	public GetLEDInfo() {
	}

	/**
	 * 
	 * @see execute()
	 * 
	 **/
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

		if (!protocolViolation(envelope)) {

			router = (IPDRouter) objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");

			Iterator it = envelope.getMessages();

			// Only the first message is read; any further messages are checked by
			// protocolViolation but get no reply.
			IStringMessage msg = (IStringMessage) it.next();
			String aid = msg.getString("AID");

			if (aid.equals("MEM")) {
				IStringMessage tempMsg = ne.getInitialConfigInfo();
				String[] alarmAids = tempMsg.getStringArray("AID");
				String[] alarmStatus = tempMsg.getStringArray("Status");
			}
			


			// The reply goes to the request's return address, which protocolViolation has already
			// required to be present.
			IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());

			ScreenMessages sm = new ScreenMessages(ne, aid, router, true);

			replyEnvelope.addMessage(sm.ledInfo());

			router.update(replyEnvelope);

		}
	}

	/**
	 * 
	 * protocolViolation
	 * 
	 * checks the envelope for Protocol Violations
	 * 
	 * @param envelope
	 *            IMessageEnvelope the envelope to check
	 **/
	private boolean protocolViolation(IMessageEnvelope envelope) {

		// Returns true, after logging and dumping the envelope, when there is no return address or
		// any message ID differs from GetLEDInfoMessage.
		boolean invalid = false;
		if (envelope.getReturnAddress() == null)
			invalid = true;
		if (!invalid) {
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (!id.equals("GetLEDInfoMessage"))
					invalid = true;
			}
		}
		if (invalid) {
			DCILog.error("GetLEDInfo::protocolViolation", "ProtocolViolation", envelope.getAddress(),
					null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

}
