/*
 * Contract for a panel that also accepts added content panels.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import javax.swing.JPanel;

public interface IErrorPanel extends IPanel
{
	public void add(JPanel aPanel);	
}
