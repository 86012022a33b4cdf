package com.telvenix.dci.ot21.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

/**
 * Proxy handler for the OT21 system status messages; it currently ignores them.
 *
 */
public class SystemStatusHandler extends AbstractProxyHandler implements IModelHandler {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy, com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
	}
}
