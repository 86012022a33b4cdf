/*
 * Acts as the data holder for one Communications Module AID on an SSU 2000 and fills a shared
 * CommonData from TL1 retrieve responses. initializeData and refreshModule send RTRV commands
 * through CommonUtils. Each response later arrives in setDataFromRtrvCmd, which parses it into
 * currentData, sets the matching received flag and calls notifyAll. The returnParmData,
 * returnStatusData, returnAlarmData and returnLEDInfo methods block on this object's monitor until
 * their flags are set, then copy currentData into a pooled message. When RADIUS is enabled, some
 * NTP and COMM requests are swapped for RADIUS, firewall and image requests, and the flags that
 * would wait on the skipped replies are forced true.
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
 * Data entity for the Communications Module in the SSU 2000. It collects data
 * from RTRV-CONF, RTRV-INV, RTRV-PRMTR-ALARM, RTRV-PRMTR-ELTIME and the
 * communication parameter commands.
 * 
 */

public class PD3012000001C00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {
	/**
	 * Single store that every parser writes into and every return method reads from. It is shared
	 * between the thread that delivers responses and the threads that wait for them.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Alarm display names indexed by alarm position. Only slots 0 to 10 are filled and the rest
	 * stay null; the whole array goes to currentData in initializeData.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;

	private boolean alm = false; // alarms received

	private boolean salarm = false;

	private boolean palarm = false; // parameter alarms received

	private boolean peltime = false; // parameter eltime data received

	private boolean conf = false; // config info received

	private boolean inv = false; // inventory info received

	private boolean name = false; // system name received

	private boolean ref = false; // derived reference clock recieved

	/**
	 * Set only by an RTRV-STATUS-NTP reply and cleared by refreshStatusData. It is the one flag
	 * returnStatusData waits on.
	 */
	private boolean sntp = false;

	private boolean pcomm = false;

	private boolean pip = false;

	private boolean pntp = false;

	private boolean iref = false;

	private boolean pkeepalive = false;

	private boolean popermode = false;

	private boolean ptl1format = false;

	private boolean psmode = false;

	private boolean psuser = false;

	private boolean psmanager = false;

	private boolean initialized = false; // all required data received

	private boolean firstTime = true;

	/**
	 * Define the names of this modules alarms
	 */
	public PD3012000001C00() {
		// connectionContext is inherited from SSU2000DataEntity and is set before any command can
		// be sent.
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
	 * Initialze the module by issuing a series of commands.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Counts the requests issued below. Without RADIUS that is nine unconditional requests
		// plus the COMM ALL and NTP requests, 11 in all. With RADIUS it is the nine plus six
		// extra, 15 in all.
		int totalCommandsSent = 11;

		aid = aaid;

		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		/**
		 * Set Router instance so that we can access the event channel and
		 * manipulate the network element directly
		 */
		pdRouter = arouter;

		// utils must exist before any send, so it is created here from the router that was just
		// stored. refreshModule and processEvent use it too and so depend on this method having
		// run first.
		utils = new CommonUtils(pdRouter);

		/**
		 * Set the names of the alarms
		 */
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// Without RADIUS, one COMM request for ALL ports is sent. With RADIUS, the TELNET, COMB
		// and TL1 requests further down are sent instead.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		if(SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 15;
		}

