/*
 * Shows the output port status message of one node in a single ViewOutputPortStatusPanel. draw
 * stores the OutputPortStatusMessage wrapper in currentMessage and calls the base draw only when
 * it is present. initialize then casts that wrapper and adds the panel.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewOutputPortStatusPanel;
import com.telvenix.dci.timesource.ui.wrappers.IOutputPortStatusWrapper;

/**
 * MessagePanel to show the contents of the OutputPortStatusMessage.
 * 
 */
public class OutputPortStatusRenderer extends AbstractRendererPanel
		implements IRenderer {

	private IOutputPortStatusWrapper messageData;

	public OutputPortStatusRenderer() {
		super();
	}

	/**
	 * Draw the view.
	 */
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("OutputPortStatusMessage");
		// Without the message, nothing is drawn for this node, because the base draw is skipped.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * Setup the panel.
	 */
	protected void initialize() {
		// The cast assumes that the wrapper stored under OutputPortStatusMessage implements
		// IOutputPortStatusWrapper. Unlike the input status renderer, no AID check picks between
		// panel variants here.
		messageData = (IOutputPortStatusWrapper) currentMessage;
		super.add(new ViewOutputPortStatusPanel(nodeView, messageData));
	}

}
