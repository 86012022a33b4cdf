/*
 * Starts itself from the constructor, and its run method has an empty body, so the thread ends
 * right after starting. shutdown only sets the terminate flag, and runAgain, connectionContext and
 * pdRouter are simply held as fields.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.IPDRouter;

public class StatusThread extends Thread implements IPRS50
{
  public boolean runAgain=false;
  IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
  IPDRouter pdRouter = null;
  boolean terminate=false;

  public StatusThread(IPDRouter arouter)
  {
    pdRouter = arouter;
    start();
  }//end ctor

  public void run()
  {
  }//end run

  public void shutdown()
  {
  	terminate = true;
  }//end shutdown

}//end class
