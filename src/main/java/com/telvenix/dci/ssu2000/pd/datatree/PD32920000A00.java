/*
 * Keeps a cached copy of one output module's data, built from TL1 retrieve responses, and hands it
 * out as string messages. initializeData and refreshModule send the retrieves, and
 * setDataFromRtrvCmd takes each response: it parses the response into currentData, sets that
 * command's flag, and wakes any waiting threads with notifyAll. The returnXxx methods block on
 * this object's monitor until the flags they need are set, then copy fields out of currentData.
 * Once all eight data flags have been seen, each later response also pushes the data to the UI.
 * Event notifications are mapped by condition type to further immediate or delayed retrieves.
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

public class PD32920000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity 
{
	/**
	 * Holds every parsed value; setDataFromRtrvCmd calls reset() on it before each parse, so it
	 * only ever reflects what later parses write back.
	 */
	private CommonData currentData = new CommonData();
	
	/**
	 * Indexed by the constants below, so only slots 0 to 12 are filled and slots 13 to 31 stay
	 * null; the same array is handed to currentData as the alarm names.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each flag turns true once its retrieve response has been parsed, and the waiting methods
	 * loop until their flags are set; only refreshStatusData clears one, soutput.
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
	 * Once true it stays true. It is computed at the start of setDataFromRtrvCmd, before the
	 * current command's flag is set, so it turns true only on the response after the one that
	 * completes the set.
	 */
	private boolean initialized = false;
	
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and cleared by the next setDataFromRtrvCmd that runs after
	 * initialization, which calls currentData.reset(true) once in between.
	 */
	private boolean isCardDataRetrieved = false;
	
	/**
	 * Slot indexes shared by names and by the per-alarm arrays in currentData; returnLEDInfo reads
	 * the notification codes at slots 2 to 8.
	 */
	private static final int HWCONFIG           = 0;
	private static final int CONFIGURATION      = 1;
	private static final int CLOCK_A			= 2;
	private static final int CLOCK_B			= 3;
	private static final int CLOCK_C			= 4;
	private static final int CLOCK_D			= 5;
	private static final int CLOCK_SELECTED		= 6;
	private static final int VCXO               = 7;
	private static final int PLL                = 8;
	private static final int SYNC               = 9;
	private static final int SQUEL              = 10;
	private static final int INTERNAL_PORT_FAULT= 11;
	private static final int UNUSED             = 12;
	
	public PD32920000A00() {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[HWCONFIG] = "HW config";
		names[CONFIGURATION] = "Configuration";
		names[CLOCK_A] = "Clock A";
		names[CLOCK_B] = "Clock B";
		names[CLOCK_C] = "Clock C";
		names[CLOCK_D] = "Clock D";
		names[CLOCK_SELECTED] = "Clock selected";
		names[VCXO] = "VCXO";
		names[PLL] = "PLL";
		names[SYNC] = "Sync";
		names[SQUEL] = "Squelch";
		names[INTERNAL_PORT_FAULT] = "Port fault";
		// The UNUSED slot gets a blank name; its alarm level is also blanked after each
		// RTRV-PRMTR-ALARM parse.
		names[UNUSED] ="";
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#initializeData(java.lang.String, com.telvenix.dci.sm.context.IPDRouter)
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("OutputE12048Type");
		
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		
		currentData.setAlarmName(names);

		// These responses set conf and name; returnParmData also needs inv and poutput, which come
		// only from the retrieves that refreshModule or an RTRV-INV response sends.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-NAME", aid);
		
		return 2;

	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(java.lang.String)
	 */
	public IStringMessage returnParmData(String aaid) {
		
		
		// Waits until conf, inv, name and poutput are all true, rechecking after every notifyAll.
		// An InterruptedException is swallowed and the loop goes on, and there is no timeout.
		synchronized(this) {
			while (!(conf && inv && name && poutput)) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				} 
			}
		}
		
		IStringMessage l_msg = MessagePool.getStringMessage("OutputCardE12048Message");
		l_msg.setString("AID", aid);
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
		l_msg.setStringArray("Names", currentData.getNAMES());
		
		l_msg.setString("Output2048Bypass", currentData.getCLKBYPASS());
		l_msg.setString("ClockLevel", currentData.getCLKLEVEL());
		l_msg.setString("ClockMode", currentData.getCLKMODE());
		l_msg.setStringArray("ClockPState", currentData.getCLKPSTATE());
		l_msg.setStringArray("Signal", currentData.getSIGNAL());
		l_msg.setStringArray("Squelch", currentData.getSQUELCH());
		
		l_msg.setStringArray("E12048PState", currentData.getE12048PSTATE());
		l_msg.setString("E12048Bypass", currentData.getE12048BYPASS());
		l_msg.setString("E12048ZS", currentData.getE12048ZS());
		l_msg.setString("FLTMode", currentData.getFLTMODE());
		l_msg.setString("E12048Mode", currentData.getE12048MODE());
		
		l_msg.setString("E12048Crc", currentData.getE12048CRC());
		l_msg.setString("E12048Ssm", currentData.getE12048SSM());
		l_msg.setString("E12048SsmBit", currentData.getE12048SSMBIT());
		l_msg.setString("E12048SsmOverride", currentData.getE12048SSMOVERRIDE());
		
		return l_msg;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(java.lang.String, boolean)
	 */
	public IStringMessage returnStatusData(String aaid,boolean wait) {
		
		// With wait set, refreshStatusData may clear soutput and send a new retrieve, so the loop
		// below then blocks for that fresh response; inside the 25-second window the cached status
		// is returned as soon as soutput is true.
		if (wait) {
			refreshStatusData();
		}
		

		synchronized (this) {
			while (!(soutput)) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				} 
			}
		}
		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("OutputCardE12048StatusMessage");
		loutcard_status_msg.setString("AID", aid);
		loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
		loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
		loutcard_status_msg.setString("Redundancy", currentData.getRED());
		loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
		loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
		loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());

		return loutcard_status_msg;
	}
	

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData(java.lang.String)
	 */
	public IStringMessage returnAlarmData(String aaid) {
		
		synchronized (this) {
			// Alarm data needs all three alarm-related responses: the alarm list, the alarm
			// parameters and the elevation time.
			while (!(alm && palarm && peltime)) {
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
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;

	}

	public IStringMessage returnLEDInfo(String aaid) {
		
		synchronized (this) {
			while (!(alm && soutput)) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				} 
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// First path: an LED line for aaid is tokenised on ':' and ','. The first token must match
		// aaid, the next two are skipped, and the following seven give Power, Status, SourceA to
		// SourceD and Fault, in that order, through getLEDColor.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) 
		{
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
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
		// Fallback path, taken when there is no LED line or it names another module: the colours
		// are derived from module status and notification codes, with Power always Green.
		String ntfcncde[] = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power","Green");
		if(currentData.getSOUTMSTAT().equalsIgnoreCase("OK")){
			ledmsg.setString("Status","Green");
		} else {
			ledmsg.setString("Status","BYellow");
		}
		// Each source LED starts Off, turns Yellow when its slot has a notification code, and
		// turns Green when it is the selected clock source; Green wins. For example, with clksrc
		// "CLK-B" and a code at CLOCK_A, SourceA is Yellow and SourceB Green.
		String clksrc = currentData.getSOUTCLKSRC();
		String src="Off";
		if(ntfcncde[CLOCK_A] !=null){
			src="Yellow";
		} 
		if(clksrc.equalsIgnoreCase("CLK-A")){
			src="Green";
		}
		ledmsg.setString("SourceA",src);
		src="Off";
		if(ntfcncde[CLOCK_B] !=null){
			src="Yellow";
		} 
		if(clksrc.equalsIgnoreCase("CLK-B")){
			src="Green";
		}ledmsg.setString("SourceB",src);
		src="Off";
		if(ntfcncde[CLOCK_C] !=null){
			src="Yellow";
		} 
		if(clksrc.equalsIgnoreCase("CLK-C")){
			src="Green";
		}ledmsg.setString("SourceC",src);
		src="Off";
		if(ntfcncde[CLOCK_D] !=null){
			src="Yellow";
		} 
		if(clksrc.equalsIgnoreCase("CLK-D")){
			src="Green";
		}ledmsg.setString("SourceD",src);
		
		String mstat = currentData.getSOUTMSTAT();
		boolean fault=false;
		// Fault is Yellow when any of the selected-clock, VCXO or PLL slots has a notification
		// code, or the module status is FLT; otherwise it is Off.
		if(ntfcncde[CLOCK_SELECTED] !=null||ntfcncde[VCXO] !=null||ntfcncde[PLL] !=null||mstat.equalsIgnoreCase("FLT")){
			fault = true;
		} if(fault) { 
			ledmsg.setString("Fault","Yellow");
		} else{
			ledmsg.setString("Fault", "Off");
		}
		
		return ledmsg;
	}

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		
		initialized = initialized || (conf&&inv&&name&&poutput&&soutput&&alm&&palarm&&peltime);
		String lcommand = arspmsg.getString("Command");
		
		// reset the module's alarm state before the alarm retrieve is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}	
		
		// parse the data into a CommonData object.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
			
		// reset current dataset before parsing new data
		currentData.reset();
		// An alarm notification pauses the calling thread for one second, then re-reads alarms:
		// per module on legacy units, or all modules with an empty aid otherwise. It then asks the
		// network element to run its status thread.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
			pdRouter.getNetworkElement().runStatusThread();
		}
		
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		
		// Only one branch of this chain can match. Notifications and RTRV-LED set no flag, but
		// they still reach notifyAll below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}			
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			String levels[] = currentData.getALEVEL();
			// The alarm level for the UNUSED slot is forced to blank after every parse.
			levels[UNUSED] = "";
			currentData.setALEVEL(levels);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
			// The version is the text after the six-character "B.b01." prefix; for example
			// "B.b01.3" gives 3. A non-numeric suffix makes parseInt throw. PQL is retrieved only
			// for the matching part number with a version of 2 or more.
			int version = 0;
			boolean swRev = currentData.getSW_REV().startsWith("B.b01.");
			if(swRev){
				String str = currentData.getSW_REV().substring(6);
				version = Integer.parseInt(str);
			}
			boolean ssmAttr = (currentData.getSW_PART().equals("14313292-000-5") && swRev && (version >= 2));
			if(ssmAttr){
				utils.issueRtrvCommand("RTRV-OUT-PQL", aid);
			}
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTE12048")) {
			lparser.parseRtrv_Prmtr_OutE12048(arspmsg);				
			poutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
			lparser.parseRtrv_Status_Output(arspmsg);				
			soutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-OUT-PQL")) {
			lparser.parseRtrv_out_pql(arspmsg);				
			// RTRV-OUT-PQL also sets poutput, so either this response or RTRV-PRMTR-OUTE12048
			// releases returnParmData.
			poutput = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}
		
		// notify any method that is waiting on a property.
		synchronized (this){
			// Wakes every waiting thread; each one rechecks its own flags and goes back to waiting
			// if they are still incomplete.
			notifyAll();
		}
		
		// if the data is complete, update the network element
		// and the associated user interfaces.
		if (initialized)
		{
			if (isCardDataRetrieved) {
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			currentData.notifyUI(pdRouter);
			
			// The screen message is sent only on the first pass after initialization.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","OutputE12048ModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
		
	}
	/**
	 * refreshStatusData
	 * 
	 *		- requests the output status of the module again.
	 */
	
	public void refreshStatusData(){
		
		// refresh the output status at most every 25 seconds.
		long currentTime = System.currentTimeMillis();
		// statusTime is inherited. Example: after a refresh at time t, a call at t+10000 ms does
		// nothing and soutput keeps its value, while a call after t+25000 sends a new retrieve.
		if (currentTime > (statusTime + 25000)) {

			statusTime = currentTime;
			
			// soutput is cleared before the retrieve is sent, so returnStatusData waits for the
			// new response and does not return stale data.
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#refreshModule()
	 */
	public void refreshModule() {

		// Sends the retrieves that initializeData does not send; inventory is asked for with an
		// empty aid. The card-data flag is set only after all of them have been queued.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		
		utils.issueRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
		utils.issueRtrvCommand("RTRV-OUT-PQL", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		
		isCardDataRetrieved = true;
	}

		
	public void processEvent(IStringMessage arspmsg) {
		// The condition type string picks the data to re-read; some retrieves are sent at once and
		// others through issueDelayedRtrvCommand.
		String condstr = utils.parseEventNotification(arspmsg);
		
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		
		// Condition type 129 re-reads the configuration of all modules, queues an LED read,
		// registers this aid with the network element and logs it as a new module.
		if (condtype.equals("129")) {
			
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
	
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			
			pdRouter.getNetworkElement().addModule(aid);
			
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if (condtype.equals("130")) {
			
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");

			utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
		}
		else if (condtype.equals("131")) {
			
			utils.issueRtrvCommand("RTRV-CONF", aid);
	
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if (condtype.equals("132")) {
			
			utils.issueRtrvCommand("RTRV-CONF", aid);
	
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
		
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if (condtype.equals("133")) {
			// no data to refresh for this condition
		}
		else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("196")||(condtype.equals("194"))) {
			
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
		}
		else if (condtype.equals("202") || (condtype.equals("203") ) ||
				(condtype.equals("204") )|| (condtype.equals("205")) || (condtype.equals("206"))) {
			
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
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
		else if (condtype.equals("225")) {
			
			utils.issueDelayedRtrvCommand("RTRV-OUT-PQL",aid);
		}
		else if (condtype.equalsIgnoreCase("254"))	{
			// Unless the condition text contains "Save", the module is fully re-initialised, which
			// recreates utils, and refreshed. The log target is the connection name when aid is
			// "ALL" or empty, otherwise the aid. Because the checks use indexOf > 0, a match at
			// the very start of the text is not logged.
			if (condstr.indexOf("Save")==-1) {
				initializeData(aid, pdRouter);
				refreshModule();
				String addr=null;
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")){
					addr =pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr= aid;
				}				
				if (condstr.indexOf("User Default")>0) {
					DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				} 
				if (condstr.indexOf("Factory Default")>0) {
					DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
				}
			}
		} else if (condtype.equals("198")||(condtype.equals("199"))||(condtype.equals("200"))||(condtype.equals("201"))) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTE12048", aid);
		}
	}
}
