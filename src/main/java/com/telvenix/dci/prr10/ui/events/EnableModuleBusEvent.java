package com.telvenix.dci.prr10.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * Indicates that an object of the specified address should be enabled.
 */
public class EnableModuleBusEvent implements IBusEvent {
	/**
	 * Stored exactly as passed; null or empty addresses are not rejected.
	 */
	String address;
	
	/**
	 * Creates an EnableModuleBusEvent object.
	 * 
	 * @param address The address of the object to be enabled
	 */
	public EnableModuleBusEvent(String address) {
		this.address = address;
	}
	
	/**
	 * 
	 * @return The address of this object
	 */
	public String getAddress() {
		return this.address;
	}
}
