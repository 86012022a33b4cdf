/*
 * Keeps the state of one communications module, addressed by its AID, by sending TL1 retrieve
 * commands and parsing their replies into one shared CommonData. initializeData and refreshModule
 * send the commands. Every reply and notification comes back through setDataFromRtrvCmd, which
 * parses it with ParseTL1Rtrv, sets the matching received flag and calls notifyAll.
 * returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor until their
 * flags are set, then copy fields from the shared data into pooled messages. processEvent maps
 * event condition types to delayed re-reads, so device-side changes return along the same reply
 * path.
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

public class PD30121004C00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * Single data store for this module: the parser writes into it as replies arrive, and the
	 * return methods read from it to build messages.
	 */
	private CommonData currentData;
	/**
	 * Alarm name table handed to currentData; the position of a name is the alarm index used by
	 * the notification code array in returnLEDInfo.
	 */
	private String[] names;
	private CommonUtils utils;

	/**
	 * Each flag from here to psmanager turns true once the reply to its retrieve command has been
	 * parsed, and nothing in this class sets it back to false. After that, the waits that test it
	 * no longer block.
	 */
	private boolean alm;
	private boolean salarm;
	private boolean palarm;
	private boolean peltime;
	private boolean conf;
	private boolean inv;
	private boolean name;
	private boolean ref;
	private boolean sntp;
	private boolean pcomm;
	private boolean pip;
	private boolean pntp;
	private boolean iref;
	private boolean pkeepalive;
	private boolean popermode;
	private boolean psmode;
	private boolean ptl1format;
	private boolean psuser;
	private boolean psmanager;
	/**
	 * Becomes true once all the initial replies have arrived and then stays true. It gates UI
	 * updates in setDataFromRtrvCmd.
	 */
	private boolean initialized;
	/**
	 * Makes sure the CommModuleStatusMessage screen message is sent only on the first reply after
	 * initialization.
	 */
	private boolean firstTime;

	private boolean enginId;

	public PD30121004C00() {
		currentData = new CommonData();
		alm = false;
		salarm = false;
		palarm = false;
		peltime = false;
		conf = false;
		inv = false;
		name = false;
		ref = false;
		sntp = false;
		pcomm = false;
		pip = false;
		pntp = false;
		iref = false;
		pkeepalive = false;
		popermode = false;
		psmode = false;
		ptl1format = false;
		psuser = false;
		psmanager = false;
		utils = null;
		initialized = false;
		firstTime = true;
		enginId = false;

		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Only entries 0 to 10 are filled. Entries 11 to 31 stay null.
		names = new String[32];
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
		names[10] ="System Conflict";
	}

	/**
	 * Sends the start-up retrieve commands and returns how many were sent. Without RADIUS this is
	 * 4 + RTRV-PRMTR-COMM + 12 = 17. With RADIUS, RTRV-PRMTR-COMM ALL is skipped and six RADIUS
	 * commands are added, giving 16 + 6 = 22, which is 17 + 5. RTRV-INV and the alarm commands are
	 * not sent here; refreshModule sends them.
	 */
	public int initializeData(String in_aid, IPDRouter in_router) {

		int totalCommandsSent = 17;
		aid = in_aid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = in_router;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		
		//If RADIUS is enabled in syn config, dont send this command
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		// RADIUS-specific commands
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");

			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent += 5;
		}

		return totalCommandsSent;
	}

	/**
	 * Blocks until every parameter reply has been parsed, then builds a CommCardMessage from
	 * currentData. The inv flag is set only by an RTRV-INV reply, which this class requests only
	 * in refreshModule, so a call made before refreshModule's reply is parsed keeps waiting.
	 * enginId is not part of this wait, although initialized requires it.
	 */
	public IStringMessage returnParmData(String in_aid) {

		synchronized (this) {
			while (conf == false || inv == false || name == false
					|| ref == false ||
					iref == false || pcomm == false || pip == false
					|| pkeepalive == false || psmode == false
					|| psuser == false || psmanager == false
					|| popermode == false || ptl1format == false) {
				try {
					// Waits for notifyAll in setDataFromRtrvCmd. An interrupt is swallowed and the
					// loop re-checks the flags, so the call cannot be cancelled by interruption.
					this.wait();
				} catch (InterruptedException i) {
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision", currentData
				.getFIRMWAREREV());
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
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData
				.getCOMMAID());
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

		lcommcard_msg.setString("SNMPV3Notification", currentData
				.getSNMPV3_NOTIFICATION());
		lcommcard_msg.setStringArray("SNMPV3UserName", currentData
				.getSNMPV3_UserName());
		lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData
				.getSNMPV3_AuthAlgo());
		lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData
				.getSNMPV3_AuthKey());
		lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData
				.getSNMPV3_PrivKey());
		lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData
				.getSNMPV3_UserLevel());
		lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData
				.getSNMPV3_ManagerName());
		lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData
				.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());

		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData
				.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());

		lcommcard_msg.setString("OMode", currentData.getOMODE());
		
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

		// RADIUS parameters
		if (SynCraftConfig.isRadiusEnabled()) {
	
			lcommcard_msg.setString("CurrentPartition", currentData
					.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData
					.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData
					.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData
					.getPartitionDate());
			lcommcard_msg
					.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData
					.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData
					.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData
					.getServiceStatus());
		}

		return lcommcard_msg;
	}

	/**
	 * Returns only the AID and AID type. The wait argument is not used and nothing is blocked on.
	 */
	public IStringMessage returnStatusData(String inAid, boolean wait) {
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return lcommcard_msg;
	}

	/**
	 * Blocks until the alarm, alarm-parameter and elevation-time replies have all been parsed. In
	 * this class these are requested by refreshModule, or by RTRV-ALM or RTRV-ALM-ALL after an
	 * AlarmNotification.
	 */
	public IStringMessage returnAlarmData(String in_aid) {

		synchronized (this) {
			while (alm == false || palarm == false || peltime == false) {
				try {
					this.wait();
				} catch (InterruptedException i) {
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
		lalarm_data_msg
				.setStringArray("StartDelay", currentData.getSTARTDELAY());

		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	/**
	 * Builds the LED colours for in_aid. If the device reported an LED line for this card, its
	 * values are used directly. Otherwise the colours are worked out from status and alarm data.
	 * Only the alarm reply is awaited.
	 */
	public IStringMessage returnLEDInfo(String in_aid) {
		synchronized (this) {
			while (alm == false) {
				try {
					this.wait();
				} catch (InterruptedException i) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(in_aid);
		if (leds != null) {
			// The line is split on both ':' and ','. The first token must equal in_aid, the next
			// two are skipped, and the following eight map in order to Power, Status, VDCA, VDCB,
			// AlarmCritical, AlarmMajor, AlarmMinor and CommLink. For example, for tokens [aid,
			// t1, t2, t3, ...], Power comes from t3.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(in_aid)) {
				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", in_aid);
				ledmsg.setString("Power", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline
						.nextToken()));

				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline
						.nextToken()));

				// Marks on the connection that LED data came from the device itself.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

				return ledmsg;
			}
		}

		// No LED data for this card: derive the LEDs from status and alarms.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", in_aid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		// Indices 2 and 3 line up with the names entries "Power A" and "Power B". A non-null
		// notification code there means that feed's alarm is present, so its LED is shown Off.
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off");
		} else {
			ledmsg.setString("VDCA", "Green");
		}
		if (ntfcncde[3] != null) {
			ledmsg.setString("VDCB", "Off");
		} else {
			ledmsg.setString("VDCB", "Green");
		}

		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		// From here on, the notification codes are taken from the network element's initial
		// config, not from this card's data.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		for (int i = 0; i < ntfcncde.length; i++) {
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

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry that is not exactly "CL" counts as active, including null, because
		// "CL".equals(null) is false. For example, MajorAlms ["CL", null] turns the major LED
		// Orange.
		for (int i = 0; i < majoralm.length; i++) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}

		for (int i = 0; i < minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}

		// No CommLink value is set on this fallback path.
		if (crit) {
			ledmsg.setString("AlarmCritical", "Redundancy");
		} else {
			ledmsg.setString("AlarmCritical", "Off");
		}
		if (maj) {
			ledmsg.setString("AlarmMajor", "Orange");
		} else {
			ledmsg.setString("AlarmMajor", "Off");
		}
		if (min) {
			ledmsg.setString("AlarmMinor", "Yellow");
		} else {
			ledmsg.setString("AlarmMinor", "Off");
		}
		return ledmsg;
	}

	/**
	 * Single entry point for every reply and notification for this module. It parses the message
	 * into currentData, sets the matching received flag, wakes any blocked return method and, once
	 * initialized, pushes data to the UI.
	 */
	public void setDataFromRtrvCmd(IStringMessage rspMsg) {
		String lcommand = rspMsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Sets the network element's alarm for this AID to "XX" before the new alarm reply is
			// parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// A notification carries no alarm data itself. After a one-second pause, the alarms are
		// re-read with the command form that matches the connection's SSU version, and the reply
		// returns here as RTRV-ALM or RTRV-ALM-ALL.
		if (lcommand.equals("AlarmNotification")) {
			// Wait 1 second before requesting the alarms.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}
			;
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);

			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(rspMsg);
		}
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(rspMsg);
			// Commands not listed in this chain, including the two notifications, change no flag.
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(rspMsg);
			palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(rspMsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(rspMsg);
			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(rspMsg);
			inv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_SystemName(rspMsg);
			name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(rspMsg);
			ref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			lparser.parseRtrv_Prmtr_Comm(rspMsg);
			pcomm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			lparser.parseRtrv_Prmtr_Ip(rspMsg);
			pip = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(rspMsg);
			iref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
			lparser.parseRtrv_Prmtr_KeepAlive(rspMsg);
			pkeepalive = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
			lparser.parseRtrv_Prmtr_SNMP_Mode(rspMsg);
			psmode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(rspMsg);
			// Three different commands set psuser and two set psmanager, so a reply to any one of
			// them satisfies the wait in returnParmData.
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_User(rspMsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(rspMsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(rspMsg);
			psmanager = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(rspMsg);
			psmanager = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(rspMsg);
			popermode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(rspMsg);
			ptl1format = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(rspMsg);
			enginId = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			// The LED, image, RADIUS and firewall replies are parsed but have no flag, so nothing
			// waits on them.
			lparser.parseRtrv_LedAll(rspMsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(rspMsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(rspMsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(rspMsg);
		}

		// Stays true once every initial response has been received.
		initialized = initialized || conf && inv && name && ref && pcomm && pip
				&& iref && pkeepalive && psmode && psuser && psmanager && alm
				&& palarm && peltime && popermode && ptl1format && enginId;

		// Runs after every message, not only after a flag changes, so waiters always re-check
		// their conditions.
		synchronized (this) {
			this.notifyAll();
		}
		if (initialized) {
			// Once initialized, every later message, including notifications, triggers a UI
			// refresh.
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}

	}

	public void refreshStatusData() {

	}

	/**
	 * Maps the event's condition type to the data that may have changed and schedules a delayed
	 * re-read of it. The replies then come back through setDataFromRtrvCmd. Types with no branch,
	 * and 131 to 133, request nothing.
	 */
	public void processEvent(IStringMessage rspMsg) {
		String condstr = utils.parseEventNotification(rspMsg);

		String condtype = utils.getCondType(rspMsg);
		rspMsg.getString("EventType");
		if (condtype.equals("129")) {
			// Type 129 registers the module with the network element and logs it, with no re-read.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			// Type 130 re-reads the configuration of ALL modules. Types 134, 148, 150 and 157
			// re-read only this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")) {
			// nothing to refresh
		} else if (condtype.equals("132")) {
			// nothing to refresh
		} else if (condtype.equals("133")) {
			// nothing to refresh
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// Skipped when RADIUS is enabled
			if (!SynCraftConfig.isRadiusEnabled()) 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		} else if (condtype.equals("159")) {
			// Type 159 re-reads clock parameters and status as well as the references. Type 160
			// re-reads only the references.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		} else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) {
			if (condstr.indexOf("Save") == -1) {
				initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				// The log address falls back to the connection name when the AID is "ALL" or
				// empty, so the log never carries a blank address.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}
				// The test is > 0, so the phrase is matched only after the first character. Text
				// that begins with "User Default" is not logged.
				if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null,
							addr);
				}
			}
		}
	}

	/**
	 * Requests the inventory and alarm data that initializeData does not. Their replies set inv,
	 * palarm, peltime and alm, which returnParmData and returnAlarmData wait on.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");

		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		utils.issueRtrvCommand("RTRV-ALM", aid);

	}

}
