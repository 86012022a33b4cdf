package com.telvenix.dci.ot21.ui.handlers;

import com.telvenix.dci.ot21.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class LogicalViewMsgAlarmHandler extends AbstractProxyHandler implements IModelHandler {

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		// Other envelopes are ignored and raise no event.
		if (this.isValidMessage("LogicalViewAlarmMessage",aMessageEnvelope)) {
			//This is one of the subscribed message types. We handle it here by spawning a bus event
			//for all interested listeners.
			LogicalViewAlarmBusEvent event = new LogicalViewAlarmBusEvent(aMessageEnvelope);
			// Populated before notify, so listeners see every alarm keyed by AID.
			event.initialize();
	        IInterfaceManager manager 	= aProxy.getManager();
	        
	        manager.getBus().notify(event);
		}
	}
}
