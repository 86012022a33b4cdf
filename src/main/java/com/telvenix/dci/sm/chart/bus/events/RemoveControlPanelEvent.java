/*
 * Bus event naming a control panel to remove; getPanel asks the wrapped panel for its Swing panel
 * on each call.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.JPanel;

public class RemoveControlPanelEvent implements IBusEvent {
	
	private IControlPanel panel;
	
	public RemoveControlPanelEvent(IControlPanel aPanel) {
		panel = aPanel;
	}
	
	public JPanel getPanel() {
		return panel.getPanel();
	}
	
}
