/*
 * Runs as a background thread, started by its own constructor, that sends RTRV-ALMS through
 * CommonUtils every 175 seconds while the router's connection stays open. It stops when the
 * connection closes or after shutdown.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.IPDRouter;

public class KeepAliveThread extends Thread implements IPRS50
{
  private IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
  private IPDRouter pdRouter = null;
  private CommonUtils utils = null;
  boolean terminate = false;
  
  public KeepAliveThread(IPDRouter arouter)
  {
    pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    start();
  }
  
  public void run()
  {
    while(pdRouter.isConnectionOpen()) {
      try{
        Thread.sleep(175000);
      }catch(InterruptedException e){}
      if(terminate)
         break;
      // The connection is checked again because it may have closed during the sleep.
      // issueRtrvCommand then waits another 750 ms before registering.
      if(pdRouter.isConnectionOpen()) {
        utils.issueRtrvCommand("RTRV-ALMS");
      }
    }
  }
  
   /**
    * Takes effect only when the current sleep ends, so the thread may keep running up to 175
    * seconds after this call.
    */
   public void shutdown()
   {
      terminate = true;
   }
}
