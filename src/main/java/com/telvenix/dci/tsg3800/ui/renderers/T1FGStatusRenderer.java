/*
 * Renders the frame-generator status of a node. draw looks up the view's
 * FrameGeneratorStatusMessage wrapper and hands off to the base panel only when one exists.
 * initialize then uses that one wrapper as both clock data and alarm data, picks the matching
 * large card on the shelf, and adds a clock panel and an alarm panel.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewT1FGClockPanel;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.AbstractTSG3800CardView;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.TSG3800ShelfPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IFrameGeneratorStatusWrapper;

public class T1FGStatusRenderer extends AbstractRendererPanel implements IRenderer 
{
	private IFrameGeneratorStatusWrapper messageData	= null;
	
		
	public void draw(INodeView aNodeView) 
	{
		this.currentMessage = aNodeView.getMessageWrapperByMessageID("FrameGeneratorStatusMessage");

		// When the view holds no such message, the base draw is skipped and nothing is rendered.
		if (this.currentMessage != null)
		{
			super.draw( aNodeView );
		}
	}

	protected void initialize()
	{
		messageData = (IFrameGeneratorStatusWrapper)currentMessage;

		TSG3800ShelfPanel panel = (TSG3800ShelfPanel)nodeView.getManager().getShelfPanel();
		
		// The card passed to setCard is chosen by the message's AID, not by the view's address.
		AbstractTSG3800CardView card = panel.getLargeCardByAID( currentMessage.getAID() );
		super.setCard( card );
	
		this.add( new ViewT1FGClockPanel(nodeView, messageData) );
		// The same wrapper object is cast to each interface the two panels need, so it must
		// implement IAlarmStatusWrapper or the cast throws.
		this.add( new ViewAlarmStatusPanel(nodeView, (IAlarmStatusWrapper)messageData) );
	}
}
