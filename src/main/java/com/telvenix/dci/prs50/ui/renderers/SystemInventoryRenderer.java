/*
 * Renders the system inventory node by fetching the wrapper stored under the
 * SystemInventoryMessage ID and showing it in a ViewSystemInventoryPanel.
 */
package com.telvenix.dci.prs50.ui.renderers;

import com.telvenix.dci.prs50.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.prs50.ui.wrappers.ISystemInventoryWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class SystemInventoryRenderer extends AbstractRendererPanel
		implements IRenderer {
	private ISystemInventoryWrapper messageData;

	public SystemInventoryRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("SystemInventoryMessage");
		// While no SystemInventoryMessage wrapper exists for the node, the base draw is skipped
		// and nothing is drawn.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		// The cast throws ClassCastException if the wrapper under that ID is not an
		// ISystemInventoryWrapper.
		messageData = (ISystemInventoryWrapper) currentMessage;
		super.add(new ViewSystemInventoryPanel(nodeView, messageData));
	}
}
