/*
 * Caches the parameter, status and alarm data for the AID given to initializeData, filled from TL1
 * retrieve responses delivered to setDataFromRtrvCmd and handed out as pooled string messages.
 * Parameter data comes from three separate retrieves (INP, TIM and BYP), status from RTRV-DATA-INP
 * and alarms from RTRV-ALARM. Each parsed response sets its own flag and wakes waiters with
 * notifyAll. The return methods block on this object's monitor until their flags are set, so
 * initializeData must run first to create utils and send the initial requests. Alarm and event
 * notifications lead to further retrieves whose replies return through the same path.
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

public class INPSSU3142000B00 extends OT21DataEntity implements IOT21, IDataEntity {

	/**
	 * Shared store filled by every parser and read by the return methods; it is reset on each
	 * incoming message.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;

	/**
	 * One flag per response kind: pinp, ptim and pbyp for the three parameter retrieves, dinp for
	 * status, alm for alarms. Only dinp is cleared again, by refreshStatusData.
	 */
	private boolean alm = false;
	private boolean pinp = false;
	private boolean dinp = false;
	private boolean ptim = false;
	private boolean pbyp = false;
	/**
	 * Becomes true once all five flags were set at the start of a message, and from then on
	 * enables UI notification for every later message.
	 */
	private boolean initialized = false;

	public INPSSU3142000B00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * Sends all three parameter retrieves for this AID plus a throttled status retrieve, and
	 * returns a fixed 2 without waiting for replies; utils is null until this runs.
	 */
	@Override
	public int initializeData(String aaid,IPDRouter arouter) {

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("InputType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		utils.issueRtrvPrmtrCommand("INP",aid);
		utils.issueRtrvPrmtrCommand("BYP",aid);
		utils.issueRtrvPrmtrCommand("TIM",aid);
		
		refreshStatusData();
		
		return 2;
	}
	
	/**
	 * Re-requests only the INP parameters; TIM and BYP data stay as last parsed. Because pinp
	 * stays set, returnParmData does not wait for the new reply.
	 */
	@Override
	public void refreshModule(){
		utils.issueRtrvPrmtrCommand("INP",aid);
		refreshStatusData();
	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		
		synchronized(this) {
			// Waits for all three parameter responses, since the message combines fields from INP,
			// TIM and BYP; an interrupt is swallowed and the wait continues.
			while(!pinp || !ptim || !pbyp) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lmsg = MessagePool.getStringMessage("InputMessage");
		
		lmsg.setString("AID",aid);
		lmsg.setString("AIDType",currentData.getAIDTYPE());
		lmsg.setString("InBit",currentData.getINBIT());
		lmsg.setString("InCRC",currentData.getINCRC());
		lmsg.setString("InFraming",currentData.getINFRAMING());
		lmsg.setString("InPQL",currentData.getINPQL());
		lmsg.setString("InSSM",currentData.getINSSM());
		lmsg.setString("InState",currentData.getINSTATE());
		lmsg.setString("InZS",currentData.getINZS());
		lmsg.setString("Term",currentData.getTERM());
		lmsg.setString("TIM",currentData.getTIM());
		lmsg.setString("BYP",currentData.getBYPASS());

		return lmsg;

	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		
		// A refresh outside the 25 s window clears dinp and resends RTRV-DATA-INP, so the wait
		// below blocks for the new reply; otherwise cached status is returned once dinp is set.
		if(wait) {
			refreshStatusData();
		}
		
		synchronized(this) {
			while(!dinp) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lmsg = MessagePool.getStringMessage("InputStatusMessage");
		
		lmsg.setString("AID",aid);
		lmsg.setString("AIDType",currentData.getAIDTYPE());
		lmsg.setString("AISC",currentData.getAISC());
		lmsg.setString("AISS",currentData.getAISS());
		lmsg.setString("BPVC",currentData.getBPVC());
		lmsg.setString("BPVS",currentData.getBPVS());
		lmsg.setString("CRCC",currentData.getCRCC());
		lmsg.setString("CRCS",currentData.getCRCS());
		lmsg.setString("InStatus",currentData.getINSTATUS());
		lmsg.setString("LOSC",currentData.getLOSC());
		lmsg.setString("LOSS",currentData.getLOSS());
		lmsg.setString("OOFC",currentData.getOOFC());
		lmsg.setString("OOFS",currentData.getOOFS());
		lmsg.setString("Prov",currentData.getPROV());

		return lmsg;

	}


	@Override
	public IStringMessage returnAlarmData(String aaid) {
		
		// Blocks until an RTRV-ALARM reply has been parsed; an AlarmNotification only triggers
		// that retrieve and does not set alm itself.
		synchronized(this) {
			while(!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID",(aid));
		lalarm_data_msg.setString("AIDType",(currentData.getAIDTYPE()));
		lalarm_data_msg.setStringArray("OccuranceDate",currentData.getOCRDAT());
		lalarm_data_msg.setStringArray("SAlarm",currentData.getSALRM());
		lalarm_data_msg.setStringArray("SAlarmName",currentData.getSALRMNAME());
		lalarm_data_msg.setStringArray("OccuranceTime",currentData.getOCRTIM());
		lalarm_data_msg.setStringArray("SNtfcncde",currentData.getSNTFCNCDE());
		lalarm_data_msg.setStringArray("SrvEff",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("SumStat",currentData.getSUMSTAT());
		lalarm_data_msg.setStringArray("Text",currentData.getTEXT());

		return(lalarm_data_msg);
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		
		// Uses the flags as they stood before this message, so the message that completes all five
		// flags does not itself reach notifyUI; the next one does.
		initialized = (initialized || (((((pinp && dinp) && alm) && ptim) && pbyp)));

		String parm = arspmsg.getString("Parm1");
		String lcommand = null;
		
		// Example: Command RTRV-PRMTR with Parm1 BYP becomes RTRV-PRMTR-BYP. AlarmNotification and
		// EventNotification match below only when Parm1 is empty.
		if(parm.equals("")) {
			lcommand = arspmsg.getString("Command");
		}
		else {
			lcommand = arspmsg.getString("Command")+"-"+parm;
		}

		// For alarm retrieves, the alarm state is reported to the network element before the reply
		// is parsed.
		if(lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

		// Runs for every message, notifications included, before the matched parser writes to the
		// data.
		currentData.reset();
		
		if(lcommand.equals("AlarmNotification")) {
			utils.issueRtrvCommand("RTRV-ALARM", "ALL");
		}
		
		if(lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		
		// At most one branch runs. Unmatched commands, including both notifications, set no flag
		// but still wake the waiters below.
		if(lcommand.equalsIgnoreCase("RTRV-ALARM")) {
			lparser.parseRtrv_Alarm(arspmsg);
			alm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-INP")) {
			lparser.parseRtrv_Prmtr_Inp(arspmsg);
			pinp = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-DATA-INP")) {
			lparser.parseRtrv_Data_Inp(arspmsg);
			dinp = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-TIM")) {
			lparser.parseRtrv_Prmtr_Tim(arspmsg);
			ptim = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-BYP")) {
			lparser.parseRtrv_Prmtr_Bypass(arspmsg);
			pbyp = true;
		}
		
		synchronized(this) {
			// Wakes every waiter for each message; each woken thread rechecks its condition and
			// waits again if its flags are still unset.
			notifyAll();
		}
		
		if (initialized) {
			currentData.notifyUI(pdRouter);
		}
	}
	
	/**
	 * Only one retrieve is throttled here. Example: with statusTime at 50000, calls up to 75000 do
	 * nothing, and a call at 75001 clears dinp and sends RTRV-DATA-INP.
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		if(currentTime > (statusTime + 25000L)){
			statusTime = currentTime;
			dinp = false;
			utils.issueRtrvDataCommand("INP",aid);
		}
	}
	
	public void processEvent(IStringMessage arspmsg){

		// Codes 118, 124 to 127, 154 and 175 re-request INP parameters; 147 and 155 re-request BYP
		// and TIM; 122 and 161 refresh the whole module; 151 and 164 only log. Any other code is
		// ignored.
		utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		if(condtype.equals("118")) {
			utils.issueRtrvPrmtrCommand("INP",aid);
		}
		else if(condtype.equals("122")) {
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("124")) {
			utils.issueRtrvPrmtrCommand("INP",aid);
		}
		else if(condtype.equals("125")) {
			utils.issueRtrvPrmtrCommand("INP",aid);
		}
		else if(condtype.equals("126")) {
			utils.issueRtrvPrmtrCommand("INP",aid);
		}
		else if(condtype.equals("127")) {
			utils.issueRtrvPrmtrCommand("INP",aid);
		}
		else if(condtype.equals("147")) {
			utils.issueRtrvPrmtrCommand("BYP",aid);
		}
		else if(condtype.equals("151")) {
			DCILog.error("SSU:EventNotification", "Restart", null, null, null, pdRouter.getNetworkElement().getConnectionName());
		}
		else if(condtype.equals("154")) {
			utils.issueRtrvPrmtrCommand("INP",aid);
		}
		else if(condtype.equals("155")) {
			utils.issueRtrvPrmtrCommand("TIM",aid);
		}
		else if(condtype.equals("161")) {
			pdRouter.getNetworkElement().refreshModule(aid);
		}
		else if(condtype.equals("164")) {
			DCILog.criticalError("SSU:EventNotification", "CannotCreateSemaphore", null, null, null, pdRouter.getNetworkElement().getConnectionName());
		}
		else if(condtype.equals("175")) {
			utils.issueRtrvPrmtrCommand("INP",aid);
		}
	}
}
