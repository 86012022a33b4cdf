package com.telvenix.dci.timesource.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * <p> An event sent when a port is disabled (disconnected).
 * </p>
 */
public class DisablePortBusEvent implements IBusEvent {
	/**
	 * Set only by the constructor and kept exactly as given, with no format check.
	 */
	String address;
	public DisablePortBusEvent(String address) {
		this.address = address;
	}

	/**
	 * getAddress - get the Shelf address 
	 *
	 * @return String the shelf address of the disabled port - e.g. AA2-3..
	 */
	public String getAddress() {
		return address;
	}
}
