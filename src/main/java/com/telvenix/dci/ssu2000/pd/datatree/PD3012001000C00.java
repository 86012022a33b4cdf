/*
 * Keeps the state of one communications card and builds the inventory, alarm and LED messages
 * about it. initializeData and refreshModule send TL1 retrieve commands. Each response comes back
 * through setDataFromRtrvCmd, which parses it into the shared CommonData with ParseTL1Rtrv, sets
 * that command's flag and calls notifyAll. returnParmData, returnAlarmData and returnLEDInfo block
 * on this object's monitor until their flags are set, then copy fields into pooled messages. Event
 * notifications go to processEvent, which maps condition types to delayed re-retrievals;
 * initializeData must run first, since it sets aid and pdRouter and creates utils.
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
 * The purpose of this data entity is to process and hold all commands and script information related to a
 * SSU-2000 Communications module. The data entity hold data from all commands for
 * a module and gives a large chunk of information to various message
 * classes. Three messages are currently being requested from this data entity.
 *
 * Inventory Message: CommCardMessage Alarm Message: AlarmDataMessage LED Device
 * Information: LEDInfoMessage
 */
public class PD3012001000C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	/**
	 * Shared store that the parser fills and the return methods read; setDataFromRtrvCmd calls
	 * reset on it before handling each incoming message.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Only the first five of the 32 slots are filled, and the rest stay null; initializeData
	 * passes the whole array as the alarm names.
	 */
	private String[] names = new String[32];

	/**
	 * Null until initializeData runs, so processEvent, refreshModule and the AlarmNotification
	 * path must not run before it.
	 */
	private CommonUtils utils = null;

	/**
	 * Each flag set in setDataFromRtrvCmd turns true when that command's response has been parsed.
	 * No shown code sets one back to false, so once a response has arrived the matching waits
	 * return at once.
	 */
	private boolean alm       = false;
	private boolean salarm    = false;
	private boolean palarm    = false;
	private boolean peltime   = false;
	private boolean conf      = false;
	private boolean inv       = false;
	private boolean name      = false;
	private boolean ref       = false;
	private boolean sntp      = false;
	private boolean pcomm     = false;
	private boolean pip       = false;
	private boolean pntp      = false;
	private boolean iref      = false;
	private boolean pkeepalive= false;
	private boolean popermode = false;
	private boolean psmode    = false;
	private boolean psuser    = false;
	private boolean psmanager = false;

	/**
	 * Latches true once all eleven awaited responses have arrived, and from then on every response
	 * triggers a UI notification.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the ScreenMessageFalse message is sent only on the first initialized response.
	 */
	private boolean firstTime = true;

	/**
	 * Constructor for an instance of this module.
	 */
	public PD3012001000C00() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Indices 2 and 3 line up with the notification-code entries that returnLEDInfo checks for
		// the VDCA and VDCB LEDs.
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * Intitializes module, issues commands to get initial data.
	 *
	 * @param aaid the aaid
	 * @param arouter the arouter
	 * @return the number of commands sent
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;

		// This counts the base commands: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, KEEPALIVE
		// and LED make 8. With RADIUS enabled, COMM ALL is dropped and six more are sent, 7 + 6 =
		// 13, which matches 8 + 5.
		int totalCommandsSent = 8;

		// A new CommonUtils bound to the current router is created on every call, including the
		// re-initialization from event 254.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// The two RADIUS branches exclude each other. Without RADIUS one COMM query covers ALL;
		// with RADIUS, TELNET, COMB and TL1 are queried separately.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		currentData.setOMODE("N/A");

		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent += 5;
		}

		return (totalCommandsSent);
	}

	/**
	 * Waits for initial data to be received and formats an
	 * IStringMessage to send back.
	 *
	 * @param aaid the aaid
	 * @return the i string message
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// Waits for eight flags. inv is set only by an RTRV-INV response, and that command comes
		// from refreshModule, not initializeData, so refreshModule must also be called or this
		// loop keeps waiting. An interrupt is caught and the wait resumes.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive) {
				try {
					wait();
				}
				catch (InterruptedException ie) {
				}
			}
		}

		// The fields are read after the monitor is released, so a response parsed at the same time
		// can change currentData while the message is being filled.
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
		// These array fields carry one entry per communications port as the parser stored them.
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
		lcommcard_msg.setString("OMode", currentData.getOMODE());

		// The RADIUS, firewall and image data are not among the awaited flags, so these fields
		// show whatever has been parsed so far.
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
	 * Formats an IStringMessage to send back.
	 *
	 * @param aaid the aaid
	 * @param wait the wait
	 * @return the i string message
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
	    // Does not block and carries only the identity fields, unlike returnParmData.
	    IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
	    lcommcard_msg.setString("AID", aid);
	    lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
	    return lcommcard_msg;
	}

	/**
	 * Formats an AlarmDataMessage and returns it when data is
	 * received.
	 *
	 * @param aaid the aaid.
	 * @return the i string message
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// alm, palarm and peltime come from the four commands in refreshModule; an
			// AlarmNotification re-issues the alarm retrieve as well.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				}
				catch (InterruptedException ie) {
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
	 * A new IStringMessage is generated, the current data is put in depending on the
	 * current data and the LEDs sent back.
	 *
	 * @param aaid the aaid
	 * @return the i string message
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// Only the alarm retrieve is awaited, because both the RTRV-LED path and the fallback
			// below can read LED or alarm state once it has arrived.
			while (!alm) {
				try {
					wait();
				}
				catch (InterruptedException ie) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// Try using the RTRV-Led command
		String leds = currentData.getCARDLEDS(aaid);
	    if(leds != null) {
	    	// The RTRV-LED line is split on ':' and ','. The first token must match aaid, and the
	    	// next two are skipped. The following eight tokens are taken in the fixed order Power,
	    	// Status, VDCA, VDCB, Critical, Major, Minor, CommLink, each mapped to a colour by
	    	// getLEDColor.
	    	ResponseData lline = new ResponseData(leds, ":,");
	    	String lname = lline.nextToken();
	        if (lname.equalsIgnoreCase(aaid)){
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

	        	// Records in the connection info that the device answered with LED data.
	        	pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
	        	return ledmsg;
	        }
	    }

	    // Otherwise use the current data to build up the LED message
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		// Any status other than OK, compared without regard to case, shows as BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		}
		else {
			ledmsg.setString("Status", "BYellow");
		}

		// A non-null notification code at index 2 means the Power A alarm is raised, so that
		// supply's LED is shown off.
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off");
		}
		else {
			ledmsg.setString("VDCA", "Green");
		}

		if (ntfcncde[3] != null) {
			ledmsg.setString("VDCB", "Off");
		}
		else {
			ledmsg.setString("VDCB", "Green");
		}

		// Get system alarms from Comm card
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

	    ntfcncde = initconfig.getStringArray("NotificationCode");
	    boolean crit = false;
	    boolean maj = false;
	    boolean min = false;

	    // Scans every entry and skips nulls. Any CR, MJ or MN code, in any case, sets the matching
	    // level, so one array can set all three.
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

	    // Check for individual alarm levels
	    String[] majoralm = initconfig.getStringArray("MajorAlms");
	    String[] minoralm = initconfig.getStringArray("MinorAlms");

	    // Any entry other than exactly "CL", including null, marks a major alarm. For example,
	    // {"CL","CL"} leaves maj unchanged, while {"CL",null} sets it true.
	    for (int i = 0; i < majoralm.length; i++) {
	      if(!"CL".equals(majoralm[i])) {
	          maj = true;
	          break;
	      }
	    }

	    for (int i = 0; i < minoralm.length; i++) {
	      if(!"CL".equals(minoralm[i])) {
	          min = true;
	          break;
	      }
	    }

		// Critical uses the colour name "Redundancy" rather than a plain colour, and that string
		// is passed on unchanged.
		if (crit) {
			ledmsg.setString("AlarmCritical", "Redundancy");
		}
		else {
            ledmsg.setString("AlarmCritical", "Off");
		}

		if (maj) {
			ledmsg.setString("AlarmMajor", "Orange");
		}
		else {
			ledmsg.setString("AlarmMajor", "Off");
		}

        if (min) {
			ledmsg.setString("AlarmMinor", "Yellow");
		}
		else {
			ledmsg.setString("AlarmMinor", "Off");
		}

		return ledmsg;
	}

	/**
	 * Parses any incoming commands, one case insensitive loop. Does an
	 * initialization check, resets data (it is not kept by logic, except in a
	 * few cases) and notifies any client. Notifies any waiting client objects
	 * as well.
	 *
	 * @param arspmsg the arspmsg
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Evaluated before the current message is parsed. When the last awaited response arrives,
		// the flag latches on the next message, not this one.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && alm && palarm && peltime);

		String lcommand = arspmsg.getString("Command");

		// The network element's alarm state for this AID is set to "XX" before the new alarm
		// response is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// The parser is built over currentData before the reset, so it writes into the cleared
		// store.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Runs for every message, including notifications that parse nothing, before any branch
		// below.
		currentData.reset();

		// The one-second sleep blocks the thread that delivers responses. The alarm retrieve sent
		// here returns later as RTRV-ALM or RTRV-ALM-ALL, depending on SSUVersion.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			}
			catch (InterruptedException ie) {
			}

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

		// Exactly one branch runs for each command. LED, IMAGE, RADIUS and FIREWALL responses are
		// parsed but set no flag, so no wait depends on them.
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
			peltime = true;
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
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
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

		// notifyAll needs this object's monitor. It wakes every waiter, and each one rechecks its
		// own flags.
		synchronized (this) {
			notifyAll();
		}

		// Once initialized, every response, including notifications, pushes the current data to
		// the UI.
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
	}

	/**
	 * Parses events that come in relating to the Communications module and
	 * issues any rtrv command needed.
	 *
	 * @param arspmsg the arspmsg
	 */
	public void processEvent(IStringMessage arspmsg) {
		// The condition string and condition type are both taken from the notification by utils,
		// and the type selects the branch below.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) {	// Card Enter
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")) {	// Relay out
			// A relay-out event re-reads the configuration of all modules, while the other card
			// events re-read only this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {	// Power event
		}
		else if (condtype.equals("134")) {	// Card Reset
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("148")) {	// Firmware
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("150")) {	// Port status changed
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("157")) {  // Interface connection status
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("158")) { // NTP
	        // NTP parameters are re-read only when RADIUS is disabled, the same mode in which
	        // initializeData queries COMM ALL.
	        if(!SynCraftConfig.isRadiusEnabled()) {
			     utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
	        }
		}
		else if (condtype.equals("159")) { // Clock
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("160") ) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("198")) {	// System Name Entered
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("207")) {	// Keepalive Event
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		else if (condtype.equals("251")) {	// Alarm Major
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("252")) {	// Alarm Minor
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("253")) {	// Alarm Eltime
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if (condtype.equalsIgnoreCase("254")) { 	// Save to database
			// An event text without "Save" re-runs the full initialization and refresh, so all
			// retrieves are sent again while the flags stay set.
			if (condstr.indexOf("Save") == -1) {
				initializeData(aid, pdRouter);
				refreshModule();

				// Generate the log message
				String addr = null;

		    	// An AID of ALL or an empty AID is logged under the connection name instead.
		    	if (aid.equalsIgnoreCase("ALL")) {
			    	addr = pdRouter.getNetworkElement().getConnectionName();
		    	}
		    	else if (aid.equals("")) {
			    	addr = pdRouter.getNetworkElement().getConnectionName();
		    	}
		    	else {
		    		addr = aid;
		    	}

				// indexOf must be greater than 0, so the phrase is logged only when it does not
				// start the string. A condition string that begins with "Factory Default" logs
				// nothing.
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
	 * Issues the commands to get the information necessary to refresh a
	 * module. <br>
	 * RTRV-INV
	 * RTRV-PRMTR-ALARM
	 * RTRV-PRMTR-ELTIME
	 * RTRV-ALM or RTRV-ALM-ALL
	 */
	@Override
	public void refreshModule() {
		// Sends the four retrieves whose responses set inv, palarm, peltime and alm. Those are the
		// flags that returnParmData and returnAlarmData wait on beyond what initializeData
		// requests.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Legacy units get a per-AID RTRV-ALM and other units get RTRV-ALM-ALL, the same choice
		// the AlarmNotification path makes.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
