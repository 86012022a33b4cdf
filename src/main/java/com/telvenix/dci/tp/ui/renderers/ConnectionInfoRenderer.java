/*
 * Shows connection status for a node view. draw looks up the node's connection info message and
 * hands off to the base panel only when one exists. initialize casts that stored message and adds
 * a status panel built from it.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.tp.ui.messagepanels.ViewConnectionStatusPanel;

public class ConnectionInfoRenderer extends AbstractRendererPanel implements IRenderer {

	private ConnectionInfoMessageWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("ConnectionInfoMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (ConnectionInfoMessageWrapper)currentMessage;
		super.add(new ViewConnectionStatusPanel(nodeView, messageData));
	}
}
