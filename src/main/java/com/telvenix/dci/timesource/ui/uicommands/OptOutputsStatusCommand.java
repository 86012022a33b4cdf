/*
 * Requests status for a node's optional outputs: one summary request for the node, then one port
 * request for each numbered optional output. The count is fixed when the command is constructed.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class OptOutputsStatusCommand extends AbstractCommand implements
		IClickCommand, ITIMESOURCE {

	private int addOutputs;

	public OptOutputsStatusCommand(int nrAddOutput) {
		addOutputs = nrAddOutput;

	}

	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		requestMessage(aProxy, "OptOutputPortsSummary", theAID);

		// Numbering starts at 1 and includes the count, so a count of 3 requests OPT-1, OPT-2 and
		// OPT-3; a count of zero or less sends only the summary.
		for (int i = 1; i <= addOutputs; i++) {

			requestMessage(aProxy, "OutputPortStatusMessage", "OPT-" + i);
		}

	}

	/**
	 * Wraps a GetDataMessage carrying type and AID in a GetData envelope whose return address is
	 * the same AID, then mails it through the router.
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
