/*
 * Contract for dialog content built from string arguments and exposing a panel and a title.
 */
package com.telvenix.dci.sm.chart.chartdialog;

import javax.swing.JPanel;

public interface IDialog {
	public void initialize(String[] theArguments);

	public JPanel getPanel();
	
	public String getTitle();
}
