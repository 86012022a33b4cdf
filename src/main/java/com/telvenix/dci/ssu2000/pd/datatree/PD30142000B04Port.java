/*
 * Keeps the data for one E1 input port, fills it from retrieve-command responses and hands it out
 * as pooled string messages. setDataFromRtrvCmd parses each response into the shared currentData
 * through ParseTL1Rtrv, sets the flag for that command and wakes every thread waiting on this
 * object. returnParmData, returnStatusData and returnAlarmData each block on this monitor until
 * their own group of flags is true, then copy fields from currentData into a message. Event
 * notifications go to processEvent, which issues retrieve commands for the data that the event's
 * condition type touches, and those responses come back through setDataFromRtrvCmd. initializeData
 * must run before any response arrives, because it sets aid, pdRouter and utils.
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

/**
 * Data entity for a single E1 input port; the boolean flags below gate when readers may proceed
 * and when the UI is notified.
 */
public class PD30142000B04Port
	extends SSU2000DataEntity
	implements ISSU2000, IDataEntity
{

	/**
	 * Single store shared by the response handler, which writes into it, and the three return
	 * methods, which read from it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Has 32 slots but the constructor fills only indexes 0 to 14, so the rest stay null;
	 * initializeData hands this array to currentData as the alarm names.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag records that a given retrieve response has been parsed at least once;
	 * setDataFromRtrvCmd sets them to true and nothing in this class sets them back to false.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean name = false;
	private boolean pais = false;
	private boolean pbpv = false;
	private boolean pcrc = false;
	private boolean plos = false;
	private boolean poof = false;
	private boolean pfreq = false;
	private boolean pinput = false;
	private boolean pmtie = false;
	private boolean ppbo = false;
	private boolean dfreq = false;
	private boolean dinput = false;
	private boolean sinput = false;
	private boolean iref = false;
	/**
	 * Latches to true and stays true; once set, every later response triggers a UI notification.
	 */
	private boolean initialized = false;
	/**
	 * Set by refreshModule and cleared by the next response handled after initialization, so the
	 * full reset happens once per refresh.
	 */
	private boolean isCardDataRetrieved = false;
	public PD30142000B04Port()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "LOS";
		names[1] = "AIS";
		names[2] = "OOF";
		names[3] = "BPV";
		names[4] = "CRC";
		names[5] = "MTIE/L1";
		names[6] = "MTIE/L2";
		names[7] = "PQL";
		names[8] = "SSM";
		names[9] = "Ref Qualifier";
		names[10] = "Clk PLL";
		names[11] = "Input PLL";
		names[12] = "Phase Hardware fault";
		names[13] = "FREQ";
		names[14] = "Hardware Config";
	}
	/**
	 * @see IDataEntity#initializeData(String, IPDRouter)
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		// The aid is stored both here and in currentData, so later parsers and messages carry the
		// same port identity; the method always returns 0.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E1InputPortType");
		pdRouter = arouter;
		// utils is built from the router just assigned, so it is null until this runs, and
		// setDataFromRtrvCmd and processEvent depend on it.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		return 0;
	}

	/**
	 * @see IDataEntity#returnParmData(String)
	 */
	@Override
	public IStringMessage returnParmData(String aaid)
	{

		// The call does not return until all ten parameter responses have been parsed; each
		// notifyAll in setDataFromRtrvCmd wakes this loop to recheck, and an interrupt only makes
		// it check again.
		synchronized (this)
		{
			while (!name || !pais || !pbpv || !pcrc || !plos || !poof || !pfreq || !pinput || !pmtie || !ppbo)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ie)
				{
				}
			}
		}

		// Copies every parameter field from currentData into a pooled message under fixed key
		// names; the aaid argument is not used, and aid is taken from the field.
		IStringMessage lmsg = MessagePool.getStringMessage("E1InputPortMessage");
		lmsg.setString("AID", aid);
		lmsg.setString("AidType", currentData.getAIDTYPE());
		lmsg.setString("Name", currentData.getNAME());
		lmsg.setString("AISErrorCount", currentData.getAERRCNT());
		lmsg.setString("AISClearCount", currentData.getACLRCNT());
		lmsg.setString("BPVErrorCount", currentData.getBERRCNT());
		lmsg.setString("BPVClearCount", currentData.getBCLRCNT());
		lmsg.setString("CRCErrorCount", currentData.getCERRCNT());
		lmsg.setString("CRCClearCount", currentData.getCCLRCNT());
		lmsg.setString("LOSErrorCount", currentData.getLERRCNT());
		lmsg.setString("LOSClearCount", currentData.getLCLRCNT());
		lmsg.setString("OOFErrorCount", currentData.getOERRCNT());
		lmsg.setString("OOFClearCount", currentData.getOCLRCNT());
		lmsg.setString("FAE", currentData.getFAE());
		lmsg.setString("FAC", currentData.getFAC());
		lmsg.setString("FBE", currentData.getFBE());
		lmsg.setString("FBC", currentData.getFBC());
		lmsg.setString("FATAU", currentData.getFATAU());
		lmsg.setString("FBTAU", currentData.getFBTAU());
		lmsg.setString("InputPState", currentData.getINPSTATE());
		lmsg.setString("InputPriority", currentData.getINPRI());
		lmsg.setString("InputPQL", currentData.getINPQL());
		lmsg.setString("InputMode", currentData.getINMODE());
		lmsg.setString("SSM", currentData.getSSM());
		lmsg.setString("InputZS", currentData.getINZS());
		lmsg.setString("InputCRC", currentData.getINCRC());
		lmsg.setString("Gain", currentData.getGAIN());
		lmsg.setString("CSFLT", currentData.getCSFLT());
		lmsg.setString("InputBit", currentData.getINBIT());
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

	/**
	 * @see IDataEntity#returnStatusData(String, boolean)
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// A true wait argument calls refreshStatusData before waiting on the flags.
		if (wait)
		{
			refreshStatusData();
		}

		synchronized (this)
		{
			// Waits for the frequency data, input data and input status responses, which are the
			// three sources of the fields read below.
			while (!dfreq || !dinput || !sinput)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ie)
				{
				}
			}
		}

		IStringMessage lstatus_msg =
			MessagePool.getStringMessage("E1InputModuleStatusMessage");
		// Fields come from the data and status retrieves; StatusInputPState is also sent in the
		// parameter message above.
		lstatus_msg.setString("AID", aid);
		lstatus_msg.setString("AidType", currentData.getAIDTYPE());
		lstatus_msg.setString("FrequencyA", currentData.getFREQA());
		lstatus_msg.setString("FrequencyB", currentData.getFREQB());
		lstatus_msg.setString("AISError", currentData.getAISERR());
		lstatus_msg.setString("AISClear", currentData.getAISCLR());
		lstatus_msg.setString("BPVError", currentData.getBPVERR());
		lstatus_msg.setString("BPVClear", currentData.getBPVCLR());
		lstatus_msg.setString("CRCError", currentData.getCRCERR());
		lstatus_msg.setString("CRCClear", currentData.getCRCCLR());
		lstatus_msg.setString("LOSError", currentData.getLOSERR());
		lstatus_msg.setString("LOSClear", currentData.getLOSCLR());
		lstatus_msg.setString("OOFError", currentData.getOOFERR());
		lstatus_msg.setString("OOFClear", currentData.getOOFCLR());
		lstatus_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		lstatus_msg.setString("StatusInputPState", currentData.getSINPSTATE());
		lstatus_msg.setString("PHA", currentData.getPHA());
		lstatus_msg.setString("PHB", currentData.getPHB());
		lstatus_msg.setString("StatusInputPQL", currentData.getSINPQL());
		return lstatus_msg;
	}

	/**
	 * @see IDataEntity#returnAlarmData(String)
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this)
		{
			// Waits for both the alarm list response and the alarm parameter response before the
			// alarm arrays are read.
			while (!alm || !palarm)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException ie)
				{
				}
			}
		}

		IStringMessage lalarm_data_msg =
			MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		// Each array is sent whole; AlarmName is the names array set in initializeData, and its
		// trailing null slots are included.
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		return lalarm_data_msg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// The value is computed before the current command is parsed, so it becomes true one call
		// late: if RTRV-PRMTR-ALARM is the last of the fifteen to arrive, that call still sees
		// false and does not notify the UI, and the next response of any kind does.
		initialized =
			initialized
				|| (name
					&& pais
					&& pbpv
					&& pcrc
					&& plos
					&& poof
					&& pfreq
					&& pinput
					&& pmtie
					&& ppbo
					&& dfreq
					&& dinput
					&& sinput
					&& alm
					&& palarm);
		String lcommand = arspmsg.getString("Command");
		// A new parser is made for each response and writes straight into currentData for this
		// aid.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// reset runs on every call, notifications included, before any parsing takes place.
		currentData.reset();
		if (lcommand.equals("AlarmNotification"))
		{
			// Legacy connections re-request alarms for this aid only; all other connections send
			// RTRV-ALM-ALL with an empty aid. The reply returns later through this method and sets
			// alm.
			if (pdRouter
				.getConnectionInfo()
				.getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy"))

				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (lcommand.equals("EventNotification"))
		{
			// Notifications sit outside the else-if chain below and never set a flag; they only
			// trigger further retrieves.
			processEvent(arspmsg);
		}
		// Commands are matched case-insensitively; RTRV-REF is parsed but sets no flag, and any
		// unmatched command parses nothing yet still reaches the notify and UI steps.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
			|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			// NAME is emptied first, so no earlier name survives unless this response supplies
			// one.
			currentData.setNAME("");
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-AIS"))
		{
			lparser.parseRtrv_Prmtr_AIS(arspmsg);
			pais = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-BPV"))
		{
			lparser.parseRtrv_Prmtr_BPV(arspmsg);
			pbpv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CRC"))
		{
			lparser.parseRtrv_Prmtr_CRC(arspmsg);
			pcrc = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOS"))
		{
			lparser.parseRtrv_Prmtr_LOS(arspmsg);
			plos = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OOF"))
		{
			lparser.parseRtrv_Prmtr_OOF(arspmsg);
			poof = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ"))
		{
			lparser.parseRtrv_Prmtr_Freq(arspmsg);
			pfreq = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-INPUT"))
		{
			lparser.parseRtrv_Prmtr_Input(arspmsg);
			pinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE"))
		{
			lparser.parseRtrv_Prmtr_MTIE(arspmsg);
			pmtie = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PBO"))
		{
			lparser.parseRtrv_Prmtr_PBO(arspmsg);
			ppbo = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-FREQ"))
		{
			lparser.parseRtrv_Data_Freq(arspmsg);
			dfreq = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-INPUT"))
		{
			lparser.parseRtrv_Data_Input(arspmsg);
			dinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT"))
		{
			lparser.parseRtrv_Status_Input(arspmsg);
			sinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
		}

		synchronized (this)
		{
			// Runs on every call, so each waiting return method wakes and rechecks its own flags
			// even if this response did not concern it.
			this.notifyAll();
		}
		if (initialized)
		{
			// After refreshModule, the first response handled once initialized calls reset(true)
			// and clears the mark before notifying the UI.
			if (isCardDataRetrieved)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
		}
	}

	/**
	 * Maps the event's condition type to retrieve commands: some are sent at once, most through
	 * the delayed variant, and the responses update currentData through setDataFromRtrvCmd. A
	 * condition type matched by no branch issues nothing.
	 */
	public void processEvent(IStringMessage aspmsg)
	{
		//re-retrieve the data affected by the event's condition type
		String lcondstr = utils.parseEventNotification(aspmsg);

		String lcondtype = utils.getCondType(aspmsg);
		aspmsg.getString("EventType");
		if (lcondtype.equals("129"))
		{ //new card plugged in
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			// Adds this aid as a module on the network element and logs it as a new module.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (lcondtype.equals("130")){
			// Both retrieves here are delayed and cover ALL rather than only this aid.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
			
		}
		else if (lcondtype.equals("131")){
			// Configuration is requested at once for this aid, while the LED retrieve is delayed.
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (lcondtype.equals("132")){
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			
		}
		else if (lcondtype.equals("133"))
		{
			//nothing to re-retrieve
		}
		else if (lcondtype.equals("134"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (lcondtype.equals("144"))
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		else if (lcondtype.equals("146"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		else if (lcondtype.equals("193")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (lcondtype.equals("194")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			
		}
		else if (lcondtype.equals("195")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (lcondtype.equals("196")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			
		}
		else if (lcondtype.equals("197")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			
		}
		else if (lcondtype.equals("198")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			
		}
		else if (lcondtype.equals("199")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			// This type also requests RTRV-REF with an empty aid, whose response is parsed but
			// sets no flag.
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
			
		}
		else if (lcondtype.equals("200")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (lcondtype.equals("201")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (lcondtype.equals("202")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (lcondtype.equals("203")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (lcondtype.equals("204")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else if (lcondtype.equals("205")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (lcondtype.equals("206")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (lcondtype.equals("207")){
			// Each counter name is tested on its own, so a condition string containing both "AIS"
			// and "LOS" issues both the AIS and LOS retrieves.
			if (lcondstr.indexOf("AIS") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			if (lcondstr.indexOf("BPV") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			if (lcondstr.indexOf("CRC") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			if (lcondstr.indexOf("LOS") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			if (lcondstr.indexOf("OOF") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		}
		else if (lcondtype.equals("208")){
			
			// Same substring mapping as the branch above, one delayed retrieve for each counter
			// named in the condition string.
			if (lcondstr.indexOf("AIS") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			if (lcondstr.indexOf("BPV") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			if (lcondstr.indexOf("CRC") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			if (lcondstr.indexOf("LOS") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			if (lcondstr.indexOf("OOF") >= 0)
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		}
		else if (lcondtype.equals("209")){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (lcondtype.equals("210"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		else if (lcondtype.equals("211"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		else if (lcondtype.equals("212"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		else if (lcondtype.equals("213"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		else if (lcondtype.equals("214"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		else if (lcondtype.equals("224"))
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		else if (lcondtype.equals("251"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (lcondtype.equals("252"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (lcondtype.equals("253"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid.substring(0,5));
		else if (lcondtype.equalsIgnoreCase("254") && lcondstr.indexOf("Save") == - 1) {
			//User Default/Factory Default
			refreshModule();
			// Picks the address used in the log: for an aid of "ALL" or an empty aid it uses the
			// connection name, otherwise the aid itself.
			String laddr = null;
			if(aid.equalsIgnoreCase("ALL"))
				laddr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				laddr = pdRouter.getNetworkElement().getConnectionName();
			else
				laddr = aid; 
			// Each phrase is checked separately, so a string naming both logs both warnings;
			// because the test is > 0, a phrase found at index 0 is not logged.
			if(lcondstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, laddr);
			if(lcondstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, laddr);
		}

	}

	public void refreshStatusData()
	{
		System.currentTimeMillis();
	}

	/**
	 *@see SSU2000DataEntity#returnLEDInfo(String)
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		// This entity supplies no LED message; callers receive null.
		return null;
	}
	/**
	 * 
	 * @see com.telvenix.dci.ssu2000.pd.datatree.SSU2000DataEntity#refreshModule()
	 */
	@Override
	public void refreshModule() {
		// Only marks the data; the actual reset(true) happens in setDataFromRtrvCmd on the next
		// response handled once initialized, and processEvent calls this for condition type 254
		// when the string lacks "Save".
		isCardDataRetrieved = true;
		
	}

}
