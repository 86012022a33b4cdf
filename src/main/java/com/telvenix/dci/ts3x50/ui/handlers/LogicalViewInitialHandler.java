package com.telvenix.dci.ts3x50.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewInitialBusEvent;

public class LogicalViewInitialHandler extends AbstractProxyHandler implements IModelHandler{

    public LogicalViewInitialHandler() {
    }
    /**
     * Only envelopes holding an InitialConfigInfoMessage are published. The event is initialized
     * first so listeners can look up AIDs.
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        // Test to ensure the message is a valid message type
        if (isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) { 
            // fire off event to notify listeners of the initial configuration
            LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(aMessageEnvelope);
            event.initialize();
            aProxy.getManager().getBus().notify(event);
        }
    }
}
