/*
 * Registers itself with the component bus as soon as it is built, stacks added controls vertically
 * with a BoxLayout, and gives itself back from getPanel.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** This is used by the GUI.
 */
public class TDEVControlPanel extends AbstractControlPanel implements IControlPanel, IComponent
	{
	private final IComponentBus bus = ComponentBus.getBus();

	public TDEVControlPanel()
		{
		bus.plug(this);
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		}

	public JPanel getPanel()
		{
		return this;
		}
	}
