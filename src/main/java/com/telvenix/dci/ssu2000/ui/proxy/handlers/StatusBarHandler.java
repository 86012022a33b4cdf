/*
 * Declares an execute with an empty body, so calling it changes nothing.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;

/**
 * Implements ISSU2000 but, unlike the sibling handlers, not IModelHandler.
 */
public class StatusBarHandler extends AbstractProxyHandler implements
		ISSU2000 {

	
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
	}

}
