/*
 * Keeps a cached view of one output card, keyed by its AID. It requests TL1 retrieve commands
 * through CommonUtils and parses each response into the shared CommonData in setDataFromRtrvCmd.
 * Each parsed response sets a per-command flag and wakes the threads blocked in the return
 * methods. Those methods wait on their flags under this object's monitor, then copy fields into
 * pooled messages. initializeData must run before anything else because it sets aid, pdRouter and
 * utils. Alarm and event notifications lead to further retrieves, and once all eight flags have
 * been set, later responses also push data to the UI.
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

public class PD3304000000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity{

	/**
	 * These indexes fill names, which initializeData hands to CommonData as the alarm names;
	 * returnLEDInfo uses CLOCK_A to CLOCK_D, CLOCK_SELECTED, VCXO and PLL to index the
	 * notification code array.
	 */
	private static final int HARDWARE_CONFIG = 0;
	private static final int CONFIGURATION = 1;
	
	private static final int CLOCK_A = 2;
	private static final int CLOCK_B = 3;
	private static final int CLOCK_C = 4;
	private static final int CLOCK_D = 5;
	private static final int CLOCK_SELECTED = 6;
	
	private static final int VCXO = 7;
	private static final int PLL = 8;
	private static final int REDUNDANT = 9;
	private static final int SQUELCH_ALM_ID = 10;
	private static final int INTERNAL_PORT_FAULT = 11; //note when adding another index up the next one!
	
	private CommonData currentData = new CommonData();
	/**
	 * Only slots 0 to 11 are filled by the constructor; the remaining slots stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	
	/**
	 * alm is set by RTRV-ALM or RTRV-ALM-ALL, palarm by RTRV-PRMTR-ALARM and peltime by
	 * RTRV-PRMTR-ELTIME; once set, none of them is cleared again.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	
	/**
	 * Each flag turns true when its retrieve response has been parsed; of these, only soutput is
	 * cleared again, by refreshStatusData.
	 */
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean poutput = false;
	private boolean soutput = false;
	private boolean soutput1 = false;
	
	/**
	 * initialized latches true, firstTime limits the screen message to one send, and
	 * isCardDataRetrieved marks a refreshModule call not yet followed by an initialized response.
	 */
	private boolean initialized = false;
	private boolean firstTime = true;
	private boolean isCardDataRetrieved = false;
	
	public PD3304000000A00() 
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		names[REDUNDANT] = "Redundant";
		names[CLOCK_A] = "Clock A";
		names[CLOCK_B] = "Clock B";
		names[CLOCK_C] = "Clock C";
		names[CLOCK_D] = "Clock D";
		names[CLOCK_SELECTED] = "Clock selected";
		names[VCXO] = "VCXO";
		names[PLL] = "PLL";
		names[CONFIGURATION] = "Configuration";
		names[INTERNAL_PORT_FAULT] = "Port fault";
		names[HARDWARE_CONFIG] = "Hardware config";
		names[SQUELCH_ALM_ID] = "Squelch";
	}

	@Override
	public int initializeData(String newAid, IPDRouter router) 
	{
		// Only RTRV-CONF and RTRV-NAME are requested here, so inv and poutput stay false until
		// refreshModule, refreshStatusData or an event requests their commands.
		aid = newAid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("OutputJSWType");
		pdRouter = router;
		utils = new CommonUtils(pdRouter);
		
		currentData.setAlarmName(names);
		
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		return 2;
	}

	@Override
	public IStringMessage returnParmData(String requestedAid) 
	{
		synchronized (this) {
			// Blocks until RTRV-CONF, RTRV-INV, RTRV-NAME and RTRV-PRMTR-OUTSINE responses have
			// each been parsed once. An interrupt ends the wait, keeps the interrupt status and
			// the message is built from the data present.
			while(!conf || !inv || !name || !poutput) {
				try {
					wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		
		IStringMessage msg = MessagePool.getStringMessage("OutputCardJSWMessage");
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
		
		msg.setStringArray("Names", currentData.getNAMES()); 
		
		msg.setString("Output2048Bypass", currentData.getCLKBYPASS());
		msg.setString("ClockLevel", currentData.getCLKLEVEL());
		msg.setString("ClockMode", currentData.getCLKMODE());
		msg.setStringArray("ClockPState", currentData.getCLKPSTATE());
		
		msg.setStringArray("Squelch", currentData.getSQUELCH());
		
		msg.setString("Frequency", currentData.getCLKFREQ());

		return msg;
	}

	@Override
	public IStringMessage returnStatusData(String requestedAid, boolean wait) 
	{
		// With wait true, refreshStatusData may clear soutput, and the loop then blocks until a
		// new RTRV-STATUS-OUTPUT response is parsed; otherwise cached data returns as soon as
		// soutput has been set once.
		if (wait)
		{
			refreshStatusData();
		}
		
		synchronized (this) {
			while(!soutput) {
				try {
					wait();
				} catch (InterruptedException e) {}
			}
		}
		
		IStringMessage statusMsg = MessagePool.getStringMessage("OutputCardJSWStatusMessage");
		statusMsg.setString("AID", aid);
		statusMsg.setString("AidType", currentData.getAIDTYPE());
		statusMsg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
		statusMsg.setString("Redundancy", currentData.getRED());
		
		statusMsg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
		statusMsg.setString("StatusOutputPQL", currentData.getSOUTPQL());
		statusMsg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());
		statusMsg.setStringArray("Squelch", currentData.getSQUELCH());
		
		return statusMsg;
	}
	
	@Override
	public IStringMessage returnAlarmData(String requestedAid) 
	{
		synchronized (this) {
			// All three alarm-related responses must have been parsed before the alarm message is
			// built.
			while(!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException e) {}
			}
		}
		
		IStringMessage alarmMsg = MessagePool.getStringMessage("AlarmDataMessage");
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
	
	@Override
	public IStringMessage returnLEDInfo(String requestedAid) 
	{		
		synchronized (this) {
			// Both flags are needed because the fallback path reads notification codes from the
			// alarm data and the status and clock source from the output status.
			while(!alm || !soutput) {
				try {
					wait();
				} catch (InterruptedException e) {}
			}
		}
		
		IStringMessage ledMsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		// RTRV-LED data for this AID takes precedence; the line is split on ':' and ',', its first
		// token must match the AID ignoring case, and seven colors follow in the order Power,
		// Status, Source A to D, Fault.
		String leds = currentData.getCARDLEDS(requestedAid);
		if (leds != null)
		{
			ResponseData ledLine = new ResponseData(leds, ":,");
			if (ledLine.nextToken().equalsIgnoreCase(requestedAid))
			{
				// skip the two tokens ahead of the LED colors
				ledLine.nextToken();
				ledLine.nextToken();
				ledMsg.setString("AID", requestedAid);
				ledMsg.setString("Power", currentData.getLEDColor(ledLine.nextToken()));
				ledMsg.setString("Status", currentData.getLEDColor(ledLine.nextToken()));
				ledMsg.setString("SourceA", currentData.getLEDColor(ledLine.nextToken()));
				ledMsg.setString("SourceB", currentData.getLEDColor(ledLine.nextToken()));
				ledMsg.setString("SourceC", currentData.getLEDColor(ledLine.nextToken()));
				ledMsg.setString("SourceD", currentData.getLEDColor(ledLine.nextToken()));
				ledMsg.setString("Fault", currentData.getLEDColor(ledLine.nextToken()));
				return ledMsg;
			}
		}
		// Without a matching LED line, the colors are derived from alarm and status data instead.
		String[] ntfcncde = currentData.getNTFCNCDE();
		
		ledMsg.setString("AID", requestedAid);
		
		//Set Power LED: Always green
		ledMsg.setString("Power", "Green");
		
		//Set Status LED: Green/BYellow
		if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
		{
			ledMsg.setString("Status", "Green");
		}
		else
		{
			ledMsg.setString("Status", "BYellow");
		}
		
		//Set Source LED's: Yellow / Green / Off
		String clksrc = currentData.getSOUTCLKSRC();
		// The selected source wins because it is checked last: a notification code at CLOCK_A plus
		// clksrc "CLK-A" gives Yellow then Green, while no code and another source leaves Off.
		String src = "Off";
		if (ntfcncde[CLOCK_A]!= null) src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-A")) src = "Green";
		ledMsg.setString("SourceA", src);
		
		src = "Off";
		if (ntfcncde[CLOCK_B]!= null) src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-B")) src = "Green";
		ledMsg.setString("SourceB", src);
		
		src = "Off";
		if (ntfcncde[CLOCK_C]!= null) src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-C")) src = "Green";
		ledMsg.setString("SourceC", src);
		
		src = "Off";
		if (ntfcncde[CLOCK_D]!= null) src = "Yellow";
		if (clksrc.equalsIgnoreCase("CLK-D")) src = "Green";
		ledMsg.setString("SourceD", src);
		
		//Set Fault LED: Yellow / Off
		String mstat = currentData.getSOUTMSTAT();
		boolean fault = false;
		// Any notification code on the selected clock, VCXO or PLL, or a module status of "FLT",
		// lights the fault LED.
		if (ntfcncde[CLOCK_SELECTED] != null || ntfcncde[VCXO] != null || ntfcncde[PLL] != null || mstat.equalsIgnoreCase("FLT"))
		{
			fault = true;
		}
		
		if (fault)
		{
			ledMsg.setString("Fault", "Yellow");
		}
		else
		{
			ledMsg.setString("Fault", "Off");
		}
		
		return ledMsg;
	}
	
	/*
	 * Parsing logic
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage rspMsg) {

		// This is evaluated before the current response sets its flag, so the response that
		// completes the set does not yet trigger the UI update; the next response does.
		initialized = initialized || (conf && inv && name && poutput && soutput  && alm && palarm && peltime);
		
		String command = rspMsg.getString("Command");
		if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			// Alarm responses call setAlarm with "XX" on the network element before they are
			// parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		
		// A new parser is built per response over the shared currentData, and reset() runs before
		// any parsing branch.
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		
		if (command.equals("AlarmNotification"))
		{
			try {
				// The one-second sleep blocks the thread delivering this notification before the
				// alarm retrieve is sent.
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
			
			// Legacy SSUs are asked per AID with RTRV-ALM; others get RTRV-ALM-ALL with an empty
			// AID.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else
			{
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
			pdRouter.getNetworkElement().runStatusThread();
		}
		
		// Notification commands match no parse branch below, so they set no flag, but notifyAll
		// still runs.
		if (command.equals("EventNotification"))
		{
			processEvent(rspMsg);
		}
		
		// Parsing the response
		if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			parser.parseRtrv_Alm(rspMsg);
			alm = true;
		}
		else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			parser.parseRtrv_Prmtr_Alarm(rspMsg);
			
			String[] levels = currentData.getALEVEL();
			// Entry 12 of the level array is overwritten with an empty string after parsing, so
			// the array must hold at least 13 entries.
			levels[12] = "";
			currentData.setALEVEL(levels);
			palarm = true;
		}
		else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			parser.parseRtrv_Prmtr_Eltime(rspMsg);
			peltime =  true;
		}
		else if (command.equalsIgnoreCase("RTRV-CONF"))
		{
			parser.parseRtrv_Conf(rspMsg);
			conf = true;
		}
		else if (command.equalsIgnoreCase("RTRV-INV"))
		{
			parser.parseRtrv_Inv(rspMsg);
			inv = true;
		}
		else if (command.equalsIgnoreCase("RTRV-NAME"))
		{
			parser.parseRtrv_Name(rspMsg);
			name = true;
		}
		else if (command.equalsIgnoreCase("RTRV-PRMTR-OUTSINE"))
		{
			parser.parseRtrv_Prmtr_Outsine(rspMsg);
			poutput = true;
		}
		else if (command.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
		{
			parser.parseRtrv_Status_Output(rspMsg);
			soutput = true;
		}
		else if (command.equalsIgnoreCase("RTRV-LED"))
		{
			// RTRV-LED sets no flag, so it wakes waiters without satisfying any wait condition.
			parser.parseRtrv_LedAll(rspMsg);
		}
		
		synchronized (this) {
			// Every response wakes all waiters, and each rechecks its own flag condition in its
			// loop.
			notifyAll();
		}
		
		if (initialized)
		{
			if (isCardDataRetrieved)
			{
				// The first initialized response after refreshModule calls reset(true) before the
				// UI update, then clears the marker.
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			
			currentData.notifyUI(pdRouter);
			//Tell UI to go away after initial inquiry
			if (firstTime)
			{
				IStringMessage screenMsg = MessagePool.getStringMessage("ScreenMessageFalse");
				screenMsg.setString("AID", aid);
				screenMsg.setString("MessageType", "OutputJSWModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(screenMsg);
				// Clearing firstTime means ScreenMessageFalse goes out once per instance; the
				// re-initialization in processEvent does not set it back.
				firstTime = false;
			}
		}
	}
	
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		// Throttle: with statusTime 100000, a call at 120000 returns without sending anything,
		// since 120000 is not greater than 125000, while a call at 125001 sends both retrieves and
		// stores the new time.
		if (currentTime > (statusTime+25000))
		{
			statusTime = currentTime;
			// soutput is cleared before the request so returnStatusData waits for the fresh
			// response instead of returning stale data.
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else
		{
			return;
		}
	}
	
	@Override
	public void refreshModule()
	{
		// RTRV-INV goes out with an empty AID; the alarm retrieve uses the same legacy check as
		// AlarmNotification.
		utils.issueRtrvCommand("RTRV-INV", ""); 
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid); 
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		
		isCardDataRetrieved = true;
	}

	public void processEvent(IStringMessage rspMsg) {
		// The condition type is compared as a decimal string; codes differ in whether requests are
		// immediate or delayed and whether they target aid or "ALL", and unmatched codes, like
		// 133, request nothing.
		String condstr = utils.parseEventNotification(rspMsg);
		String condtype = utils.getCondType(rspMsg);
		rspMsg.getString("EventType");

		if (condtype.equals("129"))
		{
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			  
			// Besides the retrieves, this code registers the AID as a module with the network
			// element and logs a NewModule warning.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");				
		}
		else if (condtype.equals("131"))
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132"))
		{
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("133"))
		{
			// nothing to retrieve for this condition type
		}
		else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("194"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if (condtype.equals("195"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if (condtype.equals("196"))
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if (condtype.equals("197"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if (condtype.equals("224"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if (condtype.equalsIgnoreCase("254"))
		{
			// Condition texts without "Save" trigger a full re-initialization and refresh; the
			// flags are not cleared, so waiters keep getting cached data until new responses
			// arrive.
			if (condstr.indexOf("Save") == -1)
			{
				initializeData(aid, pdRouter);
				refreshModule();
				
				// The log address falls back to the connection name when aid is "ALL" or empty.
				String addr = null;
				if (aid.equalsIgnoreCase("ALL"))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else if (aid.equals(""))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else
				{
					addr = aid;
				}
				
				// indexOf > 0 requires the phrase after position 0, and both checks run
				// separately, so both warnings can be logged.
				if (condstr.indexOf("User Default") > 0)
				{
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}
				
				if (condstr.indexOf("Factory Default") > 0)
				{
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
			}
		}
	}
}
