package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;

import java.util.Iterator;

/**
 * Abstract ProxyHandle Base class - ProxyHandlers extend this class
 * 
 */
public abstract class AbstractProxyHandler implements IModelHandler
{

    /**
     * Model handler executes business logic given a Model and a message
     * 
     * @param aProxy
     *            the node proxy
     * @param aMessageEnvelope
     *            the message envelope
     */
    public abstract void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope);

    /**
     * Is validProxy handler - if true then all superclass methods are executed
     * 
     */
    public boolean isValidProxyHandler()
    {
        // Handlers are valid by default. DebugHandler overrides this to return false.
        return true;
    }

    /**
     * Validates the messageID against the messageEnvelope
     * 
     */
    public boolean isValidMessage(String messageID, IMessageEnvelope aMessageEnvelope)
    {
        // True on the first message whose ID matches messageID ignoring case, and false for an
        // empty envelope. A non-IStringMessage element throws ClassCastException.
        IStringMessage stringMessage;

        /* iterate through the message envelope */
        for (Iterator it = aMessageEnvelope.getMessages(); it.hasNext();)
        {
            stringMessage = (IStringMessage) it.next();
            if (stringMessage.getMessageID().equalsIgnoreCase(messageID)) return true;
        }
        return false;
    }
}
