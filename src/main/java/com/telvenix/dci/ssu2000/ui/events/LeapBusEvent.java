/*
 * Bus event that stores addressToGoTo in the field aid and returns it unchanged from getAddress.
 */
package com.telvenix.dci.ssu2000.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class LeapBusEvent implements IBusEvent
{
    String aid;

    public LeapBusEvent ( String addressToGoTo )
    {
        super();
        aid = addressToGoTo;
    }

    public String getAddress()
    {
        return aid;
    }

}
