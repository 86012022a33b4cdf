/*
 * Draws communication settings when the node view holds a CommConfigMessage wrapper, and skips the
 * draw when it does not. initialize casts the wrapper and stacks three panels on it in a fixed
 * order: Ethernet, IP configuration, then communication configuration.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewCommConfigPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewEthernetPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewIpConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.CommConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class CommConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private CommConfigMessageWrapper messageData;

	public CommConfigRenderer() {

	}

	/**
	 * Override the draw method so we can perform a double check that we have
	 * the correct message wrapper type.
	 */
	@Override
	public void draw(INodeView aNodeView)
	{
		// A null result leaves the renderer undrawn for this call; the lookup is repeated on every
		// draw.
		currentMessage = aNodeView.getMessageWrapperByMessageID("CommConfigMessage");
		
		if(currentMessage != null)
		{ 
			super.draw(aNodeView);
		}

	}
	
	@Override
	protected void initialize()
	{
		// Relies on draw having set currentMessage just before calling super.draw.
		messageData = (CommConfigMessageWrapper)currentMessage;
		
		super.add(new ViewEthernetPanel(nodeView, messageData));
		super.add(new ViewIpConfigPanel(nodeView, messageData));
		super.add(new ViewCommConfigPanel(nodeView, messageData));
		
	}
}
