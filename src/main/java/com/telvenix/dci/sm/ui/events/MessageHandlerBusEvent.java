package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/****************************************************************
 * This is a broadcast event which carries a tree node address.
 ****************************************************************/
public class MessageHandlerBusEvent implements IBusEvent {
    
    String address;
    
    /**
     * The address is stored as given; null is accepted and returned unchanged.
     */
    public MessageHandlerBusEvent(final String address) {
        this.address = address;
    }
    
    public String getAddress() {
        return address;
    }
}
