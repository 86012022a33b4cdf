/*
 * Shows NTP operation details by adding a ViewNtpOperationPanel built on the node's
 * NtpPortStatusMessage wrapper.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpOperationPanel;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

public class NTPOperationRenderer extends AbstractRendererPanel implements IRenderer {
	private INtpPortStatusWrapper messageData = null;

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("NtpPortStatusMessage");
		// Only a present wrapper reaches the base draw; initialize relies on the wrapper stored
		// here and casts it to INtpPortStatusWrapper.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}

	}

	protected void initialize() {		
        messageData = (INtpPortStatusWrapper)currentMessage;
		super.add(new ViewNtpOperationPanel(nodeView, messageData));
		
	}

}
