/*
 * Displays a node's OutputAMIConfigMessage: draw looks the wrapper up by message ID and defers to
 * the base panel only when one exists, and initialize turns it into a single
 * ViewOutputAMIConfigPanel.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewOutputAMIConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.OutputAMIConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class OutputAMIConfigRenderer extends AbstractRendererPanel implements IRenderer {
	private OutputAMIConfigMessageWrapper messageData;

	public OutputAMIConfigRenderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		// If the node view has no message under this ID, currentMessage becomes null and nothing
		// is drawn.
		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "OutputAMIConfigMessage" );

		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// Throws ClassCastException if the wrapper stored under this ID is another type.
		this.messageData = (OutputAMIConfigMessageWrapper)currentMessage;

		super.add(new ViewOutputAMIConfigPanel( this.nodeView, this.messageData));

	}

}
