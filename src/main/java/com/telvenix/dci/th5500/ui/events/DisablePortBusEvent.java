/*
 * Carries a port address that DisableHandler compares with its own before acting on a port
 * disable.
 */
package com.telvenix.dci.th5500.ui.events;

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
