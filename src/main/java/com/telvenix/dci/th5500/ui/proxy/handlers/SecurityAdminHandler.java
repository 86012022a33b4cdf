/*
 * Model handler whose execute takes a proxy and a message envelope and does nothing with either,
 * so any message routed to it has no effect.
 */
package com.telvenix.dci.th5500.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class SecurityAdminHandler extends AbstractProxyHandler implements
		IModelHandler {

	@Override
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
	}

}
