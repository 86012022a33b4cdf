/*
 * Fetches retimer status in one click by mailing a summary request for the clicked node, then one
 * port status request for each of four fixed retimer ports. requestMessage wraps each request in a
 * GetData envelope with a single GetDataMessage and mails it through the manager's router.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class RetimerStatusCommand extends AbstractCommand implements
		IClickCommand, ITIMEPROVIDER {

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		requestMessage(aProxy, "RetimerPortsSummary", theAID);

		// The ports are always RTMA-1 to RTMD-1 in this order, whatever node was clicked.
		requestMessage(aProxy, "RetimerPortStatusMessage",
				"RTMA-1");
		requestMessage(aProxy, "RetimerPortStatusMessage",
				"RTMB-1");
		requestMessage(aProxy, "RetimerPortStatusMessage",
				"RTMC-1");
		requestMessage(aProxy, "RetimerPortStatusMessage",
				"RTMD-1");
	}

	protected void requestMessage(INodeProxy aProxy, String aMessageType,
			String anAID) {

		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");

		// Create the message to go in the envelope
		IStringMessage message = new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);

		message.setString("AID", anAID);

		anEnvelope.addMessage(message);

		// The return address equals the AID, so port replies are addressed to RTMA-1..RTMD-1, not
		// to the clicked node.
		anEnvelope.setReturnAddress(anAID);

		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);

	}

}
