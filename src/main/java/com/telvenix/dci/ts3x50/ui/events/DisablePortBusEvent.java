/*
 * Bus event holding one address string; DisableHandler reacts only when this address equals its
 * own stored address.
 */
package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class DisablePortBusEvent implements IBusEvent {

    String address;
    
    public DisablePortBusEvent(String address) {
        this.address = address;
    }
    
    public String getAddress() {
        return address;
    }
    
}
