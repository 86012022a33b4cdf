/*
 * Renders the system inventory page. draw looks up the "SystemInventoryMessage" wrapper on the
 * node view and calls the base draw only if it exists. initialize then casts it and adds one
 * inventory panel that displays it.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemInventoryWrapper;

public class SystemInventoryRenderer extends AbstractRendererPanel implements IRenderer
{
	private ISystemInventoryWrapper messageData;
	
	public SystemInventoryRenderer()
	{
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemInventoryMessage");
		// A missing inventory message means the base draw is skipped for this call.
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	protected void initialize()
	{
		// The wrapper under that ID must implement ISystemInventoryWrapper, or this cast throws.
		messageData = (ISystemInventoryWrapper) currentMessage;
		super.add(new ViewSystemInventoryPanel((nodeView), messageData));
	}
}
