/*
 * Starts itself in the constructor and, every 225 seconds while the router reports an open
 * connection, registers a RtrvKeepAliveAlarmListener carrying an RTRV-ALM command with an empty
 * AID. shutdown only sets a flag that is checked after each sleep, so the thread can stay asleep
 * for up to 225 seconds before exiting. The loop also ends by itself once the connection is found
 * closed.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvKeepAliveAlarmListener;

public class KeepAliveThread extends Thread implements ITSG3800
{
	// Instance Variables
	private IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
	private IPDRouter pdRouter = null;
	private CommonUtils utils = null;
	boolean terminate = false;

	public KeepAliveThread(IPDRouter arouter)
	{
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// The thread is running before the constructor returns; pdRouter and utils are assigned
		// first so run sees them set.
		start();
	}

	/**
	 * Periodically retrieves alarms to keep the connection alive.
	 */
	public void run()
	{

		while (pdRouter.isConnectionOpen())
		{
			// Wait 225 seconds between keep-alive requests.
			try
			{
				// An interrupt only cuts the sleep short; the flag and connection are then checked
				// as usual.
				this.sleep(225000);
			}
			catch (InterruptedException e)
			{
			}

			if (terminate)
			{
				break;
			}

			// Checked again because the connection may have closed during the sleep.
			if (pdRouter.isConnectionOpen())
			{
				String tid = pdRouter.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command", "RTRV-ALM");
				lmsg.setString("TID", tid);
				lmsg.setString("AID", "");

				// Register this listener to the connection context.
				ITLListener llistener = new RtrvKeepAliveAlarmListener(lmsg, pdRouter);
				connectionContext.register(llistener);
			}

		}

	}

	public void shutdown()
	{
		terminate = true;
	}
}
