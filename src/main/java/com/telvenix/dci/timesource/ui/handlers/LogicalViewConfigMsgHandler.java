/*
 * Republishes envelopes that carry a "LogicalViewConfigMessage" on the manager's event bus as a
 * LogicalViewConfigBusEvent; other envelopes are ignored. OpenTSConnectionHandler registers it on
 * the system node's proxy.
 */
package com.telvenix.dci.timesource.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.timesource.ui.events.LogicalViewConfigBusEvent;

public class LogicalViewConfigMsgHandler extends AbstractProxyHandler implements IModelHandler {
	
	/**
	 *  Executes this handler for the specified node proxy with the given message
	 * @see IModelHandler#execute(INodeProxy, IMessageEnvelope)
	 */
	
	
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		if (isValidMessage("LogicalViewConfigMessage", aMessageEnvelope)) {
			LogicalViewConfigBusEvent event = new LogicalViewConfigBusEvent(aMessageEnvelope);
			// initialize is called before notify, so bus listeners only ever receive the event
			// after its initialization.
			event.initialize();
			aProxy.getManager().getBus().notify(event);
		}
	}
}
