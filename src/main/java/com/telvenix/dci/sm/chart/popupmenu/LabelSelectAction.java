/*
 * Switches a chart's label display from one menu item whose name shows the next choice.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class LabelSelectAction extends AbstractAction implements IComponent {
	private IChart chart;
	private IComponentBus bus;

	public LabelSelectAction(IChart theChart) {
		super.putValue("Name", "Show All Labels");
		bus = ComponentBus.getBus();
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		// The name is read before it flips, so the chart gets the choice just clicked. For
		// example, on "Show All Labels" the chart receives that string and the item becomes "Show
		// Dwell Labels".
		String currentCommand = (String) super.getValue("Name");
		if (currentCommand == "Show All Labels")
			super.putValue("Name", "Show Dwell Labels");
		else
			super.putValue("Name", "Show All Labels");

		chart.switchLabels(currentCommand);
	}
}
