/*
 * Renders GPS satellite tracking from the node's "GpsSatelliteTrackingMessage" wrapper in a single
 * panel.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewGpsSatelliteTrackingPanel;
import com.telvenix.dci.timesource.ui.wrappers.IGpsSatelliteTrackingWrapper;

public class GpsSatelliteTrackingRenderer extends AbstractRendererPanel implements  IRenderer
{
	private IGpsSatelliteTrackingWrapper messageData;
	
	public GpsSatelliteTrackingRenderer()
	{
		super();
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
		// With no wrapper stored under this ID, the base draw is skipped and no panel is built.
		currentMessage = aNodeView.getMessageWrapperByMessageID("GpsSatelliteTrackingMessage");  
		//Setting to what ever message the  node has here.
		if(currentMessage!= null)  // check if the message is not null
		{
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected  void initialize()
	{
		// The cast requires an IGpsSatelliteTrackingWrapper; any other wrapper type throws
		// ClassCastException, and the panel receives this same wrapper.
		messageData = (IGpsSatelliteTrackingWrapper)currentMessage;
		super.add(new ViewGpsSatelliteTrackingPanel(nodeView,messageData));
	}
}
