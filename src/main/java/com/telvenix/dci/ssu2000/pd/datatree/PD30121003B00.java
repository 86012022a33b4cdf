/*
 * Keeps a cached view of one communication module, filled from device retrieve responses and
 * handed out as pooled string messages. initializeData, refreshModule, refreshStatusData and
 * processEvent send retrieve commands, and each response comes back through setDataFromRtrvCmd.
 * That method parses the response into the shared CommonData, sets the flag for that command and
 * calls notifyAll. The return methods block on this object's monitor until the flags for the data
 * they report are set, then copy fields out. initializeData must run first, because it sets the
 * aid and router and creates the helper that sends every command. When isRadiusEnabled is true, a
 * different command set is sent and the NTP flags are set ahead of time.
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
 * One instance serves one aid; each boolean below except initialized and firstTime is a completion
 * flag, set by setDataFromRtrvCmd when its command's response has been parsed and read by the wait
 * loops under this object's monitor.
 */
public class PD30121003B00 extends SSU2000DataEntity implements	ISSU2000, IDataEntity {

	/**
	 * Single cache shared by all methods: every parser call writes into it and every return method
	 * reads from it.
	 */
	private CommonData currentData = new CommonData();
	
	/**
	 * Has 32 slots, but the constructor fills only 0 through 10 and the rest stay null;
	 * initializeData hands the whole array to currentData as the alarm names.
	 */
	private String[] names = new String[32];
	/**
	 * Stays null until initializeData runs, so refreshModule, processEvent and refreshStatusData
	 * must not be called before it.
	 */
	private CommonUtils utils = null;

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
	 * Latch for setDataFromRtrvCmd: once true it never goes back to false, and from then on every
	 * response pushes the cache to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Makes the screen message in setDataFromRtrvCmd go out only once, on the first response after
	 * initialized turns true.
	 */
	private boolean firstTime = true;


	/**
	 * Constructor for PD30121003B00.
	 */
	public PD30121003B00() {
		super();
		// Fills the inherited connectionContext field from the shared connection state context.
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
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#initializeData(String, IPDRouter)
	 */
	@Override
	public int initializeData(
		String aaid,
		IPDRouter arouter) {
		// Count of commands queued below, returned to the caller. With isRadiusEnabled false there
		// are 13: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, NTP, three SNMP, KEEPALIVE,
		// OPERMODE and LED. With it true, COMM ALL and NTP drop out and six are added, 11 + 6 =
		// 17.
		int totalCommandsSent = 13;

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// Alarm names are set here, not in the constructor, because currentData gets its aid and
		// type in this same step.
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// Under RADIUS the single COMM ALL request is replaced by three per-port requests further
		// down; any one of their responses sets pcomm.
		if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		// With isRadiusEnabled true no PRMTR-NTP is sent, which is why returnParmData and
		// setDataFromRtrvCmd set pntp themselves in that mode.
		if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// Image, RADIUS and firewall responses are parsed, but they have no completion flag, so no
		// wait loop waits for them.
		if(SynCraftConfig.isRadiusEnabled()){
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 17;
		}

		return totalCommandsSent;

	} // initializeData()


	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(String)
	 */
	@Override
	public IStringMessage returnParmData(
	    String aaid) {

		// In RADIUS mode no PRMTR-NTP response ever arrives, so the flag is set here; otherwise
		// the loop below would never end.
		if(SynCraftConfig.isRadiusEnabled()){
			pntp = true;
		}
		synchronized (this) {
			// Blocks until the thirteen parameter responses have been parsed; inv comes only from
			// RTRV-INV, which refreshModule sends, so refreshModule must also have run. Each
			// notifyAll in setDataFromRtrvCmd wakes this loop to recheck, and an interrupt is
			// swallowed, so the loop goes on waiting.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !psuser || !psmanager || !popermode) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
				}
			}
		}

