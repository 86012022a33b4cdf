/*
 * Runs one background worker that drains a queue of incoming string messages and turns each into a
 * reply or a deferred action for the IPDRouter. Callers hand messages to addCommand, which appends
 * them and wakes the worker. The run loop removes them oldest first and dispatches each by its
 * message ID. Screen requests go to processScreenMessage, which builds one reply through a
 * ScreenMessages helper and pushes it to the router in an envelope. TL1 commands go to
 * processTL1Command, which schedules the same command on two timers. The queue and the terminate
 * flag are the state shared between caller threads and the worker, and shutdown stops the worker
 * once the queue has drained.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.Timer;
import java.util.Vector;

/**
 * Implements Runnable so that the constructor can pass this same object to its own worker thread
 * as that thread's body.
 */
public class ProcessCommand implements ISSU2000 , Runnable
{
    /**
     * Queue of pending messages, with the oldest at index 0. Vector's own methods are
     * synchronized, so adds from caller threads and removes from the worker do not corrupt it. The
     * empty check and wait in run are additionally done under this object's lock so that a wake-up
     * is not lost.
     */
    private Vector commands = new Vector();
    /**
     * The single worker that executes run; there is one per instance, and it is started in the
     * constructor.
     */
    private Thread theThread;
    /**
     * Loop condition for run; in the shown code the loop is left through the terminate break, not
     * by clearing this flag.
     */
    private boolean runThread = true;
    /**
     * Network element taken from the router at construction. It supplies the connection name used
     * as an envelope key and the LED information sent for LEDInfoMessage.
     */
    private INetworkElement ne = null;
    /**
     * Router that receives finished envelopes through update; its isConnectionOpen state decides
     * whether anything is sent at all.
     */
    private IPDRouter pdRouter = null;
    /**
     * Connection state context fetched once from ConnectionStateContext's static accessor.
     */
    private IConnectionContext connectionContext = null;
    /**
     * Set by shutdown. The worker reads it only after leaving a block synchronized on this object,
     * and shutdown writes it before taking that lock, so the write is visible to the worker after
     * it wakes.
     */
    boolean terminate = false;

    /**
     * Fills the router, network element and context fields before starting the worker, because
     * Thread.start makes those writes visible to the new thread. The thread runs at once, so
     * messages may be queued with addCommand straight after construction.
     */
    public ProcessCommand(IPDRouter r)
    {
        pdRouter = r;
        // The network element is read once here; later changes to the router's element are not
        // picked up by this instance.
        ne = pdRouter.getNetworkElement();
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        // The thread is named so it can be told apart in thread dumps; it runs this object's run
        // method.
        theThread = new Thread(this, "PD Command Thread");
        theThread.start();
    }

    /**
     * Worker loop. While messages are queued it removes and dispatches one per pass. When the
     * queue is empty it waits on this object's monitor until addCommand or shutdown calls notify.
     * An exception thrown while handling a message is not caught here and would end the loop and
     * the thread.
     */
    public void run()
    {
        while(runThread)
        {
            // Unlocked fast check; a queue found empty here is checked again under the lock before
            // waiting.
            if(commands.size() != 0)
            {
                // remove(0) takes the oldest entry, giving first-in first-out order. The cast
                // holds because addCommand only accepts IStringMessage.
                IStringMessage msg = (IStringMessage) commands.remove(0);
                // The message ID picks the handler. A message whose ID matches none of the three
                // strings below is still removed from the queue and is dropped without any reply.
                String messid = msg.getMessageID();
                if(messid.equals("ScreenMessage"))
                {
                    // ScreenMessage and ScreenMessageFalse share one handler and differ only in
                    // the wait flag handed on to ScreenMessages: true here, false below.
                    processScreenMessage(msg, true);
                }
                else if(messid.equals("ScreenMessageFalse"))
                {
                    processScreenMessage(msg, false);
                }
                else if(messid.equals("TL1CommandMessage"))
                {
                    // TL1 commands are not carried out on this thread. processTL1Command only
                    // schedules them, so the worker goes straight back to the queue.
                    processTL1Command(msg);
                }
            }
            else
            {
                // Queue is empty: sleep until addCommand or shutdown notifies
                synchronized(this)
                {
                    // Re-checking the size while holding the lock closes the gap after the
                    // unlocked check. addCommand needs this same lock to notify, so a message
                    // added after this check cannot deliver its notify until wait has released the
                    // lock, and the wake-up is not lost. Skipping the wait when terminate is
                    // already set lets a shutdown that arrived earlier end the loop.
                    if(commands.size() == 0 && !terminate)
                    try
                    {
                        // Waits with no timeout. An InterruptedException is swallowed, and the
                        // loop simply looks at the queue again on its next pass.
                        wait();
                    }
                    catch(InterruptedException e)
                    {
                    }
                }

                // terminate is only checked here, when the queue is empty, so commands already
                // queued at shutdown are still processed before the thread leaves the loop.
                if(terminate)
                {
                    // Leaving the while loop ends run and so ends the worker thread.
                    break;
                }
            }
        }
    }

