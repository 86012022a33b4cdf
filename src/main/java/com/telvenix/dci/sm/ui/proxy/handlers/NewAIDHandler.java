package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.RefreshConnectionCommand;

import javax.swing.SwingUtilities;

/**
 * Class responsibility: Model for processing the new AID message
 * 
 */
public class NewAIDHandler extends AbstractProxyHandler implements IModelHandler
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
        // An envelope without a NewAidMessage is ignored.
        if (aMessageEnvelope.getStringMessage("NewAidMessage") == null)
        {
            return;
        }

        // The refresh is deferred to the Swing event thread and runs after this method returns.
        Runnable myRunner = new Runnable()
        {
            public void run()
            {
                new RefreshConnectionCommand(aProxy.getManager()).execute();
            }

        };

        try
        {
            SwingUtilities.invokeLater(myRunner);        	
        } catch (Exception err)
        {

        }
    }
}
