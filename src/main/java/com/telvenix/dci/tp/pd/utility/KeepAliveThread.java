/*
 * Polls a connection for as long as the router reports it open. The thread starts itself on
 * construction and sleeps KEEP_ALIVE_POLL_INTERVAL milliseconds per cycle. It then registers a
 * RTRV-CRAFT and a RTRV-LED command, each with an empty AID and its own keep-alive listener.
 * Cycles during IOC firmware download send nothing. The loop ends when the connection closes or
 * when shutdown has set the terminate flag.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.listeners.RtrvKeepAliveAlarmListener;

//*****************************************************************************
//Description:  Class is used for checking the connection integrity
//                     by issuing the RTRV-CRAFT and RTRV-LED commands once
//                     a minute while the connection is open. This is done as part of a thread.
//*****************************************************************************

public class KeepAliveThread extends Thread implements ITIMEPROVIDER
{
  private IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
  private IPDRouter pdRouter = null;
  private CommonUtils utils = null;
  /**
   * Set by shutdown from another thread and read only after each sleep, so up to one interval can
   * pass before the loop exits.
   */
  boolean terminate = false;

  /**
   * Constructor
   */
  public KeepAliveThread(IPDRouter arouter)
  {
    pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    // The poll loop begins inside the constructor; the router and utils are assigned first so run
    // sees them.
    start();
  }

  public void run()
  {
    while(pdRouter.isConnectionOpen())
    {
      try
      {
        // An interrupt only cuts the sleep short; the terminate and connection checks that follow
        // still decide whether to poll.
        Thread.sleep(KEEP_ALIVE_POLL_INTERVAL);
      }
      catch(InterruptedException e) {}

      if(terminate)
        break;

      String iocDwnld = pdRouter.getConnectionInfo().getString("IocFirmwareDownload");

      if(pdRouter.isConnectionOpen() && !iocDwnld.equalsIgnoreCase("TRUE"))
      {
        String tid = pdRouter.getTid();
        IStringMessage craftMsg = MessagePool.getStringMessage("TL1CommandMessage");
        craftMsg.setString("Command", "RTRV-CRAFT");
        craftMsg.setString("TID", tid);
        craftMsg.setString("AID", "");
        ITLListener llistener = new RtrvKeepAliveAlarmListener(craftMsg, pdRouter);
        // This RTRV-CRAFT is registered directly and bypasses CommonUtils' active flag and queue.
        connectionContext.register(llistener);

        IStringMessage ledMsg = MessagePool.getStringMessage("TL1CommandMessage");
        ledMsg.setString("Command", "RTRV-LED");
        ledMsg.setString("TID", tid);
        ledMsg.setString("AID", "");
        llistener = new RtrvKeepAliveAlarmListener(ledMsg, pdRouter);
        connectionContext.register(llistener);
      }
    }
  }
  public void shutdown()
  {
    terminate = true;
  }
}
