/*
 * Fetches output status in one click by mailing a summary request for the clicked node, then one
 * port status request for each of four fixed ports. requestMessage builds each request as a
 * GetData envelope holding a single GetDataMessage and hands it straight to the manager's router.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputsStatusCommand extends AbstractCommand
		implements IClickCommand, ITIMEPROVIDER {

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		requestMessage(aProxy, "OutputPortsSummary", theAID);

		// The ports are always OUTA to OUTD in this order, no matter which node was clicked.
		requestMessage(aProxy, "OutputPortStatusMessage", "OUTA");
		requestMessage(aProxy, "OutputPortStatusMessage", "OUTB");
		requestMessage(aProxy, "OutputPortStatusMessage", "OUTC");
		requestMessage(aProxy, "OutputPortStatusMessage", "OUTD");
	}

	protected void requestMessage(INodeProxy aProxy, String aMessageType,
			String anAID) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");

		// Create the message to go in the envelope
		IStringMessage message = new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);

		message.setString("AID", anAID);

		anEnvelope.addMessage(message);

		// The return address is the requested AID, so port replies are addressed to OUTA..OUTD,
		// not to the clicked node.
		anEnvelope.setReturnAddress(anAID);

		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);

	}

}
