/*
 * Shows the status panel for one output port. draw stores the node's "OutputPortStatusMessage"
 * wrapper in the inherited currentMessage and calls the superclass draw only when it exists.
 * initialize casts that field to IOutputPortStatusWrapper and adds a ViewOutputPortStatusPanel
 * built from it.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewOutputPortStatusPanel;
import com.telvenix.dci.tp.ui.wrappers.IOutputPortStatusWrapper;

public class OutputPortStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IOutputPortStatusWrapper messageData;

	/**
	 * OutputPortStatusRenderer constructor
	 */
	public OutputPortStatusRenderer() {
	}

	/**
	 * Override default method
	 * 
	 * @param aNodeView draw method from AbstractRendererPanel
	 */
	@Override
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("OutputPortStatusMessage");

		if (currentMessage != null)
			super.draw(aNodeView);

	}

	/**
	 * Override default method
	 */
	@Override
	protected void initialize() {
		// The cast throws ClassCastException if the wrapper stored under that ID is another type.
		messageData = (IOutputPortStatusWrapper) currentMessage;

		super.add(new ViewOutputPortStatusPanel(nodeView, messageData));

	}
}
