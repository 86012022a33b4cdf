/*
 * Keeps a cached model of one SSU2000 clock card, identified by its aid, and fills it from TL1
 * retrieve responses. initializeData and refreshModule send the retrieves. setDataFromRtrvCmd
 * receives each response, parses it into currentData through ParseTL1Rtrv, sets that command's
 * completion flag and calls notifyAll on this object. The return* methods wait on the same monitor
 * until their flags are set, then copy fields from currentData into pooled messages. Event
 * notifications go through processEvent, which maps a condition-type code to more retrieves. Once
 * all seven flags are set, every later response also pushes the data to the UI.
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

public class PD30151000P00 extends SSU2000DataEntity implements IDataEntity,ISSU2000 {
	
	/**
	 * Shared model: the parser writes it in setDataFromRtrvCmd, and each return* method reads it
	 * after its wait loop ends.
	 */
	private CommonData currentData = new CommonData();
	
	/**
	 * Only slots 0 to 9 are filled in the constructor, so slots 10 to 31 stay null in the array
	 * handed to currentData as alarm names.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	
	/**
	 * Each flag is set true when the matching response has been parsed. Only sclk is ever cleared
	 * again, in refreshStatusData, so the other flags stay true once set.
	 */
	private boolean alm = false;
	private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean pclk = false;
    private boolean sclk = false;
	/**
	 * Latches true once all seven completion flags are true, and is never reset.
	 */
	private boolean initialized = false;
	private boolean firstTime = true;
	/**
	 * Set by refreshModule and consumed by the next UI push, which calls currentData.reset(true)
	 * first.
	 */
	private boolean isCardDataRetrieved = false;
	/**
	 * Constructor creates array of alarm names.
	 */
	public PD30151000P00(){
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "Input reference";
		names[2] = "Frequency mode";
		names[3] = "Frequency control";
		names[4] = "Clock frequency";
		names[5] = "Output reference";
		names[6] = "NCO PLL";
		names[7] = "LO PLL";
		names[8] = "";
		names[9] = "Hardware config";
	}

	/** 
	 * InitializeData sets the data object's aid type to ClockType and
	 * issues rtrv's for configuration, status and parameters.
	 * @param aaid
	 * @param arouter - IPDRouter.
	 * @return 3
	 */
	@Override
	public int initializeData(final String aaid, IPDRouter arouter) {
		// Must run before any method that uses utils or pdRouter. It returns 3, the number of
		// retrieves sent here. RTRV-INV is not among them, so returnParmData also depends on
		// refreshModule sending it.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("ClockType");
		pdRouter=arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-CLK",aid);
		return 3;
	}
	
	/**
	 * Blocks until the conf, inv and prmtr-clk responses have been received.
	 * Create and return the ClockCardMessage.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// An InterruptedException is swallowed and the loop waits again. The call blocks until
		// conf, inv and pclk are all true, woken by notifyAll in setDataFromRtrvCmd.
		synchronized (this) {
			while ( !(conf && inv && pclk) ) {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}
		
		// These fields are filled by the RTRV-CONF, RTRV-INV and RTRV-PRMTR-CLK parses that the
		// loop above waited for.
		IStringMessage l_msg = MessagePool.getStringMessage("ClockCardMessage");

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
		l_msg.setString("Warmup",currentData.getWARMUP());
		l_msg.setString("MinTAU",currentData.getMINTAU());
		l_msg.setString("MaxTAU",currentData.getMAXTAU());
		l_msg.setString("ClockAR",currentData.getCLKAR());
		l_msg.setString("InputSwitch",currentData.getINPSWT());
		l_msg.setString("InputSelection",currentData.getINPSEL());
		l_msg.setString("MinTAULimit",currentData.getMinTauLimit());
		l_msg.setString("MaxTAULimit",currentData.getMaxTauLimit());
		l_msg.setString("FrequencyTimeOut",currentData.getFrequencyTimeOut());
		
        return l_msg;
		
	} 	
	
	/**
	 * Blocks for rtrv status.
	 * @param aaid
	 * @param wait
	 * @return IStringMessage ClockCardStatusMessage.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait true, refreshStatusData may clear sclk and send new retrieves, so the loop
		// then waits for a fresh response. Inside the 25-second window sclk is left alone, and if
		// it is already true the cached values are returned at once.
		if (wait) refreshStatusData();
		synchronized (this) {
			while ( !sclk) {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}
		
		IStringMessage l_msg = MessagePool.getStringMessage("ClockCardStatusMessage");
		l_msg.setString("AID",aid);
		l_msg.setString("AidType",currentData.getAIDTYPE());
		l_msg.setString("StatusClkMStat",currentData.getSCLKMSTAT());
		l_msg.setString("StatusClkMode",currentData.getSCLKMODE());
		l_msg.setString("TAU",currentData.getTAU());
		l_msg.setString("StatusClkPQL",currentData.getSCLKPQL());
		l_msg.setString("Offset",currentData.getCLKOFFSET());
		l_msg.setString("Sigma",currentData.getCLKSIGMA());
		// PwdStatus comes from the connection info rather than from the card data.
		l_msg.setString("PwdStatus",pdRouter.getConnectionInfo().getString("PwdStatus"));
		l_msg.setString("DATE_OFFSET",currentData.getLocalOffset());
        return l_msg;
	}

	/**
	 * Blocks for rtrv alarm, rtrv prmtr alarm and rtrv prmtr eltime.
	 * @param aaid
	 * @return IStringMessage AlarmDataMessage.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// All three flags come from retrieves sent by refreshModule. alm can also be set by
			// the alarm retrieve that follows an AlarmNotification.
			while (	!alm || !palarm || !peltime	 ) {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}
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
	}

	/**
	 * Blocks for rtrv alarm and rtrv status clk.
	 * @param aaid
	 * @return IStringMessage LEDInfoMessage
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (	!alm || !sclk )	 {
				try {
					wait();
				}
				catch(InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// When a card LED line exists and its first token matches aaid, ignoring case, the next
		// two tokens are skipped. The following seven tokens are mapped in order to Power, Status,
		// Selected, Warmup, Acquire, Locked and HoldOver.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds,":,");
			String l_aid = lline.nextToken();
			if (l_aid.equalsIgnoreCase(aaid)) {
				lline.nextToken();
				lline.nextToken();
				
				ledmsg.setString("AID",aaid); 
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Selected",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Warmup",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Acquire",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Locked",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("HoldOver",currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}
		currentData.getNTFCNCDE();
		ledmsg.setString("AID",aid);
		ledmsg.setString("Power","Green");
		// Status is Green only when SCLKMSTAT equals OK or SEL, ignoring case. Any other value
		// gives BYellow.
		if (currentData.getSCLKMSTAT().equalsIgnoreCase("OK") || currentData.getSCLKMSTAT().equalsIgnoreCase("SEL")) 
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		
		// The Selected LED is derived from the network element's ClockSource. For example, aid
		// "s1a12" with a ClockSource starting "CLK-B" gives Green, because the aid comparison
		// ignores case while startsWith does not.
		IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
		String selclock = commdata.getString("ClockSource");
		if (aid.equalsIgnoreCase("S1A01") && selclock.startsWith("CLK-A") )
			ledmsg.setString("Selected","Green");
		else if (aid.equalsIgnoreCase("S1A12")  && selclock.startsWith("CLK-B") )
			ledmsg.setString("Selected","Green");
		else
			ledmsg.setString("Selected","Off");
		//WARM, ACQ, LOCK, HOLD
		String mode = currentData.getSCLKMODE();
		// All four mode LEDs default to Off. The checks below compare one mode against four
		// distinct values, so at most one LED is lit, and an unrecognised mode leaves all of them
		// Off.
		ledmsg.setString("Warmup","Off");
		ledmsg.setString("Acquire","Off");
		ledmsg.setString("Locked","Off");
		ledmsg.setString("HoldOver","Off");
		
		if (mode.equalsIgnoreCase("WARM"))
			ledmsg.setString("Warmup","Yellow");
		if (mode.equalsIgnoreCase("ACQ"))
			ledmsg.setString("Acquire","Green");
		if (mode.equalsIgnoreCase("LOCK"))
			ledmsg.setString("Locked","Green");
		if (mode.equalsIgnoreCase("HOLD"))
			ledmsg.setString("HoldOver","Yellow");
	
		return ledmsg;
	}

	@Override
	public void setDataFromRtrvCmd(final IStringMessage arspmsg) {
		// Evaluated before this response is handled. The response that completes the set of flags
		// therefore does not push to the UI itself; the next response does.
		initialized = initialized || (conf && inv && pclk && sclk && alm && palarm && peltime);
		
		String lcommand = arspmsg.getString("Command");
	
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// For either alarm retrieve, the network element's alarm for this aid is set to "XX"
			// before the parser fills in the new data.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData, pdRouter);
		currentData.reset();
		//an alarm notification triggers an alarm retrieve
		if (lcommand.equals("AlarmNotification")) {
			// Sleeps one second on the calling thread before asking for alarms. Legacy SSUs get
			// RTRV-ALM for this aid; other versions get RTRV-ALM-ALL with an empty aid.
			try{Thread.sleep(1000);}
			catch(InterruptedException e){};
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) 
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else 
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// Only one branch runs per response. RTRV-DAT sets sclk as well, so a status wait can be
		// released by the date response before the RTRV-STATUS-CLK response arrives.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
	    	lparser.parseRtrv_Prmtr_Alarm(arspmsg);	  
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
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLK")) {
	    	lparser.parseRtrv_Prmtr_Clk(arspmsg);	  
	    	pclk = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-STATUS-CLK")) {
	    	lparser.parseRtrv_Status_Clk(arspmsg);	    
	    	sclk = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-DAT")) {
	    	lparser.parseRtrv_Dat(arspmsg);	    
	    	sclk = true;
	    }
	    else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
	    	// LED data is parsed but sets no flag, so no wait loop depends on it.
	    	lparser.parseRtrv_LedAll(arspmsg);	    
	    }
		
		// Wakes every blocked return* caller, and each one rechecks its own condition.
		synchronized(this) {
		  notifyAll();
	    }
		// After initialization every response calls notifyUI. If refreshModule has run since the
		// last push, reset(true) is called first and the marker is cleared.
		if(initialized) {
			if(isCardDataRetrieved){
			  currentData.reset(true);
			  isCardDataRetrieved = false;
			}
              
			currentData.notifyUI(pdRouter);
			// ScreenMessageFalse is sent only once, on the first UI push.
			if (firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","ClockModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		} 
	}

	/**
	 * Issue rtrv-status-clk and rtrv-dat at most once every 25 seconds to get offset and sigma.
	 */
	public void refreshStatusData() {
		
		// statusTime is inherited. For example, with the last refresh at 100000 ms, a call at
		// 120000 does nothing because 120000 is not greater than 125000, while a call at 126000
		// sends both retrieves.
		long currentTime = System.currentTimeMillis();
		if ( currentTime > statusTime + 25000 ) {
			statusTime = currentTime;
			sclk = false;
			utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
			utils.issueRtrvCommand("RTRV-DAT","");
		}
	}

	/**
	 * Refresh Module updates the data model by issuing the inventory,
	 * alarm parameter, elevation time and alarm retrieves for the aid.
	 */
	@Override
	public void refreshModule() {
		// RTRV-INV is sent with an empty aid. The alarm retrieve follows the same legacy rule as
		// in setDataFromRtrvCmd.
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) 
			utils.issueRtrvCommand("RTRV-ALM",aid);
		else 
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		isCardDataRetrieved = true;
	}


	/**
	 * Issues the retrieves needed to refresh the data after an event notification.
	 * @param arspmsg
     */
    public void processEvent(final IStringMessage arspmsg){
    	// condstr is the parsed condition text and condtype a numeric code held as a string. Each
    	// code maps to zero or more retrieves. Most status and parameter codes use the delayed
    	// variant.
    	String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        
        // Besides the retrieves, code 129 registers the module with the network element and logs a
        // NewModule warning.
        if (condtype.equals("129")) { //struct alarm add
    		utils.issueRtrvCommand("RTRV-CONF",aid); 
    		utils.issueRtrvCommand("RTRV-STATUS-CLK",aid); 
    		utils.issueRtrvCommand("RTRV-DAT",""); 
    		utils.issueDelayedRtrvCommand("RTRV-LED",aid);
    		pdRouter.getNetworkElement().addModule(aid);
    		DCILog.warning("Event Notification","NewModule",aid,null, null, aid);
    	}
    	else if (condtype.equals("130")) {//struct info add
    		// Code 130 retrieves configuration and LEDs for ALL rather than for this aid.
    		utils.issueRtrvCommand("RTRV-CONF","ALL");
    		utils.issueDelayedRtrvCommand("RTRV-LED", "ALL"); 
    	}    		
    	else if (condtype.equals("131")) {//reconcile info add
    		utils.issueRtrvCommand("RTRV-CONF",aid);
    		utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
    		utils.issueRtrvCommand("RTRV-LED",aid);
    	}    		
    	else if (condtype.equals("132")) {// diff info add
    		utils.issueRtrvCommand("RTRV-CONF",aid);
    		utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
    		utils.issueRtrvCommand("RTRV-LED",aid);
    	}
    	else if (condtype.equals("133")){ // nothing to retrieve
		}
    	else if (condtype.equals("134")) { // software switched
    		utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
    	}
    	else if (condtype.equals("144")) { //status input ok
    		utils.issueDelayedRtrvCommand("RTRV-REF","");
    	}
    	else if (condtype.equals("145")) { //status modechange
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
    		// A mode change refreshes the clock status only when the condition text contains LOCK.
    		if (condstr.indexOf("LOCK") != -1)
    			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK",aid);
    	}
    	else if (condtype.equals("146")) { //status inputalarm
    		utils.issueDelayedRtrvCommand("RTRV-REF","");
    	}
    	else if (condtype.equals("147")) { //status qualitychange
    		utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK",aid);
    	}
    	else if (condtype.equals("148")) { //status 
    		utils.issueDelayedRtrvCommand("RTRV-REF","");
    	}
    	else if (condtype.equals("194")) { //param
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
    	}
    	else if (condtype.equals("195")) { //param
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
    	}
    	else if (condtype.equals("196")) { //param
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
    	}
    	else if (condtype.equals("199")) { // clock class limits
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","");
		}
		else if (condtype.equals("200")) { // input priority
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
		}
		else if (condtype.equals("201")) { //input enable
			//nothing to retrieve
    	}else if (condtype.equals("202")) { 
    		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
    	}else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT","");				
		}
    	else if (condtype.equals("251")) {// alrm specif
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid); 
    	}
    	else if (condtype.equals("252")) {// topalrm specif
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid); 
    	}
    	else if (condtype.equals("253")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid); 
    	}
    	else if (condtype.equalsIgnoreCase("254")) {  //restore default & system reset
    		// Returns at once when the condition text contains "Save". Otherwise initializeData
    		// and refreshModule resend all seven retrieves, and the completion flags are left as
    		// they are.
    		if (condstr.indexOf("Save") != -1) return;
    		    initializeData(aid, pdRouter);
    			refreshModule();
                String addr = null;
                // The log address is the connection name when aid is ALL, in any case, or empty;
                // otherwise it is the aid itself.
                if (aid.equalsIgnoreCase("ALL")){
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")){
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else {
                    addr = aid;
                }
                // Each default-restore warning is logged only when its phrase is found past index
                // 0 of the condition text.
                if(condstr.indexOf("User Default")>0) DCILog.warning("Event Notification","UserDefault",aid,null, null, addr);
                if(condstr.indexOf("Factory Default")>0) DCILog.warning("Event Notification","FactoryDefault",aid,null, null, addr);
    	}
    		
	}
}
