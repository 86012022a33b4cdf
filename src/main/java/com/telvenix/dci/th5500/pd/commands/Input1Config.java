/*
 * Requests every probed synchronization measurement for input CLK-1 by issuing one RTRV-SYNC
 * command per keyword. Each keyword joins a measurement prefix to an averaging interval, such as
 * TDEV-1S. execute itself does not update the router, so any reply depends on how CommonUtils
 * handles the retrievals.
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

public class Input1Config implements ICommand, ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean commandComplete = false;
	private String userData = null;
	private IMessageEnvelope redEnvelope;
	private int maxindex = 510;
	private CommonUtils utils = new CommonUtils();
	
	/**
	 * Every probed parameter is requested, which is why the incoming message
	 * carries no parameters for this command.
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
router = (IPDRouter) aom.getObject("PDRouter");

		// This local instance, built with the router, shadows the utils field, so every request
		// below goes through it.
		CommonUtils utils = new CommonUtils(router); 
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// There are six TDEV intervals, six FFOFF and eight each for MRTIE, LMRTIE, TIE and WAND,
		// so one call issues 6 + 6 + 32 = 44 commands.
		String[] paramsTDEV = {"1S","4S","16S","64S","256S","1024S"};
		for (int p =0;p<paramsTDEV.length ; p++) {
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC","CLK-1","TDEV-"+paramsTDEV[p]);
		}

		String[] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
		for (int p =0;p<paramsFFOFF.length ; p++) {
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC","CLK-1","FFOFF-"+paramsFFOFF[p]);
		}
		// The same eight intervals are reused for the LMRTIE, TIE and WAND keywords below, giving
		// keywords such as "MRTIE-15M" and "TIE-24H".
		String[] paramsMRTIE = {"1S","1M","15M","30M","1H","2H","8H","24H"};
		for (int p =0;p<paramsMRTIE.length ; p++) {
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC","CLK-1","MRTIE-"+paramsMRTIE[p]);
		}
		for (int p =0;p<paramsMRTIE.length ; p++) {
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC","CLK-1","LMRTIE-"+paramsMRTIE[p]);
		}
		for (int p =0;p<paramsMRTIE.length ; p++) {
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC","CLK-1","TIE-"+paramsMRTIE[p]);
		}
		 for (int p =0;p<paramsMRTIE.length ; p++) {
		utils.issueRtrvCommandWithKeyword("RTRV-SYNC","CLK-1","WAND-"+paramsMRTIE[p]);
		 }
	}
	
	/**
	 * Checks for a return address and the message ID "Input1Config". A failure only dumps the
	 * envelope at debug level and writes no error log entry.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// Test for valid message content
		if(ame.getReturnAddress()==null) {
			invalid = true;
		}
		
		// Test for valid message id and data
		if(!invalid) {
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!id.equals("Input1Config")) {
					invalid = true;
				}
			}
		}
		
		
		if (invalid) {
            DCILog.debug( ame.showEnvelopeContents() );
		}
		
		return invalid;
	}
}
