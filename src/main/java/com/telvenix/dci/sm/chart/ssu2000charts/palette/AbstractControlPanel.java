/*
 * JPanel base for control panels; its add takes any JComponent and passes it to JPanel's add.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.palette;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractControlPanel extends JPanel {
	public AbstractControlPanel() {
		super();
	}

	public void add(JComponent aComponent) {
		super.add(aComponent);
	}
}
