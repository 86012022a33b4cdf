/*
 * A thread that starts itself from its constructor, keeping the router it was given and the
 * connection context fetched when the instance is created.
 */
package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;

public class StatusThread extends Thread implements IPRR10 {
  public boolean runAgain = false;

  IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
  IPDRouter pdRouter = null;
  boolean terminate = false;

  public StatusThread(IPDRouter pdRouter) {
    this.pdRouter = pdRouter;
    // The caller receives an already running thread and must not call start() again, since a
    // second start throws IllegalThreadStateException.
    start();
  }

  public void run() {
  }

  public void shutdown() {
    terminate = true;
  }
}
