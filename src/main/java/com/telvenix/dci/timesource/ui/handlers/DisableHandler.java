/*
 * Turns disable bus events for one node into outgoing disable requests. The constructor caches the
 * proxy's address. Each module or port event whose address matches it is acted on; others are
 * ignored. A module event mails an "EnableDisableAid" envelope with Action "Disable" through the
 * proxy manager's router.
 */
package com.telvenix.dci.timesource.ui.handlers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.timesource.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.timesource.ui.events.DisablePortBusEvent;

public class DisableHandler implements IComponent, ITIMESOURCE {

	INodeProxy proxy;
	/**
	 * Set once in the constructor, so later changes to the proxy's address are not seen by the
	 * event checks or by the AID that is sent.
	 */
	String address;
	
	public DisableHandler(INodeProxy aProxy) {
		proxy = aProxy;
		address = proxy.getAddress();

	}
	
	public void notifyOfDisableModuleBusEvent (IBusEvent e) {
		DisableModuleBusEvent command = (DisableModuleBusEvent)e;
		// The cast above throws ClassCastException for any other event type, and an address
		// mismatch means the event belongs to another handler.
		if (command.getAddress().equals(address)) {
			sendModuleMessage();
		}
	}
	public void notifyOfDisablePortBusEvent(IBusEvent e) {
		DisablePortBusEvent command = (DisablePortBusEvent)e;
		if (command.getAddress().equals(address)) {
			sendPortMessage();
		}
		
	}
	
	private void sendModuleMessage() {
		MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid"); 
		IStringMessage msg = MessagePool.getStringMessage("EnableDisableAidMessage");
		// The AID is the cached proxy address, unlike EnableHandler, which reads it from the
		// proxy's IInitialConfigWrapper.
		msg.setString("AID", address);
		msg.setString("Action", "Disable");
		anEnvelope.addMessage(msg);
		anEnvelope.setReturnAddress(proxy.getAddress());
		proxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
	private void sendPortMessage() {
		new MessageEnvelope("ChangeData"); 
	}

}
