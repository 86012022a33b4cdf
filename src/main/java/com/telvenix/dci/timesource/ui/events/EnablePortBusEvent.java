package com.telvenix.dci.timesource.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * <p> An event sent when a port is enabled (connected).
 * </p>
 */
public class EnablePortBusEvent implements IBusEvent {

	/**
	 * Set only by the constructor and kept exactly as given, with no format check.
	 */
	String address;


	public EnablePortBusEvent(String address) {
		this.address = address;
	}

	/**
	 * getAddress - get the Shelf address 
	 *
	 * @return String the shelf address of the enabled port - e.g. AA2-3..
	 */
	public String getAddress() {
		return address;
	}

}
