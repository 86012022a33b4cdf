/*
 * Tracks one communications card by sending TL1 retrieval commands and storing each parsed reply
 * in a shared CommonData, then builds outgoing messages from that data. initializeData and
 * refreshModule send the retrievals. setDataFromRtrvCmd receives each reply, sends it to the
 * matching parser method, sets that command's flag and wakes any waiting threads. returnParmData,
 * returnAlarmData and returnLEDInfo block on this object's monitor until the flags they need are
 * set. Event notifications are mapped by condition type to delayed re-retrievals, and once every
 * tracked flag is set each later reply also pushes the data to the UI.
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

/**
 * Holds state for a single AID. The response flags are written by the reply thread and read under
 * this object's monitor by threads waiting to build messages.
 */
public class PD3012000002C00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * Shared store that the ParseTL1Rtrv instances fill and the return methods read. reset() is
	 * called on it before each reply is parsed.
	 */
	private CommonData currentData;

	/**
	 * Alarm names handed to currentData in initializeData. Only the first 11 of the 32 slots are
	 * filled, so the rest stay null.
	 */
	private String[] names;

	private CommonUtils utils;

	/**
	 * Each flag is set true once the reply to its retrieval command has been parsed, and nothing
	 * in this class clears it again. initialized latches true once all fifteen tracked flags are
	 * set.
	 */
	private boolean alm, palarm, peltime, conf, inv, name, ref, pcomm, pip,
			pntp, iref, pkeepalive, psmode, psuser, psmanager, initialized;
	private boolean popermode;
	/**
	 * Makes sure the screen message in setDataFromRtrvCmd is sent only once, on the first reply
	 * after initialization.
	 */
	private boolean firstTime;
	private boolean salarm, sntp;

	public PD3012000002C00() {
		currentData = new CommonData();
		names = new String[32];
		utils = null;
		alm = palarm = peltime = conf = inv = name = ref = pcomm = pip = pntp = iref = pkeepalive = psmode = psuser = psmanager = false;
		popermode = false;
		salarm = sntp = false;
		initialized = false;
		firstTime = true;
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
	 * Sends the start-up retrievals and returns how many were sent. Without RADIUS that is 12: the
	 * 11 unconditional commands plus RTRV-PRMTR-COMM ALL. With RADIUS the ALL query is dropped and
	 * six commands are added, so 11 + 6 = 17, which equals 12 + 5. RTRV-INV and the alarm
	 * retrievals are not sent here; refreshModule sends them.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {

		int totalCommandsSent = 12;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// The names array is handed over before any alarm reply is parsed, so alarm messages
		// always carry these labels.
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// With RADIUS enabled, communication parameters are fetched one port type at a time
		// further below, instead of with the ALL query.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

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
	 * Blocks until the twelve configuration flags checked here are all set, including inv, which
	 * only refreshModule's RTRV-INV sets. There is no timeout, and an interrupt is swallowed so
	 * the loop simply waits again. The aaid argument is not used; the stored aid is used instead.
	 */
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			while (conf == false || inv == false || name == false
					|| ref == false || iref == false || pcomm == false
					|| pip == false || pkeepalive == false || psmode == false
					|| psuser == false || psmanager == false
					|| popermode == false) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// The message is filled in after the monitor is released, so it reads currentData without
		// holding the lock.
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision",
				currentData.getFIRMWAREREV());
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
		lcommcard_msg.setStringArray("CommunicationsCardAID",
				currentData.getCOMMAID());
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
		lcommcard_msg.setStringArray("ReadCommunity",
				currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());

		// The partition, RADIUS and firewall fields are added only in RADIUS mode, matching the
		// extra retrievals that initializeData sends in that mode.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition",
					currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",
					currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision",
					currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate",
					currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer",
					currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus",
					currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService",
					currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus",
					currentData.getServiceStatus());
		}

		return lcommcard_msg;
	}

	/**
	 * Does not wait for any reply and carries only the AID and AID type.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}

	/**
	 * Waits for the flags set by the RTRV-ALM, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME replies,
	 * which are requested by refreshModule, or by an AlarmNotification in the case of alarms.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (alm == false || palarm == false || peltime == false) {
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
		lalarm_data_msg.setStringArray("ConditionString",
				currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",
				currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",
				currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg
				.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg
				.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",
				currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
	 * Waits only for alarm data. It prefers the stored RTRV-LED line for aaid; if there is none,
	 * or its first token is a different AID, it builds LED states from alarm and status data
	 * instead.
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (alm == false) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// Emulate RTRV-LED
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid); // triggered by RTRV-LED
		if (leds != null) {
			// The line is split on ':' and ','. After the AID, two tokens are skipped, and the
			// next eight map in fixed order to Power, Status, VDCA, VDCB, the three alarm LEDs and
			// CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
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

				// Set the LEDInfo Flag
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

				return ledmsg;
			}
		}

		// Derive the LED states from the alarm data
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);

		// Emulate Power
		ledmsg.setString("Power", "Green");

		// Any status other than "OK", compared case-insensitively, shows as BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		// Indexes 2 and 3 are the slots named Power A and Power B in names. A non-null
		// notification code there turns that supply LED off.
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

		// The three alarm LEDs come from the network element's initial configuration, not from
		// this card's own alarms, so ntfcncde is reused here for a different array.
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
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

		// Any entry that is not exactly "CL", including null, sets the flag. For example,
		// MajorAlms {"CL", "MJ"} sets maj at i = 1 and stops there.
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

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
	 * initialized is computed before this reply's flag is set. The UI push therefore starts with
	 * the reply that arrives after the last missing flag becomes true, not with the reply that
	 * sets it.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && iref
						&& pkeepalive && psmode && psuser && psmanager && alm
						&& palarm && peltime && popermode);
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Alarm state for this AID is set to "XX" before the new alarm reply is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// After a one-second pause, the alarms are re-queried. The resulting RTRV-ALM or
		// RTRV-ALM-ALL reply comes back through this method and sets alm. Legacy SSUs are queried
		// per AID; others use ALL.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// Events are handled before the dispatch below; "EventNotification" matches none of the
		// branches that follow.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Only the first matching command is parsed. The RTRV-LED, RTRV-IMAGE, RADIUS and FIREWALL
		// replies set no flag, so no waiting method depends on them.
		if ((lcommand.equalsIgnoreCase("RTRV-ALM"))
				|| (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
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
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}
		// Wakes the waiters after every reply, even one that matched nothing. Each waiter checks
		// its own flags again and goes back to waiting if they are not all set.
		synchronized (this) {
			notifyAll();
		}

		// Once initialized, every reply pushes currentData to the UI, and the first such reply
		// also posts a CommModuleStatusMessage screen message.
		if (initialized == true) {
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
	 * Maps the event's condition-type code to delayed retrievals for the affected data. The
	 * replies then arrive through setDataFromRtrvCmd like any other retrieval reply. Codes 131 to
	 * 133 are deliberately ignored, and any code not listed is ignored too.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Code 129 registers a new module with the network element and logs a warning.
		if (condtype.equals("129")) { // Addition of module
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) {
			// Port Mode Change
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// Code 158 asks for NTP parameters only when RADIUS is disabled.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}
		} else if (condtype.equals("159")) {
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
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) {
			// Code 254 re-sends the full start-up retrievals plus the module refresh unless the
			// text mentions "Save". The flags are already true, so waiting threads are not held
			// back while this new data arrives.
			if (condstr.indexOf("Save") == -1) // ignore Save event
			{
				initializeData(aid, pdRouter);
				refreshModule();
				// The log address falls back to the connection name when the AID is "ALL" or
				// empty.
				String addr = null;
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}
				// indexOf > 0 means a match at the very start of condstr is not logged.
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
	}

	/**
	 * Sends the four retrievals that set inv, palarm, peltime and alm. returnParmData and
	 * returnAlarmData stay blocked until these replies arrive. The alarm query uses the same
	 * legacy/non-legacy split as the AlarmNotification path.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}

}
