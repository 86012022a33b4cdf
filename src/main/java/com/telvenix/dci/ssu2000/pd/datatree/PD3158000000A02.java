/*
 * Keeps the data for one card, identified by the aid, by sending TL1 retrieve commands through
 * CommonUtils and taking each response in setDataFromRtrvCmd, which parses it into the shared
 * CommonData and sets one flag per command. The return methods block on this object's monitor
 * until the flags they depend on are set, then copy CommonData fields into pooled messages.
 * initializeData must run first, because it sets the router and utils that the other methods use.
 * Alarm and event notifications also pass through setDataFromRtrvCmd and trigger further
 * retrievals. Once every flag has been seen, each later response is pushed to the UI.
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

public class PD3158000000A02 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Written by ParseTL1Rtrv on each response and read by the return methods.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Only slots 0 to 13 are filled by the constructor, so the remaining 18 of the 32 slots stay
	 * null; the array is handed to CommonData as its alarm name table.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag below is set true when its retrieve response has been parsed, and the return
	 * methods wait for it. Only refreshStatusData sets one back to false, and that one is soutput.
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
	 * Once true it stays true, because it is ORed with its previous value.
	 */
	private boolean initialized = false;
	/**
	 * Makes the ScreenMessageFalse message go out only on the first notification after
	 * initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and cleared after CommonData.reset(true) has been applied once.
	 */
	private boolean isCardDataRetrieved = false;

	// Indexes into the alarm name table
	private static final int REDUNDANT = 0;
	private static final int MODULE_MATCH = 1;
	private static final int CLOCK_A = 2;
	/**
	 * CLOCK_A to CLOCK_D, CLOCK_SELECTED, VCXO and PLL also index the notification code array in
	 * returnLEDInfo.
	 */
	private static final int CLOCK_B = 3;
	private static final int CLOCK_C = 4;
	private static final int CLOCK_D = 5;
	private static final int CLOCK_LEVEL = 6;
	private static final int CLOCK_SELECTED = 7;
	private static final int VCXO = 8;
	private static final int PLL = 9;
	private static final int CONFIGURATION = 10;
	private static final int INTERNAL_PORT_FAULT = 11;
	private static final int EXTERNAL_PORT_FAULT = 12;
	private static final int HARDWARE_CONFIG = 13;

	public PD3158000000A02() {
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
		names[EXTERNAL_PORT_FAULT] = "External port fault";
		names[HARDWARE_CONFIG] = "Hardware config";
	}

	/**
	 * Initialize the PD data
	 * 
	 * @param aaid
	 *            the eid
	 * @param arouter
	 *            the PDRouter that this PD will communicate with.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		// Can run again from processEvent on condition 254, which replaces utils with a fresh
		// CommonUtils and reissues RTRV-CONF and RTRV-NAME; their responses set conf and name.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CCOutputType");

		// Get the NE info

		pdRouter = arouter;

		// Any command-issuing method called before this line dereferences a null utils.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		// Call helper routine here...

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);

		return 2;
	}

	/**
	 * return Parameter data, this information will be stored in the
	 * CCOutcardMessage
	 */
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// This class requests RTRV-INV only from refreshModule, so the wait lasts until that
			// module refresh has answered. An interrupt is swallowed and the loop simply waits
			// again.
			while ((!conf) || (!inv) || (!name) || (!poutput)) {
				try {
					this.wait();

				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage l_msg = MessagePool.getStringMessage("CCOutputCardMessage");
		l_msg.setString("AID", aid);
		l_msg.setString("AidType", currentData.getAIDTYPE());

		// from the inv
		l_msg.setString("BootRevision", currentData.getBOOTREV());
		l_msg.setString("Description", currentData.getDESC());
		l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart", currentData.getHW_PART());
		l_msg.setString("HardwareRevision", currentData.getHW_REV());
		l_msg.setString("ManufactureDate", currentData.getMANDAT());
		l_msg.setString("Adapter", currentData.getADAPTER());
		l_msg.setString("PLDRevision", currentData.getPLDREV());
		l_msg.setString("Serial", currentData.getSERIAL());
		l_msg.setString("Status", currentData.getSTATUS());
		l_msg.setString("ServiceDate", currentData.getSVCDAT());
		l_msg.setString("ServiceTime", currentData.getSVCTIM());
		l_msg.setString("UserData", currentData.getUSERDAT());
		l_msg.setString("SoftwarePart", currentData.getSW_PART());
		l_msg.setString("SoftwareRevision", currentData.getSW_REV());

		// From the name
		l_msg.setStringArray("Names", currentData.getNAMES());

		// from the parameters
		l_msg.setString("CCBypass", currentData.getCCBYPASS());
		l_msg.setStringArray("Duty", currentData.getDUTY());
		l_msg.setString("CCLevel", currentData.getCCLEVEL());
		l_msg.setString("CCMode", currentData.getCCMODE());
		l_msg.setStringArray("PComp", currentData.getPCOMP());
		l_msg.setStringArray("CCPState", currentData.getCCPSTATE());

		return l_msg;
	}

	/**
	 * 
	 * return status data, this will be stored into the CCOutputCardStatusMessage
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// A refresh inside 25 seconds of the last one issues nothing, so the cached status is
		// returned at once if soutput is already true.
		if (wait)
			refreshStatusData();
		synchronized (this) {
			while (!soutput) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("CCoutputCardStatusMessage");
		loutcard_status_msg.setString("AID", aid);
		loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
		loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
		loutcard_status_msg.setString("Redundancy", currentData.getRED());
		loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
		loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
		loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());

		return loutcard_status_msg;
	}

	/**
	 * return alarm data, this information will be stored into the AlarmDataMessage
	 */

	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {
			// alm, palarm and peltime come from the alarm, alarm parameter and elevation time
			// retrievals that refreshModule issues.
			while ((!alm) || (!palarm) || (!peltime)) {
				try {
					this.wait();

				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());

		// Now set the new fields
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// The LED fallback below needs both alarm codes (alm) and output status (soutput).
			while ((!alm) || (!soutput)) {
				try {
					this.wait();

				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// A line is present only if an RTRV-LED response was parsed. It is split on ':' and ','.
		// The first token must match aaid, ignoring case, tokens two and three are skipped, and
		// the next seven map in order to Power, Status, SourceA to SourceD and Fault.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			ResponseData lline = null;

			// Prune out the first part.
			lline = new ResponseData(leds, ":,");

			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();

				// We need to then continue to get the values in the correct order
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));

				ledmsg.setString("SourceA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceC", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceD", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Fault", currentData.getLEDColor(lline.nextToken()));

				return ledmsg;
			}
		}

		// No LED data for this card: derive the LEDs from alarm and status data
		String[] ntfcncde = currentData.getNTFCNCDE();

		// Reached when there is no LED line or its first token names another card. Power is always
		// Green here.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		// Any module status other than OK, including FLT, shows BYellow.
		if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		String clksrc = currentData.getSOUTCLKSRC();

		// Each source LED starts Off, turns Yellow when that clock has a notification code, and
		// turns Green when it is the selected clock source. Green wins: with codes on clocks A and
		// B and clksrc "CLK-B", SourceA is Yellow and SourceB is Green.
		String src = "Off";
		if (ntfcncde[CLOCK_A] != null)
			src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-A"))
			src = "Green";
		ledmsg.setString("SourceA", src);

		src = "Off";
		if (ntfcncde[CLOCK_B] != null)
			src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-B"))
			src = "Green";
		ledmsg.setString("SourceB", src);

		src = "Off";
		if (ntfcncde[CLOCK_C] != null)
			src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-C"))
			src = "Green";
		ledmsg.setString("SourceC", src);

		src = "Off";
		if (ntfcncde[CLOCK_D] != null)
			src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-D"))
			src = "Green";

		ledmsg.setString("SourceD", src);

		String mstat = currentData.getSOUTMSTAT();
		boolean fault = false;

		// A code on the selected-clock, VCXO or PLL alarm, or module status FLT, lights the fault
		// LED.
		if (ntfcncde[CLOCK_SELECTED] != null || ntfcncde[VCXO] != null || ntfcncde[PLL] != null || mstat.equalsIgnoreCase("FLT"))
			fault = true;

		if (fault) {
			ledmsg.setString("Fault", "Yellow");
		} else
			ledmsg.setString("Fault", "Off");

		return ledmsg;
	}

	/**
	 * parse the rtrv command and update parameter data
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Evaluated before this response sets its own flag. The response that completes the set
		// therefore does not notify the UI; the next one does.
		initialized = initialized || conf && inv && name && poutput && soutput && alm && palarm && peltime;

		String lcommand = arspmsg.getString("Command");

		// Runs before the alarm response is parsed, and only for the two alarm retrieve commands.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// Sleeps one second on the calling thread, then asks for alarms. A legacy SSU gets a
		// per-aid RTRV-ALM, any other version RTRV-ALM-ALL with an empty aid. The reply comes back
		// through this method later and sets alm.
		if (lcommand.equals("AlarmNotification")) {

			// Apply 1 second delay before retrieving the alarms
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}

			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			pdRouter.getNetworkElement().runStatusThread();
		}

		// An event matches none of the retrieve branches below, so it sets no flag, but waiters
		// are still woken.
		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);

		// need to parse each RTRV command.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CCOUT")) {
			lparser.parseRtrv_Prmtr_CCOut(arspmsg);
			poutput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}

		// Wakes every waiting return method; each one rechecks its own flags and waits again if
		// they are still unset.
		synchronized (this) {
			this.notifyAll();
		}

		if (initialized) {
			// The reset(true) waits until initialization is complete, so a refreshModule call made
			// earlier takes effect on the first response after that.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				// Sent once, tagged with this aid and the CCOutputModuleStatusMessage type,
				// through the network element.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}

		}
	}

	/**
	 * refresh the status data if it is greater than timeout.
	 */
	public void refreshStatusData() {
		// statusTime is shared through the superclass. With statusTime at 100000, a call at 120000
		// does nothing, while one at 125001 records the new time, clears soutput and requests
		// fresh status.
		long currentTime = System.currentTimeMillis();

		if ((currentTime > statusTime + 25000L)) {
			statusTime = currentTime;

			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}
	}

	/**
	 * Requests all the data the return methods wait on, except RTRV-CONF and RTRV-NAME, which
	 * initializeData sends. The inventory request uses an empty aid, and the alarm request follows
	 * the same legacy or ALL choice as notifications.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");

		utils.issueRtrvCommand("RTRV-PRMTR-CCOUT", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		// Set as soon as the requests go out, before any response has arrived.
		isCardDataRetrieved = true;
	}

	/**
	 * Maps the event's condition type, compared as a decimal string, to the retrievals that
	 * refresh the affected data. Types 133 and any unlisted type do nothing.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);

		arspmsg.getString("EventType");

		// Condition 129 also registers the aid as a module with the network element and logs a
		// NewModule warning.
		if (condtype.equals("129")) {
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);

			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			// Unlike 129, this refreshes configuration and LEDs for ALL and adds no module.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");

		} else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) {

		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

		} else if (condtype.equals("196")) {
			// Condition 196 refreshes both output status and output parameters; 202 to 206 refresh
			// only the parameters.
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
			// configuration was restored: re-initialize and refresh the module data
			initializeData(aid, pdRouter);
			// Must follow initializeData, which recreates utils and resets the router that these
			// requests go through. Events whose text contains "Save" skip this whole branch.
			refreshModule();

			// For an aid of "ALL" or the empty string the log entry names the connection;
			// otherwise it uses the aid.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
			// indexOf must be greater than 0, so the text counts only when it appears after the
			// first character; a condition string that starts with "User Default" logs nothing.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}

	}
}
