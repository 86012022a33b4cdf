package com.telvenix.dci.sm.ui.proxy.errorhandlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IErrorPanel;

import java.util.Iterator;

/**
 * Generic ErrorHandler class - Error handlers extend this class
 * 
 */
public abstract class AbstractProxyErrorHandler extends AbstractProxyHandler implements IModelErrorHandler, ISSU2000
{
    /* Instance Data */
    private IErrorPanel errorPanel = null;
    /**
     * Set on each execute(proxy, envelope) call so that subclasses can read the current envelope,
     * proxy and manager from their no-argument execute().
     */
    protected IMessageEnvelope theEnvelope = null;
    protected INodeProxy nodeProxy = null;
    protected IInterfaceManager manager = null;

    /**
     * Model handler executes business logic given a Model and a message
     * 
     * @param aProxy
     *            the node proxy
     * @param aMessageEnvelope
     *            the message envelope
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
    {
        // The fields must be assigned before sendErrorMessages and execute(), because both read
        // them. A null aProxy fails at the next line.
        nodeProxy = aProxy;
        manager = nodeProxy.getManager();
        theEnvelope = aMessageEnvelope;
        // Errors are handed to the dialog first, and only then does the subclass action run.
        sendErrorMessages(aMessageEnvelope);
        execute();
    }

    /**
     * Override of the execute method. See subclass for details
     * 
     */
    public abstract void execute();

    /**
     * Passes the error messages to the manager's dialog for display
     * 
     * @param aMessageEnvelope
     */
    private void sendErrorMessages(IMessageEnvelope aMessageEnvelope)
    {
        // With no manager there is no dialog to show errors in, so display is skipped. The
        // subclass execute() still runs.
        if (manager != null)
        {
            manager.getDialog().processErrorMessages(aMessageEnvelope);
        }
    }

    /**
     * Is validProxy handler - if true then all superclass methods are executed
     * 
     */
    public boolean isValidProxyHandler()
    {
        // Error handlers always report themselves as valid. NullModelErrorHandler overrides this
        // to return false.
        return true;
    }

    /**
     * Validates the messageID against the messageEnvelope
     * 
     */
    public boolean isValidMessage(String messageID, IMessageEnvelope aMessageEnvelope)
    {
        // Matching ignores case. Every message must be an IStringMessage, or the cast throws
        // ClassCastException. An empty envelope gives false.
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
