/*
 * Shows the status panel for one input port. draw stores the node's "InputPortStatusMessage"
 * wrapper in the inherited currentMessage and calls the superclass draw only when one exists.
 * initialize reads that field back, so it depends on draw having set it first.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewInputPortStatusPanel;
import com.telvenix.dci.tp.ui.wrappers.IInputPortStatusWrapper;

public class InputPortStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IInputPortStatusWrapper messageData;

	/**
	 * InputPortStatusRenderer constructor
	 */
	public InputPortStatusRenderer() {
	}

	/**
	 * Override draw method from AbstractRendererPanel
	 * 
	 * @param aNodeView
	 */
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputPortStatusMessage");

		// Without a status message the superclass draw is skipped entirely, so this path never
		// hands initialize a null wrapper.
		if (currentMessage != null)
			super.draw(aNodeView);

	}

	/**
	 * Override initialize from AbstractRendererPanel
	 * 
	 */
	@Override
	protected void initialize() {

		// The cast assumes the wrapper stored under that message ID implements
		// IInputPortStatusWrapper; any other type throws ClassCastException here.
		messageData = (IInputPortStatusWrapper) currentMessage;
		super.add(new ViewInputPortStatusPanel(nodeView, messageData));

	}
}
