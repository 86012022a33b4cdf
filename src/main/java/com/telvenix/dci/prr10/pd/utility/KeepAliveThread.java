package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;

/**
 * Sends a keep alive command to the network element every 175 seconds
 * while the connection is open, until shut down.
 */
public class KeepAliveThread extends Thread implements IPRR10
{
    private IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
    private IPDRouter pdRouter = null;

    private CommonUtils utils = null;

    boolean terminate = false;

    public KeepAliveThread(IPDRouter router)
    {
        pdRouter = router;

        utils = new CommonUtils(pdRouter);

        // Starts itself, so the router's connection must already be open or run returns at once.
        start();
    }

    public void run()
    {
        // The connection state is only checked once per 175-second sleep.
        while(pdRouter.isConnectionOpen())
        {

            try
            {
                // 175 seconds
                Thread.sleep(175000);
            } catch (InterruptedException e1)
            {
                ;
            }

            // Nothing interrupts the sleep, so shutdown takes effect only when the current sleep
            // ends.
            if(terminate)
            {
                break;
            }

            // Send a keep alive if we are still connected
            if(pdRouter.isConnectionOpen())
            {
                // issueRtrvCommand adds its own 750 ms pause, so each cycle lasts at least 175.75
                // seconds.
                utils.issueRtrvCommand("RTRV-ALRMS", "");
            }

        }

    }

    public void shutdown()
    {
        terminate = true;
    }



}
