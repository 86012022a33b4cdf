package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;

/**
 * Interface for a ProxyHandler
 * 
 */
public interface IModelHandler
{

    /**
     * Model handler executes business logic given a Model and a message
     * 
     * @param aProxy
     *            the node proxy
     * @param aMessageEnvelope
     *            the message envelope
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope);

    /**
     * True if this model is valid
     * 
     * @return boolean
     */
    public boolean isValidProxyHandler();
}
