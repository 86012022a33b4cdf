/*
 * Runs a background thread that, while the router reports an open connection, wakes every 30
 * seconds and issues an RTRV-HDR retrieve through CommonUtils. The constructor starts it at once,
 * and shutdown sets a flag that is read after each sleep.
 */
package com.telvenix.dci.ts3x50.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.context.IPDRouter;

public class KeepAliveThread extends Thread
{
    private IConnectionContext  connectionContext=ConnectionStateContext.getConnectionStateContext();
    private IPDRouter           pdRouter=null;
    private CommonUtils         cu=null;
    
    /**
     * Set only by shutdown and checked only after a sleep, so stopping can take up to 30 seconds.
     */
    boolean terminate=false;
    
    /**
     * Constructor
     **/
    public KeepAliveThread(IPDRouter arouter)
    {
        this.pdRouter=arouter;
        this.cu=new CommonUtils(pdRouter);
        
        // The thread starts here, so a second start() call throws IllegalThreadStateException.
        start();
    }
    
    /**
     * Send a keep alive message to the network element in 30 second intervals
     **/
    public void run()
    {
        while (pdRouter.isConnectionOpen())
        {
            try
            {
                sleep(30000);
            }
            catch(InterruptedException ie)
            { }
            
            // An interrupt only ends the sleep early, because the catch is empty.
            if (terminate)
            {
                break;
            }
            
            // Checked again because the connection may have closed during the sleep.
            if (pdRouter.isConnectionOpen())
            {
                cu.issueRtrvCommand("RTRV-HDR","");
            }
        }
    }
    
    public void shutdown()
    {
        terminate=true;
    }
    
}
