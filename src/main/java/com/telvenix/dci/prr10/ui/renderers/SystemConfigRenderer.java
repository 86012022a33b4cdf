/*
 * Shows a node's system configuration message as three panels: system configuration, system
 * details and alarm configuration. draw looks up the "SystemConfigMessage" wrapper and hands over
 * to the base renderer only when one exists. initialize casts that stored wrapper once and builds
 * every panel from it.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewSystemConfigPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewSystemDetailsPanel;
import com.telvenix.dci.prr10.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * SystemConfigRenderer.java
 * <pre>Renders the System configuration message panels.
 * (System Configurations Message Panel, System Details Panel, and Alarm Configurations Message Panel).</pre>
 */
public class SystemConfigRenderer
	extends AbstractRendererPanel implements IRenderer
{
	private ISystemConfigWrapper messageData;

	public SystemConfigRenderer()
	{
		super();
	}

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
        if (currentMessage != null)
        {
            super.draw(aNodeView);
        }
    }
	
	@Override
	protected void initialize()
	{
		// All three panels share this one wrapper, so they show the same message. They are added
		// in order: config, details, alarm config.
		this.messageData = (ISystemConfigWrapper)currentMessage;
		super.add(new ViewSystemConfigPanel(nodeView, messageData));
		super.add(new ViewSystemDetailsPanel(nodeView, messageData));
		super.add(new ViewAlarmConfigPanel(nodeView, messageData));
	}
}
