/*
 * Resizes a chart to a width-by-height pair read from the menu label that was clicked.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IComponent;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;

public class ChartSizerAction extends AbstractAction implements IComponent {
	private IChart chart;

	public ChartSizerAction(String size, IChart theChart) {
		super.putValue("Name", size);
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		// With no command set, the command is the item's text. For example, "1024x768" splits on
		// 'x' into 1024 and 768, and a label without two integer parts throws.
		StringTokenizer tokens = new StringTokenizer(e.getActionCommand(), "x");
		int width = Integer.parseInt(tokens.nextToken());
		int height = Integer.parseInt(tokens.nextToken());
		setChartSize(width, height);
	}

	private void setChartSize(int width, int height) {
		chart.setPreferredSize(new Dimension(width, height));
		// Revalidate lays the chart out again at its new preferred size, and then repaint redraws
		// it.
		chart.revalidate();
		chart.repaint();
	}
}
