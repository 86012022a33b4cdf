/*
 * Bus event holding one address string; DisableHandler disables its module only when this address
 * equals its own.
 */
package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class DisableModuleBusEvent implements IBusEvent {
    
    String address;
    
    public DisableModuleBusEvent(String address) {
        this.address = address;
    }
    
    public String getAddress() {
        return address;
    }
}
