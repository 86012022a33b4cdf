/*
 * Requests monitoring statistics from the main clock. When the connection info's "MainClock" flag
 * is "Y" (in any case), execute issues one RTRV-SYNC on CLK for each SPRD interval through a
 * router-bound CommonUtils; otherwise it sends nothing. protocolViolation accepts only envelopes
 * that have a return address and whose messages all carry the ID "MonitoringConfig".
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class MonitoringConfig implements ICommand, ITIMEHUB5500{
	private IConnectionContext 	connectionContext = null;
												
	private IPDRouter 			router = null;		
		
	private boolean				commandComplete = false;
	
	private String	 			userData = null;	
	
	private IMessageEnvelope	redEnvelope;
	
	private int maxindex = 510;
	
	private CommonUtils utils = new CommonUtils();
	
	public MonitoringConfig() {		
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		this.router = (IPDRouter)aom.getObject("PDRouter"); 
		this.connectionContext = ConnectionStateContext.getConnectionStateContext();
		// This local instance, built with the router, shadows the field and is the one used below.
		CommonUtils utils = new CommonUtils(this.router);
		
		String clk = router.getConnectionInfo().getString("MainClock");
					
		if (clk.equalsIgnoreCase("Y")){
			
			// Six keywords run from "SPRD-3S" to "SPRD-3072S", each interval four times the one
			// before.
			String [] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
			for (int p = 0; p < paramsFFOFF.length; p++) 
				utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK","SPRD-" + paramsFFOFF[p]);
				
		
		}

	}

	/**
	 * An envelope with a return address and no messages passes. Invalid envelopes are logged only
	 * at debug level.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;

		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext() == true) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (id.equals("MonitoringConfig") == false)
					invalid = true;
			}
		}
		if (invalid)
			DCILog.debug(ame.showEnvelopeContents());
		return invalid;
	}
	
}
