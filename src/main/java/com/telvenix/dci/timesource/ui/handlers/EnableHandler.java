/*
 * Turns enable bus events for one node into outgoing enable requests. The proxy's address is read
 * afresh on every event rather than cached. A matching module event mails an "EnableDisableAid"
 * envelope with Action "Enable", whose AID comes from the proxy's IInitialConfigWrapper, through
 * the manager's router. Events for other addresses are ignored.
 */
package com.telvenix.dci.timesource.ui.handlers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.timesource.ui.events.EnableModuleBusEvent;
import com.telvenix.dci.timesource.ui.events.EnablePortBusEvent;
import com.telvenix.dci.timesource.ui.wrappers.IInitialConfigWrapper;

public class EnableHandler implements IComponent, ITIMESOURCE {

	INodeProxy proxy;
	
	public EnableHandler(INodeProxy aProxy) {
		proxy = aProxy;
	}
	
	public void notifyOfEnableModuleBusEvent (IBusEvent e) {
		EnableModuleBusEvent command = (EnableModuleBusEvent)e;
		// Compared against the proxy's current address each time, so a readdressed proxy still
		// matches.
		if (command.getAddress().equals(proxy.getAddress())) {
			sendModuleMessage();
		}
	}
	public void notifyOfEnablePortBusEvent(IBusEvent e) {
		EnablePortBusEvent command = (EnablePortBusEvent)e;
		if (command.getAddress().equals(proxy.getAddress())) {
			sendPortMessage();
		}
		
	}
	
	private void sendModuleMessage() {
		MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid"); 
		// The wrapper is looked up by interface name. If the proxy has none, nothing is mailed and
		// the envelope created above is simply dropped.
		IInitialConfigWrapper lWrapper = (IInitialConfigWrapper)proxy.getMessageWrapperByInterface("IInitialConfigWrapper"); 
		if (lWrapper == null) {
			return;
		}
		IStringMessage msg = MessagePool.getStringMessage("EnableDisableAidMessage");
		msg.setString("AID", lWrapper.getAid());
		msg.setString("Action", "Enable");
		anEnvelope.addMessage(msg);
		anEnvelope.setReturnAddress(proxy.getAddress());
		proxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}
	
	private void sendPortMessage() {
	}

}
