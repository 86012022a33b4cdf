/*
 * Bus event that hands an IControlPanel, fixed at construction, to each component with a
 * notifyOfControlPanelEvent method.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

public class ControlPanelEvent implements IBusEvent {

	private IControlPanel panel = null;
	
	public ControlPanelEvent( IControlPanel aPanel ){
		panel = aPanel;
	}
	
	public IControlPanel getControlPanel(){
		return panel;
	}
}
