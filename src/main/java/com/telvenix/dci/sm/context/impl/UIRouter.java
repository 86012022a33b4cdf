package com.telvenix.dci.sm.context.impl;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

import java.util.Iterator;

public
class UIRouter implements IUIRouter,IDCI
{

    /**
     * This is the central controller for the entire application.
     */
    private IApplicationContext ac;

    /**
     * Its sending thread starts as soon as the field is created, before the application context
     * exists.
     */
    ThreadedOutgoingMailBag mailBagOut = new ThreadedOutgoingMailBag();

    ThreadedIncomingMailBag mailBagIn = new ThreadedIncomingMailBag();

    public UIRouter()
    {
        initialize();
    }

    /**
     * Initialize this class.  Create the application context
     */
    private  void initialize()
    {
        // The context is created first because the outgoing bag cannot be given it any earlier.
        setupAppContext();
        mailBagOut.setApplicationContext(ac);
    }

    /**
     * @return Iterator
     */
    public Iterator getObservers()
    {
        return mailBagIn.getObservers();
    }

    /**
     * notifyObservers:  This will deliver the received message envelope to each
     * registered observer.
     * @param aMessageEnvelope IMessageEnvelope
     */
    public void notifyObservers(IMessageEnvelope aMessageEnvelope)
    {
        mailBagIn.notifyObservers(aMessageEnvelope);
    }

    /**
     * update: passes a message received by the router on to the incoming mail bag.
     * @param changeMessage IMessageEnvelope
     */
    public void update(IMessageEnvelope changeMessage)
    {
       // Delivery to observers happens later, on the AWT event thread.
       mailBagIn.update(changeMessage);
    }
    /**
     * @param anObserver IObserver
     */
    public void addObserver(IObserver anObserver)
    {
        mailBagIn.addObserver(anObserver);
    }
    /**
     *
     * @param anObserver IObserver
     */
    public void deleteObserver(IObserver anObserver)
    {
        boolean b = false;
        mailBagIn.deleteObserver(anObserver);
    }
    /**
     * deleteObservers:  This will unregister all UI watch dogs...should only be
     * called during a local system disconnect
     */
    public void deleteObservers()
    {
        mailBagIn.deleteObservers();
    }
    /**
     *
     * @param aMessageEnvelope IMessageEnvelope
     */
    public void mailEnvelope(IMessageEnvelope aMessageEnvelope)
    {
        try
        {
            ac.mailEnvelope(aMessageEnvelope);
        }
        catch (Exception e)
        {
        }
    }

    public void registerTLWindow(IObserver aWindow)
    {
        mailBagIn.registerTLWindow(aWindow);
    }
    
    public void registerStatusPanel(IObserver aWindow)
    {
    	mailBagIn.registerStatusPanel(aWindow);
    }
    
    /**
     * This runs from the constructor, so the ApplicationContext receives this router before
     * construction has finished.
     */
    protected
    void setupAppContext()
    {
      /**
       * Create the application context for this router
       */
       ac = new ApplicationContext(this);
    }

}
