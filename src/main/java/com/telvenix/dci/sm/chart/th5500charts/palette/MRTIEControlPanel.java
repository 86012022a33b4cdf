/*
 * Vertical control panel for MRTIE chart frames that plugs itself into the component bus when
 * built. Panels added through AbstractControlPanel.add stack top to bottom, and getPanel returns
 * the panel itself.
 */
package com.telvenix.dci.sm.chart.th5500charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * 
 * @file MRTIEControlPanel.java
 */

public class MRTIEControlPanel extends AbstractControlPanel implements IControlPanel ,IComponent {
	private final IComponentBus bus=ComponentBus.getBus();
	/**
	 * Constructor
	 */
	public MRTIEControlPanel() {
		bus.plug(this);
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	public JPanel getPanel() {
		return this;
	}

}
