/*
 * Models one DS1 input card of an SSU2000 network element and its single child port entity,
 * keeping the card's retrieved data in one CommonData holder. initializeData creates the port,
 * issues the first retrieve commands and returns how many responses to expect. Responses come back
 * through setDataFromRtrvCmd, which forwards them to the port, parses them by command name, sets
 * readiness flags and wakes blocked threads. The return methods wait on this object's monitor
 * until the flags they need are set, then build messages from CommonData, handing AIDs that end in
 * "-01" to the port. Event notifications, refreshModule and refreshStatusData reissue retrieve
 * commands, whose responses flow back through the same path.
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

/**
 * aid, pdRouter, connectionContext and statusTime are assigned here but not declared here, so they
 * come from SSU2000DataEntity.
 */
public class PD3013001000B04 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * The one store the TL1 parser writes into and every message builder reads from;
	 * setDataFromRtrvCmd calls reset() on it before parsing each response.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Has 32 slots but the constructor fills only indexes 0 to 14, so the rest stay null when the
	 * whole array is passed to setAlarmName.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Indexed by port number; only index 1 is ever filled, so every "-01" delegation goes to
	 * handles[1].
	 */
	private IDataEntity[] handles = new IDataEntity[4];
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	/**
	 * Set once an RTRV-PRMTR-ELTIME response is parsed; returnAlarmData blocks until it is true.
	 */
	private boolean peltime = false;
	/**
	 * conf, inv and input become true when RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT responses are
	 * parsed; returnParmData needs all three, and refreshStatusData clears input again.
	 */
	private boolean conf = false;
	private boolean inv = false;
	private boolean input = false;
	/**
	 * Set by refreshModule so that the next response handled after initialization calls
	 * reset(true) on the card data before the UI is notified.
	 */
	private boolean isCardDataRetrieved = false;
	private boolean iref = false;
	/**
	 * Latches true once conf, inv, peltime and input are all set and never goes back to false. It
	 * is evaluated before the current response is parsed, so it turns true one response after the
	 * last of these flags.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the ScreenMessageFalse message is sent once, on the first response handled after
	 * initialization.
	 */
	private boolean firstTime = true;

	public PD3013001000B04() {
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
	};

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {

		aid = aaid;

		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1InputCardType");

		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		// Starts at this card's own count, and each port's returned count is added to it. If the
		// port reports 4, the caller is told to expect 7 responses.
		int totalCommands = 3;// tells how many rtrv files this module should get.

		// Runs only for i = 1, so one port is built, with AID equal to the card AID plus "-01".
		for (int i = 1; i < 2; i++) {
			handles[i] = new PD3013002000B04Port();
			String portaid = aid + "-0" + String.valueOf(i);

			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds;
		}

		// Issued after the port is set up; each response returns through setDataFromRtrvCmd, where
		// RTRV-CONF sets conf.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");

		return totalCommands;
	}

	/**
	 * Builds the card parameter message once configuration, inventory and
	 * input status have been retrieved; port AIDs are handed to the port.
	 */
	@Override
	public IStringMessage returnParmData(final String aaid) {

		synchronized (this) {
			// Also runs for port AIDs, before the "-01" check. An interrupt is swallowed and the
			// loop keeps waiting, so a caller stays blocked until all three responses have been
			// parsed.
			while (!conf || !inv || !input) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}

		}

		if (aaid.endsWith("-01"))
			return handles[1].returnParmData(aaid);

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
		// Fixed at "1", matching the single port this card creates.
		l_msg.setString("Ports", "1");
		l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

		return l_msg;
	}

	/**
	 * Builds the card status message, optionally refreshing the status data
	 * first; port AIDs are handed to the port.
	 */
	@Override
	public IStringMessage returnStatusData(final String aaid, boolean wait) {

		// Port AIDs are handed over before any refresh or wait, unlike returnParmData and
		// returnAlarmData.
		if (aaid.endsWith("-01"))
			return handles[1].returnStatusData(aaid, wait);

		// If the refresh runs it clears input, so the loop below blocks until the new
		// RTRV-STATUS-INPUT response arrives. If the refresh is skipped, the data already held is
		// returned at once.
		if (wait)
			refreshStatusData();

		synchronized (this) {
			while (!input) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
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

	@Override
	public IStringMessage returnAlarmData(final String aaid) {

		synchronized (this) {
			// Waits for peltime even for port AIDs, because the wait comes before the "-01" check.
			while (!peltime) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		if (aaid.endsWith("-01"))
			return handles[1].returnAlarmData(aaid);

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	@Override
	public IStringMessage returnLEDInfo(final String aaid) {

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// The LED line is split on ':' and ','. Its tokens are the AID, slot, AID type, then
		// power, status and a reference/input pair for each of three ports, read in that order
		// below.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			// If the first token is not this AID, the code falls through to the derived LEDs
			// below.
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken(); // SLOT
				lline.nextToken(); // AIDType

				ledmsg.setString("AID", aaid);

				ledmsg.setString("Power", currentData.getLEDColor(lline
						.nextToken()));

				ledmsg.setString("Status", currentData.getLEDColor(lline
						.nextToken()));

				ledmsg.setString("Port1Reference", currentData.getLEDColor(lline
						.nextToken()));

				ledmsg.setString("Port1Input", currentData.getLEDColor(lline
						.nextToken()));

				ledmsg.setString("Port2Reference", currentData.getLEDColor(lline
						.nextToken()));
				
				ledmsg.setString("Port2Input", currentData.getLEDColor(lline
						.nextToken()));
				
				ledmsg.setString("Port3Reference", currentData.getLEDColor(lline
						.nextToken()));
				
				ledmsg.setString("Port3Input", currentData.getLEDColor(lline
						.nextToken()));

				return ledmsg;
			}
		}

		// no LED data for this card, derive it from the input status
		ledmsg.setString("AID", aaid);
		// Power is always Green on this path; the other LEDs come from the input status, so this
		// path waits for input.
		ledmsg.setString("Power", "Green");

		synchronized (this) {
			while (!input) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		String mstat = currentData.getSINMSTAT();

		// whether there is clock Alarms..
		if (mstat.equalsIgnoreCase("OK")) {
			// Status is Green only when the module status equals "OK" (case ignored); any other
			// value gives "BYellow".
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		//add ports and Locs.
		String port = aaid + "-01";

		// Lit only when the card's reference port is this card's "-01" port.
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port1Reference", "Green");
		} else {
			ledmsg.setString("Port1Reference", "Off");
		}

		//add alm and pstate.
		String pstate = currentData.getSINPSTATE();
		if (mstat.equalsIgnoreCase("OK")) {
			// The port's alarm data may block inside the port until its own data is ready. A
			// non-null first notification code counts as a loss condition, and so does a pstate of
			// "FLT".
			IStringMessage portmsg = handles[1].returnAlarmData(port);

			String[] ntfcncde = portmsg.getStringArray("NotificationCode");

			boolean losfound = false;

			if (ntfcncde[0] != null){
				losfound = true;
			}
			
			if (pstate.equalsIgnoreCase("FLT")) {
				losfound = true;
			}

			// "DIS" wins over any loss: with mstat OK, a DIS port is Off, a FLT port or one with a
			// notification code is Yellow, and otherwise it is Green.
			if (pstate.equalsIgnoreCase("DIS")) {
				ledmsg.setString("Port1Input", "Off");
			}else{
				
				if (losfound) {
					ledmsg.setString("Port1Input", "Yellow");
				} else
					ledmsg.setString("Port1Input", "Green");
			}

		} else {

			// When the module status is not OK, the port input LED is Off whatever the port state
			// is.
			ledmsg.setString("Port1Input", "Off");
		}

		return ledmsg;
	}

	/**
	 * This method is used to get the response messages from the model layer
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Checked before this response sets any flag, which is why initialization is noticed one
		// response late.
		initialized = initialized || (conf && inv && peltime && input);

		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Any alarm retrieve response first marks this AID with "XX" on the network element,
			// before parsing.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		String laid = arspmsg.getString("AID");

		// Card-level responses are offered to every existing port handle, and port responses only
		// to handles[1]. The card then parses the message as well, so it also sees port traffic.
		if (!laid.endsWith("-01")) {

			for (int i = 1; i < 2; i++) {
				if (handles[i] != null) {
					handles[i].setDataFromRtrvCmd(arspmsg);
				}
			}
		} else {
			handles[1].setDataFromRtrvCmd(arspmsg);
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Cleared before every response, including notifications and commands this class does not
		// parse.
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			try {
				// Sleeps the calling thread for one second before asking for alarms again. Legacy
				// connections ask per AID, and other connections ask for all alarms with an empty
				// AID.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if(pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		// Only the commands listed here change card data or flags; other commands reach only the
		// port, after the reset above.
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			// The UI is told about a configuration change only after initialization. This happens
			// before conf is set, which matters only on the very first RTRV-CONF.
			if (initialized)
					currentData.notifyUI(pdRouter);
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
		synchronized (this) {
			// Wakes every thread blocked in the return methods so it can recheck its flags;
			// without it those threads would wait forever.
			this.notifyAll();
		}

		if (initialized) {
			// After refreshModule, the first response handled clears the card data with
			// reset(true), and then the UI is notified on every response.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if(firstTime){
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}

		}
	}

	public void processEvent(IStringMessage arspmsg) {

		// condstr is the notification text and condtype is the condition code as a string; the
		// branches below match it exactly and choose retrieve commands from it.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) {
			// modify new module
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			// Most branches use the delayed variant; 129, 131 and 132 send RTRV-CONF right away
			// and delay the rest.
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);

		} else if (condtype.equals("130")) {
			// found delete module
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) {
			// redundancy
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			// pull out
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) {
			// no action
		} else if (condtype.equals("134")) {
			//modify one module...
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("144")) {
			// input status change
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
		} else if (condtype.equals("146")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("193")) {
			// prov inpt delay
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("194")) {
			// prov inpt SLC
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("195")) {
			// prov inpt SSM enable
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("196")) {
			// prov inpt SSMDuplicate
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("197")) {
			// PROVISION PQL REFERENCE
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("200")) {
			// prov inpt squelch now
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("201")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("202")) {
			// x prov inpt squelch active
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("203")) {
			// process provisioning change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("204")) {
			// process mtie change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		} else if (condtype.equals("207")) {
			// process input threshold change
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
			// rectify input threshold change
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
			// prov input frequency change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("210")) {
			// rec input frequency change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("211")) {
			// process tl1 provisioning change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("212")) {
			// rectify TL1 provisioning change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		} else if (condtype.equals("213")) {
			// pbo alarm.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
		} else if (condtype.equals("214")) {
			// INPUT FREQUENCY ALARM
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		} else if (condtype.equals("224")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("251")) {
			// process provisioning change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			// rectify provisioning change
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			// alarm elevation active
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save")==-1) {
			// reload the whole module
			refreshModule();
			
			String addr = null;
			// An AID of "ALL" or empty is logged under the connection name, and any other AID
			// under itself.
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}

			// Uses indexOf > 0, so the phrase must appear after the first character of the text to
			// be logged.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification",
						"UserDefault", aid, null, null, addr);
			}

			if (condstr.indexOf("Factory Default") > 0){
				DCILog.warning("Event Notification",
						"FactoryDefault", aid, null, null, addr);
			}

		}
	}

	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();

		// Refreshes only after the last status response has arrived, and at most once every 25000
		// ms. With statusTime at 100000, a call at 120000 does nothing, while a call at 126000
		// refreshes.
		if (input) {
			if (currentTime > (statusTime + 25000)) {
				statusTime = currentTime;
				// Cleared so that returnStatusData and the derived LED path wait for the new
				// RTRV-STATUS-INPUT response.
				input = false;

				// refresh the data.
				utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
				utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
				utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
			}
		}
	}

	@Override
	public void refreshModule() {

		// Issues the full retrieve set for the card, choosing the alarm command by SSU version as
		// setDataFromRtrvCmd does.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy"))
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
		// Marks that the next response handled after initialization must reset the card data with
		// reset(true).
		isCardDataRetrieved = true;
		
	}
}
