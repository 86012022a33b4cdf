/*
 * A vertical control panel for TDEV chart frames. It plugs itself into the shared component bus
 * when constructed and returns itself as its panel.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TDEVControlPanel extends AbstractControlPanel implements IControlPanel,IComponent {
	private final IComponentBus bus =ComponentBus.getBus();
	public TDEVControlPanel() {
		// Each TDEV frame's panel is plugged in during construction, before its layout is set.
		bus.plug(this);
		super.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
	}
	public JPanel getPanel() {
		return this;
	}
}
