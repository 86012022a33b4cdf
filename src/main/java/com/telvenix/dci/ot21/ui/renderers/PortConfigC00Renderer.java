/*
 * Shows a node's PortConfigMessage through ViewPortConfigC00Panel; draw looks up the wrapper by ID
 * and initialize builds the panel from it, the same message PortConfigRenderer reads with a
 * different panel.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewPortConfigC00Panel;
import com.telvenix.dci.ot21.ui.wrappers.PortConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class PortConfigC00Renderer extends AbstractRendererPanel implements IRenderer {
	private PortConfigMessageWrapper messageData;

	public PortConfigC00Renderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "PortConfigMessage" );

		// Without a PortConfigMessage the base draw is skipped and nothing is shown.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// The cast requires the wrapper under this ID to be a PortConfigMessageWrapper.
		this.messageData = (PortConfigMessageWrapper)currentMessage;

		super.add(new ViewPortConfigC00Panel( this.nodeView, this.messageData));

	}

}
