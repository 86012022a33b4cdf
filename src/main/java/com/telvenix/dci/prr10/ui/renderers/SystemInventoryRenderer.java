/*
 * Shows a node's system inventory message in a single panel. draw looks up the
 * "SystemInventoryMessage" wrapper and hands over to the base renderer only when one exists.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.prr10.ui.wrappers.ISystemInventoryWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * SystemInventoryRenderer.java
 * <pre>Renders the System Inventory Message Panel.</pre>
 *
 */

public class SystemInventoryRenderer
	extends AbstractRendererPanel implements IRenderer
{
	private ISystemInventoryWrapper messageData;

	public SystemInventoryRenderer()
	{
		super();
	}

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID("SystemInventoryMessage");
        // A missing message leaves the renderer untouched instead of passing a null wrapper on to
        // initialize's cast.
        if (currentMessage != null)
        {
            super.draw(aNodeView);
        }
    }
	
	@Override
	protected void initialize()
	{
		this.messageData = (ISystemInventoryWrapper)currentMessage;
		super.add(new ViewSystemInventoryPanel(nodeView, messageData));
	}
}
