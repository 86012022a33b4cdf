/*
 * Carries no data; the event's type alone is the signal.
 */
package com.telvenix.dci.timesource.ui.events;

import com.telvenix.dci.sm.ui.widgets.IBusEvent;

public class OpenTSConnectionBusEvent implements IBusEvent {
	
	public OpenTSConnectionBusEvent() {
	}
	
}
