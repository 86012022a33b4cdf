/*
 * Shows communication administration for a node as two panels, a comm panel and an IP panel, both
 * fed from one CommAdmin message wrapper.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewCommAdminPanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.ViewIPAdminPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper;

public class CommAdminRenderer extends AbstractRendererPanel implements IRenderer {

	private ICommAdminWrapper messageData;

	public CommAdminRenderer() {
		
	}
	
	@Override
	public void draw(INodeView aNodeView) {
		// The lookup ID here is "CommAdmin", without the Message suffix the other renderers use;
		// with no such wrapper draw does nothing.
		this.currentMessage = aNodeView.getMessageWrapperByMessageID("CommAdmin");
		if (this.currentMessage!=null){
			super.draw(aNodeView);
		}

	}


	@Override
	protected void initialize() {
		this.messageData = (ICommAdminWrapper) currentMessage;
		// Both panels receive the same wrapper instance and are added in this order, comm panel
		// first.
		super.add(new ViewCommAdminPanel(nodeView,messageData));
		super.add(new ViewIPAdminPanel(nodeView,messageData));
		
	}
}
