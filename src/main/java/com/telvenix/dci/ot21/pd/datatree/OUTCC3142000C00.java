/*
 * Caches the parameter, status and alarm data of one OUT entity of type OutCCType for callers that
 * read it as pooled messages. Retrievals go out through CommonUtils. setDataFromRtrvCmd receives
 * every reply, parses it into the shared CommonData and sets the matching ready flag, then wakes
 * all threads waiting on this object. returnParmData, returnStatusData and returnAlarmData wait
 * for their flag before copying fields from CommonData. A new data retrieval is sent at most once
 * every 25 seconds.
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

public class OUTCC3142000C00 extends OT21DataEntity implements IOT21, IDataEntity {
	
	/**
	 * One buffer shared by all parsers and readers; it is reset each time setDataFromRtrvCmd
	 * receives a message.
	 */
	private CommonData  currentData = new CommonData();
	/**
	 * Assigned in initializeData; calling refreshModule or refreshStatusData before that would
	 * dereference null.
	 */
	private CommonUtils utils         = null;
	/**
	 * Ready flags for the alarm, parameter and data replies. Only dout is ever reset, in
	 * refreshStatusData, so alarm and parameter readers stop waiting after the first reply of each
	 * kind.
	 */
	private boolean alm = false;
	private boolean pout = false;
	private boolean dout = false;
	/**
	 * Latches true the first time setDataFromRtrvCmd finds all three flags set.
	 */
	private boolean initialized = false;
	
	/**
	 * Stores the context from ConnectionStateContext's static accessor in the inherited
	 * connectionContext.
	 */
	public OUTCC3142000C00() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	
	/**
	 * Sets aid and AID type, builds utils, then sends the parameter retrieval and a throttled data
	 * retrieval; replies are handled later by setDataFromRtrvCmd. Always returns 2.
	 */
	@Override
	public int initializeData(final String aaid,final IPDRouter arouter) {
		aid=aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("OutCCType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		utils.issueRtrvPrmtrCommand("OUT",aid);
		refreshStatusData();
		return 2;
	}

	/**
	 * Sends the parameter retrieval every time, but the data retrieval only when the 25-second
	 * throttle allows it.
	 */
	@Override
	public void refreshModule(){
		utils.issueRtrvPrmtrCommand("OUT",aid);
		refreshStatusData();
	}

	/**
	 * Blocks until a parameter reply has been parsed, then returns the CC component, framing and
	 * state values from currentData in an OutMessage.
	 */
	@Override
	public IStringMessage returnParmData(final String aaid){
		/* block until the parameter response has been parsed */
		synchronized(this){
			while(!pout){
				try{
					wait();
				}catch(InterruptedException e){}
			}
		}
		final IStringMessage lmsg = MessagePool.getStringMessage("OutMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setStringArray("CCComp",currentData.getCCCOMP());
		lmsg.setString("CCFraming",currentData.getCCFRAMING());
		lmsg.setStringArray("CCState",currentData.getCCSTATE());
		return lmsg;
	}
	
	/**
	 * refreshStatusData runs on every call, regardless of wait. If it issues a retrieval, dout is
	 * reset and the loop waits for that reply; otherwise the previously parsed status is returned
	 * without blocking.
	 */
	@Override
	public IStringMessage returnStatusData(final String aaid, final boolean wait){
		refreshStatusData();
		synchronized(this){
			while(!dout){
				try{
					wait();
				}catch(InterruptedException e){}
			}
		}
		final IStringMessage lmsg = MessagePool.getStringMessage("OutStatusMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AIDType", currentData.getAIDTYPE());
		lmsg.setString("OutPQL", currentData.getOUTPQL());
		lmsg.setString("OutSSMDesc", currentData.getOUTSSMDESC());
		lmsg.setStringArray("OutStatus", currentData.getOUTSTATUS());
		lmsg.setString("OutType", currentData.getOUTTYPE());
		return lmsg;
	}
	
	/**
	 * Waits for the first parsed alarm retrieval, then returns the alarm date, time, name, code,
	 * effect, status and text arrays.
	 */
	@Override
	public IStringMessage returnAlarmData(final String aaid){
		synchronized(this){
			while(!alm){
				try{
					wait();
				}catch(InterruptedException e){}
			}
		}
		final IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("OccuranceDate", currentData.getOCRDAT());
		lalarm_data_msg.setStringArray("SAlarm", currentData.getSALRM());
		lalarm_data_msg.setStringArray("SAlarmName", currentData.getSALRMNAME());
		lalarm_data_msg.setStringArray("OccuranceTime", currentData.getOCRTIM());
		lalarm_data_msg.setStringArray("SNtfcncde", currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("SrvEff", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("SumStat", currentData.getSUMSTAT());
		lalarm_data_msg.setStringArray("Text", currentData.getTEXT());
		return lalarm_data_msg;
	}
	
	/**
	 * Every reply and notification for this aid arrives here. Because initialized is computed
	 * before this message sets its flag, the UI is first notified on the message after the one
	 * that completes all three flags.
	 */
	@Override
	public void setDataFromRtrvCmd(final IStringMessage arspmsg) {
		/* the UI is only notified once all three responses have been received */
		initialized = (initialized || ((pout) && (dout) && (alm)));
		// The key is Command when Parm1 is empty, otherwise Command-Parm1; for example RTRV-PRMTR
		// plus OUT gives RTRV-PRMTR-OUT.
		final String parm = arspmsg.getString("Parm1");
		String lcommand = null;
		if(parm.equals("")) {
			lcommand =arspmsg.getString("Command");
		}else {
			lcommand =arspmsg.getString("Command") + "-" + parm;
		}	
		// For an alarm retrieval, this aid's alarm entry on the network element is set to XX
		// before parsing.
		if(lcommand.equalsIgnoreCase("RTRV-ALARM")) this.pdRouter.getNetworkElement().setAlarm(aid,"XX");
		final ParseTL1Rtrv  lparser = new ParseTL1Rtrv(this.aid,this.currentData,this.pdRouter);
		// Applied to every message, including notifications, before the branches below.
		currentData.reset(); /* ensure lists are cleared */
		// An alarm notification causes a retrieval of all alarms, and its reply is parsed when it
		// returns here as RTRV-ALARM.
		if (lcommand.equals("AlarmNotification")){
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");			
		}
		if(lcommand.equals("EventNotification")){
			processEvent(arspmsg);
		}
		// Retrieval keys are matched case-insensitively. The flag is set only after the parse
		// finishes, so a reader never gets past its wait before the data is in currentData.
		if(lcommand.equalsIgnoreCase("RTRV-ALARM")){
			lparser.parseRtrv_Alarm(arspmsg);
			alm = true;
		}else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OUT")){
			lparser.parseRtrv_Prmtr_Out_CC(arspmsg);
			pout = true;
		}else if(lcommand.equalsIgnoreCase("RTRV-DATA-OUT")){
			lparser.parseRtrv_Data_Out(arspmsg);
			dout = true;
		}
		// Wakes every waiting reader. The waiting loops re-check their own flag, so a reader woken
		// for another response waits again.
		synchronized(this){
			notifyAll();
		}
		// Once initialized, the UI is notified after every message, including notifications that
		// parsed nothing.
		if(initialized)  {
			currentData.notifyUI(pdRouter);
		}
	}
	
	/**
	 * Uses the inherited statusTime as the time of the last data retrieval. Example: with
	 * statusTime 10000, a call at 34000 does nothing because 34000 is not above 35000. A call at
	 * 35001 records 35001, clears dout so status readers wait, and sends the retrieval.
	 */
	public void refreshStatusData(){
		final  long currentTime = System.currentTimeMillis();
		if(currentTime > (statusTime + 25000L)) {
			statusTime = currentTime;
					dout = false;	
					utils.issueRtrvDataCommand("OUT",aid);
		}
	}
	
	/**
	 * After utils parses the event, the condition type selects the action. Codes 107 and 165 to
	 * 174 re-request parameters; 122 and 161 refresh this module via the network element; 151 logs
	 * an error; 164 logs a critical error. Any other code is ignored.
	 */
	public void processEvent(final IStringMessage arspmsg){
		utils.parseEventNotification(arspmsg);
		final String condtype  = utils.getCondType(arspmsg);
		final String eventtype = arspmsg.getString("EventType");
		if(condtype.equals("107")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("122")){
			this.pdRouter.getNetworkElement().refreshModule(aid);
		}else if(condtype.equals("151")){
			DCILog.error("OUT2048:EventNotification", "Restart", null, null, null,this.pdRouter.getNetworkElement().getConnectionName());
		}else if(condtype.equals("161")){
			this.pdRouter.getNetworkElement().refreshModule(aid);
		}else if(condtype.equals("164")){
			DCILog.criticalError("OUT2048:EventNotification", "CannotCreateSemaphore", null, null, null,this.pdRouter.getNetworkElement().getConnectionName());
		}else if(condtype.equals("165")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("166")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("167")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("168")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("169")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("170")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("171")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("172")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("173")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}else if(condtype.equals("174")){
			utils.issueRtrvPrmtrCommand("OUT",aid);
		}
	}
	

}
