package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;

public class E422StatusCommand extends AbstractCommand implements IClickCommand,ITIMEPROVIDER {


	@Override
	public  void execute(INodeProxy aProxy) {
		String theAID = aProxy.getAddress();
		// One summary request for the clicked node, then one status request each for E422A to
		// E422D; those AIDs are fixed and do not depend on the clicked node.
		requestMessage(aProxy,"E422PortsSummary",theAID);
		requestMessage(aProxy,"E422PortStatusMessage","E422A");
		requestMessage(aProxy,"E422PortStatusMessage","E422B");
		requestMessage(aProxy,"E422PortStatusMessage","E422C");
		requestMessage(aProxy,"E422PortStatusMessage","E422D");
	}
	/**
	 * Creates a GetData message envelope and sends it through the manager's router.
	 * Sets the return address to == anAID
	 * Message contained within has messageType id aMessageType and AID == anAID
	 * @param aMessageType - designating a data message type
	 * @param anAID - the AID of the Item that owns the data NOT the AID of the data
	 */

	protected void requestMessage(INodeProxy aProxy, String aMessageType, String anAID) {
		MessageEnvelope anEnvelope = 
			       new MessageEnvelope("GetData");
		IStringMessage message = 
			       new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);
		message.setString("AID", anAID);
		anEnvelope.addMessage(message);
		// The return address equals the AID, so each port's reply is addressed to that port, not
		// to the clicked node.
		anEnvelope.setReturnAddress(anAID);
	    aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
	

}
