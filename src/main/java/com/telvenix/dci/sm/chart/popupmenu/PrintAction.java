/*
 * Requests printing of a chart by posting a PrintEvent that carries it on the component bus.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PrintEvent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PrintAction extends AbstractAction implements IComponent {
	private static final String PRINT = "Print";

	private IChart chart;
	private IComponentBus bus;

	public PrintAction(IChart theChart, IComponentBus theBus) {
	    super.putValue("Name", PRINT);
	    bus = ComponentBus.getBus();
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
        // The chart travels inside the event, and nothing is printed in this method itself.
        bus.notify(new PrintEvent(chart));
	}
}
