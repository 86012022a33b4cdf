/*
 * Tears down a node proxy once the envelope carries the delete-connection reply, releasing its
 * handlers, repository, registry, manager and address.
 */
package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;

/**
 * Model handler for deleting a connection
 * 
 */
public class DeleteConnectionHandler extends AbstractProxyHandler implements IModelHandler
{

    /**
     * Executes this command
     * 
     * @param nodeProxy
     *            the current proxy
     * @param aMessageEnvelope
     *            the messagenvelope
     */
    public void execute(INodeProxy nodeProxy, IMessageEnvelope aMessageEnvelope)
    {
        IStringMessage lMessage = aMessageEnvelope.getStringMessage("DeleteConnectionReturn");
        // Envelopes without that reply leave the proxy untouched.
        if (lMessage == null)
        {
            return;
        }

        nodeProxy.getManager().getBus();
        nodeProxy.getAddress();

        // Unlike the bus-event teardowns, component handlers are destroyed directly rather than
        // unplugged from the bus first; the remaining steps run in the same order.
        nodeProxy.destroyComponentHandler();
        nodeProxy.destroyMessageRepository();
        nodeProxy.destroyProxyHandler();
        nodeProxy.destroyObserverRegistry();
        nodeProxy.destroyNodeProxyManager();
        nodeProxy.destroyNodeProxyAddress();
    }
}
