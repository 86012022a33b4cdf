package com.telvenix.dci.sm.ui.renderers.messagepanels;

import javax.swing.JPanel;

/**
 * A panel implementation for displaying no information.
 * 
 * Most useful for clearing display areas or showing as a place holder
 * until information becomes available
 * 
 */
public class NullPanel extends JPanel implements IPanel {
	
/**
 * Returns the title given to this panel
 */
	public String getTitle() {
		// Fixed title. No components are added, so only the panel's background shows.
		return "Null";
	}
	
/**
 * Returns this panel object
 */
	public JPanel getPanel() {
		return this;
	}
}
