/*
 * Provides an IModelHandler whose execute is empty: envelopes routed here are not inspected, and
 * neither the proxy's wrapper nor its viewers change.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

/**
 * Takes ISSU2000's constants by implementation, though the empty execute uses none of them.
 */
public class SystemEventsAlarmsHandler extends AbstractProxyHandler implements
		IModelHandler, ISSU2000 {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
	 *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {

	}

}
