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
 * All data manipulations for the DS1 Input Card (Controller)
 */

public class PD30132000E00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {
	private CommonData currentData = new CommonData();

	/**
	 * Alarm names are indexed by position. Only slots 0 to 14 are filled, and the remaining slots
	 * of the 32 stay null.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;

	/**
	 * Slot 0 is never used. Slots 1 to 3 hold the ports whose AIDs end in -01, -02 and -03.
	 */
	private IDataEntity[] handles = new IDataEntity[4];

	private boolean alm = false;

	private boolean salarm = false;

	private boolean palarm = false;

	private boolean peltime = false;

	private boolean conf = false;

	private boolean inv = false;

	private boolean input = false;

	private boolean iref = false;

	private boolean initialized = false;

	private boolean firstTime = true;

	private boolean isCardDataRetrieved = false;

	public PD30132000E00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "LOS";
		names[1] = "AIS";
		names[2] = "OOF";
		names[3] = "BPV";
		names[4] = "CRC";
		names[5] = "MTIE/L1";
		names[6] = "MTIE/L2";
		names[7] = "PQL";
		names[8] = "SSM";
		names[9] = "Ref Qualifier";
		names[10] = "Clk PLL";
		names[11] = "Input PLL";
		names[12] = "Phase Hardware fault";
		names[13] = "FREQ";
		names[14] = "Hardware Config";
	}

	/**
	 * Implementation of IDataEntity.initializeData
	 * 
	 * @param aaid
	 *            String
	 * @param arouter
	 *            IPDRouter
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1InputCardType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// The returned total is 3 plus whatever each port's initializeData reports.
		int totalCommands = 3;
		String portaid;
		int numcmds;
		for (int i = 1; i < 4; i++) {
			handles[i] = new PD30132000B04Port();
			// Port AIDs take a two-digit suffix: for an aid of X the ports are and
			//
			portaid = aid + "-0" + String.valueOf(i);
			numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds;
		}
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		return totalCommands;
	}

	/**
	 * Implementation of IDataEntity.returnParmData
	 * 
	 * @param aaid
	 *            String
	 * @return DS1InputCardMessage
	 */
	public IStringMessage returnParmData(String aaid) {
		synchronized (this) {
			// Blocks until configuration, inventory and input status have all arrived. Interrupts
			// are swallowed and there is no timeout, so the caller keeps waiting until
			// setDataFromRtrvCmd has set all three and called notifyAll.
			while (!conf || !inv || !input) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
				} // Interrupted Exception
			}
		}
		if (aaid.endsWith("-01")) {
			return handles[1].returnParmData(aaid);
		}
		if (aaid.endsWith("-02")) {
			return handles[2].returnParmData(aaid);
		}
		if (aaid.endsWith("-03")) {
			return handles[3].returnParmData(aaid);
		}
		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardMessage");
		l_msg.setString("AID", currentData.getAID());
		l_msg.setString("AidType", currentData.getAIDTYPE());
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
		// Fixed at 3, matching handles 1 to 3.
		l_msg.setString("Ports", "3");
		l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
		return l_msg;
	}

	/**
	 * Implementation of IDataEntity.returnStatusData
	 * 
	 * @param aaid
	 *            String
	 * @return DS1InputCardStatusMessage
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// Port requests are handed off before any wait here, so they never block on this card's
		// input flag.
		if (aaid.endsWith("-01")) {
			return handles[1].returnStatusData(aaid, wait);
		}
		if (aaid.endsWith("-02")) {
			return handles[2].returnStatusData(aaid, wait);
		}
		if (aaid.endsWith("-03")) {
			return handles[3].returnStatusData(aaid, wait);
		}
		// With wait set, a due refresh clears input, so the wait below returns only after fresh
		// RTRV-STATUS-INPUT data. Within the 25 s window the cached data is returned at once.
		if (wait) {
			refreshStatusData();
		}
		synchronized (this) {
			while (!input) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
				} // Interrupted Exception
			}
		}
		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");
		l_msg.setString("AID", aid);
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		l_msg.setString("MtieCalc", currentData.getMTIECalc());
		l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
		return l_msg;
	}

	/**
	 * Implementation of IDataEntity.returnAlarmData
	 * 
	 * @param aaid
	 *            String
	 * @return AlarmDataMessage
	 */
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			while (!peltime) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
				} // Interrupted Exception
			}
		}
		// Unlike status requests, port alarm requests first wait for this card's elevation time as
		// well.
		if (aaid.endsWith("-01")) {
			return handles[1].returnAlarmData(aaid);
		}
		if (aaid.endsWith("-02")) {
			return handles[2].returnAlarmData(aaid);
		}
		if (aaid.endsWith("-03")) {
			return handles[3].returnAlarmData(aaid);
		}
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
	 * Implementation of IDataEntity.returnLEDInfo
	 * 
	 * @param aaid
	 *            String
	 * @return LEDInfoMessage
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		String mstat, pstate;
		String[] ntfcncde;
		synchronized (this) {
			// LED data needs only input status, not configuration or inventory.
			while (!input) {
				try {
					wait();
				} catch (java.lang.InterruptedException ex) {
				} // Interrupted Exception
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			// The LED line is split on ':' and ','. It is used only when its first token equals
			// aaid. The next two tokens are skipped, and the eight after them are read in this
			// fixed order: power, status, then reference and input for ports 1 to 3.
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Reference", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Input", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Reference", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Input", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Reference", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Input", currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}
		// Without a matching LED line, the LEDs are derived from status. Power is always Green,
		// and the rest follow the card status, the reference port and each port's state.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green"); // If it's running, it's Green
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}
		String port = aaid + "-01";
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port1Reference", "Green");
		} else {
			ledmsg.setString("Port1Reference", "Off");
		}
		// Passing true asks the port for refreshed status before its state is read.
		IStringMessage statmsg = handles[1].returnStatusData(port, true);
		// The card's SINMSTAT, not the port's, decides whether the port input LED can be lit at
		// all.
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")) {
			IStringMessage portmsg = handles[1].returnAlarmData(port);
			ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			// A non-null first notification code or a FLT state lights Yellow, but DIS takes
			// precedence and shows Off.
			if (ntfcncde[0] != null) {
				losfound = true;
			}
			if (pstate.equalsIgnoreCase("FLT")) {
				losfound = true;
			}
			if (pstate.equalsIgnoreCase("DIS")) {
				ledmsg.setString("Port1Input", "Off");
			} else if (losfound) {
				ledmsg.setString("Port1Input", "Yellow");
			} else {
				ledmsg.setString("Port1Input", "Green");
			}
		} else {
			ledmsg.setString("Port1Input", "Off");
		}
		port = aaid + "-02";
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port2Reference", "Green");
		} else {
			ledmsg.setString("Port2Reference", "Off");
		}
		statmsg = handles[2].returnStatusData(port, true);
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")) {
			IStringMessage portmsg = handles[2].returnAlarmData(port);
			ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) {
				losfound = true;
			}
			if (pstate.equalsIgnoreCase("FLT")) {
				losfound = true;
			}
			if (pstate.equalsIgnoreCase("DIS")) {
				ledmsg.setString("Port2Input", "Off");
			} else if (losfound) {
				ledmsg.setString("Port2Input", "Yellow");
			} else {
				ledmsg.setString("Port2Input", "Green");
			}
		} else {
			ledmsg.setString("Port2Input", "Off");
		}
		port = aaid + "-03";
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port3Reference", "Green");
		} else {
			ledmsg.setString("Port3Reference", "Off");
		}
		statmsg = handles[3].returnStatusData(port, true);
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")) {
			IStringMessage portmsg = handles[3].returnAlarmData(port);
			ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) {
				losfound = true;
			}
			if (pstate.equalsIgnoreCase("FLT")) {
				losfound = true;
			}
			if (pstate.equalsIgnoreCase("DIS")) {
				ledmsg.setString("Port3Input", "Off");
			} else if (losfound) {
				ledmsg.setString("Port3Input", "Yellow");
			} else {
				ledmsg.setString("Port3Input", "Green");
			}
		} else {
			ledmsg.setString("Port3Input", "Off");
		}
		return ledmsg;
	}

	/**
	 * Implementation of IDataEntity.setDataFromRtrvCmd
	 * 
	 * @param arspmsg
	 *            IStringMessage
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Computed from the flags before this response is parsed, so the response that completes
		// conf, inv, peltime and input only takes effect on the next call. Once true it stays
		// true, and iref plays no part in it.
		initialized = initialized || (conf && inv && peltime && input);
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || // Retrieve Alarm
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) // Retrieve All Alarm
		{
			// Any alarm retrieval response sets this card's alarm to XX on the network element,
			// before the response is routed or parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// A port suffix routes the response to one port, and any other AID goes to all three.
		// Either way the card's own parser below still sees the message.
		String laid = arspmsg.getString("AID");
		if (laid.endsWith("-01")) {
			handles[1].setDataFromRtrvCmd(arspmsg);
		} else if (laid.endsWith("-02")) {
			handles[2].setDataFromRtrvCmd(arspmsg);
		} else if (laid.endsWith("-03")) {
			handles[3].setDataFromRtrvCmd(arspmsg);
		} else {
			for (int i = 1; i < 4; i++) {
				if (handles[i] != null) {
					handles[i].setDataFromRtrvCmd(arspmsg);
				}
			}
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// reset runs on every response, before the command is matched.
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			// Delay Timer
			try {
				// Sleeps one second on the thread delivering this response before asking for
				// alarms.
				Thread.sleep(1000);
			} catch (java.lang.InterruptedException e) {
			}
			// Legacy units are asked per AID with RTRV-ALM; other units get RTRV-ALM-ALL with an
			// empty AID.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) { // Retrieve Alarm Parameters Elevation Time
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) { // Retrieve Configuration
			lparser.parseRtrv_Conf(arspmsg);
			// Once initialized, a configuration response notifies the UI here and again in the
			// shared block at the end.
			if (initialized) {
				currentData.notifyUI(pdRouter);
			}
			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) { // Retrieve Inventory
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) { // Retrieve Status Input Module
			lparser.parseRtrv_Status_Input_Module(arspmsg);
			input = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) { // Retrieve Reference Sources
			lparser.parseRtrv_Ref(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC")) {
			lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
			lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) { // Retrieve Input Reference
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}
		// Wakes every waiter after each response. Each waiter rechecks its own flag, so responses
		// that set no flag only cause another wait.
		synchronized (this) {
			notifyAll();
		}
		if (initialized) {
			// isCardDataRetrieved is set by refreshModule. The next response handled after
			// initialization calls reset(true) once and clears the mark.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			// ScreenMessageFalse is sent only once, on the first response handled after
			// initialization.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Autonomous event response for DS-1 card
	 * 
	 * @param arspmsg
	 *            IStringMessage
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		String addr = null;

		// Condition types are compared as strings. Codes not listed below trigger no retrieval.
		if (condtype.equals("129")) { // Insert Module
			utils.issueRtrvCommand("RTRV-CONF", "ALL"); // Issue autonomous RTRV-CONF for DS1 card
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) { // Remove Module
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) { // Controller put in service
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) { // Controller removed from service
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) // Input reference failed
		{

		} else if (condtype.equals("134")) { // Clock input signal failed
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("144")) { // Clk-A/Clk-B Fail
			// No need for status here
		} else if (condtype.equals("146")) { // Ref-Board Failed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("193")) { // CRC Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("194")) { // BPV Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("195")) { // AIS Loss Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("196")) { // OOF Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("197")) { // LOS Input Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("198")) { // Agree < B Port
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("199")) { // AGREE > B Port
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("200")) { // SSMESS
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("201")) { // SSM1ESS
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("202")) { // SSM2ESS
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("203")) { // Frequency Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("204")) { // MTIE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("205")) { // Clk PLL Lock Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("206")) { // Input PLL Lock Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("207")) { // Input service affecting fail
			// One condition string may name several faults, so each match issues its own
			// retrieval.
			if (condstr.indexOf("AIS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}
		} else if (condtype.equals("208")) { // Input service affecting fail
			// Same per-fault matching as for 207.
			if (condstr.indexOf("AIS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			}
			if (condstr.indexOf("BPV") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			}
			if (condstr.indexOf("CRC") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			}
			if (condstr.indexOf("LOS") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			}
			if (condstr.indexOf("OOF") >= 0) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
			}
		} else if (condtype.equals("209")) { // FREQ Input
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("210")) { // FREQ MON
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("211")) { // L1
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("212")) { // L2
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("213")) { // Phase Buildout Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("214")) { // OPT Reference Fail
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("224")) { // General change
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("251")) { // Parms Potential Fault
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) { // Parms Alarm
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) { // Parms Elevation
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) { // Configuration changed
			refreshModule();
			// The log address falls back to the connection name when the aid is ALL or empty.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}

			if (condstr.indexOf("User Default") > 0) { // Log default restore
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) { // Log default restore
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}

	/**
	 * refreshStatusData
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		// Runs only when no status refresh is outstanding (input is true) and more than 25000 ms
		// have passed since statusTime. With statusTime at 100000, a call at 120000 does nothing
		// and a call at 125001 reissues. Clearing input makes readers wait for the new
		// RTRV-STATUS-INPUT reply.
		if (input && (currentTime > statusTime + 25000)) {
			statusTime = currentTime;
			input = false;
			utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		}
	}

	/**
	 * refreshModule
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Same legacy split as for alarm notifications.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-AIS", aid); // Get Port info
		utils.issueRtrvCommand("RTRV-PRMTR-BPV", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-CRC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LOS", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-OOF", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-INPUT", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
		utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
		utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		// Marks that a full reread was requested, so the next response after initialization resets
		// the data with true.
		isCardDataRetrieved = true;
	}
}
