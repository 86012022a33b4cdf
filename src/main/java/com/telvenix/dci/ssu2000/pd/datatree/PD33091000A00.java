/*
 * Models one E1 LRU card with four ports. It sends TL1 retrieve commands, parses each response
 * into a shared CommonData, and builds string messages from that data when asked. Requests and
 * responses whose AID ends in -01 to -04 go to the port objects held in handles. Readers wait on
 * this object's monitor until boolean flags show that the responses they need have arrived;
 * setDataFromRtrvCmd sets those flags and calls notifyAll. initializeData must run first, because
 * it sets aid, pdRouter and utils and creates the port objects.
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

public class PD33091000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
private CommonData currentData = new CommonData();
/**
 * Indexed by alarm bit position: the constructor fills indexes 0 to 12, with 6 to 9 as empty
 * strings, and indexes 13 to 31 stay null.
 */
private String names[] = new String[32];
private CommonUtils utils = null;
/**
 * Five slots so that the index equals the port suffix: slots 1 to 4 hold the ports, and slot 0 is
 * never assigned.
 */
private IDataEntity handles[] = new IDataEntity[5];
// managing synchronization among commands, this is true if a response is in hand for the command type,
// the command uses this to return the response data if a response is received
private boolean alm = false;   //32BitsAlarmResponse
private boolean salarm = false;  //AlarmDataResponse
private boolean palarm = false;  //AlarmSuppDataResponse
private boolean peltime = false;    //ElapsedTimeResponse
private boolean conf = false;       //CardConfigResponse
private boolean inv = false;        //InventoryResponse
private boolean lrm = false;		//E1LRUCardStatusResponse
private boolean led = false;		//LEDInfoMessage
/**
 * Becomes true once conf, inv, peltime, lrm and led are all true at the start of a
 * setDataFromRtrvCmd call, and then stays true.
 */
private boolean initialized = false;
private boolean firstTime = true;  // used to decide whether ModuleStatusDataMessage needs to be set to false
/**
 * Set by refreshModule and cleared in setDataFromRtrvCmd after the card data has been reset with
 * reset(true).
 */
private boolean isCardDataRetrieved = false;  // used to decide if the card and its sub components data has been retreived or not
  
