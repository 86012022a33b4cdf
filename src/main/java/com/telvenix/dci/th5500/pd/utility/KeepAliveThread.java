/*
 * Keeps the router's connection active by sending "RTRV-ALM" with an empty AID through CommonUtils
 * every 150 seconds while the connection stays open and the connection info's "KeepAliveEnabled"
 * equals "ENABLED", ignoring case. The constructor starts the thread itself, so a second start()
 * would throw IllegalThreadStateException.
 */
package com.telvenix.dci.th5500.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;

/**
 * KeepAliveThread issues RTRV-ALM command periodically to keep the connection
 *  alive, if something has gone wrong that also would be caught
 *
 */

public class KeepAliveThread extends Thread implements ITIMEHUB5500{
	private IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
    private IPDRouter pdRouter = null;
    private CommonUtils cu = null;
    boolean terminate = false;

	public KeepAliveThread(IPDRouter arouter) {
		super();
		pdRouter = arouter;
		cu = new CommonUtils(pdRouter);
		start();
	}
	
	public void run() {
		
    	while(pdRouter.isConnectionOpen()) {
			try {
				sleep(150000);
			} catch (InterruptedException e) {}
			// shutdown only sets this flag, so the loop ends after the current 150-second sleep;
			// interrupting the thread cuts the sleep short because the exception is ignored and
			// the flag is checked next.
			if (terminate) break;
			
			if (pdRouter.isConnectionOpen()) { // check once more
				String[] aid = pdRouter.getConnectionInfo().getStringArray("MainNtpAids");
				String[] Expaid = pdRouter.getConnectionInfo().getStringArray("ExpansionNtpAids");
				String kaStatus = pdRouter.getConnectionInfo().getString("KeepAliveEnabled");
				String[][] AIDS={aid,Expaid};
				String cmd = "RTRV-NTP-INFO";
				if (kaStatus.equalsIgnoreCase("ENABLED")) {
					cu.issueRtrvCommand("RTRV-ALM", ""); 
					try {
							sleep(3000); 
					} catch (InterruptedException e) {							
					}
				}
			}
    	}
    }
    
    public void shutdown() {
    	terminate = true;
    }

}
