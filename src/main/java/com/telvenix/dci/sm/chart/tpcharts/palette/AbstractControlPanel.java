/*
 * Public add(JComponent) that forwards to JPanel's add, shared by the MTIE and TDEV control
 * panels.
 */
package com.telvenix.dci.sm.chart.tpcharts.palette;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractControlPanel extends JPanel {

	public void add(JComponent aComponent) {
		super.add(aComponent);		
	}
	
}
