package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.CreateConnectionCommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IComponentMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Bus component that tears down the proxy and, if an action is pending, recreates the connection
 * node.
 */
public class ConnectionResetHandler implements IComponent
{
    INodeProxy nodeProxy;
    IInterfaceManager manager;

    /**
     * Constructor
     * 
     * @param aProxy
     *            the node proxy
     */
    public ConnectionResetHandler(INodeProxy aProxy)
    {
        nodeProxy = aProxy;
        manager = nodeProxy.getManager();
    }

    /**
     * DestroyNodeProxy event is received
     * 
     * @param e
     *            the event
     */
    public void notifyOfDestroyNodeProxyBusEvent(IBusEvent e)
    {
        // Read before destroyProxy, which tears down the proxy's message repository.
        IMessageWrapper message = nodeProxy.getMessageWrapperByMessageID("ConnectionInfoMessage");

        /* destroy proxy */
        destroyProxy();

        /* recreate the node */
        if (manager.getAction() != null)
        {
            // Recreation happens only when an action is pending. Clearing the action afterwards
            // stops a later event from recreating the node again.
            new CreateConnectionCommand(manager, message.getWrapperMessage()).execute();
            manager.setAction(null);
        }

        /* expand the root row of the tree */
        manager.getTree().expandRow(0);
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
     * Make sure this is a valid address for this view
     * 
     * @param aMessage
     *            the IComponentMessage
     * @return true if address is valid
     */
    private boolean isValidAddress(IComponentMessage aMessage)
    {
        /* get address */
        String address = nodeProxy.getAddress();
        if (!aMessage.getDestination().equals(address) && !aMessage.getDestination().equals("ALL")) return false;
        return true;
    }
}
