/*
 * Keeps the communication and IP settings and the alarm list of one module, filled from retrieve
 * responses and handed out as pooled string messages. initializeData must run first, since it
 * binds the router, builds the CommonUtils used to send commands and sends the first parameter
 * requests. Each response comes in through setDataFromRtrvCmd, which parses it into the shared
 * CommonData, sets a flag for that response type and wakes threads blocked in returnParmData or
 * returnAlarmData on this object's monitor. processEvent maps event notifications to follow-up
 * requests, module refreshes or log entries.
 */
package com.telvenix.dci.ot21.pd.datatree;

import com.telvenix.dci.ot21.pd.utility.CommonUtils;
import com.telvenix.dci.ot21.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

public class COMM3142000C00 extends OT21DataEntity implements IOT21, IDataEntity {

	/**
	 * One store shared by every parsed response and every return method; the parser built per
	 * response writes into this same instance.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Null until initializeData runs, so refreshModule and every command-issuing path need that
	 * call first.
	 */
	private CommonUtils utils = null;
	
	/**
	 * Set once an alarm response has been parsed and never cleared in this class, so after the
	 * first one returnAlarmData stops blocking.
	 */
	private boolean alm = false;
	
	/**
	 * pcom and pip mark parsed COMM and IP parameter responses; returnParmData waits for both.
	 */
	private boolean pcom = false;
	
	private boolean pip = false;
	
	/**
	 * Latches true, but only on the call after all three flags are set, because it is evaluated
	 * before the current response is parsed.
	 */
	private boolean initialized = false;

	public COMM3142000C00() {

		connectionContext = ConnectionStateContext.getConnectionStateContext();

	}

	@Override
	public int initializeData(String
			aaid, IPDRouter	arouter) {
		
		aid = aaid;

		/* Initialize data collection */
		
		currentData.setAID(aid);
		
		currentData.setAIDTYPE("CommType");
		
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		
		// Two requests go out here, COMM with ALL and IP with an empty parameter; the returned 2
		// equals that count.
		utils.issueRtrvPrmtrCommand("COMM", "ALL");
		utils.issueRtrvPrmtrCommand("IP", "");
		
		return 2;

	} // initializeData

	@Override
	public void refreshModule() {
		// Resends both parameter requests, COMM here with an empty parameter instead of ALL; pcom
		// and pip stay true, so readers do not block while the new answers are pending.
		utils.issueRtrvPrmtrCommand("COMM", "");
		utils.issueRtrvPrmtrCommand("IP", "");
	}

	@Override
	public IStringMessage returnParmData(String aaid) {

		// Interrupts are swallowed and the loop waits again, so the only way out is both flags
		// being true.
		synchronized (this) {
			while (!(pcom && pip)) {
				try {
					this.wait();
				} 
				catch (InterruptedException e) {
				}
			}
		}
		/* Create message and return */
		
		IStringMessage lmsg = 
		MessagePool.getStringMessage("CommMessage");
		
		lmsg.setString("AID", aid);
		
		lmsg.setString("AIDType", currentData.getAIDTYPE());

		lmsg.setStringArray("CommAID", currentData.getCOMMAID());

		lmsg.setStringArray("ANSI", currentData.getANSI());

		lmsg.setStringArray("Baud", currentData.getBAUD());

		lmsg.setStringArray("Echo", currentData.getECHO());

		lmsg.setStringArray("EOL", currentData.getEOL());

		lmsg.setStringArray("Hard", currentData.getHARD());

		lmsg.setStringArray("Mode", currentData.getMODE());
		
		lmsg.setStringArray("Soft", currentData.getSOFT());

		lmsg.setString("BrdCtMsk", currentData.getBRDCTMSK());
		
		lmsg.setString("EthAddr", currentData.getETHADDR());
		
		lmsg.setString("EthConnect", currentData.getETHCONNECT());
		
		lmsg.setString("GateAddr", currentData.getGATEADDR());
		
		lmsg.setString("Interval", currentData.getINTERVAL());
		
		lmsg.setString("IPAddr", currentData.getIPADDR());
		
		lmsg.setString("IPMask", currentData.getIPMASK());
		
		return lmsg;

	} // returnParmData

	@Override
	public IStringMessage 
	returnStatusData(

			String aaid, boolean wait) {
		
		// Waits on no flag and uses neither argument; only the AID and type are filled in.
		IStringMessage lmsg = 
		MessagePool.getStringMessage("CommStatusMessage");
		
		lmsg.setString("AID", aid);
		
		lmsg.setString("AIDType", currentData.getAIDTYPE());

		return lmsg;
		
	} // returnStatusData 

	@Override
	public IStringMessage 
	returnAlarmData(

			String aaid) {
		
		// Blocks until an alarm response has been parsed, swallowing interrupts in the same way as
		// returnParmData.
		synchronized (this) {

			while (!this.alm) {
			
				try {
			
					this.wait();
				
				} catch (InterruptedException e) {
				
				}
			
			}
		
		} // synchronized
		
		IStringMessage lalarm_data_msg = 
		
		MessagePool.getStringMessage("AlarmDataMessage");
		
		// Uses the stored aid rather than the aaid argument.
		lalarm_data_msg.setString("AID", aid);
		
		lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());

		lalarm_data_msg.setStringArray("OccuranceDate", currentData.getOCRDAT());
		
		lalarm_data_msg.setStringArray("SAlarm", 
				
				currentData.getSALRM());
		
