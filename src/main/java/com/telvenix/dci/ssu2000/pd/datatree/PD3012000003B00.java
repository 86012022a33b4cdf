/*
 * Tracks one communications module of an SSU2000 shelf by sending TL1 retrieval commands through a
 * CommonUtils helper and collecting the parsed replies into a shared CommonData. The router
 * delivers each reply to setDataFromRtrvCmd, which parses it by command name, sets the matching
 * boolean flag and then calls notifyAll. The return methods block on this object's monitor until
 * their flags are set, then copy fields from CommonData into pooled messages. initializeData must
 * run first, because it creates the helper and stores the router and AID. refreshModule supplies
 * the alarm, inventory and NTP status replies that initializeData does not request.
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

public class PD3012000003B00
			extends SSU2000DataEntity
			implements ISSU2000, IDataEntity {

	/**
	 * Holds every parsed value. setDataFromRtrvCmd writes to it and the return methods read from
	 * it, so all of them share one instance for the life of this entity.
	 */
	private CommonData currentData;
	/**
	 * Alarm display names, indexed in the same order as the notification-code array that
	 * returnLEDInfo reads; only slots 0 to 10 are filled, so slots 11 to 31 stay null.
	 */
	private String[] names;
	private CommonUtils utils;
	/**
	 * Each of these flags is set by exactly one retrieval reply in setDataFromRtrvCmd and waited
	 * on by one or more return methods; apart from sntp, none is ever cleared once set.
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
	private boolean ptl1format;
	private boolean psmode;
	private boolean psuser;
	private boolean psmanager;

	/**
	 * Latches true once every retrieval flag except sntp has been seen; after that, each reply
	 * pushes the data to the UI.
	 */
	private boolean initialized;
	/**
	 * Ensures the one-time screen message is sent only on the first reply after initialization.
	 */
	private boolean firstTime;

	public PD3012000003B00() {
		currentData = new CommonData();
		names = new String[32];
		utils = null;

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
		ptl1format = false;
		psmode = false;
		psuser = false;
		psmanager = false;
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
	 * Returns the number of retrieval commands issued: 14 without RADIUS, or 18 with it, because
	 * two commands are dropped and six are added, giving 14 - 2 + 6. This must run before any
	 * other method, since it creates utils and sets pdRouter, which the others dereference.
	 */
	public int initializeData(String aaid,
			IPDRouter arouter)
	{
		int i = 14;

		aid = aaid;

		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// The same array object is handed over here, so the alarm names reported later are the
		// constructor's entries.
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// Under RADIUS, the "ALL" communication query and the NTP parameter query are skipped;
		// pcomm is then set by one of the three per-port COMM queries below, and pntp is forced
		// true elsewhere.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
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
			i = 18;
		}

		return i;
	}


	/**
	 * Blocks until fourteen configuration flags are set and then builds a CommCardMessage from
	 * CommonData; the RADIUS-only partition, RADIUS and firewall fields are added only when RADIUS
	 * is enabled.
	 */
	public IStringMessage returnParmData(String aaid) {
		// RTRV-PRMTR-NTP is not sent under RADIUS, so without this forced flag the wait below
		// would never end.
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;

		synchronized (this) {
			// The alarm flags, sntp and the LED, image, RADIUS and firewall replies are not part
			// of this condition, so parameter data can be returned before any of them arrive.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip ||
						 !pkeepalive || !pntp || !psmode || !popermode || !ptl1format ||
						 !psuser || !psmanager) {
				try
				{
					// An interrupt is ignored and the loop checks the flags again, so this call
					// returns only when the flags are set.
					wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool.getStringMessage(
					"CommCardMessage");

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
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());

		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());


		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition",
						currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",
						currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision",
						currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate",
						currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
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
	 * With wait set to true, this may clear sntp and send a new NTP status query, then block until
	 * that reply sets sntp again; if the query was throttled, it returns the data already held.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		if (wait)
			refreshStatusData();
		// With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
		if (SynCraftConfig.isRadiusEnabled())
			sntp = true;

		synchronized (this) {
			while (!sntp) {
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		IStringMessage lcommcard_msg = MessagePool.getStringMessage(
					"CommCardMessage");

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
	 * Waits for the alarm list, the alarm parameters and the elevation time. All three come only
	 * from refreshModule, or from event-driven re-retrievals, and not from initializeData.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
					"AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",
					currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",
					currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
	 * Uses the card's reported LED string when it names this AID; otherwise it infers LED colours
	 * from status and alarm data.
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized (this) {
			while (!alm)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			// The string is split on ':' and ','; after the AID, two tokens are skipped, and the
			// next eight are mapped in a fixed order: Power, Status, VDCA, VDCB, three alarm
			// levels and CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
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

				// Recording "Y" in the connection info marks that a real LED reading was
				// available; the fallback path below does not set this.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		// Fallback path: getSTATUS() is dereferenced directly, so it is expected to be non-null
		// once alm has been set.
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		}
		else {
			ledmsg.setString("Status", "BYellow");
		}

		// Indexes 2 and 3 line up with the "Power A" and "Power B" alarm names; a non-null
		// notification code there turns that supply LED off.
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off");
		}
		else {
			ledmsg.setString("VDCA", "Green");
		}

		if (ntfcncde[3] != null) {
			ledmsg.setString("VDCB", "Off");
		}
		else {
			ledmsg.setString("VDCB", "Green");
		}

		IStringMessage initconfig = pdRouter.getNetworkElement().
					getInitialConfigInfo();
		// The alarm LEDs are driven by the whole network element's initial configuration, not by
		// this module's own alarm codes.
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		// Example: codes {null, "MJ", "mn"} give maj = true and min = true, because the comparison
		// ignores case, and leave crit = false.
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

		// Any entry other than "CL", including null, turns the LED on. For example, MajorAlms
		// {"CL", "CL", "MJ"} sets maj = true on the third entry and stops scanning.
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
		}
		else {
			ledmsg.setString("AlarmCritical", "Off");
		}
		if (maj) {
			ledmsg.setString("AlarmMajor", "Orange");
		}
		else {
			ledmsg.setString("AlarmMajor", "Off");
		}
		if (min) {
			ledmsg.setString("AlarmMinor", "Yellow");
		}
		else {
			ledmsg.setString("AlarmMinor", "Off");
		}
		return ledmsg;
	}

	/**
	 * Single entry point for every reply and notification that the router delivers for this
	 * module. Each call parses one command's reply into currentData, marks its flag, wakes all
	 * waiters and, once initialized, pushes the data to the UI.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;

		// This is evaluated before the current reply is handled, so the reply that sets the last
		// missing flag does not yet trigger notifyUI; the next reply does.
		initialized =
					initialized || (conf && inv && name && ref && pcomm && pip && pntp &&
					iref && pkeepalive && psmode && popermode && psuser && psmanager &&
					alm && palarm && peltime && ptl1format);

		String lcommand = arspmsg.getString("Command");

		// Alarm replies call setAlarm with "XX" on the network element before the new alarm list
		// is parsed below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
					lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// The reset runs on every message, before any parsing below.
		currentData.reset();

		// An alarm notification blocks this thread for one second and then requests a fresh alarm
		// list. Legacy SSUs are queried per AID, and others with RTRV-ALM-ALL.
		if (lcommand.equals("AlarmNotification")) {
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").
						equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// Events are handed to processEvent, which may queue delayed re-retrievals or, for type
		// 254, rerun the full initial retrieval.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
					lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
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
		// Wakes every thread blocked in a return method; each one rechecks its own flags, so a
		// wake-up that does not complete its set simply waits again.
		synchronized (this) {
			notifyAll();
		}
		if (initialized) {
			currentData.notifyUI(pdRouter);

			// The ScreenMessageFalse message with CommModuleStatusMessage is processed once per
			// instance, on the first reply after initialization.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Sends a new NTP status query at most once every 25 seconds. For example, if statusTime is
	 * 100000, a call at 120000 does nothing, while one at 126000 clears sntp, sets statusTime to
	 * 126000 and sends the query.
	 */
	public void refreshStatusData()
	{
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime > statusTime + 25000) {
				statusTime = currentTime;
				// Clearing sntp makes returnStatusData block until this new reply arrives, instead
				// of returning older data.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Maps the numeric condition type of an event to delayed re-retrievals of the affected data;
	 * types 131 to 133, and any type not listed, trigger nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");


		// Type 129 registers this AID as a module on the network element and logs a warning; it
		// requests no data.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null,
						null, aid);

		}
		else if (condtype.equals("130")) {
			// Unlike the per-AID cases below, type 130 re-reads the configuration of ALL modules.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131") || condtype.equals("132") ||
					condtype.equals("133")) {}
		else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		}
		else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		}
		else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		}
		else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		}
		else if (condtype.equals("158")) {
			// NTP re-reads are skipped under RADIUS, matching initializeData, which never queries
			// NTP in that mode.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("159")) {

			// Type 159 re-reads the clock parameters and clock status for ALL, and also the
			// reference inputs.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");

			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
			return;
		}
		else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");

			return;
		}
		else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);

		}
		else if (condtype.equals("199")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
			return;

		}
		else if (condtype.equals("200")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
			return;

		}
		else if (condtype.equals("201")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
			return;

		}
		else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");

		}
		else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");

		}
		else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");

		}
		else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");

		}
		else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");

		}
		else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");

		}
		else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");

		}
		else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");

		}
		else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		}
		else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		}
		else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		}
		else if (condtype.equalsIgnoreCase("254") &&
					(condstr.indexOf("Save") == -1)) {
			initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;

			// The log target is the connection name when the AID is "ALL" or empty, and the AID
			// itself otherwise.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else {
				addr = aid;
			}
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null,
							addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null,
							addr);
			}
		}
	}


	/**
	 * Requests the replies that initializeData does not send: inventory, alarm parameters,
	 * elevation time, the alarm list and, without RADIUS, NTP status. Together these set inv,
	 * palarm, peltime, alm and sntp.
	 */
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV", "");

		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The choice of alarm command follows the same SSUVersion rule as the alarm-notification
		// path in setDataFromRtrvCmd.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").
					equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}
}
