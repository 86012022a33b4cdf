/*
 * Narrows JPanel's add to JComponent arguments and delegates straight to the inherited add.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.palette;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractControlPanel extends JPanel {
	public void add(JComponent aComponent){
		super.add(aComponent);
	}
}
