package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/****************************************************************
 * This event announces that the node view at the given address
 * is to be destroyed.
 ****************************************************************/
public class DestroyNodeViewBusEvent implements IBusEvent {
    
    String address;
    
    /**
     * This form leaves the address null, so getAddress returns null for events built this way.
     */
    public DestroyNodeViewBusEvent() {
    	
    }
    
    public DestroyNodeViewBusEvent(final String theAddress) {
        address = theAddress;
    }
    
    public String getAddress() {
    	return address;
    }
}
