/*
 * Bus signal that a model has changed, carrying that model as its source.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.IBusEvent;

public class ModelUpdateEvent implements IBusEvent {

	private IModel source;

	public ModelUpdateEvent(IModel theSource) {
		source = theSource;
	}

	public IModel getSource() {
		return source;
	}
}