		lalarm_data_msg.setStringArray("SAlarmName", 
				
				currentData.getSALRMNAME());
		
		lalarm_data_msg.setStringArray("OccuranceTime", 
				
				currentData.getOCRTIM());
		
		lalarm_data_msg.setStringArray("SNtfcncde", 
				
				currentData.getSNTFCNCDE());
		
		lalarm_data_msg.setStringArray("SrvEff", 
				
				currentData.getSRVEFF());
		
		lalarm_data_msg.setStringArray("SumStat", 
						
				currentData.getSUMSTAT());
		
		lalarm_data_msg.setStringArray("Text", 
						
				currentData.getTEXT());
		
		return lalarm_data_msg;
		
	} // returnAlarmData

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Example: responses arriving as IP, COMM, then ALARM leave this false during the ALARM
		// call, so notifyUI first runs on the response after it.
		initialized = initialized || (pcom && pip && alm);
		
		String parm = arspmsg.getString("Parm1");
		
		String lcommand = null;
		
		// Parm1 must be non-null; when it is non-empty it is joined to Command, e.g. RTRV-PRMTR
		// with COMM gives RTRV-PRMTR-COMM, and when empty the bare command is kept, which is how
		// AlarmNotification and EventNotification can match below.
		if (parm.equals("")) {
		
			lcommand = arspmsg.getString("Command");
		
		} else {

			lcommand = arspmsg.getString("Command") + "-" + 
	    
				 parm;
	
		}
		
		if (lcommand.equalsIgnoreCase("RTRV-ALARM")) { 
													   	
			// Called with the fixed value "XX" before the new alarm list is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		
		}
		
		// parse the response
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		
		// Runs for every response, notifications included.
		currentData.reset();
		
		if (lcommand.equals("AlarmNotification")) {
			
			// The notification itself is not parsed; the RTRV-ALARM response comes back through
			// this method and is handled by the branch below.
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}
		
		if (lcommand.equals("EventNotification")) {

			processEvent(arspmsg);		
					
		}
		
		if (lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			
			// At most one branch matches; other commands only get the reset, the wake-up and the
			// UI notification.
			lparser.parseRtrv_Alarm(arspmsg);
			alm = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcom = true;
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			
			lparser.parseRtrv_Prmtr_IP(arspmsg);
			pip = true;
			
		}
		
		// Wakes every blocked reader, as they may wait on different flags. Each rechecks its own
		// flag in its loop, so a wake for an unrelated response just leads to another wait.
		synchronized (this) {
			// notifyAll must be called while holding this object's monitor, the same one the
			// waiting methods lock.
			notifyAll();
		}
		
		if (initialized)  { 
		
			currentData.notifyUI(pdRouter); 
		
		}
		
	} // setDataFromRtrvCmd

	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();
		
		// Only moves statusTime forward and sends nothing; with statusTime 10000, a call at 36000
		// passes (36000 > 35000) and stores 36000.
		if (currentTime > statusTime + 25000) { // every 25 seconds kick off

			statusTime = currentTime;
			
		}
		
	} // refreshStatusData

	public void processEvent(IStringMessage arspmsg) {
		
		String condtype;
		
		utils.parseEventNotification(arspmsg);
		
		condtype = utils.getCondType(arspmsg);
		
		arspmsg.getString("EventType");
		
		// 110 to 113 request all COMM parameters again, 122 and 161 ask the network element to
		// refresh this module, 129, 131, 133, 134 and 136 request IP parameters again, 151 and 164
		// only log against the connection name, and any other code does nothing.
		if (condtype.equals("110")) { // DAC
		
			utils.issueRtrvPrmtrCommand("COMM", "ALL");
		
		} else if (condtype.equals("111")) { // DAC
		
			utils.issueRtrvPrmtrCommand("COMM", "ALL");
		
		} else if (condtype.equals("112")) { // DAC
		
			utils.issueRtrvPrmtrCommand("COMM", "ALL");
		
		} else if (condtype.equals("113")) { // DAC
		
			utils.issueRtrvPrmtrCommand("COMM", "ALL");
		
		} else if (condtype.equals("122")) { // Reset of Module
		
			pdRouter.getNetworkElement().refreshModule(aid);
		
		} else if (condtype.equals("129")) { // IP address changed
		
			utils.issueRtrvPrmtrCommand("IP", "");
		
		} else if (condtype.equals("131")) { // IP address changed
		
			utils.issueRtrvPrmtrCommand("IP", "");
		
		} else if (condtype.equals("133")) { // IP address changed
		
			utils.issueRtrvPrmtrCommand("IP", "");
		
		} else if (condtype.equals("134")) { // IP address changed
		
			utils.issueRtrvPrmtrCommand("IP", "");
		
		} else if (condtype.equals("136")) { // IP address changed
		
			utils.issueRtrvPrmtrCommand("IP", "");
		
		} else if (condtype.equals("151")) { // Entity = Processor
		
			DCILog.error("COM:" + "EventNotification", "Restart",
		    
					null, null, null, pdRouter.getNetworkElement().getConnectionName());
		
		} else if (condtype.equals("161")) { // Entity = Module
		
			pdRouter.getNetworkElement().refreshModule(aid);
		
		} else if (condtype.equals("164")) { // Entity = Processor
		
			DCILog.criticalError("COM:" + "EventNotification", "CannotCreateSemaphore",
		    
					null, null, null, pdRouter.getNetworkElement().getConnectionName());
		
		}
	
	} // processEvent

} // COMM3142000C00
