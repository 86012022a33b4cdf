/*
 * Tracks one communication-type module. initializeData sends a batch of TL1 retrieval commands
 * through CommonUtils, and each reply comes back through setDataFromRtrvCmd. That method parses
 * the reply into the shared CommonData and raises the completion flag for that command. The
 * return* methods block on this object's monitor until the flags they need are set, then copy
 * CommonData fields into pooled messages; the notifyAll at the end of each parsed reply is what
 * releases those waits. Event notifications go through processEvent to delayed re-retrievals, and
 * RADIUS mode changes which commands are sent and forces the NTP flags that would otherwise never
 * be set.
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
 * initializeData must run before any other method, because it stores aid and pdRouter and creates
 * utils, which every later command and parse relies on.
 */
public class PD3012001005N00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Single store shared by the parser and every return* method; setDataFromRtrvCmd calls reset
	 * on it before each reply is parsed.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names handed to currentData in initializeData; only indexes 0 to 10 are filled, and
	 * the remaining 21 slots stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag below becomes true once the reply to its retrieval command has been parsed, and
	 * the return* methods wait on this object until the flags they need are set.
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
	 * Sticky: once all eighteen flags listed in setDataFromRtrvCmd are true it never goes back to
	 * false, and from then on every parsed reply triggers a UI notification.
	 */
	private boolean initialized = false;
	private boolean firstTime = true; // first time module is initialized
	private boolean enginId = false;

	/**
	 * Constructor for PD3012001005N00.
	 */
	public PD3012001005N00() {
		super();
		// Fills the inherited connectionContext from the shared connection-state singleton.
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
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#initializeData()
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		// Base count when RADIUS is off: the sixteen unconditional commands below plus the two
		// guarded ones give 18.
		int totalCommandsSent = 18;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;

		// utils is created only here, so processEvent, refreshModule and refreshStatusData all
		// need initializeData to have run first.
		utils = new CommonUtils(pdRouter);

		// The names array is handed over as is, so currentData sees the same 32-slot array.
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS off, communication parameters are requested for ALL ports and NTP parameters
		// are fetched; with RADIUS on, both are replaced by the block below.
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
		
		// RADIUS mode skips the two guarded commands above and adds six here, so 16 + 6 = 22
		// requests go out and the returned count is raised to match.
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 22;
			
		}
		// The caller gets the number of retrievals just issued, presumably to count the replies
		// that should follow.
		return totalCommandsSent;
	}
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData()
	 */
	public IStringMessage returnParmData(String aaid) {
		// No RTRV-PRMTR-NTP is sent in RADIUS mode, so pntp is forced true here or the wait below
		// could never finish.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		synchronized (this) {
			// inv is only set by the RTRV-INV reply that refreshModule requests, so this wait also
			// depends on refreshModule having been called. An interrupt is swallowed and the loop
			// waits again; the only way out is for every listed flag to be true.
			while (
				!conf
					|| !inv
					|| !name
					|| !ref
					|| !iref
					|| !pcomm
					|| !pip
					|| !pkeepalive
					|| !pntp
					|| !psmode
					|| !popermode
					|| !psuser
					|| !psmanager
					|| !ptl1format) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// Built after the monitor is released, from whatever currentData holds at that moment;
		// array fields are passed as returned by the getters.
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
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
		lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
		lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
		lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
		lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
		lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
		lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
		lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
		lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());

		// Partition, RADIUS and firewall fields exist only when the RADIUS-mode retrievals were
		// issued by initializeData.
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
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData()
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// Passing wait=true may send a new NTP status request, subject to the 25-second throttle
		// in refreshStatusData.
		if (wait) {
			refreshStatusData();
		}
		// In RADIUS mode no RTRV-STATUS-NTP reply ever arrives, so the wait below must not block.
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}
		synchronized (this) {
			// refreshStatusData clears sntp whenever it sends a request, so a call that triggers a
			// refresh blocks until that fresh reply has been parsed.
			while (!sntp) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// Carries only the NTP status fields, which are filled by the RTRV-STATUS-NTP reply.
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

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData()
	 */
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// These three flags come only from replies to refreshModule's alarm retrievals, so
			// this blocks until that refresh has completed.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// Alarm arrays come from the RTRV-ALM, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME parses, and
		// the names array is the one set in initializeData.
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
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnLEDInfo()
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// LED data is tied to the alarm retrieval here, so only alm is awaited, not the
			// RTRV-LED reply.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Raw LED line for this aid as stored by the RTRV-LED parse; when there is none, the
		// colours are derived further down instead.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// Fields are split on both colons and commas, so the aid, two skipped fields and eight
			// LED values come out as one token stream.
			ResponseData lline = new ResponseData(leds, ":,");
			// Only a line whose first token matches the requested aid, ignoring case, is used;
			// otherwise control falls through to the derived colours.
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				// skip the next two fields before the LED values
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				// The eight LED tokens are read strictly in the order Power, Status, VDCA, VDCB,
				// Critical, Major, Minor, CommLink, each mapped to a colour name by getLEDColor.
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
				// LEDInfo is marked Y on the connection only when real LED data was found.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// Fallback path: colours are inferred from module status and from alarm state.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		// Power is always reported Green on this path.
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
		// Indexes 2 and 3 are the same positions that hold Power A and Power B in names; any
		// notification code present there turns that supply LED Off.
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
		// The variable is reused for the network element's initial configuration codes, which
		// decide the three alarm LEDs.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// Null entries are skipped; CR, MJ and MN (any case) light critical, major and minor
		// respectively.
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
		// Any entry that is not exactly CL, including null, counts as active. For example,
		// MajorAlms {"CL","MJ"} stops at index 1 and sets maj.
		String majoralm[] = initconfig.getStringArray("MajorAlms");
		String minoralm[] = initconfig.getStringArray("MinorAlms");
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

		// The critical LED is reported with the colour name "Redundancy" rather than a plain
		// colour.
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
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#setDataFromRtrvCmd(com.telvenix.dci.sm.messaging.IStringMessage)
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Same RADIUS override as in returnParmData, so pntp does not hold back the initialized
		// check.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Computed from the flags as they stood before this reply is parsed, so the reply that
		// sets the last flag is only counted on the next call.
		initialized =
			initialized
				|| (conf
					&& inv
					&& name
					&& ref
					&& pcomm
					&& pip
					&& pntp
					&& iref
					&& pkeepalive
					&& psmode
					&& popermode
					&& psuser
					&& psmanager
					&& alm
					&& palarm
					&& peltime
					&& ptl1format
					&& enginId);
		String lcommand = arspmsg.getString("Command");
		// For alarm retrievals the network element's alarm for this aid is set to XX before the
		// reply is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		// The parser is given currentData, the same object the return* methods read, so parse
		// results become visible through it.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// An alarm notification does not carry the data itself: the thread sleeps one second, then
		// re-requests the alarms, and the RTRV-ALM reply later sets alm.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// Legacy units get a per-aid RTRV-ALM, while others get RTRV-ALM-ALL with an empty
			// aid.
			if (pdRouter
				.getConnectionInfo()
				.getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		// Event notifications match none of the branches below, so they only dispatch here and
		// then reach notifyAll.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// Each branch parses one command type and raises its flag. Several commands share a flag:
		// psuser is set by three commands and psmanager by two, so any one of those replies
		// satisfies the wait.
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		} else if	(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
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
			// The LED, image, RADIUS and firewall replies raise no flag, so no wait depends on
			// them.
			lparser.parseRtrv_LedAll(arspmsg);
			
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Wakes every thread blocked in a return* method so it rechecks its flags; this must run
		// for each reply or those waits never finish.
		synchronized (this) {
			notifyAll();
		}
		if (initialized) {
			// Once initialized, the UI is notified after every reply, not only the first.
			currentData.notifyUI(pdRouter);
			// Give user a message when module
			// becomes available after startAll.
			if (firstTime == true) {
				// The screen message is sent only on the first reply after initialization;
				// firstTime then blocks any repeat.
				IStringMessage lsm =
					MessagePool.getStringMessage(
						"ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}
	/*
	 * Process Refresh Event 
	 */
	public void refreshStatusData() {
		// Throttled to one NTP status request per 25000 ms. For example, with statusTime 100000 a
		// call at 120000 does nothing, while one at 125001 sends the request and updates
		// statusTime.
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime > (statusTime + 25000) ) {
				statusTime = currentTime;
				// Cleared before sending so returnStatusData waits for this new reply instead of
				// using the old status.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}
	/**
	 * Process Event Notification
	 */
	public void processEvent(IStringMessage arspmsg) {

		// condstr is the parsed condition text, and condtype is the numeric code that selects the
		// follow-up retrievals below.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Codes with empty branches, and codes that match no branch, trigger no retrieval.
		if (condtype.equals("129")) { // a new module has been added
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			// This code re-reads the configuration for ALL modules, while the codes below re-read
			// only this aid.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")) { // power supply A
		} else if (condtype.equals("132")) { // power supply B
		} else if (condtype.equals("133")) { // SPI Watchdog
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// NTP retrievals are skipped in RADIUS mode, matching initializeData and
			// refreshStatusData.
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
		} else if (condtype.equals("198")) { // SET-NAME
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("199")) { // SET-PRMTR-NTP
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
		} else if (condtype.equals("202")) { // SET-PRMTR-SNMPV3-USER
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		} else if (condtype.equals("203")) { // SET-PRMTR-SNMP-MODE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("204")) { // SET-PRMTR-SNMPV3-MANAGER
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		} else if (condtype.equals("205")) { // SET-PRMTR-SNMP-MODE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("206")) { // SET-PRMTR-SNMP-MODE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("207")) { // SET-PRMTR-KEEPALIVE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("211")) { // SET-PRMTR-TL1FORMAT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		} else if (condtype.equals("216")) { // SET-DAT
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) { // SET-PRMTR-ALARM
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) { // SET-PRMTR-ALARM-ALL
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) { // SET-PRMTR-ELTIME
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1)) {
			// Re-sends the full initial batch plus the module refresh; the flags are not cleared,
			// so waits that already passed do not block again.
			initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;
			// For ALL or an empty aid, the log entry uses the network element's connection name
			// instead of the aid.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
			// The text must be found after the first character of condstr for a log entry to be
			// written.
			if(condstr.indexOf("User Default") > 0  ) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
				
		}
	}

	/**
	 * Refresh Module
	 */
	public void refreshModule() {
		// Supplies inventory and alarm data that initializeData never requests; inv, palarm,
		// peltime and alm are set only from these replies.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Uses the same legacy-version split as the alarm-notification path in setDataFromRtrvCmd.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		 // Sent without the 25-second throttle, and without clearing sntp, unlike
		 // refreshStatusData.
		 if (!SynCraftConfig.isRadiusEnabled()) {
			 utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		 }
	}
}
