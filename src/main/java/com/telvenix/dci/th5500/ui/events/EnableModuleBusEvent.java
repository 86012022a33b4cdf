/*
 * Carries a module address; EnableHandler sends an enable request only when it equals its proxy's
 * address.
 */
package com.telvenix.dci.th5500.ui.events;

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
