package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/****************************************************************
 * This event alerts any listening bus members that the node at
 * the given address may now be used.
 ****************************************************************/
public class OpenConnectionBusEvent implements IBusEvent {

    String address;

    /**
     * The address is stored as given; a null address is accepted and returned by getAddress.
     */
    public OpenConnectionBusEvent(final String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
