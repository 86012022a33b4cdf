/*
 * Shows an output port status message. draw fetches the wrapper under "OutputPortStatusMessage"
 * and calls the base draw only when it exists. initialize shows that wrapper in a
 * ViewOutputPortStatusPanel.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewOutputPortStatusPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IOutputPortStatusWrapper;

public class OutputPortStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IOutputPortStatusWrapper messageData;
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(INodeView)
	 */
	public void draw(INodeView currentNodeView) {
		currentMessage = currentNodeView.getMessageWrapperByMessageID("OutputPortStatusMessage");
		// A node without this message skips the base draw, so no panel is built.
		if(currentMessage != null)
			super.draw(currentNodeView);
	}
	
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize()
	 */
	protected void initialize() {
		// The cast needs an IOutputPortStatusWrapper; another wrapper type under the same ID
		// throws ClassCastException.
		messageData = (IOutputPortStatusWrapper) currentMessage;
		super.add(new ViewOutputPortStatusPanel(nodeView,messageData));
	}
}
