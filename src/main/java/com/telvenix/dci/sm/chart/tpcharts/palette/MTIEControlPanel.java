/*
 * Vertical panel that holds an MTIE chart's controls. It plugs itself into the component bus when
 * constructed and returns itself as its panel.
 */
package com.telvenix.dci.sm.chart.tpcharts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class MTIEControlPanel extends AbstractControlPanel implements
		IControlPanel, IComponent {
	private final IComponentBus bus;

	public MTIEControlPanel() {
		super();
		bus = ComponentBus.getBus();
		bus.plug(this);
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	public JPanel getPanel() {
		return this;
	}
}
