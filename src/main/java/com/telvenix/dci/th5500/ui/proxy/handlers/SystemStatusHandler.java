/*
 * Model handler whose execute ignores the proxy and the envelope it receives, so a status message
 * sent here changes nothing in the proxy or its views.
 */
package com.telvenix.dci.th5500.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class SystemStatusHandler extends AbstractProxyHandler implements
		IModelHandler, ISSU2000 {

	@Override
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
	}

}
