/*
 * Builds a Swing panel that displays the given message wrapper.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;

public interface IMessagePanel {

	public JPanel createPanel(IMessageWrapper msg);
}
