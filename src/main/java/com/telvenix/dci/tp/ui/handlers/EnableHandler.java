/*
 * Reacts to enable bus events for one node proxy, comparing the event address with the proxy's
 * address read at each call. For a matching module event it mails an EnableDisableAid envelope
 * with Action Enable, taking the AID from the proxy's IInitialConfigWrapper.
 */
package com.telvenix.dci.tp.ui.handlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tp.ui.events.EnableModuleBusEvent;
import com.telvenix.dci.tp.ui.events.EnablePortBusEvent;
import com.telvenix.dci.tp.ui.wrappers.IInitialConfigWrapper;

public class EnableHandler implements IComponent, ITIMEPROVIDER {
	INodeProxy proxy;

	public EnableHandler(INodeProxy aProxy) {
		proxy = aProxy;
	}

	public void notifyOfEnableModuleBusEvent(IBusEvent e) {
		EnableModuleBusEvent command = (EnableModuleBusEvent) e;
		// A null event address throws NullPointerException, since equals is called on it.
		if (command.getAddress().equals(proxy.getAddress()))
			sendModuleMessage();
	}

	public void notifyOfEnablePortBusEvent(IBusEvent e) {
		EnablePortBusEvent command = (EnablePortBusEvent) e;
		if (command.getAddress().equals(proxy.getAddress()))
			sendPortMessage();
	}

	private void sendModuleMessage() {

		MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid");
		IInitialConfigWrapper lWrapper = (IInitialConfigWrapper) proxy

				.getMessageWrapperByInterface("IInitialConfigWrapper");

		// Without an IInitialConfigWrapper there is no AID to send, so the method returns and
		// nothing is mailed; the envelope built above is discarded.
		if (lWrapper == null)

			return;

		IStringMessage msg = MessagePool

				.getStringMessage("EnableDisableAidMessage");

		msg.setString("AID", lWrapper.getAid());
		msg.setString("Action", "Enable");
		anEnvelope.addMessage(msg);
		anEnvelope.setReturnAddress(proxy.getAddress());

		proxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}

	private void sendPortMessage() {
		//TODO: Not done
	}

}
