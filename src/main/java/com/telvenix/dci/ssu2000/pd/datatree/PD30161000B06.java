/*
 * Models one clock card of an SSU2000 reached over TL1: it sends retrieve commands, parses each
 * reply into one shared CommonData, and builds parameter, status, alarm and LED messages from it.
 * Replies all enter through setDataFromRtrvCmd, which parses by command name, sets a matching
 * ready flag and calls notifyAll. The return methods block in wait() until the flags they need are
 * set. initializeData must run first, since it sets pdRouter and creates utils, which every other
 * method uses. Once all seven flags have been true together, each later reply pushes the data to
 * the UI.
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

public class PD30161000B06 extends SSU2000DataEntity implements IDataEntity, ISSU2000 {

	/**
	 * Shared store written by the parsers and read by every return method; reset() is called on it
	 * before each reply is handled.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Thirty-two slots, of which the constructor fills the first ten; the rest stay null and go to
	 * currentData as alarm names in initializeData.
	 */
	private String[] names = new String[32];
	private CommonUtils utils  = null;
	/**
	 * Each ready flag turns true when its reply has been parsed, and the wait loops test them
	 * under this object's monitor; of these, only sclk is set back to false, in refreshStatusData.
	 */
	private boolean alm                  = false;
	private boolean salarm               = false;
	private boolean palarm               = false;
	private boolean peltime              = false;
	private boolean conf                 = false;
	private boolean inv                  = false;
	private boolean pclk                 = false;
	private boolean sclk                 = false;
	/**
	 * Latches true once conf, inv, pclk, sclk, alm, palarm and peltime are all true together, and
	 * then stays true.
	 */
	private boolean initialized          = false;
	private boolean firstTime            = true;
	/**
	 * Set when refreshModule sends its requests, and cleared after the next reply that arrives
	 * while initialized is true.
	 */
	private boolean isCardDataRetrieved	 = false;
	
	public PD30161000B06()  {
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "Input reference";
		names[2] = "Frequency mode";
		names[3] = "Frequency control";
		names[4] = "Clock frequency";
		names[5] = "Output reference";
		names[6] = "NCO PLL";
		names[7] = "LO PLL";
		names[8] = "Rb PLL";
		names[9] = "Hardware config";
	}
	
	/**
	 * Issues three retrieves, whose replies set conf, sclk and pclk; the returned 3 equals the
	 * number of commands sent here. inv, alm, palarm and peltime are not requested here.
	 */
	public int initializeData(String newAid, IPDRouter router) {
		aid = newAid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("ClockType");
		pdRouter = router;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);		
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);		
		return 3;
	}

	public IStringMessage returnParmData(String requestAid) {
		synchronized (this) {
			// RTRV-INV is not requested by initializeData, so this wait also needs refreshModule's
			// reply. An interrupt is swallowed and the loop tests again, so an interrupt does not
			// end the wait.
			while ((!conf) || (!inv) || (!pclk)) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage msg = MessagePool.getStringMessage("ClockCardMessage");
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
		msg.setString("Warmup", currentData.getWARMUP());
		msg.setString("MinTAU", currentData.getMINTAU());
		msg.setString("MaxTAU", currentData.getMAXTAU());
		msg.setString("ClockAR", currentData.getCLKAR());
		msg.setString("InputSwitch", currentData.getINPSWT());
		msg.setString("InputSelection", currentData.getINPSEL());
		msg.setString("MinTAULimit", currentData.getMinTauLimit());
		msg.setString("MaxTAULimit", currentData.getMaxTauLimit());
		msg.setString("FrequencyTimeOut", currentData.getFrequencyTimeOut());
		msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());		
		return msg;
	}
	
	/**
	 * With wait true, refreshStatusData may clear sclk and send new requests, and the call then
	 * blocks until a fresh RTRV-STATUS-CLK or RTRV-DAT reply. Both of these set sclk, so whichever
	 * comes first releases the wait.
	 */
	public IStringMessage returnStatusData(String requestAid, boolean wait) {
		if (wait) {
			refreshStatusData();
		}
		synchronized (this) {
			while (!sclk) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage msg = MessagePool.getStringMessage("ClockCardStatusMessage");
		msg.setString("AID", aid);
		msg.setString("AidType", currentData.getAIDTYPE());
		msg.setString("StatusClkMStat", currentData.getSCLKMSTAT());
		msg.setString("StatusClkMode", currentData.getSCLKMODE());
		msg.setString("TAU", currentData.getTAU());
		msg.setString("StatusClkPQL", currentData.getSCLKPQL());
		msg.setString("Offset", currentData.getCLKOFFSET());
		msg.setString("Sigma", currentData.getCLKSIGMA());            	
		// Password status comes from the router's connection info, not from currentData.
		msg.setString("PwdStatus", pdRouter.getConnectionInfo().getString("PwdStatus"));
		msg.setString("DATE_OFFSET", currentData.getLocalOffset());		
		return msg;
	}

	public IStringMessage returnAlarmData(String requestAid) {
		synchronized (this) {
			// palarm and peltime come only from refreshModule's requests or from events 251 to
			// 253, so this blocks until one of those replies has been parsed.
			while ((!alm) || (!palarm)  || (!peltime)) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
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

	public IStringMessage returnLEDInfo(String requestAid) {
		synchronized (this) {
			while ((!alm) || (!sclk)  ) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		// use the LED states reported by the device, if any
		String leds = currentData.getCARDLEDS(requestAid);	
		if (leds != null) {
			// The reply is split on ':' and ','. The first token must equal requestAid, the next
			// two are skipped, and the following seven map in order to Power, Status, Selected,
			// Warmup, Acquire, Locked and HoldOver. If the first token differs, the code falls
			// through to the derived states.
			ResponseData  lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(requestAid)) {
				lline.nextToken(); lline.nextToken();
				ledmsg.setString("AID",      requestAid);
				ledmsg.setString("Power",    currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",   currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Selected", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Warmup",   currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Acquire",  currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Locked",   currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("HoldOver", currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}
		currentData.getNTFCNCDE();
				
		// otherwise derive the LED states from the clock status
		ledmsg.setString("AID", aid);

		ledmsg.setString("Power","Green");
		// OK or SEL, in any case, shows Green; any other module status shows BYellow.
		if ((currentData.getSCLKMSTAT().equalsIgnoreCase("OK")) ||
		    (currentData.getSCLKMSTAT().equalsIgnoreCase("SEL")))
			ledmsg.setString("Status","Green");
		else 	ledmsg.setString("Status","BYellow");

		// Selected is lit only for S1A01 with a clock source starting CLK-A, or S1A12 with one
		// starting CLK-B. For example, S1A12 with CLK-A gives Off.
		IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
		String selclock = commdata.getString("ClockSource");
		if ((aid.equalsIgnoreCase("S1A01")) && (selclock.startsWith("CLK-A")))
			ledmsg.setString("Selected", "Green");
		else if ((aid.equalsIgnoreCase("S1A12")) && (selclock.startsWith("CLK-B")))
			ledmsg.setString("Selected", "Green");
		else ledmsg.setString("Selected", "Off");
		
		// All four mode LEDs start Off, and at most one test below can match. An unrecognised mode
		// such as FREE leaves all four Off.
		String mode = currentData.getSCLKMODE();
		ledmsg.setString("Warmup", "Off");
		ledmsg.setString("Acquire", "Off");
		ledmsg.setString("Locked", "Off");
		ledmsg.setString("HoldOver", "Off");
		if (mode.equalsIgnoreCase("WARM")) 
			ledmsg.setString("Warmup", "Yellow");
		if (mode.equalsIgnoreCase("ACQ")) 
			ledmsg.setString("Acquire", "Green");
		if (mode.equalsIgnoreCase("LOCK")) 
			ledmsg.setString("Locked", "Green");
		if (mode.equalsIgnoreCase("HOLD")) 
			ledmsg.setString("HoldOver", "Yellow");
		return ledmsg;
	}

	public void setDataFromRtrvCmd(IStringMessage responseMsg) { 
		String command = responseMsg.getString("Command");
		// For alarm retrieves, the element's alarm for this aid is set to XX before the new reply
		// is parsed.
		if ((command.equalsIgnoreCase("RTRV-ALM")) || (command.equalsIgnoreCase("RTRV-ALM-ALL"))) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData,pdRouter);
		currentData.reset();
		// An alarm notification sleeps one second on the calling thread and then requests alarms:
		// per aid on legacy units, and for all AIDs otherwise. The reply comes back later through
		// this same method.
		if (command.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		    
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
		    else 
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");		    		    
		}

		if (command.equals("EventNotification")) {			
			processEvent(responseMsg);
		}
		// The command name is compared without regard to case. RTRV-LED is parsed but sets no
		// flag, and notifications match none of these branches.
		if ((command.equalsIgnoreCase("RTRV-ALM")) || (command.equalsIgnoreCase("RTRV-ALM-ALL"))) {
			 parser.parseRtrv_Alm(responseMsg);
			 alm = true;
		}
		else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			 parser.parseRtrv_Prmtr_Alarm(responseMsg);
			 palarm = true;
		}
		else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			parser.parseRtrv_Prmtr_Eltime(responseMsg);
			peltime = true;
		}
		else if (command.equalsIgnoreCase("RTRV-CONF")) {
			parser.parseRtrv_Conf(responseMsg);
			conf = true;
		}
		else if (command.equalsIgnoreCase("RTRV-INV")) {
			parser.parseRtrv_Inv(responseMsg);
			inv = true;
		}
		else if (command.equalsIgnoreCase("RTRV-PRMTR-CLK")) {
			parser.parseRtrv_Prmtr_Clk(responseMsg);
			pclk = true;
		}
		else if (command.equalsIgnoreCase("RTRV-STATUS-CLK")) {
			parser.parseRtrv_Status_Clk(responseMsg);
			sclk = true;
		}
		else if (command.equalsIgnoreCase("RTRV-DAT")) {
			parser.parseRtrv_Dat(responseMsg);
			sclk = true;
		}
		else if (command.equalsIgnoreCase("RTRV-LED")) {
			parser.parseRtrv_LedAll(responseMsg);
	    }
		// Every reply wakes all waiters, even replies that set no flag; each waiter tests its own
		// condition again.
		synchronized (this) {
			notifyAll();
		}
		initialized = initialized | (conf && inv && pclk && sclk && alm && palarm && peltime); 
		if (initialized) {
			// The first reply after refreshModule that finds initialized true calls reset(true)
			// once.
			if(isCardDataRetrieved) {
            	currentData.reset(true);
            	isCardDataRetrieved = false;
            }
			currentData.notifyUI(pdRouter);
			// The ScreenMessageFalse screen message is sent once per instance, on the first reply
			// after initialization.
			if (firstTime) {
				IStringMessage screenMsg = MessagePool.getStringMessage("ScreenMessageFalse");
				screenMsg.setString("AID", aid);
				screenMsg.setString("MessageType","ClockModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(screenMsg);
				firstTime = false;
			}
		}
	}
	
	public void refreshStatusData() {
		long currentTime = System.currentTimeMillis();
		// Throttles status requests to one per 25000 ms, using the inherited statusTime. Example:
		// a refresh at 100000 blocks further ones until after 125000, so a call at 120000 sends
		// nothing and returns the held data.
		if (currentTime > statusTime+(25*1000)) {
			statusTime = currentTime;
			// sclk is cleared before sending, so returnStatusData waits for the new reply rather
			// than returning old data.
			sclk = false;
			utils.issueRtrvCommand("RTRV-STATUS-CLK",aid);
			utils.issueRtrvCommand("RTRV-DAT","");
		}
	}
    	
	/**
	 * Refresh the module data
	 */
	public void refreshModule() {
		// RTRV-INV is sent only here, so inv, and with it initialized, stays false until this has
		// run and its reply has been parsed.
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
	    else 
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		// Set when the requests are sent, not when the replies arrive.
		isCardDataRetrieved = true;
	}
	
	/**
	 * The condition type chooses which retrieves to send again, some at once and some through the
	 * delayed variant. Types 133 and 201, and any type not listed, send nothing.
	 */
	public void processEvent(IStringMessage responseMsg) {		
		String condstr = utils.parseEventNotification(responseMsg);
		String condtype = utils.getCondType(responseMsg);
		responseMsg.getString("EventType");
		// new module
		if (condtype.equals("129")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
    	    utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
			utils.issueRtrvCommand("RTRV-DAT","");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule" , aid, null, null, aid);
		}
		else if (condtype.equals("130")) {
			// Type 130 refreshes configuration and LEDs for ALL rather than for this card.
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if (condtype.equals("131")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
			utils.issueRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("132")) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
			utils.issueRtrvCommand("RTRV-LED", aid);
		}
		else if (condtype.equals("133")) {
			// nothing to refresh
		}
		else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
	    else if (condtype.equals("144")) {
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
	    else if (condtype.equals("145")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		}
	    else if (condtype.equals("146")) {
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		}
	    else if (condtype.equals("147")) {
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
		}
	    else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
	    else if (condtype.equals("194")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		}
	    else if (condtype.equals("195")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		}
	    else if (condtype.equals("196")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
		}
	    else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
		}
	    else if (condtype.equals("200")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		}
	    else if (condtype.equals("201")) {
			// nothing to refresh
		}
	    else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		}
	    else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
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
		// Default types, Factory or user, need refresh.
	    else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
			this.initializeData(aid,pdRouter);
			this.refreshModule();
			String  addr = null;
			if (aid.equalsIgnoreCase("ALL")) addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals("")) addr = pdRouter.getNetworkElement().getConnectionName();
			else addr = aid;
			// indexOf > 0 needs the phrase to come after the first character, so a string that
			// starts with User Default or Factory Default logs nothing.
			if (condstr.indexOf("User Default") > 0 )
				DCILog.warning("Event Notification", "UserDefault" , aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0 )
				DCILog.warning("Event Notification", "FactoryDefault" , aid, null, null, addr);
		}
	}
}
