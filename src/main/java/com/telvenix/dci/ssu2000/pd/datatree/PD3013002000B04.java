/*
 * Models a card with three ports and answers queries for the card and for each port.
 * initializeData creates one PD3013002000B04Port child per port and issues the first retrieve
 * commands. Replies arrive asynchronously through setDataFromRtrvCmd, which sends port-suffixed
 * AIDs to the matching child, parses card data into currentData and sets readiness flags. The
 * returnParmData, returnStatusData, returnAlarmData and returnLEDInfo methods block on those flags
 * until notifyAll wakes them. processEvent turns event condition codes into follow-up retrieve
 * commands, and refreshModule and refreshStatusData re-request data later.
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

public class PD3013002000B04 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Card-level values parsed from retrieve replies; the same parser object fills it on every
	 * reply, and the return methods read from it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names for the card; slots 0 to 14 are filled and the remaining slots of the 32 stay
	 * null. The whole array is handed to currentData in initializeData.
	 */
	private String[] names = new String[32];

	private CommonUtils utils = null;
	/**
	 * Port children sit at indexes 1 to 3, matching the AID suffixes "-01" to "-03"; index 0 is
	 * never assigned, so loops over the children start at 1.
	 */
	private IDataEntity[] handles = new IDataEntity[4];

	/**
	 * Of these flags, conf, inv, input and peltime are each set once the matching reply is parsed,
	 * and the return methods wait on them; input is also cleared again by refreshStatusData.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean input = false;
	/**
	 * Set by refreshModule and consumed in setDataFromRtrvCmd, which then calls the reset(true)
	 * variant once.
	 */
	private boolean isCardDataRetrieved = false;
	private boolean iref = false;
	/**
	 * Latches true once all four readiness flags have been seen; it is never cleared.
	 */
	private boolean initialized = false;
	private boolean firstTime = true;

	public PD3013002000B04()
	{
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
	
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1InputCardType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		// The count starts at 3 for this card and adds each port's own count. For example, if each
		// port returned 4, the caller would get 3 + 12 = 15.
		int totalCommands = 3;
		for(int i=1; i < 4; i++)
		{
			handles[i] = new PD3013002000B04Port();
			// Port AIDs are the card AID plus "-01", "-02" or "-03"; the "-0" prefix gives two
			// digits only because i stays below 4.
			String portaid = aid + "-0" + i;
			// Each child is initialized before any card command is issued, so a port reply that
			// arrives early already has a handler to reach.
			int numcmds = handles[i].initializeData(portaid, pdRouter);
			totalCommands += numcmds;
		}

		// These requests only go out here; their replies come back later through
		// setDataFromRtrvCmd. The last two use an empty AID.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT","");
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		return totalCommands;
	}

	@Override
	public IStringMessage	returnParmData(String aaid)
	{
		// Blocks until RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT have all been parsed. The loop
		// rechecks after each notifyAll because any one reply wakes every waiter, and an interrupt
		// just leads back to wait.
		synchronized(this) {
			while (!(conf && inv && input)) {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}

		// The wait above applies to port AIDs too, so a port query also waits for the card's own
		// data. Any AID without a port suffix gets the card message built below.
		if (aaid.endsWith("-01")) {
			return handles[1].returnParmData(aaid);
		}
		else if (aaid.endsWith("-02")) {
			return handles[2].returnParmData(aaid);
		}
		else if (aaid.endsWith("-03")) {
			return handles[3].returnParmData(aaid);
		}
	
		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardMessage");

		l_msg.setString("AID",currentData.getAID());
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("BootRevision", currentData.getBOOTREV());
		l_msg.setString("Description", currentData.getDESC());
		l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart", currentData.getHW_PART());
		l_msg.setString("HardwareRevision", currentData.getHW_REV());
		l_msg.setString("ManufactureDate", currentData.getMANDAT());
		l_msg.setString("Adapter",currentData.getADAPTER());
		l_msg.setString("PLDRevision", currentData.getPLDREV());
		l_msg.setString("Serial", currentData.getSERIAL());
		l_msg.setString("Status",currentData.getSTATUS());
		l_msg.setString("ServiceDate", currentData.getSVCDAT());
		l_msg.setString("ServiceTime", currentData.getSVCTIM());
		l_msg.setString("UserData", currentData.getUSERDAT());
		l_msg.setString("SoftwarePart", currentData.getSW_PART());
		l_msg.setString("SoftwareRevision", currentData.getSW_REV());
		// A fixed count that matches the three children created in initializeData.
		l_msg.setString("Ports", "3");
		l_msg.setString("RefBypassClock",currentData.getREFBYPASSCLOCK());
		return l_msg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// Port queries go to the child at once, without waiting on this card's flags.
		if (aaid.endsWith("-01")) {
			return handles[1].returnStatusData(aaid, wait);
		}
		else if (aaid.endsWith("-02")) {
			return handles[2].returnStatusData(aaid, wait);
		}
		else if (aaid.endsWith("-03")) {
			return handles[3].returnStatusData(aaid, wait);
		}

		// With wait set, refreshStatusData may clear input and send new requests, so the loop
		// below waits for a fresh RTRV-STATUS-INPUT. Within 25 seconds of the last refresh nothing
		// is sent and the cached values come back at once.
		if (wait) { 
			refreshStatusData();
		}

		synchronized(this) {
			while (!input) {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}

		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");
		l_msg.setString("AID",aid);
		l_msg.setString("AidType", currentData.getAIDTYPE());
		l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
		l_msg.setString("MtieCalc", currentData.getMTIECalc());
		l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
		return l_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		// Waits for the elevation-time reply before answering anything, including port queries.
		synchronized(this) {
			while (!peltime) {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}

		if (aaid.endsWith("-01")) {
			return handles[1].returnAlarmData(aaid);
		}
		else if (aaid.endsWith("-02")) {
			return handles[2].returnAlarmData(aaid);
		}
		else if (aaid.endsWith("-03")) {
			return handles[3].returnAlarmData(aaid);
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;
	}

	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this) {
			while (!input) {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Uses the raw LED line from the last RTRV-LED reply when one exists and its first token
		// equals aaid, ignoring case. The line is split on ':' and ','. The two tokens after the
		// AID are skipped, and the next eight are read in order as power, status, then reference
		// and input for ports 1 to 3, each mapped through getLEDColor.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Input",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Input",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Input",currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}	
		}

		// Fallback when no matching LED line exists: the colors are worked out from status,
		// reference and per-port alarm data instead.
		IStringMessage portmsg;
		String ntfcncde[];

		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power","Green");
		// Status is "Green" only when the card status reads "OK", ignoring case; any other value
		// gives "BYellow".
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status","Green");
		}
		else {
			ledmsg.setString("Status","BYellow");
		}

		String port = aaid + "-01";
		// The reference LED is green only for the port whose AID equals the selected reference
		// port, ignoring case.
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port1Reference","Green");
		}
		else {
			ledmsg.setString("Port1Reference","Off");
		}
		// Passing true may trigger a status refresh in the child and block until its reply
		// arrives.
		IStringMessage statmsg = handles[1].returnStatusData(port, true);
		String mstat = currentData.getSINMSTAT();
		String pstate = statmsg.getString("StatusInputPState");
		// Input LED rule: card status not OK gives Off. When it is OK, port state DIS gives Off; a
		// first notification code or state FLT gives Yellow; anything else gives Green. For
		// example, status OK with state "FLT" and no notification gives Yellow.
		if (mstat.equalsIgnoreCase("OK")) {
			portmsg = handles[1].returnAlarmData(port);
			ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) losfound = true;
			if (pstate.equalsIgnoreCase("FLT")) losfound = true;
			if (pstate.equalsIgnoreCase("DIS")) ledmsg.setString("Port1Input","Off");
			else if (losfound) ledmsg.setString("Port1Input","Yellow");
			else ledmsg.setString("Port1Input","Green");
		}
		else ledmsg.setString("Port1Input","Off");

		// Same reference and input rules as port 1, applied to the second child.
		port = aaid + "-02";
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port2Reference","Green");
		}
		else {
			ledmsg.setString("Port2Reference","Off");
		}
		statmsg = handles[2].returnStatusData(port, true);
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")) {
			portmsg = handles[2].returnAlarmData(port);
			ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) losfound = true;
			if (pstate.equalsIgnoreCase("FLT")) losfound = true;
			if (pstate.equalsIgnoreCase("DIS")) ledmsg.setString("Port2Input","Off");
			else if (losfound) ledmsg.setString("Port2Input","Yellow");
			else ledmsg.setString("Port2Input","Green");
		}
		else ledmsg.setString("Port2Input","Off");

		// Same rules again, for the third child.
		port = aaid + "-03";
		if (currentData.getREFPORT().equalsIgnoreCase(port)) {
			ledmsg.setString("Port3Reference","Green");
		}
		else {
			ledmsg.setString("Port3Reference","Off");
		}
		statmsg = handles[3].returnStatusData(port, true);
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");
		if (mstat.equalsIgnoreCase("OK")) {
			portmsg = handles[3].returnAlarmData(port);
			ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) losfound = true;
			if (pstate.equalsIgnoreCase("FLT")) losfound = true;
			if (pstate.equalsIgnoreCase("DIS")) ledmsg.setString("Port3Input","Off");
			else if (losfound) ledmsg.setString("Port3Input","Yellow");
			else ledmsg.setString("Port3Input","Green");
		}
		else ledmsg.setString("Port3Input","Off");

		return ledmsg;
	}

	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated from the flags before this reply is parsed. The reply that sets the last
		// missing flag therefore does not count yet; the next reply does.
		initialized = initialized || (conf && inv && peltime && input);
		String lcommand = arspmsg.getString("Command");
		// Any alarm retrieve reply first calls setAlarm for this card with the fixed value "XX",
		// before the reply is routed or parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		String laid = arspmsg.getString("AID");
		// A port-suffixed AID goes to one child. Any other AID is sent to every non-null child. In
		// both cases the card still parses the reply below.
		if (laid.endsWith("-01")) {
			handles[1].setDataFromRtrvCmd(arspmsg);	
		}
		else if (laid.endsWith("-02")) {
			handles[2].setDataFromRtrvCmd(arspmsg);	
		}
		else if (laid.endsWith("-03")) {
			handles[3].setDataFromRtrvCmd(arspmsg);	
		}
		else {	
			for(int i=1; i < 4; i++) {
				if (handles[i] != null) handles[i].setDataFromRtrvCmd(arspmsg);
			}
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Reset runs before each parse, so it always precedes whatever parse branch this reply
		// selects.
		currentData.reset();

		// On an alarm notification this thread sleeps one second, then asks for alarms again:
		// RTRV-ALM for this AID on a legacy connection, RTRV-ALM-ALL otherwise.
		if (lcommand.equals("AlarmNotification")) {
			try {	
				Thread.sleep(1000);
			}
			catch(InterruptedException e) {
			}
			
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) utils.issueRtrvCommand("RTRV-ALM", aid);
			else utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}

		// Events are handled before command dispatch; an event name matches none of the retrieve
		// branches below.
		if (lcommand.equals("EventNotification")) processEvent(arspmsg);
		if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			// Once initialized, a configuration reply notifies the UI here and again in the block
			// at the end of this method.
			if (initialized) currentData.notifyUI(pdRouter);
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {	
			lparser.parseRtrv_Status_Input_Module(arspmsg);
			input = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC")) {
			lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
			lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}

		// Wakes every waiting return method after each reply, whether or not a flag changed; each
		// waiter rechecks its own condition.
		synchronized(this) {
			notifyAll();
		}

		if (initialized) {
			// After refreshModule has run, the first reply processed while initialized applies
			// reset(true) once and clears the mark.
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);

			// Sends the ScreenMessageFalse message to the network element only once, on the first
			// reply processed after initialization.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);	
				firstTime = false;
			}
		}
	}

	public void processEvent(IStringMessage arspmsg)
	{	
		// Condition codes are compared as decimal strings with exact equals, except "254", which
		// ignores case. Several codes share the same follow-up request.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) 
		{
			// Code 129 asks for configuration of "ALL" at once and LEDs for this card later, then
			// registers the module and logs a warning.
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if (condtype.equals("130")) 
		{ 
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if (condtype.equals("131")) 
		{ 
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132")) 
		{ 
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("133")) 
		{ 
		}
		else if (condtype.equals("134")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("144")) 
		{
		}
		else if (condtype.equals("146")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
		}
		else if (condtype.equals("193")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("194")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("195")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("196")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("197")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("198")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("199")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("200")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("201")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("202")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("203")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("204")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals("205")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("206")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
		}
		else if (condtype.equals("207")) 
		{
			// Codes 207 and 208 request only the parameter sets whose names appear in the
			// condition text. These are substring tests, so one event can trigger several
			// requests.
			if (condstr.indexOf("AIS") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			if (condstr.indexOf("BPV") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			if (condstr.indexOf("CRC") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			if (condstr.indexOf("LOS") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			if (condstr.indexOf("OOF") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		}
		else if (condtype.equals("208")) 
		{	
			if (condstr.indexOf("AIS") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
			if (condstr.indexOf("BPV") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
			if (condstr.indexOf("CRC") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
			if (condstr.indexOf("LOS") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
			if (condstr.indexOf("OOF") >= 0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
		}
		else if (condtype.equals("209")) 
		{	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals("210")) 
		{	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals("211")) 
		{	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals("212")) 
		{	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
		}
		else if (condtype.equals("213")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
		}
		else if (condtype.equals("214")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
		}
		else if (condtype.equals("224")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("251")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("252")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("253")) 
		{ 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if (condtype.equalsIgnoreCase("254")) 
		{ 
			// Code 254 refreshes the whole module unless the condition text contains "Save". The
			// log address is the connection name when aid is "ALL" or empty, and aid otherwise.
			if (condstr.indexOf("Save") == -1) {
				refreshModule(); // This will take care of all RTRV commands

				String addr = null;
				if (aid.equalsIgnoreCase("ALL")) addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals("")) addr = pdRouter.getNetworkElement().getConnectionName();
				else addr = aid;

				if (condstr.indexOf("User Default") > 0) DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				if (condstr.indexOf("Factory Default") > 0) DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
			}
		}
	}

	/**
	 * Refreshes at most once per 25000 ms and only when no refresh is pending. For example, with
	 * statusTime 100000, a call at 120000 does nothing and a call at 125001 sends the requests.
	 * Clearing input first makes status and LED queries wait until the new RTRV-STATUS-INPUT reply
	 * arrives.
	 */
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		if (input && (currentTime > (statusTime+25000L))) { 
			statusTime = currentTime;
			input = false;
			utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
			utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		}
	}

	@Override
	public void refreshModule()
	{
		// Re-requests inventory, parameters, alarms, status and data for the card without clearing
		// any readiness flag, so waiting queries keep using the cached values. The closing flag
		// makes the next initialized reply apply reset(true).
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) utils.issueRtrvCommand("RTRV-ALM", aid);
		else utils.issueRtrvCommand("RTRV-ALM-ALL","");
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
		utils.issueRtrvCommand("RTRV-PRMTR-PBO","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		isCardDataRetrieved = true;
	}
}
