/*
 * Renders Ethernet administration from the node's "EtherConfigMessage" wrapper as an
 * administration panel followed by an element panel.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewEthernetAdministrationpanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewEthetnetElementPanel;
import com.telvenix.dci.timesource.ui.wrappers.IEtherConfigWrapper;

public class EtherConfigRenderer extends AbstractRendererPanel implements IRenderer
{

	private IEtherConfigWrapper messageData;
	
	public EtherConfigRenderer()
	{
		super();
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
		// A missing wrapper means the base draw is never reached and no panels are built.
		currentMessage = aNodeView.getMessageWrapperByMessageID("EtherConfigMessage");//Setting to what ever message the  node has here.
		if(currentMessage!= null)  // check if the message is not null
		{
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected  void initialize()
	{
		// Both panels share the one wrapper cast to IEtherConfigWrapper; a wrapper of another type
		// throws ClassCastException.
		messageData = (IEtherConfigWrapper)currentMessage;
		super.add(new ViewEthernetAdministrationpanel(nodeView,messageData));
		super.add(new ViewEthetnetElementPanel(nodeView,messageData));	
	}
}
