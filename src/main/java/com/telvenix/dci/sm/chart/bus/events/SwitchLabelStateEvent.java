/*
 * Bus event that records only the object that raised it; no label state value travels with it.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class SwitchLabelStateEvent implements IBusEvent {

	private Object source;

	public SwitchLabelStateEvent(Object theSource) {
		source = theSource;
	}
	public Object getSource() {
		return source;
	}
}
