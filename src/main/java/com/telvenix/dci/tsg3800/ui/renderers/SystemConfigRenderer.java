/*
 * Renders the system configuration page. draw pulls the "SystemConfigMessage" wrapper from the
 * node view and goes on to the base draw only when one is found. initialize casts that wrapper and
 * adds a configuration panel followed by a details panel, both reading the same message.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewSystemConfigPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewSystemDetailsPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.ISystemConfigWrapper;

public class SystemConfigRenderer extends AbstractRendererPanel implements IRenderer
{
	private ISystemConfigWrapper messageData;
	
	public SystemConfigRenderer()
	{
		super();
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
		// Without a system config message, this call draws nothing.
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	protected void initialize()
	{
		// Fails with ClassCastException unless the stored wrapper implements ISystemConfigWrapper.
		messageData = (ISystemConfigWrapper) currentMessage;
		// Config is added before details, which sets their order in this container.
		super.add(new ViewSystemConfigPanel((nodeView), messageData));
		super.add(new ViewSystemDetailsPanel((nodeView), messageData));
	}

}
