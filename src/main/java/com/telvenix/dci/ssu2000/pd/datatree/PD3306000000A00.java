/*
 * Tracks one output card on a timing device by sending retrieve commands and storing the parsed
 * replies in one shared CommonData object. initializeData requests the configuration and names.
 * refreshModule and refreshStatusData request the rest. Every reply arrives through
 * setDataFromRtrvCmd, which parses it, sets that command's flag and wakes any threads blocked in
 * the return methods. Each return method waits on this object's monitor until its own flags are
 * set, then copies fields from currentData into a pooled message. Once all eight flags have been
 * seen, each later reply also pushes the data to the UI.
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

public class PD3306000000A00 extends SSU2000DataEntity implements ISSU2000, 
								  IDataEntity {
    /**
     * Shared store written by the parser and read by every return method; setDataFromRtrvCmd calls
     * reset() on it before each parse.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm labels indexed by the constants below: 13 of the 32 slots are filled and the rest stay
     * null. The same array is handed to currentData as the alarm names.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;

    /**
     * One flag per reply type, set true when that reply is parsed. Of the flags shown, only
     * soutput is ever cleared again, by refreshStatusData.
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
     * Sticky: becomes true once conf, inv, name, poutput, soutput, alm, palarm and peltime have
     * all been set, and never returns to false.
     */
    private boolean initialized = false;
    /**
     * Makes sure the ScreenMessageFalse notice is sent only on the first initialized reply.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule and consumed by the next initialized reply, which calls reset(true)
     * once.
     */
    private boolean isCardDataRetrieved = false;

    /** Constants that correspond to the index of our alarms */
    private static final int HARDWARE_CONFIG = 0;
    /**
     * These indexes also select entries in the notification-code array; returnLEDInfo reads
     * CLOCK_A to CLOCK_D, CLOCK_SELECTED, VCXO and PLL.
     */
    private static final int CONFIG_FAULT = 1;
    private static final int CLOCK_A = 2;
    private static final int CLOCK_B = 3;
    private static final int CLOCK_C = 4;
    private static final int CLOCK_D = 5;
    private static final int CLOCK_SELECTED = 6;
    private static final int VCXO = 7;
    private static final int PLL = 8;
    private static final int REDUNDANT = 9;
    private static final int FAULT_400HZ = 10;
    private static final int FAULT_4KHZ = 11;
    private static final int PORT_FAULT = 12;


    public PD3306000000A00() {
	connectionContext = ConnectionStateContext.getConnectionStateContext();
	names[REDUNDANT] = "Redundant";
	names[CLOCK_A] = "Clock A";
	names[CLOCK_B] = "Clock B";
	names[CLOCK_C] = "Clock C";
	names[CLOCK_D] = "Clock D";
	names[CLOCK_SELECTED] = "Clock selected";
	names[VCXO] = "VCXO";
	names[PLL] = "PLL";
	names[FAULT_4KHZ] = "4KHz fault";
	names[HARDWARE_CONFIG] = "Hardware config";
	names[FAULT_400HZ] = "400Hz fault";
	names[CONFIG_FAULT] = "Configuration";
	names[PORT_FAULT] = "Port fault";
    }

    /********************************************************************

    Interface method implementations from here on...

    ********************************************************************/

    public int initializeData(String aaid, IPDRouter arouter) {
	// Must run before refreshStatusData, refreshModule or processEvent, because those use utils,
	// which is created here.
	aid = aaid;
	currentData.setAID(aid);
	currentData.setAIDTYPE("OutputJCCType");
	pdRouter = arouter;
	utils = new CommonUtils(pdRouter);
	currentData.setAlarmName(names);
	// Only CONF and NAME are requested here, so returnParmData also needs refreshModule or
	// refreshStatusData to run before it can return.
	utils.issueRtrvCommand("RTRV-CONF", aid);
	utils.issueRtrvCommand("RTRV-NAME", aid);

	return 2;
    }

    public IStringMessage returnParmData(String aaid) {
	// Wait for the parameter data, then return it as a message
	synchronized (this) {
	    // No timeout; an interrupt ends the wait early. Otherwise the loop exits only once all four
	    // responses have arrived. initializeData requests only CONF and NAME; INV and PRMTR-OUTJCC
	    // come from refreshModule or refreshStatusData.
	    while (  !conf
		     || !inv
		     || !name
		     || !poutput){
		try {
		    wait();
		} catch (InterruptedException e) {
		    // Restores the interrupt status and leaves the loop, so the message is built from
		    // whatever fields have arrived so far.
		    Thread.currentThread().interrupt();
		    break;
		}
	    }
	}
	// Each field is copied straight from currentData; fields whose reply has not been parsed hold
	// whatever currentData returns for them.
	IStringMessage l_msg = MessagePool.getStringMessage("OutputCardJCCMessage");
	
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

	l_msg.setStringArray("LineComp", currentData.getLINECOMP());
	l_msg.setString("BPV400Hz", currentData.getBPV400HZ());
	return l_msg;
    }

    public IStringMessage returnStatusData(String aaid, 
				       boolean wait){
	// Return the message containing all our status data
	if (wait)
	    refreshStatusData();
	// If soutput is already true and no refresh was issued, the method returns at once with the
	// cached status.
	synchronized (this) {
	    while (!soutput){
		try {
		    // The interrupt is swallowed and its status is not restored, so the loop keeps waiting
		    // until a RTRV-STATUS-OUTPUT reply sets soutput.
		    wait();
		} catch (InterruptedException e) {
		    //Don't care
		}
	    }
	}

	IStringMessage loutcard_status_msg = MessagePool.getStringMessage("OutputCardJCCStatusMessage");

	loutcard_status_msg.setString("AID", aid);
	loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
	loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
	loutcard_status_msg.setString("Redundancy", currentData.getRED());
	loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
	loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
	loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());

	return loutcard_status_msg;
    }


