package com.telvenix.dci.th5500.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

/**
 * Bus event without a payload. Its type alone is the whole signal.
 */
public class OpenTh5500connectionBusEvent implements IBusEvent {

	// The event carries no parameters.
	public OpenTh5500connectionBusEvent() {	}

	
}
