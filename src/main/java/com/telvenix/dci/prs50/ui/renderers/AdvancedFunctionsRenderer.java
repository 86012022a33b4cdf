/*
 * Renders the advanced functions node with no message data. It substitutes a NullMessageWrapper
 * for the node's message and shows a single AdvancedFunctionsPanel.
 */
package com.telvenix.dci.prs50.ui.renderers;

import com.telvenix.dci.prs50.ui.messagepanels.AdvancedFunctionsPanel;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

public class AdvancedFunctionsRenderer extends AbstractRendererPanel implements IRenderer {
	private IMessageWrapper emptyWrapper = new NullMessageWrapper();
	public AdvancedFunctionsRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		// Unlike its sibling renderers, draw never looks up a message by ID. The base draw
		// therefore always runs, with the null-object wrapper as currentMessage.
		currentMessage = emptyWrapper;
		super.draw(aNodeView);
	}

	protected void initialize () {
		super.add( new AdvancedFunctionsPanel(nodeView, emptyWrapper));
	}
}
