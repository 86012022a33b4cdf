/*
 * Turns each envelope that passes isValidMessage for InitialConfigInfoMessage into a
 * LogicalViewInitialBusEvent and publishes it on the proxy manager's bus; other envelopes are
 * ignored.
 */
package com.telvenix.dci.tp.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.tp.ui.events.LogicalViewInitialBusEvent;

public class LogicalViewInitialHandler extends AbstractProxyHandler implements IModelHandler {
	public LogicalViewInitialHandler() {
	}

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		LogicalViewInitialBusEvent event = null;
		if (isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) {
			event = new LogicalViewInitialBusEvent(aMessageEnvelope);
			// Runs before notify so listeners receive an event whose AID index is already filled.
			event.initialize();
			aProxy.getManager().getBus().notify(event);
		}
	}
}
