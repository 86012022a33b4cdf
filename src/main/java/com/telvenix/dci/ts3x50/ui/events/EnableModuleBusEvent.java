/*
 * Bus event holding one address string; EnableHandler sends an enable request only when it equals
 * its proxy's address.
 */
package com.telvenix.dci.ts3x50.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class EnableModuleBusEvent implements IBusEvent {

    String address;
    
    public EnableModuleBusEvent(String address) {
        this.address = address;
    }
    
    public String getAddress() {
        return address;
    }
    
}
