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
 * Data entity for a communications module. It stores the parsed responses to its retrieve commands
 * in currentData, and the returnXxx methods block until the responses they depend on have arrived.
 */
public class PD3012001000D00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	private CommonData currentData = new CommonData();

	private String[] names = new String[32];

	private CommonUtils utils = null;

	/**
	 * Each flag is set once the matching response has been parsed in setDataFromRtrvCmd. None is
	 * ever cleared, so a wait that has been satisfied never blocks again on this instance.
	 */
	private boolean // flags to ensure that the data is all set
			alm = false, salarm = false, palarm = false, peltime = false,
			conf = false, inv = false, name = false, ref = false,
			sntp = false, pcomm = false, pip = false, pntp = false,
			iref = false, pkeepalive = false, popermode = false,
			psmode = false, psuser = false, psmanager = false,initialized=false;
/**
 * Ensures the CommModuleStatusMessage screen message is sent only once per instance, on the first
 * message after initialized becomes true.
 */
private boolean firstTime=true;
	/*********************************************************************************
	 * Constructor for the PD3012001000D00 class
	 */
	public PD3012001000D00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		names[0] = "Communication";
		names[1] = "InterCommunication";
		// Slots 2 and 3 line up with the notification codes that returnLEDInfo reads for VDCA and
		// VDCB.
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/*********************************************************************************
	 * Method to initialize the information after the NE sends the terminal
	 * capabilities defined in Multi-Process Architecture.
	 * 
	 * @param aaid
	 *            - Interface Board aid read from the NE's iBoard table
	 * @param arouter
	 *            - Reference to the PDRouter
	 * @return int - number of retrieve commands issued
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		/* @formatter:off */
		int totalCommandsSent=9;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		// The return value counts the commands sent here. Without RADIUS that is these 9: CONF,
		// INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, KEEPALIVE, OPERMODE and LED.
		utils.issueRtrvCommand("RTRV-CONF", aid); 
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid); 
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS enabled, COMM is fetched per port further down instead of with ALL.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");		
		utils.issueRtrvCommand("RTRV-LED","ALL");
		
		if(SynCraftConfig.isRadiusEnabled()){		
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC"); 
			utils.issueRtrvCommand("RTRV-IMAGE","IMC"); 
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
			// With RADIUS enabled, COMM ALL is skipped, leaving 8 of the common commands; adding
			// these 6 gives 14.
			totalCommandsSent=14;
		}
		
		/* @formatter:on */
		return totalCommandsSent;
	}

	/*********************************************************************************
	 * Method to get the Parameter data to the UI
	 * 
	 * @param aaid
	 *            String - Board aid to return the data back for
	 * @return IStringMessage - Object created with the returned data to the UI
	 */
	public IStringMessage returnParmData(String aaid) {
		// This is to wait until the base data is setup before returning it to
		// UI, should only hit once, typically
		synchronized (this) {
			// Blocks until nine responses have been parsed, woken by notifyAll in
			// setDataFromRtrvCmd. inv is set only by a RTRV-INV response, which initializeData
			// does not request; refreshModule does. An interrupt is ignored and the loop keeps
			// waiting.
			while (conf == false || inv == false || name == false
					|| ref == false || iref == false || pcomm == false
					|| pip == false || pkeepalive == false || popermode == false) {
				try {
					wait();
				} catch (InterruptedException e) {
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

		lcommcard_msg.setString("OMode", currentData.getOMODE());
		
		// None of the RADIUS, FIREWALL or IMAGE responses sets a flag, so these fields may be read
		// before those responses arrive.
		if(SynCraftConfig.isRadiusEnabled()){
			lcommcard_msg.setString("CurrentPartition",currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision",currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate",currentData.getPartitionDate());
			
			lcommcard_msg.setString("RadiusServer",currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());
			
			lcommcard_msg.setStringArray("FirewallService",currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus",currentData.getServiceStatus());
		}
		
		return lcommcard_msg;
	}// end returnParmData Method

	/*********************************************************************************
	 * Method to get the Status data to the UI
	 * 
	 * @param aaid
	 *            String - Board aid to return the data back for
	 * @param wait
	 *            boolean - not used
	 * @return IStringMessage - Object created with the returned data to the UI
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// Currently there is NO Status data, only the aid and aid type are
		// returned

		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return lcommcard_msg;
	}// end returnStatusData Method

	/*********************************************************************************
	 * Method to get the Alarm data to the UI
	 * 
	 * @param aaid
	 *            String - Board aid to return the data back for
	 * @return IStringMessage - Object created with the returned data to the UI
	 */
	public IStringMessage returnAlarmData(String aaid) {
		// This is to wait until the base data is setup before returning it to
		// UI, should only hit once, typically
		synchronized (this) {
			// All three flags come from responses to the commands issued in refreshModule or on
			// alarm notifications.
			while (alm == false || palarm == false || peltime == false) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

		// Setup the alarm data from what was received from the alarm all command
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",
				currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());

		// Setup the parameter data
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}// end returnAlarmData Method

	public IStringMessage returnLEDInfo(String aaid) {
		// This is to wait until the base data is setup before returning it to
		// UI, should only hit once, typically
		synchronized (this) {
			while (alm == false) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// The LED string is split on ':' and ','. The first token must equal aaid, the next two
		// are skipped, and then eight LED fields follow in the fixed order below.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline
						.nextToken()));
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

				// Set only when the NE's own LED data was used, not when the states are derived
				// below.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		
		// No LED data from the NE, so derive the LED states from the alarm data
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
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

		// The alarm LEDs reflect the whole NE's initial config, not just this module.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false, maj = false, min = false;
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
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		// Any entry other than "CL", including a null one, marks a major alarm. The same rule
		// applies to the minor alarms below.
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
	/*********************************************************************************
	 * Method to set the data from the rsp TL1 command or event notification
	 * 
	 * @param arspmsg -
	 *            IStringMessage object created from surround tl1 parser used to
	 *            put into the data entity.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// This is computed before the current response is parsed. So it becomes true only on the
		// message after the last of these twelve flags is set, and once true it stays true.
		initialized = initialized ||(conf && inv && name && ref && pcomm && pip && iref && pkeepalive && popermode && alm && palarm && peltime);
		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Done before this alarm response is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// if there is an alarm notification, delay a second and then retrieve
		// the alarms again, to be sure that the alarm is reflected on the NE
		if (lcommand.equals("AlarmNotification")) {
			// Blocks the thread delivering messages for one second before the alarms are
			// re-requested.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// do nothing, because it will still work the same
			}

			// Legacy SSUs are queried per aid; others use RTRV-ALM-ALL with an empty aid.
			// SSUVersion must be present in the connection info.
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		// After the event is handled, control falls through. No command name below matches, so
		// only the notify and UI steps run.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-LED")){
			lparser.parseRtrv_LedAll(arspmsg);
		}else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		} 
		

		
		// Wakes every waiter on every message, even those that set no flag. Each waiter re-checks
		// its own loop condition.
		synchronized (this) {
			notifyAll();
		}
		
		// Once initialized, the UI is notified after every message.
		if(initialized){		
			currentData.notifyUI(pdRouter);	
			
			
			if(firstTime){
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",this.aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);	
				firstTime=false;
			}
			
		}
	}// end setDataFromRtrvCmd Method

	/*********************************************************************************
	 * Common method for refreshing the status data; this module has nothing to
	 * refresh
	 */
	public void refreshStatusData() {
	}

	
	/*********************************************************************************
	 * Method to handle the processing of an event notification message
	 */
	public void processEvent(IStringMessage arspmsg) {

		// Condition types are compared as decimal strings.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) { // a new module inserted
			pdRouter.getNetworkElement().addModule(aid);

			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);

		} else if (condtype.equals("130")) { // a module was deleted

			// Update after deletion of module
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");

		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) {
			// nothing is refreshed for these events

		} else if (condtype.equals("134")) { // ALm status change event
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		} else if (condtype.equals("148")) { // Input Reference change event
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) { // Reference Change Event
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) { // Hardwave version of Module
			// Change event
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) { // CommModule NTPConfig change
			// NTP parameters are refreshed only when RADIUS is disabled.
			if(!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		} else if (condtype.equals("159")) { // CommModule Clock Parameter
			// Change event
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			// A clock parameter change can move the input and selected references, so those are
			// re-read as well.
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160")) { // CommModule Clock Input Ref
			// Change
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198")) { // CommModule System Name Change
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("207")) { // Shelf Parameter(ECO and Reset)
			// Change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216")) { // System Data and Time change
			// Event
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) { // Shelf parameter Alarm Change
			// Event
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) { // Module parameter Alarm Change
			// Event
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) { // Module parameter Elevation Time
			// Change
			// Event
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) { 
			// Any database event whose text does not contain "Save" repeats the full initial
			// retrieve and the module refresh. The flags stay set, so waiters are not blocked
			// during that refresh.
			if (condstr.indexOf("Save") == -1){
				// Database Operation Event
			initializeData(aid, pdRouter);
			refreshModule();

			String addr = null;
			// For log entries, "ALL" or an empty aid is shown as the connection name.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			// indexOf > 0 matches only when the phrase does not start the string.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null,
						null, addr);
			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid,
						null, null, addr);
		}}

	}

	/*********************************************************************************
	 * Method to refresh the module if the PD detects that it has been talking
	 * to a new master module and the database has been updated to reflect that
	 * change
	 */
	public void refreshModule() {

		// These responses feed the inv, palarm, peltime and alm flags. Together with the commands
		// from initializeData, they complete the set that makes initialized true.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");

	}

}// end PD3012001000D00
