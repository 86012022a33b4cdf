/*
 * Sets a vertical BoxLayout so added controls stack top to bottom, then plugs the panel into the
 * component bus; getPanel returns the panel itself.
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
public class PhaseControlPanel extends AbstractControlPanel implements IControlPanel, IComponent
	{
	private IComponentBus bus = ComponentBus.getBus();

	public PhaseControlPanel()
		{
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		bus.plug(this);
		}

	public JPanel getPanel()
		{
		return this;
		}
	}