public IStringMessage returnAlarmData(String aaid){

	// Wait for all our alarm data
	synchronized (this) {
	    // These three flags are set only by replies to the commands that refreshModule (or an
	    // event) issues.
	    while (!alm
		   || !palarm
		   || !peltime){
		try {
		    wait();
		} catch (InterruptedException e) {
		    //Don't care
		}
	    }
	}

	// Build up and return the AlarmDataMessage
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

    /**
     * Prefers the card's line from an RTRV-LED reply. Otherwise it derives the LED colours from
     * the alarm codes and the output status.
     */
    public IStringMessage returnLEDInfo(String aaid){

	// Return the LEDInfoMesages
	synchronized (this) {
		// Needs alm for the notification codes and soutput for the status and clock source used in
		// the fallback.
		while (!alm ||
			   !soutput){
		try {
		    wait();
		} catch (InterruptedException e) {
		    //Don't care
		}
	    }
	}

	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
	
	String leds = currentData.getCARDLEDS(aaid);
	if (leds != null){
	    // The line is read token by token with ':' and ',' as delimiters. The first token must
	    // equal the AID, the next two are skipped, and the following seven map in order to Power,
	    // Status, SourceA to SourceD and Fault.
	    ResponseData lline = new ResponseData(leds, ":,");

	    if ( lline.nextToken().equalsIgnoreCase(aaid)){
		lline.nextToken();
		lline.nextToken();
		ledmsg.setString("AID", aaid);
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
	// Fallback when there is no LED line or its AID does not match. Power is always Green, and
	// Status is Green only when the status is OK; otherwise it is BYellow.
	String[] ntfcncde = currentData.getNTFCNCDE();

	ledmsg.setString("AID", aaid);
	ledmsg.setString("Power", "Green");
	
	if ( currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
	    ledmsg.setString("Status", "Green");
	else
	    ledmsg.setString("Status", "BYellow");
	
	String clksrc = currentData.getSOUTCLKSRC();

	// Each source LED starts Off, turns Yellow if its clock alarm has a notification code, and
	// turns Green if it is the selected source. For example, CLK-B selected with a clock B alarm
	// gives Green.
	String src = "Off";
	if (ntfcncde[CLOCK_A] != null)
	    src = "Yellow";
	if ( clksrc.equalsIgnoreCase("CLK-A"))
	    src = "Green";
	ledmsg.setString("SourceA", src);

	src = "Off";
	if (ntfcncde[CLOCK_B] != null)
	    src = "Yellow";
	if ( clksrc.equalsIgnoreCase("CLK-B"))
	    src = "Green";
	ledmsg.setString("SourceB", src);

	src = "Off";
	if (ntfcncde[CLOCK_C] != null)
	    src = "Yellow";
	if ( clksrc.equalsIgnoreCase("CLK-C"))
	    src = "Green";
	ledmsg.setString("SourceC", src);

	src = "Off";
	if (ntfcncde[CLOCK_D] != null)
	    src = "Yellow";
	if ( clksrc.equalsIgnoreCase("CLK-D"))
	    src = "Green";
	ledmsg.setString("SourceD", src);

	String mstat = currentData.getSOUTMSTAT();

	boolean fault = false;
	// Any of the selected-clock, VCXO or PLL alarm codes, or a status of FLT, lights the Fault LED
	// Yellow.
	if (  ntfcncde[CLOCK_SELECTED] != null
	      || ntfcncde[VCXO] != null
	      || ntfcncde[PLL] != null
	      || mstat.equalsIgnoreCase("FLT"))
	    fault = true;

	if (fault)
	    ledmsg.setString("Fault", "Yellow");
	else
	    ledmsg.setString("Fault", "Off");

	return ledmsg;
    }

    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
	// Store the retrieved data and notify the UI once everything has arrived.
	String lcommand = arspmsg.getString("Command");
	if ( (lcommand.equalsIgnoreCase("RTRV-ALM") == true)
	     || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")==true)) {
	    // For alarm replies, the network element alarm is set to "XX" for this AID before the
	    // reply is parsed.
	    pdRouter.getNetworkElement().setAlarm(aid, "XX");
	}

	ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
	// Clears the shared data before any branch below parses into it.
	currentData.reset();

	// Blocks the calling thread for one second, then requests alarms again. Legacy devices get a
	// per-AID RTRV-ALM; others get RTRV-ALM-ALL with an empty AID.
	if (lcommand.equals("AlarmNotification")){
	    try {
		Thread.sleep(1000);
	    } catch (InterruptedException e) {}
	    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		utils.issueRtrvCommand("RTRV-ALM", aid);
	    else
		utils.issueRtrvCommand("RTRV-ALM-ALL", "");

	    pdRouter.getNetworkElement().runStatusThread();
	}
	if ( lcommand.equals("EventNotification")){
	    processEvent(arspmsg);
	}
	// At most one parse branch runs per reply. A command that matches none still reaches the
	// notifyAll below.
	if ( (lcommand.equalsIgnoreCase("RTRV-ALM") ==true) ||(lcommand.equalsIgnoreCase("RTRV-ALM-ALL") ==true)){
	    lparser.parseRtrv_Alm(arspmsg);
	    alm = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM") ){
	    lparser.parseRtrv_Prmtr_Alarm(arspmsg);
	    String levels[] = currentData.getALEVEL();
	    currentData.setALEVEL(levels);
	    palarm = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")){
		lparser.parseRtrv_Prmtr_Eltime(arspmsg);
		peltime = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-CONF")){
	    lparser.parseRtrv_Conf(arspmsg);
	    conf = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-INV")){
	    lparser.parseRtrv_Inv(arspmsg);
	    inv = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-NAME")){
	    lparser.parseRtrv_Name(arspmsg);
	    name = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTJCC")){
	    lparser.parseRtrv_Prmtr_Outjcc(arspmsg);
	    poutput = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")){
	    lparser.parseRtrv_Status_Output(arspmsg);
	    soutput = true;
	}
	else if ( lcommand.equalsIgnoreCase("RTRV-LED")){

	    lparser.parseRtrv_LedAll(arspmsg);
	}
    	// Wakes every waiting return method after each reply so that each one rechecks its own
    	// flags.
    	synchronized (this) {
		notifyAll();
	    }

	initialized = initialized
	    || (conf
		&& inv
		&& name
		&& poutput
		&& soutput
		&& alm
		&& palarm
		&& peltime);

	if (initialized) {
	    // After a refreshModule, the first reply that finds the entity initialized calls
	    // reset(true) before notifying the UI.
	    if(isCardDataRetrieved){
		currentData.reset(true);
		isCardDataRetrieved = false;
	    }
	    currentData.notifyUI(pdRouter);

	    // Sent once, on the first reply after all eight flags are set, to tell the network element
	    // about this module's status screen.
	    if(firstTime){
		IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", aid);
		lsm.setString("MessageType", "OutputJCCModuleStatusMessage");
		pdRouter.getNetworkElement().processCommand(lsm);
		firstTime = false;
	    }
	}

    }

    /** Issues the commands needed to refresh the status data, but only if
     *  this hasn't been done in the last 25 seconds.
     */

public void refreshStatusData(){
	// Refresh Status Data
	long currentTime = System.currentTimeMillis();
	// statusTime is inherited. For example, with a last refresh at 100000 ms, a call at 120000 ms
	// does nothing and a call at 125001 ms sends both commands.
	if (currentTime > (statusTime+25000)){
	    statusTime = currentTime;
	    // Clearing soutput makes returnStatusData wait for the new status reply instead of
	    // returning stale data.
	    soutput = false;
	    utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
	    utils.issueRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
	}
    }

    public void refreshModule(){     
	// The inventory request uses an empty AID, unlike the per-AID commands that follow.
	utils.issueRtrvCommand("RTRV-INV","");
	utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	    utils.issueRtrvCommand("RTRV-ALM", aid);
	else
	    utils.issueRtrvCommand("RTRV-ALM-ALL", "");

	utils.issueRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
	utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    
	// Lets the next reply after initialization trigger reset(true) in setDataFromRtrvCmd.
	isCardDataRetrieved = true;
    }

    /**
     * Maps the event's condition-type code to the retrieve commands that reload the affected data,
     * sent either at once or through the delayed variant. Codes not listed here, and 133, request
     * nothing.
     */
    public void processEvent(IStringMessage arspmsg){
	String condstr = utils.parseEventNotification(arspmsg);
	String condtype = utils.getCondType(arspmsg);
	String evttype = arspmsg.getString("EventType");

	// Dispatch on the condition type

	if ( condtype.equals("129") ) {
	    // Requests configuration for all AIDs at once, schedules an LED read, registers this AID
	    // as a module with the network element and logs it.
	    utils.issueRtrvCommand("RTRV-CONF", "ALL");
	 
	    //  Do an RTRV-LED 
	    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
	    pdRouter.getNetworkElement().addModule(aid);
	    DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
	}
	else if ( condtype.equals("130")){
	    utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
	    utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
	}
	else if ( condtype.equals("131")){
	    utils.issueRtrvCommand("RTRV-CONF", aid);
	    utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);

	    //  Do an RTRV-LED 
	    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
	}
	else if ( condtype.equals("132")){
	    utils.issueRtrvCommand("RTRV-CONF", aid);
	    utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);

	    //  Do an RTRV-LED 
	    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
	}
	else if ( condtype.equals("133")){
	    // Nothing to retrieve
	}
	else if ( condtype.equals("134")){
	    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

	}
	else if ( condtype.equals("196")){
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
	    utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
	}
	else if ( condtype.equals("197")){
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
	}
	else if ( condtype.equals("203")){
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
	}
	else if ( condtype.equals("205")){
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
	}
	else if ( condtype.equals("224")){
	    utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
	}
	else if ( condtype.equals("252")){
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	}
	else if ( condtype.equals("253")){
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	}
	else if ( condtype.equalsIgnoreCase("254")){
	    // Any condition string containing "Save" ends handling here. Other strings re-run
	    // initializeData, which replaces utils and requests CONF and NAME again, then run a full
	    // refreshModule.
	    if (condstr.indexOf("Save") != -1)
		return; // Do nothing
	    // Restore default-user, -factory, etc
	    initializeData(aid, pdRouter); 

	    refreshModule();

	    String addr = null;

	    // An AID of "ALL" or an empty AID is logged under the connection name; any other AID is
	    // logged as itself.
	    if ( aid.equalsIgnoreCase("ALL")){
		addr = pdRouter.getNetworkElement().getConnectionName();
	    } else if ( aid.equals("")){
		addr = pdRouter.getNetworkElement().getConnectionName();
	    } else {
		addr = aid;
	    }

	    // indexOf must be greater than 0, so a condition string that starts with the phrase is not
	    // logged.
	    if (condstr.indexOf("User Default") > 0)
		DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
	    if (condstr.indexOf("Factory Default") > 0)
		DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
	}
    }
}
