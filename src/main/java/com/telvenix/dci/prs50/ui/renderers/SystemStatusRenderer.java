/*
 * Renders the top-level system status node from the wrapper stored under the SystemStatusMessage
 * ID. It shows that wrapper in two stacked panels, one for general status and one for alarm
 * status.
 */
package com.telvenix.dci.prs50.ui.renderers;

import com.telvenix.dci.prs50.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.prs50.ui.messagepanels.ViewSystemStatusPanel;
import com.telvenix.dci.prs50.ui.wrappers.SystemStatusMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class SystemStatusRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemStatusMessageWrapper messageData;
	public SystemStatusRenderer() {
		super();
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemStatusMessage");
		// While no SystemStatusMessage wrapper exists for the node, the base draw is skipped and
		// nothing is drawn.
		if (currentMessage!=null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize () {
		messageData = (SystemStatusMessageWrapper) currentMessage;
		// Both panels are given the same wrapper object, and they are added in this order: status
		// first, then alarm status.
		super.add( new ViewSystemStatusPanel(nodeView, messageData));
		super.add( new ViewAlarmStatusPanel(nodeView, messageData));
	}
}
