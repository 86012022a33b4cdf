/*
 * Shows a node's system configuration. draw looks up the view's "SystemConfigMessage" wrapper and
 * hands over to the base panel only when one exists. initialize adds the configuration panel and
 * then a refresh panel, both built on that wrapper.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewSystemConfigurationPanel;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

/**
 *
 * Handles the "View System Configuration" activity to give information pertaining to a particular node
 */
public class SystemConfigurationRenderer extends AbstractRendererPanel implements IRenderer
{
	private ISystemConfigWrapper messageData;

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
		if (currentMessage != null) super.draw(aNodeView);
	}

	protected void initialize()
	{
		// The cast needs the wrapper stored by draw to implement ISystemConfigWrapper.
		messageData = (ISystemConfigWrapper)currentMessage;
		super.add(new ViewSystemConfigurationPanel(nodeView, messageData).getSystemConfigPanel());
		super.add(new RefreshPanel(nodeView, messageData, "RefreshSystemConfiguration"));
	}
}
