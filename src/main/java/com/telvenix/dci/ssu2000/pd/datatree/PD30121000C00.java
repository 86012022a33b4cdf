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
 * Entity for one communication module; retrieve responses arrive asynchronously through
 * setDataFromRtrvCmd, and each return method blocks until the responses it reads have been parsed
 * at least once.
 */
public class PD30121000C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	private CommonData currentData = new CommonData(); // The current data set
															// for this object.
	private String names[] = new String[32]; // Array of the 32 possible alarm
												// names for this object.
	private CommonUtils utils = null;
	/**
	 * Each of these flags is set true when the matching response has been parsed and is never
	 * cleared here, so a reader blocks only until the first response arrives.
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
	 * Latches true once all eleven waited-on responses have arrived; it never goes back to false.
	 */
	private boolean initialized = false;
	/**
	 * Ensures the comm-module status screen message is sent only once per instance.
	 */
	private boolean firstTime = true;

	/**
	 * Creates the communication module entity and sets its alarm names.
	 */
	public PD30121000C00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication"; // The description of the first alarm.
		names[1] = "InterCommunication"; // The description of the second alarm.
		names[2] = "Power A"; // The description of the third alarm.
		names[3] = "Power B"; // The description of the fourth alarm.
		names[4] = "SPI Watchdog"; // The description of the fifth alarm.
	}

	/**
	 * Initializes the maintained data for this object. The following data items
	 * get initialized
	 * <ol>
	 * <li>aid
	 * <li>aid type
	 * </ol>
	 * This method is called when it is necessary to initialize the maintained
	 * data in this object.
	 * 
	 * @param aaid:
	 *            A <code>String</code> containing the AID for this object.
	 * @param arouter: A
	 *            reference to the PD Router for this NetworkElement
	 * @return the total number of commands that will be sent to the module.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Default count without RADIUS: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, PRMTR-IP,
		// KEEPALIVE and LED make 8. With RADIUS the ALL query is skipped and six are added, so 7 +
		// 6 = 13.
		int totalCommandsSent = 8;
		aid = aaid; // Save the AID.
		currentData.setAID(aid); // Set the AID in the data class.
		currentData.setAIDTYPE("CommType"); // Set the AID type in the data
											// class.
		pdRouter = arouter; // Save the PDRouter for this object.
		utils = new CommonUtils(pdRouter); // Create the common methods object.
		currentData.setAlarmName(names); // Set the Alarm Names in the data
											// class.

		utils.issueRtrvCommand("RTRV-CONF", aid); // Send the RTRV-CONF command.
		utils.issueRtrvCommand("RTRV-INPUT-REF", ""); // Send the RTRV-INPUT-REF
														// command.
		utils.issueRtrvCommand("RTRV-NAME", aid); // Send the RTRV-NAME command.
		utils.issueRtrvCommand("RTRV-REF", ""); // Send the RTRV-REF command.
		// With RADIUS, comm parameters are fetched per port instead (TELNET, COMB, TL1), and any
		// one of those responses sets pcomm.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL"); // Send the
																// RTRV-PRMTR-COMM
																// command.
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", ""); // Send the
														// RTRV-PRMTR-IP
														// command.
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", ""); // Send the
															// RTRV-PRMTR-KEEPALIVE
															// command.
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// No RTRV-PRMTR-OPERMODE is sent from here, so OMode reads N/A unless such a response is
		// parsed later.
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

	/*
	 * (non-Javadoc)
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(java.lang
	 * .String)
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// Blocks until all eight parameter responses are in. RTRV-INV is only sent by
		// refreshModule, so refreshModule must have run. An interrupt is swallowed and the wait
		// resumes, so a response that never arrives blocks the caller indefinitely.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive) {
				try {
					// Releases the monitor while waiting; woken by the notifyAll that follows
					// every parsed message.
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage"); // Get the
														// StringMessage.
		lcommcard_msg.setString("AID", aid); // Set the AID in the message.
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE()); // Set the
																		// AID
																		// Type.
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV()); // Set
																			// the
																			// Boot
																			// Revision.
		lcommcard_msg.setString("Description", currentData.getDESC()); // Set
																		// the
																		// Description.
		lcommcard_msg.setString("FirmwareRevision",
				currentData.getFIRMWAREREV()); // Set the Firmware Revision.
		lcommcard_msg.setString("HardwarePart", currentData.getHW_PART()); // Set
																			// the
																			// Hardware
																			// part.
		lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV()); // Set
																				// the
																				// Hardware
																				// Revision.
		lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT()); // Set
																				// the
																				// Manufacture
																				// Date.
		lcommcard_msg.setString("Adapter", currentData.getADAPTER()); // Set the
																		// Adapter
																		// name.
		lcommcard_msg.setString("PLDRevision", currentData.getPLDREV()); // Set
																			// the
																			// PLD
																			// Revision.
		lcommcard_msg.setString("Serial", currentData.getSERIAL()); // Set the
																	// Serial
																	// Number.
		lcommcard_msg.setString("Status", currentData.getSTATUS()); // Set the
																	// Status.
		lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT()); // Set
																			// the
																			// Service
																			// Date.
		lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM()); // Set
																			// the
																			// Service
																			// Time.
		lcommcard_msg.setString("UserData", currentData.getUSERDAT()); // Set
																		// the
																		// User
																		// Data
																		// field.
		lcommcard_msg
				.setString("SoftwarePart", currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV()); // Set
																				// the
																				// Software
																				// Revision.
		lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME()); // Set
																			// the
																			// System
																			// Name.
		lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK()); // Set
																				// the
																				// BypassClock.
		lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC()); // Set
																				// the
																				// Reference
																				// source.
		lcommcard_msg.setString("RefPort", currentData.getREFPORT()); // Set the
																		// Port
																		// used
																		// in
																		// the
																		// reference.
		lcommcard_msg.setString("Port", currentData.getPORT()); // Set the Port.
		lcommcard_msg.setString("SelectionMode", currentData.getSELMODE()); // Set
																			// the
																			// Selection
																			// Mode.
		lcommcard_msg.setString("SWTMode", currentData.getSWTMODE()); // Set the
																		// Switch
																		// Mode.
		lcommcard_msg.setStringArray("Baud", currentData.getBAUD()); // Set the
																		// Baud
																		// Rate.
		lcommcard_msg.setStringArray("CommunicationsCardAID",
				currentData.getCOMMAID()); // Set the AID of the Communication
											// Module.
		lcommcard_msg.setStringArray("Echo", currentData.getECHO()); // Set the
																		// Echo
																		// Mode.
		lcommcard_msg.setStringArray("EOL", currentData.getEOL()); // Set the
																	// EOL.
		lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE()); // Set
																				// the
																				// Comm
																				// Mode.
		lcommcard_msg.setStringArray("TOut", currentData.getTOUT()); // Set the
																		// TOUT.
		lcommcard_msg.setString("Address", currentData.getADDRESS()); // Set the
																		// IP
																		// address.
		lcommcard_msg.setString("Gateway", currentData.getGATEWAY()); // Set the
																		// Gateway.
		lcommcard_msg.setString("Mask", currentData.getMASK()); // Set the Mask.
		lcommcard_msg.setString("Mac", currentData.getMAC()); // Set the MAC.
		lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME()); // Set
																		// the
																		// TL1
																		// Time.
		lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME()); // Set
																			// the
																			// SNMP
																			// Time.
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		// No reader waits for the image, RADIUS or firewall responses, so these fields reflect
		// whatever has been parsed by the time of the call.
		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg.setString("CurrentPartition",
					currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",
					currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision",
					currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate",
					currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer",
					currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus",
					currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService",
					currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus",
					currentData.getServiceStatus());
		}
		return lcommcard_msg;
	}

	/**
	 * refreshStatusData has no usage in this class.
	 */
	public void refreshStatusData() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(java.
	 * lang.String)
	 */
	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait) {
		// Returns only the AID and type, without waiting on any flag.
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage"); // Get the
														// StringMessage.
		lcommcard_msg.setString("AID", aid); // Set the AID in the message.
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE()); // Set the
																		// AID
																		// Type.
		return lcommcard_msg;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData(java.lang
	 * .String)
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// Waits for the three responses requested by refreshModule; interrupts are swallowed
			// as in returnParmData.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage"); // Get the
														// StringMessage.
		lalarm_data_msg.setString("AID", aid); // Set the AID.
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE()); // Set
																		// the
																		// module
																		// type.
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName()); // Set
																					// the
																					// alarm
																					// name.
		lalarm_data_msg.setStringArray("ConditionString",
				currentData.getCONDSTR()); // Set the Alarm Condition.
		lalarm_data_msg.setStringArray("NotificationCode",
				currentData.getNTFCNCDE()); // Set the Alarm Notification Code.
		lalarm_data_msg.setStringArray("ServiceEffecting",
				currentData.getSRVEFF()); // Set the Service Effecting
											// information.
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL()); // Set
																			// the
																			// alarm
																			// level.
		lalarm_data_msg.setStringArray("ClearDelay",
				currentData.getCLEARDELAY()); // Set the alarm clear delay.
		lalarm_data_msg.setStringArray("StartDelay",
				currentData.getSTARTDELAY()); // Set the alarm start delay.
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME()); // Set
																				// the
																				// alarm
																				// elevation
																				// time.
		return lalarm_data_msg;
	}

	/*
	 * (non-Javadoc) 
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#returnLEDInfo(java.lang
	 * .String)
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// LED data needs only the alarm retrieve; the RTRV-LED response itself is not waited
			// for.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool
			.getStringMessage("LEDInfoMessage");
		// A null result means no LED line for this AID, and the LEDs are then derived from alarm
		// state below.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			// Tokens split on ':' and ',': the AID, two state fields that are skipped, then eight
			// LED codes in the order read below. The line is used only when its first token
			// matches aaid.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken(); // state
				lline.nextToken(); // led state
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
				// Records on the connection that LED state came from the device rather than from
				// the fallback.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// Indices 2 and 3 are the Power A and Power B alarms named in the constructor. A non-null
		// notification code on either turns that supply's LED off.
		String ntfcncde[] = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// Requires STATUS to be non-null.
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");

		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// The alarm LEDs reflect the whole network element's initial configuration, not this
		// module; ntfcncde is reused for that array.
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;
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
		// Any MajorAlms or MinorAlms entry other than "CL", including null, marks that level
		// active. An empty array changes nothing.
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
	 * Parses a retrieve response or notification for this module, marks the
	 * matching data as received, wakes waiting readers and, once all data has
	 * arrived, updates the UI.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Evaluated before this message is parsed, so the flag set completed by this message takes
		// effect on the next call.
		initialized = initialized
				|| conf && inv && name && ref && pcomm && pip && iref
				&& pkeepalive && alm && palarm && peltime;
		String lcommand = arspmsg.getString("Command");

		// Runs for every alarm retrieve, before the data is reset and parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		// The parser writes into currentData, so the reset below clears data that it is about to
		// fill.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset(); // Resets the data. Ensure it's cleared.

		// Sleeps one second on the calling thread, then re-requests alarms. Legacy SSUs use the
		// per-AID RTRV-ALM; others use RTRV-ALM-ALL with an empty AID. Connection info must hold
		// SSUVersion.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Notifications and unknown commands match no branch and only wake waiters.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}else {
			if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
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
				// LED, image, RADIUS and firewall responses set no flag, so nothing waits on them.
				lparser.parseRtrv_LedAll(arspmsg);
			} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
				lparser.parseRtrv_Image(arspmsg);
			} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
				lparser.parseRtrv_Radius(arspmsg);
			} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
				lparser.parseRtrv_Firewall(arspmsg);
			}
		}
		// Sent after every message, even an unmatched one, so every waiter rechecks its own flags.
		synchronized (this) {
			notifyAll();
		}
		// Once initialized, the UI is refreshed on every subsequent message.
		if (initialized ) {
			currentData.notifyUI(pdRouter);
			if(firstTime){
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
	 * Maps an event's condition type to the retrieves that refresh the affected data; all of them
	 * are issued through the delayed path.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if (condtype.equals("129")) {
			// The module is added under this entity's AID, and the event is logged.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) // New OS Revision
		{
		} else if (condtype.equals("134")) // New Boot Revision
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) // Firmware Fuse
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) // Hardware Fuse
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) // New NTP Address
		{
			if (!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		} else if (condtype.equals("159"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198")) // System Name
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("207"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216")) // Date and Time Synced
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) // Ethernet Alarms
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) // Ethernet Alarms
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")
				&& condstr.indexOf("Save") == -1) {
			// Reissues every initial retrieve plus the refreshModule set (8 or 13, plus 4). The
			// flags stay true, so readers do not block again while the new responses arrive.
			initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;
			// The log address falls back to the connection name when the AID is "ALL" or empty.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;

			// indexOf > 0 matches only when the phrase does not start the condition string.
			if (condstr.indexOf("User Default") > 0) {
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
	 * Sends exactly the requests that returnAlarmData and the inv wait in returnParmData depend
	 * on. Until it has run and the responses have arrived, those readers block.
	 */
	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}
}
