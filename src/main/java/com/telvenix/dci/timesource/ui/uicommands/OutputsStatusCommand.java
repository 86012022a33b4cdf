/*
 * Requests a node's output status: a summary for the node, then the A and B ports of either the E1
 * or the T1 card, chosen by the card type given at construction.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputsStatusCommand extends AbstractCommand implements
		IClickCommand, ITIMESOURCE {

	private String outCard;

	public OutputsStatusCommand(String cardType) {
		outCard = cardType;

	}

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		requestMessage(aProxy, "OutputPortsSummary", theAID);

		// The match is exact and case-sensitive: "e1" or any other value falls to the T1 branch,
		// and a null card type throws NullPointerException here.
		if (outCard.equals("E1")) {

			requestMessage(aProxy, "OutputPortStatusMessage", "E1-A");
			requestMessage(aProxy, "OutputPortStatusMessage", "E1-B");
		} else {
			requestMessage(aProxy, "OutputPortStatusMessage", "T1-A");
			requestMessage(aProxy, "OutputPortStatusMessage", "T1-B");
		}

	}

	/**
	 * Puts one GetDataMessage with type and AID into a GetData envelope, sets that AID as return
	 * address, and mails it through the router.
	 */
	protected void requestMessage(INodeProxy aProxy, String aMessageType,
			String anAID) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		IStringMessage message = new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);
		message.setString("AID", anAID);
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(anAID);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
