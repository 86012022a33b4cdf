/*
 * Shows a node's PortConfigMessage through ViewPortConfigPanel: draw fetches the wrapper by
 * message ID and calls the base draw only when it exists, and initialize casts it and adds the
 * panel.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewPortConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.PortConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class PortConfigRenderer extends AbstractRendererPanel implements IRenderer {
	private PortConfigMessageWrapper messageData;

	public PortConfigRenderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "PortConfigMessage" );

		// A null lookup means no message, so nothing is drawn.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// Throws ClassCastException if the stored wrapper is another type.
		this.messageData = (PortConfigMessageWrapper)currentMessage;

		super.add(new ViewPortConfigPanel( this.nodeView, this.messageData));

	}

}
