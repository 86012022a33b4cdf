/*
 * Queues envelopes passed to mailEnvelope and forwards them one at a time, in arrival order, to
 * the application context on a worker thread that the constructor starts one priority below its
 * creator. Callers return as soon as the envelope is queued. setApplicationContext must be called
 * before the first envelope is taken, since the worker calls ac directly.
 */
package com.telvenix.dci.sm.context.impl;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

import java.util.Vector;

public class ThreadedOutgoingMailBag implements IDCI,
											Runnable
{
    private Vector mailBag = new Vector();
    private IApplicationContext ac;
    Thread theThread;
    private boolean runThread = true;

    Object runLock = new Object();


    public ThreadedOutgoingMailBag()
    {
        theThread = new Thread(this,"UI Outgoing Mail Pouch Thread");
        theThread.setPriority(Thread.currentThread().getPriority()-1);
        theThread.start();

    }

        public void run()
    {
    while(runThread)
        {

            // The size is checked again after each wake-up. The inner check shares the monitor
            // with mailEnvelope, so an add made just before wait() is not missed.
            while (mailBag.size() == 0)
            {
                try
                {
                    synchronized (this)
                    {
                        if (mailBag.size() == 0)
                            wait();
                    }
                }
                 catch (InterruptedException ie)
                {
                 }
                catch (Exception e)
                {
                    DCILog.debug("ThreadedOutgoingMailBag:" + e.getMessage());
                }
            }

            try
            {
                ac.mailEnvelope((IMessageEnvelope)mailBag.remove(0));
                Thread.yield();
            }
            catch (Exception e)
            {
                // A failed delivery, including one made while ac is still null, is only logged;
                // the envelope is dropped and the loop continues.
                DCILog.debug("ThreadedOutgoingMailBag:Run:mailEnvelope" + e.getMessage());
            }
        }
    }


    public void setApplicationContext(IApplicationContext anAc)
    {
        ac = anAc;
    }

    /**
     * Synchronized so that the add and notifyAll share the monitor the worker waits on.
     */
    public synchronized void mailEnvelope(IMessageEnvelope aMessageEnvelope)
    {

            DCILog.debug(
                    "ThreadedOutgoingMailbag: " +
                            aMessageEnvelope.showEnvelopeContents());
            mailBag.add(aMessageEnvelope);

            notifyAll();
    }


}
