package com.telvenix.dci.sm.chart.th5500charts.palette;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * 
 * @file AbstractControlPanel.java
 * This class delegates the add component calls to the JPanel.
 */
public abstract class AbstractControlPanel extends JPanel {

	/**
	 * Adds the component directly to this panel.
	 */
	public void add(JComponent aComponent) {
		// Lets control panels be filled through IControlPanel.add with plain JPanel behaviour.
		super.add(aComponent);
	}

}
