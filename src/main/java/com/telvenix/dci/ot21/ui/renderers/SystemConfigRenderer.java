/*
 * Shows a node's SystemConfigMessage as a system config panel plus, depending on the software
 * revision passed at construction, an active config panel. Draw fetches the wrapper by ID and
 * calls the base draw only when it exists.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewActiveConfigPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewSystemConfigPanel;
import com.telvenix.dci.ot21.ui.wrappers.SystemConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class SystemConfigRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemConfigMessageWrapper messageData;
	/**
	 * Compared in initialize; a null passed to the constructor would make startsWith throw
	 * NullPointerException there.
	 */
	String softwareRevision ="";

	public SystemConfigRenderer(
		String asoftwareRevision)
	{
		softwareRevision = asoftwareRevision;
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

		// Throws ClassCastException if the stored wrapper is another type.
		this.messageData = (SystemConfigMessageWrapper)currentMessage;

		super.add(new ViewSystemConfigPanel( this.nodeView, this.messageData));

		// the active config panel is not shown for "B" software revisions.
		if (!softwareRevision.startsWith("B"))
			super.add(new ViewActiveConfigPanel( this.nodeView, this.messageData));
	}

}
