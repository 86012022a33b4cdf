/*
 * A thread bound to a router that starts itself on construction. Its run body is empty, so it ends
 * at once, and shutdown only sets a flag that nothing shown reads.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;

public class StatusThread extends Thread implements ITIMEPROVIDER
{
  public boolean runAgain = false;
  IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
  IPDRouter pdRouter = null;
  boolean terminate = false;

  public StatusThread (IPDRouter arouter)
  {
    super();
    pdRouter = arouter;
    start();
  }

  public void run()
  {
  }

  public void shutdown()
  {
    terminate = true;
  }

}
