/*
 * Displays a node's OutputStatusMessage: draw fetches the wrapper by message ID and defers to the
 * base panel only when it is present, and initialize adds two panels that both read the same
 * wrapper.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewOutputStatusPanel;
import com.telvenix.dci.ot21.ui.wrappers.OutputStatusMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class OutputStatusRenderer extends AbstractRendererPanel implements IRenderer {
	private OutputStatusMessageWrapper messageData;

	public OutputStatusRenderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "OutputStatusMessage" );

		// With no message under this ID, currentMessage is null and the base draw is skipped.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// The cast must match the wrapper type stored under this ID.
		this.messageData = (OutputStatusMessageWrapper)currentMessage;

		// The output status panel is added before the alarm panel, so it comes first in this
		// container.
		super.add( new ViewOutputStatusPanel( this.nodeView, this.messageData));
		super.add( new ViewAlarmStatusPanel( this.nodeView, this.messageData));

	}

}
