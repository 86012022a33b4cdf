/*
 * Sets the tick spacing for one grid line on a chart, passing the multiplier string through
 * unchanged.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class GridSpacingAction extends AbstractAction implements IComponent {
	private String multiplier;
	private String gridline;
	private IChart chart;

	public GridSpacingAction(String theGridline, String theMultiplier,
			IChart theChart) {
		gridline = theGridline;
		multiplier = theMultiplier;
		// The label joins the multiplier and the grid-line name with two spaces. Only the stored
		// fields, not this label, reach setTickSpacing.
		super.putValue("Name", multiplier + "  " + gridline);
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		chart.setTickSpacing(gridline, multiplier);
	}
}
