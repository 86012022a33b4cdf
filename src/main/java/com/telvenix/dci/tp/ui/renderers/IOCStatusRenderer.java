/*
 * Shows IOC card status. draw continues only when the status message is present. initialize
 * locates the large card view whose AID matches the message on the manager's shelf panel, passes
 * it to the base panel, and adds a status panel.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewIOCStatusPanel;
import com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView;
import com.telvenix.dci.tp.ui.widgets.physicalviews.TPShelfPanel;
import com.telvenix.dci.tp.ui.wrappers.IIocStatusWrapper;

public class IOCStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IIocStatusWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("IocStatusMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IIocStatusWrapper)currentMessage;
		// The shelf panel must be a TPShelfPanel, or this cast throws.
		TPShelfPanel panel = (TPShelfPanel) nodeView.getManager().getShelfPanel();
		AbstractTPCardView card = panel.getLargeCardByAID(currentMessage.getAID());
		super.setCard(card);
		super.add(new ViewIOCStatusPanel(nodeView, messageData));
	}

}
