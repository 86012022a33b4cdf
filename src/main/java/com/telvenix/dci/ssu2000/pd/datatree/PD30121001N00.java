/*
 * Tracks one communications module by sending TL1 retrieve commands through CommonUtils, parsing
 * each reply into a shared CommonData and raising a per-command flag once that reply has been
 * handled. initializeData and refreshModule send the commands. setDataFromRtrvCmd receives every
 * reply and notification, dispatches it to the matching ParseTL1Rtrv method, then wakes all
 * threads waiting on this object's monitor. The returnParmData, returnStatusData, returnAlarmData
 * and returnLEDInfo readers block on that monitor until the flags they depend on are set, then
 * copy fields out of CommonData into pooled messages. Once every configuration and alarm flag has
 * been seen, later replies also push the data to the UI.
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

public class PD30121001N00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	/**
	 * Store that the parser writes into on reply threads and that the return methods read from
	 * after their waits end.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Alarm names handed to CommonData in initializeData; the constructor fills only slots 0 to
	 * 10, so the remaining slots stay null.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;

	/**
	 * Each flag becomes true once the reply for its retrieve command has been parsed, and readers
	 * wait on them; sntp is the only one set back to false, by refreshStatusData.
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
	private boolean psuser;
	private boolean psmanager;
	/**
	 * Sticky: once all twelve configuration and alarm flags have been seen true it stays true, and
	 * from then on each reply notifies the UI.
	 */
	private boolean initialized;

	/**
	 * Makes the screen message that follows initialization go out only once.
	 */
	private boolean firstTime = true;

	public PD30121001N00() {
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
		psuser = false;
		psmanager = false;
		initialized = false;

		connectionContext = ConnectionStateContext.getConnectionStateContext();

		// Communications
		names[0] = "Communication";
		names[1] = "InterCommunication";

		// Power A
		names[2] = "Power A";

		// Power B
		names[3] = "Power B";

		// SPI Watchdog
		names[4] = "SPI Watchdog";
		names[5] = "Shelf #2 Comm";
		names[6] = "Shelf #3 Comm";
		names[7] = "Shelf #4 Comm";
		names[8] = "Shelf #5 Comm";
		names[9] = "Module removed";
		names[10] = "System Conflict";

	}

	/**
	 * Must run before any method that uses utils or pdRouter, since both are set here;
	 * processEvent runs it again on condition 254. RTRV-INV and the alarm retrieves are not sent
	 * here, so returnParmData also depends on refreshModule having run.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Counts the commands sent. Without RADIUS nine go out, including RTRV-PRMTR-COMM ALL and
		// RTRV-PRMTR-NTP. With RADIUS those two are dropped and six are added, giving 9 + 4 = 13.
		int totalCommandsSent = 9;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// These names are what returnAlarmData later reads back through getAlarmName.
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);

		utils.issueRtrvCommand("RTRV-INPUT-REF", "");

		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");

		utils.issueRtrvCommand("RTRV-LED", "ALL");
		currentData.setOMODE("N/A");

		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent += 4;
		}

		return totalCommandsSent;
	}

	/**
	 * Blocks until the nine configuration replies have been parsed, then copies the configuration
	 * fields into a pooled CommCardMessage. The aaid argument is not used; the stored aid is
	 * reported.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// RTRV-PRMTR-NTP is not issued with RADIUS enabled, so pntp is forced true to keep the
		// wait below from blocking on it.
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;
		synchronized (this) {
			// Interrupts are swallowed and the loop re-checks, so the wait ends only after
			// setDataFromRtrvCmd has set every listed flag; inv comes from the RTRV-INV sent by
			// refreshModule, not by initializeData.
			while (conf == false || inv == false || name == false || ref == false || iref == false || pcomm == false
					|| pip == false || pkeepalive == false || pntp == false) {
				try {
					wait();
				}
				catch (InterruptedException ex) {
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
		lcommcard_msg.setString("ServiceDate", (currentData.getSVCDAT()));
		lcommcard_msg.setString("ServiceTime", (currentData.getSVCTIM()));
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
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("OMode", currentData.getOMODE());

		// RADIUS Enabled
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
	 * With immediate true, refreshStatusData is asked for a fresh NTP status first; when it
	 * actually sends, it clears sntp, so the wait lasts until that reply is parsed. A throttled
	 * refresh leaves sntp as it was, and the cached values are returned.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean immediate) {

		if (immediate)
			refreshStatusData();

		// RTRV-STATUS-NTP is never issued with RADIUS enabled, so sntp is forced true here or the
		// wait below would never end.
		if (SynCraftConfig.isRadiusEnabled())
			sntp = true;

		synchronized (this) {
			while (!sntp)
				try {
					wait();
				}
				catch (InterruptedException ex) {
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
	 * Blocks until the alarm, alarm-parameter and elevation-time replies requested by
	 * refreshModule have been parsed, then reports the alarm arrays beside the alarm names.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (!alm || !palarm || !peltime)
				try {
					wait();
				}
				catch (InterruptedException ex) {
				}
		}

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
	 * Prefers LED data stored from RTRV-LED for aaid. If none is stored, or its first token is
	 * another AID, it derives LED states from alarm data instead. It waits only on alm.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		synchronized (this) {
			while (!alm)
				try {
					wait();
				}
				catch (InterruptedException ex) {
				}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		ResponseData lline;
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// The stored line is split on colons and commas. After the AID come two skipped
			// fields, then eight LED states read strictly in order, each mapped to a colour by
			// getLEDColor.
			lline = new ResponseData(leds, ":,");

			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();// dpower
				lline.nextToken();// led blink
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));// power
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));// status
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));// vdca
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));// vdcb
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));// critical alarm
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));// major alarm
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));// minor alarm
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));// comm link

				// Marks on the connection that LED data came from the device; the fallback path
				// below does not set this.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// Fallback path: Power is always reported Green, and Status is Green only when the status
		// text is OK.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		}
		else {
			ledmsg.setString("Status", "BYellow");
		}
		// Slots 2 and 3 are the positions that hold the Power A and Power B names; any
		// notification code there turns that supply LED Off.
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

		// The severity LEDs are derived from the network element's initial configuration, not from
		// this module's alarm arrays.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		for (int i = 0; i < ntfcncde.length; i++) {
			if (ntfcncde[i] != null) {
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}
		// Any entry not equal to CL, including a null one, lights the LED. MajorAlms of {CL, null}
		// sets maj because null is not CL, while {CL, CL} leaves maj as the notification codes set
		// it.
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
	 * Entry point for every reply and notification: it updates the data and flags, wakes the
	 * waiting readers and, once initialized, pushes the data to the UI.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;

		// Evaluated before this reply is handled, so the reply that sets the last of the twelve
		// flags does not yet trigger notifyUI; the next reply does.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && alm && palarm && peltime);
		String lcommand = arspmsg.getString("Command");

		// For alarm replies, the network element's alarm for this AID is set to XX before the new
		// alarm list is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// reset runs on every message before any parsing, including notifications that parse
		// nothing.
		currentData.reset();

		// An alarm notification carries no alarm list. After a one-second pause on the calling
		// thread, the list is requested: RTRV-ALM for SSULegacy connections, RTRV-ALM-ALL
		// otherwise.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000); // Wait before refreshing alarms
			}
			catch (InterruptedException ex) {
			}
			String ssuver = pdRouter.getConnectionInfo().getString("SSUVersion");
			if (ssuver.equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);

		}
		// Only commands with a flag assignment here can end a reader's wait. RTRV-LED, RTRV-IMAGE,
		// RADIUS and firewall replies are parsed without setting a flag.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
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

		// Wakes every thread blocked in the return methods so each re-checks its own flags. This
		// runs for every message, even unmatched ones.
		synchronized (this) {
			notifyAll();
		}

		if (initialized) {
			currentData.notifyUI(pdRouter);

			// Runs once, on the first message handled after initialization.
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
	 * Throttled to one request per 25 seconds: with statusTime 100000, a call at 120000 does
	 * nothing and one at 125001 sends. Clearing sntp first makes returnStatusData wait for the new
	 * reply. It does nothing with RADIUS enabled, where RTRV-STATUS-NTP is not sent.
	 */
	public void refreshStatusData() {
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime > statusTime + 25000) {
				statusTime = currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Maps the event's condition type to the retrieves that refresh the affected data, queued
	 * through issueDelayedRtrvCommand. Condition types without a branch, and 131 to 133, trigger
	 * nothing.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Condition 129 registers this AID as a new module and logs it; no retrieve is sent.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131")
				|| condtype.equals("132")
				|| condtype.equals("133"))
		{
			// nothing to refresh for these events
		}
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
			// NTP retrieves are skipped with RADIUS enabled, matching initializeData.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("159")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("199") || condtype.equals("200") || condtype.equals("201")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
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
		else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
			// Condition 254 whose text lacks Save re-runs the full initialization and the module
			// refresh, so every retrieve is sent again.
			initializeData(aid, pdRouter);
			refreshModule();
			// ALL and empty AIDs are logged under the connection name; any other AID is logged
			// under itself.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL"))
				// do all
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals("")) // do IMC
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;

			// indexOf > 0 needs the phrase to start after the first character: a text beginning
			// with Factory Default gives 0 and is not logged.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}

	}

	/**
	 * Sends the inventory, alarm and NTP status retrieves that initializeData leaves out. Their
	 * replies set inv, alm, palarm, peltime and, without RADIUS, sntp, which the readers wait on.
	 */
	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		String ssuver = pdRouter.getConnectionInfo().getString("SSUVersion");
		if (ssuver.equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
	}

}
