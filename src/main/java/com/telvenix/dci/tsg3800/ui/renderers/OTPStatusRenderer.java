/*
 * Shows the output status page for one card. draw fetches the wrapper stored under
 * "OutputStatusMessage" and calls the base draw only when it exists. initialize looks up the large
 * card whose AID matches the message on the TSG3800 shelf panel, passes it to setCard, and adds an
 * alarm status panel that reads the same wrapper.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.AbstractTSG3800CardView;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.TSG3800ShelfPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IOutputStatusWrapper;

public class OTPStatusRenderer extends AbstractRendererPanel implements IRenderer
{
	private IOutputStatusWrapper messageData;

	public OTPStatusRenderer()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("OutputStatusMessage");
		// With no output status message on the view, nothing more is drawn in this call.
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	protected void initialize()
	{
		messageData = (IOutputStatusWrapper) currentMessage;
		// Requires the manager's shelf panel to be a TSG3800ShelfPanel; any other type throws
		// here.
		TSG3800ShelfPanel panel = (TSG3800ShelfPanel) nodeView.getManager().getShelfPanel();
		AbstractTSG3800CardView card = panel.getLargeCardByAID(currentMessage.getAID());
		super.setCard(card);

		// The same object is used both as an IOutputStatusWrapper and as an IAlarmStatusWrapper,
		// so it must implement both.
		super.add(new ViewAlarmStatusPanel((nodeView), (IAlarmStatusWrapper) messageData));
	}
	
}
