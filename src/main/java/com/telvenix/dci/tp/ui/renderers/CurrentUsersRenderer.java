/*
 * Shows the node's current users. draw fetches the current-users message by its ID and defers to
 * the base panel only when it is present. initialize casts the stored message to the wrapper
 * interface and adds a users panel for it.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewCurrentUsersPanel;
import com.telvenix.dci.tp.ui.wrappers.IGetCurrentUsersMessageWrapper;

public class CurrentUsersRenderer extends AbstractRendererPanel implements IRenderer {

	private IGetCurrentUsersMessageWrapper messageData;
	
	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("GetCurrentUsersMessage");
		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
		messageData = (IGetCurrentUsersMessageWrapper)currentMessage;
		super.add(new ViewCurrentUsersPanel(nodeView, messageData));
	}

}
