/*
 * Background thread, started by its own constructor, that sends RTRV-HDR with an empty AID through
 * CommonUtils.issueRtrvCommand every 30 seconds while the router reports the connection open. It
 * stops when the connection is seen closed, or after shutdown(); the flag is checked only after
 * each sleep, so stopping can take up to 30 seconds.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;

public class KeepAliveThread extends Thread implements ISSU2000
{
	private IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
	private IPDRouter pdRouter = null;
	private CommonUtils cu = null;
	boolean terminate= false;

	public KeepAliveThread(IPDRouter arouter)
	{
		pdRouter = arouter;
		cu = new CommonUtils(pdRouter);
		start();
	}

	public void run()
	{
		while (pdRouter.isConnectionOpen())
		{
			try 
			{
				Thread.sleep(30000);
			}
			catch (InterruptedException e)
			{
			}
			if (terminate) break;
			if (pdRouter.isConnectionOpen())
			{
				String acmd = "RTRV-HDR";
				String aaid = "";
				cu.issueRtrvCommand(acmd,aaid);
			}
		}
	}
	
	public void shutdown()
	{
		terminate = true;
	}
}
