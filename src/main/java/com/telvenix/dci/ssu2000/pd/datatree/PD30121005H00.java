/*
 * Talks to one communications module of an SSU2000 device over TL1 and turns the replies into
 * messages for the rest of the system. initializeData and refreshModule send batches of retrieve
 * commands through CommonUtils. Each reply comes back through setDataFromRtrvCmd, which parses it
 * into the shared CommonData, sets the completion flag for that command and wakes every thread
 * waiting on this object. The return methods block on this object's monitor until the flags they
 * need are set, then copy CommonData into pooled messages. initializeData must run first, because
 * it sets pdRouter and utils, which every other method uses.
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
 * The completion flags below are set in setDataFromRtrvCmd and checked inside wait loops in the
 * return methods, so a reply that never arrives leaves its caller blocked.
 */
public class PD30121005H00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * A single CommonData that every parser writes into and every return method reads from; it is
	 * reset before each incoming message is handled.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Has 32 slots, but the constructor fills only indexes 0 to 10; the rest stay null and are
	 * handed on as alarm names unchanged.
	 */
	private String[] names = new String[32];

	/**
	 * Stays null until initializeData runs; calling refreshModule, refreshStatusData or
	 * processEvent before that would fail on it.
	 */
	private CommonUtils utils = null;

	/**
	 * Each flag records that a reply to one retrieve command has been parsed at least once; in the
	 * shown code only sntp is cleared again, by refreshStatusData.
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
	 * Latched through the || in setDataFromRtrvCmd: once true it never goes back to false.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the ScreenMessageFalse message is sent only on the first initialized reply.
	 */
	private boolean firstTime = true;
	/**
	 * Is part of the initialized check but not of the returnParmData wait, so parameter data can
	 * be returned before the engine ID has arrived.
	 */
	private boolean enginId = false;

	/**
	 * Takes the shared connection-state context and fills the first eleven alarm names; the rest
	 * of the object stays unusable until initializeData.
	 */
	public PD30121005H00() {
		super();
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
		// Without RADIUS the calls below send exactly 18 commands; with RADIUS, two are skipped
		// and six are added, giving 18 - 2 + 6 = 22.
		int totalCommandsSent = 18;
		this.aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		this.pdRouter = arouter;
		// Creates a new CommonUtils on every call, including the call from processEvent's restore
		// branch, so later commands go out through the newest router.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// When RADIUS is enabled, the ALL form of RTRV-PRMTR-COMM and RTRV-PRMTR-NTP are left out;
		// the COMM data is then asked for per port further down.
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
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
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
			// 16 commands were sent above in RADIUS mode, plus these six.
			totalCommandsSent = 22;
		}

		return totalCommandsSent;
	}

	@Override
	public IStringMessage returnParmData(String aaid) {

		// RTRV-PRMTR-NTP is never sent in RADIUS mode, so pntp is forced true here; without this
		// the wait below would never end.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		synchronized (this) {

			// Rechecked after each notifyAll from setDataFromRtrvCmd; an interrupt is swallowed
			// and the loop simply waits again.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive || !pntp || !psmode || !popermode
					|| !psuser || !psmanager || !ptl1format) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}

		}

		// Every field is read from currentData at this moment; a reply parsed in the meantime can
		// change values that have not been copied yet.
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);

		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg
				.setString("FirmwareRevision", currentData.getFIRMWAREREV());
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

		// These array values come from the per-port replies: the ALL form of RTRV-PRMTR-COMM, or
		// the TELNET, COMB and TL1 forms in RADIUS mode.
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
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());

		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity",
				currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg
				.setStringArray("IPAddress", currentData.getIP_ADDRESS());

		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

		lcommcard_msg.setString("SNMPV3Notification",
				currentData.getSNMPV3_NOTIFICATION());
		lcommcard_msg.setStringArray("SNMPV3UserName",
				currentData.getSNMPV3_UserName());
		lcommcard_msg.setStringArray("SNMPV3AuthAlgo",
				currentData.getSNMPV3_AuthAlgo());
		lcommcard_msg.setStringArray("SNMPV3AuthKey",
				currentData.getSNMPV3_AuthKey());
		lcommcard_msg.setStringArray("SNMPV3PrivKey",
				currentData.getSNMPV3_PrivKey());
		lcommcard_msg.setStringArray("SNMPV3UserLevel",
				currentData.getSNMPV3_UserLevel());
		lcommcard_msg.setStringArray("SNMPV3ManagerName",
				currentData.getSNMPV3_ManagerName());
		lcommcard_msg.setStringArray("SNMPV3ManagerIP",
				currentData.getSNMPV3_ManagerIP());

		lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
		// The partition, RADIUS and firewall fields come from replies that set no completion flag,
		// so they may still be unfilled when this runs.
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

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		if (wait) {
			refreshStatusData();
		}
		// RTRV-STATUS-NTP is never sent when RADIUS is enabled, so sntp is forced true here;
		// otherwise the wait below could not end.
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}
		synchronized (this) {

			// sntp is false only between refreshStatusData sending RTRV-STATUS-NTP and its reply
			// being parsed; otherwise the cached values are returned at once.
			while (sntp == false) {
				try {
					wait();
				} catch (InterruptedException ie) {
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

		synchronized (this) {

			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}

		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

		// Holds the eleven names from the constructor followed by null entries.
		lalarm_data_msg.setStringArray("AlarmName",
				currentData.getAlarmName());

		lalarm_data_msg.setStringArray("ConditionString",
				currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",
				currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",
				currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",
				currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",
				currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;

	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Null when no RTRV-LED line for this AID has been parsed; that case goes to the fallback
		// further down.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			// Splits on ':' and ','. The first token must equal aaid, the next two are skipped,
			// and the next eight map in order to Power, Status, VDCA, VDCB, AlarmCritical,
			// AlarmMajor, AlarmMinor and CommLink. For example, tokens [aaid, x, y, p, s, a, b, c,
			// j, n, l] give Power = colour of p.
			ResponseData lline = new ResponseData(leds, ":,");

			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", aaid);

				ledmsg.setString("Power",
						currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",
						currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA",
						currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",
						currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical",
						currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor",
						currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor",
						currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink",
						currentData.getLEDColor(lline.nextToken()));

				// Marks in the connection info that real LED data was used; the fallback path
				// never sets this.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// Fallback: Power is always Green, and a non-null notification code at index 2 or 3 turns
		// VDCA or VDCB Off.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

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

		// The alarm LEDs are derived from the network element's initial configuration, not from
		// this module's own alarm data.
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		// Any CR, MJ or MN code, in any case, lights the matching LED; null entries are skipped.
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

		// "CL".equals lets null entries through without an exception and counts them as not clear.
		// For example, ["CL", null] sets maj to true at index 1.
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

		// Critical is shown with the colour string "Redundancy", not with a colour name like the
		// other two.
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

		// Computed from the flags as they stood before this message. The reply that completes the
		// set therefore does not trigger notifyUI; the next message does.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && pntp && iref
						&& pkeepalive && psmode && popermode && psuser
						&& psmanager && alm && palarm && peltime && ptl1format && enginId);
		// Forced for the same reason as in returnParmData, so that initialized can still become
		// true in RADIUS mode.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		String lcommand = arspmsg.getString("Command");

		// For either alarm reply, the network element's alarm for this AID is set to "XX" before
		// the new list is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Runs for every message, including events and notifications, before any parsing.
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) // re-read the alarms after a notification
		{
			// Sleeps on the thread that delivers replies, delaying every later message by one
			// second; the re-read then picks the per-AID or ALL form the same way refreshModule
			// does.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}

			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}

		}

		// An "AlarmNotification" command matches none of the branches below, so after the re-read
		// is sent it only wakes the waiters.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);

		} else if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;
		} else if (lcommand
				.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
			psmanager = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Wakes every waiter after each message whether or not a flag changed; each waiter
		// rechecks its own condition.
		synchronized (this) {
			notifyAll();
		}

		// After initialization, every message pushes the full data to the UI. The very first time,
		// the network element also gets a ScreenMessageFalse message for CommModuleStatusMessage.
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

	/**
	 * Sends at most one RTRV-STATUS-NTP per 25 seconds, and never in RADIUS mode. For example,
	 * with statusTime at 0 the first call sends; a call 10 s later does nothing, so sntp stays
	 * true and returnStatusData returns cached data.
	 */
	public void refreshStatusData() {
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime > statusTime + (long) 25000) {
				statusTime = currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Turns an event's condition type into delayed re-reads of the affected data; the replies then
	 * come back through setDataFromRtrvCmd like any other.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// A module event adds this AID to the network element and logs a warning with the AID as
		// the address.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")) {
		} else if (condtype.equals("132")) {
		} else if (condtype.equals("133")) {
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// NTP re-reads are skipped in RADIUS mode, in line with initializeData.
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
			// The only branch that issues its command at once instead of delayed.
			utils.issueRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) // restore default
		{

			// Runs only when the condition string does not contain "Save". It repeats the full
			// initialisation and module refresh, then logs using the connection name when the AID
			// is "ALL" or empty.
			if (condstr.indexOf("Save") == -1) {
				this.initializeData(aid, pdRouter);
				this.refreshModule();
				String addr = null;
				if (this.aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}
				// indexOf > 0 means a phrase found at the very start of condstr is not logged.
				if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault",
							this.aid, null, null, addr);
				}
				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification", "FactoryDefault",
							this.aid, null, null, addr);
				}
			}
		}

	}

	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The per-AID RTRV-ALM is used for legacy units and RTRV-ALM-ALL for others; both replies
		// go through the same parser branch and set alm.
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
