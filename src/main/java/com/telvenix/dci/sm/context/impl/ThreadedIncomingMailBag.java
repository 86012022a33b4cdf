package com.telvenix.dci.sm.context.impl;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObservable;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

import java.awt.EventQueue;
import java.util.Iterator;
import java.util.Vector;

/**
 * ThreadedIncomingMailBag: mail sent to the user interface from lower layers
 * is delivered here to the registered observers on the AWT event thread.
 *
 */
public
class ThreadedIncomingMailBag implements IObserver, IObservable, IDCI
{

    /**
     * Container that holds references to all registered UI Event listeners
     */
    private Vector observerRegistry = new Vector();

    private ErrorHandler errorHandler = new ErrorHandler();

    private IObserver theWindow;
    
    private IObserver theStatusPanel;

    /**
     *
     * @param aMessageEnvelope IMessageEnvelope
     */
    public synchronized void notifyObservers(final IMessageEnvelope aMessageEnvelope)
    {
        Runnable doWorkRunnable = new Runnable()
        {
            public void run()
            {
                    deliverMail(aMessageEnvelope);
            }
        };
        EventQueue.invokeLater(doWorkRunnable);
    }

    public Iterator getObservers()
    {
        // Returns a snapshot, so later adds and removes do not affect an iteration in progress.
        Vector returnRegistry = (Vector)observerRegistry.clone();
        return returnRegistry.iterator();
    }

    final private void deliverMail(IMessageEnvelope aMessageEnvelope)
    {
        // Once a TL1 window is registered, TL1WindowCommand goes only to it. Before that, it
        // reaches the general observers.
        if((theWindow != null )&&
           (aMessageEnvelope.getAddress().equals("TL1WindowCommand")))
        {
            theWindow.update(aMessageEnvelope);
            return;
        }
        // Error and status envelopes still reach every registered observer after their dedicated
        // handler.
        if(aMessageEnvelope.getAddress().equals("ErrorCommand"))
        {
        	errorHandler.update(aMessageEnvelope);
        }
        if(aMessageEnvelope.getAddress().equals("StatusTextCommand"))
        {
        	theStatusPanel.update(aMessageEnvelope);
        }
        // The loop walks a copy, so an observer may register or unregister during update() without
        // disturbing it.
        Vector observerRegistryClone = (Vector)observerRegistry.clone();
        IObserver lUIListener = null;
        Iterator it = observerRegistryClone.iterator();
        while (it.hasNext())
        {
            lUIListener = (IObserver) it.next();
            lUIListener.update(aMessageEnvelope);
        }
    }

    /**
     * deleteObservers:  This will unregister all UI watch dogs...should only be called
     * during a local system disconnect
     */
    public void deleteObservers()
    {
        observerRegistry.clear();
    }

    /**
     * update: queues the received message for delivery to the observers.
     * @param changeMessage IMessageEnvelope
     */
    public void update(IMessageEnvelope changeMessage)
    {
        notifyObservers(changeMessage);
    }

    /**
     * deregisterListener
     */
    public void deleteObserver(IObserver anObserver)
    {
        boolean b = false;
        b = observerRegistry.remove(anObserver);
    }

    /**
     * registerListener
     */
    public void addObserver(IObserver anObserver)
    {
        observerRegistry.add(anObserver);
    }

    public void registerTLWindow(IObserver aWindow)
    {
        theWindow = aWindow;
        errorHandler.setTL1Window(aWindow);
    }
    
    public void registerStatusPanel(IObserver aStatusPanel)
    {
    	theStatusPanel = aStatusPanel;
    }

}
