/*
 * Models one input card and its single port for a network element: it issues retrieve commands
 * through CommonUtils, parses each response into a shared CommonData, and builds outgoing messages
 * from that data on request. Responses and notifications arrive through setDataFromRtrvCmd, which
 * hands port-addressed data to the port handle, parses the rest with ParseTL1Rtrv and sets
 * readiness flags. The return methods block on this object's monitor until the flags they need are
 * set, and setDataFromRtrvCmd wakes them with notifyAll after every response. initializeData must
 * run before any other method, since it sets the router, the utilities and the port handle that
 * the rest relies on. Requests for AIDs ending in "-01" are forwarded to the port handle.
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

public class PD30131000B04 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Receives every parsed value, because each ParseTL1Rtrv built in setDataFromRtrvCmd writes
	 * into this object; reset is called on it once per response.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Only slots 0 to 14 are filled by the constructor and the rest stay null; initializeData
	 * passes the whole array to currentData as the alarm names in this order.
	 */
	private String names[] = new String[32];

	private CommonUtils utils = null;
	/**
	 * Only index 1 is ever assigned, by the initializeData loop; indexes 0, 2 and 3 stay null,
	 * which is why every port delegation uses handles[1].
	 */
	private IDataEntity handles[] = new IDataEntity[4];
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	/**
	 * Set once the elevation time parameters are parsed; returnAlarmData blocks until it is true.
	 */
	private boolean peltime = false;
	/**
	 * conf, inv and input are set by their matching responses; returnParmData waits on all three,
	 * and input is cleared again by refreshStatusData.
	 */
	private boolean conf = false;
	private boolean inv = false;
	private boolean input = false;
	private boolean iref = false;
	/**
	 * Latches true once conf, inv, peltime and input are all set, and never goes back to false.
	 */
	private boolean initialized = false;
	/**
	 * Makes the module screen message go out only once per instance.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and cleared by the next response handled while initialized, which then
	 * does a full data reset.
	 */
	private boolean isCardDataRetrieved = false;

	/**
	 * Creates a new PD30131000B04 object.
	 */
	public PD30131000B04() {
		// connectionContext is an inherited field.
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
	 * initializeData method.
	 * 
	 * @return int
	 */
	public int initializeData(String aaid, IPDRouter arouter) {

		// Until this method runs, pdRouter, utils and handles[1] are null and every other method
		// would fail on them.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1InputCardType");
		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		// initialize the ports.

		int totalCommands = 3;
		// The loop runs once, with i = 1, so the single port gets the card AID with "-01"
		// appended; the result is 3 plus whatever the port reports.
		for (int i = 1; i < 2; i++) {
			handles[i] = new PD30132000B04Port();

			String portaid = aid + "-0" + String.valueOf(i);
			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands = totalCommands + numcmds;
		}

		// Replies to these commands arrive later through setDataFromRtrvCmd; the last two are sent
		// with an empty AID.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");

		return totalCommands;
	}

	/**
	 * returnParmData method.
	 * 
	 * @return IStringMessage
	 */
	public IStringMessage returnParmData(String aaid) {

		synchronized (this) {
			// Blocks until configuration, inventory and input status have all been parsed. An
			// interrupt ends the wait early and stays set on the thread.
			while ((!conf) || (!inv) || (!input)) {
				try {
					wait();
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}

		// Port requests still wait on the card's flags above before being forwarded.
		if (aaid.endsWith("-01")) {
			return (handles[1].returnParmData(aaid));
		}

		IStringMessage l_msg = MessagePool
				.getStringMessage("DS1InputCardMessage");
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
		// Fixed at "1" because only one port handle exists.
		l_msg.setString("Ports", "1");
		l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

		return l_msg;
	}

	/**
	 * returnStatusData method.
	 * 
	 * @return IStringMessage
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// Port requests are forwarded before any refresh or wait on this card.
		if (aaid.endsWith("-01")) {
			return (handles[1].returnStatusData(aaid, wait));
		}

		// A refresh clears input only when more than 25 seconds have passed, and the loop below
		// then blocks until a new RTRV-STATUS-INPUT reply sets it again.
		if (wait) {
			refreshStatusData();
		}

		synchronized (this) {
			while (!input) {
				try {
					// An interrupt is swallowed and the loop waits again, so this returns only
					// once input is true.
					wait();
				} catch (InterruptedException ie) {
				}
			}

		}
		IStringMessage l_msg = MessagePool
				.getStringMessage("DS1InputCardStatusMessage");
		l_msg.setString("AID", aid);
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		l_msg.setString("MtieCalc", currentData.getMTIECalc());
		l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
		return l_msg;

	}

	/**
	 * returnAlarmData method.
	 * 
	 * @return IStringMessage
	 */
	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {
			// Interrupts are ignored, so this blocks until an RTRV-PRMTR-ELTIME reply has been
			// parsed.
			while (!peltime) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}

		if (aaid.endsWith("-01")) {
			return (handles[1].returnAlarmData(aaid));
		}

		IStringMessage lalarm_data_msg = MessagePool
				.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;
	}

	/**
	 * returnLEDInfo method.
	 * 
	 * @return IStringMessage
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		IStringMessage ledmsg = MessagePool
				.getStringMessage("LEDInfoMessage");
		// If an LED reply was stored for this AID, the line is split on ':' and ','; the first
		// token must equal the AID, the next two are skipped, and the following four codes become
		// the power, status, port reference and port input colours, in that order.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline
						.nextToken()));

				ledmsg.setString("Port1Reference", currentData
						.getLEDColor(lline.nextToken()));

				ledmsg.setString("Port1Input", currentData.getLEDColor(lline
						.nextToken()));

				return ledmsg;
			}
		}

		// Without a matching LED line, the colours are derived from the input status instead, and
		// power is always reported green.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		synchronized (this) {
			while (!input) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}

		String mstat = currentData.getSINMSTAT();

		// Example: mstat "OK" gives status "Green"; any other value gives "BYellow".
		if (mstat.equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		String port = aaid + "-01";
		// The reference LED is green only when the current reference port equals this AID plus
		// "-01".
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port1Reference", "Green");
		} else {
			ledmsg.setString("Port1Reference", "Off");
		}

		String pstate = currentData.getSINPSTATE();
		if (mstat.equalsIgnoreCase("OK")) {
			// Asks the port for its alarm data; a non-null first notification code or a port state
			// of "FLT" counts as a fault. "DIS" turns the LED off whatever the faults, a fault
			// gives Yellow and otherwise Green.
			IStringMessage portmsg = handles[1].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) {
				losfound = true;
			}

			if (pstate.equalsIgnoreCase("FLT")) {
				losfound = true;
			}

			if (pstate.equalsIgnoreCase("DIS")) {
				ledmsg.setString("Port1Input", "Off");
			} else {
				if (losfound) {
					ledmsg.setString("Port1Input", "Yellow");
				} else {
					ledmsg.setString("Port1Input", "Green");
				}
			}
		} else {
			// When the module status is not "OK", the port input LED is off whatever the port
			// state.
			ledmsg.setString("Port1Input", "Off");
		}
		return ledmsg;
	}

	/**
	 * setDataFromRtrvCmd method.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Checked before this response is parsed, so it becomes true on the call after the last of
		// the four flags is set.
		initialized = initialized || (conf && inv && peltime && input);

		String lcommand = arspmsg.getString("Command");

		// For alarm retrieval replies, the fixed value "XX" is recorded against this AID on the
		// network element before parsing.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		String laid = arspmsg.getString("AID");
		// Card-level replies go to every created port handle, and port replies go only to
		// handles[1]; in both cases the card also parses the reply below.
		if (!laid.endsWith("-01")) {
			for (int i = 1; i < 2; i++) {
				if (handles[i] != null) {
					handles[i].setDataFromRtrvCmd(arspmsg);
				}
			}
		} else {
			handles[1].setDataFromRtrvCmd(arspmsg);
		}

		// The parser is bound to this AID and currentData, so each parse method writes straight
		// into the card's data.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Reset the data now that the command has been retrieved.
		currentData.reset();

		// The one-second sleep blocks the calling thread before the alarm retrieval is reissued;
		// legacy connections ask for this AID, and others ask for all alarms.
		if (lcommand.equals("AlarmNotification")) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}

			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		// Events only queue follow-up retrievals; their replies come back through this same
		// method.
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Each branch parses one reply type and sets the flag that waiting readers check; commands
		// with no branch are not parsed by the card.
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);

			// Re-notify the UI if the module is created.
			if (initialized) {
				// When initialized, a configuration reply notifies the UI here and again in the
				// block at the end of this method.
				currentData.notifyUI(pdRouter);
			}

			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
			lparser.parseRtrv_Status_Input_Module(arspmsg);
			input = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC")) {
			lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
			lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}

		// Wake up any threads waiting for data.
		synchronized (this) {
			// Wakes all waiters after every reply, even unrelated ones; each waiter rechecks its
			// own flag and may wait again.
			notifyAll();
		}

		if (initialized) {
			
			// After a refreshModule, the first reply handled while initialized does a full reset
			// and clears the marker.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}

			currentData.notifyUI(pdRouter);

			// Add a screen for this module.
			if (firstTime) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * processEvent method.
	 */
	public void processEvent(IStringMessage arspmsg) {

		// Each condition type picks its follow-up retrievals; most are queued as delayed commands,
		// while the configuration retrievals for 129, 131 and 132 are issued at once.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Also registers this AID as a module with the network element and logs a "NewModule"
		// warning.
		if (condtype.equals("129")) {
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		} else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) {
			// Nothing to retrieve for this condition.
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("144")) {
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("146")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("193")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("194")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("195")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("196")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("197")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("200")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("201")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("207")) {
			// For 207 and 208 the condition text is checked for each substring separately, so text
			// containing both "AIS" and "LOS" queues two retrievals.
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
		} else if (condtype.equals("208")) {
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
		} else if (condtype.equals("209")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("210")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("211")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("212")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("213")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("214")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("224")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")
				&& condstr.indexOf("Save") == -1) {

			// Runs only when the condition text lacks "Save"; reissues the full module retrieval
			// set, then logs under the connection name when the AID is "ALL" or empty.
			refreshModule();

			String addr = null;

			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}

			// These checks use indexOf greater than 0, so a match at the very start of condstr is
			// not logged.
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
	 * refreshStatusData method.
	 */
	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();

		// Throttled by the inherited statusTime: with statusTime 100000, a call at 120000 does
		// nothing (120000 is not above 125000), while one at 125001 refreshes; while input is
		// false a reply is pending and nothing is reissued.
		if (input && (currentTime > statusTime + 25000)) {
			statusTime = currentTime;
			// Clearing input makes returnStatusData and returnLEDInfo block until the new
			// RTRV-STATUS-INPUT reply arrives.
			input = false;
			utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		}

	}

	/**
	 * refreshModule method.
	 */
	public void refreshModule() {
		// Commands are issued at once and no readiness flag is cleared, so readers keep getting
		// the existing data until the replies are parsed.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		utils.issueRtrvCommand("RTRV-PRMTR-AIS", aid);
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
		
		// Tells setDataFromRtrvCmd to do one full reset of currentData on its next call while
		// initialized.
		isCardDataRetrieved = true;
	}
}
