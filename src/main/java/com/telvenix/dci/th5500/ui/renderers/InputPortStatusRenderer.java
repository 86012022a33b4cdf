/*
 * Shows a single input port's status by adding a ViewInputPortStatusPanel built on the node's
 * InputPortStatusMessage wrapper. draw hands on to the base class only when that wrapper exists,
 * and initialize uses the wrapper that draw stored.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewInputPortStatusPanel;
import com.telvenix.dci.th5500.ui.wrappers.IInputPortStatusWrapper;

public class InputPortStatusRenderer extends AbstractRendererPanel implements IRenderer {
	private IInputPortStatusWrapper messageData;

	public void draw(INodeView aNodeView) {

		currentMessage = aNodeView.getMessageWrapperByMessageID("InputPortStatusMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IInputPortStatusWrapper) currentMessage;
		super.add(new ViewInputPortStatusPanel(nodeView, messageData));
	}
}
