/*
 * Displays a node's SystemStatusMessage: draw fetches the wrapper by message ID and defers to the
 * base panel only when it exists, and initialize adds a system status panel and an alarm panel
 * that read the same wrapper.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewSystemStatusPanel;
import com.telvenix.dci.ot21.ui.wrappers.SystemStatusMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class SystemStatusRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemStatusMessageWrapper messageData;

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "SystemStatusMessage" );

		// A null lookup means no message, so the base draw is skipped.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// The cast must match the type stored under this ID.
		this.messageData = (SystemStatusMessageWrapper)currentMessage;

		// System status is added before alarm status, which sets their order in this container.
		super.add( new ViewSystemStatusPanel( this.nodeView, this.messageData));
		super.add( new ViewAlarmStatusPanel( this.nodeView, this.messageData));

	}

}
