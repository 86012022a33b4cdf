/*
 * Keeps the state of one communication card module: it sends TL1 retrieval commands through
 * CommonUtils, parses each response into a shared CommonData, and packs that data into pooled
 * string messages for the UI. Each parsed response type sets its own boolean flag. The return
 * methods block on this object's monitor until the flags they need are set, and the notifyAll at
 * the end of setDataFromRtrvCmd wakes them. initializeData must run first, because it sets aid,
 * pdRouter and utils. The parameter and alarm waits finish only after the retrievals from both
 * initializeData and refreshModule have been answered. Event notifications become delayed
 * retrievals, and their responses come back through the same parsing path.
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

public class PD3012000002B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	/**
	 * The PD for the Comm Card
	 * 
	 */

	private CommonData currentData = new CommonData();
	/**
	 * Alarm names handed to CommonData in initializeData. Only the first five of the 32 slots are
	 * filled and the rest stay null; index 2 is "Power A" and index 3 is "Power B".
	 */
	private String[] names = new String[32];
	/**
	 * Created in initializeData from the router. Every method that issues a command dereferences
	 * it, so those calls need initializeData to have run.
	 */
	private CommonUtils utils = null;

	/**
	 * One flag per retrieval type. Each is set in setDataFromRtrvCmd after its response is parsed
	 * and is never cleared in this class. The return methods wait on these flags under this
	 * object's monitor.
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
	 * initialized latches true once all fifteen gating flags are set. firstTime limits the
	 * CommModuleStatusMessage to the first message after that.
	 */
	private boolean initialized = false;
	private boolean firstTime = true;

	public PD3012000002B00() {
		// connectionContext is an inherited field, taken here from the shared
		// ConnectionStateContext.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * Init the data
	 * As part of init, issue the retrieve commands for this module.
	 * 
	 * @param aaid - the aid
	 * @param arouter - the PD router
	 * @return the number of commands sent
	 */
	public int initializeData(final String aaid, final IPDRouter arouter) {
		// This is the count without RADIUS: CONF, INPUT-REF, NAME, REF, COMM ALL, IP, three SNMP,
		// KEEPALIVE, OPERMODE and LED make 12.
		int totalCommandsSent = 12;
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
		// With RADIUS off, a single RTRV-PRMTR-COMM ALL is sent. With it on, that command is sent
		// three times below instead, for TELNET, COMB and TL1.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			// The 11 commands common to both modes plus 6 RADIUS-only ones give 17.
			totalCommandsSent = 17;
		}
		
		return totalCommandsSent;
	}

	/**
	 * Get the parameter(Config data) data for display of CommCard module UI.
	 * Waits until all configuration retrievals have been parsed.
	 * 
	 * @param aaid - the aid
	 * @return the stringmessage
	 */
	public IStringMessage returnParmData( String aaid) {
		// Waits for the twelve configuration flags. inv is set only by the RTRV-INV that
		// refreshModule sends, so this also blocks until that answer arrives. An interrupt is
		// swallowed and the loop waits again.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !psmode || !psuser || !psmanager || !popermode) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		// The aaid argument is not used; the AID comes from the field set in initializeData.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		// Basic data
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		// INV data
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

		// INFO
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
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		
		// RADIUS-only keys are added only in RADIUS mode, matching the extra retrievals
		// initializeData sends in that mode.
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
	 * Get the Status data for display of CommCard module UI.
	 * Only the basic identification data is returned.
	 * 
	 * @param aaid - the aid
	 * @param wait - unused here
	 * @return the stringmessage
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// Waits on no flag, so an early call returns only what initializeData has already set. The
		// AID again comes from the field, not from aaid.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		// Basic data
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		
		return lcommcard_msg;
	}

	/**
	 * Get the Alarm data for display of CommCard module UI.
	 * Waits until the alarm, alarm parameter and elevation time
	 * retrievals have been parsed.
	 * 
	 * @param aaid - the aid
	 * @return - the stringmessage
	 */
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// Needs the alarm, alarm parameter and elevation time flags, which only
			// refreshModule's retrievals set. As with the parameter wait, an interrupt does not
			// end the wait.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		// Basic data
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
	 * For each module type, the LED data could have a unique interpretation
	 * of what is green, red, etc. If so, then we must pack the data
	 * into a form that can be interpreted in a general fashion
	 * by the UI classes.
	 * 
	 * @param aaid - the aid
	 * 
	 * @return the stringmessage
	 */
	public IStringMessage returnLEDInfo(final String aaid) {
		synchronized (this) {
			// Only the alarm retrieval must have been parsed. The LED line may still be absent, in
			// which case the fallback below is used.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException ex) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// The LED line is split on ':' and ','. Its first token must equal aaid, and the next
			// two are skipped. The following eight tokens give Power, Status, VDCA, VDCB, the
			// three alarm LEDs and CommLink, in that order, each mapped through getLEDColor.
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
				// LEDInfo=Y is set on the connection only on this path, not when the colors are
				// derived below.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// Fallback when there is no matching LED line: the colors are derived from the card status
		// and the alarm data.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		//convert status field from String to Color
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		//convert vdc fields from String to Color
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off");
		} else {
			ledmsg.setString("VDCA", "Green");
		}
		if (ntfcncde[3] !=null) {
			ledmsg.setString("VDCB", "Off");
		} else {
			ledmsg.setString("VDCB", "Green");
		}

		/*
		 * Derive the alarm LEDs from the initial configuration info
		 */
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

		// From here ntfcncde holds the network element's codes, not this card's. Any CR, MJ or MN
		// entry, case-insensitive, lights the matching LED.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for (int i = 0; i < ntfcncde.length; i++) {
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
		
		// Any MajorAlms or MinorAlms entry other than CL, including a null one, also sets that
		// level. For example, {CL, CL} leaves maj unchanged, while {CL, MJ} sets it to true.
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		for (int i=0; i<majoralm.length; i++) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}
		for (int i=0; i<minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}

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


	/**
	 * Take a message and parse it onto the CurrentData structure
	 * 
	 * @param arspmsg
	 *            - the response message
	 * 
	 */
	public void setDataFromRtrvCmd(final IStringMessage arspmsg) {
		// For alarm retrievals, the network element's alarm for this aid is set to XX before the
		// parser runs.
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// Each message gets a new parser that writes into the shared currentData. reset is called
		// on currentData before any parsing for this message.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// An alarm notification sleeps the calling thread for one second and then requests the
		// alarms again. That response later returns here as RTRV-ALM or RTRV-ALM-ALL and sets alm.
		if (lcommand.equals("AlarmNotification")) {
			//Pause briefly before re-reading the alarms
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
			
			// Legacy SSUs are asked per aid with RTRV-ALM; others are asked once with RTRV-ALM-ALL
			// and an empty aid, the same choice refreshModule makes.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Each flag is set after its parse, so a woken waiter finds the data already filled in.
		// RTRV-LED is parsed but sets no flag.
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
			lparser.parseRtrv_LedAll(arspmsg);
		}
		
		// With RADIUS enabled, pntp is set on every message whatever its command. The image,
		// RADIUS and firewall responses are parsed here but set no gating flag.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
			if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
				lparser.parseRtrv_Image(arspmsg);
			} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
				lparser.parseRtrv_Radius(arspmsg);
			} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
				lparser.parseRtrv_Firewall(arspmsg);
			}
		}

		// Wake up all threads waiting on this module's data.
		// Call after all the flags are set.
		synchronized (this) {
			notifyAll();
		}
		
		// Evaluated after this message's own flag is set, so the message that completes all
		// fifteen flags reaches the UI. Once true it stays true.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime && popermode);
		// Once latched, every later response, not just the one that completed the set, pushes the
		// data to the UI.
		if (initialized) {
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				// Sent once per instance: firstTime is cleared after the first send and never
				// reset.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);

				firstTime = false;
			}
		}
	}

	/**
	 * Nothing to refresh for this module.
	 * 
	 */
	public void refreshStatusData() {
	}

	/**
	 * Take a message that contains an event notification, and turn it into a
	 * data request.
	 * 
	 * @param arspmsg
	 */
	public void processEvent(IStringMessage arspmsg) {
		// condtype picks which data to re-read. Most branches queue delayed retrievals, whose
		// answers come back through setDataFromRtrvCmd.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) {
			// Code 129 registers this aid as a new module with the network element and logs a
			// warning for it.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
			//No refresh for these events
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// Code 158 re-reads the NTP parameters only when RADIUS is off.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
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
			//Skip the refresh when the event only reports a saved configuration
			if (condstr.indexOf("Save") == -1) {
				// Re-sends the 12 or 17 initial retrievals and builds a new CommonUtils; the
				// returned count is not used. refreshModule then sends its four retrievals. Flags
				// already set stay set, so waiting callers are not blocked again while the answers
				// arrive.
				initializeData(aid, pdRouter);
				refreshModule(); //Sends the commands
				//Set up log messages
				String addr = null;
				// An aid of ALL or an empty aid is logged under the connection name instead.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}

				// indexOf > 0 requires the phrase to start after the first character, so a string
				// that begins with "User Default" logs nothing. Both warnings can be logged for
				// one event.
				if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
			}
		}
	}

	/**
	 * Refresh the module: re-issues the inventory, alarm parameter,
	 * elevation time and alarm retrievals.
	 * 
	 */

	public void refreshModule() {
		// The answers to these four set inv, palarm, peltime and alm. The parameter wait, the
		// alarm wait and the initialized latch all need them, and initializeData sends none of
		// them.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