		return totalCommandsSent;
	}

	/**
	 * Return a "CommCardMessage" containing the parameter data
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {

		// Under RADIUS no RTRV-PRMTR-NTP is issued, so pntp would never be set by a reply; forcing
		// it true keeps the wait below from blocking for good.
		if(SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// The loop rechecks every flag after each wakeup because notifyAll fires on every reply.
		// An interrupt is swallowed and the wait resumes. inv is set only by an RTRV-INV reply,
		// and that request is sent by refreshModule, not by initializeData.
		synchronized (this) {
			/**
			 * Wait until the required responses have been received.
			 */
			while (!conf || !inv || !name || !ref || !iref
					|| !pcomm || !pip ||
					!pkeepalive || !pntp || !popermode || !ptl1format)
				try {
					wait();
				} catch (InterruptedException ie) {
				} 
		}

		// A fresh message from the pool is filled straight from currentData. The values reflect
		// whatever the parsers last stored.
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
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

		// These partition, RADIUS and firewall fields come from the RTRV-IMAGE, RTRV-PRMTR-RADIUS
		// and RTRV-PRMTR-FIREWALL replies, which are requested only when RADIUS is enabled.
		if(SynCraftConfig.isRadiusEnabled()) {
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
	 * Return a "CommCardMessage" containing the status data
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait false no new request is sent, but the method still blocks until sntp is true
		// from an earlier reply.
		if (wait) {
			refreshStatusData();
			/**
			 * When performing a refresh this module needs to wait for update
			 * confirmation
			 */
		}
		// Under RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true here.
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}
		synchronized (this) {
			while (!sntp)
				try {
					wait();
				} catch (InterruptedException ie) {
				}
		}

		// Holds only the NTP status values parsed from RTRV-STATUS-NTP.
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");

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
	 * Return a "AlarmDataMessage" containing the alarm data for the
	 * PD3012000001C00 module
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// Waits until the alarms, alarm parameters and elevation time have all been parsed, which
		// normally follows the requests in refreshModule.
		synchronized (this) {
			while (!alm || !palarm || !peltime)
				try {
					wait();
				} catch (InterruptedException ie) {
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
		lalarm_data_msg
				.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg
				.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;

	}

	/**
	 * Return a "LEDInfoMessage" containing the LED data for the
	 * PD3012000001C00 module
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// Only alm is awaited, because the fallback path below reads the notification codes
			// set by the alarm parse.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// This is the raw LED line for this AID stored by the RTRV-LED parse, and it may be null.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			// Splits on both ':' and ','. The first token must equal aaid and the next two are
			// skipped. The following eight tokens are read in order as Power, Status, VDCA, VDCB,
			// the three alarm LEDs and CommLink.
			ResponseData lline = new ResponseData(leds,":,");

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

				// Records on the connection that real LED data was read from the device.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

				return ledmsg;
			}
		}

		// No LED data from the device, so derive the colors from the
		// alarm and status data
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		String status = currentData.getSTATUS();
		if (status.equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		// Slots 2 and 3 line up with the alarm names Power A and Power B; a code in a slot
		// switches that supply's LED off.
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

		// The alarm LEDs come from the network element's initial configuration, not from this
		// module. For example, if NotificationCode contains "MJ", the major LED goes on. If
		// MajorAlms is {"CL","CL"}, it does not light the major LED, but one entry that is not
		// "CL" does.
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

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		for (int i = 0; i < majoralm.length; i++) {
			// The constant sits on the left, so a null entry compares as not "CL" and also sets
			// the flag.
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

	/**
	 * Process commands that contain data for this module.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Computed before the current message is handled, so the reply that sets the last flag
		// first shows up on the next call. Once true it stays true.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && pntp
						&& iref && pkeepalive && popermode && alm && palarm
						&& peltime && ptl1format);

		String lcommand = arspmsg.getString("Command");

		// The alarm state is set to "XX" before the response is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			/*
			 * Mark the alarm state as unknown until the alarm response has
			 * been parsed.
			 */
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		/**
		 * Create the appropriate parser for this module
		 */
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Cleared before every message, ahead of any parser running.
		currentData.reset();
		// After the one-second pause the alarm list is requested again. A legacy SSU gets the
		// per-AID RTRV-ALM and others get RTRV-ALM-ALL, and the reply comes back through this
		// method.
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
		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Each branch parses one reply type and sets the flag that the waiting return methods
		// check. Command names are matched without regard to case.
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Wakes every waiting return method, whatever the command was. Each one rechecks its own
		// flags.
		synchronized (this) {
			notifyAll();
		}

		if (initialized) {
			currentData.notifyUI(pdRouter);
			// The ScreenMessageFalse message is sent only once per instance, on the first message
			// handled after initialization is complete.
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
	 * Called to refresh the data
	 */
	public void refreshStatusData() {
		// Under RADIUS no status request is made, and returnStatusData forces sntp true instead.
		if(!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			// RTRV-STATUS-NTP, sent at most every twenty five seconds
			if (currentTime > statusTime + 25000) {
				statusTime = currentTime;
				// Cleared before sending, so a later returnStatusData waits for the new reply and
				// not the old one.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Handles any event notes that are specifically for this module type.
	 */
	public void processEvent(IStringMessage arspmsg) {

		// condstr is read only by the 254 branch. condtype picks which data to fetch again, with
		// the fetches delayed through issueDelayedRtrvCommand.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if (condtype.equals("129")) {// 129 means New Modules in Shelf
			pdRouter.getNetworkElement().addModule(aid);
				DCILog.warning("Event Notification", "NewModule", aid, null,
						null, aid);
		} else if (condtype.equals("130")) {
			// For this event, configuration is requested for ALL modules, not just this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) {
			// Nothing to refresh for these events
		} else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158"))
		{
			// The NTP requests are skipped under RADIUS, as they are in initializeData.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("159"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198")) // 198 Change Name
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("199"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("200"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("201"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("207")) // 207 KeepAlive Parameters Changed
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216"))
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) // 251 Severity (per alarm parameter)
		{
			// Severity values of any alarm have been changed.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		} else if (condtype.equals("252")) {
			// 252 Delay (per alarm parameter)
			// Delay values of any alarm have been changed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			// 253 Elevation Time (per module)
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) // 254
		{
			// Unless the text contains "Save", the full command set is sent again, followed by the
			// inventory, alarm and NTP status requests.
			initializeData(aid, pdRouter);
			refreshModule();

			String addr = null;

			// The log address is the connection name when the AID is "ALL" or empty, and the AID
			// itself otherwise.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}

			// Must handle both "User Default" and "Factory Default" here.
			if (condstr.indexOf("User Default") > 0) {
				// Both checks can log for the same event, because each one is tested on its own.
				DCILog.warning("Event Notification", "UserDefault", aid, null,
						null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid,
						null, null, addr);
			}
		}
	}

	/**
	 * Sends the requests whose replies set inv, palarm, peltime and alm, and also sntp without
	 * RADIUS. The parameter and alarm return methods need these flags before they return.
	 */
	@Override
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The same version test as the AlarmNotification path picks a per-AID or an all-alarms
		// retrieve.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
		    utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
		    utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}
}
