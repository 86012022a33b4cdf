/*
 * Renders the variables node by fetching the wrapper stored under the VariablesMessage ID and
 * showing it in a ViewVariablesPanel.
 */
package com.telvenix.dci.prs50.ui.renderers;

import com.telvenix.dci.prs50.ui.messagepanels.ViewVariablesPanel;
import com.telvenix.dci.prs50.ui.wrappers.IVariablesMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class VariablesRenderer extends AbstractRendererPanel implements IRenderer {
	private IVariablesMessageWrapper messageData;
	public VariablesRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("VariablesMessage");
		// While no VariablesMessage wrapper exists for the node, the base draw is skipped and
		// nothing is drawn.
		if ( currentMessage!=null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize () {
		// The cast throws ClassCastException if the wrapper under that ID is not an
		// IVariablesMessageWrapper.
		messageData = (IVariablesMessageWrapper) currentMessage;
		super.add( new ViewVariablesPanel(nodeView, messageData));
	}

}
