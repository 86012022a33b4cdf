/*
 * Shows the input status page for one card. draw fetches the "InputStatusMessage" wrapper and
 * continues to the base draw only if it is present. initialize uses that message's AID to find the
 * matching large card on the node's shelf panel, binds it with setCard, and adds one alarm status
 * panel fed by the same wrapper.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.AbstractTSG3800CardView;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.TSG3800ShelfPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputStatusWrapper;

public class InputStatusRenderer extends AbstractRendererPanel implements IRenderer
{
	private IInputStatusWrapper messageData;

	public InputStatusRenderer()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.AbstractRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void draw(INodeView aNodeView)
	{
		currentMessage = aNodeView.getMessageWrapperByMessageID("InputStatusMessage");
		// A missing message stops here; the base draw and the card lookup do not happen.
		if (currentMessage != null)
		{
			super.draw(aNodeView);
		}
	}
	
	protected void initialize()
	{
		messageData = (IInputStatusWrapper) currentMessage;
		// The manager's shelf panel must be a TSG3800ShelfPanel, or this cast throws.
		TSG3800ShelfPanel panel = (TSG3800ShelfPanel) nodeView.getManager().getShelfPanel();
		// The card is found by the AID carried on the message, so the shown card follows whichever
		// input the message describes.
		AbstractTSG3800CardView card = panel.getLargeCardByAID(currentMessage.getAID());
		super.setCard(card);

		// The input status wrapper is cast again to IAlarmStatusWrapper, so the message object
		// must implement both interfaces.
		super.add(new ViewAlarmStatusPanel((nodeView), (IAlarmStatusWrapper) messageData));
	}
	
}
