/*
 * Bus event carrying a port address, which DisableHandler compares with its own stored address
 * before acting.
 */
package com.telvenix.dci.tp.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class DisablePortBusEvent implements IBusEvent {
	String address;

	public DisablePortBusEvent(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
