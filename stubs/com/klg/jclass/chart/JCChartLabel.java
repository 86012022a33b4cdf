// Stand-in for the JClass chart label: a text attached to a chart, shown always or on dwell.
package com.klg.jclass.chart;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCChartLabel {

	protected JLabel component;
	protected boolean dwellLabel;

	public JCChartLabel(String text) {
		component = new JLabel(text);
	}

	public void setDwellLabel(boolean dwellLabel) {
		this.dwellLabel = dwellLabel;
	}

	public boolean isDwellLabel() {
		return dwellLabel;
	}

	public JComponent getComponent() {
		return component;
	}
}
