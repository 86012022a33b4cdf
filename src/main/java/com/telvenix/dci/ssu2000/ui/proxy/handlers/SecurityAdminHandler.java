/*
 * Fills the model handler role with an execute whose body is empty, so a dispatched envelope is
 * neither read nor applied to the proxy.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

/**
 * Implements IModelHandler but not ISSU2000.
 */
public class SecurityAdminHandler  extends AbstractProxyHandler implements IModelHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
	 *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
	}

}
