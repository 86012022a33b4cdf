/*
 * Shows a node's events from the wrapper stored under "EventsAndAlarmsMessage" and can request
 * fresh event data. draw loads the wrapper into currentMessage and calls the base draw only when
 * the wrapper exists. initialize then casts it and wraps it in a single events panel. execute
 * sends its request without reading any drawn state.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.SystemEventsPanel;
import com.telvenix.dci.timesource.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.timesource.ui.wrappers.EventsAndAlarmsMessageWrapper;

public class SystemEventRenderer extends AbstractRendererPanel implements  IRenderer {
    private EventsAndAlarmsMessageWrapper messageData = null;
    private EventsAndAlarmsClickCommand myCommand = new EventsAndAlarmsClickCommand();
    private IMessageEnvelope initialMessageEnvelope = null;

    public SystemEventRenderer(IMessageEnvelope aMessageEnvelope) {
        initialMessageEnvelope = aMessageEnvelope;
    }

    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("EventsAndAlarmsMessage");
        if ( currentMessage != null ){
            super.draw(aNodeView);
        }
    }


    protected void initialize(){
        // Data-specific stuff
        messageData = (EventsAndAlarmsMessageWrapper) currentMessage;

        super.add(new SystemEventsPanel(nodeView, messageData));
    }

    public void execute(INodeProxy aProxy) {
		// Builds a "GetEventData" envelope holding one StringMessage named after the events
		// wrapper. The proxy's address becomes the return address, and the envelope goes out
		// through the proxy manager's router. Unlike EventsAndAlarmsClickCommand, this request
		// sets no Type or Count fields.
		MessageEnvelope anEnvelope = new MessageEnvelope("GetEventData");
		String returnAddress = aProxy.getAddress();
		IStringMessage message = new StringMessage("EventsAndAlarmsMessage");
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
        aProxy.getManager().getRouter().mailEnvelope(anEnvelope);
	}


}
