package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

/**
 * Bus component that detaches a proxy from the router and then destroys its parts.
 */
public class DestroyNodeProxyHandler implements IComponent
{
    INodeProxy nodeProxy;

    /**
     * Constructor
     * 
     * @param aProxy
     *            the node proxy
     */
    public DestroyNodeProxyHandler(INodeProxy aProxy)
    {
        nodeProxy = aProxy;
    }

    /**
     * DestroyNodeProxy event is received
     * 
     * @param e
     *            the event
     */
    public void notifyOfDestroyNodeProxyBusEvent(IBusEvent e)
    {
        /* if not valid address just return */
        if (!isValidAddress()) return;

        /* remove this proxy as an observer of the router */
        nodeProxy.getManager().getRouter().deleteObserver(nodeProxy);

        /* destroy proxy */
        destroyProxy();
    }

    /**
     * destroy the proxy - unplug from the bus, remove observers from message repository
     * 
     */
    private void destroyProxy()
    {
        /* destroy proxy */
        Object[] handlers = nodeProxy.getComponentHandler().toArray();

        /* unplug the handlers from the bus */
        for (int i = 0; i < handlers.length; i++)
        {
            // Iterates over an array snapshot of the handlers. Null entries are skipped.
            IComponent handler = (IComponent) handlers[i];
            if (handler != null)
            {
                nodeProxy.getManager().getBus().unplug(handler);
            }
        }
        // These teardown steps run only after every handler has been unplugged from the bus.
        nodeProxy.destroyMessageRepository();
        nodeProxy.destroyProxyHandler();
        nodeProxy.destroyObserverRegistry();
        nodeProxy.destroyNodeProxyManager();
        nodeProxy.destroyNodeProxyAddress();
    }

    /**
     * Make sure there is a node proxy to destroy
     * 
     * @return true if the node proxy is set
     */
    private boolean isValidAddress()
    {
        // The only check is that a proxy is present. No address is compared.
        if (nodeProxy == null) return false;
        return true;
    }
}
