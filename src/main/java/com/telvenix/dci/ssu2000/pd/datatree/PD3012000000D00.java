/*
 * Holds the retrieved state of one communications module and turns TL1 retrieve responses into
 * that state. initializeData stores the aid and router and sends the first batch of retrieve
 * commands. Each response later arrives at setDataFromRtrvCmd, which hands it to a ParseTL1Rtrv
 * that fills the shared CommonData, sets the matching flag and wakes waiting threads.
 * returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor until the flags
 * they depend on are set, then copy CommonData fields into pooled string messages. Event
 * notifications go through processEvent, which schedules follow-up retrieves, and refreshModule
 * requests inventory and alarm data.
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
 * This class is used to store the common data for COMM modules
 */
public class PD3012000000D00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * Single record that every parser writes into and every return method reads from;
	 * setDataFromRtrvCmd calls reset() on it before each response is handled.
	 */
	private CommonData currentData;

	/**
	 * Thirty-two slots, of which only the first five are filled in the constructor; the rest stay
	 * null and the whole array becomes the alarm name list.
	 */
	private String[] names;

	/**
	 * Null until initializeData runs, so processEvent, refreshModule and the notification branch
	 * of setDataFromRtrvCmd need initializeData to have been called first.
	 */
	private CommonUtils utils;

	/**
	 * Each flag below turns true once the response to its retrieve command has been parsed, and no
	 * shown code sets one back to false. alm covers RTRV-ALM and RTRV-ALM-ALL, palarm
	 * RTRV-PRMTR-ALARM, and peltime RTRV-PRMTR-ELTIME.
	 */
	private boolean alm;
	private boolean salarm;
	private boolean palarm;
	private boolean peltime;
	/**
	 * conf, inv and name are three of the nine flags returnParmData waits on.
	 */
	private boolean conf;
	private boolean inv;
	private boolean name;

	/**
	 * ref, iref, pcomm, pip, pkeepalive and popermode are the other six flags returnParmData waits
	 * on.
	 */
	private boolean ref;
	private boolean sntp;
	private boolean pcomm;
	private boolean pip;
	private boolean pntp;
	private boolean iref;
	private boolean pkeepalive;
	private boolean popermode;
	private boolean psmode;
	private boolean psuser;
	private boolean psmanager;
	/**
	 * Latches true once all twelve gating flags are set. The test runs at the top of
	 * setDataFromRtrvCmd, before the current response sets its own flag, so it turns true on the
	 * call after the last missing response.
	 */
	private boolean initialized;

	/**
	 * Ensures the module status screen message is sent only once, on the first initialized
	 * response.
	 */
	private boolean firstTime;

	/**
	 * Constructor
	 */
	public PD3012000000D00() {
		super();

		currentData = new CommonData();
		names = new String[32];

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
		psuser = false;
		psmanager = false;
		initialized = false;
		firstTime = true;

		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Order matters: indexes 2 and 3 (Power A and Power B) are the slots returnLEDInfo checks
		// in the notification codes to set VDCA and VDCB.
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * Initialize this data element, and issue initial commands
	 * 
	 * @param aaid
	 *            the aid of this data item
	 * @param arouter
	 *            The pd router used to access other data elements
	 * @return the number of commands issued
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Count reported to the caller: 10 by default, raised to 15 when the Radius branch below
		// adds its commands.
		int lsent = 10;
		aid = aaid;

		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// Passes the shared names array, so the alarm names are in place before any alarm response
		// is parsed.
		currentData.setAlarmName(names);

		// send initial retrieve commands
		utils.issueRtrvCommand("RTRV-CONF", aid);
		// RTRV-INPUT-REF and RTRV-REF go out with an empty aid argument, not this module's aid.
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// Without Radius a single RTRV-PRMTR-COMM with ALL is sent. With Radius it is replaced by
		// three per-port requests further down, and any one of their responses sets pcomm.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		// These Radius-only responses (image, Radius, firewall) set no gating flag, so no return
		// method waits for them.
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			lsent = 15;

		}

		return lsent;
	}

	/**
	 * Returns the parameter items of the data element
	 * 
	 * @param aaid
	 *            the aid
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {

		// Blocks until all nine configuration flags are set; notifyAll in setDataFromRtrvCmd wakes
		// the thread to recheck. An interrupt is swallowed and the loop continues. inv only turns
		// true after RTRV-INV is answered, and refreshModule is where that command is issued.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive || !popermode) {
				try {
					this.wait();
				} catch (InterruptedException ex) {
					;
				}
			}
		}

		// Fields are read after the monitor is released, so a response parsed at the same time may
		// change values while the message is being filled.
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

		// Partition, Radius and firewall fields are added only when Radius is enabled, matching
		// the extra retrieves sent in initializeData.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition", currentData
					.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData
					.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData
					.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData
					.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData
					.getRadiusServer());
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
	 * Returns the status items of the data element
	 * 
	 * @param aaid
	 *            the aid
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// Returns only the AID and type without waiting, whatever the wait argument is.
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}

	/**
	 * Returns the alarm items of the data element
	 * 
	 * @param aaid
	 *            the aid
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {

		// Waits for the alarm list, alarm parameters and elevation time, which arrive from
		// refreshModule's retrieves or from an alarm notification.
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					this.wait();
				} catch (InterruptedException ex) {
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
		lalarm_data_msg
				.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	/**
	 * Returns the LED state of the data element
	 * 
	 * @param aaid
	 *            the aid
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		// Waits only for the alarm list, since the fallback path below reads notification codes
		// and status.
		synchronized (this) {
			while (!alm) {
				try {
					this.wait();
				} catch (InterruptedException ex) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// retrieve led data and set the colors
		String leds = currentData.getCARDLEDS(aaid);

		// leds is null when no RTRV-LED data was stored for this aid, and the code then derives
		// the LED states instead.
		if (leds != null) {

			// The response is split on ':' and ','. The first token must match aaid ignoring case,
			// the next two are skipped, and the following eight give the colors in a fixed order.
			// For "X:t1,t2,c1,...,c8" with aaid X, c1 maps to Power, c4 to VDCB and c8 to
			// CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {

				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg
						.setString("VDCA", currentData.getLEDColor(lline
								.nextToken()));
				ledmsg
						.setString("VDCB", currentData.getLEDColor(lline
								.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline
						.nextToken()));
				// Records on the connection that real LED data was used; the derived path below
				// does not set this.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// no LED data for this card, derive the LED state from the alarm data

		String[] ntfcncde = currentData.getNTFCNCDE();
		// In the fallback, Power is always Green, and Status is Green only when the stored status
		// equals OK (any case), otherwise BYellow.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");

		} else {
			ledmsg.setString("Status", "BYellow");
		}
		// Any non-null notification code in the Power A or Power B slot turns that supply's LED
		// off.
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

		// criticals, majors, and minors come from the network element's
		// initial configuration

		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		// The local array is replaced by the network element's own notification codes; crit, maj
		// and min are set if any entry is CR, MJ or MN.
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

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry other than "CL", including a null one, marks a major alarm. For example,
		// {"CL","MJ"} gives maj = true at i = 1.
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

		// The critical LED is reported with the value "Redundancy" rather than a color. CommLink
		// is not set on this fallback path.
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
	 * This is used to set the data items of this element. This is the heart of
	 * each module type because each downloaded element is different
	 * 
	 * @param arspmsg
	 *            the response string message
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Evaluated before this response's own flag is set; once true it stays true because of the
		// leading OR.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && iref
						&& pkeepalive && popermode && alm && palarm && peltime);
		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Before an alarm list is parsed, the network element is given the value "XX" for this
			// aid, and the parser then fills in the new alarm data.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// A new parser is built per response and bound to this aid, the shared record and the
		// router.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Runs for every message, including notifications that reach no parse branch below.
		currentData.reset();

		// Sleeps one second on the calling thread, then requests the alarm list: per aid for
		// SSULegacy connections, otherwise all. The answer comes back later as a separate RTRV-ALM
		// or RTRV-ALM-ALL call.
		if (lcommand.equals("AlarmNotification")) {
			// need to wait to see if alarm is indicated

			try {
				Thread.sleep(1000);
			} catch (InterruptedException iex) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		if (lcommand.equals("EventNotification")) {
			// Notification strings match none of the branches below, so after this only the notify
			// and UI steps run.
			processEvent(arspmsg);
		}

		// either parse a rtrv command, or process an event as setup above

		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// RTRV-LED, RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL are parsed without
			// setting a flag. An unlisted command is ignored apart from the reset above.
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
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		synchronized (this) {
			// Wakes every waiting return method after each response; each one rechecks its own
			// flags and goes back to waiting if they are still incomplete.
			notifyAll();
		}

		// The UI is updated on every response once initialized, but the screen message is sent
		// only on the first such call.
		if (initialized) {
			// update UI component for status page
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

	/**
	 * Refreshes the status data of this element
	 */
	public void refreshStatusData() {
	}

	/**
	 * Processes an Event Detected
	 * 
	 * @param arspmsg
	 *            the response string message
	 */
	public void processEvent(IStringMessage arspmsg) {

		// The condition text and type both come from the notification, and the type string chooses
		// the branch below.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);

		arspmsg.getString("EventType");

		// A new-module event registers this aid with the network element and logs a warning. The
		// 131 to 133 branch does nothing, and the other branches schedule delayed retrieves for
		// the data concerned.
		if (condtype.equals("129")) {
			// new Comm module
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null,
					null, aid);
		} else if (condtype.equals("130")) {
			// CommInit
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) {
			// COMM message
		} else if (condtype.equals("134")) {
			// parameters have changed, for standby card
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			// parameters have changed
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			// cpu status has changed
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			// cpu status has changed
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// ntp address list has changed
			if (!SynCraftConfig.isRadiusEnabled()) {
				// The NTP address list is re-read only when Radius is disabled, matching
				// initializeData.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}
		} else if (condtype.equals("159")) {
			// parameters have changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160")) {
			// parameters have changed
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198")) {
			// parameters have changed
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("207")) {
			// parameters have been set. post the new parms to list
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216")) {
			// date time
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			// alarm parameters have been set. post the new parms to list
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			// alarm parameters have been set. post the new parms to list
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			// alarm parameters have been set. post the new parms to list
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) {
			// fact or user default
			if (condstr.indexOf("Save") == -1) { // do nothing if save
				// Unless the text contains "Save", the full initial retrieve batch is resent and
				// inventory and alarms are refreshed. The new responses set the already-true flags
				// again.
				initializeData(aid, pdRouter);
				refreshModule();

				// The log address is the connection name for an aid of ALL or an empty aid, and
				// the aid itself otherwise.
				String addr = null;
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}
				// indexOf > 0 requires the phrase to appear after the first character, so a
				// condition string that starts with "User Default" logs nothing.
				if (condstr.indexOf("User Default") > 0) {
					DCILog.warning("Event Notification", "UserDefault",
							aid, null, null, addr);
				}

				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification",
							"FactoryDefault", aid, null, null, addr);
				}
			}
		}
	}

	/***************************************************************************
	 * Refreshes a module. A new inventory is requested and then the alarm
	 * settings and alarms are retrieved.
	 **************************************************************************/
	@Override
	public void refreshModule() {
		// This is where RTRV-INV is issued, so its response sets inv, which returnParmData waits
		// on. The alarm parameter, elevation time and alarm responses set palarm, peltime and alm.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		// Uses the same SSULegacy choice as the alarm notification path: a per-aid request on
		// legacy connections, otherwise a request for all alarms.
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
