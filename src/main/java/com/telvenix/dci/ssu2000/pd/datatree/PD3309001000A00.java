/*
 * Models one E1 LRU card of an SSU2000 and its four ports, keeping card data in a CommonData
 * object filled from TL1 retrieve responses. initializeData creates the port entities and then
 * issues the card's retrieve commands. Each response arrives through setDataFromRtrvCmd, which
 * routes it to a port by the AID suffix -01 to -04, or parses it for the card and sets a readiness
 * flag. The return methods block on this object's monitor until the flags they depend on are set,
 * then either delegate to the matching port or build a message from the card data.
 * refreshStatusData and refreshModule re-request data, and processEvent maps event notifications
 * to follow-up retrieve commands.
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

public class PD3309001000A00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {

	private CommonData currentData = new CommonData();
	/**
	 * Alarm names handed to CommonData by position; entries 0 to 12 are set in the constructor, 6
	 * to 9 as empty strings, and 13 to 31 stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Port entities at indices 1 to 4, matching AID suffixes -01 to -04; index 0 is never filled,
	 * and all four stay null until initializeData runs.
	 */
	private IDataEntity[] handles = new IDataEntity[5];

	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	/**
	 * peltime, conf, inv, lrm and led turn true when the matching retrieve response is parsed; the
	 * return methods wait on this object's monitor until the ones they need are true, and
	 * refreshStatusData clears lrm and led to force fresh status.
	 */
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean lrm = false;
	private boolean led = false;
	/**
	 * Sticky: becomes true once all five readiness flags have been true, and from then on every
	 * response pushes the card data to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Makes the ScreenMessageFalse message go out only on the first response handled after
	 * initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule so that the next response after initialization resets the card data
	 * once before notifying the UI.
	 */
	private boolean isCardDataRetrieved = false;

	public PD3309001000A00() {
		super();

		connectionContext = ConnectionStateContext.getConnectionStateContext();

		this.names[0] = "Side 1 LOS Input Alarm";
		this.names[1] = "AIS Input Alarm";
		this.names[2] = "LOF Input Alarm";
		this.names[3] = "BPV Input Alarm";
		this.names[4] = "SLIP Input Alarm";
		this.names[5] = "Side 2 LOS Input Alarm";
		this.names[6] = "";
		this.names[7] = "";
		this.names[8] = "";
		this.names[9] = "";
		this.names[10] = "Reference PLL Fault";
		this.names[11] = "CTA Fuse";
		this.names[12] = "CTA";

	}

	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("E1LRUCardType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		// The result counts one command for the card plus whatever each port's initializeData
		// reports; for example, four ports reporting 3 each give 1 + 12 = 13.
		int numcmds = 0, totalCommands = 1;
		int maxports = 4;
		// Builds port AIDs by appending -01 to -04, so a card AID of X yields X-01 through X-04;
		// these suffixes are what every routing check in this class matches.
		for (int i = 1; i < maxports + 1; i++) {
			handles[i] = new PD3309001000A00Port();
			String portaid = aid + "-0" + String.valueOf(i);
			numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds;
		}

		// Responses to these arrive later through setDataFromRtrvCmd; inv is set only by an
		// RTRV-INV response, which refreshModule requests, and peltime only by an
		// RTRV-PRMTR-ELTIME response.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRME1", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", "ALL");
		utils.issueRtrvCommand("RTRV-STATUS-LRME1", "ALL");
		utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", "ALL");
		utils.issueRtrvCommand("RTRV-LED", aid);

		return totalCommands;

	}

	@Override
	public IStringMessage returnParmData(String aaid) {
		// Blocks until configuration, inventory and module status have all been parsed, even when
		// the request is for a port; an interrupt is swallowed and the wait simply resumes.
		synchronized (this) {
			while (!(conf & inv & lrm)) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}

			}

		}

		// Routing looks only at the suffix, so any AID ending in -01 to -04 goes to that port
		// whatever its prefix.
		if (aaid.endsWith("-01")) {
			return (handles[1]).returnParmData(aaid);
		} else if (aaid.endsWith("-02")) {
			return (handles[2]).returnParmData(aaid);
		} else if (aaid.endsWith("-03")) {
			return (handles[3]).returnParmData(aaid);
		} else if (aaid.endsWith("-04")) {
			return (handles[4]).returnParmData(aaid);
		} else {

			IStringMessage l_msg = MessagePool
					.getStringMessage("E1LRUCardMessage");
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

			// The port count is a constant, matching the four handles created in initializeData.
			l_msg.setString("Ports", "4");
			return l_msg;
		}

	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// Port requests are delegated before any waiting here, so the wait flag is passed on and
		// the port decides whether to refresh.
		if (aaid.endsWith("-01")) {
			return (handles[1]).returnStatusData(aaid, wait);
		} else if (aaid.endsWith("-02")) {
			return (handles[2]).returnStatusData(aaid, wait);
		} else if (aaid.endsWith("-03")) {
			return (handles[3]).returnStatusData(aaid, wait);
		} else if (aaid.endsWith("-04")) {
			return (handles[4]).returnStatusData(aaid, wait);
		} else {

			IStringMessage l_msg = null;

			// With wait set, refreshStatusData may clear lrm and led and reissue the status
			// commands, so the loop below then blocks until both fresh responses arrive; within 25
			// seconds of the last refresh it does nothing and cached data is returned.
			if (wait)
				refreshStatusData();

			synchronized (this) {
				while (!(lrm & led)) {
					try {
						wait();
					} catch (InterruptedException ie) {
					}
				}

			}

			l_msg = MessagePool.getStringMessage("E1LRUCardStatusMessage");
			l_msg.setString("AID", aid);
			l_msg.setString("AidType", currentData.getAIDTYPE());
			l_msg.setString("SLRUMstat", currentData.getSLRUMSTAT());
			l_msg.setString("SLRUClksrc", currentData.getSLRUCLKSRC());
			l_msg.setString("SLRUCtaid", currentData.getSLRUCTAID());

			return l_msg;
		}

	}

	@Override
	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {
			// Waits for the elevation-time response before routing, so port alarm requests also
			// block until peltime is set.
			while (!(peltime)) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}
		}

		IStringMessage lalarm_data_msg = null;
		if (aaid.endsWith("-01")) {
			return (handles[1]).returnAlarmData(aaid);
		} else if (aaid.endsWith("-02")) {
			return (handles[2]).returnAlarmData(aaid);
		} else if (aaid.endsWith("-03")) {
			return (handles[3]).returnAlarmData(aaid);
		} else if (aaid.endsWith("-04")) {
			return (handles[4]).returnAlarmData(aaid);
		} else {

			lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
			lalarm_data_msg.setString("AID", aid);
			lalarm_data_msg.setString("ElevationTime",
					currentData.getELEVTIME());

			return lalarm_data_msg;
		}

	}

	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		synchronized (this) {
			while (!(lrm & led)) {
				try {
					wait();
				} catch (InterruptedException ie) {
				}
			}

		}
		String leds = "";
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		leds = currentData.getLED();
		// When an RTRV-LED line is cached and its first token matches the requested AID, colors
		// come straight from it: tokens are split on ':' and ',', the next two are skipped, and
		// the following eight map in order to Power, Status, the four ports, CTA and reference.
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken(); // Face Plate type
				lline.nextToken(); // Face Plate version
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("LRUPort1", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("LRUPort2", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("LRUPort3", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("LRUPort4", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("LRUCtaid", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("LRURef", currentData.getLEDColor(lline
						.nextToken()));
				return ledmsg;
			}
		}
		// Otherwise the colors are derived from the card's status fields and each port's status
		// and alarm data.
		String mstat = currentData.getSLRUMSTAT();
		String ctaid = currentData.getSLRUCTAID();
		String clksrc = currentData.getSLRUCLKSRC();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		// A card whose main state is not ENA shows BYellow for status and Off for every port and
		// the reference; ENA enables the per-port and clock-source checks below.
		if (mstat.equalsIgnoreCase("ENA"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		String port = aaid + "-01";
		// Asks the port for status with wait set, so this call may trigger the port's own refresh
		// and block until it completes.
		IStringMessage statmsg = (handles[1]).returnStatusData(port, true);
		String pstate = statmsg.getString("LRUEnable");
		boolean losfound;
		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = (handles[1]).returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			losfound = false;
			// Any non-null first notification code counts as found; a port whose LRUEnable is OFF
			// shows Off even with an alarm, otherwise an alarm gives Yellow and none gives Green.
			if (ntfcncde[0] != null)
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort1", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort1", "Yellow");
			else
				ledmsg.setString("LRUPort1", "Green");
		} else {
			ledmsg.setString("LRUPort1", "Off");
		}

		// Ports 2 to 4 follow the same rule as port 1, each through its own handle.
		port = aaid + "-02";
		statmsg = (handles[2]).returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");
		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = (handles[2]).returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort2", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort2", "Yellow");
			else
				ledmsg.setString("LRUPort2", "Green");
		} else {
			ledmsg.setString("LRUPort2", "Off");
		}

		port = aaid + "-03";
		statmsg = (handles[3]).returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");
		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = (handles[3]).returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort3", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort3", "Yellow");
			else
				ledmsg.setString("LRUPort3", "Green");
		} else {
			ledmsg.setString("LRUPort3", "Off");
		}

		port = aaid + "-04";
		statmsg = (handles[4]).returnStatusData(port, true);
		pstate = statmsg.getString("LRUEnable");
		if (mstat.equalsIgnoreCase("ENA")) {
			IStringMessage portmsg = (handles[4]).returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			losfound = false;
			if (ntfcncde[0] != null)
				losfound = true;
			if (pstate.equalsIgnoreCase("OFF"))
				ledmsg.setString("LRUPort4", "Off");
			else if (losfound)
				ledmsg.setString("LRUPort4", "Yellow");
			else
				ledmsg.setString("LRUPort4", "Green");
		} else {
			ledmsg.setString("LRUPort4", "Off");
		}

		// CTA LED: NONE gives Off, QUAD gives Green, any other value gives Yellow.
		if (ctaid.equalsIgnoreCase("NONE"))
			ledmsg.setString("LRUCtaid", "Off");
		else if (ctaid.equalsIgnoreCase("QUAD"))
			ledmsg.setString("LRUCtaid", "Green");
		else
			ledmsg.setString("LRUCtaid", "Yellow");
		if (mstat.equalsIgnoreCase("ENA")) {
			// A clock source of A, B, C or D gives a green reference LED; any other value gives
			// Yellow.
			if (clksrc.equalsIgnoreCase("A") | clksrc.equalsIgnoreCase("B")
					| clksrc.equalsIgnoreCase("C") | clksrc.equalsIgnoreCase("D"))
				ledmsg.setString("LRURef", "Green");
			else
				ledmsg.setString("LRURef", "Yellow");
		} else
			ledmsg.setString("LRURef", "Off");

		return ledmsg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		// Computed before this response sets its own flag, so the response that completes the five
		// flags is not yet treated as initialized; the next one is. The |= keeps it true after
		// refreshStatusData clears lrm and led.
		initialized |= conf & inv & peltime & lrm & led;

		String lcommand = arspmsg.getString("Command");

		// Alarm retrieve responses first set the card's alarm entry on the network element to "XX"
		// before any parsing.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
	}


		String laid = arspmsg.getString("AID");
		// Responses for a port AID go to that port only; any other AID, including the card's own,
		// is offered to every created port.
		if (laid.endsWith("-01")) {
			(handles[1]).setDataFromRtrvCmd(arspmsg);
		} else if (laid.endsWith("-02")) {
			(handles[2]).setDataFromRtrvCmd(arspmsg);
		} else if (laid.endsWith("-03")) {
			(handles[3]).setDataFromRtrvCmd(arspmsg);
		} else if (laid.endsWith("-04")) {
			(handles[4]).setDataFromRtrvCmd(arspmsg);
		} else {
			for (int i = 1; i < 5; i++) {
				if (handles[i] != null)
					(handles[i]).setDataFromRtrvCmd(arspmsg);
			}
		}

		// The parser writes into currentData; reset() is called before each response is parsed.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		if (lcommand.equals("AlarmNotification")) {
			try {
				// After an alarm notification this handling pauses one second before re-requesting
				// alarms; legacy SSU versions are asked per AID, others for all alarms.
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid); // Retrive Alarm for AID	
			}else{
				utils.issueRtrvCommand("RTRV-ALM-ALL", ""); // Retrive Alarm for ALL
			}
		}

		// If Event Notification is sent Issue few rtrv commands
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			// When already initialized, the UI is notified right after the configuration parse, in
			// addition to the notification at the end.
			if (initialized)
				currentData.notifyUI(pdRouter);
			conf = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);

			inv = true;

		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-LRME1")) {
			lparser.parseRtrv_Status_Lrm_Module(arspmsg);
			// Module status is also forwarded to every port, independent of the AID routing above,
			// before lrm is set.
			for (int i = 1; i < 5; i++) {
				if (handles[i] != null)
					(handles[i]).setDataFromRtrvCmd(arspmsg);
			}
			lrm = true;

		}

		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_Led(arspmsg);
			led = true;

		}

		// Wakes every thread blocked in the return methods so they can recheck their flags; this
		// runs for every response, even ones that set no flag.
		synchronized (this) {
			notifyAll();
		}

		if (initialized) {
			// Reset the data if the incoming data is for refresh of the
			// current card status
			if (isCardDataRetrieved) {
				// reset(true) runs on the first response after a refreshModule call once
				// initialized, and the flag is cleared so later responses do not reset again.
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}

	}

	public void processEvent(IStringMessage arspmsg) {

		// The parsed condition string is used only by the 254 branch, while the condition type
		// picks the follow-up commands; types not listed here request nothing.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Type 129 also registers this AID as a module with the network element and logs a
		// NewModule warning.
		if (condtype.equals("129")) {
			// issue rtrv-conf-all
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			// issue delayed rtrv-led
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}

		else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}

		else if (condtype.equals("131")) {
			// Types 131 and 132 request module status and LED with a delay and configuration at
			// once.
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);

		} else if (condtype.equals("132")) {

			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else if (condtype.equals("133")) {

		} else if (condtype.equals("145") || condtype.equals("146")
				|| condtype.equals("193") || condtype.equals("194")
				|| condtype.equals("196") || condtype.equals("197")
				|| condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);

		} else if (condtype.equals("251") || condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equalsIgnoreCase("254")
				&& condstr.indexOf("Save") == -1) {// Avoid ProvisionNotification
													// if it is Confirmation(Save)
			// To get User Default/Factory Default

			refreshModule();
			//Log the Warning Message
			String addr = null;
			// The log address falls back to the connection name when the AID is ALL or empty.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			
			// indexOf > 0 counts only a match starting after the first character of the condition
			// string; both warnings can be logged for one event.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0 )
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			
		}

	}

	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();

		// Refreshes only when both lrm and led are set, so no second refresh starts while one is
		// pending, and only once 25 seconds have passed since statusTime; e.g. after a refresh at
		// 100000 ms, a call at 125000 ms is skipped and one at 125001 ms proceeds.
		if (led && lrm && (currentTime > statusTime + (25 * 1000))) {
			statusTime = currentTime;
			// Clearing the flags makes returnStatusData and returnLEDInfo wait for the reissued
			// responses instead of returning the previous data.
			lrm = false;
			led = false;
			utils.issueRtrvCommand("RTRV-STATUS-LRME1", aid);

			utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", aid);
			utils.issueRtrvCommand("RTRV-LED", aid);
		}

	}

	@Override
	public void refreshModule() {

		// Requests the full card data set; inventory is asked with an empty AID, and its response
		// sets inv.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
			.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid); // Retrive Alarm for AID	
		}else{
			utils.issueRtrvCommand("RTRV-ALM-ALL", ""); // Retrive Alarm for ALL
		}
		
		utils.issueRtrvCommand("RTRV-PRMTR-LRME1", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", aid);
		utils.issueRtrvCommand("RTRV-STATUS-LRME1", aid);
		utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", aid);
		utils.issueRtrvCommand("RTRV-LED", aid);
		// Marks the coming responses as a refresh, so setDataFromRtrvCmd resets the card data once
		// after initialization.
		isCardDataRetrieved = true;

	}
}
