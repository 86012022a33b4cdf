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
 * Data entity for the SSU2000 communication module.
 */
public class PD30121000D00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	private CommonData currentData = new CommonData();
	/**
	 * Only indexes 0 to 4 are filled; the rest stay null. Indexes 2 and 3 are read as Power A and
	 * Power B by the LED fallback in returnLEDInfo.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * alm = alarm
	 */
	private boolean alm = false;
	private boolean salarm = false;
	/**
	 * palarm = parameter alarm
	 */
	private boolean palarm = false;
	/**
	 * peltime = parameter alarm elapsed time
	 */
	private boolean peltime = false;
	/**
	 * conf = configuration
	 */
	private boolean conf = false;
	/**
	 * inv = inventory
	 */
	private boolean inv = false;
	/**
	 * name = system name
	 */
	private boolean name = false;
	private boolean ref = false;
	private boolean sntp = false;
	/**
	 * pcomm = parameter comm
	 */
	private boolean pcomm = false;
	/**
	 * pip = parameter ip
	 */
	private boolean pip = false;
	private boolean pntp = false;
	private boolean iref = false;
	/**
	 * pkeepalive = parameter keep alive
	 */
	private boolean pkeepalive = false;
	private boolean popermode = false;
	private boolean psmode = false;
	private boolean psuser = false;
	private boolean psmanager = false;
	private boolean initialized = false;
	/**
	 * keep track of the first time the data is added to the UI.
	 */
	private boolean firstTime = true;

	/**
	 * Sets up the connection context and the alarm names of the module.
	 */
	public PD30121000D00() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * Sends out the commands necessary to retrieve the configuration, inventory
	 * information and the system name.
	 * 
	 * @param aaid
	 *            the aid used to send commands to the card.
	 * @param arouter
	 *            the router to forward messages to.
	 * @return the number of commands sent.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// Must equal the number of issueRtrvCommand calls below: 9 without RADIUS; with RADIUS,
		// RTRV-PRMTR-COMM ALL is skipped (8) and six more are sent, giving 14. Adding or removing
		// a command here needs this count changed too.
		int totalCommandsSent = 9;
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
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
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
			totalCommandsSent = 14;
		}

		return (totalCommandsSent);
	}

	/**
	 * Used to test whether the configuration and inventory of the module have
	 * been retrieved, and then returns the parameter data related to those
	 * commands.
	 * 
	 * @param aaid
	 *            the aid used to send commands to the card.
	 * @return the CommCardMessage.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// Blocks until all nine flags are set. RTRV-INV is issued only by refreshModule in this
		// class, so this call also needs refreshModule to have run. Flags are never cleared, so
		// once all are set later calls return at once.
		IStringMessage lcommcard_msg;
		synchronized (this) {
			while ((conf == false) || (inv == false) || (name == false)
					|| (ref == false) || (iref == false) || (pcomm == false)
					|| (pip == false) || (pkeepalive == false)
					|| (popermode == false)) {
				// An interrupt is swallowed and the loop waits again, so the caller stays blocked
				// until setDataFromRtrvCmd sets the last flag and calls notifyAll.
				try {
					wait();
				} catch (InterruptedException e) {
				} // catch
			} // while
		} // synchronized

		lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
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

		if (SynCraftConfig.isRadiusEnabled()) {
			lcommcard_msg
					.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg
					.setString("RebootPartition", currentData.getRebootPartition());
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
	}

	/**
	 * Returns a CommCardMessage holding only the AID and the AID type.
	 * 
	 * @param aaid
	 *            the aid of the card.
	 * @param wait
	 *            this command requires that a the user is waiting for the
	 *            response.
	 * @return the CommCardMessage.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// Does not wait for any response and uses the stored aid rather than aaid.
		IStringMessage lcommcard_msg;

		lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return lcommcard_msg;
	}

	/**
	 * Used to test whether the alarms of the module have been retrieved, and
	 * then returns the alarm data related to those commands.
	 * 
	 * @param aaid
	 *            the aid used to send commands to the card.
	 * @return the AlarmDataMessage.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		IStringMessage lalarm_data_msg;
		synchronized (this) {
			// All three flags are set only by responses to commands issued in refreshModule.
			while ((alm == false) || (palarm == false) || (peltime == false)) {
				try {
					wait();
				} catch (InterruptedException e) {
				} // catch
			} // while
		} // synchronized

		lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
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

	// ----------------------------------------------------------------------
	/**
	 * Returns the current LED Information of the card.
	 * 
	 * @param aaid
	 *            the aid of the card.
	 * @return the LEDInfoMessage
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (alm == false) {
				try {
					wait();
				} catch (InterruptedException e) {
				} // catch
			} // while
		} // synchronized

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null){
			// Expected token order: aid, two unused tokens, then eight LED values in the order
			// they are set below. If the aid does not match, the values are derived below instead.
			ResponseData lline = new ResponseData(leds, ":,");
			// get the aid which will already be known
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				// skip the two tokens that are not needed in this function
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
				// Only set when the LED line was parsed; the derived path below leaves it
				// unchanged.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

				return (ledmsg);
			}
		}

		// Fallback path: a non-null notification code at index 2 or 3 (Power A, Power B) turns
		// that supply LED Off.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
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

		// -------------Determine Alarm State
		IStringMessage initconfig = pdRouter
				.getNetworkElement().getInitialConfigInfo();
		// Reuses ntfcncde for the network element's initial configuration, so the alarm LEDs
		// reflect the whole element, not only this card.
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
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		// Any entry other than "CL" counts as active, including a null entry, and one is enough.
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
	 * Sets the data from an Rtrv command response or a notification.
	 * 
	 * @param arspmsg
	 *            The response message.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// This is evaluated before the current response sets its flag, so the UI is first updated
		// on the call after the one that sets the last flag. Once true it stays true.
		initialized = initialized || (conf && inv && name && ref && pcomm
				&& pip && iref && pkeepalive && popermode && alm && palarm && peltime);

		// We need to be able to determine which response we are getting back.
		String lcommand = arspmsg.getString("Command");

		// since the Alarm data has been received we need to assign alarm status
		// to the panels.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		// Responses arrive for many commands; the parser writes into currentData, which is cleared
		// first so only this AID's latest response is kept.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// must reset the data so that we maintain current status of only this
		// AID.
		currentData.reset();

		// Waits one second on the calling thread before asking for the alarms again. Legacy units
		// only accept RTRV-ALM with this aid; others get RTRV-ALM-ALL.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else utils.issueRtrvCommand("RTRV-ALM-ALL", "");

		}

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
			// With RADIUS this command is sent three times; the first response is enough to set
			// pcomm.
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
		// notify any threads that the data has been retrieved.
		synchronized (this) {
			// Wakes threads blocked in returnParmData, returnAlarmData and returnLEDInfo so they
			// recheck their flags.
			notifyAll();
		}

		// the UI is only updated once all of the data has been retrieved.
		if (initialized == true) {
			currentData.notifyUI(pdRouter);
			// The screen message is sent only once per instance, after the first complete data
			// set.
			if ((firstTime) == true) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Status data is kept current by notifications, so nothing is fetched here.
	 */
	public void refreshStatusData() {
		// don't do anything.
	}

	/**
	 * Maps an event's condition type to the retrieve commands that refresh the affected data.
	 * Types not listed are ignored.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog
					.warning("Event Notification", "NewModule", aid, null, null, aid);

		} else if (condtype.equals("130")) {
			// This type asks for the configuration of all modules rather than only this aid.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131")
				|| condtype.equals("132")
				|| condtype.equals("133")) {
			// nothing to do for the Comm module.
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
			// No NTP retrieve is sent when RADIUS is enabled.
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
			// A condition string containing "Save" is ignored; any other type 254 event is treated
			// as a reset to defaults.
			if (condstr.indexOf("Save") == -1) {
				// Reset to defaults: reload the module data.

				initializeData(aid, pdRouter);
				refreshModule();

				// Send out Reset event message
				String addr = null;

				// For "ALL" or an empty aid, the connection name is logged as the address.
				if (aid
						.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement()
							.getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement()
							.getConnectionName();
				else
					addr = aid;

				// indexOf > 0 means the text is not matched when it starts the condition string.
				if (condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification", "UserDefault", aid,
							null, null, addr);
				if (condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification", "FactoryDefault", aid,
							null, null, addr);

			}
		}
	} // processEvent

	@Override
	public void refreshModule() {
		// fetch a fresh copy of the inventory.
		utils.issueRtrvCommand("RTRV-INV", "");

		// These four responses set alm, palarm and peltime; RTRV-INV sets inv, which
		// returnParmData also waits on.
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
} // PD30121000D00