public PD33091000A00(){
	connectionContext = ConnectionStateContext.getConnectionStateContext();
	// update the names[] array with the names of the alarm bits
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
public int initializeData(String aaid, IPDRouter arouter){
	aid = aaid;
	currentData.setAID(aid);
	currentData.setAIDTYPE("E1LRUCardType");
	pdRouter = arouter;
	utils = new CommonUtils(pdRouter);
	currentData.setAlarmName(names);
	// The count starts at 1 for the card and adds each port's count, so four ports returning 3
	// each give 13.
	int totalCommands = 1;
	for(int i=1; i<5; i++){
		handles[i] = new PD33091000A00Port();
		// With an aid of "1A" the ports become "1A-01" to "1A-04", which is the suffix form that
		// the routing checks below test with endsWith.
		String portaid = aid + "-0" + i;
		int numcmds = handles[i].initializeData(portaid, pdRouter);
		totalCommands += numcmds;
	}

//To get data configuration data
	utils.issueRtrvCommand("RTRV-CONF", aid);

//To get Lrm properties for daughter card pluggedin
	utils.issueRtrvCommand("RTRV-PRMTR-LRME1", "ALL");

//To get CID properties
	utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", "ALL");

//To get Module status
	utils.issueRtrvCommand("RTRV-STATUS-LRME1", "ALL");

//To get LRM Data
	utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", "ALL");

//get LED
	utils.issueRtrvCommand("RTRV-LED", aid);
	
	// The retrieves issued above are answered later through setDataFromRtrvCmd, which sets conf,
	// lrm and led as their responses arrive.
	return totalCommands;
}	
@Override
public IStringMessage returnParmData	(String aaid	) {
	// Blocks until conf, inv and lrm are all set, even when the request is for a port. wait
	// releases the monitor so that notifyAll in setDataFromRtrvCmd can run, and the loop rechecks
	// because notifyAll follows every response, not only the ones needed here.
	synchronized (this) {
			   while(	!conf 
					|| !inv	
					|| !lrm){
					 try{
				 		 wait();
			 		}catch(InterruptedException i){}
				}
	}

	// Routes by AID suffix, so "1A-02" goes to handles[2]. Only an AID with none of these suffixes
	// falls through to the card message below.
	if(aaid.endsWith("-01"))
		return handles[1].returnParmData(aaid);
		
	if(aaid.endsWith("-02"))
		return handles[2].returnParmData(aaid);

	if(aaid.endsWith("-03"))
		return handles[3].returnParmData(aaid);

	if(aaid.endsWith("-04"))
		return handles[4].returnParmData(aaid);

	IStringMessage l_msg = MessagePool.getStringMessage("E1LRUCardMessage");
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
	// Fixed at four, matching the four port handles.
	l_msg.setString("Ports", "4");

	return l_msg;
}

@Override
public IStringMessage returnStatusData	(String aaid, boolean wait) {
	
	// Port requests are routed before any waiting, so they do not depend on the card's lrm and led
	// flags.
	if(aaid.endsWith("-01"))
		return handles[1].returnStatusData(aaid, wait);

	if(aaid.endsWith("-02"))
		return handles[2].returnStatusData(aaid, wait);

	if(aaid.endsWith("-03"))
		return handles[3].returnStatusData(aaid, wait);

	if(aaid.endsWith("-04"))
		return handles[4].returnStatusData(aaid, wait);

	// refreshStatusData may clear lrm and led and issue new retrieves, and the loop below then
	// blocks until the fresh responses arrive. Within 25 seconds of the last refresh it changes
	// nothing, so cached data is returned at once.
	if(wait)
		refreshStatusData();

	synchronized (this) {
			   while(	!lrm 
					|| !led){
					 try{
				 		 wait();
			 		}catch(InterruptedException i){}
				}
	}

	IStringMessage l_msg = MessagePool.getStringMessage("E1LRUCardStatusMessage");
	l_msg.setString("AID", aid);
	l_msg.setString("AidType", currentData.getAIDTYPE());
	l_msg.setString("SLRUMstat", currentData.getSLRUMSTAT());
	l_msg.setString("SLRUClksrc", currentData.getSLRUCLKSRC());
	l_msg.setString("SLRUCtaid", currentData.getSLRUCTAID());

	return l_msg;
}

@Override
public IStringMessage returnAlarmData	(String aaid	){
	synchronized (this) {
		   while(	!peltime
				){
				 try{
			 		 wait();
			 		}catch(InterruptedException i){}
				}
	}
	if(aaid.endsWith("-01"))
		return handles[1].returnAlarmData(aaid);
		
	if(aaid.endsWith("-02"))
		return handles[2].returnAlarmData(aaid);
		
	if(aaid.endsWith("-03"))
		return handles[3].returnAlarmData(aaid);
	
	if(aaid.endsWith("-04"))
		return handles[4].returnAlarmData(aaid);
		
	IStringMessage lalarm_data_msg	= MessagePool.getStringMessage("AlarmDataMessage");

	lalarm_data_msg.setString("AID", aid);
	lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
	return lalarm_data_msg;
}

@Override
public IStringMessage returnLEDInfo	(String aaid){
	synchronized (this) {
			   // Needs both the module status and the LED responses, because either the LED string
			   // or the fallback below may be used.
			   while(!(lrm
					&& led)){
					 try{
				 		 wait();
			 		}catch(InterruptedException i){}
				}
	}
	String leds="";
	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
	
	leds = currentData.getLED();

	if(leds!=null){
		// The LED string is split on ':' and ','. If its first token matches aaid, ignoring case,
		// the next two tokens are skipped and the following eight map in order to Power, Status,
		// ports 1 to 4, Ctaid and Ref.
		ResponseData lline = new ResponseData(leds, ":,");
		if(lline.nextToken().equalsIgnoreCase(aaid)){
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

	// Reached when there is no LED string or its AID does not match; the colors are then derived
	// from the module status and from each port's data.
	String mstat = currentData.getSLRUMSTAT();
	String ctaid = currentData.getSLRUCTAID();
	String clksrc = currentData.getSLRUCLKSRC();

    ledmsg.setString("AID", aaid);
	ledmsg.setString("Power", "Green");

	// For example, an mstat of "ENA" gives a Green status, and any other value gives "BYellow".
	if(mstat.equalsIgnoreCase("ENA"))
		ledmsg.setString("Status", "Green");
	else
		ledmsg.setString("Status", "BYellow");

	boolean losfound;
	String port = aaid + "-01";
	// The same logic repeats for each port. If the module is not ENA, the port shows Off and its
	// alarm data is not fetched. If LRUEnable is OFF, it shows Off even with alarms. Otherwise it
	// shows Yellow when a notification code is present and Green when none is.
	IStringMessage statmsg = handles[1].returnStatusData(port, true);
	String pstate = statmsg.getString("LRUEnable");
	if(mstat.equalsIgnoreCase("ENA")){
		IStringMessage portmsg = handles[1].returnAlarmData(port );
		// Only the first array entry is checked: a non-null entry counts as a loss-of-signal
		// condition.
		String ntfcncde[]	= portmsg.getStringArray("NotificationCode");
		losfound = false;
		if(ntfcncde[0]!=null)
			losfound = true;
		if(pstate.equalsIgnoreCase("OFF")){
			ledmsg.setString("LRUPort1", "Off");
		}else{
			if(losfound)
				ledmsg.setString("LRUPort1", "Yellow");
			else
				ledmsg.setString("LRUPort1", "Green");
		}
	}else
			ledmsg.setString("LRUPort1", "Off");

	port = aaid + "-02";
	statmsg = handles[2].returnStatusData(port, true);
	pstate = statmsg.getString("LRUEnable");
	if(mstat.equalsIgnoreCase("ENA")){
		IStringMessage portmsg = handles[2].returnAlarmData(port );
		String ntfcncde[]	= portmsg.getStringArray("NotificationCode");
		losfound = false;
		if(ntfcncde[0]!=null)
			losfound = true;
		if(pstate.equalsIgnoreCase("OFF")){
			ledmsg.setString("LRUPort2", "Off");
		}else{
			if(losfound)
				ledmsg.setString("LRUPort2", "Yellow");
			else
				ledmsg.setString("LRUPort2", "Green");
		}
	}else
			ledmsg.setString("LRUPort2", "Off");

  	port = aaid + "-03";
 	 statmsg = handles[3].returnStatusData(port, true);
	pstate = statmsg.getString("LRUEnable");
	if(mstat.equalsIgnoreCase("ENA")){
		IStringMessage portmsg = handles[3].returnAlarmData(port );
		String ntfcncde[]	= portmsg.getStringArray("NotificationCode");
		losfound = false;
		if(ntfcncde[0]!=null)
			losfound = true;
		if(pstate.equalsIgnoreCase("OFF")){
			ledmsg.setString("LRUPort3", "Off");
		}else{
			if(losfound)
				ledmsg.setString("LRUPort3", "Yellow");
			else
				ledmsg.setString("LRUPort3", "Green");
		}
	}else
			ledmsg.setString("LRUPort3", "Off");

	port = aaid + "-04";
	statmsg = handles[4].returnStatusData(port, true);
	pstate = statmsg.getString("LRUEnable");
	if(mstat.equalsIgnoreCase("ENA")){
		IStringMessage portmsg = handles[4].returnAlarmData(port );
		String ntfcncde[]	= portmsg.getStringArray("NotificationCode");
		losfound = false;
		if(ntfcncde[0]!=null)
			losfound = true;
		if(pstate.equalsIgnoreCase("OFF")){
			ledmsg.setString("LRUPort4", "Off");
		}else{
			if(losfound)
				ledmsg.setString("LRUPort4", "Yellow");
			else
				ledmsg.setString("LRUPort4", "Green");
		}
	}else
			ledmsg.setString("LRUPort4", "Off");


	// A Ctaid of NONE gives Off and QUAD gives Green; any other value gives Yellow.
	if(ctaid.equalsIgnoreCase("NONE")){
		ledmsg.setString("LRUCtaid", "Off");
	}else
		if(ctaid.equalsIgnoreCase("QUAD")){
			ledmsg.setString("LRUCtaid", "Green");
		}else
			ledmsg.setString("LRUCtaid", "Yellow");

	if(mstat.equalsIgnoreCase("ENA")){
		// When the module is enabled, clock source A, B, C or D gives Green and any other source
		// gives Yellow. A disabled module gives Off.
		if(clksrc.equalsIgnoreCase("A")||
		    clksrc.equalsIgnoreCase("B")||
		    clksrc.equalsIgnoreCase("C")||
		    clksrc.equalsIgnoreCase("D")){
			ledmsg.setString("LRURef", "Green");
		}else{
			ledmsg.setString("LRURef", "Yellow");
		}
	}else{
		ledmsg.setString("LRURef", "Off");
	}
	
	return ledmsg;
}

@Override
public void setDataFromRtrvCmd	(IStringMessage arspmsg){
	// check for completion and send ready message.
	initialized = initialized || (conf && inv && peltime && lrm && led);
	String lcommand = arspmsg.getString("Command");
	
	if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
		// Any alarm retrieve response, legacy or not, marks an alarm for the card AID on the
		// network element.
		pdRouter.getNetworkElement().setAlarm(aid, "XX");
	}
	String laid = arspmsg.getString("AID");
	// A response is forwarded to the port matching its AID suffix. An AID without a port suffix is
	// forwarded to every non-null port.
	if(laid.endsWith("-01"))
		handles[1].setDataFromRtrvCmd(arspmsg);
	else
		if(laid.endsWith("-02"))
			handles[2].setDataFromRtrvCmd(arspmsg);
		else
			if(laid.endsWith("-03"))
				handles[3].setDataFromRtrvCmd(arspmsg);
			else
				if(laid.endsWith("-04"))
					handles[4].setDataFromRtrvCmd(arspmsg);
				else{
					for(int i=1; i<5; i++)
						if(handles[i]!=null)
							handles[i].setDataFromRtrvCmd(arspmsg);
				}

	// The parser writes into currentData, which is reset on every response before the
	// command-specific parsing below.
	ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
	currentData.reset();
	// on an alarm notification re-retrieve the alarms
	if(lcommand.equals("AlarmNotification")){

			try {
				// Blocks the calling thread for one second before re-retrieving. Legacy units get
				// RTRV-ALM for this card, and others get RTRV-ALM-ALL with an empty AID.
				Thread.sleep(1000);
				} catch (InterruptedException ie){}	                 	 
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");									 
	}
	if(lcommand.equals("EventNotification"))
		processEvent(arspmsg);
	
	if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")){
		lparser.parseRtrv_Prmtr_Eltime(arspmsg);
		peltime = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-CONF")){
		lparser.parseRtrv_Conf(arspmsg);
		// if already set, notify UI
		if(initialized)
			currentData.notifyUI(pdRouter);
		conf = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-INV")){
		lparser.parseRtrv_Inv(arspmsg);
		inv = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-STATUS-LRME1")){
		// Port handles are forwarded this response here as well, which gives every port default
		// data from the module status.
		lparser.parseRtrv_Status_Lrm_Module(arspmsg);
		// set default data for all ports
		for(int i=1; i<5; i++)
			if(handles[i]!=null)
				handles[i].setDataFromRtrvCmd(arspmsg);

		lrm = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-LED")){
		lparser.parseRtrv_Led(arspmsg);
		led = true;
	}
	
	// wait and notifyAll must be called while holding the monitor. This call wakes every blocked
	// reader so that it rechecks the flags set above.
	synchronized (this) {
  			   notifyAll();
 	}
	if(initialized){
		// After refreshModule has run, the first response that arrives once initialized is true
		// clears the card data before the UI is notified.
		if(isCardDataRetrieved){
			currentData.reset(true);
			isCardDataRetrieved = false;
		}
		currentData.notifyUI(pdRouter);
		// The ScreenMessageFalse for the module status screen is sent at most once per instance.
		if(firstTime){
			IStringMessage lsm =MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID", aid);
			lsm.setString("MessageType", "E1LRUModuleStatusMessage");	
			pdRouter.getNetworkElement().processCommand(lsm);
			firstTime = false;
		}
	}
}

	/**
	 * Maps the event's condition type to follow-up retrieves, some sent at once and some delayed.
	 * Types 145 to 198 all re-fetch RTRV-PRMTR-LRME1, 199 re-fetches RTRV-PRMTR-LRMCID, and 251
	 * and 252 re-fetch RTRV-PRMTR-ALARM.
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr =  utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		if (condtype.equals("129")) {
			//Event type for module addition
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else 	if (condtype.equals("130"))	{
			//For module removal retrieve system data
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		} else 	if (condtype.equals("131")){
			//For daughter board addition
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		} else 	if (condtype.equals("132")) {	
			//For daughter board removal
			utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);	
		} else if (condtype.equals("133")) {
			// card reset: nothing is retrieved
		} else if (condtype.equals("145")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("146")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("193")) {	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("194")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("196")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("197")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
		} else if (condtype.equals("199")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

		}else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1){
			// Type 254 triggers a full refresh unless its condition text contains "Save".
			refreshModule();
			String addr = null;
			// An aid of "ALL" or empty is replaced by the connection name for the log entry.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if(aid.equals(""))	
				addr = pdRouter.getNetworkElement().getConnectionName();
			else 
				addr = aid;

			// indexOf > 0 needs the text to appear after position 0, so a condition string that
			// starts with "User Default" is not logged.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null ,null, addr);
			if (condstr.indexOf("Factory Default") > 0)			
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}	
	}

/**
 * Refreshes only when both lrm and led are set and more than 25000 ms have passed since
 * statusTime. With statusTime at 100000, a call at 120000 does nothing and a call at 126000
 * refreshes. Clearing the flags before issuing the commands makes waiting readers block until the
 * new responses arrive.
 */
public void refreshStatusData(){

    long currentTime = System.currentTimeMillis();
	
	if(led && lrm && currentTime > (statusTime + 25000)){  
		statusTime = currentTime;
		lrm = false; 
		led = false;
		utils.issueRtrvCommand("RTRV-STATUS-LRME1", aid);
		utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", aid);
		utils.issueRtrvCommand("RTRV-LED", aid);
	}
}

@Override
public void refreshModule() {
	/**
	 * Re-retrieves all card and port data; the card data is reset
	 * when the next response arrives.
	 */
	utils.issueRtrvCommand("RTRV-INV", "");
	utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	// Chooses the alarm retrieve command by SSU version, as in the alarm-notification path of
	// setDataFromRtrvCmd.
	if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		utils.issueRtrvCommand("RTRV-ALM", aid);
	else
		utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	utils.issueRtrvCommand("RTRV-PRMTR-LRME1", aid);
	utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", aid);
	utils.issueRtrvCommand("RTRV-STATUS-LRME1", aid);
	utils.issueRtrvCommand("RTRV-DATA-LRME1BPV", aid);
	utils.issueRtrvCommand("RTRV-LED", aid);
	// Set after the commands are issued; the reset happens in setDataFromRtrvCmd once data is
	// initialized.
	isCardDataRetrieved = true;
}
}
