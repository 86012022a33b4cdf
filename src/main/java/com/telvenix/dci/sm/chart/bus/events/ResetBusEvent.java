/*
 * Stateless bus signal with no fields; its type alone carries its meaning.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class ResetBusEvent implements IBusEvent {

	public ResetBusEvent() {}

}
