/*
 * Shows IMC card status. draw proceeds only when the status message exists. initialize finds the
 * large card view whose AID matches the message on the manager's shelf panel and hands it to the
 * base panel. It then adds the status panel and an ACO panel built with no message.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewIMCACOPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewIMCStatusPanel;
import com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView;
import com.telvenix.dci.tp.ui.widgets.physicalviews.TPShelfPanel;
import com.telvenix.dci.tp.ui.wrappers.IImcStatusWrapper;

public class IMCStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IImcStatusWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("ImcStatusMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IImcStatusWrapper)currentMessage;
		// The manager's shelf panel must be a TPShelfPanel, or this cast throws a
		// ClassCastException.
		TPShelfPanel panel = (TPShelfPanel) nodeView.getManager().getShelfPanel();
		AbstractTPCardView card = panel.getLargeCardByAID(currentMessage.getAID());
		super.setCard(card);
		super.add(new ViewIMCStatusPanel(nodeView, messageData));
        super.add(new ViewIMCACOPanel(nodeView, null));
	}

}
