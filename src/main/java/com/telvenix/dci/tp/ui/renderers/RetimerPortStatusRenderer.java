/*
 * Shows the retimer port status panel for a node, but only when the node holds a
 * RetimerPortStatusMessage wrapper. initialize casts the wrapper that draw stored and puts it in a
 * ViewRetimerPortStatusPanel.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewRetimerPortStatusPanel;
import com.telvenix.dci.tp.ui.wrappers.IRetimerPortStatusWrapper;

/**
*  The RetimerPortStatusRenderer class draws the retimer port status panel
*/
public class RetimerPortStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IRetimerPortStatusWrapper  messageData;

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("RetimerPortStatusMessage");
		// With no such message the superclass draw is skipped and nothing is shown.
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		// Throws ClassCastException if the stored wrapper is not an IRetimerPortStatusWrapper.
		messageData = (IRetimerPortStatusWrapper) currentMessage;
		super.add(new ViewRetimerPortStatusPanel(nodeView,messageData));
	}
}
