/*
 * Shows a node's connection status panel, drawing only when a ConnectionInfoMessage wrapper is
 * attached to its view.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewConnectionStatusPanel;

public class ConnectionInfoRenderer extends AbstractRendererPanel implements
		IRenderer {

	private ConnectionInfoMessageWrapper messageData;

	public ConnectionInfoRenderer() {
	}

	@Override
	public void draw(INodeView aNodeView) {
		// A null lookup means nothing is drawn until the connection info arrives.
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("ConnectionInfoMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}

	}


	@Override
	protected void initialize() {
		
		// The cast is to the concrete ConnectionInfoMessageWrapper class, not an interface, so
		// only that class or a subclass passes.
		messageData = (ConnectionInfoMessageWrapper) currentMessage;
		super.add(new ViewConnectionStatusPanel(nodeView, messageData));
	}

}
