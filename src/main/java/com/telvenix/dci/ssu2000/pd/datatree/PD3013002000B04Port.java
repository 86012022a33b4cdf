/*
 * Keeps the state of one DS1 input port entity. It gathers TL1 retrieve responses into one shared
 * CommonData record and answers status, parameter and alarm requests from that record.
 * setDataFromRtrvCmd sends each response to the ParseTL1Rtrv method that matches its Command
 * string, sets that command's flag and then wakes every thread waiting on this object. Each return
 * method blocks on this object's monitor until the flags it needs are set, so it waits until the
 * matching retrieves have been answered. processEvent turns event condition types into retrieve
 * commands sent through CommonUtils, and their responses come back through setDataFromRtrvCmd.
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

public class PD3013002000B04Port extends SSU2000DataEntity implements ISSU2000, IDataEntity 
{

	/**
	 * The one record that the parsers write into and that every return method reads; the thread
	 * delivering responses and the threads building messages share it.
	 */
	private CommonData currentData;
	/**
	 * Has 32 slots, but only indexes 0 to 14 are filled in the constructor, so the rest stay null;
	 * initializeData passes this same array to currentData as the alarm names.
	 */
	private String[] names;
	/**
	 * Stays null until initializeData runs; processEvent dereferences it, so calling processEvent
	 * before initializeData throws NullPointerException.
	 */
	private CommonUtils utils;

	/**
	 * Each flag turns true once the matching retrieve response has been parsed, and nothing in
	 * this class sets one back to false, so after the first response the waits that depend on it
	 * pass at once.
	 */
	private boolean alm;
	private boolean salarm;
	private boolean palarm;
	private boolean peltime;
	private boolean conf;
	private boolean name;
	private boolean pais;
	private boolean pbpv;
	private boolean pcrc;
	private boolean plos;
	private boolean poof;
	private boolean pfreq;
	private boolean pinput;
	private boolean pmtie;
	private boolean ppbo;
	private boolean dfreq;
	private boolean dinput;
	private boolean sinput;
	/**
	 * Latches true once all fifteen response flags have been true together; see setDataFromRtrvCmd
	 * for when it is evaluated.
	 */
	private boolean initialized;
	/**
	 * Set by refreshModule and used once by the next UI update after initialization, which then
	 * clears it.
	 */
	private boolean isCardDataRetrieved;	
	
	public PD3013002000B04Port() 
	{
		currentData = new CommonData();
		names = new String[32];
		utils = null;

		alm = false;
		salarm = false;
		palarm = false;
		peltime = false;
		conf = false;
		name = false;
		pais = false;
		pbpv = false;
		pcrc = false;
		plos = false;
		poof = false;
		pfreq = false;
		pinput = false;
		pmtie = false;
		ppbo = false;
		dfreq = false;
		dinput = false;
		sinput = false;

		initialized = false;
		isCardDataRetrieved = false;

		// Fills the inherited connectionContext field from the shared ConnectionStateContext.
		connectionContext = ConnectionStateContext.getConnectionStateContext();


		// Each label's index in the array is its position in the alarm name list passed on by
		// returnAlarmData.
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
	 * Stores the AID and router and sets up the port's data; always returns 0.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) 
	{
		// The stored aid is what every return method puts in its message, whatever aaid they are
		// given, and it is the target of the retrieves in processEvent.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1InputPortType");
	
		pdRouter = arouter;
		// utils is created only here, bound to the router just stored.
		utils = new CommonUtils(pdRouter);

		// Passes the array reference itself, so currentData sees the labels set in the
		// constructor.
		currentData.setAlarmName(names);

		return 0;
	}


	/**
	 * Calls refreshStatusData when wait is true, then blocks until dfreq, dinput and sinput are
	 * all set, that is, until the frequency data, input data and status-input retrieves have been
	 * answered; it then copies the status fields into a pooled message.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) 
	{
		if(wait) {
			refreshStatusData();
		}

		// Synchronizing to see if the response from TL1 has been already received.
		// If response has not been received, then wait(). If yes, return the values
		synchronized(this) {
			// The loop re-checks the flags after each wakeup, because notifyAll runs for every
			// response, even ones unrelated to these flags; an interrupt is caught and the loop
			// simply waits again.
			while (!dfreq || !dinput || !sinput) 
				try { wait(); } catch (InterruptedException ex) {}
		}
	
	
		// The message comes from MessagePool by type name, and the keys set below are the field
		// names the receiver reads.
		IStringMessage lstatus_msg = MessagePool.getStringMessage("DS1InputModuleStatusMessage");
		lstatus_msg.setString("AID",	 		aid);
		lstatus_msg.setString("AidType",		currentData.getAIDTYPE());	
		lstatus_msg.setString("FrequencyA", 	currentData.getFREQA());	
		lstatus_msg.setString("FrequencyB", 	currentData.getFREQB());	
		lstatus_msg.setString("AISError",		currentData.getAISERR());	
		lstatus_msg.setString("AISClear",		currentData.getAISCLR());	
		lstatus_msg.setString("BPVError", 		currentData.getBPVERR());	
		lstatus_msg.setString("BPVClear", 		currentData.getBPVCLR());	
		lstatus_msg.setString("CRCError",		currentData.getCRCERR());	
		lstatus_msg.setString("CRCClear", 		currentData.getCRCCLR());	
		lstatus_msg.setString("LOSError", 		currentData.getLOSERR());	
		lstatus_msg.setString("LOSClear",   	currentData.getLOSCLR());	
		lstatus_msg.setString("OOFError",   	currentData.getOOFERR());	
		lstatus_msg.setString("OOFClear", 		currentData.getOOFCLR());	
		lstatus_msg.setString("StatusInputMStat",  currentData.getSINMSTAT());	
		lstatus_msg.setString("StatusInputPState",  currentData.getSINPSTATE()); 
		lstatus_msg.setString("PHA",			currentData.getPHA());		
		lstatus_msg.setString("PHB", 			currentData.getPHB());		
		lstatus_msg.setString("StatusInputPQL",     currentData.getSINPQL());

		return lstatus_msg;
	}


	/**
	 * Blocks until the name retrieve and the nine parameter retrieves (AIS, BPV, CRC, LOS, OOF,
	 * FREQ, INPUT, MTIE, PBO) have all been answered, then copies the parameter fields into a
	 * pooled message; aaid is not used.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) 
	{
		//Check if all the parameters are available to send to the gui
		synchronized(this) {
		while (!name || !pais || !pbpv || !pcrc || !plos || !poof || !pfreq ||	!pinput || !pmtie || !ppbo)
					try { wait(); } catch (InterruptedException ex) {}
		}


		IStringMessage lmsg = MessagePool.getStringMessage("DS1InputPortMessage");
		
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
		// This value comes from the status-input retrieve, which the wait above does not cover, so
		// it is whatever currentData holds at this moment.
		lmsg.setString("StatusInputPState", currentData.getSINPSTATE());
		lmsg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

		return lmsg;
	}


	/**
	 * Function: returnAlarmData
	 *	Returns an AlarmDataMessage object.
	 * Params:
	 *	String - aaid.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) 
	{
		// Check if the system has retrieved the alarm data (using RTRV-ALM-ALL) and the parameters about the alarm..'
		// If not,  wait.
		synchronized(this) {
		// Both the alarm retrieve (RTRV-ALM or RTRV-ALM-ALL) and the alarm parameter retrieve must
		// have been answered before the arrays below are read.
		while (!alm || !palarm) 
			try { wait(); } catch (InterruptedException ex) {}
		}
		
		// AID,AIDTYPE,AlarmName,ConditionString,NotificationCode, ServiceEffecting,Level,ClearDelay, StartDelay
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",                         aid);
		lalarm_data_msg.setString("AidType",                     currentData.getAIDTYPE());
		// The names are the constructor's label array; the other arrays are filled by the alarm
		// parsers.
		lalarm_data_msg.setStringArray("AlarmName",              currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",        currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",       currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",       currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",                  currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",             currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",             currentData.getSTARTDELAY());

		return lalarm_data_msg;
	}

	/**
	 * Always returns null for this entity, so callers must handle a null message.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) 
	{
		return null;
	}

	/**
	 * Applies one retrieve response: it picks the parser by Command, sets that command's flag,
	 * wakes the waiters and, once initialized, pushes the data to the UI.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) 
	{
		// Evaluated before this response is applied, so the response that sets the last of the
		// fifteen flags does not itself trigger notifyUI; the next response does.
		initialized = initialized || (name && pais && pbpv && pcrc && plos && poof && pfreq && pinput && pmtie && ppbo && dfreq && dinput && sinput && alm && palarm);

		String lcommand = arspmsg.getString("Command");
		// A new parser is built for each response and writes straight into currentData under the
		// stored aid.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
	
		// reset runs for every response, including the notification commands that parse nothing.
		currentData.reset();

		// The two notification commands are matched case-sensitively and do nothing here; the
		// retrieve commands below are matched ignoring case.
		if (lcommand.equals("AlarmNotification")) {
	
		} else if (lcommand.equals("EventNotification")) {

		} else if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
	   	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
	   	} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			// The name is set to empty before the parser fills it in.
			currentData.setNAME("");
	   
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-AIS")) {
			lparser.parseRtrv_Prmtr_AIS(arspmsg);
			pais = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-BPV")) {
			lparser.parseRtrv_Prmtr_BPV(arspmsg);
			pbpv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CRC")) {
			lparser.parseRtrv_Prmtr_CRC(arspmsg);
				pcrc = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-LOS")) {
			lparser.parseRtrv_Prmtr_LOS(arspmsg);
			plos = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OOF")) {
			lparser.parseRtrv_Prmtr_OOF(arspmsg);
			poof = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FREQ")) {			
			lparser.parseRtrv_Prmtr_Freq(arspmsg);
			pfreq = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-INPUT")) {
			lparser.parseRtrv_Prmtr_Input(arspmsg);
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
		} else if (lcommand.equalsIgnoreCase("RTRV-DATA-INPUT")) {
			lparser.parseRtrv_Data_Input(arspmsg);
			dinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
			lparser.parseRtrv_Status_Input(arspmsg);							
			sinput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			// RTRV-REF is parsed but sets no flag, so no wait depends on it; a command that
			// matches no branch parses nothing but still reaches notifyAll.
			lparser.parseRtrv_Ref(arspmsg);
		}
 
		// notifyAll wakes every waiting return method, and each one re-checks only its own flags.
		synchronized (this) {
			notifyAll();
		}
		// For example, after refreshModule has run, the first response once initialized calls
		// reset(true), clears the flag and then notifies the UI; later responses only notify.
		// Before initialization the UI is not notified at all.
		if (initialized) {
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
   			currentData.notifyUI(pdRouter);
		}
	}

	
	/**
	 * Gets the condition string and type through utils and picks the retrieves to send by exact
	 * string comparison of the type; a type not listed sends nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
			
		// Type 129 sends an immediate RTRV-CONF for ALL and a delayed RTRV-LED, registers this aid
		// as a module on the network element and logs a NewModule warning.
		if (condtype.equals("129")) {	
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);

			pdRouter.getNetworkElement().addModule(aid);
		
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        
		} else if (condtype.equals("133")) {
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        	} else if (condtype.equals("144")) {
 			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("146")) {
			// The PBO parameter retrieve is sent with an empty target here and for type 213, while
			// most other retrieves target this aid.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");

		} else if (condtype.equals("193")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        
		} else if (condtype.equals("194")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("195")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        
		} else if (condtype.equals("196")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("197")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
 
 		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);

		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");

		} else if (condtype.equals("200")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("201")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);

		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

		} else if (condtype.equals("207")) {
			// Types 207 and 208 send one delayed retrieve for each keyword found anywhere in
			// condstr; for example, a string containing both AIS and LOS sends RTRV-PRMTR-AIS and
			// RTRV-PRMTR-LOS.
			if (condstr.indexOf("AIS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}
		} else if (condtype.equals("208")) {
			if (condstr.indexOf("AIS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}
		} else if (condtype.equals("209")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        
		} else if (condtype.equals("210")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
      
		} else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);

		} else if (condtype.equals("212")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        
		} else if (condtype.equals("213")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");

		} else if (condtype.equals("214")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);        
 
  		} else if (condtype.equals("224")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        
		} else if (condtype.equals("253")) {
			// Uses only the first five characters of the aid as the target; an aid shorter than
			// five characters makes substring throw StringIndexOutOfBoundsException.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid.substring(0,5));
        
		} else if ((condtype.equalsIgnoreCase("254")) && (condstr.indexOf("Save") == -1)) {
			// Marks the card data so that the next UI update after initialization resets it.
			refreshModule();

			String addr = null;
			
			// An aid of ALL or an empty aid logs the network element's connection name instead of
			// the aid.
			if(aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if(aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
		
			// The two phrase checks are independent, so a string containing both phrases logs two
			// warnings.
			if(condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);		
			}

			if(condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);		
			}
		}
	}

	
	/**
	 * Only reads the current time and throws it away; it sends no retrieve, so returnStatusData
	 * with wait set still depends on responses already on their way.
	 */
	public void refreshStatusData() 
	{
		System.currentTimeMillis();
	}

	/**
	 * RefreshModule
	 *	Marks the card data to be reset on the next UI update.
	 */
	@Override
	public void refreshModule() 
	{
		// setDataFromRtrvCmd uses this flag only once initialized is true.
		isCardDataRetrieved = true;
	}
}
