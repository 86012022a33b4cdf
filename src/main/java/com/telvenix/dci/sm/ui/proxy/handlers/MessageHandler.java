package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;

import java.util.Iterator;

/**
 * Model for Message
 * 
 */
public class MessageHandler extends AbstractProxyHandler implements IModelHandler
{

    /**
     * Executes the logic of this message
     * 
     * @param aProxy
     *            the node proxy
     * @param aMessageEnvelope
     *            the message envelope
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
    {
        /* get the envelope address */
        String address = aMessageEnvelope.getAddress();

        /* only store the messages addressed to this proxy */
        if (address != null && address.equals(aProxy.getAddress()))
        {
            // Only envelopes addressed to this proxy are stored. A null envelope address stores
            // nothing. Each message is passed to setMessageWrapper in envelope order.
            Iterator it = aMessageEnvelope.getMessages();

            while (it.hasNext())
            {
                IStringMessage aMessage = (IStringMessage) it.next();
                aProxy.setMessageWrapper(aMessage);
            }
        }
        try {
        	// The bus is notified even when nothing was stored.
        	aProxy.getManager().getBus().notify(new MessageHandlerBusEvent(aProxy.getAddress()));
        }
        catch (NullPointerException err) {
        	
        }
    }
}
