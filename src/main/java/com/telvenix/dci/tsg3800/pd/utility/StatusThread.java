/*
 * Thread tied to a PD router that starts itself in its constructor; its run body is empty, so the
 * thread ends as soon as it starts, and shutdown only records the terminate flag.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;

public class StatusThread extends Thread implements ITSG3800
{
    public boolean                 runAgain = false;
    IConnectionContext             connectionContext = ConnectionStateContext.getConnectionStateContext();
    IPDRouter                pdRouter = null;
    boolean                        terminate = false;


    /**
     * The router is stored before start(), so it is already set when the new thread runs.
     */
    public StatusThread(IPDRouter router)
    {
        pdRouter = router;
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
