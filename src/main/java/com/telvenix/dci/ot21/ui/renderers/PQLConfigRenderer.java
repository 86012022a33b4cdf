/*
 * Displays the PQL view of a node's SystemConfigMessage, the same message SystemConfigRenderer
 * reads, by fetching the wrapper by ID in draw and adding a ViewPqlConfigPanel in initialize.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewPqlConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.SystemConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class PQLConfigRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemConfigMessageWrapper messageData;

	public PQLConfigRenderer() {
		super();
	}

	@Override
	public void draw(INodeView aNodeView) {

		currentMessage =
				aNodeView.getMessageWrapperByMessageID( "SystemConfigMessage" );

		// Nothing is drawn when the node has no SystemConfigMessage.
		if ( currentMessage != null ) {

			super.draw( aNodeView );

		}

	}

	@Override
	protected void initialize() {

		// The cast throws ClassCastException if the stored wrapper is another type.
		this.messageData = (SystemConfigMessageWrapper)currentMessage;

		super.add(new ViewPqlConfigPanel( this.nodeView, this.messageData));

	}

}
