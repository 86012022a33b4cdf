/*
 * Shows GPS configuration for a node. draw fetches the GPS config message by ID and delegates to
 * the base draw only when it is present. initialize casts that message to its concrete wrapper
 * class and adds a config panel for it.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewGpsConfigPanel;
import com.telvenix.dci.tp.ui.wrappers.GpsConfigMessageWrapper;

public class GpsConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private GpsConfigMessageWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("GpsConfigMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (GpsConfigMessageWrapper)currentMessage;
		super.add(new ViewGpsConfigPanel(nodeView, messageData));
	}

}
