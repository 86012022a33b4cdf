/*
 * Scans an envelope for SNMPV3ConfigMessage entries and installs a match as the proxy's message
 * wrapper, without notifying viewers.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

import java.util.Iterator;

public class SNMPV3Handler extends AbstractProxyHandler implements
	IModelHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
	 *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
	   
		Iterator it = aMessageEnvelope.getMessages();
		IStringMessage aMessage = null;
		while (it.hasNext()) {
			aMessage = (IStringMessage) it.next();
			// Calling equals on the literal avoids a NullPointerException when getMessageID
			// returns null. The loop does not stop at the first match, so the last
			// SNMPV3ConfigMessage in iteration order is the one kept.
			if ("SNMPV3ConfigMessage".equals(aMessage.getMessageID()))
	      aProxy.setMessageWrapper(aMessage);
		}
	}
      
}
