/*
 * Callback request that passes the requestor, this event's class name and the internal-frame type
 * name to the shared callback setup.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class GetFrameEvent extends AbstractCallbackEvent implements IBusEvent {

	private static final String CALLBACK_ARGUMENT = "javax.swing.JInternalFrame";

	public GetFrameEvent(Object theRequestor) {

		initialize(theRequestor, getClass().getName(), CALLBACK_ARGUMENT);
	}
}
