/*
 * Renders the card administration page from the node's "CardAdminMessage" wrapper as a single
 * panel.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewCardAdministrationpanel;
import com.telvenix.dci.timesource.ui.wrappers.ICardAdminMessageWrapper;

public class CardAdministrationRenderer extends AbstractRendererPanel implements IRenderer 
{
	private ICardAdminMessageWrapper messageData;
	
	public CardAdministrationRenderer()
	{
		super();
	}
	
	@Override
	public void draw(INodeView aNodeView)
	{
		// Only a found wrapper leads to base-class drawing; with none, the view stays undrawn.
		currentMessage = aNodeView.getMessageWrapperByMessageID("CardAdminMessage");  
		//Setting to what ever message the  node has here.
		if(currentMessage!= null)  // check if the message is not null
		{
			super.draw(aNodeView);
		}
	}
	
	@Override
	protected  void initialize()
	{
		// The cast assumes the wrapper found by draw implements ICardAdminMessageWrapper; any
		// other type throws ClassCastException.
		messageData = (ICardAdminMessageWrapper)currentMessage;
		super.add(new ViewCardAdministrationpanel(nodeView,messageData));
	}
}
