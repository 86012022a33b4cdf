/*
 * Renders communication administration from the node's "CommAdmin" wrapper as three panels: comm
 * settings, IP administration and DCD pass-through. All three are fed by the same wrapper.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewCommAdminPanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewDCDPassThruPanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewIPAdminPanel;
import com.telvenix.dci.timesource.ui.wrappers.ICommAdminWrapper;

public class CommAdminRenderer extends AbstractRendererPanel implements IRenderer 
{
	private ICommAdminWrapper messageData;
	
	public CommAdminRenderer()
	{
		super();
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
		// The lookup ID is exactly "CommAdmin"; if no wrapper is stored under it, drawing is
		// skipped.
		currentMessage = aNodeView.getMessageWrapperByMessageID("CommAdmin");//Setting to what ever message the  node has here.
		if(currentMessage!= null)  // check if the message is not null
		{
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected  void initialize()
	{
		// Panels are added in this order, and each one receives the same wrapper cast to
		// ICommAdminWrapper; a wrapper of another type throws ClassCastException.
		messageData = (ICommAdminWrapper)currentMessage;
		super.add(new ViewCommAdminPanel(nodeView,messageData));
		super.add(new ViewIPAdminPanel(nodeView,messageData));	
		super.add(new ViewDCDPassThruPanel(nodeView,messageData));	
	}
}
