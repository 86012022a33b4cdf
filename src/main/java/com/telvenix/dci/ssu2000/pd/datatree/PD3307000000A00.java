/*
 * Tracks one SSU2000 input card. It issues TL1 retrieve commands through CommonUtils, parses each
 * response into a CommonData holder, and builds string messages for parameters, status, LEDs and
 * alarms. setDataFromRtrvCmd sets the flags conf, inv, input and peltime as their responses
 * arrive, then calls notifyAll. The return* methods block in wait() on this object until the flags
 * they need are set. Requests whose AID ends in "-01" go to the single port entity in handles[1].
 * initializeData must run first, because it sets the router, the utilities and the port handle
 * that every other method uses.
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

public class PD3307000000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity{

	private CommonData		currentData = new CommonData();
	/**
	 * Holds 32 alarm name slots, but only indices 0 to 10 are filled, so every later entry stays
	 * null; initializeData passes the array to currentData.
	 */
	private String[]		names = new String[32];
	private CommonUtils		utils;
	/**
	 * Has four slots, but only index 1 is ever filled, by initializeData, with the port entity for
	 * the "-01" AID.
	 */
	private IDataEntity[]	handles;

	/**
	 * conf, inv, input and peltime become true once RTRV-CONF, RTRV-INV, RTRV-STATUS-INPUT and
	 * RTRV-PRMTR-ELTIME responses are parsed; the waiting return* methods test them.
	 */
	private boolean alm;
	private boolean salarm;
	private boolean palarm;
	private boolean peltime;
	private boolean conf;
	private boolean inv;
	private boolean input;
	/**
	 * Latches to true once all four readiness flags are set, and it is never cleared afterward.
	 */
	private boolean initialized;
	/**
	 * Makes the ScreenMessageFalse message go out only on the first response after initialization.
	 */
	private boolean firstTime = true;
	/**
	 * refreshModule sets this flag; the next response after initialization then calls
	 * currentData.reset(true) and clears it again.
	 */
	private boolean isCardDataRetrieved = false;
	
	public PD3307000000A00() {
	    super();
		alm = salarm = palarm = peltime = conf = inv = input = false;
		utils = null;
		handles = new IDataEntity[4];
		initialized = false;
		
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		names[0] = "LOS";
		names[1] = "";
		names[2] = "";
		names[3] = "BPV";
		names[4] = "";
		names[5] = "Hardware Config";
		names[6] = "Clock PLL";
		names[7] = "Phase Hardware";
		names[8] = "Phase 3 sigma";
		names[9] = "4kHZ alignment";
		names[10]= "400HZ alignment";
	}

	/**
	 * Returns 2 plus the count the port entity reports; if the port returns 3, the result is 5.
	 */
	public int initializeData(String aid, IPDRouter router) {

		String port;

		this.aid=aid;
		currentData.setAID(this.aid);
		currentData.setAIDTYPE("JCCInputCardType");
		pdRouter=router;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		int totalCommands = 2;

		// Runs once, with i = 1, so the port AID is aid + "-01".
		for (int i=1;i<2;i++) {
			handles[i] = new PD3307000000A00Port();
			port = aid+"-0"+String.valueOf(i);
			int numCommands = handles[i].initializeData(port, pdRouter);
			totalCommands += numCommands;
		}

		utils.issueRtrvCommand("RTRV-CONF", this.aid);
		utils.issueRtrvCommand("RTRV-NAME", this.aid);
		// The phase S1 port query goes out with an empty AID rather than the card AID.
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");	
		utils.issueRtrvCommand("RTRV-PRMTR-INPJCC",aid);
		
		return totalCommands;
	}

	/**
	 * Waits for conf, inv and input together, even when the request is then forwarded to the port.
	 * An InterruptedException is swallowed, so the loop just re-tests the flags.
	 */
	public IStringMessage returnParmData(String inAid) {
		IStringMessage msg;

		synchronized(this)
		{

			while (!((conf)&&(inv)&&(input)))
				try {wait();} catch (InterruptedException e) {}
		}

		if (inAid.endsWith("-01"))
			return handles[1].returnParmData(inAid);

		msg = MessagePool.getStringMessage("JCCInputCardMessage");

		msg.setString("AID",	         currentData.getAID());
		msg.setString("AidType",         currentData.getAIDTYPE());
		msg.setString("BootRevision",    currentData.getBOOTREV());
		msg.setString("Description",     currentData.getDESC());
		msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		msg.setString("HardwarePart",    currentData.getHW_PART());
		msg.setString("HardwareRevision",currentData.getHW_REV());
		msg.setString("ManufactureDate", currentData.getMANDAT());
		msg.setString("Adapter",         currentData.getADAPTER());
		msg.setString("PLDRevision",     currentData.getPLDREV());
		msg.setString("Serial",          currentData.getSERIAL());
		msg.setString("Status",          currentData.getSTATUS());
		msg.setString("ServiceDate",     currentData.getSVCDAT());
		msg.setString("ServiceTime",     currentData.getSVCTIM());
		msg.setString("UserData",        currentData.getUSERDAT());
		msg.setString("SoftwarePart",    currentData.getSW_PART());
		msg.setString("SoftwareRevision",currentData.getSW_REV());
		// Fixed at "1", matching the single port handle.
		msg.setString("Ports",           "1");

		return msg;
	}

	/**
	 * Port AIDs are forwarded before any waiting. When wait is true, refreshStatusData may clear
	 * input and reissue RTRV-STATUS-INPUT, so the wait below lasts until that reply is parsed.
	 */
	public IStringMessage returnStatusData(String inAid, boolean wait) {
		IStringMessage  msg;

		if (inAid.endsWith("-01"))
			return handles[1].returnStatusData(inAid, wait);

		if (wait)
			refreshStatusData();

    synchronized(this)
    {
			
				while (!input)
        try {wait();} catch (InterruptedException e) {}

    }

		msg = MessagePool.getStringMessage("JCCInputCardStatusMessage");

		msg.setString("AID",               aid);      	
		msg.setString("AidType",           currentData.getAIDTYPE());
		msg.setString("StatusInputMStat",  currentData.getSINMSTAT());

		msg.setStringArray("PhaseS1Port",  currentData.getPhaseS1Port());

		return msg;
	}

	/* returns the LED states of the card */
	public IStringMessage returnLEDInfo(String inAid) {
		IStringMessage	ledMsg;
		IStringMessage  portAlarmMsg;
		IStringMessage  refData;
		IStringMessage  statusMsg;
		ResponseData	lineTokens;
		String			prefix;
		String			leds;
		String 			light;
		String			refport;
		String			pstate;
		String			mstat;
		boolean			losfound;
		String 			port1;
		String []       notificationCodes;

		ledMsg = MessagePool.getStringMessage("LEDInfoMessage");

		// When the card LED string exists and its first token matches inAid, colors come straight
		// from it. The token order is aid, color, blink (both skipped), then power, status, port
		// reference and port input.
		leds = currentData.getCARDLEDS(inAid);
		if (leds!=null)
		{
			lineTokens = new ResponseData(leds, ":,");

			prefix = lineTokens.nextToken(); //aid
			if (prefix.equalsIgnoreCase(inAid)) 
			{
				prefix = lineTokens.nextToken(); //color
				prefix = lineTokens.nextToken(); //blink

				ledMsg.setString("AID",    inAid);
				ledMsg.setString("Power",  currentData.getLEDColor(lineTokens.nextToken())); 
				ledMsg.setString("Status", currentData.getLEDColor(lineTokens.nextToken())); 
				ledMsg.setString("Port1Reference",currentData.getLEDColor(lineTokens.nextToken())); 
				ledMsg.setString("Port1Input", currentData.getLEDColor(lineTokens.nextToken())); 

				return ledMsg;
			}
		}

		/* generate led info from other information */
		ledMsg.setString("AID",      inAid);
		// Fallback path: power is always shown Green, and the other LEDs are derived from status,
		// reference and port data.
		ledMsg.setString("Power",    "Green");

    synchronized(this)
    {

				while (!input)
        try {wait();} catch (InterruptedException e) {}

    }

		mstat = currentData.getSINMSTAT();

		// Only "OK", in any case, gives Green; any other module status gives "BYellow".
		if (mstat.equalsIgnoreCase("OK"))
			ledMsg.setString("Status",   "Green");
		else
			ledMsg.setString("Status",   "BYellow");

		// The reference LED is Green only when the network element's reference port equals this
		// card's "-01" port.
		refData = pdRouter.getNetworkElement().getRefInfo();
		refport = refData.getString("Port");		

		port1 = inAid + "-01";
		light = "Off";
		if (port1.equals(refport)) //inAid+"-01"
			light = "Green";

		ledMsg.setString("Port1Reference",light);

		// Passing true lets the port refresh its own status before answering.
		statusMsg = handles[1].returnStatusData(port1, true);
		pstate = statusMsg.getString("StatusInputPState");

		// When the card status is not OK, Port1Input is Off whatever the port reports.
		if (mstat.equalsIgnoreCase("OK"))
		{
			portAlarmMsg = handles[1].returnAlarmData(port1);


			notificationCodes = portAlarmMsg.getStringArray("NotificationCode");        
			losfound = false;
			// A loss is flagged when the port's first notification code is non-null or its state
			// is "FLT".
			if(notificationCodes[0] != null)  losfound=true;
			if (pstate.equalsIgnoreCase("FLT"))
				losfound = true;


			// "DIS" takes priority: a disabled port shows Off even when an alarm is present.
			if (pstate.equalsIgnoreCase("DIS"))
				ledMsg.setString("Port1Input","Off");
			else
				if (losfound)
					ledMsg.setString("Port1Input","Yellow");
				else
					ledMsg.setString("Port1Input","Green");

		}
		else
			ledMsg.setString("Port1Input","Off");
		
		return ledMsg;
	}

	/**
	 * Waits for the elevation-time response before answering, and also before forwarding port
	 * requests.
	 */
	public IStringMessage returnAlarmData(String inAid) {
		IStringMessage alarmMsg;

		synchronized(this)
		{
			while (!peltime)
				try {wait();} catch (InterruptedException e) {}
		}

		if (inAid.endsWith("-01"))
			return handles[1].returnAlarmData(inAid);

		alarmMsg = MessagePool.getStringMessage("AlarmDataMessage");

		alarmMsg.setString("AID",  aid);
		alarmMsg.setString("ElevationTime",   currentData.getELEVTIME());
		
		return alarmMsg;
	}

	/**
	 * Each response first reaches the port. Card-level AIDs go to every non-null handle, and "-01"
	 * AIDs go only to handles[1]. The card then parses the response itself.
	 */
	public void setDataFromRtrvCmd(IStringMessage rspMsg) {
		String command = rspMsg.getString("Command");
		
		// Any alarm retrieve response calls setAlarm(aid, "XX") on the network element before
		// parsing.
		if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid,"XX");

		String rtrvAid =rspMsg.getString("AID");

		if(!rtrvAid.endsWith("-01"))
		{

			for (int i=1;i<2;i++)
				if (handles[i]!=null)
					handles[i].setDataFromRtrvCmd(rspMsg);

		}
		else
		{
			handles[1].setDataFromRtrvCmd(rspMsg);
		}

		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData,pdRouter);
		// Runs on every response, before the command-specific parse below.
		currentData.reset();

		// Sleeps one second on the calling thread, then re-retrieves alarms. Legacy SSUs get
		// RTRV-ALM for this AID; others get RTRV-ALM-ALL with an empty AID.
		if (command.equals("AlarmNotification")) {
			try {Thread.sleep(1000);} catch (InterruptedException e) {}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		if (command.equals("EventNotification"))
			processEvent(rspMsg);

		if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			parser.parseRtrv_Prmtr_Eltime(rspMsg);
			peltime = true;
		}
		else
			if (command.equalsIgnoreCase("RTRV-CONF"))
			{
				parser.parseRtrv_Conf(rspMsg);
				if (initialized)
					currentData.notifyUI(pdRouter);
				conf = true;
			}
			else
				if (command.equalsIgnoreCase("RTRV-INV"))
				{
					parser.parseRtrv_Inv(rspMsg);
					inv = true;
				}	
				else
					if (command.equalsIgnoreCase("RTRV-STATUS-INPUT"))
					{
						parser.parseRtrv_Status_Input_Module(rspMsg);
						input = true;
					}
					else
						if (command.equalsIgnoreCase("RTRV-LED"))
						{
							parser.parseRtrv_LedAll(rspMsg);
						}
						else
							if (command.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
							{
								parser.parseRtrv_Prmtr_Phase_S1Port(rspMsg);
							}

		synchronized(this)
		{ 
			// Wakes every thread blocked in a return* method so it re-tests its flags.
			notifyAll();
		}

		// Computed after this response is parsed, so the response that completes the set reaches
		// the UI.
		initialized = initialized||((conf&&inv&&peltime&&input));
		if (initialized)
		{
			// After a refreshModule, the first response handled once initialized calls
			// reset(true), then clears the flag so later responses skip it.
			if(isCardDataRetrieved == true)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			
			currentData.notifyUI(pdRouter);
			if (firstTime==true) {
				IStringMessage screenMsg = MessagePool.getStringMessage("ScreenMessageFalse");
				screenMsg.setString("AID", aid);
				screenMsg.setString("MessageType", "JCCInputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(screenMsg);
				firstTime=false;
			}
		}
	}

	/**
	 * Maps the event's condition type string to follow-up retrieves. Types not listed, and "133",
	 * issue nothing. Some commands go out at once and others through the delayed variant.
	 */
	public void processEvent(IStringMessage rspMsg) {

		String condtype;
		String condstr; //condition description
		String addr;

		condstr=utils.parseEventNotification(rspMsg);    //contains description of event
		condtype=utils.getCondType(rspMsg);              //condition type of event
		// The return value is discarded.
		rspMsg.getString("EventType");

		//condition type
		if (condtype.equals("129"))
		{
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else
			if (condtype.equals("130"))
			{
				utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
				utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
			}
			else
				if (condtype.equals("131"))
				{
					utils.issueRtrvCommand("RTRV-CONF", aid);
					utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
					utils.issueDelayedRtrvCommand("RTRV-LED", aid);
				}
				else
					if (condtype.equals("132"))
					{
						utils.issueRtrvCommand("RTRV-CONF", aid);
						utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
						utils.issueDelayedRtrvCommand("RTRV-LED", aid);
					}
					else
						if (condtype.equals("133"))
						{
						}else 
							if (condtype.equals("134"))
								utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
							else
								if (condtype.equals("144"))
									utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
								else 
									if (condtype.equals("148"))
										utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE", "");
									else 
										if (condtype.equals("199")) {
											utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPJCC", aid);
											} else 
												if (condtype.equals("200")) { 
													utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPJCC", aid);
													} else 
														if (condtype.equals("201")) { 
															utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPJCC", aid);
															} else 
																if (condtype.equals("203")) { 
																	utils.issueDelayedRtrvCommand ("RTRV-PRMTR-INPJCC", aid);
																	utils.issueDelayedRtrvCommand ("RTRV-STATUS-INPUT", aid);
																	} 			   
																	else 
																		if (condtype.equals("224")) {
																			utils.issueDelayedRtrvCommand ("RTRV-NAME", aid);
																			} else 
																				if (condtype.equals("251")) {
																					utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);
																					} else 
																						if (condtype.equals("252")) {
																							utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);
																							} else 
																								if (condtype.equals("253")) {
																									utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ELTIME", aid);
																									} else 
																										if (condtype.equalsIgnoreCase("254"))
																										{
																											// Type 254 acts only when the description lacks
																											// "Save". It refreshes the whole module and may log
																											// a defaults warning.
																											if (condstr.indexOf("Save")==-1)
																											{
																												refreshModule();
																												addr=null;

																												// The log address falls back to the connection name
																												// when aid is "ALL" or empty.
																												if (aid.equalsIgnoreCase("ALL"))
																													addr=pdRouter.getNetworkElement().getConnectionName();
																												else
																													if (aid.equals(""))
																														addr=pdRouter.getNetworkElement().getConnectionName();
																													else
																														addr=aid;


																												// Logged only when the phrase occurs after index 0
																												// of the description.
																												if ( condstr.indexOf("User Default")>0)
																													DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
																												if (condstr.indexOf("Factory Default")>0)
																													DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
																											}
																										}
	}

	/**
	 * Reissues the status retrieve only when the last one has arrived and more than 25000 ms have
	 * passed. If statusTime is 100000, a call at 120000 does nothing, while one at 126000 reissues
	 * it and clears input until the reply.
	 */
	public void refreshStatusData() {
		  long currentTime = System.currentTimeMillis();
		  if ((input) && (currentTime > statusTime + 25000)) {
		    statusTime = currentTime;
			  input = false;
			utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		  }
	}

	/**
	 * Reissues inventory, alarm parameter, elevation time, alarm, JCC parameter and input status
	 * retrieves. Readiness flags are not cleared, so waiting methods keep answering with the
	 * current data while replies arrive.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");

		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);

		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");

		utils.issueRtrvCommand("RTRV-PRMTR-INPJCC",aid);

		utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
		
		isCardDataRetrieved = true;
	}    
}
