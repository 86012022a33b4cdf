/*
 * Keeps the data for one E1 input port. Retrieve responses arrive through setDataFromRtrvCmd, are
 * parsed into one shared CommonData, and mark a per-command flag as received. The returnParmData,
 * returnStatusData and returnAlarmData methods each block on this object's monitor until their own
 * group of flags is set, then copy fields from CommonData into a pooled message. Alarm and event
 * notifications are not parsed into data; they issue new retrieve commands whose responses come
 * back the same way. initializeData must run before any response is handled, because it sets the
 * router and the command helper.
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
 * @see IDataEntity
 */
public class PD3014002000B04Port extends SSU2000DataEntity implements ISSU2000, IDataEntity 
{
	/**
	 * The single store for every response: the parser writes into it and all three return methods
	 * read from it, so a reader may see fields from responses handled at different times.
	 */
	private CommonData currentData = new CommonData();	
	/**
	 * Holds 32 slots, but the constructor fills only indices 0 to 14 and the rest stay null;
	 * initializeData hands this same array to currentData as the alarm names sent in the alarm
	 * message.
	 */
	private String[] names = new String[32];
	/**
	 * Stays null until initializeData runs, so an alarm or event notification handled before that
	 * fails when it issues commands.
	 */
	private CommonUtils utils = null;
	
	/**
	 * Each flag below is set to true when its matching response has been parsed, and no shown code
	 * sets one back to false, so once a group is complete its waiters no longer block.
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
	 * Becomes true once every flag that setDataFromRtrvCmd checks has been set, and stays true
	 * from then on.
	 */
	private boolean initialized = false;
	
	/**
	 * Set by refreshModule and cleared after the next UI update, so currentData.reset(true) runs
	 * once for each refreshModule call.
	 */
	private boolean isCardDataRetrieved = false;

