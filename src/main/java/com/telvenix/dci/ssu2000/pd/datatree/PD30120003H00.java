/*
 * Tracks one communications module: initializeData and refreshModule send batches of TL1 retrieve
 * commands through CommonUtils, and each reply later arrives in setDataFromRtrvCmd. That method
 * hands the reply to a ParseTL1Rtrv that fills the shared CommonData, sets the matching received
 * flag and wakes every thread waiting on this object. The return methods block on this object's
 * monitor until their own flags are set, then copy CommonData fields into a pooled message.
 * processEvent maps event condition codes to delayed re-retrievals. initializeData must run first,
 * since it sets pdRouter and creates utils, which every other method uses.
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

public class PD30120003H00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	/**
	 * Single store that the parser writes into and the return methods read from; it keeps whatever
	 * the most recent reply of each kind put there.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * 32 slots, but only the first 11 are filled and the rest stay null; the whole array is passed
	 * to CommonData as the alarm names.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag records that one kind of retrieve reply has been parsed at least once. Only
	 * setDataFromRtrvCmd and the RADIUS branches set them, and only sntp is ever cleared again, in
	 * refreshStatusData.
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
	private boolean psuser = false;
	private boolean psmanager = false;
	/**
	 * Sticky: once all 16 tracked flags are true it stays true. sntp is not among them.
	 */
	private boolean initialized = false;
	/**
	 * Ensures the screen message in setDataFromRtrvCmd is sent on the first initialized reply
	 * only.
	 */
	private boolean firstTime = true;

	public PD30120003H00() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		// Positions match the alarm arrays in CommonData; returnLEDInfo reads notification codes 2
		// and 3, the Power A and Power B entries.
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
	 * Stores the AID and router, creates utils and queues the startup retrieves, returning how
	 * many were sent. Replies come back later through setDataFromRtrvCmd, not from this call.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		int totalCommandsSent = 13;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-REF","");

		// In RADIUS mode the ALL form is skipped; pcomm is then set by the three per-port COMM
		// requests below.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-IP","");

		// In RADIUS mode no NTP parameter request goes out, which is why returnParmData and
		// setDataFromRtrvCmd force pntp to true.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP","");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
		utils.issueRtrvCommand("RTRV-LED","ALL");
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");

			utils.issueRtrvCommand("RTRV-IMAGE","IMC");

			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
			// Without RADIUS 13 commands go out. With RADIUS the COMM ALL and NTP requests are
			// dropped and six are added, giving 11 + 6 = 17, which is 13 + 4.
			totalCommandsSent += 4;
		}

		return totalCommandsSent;
	}
	/**
	 * Blocks until 13 parameter flags are set, including inv. RTRV-INV is only sent by
	 * refreshModule, so this call waits for that reply as well as the initializeData batch.
	 */
	public IStringMessage returnParmData(String aaid) {
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		synchronized (this) {
			// There is no timeout; an InterruptedException is ignored and the loop waits again.
			// notifyAll in setDataFromRtrvCmd is the only wake-up.
			while (!conf||!inv||!name||!ref||!iref||
				   !pcomm||!pip||!pkeepalive||!pntp||
				   !psmode||!psuser|| !psmanager||
				   !popermode) {
				try {
					wait();
				} catch (InterruptedException ie) {}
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
		lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut", currentData.getTOUT());
		lcommcard_msg.setString("Address", currentData.getADDRESS());
		lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
		lcommcard_msg.setString("Mask", currentData.getMASK());
		lcommcard_msg.setString("Mac", currentData.getMAC());
		lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());
		lcommcard_msg.setStringArray("Interval",currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());

		// These fields come from the RTRV-IMAGE, RADIUS and FIREWALL replies, which set no flag,
		// so the wait above does not cover them.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer",currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService",	currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus",	currentData.getServiceStatus());
		}

		return lcommcard_msg;
	}
	/**
	 * With wait true, a new NTP status request may be sent first (throttled in refreshStatusData),
	 * which clears sntp so the loop below waits for the fresh reply.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		if (wait) {
			refreshStatusData();
		}
		if (SynCraftConfig.isRadiusEnabled()) {
			// RTRV-STATUS-NTP is never sent in RADIUS mode, so sntp is forced here.
			sntp = true;
		}
		synchronized (this) {
			while (!sntp) {
				try {
					wait();
				} catch (InterruptedException ie) {}
			}
		}
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());

		return lcommcard_msg;
	}
	/**
	 * Waits for the alarm list, alarm parameters and elevation time. All three are requested by
	 * refreshModule, not initializeData.
	 */
	public IStringMessage returnAlarmData(String aaid) {
	synchronized (this) {
			while (!alm||!palarm||!peltime) {
				try {
					wait();
				} catch (InterruptedException ie) {}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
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
	 * Prefers the per-card LED line parsed from RTRV-LED. If that is missing or belongs to another
	 * AID, it derives the LEDs from alarm data instead.
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException ie) {}
			}
		  }
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// Splits on ':' and ','. The first token must equal aaid ignoring case, the next two
			// are skipped, and the following eight are mapped in order to Power, Status, VDCA,
			// VDCB, the three alarm levels and CommLink.
			ResponseData lline = new ResponseData(leds,":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));

				// Marks the connection as having LED data; only this parsed path sets the mark.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}

		// Fallback path. Power is always Green and Status is Green only when the module status is
		// "OK".
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status","Green");
		} else {
			ledmsg.setString("Status","BYellow");
		}
		// A non-null notification code at index 2 or 3 means an alarm is present on that power
		// entry, so its LED is shown Off.
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off");
		} else {
			ledmsg.setString("VDCA","Green");
		}
		if (ntfcncde[3] != null) {
			ledmsg.setString("VDCB", "Off");
		} else {
			ledmsg.setString("VDCB","Green");
		}

		// From here on, the shelf's initial configuration is used rather than this module's own
		// codes, so crit, maj and min reflect the whole network element.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// Null entries are skipped and matching ignores case, so "cr" also lights the critical
		// LED.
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
		// Any entry other than exactly "CL", including null, turns the LED on. For example
		// {"CL","MJ"} sets maj at i = 1 and stops.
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

		if (crit) {
			ledmsg.setString("AlarmCritical", "Redundancy");
		} else {
			ledmsg.setString("AlarmCritical", "Off");
		}

		if (maj) {
			ledmsg.setString("AlarmMajor","Orange");
		} else {
			ledmsg.setString("AlarmMajor","Off");
		}

		if (min) {
			ledmsg.setString("AlarmMinor","Yellow");
		} else {
			ledmsg.setString("AlarmMinor","Off");
		}

		return ledmsg;
	}

	/**
	 * Entry point for every reply and notification. It refreshes the initialized state, routes the
	 * message to one parser branch, wakes all waiters and, once initialized, pushes data to the
	 * UI.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Computed before this message's flag is set below. If popermode is the last missing flag,
		// the call that handles RTRV-PRMTR-OPERMODE still sees false, and the UI is first notified
		// on the next incoming message.
		initialized = initialized || (conf&&inv&&name&&ref&&pcomm&&pip&&pntp&&iref&&pkeepalive&&
									  psmode&&psuser&&psmanager&&
									  alm&&palarm&&peltime&&popermode);
		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// The network element's alarm for this AID is set to "XX" before the new alarm list is
			// parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Runs for every message, including notifications and commands with no parser branch,
		// before any parsing happens.
		currentData.reset();
		// The re-requested alarm list comes back later as its own RTRV-ALM or RTRV-ALM-ALL reply.
		// The request form depends on the SSUVersion in the connection info.
		if (lcommand.equals("AlarmNotification")) {
			try {
				//give the module a second to put the system
				//in the correct state.
				Thread.sleep(1000);
			} catch (InterruptedException ie) {}

			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Matching ignores case and at most one branch runs. The LED, IMAGE, RADIUS and FIREWALL
		// replies are parsed without setting any flag. Notifications and unlisted commands reach
		// no branch.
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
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
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Every waiting return method wakes and re-checks its own flags, so one notifyAll per
		// message serves all of them.
		synchronized (this) {
			this.notifyAll();
		}

		if (initialized) {
			//this is the last thing we need. It means we have
			//enough data to start chit chatting with the customer
			currentData.notifyUI(pdRouter);
			// The ScreenMessageFalse message for this AID goes to the network element only the
			// first time initialization is reached.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Sends at most one NTP status request per 25 s. For example, after a send at 100000 ms, a
	 * call at 120000 does nothing and the old data is returned, while a call at 126000 resends and
	 * clears sntp. RADIUS mode never sends it.
	 */
	public void refreshStatusData() {
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime > statusTime + 25000) {
				statusTime = currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
	}
	/**
	 * Maps the event's condition type string to refresh actions. Most actions are delayed
	 * retrieves whose replies return through setDataFromRtrvCmd. Codes not listed are ignored.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		String prevOper = arspmsg.getString("EventType");

		// A new module is added to the network element by AID and logged as a warning.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null, null, aid);
		} else if (condtype.equals("130")) {
			//Refresh data of all modules
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		} else if (condtype.equals("131") ||
					 condtype.equals("132") ||
					 condtype.equals("133")) {
			//do nothing. We should be getting alarm notification about this
		} else if (condtype.equals("134")) {
			//just an alarm clear, so update CommModule conf info
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} else if (condtype.equals("148")) {
			//Clock reference changed on commModule..change conf info
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} else if (condtype.equals("150")) {
			//Port on comm card changed
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} else if (condtype.equals("157")) {
			//VDC changed on CommModule
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} else if (condtype.equals("158")) {
			//NtpD Config refresh
			if (!SynCraftConfig.isRadiusEnabled()) {
				// NTP refreshes are skipped in RADIUS mode, matching the startup batch.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("159")) {
			//ClkCard config changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			// Only the INPUT-REF and REF replies from this group have a branch in
			// setDataFromRtrvCmd; the CLK replies reach none.
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		} else if (condtype.equals("160")) {
			//Someone asked for an RTRV-REF
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		} else if (condtype.equals("198")) {
			//System name changed..refresh module
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		} else if (condtype.equals("199")) {
			//NtpD Added Server..change NtpModeConf
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("200")) {
			//NtpD Deleted Server..change NtpModeConf
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("201")) {
			//NtpD Config change..change NtpModeConf
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("202")) {
			//SnmpD user config changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		} else if (condtype.equals("203")) {
			//SnmpD config conf changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		} else if (condtype.equals("204")) {
			//SnmpD ManagerConf changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		} else if (condtype.equals("205")) {
			//SnmpD AgentConf changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		} else if (condtype.equals("206")) {
			//SnmD CommConf changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		} else if (condtype.equals("207")) {
			//inetd KeepAlive changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		} else if (condtype.equals("216")) {
			//DateTime changed..refresh
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		} else if (condtype.equals("251")) {
			//A camm/oem has been added/disabld/updated,etc
			//r perm/temp alarm conf has changed
			//refresh it
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		} else if (condtype.equals("252")) {
			//a camm/oem has an alarm cleared/set, etc
			//refresh alarm list
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		} else if (condtype.equals("253")) {
			//elevation time changed
			//refresh eltime
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
			//we have been restored to default or the user
			//we need to reidentific the module

			initializeData(aid, pdRouter);
			// Resends both startup batches, and initializeData builds a new CommonUtils. The flags
			// are not cleared, so waiting return methods are not held back while these replies
			// arrive. This branch runs only when the condition text lacks "Save".
			refreshModule();
			String addr = null;
			// An AID of "ALL" or an empty AID is logged under the connection name instead.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}

			// The check is > 0, so the text must start after position 0 of condstr to be logged.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification","UserDefault",aid,null, null, addr);
			}

			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification","FactoryDefault",aid,null, null, addr);
			}
		}
	}

	/**
	 * Requests the replies that set inv, palarm, peltime, alm and sntp. Without this call,
	 * initialized, returnParmData and returnAlarmData would never complete. Its NTP status request
	 * does not update statusTime.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		// Legacy shelves are asked per AID, while others get the ALL form with an empty AID, as in
		// the AlarmNotification path.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM",aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
		}
	}
}
