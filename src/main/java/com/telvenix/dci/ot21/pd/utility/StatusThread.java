/*
 * Thread that keeps the given router and starts itself in its constructor; its run method has an
 * empty body, so the thread ends right after starting. shutdown sets the terminate flag.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;

public class StatusThread extends  Thread implements IOT21 {
	
	public boolean   runAgain = false;
	IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
	IPDRouter          pdRouter          = null;
	boolean            terminate         = false;

//-----------------------------------------------------------------------
	public StatusThread(IPDRouter arouter) {
		pdRouter = arouter;
		start();
	}
	
//-----------------------------------------------------------------------
	public void run() {
	}
//-----------------------------------------------------------------------
	public void shutdown() {
		terminate = true;
	}
}
