/*
 * Renders the system configuration node by fetching the wrapper stored under the
 * SystemConfigMessage ID and showing it in a ViewSystemConfigPanel.
 */
package com.telvenix.dci.prs50.ui.renderers;

import com.telvenix.dci.prs50.ui.messagepanels.ViewSystemConfigPanel;
import com.telvenix.dci.prs50.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class SystemConfigRenderer extends AbstractRendererPanel implements IRenderer {
	private ISystemConfigWrapper messageData;
	public SystemConfigRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
		// While no SystemConfigMessage wrapper exists for the node, the base draw is skipped and
		// nothing is drawn.
		if ( currentMessage!=null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize () {
		// The cast throws ClassCastException if the wrapper under that ID is not an
		// ISystemConfigWrapper.
		messageData = (ISystemConfigWrapper) currentMessage;
		super.add(new ViewSystemConfigPanel(nodeView, messageData));
	}
}
