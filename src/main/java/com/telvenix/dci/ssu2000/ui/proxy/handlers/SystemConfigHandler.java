/*
 * Copies the SystemConfigMessage from an envelope into the proxy and then tells the proxy's
 * viewers to refresh from it.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class SystemConfigHandler extends AbstractProxyHandler implements
		IModelHandler, ISSU2000 {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
	 *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {

		aProxy.setMessageWrapper(aMessageEnvelope
				.getStringMessage("SystemConfigMessage"));

		// Must follow setMessageWrapper so that viewers read the new configuration rather than the
		// previous wrapper.
		aProxy.notifyViewers();

		return;
	}

}
