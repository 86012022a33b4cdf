/*
 * Callback request that passes the requestor, this event's class name and the chart frame type
 * name to the shared callback setup.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class GetJIFEvent extends AbstractCallbackEvent implements IBusEvent {

	private static final String CALLBACK_ARGUMENT = "com.telvenix.dci.sm.chart.chartframe.ChartJIF";

	public GetJIFEvent(Object theRequestor) {

		this.initialize(theRequestor, this.getClass().getName(), CALLBACK_ARGUMENT);
	}
	
}
