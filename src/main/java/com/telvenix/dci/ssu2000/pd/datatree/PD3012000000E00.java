/*
 * Keeps a cached model of one communications module's TL1 data and turns it into outgoing
 * messages. initializeData and refreshModule send retrieve commands. Each response enters
 * setDataFromRtrvCmd, which picks a ParseTL1Rtrv method by command name to fill the shared
 * CommonData, sets that command's flag and wakes every thread waiting on this object.
 * returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor until the flags
 * they need are set, then copy fields into pooled messages. Once all thirteen tracked flags have
 * been set, every later response also pushes the data to the UI.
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
 * Data entity for one module AID: ISSU2000 and IDataEntity are the contracts, and
 * SSU2000DataEntity supplies the aid, pdRouter and connectionContext fields used throughout.
 */
public class PD3012000000E00
extends SSU2000DataEntity
implements ISSU2000, IDataEntity
{
	/**
	 * Single store that every parse writes into and every return method reads from; it is reset
	 * before each response is parsed.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Thirty-two alarm-name slots, of which only indices 0 to 10 are filled and the rest stay
	 * null; index 2 and 3 line up with the notification codes that returnLEDInfo checks for the
	 * VDCA and VDCB LEDs.
	 */
	private String []names = new String[32];

	private CommonUtils utils = null;
	/**
	 * Set by the alarm, alarm-parameter and elevation-time responses; returnAlarmData waits for
	 * all three, and returnLEDInfo waits for alm alone.
	 */
	private boolean alm = false;
	private boolean salarm = false;	
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;

	/**
	 * Each flag turns true when its retrieve response has been parsed and is never cleared in this
	 * class; returnParmData waits on ten of them.
	 */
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
	 * Latched flag: once every tracked response has arrived it stays true, so each later response
	 * triggers a UI notification.
	 */
	private boolean initialized = false;
	
	/**
	 * Ensures the module status screen message is sent only on the first response after
	 * initialization.
	 */
	private boolean firstTime = true;
	
	public PD3012000000E00()
	{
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
	 * Must run before processEvent or refreshModule, because it creates the CommonUtils those
	 * methods use. It also runs again on a config-defaults event. The return value is the number
	 * of retrieve commands sent.
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		int totalCommandsSent = 10;
		
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter; 

		utils = new CommonUtils(pdRouter);
		// The names array is handed over as a whole, so slots 11 to 31 go out as null alarm names.
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS on, the single RTRV-PRMTR-COMM ALL is replaced by three per-protocol
		// requests below. Nine common commands plus six RADIUS ones gives 15, which is 10 plus 5.
		if(!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		if(SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			// The caller receives 10 without RADIUS and 15 with it.
			totalCommandsSent += 5;
		}				
		return totalCommandsSent;
	}
		
	/**
	 * Blocks until the configuration-style responses are in. RTRV-INV is requested only by
	 * refreshModule, so inv, and so this method, waits for that call as well as for
	 * initializeData.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		// An interrupt is caught and ignored and the loop re-checks the flags, so the method
		// returns only once all ten flags are set.
		synchronized(this)
		{
			while(!(conf && inv && name && ref && iref && pcomm && pip && pkeepalive && popermode && ptl1format))
			{			
				try
				{
					wait();   
				}
				catch(InterruptedException e)
				{
				}
			}
		}

		// The fields are read after the monitor is released, so a response parsed in the meantime
		// can change values during the copy.
		IStringMessage lcommcard_msg= MessagePool.getStringMessage("CommCardMessage");		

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
		lcommcard_msg.setString("ServiceTime",currentData.getSVCTIM());
		lcommcard_msg.setString("UserData", currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());
		lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort", currentData.getREFPORT());
		lcommcard_msg.setString("Port", currentData.getPORT());
		lcommcard_msg.setString("SelectionMode",currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode", currentData.getSWTMODE());
		lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo",currentData.getECHO());
		lcommcard_msg.setStringArray("EOL", currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut", currentData.getTOUT());
		lcommcard_msg.setString("Address", currentData.getADDRESS());
		lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
		lcommcard_msg.setString("Mask", currentData.getMASK());
		lcommcard_msg.setString("Mac", currentData.getMAC());
		lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

		// The partition, RADIUS and firewall fields are filled by the RTRV-IMAGE,
		// RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL retrieves, which initializeData sends only
		// when RADIUS is enabled.
		if(SynCraftConfig.isRadiusEnabled())
		{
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
	 * Does not wait on any flag and carries only the AID and its type.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
            IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");   
            lcommcard_msg.setString("AID", aid);
            lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
            return lcommcard_msg;
	}


	/**
	 * Waits for the RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME responses,
	 * which refreshModule requests, then copies the per-alarm arrays that line up with the alarm
	 * names.
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
			while(!(alm && palarm && peltime))
			{
                                try
				{
					wait();   
				}
                                catch(InterruptedException e){}
			}
		}
			
		IStringMessage lalarm_data_msg= MessagePool.getStringMessage("AlarmDataMessage");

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
	 * Builds LED colours from the card's RTRV-LED line when one exists. Otherwise it derives them
	 * from status, power notification codes and network-element alarm state.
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
			// Tokens are split on colons and commas. The first must equal the requested AID,
			// ignoring case, and after two skipped tokens the next eight are mapped in order to
			// Power, Status, VDCA, VDCB, the three alarm LEDs and CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				// skip the type and category tokens
				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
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
				
				// Records on the connection that real LED data was seen for this element.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");					
				return ledmsg;
			}
		}

		// To preserve the backward compatibility, assume the LEDinfo is not
		// available
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// For example, a status of "ok" gives a Green status LED, and any other text gives
		// BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		// Illumination of the redundant VDC LED is assumed an off state if the VDCA or B LED is alarmed
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// The alarm LEDs reflect the whole network element's initial configuration, not just this
		// card's alarms.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit=false, maj=false, min=false;
		// Any CR, MJ or MN entry, with case ignored, lights the matching LED, and null entries are
		// skipped.
		for (int i=0; i < ntfcncde.length; i++) {
			if (ntfcncde[i] != null) {
				
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}

		String []majoralm = initconfig.getStringArray("MajorAlms");
		String []minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry other than "CL", null included, counts as active. For example, {"CL","MJ"}
		// sets maj at index 1 and stops the scan.
		for (int i=0; i < majoralm.length; i++) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}
		for (int i=0; i < minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}
		// A critical condition is reported with the colour value "Redundancy", not a colour name.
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
	 * Entry point for every response and notification for this module. It parses the message, sets
	 * the flag, wakes waiters and then possibly notifies the UI.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		String lcommand = arspmsg.getString("Command");

		// Marks the element's alarm state for this AID before the new alarm list is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			  lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		// A fresh parser is bound to this AID and the shared CommonData for each message.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		if (lcommand.equals("AlarmNotification"))
		{
			// On an alarm notification the calling thread pauses one second, then requests the
			// alarm list. Legacy SSUs get RTRV-ALM for this AID, and others get RTRV-ALM-ALL for
			// all AIDs, the same choice refreshModule makes.
			try {Thread.sleep(1000);} catch (InterruptedException e) {}
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}

		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// A command name that matches no branch parses nothing and sets no flag, but still wakes
		// waiters and can trigger the UI update below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
		{
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			// The LED, image, RADIUS and firewall responses set no flag, so no return method waits
			// for them.
			lparser.parseRtrv_LedAll(arspmsg);
		}
                else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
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

		synchronized(this)
		{
			// notifyAll wakes every waiter, because each return method waits on a different set of
			// flags and re-checks its own condition.
			notifyAll();
		}

		// The flags are read after this message is parsed, so the response that completes the set
		// also runs notifyUI. Once true, initialized stays true. It also requires alm, palarm and
		// peltime, which returnParmData does not wait for.
		initialized = (initialized ||
										(conf &&
										 inv &&
										 name &&
										 ref &&
										 pcomm &&
										 pip &&
										 iref &&
										 pkeepalive &&
										 popermode &&
										 alm && palarm && peltime && ptl1format));

		if (initialized)
		{
            // Called after every response once initialized, not only when something a screen shows
            // has changed.
            currentData.notifyUI(pdRouter);
			if (firstTime)
			{
                // A one-time message telling the network element that the comm module status is
                // ready for this AID.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);                
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	public void refreshStatusData()
	{
	}
	
	/**
	 * Maps the event's condition type code to follow-up retrieves. Most are delayed requests that
	 * refresh only the data the event affects, and some codes deliberately do nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) // Module Added
		{
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if (condtype.equals("130")) // Cold Start
		{
			// A cold start re-reads configuration for ALL AIDs, not just this module.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131")) // Warm Start
		{
		}
		else if (condtype.equals("132")) // Shelf 1 Removed
		{
		}
		else if (condtype.equals("133")) // Shelf X Removed
		{
		}
		else if (condtype.equals("134")) // Module Removed
		{
			
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("148")) // Module Reset
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("150")) // Config Access
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("157")) // System Name Change
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("158")) // SNTP Change
		{
			// Skipped when RADIUS is enabled, the same condition under which initializeData sends
			// the per-protocol COMM retrieves.
			if(!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		else if (condtype.equals("159")) // Reference Change
		{
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            // A reference change re-reads clock parameters, clock status and both reference
            // tables. A conditioning-reference change, below, re-reads only the two reference
            // tables.
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("160")) // Conditioning Reference Change
		{
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("198")) // Country Profile
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("207")) // Keep Alive
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		else if (condtype.equals("211")) // TL1Format Update
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		}
		else if (condtype.equals("216")) // Date/Time Change
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		else if (condtype.equals("251")) // Critical Major Parameter
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("252")) // Minor Alarm Parameter
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("253")) // Elevation Time Parameter
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if (condtype.equalsIgnoreCase("254") &&
				 (condstr.indexOf("Save") == -1))// Config Defaults
		{
			// Unless the condition text contains "Save", a config-defaults event repeats the whole
			// start-up. This builds a new CommonUtils and re-sends both retrieve batches, and the
			// flags stay true from earlier responses.
			initializeData(aid, pdRouter);
                        refreshModule();
                        String addr = null;

			// The log address is the connection name when the AID is "ALL" or empty, and otherwise
			// the AID itself.
			if(aid.equalsIgnoreCase("ALL"))
                            addr = pdRouter.getNetworkElement().getConnectionName();
                        else if(aid.equals("")) {
                            addr = pdRouter.getNetworkElement().getConnectionName();
			}
                        else {
                            addr = aid;
                        }
                        // A separate warning is logged for each default type named in the
                        // condition text.
                        if(condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
			if(condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
		}
	}

    /**
     * Sends the retrieves that initializeData leaves out: inventory, alarm parameters, elevation
     * time and the alarm list. Both batches are needed before returnParmData, returnAlarmData or
     * the initialized latch can complete.
     */
    public void refreshModule()
    {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
    }
}
