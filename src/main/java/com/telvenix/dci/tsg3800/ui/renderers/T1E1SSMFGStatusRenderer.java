/*
 * Shows the frame generator status page for one card, using the SSM clock panel. draw looks up the
 * "FrameGeneratorStatusMessage" wrapper and continues to the base draw only if it is present.
 * initialize resolves the large card for the message's AID on the TSG3800 shelf panel, passes it
 * to setCard, and adds the SSM clock panel followed by an alarm status panel, both reading the
 * same wrapper.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewT1E1SSMFGClockPanel;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.AbstractTSG3800CardView;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.TSG3800ShelfPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IFrameGeneratorStatusWrapper;

public class T1E1SSMFGStatusRenderer extends AbstractRendererPanel implements IRenderer
{
	private IFrameGeneratorStatusWrapper messageData;

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		// Reads the same message ID as T1E1FGStatusRenderer; only the clock panel added in
		// initialize differs.
		currentMessage = aNodeView.getMessageWrapperByMessageID("FrameGeneratorStatusMessage");
		// When the view holds no frame generator message, the card lookup and panels are never
		// reached.
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	protected void initialize()
	{
		messageData = (IFrameGeneratorStatusWrapper) currentMessage;
		// The shelf panel must be a TSG3800ShelfPanel, or this cast throws.
		TSG3800ShelfPanel panel = (TSG3800ShelfPanel) nodeView.getManager().getShelfPanel();
		AbstractTSG3800CardView card = panel.getLargeCardByAID(currentMessage.getAID());
		super.setCard(card);

		// The clock panel is added before the alarm panel, which fixes their order in this
		// container.
		super.add(new ViewT1E1SSMFGClockPanel((nodeView), messageData));
		// The cast requires the wrapper to implement IAlarmStatusWrapper as well as
		// IFrameGeneratorStatusWrapper.
		super.add(new ViewAlarmStatusPanel((nodeView), (IAlarmStatusWrapper) messageData));
	}	
}
