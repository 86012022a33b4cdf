/*
 * Renders the constants node by fetching the wrapper stored under the ConstantsMessage ID and
 * showing it in a ViewConstantsPanel.
 */
package com.telvenix.dci.prs50.ui.renderers;

import com.telvenix.dci.prs50.ui.messagepanels.ViewConstantsPanel;
import com.telvenix.dci.prs50.ui.wrappers.IConstantsMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class ConstantsRenderer extends AbstractRendererPanel implements IRenderer {
	private IConstantsMessageWrapper messageData;
	public ConstantsRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("ConstantsMessage");
		// While no ConstantsMessage wrapper exists for the node, the base draw is skipped and
		// nothing is drawn.
		if ( currentMessage!=null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize () {
		// The cast throws ClassCastException if the wrapper under that ID is not an
		// IConstantsMessageWrapper.
		messageData = (IConstantsMessageWrapper) currentMessage;
		super.add(new ViewConstantsPanel(nodeView, messageData));
	}
}
