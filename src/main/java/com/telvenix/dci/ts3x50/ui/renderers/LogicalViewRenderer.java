/*
 * Builds a logical view for a node proxy and syncs it through the manager's bus. The constructor
 * stores the proxy and a starting envelope. draw sets currentMessage from getMessage, and
 * createLogicalView adds a LogicalViewPanel and posts a LogicalViewInitialBusEvent carrying the
 * current envelope. notifyOfLogicalViewInitialBusEvent stores the event's envelope as nextEnvelope
 * and runs a LogicalViewConfigCommand on the proxy. The next getMessage call adopts that envelope.
 */
package com.telvenix.dci.ts3x50.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ts3x50.ui.uicommands.LogicalViewConfigCommand;
import com.telvenix.dci.ts3x50.ui.widgets.logicalview.LogicalViewPanel;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.LogicalViewMessageWrapper;

import javax.swing.JPanel;

public class LogicalViewRenderer extends AbstractRendererPanel implements IRenderer,IComponent {

	private JPanel logicalViewPanel = null;
	private IMessageEnvelope envelope = null;
	/**
	 * Holds the envelope from the last bus event until getMessage adopts it. After that it stays
	 * equal to envelope.
	 */
	private IMessageEnvelope nextEnvelope = null;
	private INodeProxy proxy = null;

	public LogicalViewRenderer(INodeProxy aProxy,IMessageEnvelope envelope){
		this.envelope = envelope;
		proxy = aProxy;
	}

	public void draw(INodeView currentNodeView) {
		// Unlike the other renderers, draw has no null check here, so the base draw runs even when
		// getMessage returns null.
		currentMessage = getMessage();
		super.draw(currentNodeView);
	}
	protected void initialize(){
		createLogicalView();
	}

	/**
	 * Returns null when there is no envelope, or when nextEnvelope is the same object as envelope.
	 * Otherwise it adopts any pending nextEnvelope and returns a new stub wrapper around a
	 * "LogicalViewStub" StringMessage. Example: with envelope E1 and an event setting nextEnvelope
	 * to E2, the first call sets envelope to E2 and returns a wrapper. A second call with no new
	 * event returns null.
	 */
	private ILogicalViewWrapper getMessage(){
		if(envelope == null)
			return null;

		if(nextEnvelope == envelope)
			return null;

		if(nextEnvelope != null)
			envelope = nextEnvelope;

		StringMessage lMessage = new StringMessage("LogicalViewStub");
		ILogicalViewWrapper lReturnWrapper = new LogicalViewMessageWrapper();
		lReturnWrapper.setWrapperMessage(lMessage);
		return lReturnWrapper;
	}

	private void createLogicalView(){
		LogicalViewPanel lpv = new LogicalViewPanel(proxy);
		// The event carries whichever envelope is current at this point, including one just
		// adopted by getMessage.
		LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(envelope);
		event.initialize();
		proxy.getManager().getBus().notify(event);
		add(lpv);
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event){
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		nextEnvelope = initialEvent.getCurrentMessage();
		// nextEnvelope is updated even when there is no proxy; only the config command depends on
		// the proxy.
		if(proxy != null){
			LogicalViewConfigCommand command = new LogicalViewConfigCommand();
			command.execute(proxy);
		}
	}
}
