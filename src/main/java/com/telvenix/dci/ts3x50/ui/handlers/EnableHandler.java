/*
 * Listens for enable bus events and reacts only when the event address equals the proxy's address.
 * For a module, it looks up the proxy's IInitialConfigWrapper. If that wrapper exists, it mails an
 * EnableDisableAid envelope through the manager's router, carrying the wrapper's AID, Action set
 * to Enable, and the proxy address as the return address.
 */
package com.telvenix.dci.ts3x50.ui.handlers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ts3x50.ui.events.EnableModuleBusEvent;
import com.telvenix.dci.ts3x50.ui.events.EnablePortBusEvent;
import com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper;

public class EnableHandler implements IComponent, ITS3X50 {

    INodeProxy proxy;
    
    public EnableHandler(INodeProxy aProxy) {
        this.proxy = aProxy;
    }
    
    public void notifyOfEnableModuleBusEvent(IBusEvent e) {
        EnableModuleBusEvent command = (EnableModuleBusEvent)e;
        // The proxy address is read on each event rather than cached at construction.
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
        IInitialConfigWrapper lWrapper = (IInitialConfigWrapper)proxy
        .getMessageWrapperByInterface("IInitialConfigWrapper");
        // If the proxy has no wrapper for that interface, no AID is known and nothing is sent; the
        // envelope built above is discarded.
        if ( lWrapper == null )
            return;
        IStringMessage msg = MessagePool
            .getStringMessage("EnableDisableAidMessage");
        msg.setString("AID", lWrapper.getAid());
        msg.setString("Action","Enable");
        anEnvelope.addMessage(msg);
        anEnvelope.setReturnAddress(proxy.getAddress());
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
    
    private void sendPortMessage() {
    }
}
