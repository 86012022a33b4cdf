/*
 * Tracks the configuration and status of one SSU2000 communication module in a single CommonData
 * object and answers UI queries about it. initializeData sends a batch of TL1 retrieve commands
 * through CommonUtils. Each response comes back through setDataFromRtrvCmd, which hands it to a
 * ParseTL1Rtrv method that fills currentData and then sets a matching readiness flag. The return*
 * methods wait on this object's monitor until their flags are set, and setDataFromRtrvCmd calls
 * notifyAll after every response so they can re-check. processEvent turns event notifications into
 * further retrieves, and refreshModule asks for the inventory, alarm and NTP status answers that
 * initializeData does not request.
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
 * Uses the inherited fields aid, pdRouter, connectionContext and statusTime, which are assigned or
 * read here but declared in the superclass chain.
 */
public class PD3012001005B01 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * One CommonData serves every parse and every reply. Responses update it in place, and the
	 * return* methods read it only after the flags they need are set.
	 */
	private CommonData currentData;

	/**
	 * Alarm-name table given to currentData in initializeData. Only slots 0 to 10 are filled, so
	 * slots 11 to 31 stay null. returnLEDInfo's fallback path reads slots 2 and 3 (Power A and
	 * Power B) of the notification-code array.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;

	/**
	 * Readiness flags, each set to true in setDataFromRtrvCmd once its response has been parsed.
	 * Only sntp is ever set back to false, by refreshStatusData.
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
	 * Becomes true once every flag listed in setDataFromRtrvCmd has been seen, and never goes back
	 * to false. After that, each response pushes currentData to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the ScreenMessageFalse message is sent only once, on the first response handled
	 * after initialization.
	 */
	private boolean firstTime = true;
	private boolean enginId = false;

	public PD3012001005B01() {

		currentData = new CommonData();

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
	 * Sets data entity's AID and initiates data gathering.
	 * 
	 * @param aaid
	 *            Data entity's AID.
	 * @param arouter
	 *            Protocol Driver router
	 * @return number of retrieve commands issued
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		// Without RADIUS, the 18 retrieves below are sent. With RADIUS, the two guarded ones
		// (PRMTR-COMM ALL and PRMTR-NTP) are skipped, leaving 16, and six more are added: 16 + 6 =
		// 22.
		int totalCommandsSent = 18;
		this.aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// currentData receives the same array reference, so its alarm names are this class's names
		// table.
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// Under RADIUS no NTP parameter retrieve is sent, so pntp would never be set by a
		// response. returnParmData and setDataFromRtrvCmd force it to true instead. The comm
		// settings are fetched per port further down, and those answers still set pcomm.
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
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		// Nothing here requests RTRV-INV, RTRV-ALM, RTRV-PRMTR-ALARM, RTRV-PRMTR-ELTIME or
		// RTRV-STATUS-NTP. Their flags depend on refreshModule or on events.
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

		return totalCommandsSent;
	}

	/**
	 * Blocks until all fourteen configuration flags in the loop are true, then copies currentData
	 * into a CommCardMessage. inv is set only by an RTRV-INV answer, which refreshModule requests,
	 * so the call waits for that answer too. enginId and the alarm flags are not part of this
	 * wait.
	 */
	public IStringMessage returnParmData(String aaid) {
		// Marks the NTP parameters as ready under RADIUS, because that retrieve is never issued
		// there.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		synchronized (this) {
			// Each notifyAll from setDataFromRtrvCmd wakes this loop to re-test every flag. When
			// wait is interrupted, the exception is caught and the loop waits again.
			while ((!conf) || (!inv) || (!name) || (!ref) || (!iref)
					|| (!pcomm) || (!pip) || (!pkeepalive) || (!pntp)
					|| (!psmode) || (!popermode) || (!psuser) || (!psmanager)
					|| (!ptl1format)) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// The values are read after the wait, so they reflect whatever the latest parses left in
		// currentData. Array-valued fields are copied with setStringArray.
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
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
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
		// These fields are sent only under RADIUS, the only mode in which RTRV-IMAGE,
		// RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL are requested.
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
	 * With wait true, NTP status may be re-requested first, subject to the 25-second throttle.
	 * With wait false the call still blocks if sntp has never been set, until the first
	 * RTRV-STATUS-NTP answer arrives.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		if (wait) {
			refreshStatusData();
		}
		if (SynCraftConfig.isRadiusEnabled()) {
			// Under RADIUS the NTP status retrieve is never sent, so the flag is forced to true so
			// the wait below cannot block forever.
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

		// Builds the reply from the NTP status fields (delay, dispersion, offset, prefer and
		// current mode) filled by the RTRV-STATUS-NTP parse.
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

	/**
	 * Waits for the alarm list, alarm parameters and elevation time. These come from RTRV-ALM or
	 * RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME, which refreshModule and some events
	 * request.
	 */
	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {
			while ((!alm) || (!palarm) || (!peltime)) {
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
		lalarm_data_msg
				.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg
				.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	/**
	 * Waits only for the alarm flag. It then uses the LED line stored from RTRV-LED for this aid
	 * if there is one, and otherwise derives the colours from card status and alarm data.
	 */
	public IStringMessage returnLEDInfo(String aaid) {

		synchronized (this) {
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
			// The line is split on ':' and ','. The first token must equal aaid, and tokens two
			// and three are skipped. The next eight tokens are mapped in order to Power, Status,
			// VDCA, VDCB, AlarmCritical, AlarmMajor, AlarmMinor and CommLink.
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
				// Records in the connection info that real LED data was delivered. The fallback
				// path below never sets this.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// Reached when no LED line exists or its first token names another aid. The LED colours
		// are then derived from the card's own notification codes.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// Status is Green only when the card status equals OK, ignoring case; any other value
		// gives BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
		// Slots 2 and 3 hold notification codes for the Power A and Power B alarms in the names
		// table. A non-null code there turns that power LED Off.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// The alarm LEDs come from the network element's initial configuration, not from this
		// card's data. ntfcncde is reused for that array.
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();

		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false, maj = false, min = false;
		// Any CR, MJ or MN code anywhere in the array sets the critical, major or minor flag; null
		// entries are skipped.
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

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry that is not exactly CL, including a null, sets the flag. For example,
		// {"CL","CL"} leaves maj unchanged, while {"CL",null} or {"CL","MJ"} makes it true.
		for (int i = 0; i < majoralm.length; i++)
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}

		for (int i = 0; i < minoralm.length; i++)
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}

		// The critical LED is reported as Redundancy rather than a colour name.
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
	 * This method is called by the network element to pass returned RTRV data.
	 * It should update it's data structure with the return data.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// This check runs before the current message is parsed. So the response that sets the last
		// missing flag does not itself trigger notifyUI; the next response does. Once true, the
		// value stays true.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && pntp && iref
						&& pkeepalive && psmode && popermode && psuser
						&& psmanager && alm && palarm && peltime && ptl1format && enginId);

		String lcommand = arspmsg.getString("Command");

		// For either alarm retrieve, the network element's alarm for this aid is set before the
		// new alarm list is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

		// A new parser is bound to this aid, the shared currentData and the router for every
		// message. currentData.reset runs before any branch, including for notifications.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// An alarm notification is not parsed here. After a one-second pause on the caller's
		// thread, the full alarm list is requested again, and its answer returns through this
		// method.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
				
			} catch (InterruptedException ie) {
			}
			// Legacy SSUs are asked only for this aid's alarms; other versions are asked for all
			// alarms with an empty aid.
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);

		}

		// Commands are matched ignoring case. Anything unmatched, including AlarmNotification and
		// EventNotification, sets no flag but still reaches notifyAll below.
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
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")){
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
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

		// Wakes every return* method blocked on this monitor so it can re-check its flags. This
		// happens after each response, whether or not a flag changed.
		synchronized (this) {
			notifyAll();
		}

		// After initialization, every response sends the whole currentData to the UI, not just the
		// part that changed.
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
	 * If the NTP status data has not been refreshed within the last 25
	 * seconds, reissues the retrieve command.
	 */
	public void refreshStatusData() {
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			// Re-requests NTP status at most once every 25 seconds. With statusTime at 100000, a
			// call at 120000 does nothing, while a call at 125001 resets sntp and resends. Under
			// RADIUS nothing is sent.
			if (currentTime > statusTime + 25000L) {
				statusTime = currentTime;
				// Clearing the flag makes returnStatusData wait for the fresh answer instead of
				// returning the old data.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Called from setDataFromRtrvCmd for EventNotification messages. It picks follow-up retrieves
	 * by the event's condition type. Most are sent delayed, and their answers return through
	 * setDataFromRtrvCmd.
	 */
	public void processEvent(IStringMessage arspmsg) {
		// Interrogate the event message, to determine if it should
		// result in the generation of a command

		// The row string and the condition type is parsed from the
		// message
		String condstr = utils.parseEventNotification(arspmsg);
		// The condition type is compared as a string against fixed codes. Codes not listed, and
		// 131 to 133, trigger nothing.
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// A set of tests are performed to determine if this
		// event results in a command being issued
		if (condtype.equals("129")) {
			// New Card added
			pdRouter.getNetworkElement().addModule(aid);
			// Registers this aid as a module with the network element and logs a warning with the
			// aid as address.
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) {
			// Unlike 134, 148, 150 and 157, which re-read only this card, this code re-reads the
			// configuration of all cards.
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
				// Here the NTP status retrieve is sent at once, while the parameter retrieve is
				// delayed.
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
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
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")
				&& condstr.indexOf("Save") == -1){
			// Applies when condstr does not contain Save. The full initial batch and the
			// refreshModule batch are re-sent, which re-reads every setting of the card.
			this.initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;
			// The log address is the network element's connection name when the aid is ALL or
			// empty; otherwise it is the aid itself.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			// The test is indexOf greater than 0, so a phrase at the very start of condstr (index
			// 0) is not logged.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null,
						null, addr);
			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid,
						null, null, addr);
		}
	}

	/**
	 * This method refreshes module data by requesting inventory data and
	 * refreshing any alarms and alarm timers.
	 */
	public void refreshModule() {
		// Supplies the answers that set inv, palarm, peltime and alm, which returnParmData,
		// returnAlarmData and returnLEDInfo wait on. With RADIUS disabled it also requests NTP
		// status, whose answer sets sntp.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Chooses between RTRV-ALM for this aid and RTRV-ALM-ALL with an empty aid by the same
		// SSUVersion test as the alarm-notification path.
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}

}
