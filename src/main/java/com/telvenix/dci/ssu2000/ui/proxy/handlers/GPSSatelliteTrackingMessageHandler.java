package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;

/**
 * This class handles IModel messages for the GPS.
 */
public class GPSSatelliteTrackingMessageHandler extends AbstractProxyHandler {

    /** The message ID this handler handles */
    private static final String MESSAGE_ID = "GPSSatelliteTrackingMessage";

    public GPSSatelliteTrackingMessageHandler() {
        super();
    }

    /**
     * Process the message.
     * 
     * @param aProxy
     *            the INodeProxy for which to process the message
     * @param aMessageEnvelope
     *            the IMessageEnvelope which contains the message
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        // Envelopes without this message are ignored, with no wrapper update and no viewer
        // notification.
        IStringMessage lSatellites = aMessageEnvelope.getStringMessage(MESSAGE_ID);
        if (lSatellites != null) {
            // The wrapper is stored before notifyViewers so viewers read the new satellite data.
            aProxy.setMessageWrapper(lSatellites);
            aProxy.notifyViewers();
        }
    }
}
