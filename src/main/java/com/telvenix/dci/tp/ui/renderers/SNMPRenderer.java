/*
 * Builds the SNMP configuration view for a node carrying an SNMPConfigMessage. The view is a
 * two-row grid. The top row holds the activate, access and system info panels side by side. The
 * bottom row puts the principals list on the left and the trap port config in the centre. The
 * principals panel is made once in the constructor and only given new data in each initialize,
 * while the other panels are built anew each time.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.SNMPAccessConfigPanel;
import com.telvenix.dci.tp.ui.messagepanels.SNMPActivatePanel;
import com.telvenix.dci.tp.ui.messagepanels.SNMPPrincipalsPanel;
import com.telvenix.dci.tp.ui.messagepanels.SNMPSystemInfoPanel;
import com.telvenix.dci.tp.ui.messagepanels.SNMPTrapPortConfigPanel;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 *  The SNMPRenderer class draws the SNMP config panel
 */
public class SNMPRenderer extends AbstractRendererPanel implements IRenderer {

	/**
	 * Made once per renderer by prePanelSetup and reused by every initialize.
	 */
	private SNMPPrincipalsPanel snmpPrincipalsPanel = null;

	private JPanel  userlistJPanel =  null;

	/**
	 * Constructor for SNMPRenderer.
	 */
	public SNMPRenderer() {
		super();
		// Must run here, because initialize calls updatePanel on the principals panel and would
		// throw NullPointerException if it were still null.
		prePanelSetup();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SNMPConfigMessage");
		if (currentMessage != null)
			super.draw(aNodeView);
	}

	protected void initialize() {

		ISNMPConfigMessageWrapper lSNMPWrapper = (ISNMPConfigMessageWrapper) currentMessage ;

		// Two rows in one column: the top row holds the three small panels, the bottom row holds
		// the list and the trap panel.
		JPanel mainPanel = new JPanel(new GridLayout(2,1));

		JPanel topPanel = new JPanel(new GridLayout(1,3));

		JPanel bottomPanel = new JPanel();

		bottomPanel.setLayout(new BorderLayout());

		// Activate Panel
		JPanel tmpPanel =  new SNMPActivatePanel(nodeView, lSNMPWrapper).getPanel();
		topPanel.add(tmpPanel);

		// Access Panel
		tmpPanel = new SNMPAccessConfigPanel(nodeView, lSNMPWrapper).getPanel() ;
		topPanel.add(tmpPanel);

		// System info Panel
		tmpPanel = new  SNMPSystemInfoPanel(nodeView, lSNMPWrapper).getPanel() ;
		topPanel.add(tmpPanel);

		// User List Panel
		snmpPrincipalsPanel.updatePanel(this.nodeView, lSNMPWrapper);

		// The same userlistJPanel instance is added each time; a Swing component has a single
		// parent, so adding it here removes it from any earlier container.
		bottomPanel.add(userlistJPanel, BorderLayout.WEST);

		// Trap port config
		tmpPanel = (new SNMPTrapPortConfigPanel(nodeView, lSNMPWrapper)).getPanel() ;

		bottomPanel.add(tmpPanel, BorderLayout.CENTER);

		mainPanel.add(topPanel);

		mainPanel.add(bottomPanel);

		super.add(mainPanel);

	}

	/**
	 * Create the principals panel ahead of the first draw
	 */
	private void prePanelSetup() {
		snmpPrincipalsPanel = new SNMPPrincipalsPanel();
		userlistJPanel = snmpPrincipalsPanel.createNewPanel();
	}
}
