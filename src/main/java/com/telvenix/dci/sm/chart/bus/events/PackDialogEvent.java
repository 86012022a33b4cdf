/*
 * Stateless bus signal; ChartDialog re-packs its layout when it receives this.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class PackDialogEvent implements IBusEvent {

	public PackDialogEvent() {}
}
