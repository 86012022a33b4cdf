/*
 * Renders the system status page. draw fetches the "SystemStatusMessage" wrapper from the node
 * view and proceeds to the base draw only when it is present. initialize adds an identifier
 * picture panel, which takes no message data, and then an alarm status panel fed by the wrapper.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.TSG3800IdentifierPicturePanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.SystemStatusMessageWrapper;

public class SystemStatusRenderer extends AbstractRendererPanel implements IRenderer
{
	private SystemStatusMessageWrapper messageData;

	public SystemStatusRenderer()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemStatusMessage");
		// With no system status message, nothing further is drawn in this call.
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	protected void initialize()
	{
		// Cast to the concrete SystemStatusMessageWrapper class, not an interface, so another
		// wrapper type under this ID would throw.
		messageData = (SystemStatusMessageWrapper) currentMessage;
		// The picture panel is added first, so it precedes the alarm panel in the container's
		// order.
		super.add(new TSG3800IdentifierPicturePanel());
		super.add(new ViewAlarmStatusPanel((nodeView), messageData));
	}
	
}
