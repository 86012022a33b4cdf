/*
 * Tracks one communications module by sending TL1 retrieve commands, parsing each response into
 * the shared CommonData record, and serving that record as pooled string messages. initializeData
 * and refreshModule send the retrieves. Each response comes back through setDataFromRtrvCmd, which
 * picks a ParseTL1Rtrv method by command name and sets a matching boolean flag. The return methods
 * block on this object's monitor until their flags are set, and setDataFromRtrvCmd wakes them
 * after every response. Event notifications go to processEvent, which maps each condition type to
 * delayed re-retrieves.
 */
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

/*
 * This class obtains the data from the RTRV- commands for the CommMod Card.
 */
public class PD3012001004A00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {
	
	/**
	 * Single record that every parser writes and every return method reads; setDataFromRtrvCmd
	 * calls reset on it before each parse.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Has 32 slots, but the constructor fills only indexes 0 to 10, so the rest stay null;
	 * initializeData hands the array to currentData as the alarm names.
	 */
	private String[] names = new String[32];
	/**
	 * Stays null until initializeData runs, so processEvent, refreshModule and the
	 * AlarmNotification branch all depend on initializeData having been called first.
	 */
	private CommonUtils utils = null;

	/**
	 * Each flag becomes true once the matching response has been parsed, and this class never sets
	 * one back to false. The return methods wait on different subsets of these flags.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean ref = false;
	private boolean sntp = false;
	private boolean pcomm = false;
	private boolean pip = false;
	private boolean pntp = false;
	private boolean iref = false;
	private boolean pkeepalive = false;
	private boolean popermode = false;
	private boolean psmode = false;
	private boolean ptl1format = false;
	/**
	 * Three different SNMP user or notification responses set psuser, and either manager response
	 * sets psmanager, so any one of them meets that part of a wait.
	 */
	private boolean psuser = false;
	private boolean psmanager = false;
	/**
	 * Latches to true once all 17 tracked flags were set at the start of a response; after that,
	 * every response pushes the data to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Cleared after the one-time screen message has been sent.
	 */
	private boolean firstTime = true;
	/**
	 * Needed before initialized can latch, but returnParmData does not wait for it.
	 */
	private boolean enginId  = false;
	
	
	/**
	 * Gets the connection state context and fills the alarm name slots that initializeData later
	 * hands to currentData.
	 */
	public PD3012001004A00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		names[0] = "Communication";
		names[1] = "InterCommunication";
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
 * Sends commands to the board to initialize all of the data for this class
 */

	public int initializeData(String aaid, IPDRouter arouter) {
		// Count of commands issued with RADIUS off: 4 before the check, 1 conditional ALL comm
		// query and 12 after it, giving 17.
		int totalCommandsSent = 17;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// The alarm names are stored before any command goes out, so parsed alarm data has names
		// to line up with.
		currentData.setAlarmName(names);
		
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		
		// With RADIUS on, this single ALL query is replaced by the three per-port RTRV-PRMTR-COMM
		// queries further down.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");

			
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID","");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// using the RADIUS interface
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			// The 4 leading commands, the 12 shared ones and these 6 give 22; the ALL comm query
			// was skipped.
			totalCommandsSent = 22;
		}
		
		return totalCommandsSent;
	}

