package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewGPSSatelliteTrackingPanel;
import com.telvenix.dci.ot21.ui.wrappers.GPSSatelliteTrackingMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class GPSSatelliteTrackingRenderer extends AbstractRendererPanel implements IRenderer {

	private GPSSatelliteTrackingMessageWrapper messageData;

	public GPSSatelliteTrackingRenderer() {
		// Empty constructor
	}

	/**
	 * Override the draw method so we can perform a double check that we have
	 * the correct message wrapper type.
	 */
	@Override
	public void draw(INodeView aNodeView)
	{
		// Drawing is skipped until a GPSSatelliteTrackingMessage wrapper is present in the node
		// view.
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSSatelliteTrackingMessage");
		
		if(currentMessage != null)
		{ 
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected void initialize()
	{
		// The wrapper under that ID must be a GPSSatelliteTrackingMessageWrapper, or the cast
		// throws.
		messageData = (GPSSatelliteTrackingMessageWrapper)currentMessage;
		
		super.add(new ViewGPSSatelliteTrackingPanel(nodeView, messageData));
		
	}
}
