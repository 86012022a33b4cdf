/*
 * Renders the connection status panel from the node's "ConnectionInfoMessage" wrapper; drawing is
 * skipped until such a wrapper exists.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.timesource.ui.messagepanels.ViewConnectionStatusPanel;

public class ConnectionInfoRenderer extends AbstractRendererPanel implements IRenderer 
{
	private ConnectionInfoMessageWrapper messageData;
	
	public ConnectionInfoRenderer()
	{
		super();
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("ConnectionInfoMessage");//Setting to what ever message the  node has here.
		if(currentMessage!= null)  // check if the message is not null
		{
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected  void initialize()
	{
		// The cast expects the concrete ConnectionInfoMessageWrapper class rather than an
		// interface, so any other wrapper stored under that ID throws ClassCastException.
		messageData = (ConnectionInfoMessageWrapper)currentMessage;
		super.add(new ViewConnectionStatusPanel(nodeView,messageData));
	}
		
}
