/*
 * Tracks one card's data, identified by its AID, and answers blocking queries about it.
 * initializeData records the AID and router, creates the command helper and issues the first
 * retrieval commands. Each response arrives through setDataFromRtrvCmd, which parses it into the
 * shared currentData, sets that command's received flag and calls notifyAll. The return methods
 * wait on this object's monitor until the flags they need are set, then copy currentData into
 * pooled messages. refreshModule, refreshStatusData and processEvent re-issue commands and need
 * utils, which stays null until initializeData has run.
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

public class PD32870000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity 
{
	//CommonData
	private CommonData currentData = new CommonData();
	
	//Data
	private String[] names = new String[32];
	private CommonUtils utils = null;

	/**
	 * Each flag records that at least one response of a given kind has been parsed;
	 * setDataFromRtrvCmd sets them and the wait loops in the return methods read them under this
	 * object's monitor.
	 */
	private boolean alm = false, salarm = false, palarm = false, peltime = false,
	conf = false, inv = false, name = false, poutput = false, soutput = false,
	soutput1 = false, initialized = false, rs422out=false;
	
	/**
	 * Makes the enable message in setDataFromRtrvCmd go out a single time, on the first call after
	 * initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Set by refreshModule so that the next call to setDataFromRtrvCmd after initialization clears
	 * the card data once.
	 */
	private boolean isCardDataRetrieved = false;
	
	/**
	 * Shared indices into names and into the notification code array that returnLEDInfo reads, so
	 * an alarm slot and its label line up.
	 */
	private static final int
	HW_CONF_STAT = 0,
	MODULE_MATCH = 1,
	CLOCK_A		 = 2,
	CLOCK_B		 = 3,
	CLOCK_C		 = 4,
	CLOCK_D		 = 5,
	CLOCK_SELECTED = 6,
	VCXO		 = 7, 
	PLL			 = 8,
	OUT_FLT		 = 9;
	
	/**
	 * Gets the shared connection state context and fills the fixed alarm labels; the AID and
	 * router are not known until initializeData.
	 */
	public PD32870000A00()
	{
		super();
		
		//Construct Connection State Data
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		names[HW_CONF_STAT] = "Hardware Configuration";
		names[MODULE_MATCH] = "Configuration";
		
		names[CLOCK_A] = "Clock A";
		names[CLOCK_B] = "Clock B";
		names[CLOCK_C] = "Clock C";
		names[CLOCK_D] = "Clock D";
		names[CLOCK_SELECTED] = "Clock selected";
		names[VCXO] = "VCXO";
		names[PLL] = "PLL";
		names[OUT_FLT] = "Port fault";
	}
	
	/**
	 * Must run before any refresh or event handling because it creates utils. It requests
	 * configuration, name and output parameters, but not inventory or alarms; those come from
	 * refreshModule.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("RS-422OutputType");
		pdRouter = arouter;
		
		utils =  new CommonUtils(pdRouter);
		
		
		//Initialize Names
		if(aid.startsWith("S1"))
			names[12] = "";
		
		// Hands the same array to currentData, so the S1 change above is in place before the
		// labels are stored.
		currentData.setAlarmName(names);
		
		//Issue parameter requests
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-OUT422", aid);
		
		return 2;
	}//endmethod initializeData
	
	/**
	 * Blocks until configuration, inventory, name and output parameter responses have all been
	 * parsed. Inventory is requested by refreshModule rather than initializeData, so this returns
	 * only after a module refresh has been answered.
	 */
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		//return parameter data
		synchronized(this)
		{
			// The while loop rechecks the flags after every wake-up, because notifyAll runs after
			// any response, including ones that set none of these flags.
			while(!conf || !inv || !name || !rs422out)
			{
				// An interrupt is swallowed and the loop waits again, so an interrupted caller
				// still blocks until the data is in.
				try{wait();}catch(InterruptedException e){}
			}//end while
		}//endsync
		
		IStringMessage l_msg = MessagePool.getStringMessage("RS422OutputCardMessage");
		l_msg.setString("AID",aid);
        l_msg.setString("AidType",currentData.getAIDTYPE());
        l_msg.setString("BootRevision",currentData.getBOOTREV());
        l_msg.setString("Description",currentData.getDESC());
        l_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
        l_msg.setString("HardwarePart",currentData.getHW_PART());
        l_msg.setString("HardwareRevision",currentData.getHW_REV());
        l_msg.setString("ManufactureDate",currentData.getMANDAT());
        l_msg.setString("Adapter",currentData.getADAPTER());
        l_msg.setString("PLDRevision",currentData.getPLDREV());
        l_msg.setString("Serial",currentData.getSERIAL());
        l_msg.setString("Status",currentData.getSTATUS());
        l_msg.setString("ServiceDate",currentData.getSVCDAT());
        l_msg.setString("ServiceTime",currentData.getSVCTIM());
        l_msg.setString("UserData",currentData.getUSERDAT());
        l_msg.setString("SoftwarePart",currentData.getSW_PART());
        l_msg.setString("SoftwareRevision",currentData.getSW_REV());
        l_msg.setStringArray("Names",currentData.getNAMES());
        l_msg.setString("OutputBit", currentData.getOUTBIT());
        l_msg.setString("ClockCBypass", currentData.getCLOCKCBYPASS());
        l_msg.setString("OutputCRC", currentData.getOUTCRC());
        l_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());
        l_msg.setString("OutputLevel", currentData.getOUTLEVEL());
        l_msg.setString("OutputMode", currentData.getOUTMODE());
        l_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
        l_msg.setString("OutputZS", currentData.getOUTZS());
        l_msg.setString("FLTMode", currentData.getFLTMODE());
        
        return l_msg;
	}//returnParmData
	/**
	 * With wait set, it may first ask for fresh output status, subject to the 25-second throttle
	 * in refreshStatusData.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		//return status data
		if(wait)
			refreshStatusData();
		
		synchronized(this)
		{
			
			// Waits only for output parameters, not for the status flag, so it can return fields
			// from an earlier status response while a new one is still pending.
			while(!rs422out)
			{
				try{wait();}catch(InterruptedException e){}
			}//end while
		}//endsync
		
		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("RS422OutputCardStatusMessage");
		loutcard_status_msg.setString("AID",aid);
		loutcard_status_msg.setString("AidType",currentData.getAIDTYPE());
        loutcard_status_msg.setString("StatusOutputMStat",currentData.getSOUTMSTAT());
        loutcard_status_msg.setString("Redundancy",currentData.getRED());
        loutcard_status_msg.setString("StatusOutputClksrc",currentData.getSOUTCLKSRC());
        loutcard_status_msg.setString("StatusOutputPQL",currentData.getSOUTPQL());
        loutcard_status_msg.setString("OutputBypass", currentData.getOUTBYPASS());
        loutcard_status_msg.setString("ClockCBypass", currentData.getCLOCKCBYPASS());
        loutcard_status_msg.setStringArray("StatusOutputPState",currentData.getSOUTPSTATE());
        loutcard_status_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
        loutcard_status_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());
        
        
        return loutcard_status_msg;
	}//returnStatusData
	
	/**
	 * The three flags are set by responses to alarm, alarm parameter and elevation time commands,
	 * which refreshModule requests.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		//return alarm data
		synchronized(this)
		{
			while(!alm|| !palarm || !peltime)
			{
				try{wait();}catch(InterruptedException e){}
			}//end while
		}//endsync
		
			IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
             lalarm_data_msg.setString("AID",aid);
             lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
             lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
             lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
             lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
             lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
             lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
             lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
             lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
             lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
            return lalarm_data_msg;
	}//returnAlarmData
	
	/**
	 * Prefers the card's own LED report; if it is missing or belongs to another AID, it derives
	 * the LED colors from alarms and output status.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			while(!alm || !rs422out)
			{
				try{wait();}catch(InterruptedException e){}
			}//end while
		}//endsync
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		//check the hardware inventory string to see if there is an LED string
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null)
		{
			// Tokens are split on colons and commas: the AID first, then two tokens that are
			// skipped, then seven LED values read in the order Power, Status, SourceA to SourceD,
			// Fault.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceC",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("SourceD",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Fault",currentData.getLEDColor(lline.nextToken()));
			return ledmsg;
			}
		}
		//grab alarms
		String[] ntfcncde = currentData.getNTFCNCDE();
		
		ledmsg.setString("AID",aaid);
		
		//Power
		ledmsg.setString("Power","Green");
		
		//Status
		if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK")){
			ledmsg.setString("Status","Green");
		}else{
			ledmsg.setString("Status","BYellow");
		}
		
		// Each source LED starts Off, turns Yellow when its clock has an alarm, and turns Green
		// when it is the selected clock, which wins over Yellow. For example, with clksrc "CLK-B"
		// and an alarm on Clock B, SourceB is Green.
		String clksrc = currentData.getSOUTCLKSRC();
		String src = "Off";
		
		//Alarm - Clock A
		if (ntfcncde[CLOCK_A] != null)
		{
			src = "Yellow";
		}

		//Selected Clock
		if (clksrc.equalsIgnoreCase("CLK-A")) 
			src = "Green";
		ledmsg.setString("SourceA",src);
		
		//Alarm - Clock B
		src = "Off";
		if (ntfcncde[CLOCK_B] != null)
		{
			src = "Yellow";
		}
		//Selected Clock
		if (clksrc.equalsIgnoreCase("CLK-B")) 
			src = "Green";
		ledmsg.setString("SourceB",src);
		
		//Alarm - Clock C
		src = "Off";
		if (ntfcncde[CLOCK_C] != null)
		{
			src = "Yellow";
		}
		
		//Selected Clock
		if (clksrc.equalsIgnoreCase("CLK-C")) 
			src = "Green";
		ledmsg.setString("SourceC",src);
		
		//Alarm - Clock D
		src = "Off";
		if (ntfcncde[CLOCK_D] != null)
		{
			src = "Yellow";
		}
		
		//Selected Clock
		if (clksrc.equalsIgnoreCase("CLK-D")) 
			src = "Green";
		ledmsg.setString("SourceD",src);
		
		//Fault
		String mstat = currentData.getSOUTMSTAT();
		boolean fault = false;
		if (ntfcncde[CLOCK_SELECTED] != null || ntfcncde[VCXO] != null || ntfcncde[PLL] != null || mstat.equalsIgnoreCase("FLT")) 
			fault = true;
		
		if (fault) 
			ledmsg.setString("Fault", "Yellow");
		else 
			ledmsg.setString("Fault", "Off");
		
		return ledmsg;
	}
	
	/**
	 * Runs for every response and notification. It routes the message to the matching parser, sets
	 * that flag, wakes all waiting callers and, once initialized, pushes the data to the UI.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		//set the data
		initialized = initialized || (conf && inv && name && rs422out && alm && palarm && peltime) ;
		
		String lcommand = arspmsg.getString("Command");
		
		//reset the alarm state on the network element
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Clears the element's alarm state for this AID before the new alarm list is parsed
			// into currentData.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		
		// An alarm notification holds the calling thread for one second and then asks for the
		// alarm list: per AID on legacy units, or for all modules with an empty AID otherwise.
		if (lcommand.equals("AlarmNotification"))
		{
			try 
			{
				Thread.sleep(1000);
			} 
			catch (InterruptedException e) {}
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
		
		if (lcommand.equals("EventNotification")) 
		{
			processEvent(arspmsg);
		}
		
		// Each recognized response is parsed into currentData and marks its flag. An LED response
		// is parsed but sets no flag, and unrecognized commands only reach notifyAll below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUT422")) {
			lparser.parseRtrv_Prmtr_Output422(arspmsg);
			rs422out = true;
		}else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput = true;
		}
		//LED requests
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}// end if
		// Wakes every waiter after each message; each one rechecks its own flags, so a wake-up
		// without new data only sends it back to waiting.
		synchronized(this){notifyAll();}
		
		if (initialized )
        {
			//after a module refresh, reset the card data once
        	if (isCardDataRetrieved)
			{
	        	currentData.reset(true);
	        	isCardDataRetrieved = false;
			}
        	currentData.notifyUI(pdRouter);
        	if (firstTime)
        	{
        		//tell network element to enable the card
        		IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "RS422OutputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
        	}//endif
        }
	}//end setDataFromRtrvCmd

	/**
	 * Throttled to one status request per 25000 ms. For example, with statusTime at 100000, a call
	 * at 120000 does nothing and a call at 125001 sends the request and moves statusTime to
	 * 125001.
	 */
	public void refreshStatusData()
	{
		long currentTime = System.currentTimeMillis();
		if (currentTime > statusTime + 25000)
		{
			statusTime = currentTime;
			// Cleared before the request so the flag shows whether the new status has arrived.
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}//endif
	}
	
	/**
	 * Requests inventory with an empty AID, then this card's alarm parameters, elevation time,
	 * alarms, output parameters and status. The flag it sets makes the next initialized response
	 * reset the card data.
	 */
	@Override
	public void refreshModule () {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-OUT422", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		isCardDataRetrieved = true;
	}
	
	/**
	 * Maps the condition type of an event to the retrieval commands that refresh what it affected.
	 * Some commands are sent at once and others through the delayed call; types not listed, and
	 * 133, do nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		// Type 129 also asks for all configurations, registers this AID as a module with the
		// network element and logs it.
		if (condtype.equals("129")) {
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("133")) {
			//no action
		}
		else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("193")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("194")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("195")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("196")) {
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("201")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422", aid);
		}
		else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1)) {
			initializeData(aid, pdRouter);
			refreshModule();
			
			String addr = null;
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else {
				addr = aid;
			}
			// The check needs the text after position 0, so condition text that starts with "User
			// Default" or "Factory Default" is not logged.
			if (condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if (condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
		
	}
	
}//end SSU2000 PD
