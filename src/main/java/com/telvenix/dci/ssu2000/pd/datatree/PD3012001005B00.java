/*
 * Tracks the state of one communications module of an SSU2000 shelf by sending TL1 retrieve
 * commands and filling a shared CommonData record as the replies arrive. initializeData and
 * refreshModule issue the requests. setDataFromRtrvCmd is called with each reply or notification;
 * it parses the reply into currentData, sets the matching completion flag and calls notifyAll. The
 * return methods block in wait() until their flags are set, then copy currentData into pooled
 * messages. processEvent maps event condition codes to delayed re-retrievals, so the flags and
 * data stay current after the first load.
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

public class PD3012001005B00 extends SSU2000DataEntity implements ISSU2000,IDataEntity {

	/**
	 * Holds every parsed field for this module; each return method reads from it after its flags
	 * say the needed replies have arrived.
	 */
	private CommonData currentData;
	/**
	 * Alarm names indexed by alarm position; 32 slots, of which the constructor fills 0 to 10 and
	 * leaves the rest null.
	 */
	private String [] names;
	private CommonUtils utils;
	/**
	 * Completion flags, one per retrieve family: setDataFromRtrvCmd sets each one to true when the
	 * matching reply is parsed, and the return methods wait on them.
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
	private boolean ptl1format;
	private boolean psuser;
	private boolean psmanager;
	/**
	 * Latches true once all the listed parameter and alarm flags are set, and from then on every
	 * reply triggers a UI notification.
	 */
	private boolean initialized;
	/**
	 * Makes the one-time ScreenMessageFalse go out only on the first reply handled after
	 * initialization.
	 */
	private boolean firstTime;
	private boolean enginId;	

	public PD3012001005B00(){
		currentData = new CommonData();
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
		enginId = false;
		
		// Index 2 is Power A and index 3 is Power B; returnLEDInfo relies on these two positions
		// when it derives the VDCA and VDCB LEDs from the notification codes.
		names = new String[32];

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
	public int initializeData(String aaid , IPDRouter arouter)
	{	
		// Matches the 18 retrieve commands sent when RADIUS is off; the caller can use the count
		// to know how many replies to expect.
		int totalCommandsSent = 18;

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS on, the COMM ALL and NTP retrievals are skipped, and the three COMM
		// retrievals per port type below take the place of COMM ALL.
		if (!SynCraftConfig.isRadiusEnabled()) 
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if (!SynCraftConfig.isRadiusEnabled()) 
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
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
		    // 18 minus the two skipped commands plus six RADIUS-only commands gives 22.
		    totalCommandsSent = 22;
		}

		return totalCommandsSent;
	}
	
	@Override
	public IStringMessage returnParmData(String aaid) {

		// RTRV-PRMTR-NTP is not issued under RADIUS, so pntp is forced true; otherwise the wait
		// below would never end.
		if (SynCraftConfig.isRadiusEnabled()) 
			pntp = true;

		synchronized(this) {
			// Blocks until every parameter reply has been parsed. inv is only requested by
			// refreshModule, so both initializeData and refreshModule must have run before this
			// returns. Interrupts are swallowed and the loop keeps waiting, so a reply that never
			// comes blocks the caller for good.
			while(!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !popermode || !psuser || !psmanager || !ptl1format )
				try {
					wait();
				} catch(InterruptedException _ex) { }
		}

		// Copies the collected inventory, reference, comm, IP, NTP and SNMP fields into one pooled
		// message under fixed keys.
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
	    lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
	    lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
	    lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
	    lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
	    lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
	    lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
	    lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
	    lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
	    lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
	    lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
	    lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
	    lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
	    lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
	    lcommcard_msg.setString("OMode", currentData.getOMODE());
	    lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
	    // The partition, RADIUS and firewall fields are only filled by the RTRV-IMAGE, RADIUS and
	    // FIREWALL replies, which are requested only in RADIUS mode.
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

	@Override
	public IStringMessage returnStatusData(String aaid, boolean arefresh) {
		// A refresh may clear sntp and re-issue RTRV-STATUS-NTP, so the wait below then holds
		// until the fresh reply is parsed.
		if (arefresh) {
			refreshStatusData();
		}
		// RTRV-STATUS-NTP is never issued when RADIUS is enabled, so sntp is forced true here.
		if (SynCraftConfig.isRadiusEnabled()) 
			sntp = true;
		synchronized(this) {
			while(!sntp )
				try {
					wait();
				} catch(InterruptedException _ex) { }
		}
		// Holds only the NTP status figures (delay, dispersion, offset, preferred peer and current
		// mode).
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
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized(this){
			// Waits for the current alarm list, the alarm parameters and the elevation time; all
			// three are requested only by refreshModule.
			while(!alm || !palarm || !peltime)
				try{
					wait();
				}
				catch(InterruptedException _ex) { }
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		// The alarm name array lines up by index with the condition, code, severity and delay
		// arrays taken from the alarm replies.
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
		
		return lalarm_data_msg;
	}
	@Override
	public IStringMessage returnLEDInfo(String aaid) {	
		synchronized(this){
			while(!alm )
				try{
					wait();
				}
				catch(InterruptedException _ex) { }
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Returns the raw RTRV-LED line stored for this card, or null if no such line was parsed.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// Splits on both ':' and ',', so the line reads as the AID, then two skipped fields,
			// then eight LED color codes in a fixed order.
			ResponseData lline = new ResponseData(leds, ":,");
			// The first token must match the requested AID; if it doesn't, the code falls through
			// to the inferred colors below.
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken(); // skip ColorDefinition
				lline.nextToken(); // skip State
				
				ledmsg.setString("AID",aaid);
	
				// Each raw code is turned into a color name by getLEDColor, in the order Power,
				// Status, VDCA, VDCB, Critical, Major, Minor, CommLink.
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()) );	
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()) );
				// Records on the connection that real LED data was delivered; the fallback path
				// does not set this.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}
		// Fallback path: Power is always Green and CommLink is left unset.
		String [] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power", "Green" );
		// Status is Green only when the stored status equals OK, ignoring case; any other value
		// gives BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green" );
		}
		else {
			ledmsg.setString("Status", "BYellow" );
		}
		// A non-null notification code at index 2 (Power A) means that feed is in alarm, so its
		// LED is shown Off; index 3 does the same for Power B.
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off" );
		}
		else {
			ledmsg.setString("VDCA", "Green" );
		}
		if (ntfcncde[3] != null) {
			ledmsg.setString("VDCB", "Off" );
		}
		else {
			ledmsg.setString("VDCB", "Green" );
		}
		// The alarm LEDs are derived from the shelf's initial configuration, not from this card's
		// own alarm list.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false; 
		boolean maj = false;
		boolean min = false;
		int i;
		// Any entry CR, MJ or MN, compared ignoring case, lights the critical, major or minor LED;
		// null entries are skipped.
		for(i=0; i < ntfcncde.length; i++) {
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
		String [] majoralm = initconfig.getStringArray("MajorAlms");
		String [] minoralm = initconfig.getStringArray("MinorAlms");
		// Any entry that is not exactly CL, a null entry included, sets the flag. For example,
		// MajorAlms of CL, CL, MJ sets maj at index 2 and stops the loop.
		for(i=0; i < majoralm.length; i++) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
				
		}
		for(i=0; i < minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
				
		}
		// A critical alarm shows the color name Redundancy; major shows Orange and minor shows
		// Yellow, and each is Off otherwise.
		if (crit) {
			ledmsg.setString("AlarmCritical", "Redundancy" );
		}
		else {
			ledmsg.setString("AlarmCritical", "Off" );
		}
		if (maj) {
			ledmsg.setString("AlarmMajor", "Orange" );
		}
		else {
			ledmsg.setString("AlarmMajor", "Off" );
		}
		if (min) {
			ledmsg.setString("AlarmMinor", "Yellow" );
		}
		else {
			ledmsg.setString("AlarmMinor", "Off" );
		}
		return ledmsg;
	}
	
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Keeps pntp true under RADIUS so the initialized test below can pass without an NTP
		// reply.
		if (SynCraftConfig.isRadiusEnabled()) 
			pntp = true;
		// Evaluated before this message's own flag is set, so it reflects the replies handled on
		// earlier calls; sntp is not part of the test.
		initialized = initialized || conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode && popermode && psuser && psmanager && alm && palarm && peltime && ptl1format && enginId;
		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// An alarm reply first marks the module's alarm state as XX on the network element,
			// and the parse below then fills in the real list.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");	
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Reset runs on every call, before any parsing, so each reply is parsed into currentData
		// after the reset.
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			try {
				// Waits one second before asking for the alarm list again after an autonomous
				// alarm notice.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// Legacy SSUs get the per-AID RTRV-ALM; others get RTRV-ALM-ALL with no AID, and the
			// reply comes back through this method and sets alm.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		//All info is retrieved for the module in the beginning so process the commands as they come in to get the entire data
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
			peltime =  true;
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
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
			// The SNMPv3 notification, the SNMPv3 user and the SNMP user replies all set psuser,
			// so the first of the three to arrive satisfies the wait in returnParmData; the two
			// manager replies share psmanager the same way.
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
			psmanager = true;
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
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		}		
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			// The LED, image, RADIUS and firewall replies are parsed but set no flag, so no return
			// method waits for them.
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
		// Wakes every thread blocked in a return method so it can recheck its flags, including for
		// replies that set no flag.
		synchronized(this){
			notifyAll();
		}
		// The UI is only notified once the initialized latch is set, so replies that arrive during
		// the first load do not update the UI.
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
	public void refreshStatusData() {
		// Under RADIUS no NTP status is fetched, and sntp is left as set elsewhere.
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
		
			// Throttles NTP status requests to one per 25 seconds: with statusTime at 100000, a
			// call at 120000 does nothing, and a call at 125001 sends the request and moves
			// statusTime to 125001.
			if (currentTime > statusTime + 25000L) {
	    		statusTime = currentTime;
	    		sntp  = false;  //Must wait until all data is received to be considered up to date
				utils.issueRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
	}

	public void processEvent(IStringMessage arspmsg) {	
		// condstr is the parsed condition text, used only by code 254; condtype is the numeric
		// condition code as a string.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		// Each known code schedules delayed retrievals of just the affected data; codes that are
		// not listed, and codes 131 to 133, do nothing.
		if (condtype.equals("129")) { //New Module
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);		
		} else if (condtype.equals("130")) {  //Date and Time Changed
			// A date and time change re-reads the configuration for ALL rather than for this
			// module's AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");		
		} else if (condtype.equals("131")) { // Power On
		} else if (condtype.equals("132")) { // Power Off
		} else if (condtype.equals("133")) { // Power Presence
		} else if (condtype.equals("134")) { // AID changed
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);		
		} else if (condtype.equals("148")) { // System Boot / Board Reset
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);		
		} else if (condtype.equals("150")) { // System Condition Change
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);		
		} else if (condtype.equals("157")) { // Board Reset
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);		
		} else if (condtype.equals("158")) { // NTP Config Change
			// The NTP retrievals are skipped under RADIUS, as in initializeData.
			if (!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("159")) { // Reference Switch
			// A reference switch re-reads clock parameters and status as well as the reference
			// data.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		} else if (condtype.equals("160")) { // Reference Monitor State Change
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		} else if (condtype.equals("198")) { // System Name
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);	
		} else if (condtype.equals("199")) { // NTP Switch
			if (!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("200")) { // NTP State
			if (!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("201")) { // NTP Config Change
			if (!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		} else if (condtype.equals("202")) { // SNMP Config Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		} else if (condtype.equals("203")) { // SNMP Config Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("204")) { // SNMP Config Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		} else if (condtype.equals("205")) { // SNMP Config Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("206")) { // SNMP Config Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("207")) { // Keep Alive Config Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("211")) { // TL1 Format Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		} else if (condtype.equals("216")) { // SystemTime Change
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		} else if (condtype.equals("251")) { // Alarm Extension
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);	
		} else if (condtype.equals("252")) { // Alarm Extension
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);	
		} else if (condtype.equals("253")) { // Elevation Time Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);	
		} else if (condtype.equalsIgnoreCase("254")) { //Initialize
			// An initialize event whose text contains Save is ignored; any other initialize
			// re-runs the full load.
			if (condstr.indexOf("Save") != -1) {
				return;
			}
			// Calls both loaders in the order a first load needs; initializeData also replaces
			// utils with a new CommonUtils bound to the current router.
			this.initializeData(aid, pdRouter);  //Re-inialize the entity
			this.refreshModule();				//Get all the data necessary to popluate all fields

			String addr = null;
			// The log address is the connection name when the AID is ALL or empty, and the AID
			// itself otherwise.
			if(aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if(aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
				else 
					addr = aid;
			
			// The test is greater than zero, so the marker text is only logged when it appears
			// after the first character of condstr.
			if (condstr.indexOf("User Default") > 0) 
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);			
			if (condstr.indexOf("Factory Default") > 0) 
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);			
		
			
		}
	}
	
	@Override
	public void  refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);	
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);	
		// Chooses the alarm command by SSU version in the same way as the alarm notification
		// handling in setDataFromRtrvCmd.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM",aid);
		}
		else {
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		if (!SynCraftConfig.isRadiusEnabled()){
			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
		}
	}
}
