/*
 * Shows a node's SNTPConfigMessage: draw looks up the wrapper by message ID and calls the base
 * draw only when it exists, and initialize adds one ViewSNTPConfigPanel built from it.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewSNTPConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.SNTPConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class SNTPConfigRenderer extends AbstractRendererPanel implements IRenderer {
	private SNTPConfigMessageWrapper messageData;

	public SNTPConfigRenderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "SNTPConfigMessage" );

		// If the node has no SNTPConfigMessage, nothing is drawn.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// Throws ClassCastException if the stored wrapper is another type.
		this.messageData = (SNTPConfigMessageWrapper)currentMessage;

		super.add(new ViewSNTPConfigPanel( this.nodeView, this.messageData));

	}

}
