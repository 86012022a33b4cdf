/*
 * Background thread, started by its constructor, that sends RTRV-ALM for AID ALL through
 * CommonUtils every 225 seconds while the router reports the connection open. It ends when the
 * connection closes or once shutdown has set terminate.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;

public class KeepAliveThread extends Thread implements IOT21 {
	private IConnectionContext 	connectionContext = ConnectionStateContext.getConnectionStateContext();
	private IPDRouter						pdRouter					= null;
	private CommonUtils                 cu                = null;
	boolean                     terminate         = false;
	
//---------------------------------------------------------------------------------------------	
	public KeepAliveThread(IPDRouter arouter) {
		pdRouter = arouter;
		cu = new CommonUtils(pdRouter); 
		start();
	}

//---------------------------------------------------------------------------------------------	
	public void run() {
		while (pdRouter.isConnectionOpen() ) {
			try {
				//sleep for 225 seconds
				Thread.sleep(225000);
			} catch (InterruptedException e) {
			}

			// Checked only after the sleep, so shutdown can take up to 225 s to act unless the
			// thread is interrupted, which ends the sleep early.
			if (terminate)
				break;
			
			if (pdRouter.isConnectionOpen()) {
    		cu.issueRtrvCommand("RTRV-ALM", "ALL");
			}
		}
	}

	//---------------------------------------------------------------------------------------------	
	public void shutdown() {
		terminate = true;
	}
}
