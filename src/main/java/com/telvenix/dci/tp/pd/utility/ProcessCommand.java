/*
 * Runs incoming string messages one at a time on a worker thread that the constructor starts.
 * addCommand appends to a shared queue and wakes the worker. run drains the queue in order and
 * dispatches by message ID, then waits on this object's monitor until more work arrives or
 * shutdown sets terminate. Screen requests are answered by building ScreenMessages output into a
 * pooled message envelope, which goes to the router only while its connection is open. TL1
 * commands are handed to a ProcessAction that a Timer runs after a fixed delay.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.util.StringTokenizer;
import java.util.Timer;
import java.util.Vector;

public class ProcessCommand implements ITIMEPROVIDER, Runnable
{
  /**
   * Pending messages in arrival order. Any thread may append through addCommand, and only the
   * worker thread removes them, always from the front.
   */
  private Vector commands = new Vector();
  private Thread theThread;
  /**
   * Starts true and nothing shown clears it, so the worker loop is left through the terminate
   * check.
   */
  private boolean runThread = true;
  private INetworkElement ne = null;
  private IPDRouter pdRouter = null;
  private IConnectionContext connectionContext = null;
  /**
   * Set by shutdown while holding this object's monitor. run reads it both inside that monitor and
   * after leaving it.
   */
  boolean terminate = false;

  public ProcessCommand (IPDRouter arouter)
  {
    super();
    pdRouter = arouter;
    // The network element is fetched once here and shared by every ScreenMessages built later.
    ne = pdRouter.getNetworkElement();
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    // The thread is started last, so run sees all fields already assigned.
    theThread = new Thread(this, "PD Command Thread");
    theThread.start();
  }

  public void run()
  {
    while (runThread)
    {
      while (commands.size() != 0)
      {
        // remove(0) takes the oldest entry. A message whose ID matches none of the three branches
        // below is dropped without any other effect.
        IStringMessage msg = (IStringMessage) commands.remove(0);
        String messid = msg.getMessageID();

        if (messid.equals("ScreenMessage"))
        {
          // "ScreenMessage" and "ScreenMessageFalse" differ only in the wait flag, true or false,
          // that is handed on to ScreenMessages.
          processScreenMessage(msg,true);
        }
        else if (messid.equals("ScreenMessageFalse"))
        {
          processScreenMessage(msg,false);
        }
        else if (messid.equals("TL1CommandMessage"))
        {
          processTL1Command(msg);
        }
      }

      // The size and terminate test and the wait share the monitor that addCommand and shutdown
      // notify on. A notify that comes after the test therefore lands while the worker is already
      // waiting and is not missed. An interrupt only ends this wait, and the loop then checks the
      // queue again.
      synchronized (this)
      {
        if (commands.size() == 0 && !terminate)
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
        }
      }
      // shutdown notifies, so the loop ends once the queue is drained.
      if (terminate)
      {
        break;
      }
    }
  }

  public void addCommand(IStringMessage aStringMessage)
  {
    // The message is added before the notify, so a worker woken by this call finds it in the
    // queue.
    commands.add(aStringMessage);
    synchronized (this)
    {
      notify();
    }
  }

  /**
   * asm must carry a "MessageType" string, because the first equals is called on it. The wait flag
   * reaches only the sm instance built for the request's own AID.
   */
  public void processScreenMessage(IStringMessage asm,boolean wait)
  {
    String messagetype = asm.getString("MessageType");
    String aid = asm.getString("AID");
    IMessageEnvelope lme = null;
    // Most branches use this instance for the request's AID. The summary and logical-view branches
    // build their own for fixed AIDs with wait set to false.
    ScreenMessages sm = new ScreenMessages(ne,aid,pdRouter,wait);
    boolean msgValid = false;

    if (messagetype.equals("ImcStatusMessage"))
    {
      // The envelope key depends on the branch. Single-item requests use the AID, system-wide ones
      // use ne.getConnectionName(), port summaries use "GetData", and IMC config uses "IMC".
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.imcStatus());
      msgValid = true;
    }
    else if (messagetype.equals("IocStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.iocStatus());
      msgValid = true;
    }
    else if (messagetype.equals("InputPortStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.inputPortStatus());
      msgValid = true;
    }
    else if (messagetype.equals("InputPortsSummary"))
    {
      ScreenMessages scrMsgs = new ScreenMessages(ne,"SYS",pdRouter,false);
      lme = MessagePool.getMessageEnvelope("GetData");
      lme.addMessage(scrMsgs.inputsSummary());
      msgValid = true;
    }
    else if (messagetype.equals("OutputPortsSummary"))
    {
      ScreenMessages scrMsgs = new ScreenMessages(ne,"SYS",pdRouter,false);
      lme = MessagePool.getMessageEnvelope("GetData");
      lme.addMessage(scrMsgs.outputsSummary());
      msgValid = true;
    }
    else if (messagetype.equals("E422PortsSummary"))
    {
      ScreenMessages scrMsgs = new ScreenMessages(ne,"SYS",pdRouter,false);
      lme = MessagePool.getMessageEnvelope("GetData");
      lme.addMessage(scrMsgs.e422Summary());
      msgValid = true;
    }
    else if (messagetype.equals("LEDInfoMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.ledInfo());
      msgValid = true;
    }
    else if (messagetype.equals("OutputPortStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.outputPortStatus());
      msgValid = true;
    }
    else if (messagetype.equals("E422PortStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.outputPortStatus());
      msgValid = true;
    }
    else if (messagetype.equals("PrsPortStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.prsPortStatus());
      msgValid = true;
    }
    else if (messagetype.equals("GpsPortStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.gpsPortStatus());
      msgValid = true;
    }
    else if (messagetype.equals("GpsConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.gpsConfig());
      msgValid = true;
    }
    else if (messagetype.equals("GpsSatelliteTrackingMessage"))
    {
      lme = MessagePool.getMessageEnvelope(aid);
      lme.addMessage(sm.gpsSatelliteTracking());
      msgValid = true;
    }
    else if (messagetype.equals("SystemConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.systemConfig());
      msgValid = true;
    }
    else if (messagetype.equals("SystemInventoryMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.systemInventory());
      msgValid = true;
    }
    else if (messagetype.equals("SystemStatusMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.systemStatus());
      msgValid = true;
    }
    else if (messagetype.equals("MonitoringConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.monitoringConfig());
      msgValid = true;
    }
    else if (messagetype.equals("StatusBarMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.statusBar());
      msgValid = true;
    }
    else if (messagetype.equals("AlarmConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.alarmConfig());
      msgValid = true;
    }
    else if (messagetype.equals("CommandSecurityMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.commandSecurity());
      msgValid = true;
    }
    else if (messagetype.equals("GetCurrentUsersMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.currentUsers());
      msgValid = true;
    }
    else if (messagetype.equals("ImcConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope("IMC");
      lme.addMessage(sm.imcConfig());
      msgValid = true;
    }
    else if (messagetype.equals("EventsAndAlarmsMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.eventsAndAlarms());
      msgValid = true;
    }
    else if (messagetype.equals("LogicalViewAlarmMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.logicalViewAlarms());
      msgValid = true;
    }
    else if (messagetype.equals("LogicalViewConfigMessage"))
    {
      // One envelope collects fifteen logical-view status messages, one for each fixed AID, in
      // this order: SYS, GPS, PRS, IOC1–2, INP1–2, OUTA–D, E422A–D.
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      ScreenMessages scrMsgs = null;

      scrMsgs = new ScreenMessages(ne,"SYS",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"GPS",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"PRS",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());

      scrMsgs = new ScreenMessages(ne,"IOC1",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"IOC2",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());

      scrMsgs = new ScreenMessages(ne,"INP1",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"INP2",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());

      scrMsgs = new ScreenMessages(ne,"OUTA",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"OUTB",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"OUTC",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"OUTD",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());

      scrMsgs = new ScreenMessages(ne,"E422A",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"E422B",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"E422C",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());
      scrMsgs = new ScreenMessages(ne,"E422D",pdRouter,false );
      lme.addMessage(scrMsgs.logicalViewStatus());

      msgValid = true;
    }
    else if (messagetype.equals("RetimerPortsSummary"))
    {
      ScreenMessages scrMsgs = new ScreenMessages(ne,"SYS",pdRouter,false);
      lme = MessagePool.getMessageEnvelope("GetData");
      lme.addMessage(scrMsgs.retimerSummary());
      msgValid = true;
    }
    else if (messagetype.equals("RetimerPortStatusMessage"))
    {
      // The key is the text before the first '-' with "-1" appended. For example, AID "R3-2" gives
      // "R3-1", and an AID with no '-' keeps the whole string, so "R3" becomes "R3-1". An empty
      // AID has no token, and nextToken throws.
      StringTokenizer tz = new StringTokenizer(aid,"-");
      String rmodule = tz.nextToken() + "-1";
      lme = MessagePool.getMessageEnvelope(rmodule);
      lme.addMessage(sm.retimerPortStatus());
      msgValid = true;
    }
    else if (messagetype.equals("NTPConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.ntpConfig());
      msgValid = true;
    }
    else if (messagetype.equals("SNMPConfigMessage"))
    {
      lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
      lme.addMessage(sm.snmpConfig());
      msgValid = true;
    }

    // While the connection is closed, the envelope is filled but never passed to update.
    if (pdRouter.isConnectionOpen())
    {
      pdRouter.update(lme);
    }
  }

  public void processTL1Command(IStringMessage acmd)
  {
    // The delay is in milliseconds for Timer.schedule, so each command runs 1.5 seconds after it
    // is dequeued.
    long shorttime = 1500;
    ProcessAction pa1 = new ProcessAction(pdRouter, acmd);

    // Each command gets its own Timer, so separate commands are not queued behind one another's
    // timer thread.
    Timer timer1 = new Timer();
    timer1.schedule(pa1, shorttime);
  }

  /**
   * Returns at once without joining the worker. A waiting worker wakes, sees terminate and leaves
   * its loop.
   */
  public void shutdown()
  {
    synchronized (this)
    {
      terminate = true;
      notify();
    }
  }

}
