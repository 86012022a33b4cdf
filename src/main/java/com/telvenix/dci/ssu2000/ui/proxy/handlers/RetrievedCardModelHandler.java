/*
 * Walks every message in the envelope and casts each to IStringMessage without using it, so the
 * proxy and its views stay unchanged.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

import java.util.Iterator;

public class RetrievedCardModelHandler extends AbstractProxyHandler implements
		IModelHandler, ISSU2000 {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
	 *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {

		Iterator it = aMessageEnvelope.getMessages();

		while (it.hasNext()) {

			// The cast throws ClassCastException for any element that is not an IStringMessage;
			// otherwise the loop only advances the iterator.
			IStringMessage aMessage = (IStringMessage) it.next();
		}

		return;
	}

}