		// The message is filled from whatever currentData holds at this point; a response parsed
		// later does not change it.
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
		// Partition, RADIUS and firewall fields are copied only in RADIUS mode, and no wait covers
		// their responses, so they hold whatever has been parsed so far.
		if(SynCraftConfig.isRadiusEnabled()){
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
	} // returnParmData()


	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(String, boolean)
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// wait=true asks for fresh NTP status; refreshStatusData clears sntp only when it actually
		// sends a command, and then the loop below blocks until that response arrives.
		if(wait){
			refreshStatusData();
		}
		// No NTP status command is sent in RADIUS mode, so the flag is forced to true to keep the
		// loop from blocking forever.
		if(SynCraftConfig.isRadiusEnabled()){
			sntp = true;
		}
		synchronized (this) {
			// Needs only the NTP status response; without a fresh request, sntp is still true from
			// the previous one and the cached values come back at once.
			while (!sntp) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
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
	} // returnStatusData()
	

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData(String)
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// Waits for the three responses refreshModule asks for: the alarm list, the alarm
			// parameters and the elevation time.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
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
	
	@Override
	public IStringMessage returnLEDInfo(String aaid){
		synchronized (this) {
			// Only the alarm response is awaited, though the LED line and the fallback below also
			// read status and notification codes.
			while (!alm) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// The LED line for this aid is split on colons and commas. It is used only if its first
		// token matches aaid ignoring case; the next two tokens are skipped and the following
		// eight are read in order as Power, Status, VDCA, VDCB, the three alarm LEDs and CommLink.
		String leds = currentData.getCARDLEDS(aaid);
		if(leds != null){
			ResponseData lline = new ResponseData(leds, ":,");
			if(lline.nextToken().equalsIgnoreCase(aaid)){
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
				// Marks on the connection info that a real LED reading was used; the fallback path
				// below leaves the mark unset and leaves CommLink unset.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// No LED response for this module: derive the LED states from status and alarms
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		// Power is always reported Green here; Status is Green only when STATUS equals OK ignoring
		// case, otherwise BYellow.
		ledmsg.setString("Power", "Green");
		if(currentData.getSTATUS().equalsIgnoreCase("OK")){
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
		// Slots 2 and 3 line up with the alarm names Power A and Power B; any notification code in
		// a slot turns that supply LED Off.
		if(ntfcncde[2] != null){
			ledmsg.setString("VDCA", "Off");
		} else {
			ledmsg.setString("VDCA", "Green");
		}
		if(ntfcncde[3] != null){
			ledmsg.setString("VDCB", "Off");
		} else {
			ledmsg.setString("VDCB", "Green");
		}
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// The array is reused for the network element's notification codes. One CR, MJ or MN entry
		// anywhere, matched ignoring case, is enough to light that LED.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for(int i = 0; i < ntfcncde.length; i++){
			if(ntfcncde[i] != null){
				if(ntfcncde[i].equalsIgnoreCase("CR")){
					crit = true;
				}
				if(ntfcncde[i].equalsIgnoreCase("MJ")){
					maj = true;
				}
				if(ntfcncde[i].equalsIgnoreCase("MN")){
					min = true;
				}
			}
		}
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		// Any entry other than CL, null included, sets the flag. For example, MajorAlms {CL, MJ}
		// sets maj at index 1 and the loop stops there.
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
		if(crit){
			// The critical LED is reported with the value Redundancy rather than a color.
			ledmsg.setString("AlarmCritical", "Redundancy");
		} else {
			ledmsg.setString("AlarmCritical", "Off");
		}
		if(maj){
			ledmsg.setString("AlarmMajor", "Orange");
		} else {
			ledmsg.setString("AlarmMajor", "Off");
		}
		if(min){
			ledmsg.setString("AlarmMinor", "Yellow");
		} else {
			ledmsg.setString("AlarmMinor", "Off");
		}
		return ledmsg;
	}

	/**
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#setDataFromRtrvCmd(IStringMessage)
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		
		// Same RADIUS preset as in returnParmData, so that the initialized check below can pass
		// without an NTP parameter response.
		if(SynCraftConfig.isRadiusEnabled()){
			pntp = true;
		}
		// Needs all sixteen flags, including the three alarm flags. It is worked out before this
		// response's own flag is set, so it turns true only on a later response, once every flag
		// is already set.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime && popermode);
		String lcommand = arspmsg.getString("Command");
		// Both alarm retrieve commands mark the module's alarm state on the network element before
		// the response is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// An alarm notification carries no alarm list: after a one-second pause on the calling
		// thread, a fresh alarm retrieve is sent, and its response comes back through this method
		// and sets alm.
		if (lcommand.equals("AlarmNotification")) {
			try{
				Thread.sleep(1000);
			} catch(InterruptedException e){
				
			}
			// Legacy versions are asked for this aid's alarms alone; others get RTRV-ALM-ALL with
			// an empty aid.
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		// Events are handed on before the chain below; an event's command name matches no branch
		// there, so it only triggers the follow-up retrievals.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// Each branch parses one command's response into currentData and sets its flag; matching
		// ignores case. An unknown command is not parsed but still reaches notifyAll below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")){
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
			// LED, image, RADIUS and firewall responses are parsed without setting any flag.
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")){
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")){
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")){
			lparser.parseRtrv_Firewall(arspmsg);
		} 
		
		// Wakes every thread blocked in a return method so it can recheck its flags; without this
		// they would keep waiting even after their data arrived.
		synchronized(this){
			notifyAll();
		}
		// Once the latch is set, every response, event notifications included, pushes the whole
		// cache to the UI.
		if (initialized) {
			currentData.notifyUI(pdRouter);
			if(firstTime == true){
				// Sent once, with this aid and CommModuleStatusMessage as its message type,
				// through the network element.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}

	} // setDataFromRtrvCmd()
	
	/**
	 * Throttles NTP status requests to one per 25 seconds, using the inherited statusTime. For
	 * example, with statusTime 100000, a call at 120000 sends nothing and leaves sntp true, while
	 * one at 125001 stores the new time, clears sntp and sends the request.
	 */
	public void refreshStatusData(){
		if(!SynCraftConfig.isRadiusEnabled()){
			long currentTime = System.currentTimeMillis();
			if (currentTime > statusTime + 25000) {
				statusTime = currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * processEvent : Process the event notifications
	 */
	public void processEvent(IStringMessage arspmsg) {
		// The condition string is needed only by the 254 branch, and the condition type picks the
		// branch; types that match no branch are ignored.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Most branches queue delayed retrievals of the data the event touches; their responses
		// then come back through setDataFromRtrvCmd like any other.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
			// no action for these events
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// NTP follow-ups are skipped in RADIUS mode, matching initializeData, which never
			// requests NTP there.
			if(!SynCraftConfig.isRadiusEnabled()){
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
			if(!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("200")) {
			if(!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("201")) {
			if(!SynCraftConfig.isRadiusEnabled()){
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
			// Unless the condition string mentions Save, the full start-up set and the module
			// refresh are sent again, reloading every cached field.
			if(condstr.indexOf("Save") == -1){
				initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				// When the aid is ALL or empty, the log entry is addressed to the network
				// element's connection name instead of the aid.
				if(aid.equalsIgnoreCase("ALL")){
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")){
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}
				if(condstr.indexOf("User Default") > 0){
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if(condstr.indexOf("Factory Default") > 0){
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
			}
		}
		

	} // processEvent()

	/**
	 * refreshModule : Refresh the inventory, alarm and NTP status data on the module
	 */
	@Override
	public void refreshModule() {

		// The inventory response here is the only source of the inv flag that returnParmData waits
		// for.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Same version switch as for alarm notifications: legacy versions are queried for this
		// aid, others for all alarms.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if(!SynCraftConfig.isRadiusEnabled()){
			// NTP status is requested only when isRadiusEnabled is false; in RADIUS mode
			// returnStatusData sets sntp itself.
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}

} // PD30121003B00
