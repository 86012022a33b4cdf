/*
 * Carries a module address; DisableHandler sends a disable request only when it matches its own.
 */
package com.telvenix.dci.th5500.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class DisableModuleBusEvent implements IBusEvent {

	String address;
	
	public DisableModuleBusEvent(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}

}
