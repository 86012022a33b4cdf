/*
 * Keeps the state of one communications module on an SSU2000 and answers data requests for it.
 * `initializeData` and `refreshModule` send TL1 retrieve commands through `CommonUtils`. Each
 * response later comes back through `setDataFromRtrvCmd`, which parses it into the shared
 * `CommonData`, sets that command's flag and calls `notifyAll`. The `returnParmData`,
 * `returnStatusData`, `returnAlarmData` and `returnLEDInfo` methods wait on this object's monitor
 * until their flags are set, then copy fields from `CommonData` into a pooled message. RADIUS mode
 * changes which commands go out and forces the NTP flags true, and `processEvent` maps event
 * condition types to delayed re-retrievals.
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
 * Data entity for one comms-card AID: the request methods block callers until the response thread
 * has filled the matching data.
 */
public class PD30120005A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Shared between the response parser, which writes it, and the return methods, which read it;
	 * `reset` is called on it before every parse.
	 */
	private CommonData currentData;
	/**
	 * Has 32 slots but only indices 0 to 10 are filled, so the rest stay null; the whole array is
	 * handed to `currentData` as the alarm names.
	 */
	private String[] names;
	private CommonUtils utils;
	/**
	 * One flag per retrieve command, each set true when that response is parsed; apart from
	 * `sntp`, which `refreshStatusData` clears, the shown code never sets them back to false.
	 * `initialized` latches once all of them have been true, and `firstTime` lets the screen
	 * message be sent only once.
	 */
	private boolean alm, salarm, palarm, peltime, conf, inv, name, ref, sntp, pcomm, pip, pntp, iref, pkeepalive, popermode,
			psmode, ptl1format, psuser, psmanager, initialized, firstTime;

	/**
	 * Constructs an instance of this class.
	 */
	public PD30120005A00() {
		super();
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
		psmode = false;
		ptl1format = false;
		psuser = false;
		psmanager = false;
		initialized = false;
		firstTime = true;

		// Fills the connection-state field inherited from `SSU2000DataEntity`.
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
	 * Sends the configuration retrievals for this AID and returns how many commands were issued.
	 * It must run before `processEvent`, `refreshModule` or `refreshStatusData`, because those use
	 * `utils`, which is only created here.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// `utils` is rebuilt on every call, including the reload that `processEvent` triggers for
		// condition 254.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// In RADIUS mode the `ALL` COMM retrieval and the NTP retrieval are skipped; COMM is
		// fetched later per port, and the NTP flag is forced true elsewhere.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		// Without RADIUS, 15 commands go out, from RTRV-CONF to RTRV-LED. With RADIUS, the two
		// skipped ones leave 13, and the six below make 19.
		int totalCommandsSent = 15;
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 19;
		}

		return totalCommandsSent;
	}

	/**
	 * Blocks until all 14 configuration flags are true, then builds the CommCardMessage. Note that
	 * `inv` is only requested by `refreshModule`, not by `initializeData`.
	 */
	public IStringMessage returnParmData(String aaid) {
		// RTRV-PRMTR-NTP is never sent with RADIUS, so `pntp` would never become true without
		// this.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}

		synchronized (this) {
			// An interrupt is swallowed and the loop simply waits again. The loop re-checks its
			// condition after each `notifyAll`, because every response wakes every waiter.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode
					|| !popermode || !psuser || !psmanager || !ptl1format) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		// All values come from whatever the parsers last stored in `currentData`; array fields are
		// passed as string arrays.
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

		// Partition, RADIUS server and firewall fields belong to the image, RADIUS and firewall
		// retrievals, which are only issued in RADIUS mode.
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
	 * Returns NTP status. When `wait` is true, `refreshStatusData` may clear `sntp` and send a new
	 * RTRV-STATUS-NTP, so this call then blocks until that response is parsed. Within 25 s of the
	 * last request no command is sent, and the cached values come back at once.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		if (wait) {
			refreshStatusData();
		}
		// With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}

		// Waits for the response thread's `notifyAll` after it sets `sntp`; interrupts are
		// ignored.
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
	 * Blocks until the alarm list, the alarm parameters and the elevation time have all been
	 * parsed. `initializeData` does not request these three; `refreshModule` does.
	 */
	public IStringMessage returnAlarmData(String aaid) {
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
	 * Builds LED states for `aaid`. If an RTRV-LED line for that AID is cached, its colors are
	 * used as they are. Otherwise the colors are worked out from the card status and from the
	 * alarm codes.
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// Only the alarm list is needed, since the fallback path reads notification codes.
			while (!alm ) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if(leds != null){
			// The line is split on colons and commas. For tokens like [aaid, a, b, p, s, va, vb,
			// cr, mj, mn, cl], the first is matched against `aaid`, two are skipped, and the next
			// eight map in order to Power through CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
			if(lline.nextToken().equalsIgnoreCase(aaid)){
				// Skip the two fields between the AID and the LED colors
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
				// Marks the connection as having received real LED data from the device.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				
				return ledmsg;
			}
		}
		
		// Fallback path, taken when no LED line is cached for this AID or its first token names
		// another AID.
		String[] ntfcncde = currentData.getNTFCNCDE();
		
		// Power is always reported Green on this path, whatever the data says.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if(currentData.getSTATUS().equalsIgnoreCase("OK")){
			ledmsg.setString("Status", "Green");
		}
		else{
			ledmsg.setString("Status", "BYellow");
		}
		
		// Slots 2 and 3 match the positions named Power A and Power B in `names`; a non-null
		// notification code there turns that LED off.
		if(ntfcncde[2] != null) ledmsg.setString("VDCA", "Off");
		else ledmsg.setString("VDCA", "Green");
		
		
		if(ntfcncde[3] != null) ledmsg.setString("VDCB", "Off");
		else ledmsg.setString("VDCB", "Green");
		
		// The alarm LEDs use the network element's overall notification codes, not just this
		// card's. Any CR, MJ or MN entry lights critical, major or minor; null entries are
		// skipped.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for(int i = 0; i < ntfcncde.length; i++){
			if(ntfcncde[i] != null){
				if(ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
				if(ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
				if(ntfcncde[i].equalsIgnoreCase("MN")) min = true;
			}
		}
		
		// Any entry other than "CL", including null, lights the LED. For example, major alarms
		// ["CL","MJ"] set `maj` at index 1 and stop the loop.
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		for(int i = 0; i < majoralm.length; i++){
			if(!"CL".equals(majoralm[i])){
				maj = true;
				break;
			}
		}
		
		for(int i = 0; i < minoralm.length; i++){
			if(!"CL".equals(minoralm[i])){
				min = true;
				break;
			}
		}
		
		// "Redundancy" is the color string used when any critical code is present.
		if(crit) ledmsg.setString("AlarmCritical", "Redundancy");
		else ledmsg.setString("AlarmCritical", "Off");
		
		if(maj) ledmsg.setString("AlarmMajor", "Orange");
		else ledmsg.setString("AlarmMajor", "Off");
		
		if(min) ledmsg.setString("AlarmMinor", "Yellow");
		else ledmsg.setString("AlarmMinor", "Off");
		
		return ledmsg;
	}

	/**
	 * Called once per device response. It parses the response into `currentData`, sets that
	 * command's flag, wakes the waiting threads, and pushes the data to the UI once everything has
	 * arrived.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Computed before this response's flag is set, so the UI is first notified on the response
		// after the last flag turns true. After that, `||` keeps it true for good.
		initialized = initialized || conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode
				&& popermode && psuser && psmanager && alm && palarm && peltime && ptl1format;
		String lcommand = arspmsg.getString("Command");
		// The element's alarm state for this AID is set to "XX" before the new alarm list is
		// parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Runs on every response, before the parser writes into `currentData`.
		currentData.reset();

		// On an alarm notification, this thread sleeps 1 s, then re-requests alarms: RTRV-ALM for
		// the legacy SSU version, RTRV-ALM-ALL otherwise. The reply returns through this method
		// later and sets `alm`.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		// Each recognised response sets exactly one flag. LED, image, RADIUS and firewall
		// responses are parsed but set no flag, and unrecognised commands are only followed by the
		// `notifyAll` below.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER") || lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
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
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}
		// Wakes every thread blocked in the return methods after any response, even an
		// unrecognised one; each waiter re-checks its own flags.
		synchronized (this) {
			notifyAll();
		}

		// Once initialized, every later response refreshes the UI. The screen message for the comm
		// module is sent on the first such response only.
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
	 * Requests NTP status at most once every 25000 ms. For example, with `statusTime` at 100000, a
	 * call at 110000 does nothing and a call at 126000 sends the command. Clearing `sntp` here
	 * makes `returnStatusData` wait for the fresh reply. With RADIUS enabled, nothing is sent at
	 * all.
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
	 * Uses the event's condition type to choose which retrievals to schedule through
	 * `issueDelayedRtrvCommand`. Types not listed here are ignored.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Type 129 registers this AID as a module with the network element and logs a warning.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")) { // nothing to refresh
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
			// The NTP retrievals are skipped in RADIUS mode, which matches `initializeData` never
			// sending them there.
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
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
			// Reload everything unless the event only reports a save
			initializeData(aid, pdRouter);
			refreshModule();

			// For "ALL" or an empty AID, the log entries name the connection instead of the AID.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}

			// `indexOf(...) > 0` requires the phrase to appear after the first character; a match
			// at index 0 is not logged.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}

	/** Refresh data for this PD. */
	public void refreshModule() {
		// Sends the retrievals that set `inv`, `palarm`, `peltime` and `alm`, so `returnParmData`
		// and `returnAlarmData` cannot return until this has run and its replies have been parsed.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The legacy SSU version gets a per-AID RTRV-ALM; other versions get RTRV-ALM-ALL, the
		// same choice made for alarm notifications.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}
}
