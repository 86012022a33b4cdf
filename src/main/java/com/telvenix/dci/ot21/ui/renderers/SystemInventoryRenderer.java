/*
 * Displays a node's SystemInventoryMessage: draw fetches the wrapper by message ID and calls the
 * base draw only when it is present, and initialize adds a ViewSystemInventoryPanel built from it.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.ot21.ui.wrappers.SystemInventoryMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class SystemInventoryRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemInventoryMessageWrapper messageData;

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "SystemInventoryMessage" );

		// If the node has no SystemInventoryMessage, nothing is drawn.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// The cast throws ClassCastException if the stored wrapper is another type.
		this.messageData = (SystemInventoryMessageWrapper)currentMessage;

		super.add(new ViewSystemInventoryPanel( this.nodeView, this.messageData));

	}

}
