/*
 * Shows the GPS satellites being tracked. draw fetches the tracking message by its ID and calls
 * the base draw only when it is found. initialize casts the stored message to its wrapper class
 * and adds a tracking panel built from it and the node view.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewGpsSatelliteTrackingPanel;
import com.telvenix.dci.tp.ui.wrappers.GpsSatelliteTrackingMessageWrapper;

public class GpsSatelliteTrackingRenderer extends AbstractRendererPanel implements IRenderer {

	private GpsSatelliteTrackingMessageWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("GpsSatelliteTrackingMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (GpsSatelliteTrackingMessageWrapper)currentMessage;
		super.add(new ViewGpsSatelliteTrackingPanel(nodeView, messageData));
	}

}
