/*
 * Keeps one communications module's data current by sending TL1 retrieve commands, parsing each
 * reply into the shared CommonData record, and building string messages from that record when
 * asked. initializeData and refreshModule send the retrieves. setDataFromRtrvCmd receives every
 * reply or notification, hands it to a parser chosen by command name, sets that command's boolean
 * flag and calls notifyAll. The return methods block on this object's monitor until the flags they
 * need are set, then copy fields out of currentData. When RADIUS is enabled a different command
 * set is sent, and the NTP flags are forced true because no NTP retrieves are sent then.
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
 * Instances are stateful per AID: the flags below only move from false to true, except sntp, which
 * refreshStatusData clears before asking again.
 */
public class PD30121001C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * The single record that every parser writes into and every return method reads from;
	 * setDataFromRtrvCmd resets it before handling each incoming message.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Only slots 0 to 10 are filled, so the remaining 21 entries stay null. The array itself is
	 * handed to currentData as the alarm names.
	 */
	private String[] names = new String[32];

	/**
	 * Stays null until initializeData runs, so refreshModule, refreshStatusData and processEvent
	 * all require initializeData to have been called first.
	 */
	private CommonUtils utils = null;

	/**
	 * Each flag records that the reply to one retrieve has been parsed at least once. The return
	 * methods wait on these flags.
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
	 * Once true it stays true, because it is OR-ed with its old value in setDataFromRtrvCmd.
	 */
	private boolean initialized = false;

	/**
	 * Cleared after the one-time screen message is sent, so that message goes out once per
	 * instance.
	 */
	private boolean firstTime = true;

	public PD30121001C00() {

		connectionContext = ConnectionStateContext.getConnectionStateContext();

		// Slots 2 and 3 line up with the notification-code indexes that returnLEDInfo checks for
		// its VDCA and VDCB fallback.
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

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// The return value equals the number of commands actually sent. Without RADIUS that is
		// CONF, INPUT-REF, NAME, REF, PRMTR-COMM, PRMTR-IP, PRMTR-NTP, KEEPALIVE, OPERMODE and
		// LED, which makes 10.
		int totalCommandsSent = 10;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;

		// A new helper is made on every call; the event-254 path in processEvent calls this method
		// again and so replaces it.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS on, this ALL request is swapped for the three targeted PRMTR-COMM requests
		// below. A reply to any of them sets pcomm.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		
		// Skipped with RADIUS on; returnParmData and setDataFromRtrvCmd then force pntp true so
		// nothing waits for a reply that never comes.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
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
			// With RADIUS on, two commands are dropped and six are added, so 10 - 2 + 6 = 14.
			totalCommandsSent = 14;
		}

		return totalCommandsSent;
	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		// No RTRV-PRMTR-NTP is sent with RADIUS on, so without this the wait below would never
		// end.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		synchronized (this) {
			// Waits for ten flags with no timeout and ignores interrupts. inv is set only by the
			// RTRV-INV reply, which refreshModule sends, so refreshModule must also have run. The
			// alarm flags are not part of this check.
			while (
				   !conf ||
				   !inv ||
				   !name ||
				   !ref ||
				   !iref ||
				   !pcomm ||
				   !pip ||
				   !pkeepalive ||
				   !pntp ||
				   !popermode) {
				try {
					wait();
				} catch (final InterruptedException ie) {
				}
			}
		}

		// Copies values from the record into a pooled message; each value is whatever the last
		// parsed reply left there.
		final IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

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
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		// These fields come from the IMAGE, RADIUS and FIREWALL replies, which set no flag and are
		// not waited for above.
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

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait true, refreshStatusData may clear sntp and resend RTRV-STATUS-NTP, so the loop
		// below waits for a fresh reply. Inside the 25-second window nothing is resent, and the
		// data already held is returned.
		if (wait) {
			refreshStatusData();
		}
		// With RADIUS enabled, RTRV-STATUS-NTP is never issued, so sntp is forced true here.
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}
		synchronized (this) {
			while (!sntp) {
				try {
					wait();
				} catch (final InterruptedException ie) {
				}
			}
		}

		// Builds the NTP status view from the most recently parsed RTRV-STATUS-NTP reply.
		final IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());

		return lcommcard_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {

		// If there is not yet any data for the current ID, we should
		// wait until we have the data returned. Until it is, we should
		// wait.

		synchronized (this) {
			// These three flags are set by the replies to the alarm retrieve, RTRV-PRMTR-ALARM and
			// RTRV-PRMTR-ELTIME, all of which refreshModule sends.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (final InterruptedException ie) {
				}
			}
		}

		// Besides the parsed alarm fields, the message carries the alarm names set up in
		// initializeData.
		final IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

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
	 * This responds to the request for LED information
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		// If there is not yet any data for the current ID, we should
		// wait until we have the data returned. Until it is, we should
		// wait.

		synchronized (this) {
			// Waits only for the alarm reply, not for RTRV-LED, so the LED line below may still be
			// absent.
			while (!alm)
				try {
					wait();
				} catch (final InterruptedException ie) {
				}
		}
		final IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// get from rtrv led all
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			// The line is split on colons and commas. The tokens are the AID, card type and
			// status, then eight LED codes in the order Power, Status, VDCA, VDCB, AlarmCritical,
			// AlarmMajor, AlarmMinor and CommLink.
			final ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken(); // Skip card type
				lline.nextToken(); // Skip Status

				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken())); // Status
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken())); // VDCA
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken())); // VDCB
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken())); // Alarm Critical
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken())); // Alarm Major
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken())); // Alarm Minor
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken())); // Comm Link

				// Only a real LED line marks the connection as having LED info; the derived
				// fallback below does not.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// Fallback for when there is no LED line or its AID does not match. The LED states are
		// then derived from the module status and alarm data.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// A status of OK, in any case, gives Green; any other value gives BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
		// A non-null notification code in slot 2 means an alarm is present, so the LED shows Off
		// instead of Green; slot 3 works the same way for VDCB.
		if (ntfcncde[2] != null)	// VDCA
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if (ntfcncde[3] != null)	// VDCB
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// Alarm Critical, Major (Orange), and Minor (Yellow)
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// From here on, the alarm LEDs use the network element's initial configuration rather than
		// this module's own notification codes.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false; boolean maj = false; boolean min = false;
		// Null entries are skipped, and matching ignores case. Any CR, MJ or MN entry turns on the
		// matching flag.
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
		// Any entry that is not exactly CL, including null, counts as active. For example,
		// ["CL","MJ"] sets maj at i=1 and stops.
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
		// Alarm Critical
		if (crit)
			ledmsg.setString("AlarmCritical", "Redundancy");
		else
			ledmsg.setString("AlarmCritical", "Off");
		// Alarm Major
		if (maj)
			ledmsg.setString("AlarmMajor", "Orange");
		else
			ledmsg.setString("AlarmMajor", "Off");
		// Alarm Minor
		if (min)
			ledmsg.setString("AlarmMinor", "Yellow");
		else
			ledmsg.setString("AlarmMinor", "Off");

		// Critical shows as Redundancy, major as Orange and minor as Yellow; each is Off when its
		// flag is false.
		return ledmsg;
	}

	/**
	 * This is where data relating to the command is received and parsed.
	 * 
	 * @param arspmsg
	 *            the response or notification message
	 * 
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Forced here too so the initialized check below can pass when no NTP parameter reply will
		// arrive.
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// initialized once every required retrieve has been answered
		initialized = initialized ||
				(conf &&
				inv &&
				name &&
				ref &&
				pcomm &&
				pip &&
				pntp &&
				iref &&
				pkeepalive &&
				popermode &&
				alm &&
				palarm &&
				peltime);

		// initialized was worked out above from the flags as they stood before this message, so it
		// turns true only on the message after the last required flag is set. It also needs alm,
		// palarm and peltime, so refreshModule must have run.
		final String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Before an alarm reply is parsed, the network element's alarm entry for this AID is
			// set to "XX"; the parser runs after that.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// The parser writes into currentData, which is reset next for every message, notifications
		// included.
		final ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		// Sleeps one second on the calling thread, ignoring interrupts, and then asks for the
		// alarms again. The command form is chosen by SSUVersion, the same way refreshModule
		// chooses it.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
			if (pdRouter.getConnectionInfo().getString(
					"SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);	
		}

		// Each recognised reply is parsed and then its flag is set. LED, IMAGE, RADIUS and
		// FIREWALL replies set no flag, and notifications or unknown commands reach no parser.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
			// Wakes every thread waiting in the return methods; each one rechecks its own flags
			// and keeps waiting if they are still false.
			notifyAll();
		}

		if (initialized) {
			// After initialization, every incoming message pushes the record to the UI, not only
			// the replies that changed it.
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				// Sent once, on the first message after initialization, as a
				// CommModuleStatusMessage for this AID.
				final IStringMessage lsm =
						MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);

				firstTime = false;
			}
		}
	}

	/**
	 * Throttled through the inherited statusTime field. If the last send was at 100000 ms, calls
	 * up to 125000 ms do nothing and a call at 125001 sends again. Nothing is sent with RADIUS on.
	 */
	public void refreshStatusData() {
		if (!SynCraftConfig.isRadiusEnabled()) {
			final long currentTime = System.currentTimeMillis();
			if (currentTime > (statusTime + 25000)) {
				statusTime = currentTime;
				// Cleared before the command goes out, so returnStatusData waits for the new reply
				// rather than returning the old data.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * This handles event notifications by re-retrieving the affected data.
	 * 
	 * @param arspmsg
	 *            the event notification message
	 * 
	 */

	public void processEvent(IStringMessage arspmsg) {
		// condstr is used only by the 254 branch; condtype alone picks the branch.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// A card insertion adds this AID as a module and logs it; nothing is retrieved.
		if (condtype.equals("129")) { // CARD INS
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) { // CARD RMV
			// A card removal asks for the configuration of ALL, not just this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")	||	condtype.equals("132")	||	condtype.equals("133")) { // PWR Failure 
			// nothing to retrieve
		} else if (condtype.equals("134")) { // SW INS
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) { // TOD Reported
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) { // IRIG-B Reported
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) { // SW INS Card
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) { // SYSLOG Reported
			// NTP retrieves are left out with RADIUS on, the same as in initializeData.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("159")) { // REFCLK Changed
			// The CLK replies have no branch in setDataFromRtrvCmd, so they set no flag in this
			// class.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160")) { // REFCLK Changed
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198")) { // ID Changed
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("199")) { // IP Changed
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("200")) { // REF Changed
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("201")) { // NTP Changed
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("207")) { // Keep Alive
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216")) { // Date/Time change
			// RTRV-DAT likewise has no parse branch here.
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) { // Alarm Criticality
			// Codes 251 and 252 both ask for the alarm parameters, and 253 asks for the
			// elapsed-time parameters.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) { // Elapsed Time
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) { // Holdtime Multiplier
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) {
			// This message will contain the string "Save success"
			// if the save was a success. We don't need to
			// do any other verification at this stage.

			if (condstr.indexOf("Save") == -1) {
				// Sends every initial and refresh retrieve again. The flags are not cleared, so
				// the return methods do not wait for the new replies.
				initializeData(aid, pdRouter);
				refreshModule();

				String addr = null;

				// An AID of ALL or an empty AID falls back to the connection name for logging.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;

				// If the event type is 254, then the configuration
				// was restored, and the changes should be updated to
				// reflect any changes.

				if (condstr.indexOf("User Default") > 0) { // CONF-DEF-LDUSR
					// indexOf > 0 means the phrase counts only when it does not start the string;
					// a match at position 0 is ignored. The same rule applies to Factory Default.
					DCILog.warning("Event Notification", "UserDefault", aid,
							null, null, addr);
				}

				if (condstr.indexOf("Factory Default") > 0) { // CONF-DEF-LDFACT
					DCILog.warning("Event Notification", "FactoryDefault", aid,
							null, null, addr);
				}
			}
		}
	}

	@Override
	public void refreshModule() {
		// These retrieves supply the inv, alm, palarm, peltime and sntp flags; returnParmData and
		// returnAlarmData depend on them.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Legacy units get a per-AID RTRV-ALM; others get RTRV-ALM-ALL with an empty AID.
		if (pdRouter.getConnectionInfo().getString(
				"SSUVersion").equalsIgnoreCase(
						"SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");

		// Unlike refreshStatusData, this sends the NTP status without the 25-second throttle and
		// leaves sntp unchanged.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
	}

}
