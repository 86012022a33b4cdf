/*
 * Keeps the cached state of one communications module and answers data requests about it once the
 * module's TL1 retrieval replies have arrived. initializeData and refreshModule send retrieval
 * commands through CommonUtils, and each reply comes back through setDataFromRtrvCmd. That method
 * has ParseTL1Rtrv fill the shared CommonData and sets a per-command flag. The returnParmData,
 * returnStatusData, returnAlarmData and returnLEDInfo methods block on this object's monitor until
 * their flags are set, then copy fields out of CommonData into a pooled message. Event
 * notifications are routed to processEvent, which re-requests the parts of the state that the
 * event's condition type touches. initializeData must run before the refresh and event paths,
 * since it sets the router and the utils helper they use.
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

public class PD30120003C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {


	/**
	 * One CommonData for the life of this entity: the parser writes into it on every reply and the
	 * return methods read from it, so all views share the same cached values.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names by index: 32 slots, of which only 0 to 10 are filled and the rest stay null. The
	 * fallback in returnLEDInfo reads notification codes at indexes 2 and 3, the slots named Power
	 * A and Power B here, to set the VDCA and VDCB LEDs.
	 */
	private String[] names = new String[32];
	/**
	 * Null until initializeData runs; refreshModule, refreshStatusData, processEvent and the
	 * AlarmNotification path of setDataFromRtrvCmd all dereference it.
	 */
	private CommonUtils utils = null;
	/**
	 * Reply flags: each turns true when setDataFromRtrvCmd parses the reply to its command, and
	 * the return methods wait on them. Only sntp is ever cleared again, by refreshStatusData.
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
	private boolean psmode =false;
	private boolean psuser =false;
	private boolean psmanager =false;
	/**
	 * Sticky: once all sixteen flags listed in setDataFromRtrvCmd have been true, it stays true
	 * and every later message pushes data to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Guards the one-time status-screen message sent on the first message after initialization.
	 */
	private boolean firstTime = true;

	public PD30120003C00() {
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
	 * Sends the configuration retrievals for this AID and returns how many commands it issued.
	 * Replies arrive later through setDataFromRtrvCmd, not here.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		// Worked count without RADIUS: CONF, INPUT-REF, NAME and REF make 4, COMM ALL, IP and NTP
		// make 7, the three SNMP queries make 10, and KEEPALIVE, OPERMODE and LED make 13. With
		// RADIUS, COMM ALL and NTP are dropped (11) and six commands are added, giving 17.
		int totalCommandsSent = 13;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// A fresh helper on every call. Condition 254 in processEvent calls this method again,
		// which rebinds the helper to the same router.
		utils = new CommonUtils(pdRouter);
		// Hands over the constructor's names array, which returnAlarmData later reads back as the
		// AlarmName list.
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		
		
		// Under RADIUS, COMM ALL and NTP are not requested; the three specific COMM queries below
		// stand in for the first, and pntp is forced true elsewhere for the second.
		if(!SynCraftConfig.isRadiusEnabled())
		{				
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}		
		
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		
		if(!SynCraftConfig.isRadiusEnabled())
		{			
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
			
		}
			
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// Each of the three COMM replies sets pcomm, so the first of them to be parsed is enough
		// to release returnParmData's wait.
		if(SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 17;
		}
				
		return totalCommandsSent;
	}

	/**
	 * Blocks until thirteen configuration flags are set. inv is set only by an RTRV-INV reply,
	 * which refreshModule sends and initializeData does not, so this also waits for refreshModule
	 * to have been called and answered.
	 */
	public IStringMessage returnParmData(String aaid) {		
		// RTRV-PRMTR-NTP is not sent under RADIUS, so its flag is forced here, or the wait would
		// never end.
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;
		synchronized (this) {
			// The condition is rechecked after each wakeup because setDataFromRtrvCmd calls
			// notifyAll on every message, not only on the last missing reply. An interrupt is
			// swallowed and the loop keeps waiting.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode ||!popermode || !psuser || !psmanager) {
				try {
					wait();
				} catch (InterruptedException ie) {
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
		
		// The partition, RADIUS and firewall fields come from the IMAGE, PRMTR-RADIUS and
		// PRMTR-FIREWALL replies, which set no flag, so the wait above does not cover them.
		if(SynCraftConfig.isRadiusEnabled())
		{
            //Partitions
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			//Radius
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
			//Firewall
			lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		
		}

		return lcommcard_msg;
	}

/**
 * With wait true, refreshStatusData may clear sntp and reissue RTRV-STATUS-NTP, so the call then
 * blocks for a fresh reply. Within 25 s of the last such request, or with wait false, it returns
 * as soon as sntp has ever been set.
 */
public IStringMessage returnStatusData(String aaid,boolean wait) {
	if(wait)
    	refreshStatusData();
	// RTRV-STATUS-NTP is never issued under RADIUS, so its flag is forced here, or the wait
	// below would never end.
	if(SynCraftConfig.isRadiusEnabled())
		sntp = true;
		synchronized (this) {
			while (!sntp) {
				try {
					wait();
				} catch (InterruptedException ie) {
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
	 * Waits for the three alarm-related replies (RTRV-ALM or RTRV-ALM-ALL, PRMTR-ALARM and
	 * PRMTR-ELTIME), all of which are requested by refreshModule.
	 */
	public IStringMessage returnAlarmData(String aaid) {
		
		
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException ie) {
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
	 * Waits only for the alarm reply, then takes LED colors from the module's LED line if one is
	 * cached for this AID. Otherwise it derives them from status, notification codes and the
	 * network element's alarm lists.
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {

			
			// The LED line is split on colons and commas. The first token must equal the AID, the
			// next two are skipped, and the following eight map in fixed order from Power through
			// CommLink. If the first token differs, the derived fallback below is used.
			ResponseData lline = new ResponseData(leds, ":,");

			if (((lline.nextToken()).equalsIgnoreCase(aaid))) {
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
				// Records on the connection that real LED data was found, which is done only on
				// this path.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
		// A non-null notification code in the Power A slot turns VDCA off, and likewise the Power
		// B slot at index 3 controls VDCB.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// The three alarm LEDs reflect the network element's initial configuration rather than
		// this module's own alarm data.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// Any CR, MJ or MN code among the element's notification codes lights the matching LED;
		// null entries are skipped.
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

		// The first entry that is not "CL" lights the LED. A null entry also counts, because
		// "CL".equals(null) is false. For example, {"CL","MJ"} sets maj at i = 1.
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
	 * Single entry point for every command reply and every autonomous notification from the
	 * module. It parses the data, sets the matching flag, wakes waiters and, once initialized,
	 * refreshes the UI.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;
				
		// Computed from the flags before this message is parsed, so it becomes true one message
		// late. If peltime is the last flag missing, its own reply does not notify the UI, and the
		// next message of any kind does.
		initialized = initialized || conf && inv && name && ref && pcomm && pip && pntp
					  && iref && pkeepalive && psmode && popermode && psuser && psmanager
					  && alm && palarm && peltime;
		String lcommand = arspmsg.getString("Command");

		// Sets the element's alarm entry for this AID to "XX" before the alarm reply is parsed
		// below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		// Sleeps one second on the calling thread before re-requesting alarms. The handling of
		// this message, including notifyAll, is delayed by that second.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}

			// Legacy units take RTRV-ALM scoped to this AID; others take RTRV-ALM-ALL, and both
			// forms are parsed by the same branch below.
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		      utils.issueRtrvCommand("RTRV-ALM", aid);
		    else
		    	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (lcommand.equals("EventNotification")) {	
			
				processEvent(arspmsg);

		}

		// At most one branch runs. The LED, IMAGE, RADIUS and FIREWALL branches set no flag, so
		// nothing waits on them.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		} 

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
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
			popermode= true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
			
		}
        else if(lcommand.equalsIgnoreCase("RTRV-IMAGE"))
        {
        	lparser.parseRtrv_Image(arspmsg);        	
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
        {
        	lparser.parseRtrv_Radius(arspmsg);        	
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
        {
        	lparser.parseRtrv_Firewall(arspmsg);      	
        }		 
		// Wakes every waiter on every message. Because the flags are written before this monitor
		// is entered and waiters read them inside it, the new flag values are visible to the woken
		// threads.
		synchronized (this) {
			notifyAll();
		}
		
		if (initialized) {
			currentData.notifyUI(pdRouter);
			// Sent only once, as a ScreenMessageFalse of type CommModuleStatusMessage for this
			// AID, on the first message after initialization.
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
	  * Throttles NTP status refreshes to one per 25 s, except under RADIUS, where none are sent.
	  * For example, with the last request at time t, a call at t+20000 does nothing and callers
	  * get cached data, while a call at t+26000 reissues the command.
	  */
	 public void refreshStatusData()
	    {		 
			 if(!SynCraftConfig.isRadiusEnabled())
			 {				 
		       long currentTime = System.currentTimeMillis();
		       // The test is strict, so a call exactly 25000 ms after the last request does not
		       // refresh.
		       if(currentTime>statusTime+25000)
				{
					statusTime=currentTime;
					// Cleared before the command is sent so that returnStatusData blocks until the
					// new reply is parsed, not just the old one.
					sntp=false;
					utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
				}	
			}			 			
	    }	 
	/**
	 * Maps the event's condition type to the retrievals that re-read the affected state. Unlisted
	 * types, and types 131 to 133, do nothing.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		String eventtype = arspmsg.getString("EventType");

		// Condition 129 registers this AID as a module with the network element and logs a
		// warning.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
			return;
		else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		} else if (condtype.equals("148"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		else if (condtype.equals("150"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("157"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("158")) {
			
			 // The NTP re-reads for conditions 158, 199, 200 and 201 are all skipped under RADIUS,
			 // matching initializeData, which never uses the NTP commands there.
			 if(!SynCraftConfig.isRadiusEnabled())
			 {
			
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			 
			 }
				
		} else if (condtype.equals("159")) {
			// Condition 159 re-reads clock data as well as both reference queries; condition 160
			// below re-reads only the references.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");

		} else if (condtype.equals("160")) {
			
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		
		} 
		else if (condtype.equals("198"))
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		else if (condtype.equals("199"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("200"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("201"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		
		else if (condtype.equals("202"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		else if (condtype.equals("203"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("204"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		else if (condtype.equals("205"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("206"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		 else if (condtype.equals("207"))
			 utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		else if(condtype.equals("216"))
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
      else if(condtype.equals("251"))
    	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
      else if(condtype.equals("252"))
    	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
      else if(condtype.equals("253"))
    	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
      else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) 
      {
    	     // Condition 254, when its text lacks "Save", triggers a full re-read through
    	     // initializeData and refreshModule, and the count returned here is ignored. Flags are
    	     // not cleared, so the return methods keep answering from current data while the
    	     // replies are pending.
    	     initializeData(aid,pdRouter);
    	     refreshModule();
    	     String addr=null;
    	     // For a log address, an AID of "ALL" or an empty AID falls back to the element's
    	     // connection name.
    	     if(aid.equalsIgnoreCase("ALL"))
    	    	 addr=pdRouter.getNetworkElement().getConnectionName();
    	     else if(aid.equals(""))
    	    	 addr=pdRouter.getNetworkElement().getConnectionName();
    	     else
    	    	 addr=aid; 
    	     // indexOf greater than zero matches only when the phrase appears after the first
    	     // character of the condition string.
    	     if(condstr.indexOf("User Default")>0)
    	         DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
    	     if(condstr.indexOf("Factory Default")>0)
    	         DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
        
      }

	}


	/**
	 * Issues the retrievals that feed the inv, palarm, peltime and alm flags, and also sntp when
	 * RADIUS is off. Together with initializeData, this is needed before returnParmData,
	 * returnAlarmData and returnLEDInfo can return.
	 */
	public void refreshModule() {

		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		      utils.issueRtrvCommand("RTRV-ALM", aid);
		    else
		    	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		if(!SynCraftConfig.isRadiusEnabled()){
			// This request does not update statusTime, so refreshStatusData's 25 s throttle does
			// not count it.
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}

	}
}
