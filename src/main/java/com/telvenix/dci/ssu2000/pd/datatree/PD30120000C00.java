/*
 * Tracks one SSU2000 communications module by sending TL1 retrieval commands and collecting their
 * parsed replies into a shared CommonData. initializeData and refreshModule send the commands, and
 * each reply comes back through setDataFromRtrvCmd, which picks a ParseTL1Rtrv method from the
 * reply's "Command" field, sets the matching ready flag and wakes every thread waiting on this
 * object. The returnParmData, returnAlarmData and returnLEDInfo methods block on this object's
 * monitor until their flags are set, then copy CommonData values into a message taken from
 * MessagePool. Event notifications go through processEvent, which maps a condition type code to
 * delayed re-retrieval commands. initializeData must run before any other method, because it sets
 * pdRouter and utils.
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
 * This is the entity corresponding to the Communications Module in SSU2000. It
 * holds the module's configuration, alarm and LED information.
 * 
 */

public class PD30120000C00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	private CommonData currentData;

	/**
	 * Alarm names passed to CommonData; only the first five of the 32 slots are filled, and
	 * indexes 2 and 3 ("Power A", "Power B") line up with the notification-code slots that
	 * returnLEDInfo reads for the VDCA and VDCB LEDs.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;

	/**
	 * Ready flags: setDataFromRtrvCmd sets each one to true when the reply for its command has
	 * been parsed, and no code here sets any of them back to false, so once a return method has
	 * stopped waiting it never blocks again.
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
	 * Latches to true once the eleven flags checked in setDataFromRtrvCmd have all been set, and
	 * stays true from then on.
	 */
	private boolean initialized = false;

	/**
	 * Makes sure the CommModuleStatusMessage screen message is sent only on the first UI push
	 * after initialization.
	 */
	private boolean firstTime = true;

	public PD30120000C00() {
		currentData = new CommonData();
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * Returns the number of commands it sent, so a caller can count the replies it should expect.
	 * Without RADIUS that is the eight commands from CONF to LED. With RADIUS the COMM ALL query
	 * is skipped, leaving seven, and six more are added: 7 + 6 = 13. Inventory and alarm commands
	 * are not sent here. They come from refreshModule, so returnParmData also waits until
	 * refreshModule has been called and the RTRV-INV reply has arrived.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		int totalCommandsSent = 8;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// With RADIUS enabled, the communication parameters are queried separately for TELNET,
		// COMB and TL1 below instead of with ALL.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		// Operating mode is set to a fixed "N/A", since this method never sends
		// RTRV-PRMTR-OPERMODE.
		currentData.setOMODE("N/A");
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 13;
		}

		return totalCommandsSent;
	}

	/**
	 * Method below returns new CommModule data to UI. If the data is not yet
	 * ready, this method blocks until the data becomes ready.
	 */
	public IStringMessage returnParmData(String aaid) {

		// Waits until the eight configuration-related flags are all true. An interrupt is
		// swallowed and the loop waits again, so interrupting the thread does not end the wait.
		// The aaid argument is not used; the stored aid is used instead.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision", currentData
				.getFIRMWAREREV());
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
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData
				.getCOMMAID());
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

		// These partition, RADIUS and firewall values come from the RTRV-IMAGE, RTRV-PRMTR-RADIUS
		// and RTRV-PRMTR-FIREWALL replies, which are only requested when RADIUS is enabled.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition", currentData
					.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData
					.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData
					.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData
					.getPartitionDate());
			lcommcard_msg
					.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData
					.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData
					.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData
					.getServiceStatus());
		}
		return lcommcard_msg;

	}

	/**
	 * Method below returns the status related parameters that are currently
	 * available.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// Does not block and does not look at the wait argument; the message carries only the AID
		// and the AID type.
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return lcommcard_msg;
	}

	/**
	 * Returns the alarm data of the module, blocking until it is available.
	 */
	public IStringMessage returnAlarmData(String aaid) {

		// Blocks until the replies to RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
		// RTRV-PRMTR-ELTIME have been parsed. All three are requested by refreshModule.
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData
				.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	/**
	 * Returns the LED information of the module.
	 * 
	 * @return ledmsg
	 */
	public IStringMessage returnLEDInfo(String aaid) {

		// Waits only for the alarm reply, because the fallback path below reads the notification
		// codes it fills in.
		synchronized (this) {
			while (!alm) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// Takes the LED row for aaid, splits it on ':' and ',', checks that its first token is
		// aaid and skips the next two tokens. The following eight tokens are read in a fixed order
		// (Power, Status, VDCA, VDCB, Critical, Major, Minor, CommLink), and each one is turned
		// into a colour name through getLEDColor.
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
				// Only this path sets the connection's LEDInfo value to "Y"; the path that builds
				// the LEDs from other data below leaves it unset.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// Used when there is no LED row for aaid or its first token does not match. Power is
		// always reported Green, and Status is Green only when the module status is "OK".
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");


		// A notification code at index 2 or 3, which match the "Power A" and "Power B" alarm
		// names, shows that supply's LED as Off.
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off");// A
		} else {
			ledmsg.setString("VDCA", "Green");
		}

		if (ntfcncde[3] != null) {
			ledmsg.setString("VDCB", "Off");// B
		} else {
			ledmsg.setString("VDCB", "Green");
		}

		// The alarm LEDs are worked out from the network element's initial configuration, not from
		// this module's own alarms. Any CR, MJ or MN code anywhere in that array turns on the
		// matching LED.
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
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
		
		// Any entry that is not exactly "CL" marks the level as active, and a null entry counts as
		// not "CL". Example: MajorAlms {"CL","MJ"} stops at i=1 with maj=true.
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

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
		// An active critical alarm is reported with the colour string "Redundancy".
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
	 * Method below is called whenever a command has been sent by the
	 * Instrument/Simulator and a response has been received from the Hardware.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Computed before this reply's own flag is set. If the last missing reply is RTRV-ALM,
		// this call sets alm but initialized stays false, so UI pushes only start on the next
		// message that arrives.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && iref
						&& pkeepalive && alm && palarm && peltime);

		String lcommand = arspmsg.getString("Command");

		// The network element's alarm marker for this AID is set to "XX" before any alarm reply is
		// parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// A new parser is built for each message, but it writes into the same currentData that
		// every return method reads.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		// An alarm notification blocks the calling thread for one second and then asks again for
		// alarms: per-AID RTRV-ALM on "SSULegacy", otherwise RTRV-ALM-ALL. That reply comes back
		// later as a separate call to this method.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		} else if (lcommand.equals("EventNotification")) {
			// Notification commands match none of the branches below, so they set no flag, but
			// they still reach notifyAll and the UI push.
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
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			// LED, image, RADIUS and firewall replies are parsed without a flag, since no method
			// here waits on them.
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Runs for every message so that blocked return methods wake up and check their flags
		// again; the wait loops recheck, so an early wake-up is harmless.
		synchronized (this) {
			this.notifyAll();
		}

		// After the latch is set, every message, including notifications, pushes the whole of
		// currentData to the UI.
		if (initialized) {

			currentData.notifyUI(pdRouter);
			if (firstTime) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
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
	 * This method has to handle all the different events the module can
	 * generate.
	 * 
	 * @param arspmsg
	 */
	public void processEvent(IStringMessage arspmsg) {
		// The condition type is compared as a decimal string code. Most codes only schedule
		// delayed re-retrievals of the data they affect, and codes 131 to 133 and any code not
		// listed do nothing.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// A new-module event registers this aid with the network element and logs a warning.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) {
			// Unlike the other configuration events, code 130 refreshes the configuration for ALL
			// rather than only this aid.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")
				|| condtype.equals("132")
				|| condtype.equals("133")) {
			// nothing to refresh for these events
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// The NTP refresh is skipped when RADIUS is enabled.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}
		} else if (condtype.equals("159")) {
			// A clock event refreshes clock parameters, clock status and both reference views;
			// code 160 refreshes only the two reference views.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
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
			// Unless the condition text contains "Save", the full retrieval set is sent again. The
			// flags are already true, so waiting methods return at once with whatever data is
			// present while the new replies come in.
			if ((condstr.indexOf("Save") == -1)) {
				initializeData(aid, pdRouter);
				refreshModule();

				String addr = null;
				// The log address is the connection name when aid is "ALL" or empty, and otherwise
				// the aid itself.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}

				// The check is "> 0", so the phrase is found only when it does not start the
				// condition text. For example, text that begins with "Factory Default" logs
				// nothing.
				if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault", aid,
							null, null, addr);
				}
				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification", "FactoryDefault", aid,
							null, null, addr);
				}
			}
		}
	}

	/**
	 * Sends the inventory and alarm retrievals whose replies set the inv, alm, palarm and peltime
	 * flags. "SSULegacy" connections get a per-AID RTRV-ALM; all others get RTRV-ALM-ALL with an
	 * empty target.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
