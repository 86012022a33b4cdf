/*
 * Base contract for every panel: a title and the JPanel to display.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import javax.swing.JPanel;

public interface IPanel {
	String READ_ONLY = "ReadOnly";

	String getTitle();

	JPanel getPanel();

}
