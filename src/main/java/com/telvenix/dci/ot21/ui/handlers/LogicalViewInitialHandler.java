package com.telvenix.dci.ot21.ui.handlers;

import com.telvenix.dci.ot21.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class LogicalViewInitialHandler extends AbstractProxyHandler implements IModelHandler {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy, com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		// Envelopes without a valid InitialConfigInfoMessage are ignored and raise no event.
		if (this.isValidMessage("InitialConfigInfoMessage",aMessageEnvelope)) {
			//This is one of the subscribed message types. We handle it here by spawning a bus event
			//for all interested listeners.
			LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(aMessageEnvelope);
			// The map is filled before notify, so listeners can look up AIDs as soon as they
			// receive the event.
			event.initialize();
	        IInterfaceManager manager 	= aProxy.getManager();
	        
	        manager.getBus().notify(event);
	        
		}
	}
}
