/*
 * Listens for disable bus events and acts only when the event's address equals the address taken
 * from its node proxy at construction. A module disable mails an EnableDisableAid envelope through
 * the manager's router. Its message carries the stored address as the AID, with Action set to
 * Disable and the proxy address as the return address.
 */
package com.telvenix.dci.ts3x50.ui.handlers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ts3x50.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.ts3x50.ui.events.DisablePortBusEvent;

public class DisableHandler implements IComponent, ITS3X50 {

    INodeProxy proxy;
    
    /**
     * Copied once in the constructor, so later reads of the proxy's address do not affect
     * matching.
     */
    String address;
    
    public DisableHandler(INodeProxy aProxy) {
        this.proxy = aProxy;
        this.address = proxy.getAddress();
    }
    
    public void notifyOfDisableModuleBusEvent(IBusEvent e) {
        DisableModuleBusEvent command = (DisableModuleBusEvent)e;
        // The event address is the receiver of equals, so an event built with a null address
        // throws here.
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
        IStringMessage msg = MessagePool
        .getStringMessage("EnableDisableAidMessage");
        // The node's own address serves as the AID, whereas EnableHandler takes the AID from the
        // initial-config wrapper.
        msg.setString("AID", address);
        msg.setString("Action","Disable");
        anEnvelope.addMessage(msg);
        anEnvelope.setReturnAddress(proxy.getAddress());
        proxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }
    
    private void sendPortMessage() {
        MessageEnvelope anEnvelope = new MessageEnvelope("ChangeData");
    }
}
