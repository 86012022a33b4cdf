/*
 * Displays a node's PortStatusMessage: draw fetches the wrapper by message ID and defers to the
 * base panel only when it is present, and initialize adds a port status panel and an alarm panel
 * over the same wrapper.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewPortStatusPanel;
import com.telvenix.dci.ot21.ui.wrappers.PortStatusMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class PortStatusRenderer extends AbstractRendererPanel implements IRenderer {
	private PortStatusMessageWrapper messageData;

	public PortStatusRenderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "PortStatusMessage" );

		// With no PortStatusMessage, currentMessage is null and the base draw is skipped.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// The cast must match the type stored under this ID.
		this.messageData = (PortStatusMessageWrapper)currentMessage;

		// Port status is added first and alarm status second, which fixes their order in this
		// container.
		super.add( new ViewPortStatusPanel( this.nodeView, this.messageData));
		super.add( new ViewAlarmStatusPanel( this.nodeView, this.messageData));

	}

}
