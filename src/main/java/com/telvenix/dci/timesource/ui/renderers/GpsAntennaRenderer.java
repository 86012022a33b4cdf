/*
 * Renders GPS antenna details from the node's "GPSAntennaMessage" wrapper in a single panel.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewGpsAntennaPanel;
import com.telvenix.dci.timesource.ui.wrappers.IGpsAntennaWrapper;

public class GpsAntennaRenderer extends AbstractRendererPanel implements  IRenderer
{

	
	private IGpsAntennaWrapper messageData;
	
	public GpsAntennaRenderer()
	{
		super();
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
		// Base drawing happens only when this wrapper is present; otherwise the call draws
		// nothing.
		currentMessage = aNodeView.getMessageWrapperByMessageID("GPSAntennaMessage");  
		//Setting to what ever message the  node has here.
		if(currentMessage!= null)  // check if the message is not null
		{
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected  void initialize()
	{
		// Assumes draw found a wrapper implementing IGpsAntennaWrapper; a wrapper of another type
		// throws ClassCastException.
		messageData = (IGpsAntennaWrapper)currentMessage;
		super.add(new ViewGpsAntennaPanel(nodeView,messageData));
	}
}
