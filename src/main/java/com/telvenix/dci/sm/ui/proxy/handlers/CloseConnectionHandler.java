package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;

import java.awt.EventQueue;

/**
 * Model handler for closing the current connection
 * 
 */
public class CloseConnectionHandler extends AbstractProxyHandler implements IModelHandler
{
    /**
     * Executes this command
     * 
     * @param aProxy
     *            the current proxy
     * @param aMessageEnvelope
     *            the messagenvelope
     */
    public void execute(final INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
    {
        /* get the message sent for this node */
        IStringMessage lMessage = aMessageEnvelope.getStringMessage("CloseConnectionMessage");
        // An envelope without a CloseConnectionMessage is ignored.
        if (lMessage == null)
        {
            return;
        }

        /* close the session */
        Runnable doWorkRunnable = new Runnable()
        {
            public void run()
            {
                // The manager is looked up when the runnable runs, not when it is scheduled.
                // aProxy is final so the anonymous class can capture it.
                new CloseConnectionCommand(aProxy.getManager()).execute();
            }

        };
        // Queued to run later on the AWT event dispatch thread, so the close happens after this
        // method returns.
        EventQueue.invokeLater(doWorkRunnable);
    }

}
