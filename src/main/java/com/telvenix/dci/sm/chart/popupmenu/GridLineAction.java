/*
 * Turns one grid-line direction on or off on a chart when its check-box menu item is toggled.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

public class GridLineAction extends AbstractAction implements IComponent {
	private IChart chart;

	public GridLineAction(String name, IChart theChart) {
		super.putValue("Name", name);
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		// The source must be a JCheckBoxMenuItem. Its text names the direction, and isSelected
		// already holds the new state after the click.
		JCheckBoxMenuItem selected = (JCheckBoxMenuItem) e.getSource();
		chart.setGridLines(selected.getText(), selected.isSelected());
	}
}
