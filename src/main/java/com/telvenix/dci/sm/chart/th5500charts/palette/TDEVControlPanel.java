/*
 * Control panel for TDEV chart frames. It plugs itself into the component bus on construction,
 * lays out added components in a vertical box, and returns itself from getPanel.
 */
package com.telvenix.dci.sm.chart.th5500charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TDEVControlPanel extends AbstractControlPanel implements IControlPanel ,IComponent {
	private final IComponentBus bus=ComponentBus.getBus();
	/**
	 * Constructor
	 */
	public TDEVControlPanel() {
		
		bus.plug(this);

		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	}

	public JPanel getPanel() {
		return this;
	}

}
