/*
 * Runs one prepared TL1 command when a java.util.Timer fires: run registers a retrieve listener
 * for the message if the connection is open. RTRV-LED requests pass through class-wide static
 * state. While one is marked active, a new one becomes the single queued listener;
 * setRtrvLedActive(false) then registers it and marks the flag active again. The connection
 * context is static and refreshed by each constructor.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.listeners.RtrvListener;

import java.util.TimerTask;

public class ProcessAction extends TimerTask implements ITIMEPROVIDER

{
  private IPDRouter pdRouter = null;
  private IStringMessage cmd = null;
  private static IConnectionContext connectionContext = null;
  private static boolean rtrvLedActive = false;
  private static ITLListener queuedCommand = null;
  private static int queueCount = 0;

   /**
   * Constructor
   */
  public ProcessAction(IPDRouter arouter, IStringMessage acmd)
  {
    pdRouter = arouter;
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    cmd = acmd;
  }
  /**
  * Used to indicate if std RTRV-LED is active
  * @param isActive - indicating if RTRV-LED is active
  */
  public static synchronized void setRtrvLedActive(boolean isActive)
  {
    rtrvLedActive = isActive;

    // The null check lets a release that comes before any instance reach the context, and the flag
    // goes back to true because the queued RTRV-LED is now in flight.
    if(!isActive && queuedCommand != null)
    {
      if(connectionContext == null)
      {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
      }
      connectionContext.register(queuedCommand);
      rtrvLedActive = true ;
      queueCount = 0;
      queuedCommand = null;
    }
  }
  public static synchronized void setQueuedCommand(ITLListener cmd)
  {
    queuedCommand = cmd;
  }
  /**
  * Used to indicate if std RTRV-LED is active
  * @return boolean indicating if RTRV-LED is active
  */
  public static synchronized boolean isRtrvLedActive()
  {
    return rtrvLedActive;
  }

  public void run()
  {
    if(pdRouter.isConnectionOpen())
    {
      // A fresh listener wraps the same message on every run, so a repeated schedule resends it
      // each time; while the connection is closed, the run does nothing.
      ITLListener llistener = new RtrvListener(cmd, pdRouter);
      if(cmd.getString("Command").equals("RTRV-LED") && isRtrvLedActive())
      {
        queueCount++;
        setQueuedCommand(llistener);
      }
      else
      {
        connectionContext.register(llistener);
      }
    }
  }
}
