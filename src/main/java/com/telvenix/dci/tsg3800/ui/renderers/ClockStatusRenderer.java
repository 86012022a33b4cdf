/*
 * Shows clock status for a node. draw() looks up the "ClockStatusMessage" wrapper and calls the
 * base draw only when it is present. initialize() then links the matching shelf card and adds
 * clock-status and alarm-status panels that share the one wrapper.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewClockStatusPanel;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.AbstractTSG3800CardView;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.TSG3800ShelfPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IClockStatusWrapper;

public class ClockStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IClockStatusWrapper messageData;

	
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("ClockStatusMessage");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

    protected void initialize() {
	    	
    	messageData = (IClockStatusWrapper)currentMessage;
    	
    	// The shelf panel is cast to TSG3800ShelfPanel so the large card with the message's AID
    	// can be found and passed to the base class through setCard.
    	TSG3800ShelfPanel panel = (TSG3800ShelfPanel)nodeView.getManager().getShelfPanel();
		AbstractTSG3800CardView card = panel.getLargeCardByAID(currentMessage.getAID());
		super.setCard(card);
    
    	super.add(new ViewClockStatusPanel(nodeView, messageData));
		// Alarm status is read from the same wrapper, which must also implement
		// IAlarmStatusWrapper.
		super.add(new ViewAlarmStatusPanel(nodeView, (IAlarmStatusWrapper)messageData));
	}

}
