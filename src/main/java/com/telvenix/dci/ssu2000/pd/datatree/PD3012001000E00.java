package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
 * 	<p>An implementation of {@link IDataEntity}.
 * 	<p>Description: DataTree for CommCard
 */

public class PD3012001000E00 extends SSU2000DataEntity implements ISSU2000,IDataEntity {

/** CommData reference.	 */
	private CommonData currentData;

/**	String array. */
	private String[] names = new String[32];

/** Utilities module reference. */	
	private CommonUtils utils = null;
	
	/** ALM flag. */
	private boolean alm = false;
	
	/** SALARM flag. */
	private boolean salarm = false;
	
	/** PALARM flag. */
	private boolean palarm = false;
	
	/** PELTIME flag. */
	private boolean peltime = false;
	
	/** CONF flag.*/
	private boolean conf = false;
	
	/** INV flag. */
	private boolean inv = false;
	
	/** NAME flag. */
	private boolean name = false;
	
	/** REF flag. */
	private boolean ref = false;
	
	/** SNTP flag. */
	private boolean sntp = false;
	
	/** PCOMM flag. */
	private boolean pcomm = false;
	
	/** PIP flag. */
	private boolean pip = false;
	
	/** PNTP flag. */
	private boolean pntp = false;
	
	/** IREF flag. */
	private boolean iref = false;
	
	/** PKEEPALIVE flag. */
	private boolean pkeepalive = false;
	
	/** POPERMODE flag. */
	private boolean popermode = false;
	
	/** PTL1FORMAT flag. */
	private boolean ptl1format = false;
	
	/** PSMODE flag. */
	private boolean psmode = false;
	
	/** PSUSER flag. */
	private boolean psuser = false;
	
	/** PSMANAGER flag. */
	private boolean psmanager = false;
	
	/** Initialized flag. */
	private boolean initialized = false;
	
	/** First time flag. */
	private boolean firstTime = true;
	
	/**
	 * 	Constructor for PD3012001000E00.
	 */			
	public PD3012001000E00() {
		// CommData member variable instantiation
		currentData = new CommonData();
		
		// Connection State Context
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		// Alarm Condition Names
		names[0] = "Communication";
		names[1] = "InterCommunication";
		// Positions in this array line up with the alarm arrays, and returnLEDInfo reads slots 2
		// and 3 for the power LEDs. Unused slots stay null.
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
		names[5] = "Shelf #2 Comm";
		names[6] = "Shelf #3 Comm";
		names[7] = "Shelf #4 Comm";
		names[8] = "Shelf #5 Comm";
		names[9] = "Module removed";
		names[10] = "System Conflict";
	}

