/*
 * Renders the events and alarms node from the wrapper stored under the SystemEventsMessage ID and
 * shows it in a ViewSystemEventsPanel. Unlike its sibling renderers, draw passes control to the
 * base draw on every call, whatever the lookup returns. The constructor keeps the envelope handed
 * over by the node builder. sendRequest issues a new events command through the node view.
 */
package com.telvenix.dci.prs50.ui.renderers;

import com.telvenix.dci.prs50.ui.messagepanels.ViewSystemEventsPanel;
import com.telvenix.dci.prs50.ui.uicommands.SystemEventsClickCommand;
import com.telvenix.dci.prs50.ui.wrappers.SystemEventsMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SystemEventsRenderer extends AbstractRendererPanel implements IRenderer {
	private SystemEventsMessageWrapper messageData=null;
	private IExecuteCommand userSubmittal = null;
	private IMessageEnvelope initialMessageEnvelope = null;
	public SystemEventsRenderer(IMessageEnvelope aMessageEnvelope) {
		super();
		initialMessageEnvelope = aMessageEnvelope;
	}

	public void draw(INodeView aNodeView) {
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemEventsMessage");
		super.draw(aNodeView);
	}

	protected void initialize () {
		// If draw stored null, the cast yields null and the panel is built with it. A wrapper of
		// any other type makes the cast throw ClassCastException.
		messageData = (SystemEventsMessageWrapper) currentMessage;
		super.add(new ViewSystemEventsPanel(nodeView, messageData));
	}

	protected void sendRequest () {
		// Each call builds a new SystemEventsClickCommand and passes it to nodeView.fireCommand.
		// This is the same command type the node builder installs as this view's click command.
		SystemEventsClickCommand eventsRequest = new SystemEventsClickCommand();
		nodeView.fireCommand(eventsRequest);
	}

}
