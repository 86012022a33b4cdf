/*
 * Shows the NTP configuration panels, and which panels appear depends on whether NTP is activated.
 * draw stores the node's "NTPConfigMessage" wrapper and calls the superclass draw only when it
 * exists. initialize always adds the activation panel first. It then adds either the
 * authentication, server and server peer panels in their normal form, or one authentication panel
 * built with the "ReadOnly" flag.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.NTPAuthPanel;
import com.telvenix.dci.tp.ui.messagepanels.NTPServerPanel;
import com.telvenix.dci.tp.ui.messagepanels.NTPServerPeerPanel;
import com.telvenix.dci.tp.ui.messagepanels.NtpActPanel;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

public class NTPRenderer extends AbstractRendererPanel implements IRenderer {

	public NTPRenderer() {		
	}

	/**
	 * Override access for AbstractRenderPanel.
	 */
	@Override
	public void draw(INodeView aNodeView) {
		
		currentMessage = aNodeView.getMessageWrapperByMessageID("NTPConfigMessage");

		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * Override initialize method from AbstractRendererPanel
	 */
	@Override
	protected void initialize() {

		INTPConfigMessageWrapper lNTPWrapper = (INTPConfigMessageWrapper) currentMessage;

		// display activate element
		super.add(new NtpActPanel(nodeView, lNTPWrapper));

		// The match is exact and case-sensitive: "activated" gets the three panels, while
		// "Activated" or any other value goes to the read-only branch; a null value throws
		// NullPointerException.
		if (lNTPWrapper.getActivate().equals("activated")) {
			super.add(new NTPAuthPanel(nodeView, lNTPWrapper).getPanel());
			super.add(new NTPServerPanel(nodeView, lNTPWrapper).getPanel());
			super.add(new NTPServerPeerPanel(nodeView, lNTPWrapper).getPanel());
		}

		else {
			// display all the read only elements with one go.
			super.add(new NTPAuthPanel(nodeView, lNTPWrapper, "ReadOnly").getPanel());
		}

	}

}
