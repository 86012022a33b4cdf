/*
 * Sends a batch of TL1 RTRV-SYNC retrievals for clock input CLK-8, one for each statistic keyword
 * and observation interval, through a CommonUtils bound to the router taken from the request.
 * execute only issues the requests and returns nothing; the replies are handled elsewhere.
 * protocolViolation accepts an envelope only when it has a return address and every message in it
 * carries the ID "Input8Config".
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

public class Input8Config implements ICommand, ITIMEHUB5500{
	private IConnectionContext 	connectionContext = null;
												
	private IPDRouter 			router = null;		
		
	private boolean				commandComplete = false;
	
	private String	 			userData = null;	
	
	private IMessageEnvelope	redEnvelope;
	
	private int maxindex = 510;
	
	private CommonUtils utils = new CommonUtils();
	
	public Input8Config() {		
	}
	
	/**
	 * Each keyword is built as prefix, dash and interval, so "TDEV-" + "16S" gives "TDEV-16S". In
	 * all 6 + 6 + 4×8 = 44 commands are issued, in the order written.
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		this.router = (IPDRouter)aom.getObject("PDRouter"); 
		this.connectionContext = ConnectionStateContext.getConnectionStateContext();
		// This local instance is built with the router and shadows the field of the same name, so
		// every request below goes through this router-bound helper.
		CommonUtils utils = new CommonUtils(this.router);
		
		String [] paramsTDEV = {"1S","4S","16S","64S","256S","1024S"};
		for (int p = 0; p < paramsTDEV.length; p++) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-8","TDEV-" + paramsTDEV[p]);
			
		String [] paramsFFOFF = {"3S","12S","48S","192S","768S","3072S"};
		for (int p = 0; p < paramsFFOFF.length; p++) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-8","FFOFF-" + paramsFFOFF[p]);
				
		// The same eight intervals serve the MRTIE, LMRTIE, TIE and WAND keywords in the four
		// loops below.
		String [] paramsMRTIE = {"1S","1M","15M","30M","1H","2H","8H","24H"};
		for (int p = 0; p < paramsMRTIE.length; p++) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-8","MRTIE-" + paramsMRTIE[p]);
		for (int p = 0; p < paramsMRTIE.length; p++) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-8","LMRTIE-" + paramsMRTIE[p]);
		for (int p = 0; p < paramsMRTIE.length; p++) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-8","TIE-" + paramsMRTIE[p]);
		
		for (int p = 0; p < paramsMRTIE.length; p++) 
			utils.issueRtrvCommandWithKeyword("RTRV-SYNC", "CLK-8","WAND-" + paramsMRTIE[p]);	
	
		
	}
	
	
	/**
	 * Returns true when the return address is missing or when any message ID differs from
	 * "Input8Config". An envelope with a return address and no messages passes. When the envelope
	 * is invalid, its contents are logged at debug level.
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
				if (id.equals("Input8Config") == false)
					invalid = true;
			}
		}
		if (invalid)
			DCILog.debug(ame.showEnvelopeContents());
		return invalid;
	}
	
}
