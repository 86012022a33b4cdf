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
 * Data entity for the communication module. TL1 retrieve responses arrive through
 * setDataFromRtrvCmd, which fills currentData and sets one flag per command. The return methods
 * block until the flags they need are set.
 */
public class PD3012000005H00 extends SSU2000DataEntity implements
		ISSU2000, IDataEntity {
	
	private CommonData currentData;
	
	private String[] names;
	
	private CommonUtils utils;
	
	/**
	 * Each flag turns true once the response to its retrieve command has been parsed. Apart from
	 * sntp, which refreshStatusData clears, no code here sets a flag back to false.
	 */
	private boolean alm, palarm, peltime, conf, inv, name, ref, pcomm, pip,
			sntp, pntp, iref, pkeepalive, psmode,
			popermode, psuser, psmanager, ptl1format, initialized, firstTime, enginId;

	public PD3012000005H00() {
		super();
		currentData = new CommonData();
		// Slot i holds the alarm name for notification code slot i. Only slots 0 to 10 are filled
		// and the rest stay null. returnLEDInfo reads codes 2 and 3 as Power A and Power B, so the
		// order matters.
		names = new String[32];
		utils = null;
		alm = palarm = peltime = conf = inv = name = ref = sntp = pcomm = pip = pntp = iref = pkeepalive = psmode = popermode = psuser = psmanager = initialized = enginId =  false;
		
		// Makes the ScreenMessageFalse message go out only once, after the first response that
		// sees initialized true.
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
	 * This method sends TL1 commands to initialize all of the data elements
	 * for this Module.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {

		aid = aaid;
		// Without RADIUS this method sends 18 commands: 4 base commands, PRMTR-COMM, PRMTR-IP,
		// PRMTR-NTP and 11 further commands ending with RTRV-LED. With RADIUS, COMM and NTP are
		// dropped (16) and 6 are added, giving 22. The returned count must follow any change to
		// the list.
		int totalCommandsSent = 18;		
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS enabled, PRMTR-COMM is sent further down once each for TELNET, COMB and TL1.
		// Any of those responses sets pcomm.
		if(!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if(!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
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
		
		if(SynCraftConfig.isRadiusEnabled()){
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
			totalCommandsSent = 22;		
		}
		return totalCommandsSent;
	}

	/**
	 * This method returns a response to a PARM REQUEST.
	 * 
	 * @param aaid
	 *        the access identifier of this Module
	 * @return a IStringMessage containing all of the data for this
	 *         Module
	 */
	public IStringMessage returnParmData(String aaid) {
		// RTRV-PRMTR-NTP is never sent with RADIUS enabled, so pntp is forced true here. Without
		// this the wait below would never end.
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;
		
		// The inv flag is set only by an RTRV-INV response. initializeData does not request one
		// and refreshModule does. psuser is set by the SNMP-USER, SNMPV3-USER or
		// SNMPV3-NOTIFICATION response, whichever comes first. psmanager is set by the
		// SNMP-MANAGER or SNMPV3-MANAGER response.
		synchronized (this) {

			// wait for all updates to come in from the TL1 responses
			while ((!conf || !inv || !name || !ref || !iref || !pcomm
					|| !pip  || !pkeepalive || !pntp
					|| !psmode || !popermode || !psuser || !psmanager
					|| !ptl1format)) 
			{

				// An interrupt is swallowed and the loop waits again, so this call returns only
				// once every flag is true.
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision",currentData.getBOOTREV());
		lcommcard_msg.setString("Description",currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision",currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate",currentData.getMANDAT());
		lcommcard_msg.setString("Adapter",currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
		lcommcard_msg.setString("Serial",currentData.getSERIAL());
		lcommcard_msg.setString("Status",currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate",currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime",currentData.getSVCTIM());
		lcommcard_msg.setString("UserData",currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());
		lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock",currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource",currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort", currentData.getREFPORT());
		lcommcard_msg.setString("Port", currentData.getPORT());
		lcommcard_msg.setString("SelectionMode", currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode",currentData.getSWTMODE());
		lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo", currentData.getECHO());
		lcommcard_msg.setStringArray("EOL", currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut",currentData.getTOUT());
		lcommcard_msg.setString("Address",currentData.getADDRESS());
		lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
		lcommcard_msg.setString("Mask",currentData.getMASK());
		lcommcard_msg.setString("Mac",currentData.getMAC());
		lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());
		lcommcard_msg.setStringArray("Interval",currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE()); 
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS()); 
		lcommcard_msg.setString("OMode",currentData.getOMODE()); 
		lcommcard_msg.setString("TL1Format",currentData.getTL1Format());
		lcommcard_msg.setString("SNMPV3Notification",currentData.getSNMPV3_NOTIFICATION());
		lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
		lcommcard_msg.setStringArray("SNMPV3AuthAlgo",currentData.getSNMPV3_AuthAlgo());
		lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
		lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
		lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel()); 
		lcommcard_msg.setStringArray("SNMPV3ManagerName",currentData.getSNMPV3_ManagerName());
		lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
		// RTRV-IMAGE, RADIUS and FIREWALL responses set no flag. These fields therefore hold
		// whatever has been parsed so far when the wait ends.
		if(SynCraftConfig.isRadiusEnabled()){
			lcommcard_msg.setString("CurrentPartition",currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());
			
			lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		}
		
		return lcommcard_msg;

	}

	/**
	 * This method returns a response to a STAT REQUEST.
	 * 
	 * @param aaid
	 *        the access identifier of this Module
	 * @return return a IStringMessage containing all of the data for this Module.
	 *         This is not a complete set of data but just the status elements.
	 */

	public IStringMessage returnStatusData(String aaid,boolean wait) {

		// A true wait may issue a fresh RTRV-STATUS-NTP, which clears sntp so the loop below waits
		// for the new response.
		if (wait)
			refreshStatusData();

		// sntp is set only by an RTRV-STATUS-NTP response. None is issued while RADIUS is enabled,
		// so it is forced true then.
		if(SynCraftConfig.isRadiusEnabled())
			sntp = true;
		synchronized (this) {

			// wait for all updates to come in from the TL1 responses
			while ((!sntp)) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay",currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion",currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset",currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());

		return lcommcard_msg;

	}

	/**
	 * This method returns a response to a ALARM REQUEST.
	 * 
	 * @param aaid
	 *        the access identifier of this Module
	 * @return a IStringMessage containing all of the data for this
	 *         Module
	 */
	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {

			// wait for all updates to come in from the TL1 responses
			while ((!alm || !palarm || !peltime)) {

				try {
					wait();
				} catch (InterruptedException e) {
				}
			}

		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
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

	/**
	 * This method returns a response to a LED REQUEST.
	 * 
	 * @param aaid
	 *        the access identifier of this Module
	 * @return a IStringMessage containing all of the data for this
	 *         Module
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// wait for all updates to come in from the TL1 responses
			while ((!alm)) {

				try {
					wait();
				} catch (InterruptedException e) {
				}
			}

		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// A stored LED line is used when one exists for this AID. Otherwise the LED states are
		// derived from alarm data further below.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// The line is split on ':' and ','. The first token must match the AID ignoring case.
			// The next two tokens are skipped, then eight LED fields follow in the fixed order
			// below.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
				// Records on the connection that LED data came from the module itself.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}
		// Slots 2 and 3 line up with the names "Power A" and "Power B". Any non-null code there
		// means that supply is in alarm, and its LED shows Off.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);

		ledmsg.setString("Power","Green");

		if (currentData.getSTATUS().equalsIgnoreCase("OK") )
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");

		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// The alarm LEDs reflect the whole network element's initial config, not just this module.
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();

		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		for (int i = 0; i < ntfcncde.length; i++) {
			if (ntfcncde[i] == null)
				continue;
			if (ntfcncde[i].equalsIgnoreCase("CR"))
				crit = true;
			if (ntfcncde[i].equalsIgnoreCase("MJ"))
				maj = true;
			if (ntfcncde[i].equalsIgnoreCase("MN"))
				min = true;
		}

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry other than "CL" counts as active, a null entry included. The first such entry
		// lights the LED.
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
	 * This method takes the rspmsg that is sent from the Module and initializes
	 * this module's data.
	 * 
	 * @param arspmsg
	 *        a IStringMessage that is the rspmsg sent by the module
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Same forcing as in returnParmData, so that initialized can still become true with RADIUS
		// enabled.
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;
	
		// This is computed from the flags as they stood before the current response is handled.
		// Once true it stays true. It also needs alm, palarm, peltime and inv, which only the
		// alarm retrieves and refreshModule supply.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp
				&& iref && pkeepalive && psmode && popermode
				&& psuser && psmanager && alm && palarm && peltime && ptl1format && enginId);

		String lcommand = arspmsg.getString("Command");

		// This runs before the parser for both alarm retrieve forms.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) 
		 
			pdRouter.getNetworkElement().setAlarm( aid, "XX");
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();
				
		if (lcommand.equals("AlarmNotification")) {
			 
			// Blocks the calling thread for one second before re-requesting alarms. The command
			// form depends on whether the connection reports SSULegacy.
			try {Thread.sleep(1000);} catch (InterruptedException ie) {}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			
		}

		if (lcommand.equals("EventNotification")) {
			
			processEvent(arspmsg);
		}

		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {

			lparser.parseRtrv_Alm(arspmsg);
			alm = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {

			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;

		} else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))) {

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

		} else if ((lcommand.equalsIgnoreCase("RTRV-REF"))) {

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

		} else if ((lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))) {

			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;

		} else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))) {

			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;

		} 
		 else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))) {
			 lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			 psuser = true;
			 
		 }
		 else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))) {
			 lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			 psuser = true;
			 
		 }
		 else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))) {
			 lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			 enginId = true;
			 
		 }
		else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))) {

			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;

		}else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))) {

			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;

		} else if((lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))) {
			
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
			psmanager = true;
			
		}else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))) {

			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;

		} else if ((lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))) {

			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {

			// LED, image, RADIUS and firewall responses are parsed but set no flag, so no return
			// method waits on them.
			lparser.parseRtrv_LedAll(arspmsg);

		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {

			lparser.parseRtrv_Image(arspmsg);
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {

			lparser.parseRtrv_Radius(arspmsg);
			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {

			lparser.parseRtrv_Firewall(arspmsg);
			
		}

		// Wakes every waiting return method after each response. Each one rechecks its own flags
		// and goes back to waiting if they are still unset.
		synchronized (this) {
			notifyAll();
		}

		// notifyUI runs on every response once initialized is true, not only on the first.
		if (initialized) {
			
			currentData.notifyUI(pdRouter);
			if(firstTime){
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",aid);
			lsm.setString("MessageType", "CommModuleStatusMessage");
			pdRouter.getNetworkElement().processCommand(lsm);
			firstTime = false;
			}
			
		}
	}

	/**
	 * This method refreshes the status data that changes periodically
	 */
	public void refreshStatusData() {
		if(!SynCraftConfig.isRadiusEnabled()){
		long currentTime = System.currentTimeMillis();
		// Sends at most one status request per 25 seconds. With statusTime at 0, a call at 30000
		// ms sends and stores 30000. A call at 50000 ms is then skipped because it is not past
		// 55000.
		if (currentTime > (statusTime + 25000L)) {
			statusTime = currentTime;
			// Cleared before the request so returnStatusData waits for the new reply instead of
			// returning stale values.
			sntp = false;
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");

		}
		}
	}

	/*
	 * This method is used to process the event notifications from the SSU2000.
	 * The following defines the event notification types
	 * 
	 * 129 Module Placement 130 Chassis Fan Missing 131 Ready 132 Power Supply
	 * Removed 133 System Up Time 134 Communication Link 136 TCA 142 Reference
	 * Input Switch Event 143 Hold Over TCA 144 Current Loop Bandwidth TCA 145
	 * Transfer Input TCA 146 Hold Over Enter 147 Hold Over Exit 148
	 * Communication Set 150 Security Password Changed 151 Max Spurious Event
	 * Reached 152 Requested Reference Set 153 Requested Reference Auto Set 154
	 * Holdover Set 155 Reference Auto Switch 156 Backoff Set 157 Port Type Set
	 * 158 NTP Mode Set 159 Clock Mode Set 160 Reset Reference Set 161 Firmware
	 * Upgrade Initiated 162 Firmware Upgrade Complete 163 Bus Partition Set
	 * 165 Firmware Upgrade Aborted 166 Factory Reset 167 User Reset 168 NTP
	 * Commit 169 BOOTP Server Started 170 Wizard Used 172 Command Interface
	 * Changed 180 Keep Alive Set 182 Time of Day Set 183 Tl1 Commit Performed
	 * 184 SMTP IP Addr Set 185 Save Delay Set 186 Config Param Auto Save Set
	 * 187 Expected Clock Mode Set 188 Expected Clock Version Set 189 TL1
	 * Extensions State Changed 190 SNMP Configuration State Changed 191 Comm
	 * ACK Set 192 Security State Set 193 Comm Enter IP Set 194 Comm TL1 Echo
	 * Set 198 System Naming Set 199 NTP Delay Set 200 NTP Dispersion Set 201 NTP
	 * Offset Set 202 SNMP Users Set 203 SNMP IP Address Set 204 SNMP Security
	 * Level Set 205 SNMP MIB Filter Set 206 SNMP User Level Set 207 Keep Alive Set
	 * 208 OCXO Aging Rate Set 209 Sync Wizard Used 210 Topology Wizard Used 211
	 * TL1 Format Set 212 SSU Operating Mode Set 213 Shelf Topology Wizard Used 214
	 * Chassis Configuration Changed 215 Chassis Configuration Wizard Used 216
	 * Current Date Set 217 Towline Started 218 Towline Stopped 219 AMX Status 224
	 * Switch Fabric Test Start 225 Switch Fabric Test End 226 Bootstrap State
	 * Changed 227 Communication Path Changed 228 Operating Mode Used 229 IP
	 * Address Changed 230 Software Error 231 Loopback Created 232 Loopback
	 * Removed 237 PRC Reference Acquired 238 PRC Reference Version 251 TCA
	 * Template Set 252 COS Template Set 253 ELTime Template Set 254 System Restore
	 * State Changed 255 MONITOR Event Notification
	 */

	public void processEvent(IStringMessage arspmsg) {
		
		// condtype is compared as a decimal string against the event numbers listed above.
		// Unlisted types cause no refresh.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,aid);
		}else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		}else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
			// these events need no data refresh
		}
		else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} 
		else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		// Port Type Set 
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		} 
		// NTP Mode Set
		else if (condtype.equals("158")) {
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
		}
		}
		// Clock Mode Set 
		else if (condtype.equals("159")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		// Reset Reference Set 
		else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		// System Naming Set 
		else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		}
		// NTP Delay Set 
		else if (condtype.equals("199")) {
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
		}
		}
		// NTP Dispersion Set 
		else if (condtype.equals("200")) {
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
		}
		}
		// NTP Offset Set 
		else if (condtype.equals("201")) {
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		// SNMP Users Set 
		else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		}
		// SNMP IP Address Set 
		else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		// SNMP Security Level Set 
		else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		}
		// SNMP MIB Filter Set 
		else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		// SNMP User Level Set 
		else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		// Keep Alive Set  
		else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		// TL1 Format Set 
		else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		}
		// Current Date Set 
		else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}		
		// TCA Template Set 
		else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		// COS Template Set 
		else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		// ELTime Template Set 
		else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		// System Restore 
		else if (condtype.equalsIgnoreCase("254")) {
			// A restore event whose text contains "Save" triggers nothing.
			if(condstr.indexOf("Save")!=-1) return;
			// Re-requests everything without clearing the flags. While the replies are
			// outstanding, callers of the return methods get the data already held.
			initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;
			// With "ALL" or an empty AID, the log entry is tied to the network element's
			// connection name instead of the AID.
			if(aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if(aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else 
				addr = aid;
			
			if(condstr.indexOf("User Default")>0 )
				DCILog.warning("Event Notification", "UserDefault", aid, null, null,addr);
			if(condstr.indexOf("Factory Default")>0 )
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null,addr);
			
		}
		
	}

	/**
	 * This method refreshes all the data that needs to be periodically updated.
	 */
	public void refreshModule() {
		
		// This is the only place in this class that requests RTRV-INV, which returnParmData waits
		// on.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The alarm retrieve command differs by SSU version. The same choice is made for alarm
		// notifications.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM",aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		if(!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
	}

}
