/*
 * Requests the optional output summary for the proxy's address, then one OutputPortStatusMessage
 * per optional output port, each mailed as its own GetData envelope by requestMessage through the
 * proxy manager's router.
 */
package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OptOutputsStatusCommand extends AbstractCommand implements
		IClickCommand, ITS3X50 {

	/**
	 * Number of optional output ports to poll; zero or a negative value skips the loop, so only
	 * the summary is requested.
	 */
	private int addOutputs;

	/** Construct this command
	 * 
	 */
	public OptOutputsStatusCommand(int nrAddOutput) {
		this.addOutputs = nrAddOutput;
	}

	/**
	 * Send the GetDataMessage for the optional output summary and each
	 * optional output port
	 */
	@Override
	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();

		requestMessage(aProxy, "OptOutputPortsSummary", theAID);

		// Ports are numbered from 1, so a count of 3 yields the AIDs OPT-1, OPT-2 and OPT-3.
		for (int i = 1; i <= addOutputs; i++) {
			requestMessage(aProxy, "OutputPortStatusMessage", "OPT-"
					+ String.valueOf(i));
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
		// The return address equals the requested AID, so each port's reply comes back under its
		// own address.
		anEnvelope.setReturnAddress(anAID);

		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
