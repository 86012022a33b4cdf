/*
 * Listens for module and port disable bus events and acts only when the event's address equals the
 * proxy address cached at construction. A module match mails an EnableDisableAid envelope through
 * the manager's router, naming that address as the AID with Action Disable.
 */
package com.telvenix.dci.th5500.ui.handlers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.th5500.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.th5500.ui.events.DisablePortBusEvent;

public class DisableHandler
	implements IComponent, ITIMEHUB5500 {

	INodeProxy proxy;
	String address;

	public DisableHandler(
		INodeProxy aProxy) {
		proxy = aProxy;
		// Read once here; both event checks compare against this copy rather than asking the proxy
		// again.
		address = proxy.getAddress();

	}

	public void notifyOfDisableModuleBusEvent(IBusEvent e) {

		// The cast assumes only DisableModuleBusEvent arrives here; any other event type throws
		// ClassCastException.
		DisableModuleBusEvent command = (DisableModuleBusEvent) e;

		if (command.getAddress().equals(address)) {
			sendModuleMessage();
		}
	}
	public void notifyOfDisablePortBusEvent(IBusEvent e) {

		DisablePortBusEvent command = (DisablePortBusEvent) e;

		if (command.getAddress().equals(address)) {
			sendPortMessage();
		}
	}
    private void sendModuleMessage(){
        MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid");
        IStringMessage msg = MessagePool.getStringMessage("EnableDisableAidMessage");
        msg.setString("AID", address);
        msg.setString("Action", "Disable");
        anEnvelope.addMessage(msg);
        // Marks this proxy as the envelope's return address.
        anEnvelope.setReturnAddress(this.proxy.getAddress());
        this.proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
    private void sendPortMessage(){
        new MessageEnvelope("ChangeData");
    }
}
