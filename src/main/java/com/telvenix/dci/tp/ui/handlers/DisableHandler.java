/*
 * Reacts to disable bus events for one node proxy: each notify method compares the event's address
 * with the address the proxy had at construction and sends a request only on a match. The module
 * request is an EnableDisableAid envelope mailed through the proxy manager's router.
 */
package com.telvenix.dci.tp.ui.handlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tp.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tp.ui.events.DisablePortBusEvent;

public class DisableHandler implements IComponent, ITIMEPROVIDER {
	INodeProxy proxy;
	String address;

	public DisableHandler(INodeProxy aProxy) {
		proxy = aProxy;
		// Read once here, so later changes to the proxy's address affect neither the comparisons
		// nor the AID that is sent.
		address = proxy.getAddress();
	}

	//Only the Appropriate Handler deals.
	public void notifyOfDisableModuleBusEvent(IBusEvent e) {
		DisableModuleBusEvent command = (DisableModuleBusEvent) e;
		// A null address in the event throws NullPointerException, since equals is called on it.
		if (command.getAddress().equals(address))
			sendModuleMessage();
	}

	public void notifyOfDisablePortBusEvent(IBusEvent e) {
		DisablePortBusEvent command = (DisablePortBusEvent) e;
		if (command.getAddress().equals(address))
			sendPortMessage();
	}
	
	private void sendModuleMessage() {

		IStringMessage msg;

		MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid");
		msg = MessagePool.getStringMessage("EnableDisableAidMessage");

		// The AID sent is this handler's stored proxy address, not a value taken from a message
		// wrapper.
		msg.setString("AID", address);
		msg.setString("Action", "Disable");

		anEnvelope.addMessage(msg);
		anEnvelope.setReturnAddress(proxy.getAddress());

		proxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
	
	private void sendPortMessage() {
		MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
	}
}
