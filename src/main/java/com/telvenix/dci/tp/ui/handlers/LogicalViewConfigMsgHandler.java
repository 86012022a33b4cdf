/*
 * Turns each envelope that passes isValidMessage for LogicalViewConfigMessage into a
 * LogicalViewConfigBusEvent and publishes it on the proxy manager's bus; other envelopes are
 * ignored.
 */
package com.telvenix.dci.tp.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.tp.ui.events.LogicalViewConfigBusEvent;

public class LogicalViewConfigMsgHandler extends AbstractProxyHandler implements IModelHandler {
	public LogicalViewConfigMsgHandler() {
	}

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		LogicalViewConfigBusEvent event = null;

		if (isValidMessage("LogicalViewConfigMessage", aMessageEnvelope)) {
			event = new LogicalViewConfigBusEvent(aMessageEnvelope);
			// Runs before notify so listeners receive an event whose AID index is already filled.
			event.initialize();
			aProxy.getManager().getBus().notify(event);
		}
	}
}
