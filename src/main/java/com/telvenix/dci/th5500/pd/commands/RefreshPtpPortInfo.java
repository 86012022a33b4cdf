/*
 * Refreshes PTP port data for each message in the envelope: it first queues an NE-type retrieval,
 * waits six seconds, and then asks for redundancy and port information on the message's AID and on
 * its paired PTP AID. Envelopes with no return address are logged and dropped before any command
 * is issued. The wait blocks the calling thread once per message, so an envelope with three
 * messages holds it for at least eighteen seconds.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.RtrvNeTypeListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class RefreshPtpPortInfo implements ICommand, ITIMEHUB5500 {
	
	//Members
	private IPDRouter router = null;
	private CommonUtils utils = null;
	private IConnectionContext connectionContext = null;
	
	public RefreshPtpPortInfo(){
		// constructor
	}//RefreshPtpPortInfo
	
	//implements
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		
		if (!protocolViolation(envelope)) {
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			utils = new CommonUtils(router);
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			
			Iterator it = envelope.getMessages();
			while(it.hasNext()){
				IStringMessage msg = (IStringMessage)it.next();
				// Refresh the NE type first and give it time to complete before querying PTP info
				IStringMessage rtrvMsg = MessagePool.getStringMessage("TL1CommandMessage");
				rtrvMsg.setString("Command", "RTRV-NETYPE-ALL");
				rtrvMsg.setString("TID", "");
				rtrvMsg.setString("AID", "");
				ITLListener rtrvListener = new RtrvNeTypeListener(rtrvMsg, router);
				connectionContext.register(rtrvListener);
				try{
					// If the thread is interrupted, the wait ends early and the PTP queries go out
					// at once; the interrupt status is cleared and not restored.
					Thread.sleep(6000);
				} catch (InterruptedException e) {
					// ignored
				}//catch
				String aid = msg.getString("AID");
				String pairAid = msg.getString("PairPtp");
				// Only the empty string skips a query; a null AID is not equal to "" and is still
				// passed on.
				if (!"".equals(aid)) {
					utils.issueRtrvCommand("RTRV-PTP-INFO", aid,"REDUND");
					utils.issueRtrvCommand("RTRV-PTP-INFO", aid,"PORTINFO");
				}//if
				if (!"".equals(pairAid)) {
					utils.issueRtrvCommand("RTRV-PTP-INFO", pairAid,"REDUND");
					utils.issueRtrvCommand("RTRV-PTP-INFO", pairAid,"PORTINFO");
				}//if
			}//while
		}//if
	}//execute
	
	
	/**
	 * An envelope with no return address is logged with its full contents and reported as invalid,
	 * which makes execute do nothing.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope){
		boolean invalid = false;
		if ( envelope.getReturnAddress() == null ){
			invalid = true;
		}//if
		// debug
		if (invalid) {
			DCILog.error("RefreshPtpPortInfo:protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}//protocolViolation

}// class RefreshPtpPortInfo