    /**
     * Producer side of the queue, callable from any thread. It appends first and then notifies
     * under the lock, so the woken worker's size check already sees the message. Example: the
     * worker waits on an empty queue and a caller adds one message; notify wakes it, and its next
     * pass sees size 1 and dispatches that message.
     */
    public void addCommand(IStringMessage stringMessage)
    {
        commands.add(stringMessage);
        synchronized(this)
        {
            // notify wakes at most one waiter; in the shown code only the worker thread waits on
            // this monitor.
            notify();
        }
    }

    /**
     * Builds one reply for the screen type named in the message and passes it to the router. It
     * reads the MessageType and AID strings and creates a ScreenMessages helper from this network
     * element, the AID, the router and the wait flag. An if-else chain then runs only the first
     * branch whose text equals the type exactly, case included. Most branches put the helper's
     * result into the envelope keyed by the AID; a few use a fixed key or the connection name. The
     * envelope is sent only if the connection is open at the end.
     */
    public void processScreenMessage(IStringMessage message, boolean wait)
    {
        // The type string selects which builder method on the helper is called below.
        String messagetype = message.getString("MessageType");
        // The AID is passed to the helper and is also, in most branches, the key for the envelope
        // that the result goes into.
        String aid = message.getString("AID");

        IMessageEnvelope lme = null;

        // A new helper instance is created for every message handled, with the caller's wait flag.
        ScreenMessages sm = new ScreenMessages(ne, aid, pdRouter, wait);

        if (messagetype.equals("BufferModuleAlarmConfigMessage"))
        {
            // Pattern shared by the branches: fetch the envelope for the key, then add the
            // helper's result. The builder runs while the argument is being evaluated, which is
            // after the envelope has been fetched.
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.bufferModuleAlarmConfig());
        }
        else if (messagetype.equals("CCOutputModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccOutputModuleAlarmConfig());
        }
        else if (messagetype.equals("CCOutputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccOutputModuleConfig());
        }
        else if (messagetype.equals("CCOutputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccOutputModuleInventory());
        }
        else if (messagetype.equals("CCOutputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccOutputModuleStatus());
        }
        else if (messagetype.equals("CCOutputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccOutputPortConfig());
        }
        else if (messagetype.equals("ClockModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.clockModuleAlarmConfig());
        }
        else if (messagetype.equals("ClockModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.clockModuleConfig());
        }
        else if (messagetype.equals("ClockModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.clockModuleInventory());
        }
        else if (messagetype.equals("ClockModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.clockModuleStatus());
        }
        else if (messagetype.equals("CommModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.commModuleAlarmConfig());
        }
        else if (messagetype.equals("CommModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.commModuleConfig());
        }
        else if (messagetype.equals("CommModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.commModuleInventory());
        }
        else if (messagetype.equals("CommModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.commModuleStatus());
        }
        else if (messagetype.equals("CCInputModuleInventoryMessage")) {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccInputModuleInventory());
        }
        else if (messagetype.equals("CCInputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccInputModuleStatus());
        }
        else if (messagetype.equals("CCInputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccInputModuleConfig());
        }
        else if (messagetype.equals("CCInputPortAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccInputPortAlarmConfig());
        }
        else if (messagetype.equals("CCInputPortAlarmStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccInputPortAlarmStatus());
        }
        else if (messagetype.equals("CCInputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccInputPortConfig());
        }
        else if (messagetype.equals("CCInputPortPerformanceMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ccInputPortPerformance());
        }
        else if (messagetype.equals("DS1InputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1InputModuleInventory());
        }
        else if (messagetype.equals("DS1InputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1InputModuleStatus());
        }
        else if (messagetype.equals("DS1InputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1InputModuleConfig());
        }
        else if (messagetype.equals("DS1InputPortAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1InputPortAlarmConfig());
        }
        else if (messagetype.equals("DS1InputPortAlarmStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1InputPortAlarmStatus());
        }
        else if (messagetype.equals("DS1InputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1InputPortConfig());
        }
        else if (messagetype.equals("DS1InputPortPerformanceMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1InputPortPerformance());
        }
        else if (messagetype.equals("DS1OutputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1OutputModuleInventory());
        }
        else if (messagetype.equals("DS1OutputModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1OutputModuleAlarmConfig());
        }
        else if (messagetype.equals("DS1OutputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1OutputModuleConfig());
        }
        else if (messagetype.equals("DS1OutputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1OutputModuleStatus());
        }
        else if (messagetype.equals("DS1OutputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ds1OutputPortConfig());
        }
        else if (messagetype.equals("E1InputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1InputModuleInventory());
        }
        else if (messagetype.equals("E1InputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1InputModuleStatus());
        }
        else if (messagetype.equals("E1InputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1InputModuleConfig());
        }
        else if (messagetype.equals("E1InputPortAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1InputPortAlarmConfig());
        }
        else if (messagetype.equals("E1InputPortAlarmStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1InputPortAlarmStatus());
        }
        else if (messagetype.equals("E1InputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1InputPortConfig());
        }
        else if (messagetype.equals("E1InputPortPerformanceMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1InputPortPerformance());
        }
        else if (messagetype.equals("E1OutputModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1OutputModuleAlarmConfig());
        }
        else if (messagetype.equals("E1OutputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1OutputModuleConfig());
        }
        else if (messagetype.equals("E1OutputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1OutputModuleInventory());
        }
        else if (messagetype.equals("E1OutputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1OutputModuleStatus());
        }
        else if (messagetype.equals("E1OutputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.e1OutputPortConfig());
        }
        else if (messagetype.equals("GPSModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.gpsModuleAlarmConfig());
        }
        else if (messagetype.equals("GPSModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.gpsModuleConfig());
        }
        else if (messagetype.equals("GPSModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.gpsModuleInventory());
        }
        else if (messagetype.equals("GPSModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.gpsModuleStatus());
        }
        else if (messagetype.equals("GPSSatelliteTrackingMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.gpsSatelliteTracking());
        }
        else if (messagetype.equals("GPSMonitoringConfigurationMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.gpsMonitoringConfiguration());
        }
        else if (messagetype.equals("InitialConfigInfoMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            // Initial config info is built by the helper's general config method rather than by
            // one named after the type.
            lme.addMessage(sm.config());
        }
        else if (messagetype.equals("NTPConfigMessage"))
        {
            // NTP configuration is filed under the fixed key S1A02, whatever AID the request
            // carried.
            lme = MessagePool.getMessageEnvelope("S1A02");
            lme.addMessage(sm.ntpConfig());
        }
        else if (messagetype.equals("Output2048ModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.output2048ModuleAlarmConfig());
        }
        else if (messagetype.equals("Output2048ModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.output2048ModuleConfig());
        }
        else if (messagetype.equals("Output2048ModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.output2048ModuleInventory());
        }
        else if (messagetype.equals("Output2048ModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.output2048ModuleStatus());
        }
        else if (messagetype.equals("Output2048PortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.output2048PortConfig());
        }
        else if (messagetype.equals("OutputJSWModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJSWModuleAlarmConfig());
        }
        else if (messagetype.equals("OutputJSWModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJSWModuleConfig());
        }
        else if (messagetype.equals("OutputJSWModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJSWModuleInventory());
        }
        else if (messagetype.equals("OutputJSWModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJSWModuleStatus());
        }
        else if (messagetype.equals("OutputJSWPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJSWPortConfig());
        }
        else if (messagetype.equals("OutputJCCModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJCCModuleAlarmConfig());
        }
        else if (messagetype.equals("OutputJCCModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJCCModuleConfig());
        }
        else if (messagetype.equals("OutputJCCModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJCCModuleInventory());
        }
        else if (messagetype.equals("OutputJCCModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJCCModuleStatus());
        }
        else if (messagetype.equals("OutputJCCPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputJCCPortConfig());
        }
        else if (messagetype.equals("OutputE12048ModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputE12048ModuleAlarmConfig());
        }
        else if (messagetype.equals("OutputE12048ModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputE12048ModuleConfig());
        }
        else if (messagetype.equals("OutputE12048ModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputE12048ModuleInventory());
        }
        else if (messagetype.equals("OutputE12048ModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputE12048ModuleStatus());
        }
        else if (messagetype.equals("OutputE12048PortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputE12048PortConfig());
        }
        else if (messagetype.equals("RS422OutputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.rs422OutputModuleInventory());
        }
        else if (messagetype.equals("RS422OutputModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.rs422OutputModuleAlarmConfig());
        }
        else if (messagetype.equals("RS422OutputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.rs422OutputModuleConfig());
        }
        else if (messagetype.equals("RS422OutputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.rs422OutputModuleStatus());
        }
        else if (messagetype.equals("RS422OutputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.rs422OutputPortConfig());
        }
        else if (messagetype.equals("SNMPConfigMessage"))
        {
            // SNMP configuration, like NTP above and SNMPv3 below, uses the fixed S1A02 key
            // regardless of the request's AID.
            lme = MessagePool.getMessageEnvelope("S1A02");
            lme.addMessage(sm.snmpConfig());
        }
        else if (messagetype.equals("SNMPV3ConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope("S1A02");
            lme.addMessage(sm.snmpv3Config());
        }
        else if (messagetype.equals("JCCInputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jccInputModuleInventory());
        }
        else if (messagetype.equals("JCCInputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jccInputModuleStatus());
        }
        else if (messagetype.equals("JCCInputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jccInputModuleConfig());
        }
        else if (messagetype.equals("JCCInputPortAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jccInputPortAlarmConfig());
        }
        else if (messagetype.equals("JCCInputPortAlarmStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jccInputPortAlarmStatus());
        }
        else if (messagetype.equals("JCCInputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jccInputPortConfig());
        }
        else if (messagetype.equals("JSWInputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jswInputModuleInventory());
        }
        else if (messagetype.equals("JSWInputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jswInputModuleStatus());
        }
        else if (messagetype.equals("JSWInputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jswInputModuleConfig());
        }
        else if (messagetype.equals("JSWInputPortAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jswInputPortAlarmConfig());
        }
        else if (messagetype.equals("JSWInputPortAlarmStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jswInputPortAlarmStatus());
        }
        else if (messagetype.equals("JSWInputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jswInputPortConfig());
        }
        else if (messagetype.equals("JSWInputPortPerformanceMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.jswInputPortPerformance());
        }
        else if (messagetype.equals("StatusBarMessage"))
        {
            // The status bar and the system config, status and inventory replies in the next
            // branches are keyed by the network element's connection name, not by an AID.
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.statusBar());
        }
        else if (messagetype.equals("SystemConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.systemConfig());
        }
        else if (messagetype.equals("SystemStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.systemStatus());
        }
        else if (messagetype.equals("SystemInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
            lme.addMessage(sm.systemInventory());
        }
        else if (messagetype.equals("LEDInfoMessage"))
        {
            // LED info produces two envelopes. This first one is keyed S1A02 and filled directly
            // from the network element rather than the helper, and it is sent at once if the
            // connection is open. The helper's ledInfo result for the request's AID goes out
            // through the common send at the end.
            IMessageEnvelope lme1 = MessagePool.getMessageEnvelope("S1A02");
            lme1.addMessage(ne.returnLEDInfo("S1A02"));

            // Checked here separately because this envelope is sent inside the branch, not by the
            // shared send below.
            if(pdRouter.isConnectionOpen())
            {
                pdRouter.update(lme1);
            }

            lme = MessagePool.getMessageEnvelope(aid);
            IStringMessage led = sm.ledInfo();
            lme.addMessage(led);
        }
        else if (messagetype.equals("BufferModuleStatusMessage"))
        {
            // From here on, the branches follow the same AID-keyed pattern: each fetches the
            // envelope for the request's AID and adds one helper result to it.
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.bufferModuleStatus());
        }
        else if (messagetype.equals("InitialConfigInfoMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.config());
        }
        else if (messagetype.equals("LRUModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            // The LRU and E1 LRU builders are called by their capitalised method names on the
            // helper; the envelope key is still the request's AID.
            lme.addMessage(sm.LRUModuleInventory());
        }
        else if (messagetype.equals("LRUModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.LRUModuleStatus());
        }
        else if (messagetype.equals("LRUModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.LRUModuleConfig());
        }
        else if (messagetype.equals("LRUPortAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.LRUPortAlarmConfig());
        }
        else if (messagetype.equals("LRUPortAlarmStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.LRUPortAlarmStatus());
        }
        else if (messagetype.equals("LRUPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.LRUPortConfig());
        }
        else if (messagetype.equals("E1LRUModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.E1LRUModuleInventory());
        }
        else if (messagetype.equals("E1LRUModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.E1LRUModuleStatus());
        }
        else if (messagetype.equals("E1LRUModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.E1LRUModuleConfig());
        }
        else if (messagetype.equals("E1LRUPortAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.E1LRUPortAlarmConfig());
        }
        else if (messagetype.equals("E1LRUPortAlarmStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.E1LRUPortAlarmStatus());
        }
        else if (messagetype.equals("E1LRUPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.E1LRUPortConfig());
        }
        else if (messagetype.equals("NtpOutputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            // The NTP output branches cover status, config, port config, inventory and alarm
            // config; alarm config calls ntpOutputAlarmConfig.
            lme.addMessage(sm.ntpOutputModuleStatus());
        }
        else if (messagetype.equals("NtpOutputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ntpOutputModuleConfig());
        }
        else if (messagetype.equals("NtpOutputPortConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ntpOutputPortConfig());
        }
        else if (messagetype.equals("NtpOutputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ntpOutputModuleInventory());
        }
        else if (messagetype.equals("NtpOutputModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ntpOutputAlarmConfig());
        }
        else if (messagetype.equals("SystemInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.systemInventory());
        }
        else if (messagetype.equals("PtpOutputModuleStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            // The PTP output branches mirror the NTP ones and add a client list, VLAN status and
            // ping reply, all keyed by the request's AID.
            lme.addMessage(sm.ptpOutputModuleStatus());
        }
        else if (messagetype.equals("PtpOutputModuleConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpOutputModuleConfig());
        }
        else if (messagetype.equals("PtpOutputPortStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpOutputPortConfig());
        }
        else if (messagetype.equals("PtpOutputModuleAlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpOutputAlarmConfig());
        }
        else if (messagetype.equals("PtpOutputModuleInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpOutputModuleInventory());
        }
        else if (messagetype.equals("PtpClientListMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpOutputClientList());
        }
        else if (messagetype.equals("PtpVlanStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpOutputVlanStatus());
        }
        else if (messagetype.equals("PtpOutputPingMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpOutputPing());
        }
        else if (messagetype.equals("NtpOutputPingMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ntpOutputPing());
        }
        else if (messagetype.equals("PartitionMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            // Partition, RADIUS server and firewall service details close the chain with the same
            // AID-keyed pattern.
            lme.addMessage(sm.partitionDetails());
        }
        else if (messagetype.equals("RadiusServerMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.radiusServerDetails());
        }
        else if (messagetype.equals("FirewallServiceMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.firewallServiceDetails());
        }

        // Sending depends on the connection state at this moment. If the connection is closed, the
        // built envelope is not passed to the router, and nothing here retries it later.
        if(pdRouter.isConnectionOpen())
        {
            pdRouter.update(lme);
        }
    }

    /**
     * Schedules the command as ProcessAction tasks instead of running it, so the worker thread is
     * not held up. Each call creates two new Timers, each with its own background thread, and each
     * timer runs its task once. Both delays count from this call: with 3000 and 15000 ms, the runs
     * come about 3 s and 15 s later, 12 s apart.
     */
    public void processTL1Command(IStringMessage command)
    {
        // Delays are in milliseconds, as Timer.schedule expects.
        long shorttime = 3000;
        long long1time = 15000;
        long long2time = 25000;

        // The same action is run twice: once after a short delay, once after a longer one
        ProcessAction pa1 = new ProcessAction(pdRouter, command);
        // new Timer() starts a non-daemon background thread that serves only this single task.
        Timer timer1 = new Timer();
        timer1.schedule(pa1, shorttime);

        ProcessAction pa2 = new ProcessAction(pdRouter, command);
        Timer timer2 = new Timer();
        timer2.schedule(pa2, long1time);
    }

    /**
     * Asks the worker to stop: it sets terminate, then notifies under the lock so that a waiting
     * worker wakes, sees the flag and breaks. Messages still queued are handled first, because the
     * worker checks the flag only when the queue is empty. The method does not wait for the thread
     * to end, and timers already scheduled by processTL1Command still fire.
     */
    public void shutdown()
    {
        // Must come before the notify. A worker woken first would see false, loop back to an empty
        // queue and wait again with no further notify to come.
        terminate = true;
        synchronized(this)
        {
            notify();
        }
    }
}
