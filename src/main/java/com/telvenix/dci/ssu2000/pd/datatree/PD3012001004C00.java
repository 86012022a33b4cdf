/*
 * Keeps one communications module's configuration, alarm and LED data current for the UI by
 * sending TL1 retrieve commands through CommonUtils and parsing each reply into one shared
 * CommonData. initializeData sends the first batch of commands and refreshModule sends the
 * inventory and alarm ones, so both must run before the getters can return. setDataFromRtrvCmd
 * handles every reply or notification: it parses the reply by its command name, sets a matching
 * flag and calls notifyAll. The return methods wait on this object until the flags they need are
 * set, then copy CommonData into a pooled message. Event notifications are turned into delayed
 * re-retrievals by their condition type.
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

public class PD3012001004C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	/**
	 * Single store shared by every parse and every return method; each ParseTL1Rtrv built in
	 * setDataFromRtrvCmd writes into this same instance.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm name slots passed to CommonData as a whole; only indices 0 to 10 are filled by the
	 * constructor, so slots 11 to 31 stay null.
	 */
	private String names[] = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each "have data" flag below is set to true when a reply for its command has been parsed and
	 * is never set back to false in this class, so after the first reply a later wait on it
	 * returns at once.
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
	private boolean psuser = false;
	private boolean psmanager = false;
	/**
	 * Latches true once all seventeen reply flags listed in setDataFromRtrvCmd are set; from then
	 * on every reply pushes data to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Makes the ScreenMessageFalse message go out only on the first reply after initialization.
	 */
	private boolean firstTime = true;
	private boolean enginId = false;

	public PD3012001004C00() {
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

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Counts the commands sent below: sixteen unconditional plus RTRV-PRMTR-COMM ALL gives 17;
		// with RADIUS on, that ALL query is dropped and six more are added, giving 16 + 6 = 22.
		int totalCommandsSent = 17;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// utils stays null until this line, so refreshModule, processEvent and the alarm re-query
		// in setDataFromRtrvCmd need this method to have run first.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS enabled the comm parameters are queried per type (TELNET, COMB, TL1) further
		// down, not with ALL.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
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
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 22;
		}

		return (totalCommandsSent);
	}

	/**
	 * Waits for thirteen of the flags; inv is set only by the RTRV-INV reply, which refreshModule
	 * requests, not initializeData.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// The condition is re-checked after each wake-up because notifyAll fires after every
			// reply, not just the ones wanted here. The flags are written before the notifying
			// synchronized block, so a woken thread sees them.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive || !psmode || !psuser || !psmanager
					|| !popermode || !ptl1format) {
				try {
					// An interrupt is swallowed and the loop keeps waiting, so this call returns
					// only once the flags are set.
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// Every field is read from currentData at this moment, so the message reflects whatever
		// replies have been parsed so far.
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
		// These fields come from the RADIUS, firewall and image replies, which are requested only
		// when RADIUS is enabled.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition", currentData
					.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData
					.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData
					.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData
					.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData
					.getRadiusServer());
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
	 * Returns at once without waiting and fills only the AID and AidType; the wait argument is not
	 * read.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}

	/**
	 * alm, palarm and peltime are set by replies to the commands that refreshModule sends, or by
	 * the alarm re-query after an AlarmNotification.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					this.wait();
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
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
	 * Only alm is awaited: the LED line comes from RTRV-LED, which has no flag, so a missing LED
	 * line is covered by the fallback further down.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (!alm) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// A null result means no LED line is stored for aaid, and the LEDs are then derived from
		// status and alarms instead.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {

			// Tokens split on ':' and ','. The first must match aaid ignoring case; the next two
			// are skipped, and tokens four to eleven give Power, Status, VDCA, VDCB,
			// AlarmCritical, AlarmMajor, AlarmMinor and CommLink in that order.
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
				// LEDInfo is marked "Y" only when real LED data was used; the derived path below
				// leaves it unchanged.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// Fallback: Power is always Green, and Status is Green only when the stored status is "OK"
		// ignoring case, otherwise BYellow.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
		// A non-null notification code at index 2 or 3 (the indices holding "Power A" and "Power
		// B" in names) turns VDCA or VDCB Off.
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

		// The alarm LEDs reflect the whole network element's initial configuration, not just this
		// module; any CR, MJ or MN code sets the matching level.
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		for (int i = 0; i < (ntfcncde).length; i++) {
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
		// Any entry that is not exactly "CL" sets the level, null included, because
		// "CL".equals(null) is false. For example, {"CL","CL"} leaves maj false, while {"CL",null}
		// sets it true.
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
		// Critical is shown with the value "Redundancy", not a colour.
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

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Computed from the flags before this reply is handled, so the reply that completes the
		// set does not call notifyUI itself; the next reply does.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && iref
						&& pkeepalive && psmode && psuser && psmanager && alm
						&& palarm && peltime && popermode && ptl1format && enginId);
		String lcommand = arspmsg.getString("Command");

		// The network element alarm for this AID is set to "XX" before the alarm reply is reset
		// into and parsed below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// reset is called on every message, including notifications that parse nothing, before any
		// branch writes into currentData.
		currentData.reset();

		// The one-second sleep blocks the thread delivering this message; the re-queried alarms
		// arrive later through this same method.
		if (lcommand.equals("AlarmNotification")) {
			try {
				// short pause before retrieving the alarms again
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// Legacy units are asked for this AID's alarms only; other units are asked for all
			// alarms with an empty AID.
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

		// Command names are matched ignoring case. The two alarm commands share one branch. The
		// three SNMP user and SNMPv3 commands all set psuser, and both manager commands set
		// psmanager, so any one of them satisfies the wait.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Wakes every waiting return method after each message so each can re-check its own flags.
		synchronized (this) {
			this.notifyAll();
		}
		// Once initialized, every later message, even one that changed nothing, refreshes the UI.
		if (initialized) {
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
	 * condstr is the event text and condtype the condition code string; each code below only
	 * schedules delayed re-retrievals, whose replies come back through setDataFromRtrvCmd.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if (condtype.equals("129")) { // plugged
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) { // unplugged
			// Reloads configuration for ALL, not just this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") ||
				condtype.equals("132") ||
				condtype.equals("133")) {
			// no action for these
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// The NTP re-query is skipped when RADIUS is enabled, as the initial batch never asks
			// for it.
			if (!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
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
		} else if (condtype.equalsIgnoreCase("254")
				&& condstr.indexOf("Save") == -1) {
			// Defaults restored: reload everything
			initializeData(aid, pdRouter);
			refreshModule();
			// The log address is the connection name when the AID is "ALL" or empty, otherwise the
			// AID itself.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();

			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
			// indexOf > 0 needs the phrase after position 0: for "User Default restored" it gives
			// 0 and nothing is logged, while "Restored User Default" gives 9 and is logged.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null,
						null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid,
						null, null, addr);
			}
		}

	}

	/**
	 * Requests the four replies behind inv, palarm, peltime and alm, which initializeData does not
	 * send, and must run after it because it uses utils.
	 */
	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Same choice as the AlarmNotification path: legacy units are queried per AID, others with
		// RTRV-ALM-ALL.
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
