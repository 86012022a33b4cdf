/*
 * Requests the output summary for the proxy's address, then the status of two output ports whose
 * AIDs depend on the card type given at construction. Each request goes out as its own GetData
 * envelope built by requestMessage and mailed through the proxy manager's router.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OutputsStatusCommand extends AbstractCommand implements
		IClickCommand, ITS3X50 {

	/**
	 * Must not be null, since execute calls equals on it.
	 */
	private String outCard;

	/** Construct this command
	 * 
	 */
	public OutputsStatusCommand(String cardType) {
		this.outCard = cardType;
	}

	/**
	 * Send the GetDataMessage for the output summary and the E1 or T1
	 * output ports, depending on the card type
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();

		requestMessage(aProxy, "OutputPortsSummary", theAID);

		// The match is exact and case-sensitive: only "E1" selects E1-A and E1-B, while any other
		// value, such as "e1" or "T1", selects T1-A and T1-B.
		if (outCard.equals("E1")) {
			requestMessage(aProxy, "OutputPortStatusMessage",
					"E1-A");
			requestMessage(aProxy, "OutputPortStatusMessage",
					"E1-B");
		} else {
			requestMessage(aProxy, "OutputPortStatusMessage",
					"T1-A");
			requestMessage(aProxy, "OutputPortStatusMessage",
					"T1-B");
		}

	}

	protected void requestMessage(INodeProxy aProxy, String aMessageType,
			String anAID) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		IStringMessage message = new StringMessage(
				"GetDataMessage");
		message.setString("MessageType", aMessageType);
		message.setString("AID", anAID);
		anEnvelope.addMessage(message);
		// The return address is the requested AID, so replies arrive per port.
		anEnvelope.setReturnAddress(anAID);

		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
