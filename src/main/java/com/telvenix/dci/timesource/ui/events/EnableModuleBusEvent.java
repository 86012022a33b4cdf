package com.telvenix.dci.timesource.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * <p> An event sent when a site holder module is enabled (inserted).
 * </p>
 */
public class EnableModuleBusEvent implements IBusEvent {

	/**
	 * Set only by the constructor and kept exactly as given, with no format check.
	 */
	String address;

	public EnableModuleBusEvent(String address) {
		this.address = address;
	}



	/**
	 * getAddress - get the Shelf address 
	 *
	 * @return String the shelf address of the enabled site holder module - e.g. AA2
	 */
	public String getAddress() {
		return address;
	}
}
