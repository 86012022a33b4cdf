/*
 * Builds the logical view panel for a node proxy and coordinates through the manager's bus. The
 * constructor keeps the proxy and a starting envelope. draw takes a wrapper from getMessage and
 * always passes on to the superclass draw. initialize creates a LogicalViewPanel, announces the
 * current envelope in a LogicalViewInitialBusEvent and adds the panel. When such an event comes
 * in, notifyOfLogicalViewInitialBusEvent records its envelope as nextEnvelope and runs a
 * LogicalViewConfigCommand on the proxy, and the next getMessage call switches over to that
 * envelope.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tp.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tp.ui.uicommands.LogicalViewConfigCommand;
import com.telvenix.dci.tp.ui.widgets.logicalview.LogicalViewPanel;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.tp.ui.wrappers.LogicalViewMessageWrapper;

import javax.swing.JPanel;

public class LogicalViewRenderer extends AbstractRendererPanel implements IRenderer, IComponent {

	private JPanel logicalViewPanel = null;

	private IMessageEnvelope envelope = null;
	/**
	 * Envelope reported by the most recent LogicalViewInitialBusEvent; getMessage moves it into
	 * envelope.
	 */
	private IMessageEnvelope nextEnvelope = null;
	private INodeProxy proxy = null;

	/**
	 * Constructor.
	 */
	public LogicalViewRenderer(INodeProxy aProxy, IMessageEnvelope envelope) {
		this.envelope = envelope;
		proxy = aProxy;
	}

	/**
	 * Override draw of AbstractRendererPanel.
	 */
	@Override
	public void draw(INodeView aNodeView) {
		// Unlike the other renderers in this package, draw goes on to the superclass even when
		// getMessage returns null.
		currentMessage = getMessage();
		super.draw(aNodeView);
	}

	/**
	 * Override access from AbstractRendererPanel.
	 */
	@Override
	protected void initialize() {
		createLogicalView();
	}

	/**
	 * Helper method to obtain a LogicalViewMessageWrapper.
	 * 
	 * @return LogicalViewMessageWrapper
	 */
	private ILogicalViewWrapper getMessage() {
		if (envelope == null) {
			return null;
		}

		// Example: an event delivers envelope E2. The first call sees E2 differ from E1, sets
		// envelope to E2 and returns a wrapper. A second call then finds nextEnvelope and envelope
		// both E2 and returns null.
		if (nextEnvelope == envelope) {
			return null;
		}

		if (nextEnvelope != null) {
			envelope = nextEnvelope;
		}

		// The wrapper holds a new StringMessage named "LogicalViewStub", not the envelope's
		// contents; the envelope reaches listeners only through the bus event.
		StringMessage lMessage = new StringMessage("LogicalViewStub");

		ILogicalViewWrapper lReturnWrapper = new LogicalViewMessageWrapper();
		lReturnWrapper.setWrapperMessage(lMessage);

		return lReturnWrapper;
	}

	/**
	 * Create the logicalViewPanel.
	 */
	private void createLogicalView() {
		LogicalViewPanel lpv = new LogicalViewPanel(proxy);

		// announce the current envelope on the bus
		LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(envelope);

		event.initialize();
		proxy.getManager().getBus().notify(event);
		add(lpv);
	}

	/**
	 * Handles a LogicalViewInitialBusEvent.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {

		// The cast assumes only LogicalViewInitialBusEvent instances are delivered to this
		// handler.
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;
		nextEnvelope = initialEvent.getCurrentMessage();

		// A null proxy skips the config command, but nextEnvelope is still recorded.
		if (proxy != null) {
			LogicalViewConfigCommand command = new LogicalViewConfigCommand();
			command.execute(proxy);
		}
	}
}
