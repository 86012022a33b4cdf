/*
 * Bus event holding a single address string, set by the constructor and returned unchanged by
 * getAddress.
 */
package com.telvenix.dci.ssu2000.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class DisablePortBusEvent implements IBusEvent
{
    String address;
    
    public DisablePortBusEvent ( String address )
    {
        super();
        this.address = address;
    }

    public String getAddress()
    {
        return address;
    }
}
