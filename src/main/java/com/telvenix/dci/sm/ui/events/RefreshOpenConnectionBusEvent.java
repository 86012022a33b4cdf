/*
 * A bus event carrying a node address string that is fixed at construction and returned unchanged.
 */
package com.telvenix.dci.sm.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class RefreshOpenConnectionBusEvent implements IBusEvent {

    String address;

    public RefreshOpenConnectionBusEvent(final String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
