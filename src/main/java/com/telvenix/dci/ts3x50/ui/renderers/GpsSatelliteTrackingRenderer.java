/*
 * Shows the GPS satellite tracking message of a node. draw looks up the wrapper stored under
 * "GpsSatelliteTrackingMessage" and calls the base draw only when one exists. initialize puts that
 * same message into a ViewGpsSatelliteTrackingPanel.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewGpsSatelliteTrackingPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IGpsSatelliteTrackingWrapper;

public class GpsSatelliteTrackingRenderer extends AbstractRendererPanel implements IRenderer {

	private IGpsSatelliteTrackingWrapper messageData;
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(INodeView)
	 */
	public void draw(INodeView currentNodeView) {
		currentMessage = currentNodeView.getMessageWrapperByMessageID("GpsSatelliteTrackingMessage");
		// A null lookup skips the base draw altogether, so a node without this message gets
		// nothing from this renderer.
		if(currentMessage != null)
			super.draw(currentNodeView);
	}
	
	@Override
	protected void initialize() {
		// The cast assumes the wrapper under that ID implements IGpsSatelliteTrackingWrapper; any
		// other type throws ClassCastException here.
		messageData = (IGpsSatelliteTrackingWrapper) currentMessage;
		super.add(new ViewGpsSatelliteTrackingPanel(nodeView,messageData));
	}
}
