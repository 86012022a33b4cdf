/*
 * Asks a node for its input-port data: execute mails one GetData request for the input summary at
 * the proxy's address, one for GPS port status, two for the RO ports when enabled, then two for
 * the SPAN ports. Each request is built and sent by requestMessage through the proxy manager's
 * router.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InputStatusCommand extends AbstractCommand implements
		IClickCommand, ITS3X50 {

	private boolean roInput = false;

	/** Construct this command
	 * 
	 */
	public InputStatusCommand(boolean inpRO) {
		this.roInput = inpRO;
	}

	/**
	 * Send the GetDataMessage for the input summary and each input port
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();

		requestMessage(aProxy, "InputPortsSummary", theAID);

		requestMessage(aProxy, "GPSPortStatusMessage", "GPS");
		
		// RO-A and RO-B are requested only when the constructor flag was true, so a false flag
		// gives four requests instead of six.
		if (roInput) {
			requestMessage(aProxy, "InputPortStatusMessage", "RO-A");
			requestMessage(aProxy, "InputPortStatusMessage", "RO-B");
		}
		requestMessage(aProxy, "InputPortStatusMessage", "SPAN-A");
		requestMessage(aProxy, "InputPortStatusMessage", "SPAN-B");
	}

	protected void requestMessage(INodeProxy aProxy, String aMessageType,
			String anAID) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		IStringMessage message = new StringMessage(
				"GetDataMessage");
		message.setString("MessageType", aMessageType);
		message.setString("AID", anAID);
		anEnvelope.addMessage(message);
		// The return address is set to the same AID as the request, so each reply is addressed to
		// the port that was asked about.
		anEnvelope.setReturnAddress(anAID);

		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
