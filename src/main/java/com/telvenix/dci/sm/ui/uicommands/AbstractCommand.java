package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * A basic command structure leveraging the MessageEnvelope object along with
 * using the router to broadcast business logic to receiving or 'mailbox'
 * objects.
 * 
 * 
 */
public abstract class AbstractCommand implements IDCI {

	/**
	 * Base initializer for the 'click' events, initializes this component
	 * 
	 * @param aNodeView
	 *            view to initialize this command
	 */
	public void initialize(INodeView aNodeView) {
		// no initialization is needed yet
	}

	/**
	 * Always true here; subclasses can override it to reject a click command.
	 */
	public boolean isValidClickCommand() {
		return true;
	}

	/**
	 * Sends a "GetData" envelope holding one "GetDataMessage" with the MessageType and AID keys.
	 * The proxy's own address is set as the return address.
	 */
	protected void sendMessage(INodeProxy aProxy, String aMessageType,
			String theAID) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		String returnAddress = aProxy.getAddress();
		IStringMessage message = new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);
		message.setString("AID", theAID);
		anEnvelope.addMessage(message);

		// The return address is set before mailing, so the router receives a complete envelope.
		anEnvelope.setReturnAddress(returnAddress);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

	/**
	 * Same as the three-argument form, but the message carries no "AID" key.
	 */
	protected void sendMessage(INodeProxy aProxy, String aMessageType) {
		MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
		String returnAddress = aProxy.getAddress();
		IStringMessage message = new StringMessage("GetDataMessage");
		message.setString("MessageType", aMessageType);
		anEnvelope.addMessage(message);

		anEnvelope.setReturnAddress(returnAddress);
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

	/**
	 * The caller chooses both the envelope ID and the message. Only the return address is added
	 * here.
	 */
	public void sendMessage(INodeProxy aProxy, String envelopeID,
			IStringMessage aMessage) {

		MessageEnvelope anEnvelope = new MessageEnvelope(envelopeID);
		anEnvelope.addMessage(aMessage);

		anEnvelope.setReturnAddress(aProxy.getAddress());
		aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
}
