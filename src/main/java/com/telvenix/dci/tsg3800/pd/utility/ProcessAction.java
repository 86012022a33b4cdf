/*
 * A timer task that, each time it fires, builds a retrieve listener for the stored command and
 * registers it with the connection state context. That context is obtained once, at construction.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvListener;

import java.util.TimerTask;

public class ProcessAction extends TimerTask implements ITSG3800
{
    
    private IPDRouter pdRouter = null;
    private IConnectionContext connectionContext = null;
    private IStringMessage cmd = null;
    
    public ProcessAction(IPDRouter router, IStringMessage command)
    {
        pdRouter = router;
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        cmd = command;
    }
    
    
    @Override
    public void run()
    {
        // A new listener is built on every run, so a repeating schedule registers one listener for
        // each firing.
        ITLListener listener = new RtrvListener(cmd, pdRouter);
        connectionContext.register(listener);
    }
}
