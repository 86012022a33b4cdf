/*
 * Bus event holding one address string; EnableHandler reacts only when this address equals its
 * proxy's current address.
 */
package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class EnablePortBusEvent implements IBusEvent {

    String address;
    
    public EnablePortBusEvent(String address) {
        this.address = address;
    }
    
    public String getAddress() {
        return address;
    }
    
}
