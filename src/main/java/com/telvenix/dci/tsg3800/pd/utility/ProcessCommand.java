/*
 * Runs one background worker thread that takes string messages from a shared queue and acts on
 * each by its message ID. Callers queue messages with addCommand, which wakes the worker through
 * this object's monitor. Screen requests are built into reply messages by ScreenMessages, added to
 * a pooled envelope and pushed to the router while its connection is open. TL1 commands are handed
 * to a ProcessAction that a one-shot Timer runs 1.5 seconds later. shutdown sets a flag and wakes
 * the worker, which stops once the queue is empty.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Timer;
import java.util.Vector;

public class ProcessCommand implements ITSG3800, Runnable
{
    /**
     * Queue shared by callers and the worker: addCommand appends at the end and the worker removes
     * index 0, so messages are handled in arrival order.
     */
    private Vector                 commands = new Vector();
    private Thread                 theThread;
    private boolean                runThread = true;
    private INetworkElement        ne = null;
    private IPDRouter        pdRouter = null;
    private IConnectionContext     connectionContext = null;
    /**
     * Set by shutdown, but the worker only reads it while the queue is empty, so messages queued
     * before shutdown are still processed before the thread returns.
     */
    boolean                        terminate = false;


    /**
     * Caches the network element and connection context, then starts the worker at once, so
     * addCommand can be used as soon as construction returns.
     */
    public ProcessCommand(IPDRouter router)
    {
        pdRouter = router;
        ne = pdRouter.getNetworkElement();
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        theThread = new Thread(this, "PD Command Thread");
        theThread.start();
    }


    public void run()
    {
        while (runThread)
        {
            // Re-testing the size after every wake-up means a shutdown or spurious wake never
            // reaches remove(0) on an empty queue.
            while (commands.size() == 0)
            {
                synchronized (this)
                {
                    try
                    {
                        // The size test and wait() share the monitor that addCommand takes to
                        // notify, so a message added after this test still wakes the thread
                        // instead of being missed.
                        if (commands.size() == 0 && !terminate)
                            wait();
                    }
                    catch(InterruptedException ex) {}
                }
                if (terminate)
                    return;
            }

            // Only addCommand fills the queue, and it accepts only IStringMessage, so this cast
            // holds.
            IStringMessage msg = (IStringMessage)commands.remove(0);
            String messid = msg.getMessageID();

            // "ScreenMessage" builds screens with the wait flag true and "ScreenMessageFalse" with
            // it false; any other message ID is dropped without action.
            if (messid.equals("ScreenMessage"))
            {
                processScreenMessage(msg, true);
            }
            else if (messid.equals("ScreenMessageFalse"))
            {
                processScreenMessage(msg, false);
            }
            else if (messid.equals("TL1CommandMessage"))
            {
                processTL1Command(msg);
            }
        }
    }


    /**
     * The message is appended before the notify, so the woken worker finds it when it re-checks
     * the size.
     */
    public void addCommand(IStringMessage message)
    {
        commands.add(message);
        synchronized (this)
        {
            notify();
        }
    }


    /**
     * Picks the ScreenMessages builder by the MessageType field. Per-unit screens go into the
     * envelope keyed by the message's AID. System config, inventory, status, status bar and
     * logical alarm screens go into the envelope keyed by the network element's connection name.
     */
    public void processScreenMessage(IStringMessage message, boolean wait)
    {
        String            messagetype = message.getString("MessageType");
        String            aid = message.getString("AID");
        IMessageEnvelope  lme = null;
        ScreenMessages    sm = new ScreenMessages(ne, aid, pdRouter, wait);

        if (messagetype.equals("ClockStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.clockStatus());
        }
        else if (messagetype.equals("ClockConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.clockConfig());
        }
        else if (messagetype.equals("CpuStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.cpuStatus());
        }

        else if (messagetype.equals("FrameGeneratorStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.frameGeneratorStatus());
        }
        else if (messagetype.equals("InputConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.inputConfig());
        }
        else if (messagetype.equals("InputStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.inputStatus());
        }
        else if (messagetype.equals("InputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.inputPortConfig());
        }
        else if (messagetype.equals("InputPortStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.inputPortStatus());
        }
        else if (messagetype.equals("LEDInfoMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ledInfo());
        }
        else if (messagetype.equals("OutputStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputStatus());
        }
        else if (messagetype.equals("SystemConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.systemConfig());
        }
        else if (messagetype.equals("SystemInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.systemInventory());
        }
        else if (messagetype.equals("SystemStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.systemStatus());
        }
        else if (messagetype.equals("StatusBarMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.statusBar());
        }
        else if (messagetype.equals("LogicalViewAlarmMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.logicalViewAlarms());
        }

        // The filled envelope is sent only while the router reports an open connection; otherwise
        // the built reply is not sent.
        if (pdRouter.isConnectionOpen())
        {
            pdRouter.update(lme);
        }
    }



    /**
     * Returns at once so the worker is not held up. Each command gets its own Timer, and
     * ProcessAction runs once on that timer's thread after 1500 ms.
     */
    public void processTL1Command(IStringMessage command)
    {
        long shorttime = 1500L;

        ProcessAction     action = new ProcessAction(pdRouter, command);
        Timer             timer = new Timer();

        timer.schedule(action, shorttime);
    }



    /**
     * The flag is set before the notify, so a waiting worker sees it when it wakes. A busy worker
     * sees it the next time the queue empties.
     */
    public void shutdown()
    {
        terminate = true;
        synchronized (this)
        {
            notify();
        }
    }
}
