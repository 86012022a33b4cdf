/*
 * Stateless marker event on the bus; it carries no data, only its type.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class PackPaletteEvent implements IBusEvent {

	public PackPaletteEvent() {}
}
