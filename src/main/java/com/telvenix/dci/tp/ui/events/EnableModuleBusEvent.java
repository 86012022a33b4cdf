/*
 * Bus event carrying a module address; EnableHandler acts only when it equals the proxy's current
 * address.
 */
package com.telvenix.dci.tp.ui.events;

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
