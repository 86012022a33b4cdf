/*
 * Lets a retrieve be scheduled on a java.util.Timer instead of being issued at once. The
 * connection context is taken at construction, and each run wraps the same stored message in a
 * fresh RtrvListener.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.prs50.pd.listeners.RtrvListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.TimerTask;

 /*
  * Timer task that registers a retrieve listener for the stored command.
  */ 
public class ProcessAction extends TimerTask implements IPRS50
{
	private IPDRouter pdRouter = null;
   private IConnectionContext connectionContext = null;
   private IStringMessage cmd = null;
	
	public ProcessAction(IPDRouter arouter, IStringMessage acmd)
	{
		pdRouter = arouter;
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		cmd = acmd;
	}
	

	public void run()
	{
			// No open-connection check is made here, unlike CommonUtils.issueRtrvCommand. A task
			// run more than once registers a new listener each time for the same message object.
			ITLListener llistener = new RtrvListener(cmd, pdRouter);
			connectionContext.register(llistener);
	}
}
