package com.telvenix.dci.sm.chart.tscharts.palette;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * An abstract control panel which extends JPanel.
 */
public abstract class AbstractControlPanel extends JPanel{
		/**
		 * This narrows add to JComponent and hands it to JPanel.
		 */
		public void add(JComponent aComponent){
				super.add(aComponent);
		}		
}
