/*
 * Background thread, started by its constructor, that polls the public runAgain flag. When the
 * flag is set, it issues RTRV-STATUS-OUTPUT for AID ALL with an empty TID twice, ten seconds
 * apart; otherwise it checks again every five seconds. shutdown() takes effect only after the
 * current sleep ends.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvListener;

public class StatusThread extends Thread implements ISSU2000
{
	public boolean runAgain = false;
	IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
	IPDRouter pdRouter = null;
	boolean terminate= false;

	public StatusThread(IPDRouter arouter)
	{
		pdRouter = arouter;
		start();
	}

	public void run()
	{
		while (true)
		{
			if (runAgain)
			{
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command","RTRV-STATUS-OUTPUT");
				lmsg.setString("TID","");
				lmsg.setString("AID","ALL");
				ITLListener llistener = new RtrvListener(lmsg,pdRouter);
				connectionContext.register(llistener);
				try { Thread.sleep(10000); } catch (InterruptedException e) {}
				if (terminate) break;
				// The flag is cleared between the two requests. A set made before this point is
				// absorbed into the current round, while one made during the second wait starts
				// another round.
				runAgain = false;

				lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command","RTRV-STATUS-OUTPUT");
				lmsg.setString("TID","");
				lmsg.setString("AID","ALL");
				llistener = new RtrvListener(lmsg,pdRouter);
				connectionContext.register(llistener);
				try { Thread.sleep(10000); } catch (InterruptedException e) {}
				if (terminate) break;
			}
			else
			{
				try { Thread.sleep(5000); } catch (InterruptedException e) {}
				if (terminate) break;
			}
		}
	}
	
	public void shutdown()
	{
		terminate = true;
	}
}
