package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

import java.util.Iterator;

/**
 * This class handles IModel messages for the nodes
 * <p>
 */
public class NTPHandler extends AbstractProxyHandler implements IModelHandler, ISSU2000 {
    public NTPHandler() {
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

        // Every message in the envelope must be an IStringMessage, or the cast fails.
        Iterator it = aMessageEnvelope.getMessages();
        IStringMessage aMessage = null;

        while (it.hasNext()) {
            aMessage = (IStringMessage) it.next();

            // Each NTPConfigMessage is passed to setMessageWrapper in envelope order, and other
            // IDs are skipped. No viewers are notified here, unlike
            // GPSSatelliteTrackingMessageHandler.
            if ("NTPConfigMessage".equals(aMessage.getMessageID())) {
                aProxy.setMessageWrapper(aMessage);
            }
        }
    }
}
