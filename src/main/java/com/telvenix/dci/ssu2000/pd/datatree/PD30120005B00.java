/*
 * Keeps a model of one communications card, filled from TL1 retrieve responses and handed out as
 * string messages. initializeData issues the retrieve commands through a CommonUtils built on the
 * router. Each response comes back through setDataFromRtrvCmd, which parses it into currentData,
 * sets the flag for that command and calls notifyAll. The returnParmData, returnStatusData,
 * returnAlarmData and returnLEDInfo methods block on this object's monitor until the flags they
 * need are set, then copy fields into a pooled message. Event notifications schedule delayed
 * re-reads, and RADIUS mode changes which commands are sent and pre-sets the flags of the ones it
 * skips. initializeData must run before any other method, since utils is only created there.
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

public class PD30120005B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Filled by ParseTL1Rtrv through setDataFromRtrvCmd, and read by the return methods once their
	 * flags allow.
	 */
	private CommonData currentData = new CommonData(); // stored data
	/**
	 * Alarm names indexed by alarm position: 32 slots, of which the constructor fills 0 to 10,
	 * leaving the rest null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;

	/**
	 * Completion flags, one per kind of retrieve response. Each turns true when setDataFromRtrvCmd
	 * parses a matching response, and apart from sntp nothing here sets any of them back to false.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean ref = false;
	/**
	 * The only flag that is cleared again, by refreshStatusData, so a status read waits for a
	 * fresh RTRV-STATUS-NTP answer.
	 */
	private boolean sntp = false;
	private boolean pcomm = false;
	private boolean pip = false;
	private boolean pntp = false;
	private boolean iref = false;
	private boolean pkeepalive = false;
	private boolean popermode = false;
	private boolean psmode = false;
	private boolean ptl1format = false;
	/**
	 * Set by any of three responses (SNMP user, SNMPv3 user or SNMPv3 notification), so the first
	 * of them to arrive releases waiters.
	 */
	private boolean psuser = false;
	/**
	 * Set by either manager response, SNMP or SNMPv3.
	 */
	private boolean psmanager = false;
	/**
	 * Latches true once all eighteen flags checked in setDataFromRtrvCmd are set; it is never
	 * cleared, so UI notification continues from then on.
	 */
	private boolean initialized = false;
	/**
	 * Makes the module status screen message go out only once, on the first response handled after
	 * initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Counted only toward initialized; no return method waits on it.
	 */
	private boolean enginId = false;
	
	public PD30120005B00()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Index 2 and 3 (Power A, Power B) are the notification slots returnLEDInfo reads to set
		// the VDCA and VDCB LEDs.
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
	 * Sends the retrieve commands that build the model and returns how many it sent. Without
	 * RADIUS that is 18; with RADIUS the COMM ALL and NTP reads are skipped and six others added,
	 * 18 - 2 + 6 = 22, hence the += 4. The inventory, alarm and NTP status reads are not sent here
	 * but by refreshModule.
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		int totalCommandsSent=18;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		// Use these commands to build the model
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// Under RADIUS the COMM parameters are read per channel (TELNET, COMB, TL1) further down
		// instead of with ALL.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		// Under RADIUS no NTP parameter read is sent; returnParmData and setDataFromRtrvCmd set
		// pntp themselves instead.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID","");
		utils.issueRtrvCommand("RTRV-LED","ALL");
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
	 * Builds the parameter message once the fourteen configuration flags are set. inv comes only
	 * from RTRV-INV, which refreshModule sends, so this call also waits for that read to be
	 * answered.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		// RADIUS mode sends no RTRV-PRMTR-NTP, so pntp is forced true here, or the wait below
		// would never end.
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !popermode || !psuser || !psmanager || !ptl1format) {
				try {
					// Woken by notifyAll in setDataFromRtrvCmd after each parsed response; the
					// condition is rechecked, and an interrupt just resumes waiting.
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision",currentData.getBOOTREV());
		lcommcard_msg.setString("Description",currentData.getDESC());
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
		lcommcard_msg.setStringArray("SNMPV3ManagerIP",	currentData.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
		lcommcard_msg.setString("TrapFilter",currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity",currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode",currentData.getOMODE());
		lcommcard_msg.setString("TL1Format",currentData.getTL1Format());
		// Partition, RADIUS and firewall fields come from the RTRV-IMAGE, RTRV-PRMTR-RADIUS and
		// RTRV-PRMTR-FIREWALL reads that initializeData sends in RADIUS mode. None of those sets a
		// flag, so this message may be built before they are answered.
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
	}

	/**
	 * With wait true, first asks refreshStatusData for a new NTP status, which is limited to one
	 * query per 25 seconds, then blocks until sntp is set. With wait false no new query is sent,
	 * but the call still blocks while an earlier query is unanswered.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		if(wait)
			refreshStatusData();
		// With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
		if(SynCraftConfig.isRadiusEnabled())
			sntp = true;
		synchronized (this)
		{
			// Loops because every parsed response wakes this thread, not only the NTP status
			// answer.
			while (!sntp)
			{
				try
				{
					wait();
				} catch (InterruptedException e)
				{
				}
			}
		}
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
		return lcommcard_msg;
	}

	/**
	 * Waits for the alarm list, alarm parameter and elevation time reads, which refreshModule
	 * sends, then returns the alarm arrays together with the names set in the constructor.
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this)
		{
			while (!alm || !palarm || !peltime)
			{
				try
				{
					wait();
				} catch (InterruptedException e)
				{
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
	 * Reports the card's front-panel LED colours. If an RTRV-LED line exists for aaid it is used
	 * directly; otherwise colours are derived from the card status, the power alarms and the
	 * network element's alarm summary.
	 */
	public IStringMessage returnLEDInfo(String aaid){
		// LEDInfo
		synchronized(this){
			// Only alm is awaited. RTRV-LED sets no flag, so the LED line may not be there yet, in
			// which case the derived path below is taken.
			while(!alm){
				try{
					wait();
				} catch(InterruptedException e){}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if(leds!=null){
			// Tokens are split on both ':' and ','. The first must be the AID, the next two are
			// skipped, and the following eight are LED codes in the fixed order below, each mapped
			// to a colour name by getLEDColor.
			ResponseData lline = new ResponseData(leds,":,");
			if(lline.nextToken().equalsIgnoreCase(aaid)){
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
				// Marks on the connection that LED data from the card was delivered; the derived
				// path leaves this untouched.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}

		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		// Power is always Green on the derived path.
		ledmsg.setString("Power","Green");
		if(currentData.getSTATUS().equalsIgnoreCase("OK")){
			ledmsg.setString("Status","Green");
		}
		else{
			ledmsg.setString("Status","BYellow");
		}
		// Slots 2 and 3 hold the Power A and Power B alarms (see names); a present notification
		// turns that supply's LED Off.
		if(ntfcncde[2]!=null)
			ledmsg.setString("VDCA","Off");
		else
			ledmsg.setString("VDCA","Green");
		if(ntfcncde[3]!=null)
			ledmsg.setString("VDCB","Off");
		else
			ledmsg.setString("VDCB","Green");

		// From here ntfcncde holds the network element's codes, not this card's.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// Any CR, MJ or MN code anywhere in the element lights the matching alarm LED.
		for(int i=0;i<ntfcncde.length;i++){
			if(ntfcncde[i]!=null){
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

		// Any major or minor entry other than "CL" also lights that LED, null entries included,
		// since "CL".equals(null) is false. For example, MajorAlms {"CL","MJ"} sets maj at i = 1.
		for(int i=0;i<majoralm.length;i++){
			if(!"CL".equals(majoralm[i])){
				maj = true;
				break;
			}
		}
		for(int i=0;i<minoralm.length;i++){
			if(!"CL".equals(minoralm[i])){
				min = true;
				break;
			}
		}

		if(crit)
			ledmsg.setString("AlarmCritical","Redundancy");
		else
			ledmsg.setString("AlarmCritical","Off");
		if(maj)
			ledmsg.setString("AlarmMajor","Orange");
		else
			ledmsg.setString("AlarmMajor","Off");
		if(min)
			ledmsg.setString("AlarmMinor","Yellow");
		else
			ledmsg.setString("AlarmMinor","Off");
		return ledmsg;
	}

	/**
	 * Entry point for every response and notification. initialized is computed from the flags
	 * before this message is handled, so the response that sets the last flag does not notify the
	 * UI itself; the next message does.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Same forcing of pntp as in returnParmData, so initialized can become true without an NTP
		// read.
		if(SynCraftConfig.isRadiusEnabled()){
			pntp = true;
		}
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode && popermode && psuser && psmanager && alm && palarm && peltime && ptl1format && enginId);
		String lcommand = arspmsg.getString("Command");
		// Before a fresh alarm list is parsed, the card's alarm on the network element is set to
		// "XX".
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		// A new parser for each message, writing into the shared currentData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// reset data
		currentData.reset();
		// Sleeps one second on the calling thread, then re-reads alarms with the command the SSU
		// version takes: RTRV-ALM for this AID on legacy units, RTRV-ALM-ALL otherwise. This test
		// is case-sensitive and separate from the chain below, where AlarmNotification matches no
		// branch.
		if (lcommand.equals("AlarmNotification")){  // re-read alarms after a short delay
			try{
				Thread.sleep(1000);;
			} catch(InterruptedException ee){}
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		// Events go to processEvent and skip the parse chain; all the retrieve names below are
		// compared ignoring case.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		else if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")){
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")){
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF")){
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INV")){
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NAME")){
			lparser.parseRtrv_SystemName(arspmsg);  // Set system name
			name = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-REF")){
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")){
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")){
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF")){
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")){
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")){
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;

		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")){
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")){
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")){
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")){
			lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")){
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")){
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
			psmanager = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")){
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")){
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")){
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")){
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED")){
			// The LED, image, RADIUS and firewall reads are parsed but set no flag.
			lparser.parseRtrv_LedAll(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-IMAGE")){
			lparser.parseRtrv_Image(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")){
			lparser.parseRtrv_Radius(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")){
			lparser.parseRtrv_Firewall(arspmsg);
		}
		// Wakes every waiting return method. Each rechecks its own flags, so a response none of
		// them needs just sends them back to waiting.
		synchronized (this)
		{
			notifyAll();
		}
		// Once initialized, every message handled triggers a UI update with the current data.
		if(initialized){
			currentData.notifyUI(pdRouter);
			if(firstTime){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Sends a new NTP status read at most once every 25 seconds, tracked in statusTime. For
	 * example, with statusTime 100000, a call at 120000 ms does nothing and one at 130000 ms sends
	 * the read. Under RADIUS it never sends.
	 */
	public void refreshStatusData() { //periodic refreshing
		if(!SynCraftConfig.isRadiusEnabled()){
			long currentTime = System.currentTimeMillis();
			if(currentTime > (statusTime + 25000)){
				statusTime = currentTime;
				// Clearing sntp before the send makes returnStatusData wait for this answer rather
				// than serve the old one.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
	}

	/**
	 * Maps an event's condition type to delayed re-reads of the affected data. Codes not listed
	 * here, and 131 to 133, cause no action.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// ******The cases for all the Event Notifications******

		if (condtype.equals("129")) { // new module
			// A new module is registered under this AID with the network element and logged as a
			// warning.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}

		else if (condtype.equals("130")) { // Config db changed
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		}
		else if (condtype.equals("131") || condtype.equals("132") ||  // INTERCOM, PORTA, PORTB
			condtype.equals("133")) {  // PORTC
		}

		else if (condtype.equals("134")){ // SUB ASSIGNED/REMOVED
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("148")) { // Conf change Not Via TL1
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("150")) { // Card swapped
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("157")){ // Comm channel
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("158")){ // NTP mode
			// NTP reads are skipped under RADIUS, as in initializeData.
			if(!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("159")){ // Reference changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if (condtype.equals("160")) { // Reference System Changed
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if (condtype.equals("198")) { // System Name changed
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		}
		else if (condtype.equals("199")){   // Daylight Savings Time
			if(!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("200")) { // Nest NTP Servers change
			if(!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("201")) { // Common NTP Servers change
			if(!SynCraftConfig.isRadiusEnabled()){
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("202")) { // SNMPV3 user table changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if (condtype.equals("203")) { // SNMP enable/disable
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if (condtype.equals("204")) { // SNMPV3 manager table change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
		}
		else if (condtype.equals("205")) { // Trap filter level change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if (condtype.equals("206")) { // SNMPV2 c read/write community changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if (condtype.equals("207")) { // Keep alive change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		}
		else if (condtype.equals("211")) { // TL1 Format change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
		}
		else if (condtype.equals("216")) { // Wall clock changed
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		}

		else if (condtype.equals("251")) { // Threshold
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("252")) { // OPI (alarm inhibit)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("253")) { // ELap (accumulated time in TL1)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save")==-1) { // User interface (reset to uD or fD)
			// A reset to defaults re-reads everything: initializeData resends the build commands
			// and refreshModule sends the rest. Conditions mentioning "Save" are skipped. The
			// completion flags are not cleared, so return methods keep answering from current data
			// while the reads run.
			initializeData(aid,pdRouter);
			refreshModule();
			String addr = null;
			// The log address falls back to the connection name when the AID is "ALL" or empty.
			if(aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if(aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			// Both warnings can be logged if the condition text names both defaults.
			if(condstr.indexOf("User Default")>0)
				DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
			if(condstr.indexOf("Factory Default")>0)
				DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
		}
	}

	/**
	 * Sends the reads initializeData leaves out: inventory, alarm parameters, elevation time,
	 * alarm list and, without RADIUS, NTP status. These set inv, palarm, peltime, alm and sntp, so
	 * returnParmData and returnAlarmData wait on them.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		// Same choice between legacy and ALL alarm reads as for alarm notifications.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		if(!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
	}
}
