/*
 * Keeps the last retrieved data for one input port and serves it to callers as pooled string
 * messages. setDataFromRtrvCmd parses each TL1 retrieve response into the shared CommonData under
 * this object's lock. It then sets a flag for that command and wakes all waiters. returnParmData,
 * returnStatusData and returnAlarmData each block on the monitor until their own flags are set,
 * then copy fields out. processEvent maps an event's condition type to follow-up retrieve
 * commands. initializeData must run first, because it sets the aid, the router and the utils that
 * processEvent uses.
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

public class PD33050000A00Port extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * Single record shared by the parser and all return methods; every response is parsed into it
	 * after a reset.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names indexed by bit position: slots 0 to 14 are set in the constructor, unnamed bits
	 * get empty strings, and slots 15 to 31 stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag below is set once the matching command's response has been parsed and is never
	 * cleared here, so a wait that has ended once never blocks again.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean name = false;
	private boolean pfreq = false;
	private boolean pinput = false;
	private boolean pmtie = false;
	private boolean ppbo = false;
	private boolean dfreq = false;
	private boolean sinput = false;
	/**
	 * Latches true once all nine retrieve flags have been seen, and then stays true.
	 */
	private boolean initialized = false;
	/**
	 * Set by refreshModule and consumed by the next response after initialization, which then
	 * calls reset(true) once.
	 */
	private boolean isCardDataRetrieved = false;

	public PD33050000A00Port() {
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

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("JSWInputPortType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		return 0;
	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// Waits until the name, frequency, input, MTIE and PBO retrievals have each arrived
			// once. The flags are never cleared, so later calls return at once. An interrupt ends
			// the wait early.
			while (!(name & pfreq & pinput & pmtie & ppbo)) {
				try {
					wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		// The message is filled while the lock is still held, so setDataFromRtrvCmd cannot reset
		// or rewrite currentData during the copy.
		IStringMessage lmsg = MessagePool
				.getStringMessage("JSWInputPortMessage");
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
		lmsg.setString("StatusInputPState", currentData.getSINPSTATE());
		lmsg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
		return lmsg;
		}
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		if (wait) {
			// refreshStatusData only reads the clock, so wait=true issues no retrieval; the loop
			// below still depends on responses arriving from elsewhere.
			refreshStatusData();
		}
		synchronized (this) {
			// An interrupt is swallowed and the loop re-waits, so only dfreq and sinput both
			// arriving end this wait; the fields are read after the lock is released.
			while (!(dfreq && sinput)) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lstatus_msg = MessagePool
				.getStringMessage("JSWInputModuleStatusMessage");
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

	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// Needs both the RTRV-ALM and RTRV-PRMTR-ALARM responses; an interrupt is swallowed
			// and the wait resumes.
			while (!(alm & palarm)) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg
				.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData
				.getSTARTDELAY());
		return lalarm_data_msg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Evaluated before this response's flag is set, so the response that completes the set
		// does not notify the UI; the next one does. Example: with eight flags true, an RTRV-NAME
		// response leaves initialized false for this call.
		initialized = initialized
				|| (name && pfreq && pinput && pmtie && ppbo && dfreq && sinput
						&& alm && palarm);
		String lcommand = arspmsg.getString("Command");
		// The parser writes straight into currentData, so each parse must happen inside the lock
		// below.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		synchronized (this) {
		// Runs for every response, including commands that match no branch, together with the
		// parse in one locked step.
		currentData.reset();
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			// Cleared first so that a response carrying no name leaves NAME empty rather than
			// keeping the previous value.
			currentData.setNAME("");
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {
			lparser.parseRtrv_Prmtr_Freq(arspmsg);
			pfreq = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-INPSINE")) {
			lparser.parseRtrv_Prmtr_InpSine(arspmsg);
			pinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
			lparser.parseRtrv_Prmtr_MTIE(arspmsg);
			pmtie = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PBO")) {
			lparser.parseRtrv_Prmtr_PBO(arspmsg);
			ppbo = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-FREQ")) {
			lparser.parseRtrv_Data_Freq(arspmsg);
			dfreq = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
			lparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			// RTRV-REF is parsed but sets no flag, so it never ends any wait.
			lparser.parseRtrv_Ref(arspmsg);
		}

			// Wakes every kind of waiter at once; each one rechecks its own flags and sleeps again
			// if they are still unset.
			notifyAll();
		}
		// UI notification happens outside the lock and only after initialization.
		if (initialized) {
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
		}
	}

	public void processEvent(IStringMessage arspmsg) {
		// condstr is used only by the condition 254 branch below.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		// The event type is read and then discarded.
		arspmsg.getString("EventType");
		// Condition types are compared as decimal strings, and a code that matches no branch does
		// nothing.
		if (condtype.equals("129")) // NewModuleDetected
		{
			// A new module gets an immediate configuration retrieval for ALL and a delayed LED
			// retrieval for this port, and its aid is then added to the network element.
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) // RemoveModuleDetected
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) // RefPriority
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) // RefPriority
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) // TimebaseAlarm
		{

		} else if (condtype.equals("134")) // RefTypeChanged
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("144"))
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("146")) // PBOInputChanged
		{
			// Requested with an empty aid, as in the 213 branch.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("195")) // InputPLLLock2Freeze
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
		} else if (condtype.equals("199")) // OutputPLLLock2Freeze
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("201")) // PLLHoldover
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
		} else if (condtype.equals("203")) // PLLFreerun
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("204")) // MTIEExceed
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("209")) // FreqChanged
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("210")) // Freq/PhaseMismatch
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("211")) // MTIE1UpperExceed
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("212")) // MTIE2UpperExceed
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("213")) // BPOMTIESet
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("214")) // UseOven
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("224")) // NameChanged
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("251")) // Alarm Settings Changed
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) // Bypass Enable Changed
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) // Eltime Settings Changed
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")
				&& condstr.indexOf("Save") == -1) // Default Set
		{
			// Only flags the next post-initialization response to call reset(true); no retrieval
			// is issued here. Events whose text contains "Save" skip this whole branch.
			refreshModule();

			String addr = null;
			// An aid of ALL or the empty string is reported against the connection name instead.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			// The test is > 0, so a phrase at the very start of condstr is not logged. Example:
			// "User Default loaded" gives index 0, and nothing is logged.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid,
						null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid,
						null, null, addr);
			}
		}
	}

	public void refreshStatusData() {
		// The returned time is discarded, so this method has no effect.
		System.currentTimeMillis();
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		// No LED data is kept for this port; callers receive null.
		return null;
	}

	@Override
	public void refreshModule() {
		// Takes effect only in setDataFromRtrvCmd once initialized is true.
		isCardDataRetrieved = true;

	}

}
