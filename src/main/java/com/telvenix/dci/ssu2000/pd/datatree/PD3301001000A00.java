/*
 * Keeps the cached state of one four-port LRU card and answers parameter, status, alarm and LED
 * queries for the card and its ports. initializeData creates the port entities and queues TL1
 * retrieve commands. Their responses come back through setDataFromRtrvCmd, which parses them into
 * currentData, sets a readiness flag and calls notifyAll. The return methods block on this
 * object's monitor until the flags they depend on are set. Requests whose AID ends in -01 to -04
 * go to the matching port entity instead.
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

public class PD3301001000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Shared cache: ParseTL1Rtrv writes into it in setDataFromRtrvCmd, and the return methods read
	 * from it once their readiness flags allow.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Alarm labels by position, handed to currentData in initializeData; slots 13 to 31 stay null.
	 */
	private String names[] = new String[32];
	private CommonUtils utils = null;
	/**
	 * Only indices 1 to 4 are filled, so an AID suffix of -0N selects handles[N] directly and
	 * index 0 is never used.
	 */
	private IDataEntity handles[] = new IDataEntity[5];

	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	/**
	 * peltime, conf, inv and lrm each become true when the matching response has been parsed;
	 * refreshStatusData sets lrm back to false so readers wait for fresh status.
	 */
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean lrm = false;

	/**
	 * Latches true once conf, inv, peltime and lrm are all true at the start of a
	 * setDataFromRtrvCmd call, and never goes back to false.
	 */
	private boolean initialized = false;
	private boolean firstTime = true;
	/**
	 * Set by refreshModule so that the next notification after initialization first calls
	 * currentData.reset(true).
	 */
	private boolean isCardDataRetrieved = false;

	public PD3301001000A00() {
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		names[0] = "Side 1 LOS Input Alarm";
		names[1] = "AIS Input Alarm";
		names[2] = "LOF Input Alarm";
		names[3] = "BPV Input Alarm";
		names[4] = "SLIP Input Alarm";
		names[5] = "Side 2 LOS Input Alarm";
		names[6] = "";
		names[7] = "";
		names[8] = "";
		names[9] = "";
		names[10] = "Reference PLL Fault";
		names[11] = "CTA Fuse";
		names[12] = "CTA";
	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("LRUCardType");
		pdRouter = arouter;
		// CommonUtils needs the router, so pdRouter must be assigned before this line.
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		int totalCommands = 1;
		for (int i = 1; i < 5; i++) {
			handles[i] = new PD3301001000A00Port();
			String portaid = aid + "-0" + String.valueOf(i);
			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds;
		}
		// These only queue requests; the data becomes readable later, when setDataFromRtrvCmd
		// parses the responses and sets the flags.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", "ALL");
		utils.issueRtrvCommand("RTRV-STATUS-LRM", "ALL");
		utils.issueRtrvCommand("RTRV-DATA-LRMBPV", "ALL");
		return totalCommands;
	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		// !! The following synchronized block must precede all read's of
		// !! currentData, other than the Status dataitem.
		synchronized (this) {
			// The condition is checked again after every wake-up because notifyAll fires after any
			// response, not just the awaited ones. Interrupts are swallowed, so the loop keeps
			// waiting.
			while (!conf || !inv || !lrm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// The wait above runs before this dispatch, so port parameter requests also block until
		// the card's conf, inv and lrm flags are set.
		if (aaid.endsWith("-01"))
			return handles[1].returnParmData(aaid);
		else if (aaid.endsWith("-02"))
			return handles[2].returnParmData(aaid);
		else if (aaid.endsWith("-03"))
			return handles[3].returnParmData(aaid);
		else if (aaid.endsWith("-04"))
			return handles[4].returnParmData(aaid);

		IStringMessage l_msg = MessagePool.getStringMessage("LRUCardMessage");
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
		// Fixed count matching the four port entities created in initializeData.
		l_msg.setString("Ports", "4");

		return l_msg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// Port status requests are dispatched before any wait, so they never block on the card's
		// lrm flag.
		if (aaid.endsWith("-01")) {
			return handles[1].returnStatusData(aaid, wait);
		} else if (aaid.endsWith("-02")) {
			return handles[2].returnStatusData(aaid, wait);
		} else if (aaid.endsWith("-03")) {
			return handles[3].returnStatusData(aaid, wait);
		} else if (aaid.endsWith("-04")) {
			return handles[4].returnStatusData(aaid, wait);
		}

		// When refreshStatusData reissues the query it clears lrm, and the wait below then blocks
		// until the new RTRV-STATUS-LRM response arrives. Within the 25-second window the cached
		// status is returned instead.
		if (wait)
			refreshStatusData();
		// !! The following synchronized block must precede all read's of
		// !! currentData, other than the Status dataitem.
		synchronized (this) {
			while (!lrm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage l_msg = MessagePool.getStringMessage("LRUCardStatusMessage");
		// Uses the card's own aid field rather than the requested aaid.
		l_msg.setString("AID", aid);
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("SLRUMstat", currentData.getSLRUMSTAT());
		l_msg.setString("SLRUClksrc", currentData.getSLRUCLKSRC());
		l_msg.setString("SLRUCtaid", currentData.getSLRUCTAID());

		return l_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {
		// !! The following synchronized block must precede all read's of
		// !! currentData, other than the Status dataitem.
		synchronized (this) {
			// Alarm requests for the card and for its ports both block until the elevation time
			// response has been parsed.
			while (!peltime) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		if (aaid.endsWith("-01"))
			return handles[1].returnAlarmData(aaid);
		else if (aaid.endsWith("-02"))
			return handles[2].returnAlarmData(aaid);
		else if (aaid.endsWith("-03"))
			return handles[3].returnAlarmData(aaid);
		else if (aaid.endsWith("-04"))
			return handles[4].returnAlarmData(aaid);

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		// !! The following synchronized block must precede all read's of
		// !! currentData, other than the Status dataitem.
		synchronized (this) {
			while (!lrm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		String led = "";
		String mstat = currentData.getSLRUMSTAT();
		String ctaid = currentData.getSLRUCTAID();
		String clksrc = currentData.getSLRUCLKSRC();

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// A cached RTRV-LED line takes precedence. It is split on ':' and ','; the first token
		// must equal aaid, the next two are skipped, and the following eight map in order to
		// Power, Status, ports 1 to 4, Ctaid and Ref.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort1", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort2", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort3", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUPort4", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRUCtaid", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("LRURef", currentData.getLEDColor(lline.nextToken()));

				return ledmsg;
			}
		}
		// Without a matching LED line, every LED is derived from the module and port state
		// instead.
		ledmsg.setString("AID", aaid);

		ledmsg.setString("Power", "Green");

		// Status is Green only when the module state is ENA; any other value gives BYellow.
		if (mstat.equalsIgnoreCase("ENA"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		// Port LED rule: Off when the module is not ENA or the port reports LRUEnable OFF, Yellow
		// when the first notification code is non-null, otherwise Green. Passing true may make the
		// port refresh and block until fresh status arrives.
		String port = aaid + "-01";
		IStringMessage statmsg = handles[1].returnStatusData(port, true);
		String pstate = statmsg.getString("LRUEnable");

		// The port alarm query is made only for an enabled module; otherwise the LED is Off
		// without looking at alarms.
		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = handles[1].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;

			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort1", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort1", "Yellow");
			else
				ledmsg.setString("LRUPort1", "Green");
		} else
			ledmsg.setString("LRUPort1", "Off");

		port = aaid + "-02";
		statmsg = handles[2].returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");

		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = handles[2].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;

			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort2", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort2", "Yellow");
			else
				ledmsg.setString("LRUPort2", "Green");
		} else
			ledmsg.setString("LRUPort2", "Off");

		port = aaid + "-03";
		statmsg = handles[3].returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");

		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = handles[3].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;

			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort3", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort3", "Yellow");
			else
				ledmsg.setString("LRUPort3", "Green");
		} else
			ledmsg.setString("LRUPort3", "Off");

		port = aaid + "-04";
		statmsg = handles[4].returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");

		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = handles[4].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;

			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort4", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort4", "Yellow");
			else
				ledmsg.setString("LRUPort4", "Green");
		} else
			ledmsg.setString("LRUPort4", "Off");

		// NONE gives Off, QUAD gives Green, and any other CTA value gives Yellow.
		if (ctaid.equalsIgnoreCase("NONE"))

			ledmsg.setString("LRUCtaid", "Off");
		else if (ctaid.equalsIgnoreCase("QUAD"))
			ledmsg.setString("LRUCtaid", "Green");
		else
			ledmsg.setString("LRUCtaid", "Yellow");

		// The reference LED is Green only for an enabled module whose clock source is A, B, C or
		// D.
		if (mstat.equalsIgnoreCase("ENA")) {
			if (clksrc.equalsIgnoreCase("A") || clksrc.equalsIgnoreCase("B") || clksrc.equalsIgnoreCase("C")
					|| clksrc.equalsIgnoreCase("D"))
				ledmsg.setString("LRURef", "Green");
			else
				ledmsg.setString("LRURef", "Yellow");
		} else
			ledmsg.setString("LRURef", "Off");

		return ledmsg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// This is computed before the current response sets its own flag. So if lrm is the last
		// flag to arrive, initialized stays false on that call and becomes true on the next
		// response.
		initialized = initialized || (conf && inv && peltime && lrm);
		String lcommand = arspmsg.getString("Command");

		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) // set alarm switch
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		String laid = arspmsg.getString("AID");

		// A response for a single port goes only to that port. Any other AID is passed to all four
		// ports, and the card then parses it as well below.
		if (laid.endsWith("-01"))
			handles[1].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-02"))
			handles[2].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-03"))
			handles[3].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-04"))
			handles[4].setDataFromRtrvCmd(arspmsg);
		else {
			for (int i = 1; i < 5; i++) {
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg);
			}
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Cleared before parsing so the parser starts from a fresh state for this response.
		currentData.reset();
		// Blocks the calling thread for one second before requesting alarms. Legacy units are
		// queried per card with RTRV-ALM; other units get RTRV-ALM-ALL with an empty AID.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);

		// If it was triggered by receiving RTRV-PRMTR-ELTIME, mark the elevation time as received.
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			// Notify the UI once the module has been initialized
			if (initialized)
				currentData.notifyUI(pdRouter);
			conf = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-LRM")) {
			lparser.parseRtrv_Status_Lrm_Module(arspmsg);
			// Ports get the module status response before lrm is set, so waiters woken below see
			// port data that is already updated.
			for (int i = 1; i < 5; i++) {
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg);
			}
			lrm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}

		// Notify returnxxxData() threads waiting on initialization.
		synchronized (this) {
			// Must follow the flag updates above; waiters re-check their flags under this same
			// monitor.
			notifyAll();
		}

		// Fire an event to the UI after the first group of commands complete.
		if (initialized) {
			// Runs once per refreshModule call and only after initialization; the flag is then
			// cleared.
			if (isCardDataRetrieved) {
				// Only true after a "Refresh Module"
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);

			// Sent only once per instance, on the first notification after initialization.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);

				firstTime = false;
			}
		}
	}

	public void processEvent(IStringMessage arspmsg) {
		// condstr is the event text, searched for "Save" and the default phrases; condtype is the
		// code string compared against the literal codes below.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// New module: retrieve configuration and LEDs, register the module
		if (condtype.equals("129")) {
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}

		// Action: Issue RTRV-CONF ALL
		// Action: Issue RTRV-LED ALL
		else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133"))
			; // No action required
		else if (condtype.equals("145"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);

		else if (condtype.equals("146"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);

		else if (condtype.equals("193") || condtype.equals("194"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);

		// Action: Issue RTRV-PRMTR-LRM
		else if (condtype.equals("196") || condtype.equals("197") ||
				condtype.equals("198"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);

		// Action: Issue RTRV-PRMTR-LRMCID
		else if (condtype.equals("199"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);

		// Action: Issue RTRV-PRMTR-ALARM
		else if (condtype.equals("251") || condtype.equals("252"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		// Configuration change other than a save: refresh the module and
		// log a restore of user or factory defaults
		else if (condtype.equalsIgnoreCase("254") && -1 == condstr.indexOf("Save")) {
			refreshModule();
			// Falls back to the connection name when the card AID is "ALL" or empty.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			// indexOf(...) > 0 requires the phrase to start after position 0, so text beginning
			// with the phrase is not logged.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}

	/**
	 * Throttles status polling to one request per 25000 ms, and only while lrm is true, meaning no
	 * status request is already pending. With statusTime 100000 and a current time of 120000,
	 * 120000 > 125000 is false and nothing is sent.
	 */
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		if (lrm && currentTime > (statusTime + 25000)) {
			statusTime = currentTime;
			lrm = false;
			utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
			utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
		}
	}

	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		utils.issueRtrvCommand("RTRV-PRMTR-LRM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", aid);
		utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
		utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
		isCardDataRetrieved = true;
	}
}
