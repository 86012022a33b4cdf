/*
 * Shows clock configuration for a node. draw() looks up the "ClockConfigMessage" wrapper and runs
 * the base draw only if it exists. initialize() adds one ViewClockConfigPanel built on that
 * wrapper and, unlike the status renderers, links no shelf card.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewClockConfigPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.ClockConfigMessageWrapper;

public class ClockConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private ClockConfigMessageWrapper messageData;

	
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("ClockConfigMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

    protected void initialize() {
    	messageData = (ClockConfigMessageWrapper)currentMessage;
    	super.add(new ViewClockConfigPanel(nodeView, messageData));

	}

}
