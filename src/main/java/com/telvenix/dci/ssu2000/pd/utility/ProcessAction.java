/*
 * Timer task holding a prepared command message. Each run wraps that same message in a new
 * RtrvListener and registers it with the shared connection context, without checking whether the
 * connection is open.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvListener;

import java.util.TimerTask;

public class ProcessAction extends TimerTask implements ISSU2000
{
	private IPDRouter pdRouter = null;
	private IConnectionContext connectionContext = null;
	private IStringMessage cmd = null;

	public ProcessAction (IPDRouter arouter, IStringMessage acmd)
	{
		pdRouter = arouter;
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		cmd = acmd;
	}
	
	public void run()
	{
			ITLListener llistener = new RtrvListener(cmd,pdRouter);
			connectionContext.register(llistener);
	}
}
