/*
 * Tracks one communications module on an SSU2000 by sending TL1 retrieve commands and folding each
 * response into a shared CommonData object. Responses arrive through setDataFromRtrvCmd, which
 * picks a parser by command name and sets a per-command boolean flag. The return methods wait on
 * this object's monitor until their flags are set, then copy CommonData fields into pooled
 * messages. initializeData must run before the other methods because it creates the CommonUtils
 * they all use, and refreshModule sends the inventory and alarm queries that initializeData leaves
 * out. When RADIUS is enabled, a different command set is sent and the NTP flags are forced true
 * so that waiters are not held up.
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
 * One data-tree entity per module AID; all state below is per instance and is guarded by the
 * instance monitor only for the wait/notify handshake.
 */
public class PD3012001003B00 extends SSU2000DataEntity
	implements ISSU2000, IDataEntity {
	/**
	 * Single store that every parser writes into and every return method reads from;
	 * setDataFromRtrvCmd calls reset on it before each parse.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names indexed by alarm position; only slots 0 to 4 are filled and the remaining 27
	 * stay null. The LED fallback relies on slots 2 and 3 being the two power alarms.
	 */
	private String[] names = new String[32];
	/**
	 * Stays null until initializeData runs, so refreshStatusData, processEvent and refreshModule
	 * need initializeData to have been called first.
	 */
	private CommonUtils utils = null;
	/**
	 * Each flag becomes true once the matching response has been parsed. None is cleared again
	 * except sntp, which refreshStatusData clears to force a fresh NTP status read.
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
	 * Latched: once every required flag has been seen true it stays true, even if sntp is later
	 * cleared.
	 */
	private boolean initialized = false;
	/**
	 * Ensures the CommModuleStatusMessage screen message is sent only on the first response after
	 * initialization.
	 */
	private boolean firstTime = true;

	public PD3012001003B00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Without RADIUS, 13 retrieves are sent: CONF, INPUT-REF, NAME, REF, PRMTR-COMM, IP, NTP,
		// the three SNMP queries, KEEPALIVE, OPERMODE and LED.
		int totalCommandsSent = 13;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// Rebuilt on every call, including re-initialization from processEvent.
		utils = new CommonUtils(pdRouter);
		// Hands over the names array itself, so later changes to names are visible through
		// currentData.
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// Under RADIUS, the single ALL comm query is replaced by the three per-port PRMTR-COMM
		// queries sent below.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// The following totalCommandsSent's value will be set 17 if the
		// RADIUS flag is set.
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			// 13 minus the two non-RADIUS queries (PRMTR-COMM ALL and PRMTR-NTP) is 11, and adding
			// the six RADIUS queries gives 17.
			totalCommandsSent = 17;
		}
		return totalCommandsSent;
	}

	/**
	 * Return the data in the DataTree as a message, so its contents can be
	 * displayed on the UI. Waits until the parameter data has been filled.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// PRMTR-NTP is never sent under RADIUS, so pntp is forced true here; otherwise the loop
		// below would wait forever.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Blocks until all 13 parameter flags are set. The loop re-checks after each wake-up
		// because notifyAll fires on every response. An interrupt is swallowed and the wait
		// resumes. inv is only answered after refreshModule has sent RTRV-INV.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive || !pntp || !psmode || !psuser
					|| !psmanager || !popermode) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// Each field is copied straight from currentData, so values reflect whatever the parsers
		// have stored by now.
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
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData
				.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		// No flag guards these RADIUS-only fields, so they carry whatever the IMAGE, RADIUS and
		// FIREWALL parsers have stored so far.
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

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// A refresh may clear sntp and send RTRV-STATUS-NTP, making the loop below wait for the
		// new answer; within the 25-second window it returns cached values.
		if (wait) {
			refreshStatusData();
		}
		// RTRV-STATUS-NTP is never sent under RADIUS, so sntp is forced true to avoid blocking.
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}
		synchronized (this) {
			while (!sntp) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
		return lcommcard_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// synchronized waits until the data has been filled.
		synchronized (this) {
			// These three flags come from RTRV-ALM(-ALL), RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME,
			// which refreshModule sends, not initializeData.
			while (!alm || !palarm || !peltime) {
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
		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData
				.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		// synchronized waits until the alarm data has been filled.
		synchronized (this) {
			// Only the alarm list is needed here, because the fallback path reads notification
			// codes.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		//create return object
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		//get leds from device memory and parse it
		String leds = currentData.getCARDLEDS(aaid);
		// Uses the stored LED line only when one exists for this AID and its first token matches
		// the AID; otherwise it falls through to the computed LEDs.
		if (leds != null) {
			// Splits on ':' and ','. Token 1 is the AID and tokens 2 and 3 are skipped. Tokens 4
			// to 11 are, in fixed order, Power, Status, VDCA, VDCB, Critical, Major, Minor and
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
				ledmsg.setString("AlarmCritical", currentData
						.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline
						.nextToken()));
				// Records on the connection that LED information came from the device line.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

				return ledmsg;

			}
		}

		//calculate the LED's by hand.

		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		//if status is not OK then Bright Yellow
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
		//VDCA / VDCB are off while their power alarm is set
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
		//get the InitialConfigInfo from network element...
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		// From here on, codes come from the network element's initial config across all modules,
		// not from this module's alarms.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// Null entries are skipped and matching ignores case. For example, {null, "MJ", "mn"} sets
		// both maj and min.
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

		// Any entry other than "CL", including null, turns the flag on. For example, {"CL", null}
		// sets maj.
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

		// Flags map to fixed display values: crit to Redundancy, maj to Orange, min to Yellow, and
		// Off otherwise.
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

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Same RADIUS override as returnParmData, applied before initialized is evaluated.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Evaluated before this response is parsed, so the response that completes the set only
		// takes effect for the UI on the next message. Sixteen flags are required, including the
		// three alarm flags from refreshModule.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && pntp && iref
						&& pkeepalive && psmode && psuser && psmanager && alm
						&& palarm && peltime && popermode);

		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// The network element's alarm entry for this AID is set to "XX" before the new alarm
			// list is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Called for every message, including notifications, before any parser runs.
		currentData.reset();

		// Sleeps one second on the calling thread, then requests all alarms again. Legacy SSUs use
		// per-AID RTRV-ALM; others use RTRV-ALM-ALL with an empty AID.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// An alarm was reported, so update all our alarms.
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		if (lcommand.equals("EventNotification")) {
			this.processEvent(arspmsg);
		}

		// Commands are matched ignoring case. The four commands at the end of the chain (LED,
		// IMAGE, RADIUS and FIREWALL) parse data but set no flag, so no wait depends on them. The
		// notification messages match nothing here.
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

		// Runs for every message so that every blocked return method wakes and re-checks its own
		// flags.
		synchronized (this) {
			notifyAll();
		}
		//notify the UI once all data has been filled.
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
		return;
	}

	/**
	 * Throttles NTP status queries to one per 25000 ms using the inherited statusTime. For
	 * example, with statusTime at 100000, a call at 120000 sends nothing, while a call at 130000
	 * clears sntp and sends the query.
	 */
	public void refreshStatusData() {
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime > statusTime + 25000) {
				statusTime = currentTime; //keep in sync
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Each recognised condition type queues delayed retrieves for the data it affects. Unmatched
	 * types and 131 to 133 queue nothing.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);

		arspmsg.getString("EventType");

		// Registers the AID as a new module on the network element and logs a warning.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) {
			// This type refreshes configuration for ALL, while 134, 148, 150 and 157 refresh only
			// this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) {

		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// NTP-related events are ignored under RADIUS, matching the queries initializeData
			// leaves out.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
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
		} else if (condtype.equals("199")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("200")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("201")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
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
			// Unless the condition text mentions "Save", the whole module is re-queried. Flags are
			// not cleared, so waiting callers proceed on old data while new responses overwrite
			// it.
			if (condstr.indexOf("Save") == -1) {
				this.initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				// The log address is the network element's connection name for an "ALL" or empty
				// AID, otherwise the AID itself.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}

				// Logs which kind of default the condition text mentions.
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

	@Override
	public void refreshModule() {
		// Supplies the inv, palarm, peltime and alm flags that initializeData does not cover, so
		// returnParmData and returnAlarmData depend on this having run.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Same legacy-versus-newer choice as the AlarmNotification path in setDataFromRtrvCmd.
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}

}
