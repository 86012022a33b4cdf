/*
 * Discovers the equipment AIDs of the element by sending one RTRV-NETYPE-ALL command per message
 * in the request. Each command is answered through a RtrvFwAidListener that calls returnNtpAids
 * with the raw response. returnNtpAids sorts the response into public static fields: up to 30 AIDs
 * whose module code starts with "55582", and up to two AIDs ending in CLK1 or CLK2. Because these
 * fields are static, every instance shares them, and each parse resets both counts and overwrites
 * entries from the start. execute creates the cu helper that returnNtpAids uses, so execute must
 * run first.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RtrvFwAidListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Checks for NTP card AIDs and clock AIDs.
 */


public class NtpAidCommand implements ICommand, ITIMEHUB5500 {
	private IConnectionContext 	connectionContext = null;
								
	private IPDRouter 			router = null;		
		
	private IMessageEnvelope 	userEnvelope;
	
	private CommonUtils 		cu = null;
		
	/**
	 * Only the first nrAids entries are current; later slots may still hold AIDs from an earlier
	 * parse.
	 */
	public static String 		ntpAids[] = new String[30];
	
	public static int 			nrAids = 0;
	
	public static boolean 		aidSet = false;
	
	public static int 				clkAids = 0;
		
	public static boolean 		clkAidSet = false;
	
	/**
	 * Holds at most two clock AIDs, and clkAids counts how many slots are filled.
	 */
	public static String[]		clkAidsArr = new String[2];
	
	public NtpAidCommand() {		
	
	}
	

	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

	
		
		this.userEnvelope = ame;
		
		if (!protocolViolation(ame)) {
		
			this.router = (IPDRouter)aom.getObject("PDRouter"); 
			this.cu = new CommonUtils(router);
			
			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
			this.connectionContext = ConnectionStateContext.getConnectionStateContext();
					
					
			// An envelope with two messages sends the same command twice, and each reply calls
			// returnNtpAids again.
			Iterator it = ame.getMessages();
			while (it.hasNext() == true) {
				IStringMessage msg = (IStringMessage) it.next();
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "RTRV-NETYPE-ALL");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", "");
						
				RtrvFwAidListener fwl = new RtrvFwAidListener(this, lcmd_msg,router);
				this.connectionContext.register(fwl);		
			}
			

		}
	}
	
	
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;
	
	
		if (invalid) {
			DCILog.error("NtpAidCommand::protocolViolation",  "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	


	public void returnNtpAids(String adata){
		
	
		// The counts are reset to zero here, but the arrays are not cleared.
		this.nrAids   = 0;
		this.clkAids  = 0;
		
	
		ResponseData rsp = new ResponseData(adata);
		while (rsp.hasMoreLines()) {
			String s = rsp.getLine();
			ResponseData lline = new ResponseData(s, ":,");
			String laid = lline.nextToken();
		
			// Lines for the "EQPT" AID are skipped entirely.
			if (laid.equals("EQPT"))
				continue;
			
			else if(laid.endsWith("CLK1") || laid.endsWith("CLK2")){
				
				if (this.clkAids < this.clkAidsArr.length) {
					this.clkAidsArr[this.clkAids] = laid; 
					this.clkAids++;
				}
			}
			
			
			// The second token is skipped and the third holds the module string; cu.getToken picks
			// one '-'-separated field of it for the comparison.
			lline.nextToken();
			String mod = lline.nextToken();
			mod = this.cu.getToken(1, mod, "-");
		
			// Matches beyond 30 are dropped without notice.
			if  (mod.startsWith("55582") && this.nrAids < ntpAids.length){
					
				ntpAids[this.nrAids] = laid;
				this.nrAids ++; 
			}										
		}
		
		// Both flags are set even when no AID matched, so they mark a finished parse, not a
		// successful one.
		this.aidSet = true;
		this.clkAidSet = true;
	}
	
	

}
