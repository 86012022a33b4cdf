/*
 * Requests the input-side status of a node as a series of separate GetData envelopes: a summary
 * for the node, the GPS port, and the span inputs. A constructor flag decides whether the RO
 * inputs are requested too.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class InputStatusCommand extends AbstractCommand 
					implements IClickCommand, ITIMESOURCE {
	
	/**
	 * Set once in the constructor; when true, execute sends two extra requests, for six envelopes
	 * in all instead of four.
	 */
	private boolean roInput = false;
	
	public InputStatusCommand(boolean inpRO) {
		roInput = inpRO;
	}
	
	public void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		requestMessage(aProxy, "InputPortsSummary", theAID);
		
		// These port requests use fixed AIDs rather than the clicked node's address.
		requestMessage(aProxy,"GPSPortStatusMessage","GPS");
		
		if (roInput) {
			requestMessage(aProxy,"InputPortStatusMessage","RO-A");
			requestMessage(aProxy,"InputPortStatusMessage","RO-B");
		}
		requestMessage(aProxy,"InputPortStatusMessage","SPAN-A");
		requestMessage(aProxy,"InputPortStatusMessage","SPAN-B");
		
		}
	
	/**
	 * Builds one envelope holding a single GetDataMessage with the message type and AID, gives it
	 * that same AID as return address, and mails it through the proxy manager's router.
	 */
	protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		IStringMessage message = new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);
		message.setString("AID", anAID);
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(anAID);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

}
