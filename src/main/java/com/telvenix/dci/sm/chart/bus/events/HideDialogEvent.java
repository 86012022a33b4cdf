/*
 * Stateless bus signal; ChartDialog hides itself and clears its content when it receives this.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class HideDialogEvent implements IBusEvent {

	public HideDialogEvent() {}
}
