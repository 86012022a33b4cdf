/*
 * Keeps a cached view of one input port's configuration, status and alarm data, filled from parsed
 * TL1 retrieve responses and handed out as string messages. setDataFromRtrvCmd picks a
 * ParseTL1Rtrv method by the response's command name. That method writes into the shared
 * CommonData, and setDataFromRtrvCmd then sets a per-command flag and wakes every thread waiting
 * on this object. returnParmData, returnStatusData and returnAlarmData each block on this object's
 * monitor until their own group of flags is set, then copy fields out of CommonData into a pooled
 * message. processEvent turns event condition codes into follow-up retrieve commands issued
 * through CommonUtils, and initializeData must run first because it sets the aid, the router and
 * utils.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD3305000000A00Port extends SSU2000DataEntity 
implements ISSU2000, IDataEntity {
	
	/**
	 * Single holder for the lifetime of the entity: the parser writes into it and the return
	 * methods read from it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm name table with 32 slots, of which the constructor fills only indexes 0 to 14 (the
	 * rest stay null). initializeData hands it to CommonData, and returnAlarmData reports it as
	 * the AlarmName array.
	 */
	private String[]	names = new String[32];
	/**
	 * Stays null until initializeData runs, and processEvent dereferences it on every call.
	 */
	private CommonUtils	utils = null;
	
	/**
	 * Each flag that setDataFromRtrvCmd sets records that one retrieve command's response has been
	 * parsed at least once. This class never clears them, so once a group is complete the matching
	 * return method no longer blocks.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean	conf = false;
	private boolean name = false;
	private boolean pfreq = false;
	private boolean pinput = false;
	private boolean pmtie = false;
	private boolean ppbo = false;
	private boolean dfreq = false;
	private boolean sinput = false;
	/**
	 * Latches true once all nine flags set by setDataFromRtrvCmd were already true when a response
	 * arrived. From then on, every response notifies the UI.
	 */
	private boolean initialized = false;
	
	/**
	 * Set by refreshModule and consumed by the next response handled after initialization, which
	 * calls reset(true) before notifying the UI.
	 */
	private boolean isCardDataRetrieved = false;

	
	public PD3305000000A00Port(){
		// connectionContext is inherited from SSU2000DataEntity.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "LOS";
		names[1] = "";
		names[2] = "";
		names[3] = "";
		names[4] = "";
		names[5] = "MTIE/L1";
		names[6] = "MTIE/L2";
		names[7] = "CS Fault";
		names[8] = "";
		names[9] = "Ref Qualifier";
		names[10] = "Clk PLL";
		names[11] = "Input PLL";
		names[12] = "Phase Hardware fault";
		names[13] = "FREQ";
		names[14] = "Hardware Config";
	}	

	/**
	 * Always returns 0. The aid and router stored here are read by every other method, so this
	 * call must come before any response or event is handled.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter){
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("JSWInputPortType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		return 0;
	}		
	
	// Returns the configuration parameters for this data entity.
	@Override
	public IStringMessage returnParmData(String aaid){
		// Wait until the background thread has retrieved the parameter data.
		synchronized(this){						
			// The loop re-checks after each wake-up because notifyAll fires for every response,
			// including ones for other commands. An interrupt is swallowed and the wait continues,
			// and there is no timeout.
			while ((name == false) || (pfreq == false) || (pinput == false) || (pmtie == false) || (ppbo == false)){ 
				try {
					wait();
				}
				catch (InterruptedException e){}
			}
		}
		
		// Now create a message with the data
		IStringMessage lmsg = MessagePool.getStringMessage("JSWInputPortMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("Name", currentData.getNAME());
		lmsg.setString("FAE", currentData.getFAE());
		lmsg.setString("FAC", currentData.getFAC());
		lmsg.setString("FBE", currentData.getFBE());
		lmsg.setString("FBC", currentData.getFBC());
		lmsg.setString("FATAU", currentData.getFATAU());
		lmsg.setString("FBTAU", currentData.getFBTAU());	
		
		lmsg.setString("InputPState", currentData.getINPSTATE());
		lmsg.setString("InputPriority", currentData.getINPRI());
		lmsg.setString("InputPQL", currentData.getINPQL());
		lmsg.setString("Frequency", currentData.getFREQ());
		lmsg.setString("CSFLT", currentData.getCSFLT());
		lmsg.setString("EL1T10", currentData.getEL1T10());
		lmsg.setString("EL1T100", currentData.getEL1T100());
		lmsg.setString("EL1T1K", currentData.getEL1T1K());
		lmsg.setString("EL1T10K", currentData.getEL1T10K());
		lmsg.setString("EL1T100K", currentData.getEL1T100K());
		lmsg.setString("EL2T10", currentData.getEL2T10());
		lmsg.setString("EL2T100", currentData.getEL2T100());
		lmsg.setString("EL2T1K", currentData.getEL2T1K());
		lmsg.setString("EL2T10K", currentData.getEL2T10K());
		lmsg.setString("EL2T100K", currentData.getEL2T100K());
		lmsg.setString("CL1T10", currentData.getCL1T10());
		lmsg.setString("CL1T100", currentData.getCL1T100());
		lmsg.setString("CL1T1K", currentData.getCL1T1K());
		lmsg.setString("CL1T10K", currentData.getCL1T10K());
		lmsg.setString("CL1T100K", currentData.getCL1T100K());
		lmsg.setString("CL2T10", currentData.getCL2T10());
		lmsg.setString("CL2T100", currentData.getCL2T100());
		lmsg.setString("CL2T1K", currentData.getCL2T1K());
		lmsg.setString("CL2T10K", currentData.getCL2T10K());
		lmsg.setString("CL2T100K", currentData.getCL2T100K());
		lmsg.setString("PBOMode", currentData.getPBO_MODE());
		// This value comes from the RTRV-STATUS-INPUT data, which this method does not wait for;
		// it holds whatever CommonData contains at this moment.
		lmsg.setString("StatusInputPState", currentData.getSINPSTATE());
		lmsg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
		
		return lmsg;
	}
	
	// retrieves the status data for this data entity (rtrv-data-freq, rtrv-status-input).
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait){
		// Whatever wait is, the loop below only ends once RTRV-DATA-FREQ and RTRV-STATUS-INPUT
		// responses have both been parsed.
		if (wait){
			refreshStatusData();
		}
		
		// Wait until the background thread has retrieved the status data.
		synchronized(this){	
			while ((dfreq == false) || (sinput == false)){
				try {
					wait();
				}
				catch (InterruptedException e){}
			}
		}
		
		// Create a string message for the status data and return it
		IStringMessage lstatus_msg =MessagePool.getStringMessage("JSWInputModuleStatusMessage");
		lstatus_msg.setString("AID", aid);
		lstatus_msg.setString("AidType", currentData.getAIDTYPE());
		lstatus_msg.setString("FrequencyA", currentData.getFREQA());
		lstatus_msg.setString("FrequencyB", currentData.getFREQB());
		lstatus_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		lstatus_msg.setString("StatusInputPState", currentData.getSINPSTATE());
		lstatus_msg.setString("PHA", currentData.getPHA());
		lstatus_msg.setString("PHB", currentData.getPHB());
		lstatus_msg.setString("StatusInputPQL", currentData.getSINPQL());
		return lstatus_msg;
	}
	
	// Returns the alarm data for this data entity (rtrv-prmtr-alarm, rtrv-alm)
	@Override
	public IStringMessage returnAlarmData(String aaid){
		// Wait until the background thread has retrieved the alarm data.
		synchronized(this){	
			// alm is set by either RTRV-ALM or RTRV-ALM-ALL; palarm is set by RTRV-PRMTR-ALARM.
			while ((alm == false) || (palarm == false)){
				try {
					wait();
				}
				catch (InterruptedException e){}
			}				
		}
		
		// Create a string message for the alarm data and return it
		IStringMessage lalarm_data_msg =MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		// This is the names table passed in by initializeData, not data parsed from a response.
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());	
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());	
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());	
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());	
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());	
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());	
		return lalarm_data_msg;
	}
	
	// updates this data entity from retrieve commands
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg){
		// This runs before the current response sets its flag. So if, for example, RTRV-NAME is
		// the last of the nine to arrive, that response does not notify the UI; the next response
		// does.
		initialized = initialized 
					|| ((name && pfreq && pinput && pmtie && ppbo)
					&& (dfreq && sinput)
					&& (alm && palarm));
		String lcommand = arspmsg.getString("Command");
		// The parser writes its results straight into currentData, the same object the return
		// methods read.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// reset() runs before every response is parsed, whatever its command, including
		// unrecognized ones.
		currentData.reset();
		if ((lcommand.equalsIgnoreCase("RTRV-ALM"))||(lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))){
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;					
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")){
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME")){
			// NAME is blanked first, so a previous name does not survive if the parser sets none.
			currentData.setNAME("");
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")){
			lparser.parseRtrv_Prmtr_Freq(arspmsg);
			pfreq = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-INPSINE")){
			lparser.parseRtrv_Prmtr_InpSine(arspmsg);
			pinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")){
			lparser.parseRtrv_Prmtr_MTIE(arspmsg);
			pmtie = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PBO")){
			lparser.parseRtrv_Prmtr_PBO(arspmsg);
			ppbo = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-FREQ")){
			lparser.parseRtrv_Data_Freq(arspmsg);
			dfreq = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")){
			lparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF")){	
			// RTRV-REF is parsed but sets no flag, so it never releases a waiting return method.
			// Unmatched commands fall through to the notify only.
			lparser.parseRtrv_Ref(arspmsg);
		}
		// Wakes every waiter after every response; each waiter re-checks its own flags and goes
		// back to waiting if its group is incomplete.
		synchronized(this){
			notifyAll();
		}
		if (initialized){
			// A pending module refresh turns the reset into reset(true) once, then clears the
			// request.
			if (isCardDataRetrieved){
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
		}
	}
	
	public void processEvent(IStringMessage arspmsg){
		// Extract various pieces of information from the event notification message
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");	
		
		// Process the event based on its type
		if (condtype.equals("129")){			//	NEW-MODULE
			// For a new module, the configuration of all modules is requested at once, the LED
			// state of this port is requested after a delay, and the aid is added to the network
			// element.
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")){ 		//	REM-MODULE
			// Unlike the NEW-MODULE case, both requests here are delayed and both target ALL.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if (condtype.equals("131")){	//	REM-INOOS
			utils.issueRtrvCommand("RTRV-CONF", aid);	
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132")){	//	ADD-INOOS
			utils.issueRtrvCommand("RTRV-CONF", aid);	
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("133")){	//	EXPIRED-INOOS
		}
		else if (condtype.equals("134")){	//	STANDARD-CHANGED
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("144")){	//	PHASE-LOCK-ACQUIRED
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		}		
		else if (condtype.equals("146")){	//	Phase buildout changed
			// Both PBO change events request with an empty aid rather than this port's aid.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		}
		else if (condtype.equals("195")){	//	FREQ
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
		}
		else if (condtype.equals("199")){	//	Q-TRIGGER-PROFILE-CHANGE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("201")){	//	REF-FAIL
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
		}
		else if (condtype.equals("203")){	//	INFO-CS-FAULT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		}
		else if (condtype.equals("204")){	//	PHASE-TRIGGER-PROFILE-CHANGE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals("209")){	//	FGA-L1-TRIGGER-PROFILE-CHANGE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals("210")){	//	FGA-L2-TRIGGER-PROFILE-CHANGE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals("211")){	//	TEL1-TRIGGER-PROFILE-CHANGE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals("212")){	//	TEL2-TRIGGER-PROFILE-CHANGE 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals("213")){	//	PBO-BOUNDS-CHANGED
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		}
		else if (condtype.equals("214")){	//	FREQ-ACCURACY-ALARM-CHANGED
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals("224")){	//	Name-Changed
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("251")){	//	LOS-CHANGED
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("252")){	//	CS-FAULT-CHANGED
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("253")){	//	PHASEOGD-TRUNCATION-CHANGED
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if (condtype.equalsIgnoreCase("254")){		//	Save commands
			// Condition strings containing "Save" anywhere skip the whole block: no refresh and no
			// log entry.
			if (condstr.indexOf("Save") == -1) {
				// not a nothing to save condition
				refreshModule();
				// Log address: the network element's connection name when aid is "ALL" (any case)
				// or empty, otherwise the aid itself.
				String addr = null;
				if ( aid.equalsIgnoreCase("ALL") ) 
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if ( aid.equals("") ) 
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;
				// The test is > 0, so the text only counts when it does not start the condition
				// string; both messages can be logged for one event.
				if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if (condstr.indexOf("Factory Default") > 0){
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
			}
		}
	}
	
	public void refreshStatusData(){
		// gets the time right now
		System.currentTimeMillis();
	}

	/**
	 * Always returns null; this entity supplies no LED message, even though it requests RTRV-LED
	 * on module events.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {return null;}

	/**
	 * Does not issue any retrieve command; it only marks that the next initialized response should
	 * fully reset CommonData.
	 */
	@Override
	public void refreshModule() {
		isCardDataRetrieved = true;
	}
}
