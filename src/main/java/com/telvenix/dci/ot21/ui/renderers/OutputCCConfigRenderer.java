/*
 * Displays a node's OutputCCConfigMessage: draw fetches the wrapper by message ID into the
 * inherited currentMessage, and initialize casts it and adds one ViewOutputCCConfigPanel built
 * from it and the node view.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewOutputCCConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.OutputCCConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class OutputCCConfigRenderer extends AbstractRendererPanel implements IRenderer {
	private OutputCCConfigMessageWrapper messageData;

	public OutputCCConfigRenderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "OutputCCConfigMessage" );

		// A missing message skips the base draw entirely, so no panel is built.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// The cast fails with ClassCastException if another wrapper type sits under this ID.
		this.messageData = (OutputCCConfigMessageWrapper)currentMessage;

		super.add(new ViewOutputCCConfigPanel( this.nodeView, this.messageData));

	}

}