	public PD3014002000B04Port() {
		super();
		// connectionContext is an inherited field; this constructor only fills it and the alarm
		// names.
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
	 *	Initializes this entity for the given aid.
 	 *
 	 *	@param _aid -  aid String;
 	 *	@param _obj	-  An IPDRouter object.  
 	 *	@return error code
 	 *	    0	-	NORMAL processing;
 	 */
	@Override
	public int initializeData( String _aid, IPDRouter _obj  ) {
		// The aid, router and helper kept here are used by every later call, so initialization
		// must come before the first response.
		aid = _aid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E1InputPortType");
		pdRouter = _obj;
		// The helper gets the router so that its issue calls can send retrieve commands for this
		// entity.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		return 0;
	} 

	/**
	 *	This function returns the parameter data for the aid.
	 *	@param _aid		String
	 *	@return  IStringMessage "E1InputPortMessage"
	 */
	@Override
	public IStringMessage returnParmData( String _aid ) {
		// block until all parameter responses have been received
		synchronized(this) {
			// Waits for all ten parameter responses. The flags are never cleared, so after the
			// first full set this returns at once with whatever currentData holds. There is no
			// timeout: if one response never arrives, the caller stays blocked until interrupted.
			// An interrupt ends the wait and keeps the thread's interrupt status set.
			while (!name || !pais 
				|| !pbpv || !pcrc || !plos || !poof
				|| !pfreq || !pinput || !pmtie || !ppbo) {
				try { wait();}
				catch(InterruptedException ignorable){ Thread.currentThread().interrupt(); break; }
			}
		}
		// The message keys map one to one onto CommonData getters; a group that has not been
		// received yet cannot be read here, because the wait above blocks until all ten parameter
		// flags are set.
		IStringMessage lmsg = MessagePool.getStringMessage("E1InputPortMessage");
		lmsg.setString("AID",aid);
		lmsg.setString("AidType",currentData.getAIDTYPE());  
		lmsg.setString("Name",currentData.getNAME());  
		lmsg.setString("AISErrorCount",currentData.getAERRCNT());  
		lmsg.setString("AISClearCount",currentData.getACLRCNT());  
		lmsg.setString("BPVErrorCount",currentData.getBERRCNT());  
		lmsg.setString("BPVClearCount",currentData.getBCLRCNT());  
		lmsg.setString("CRCErrorCount",currentData.getCERRCNT());  
		lmsg.setString("CRCClearCount",currentData.getCCLRCNT());  
		lmsg.setString("LOSErrorCount",currentData.getLERRCNT());  
		lmsg.setString("LOSClearCount",currentData.getLCLRCNT());  
		lmsg.setString("OOFErrorCount",currentData.getOERRCNT());  
		lmsg.setString("OOFClearCount",currentData.getOCLRCNT());  
		lmsg.setString("FAE",currentData.getFAE());  
		lmsg.setString("FAC",currentData.getFAC());  
		lmsg.setString("FBE",currentData.getFBE());  
		lmsg.setString("FBC",currentData.getFBC());  
		lmsg.setString("FATAU",currentData.getFATAU());  
		lmsg.setString("FBTAU",currentData.getFBTAU());  
		lmsg.setString("InputPState",currentData.getINPSTATE());  
		lmsg.setString("InputPriority",currentData.getINPRI());   
		lmsg.setString("InputPQL",currentData.getINPQL());  
		lmsg.setString("InputMode",currentData.getINMODE());
		lmsg.setString("SSM",currentData.getSSM());
		lmsg.setString("InputZS",currentData.getINZS());
		lmsg.setString("InputCRC",currentData.getINCRC());
		lmsg.setString("Gain",currentData.getGAIN());
		lmsg.setString("CSFLT",currentData.getCSFLT());
		lmsg.setString("InputBit",currentData.getINBIT());
		lmsg.setString("EL1T10",currentData.getEL1T10());
		lmsg.setString("EL1T100",currentData.getEL1T100());
		lmsg.setString("EL1T1K",currentData.getEL1T1K());
		lmsg.setString("EL1T10K",currentData.getEL1T10K());
		lmsg.setString("EL1T100K",currentData.getEL1T100K());
		lmsg.setString("EL2T10",currentData.getEL2T10());
		lmsg.setString("EL2T100",currentData.getEL2T100());
		lmsg.setString("EL2T1K",currentData.getEL2T1K());
		lmsg.setString("EL2T10K",currentData.getEL2T10K());
		lmsg.setString("EL2T100K",currentData.getEL2T100K());
		lmsg.setString("CL1T10",currentData.getCL1T10());
		lmsg.setString("CL1T100",currentData.getCL1T100());
		lmsg.setString("CL1T1K",currentData.getCL1T1K());
		lmsg.setString("CL1T10K",currentData.getCL1T10K());
		lmsg.setString("CL1T100K",currentData.getCL1T100K());
		lmsg.setString("CL2T10",currentData.getCL2T10());
		lmsg.setString("CL2T100",currentData.getCL2T100());
		lmsg.setString("CL2T1K",currentData.getCL2T1K());
		lmsg.setString("CL2T10K",currentData.getCL2T10K());
		lmsg.setString("CL2T100K",currentData.getCL2T100K());
		lmsg.setString("PBOMode",currentData.getPBO_MODE());
		// StatusInputPState is also sent in the status message; both read the same CommonData
		// field.
		lmsg.setString("StatusInputPState",currentData.getSINPSTATE());
		lmsg.setString("RefBypassClock",currentData.getREFBYPASSCLOCK());
		return lmsg;
	}


	/**
	 *	This function will return back the status data for the aid.
	 *	@param _aid		String
	 *
	 *	@return  IStringMessage "E1InputModuleStatusMessage";
	 */
	@Override
	public IStringMessage returnStatusData( String _aid, boolean _low_priority ) {
		// A low-priority request calls refreshStatusData before it waits.
		if (_low_priority)
			refreshStatusData();
		// block until all status responses have been received
		synchronized(this) {
			// Waits for the three status responses: RTRV-DATA-FREQ, RTRV-DATA-INPUT and
			// RTRV-STATUS-INPUT. An interrupt is caught here and the loop waits again, so only the
			// flags end the wait.
			while (!dfreq || !dinput || !sinput) {
				try { wait();}
				catch(InterruptedException ignorable){}
			}
		}
		IStringMessage lstatus_msg = MessagePool.getStringMessage("E1InputModuleStatusMessage");
		lstatus_msg.setString("AID",aid);
		lstatus_msg.setString("AidType",currentData.getAIDTYPE());
		lstatus_msg.setString("FrequencyA",currentData.getFREQA());
		lstatus_msg.setString("FrequencyB",currentData.getFREQB());
		lstatus_msg.setString("AISError",currentData.getAISERR());
		lstatus_msg.setString("AISClear",currentData.getAISCLR());
		lstatus_msg.setString("BPVError",currentData.getBPVERR());
		lstatus_msg.setString("BPVClear",currentData.getBPVCLR());
		lstatus_msg.setString("CRCError",currentData.getCRCERR());
		lstatus_msg.setString("CRCClear",currentData.getCRCCLR());
		lstatus_msg.setString("LOSError",currentData.getLOSERR());
		lstatus_msg.setString("LOSClear",currentData.getLOSCLR());
		lstatus_msg.setString("OOFError",currentData.getOOFERR());
		lstatus_msg.setString("OOFClear",currentData.getOOFCLR());
		lstatus_msg.setString("StatusInputMStat",currentData.getSINMSTAT());
		lstatus_msg.setString("StatusInputPState",currentData.getSINPSTATE());
		lstatus_msg.setString("PHA",currentData.getPHA());
		lstatus_msg.setString("PHB",currentData.getPHB());
		lstatus_msg.setString("StatusInputPQL",currentData.getSINPQL());
		return lstatus_msg;
	}


	/**
	 *	This function will return back the RTRV-ALM data for the aid.
	 *	@param _aid		String
	 *
	 *	@return  IStringMessage "AlarmDataMessage" 
	 */
	@Override
	public IStringMessage returnAlarmData( String _aid ) {
		// block until the alarm responses have been received
		synchronized(this) {
			// alm is set by either RTRV-ALM or RTRV-ALM-ALL and palarm by RTRV-PRMTR-ALARM; an
			// AlarmNotification on its own sets neither.
			while (!alm || !palarm) {
				try { wait();}
				catch(InterruptedException ignorable){}
			}
		}
		
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid );
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE() );
		// All seven arrays come from currentData, so their order follows the names array filled in
		// the constructor.
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName() );
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR() );
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE() );
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF() );
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL() );
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY() );
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY() );
		return lalarm_data_msg;
	}



	/**
	 *	This function will be called by PD routine
	 * 	while PD received a RTRV command response.
 	 *	@param rspMsg the command response: a RTRV-XXX-XXX response,
 	 *	an AlarmNotification or an EventNotification
 	 */
	@Override
	public void setDataFromRtrvCmd( IStringMessage rspMsg) {
			// Computed from the flags before this response sets its own flag, so the response that
			// completes the set does not update the UI itself; the next response to arrive does.
			initialized = initialized
        			|| (name && pais
						&& pbpv && pcrc && plos && poof
        				&& pfreq && pinput && pmtie && ppbo && dfreq
        				&& dinput && sinput && alm && palarm);

		// Dispatch compares this value with equals and equalsIgnoreCase, so a message without a
		// Command string fails here.
		String lcommand = rspMsg.getString("Command");

		// A new parser is built for each response and is given currentData, which the parse calls
		// below fill for the return methods to read.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// The reset runs for every message, including notifications that parse nothing, and it
		// always comes before the parser writes.
		currentData.reset();
		
		// An alarm notification only asks for fresh alarms: a legacy SSU gets RTRV-ALM for this
		// aid, and any other version gets RTRV-ALM-ALL with an empty aid. The response to that
		// command then sets alm in the branch below.
		if ( lcommand.equals("AlarmNotification") ) {
			// refresh the alarms
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
			else
			utils.issueRtrvCommand("RTRV-ALM-ALL" , "" );
		}

		// Events are not stored. processEvent only issues the retrieves that match the event's
		// condition type.
		if ( lcommand.equals("EventNotification") )
			processEvent(rspMsg);

        if( (lcommand.equalsIgnoreCase("RTRV-ALM")) ||
         (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))){
			lparser.parseRtrv_Alm(rspMsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(rspMsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			// Clears the stored name before parsing, so a response that supplies no name leaves it
			// empty instead of keeping the old one.
			currentData.setNAME("");
			lparser.parseRtrv_Name(rspMsg);
			name = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-AIS")) {
			lparser.parseRtrv_Prmtr_AIS(rspMsg);
			pais = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-BPV")) {
			lparser.parseRtrv_Prmtr_BPV(rspMsg);
			pbpv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CRC")) {
			lparser.parseRtrv_Prmtr_CRC(rspMsg);
			pcrc = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOS")) {
			lparser.parseRtrv_Prmtr_LOS(rspMsg);
			plos = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OOF")) {
			lparser.parseRtrv_Prmtr_OOF(rspMsg);
			poof = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {
			lparser.parseRtrv_Prmtr_Freq(rspMsg);
			pfreq = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-INPUT")) {
			lparser.parseRtrv_Prmtr_Input(rspMsg);
			pinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE")) {
			lparser.parseRtrv_Prmtr_MTIE(rspMsg);
			pmtie = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PBO")) {
			lparser.parseRtrv_Prmtr_PBO(rspMsg);
			ppbo = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-FREQ")) {
			lparser.parseRtrv_Data_Freq(rspMsg);
			dfreq = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-DATA-INPUT")) {
			lparser.parseRtrv_Data_Input(rspMsg);
			dinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
			lparser.parseRtrv_Status_Input(rspMsg);
			sinput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			// RTRV-REF is parsed but sets no flag, so none of the wait loops depend on it.
			lparser.parseRtrv_Ref(rspMsg);
		}

		
		// wake up requests waiting for data
		synchronized(this){
			// Wakes every waiting return method after each response, and each one checks its own
			// flags again. notifyAll must be called while holding this monitor, or it throws
			// IllegalMonitorStateException.
			notifyAll();
		}

        // UI updates start only after the first complete set of responses. A pending refreshModule
        // first makes currentData.reset(true) run, and notifyUI then pushes the result.
        if(initialized) { 
        	if (isCardDataRetrieved){
        		currentData.reset(true);
        		isCardDataRetrieved = false;
        	}
        	currentData.notifyUI(pdRouter);
        }
	}


	// issues the refresh commands that belong to the event's condition type
	public void processEvent(IStringMessage rspMsg) {
		// The condition string drives the substring checks for types 207, 208 and 254. The
		// condition type, a numeric code compared as text, picks the branch, and at most one
		// branch runs for each event.
		String condstr = utils.parseEventNotification( rspMsg);
		String condtype = utils.getCondType(rspMsg);
		String condstat = rspMsg.getString("EventType");
		// For type 129, RTRV-CONF is sent for all modules and a delayed RTRV-LED for this aid. The
		// aid is then added to the network element as a module and a warning is logged.
		if ( condtype.equals("129") ) {
		   	utils.issueRtrvCommand("RTRV-CONF", "ALL");
		   	utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		   	(pdRouter.getNetworkElement()).addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if ( condtype.equals("130") ) {
			// Type 130 sends both refreshes delayed and for ALL, where 131 and 132 send RTRV-CONF
			// at once and only for this aid.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}else if ( condtype.equals("131") ) {
        	utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}else if ( condtype.equals("132") ) {
        	utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else
		if ( condtype.equals("133") ) {
			// nothing to refresh for this condition type
		}			
		else
			if ( condtype.equals("134") ) {
			    // Each branch from here on issues only delayed retrieves, and most target one
			    // parameter group of this aid, which sets that group's flag again when the
			    // response arrives.
			    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else
			if ( condtype.equals("144") ) {
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		}
		else
			if ( condtype.equals("146") ) {
			// PBO and, below, RTRV-REF are requested with an empty aid and not with this port's
			// aid.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
		}
		else
			if ( condtype.equals("193") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("194") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("195") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else
			if ( condtype.equals("196") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("197") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("198") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("199") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
			// Type 199 refreshes both the input parameters and the reference data.
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else
			if ( condtype.equals("200") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("201") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("202") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("203") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("204") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else
			if ( condtype.equals("205") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("206") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
		}
		else
			if ( condtype.equals("207") ) {
			// refresh the counters named in the condition string
			if (condstr.indexOf("AIS") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			// Each check stands alone, so one event can request several counters. For example, a
			// condition string holding both LOS and AIS issues two delayed retrieves,
			// RTRV-PRMTR-AIS and then RTRV-PRMTR-LOS.
			if (condstr.indexOf("BPV") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			if (condstr.indexOf("CRC") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			if (condstr.indexOf("LOS") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			if (condstr.indexOf("OOF") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		}
		else
			if ( condtype.equals("208") ) {
			// refresh the counters named in the condition string
			if (condstr.indexOf("AIS") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			// Type 208 repeats the same five substring checks as type 207.
			if (condstr.indexOf("BPV") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			if (condstr.indexOf("CRC") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			if (condstr.indexOf("LOS") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			if (condstr.indexOf("OOF") >= 0)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		
		}
		else
			if ( condtype.equals("209") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		
		}
		else
			if ( condtype.equals("210") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		
		}
		else
			if ( condtype.equals("211") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		
		}
		else
			if ( condtype.equals("212") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		
		}
		else
			if ( condtype.equals("213") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		}
		else
			if ( condtype.equals("214") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		
		}
		else
			if ( condtype.equals("224") ) {
			// Type 224 re-reads the port name, and the RTRV-NAME branch clears the name again
			// before parsing the reply.
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		
		}
		
		else
			if ( condtype.equals("251") ) {
			// Types 251 and 252 both re-read the alarm parameters, which sets palarm again when
			// the reply arrives.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else
			if ( condtype.equals("252") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		
		else
			if ( condtype.equals("253") ) {
			// Sends only the first five characters of the aid, so an aid shorter than five
			// characters throws StringIndexOutOfBoundsException.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid.substring(0,5));

		}
		
		else
			if ( condtype.equalsIgnoreCase("254") 	&& (condstr.indexOf("Save") == - 1 )) {
			// configuration changed: mark the card data for reset and log defaults being loaded
			refreshModule();
			// The logged address falls back to the connection name when the aid is ALL or empty;
			// otherwise it is the aid itself.
			String addr = null;
			if ( aid.equalsIgnoreCase("ALL"))
				addr = (pdRouter.getNetworkElement()).getConnectionName();
			else
			if ( aid.equals(""))
				addr = (pdRouter.getNetworkElement()).getConnectionName();
			else
				addr = aid;
			// indexOf must return more than 0, so the phrase must come after the first character
			// of the condition string. Both checks can fire for the same event.
			if (condstr.indexOf("User Default") > 0 )
			DCILog.warning("Event Notification", "UserDefault", aid,
			null, null, addr);

			if (condstr.indexOf("Factory Default") > 0 )
			DCILog.warning("Event Notification", "FactoryDefault", aid,
			null, null, addr);
			
		}
	}

	
	public void refreshStatusData(){
		long last_status_refreshed =System.currentTimeMillis();
	}

	@Override
	public IStringMessage returnLEDInfo(String requestAid) {
		// No LED message is built for this port; callers always get null.
		return null;
	}
	
	@Override
	public void refreshModule(){
		// Takes effect only at the end of a later setDataFromRtrvCmd call that finds initialized
		// true; there the flag makes currentData.reset(true) run once before the UI update.
		isCardDataRetrieved = true;
	};

}
