package com.telvenix.dci.ts3x50.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewConfigBusEvent;

public class LogicalViewConfigMsgHandler extends AbstractProxyHandler implements IModelHandler {


    public LogicalViewConfigMsgHandler() {
    }
   
    /**
     * Envelopes without a LogicalViewConfigMessage are ignored. initialize() must run before
     * notify so listeners see a filled AID map.
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        // Test to ensure the message is a valid message type
        if (isValidMessage("LogicalViewConfigMessage", aMessageEnvelope)) { 
            // fire off event to notify listeners of the logical view configuration
            LogicalViewConfigBusEvent event = new LogicalViewConfigBusEvent(aMessageEnvelope);
            event.initialize();
            aProxy.getManager().getBus().notify(event);
        }
    }
}
