package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;

/**
 * Debug handler - does nothing
 * 
 */
public class DebugHandler extends AbstractProxyHandler implements IModelHandler
{
    /**
     * Executes the logic for this handler
     * 
     * @param aProxy
     *            the node proxy
     * @param aMessageEnvelope
     *            the message envelope
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
    {
    }

    /**
     * Always false
     * 
     */
    public boolean isValidProxyHandler()
    {
        // False marks this handler as one that does nothing.
        return false;
    }
}
