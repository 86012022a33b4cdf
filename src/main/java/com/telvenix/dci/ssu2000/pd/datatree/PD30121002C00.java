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
 * Data driver for the SSU2000 Communications Card.
 */
public class PD30121002C00 extends SSU2000DataEntity
	implements ISSU2000, IDataEntity {

private CommonData currentData = new CommonData();
private String[]   names = new String[32];
private CommonUtils utils = null;

private boolean    alm = false;
private boolean    salarm = false;
private boolean    palarm = false;
private boolean    peltime = false;
private boolean    conf = false;
private boolean    inv = false;
private boolean    name = false;
private boolean    ref = false;
private boolean    sntp = false;
private boolean	   pcomm = false;
private boolean    pip = false;
private boolean	   pntp = false;
private boolean	   iref = false;
private boolean	   pkeepalive = false;
private boolean	   popermode = false;
private boolean	   psmode = false;
private boolean	   psuser = false;
private boolean	   psmanager = false;
private boolean	   initialized = false;
private boolean 	firstTime = true;

/**
 * PD30121002C00 constructor comment.
 */
public PD30121002C00() {
	super();
	connectionContext = ConnectionStateContext.getConnectionStateContext();

	// Each index is a position in the alarm arrays. returnLEDInfo reads notification codes 2 and 3
	// as Power A and Power B, so do not reorder these. Slots 11 to 31 stay null.
	names[9] = "Module removed";
	names[10] = "System Conflict";
	names[0] = "Communication";
	names[1] = "InterCommunication";
	names[2] = "Power A";
	names[3] = "Power B";
	names[4] = "SPI Watchdog";
	names[5] = "Shelf #2 Comm";
	names[6] = "Shelf #3 Comm";
	names[7] = "Shelf #4 Comm";
	names[8] = "Shelf #5 Comm";
}
/**
 * This method will be used to initialize the data for all properties.
 */
public int initializeData(String aaid, IPDRouter arouter) {
	// The return value is the number of retrieve commands issued. Without RADIUS that is 12: CONF,
	// INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, the three SNMP retrieves, KEEPALIVE, OPERMODE and
	// LED. With RADIUS, PRMTR-COMM ALL is dropped and six are added, so 11 + 6 = 17. Keep this
	// count in step with any command added or removed.
	int totalCommandsSent = 12;
	aid = aaid;

	currentData.setAID(aid);

	currentData.setAIDTYPE("CommType");


	pdRouter = arouter;
	// processEvent and refreshModule use utils, so initializeData must run before any response or
	// event is handled.
	utils = new CommonUtils(pdRouter);
	currentData.setAlarmName(names);
	utils.issueRtrvCommand("RTRV-CONF", aid);
	utils.issueRtrvCommand("RTRV-INPUT-REF", "");
	utils.issueRtrvCommand("RTRV-NAME", aid);
	utils.issueRtrvCommand("RTRV-REF", "");
	
	// With RADIUS, the comm parameters are fetched per port type further down instead. Any one of
	// those responses sets pcomm.
	if (!SynCraftConfig.isRadiusEnabled())
		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
	
	utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
	utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
	utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
	utils.issueRtrvCommand("RTRV-LED", "ALL");

	//Retrieve Data for Radius Enabled
	if (SynCraftConfig.isRadiusEnabled()) {
		utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
		utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
		utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
		totalCommandsSent = 17; 
	}
	
	return totalCommandsSent;

}

/**
 * This method will be used to return the configuration data for all properties.
 */
public IStringMessage returnParmData(String aaid) {

        synchronized(this) {
		// Each flag is set in setDataFromRtrvCmd when its response arrives, and the notifyAll
		// there wakes this loop to check again. INV is not issued by initializeData, only by
		// refreshModule, so this blocks until that response comes. No code here clears the flags,
		// so once all are set, later calls return at once.
		while (!conf || !inv || !name || !ref ||
			!iref ||	
			!pcomm || !pip ||
			!pkeepalive || !psmode ||
			!psuser || !psmanager ||
			!popermode) {
			try {
				// An interrupt is swallowed and the loop keeps waiting. A caller cannot abort this
				// wait by interrupting.
				wait();
			} catch (InterruptedException e) {}
		}
        }

	// create a comm card message and send it back to the NetworkElement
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
	lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
	lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
	lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
	lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
	lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
	lcommcard_msg.setString("OMode", currentData.getOMODE());
	if (SynCraftConfig.isRadiusEnabled()) {
		lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
		lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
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
 * This method will act on the different data associated with
 * the communication card.
 */
public IStringMessage returnStatusData(String aaid, boolean wait) {	
	// no status data is retrieved for the communication card,
	// but a message must still be returned
	IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
	lcommcard_msg.setString("AID", aid);
	lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

	return lcommcard_msg;
}

/**
 * This method will return the alarm data of the module.
 */
public IStringMessage returnAlarmData(String aaid) {

	synchronized(this) {
		// These three flags come only from the refreshModule retrieves (ALM, PRMTR-ALARM,
		// PRMTR-ELTIME), not from initializeData.
		while (!alm || !palarm || !peltime) {
			try {
				wait();
			} catch (InterruptedException e) {}
		}
	}

	// create an alarm data message and send it back to the NetworkElement
	IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
	lalarm_data_msg.setString("AID", aid);
	lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
	lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
	lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
	lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
	lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
	lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
	lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
	lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
	lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

	return lalarm_data_msg;
}

/**
 * This method will get the module info
 */
public IStringMessage returnLEDInfo(String aaid) {	
	synchronized(this) {
		while (!alm) {
			try {
				wait();
			} catch (InterruptedException e) {}
		}
	}

	IStringMessage ledmsg =
		MessagePool.getStringMessage("LEDInfoMessage");
	
	String leds = currentData.getCARDLEDS(aaid);
	
	if (leds != null) {
		// parse the data and find the appropriate card
		ResponseData lline = new ResponseData(leds,":,");
		// The expected token order is the AID, two tokens that are skipped, then eight LED values
		// in the order set below. If the first token is not this AID, the LEDs are derived from
		// alarms instead.
		if (lline.nextToken().equalsIgnoreCase(aaid)) {
			lline.nextToken();
			lline.nextToken();
			ledmsg.setString("AID", aaid);
			ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("AlarmCritical",
				currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("AlarmMajor",
				currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("AlarmMinor",
				currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("CommLink",
				currentData.getLEDColor(lline.nextToken()));
				
			// if led info found then set appropriate pdRouter variable
			pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
			
			return ledmsg;
		}
	}
		
	// led info not found so derive the LEDs from the alarm data
    String[] ntfcncde = currentData.getNTFCNCDE();
	
	ledmsg.setString("AID", aaid);
	ledmsg.setString("Power", "Green");
	if (currentData.getSTATUS().equalsIgnoreCase("OK"))
		ledmsg.setString("Status", "Green");
	else
		ledmsg.setString("Status", "BYellow");
		
	// Any notification code on Power A (index 2) turns its LED off. Index 3 does the same for
	// Power B.
	if (ntfcncde[2] != null)
		ledmsg.setString("VDCA", "Off");
	else
		ledmsg.setString("VDCA", "Green");

	if (ntfcncde[3] != null)
		ledmsg.setString("VDCB", "Off");
	else
		ledmsg.setString("VDCB", "Green");
	
	// get the alarm data of the network element
    IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
	ntfcncde = initconfig.getStringArray("NotificationCode");
	
	boolean crit = false;
	boolean maj = false;
	boolean min = false;
	
	// Critical, major and minor come from any CR, MJ or MN code on the network element. Null
	// entries are skipped.
	for(int i=0;i<ntfcncde.length;i++) {
		if (ntfcncde[i] != null) {
			if (ntfcncde[i].equalsIgnoreCase("CR"))
				crit = true;
			if (ntfcncde[i].equalsIgnoreCase("MJ"))
				maj = true;
			if (ntfcncde[i].equalsIgnoreCase("MN"))
				min = true;			
		}
	}
		
	// Check Major/Minor with Originating Systems
	String[] majoralm = initconfig.getStringArray("MajorAlms");
	String[] minoralm = initconfig.getStringArray("MinorAlms");

	for(int i=0;i<majoralm.length;i++) {
		// Any entry other than "CL" counts as raised, including a null entry. An empty array
		// leaves the flag unchanged.
		if (!"CL".equals(majoralm[i])) {
			maj = true;
			break;
		}
	}
	
	for(int i=0;i<minoralm.length;i++) {
		if (!"CL".equals(minoralm[i])) {
			min = true;
			break;
		}
	}

	if (crit) 
		ledmsg.setString("AlarmCritical", "Redundancy");
	else
		ledmsg.setString("AlarmCritical", "Off");
		
	if (maj)
		ledmsg.setString("AlarmMajor", "Orange");
	else
		ledmsg.setString("AlarmMajor", "Off");
	
	if (min)	
		ledmsg.setString("AlarmMinor", "Yellow");
	else
		ledmsg.setString("AlarmMinor", "Off");
	return ledmsg;
}

/**
 * This method will parse the special response string passed in by
 * pdRouter and change values of the appropriate variable.
 *
 * The arspmsg contains the response data
 */
public void setDataFromRtrvCmd(IStringMessage	arspmsg) {
	//set once all of the retrieve responses have been received
	initialized = initialized || (conf && inv && name && ref && pcomm &&
					pip && iref && pkeepalive &&
					psmode  && psuser && popermode &&
					psmanager && alm && palarm && peltime);	

	String lcommand = arspmsg.getString("Command");
	
	// Need Update Alarm Array for these system issued commands.
	if (lcommand.equalsIgnoreCase("RTRV-ALM") || 
	    lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		pdRouter.getNetworkElement().setAlarm(aid, "XX");
	    
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    currentData.reset();

	if (lcommand.equals("AlarmNotification")) {
		try {
			// Holds the thread handling this response for one second before the alarm retrieve is
			// sent.
			Thread.sleep(1000); // wait before retrieving the alarms
		} catch(InterruptedException e) {}
		
		// Legacy shelves get a per-AID RTRV-ALM; others get RTRV-ALM-ALL with an empty AID.
		// refreshModule makes the same choice.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {	
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}	
	}


	// This runs before the dispatch below. EventNotification and AlarmNotification match no branch
	// there, so they set no flag.
	if (lcommand.equals("EventNotification")) processEvent(arspmsg);
	
	if (lcommand.equalsIgnoreCase("RTRV-ALM") || 
	    lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
		lparser.parseRtrv_Alm(arspmsg);
		alm = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
		lparser.parseRtrv_Prmtr_Alarm(arspmsg);
		palarm = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
		lparser.parseRtrv_Prmtr_Eltime(arspmsg);
		peltime = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
		lparser.parseRtrv_Conf(arspmsg);
		conf = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
		lparser.parseRtrv_Inv(arspmsg);
		inv = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
		lparser.parseRtrv_SystemName(arspmsg);	
		name = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
		lparser.parseRtrv_Ref(arspmsg);
		ref = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
		lparser.parseRtrv_Prmtr_Comm(arspmsg);
		pcomm = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
		lparser.parseRtrv_Prmtr_Ip(arspmsg);
		pip = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
		lparser.parseRtrv_Input_Ref(arspmsg);
		iref = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
		lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
		pkeepalive = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
		lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
		psmode = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
		lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
		psuser = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
		lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
		psmanager = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
		lparser.parseRtrv_Prmtr_Opermode(arspmsg);
		popermode = true;
	} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
		// LED, IMAGE, RADIUS and FIREWALL responses set no flag. Nothing waits for them.
		lparser.parseRtrv_LedAll(arspmsg);
	} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
		lparser.parseRtrv_Image(arspmsg);
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
		lparser.parseRtrv_Radius(arspmsg);
	} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
		lparser.parseRtrv_Firewall(arspmsg);
	}
	// Wakes every waiting return method after each response, whichever flag changed. Each waiter
	// rechecks its own condition.
	synchronized(this) {
		notifyAll();
	}

	// initialized was computed before this response set its flag. The UI is therefore first
	// notified on the response after the one that completes the set.
	if (initialized) {
		currentData.notifyUI(pdRouter);

		//Send the module status message only once,
		//after the first complete initialization
		if (firstTime) {
			// firstTime ensures the module status message goes out only once, after the first
			// complete initialization.
			IStringMessage lsm = 
				MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", aid);
			lsm.setString("MessageType", "CommModuleStatusMessage");
			pdRouter.getNetworkElement().processCommand(lsm);
			firstTime = false;
		}
	}

}

/**
 * Method Name:
 *    refreshStatusData
 * Parameters:
 *    None
 * Description:
 *    No status data is refreshed for this module.
 */
public void refreshStatusData() {
}

/**
 * Method Name:
 *    processEvent
 * Parameters:
 *    "arspmsg" - response is the return data from the event notification
 * Description:
 *    This method is used to process an event notification.  It will call the appropriate retrieve 
 * commands as needed.
 */
public void processEvent(IStringMessage arspmsg) {
	String condstr = utils.parseEventNotification(arspmsg);
	String condtype = utils.getCondType(arspmsg);	
	arspmsg.getString("EventType");
	/********* Status Conditions **********/

/*	condtype = 129 to 134
 *	CR 129 | SCC1  | Controller Card Installed in Slot
 *	MN 130 | NEA2  | Input Reference Not Available
 *	CR 131 | NEA3  | System Reference Not Available
 *	CR 132 | NEA4  | System Locked to Alternate Reference
 *	CR 133 | NEA5  | System Free Running
 *	CR 134 | NEA6  | Holdover Mode TOD Reference Invalid	
*/

	if (condtype.equals("129")) {
		// A newly installed controller card is registered with the network element under this AID.
		pdRouter.getNetworkElement().addModule(aid);
		DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);	
	}
	else if(condtype.equals("130"))
	{
		// Unlike the other CONF retrieves, this one asks for ALL rather than this AID.
		utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
	}
	else if (condtype.equals("131")||condtype.equals("132")||
	         condtype.equals("133")) {
		// nothing to retrieve for these conditions
	}else if (condtype.equals("134")) {
		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	}

		
/*	condtype = 148 to 150
 *	MJ 148 | SMJ1  | Calibration Module Comm Lost
 *	MN 149 | SMN1  | Operating in Protected Mode
 *	MJ 150 | SMJ3  | 1PPS Not Available from Calibration Module
*/
	else if(condtype.equals("148") || condtype.equals("150")) {
		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	}
	
/*	condtype = 157 to 160
 *	CR 157 | SCR1  | Local Oscillator Fail
 *	CR 158 | SCR2  | Master Clock has Failed
 *	CR 159 | SCR3  | Clock Locked to Holdover
 *	CR 160 | SCR4  | Input Reference Signal 1PPS Alarm
*/
	else if(condtype.equals("157")) {
		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
	}
	else if(condtype.equals("158")) {
		// The NTP retrieve is skipped when RADIUS is enabled.
		if(!SynCraftConfig.isRadiusEnabled()) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		}
	}
	else if (condtype.equals("159")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
		utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueDelayedRtrvCommand("RTRV-REF", "");
	}
	else if(condtype.equals("160")) {
		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueDelayedRtrvCommand("RTRV-REF", "");
	}
	
	/******** Configuration Conditions ***********/
/*	condtype = 198, 202 to 207
 *	IN 198 | SIN160 | New Software Version
 *	IN 202 | SIN164 | SNMP Default USER setting
 *	IN 203 | SIN165 | SNMP Default MODE setting
 *	IN 204 | SIN166 | SNMP Default MANAGER setting
 *	IN 205 | SIN167 | SNMP Configuration Changed
 *	IN 206 | SIN168 | SNMP Configuration Failed to Load
 *	IN 207 | SIN169 | SNMP Configuration Corrupted
*/
	else 
		if(condtype.equals("198")) {
		utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
	}
	else if(condtype.equals("202")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
	}
	else if(condtype.equals("203")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");		
	}
	else if(condtype.equals("204")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
	}
	else if(condtype.equals("205")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");		
	}
	else if(condtype.equals("206")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");		
	}
	else if(condtype.equals("207")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");		
	}
	else if(condtype.equals("216")) {
		utils.issueDelayedRtrvCommand("RTRV-DAT", "");		
	}

	/******** Parmeters Conditions ***********/
/*	condtype = 251 to 252
 *	IN 251 | SPR1  | Alarm Parms Based on Shelf Type
 *	IN 252 | SPR2  | Alarm Parms Based on Manual
*/
	else if(condtype.equals("251")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	}
	else if(condtype.equals("252")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	}

/*	condtype = 253
 *	IN 253 | SPR3  | Elevation Time Parms Recommended
*/
	else if(condtype.equals("253")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	}

	/******** Initialization Conditions ***********/
/*	condtype = 254
 *	CR 254 | SIC1  | Cold Start
*/
	else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save")==-1) {
		// need to re-initialize the module
		this.initializeData(aid, pdRouter);

		// initializeData does not issue INV or the alarm retrieves, so refreshModule sends them.
		// Flags already set stay set, so waiting callers are not held back while the new responses
		// arrive.
		refreshModule();
		
		String addr = null;
		// For an AID of ALL or empty, the log names the connection instead.
		if (aid.equalsIgnoreCase("ALL"))
			addr = pdRouter.getNetworkElement().getConnectionName();
		else if (aid.equals(""))
			addr = pdRouter.getNetworkElement().getConnectionName();
		else addr = aid;

		// A match at the very start of the condition string is not logged.
		if (condstr.indexOf("User Default") > 0)
			DCILog.warning("Event Notification", "UserDefault", aid,
				null, null, addr);

		if (condstr.indexOf("Factory Default")>0) {
			DCILog.warning("Event Notification", "FactoryDefault", aid,
				null, null, addr);
			
		}
	}
}

/**
 * Method Name:
 *    refreshModule
 * Parameters:
 *    None
 * Description:
 *    This method is called at initialization and event notification to refresh all data
 * for the communication module.
 */
public void refreshModule() {
	utils.issueRtrvCommand("RTRV-INV", "");
	utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	
	// Legacy shelves take a per-AID alarm retrieve; others take RTRV-ALM-ALL.
	if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
		utils.issueRtrvCommand("RTRV-ALM", aid);
	} else {	
		utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}   	
}


}
