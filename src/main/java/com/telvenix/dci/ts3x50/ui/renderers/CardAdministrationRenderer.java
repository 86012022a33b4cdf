/*
 * Shows the card administration panel for a node, drawing only when a CardAdminMessage wrapper is
 * attached to its view.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewCardAdministrationpanel;
import com.telvenix.dci.ts3x50.ui.wrappers.ICardAdminMessageWrapper;

public class CardAdministrationRenderer extends AbstractRendererPanel implements IRenderer {

	private ICardAdminMessageWrapper messageData;

	public CardAdministrationRenderer() {
		
	}
	
	@Override
	public void draw(INodeView aNodeView) {
		// A null lookup leaves the renderer undrawn, and no panel is built.
		this.currentMessage = aNodeView.getMessageWrapperByMessageID("CardAdminMessage");
		if (this.currentMessage!=null){
			super.draw(aNodeView);
		}

	}
	@Override
	protected void initialize() {
		// Uses the wrapper that draw stored; it must implement ICardAdminMessageWrapper or the
		// cast throws ClassCastException.
		this.messageData = (ICardAdminMessageWrapper) currentMessage;
		super.add(new ViewCardAdministrationpanel(nodeView, messageData));
	}
}
