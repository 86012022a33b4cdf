/*
 * Shows a node's system status message as a system status panel and an alarm status panel. draw
 * looks up the "SystemStatusMessage" wrapper and hands over to the base renderer only when one
 * exists. initialize builds both panels from that same wrapper.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewSystemStatusPanel;
import com.telvenix.dci.prr10.ui.wrappers.SystemStatusMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * SystemStatusRenderer.java
 * <pre>Renders the System Status Message Panels 
 * (System Status Panel and Alarm Status Panel).</pre>
 */
public class SystemStatusRenderer
	extends AbstractRendererPanel implements IRenderer
{
	private SystemStatusMessageWrapper messageData;

	public SystemStatusRenderer()
	{
		super();
	}

	@Override
	protected void initialize()
	{
		this.messageData = (SystemStatusMessageWrapper) currentMessage;
		super.add(new ViewSystemStatusPanel(nodeView, messageData));
		// The alarm panel takes the SystemStatusMessageWrapper without a cast, so the one object
		// serves as both status and alarm data.
		super.add(new ViewAlarmStatusPanel(nodeView, messageData));
	}

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID("SystemStatusMessage");
        if (currentMessage != null)
        {
            super.draw(aNodeView);
        }
    }
}
