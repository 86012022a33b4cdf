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
 * This is the data entity for the 3012 communication module
 *
 *
 */
public class PD30120000P00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	/**
	 * This is the current data for the communication module
	 */
	private CommonData currentData = new CommonData();

	/**
	 * The alarm names for the alarms that the comm module can have.
	 */
	private String names[] = new String[32];

	/**
	 * CommonUtils instance used to send common commands
	 */
	private CommonUtils utils = null;

	/**
	 * Semaphore, true if the alarms have been processed.
	 * 
	 */
	private boolean alm = false;

	/**
	 * Semaphore, true if there have been no alarms detected.
	 * 
	 */
	private boolean salarm = false;

	/**
	 * Semaphore, true if alarm parameters have been processed.
	 * 
	 */
	private boolean palarm = false;

	/**
	 * Semaphore, true if alarm elevation time is processed.
	 * 
	 */
	private boolean peltime = false;

	/**
	 * Semaphore, true if configuration is processed.
	 * 
	 */
	private boolean conf = false;

	/**
	 * Semaphore, true if inventory obtained.
	 * 
	 */
	private boolean inv = false;

	/**
	 * Semaphore, true if system name is obtained.
	 * 
	 */
	private boolean name = false;

	/**
	 * Semaphore, true if reference information is obtained.
	 * 
	 */
	private boolean ref = false;

	/**
	 * Semaphore, true if SNTP information obtained.
	 * 
	 */
	private boolean sntp = false;

	/**
	 * Semaphore, true if RTRV-PRMTR-COMM is processed.
	 * 
	 */
	private boolean pcomm = false;

	/**
	 * Semaphore, true if RTRV-PRMTR-IP is processed.
	 * 
	 */
	private boolean pip = false;

	/**
	 * Semaphore, true if RTRV-PRMTR-NTP is processed.
	 * 
	 */
	private boolean pntp = false;

	/**
	 * Semaphore, true if RTRV-INPUT-REF is processed.
	 * 
	 */
	private boolean iref = false;

	/**
	 * Semaphore, true if RTRV-PRMTR-KEEPALIVE is processed.
	 * 
	 */
	private boolean pkeepalive = false;

	/**
	 * Semaphore, true if RTRV-PRMTR-OPERMODE is processed.
	 * 
	 */
	private boolean popermode = false;

	/**
	 * Semaphore, true if RTRV-PRMTR-SMODE is processed.
	 * 
	 */
	private boolean psmode = false;

	/**
	 * Semaphore, true if RTRV-PRMTR-TL1FORMAT is processed.
	 * 
	 */
	private boolean ptl1format = false;

	private boolean psuser = false;

	private boolean psmanager = false;

	/**
	 * Latches to true once every required RTRV reply, including the alarm ones, has been seen. It
	 * is never reset.
	 */
	private boolean initialized = false;

	/**
	 * Makes sure CommModuleStatusMessage is sent only once, on the first update after
	 * initialization.
	 */
	private boolean firstTime = true;

	private boolean enginId = false;

	/**
	 * PD30120000P00 creates the module data entity and initializes all the
	 * attributes for the module.
	 */
	public PD30120000P00() {
		// Set connection
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		// Initialization
		names[0] = "Communication";
		names[1] = "InterCommunication";
		// Indices 2 and 3 line up with the notification-code slots checked for the VDCA and VDCB
		// LEDs in returnLEDInfo.
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
		names[5] = "Shelf #2 Comm";
		names[6] = "Shelf #3 Comm";
		names[7] = "Shelf #4 Comm";
		names[8] = "Shelf #5 Comm";
		names[9] = "Module removed";
		names[10] = "System Conflict";
	} // PD30120000P00()()

	/**
	 * This method sends the nessecary commands to gather any data required for
	 * the module.
	 * 
	 * @returns int, is the number of commands sent.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		
		// All 10 commands should be called each time */
		int commandCount = 10;
		currentData.setAID(aid);
		// "CommType" is the AID type carried by every message this entity builds.
		currentData.setAIDTYPE("CommType");

		// PDRouter
		this.pdRouter = arouter;

		// Common Utils
		utils = new CommonUtils(pdRouter);

		// names has 32 slots, but only indices 0 to 10 are filled. The rest stay null.
		currentData.setAlarmName(this.names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");	
		// With RADIUS enabled, COMM is queried per port instead of ALL (see below).
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			// Any one RTRV-PRMTR-COMM reply sets pcomm, so in this mode the first of the three
			// per-port replies is enough to release returnParmData.
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			// The count must match the commands issued above. Without RADIUS it is 10 (nine plus
			// RTRV-PRMTR-COMM ALL). With RADIUS it is 9 + RADIUS, FIREWALL, IMAGE and three
			// per-port COMM queries = 15.
			commandCount = 15;
		}

		return commandCount;

	}

	public IStringMessage returnParmData(String aaid) {
		boolean notDone = true;

		// Wait for data to be processed.
		synchronized (this) {
			while (notDone) {
				// Only RTRV-INV sets inv, and only refreshModule issues RTRV-INV, so this wait
				// also blocks until refreshModule has run and its reply has come back. None of the
				// RADIUS, firewall, image or LED replies are waited for.
				if (((conf == true) && (inv == true) && (name == true)
						&& (ref == true) && (iref == true) && (pcomm == true))
						&& (pip == true)
						&& (pkeepalive == true)
						&& (popermode == true) && (ptl1format == true)) {
					notDone = false;
				}
				if (notDone) {
					try {
						// InterruptedException is swallowed and the loop goes on, so an interrupt
						// cannot cancel the wait. Only notifyAll from setDataFromRtrvCmd moves it
						// forward.
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}

		// Now create the messages
		// Objects required to build the ram message.
		IStringMessage lcommcard_msg = null;

		// Build the messages.
		lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		// Building the message assumes the AID was set by initializeData.
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		// Inventory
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

		// System Name
		lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());

		// Reference
		lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort", currentData.getREFPORT());

		// SNTP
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

		// KeepAlive
		lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());

		// SNTP Update
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());

		// SNMP Configuration
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());

		// TL1 Opermode
		lcommcard_msg.setString("OMode", currentData.getOMODE());

		// TL1Format
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

		// These RADIUS fields are not waited for, so they can still hold reset values if their
		// replies have not yet arrived.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData
					.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData
					.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData
					.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData
					.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData
					.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData
					.getServiceStatus());
		}

		return lcommcard_msg;

	}// end returnParmData()

	/**
	 * This method returns the comm modules status
	 * 
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// refreshStatusData does nothing, so wait has no effect. The message carries only AID and
		// AidType.
		if (wait == true) {
			refreshStatusData();
		}
		// Now create the messages
		// Objects required to build the ram message.
		IStringMessage lcommcard_msg = null;

		// Build the messages.
		lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return lcommcard_msg;

	}

	/**
	 * Return the alarm data including the parameter data.
	 * 
	 * 
	 * @returns IStringMessage, "AlarmDataMessage"
	 */
	public IStringMessage returnAlarmData(String aaid) {

		boolean notDone = true;

		// Wait for data to be processed.
		synchronized (this) {
			while (notDone) {
				// These three flags are set only by the replies to commands issued from
				// refreshModule.
				if (alm == true && palarm == true && peltime == true) {
					notDone = false;
				}

				// Wait
				if (notDone) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}

		// Objects required to build the ram message.
		IStringMessage lalarm_data_msg = null;

		// Build the message.
		lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		// Alarm data
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg
				.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData
				.getSTARTDELAY());

		// Alarm Parameters
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		// Done!
		return lalarm_data_msg;
	} // end returnAlarmData

	/**
	 * Return the LED information for the module.
	 * 
	 * @param aaid
	 * @return
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		// Declare variables
		String[] ntfcncde;

		boolean notDone = true;

		// Wait for data to be processed.
		synchronized (this) {
			while (notDone) {
				// Only alm is needed. The fallback path reads alarm codes, and the module's LED
				// report has no flag of its own.
				if (alm == true) {
					notDone = false;
				}

				// Wait
				if (notDone) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}
		}

		// Build the message
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String line;

		// Use the LED states reported by the module, if any.
		line = currentData.getCARDLEDS(aaid);
		if (line != null) {
			// The fields are split on ':' and ','. The order is the AID, two skipped alarm tokens,
			// then eight LEDs in the fixed order set below. If the AID does not match, the LEDs
			// are derived further down instead.
			ResponseData lline = new ResponseData(line, ":,");
			// Verify that we have the correct AID mapping.
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				// If we have the ALM / NO ALM status combination then skip it
				lline.nextToken();
				// This is either the alarm status combination or the alarm
				// status
				// of one of the LEDs.
				lline.nextToken();
				// Now process the rest of the LEDs.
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
				// LEDInfo is marked "Y" only when the module's own LED report was used.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// ntfcncde is indexed like names: slot 2 is Power A and slot 3 is Power B. A non-null code
		// there turns that supply LED off.
		ntfcncde = currentData.getNTFCNCDE();

		// Set the attributes
		ledmsg.setString("AID", aaid);

		// Power A
		ledmsg.setString("Power", "Green");

		// Status
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			// OK
			ledmsg.setString("Status", "Green");
		} else {
			// Any status other than "OK" (case-insensitive) gives BYellow.
			ledmsg.setString("Status", "BYellow");
		}

		// VDCA
		if (ntfcncde[2] != null) {
			// Power A alarm present
			ledmsg.setString("VDCA", "Off");
		} else {
			ledmsg.setString("VDCA", "Green");
		}

		// VDCB
		if (ntfcncde[3] != null) {
			// Power B alarm present
			ledmsg.setString("VDCB", "Off");
		} else {
			ledmsg.setString("VDCB", "Green");
		}

		// Alarm
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		// The alarm LEDs come from the network element's initial configuration, not from this
		// module's currentData.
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

		// Get Major/Minor Status
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		for (int i = 0; i < majoralm.length; i++) {
			// "CL".equals is used, so a null entry counts as not clear and lights the LED. The
			// loop at 523 skips nulls instead.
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

		// Set the critical alarm.
		if (crit) {
			// CRITICAL
			ledmsg.setString("AlarmCritical", "Redundancy");
		} else {
			// ALL CLEAR
			ledmsg.setString("AlarmCritical", "Off");
		}
		// Set the major alarm
		if (maj) {
			// MAJOR
			ledmsg.setString("AlarmMajor", "Orange");
		} else {
			// ALL CLEAR
			ledmsg.setString("AlarmMajor", "Off");
		}

		// Set the minor alarm
		if (min) {
			// MINOR
			ledmsg.setString("AlarmMinor", "Yellow");
		} else {
			// ALL CLEAR
			ledmsg.setString("AlarmMinor", "Off");
		}

		return ledmsg;

	} // end returnLEDInfo

	/**
	 * Set the data from the RTRV command.
	 * 
	 * @param arspmsg
	 *            StringMessage, IStringMessage to be processed.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Need to verify if initialized.
		initialized = ((initialized) || ((conf == true) && (inv == true) && (name == true)
				&& (ref == true) && (pcomm == true)) && (pip == true)
				&& (iref == true)
				
				&& (pkeepalive == true)
				&& (popermode == true)
				&& (alm == true) 
				&& (palarm == true)
				
				&& (peltime == true) && (ptl1format == true));

		// Declare variables
		String lcommand = null;

		// Get the command
		lcommand = arspmsg.getString("Command");

		// ALM requires prior to creation of the parse object.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// This is done before the parser is created and before currentData is reset.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// Create the parser object.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Reset
		currentData.reset();

		// Handle any nessecary parsing.

		if (lcommand.equals("AlarmNotification")) {

			// Give the module a second to start. */
			try {
				// Sleeps on the calling thread for 1000 ms before asking again for alarms. Every
				// other reply handled by this thread waits behind it.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			// The connection info must carry SSUVersion, since equalsIgnoreCase is called on it.
			// Legacy units are asked per AID, others with RTRV-ALM-ALL.
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// Now process events.
		if (lcommand.equals("EventNotification")) {
			// An event sets no flag, because none of the RTRV branches below match
			// "EventNotification". Waiters are still notified, though.
			processEvent(arspmsg);
		}

		// Now process data

		// RTRV-ALM
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		} // RTRV-PRMTR-ALARM
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} // RTRV-PRMTR-ELTIME
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		// RTRV-CONF
		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		// RTRV-INV
		else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		// RTRV-NAME
		else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		}
		// RTRV-REF
		else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
		// RTRV-PRMTR-COMM
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			// LED, image, RADIUS and firewall replies set no flag, so no wait depends on them.
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		}  else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}
				
		// Go ahead and notify anyone that is waiting.
		synchronized (this) {
			// Wakes every thread blocked in the return methods so it can recheck its flags. The
			// flags are only ever set to true, so once a reply has been seen the waits return at
			// once with whatever data is current.
			this.notifyAll();
		}

		// All the data is in, so update the UI
		if (initialized) {
			// Update UI
			currentData.notifyUI(pdRouter);
			
			// Single shot request for the software revision
			if (firstTime) {
				// Update the utility manager
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");

				// initialized is computed when the method is entered, before this reply sets its
				// flag. So the UI update and this one-shot message first run on the call after the
				// last required reply.
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");

				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}

		}

	} // end setDataFromRtrvCmd

	public void refreshStatusData() {

		// Nothing at this time

	} // end refreshStatusData(String aaid)

	/**
	 * Process the event message received.
	 * 
	 * @param arspmsg
	 *            IStringMessage
	 */
	public void processEvent(IStringMessage arspmsg) {
		// Get the info
		String condstr = utils.parseEventNotification(arspmsg);

		// Get the condition type.
		String condtype = utils.getCondType(arspmsg);

		// Get the event type
		String eventType = arspmsg.getString("EventType");

		// * 129 - Module added */
		if (condtype.equals("129")) {
			// Add the new module. */
			pdRouter.getNetworkElement().addModule(aid);

			// Send the alert.
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);

			// Module-added events return here and trigger no refresh queries.
			return;
		}

		// * 130 - PMODE */
		if (condtype.equals("130")) {
			// Unlike the other CONF refreshes, this one asks for ALL rather than this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}

		// * 131 - RX1MON */
		else if (condtype.equals("131")) {
			// Do Nothing.

		}

		// * 132 - RX2MON */
		else if (condtype.equals("132")) {
			// Do Nothing.

		}

		// * 133 - TOD1MON */
		else if (condtype.equals("133")) {
			// Do Nothing

		}

		// * 134 - INV */
		else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		// * 148- UNAVAIL */
		else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		// * 150 - UNEQ */
		else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		}

		// * 157 - Holddown */
		else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		// * 158 VRCHG */
		else if (condtype.equals("158")) {
			// NTP data is queried only when RADIUS is disabled. The same holds for 846 and 854.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}

		// * 159 INTPDCHG */
		else if (condtype.equals("159")) {

			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		// * 160 PRIREFCHG */
		else if (condtype.equals("160")) {

			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		// * 198 - System Name Change */
		else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}

		// * 199 - SNMPCHG */
		else if (condtype.equals("199")) {
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");			
			}
		}

		// * 200 - Comm Type RS232/ETHERNET */
		else if (condtype.equals("200")) {
			if (!SynCraftConfig.isRadiusEnabled()) {			
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				// This one is issued at once, not delayed like the NTP parameters above it.
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		// 207 KEEPALIVECHG
		else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		// 216 RTRV-DAT
		else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		// 211 TL1FORMAT
		else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		}
		// * 251 - Alarm Parameter Changed */
		else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}

		// * 252 - Alarm Parameter Changed */
		else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		// * 253 - Alarm TL1 time Changed */
		else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		// 254 User Default/Factory Default
		else if (condtype.equalsIgnoreCase("254")) {
			// A condition string containing "Save" skips the reload. Otherwise every query is
			// issued again. The flags are already true, so waiters do not block for these new
			// replies.
			if (!(condstr.indexOf("Save") != -1)) {
				initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				
				// An AID of "ALL" or empty is logged under the connection name.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;
				
				// indexOf > 0 matches only when the text is not at the very start of condstr. The
				// same holds at 904.
				if (condstr.indexOf("User Default") > 0) {							
					DCILog.warning("Event Notification",
							"UserDefault",
							aid,
							null, null, addr);		
				}
				if (condstr.indexOf("Factory Default") > 0) {					
					DCILog.warning("Event Notification",
							"FactoryDefault",
							aid,
							null, null, addr);
				}
				
			}
		}

	} // end processEvent()

	/**
	 * This method refreshes the module data.
	 * 
	 */
	public void refreshModule() {

		// INV
		utils.issueRtrvCommand("RTRV-INV", "");

		// Alarm parameters
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);

		// TL1 Time
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		// ALM
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

	}

} // end Class PD30120000P00()
