/*
 * Shows the GPS antenna panel for a node, drawing only when a GPSAntennaMessage wrapper is
 * attached to its view.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewGpsAntennaPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.IGpsAntennaWrapper;

public class GpsAntennaRenderer extends AbstractRendererPanel implements
		IRenderer {

	private IGpsAntennaWrapper messageData;

	public GpsAntennaRenderer() {
		
	}	
	
	@Override
	public void draw(INodeView aNodeView) {
		// The lookup key is case-sensitive "GPSAntennaMessage"; when it returns null, nothing is
		// drawn.
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSAntennaMessage");
		if (currentMessage!=null){
			super.draw(aNodeView);
		}

	}

	@Override
	protected void initialize() {
		
		// The wrapper must implement IGpsAntennaWrapper, or the cast throws.
		messageData = (IGpsAntennaWrapper) currentMessage;
		super.add(new ViewGpsAntennaPanel(nodeView, messageData));
		
	}
}
