/*
 * Listens for module and port enable bus events and acts on those whose address equals the proxy's
 * current address. For a module it looks up the proxy's IInitialConfigWrapper and mails an
 * EnableDisableAid envelope through the manager's router, carrying the wrapper's AID and Action
 * Enable.
 */
package com.telvenix.dci.th5500.ui.handlers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.th5500.ui.events.EnableModuleBusEvent;
import com.telvenix.dci.th5500.ui.events.EnablePortBusEvent;
import com.telvenix.dci.th5500.ui.wrappers.IInitialConfigWrapper;

public class EnableHandler
	implements IComponent, ITIMEHUB5500 {
    
	INodeProxy proxy;
	public EnableHandler(
		INodeProxy aProxy) {
		proxy = aProxy;
	}

	public void notifyOfEnableModuleBusEvent(IBusEvent e) {
		EnableModuleBusEvent command = (EnableModuleBusEvent) e;
		// Unlike DisableHandler, the proxy address is read again on every event instead of being
		// cached.
		if (command.getAddress().equals(proxy.getAddress())) {
			sendModuleMessage();
		}
	}
	public void notifyOfEnablePortBusEvent(IBusEvent e) {
		EnablePortBusEvent command = (EnablePortBusEvent) e;
		if (command.getAddress().equals(proxy.getAddress())) {
			sendPortMessage();
		}
	}
    
    
    private void sendModuleMessage(){
        MessageEnvelope anEnvelope = new MessageEnvelope("EnableDisableAid");
        // The AID comes from the initial configuration wrapper, not the proxy address; when no
        // wrapper is registered the method returns and nothing is mailed.
        IInitialConfigWrapper lWrapper = (IInitialConfigWrapper)proxy.getMessageWrapperByInterface("IInitialConfigWrapper");
        if(lWrapper == null)
            return;
        IStringMessage msg = MessagePool.getStringMessage("EnableDisableAidMessage");
        msg.setString("AID", lWrapper.getAid());
        msg.setString("Action", "Enable");
        anEnvelope.addMessage(msg);
        // Marks this proxy as the return address for the request.
        anEnvelope.setReturnAddress(this.proxy.getAddress());
        this.proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
    private void sendPortMessage(){}
}
