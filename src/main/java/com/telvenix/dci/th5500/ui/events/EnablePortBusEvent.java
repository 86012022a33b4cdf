/*
 * Carries a port address that EnableHandler compares with its proxy's address before handling a
 * port enable.
 */
package com.telvenix.dci.th5500.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class EnablePortBusEvent implements IBusEvent {

	String address;
	
	public EnablePortBusEvent(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
}
