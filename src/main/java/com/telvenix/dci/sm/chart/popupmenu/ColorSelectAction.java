/*
 * Toggles a chart between two colour modes from one menu item whose label names the mode it will
 * switch to next.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ColorSelectAction extends AbstractAction {
	private IChart chart;
	private IComponentBus bus;

	public ColorSelectAction(IChart theChart) {
		super.putValue("Name", "Black&White");
		bus = ComponentBus.getBus();
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		// The chart receives the label that was just clicked. For example, clicking "Black&White"
		// sets that mode and relabels the item "Color".
		if (super.getValue("Name") == "Black&White") {
			super.putValue("Name", "Color");
			chart.setColor("Black&White");
		} else {
			super.putValue("Name", "Black&White");
			chart.setColor("Color");
		}
	}
}
