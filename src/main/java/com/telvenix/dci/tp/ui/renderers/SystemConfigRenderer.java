/*
 * Builds the system configuration view for a node carrying a SystemConfigMessage. initialize makes
 * fresh sub-panels from the same wrapper on each call. The event format panel sits in its own
 * border-layout panel. Six settings panels fill a three-row, two-column grid in the centre of a
 * main panel. Both outer panels are then added to this renderer.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewEvtFormatPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemDateTimePanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemEqptSettingsPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemIdentificationPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemModePanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemStatusPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewSystemSyncSettingsPanel;
import com.telvenix.dci.tp.ui.wrappers.ISystemConfigWrapper;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
*  The SystemConfigRenderer class draws the system config panel
*/
public class SystemConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private ISystemConfigWrapper messageData;

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
		// With no such message the superclass draw is skipped and nothing is shown.
		if (currentMessage != null)
			super.draw(aNodeView);
	}

	protected void initialize() {
		messageData = (ISystemConfigWrapper) currentMessage;

		JPanel mainPanel = new JPanel();

		mainPanel.setLayout(new BorderLayout());

		JPanel confPanel = new JPanel();

		JPanel evtPanel = new JPanel();

		evtPanel.setLayout(new BorderLayout());

		// Three rows by two columns give six cells, one for each settings panel added below.
		// GridLayout fills them left to right, then down: mode and date/time, then identification
		// and sync, then equipment and status.
		confPanel.setLayout(new GridLayout(3,2));

		JPanel tmpPanel = null ;

		// Event Format
		tmpPanel = (new ViewEvtFormatPanel(nodeView, messageData,"EditEvtFormatPanel")).getPanel();

		// The event format panel fills the centre of its own panel.
		evtPanel.add(tmpPanel, BorderLayout.CENTER);

		// System Mode
		tmpPanel = (new ViewSystemModePanel(nodeView, messageData)).getPanel() ;

		confPanel.add(tmpPanel);

		// System Date/Time
		tmpPanel = (new ViewSystemDateTimePanel(nodeView, messageData)).getPanel() ;

		confPanel.add(tmpPanel);

		// System Identification
		tmpPanel = (new ViewSystemIdentificationPanel(nodeView, messageData)).getPanel() ;

		confPanel.add(tmpPanel);

		// System Synchronise Settings
		tmpPanel = (new ViewSystemSyncSettingsPanel(nodeView, messageData)).getPanel() ;

		confPanel.add(tmpPanel);

		// System Equipment Settings
		tmpPanel = (new ViewSystemEqptSettingsPanel(nodeView, messageData)).getPanel() ;

		confPanel.add(tmpPanel);
		// System Status
		tmpPanel = (new ViewSystemStatusPanel(nodeView, messageData)).getPanel() ;

		confPanel.add(tmpPanel);

		// The grid goes in the centre of mainPanel, so it takes all of mainPanel's space.
		mainPanel.add(confPanel,BorderLayout.CENTER);

		// Added before mainPanel, so it comes first in this renderer's component order.
		super.add(evtPanel);

		super.add(mainPanel);

	}
}