	/**
	 * 	Use the AID to begin the process of obtaining the data for the
	 * 	given AID element.
	 * 	@param	aaid		Target AID
	 * 	@param	arouter		PD Router
	 * 	@return 	int			Number of commands expected to be sent.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {		
		// Must equal the number of issueRtrvCommand calls below. Without radius that is 10: CONF,
		// INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, KEEPALIVE, OPERMODE, TL1FORMAT and LED. With
		// radius, PRMTR-COMM ALL is dropped and six requests are added, so 10 - 1 + 6 = 15. Adding
		// or removing a request means updating both counts.
		int totalCommandsSent = 10;	
		aid = aaid;	
				
		// Set AID/Type for this Data Entity.
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		// Stored before CommonUtils is built from it.
		pdRouter = arouter;
		
		// Utilities
		utils = new CommonUtils(pdRouter);
		
		// Initial Alarm Names
		currentData.setAlarmName(names);
		
		// Initial RTRV
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		
		// When radius is enabled the COMM parameters are requested per port below.
		if (!SynCraftConfig.isRadiusEnabled()) {
	    	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");	    	
	    }
		
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");		
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
	    	utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
	    	utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
	    	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");	
	    	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");	
	    	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
	    	totalCommandsSent = 15;
	    }	    	    
		
		return totalCommandsSent; 
	} 	

	/**
	 * 	Return the parameter data for the given AID element.  This has no real
	 * 	retry capability at this point and no way of knowing if it worked
	 * 	or not.
	 * 	@param	aaid		Target AID
	 * 	@return 			Parameter data for this AID.
	 */
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// Blocks until each of these ten responses has been parsed at least once. RTRV-INV is
			// not one of the requests sent by initializeData, so inv only becomes true after
			// refreshModule has run and its response has arrived. The flags are never cleared, so
			// after the first success later calls return at once.
			while ((!conf || !inv || !name ||
					!ref || !iref || !pcomm || !pip ||
					!pkeepalive || !popermode || !ptl1format)) {
				try {
					// An interrupt does not end the wait and its status is cleared. The loop only
					// exits once the flags are set.
					this.wait(); // Do not busy wait.
				} catch (InterruptedException e) {
					// Ignore and try it again 
				}
			}
		}
				
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());		
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());		
		lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV());		
		lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT());
		lcommcard_msg.setString("Adapter", currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
		lcommcard_msg.setString("Serial", currentData.getSERIAL());
		lcommcard_msg.setString("Status", currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM());
		lcommcard_msg.setString("UserData", currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());
		lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort", currentData.getREFPORT());
		lcommcard_msg.setString("Port", currentData.getPORT());
		lcommcard_msg.setString("SelectionMode", currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode", currentData.getSWTMODE());
		lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo", currentData.getECHO());
		lcommcard_msg.setStringArray("EOL", currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut", currentData.getTOUT());
		lcommcard_msg.setString("Address", currentData.getADDRESS());
		lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
		lcommcard_msg.setString("Mask", currentData.getMASK());
		lcommcard_msg.setString("Mac", currentData.getMAC());
		lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
		
		// These fields are filled only by the RADIUS, FIREWALL and IMAGE requests that
		// initializeData issues when radius is enabled. No flag waits for them, so their responses
		// may not have arrived yet.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		 }
		
		return lcommcard_msg;
	}
	
	/**
	 * Neither aaid nor wait is used. The message carries only the stored AID and type, and it
	 * never blocks.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {		
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;	
	}
	
	/**
	 * 	Return the alarm data for the given AID element.  This (in its
	 * 	current implementation) will be a long wait.
	 * 	@param	aaid		Target AID
	 * 	@return 			Alarm data for this AID.
	 */
	public IStringMessage returnAlarmData(String aaid) {		
		synchronized (this) {
			while (!alm || !palarm || !peltime ) {
				try {
					this.wait(); // Do not busy wait.
				} catch (InterruptedException e) {
					// Ignore and try it again 
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		return lalarm_data_msg;
	}
	
	/**
	 * 	Return the LED data for the given AID element.  The RTRV-LED
	 * 	response is used if populated; otherwise the LED states are derived
	 * 	from the alarm data and the InitialConfig information.
	 * 	@param	aaid		Target AID
	 * 	@return 			LED data for this AID.
	 */
	public IStringMessage returnLEDInfo(String aaid) {			
		synchronized (this) {
			// Only the alarm list is needed here; the parameter flags are not awaited.
			while (!alm) {
				try {
					this.wait(); // Do not busy wait.
				} catch (InterruptedException e) {
					// Ignore and try it again 
				}
			}
		}
		
		// Get any LED Information
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");		
		String leds = currentData.getCARDLEDS(aaid);
		
		// A null means no RTRV-LED data, and the LED states are then derived further down. A
		// response for another AID also falls through to that path.
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			String target = lline.nextToken();
			if (target.equalsIgnoreCase(aaid)) {
				// The two fields after the AID are skipped. The next eight are read in the fixed
				// order of the response, so the calls below must follow that order.
				lline.nextToken();
				lline.nextToken();					
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
							
				// Set only on this path; the derived path leaves LEDInfo untouched.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y"); // Used on the screen
				return ledmsg;
			}
		}
		

		// Otherwise use the RTRV-ALM data and the InitialConfig information.
		String[] ntfcncde =  currentData.getNTFCNCDE();		
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power","Green");
		
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status","Green");
		}
		else {
			ledmsg.setString("Status","BYellow");
		}
		
		// Indexes 2 and 3 line up with names[2] "Power A" and names[3] "Power B". A non-null
		// notification code in that slot means the supply alarm is active, so its LED is shown
		// off.
		if (ntfcncde[2] != null) { // Power A off the power
			ledmsg.setString("VDCA","Off");
		} else{ // Otherwise, green
			ledmsg.setString("VDCA","Green");
		}
		if (ntfcncde[3] != null) { // Power B off power
			ledmsg.setString("VDCB","Off");
		} else {	// Otherwise, green
			ledmsg.setString("VDCB","Green");
		}
			
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();		
		// The local array is reused here. From this point on it holds the InitialConfig codes, not
		// this card's alarm codes. CR, MJ and MN match regardless of case, and null entries are
		// skipped.
		ntfcncde = initconfig.getStringArray("NotificationCode");

		// Colored initialized to false, altered from initconfig call.
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for (int i=0; i< ntfcncde.length; i++) {
			if (ntfcncde[i] != null) {
				if (ntfcncde[i].equalsIgnoreCase("CR")) {
					crit = true;
				}
				if (ntfcncde[i].equalsIgnoreCase("MJ")) {
					maj = true;
				}
				if (ntfcncde[i].equalsIgnoreCase("MN")) {
					min = true;
				}
			}
		}	
		
		// May have multiple alarms on the same card
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		
		// Any entry other than "CL", including null, marks a major alarm. For example, {"CL",
		// "MJ"} sets it, while {"CL", "CL"} leaves the result of the NotificationCode scan
		// unchanged.
		for (int i=0; i<majoralm.length; i++) {			
			if (!"CL".equals(majoralm[i])) {				
				maj = true;
				break;
			}
		}
		
		// The same rule applies to minor alarms.
		for (int i=0; i<minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;			
				break;
			}
		}
		
		
		// Set Alarm Color Information
		if (crit) {
			ledmsg.setString("AlarmCritical","Redundancy");
		}
		else {
			ledmsg.setString("AlarmCritical","Off");
		}
		
		if (maj) {
			ledmsg.setString("AlarmMajor","Orange");
		}
		else  {
			ledmsg.setString("AlarmMajor","Off");	
		}

		if (min) {
			ledmsg.setString("AlarmMinor","Yellow");
		}		
		else {
			ledmsg.setString("AlarmMinor","Off");	
		}	
		
		return ledmsg;
	}
	
	/**
	 *	Send a request parameter message to the system
	 *	when this message is received.  Parses the message
	 *	and calls appropriate common module parser for that
	 *	message.
	 *	@param	arspmsg	TL1 response message object
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// This is evaluated before the current message is parsed. The response that completes the
		// set therefore only triggers notifyUI on the following message. Once true, it stays true.
		// LED, IMAGE, RADIUS and FIREWALL responses are not part of the condition.
		initialized = (initialized || (conf && inv && name &&
										ref && pcomm && pip && iref &&
										pkeepalive && popermode && 
										alm && palarm && peltime && ptl1format));
		
		String lcommand = arspmsg.getString("Command");
		// Runs for every alarm list response, ahead of the parser.
		if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
			/** for clearing major and minor alarms to handle missed alarm clear notification on the comm card */
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}	
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);	
	
		currentData.reset();
		// An alarm notification is not parsed itself. After a one second pause on the calling
		// thread, the full alarm list is requested and parsed when its response arrives. Legacy
		// units are asked per AID; others get RTRV-ALM-ALL with an empty AID.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000); // one second
			}
			catch (InterruptedException ie) {
			}

			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
			
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);			
		}

		// Determine if the message is appropriate or not to parse.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		}
	
		else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		}		
		
		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		}	
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}	
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);			
			ptl1format = true;
		}		
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			// These responses set no flag, so no waiting method depends on them.
			lparser.parseRtrv_LedAll(arspmsg);						
		}		
		
		else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);						
		}	
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);						
		}	
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);						
		}	
		
		// Wakes every waiter after each message, even messages that set no flag. The waiting loops
		// re-check their own conditions, so extra wakeups do no harm.
		synchronized (this) {
			notifyAll();
		}

		if (initialized) {
			currentData.notifyUI(pdRouter); // Notify the UI Modules in sequence
			// The ScreenMessageFalse status message is sent only once per instance, on the first
			// message after initialization completes.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");			
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			} 
		} 
	}

	public void refreshStatusData(){
		
	}
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);		
		
		// Strict if checks will now be performed based on the condition type
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule", aid, null, null, aid);
		}

		else if (condtype.equals("130")) { // Configuration Change	
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");			
		}

		else if(condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) { // conflict
		}
		
		else if (condtype.equals("134")) { // RebootNeeded
			// This really should only affect this module
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("148")) { // RemoteIDChanged
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("150")) { // LoadFailed
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);			
		}

		else if (condtype.equals("157")) { // AddressChange
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);				
		}

		else if (condtype.equals("158")) { // NTPFailed						
			// With radius enabled, no NTP retrieval is requested for this event.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}						
		}

		else if (condtype.equals("159")) { // TimeSourceChange
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		else if(condtype.equals("160")) { // ClockSelect
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("198")) { // SystemNameChange			
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}

		else if (condtype.equals("207")) { // SNMPKeepAlive						
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}

		else if (condtype.equals("216")) {			
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}

		else if (condtype.equals("251")) { // AlarmInhibitionEnabled or Disabled
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}

		else if (condtype.equals("252")) { // Alarm Severity Set
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}

		else if (condtype.equals("253")) { // Elevation Time Set
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}		

		else if (condtype.equalsIgnoreCase("254")) { // NE (EventType='BC')  - Defaults Restored CommCard configuration restored to its User or Factory default state.
			 
			// Runs only when the text lacks "Save". initializeData replaces utils and resends the
			// initial requests, and refreshModule resends the inventory, alarm parameter and alarm
			// requests. The flags are not cleared, so waiting methods do not block again while the
			// new responses are pending.
			if (condstr.indexOf("Save") == -1) {				
				initializeData(aid, pdRouter);				
				this.refreshModule();		
				String addr = null;
			    
			    // "ALL" and an empty AID are both logged against the connection name; any other
			    // AID is logged as given.
			    if (aid.equalsIgnoreCase("ALL")) {
			    	addr = pdRouter.getNetworkElement().getConnectionName();
			    }
		          
			    else if (aid.equals("")) {
			    	addr = pdRouter.getNetworkElement().getConnectionName();
			    }
		        else {			         
		            addr = aid;
		        }
			    
			    // A match at position 0 is not logged, because the test is greater than zero
			    // rather than not equal to -1.
			    if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification","UserDefault", aid, null, null, addr);
				}
				
				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification","FactoryDefault", aid, null, null, addr);
				}
			}			
		}
		
	}
	
	public void refreshModule(){
		utils.issueRtrvCommand("RTRV-INV", "");
		// The ALM, PRMTR-ALARM and ELTIME responses requested here are the ones returnAlarmData
		// waits for. RTRV-INV is the one returnParmData needs.
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Same legacy split as for alarm notifications.
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
