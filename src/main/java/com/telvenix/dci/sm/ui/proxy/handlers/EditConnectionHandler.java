package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.CreateConnectionCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import lombok.Lombok;

/**
 * Model handler for an edited connection
 * 
 */
public class EditConnectionHandler extends AbstractProxyHandler implements IModelHandler
{
    IInterfaceManager manager;

    /**
     * Executes this command
     * 
     * @param aProxy
     *            the current proxy
     * @param aMessageEnvelope
     *            the messagenvelope
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
    {
        /* get the message sent for this node */
        if (aMessageEnvelope.getStringMessage("EditConnectionReturn") == null)
        {
            return;
        }
        // The ID is changed in place, so the wrapper stored next is kept as ConnectionInfoMessage.
        IStringMessage connectionMessage = aMessageEnvelope.getStringMessage("EditConnectionReturn");
        /* store the message as connection info */
        connectionMessage.setMessageID("ConnectionInfoMessage");

        /* reset the proxy and set the message wrapper */
        aProxy.reset();
        aProxy.setMessageWrapper(connectionMessage);

        /* get the tree and models tree */
        WidgetTree tree = aProxy.getManager().getTree();
        DefaultTreeModel model = (DefaultTreeModel) aProxy.getManager().getTree().getModel();
        // The new name becomes the proxy address, and the original name identifies the tree node
        // to remove.
        String name = connectionMessage.getString("ConnectionName");
        String origname = connectionMessage.getString("OriginalConnectionName");

        /* set the address */
        aProxy.setAddress(name);

        // Cached before the teardown below, because createNode uses this field.
        manager = aProxy.getManager();

        // The Connections node is only checked for existence. The old node is removed by name.
        DefaultMutableTreeNode node = tree.getNodeByName("Connections");
        aProxy.destroyComponentHandler();
        aProxy.destroyMessageRepository();
        aProxy.destroyProxyHandler();
        aProxy.destroyObserverRegistry();
        aProxy.destroyNodeProxyManager();
        aProxy.destroyNodeProxyAddress();

        /* replace the old node with a new connection node */
        if (node != null)
        {
            WidgetTree widgetTree = manager.getTree();
            widgetTree.removeNodeByName(origname);
            // The new node is built from a clone, not from the message that was stored in the
            // proxy.
            createNode(getConnectionInfoMessage(connectionMessage));
        }
    }

    /**
     * create a new node
     * 
     * @param current
     *            the current message
     */
    private void createNode(IStringMessage current)
    {
        new CreateConnectionCommand(manager, current).execute();
    }

    /**
     * Get a connectioninfo message given an original message
     * 
     * @param aMessage
     *            the original message
     * @return connection info message
     */
    private IStringMessage getConnectionInfoMessage(IStringMessage aMessage)
    {
        try
        {
            // The clone is given the ConnectionInfoMessage ID. sneakyThrow rethrows any failure,
            // checked or not, without wrapping it.
            IStringMessage lReturnMessage = (IStringMessage) aMessage.clone();
            lReturnMessage.setMessageID("ConnectionInfoMessage");
            return lReturnMessage;
        } catch (Throwable err)
        {
            throw Lombok.sneakyThrow(err);
        }
    }
}
