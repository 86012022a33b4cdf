/*
 * Bus event that keeps the address string given to its constructor and returns it unchanged from
 * getAddress.
 */
package com.telvenix.dci.ssu2000.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class DisableLRUPortBusEvent implements IBusEvent
{
    String address = null;
    
    public DisableLRUPortBusEvent ( String address )
    {
        super();
        this.address = address;
    }

    public String getAddress()
    {
        return address;
    }
}
