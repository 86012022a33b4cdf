/*
 * Bus request to print a chart; with the no-argument constructor getChart returns null.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class PrintEvent implements IBusEvent {

	IChart chartToPrint;

	public PrintEvent() {}

	public PrintEvent(IChart toPrint) {
		this.chartToPrint = toPrint;
	}
	public IChart getChart() {
		return chartToPrint;
	}
}
