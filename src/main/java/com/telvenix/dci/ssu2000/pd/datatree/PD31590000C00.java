/*
 * Keeps the data for one 2048 output card, identified by its AID, by sending TL1 retrieve commands
 * through CommonUtils and parsing the replies into a shared CommonData. Replies arrive in
 * setDataFromRtrvCmd, which parses each one into currentData, sets a per-command received flag and
 * calls notifyAll. The return methods for parameters, status, alarms and LEDs block on this object
 * until their flags are set, then copy currentData into pooled messages. initializeData must run
 * first because it sets aid, pdRouter and utils; it requests configuration and names, while
 * refreshModule requests the remaining data. Alarm and event notifications passed to
 * setDataFromRtrvCmd trigger further retrieve commands, so the data follows changes on the card.
 */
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

public class PD31590000C00
		extends SSU2000DataEntity
		implements ISSU2000, IDataEntity {
	/**
	 * Holds every parsed reply for this card; it is shared between the thread delivering replies
	 * and the threads waiting in the return methods.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Alarm names indexed by the slot constants below; only slots 0 to 14 are filled, and the
	 * array is handed to currentData as the alarm name list.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;

	/**
	 * The flags from here down to soutput are each set only when the matching retrieve reply has
	 * been parsed, and the return methods wait on them; only soutput is ever cleared again, by
	 * refreshStatusData.
	 */
	private boolean alm = false;

	private boolean salarm = false;

	private boolean palarm = false;

	private boolean peltime = false;

	private boolean conf = false;

	private boolean inv = false;

	private boolean name = false;

	private boolean poutput = false;

	private boolean soutput = false;

	private boolean soutput1 = false;

	/**
	 * Becomes true once all eight received flags have been seen set, and stays true from then on.
	 */
	private boolean initialized = false;

	/**
	 * Makes the module status screen message go out only once, on the first reply handled after
	 * initialization.
	 */
	private boolean firstTime = true;

	/**
	 * Set by refreshModule so that the next reply handled after initialization calls
	 * currentData.reset(true) once.
	 */
	private boolean isCardDataRetrieved = false;

	/** Class Constants * */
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

	private static final int SQUELCH_ALM_ID = 14;

	/**
	 * The connection context is taken from the shared ConnectionStateContext, and the alarm slot
	 * names are filled at the indices the status and LED code later reads.
	 */
	public PD31590000C00() {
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
		names[SQUELCH_ALM_ID] = "Squelch";
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#initializeData(String , IPDRouter)
	 */
	@Override
	public int initializeData(String requestAid, IPDRouter router) {
		// Stores the AID and router that every later retrieve command and parse uses, so this must
		// run before any other method here.
		aid = requestAid;

		// keep module aid locate
		currentData.setAID(aid);
		// keep aidtype locate
		currentData.setAIDTYPE("Output2048Type");

		pdRouter = router;

		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// Only configuration and names are requested here; returnParmData also waits for RTRV-INV
		// and RTRV-PRMTR-CLKOUT replies, which come from refreshModule or from events.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		return 2;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(String)
	 */
	@Override
	public IStringMessage returnParmData(String requestAid) {
		synchronized (this) {
			// Waits until configuration, inventory, names and clock-output parameters have all
			// been parsed; an interrupt is ignored and the wait continues, so this blocks until
			// those four replies arrive.
			while (!conf || !inv || !name || !poutput) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage msg;

		msg = MessagePool.getStringMessage("OutputCard2048Message");
		// Static Data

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
		msg.setString("SoftwareRevision", currentData.getSW_REV());

		// Modifiable Data
		msg.setStringArray("Names", currentData.getNAMES());

		// Parameter Data
		msg.setString("Output2048Bypass", currentData.getCLKBYPASS());
		msg.setString("ClockLevel", currentData.getCLKLEVEL());
		msg.setString("ClockMode", currentData.getCLKMODE());
		msg.setStringArray("ClockPState", currentData.getCLKPSTATE());
		msg.setStringArray("Squelch", currentData.getSQUELCH());

		msg.setString("FLTMode", currentData.getFLTMODE());
		return msg;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(java.lang.String,
	 *      boolean)
	 */
	@Override
	public IStringMessage returnStatusData(String requestAid,
			boolean refresh) {
		// With refresh set, a new status retrieve may be sent; if it is, soutput is cleared and
		// the wait below lasts until the new reply is parsed, otherwise the cached status is
		// returned at once.
		if (refresh) {
			refreshStatusData();
		}

		synchronized (this) {
			while (!soutput) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage statusMsg = MessagePool
				.getStringMessage("OutputCard2048StatusMessage");

		statusMsg.setString("AID", aid);
		statusMsg.setString("AidType", currentData.getAIDTYPE());
		statusMsg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
		statusMsg.setString("Redundancy", currentData.getRED());
		statusMsg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
		statusMsg.setString("StatusOutputPQL", currentData.getSOUTPQL());
		statusMsg.setStringArray("StatusOutputPState", currentData
				.getSOUTPSTATE());
		statusMsg.setStringArray("Squelch", currentData.getSQUELCH());

		return statusMsg;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData(String)
	 */
	@Override
	public IStringMessage returnAlarmData(String requestAid) {
		synchronized (this) {
			// Needs the alarm list, alarm parameters and elevation time replies before alarm data
			// can be returned.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException e) {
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
		alarmMsg.setString("ElevationTime", currentData.getELEVTIME());

		return alarmMsg;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnLEDInfo(String)
	 */
	@Override
	public IStringMessage returnLEDInfo(String requestAid) {
		// Wait until alarm data is received - it contains LED info
		synchronized (this) {
			// LED data can come from an RTRV-LED reply, but the fallback below reads notification
			// codes and output status, so both the alarm and status replies must be in.
			while (!alm || !soutput) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage ledMsg = MessagePool.getStringMessage("LEDInfoMessage");

		String leds = currentData.getCARDLEDS(requestAid);

		if (leds != null) {
			// The LED line is split on colons and commas; the first token must equal the requested
			// AID, the next two are skipped, and the following seven give power, status, sources A
			// to D and fault in that order.
			ResponseData line = new ResponseData(leds, ":,");

			if (line.nextToken().equalsIgnoreCase(requestAid)) {
				line.nextToken();
				line.nextToken();

				ledMsg.setString("AID", requestAid);
				ledMsg.setString("Power", currentData.getLEDColor(line
						.nextToken()));
				ledMsg.setString("Status", currentData.getLEDColor(line
						.nextToken()));
				ledMsg.setString("SourceA", currentData.getLEDColor(line
						.nextToken()));
				ledMsg.setString("SourceB", currentData.getLEDColor(line
						.nextToken()));
				ledMsg.setString("SourceC", currentData.getLEDColor(line
						.nextToken()));
				ledMsg.setString("SourceD", currentData.getLEDColor(line
						.nextToken()));
				ledMsg.setString("Fault", currentData.getLEDColor(line
						.nextToken()));

				return ledMsg;
			}
		}

		// No LED state is available for this card
		// Use nominal status data to set LED state
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledMsg.setString("AID", requestAid);
		ledMsg.setString("Power", "Green");

		// Status is Green only for a module status of OK, in any case; any other value, including
		// FLT, gives BYellow.
		if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK")) {
			ledMsg.setString("Status", "Green");
		} else {
			ledMsg.setString("Status", "BYellow");
		}
		String clksrc = currentData.getSOUTCLKSRC();
		String src = "Off";

		// Each source LED starts Off, turns Yellow when its clock slot has a notification code,
		// and turns Green when it is the current clock source, so the selected source shows Green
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
		// Fault shows Yellow when the selected clock, VCXO or PLL slots carry a notification code
		// or the module status is FLT; for example a module status of OK with only a Clock A code
		// gives Fault Off and SourceA Yellow.
		if (ntfcncde[CLOCK_SELECTED] != null || ntfcncde[VCXO] != null
				|| ntfcncde[PLL] != null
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
	 * {@inheritDoc}
	 *
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#setDataFromRtrvCmd(com.telvenix.dci.sm.messaging.IStringMessage)
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage msg) {
		// Computed before this reply sets its own flag, so the reply completing the eighth flag
		// does not yet count; initialization takes effect from the next reply onward.
		initialized = initialized
				|| (conf && inv && name && poutput && soutput && alm && palarm && peltime);
		String command = msg.getString("Command");

		if (command.equalsIgnoreCase("RTRV-ALM")
				|| command.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// The parser writes straight into currentData, which is reset before any parsing below.
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		currentData.reset();

		// An alarm notification is answered by a new alarm retrieve after a one second pause;
		// legacy units get RTRV-ALM for this AID, others RTRV-ALM-ALL with an empty AID.
		if (command.equals("AlarmNotification")) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}

			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}

			pdRouter.getNetworkElement().runStatusThread();
		}

		if (command.equals("EventNotification")) {
			processEvent(msg);
		}

		// Only one branch matches, keyed on the command name without regard to case; a reply with
		// any other command name is parsed by none of them but still wakes the waiting threads
		// below.
		if (command.equalsIgnoreCase("RTRV-ALM")
				|| command.equalsIgnoreCase("RTRV-ALM-ALL")) {
			parser.parseRtrv_Alm(msg);
			alm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			parser.parseRtrv_Prmtr_Alarm(msg);

			String[] levels = currentData.getALEVEL();
			// The unused alarm slot gets an empty level, matching its empty name.
			levels[UNUSED] = "";
			currentData.setALEVEL(levels);

			palarm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			parser.parseRtrv_Prmtr_Eltime(msg);
			peltime = true;
		} else if (command.equalsIgnoreCase("RTRV-CONF")) {
			parser.parseRtrv_Conf(msg);
			conf = true;

		} else if (command.equalsIgnoreCase("RTRV-INV")) {
			parser.parseRtrv_Inv(msg);
			inv = true;

		} else if (command.equalsIgnoreCase("RTRV-NAME")) {
			parser.parseRtrv_Name(msg);
			name = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-CLKOUT")) {
			parser.parseRtrv_Prmtr_ClkOut(msg);
			poutput = true;
		} else if (command.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
			parser.parseRtrv_Status_Output(msg);
			soutput = true;
		} else if (command.equalsIgnoreCase("RTRV-LED")) {
			parser.parseRtrv_LedAll(msg);
		}

		// Wakes every thread in the return methods so each rechecks its own flags.
		synchronized (this) {
			notifyAll();
		}

		if (initialized) {
			// After refreshModule has asked for the whole card again, the first reply handled here
			// calls reset(true) before the UI is notified.
			if (isCardDataRetrieved) {
				currentData.reset(true);

				isCardDataRetrieved = false;
			}

			currentData.notifyUI(pdRouter);

			// The screen message carries the AID and the module status message type and goes to
			// the network element once per instance.
			if (firstTime) {
				IStringMessage screenMsg = MessagePool
						.getStringMessage("ScreenMessageFalse");
				screenMsg.setString("AID", aid);
				screenMsg.setString("MessageType",
						"Output2048ModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(screenMsg);
				firstTime = false;
			}
		}
	}

	/**
	 * Sends at most one status retrieve per 25 seconds; with statusTime at 0, a call at 30000 ms
	 * sends it and sets statusTime to 30000, and a call at 40000 ms does nothing because 40000 is
	 * not above 55000.
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();

		// 25 second time out
		if (currentTime > statusTime + 25000) {
			statusTime = currentTime;
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}
	}

	@Override
	public void refreshModule() {
		// Inventory is requested with an empty AID, unlike the other commands, which name this
		// card.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);

		// Read by setDataFromRtrvCmd once initialization is complete.
		isCardDataRetrieved = true;
	}

	/**
	 * Takes care of process the different EventNotification messages.
	 * 
	 * @param msg
	 *            IStringMessage
	 */
	public void processEvent(IStringMessage msg) {
		// The condition type string picks which retrieve commands are sent, some at once and some
		// through the delayed variant; codes not matched below send nothing.
		String condstr = utils.parseEventNotification(msg);
		String condtype = utils.getCondType(msg);
		msg.getString("EventType");

		// A new module is announced to the network element and logged, with configuration
		// requested for ALL modules.
		if (condtype.equals("129")) {
			// NEW_MODULE RTRV-CONF-ALL, RTRV-LED, add to NM tree
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);

		} else if (condtype.equals("130")) {
			// MODULE_DELETED RTRV-CONF-ALL
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) {
			// UNEXPECTED_MODULE RTRV-CONF-<AID>, RTRV-STATUS-OUTPUT,
			// RTRV-LED
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			// MISSING_MODULE RTRV-CONF-<AID>, RTRV-STATUS-OUTPUT,
			// RTRV-LED
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) {
			// MODULE_MASMATCH RTRV-CONF-<AID>
		} else if (condtype.equals("134")) {
			// MODULE_CONFIG_ERROR RTRV-CONF-<AID>
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("196")) {
			// OUTPUT2048 RTRV-STATUS-OUTPUT, RTRV-PRMTR-CLKOUT
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		} else if (condtype.equals("202")) {
			// PROP_DELAY_MEAS RTRV-PRMTR-CLKOUT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		} else if (condtype.equals("203")) {
			// LINE_FRQ_DROP RTRV-PRMTR-CLKOUT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		} else if (condtype.equals("204")) {
			// LINE_FRQ_DROP RTRV-PRMTR-CLKOUT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		} else if (condtype.equals("205")) {
			// LINE_FRQ_DROP RTRV-PRMTR-CLKOUT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		} else if (condtype.equals("206")) {
			// LINE_FRQ_DROP RTRV-PRMTR-CLKOUT
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLKOUT", aid);
		} else if (condtype.equals("251")) {
			// RTRV-PRMTR-ALARM
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			// RTRV-PRMTR-ALARM
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			// RTRV-PRMTR-ELTIME
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")

				&& condstr.indexOf("Save") == -1) {
			initializeData(aid, pdRouter);
			refreshModule();

			String addr = null;

			// The log address is the connection name when the AID is ALL or empty, and the AID
			// itself otherwise.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
			// A log entry is written only when the text is found after the first character of the
			// condition string.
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
}
