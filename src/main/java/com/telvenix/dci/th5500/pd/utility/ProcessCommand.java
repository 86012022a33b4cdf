/*
 * Queues screen-refresh and TL1 command messages from any caller and handles them one at a time on
 * a single background thread that the constructor starts. addCommand appends to a shared Vector
 * and wakes the thread. run drains the Vector, sends each message by its ID to
 * processScreenMessage or processTL1Command, then waits on this object's monitor until more work
 * or a shutdown arrives. Screen messages become a reply envelope built by a ScreenMessages
 * instance, which goes to the router's update only while its connection is open. TL1 commands are
 * handed to ProcessAction tasks that timers run later.
 */
package com.telvenix.dci.th5500.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.utility.ProcessAction;

import java.util.Timer;
import java.util.Vector;

public class ProcessCommand
        implements ITIMEHUB5500, Runnable
{
    /**
     * Pending messages in arrival order. addCommand fills it on caller threads and the worker
     * thread empties it from index 0.
     */
    private Vector commands = new Vector();
    private Thread theThread;
    /**
     * Never changed in this class, so the worker loop ends only through terminate.
     */
    private boolean runThread = true;
    private INetworkElement ne = null;
    private IPDRouter pdRouter = null;
    private IConnectionContext connectionContext = null;
    /**
     * Set by shutdown. It is checked before waiting and after each drained batch, so the worker
     * exits instead of blocking again.
     */
    boolean terminate = false;

    public ProcessCommand(IPDRouter arouter)
    {
        this.pdRouter = arouter;
        // The network element supplies the connection name that addresses most screen reply
        // envelopes.
        this.ne = this.pdRouter.getNetworkElement();

        this.connectionContext = ConnectionStateContext.getConnectionStateContext();

        // The worker starts here, so addCommand may be called as soon as the constructor returns.
        this.theThread = new Thread(this, "PD Command Thread");
        this.theThread.start();
    }

    public void run()
    {
        while (this.runThread)
        {
            while (this.commands.size() != 0)
            {
                // Removing index 0 keeps first-in, first-out order. Messages with any other ID are
                // taken off the queue and dropped.
                IStringMessage msg = (IStringMessage) this.commands.remove(0);

                String messid = msg.getMessageID();

                // The ID picks the handler. The two screen IDs differ only in the wait flag passed
                // on to ScreenMessages.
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

            // The queue check and the wait run under the same monitor that addCommand and shutdown
            // notify on, so no notify can land between the check and the wait and no wake-up is
            // lost.
            synchronized (this)
            {
                if (this.commands.size() == 0 && !this.terminate)
                try
                {
                    // An interrupt is ignored; the outer loop drains again and re-checks
                    // terminate.
                    wait();
                }
                catch (InterruptedException e)
                {
                }
            }

            // shutdown takes effect once the current batch has been drained.
            if (this.terminate)
            {
                break;
            }
        }
    }

    public void addCommand(IStringMessage aStringMessage)
    {
        // The message is queued before the notify, so the woken worker already sees it in the
        // Vector.
        this.commands.add(aStringMessage);

        synchronized (this)
        {
            notifyAll();
        }
    }

    /**
     * Builds one reply envelope for the screen named in the MessageType field and routes it.
     * Replies go to an envelope addressed to the element's connection name, to the message's AID,
     * or, for summary screens, to "GetData". Every branch compares against a distinct string, so
     * at most one of them sets lme, even though some tests are plain if statements rather than
     * else-if.
     */
    public void processScreenMessage(IStringMessage asm, boolean wait)
    {
        String messagetype = asm.getString("MessageType");

        String aid = asm.getString("AID");

        IMessageEnvelope lme = null;

        // Shared by the branches that use the caller's wait flag. Branches that need a fixed flag
        // build their own instance.
        ScreenMessages sm = new ScreenMessages(this.ne, aid, this.pdRouter, wait);

        if (messagetype.equals("EventsAndAlarmsMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.RefreshEventsAlarms());
        }

        if (messagetype.equals("StatusBarMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.statusBar());
        }
        else if (messagetype.equals("SystemStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.systemStatus());
        }
        else if (messagetype.equals("IMCInvetoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.IMCInventory());
        }
        else if (messagetype.equals("SystemInventoryMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.systemInventory());
        }
        else if (messagetype.equals("SystemConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.systemConfig());
        }
        else if (messagetype.equals("MonitoringConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.monitoringConfig());
        }
        else if (messagetype.equals("AlarmConfigMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.alarmConfig());
        }
        else if (messagetype.equals("LEDInfoMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);

            IStringMessage led = sm.ledInfo();
            lme.addMessage(led);
        }

        else if (messagetype.equals("OutputPortsSummary"))
        {
            ScreenMessages scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, false);

            lme = MessagePool.getMessageEnvelope("GetData");
            lme.addMessage(scrMsgs.outputsSummary());
        }
        else if (messagetype.startsWith("ExOutputPortsSummary"))
        {
            ScreenMessages scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, false);

            lme = MessagePool.getMessageEnvelope("GetData");
            lme.addMessage(scrMsgs.outputsSummaryEx(aid));
        }
        else if (messagetype.equals("OutputPortStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.outputPortStatus());
        }
        else if (messagetype.equals("NtpPortsSummary"))
        {
            ScreenMessages scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, false);

            lme = MessagePool.getMessageEnvelope("GetData");
            lme.addMessage(scrMsgs.ntpSummary());
        }
        else if (messagetype.equals("PtpPortsSummary"))
        {
            ScreenMessages scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, false);

            lme = MessagePool.getMessageEnvelope("GetData");
            lme.addMessage(scrMsgs.ptpSummary());
        }
        else if (messagetype.startsWith("ExpNtpPortsSummary"))
        {
            ScreenMessages scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, false);

            lme = MessagePool.getMessageEnvelope("GetData");
            lme.addMessage(scrMsgs.ntpSummaryEx(aid));
        }
        else if (messagetype.startsWith("ExpPtpPortsSummary"))
        {
            ScreenMessages scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, false);

            lme = MessagePool.getMessageEnvelope("GetData");
            lme.addMessage(scrMsgs.ptpSummaryEx(aid));
        }
        else if (messagetype.startsWith("NtpPortInfo"))
        {
            ScreenMessages scrMsgs = null;

            // This branch always asks ScreenMessages for wait true, whichever message ID delivered
            // it.
            scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, true);

            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(scrMsgs.ntpPortInfo());
        }
        else if (messagetype.startsWith("NtpStatus"))
        {
            lme = MessagePool.getMessageEnvelope(aid);

            lme.addMessage(sm.ntpStatus());
        }
        else if (messagetype.equals("NtpPortStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ntpPortStatus());
        }
        else if (messagetype.equals("PtpPortStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpPortStatus());
        }
        else if (messagetype.equals("NTPAlarmConfig"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.NtpAlarmConfiguration());
        }
        else if (messagetype.equals("InputPortsSummary"))
        {
            ScreenMessages scrMsgs = new ScreenMessages(this.ne, aid, this.pdRouter, false);

            lme = MessagePool.getMessageEnvelope("GetData");
            lme.addMessage(scrMsgs.inputsSummary());
        }
        else if (messagetype.equals("InputPortStatusMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.inputPortStatus());
        }
        else if (messagetype.equals("InputThresholdMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.inputThreshold());
        }
        else if (messagetype.equals("CommandSecurityMessage"))
        {
            lme = MessagePool.getMessageEnvelope(this.ne.getConnectionName());
            lme.addMessage(sm.commandSecurity());
        }
        else if (messagetype.equals("PTPPortVLAN"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpPortVLAN());
        }
        if (messagetype.equals("PtpPortInfoMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpPortInfo());
        }
        if (messagetype.equals("PtpEventsAlarmsMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpEventsAlarms());
        }
        if (messagetype.equals("PtpPortOperationsMessage"))
        {
            lme = MessagePool.getMessageEnvelope(aid);
            lme.addMessage(sm.ptpPortOperations());

        }

        // The envelope is forwarded only while the router reports an open connection; otherwise
        // the built reply is discarded.
        if (this.pdRouter.isConnectionOpen())
        {
            this.pdRouter.update(lme);
        }
    }

    /**
     * Schedules two runs of ProcessAction for the same command, one after 3000 ms and one after
     * 15000 ms, each on its own Timer. It returns at once without waiting for either run.
     */
    public void processTL1Command(IStringMessage acmd)
    {
        long shorttime = 3000L;

        long long1time = 15000L;
        long long2time = 25000L;

        ProcessAction pa1 = new ProcessAction(this.pdRouter, acmd);

        Timer timer1 = new Timer();
        timer1.schedule(pa1, shorttime);

        ProcessAction pa2 = new ProcessAction(this.pdRouter, acmd);

        Timer timer2 = new Timer();
        timer2.schedule(pa2, long1time);
    }

    /**
     * Sets terminate and wakes the worker. If the worker is mid-batch it finishes draining the
     * queue first, then sees the flag and stops.
     */
    public void shutdown()
    {
        this.terminate = true;

        synchronized (this)
        {
            notify();
        }
    }
}
