/*
 * Bus event with no fields; an instance carries no data beyond its type.
 */
package com.telvenix.dci.ssu2000.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class OpenSSU2000ConnectionBusEvent implements IBusEvent
{

    public OpenSSU2000ConnectionBusEvent ( )
    {
        super();
    }
}
