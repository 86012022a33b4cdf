/*
 * Keeps the state of one communications card on a network element and hands it to the UI as string
 * messages. initializeData and refreshModule send TL1 retrieval commands. Each reply later arrives
 * in setDataFromRtrvCmd, which parses it into the shared CommonData, sets the completion flag for
 * that command and wakes every thread waiting on this object. The return methods block in wait()
 * until the flags they depend on are set, then copy fields from CommonData into a pooled message.
 * Event notifications become delayed re-retrievals, and the RADIUS setting changes which commands
 * are sent and which flags are forced true.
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
 * The driver for the comm card UI.
 */

public class PD30120003A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Single parsed store shared by every handler: replies write into it and the return methods
	 * read from it, so a message's fields are only filled once the flags that message waits on are
	 * set.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names indexed by alarm position. Only the first five slots are filled and the
	 * remaining 27 stay null.
	 */
	private String[] names = new String[32];
	/**
	 * Created in initializeData, so every method that issues commands needs initializeData to have
	 * run first.
	 */
	private CommonUtils utils = null;

	/**
	 * Completion flags, one per retrieval command. setDataFromRtrvCmd sets each one true when the
	 * matching reply is parsed, and the return methods read them under this object's monitor. Of
	 * these, only sntp is cleared again, by refreshStatusData.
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
	 * Latches true once all fifteen data flags have been seen together and is never reset; from
	 * then on each reply refreshes the UI.
	 */
	private boolean initialized = false;
	/**
	 * Makes the screen message in setDataFromRtrvCmd go out only on the first UI refresh after
	 * initialization.
	 */
	private boolean firstTime = true;

	/**
	 * Construct an empty instance.
	 */
	public PD30120003A00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "InterCommunication";
		// Slots 2 and 3 must stay the two power inputs, because returnLEDInfo reads the
		// notification codes at those indexes to set the VDCA and VDCB LEDs.
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		// Twelve is the number of issueRtrvCommand calls below when RADIUS is off. With RADIUS the
		// COMM ALL and NTP requests are skipped and six others are added, giving 10 + 6 = 16, so
		// the returned count matches the commands sent.
		int totalCommandsSent = 12;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// The names are handed over before any reply arrives, so alarm messages built later carry
		// the labels.
		currentData.setAlarmName(names);
		// RTRV-INV and the alarm retrievals are not sent here, so returnParmData and
		// returnAlarmData also depend on refreshModule having been called.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS, COMM is retrieved per port (TELNET, COMB, TL1) at the end instead, and NTP
		// parameters are not requested at all, which is why pntp is later forced true.
		if(!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if(!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// Preset because this method requests no operating-mode retrieval.
		currentData.setOMODE("N/A");
		
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 16;
		}
		return totalCommandsSent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// Under RADIUS no NTP parameter retrieval is sent, so its flag is set here; otherwise the
		// wait below would never end.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Blocks until the twelve configuration replies have each been parsed at least once.
		// setDataFromRtrvCmd calls notifyAll after every reply, so the condition is rechecked each
		// time. An InterruptedException is caught and the loop keeps waiting.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive || !pntp || !psmode || !psuser || !psmanager) {
				try {
					wait();
				} catch (InterruptedException e) {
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
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		// Partition, RADIUS server and firewall fields are added only under RADIUS. They come from
		// the RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL replies, none of which has a
		// flag in the wait above.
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
	 * {@inheritDoc}
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait true, refreshStatusData may clear sntp and resend the NTP status retrieval, so
		// this call then blocks until a fresh reply arrives. With wait false, the status already
		// held is returned as soon as sntp is true.
		if (wait) {
			refreshStatusData();
		}
		// With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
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
	 * {@inheritDoc}
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// Needs the alarm list, alarm parameters and elevation time, which refreshModule requests
		// and initializeData does not.
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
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
	 * {@inheritDoc}
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// Only the alarm flag is waited for. The RTRV-LED reply has no flag, so when
			// getCARDLEDS holds nothing for this AID the LEDs are derived from alarm data instead.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// The stored LED line is split on ':' and ','. Its first token must equal the
			// requested AID, ignoring case, and the next two tokens are skipped. The following
			// eight are LED codes in the fixed order Power, Status, VDCA, VDCB, critical, major,
			// minor and CommLink, each mapped to a colour by getLEDColor.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
				// Records on the connection that parsed LED data was available for this card.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// Fallback path: Power is shown green, and Status is green only when the card status is
		// "OK", ignoring case.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		}
		else {
			ledmsg.setString("Status", "BYellow");
		}

		// A non-null code in slot 2 (Power A) or slot 3 (Power B) means that input has an alarm,
		// so its LED is shown Off; a null code shows it green.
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
		// The alarm LEDs reflect the whole element, not just this card. Codes from the element's
		// initial configuration are scanned, and any CR, MJ or MN entry lights the critical, major
		// or minor LED.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		String majoralm[];
		String minoralm[];
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for (int i = 0; i < ntfcncde.length; ++i) {
			if (ntfcncde[i] != null) {
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}
		majoralm = initconfig.getStringArray("MajorAlms");
		minoralm = initconfig.getStringArray("MinorAlms");
		// Any major or minor alarm entry other than "CL" also lights that LED, and a null entry
		// counts too because "CL".equals(null) is false. For example, MajorAlms {"CL","CL","MJ"}
		// sets maj at i = 2 and the loop stops.
		for (int i = 0; i < majoralm.length; ++i) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}
		for (int i = 0; i < minoralm.length; ++i) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}
		// Unlike the parsed path, this fallback sets no CommLink value.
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
	 * {@inheritDoc}
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Forced here as well so that the initialized check below can pass under RADIUS.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Evaluated from the flags before this reply is dispatched, so the reply that completes
		// the set is not yet counted and initialization takes effect on the next call. Once true,
		// it stays true.
		initialized = initialized
			|| (conf && inv	&& name
				&& ref && pcomm && pip
				&& pntp && iref && pkeepalive
				&& psmode && psuser
				&& psmanager && alm && palarm
				&& peltime);
		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Alarm replies first set this card's alarm on the network element to "XX", before the
			// parser fills in the current alarms.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// An alarm notification carries no alarm data here. After a one-second pause on the
		// calling thread, the full list is requested: RTRV-ALM for this AID when SSUVersion is
		// "SSULegacy", otherwise RTRV-ALM-ALL. Its reply later sets alm.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// Events only schedule retrievals. Notification commands match none of the branches below,
		// so they set no flag.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Each branch parses one reply type into CommonData and sets its flag. LED, image, RADIUS
		// and firewall replies are parsed but set no flag.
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

		// Wakes every waiting return method after any reply, including replies that set no flag;
		// each waiter rechecks its own condition.
		synchronized (this) {
			notifyAll();
		}
		// After initialization, every reply pushes CommonData to the UI. The first time, a
		// ScreenMessageFalse for the comm-module status is also sent to the network element.
		if (initialized) {
			currentData.notifyUI(pdRouter);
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
	 * Limits NTP status retrieval to one per 25 seconds. With statusTime at 100000 ms, a call at
	 * 120000 does nothing. A call at 125001 stores the new time, clears sntp and sends
	 * RTRV-STATUS-NTP, so a following returnStatusData waits for the reply. Under RADIUS nothing
	 * is sent.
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
	 * Turns an event notification into delayed retrievals chosen by its condition type; the
	 * condition string is used only for type 254. Types 131 to 133 and any unlisted type trigger
	 * nothing.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Type 129 registers this AID as a new module on the network element and logs a warning.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")) {
			// Type 130 re-reads the configuration of all modules, while 134, 148, 150 and 157
			// re-read only this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131") ||
				 condtype.equals("132") ||
				 condtype.equals("133")) {
			// these events need no refresh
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
			// Types 158, 199, 200 and 201 re-read NTP parameters and status only when RADIUS is
			// off, matching initializeData, which sends no NTP requests under RADIUS.
			if(!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("159")) {
			// Replies to the two clock retrievals and to RTRV-DAT (type 216) match no branch of
			// setDataFromRtrvCmd, so their only effect there is the notifyAll.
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
		else if (condtype.equals("199")) {
			if(!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("200")) {
			if(!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("201")) {
			if(!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("202")) {
			// Types 202 to 206 re-read only the SNMP user, mode or manager parameter they concern.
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

		else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		else if (condtype.equals("251")) {
			// Types 251 and 252 re-read the alarm parameters and 253 the elevation time, each for
			// this AID.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if (condtype.equalsIgnoreCase("254") && 
				 condstr.indexOf("Save") == -1) {
			// Re-runs the start-up sequence: initializeData recreates utils and resends the
			// configuration retrievals, and refreshModule resends the inventory, alarm and NTP
			// status ones. The flags are not cleared, so readers keep getting the data already
			// held until the new replies overwrite it.
			initializeData( aid, pdRouter );
			refreshModule();
			String addr = null;
			// The log address is the connection name when the AID is "ALL" or empty, and the AID
			// itself otherwise.
			if ( aid.equalsIgnoreCase("ALL") ) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if ( aid.equals("") ) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
			
			// A user-default or factory-default restore named in the condition string is logged
			// with that address.
			if ( condstr.indexOf( "User Default" ) > 0 ) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if ( condstr.indexOf( "Factory Default" ) > 0 ) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void refreshModule() {
		// Requests the inventory and alarm data that initializeData leaves out. Their replies set
		// inv, alm, palarm and peltime, which returnParmData, returnAlarmData and returnLEDInfo
		// wait on.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The alarm command depends on the connection's SSUVersion, as in setDataFromRtrvCmd.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		// NTP status is retrieved only without RADIUS. Unlike refreshStatusData, this request is
		// not limited in rate and does not clear sntp.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}
}
