/*
 * Model handler that stores the "SystemConfigMessage" part of an incoming envelope on the proxy
 * and then tells the proxy's viewers to update.
 */
package com.telvenix.dci.th5500.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class SystemConfigHandler extends AbstractProxyHandler implements
		IModelHandler, ISSU2000 {

	public SystemConfigHandler() {
	}

	@Override
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		// The wrapper must be set before notifyViewers, so that viewers refreshed by the next line
		// read this message.
		aProxy.setMessageWrapper(aMessageEnvelope.getStringMessage("SystemConfigMessage"));
		aProxy.notifyViewers();
	}
}
