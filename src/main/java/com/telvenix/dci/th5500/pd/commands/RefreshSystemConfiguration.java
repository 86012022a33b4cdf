/*
 * Refreshes the shelf's system configuration by issuing a fixed batch of retrieval commands for
 * each message in a valid envelope. The commands fetch the NE type, the TSG conditions, equipment
 * settings on the message's AID, and local and remote CID security. On a PTP shelf they also fetch
 * the clock's UTC offset. All commands go through CommonUtils built on the router taken from the
 * object message.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class RefreshSystemConfiguration implements ICommand, ITIMEHUB5500{
	
	//Members
	private IPDRouter router = null;
	private CommonUtils utils = null;
	private static final String PTP_EXISTS = "PTPEXISTS";
	/**
	 * Each equipment query asks for a group of keywords joined by '&'; the keyword list is split
	 * across four queries that all use the same AID.
	 */
	private String param1 = "LCLAO&LCLBAUD&RMTAO&SNGCLK";
	private String param2 = "IPNEX&IPSUBNETX&IPGATEX&IPEM1X&IPEM2X";
	private String param3 = "IPLM1X&IPLM2X&PORTCMDSX&PORTAOX&INACTTIME&AOMERGE";
	private String param4 = "SCRAMBLE";
	
	public RefreshSystemConfiguration(){
		// constructor
	}//RefreshSystemConfiguration
	

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		
		if (!protocolViolation(envelope)) {
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);
			ConnectionStateContext.getConnectionStateContext();
			
			Iterator it = envelope.getMessages();
			while(it.hasNext()){
				IStringMessage msg = (IStringMessage)it.next();
				String aid = msg.getString("AID");
				
				utils.issueRtrvCommand("RTRV-NETYPE-ALL","");
				
				utils.issueRtrvCommand("RTRV-COND-TSG","");
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid,this.param1);
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid,this.param2);
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid,this.param3);
				utils.issueRtrvCommandWithKeyword("RTRV-EQPT", aid,this.param4);			
				utils.issueRtrvCommand("RTRV-CID-SECU","LOCAL");
				utils.issueRtrvCommand("RTRV-CID-SECU","REMOTE");
				// The PTPEXISTS value is read from the router's connection info and compared as
				// the receiver of equals, so that key must be present; only the exact value "PTP"
				// adds the UTCOFFSET query on CLK.
				if(router.getConnectionInfo().getString(PTP_EXISTS).equals("PTP")) {
					utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "CLK","UTCOFFSET");
				}//if
			}//while
		}//if
	}//execute
	
	/**
	 * An envelope with no return address is logged and reported as invalid, and then no command is
	 * issued.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope){
		boolean invalid = false;
		if ( envelope.getReturnAddress() == null ){
			invalid = true;
		}//if
		// debug
		if (invalid) {
			DCILog.error("RefreshSystemConfiguration:protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}//protocolViolation

} ///RefreshSystemConfiguration
