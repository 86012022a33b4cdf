package com.telvenix.dci.ssu2000.pd.datatree;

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
 * Class containing data for the following AID Types: Output2048Type
 */
public class PD3159000000A04 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	private CommonData currentData = new CommonData();
	/**
	 * Only slots 0 to 13 are filled, and the rest stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;

	private boolean alm = false, salarm = false, palarm = false,
			peltime = false, conf = false, inv = false, name = false,
			poutput = false, soutput = false, soutput1 = false;

	private boolean initialized = false;
	private boolean firstTime = true;
	private boolean isCardDataRetrieved = false;

	/**
	 * These indexes address both the names array and the per-alarm arrays (notification codes,
	 * levels). The LED logic and the level clearing use them by number.
	 */
	private static final int REDUNDANT = 0;
	private static final int MODULE_MATCH = 1;
	private static final int CLOCK_A = 2;
	private static final int CLOCK_B = 3;
	private static final int CLOCK_C = 4;
	private static final int CLOCK_D = 5;
	private static final int CLOCK_LEVEL = 6;
	private static final int CLOCK_SELECTED = 7;
	private static final int VCXO = 8;
	private static final int PLL = 9;
	private static final int CONFIGURATION = 10;
	private static final int INTERNAL_PORT_FAULT = 11;
	private static final int UNUSED = 12;
	private static final int HARDWARE_CONFIG = 13;

	public PD3159000000A04() {

		connectionContext = ConnectionStateContext.getConnectionStateContext();

		names[REDUNDANT] = "Alarm Deprecated";
		names[MODULE_MATCH] = "Module match";
		names[CLOCK_A] = "Clock A";
		names[CLOCK_B] = "Clock B";
		names[CLOCK_C] = "Clock C";
		names[CLOCK_D] = "Clock D";
		names[CLOCK_LEVEL] = "Clock level";
		names[CLOCK_SELECTED] = "Clock selected";
		names[VCXO] = "VCXO";
		names[PLL] = "PLL";
		names[CONFIGURATION] = "Configuration";
		names[INTERNAL_PORT_FAULT] = "Internal port fault";
		names[UNUSED] = "";
		names[HARDWARE_CONFIG] = "Hardware config";

	}

	/**
	 * Initialize data for this AID. Only data that never changes (like
	 * FW/HW/config) that would be retrieved per module should be retrieved
	 * here.
	 */
	public int initializeData(String newAid, IPDRouter router) {
		aid = newAid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("Output2048Type");
		pdRouter = router;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		// These two answers, with inventory and clock output from refreshModule, are what
		// returnParmData waits for.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		return 2;
	}

	/**
	 * Return data specifically for the component's configuration dialog.
	 */
	public IStringMessage returnParmData(String reqAid) {
		// Blocks until RTRV-CONF and RTRV-NAME (issued by initializeData) and RTRV-INV and
		// RTRV-PRMTR-CLKOUT (issued by refreshModule) have all answered. Interrupts are swallowed,
		// so the caller keeps waiting.
		synchronized (this) {
			// Wait until the output's config, inventory, name and
			// clock output have been read.
			while (!conf || !inv || !name || !poutput) {
				try {
					wait();
				} catch (InterruptedException ignore) {
				}
			}
		}

		// Get a StringMessage
		IStringMessage msg = MessagePool
				.getStringMessage("OutputCard2048Message");

		msg.setString("AID", aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setString("BootRevision", currentData.getBOOTREV());
		msg.setString("Description", currentData.getDESC());
		msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		msg.setString("HardwarePart", currentData.getHW_PART());
		msg.setString("HardwareRevision", currentData.getHW_REV());
		msg.setString("ManufactureDate", currentData.getMANDAT());
		msg.setString("Adapter", currentData.getADAPTER());
		msg.setString("PLDRevision", currentData.getPLDREV());
		msg.setString("Serial", currentData.getSERIAL());
		msg.setString("Status", currentData.getSTATUS());
		msg.setString("ServiceDate", currentData.getSVCDAT());
		msg.setString("ServiceTime", currentData.getSVCTIM());
		msg.setString("UserData", currentData.getUSERDAT());
		msg.setString("SoftwarePart", currentData.getSW_PART());
		msg.setString("SoftwareRevision",currentData.getSW_REV());
		msg.setStringArray("Names", currentData.getNAMES());
		msg.setString("Output2048Bypass", currentData.getCLKBYPASS());
		msg.setString("ClockLevel", currentData.getCLKLEVEL());
		msg.setString("ClockMode", currentData.getCLKMODE());
		msg.setStringArray("ClockPState", currentData.getCLKPSTATE());
		msg.setString("FLTMode", currentData.getFLTMODE());
		return msg;
	}

	/**
	 * Return status data for the component. Returns an IStringMessage
	 * containing the following: Fields: "AID", "AidType", "StatusOutputMStat",
	 * "Redundancy", "StatusOutputClksrc", "StatusOutputPQL","StatusOutputPState"
	 */
	public IStringMessage returnStatusData(String reqAid, boolean wait) {

		if (wait) {
			refreshStatusData();
		}
		synchronized (this) {
			// Only returns once a status response has been parsed. If refreshStatusData just
			// cleared soutput, this waits for the new reply. Otherwise the data already held is
			// returned.
			while (!soutput) {
				try {
					wait();
				} catch (InterruptedException ignore) {
				}
			}
		}
		IStringMessage statusMsg = MessagePool
				.getStringMessage("OutputCard2048StatusMessage");
		statusMsg.setString("AID", aid);
		statusMsg.setString("AidType", currentData.getAIDTYPE());
		statusMsg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
		statusMsg.setString("Redundancy", currentData.getRED());
		statusMsg.setString("StatusOutputClksrc",currentData.getSOUTCLKSRC());
		statusMsg.setString("StatusOutputPQL", currentData.getSOUTPQL());
		statusMsg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());

		return statusMsg;

	}

	/**
	 * Return alarm data for the component.
	 */
	public IStringMessage returnAlarmData(String reqAid) {

		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException ignore) {
				}
			}
		}
		IStringMessage alarmMsg = MessagePool
				.getStringMessage("AlarmDataMessage");
		alarmMsg.setString("AID", aid);
		alarmMsg.setString("AidType", currentData.getAIDTYPE());
		alarmMsg.setStringArray("AlarmName", currentData.getAlarmName());
		alarmMsg.setStringArray("ConditionString", currentData.getCONDSTR());
		alarmMsg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		alarmMsg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		alarmMsg.setStringArray("Level", currentData.getALEVEL());
		alarmMsg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		alarmMsg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		alarmMsg.setString("ElevationTime",currentData.getELEVTIME());

		return alarmMsg;

	}

	/**
	 * Return LED data for this card
	 */
	public IStringMessage returnLEDInfo(String reqAid) {
		synchronized (this) {
			// Wait until the output ALM and STATUS
			// data have been read.
			while (!alm || !soutput) {
				try {
					wait();
				} catch (InterruptedException ignore) {
				}
			}
		}
		// Build message fields
		IStringMessage ledMsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Check if there is LED data available, if not construct it from the
		// NTFCODE, MSTAT, and CLKSRC fields
		String leds = currentData.getCARDLEDS(reqAid);
		if (leds != null) {
			// LED field may be in output, format
			// CARD::PWR,STATUS,CLK-A,CLK-B,CLK-C,CLK-D,FLT;
			ResponseData line = new ResponseData(leds, ":,");
			// The first token must be the requested AID. If it differs, the LEDs are derived from
			// the alarm and status fields below. After the AID two tokens are skipped, then seven
			// are read in PWR, STATUS, CLK-A to CLK-D, FLT order.
			if (line.nextToken().equalsIgnoreCase(reqAid)) {
				line.nextToken();
				line.nextToken();
				ledMsg.setString("AID", reqAid);
				ledMsg.setString("Power", currentData.getLEDColor(line.nextToken()));
				ledMsg.setString("Status", currentData.getLEDColor(line.nextToken()));
				ledMsg.setString("SourceA", currentData.getLEDColor(line.nextToken()));
				ledMsg.setString("SourceB", currentData.getLEDColor(line.nextToken()));
				ledMsg.setString("SourceC", currentData.getLEDColor(line.nextToken()));
				ledMsg.setString("SourceD", currentData.getLEDColor(line.nextToken()));
				ledMsg.setString("Fault", currentData.getLEDColor(line
						.nextToken()));
				return ledMsg;
			}
		}

		String[] ntfcncde = currentData.getNTFCNCDE();
		ledMsg.setString("AID", reqAid);
		// PWR LED is always green
		ledMsg.setString("Power", "Green");

		// STATUS LED is green if MSTAT is OK, and blinking yellow
		// for all other MSTAT states
		if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK")) {
			ledMsg.setString("Status", "Green");
		} else {
			ledMsg.setString("Status", "BYellow");
		}
		// The CLK-x LEDs of the source currently selected for
		// the module will be green. All other good sources
		// will have off LEDs. If there is a source alarm active
		// for a particular source, the source's LED should
		// be yellow.
		String clksrc = currentData.getSOUTCLKSRC();
		String src = "Off";
		// Indexes 2 to 5 are the CLOCK_A to CLOCK_D alarm slots, and any non-null code marks that
		// source yellow. The clock-source test comes after it, so the selected source shows green
		// even while it has an alarm.
		if (ntfcncde[CLOCK_A] != null) {
			src = "Yellow";
		}
		if (clksrc.equalsIgnoreCase("CLK-A")) {
			src = "Green";
		}

		ledMsg.setString("SourceA", src);
		src = "Off";
		if (ntfcncde[CLOCK_B] != null) {
			src = "Yellow";
		}
		if (clksrc.equalsIgnoreCase("CLK-B")) {
			src = "Green";
		}

		ledMsg.setString("SourceB", src);
		src = "Off";
		if (ntfcncde[CLOCK_C] != null) {
			src = "Yellow";
		}
		if (clksrc.equalsIgnoreCase("CLK-C")) {
			src = "Green";
		}

		ledMsg.setString("SourceC", src);
		src = "Off";
		if (ntfcncde[CLOCK_D] != null) {
			src = "Yellow";
		}
		if (clksrc.equalsIgnoreCase("CLK-D")) {
			src = "Green";
		}

		ledMsg.setString("SourceD", src);
		String mstat = currentData.getSOUTMSTAT();
		boolean fault = false;
		// Indexes 7, 8 and 9 are CLOCK_SELECTED, VCXO and PLL. Any code in those slots, or an
		// MSTAT of FLT, lights the fault LED.
		if (ntfcncde[CLOCK_SELECTED] != null || ntfcncde[VCXO] != null || ntfcncde[PLL] != null
				|| mstat.equalsIgnoreCase("FLT")) {
			fault = true;
		}

		if (fault) {
			ledMsg.setString("Fault", "Yellow");
		} else {
			ledMsg.setString("Fault", "Off");
		}

		return ledMsg;
	}

	/**
	 * Called when data has been received from a RTRV command or a
	 * notification.
	 */
	public void setDataFromRtrvCmd(IStringMessage rspMsg) {

		String command = rspMsg.getString("Command");
		if (command.equalsIgnoreCase("RTRV-ALM")
				|| command.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Calculate the new aggregated alarm status
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Every incoming message resets currentData before any parsing.
		currentData.reset();
		// If this is an alarm notification
		if (command.equals("AlarmNotification")) {
			// Sleep thread for 1 second
			try {
				// The one-second pause runs on the thread delivering the notification, delaying
				// every step after it.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// Issue the RTRV-ALM command for this aid
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
			// Refresh the aggregated status
			pdRouter.getNetworkElement().runStatusThread();
		}

		// Event Notifications are parsed here
		if (command.equals("EventNotification")) {
			processEvent(rspMsg);
		}

		if (command.equalsIgnoreCase("RTRV-ALM")
				|| command.equalsIgnoreCase("RTRV-ALM-ALL")) {
			parser.parseRtrv_Alm(rspMsg);
			alm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			parser.parseRtrv_Prmtr_Alarm(rspMsg);
			String[] levels = currentData.getALEVEL();
			// Slot 12 is UNUSED, whose alarm name is also blank, so its level is cleared to match
			// whatever the parser put there.
			levels[UNUSED] = "";
			currentData.setALEVEL(levels);
			palarm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			parser.parseRtrv_Prmtr_Eltime(rspMsg);
			peltime = true;
		} else if (command.equalsIgnoreCase("RTRV-CONF")) {
			parser.parseRtrv_Conf(rspMsg);
			conf = true;
		} else if (command.equalsIgnoreCase("RTRV-INV")) {
			parser.parseRtrv_Inv(rspMsg);
			inv = true;
		} else if (command.equalsIgnoreCase("RTRV-NAME")) {
			parser.parseRtrv_Name(rspMsg);
			name = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-CLKOUT")) {
			parser.parseRtrv_Prmtr_ClkOut(rspMsg);
			poutput = true;
		} else if (command.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
			parser.parseRtrv_Status_Output(rspMsg);
			soutput = true;
		} else if (command.equalsIgnoreCase("RTRV-LED")) {
			parser.parseRtrv_LedAll(rspMsg);
		}

		synchronized (this) {
			// Wakes every thread blocked in the return methods so each rechecks its own flags.
			// This runs for every command, including ones that set no flag.
			notifyAll();
		}

		// Computed after this response sets its own flag, so the call that sets the last of the
		// eight flags already notifies the UI.
		initialized = initialized
				|| (conf && inv && name && poutput && soutput && alm && palarm && peltime);

		// If initialized already, notify UI of change
		if (initialized) {
			// Set by refreshModule, so the first UI update after a full refresh uses the
			// reset(true) form, once.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			// Notify observers of changes
			currentData.notifyUI(pdRouter);

			if (firstTime) {
				// Unblock the screen message queue for this module
				IStringMessage screenMsg = MessagePool
						.getStringMessage("ScreenMessageFalse");
				screenMsg.setString("AID", aid);
				screenMsg.setString("MessageType", "Output2048ModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(screenMsg);
				firstTime = false;
			}

		}

	}

	/**
	 * Refreshes status data if it has not been refreshed in the last 25
	 * seconds. Keeps updates to a minimum when multiple components are
	 * querying an AID.
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();

		// Make sure it's not same data
		if (currentTime > (statusTime + 25000)) {
			// Save the call time
			statusTime = currentTime;
			// Reset the processed variable, this will
			// force callers to wait for new data
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}
	}

	/**
	 * Sends RTRV-* commands for all aids associated with the aid
	 */
	public void refreshModule() {
		// Inventory is requested with an empty AID, unlike the per-AID commands that follow.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		// Consumed in setDataFromRtrvCmd once initialized is true.
		isCardDataRetrieved = true;
	}

	/**
	 * Processes TL1 event notifications for this card
	 */
	public void processEvent(IStringMessage rspMsg) {
		// Parse the message and get the condition type
		String condstr = utils.parseEventNotification(rspMsg);
		String condtype = utils.getCondType(rspMsg);
		rspMsg.getString("EventType");
		// New Module Added (PROV-CARD event)
		// Issue RTRV-CONF TL1 cmd to get all data
		if (condtype.equals("129")) {
			// The new module's configuration is read at once for every card. The LED read is
			// delayed.
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			// Send LED command to get LED status
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
			// Module deleted (DLT-CARD event)
			// Issue RTRV-CONF to populate card data indicator
		} else if (condtype.equals("130")) {
			// Both reads are delayed and cover all cards, refreshing the card data indicator and
			// LEDs after removal.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			// Refresh the LEDs of all cards
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");

			// Event Type: Card Initialized
		} else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			// Configuration is read at once, while status and LEDs are read after a delay.
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			// Refresh the card's LEDs
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			// Event Type: Card Pulled
		} else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			// Refresh the card's LEDs
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			// Event Type: Card Pushed, nothing to do
		} else if (condtype.equals("133")) {
			// Rename (Alt-R) (ALT-USR-DAT event)
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
			// Phase Value Exceed
		} else if (condtype.equals("196")) {
			// A phase event re-reads both the output status and its clock output parameters.
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
			// Output Q-Level Modified, req RTRV-PRMTR-CLKOUT
		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
			// Output Squelch Modified, req. RTRV-PRMTR-CLKOUT
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
			// Output SSM Modified, req. RTRV-PRMTR-CLKOUT
		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
			// Output Squelch Modified, req. RTRV-PRMTR-CLKOUT
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
			// Output Mode Modified, req. RTRV-PRMTR-CLKOUT
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);

			// Parameter Modified (NELOST-ALR)
			// Issue RTRV-PRMTR-ALARM
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
			// Alarm Priority Modified (NERSRC-ALR)
			// RTRV-PRMTR-ALARM
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
			// Elevation time Modified (NOSYNCND-ELT)
			// RTRV-PRMTR-ELTIME
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
			// Restore are performed (REST-NEDEFAULTS)
		} else if (condtype.equalsIgnoreCase("254")) {
			// Restore notifications whose text contains "Save" are ignored. Otherwise the module
			// is re-read from scratch.
			if (condstr.indexOf("Save") == -1) {
				this.initializeData(aid, pdRouter);
				this.refreshModule();
				// Log the restore against the connection name or the AID
				String addr = null;
				// A restore against ALL or the empty AID is logged under the connection name.
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement()
							.getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement()
							.getConnectionName();
				} else {
					addr = aid;
				}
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
}