/**
 * Returns the data stored in the CommonData object, this is all of the display 
 * data for this class
 */
	
	public IStringMessage returnParmData(String aaid) {

		// Rechecks the listed flags each time setDataFromRtrvCmd calls notifyAll; there is no
		// timeout, and an interrupt only re-enters the loop. inv is set only by the RTRV-INV that
		// refreshModule sends, so this returns only after that response too.
		synchronized (this) {
			while (!conf || !inv || !name || !ref ||
					!iref || !pcomm || !pip ||
					!pkeepalive || !psmode || !psuser 
					|| !psmanager || !popermode || !ptl1format) {
				try {
					wait();
				} catch ( InterruptedException ex ) {
				}
			}
		}
		
		// Reads currentData outside the monitor, after the wait has confirmed the needed responses
		// were parsed.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision",currentData.getBOOTREV());
		lcommcard_msg.setString("Description",currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		lcommcard_msg.setString("HardwarePart",currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision",currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate",currentData.getMANDAT());
		lcommcard_msg.setString("Adapter",currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision",currentData.getPLDREV());
		lcommcard_msg.setString("Serial",currentData.getSERIAL());
		lcommcard_msg.setString("Status",currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate",currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime",currentData.getSVCTIM());
		lcommcard_msg.setString("UserData",currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart",currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision",currentData.getSW_REV());
		lcommcard_msg.setString("SystemName",currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock",currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource",currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort",currentData.getREFPORT());
		lcommcard_msg.setString("Port",currentData.getPORT());
		lcommcard_msg.setString("SelectionMode",currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode",currentData.getSWTMODE());
        lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
        lcommcard_msg.setStringArray("CommunicationsCardAID",currentData.getCOMMAID());
        lcommcard_msg.setStringArray("Echo",currentData.getECHO());
        lcommcard_msg.setStringArray("EOL",currentData.getEOL());
        lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
        lcommcard_msg.setStringArray("TOut",currentData.getTOUT());
        lcommcard_msg.setString("Address",currentData.getADDRESS());
        lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
        lcommcard_msg.setString("Mask",currentData.getMASK());
        lcommcard_msg.setString("Mac",currentData.getMAC());
        lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
        lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());
        lcommcard_msg.setString("SNMPMode",currentData.getSNMPMODE());
        lcommcard_msg.setString("SNMPV3Notification",currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName",currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo",currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey",currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey",currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel",currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName",currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP",currentData.getSNMPV3_ManagerIP());
        lcommcard_msg.setString("SNMPEnginID",currentData.getSNMP_ENGINEID());
        lcommcard_msg.setString("TrapFilter",currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity",currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode",currentData.getOMODE());
        lcommcard_msg.setString("TL1Format",currentData.getTL1Format());
        
    	// Partition, RADIUS and firewall fields are added only in RADIUS mode, matching the extra
    	// retrieves initializeData sends in that mode.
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
	 * Waits for nothing and fills only the identity fields.
	 */
	public IStringMessage returnStatusData(String aaid,boolean wait) {
		
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		
		return lcommcard_msg;
		
	}
	
	

	/**
	 * alm, palarm and peltime come from the commands refreshModule sends and from alarm
	 * notifications, not from initializeData.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		
		synchronized(this) {
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch ( InterruptedException ex ) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName() );
        lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
        lalarm_data_msg.setStringArray ("ClearDelay",currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());

		return lalarm_data_msg;
		
	}
	
	
	
	/**
	 * Waits only for alm, then prefers the LED line that was parsed from RTRV-LED.
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized(this) {
			while (!alm) {
				try {
					wait();
				} catch ( InterruptedException ex ) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
						
		// Splits the line on ':' and ','. The first token must equal aaid, ignoring case, and the
		// next two are skipped. The following eight tokens map in order to Power, Status, VDCA,
		// VDCB, AlarmCritical, AlarmMajor, AlarmMinor and CommLink.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds,":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
				// Connection info is marked with LEDInfo Y only when the device's own LED data was
				// used.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}

		// Fallback path: the LED colours are worked out from the stored status and alarm data
		// instead.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power", "Green");
		// Status shows Green only when STATUS equals OK, ignoring case; any other value gives
		// BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK") ) 
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
			
		

		// Slots 2 and 3 are the same indexes that hold Power A and Power B in the names array; any
		// non-null code there turns that supply LED Off.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");

		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// Alarm severities for the critical, major and minor LEDs come from the network element's
		// initial config, not from currentData.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// A CR, MJ or MN code, in any case, sets its flag; null entries are skipped.
		for (int i = 0;i < ntfcncde.length;i++) {
			if (ntfcncde[i] != null) {
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry other than exactly "CL", null included, sets maj; for example ["CL","MJ"] sets
		// it at index 1 and stops the loop.
		for (int i = 0;i < majoralm.length;i++) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}

		// Same rule for the minor alarms as for the major ones above.
		for (int i = 0;i < minoralm.length;i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}

		if (crit)
			ledmsg.setString("AlarmCritical","Redundancy");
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
	

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Computed before the current response is handled, so the response that completes the set
		// counts only from the next call. If enginId arrives last, notifyUI first runs on the
		// response after it.
		initialized = initialized || (conf && inv && name && ref &&
				pcomm && pip && 
				 iref && pkeepalive && psmode 
				&& psuser && psmanager 
				 && alm && palarm && peltime && 
				 popermode && ptl1format && enginId);
		
		// A message without a Command value throws a NullPointerException at the first comparison.
		String lcommand = arspmsg.getString("Command");
		if ( lcommand.equalsIgnoreCase("RTRV-ALM") ||
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Marks the element's alarm for this aid with "XX" before the alarm response is parsed
			// below.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		// A fresh parser is built for each response, bound to this aid, currentData and the
		// router.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		currentData.reset();
		
		// Sleeps one second on the calling thread, then asks for alarms: legacy units get a
		// per-AID RTRV-ALM, others get RTRV-ALM-ALL. The reply comes back later through this
		// method and sets alm.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// At most one branch runs. Notifications and unknown commands match none of them, so they
		// set no flag.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")){
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
			psmanager = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
				lparser.parseRtrv_Prmtr_Opermode(arspmsg);
				popermode = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}
		
		// Wakes every waiting return method after each response, notifications included, so each
		// one rechecks its own flags.
		synchronized(this) {
			notifyAll();
		}

		// The screen message goes out only once, on the first response after the latch.
		if (initialized) {
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}


	public void refreshStatusData(){
			
		
	}
	

	/**
	 * Condition types are compared as strings. Each delayed retrieve answers back through
	 * setDataFromRtrvCmd, which updates currentData and wakes any waiters.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Type 129 registers this aid as a new module with the network element and logs a warning.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")) {
			// Type 130 refreshes the configuration for ALL; the other configuration types below
			// refresh only this aid.
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		}
		// condition types 131 to 133 need no refresh
		else if (condtype.equals("131")){
		}
		else if (condtype.equals("132")) {
		}
		else if (condtype.equals("133")){
		}
		else if (condtype.equals("134")){
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("150")){
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("158")) {
			// Type 158 sends nothing when RADIUS is enabled.
			if (!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
		}
		else if (condtype.equals("159")) {
			// Type 159 re-fetches clock parameters and status as well as both reference retrieves.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if (condtype.equals("160")){
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		
		else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		}
		else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		} else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		} else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
		} else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		}

		else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
			initializeData(aid,pdRouter);
			refreshModule();
			String addr = null;
			// The logged address is the connection name when aid is ALL or empty, otherwise the
			// aid itself.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			
			// indexOf must be greater than 0, so text that starts with the phrase is not logged.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
		

	}
	
	/**
	 * Sends the inventory, alarm parameter, elevation time and alarm retrieves; their responses
	 * set inv, palarm, peltime and alm. Legacy units get a per-AID RTRV-ALM, others get
	 * RTRV-ALM-ALL.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM",aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		
	}
}
