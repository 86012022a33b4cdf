package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.CreateConnectionCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

import lombok.Lombok;

/**
 * Model Handler for a newly created connection
 * 
 */
public class NewConnectionHandler extends AbstractProxyHandler implements IModelHandler
{
    IInterfaceManager manager;
    INodeView connectionView;

    /**
     * Constructor
     * 
     * @param aNodeView
     *            the node view
     */
    public NewConnectionHandler(INodeView aNodeView)
    {
        connectionView = aNodeView;
    }

    /**
     * execute
     * 
     * @param aProxy
     *            the proxy
     * @param aMessageEnvelope
     *            the message envelope
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
    {
        IStringMessage lMessageReturn = null;
        String lCreateSuccess = null;

        /* get the message */
        lMessageReturn = aMessageEnvelope.getStringMessage("NewConnectionReturn");
        // Only a NewConnectionReturn message is handled.
        if (lMessageReturn == null) return;

        lCreateSuccess = lMessageReturn.getString("CommandReturnCode");
        // The comparison is exact and case sensitive. Any return code other than "Success" creates
        // no node.
        if (lCreateSuccess.equals("Success"))
        {
            // Set before createNode, which passes this field to the command.
            manager = aProxy.getManager();

            /* create the connection node from a connection info copy of the returned message */
            this.createNode(getConnectionInfoMessage(lMessageReturn));
        }
    }

    /**
     * create a new node
     * 
     * @param current
     *            the connection info message
     */
    private void createNode(IStringMessage current)
    {
        new CreateConnectionCommand(manager, current).execute();
    }

    /**
     * get a connection info message given an original one
     * 
     * @param aMessage
     *            the original message
     * @return the connection info
     */
    private IStringMessage getConnectionInfoMessage(IStringMessage aMessage)
    {
        try
        {
            // A clone is used, so the returned message keeps its own ID. sneakyThrow rethrows any
            // failure, checked or not, without wrapping it.
            IStringMessage lReturnMessage = (IStringMessage) aMessage.clone();
            lReturnMessage.setMessageID("ConnectionInfoMessage");
            return lReturnMessage;
        } catch (Throwable err)
        {
            throw Lombok.sneakyThrow(err);
        }
    }
}
