/*
 * Stores an envelope's SystemConfigMessage on the proxy and then tells the proxy's viewers to
 * refresh.
 */
package com.telvenix.dci.ot21.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class SystemConfigHandler extends AbstractProxyHandler implements IModelHandler {
    /* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy, com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		IStringMessage lMessage = aMessageEnvelope.getStringMessage("SystemConfigMessage");
		
		// Envelopes without a SystemConfigMessage leave the proxy untouched and notify nobody. The
		// wrapper is set before notifyViewers, so viewers read the new message.
		if (lMessage != null) {
		    aProxy.setMessageWrapper(lMessage);
		    aProxy.notifyViewers();
		}
    }
}
