/*
 * Shows status for one port. draw looks up the node's port status message by ID and calls the base
 * draw only when it is found. initialize casts that stored message and adds a status panel built
 * from it and the node view.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewE422PortStatusPanel;
import com.telvenix.dci.tp.ui.wrappers.IE422PortStatusWrapper;

public class E422PortStatusRenderer extends AbstractRendererPanel implements IRenderer {
	
	private IE422PortStatusWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("E422PortStatusMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IE422PortStatusWrapper)currentMessage;
		super.add(new ViewE422PortStatusPanel(nodeView, messageData));
	}

}
