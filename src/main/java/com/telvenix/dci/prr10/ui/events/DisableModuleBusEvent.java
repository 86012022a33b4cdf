package com.telvenix.dci.prr10.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * Indicates that an object of the specified address should be disabled.
 */
public class DisableModuleBusEvent implements IBusEvent {
	/**
	 * Stored exactly as passed; null or empty addresses are not rejected.
	 */
	String address;
	
	/**
	 * Creates a DisableModuleBusEvent object.
	 * @param address The address of the module to be disabled
	 */
	public DisableModuleBusEvent(String address) {
		this.address = address;
	}
	
	/**
	 * Gets the address of this object
	 * @return the address
	 */
	public String getAddress() {
		return this.address;
	}
}
