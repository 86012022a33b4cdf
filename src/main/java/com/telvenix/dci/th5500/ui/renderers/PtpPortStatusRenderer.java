/*
 * Shows the PTP card configuration panel built from the PtpPortStatusMessage wrapper. It draws
 * only when that wrapper exists and its PPA clock id is not empty.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpCardConfigurationPanel;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

/**
 * Renders the PTP port status as the PTP card configuration panel.
 */
public class PtpPortStatusRenderer extends AbstractRendererPanel implements IRenderer {
	private PtpPortStatusMessageWrapper messageData;

	
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("PtpPortStatusMessage");
		if (currentMessage != null) {
			messageData = (PtpPortStatusMessageWrapper) currentMessage;
			// An empty clock id skips drawing entirely.
			if(messageData.getPtpPPAClkId().length() > 0)
			super.draw(aNodeView);
		}
	}


	protected void initialize() {
		// Casts again the wrapper that draw stored in currentMessage.
		messageData = (PtpPortStatusMessageWrapper) currentMessage;
		super.add(new ViewPtpCardConfigurationPanel(nodeView, messageData).getPanel());
		
	}

}
