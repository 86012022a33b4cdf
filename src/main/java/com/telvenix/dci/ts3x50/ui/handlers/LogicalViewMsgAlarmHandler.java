package com.telvenix.dci.ts3x50.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewAlarmBusEvent;

public class LogicalViewMsgAlarmHandler extends AbstractProxyHandler implements IModelHandler{

    public LogicalViewMsgAlarmHandler() {
    }
    /**
     * Only LogicalViewAlarmMessage envelopes are published, with the AID-to-alarm map filled
     * before notify.
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        // Test to ensure the message is a valid message type
        if (isValidMessage("LogicalViewAlarmMessage", aMessageEnvelope)) { 
            // fire off event to notify listeners of the alarm text per AID
            LogicalViewAlarmBusEvent event = new LogicalViewAlarmBusEvent(aMessageEnvelope);
            event.initialize();
            aProxy.getManager().getBus().notify(event);
        }
    }
}
