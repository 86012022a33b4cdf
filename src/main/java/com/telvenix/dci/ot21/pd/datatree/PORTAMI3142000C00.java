/*
 * Caches one port's parameters (squelch included), status and alarms, filled from retrieve
 * responses and returned as string messages. initializeData stores the AID and router, creates the
 * command helper and requests parameters and status. setDataFromRtrvCmd parses each response into
 * currentData and sets a readiness flag, then calls notifyAll. That wakes the three return
 * methods, which each wait on this object's monitor for their own flag. Event notifications reach
 * processEvent, which maps condition type codes to follow-up retrieves, refreshes or log entries.
 */
package com.telvenix.dci.ot21.pd.datatree;

public class PORTAMI3142000C00 extends OT21DataEntity implements com.telvenix.dci.sm.constants.IOT21, com.telvenix.dci.sm.pd.utility.IDataEntity {

/**
 * Written by the parser and read by the return methods and by UI notification; every message first
 * resets it.
 */
private CommonData currentData = new CommonData() ;

private com.telvenix.dci.ot21.pd.utility.CommonUtils utils = null ;

/**
 * alm, pport and dport mark that an alarm, parameter or status response has been parsed at least
 * once. refreshStatusData clears dport before each new status request; the other two are never
 * cleared.
 */
private boolean alm = false ;
private boolean pport = false ;
private boolean dport = false ;

/**
 * Sticky flag that gates currentData.notifyUI; it never goes back to false.
 */
private boolean initialized = false ;


public PORTAMI3142000C00() {
	connectionContext = com.telvenix.dci.sm.comms.ConnectionStateContext.getConnectionStateContext() ;
}//constructor


/**
 * Call this first: utils is created only here, and refreshModule, refreshStatusData and
 * processEvent all dereference it. The constant 2 is returned unconditionally.
 */
public int initializeData(String aaid, com.telvenix.dci.sm.context.IPDRouter arouter)
{
	aid = aaid ;
	currentData.setAID(aid) ;
	currentData.setAIDTYPE("PortType") ;
	pdRouter = arouter ;
	utils = new com.telvenix.dci.ot21.pd.utility.CommonUtils(pdRouter) ;
	utils.issueRtrvPrmtrCommand("PORT", aid) ;
	refreshStatusData();
	return 2 ;
}//method


/**
 * Re-requests parameters without clearing pport, so readers may get the old parameters until the
 * reply is parsed.
 */
public void refreshModule() {
	utils.issueRtrvPrmtrCommand("PORT", aid) ;
	refreshStatusData();
}//method

//parmmsg.AID
//parmmsg.AIDType
//parmmsg.PortAIS
//parmmsg.PortBit
//parmmsg.PortComp
//parmmsg.PortCRC
//parmmsg.PortFraming
//parmmsg.PortPQL
//parmmsg.PortSSM
//parmmsg.PortState
//parmmsg.PortZS
//parmmsg.Squelch
public com.telvenix.dci.sm.messaging.IStringMessage returnParmData(String aaid){
	// Waits until a parameter reply has been parsed once; later calls pass straight through.
	// Interrupts are swallowed and the loop keeps waiting.
	synchronized(this) {
		while(!pport) {
			try {
				wait() ;
			}
			catch (InterruptedException e) {
			}
		}
	}
	com.telvenix.dci.sm.messaging.IStringMessage lmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("PortMessage") ;
	lmsg.setString("AID", aid) ;
	lmsg.setString("AIDType", currentData.getAIDTYPE()) ;
	lmsg.setString("PortAIS", currentData.getPORTAIS()) ;
	lmsg.setString("PortBit", currentData.getPORTBIT()) ;
	lmsg.setString("PortComp", currentData.getPORTCOMP()) ;
	lmsg.setString("PortCRC", currentData.getPORTCRC()) ;
	lmsg.setString("PortFraming", currentData.getPORTFRAMING()) ;
	lmsg.setString("PortPQL", currentData.getPORTPQL()) ;
	lmsg.setString("PortSSM", currentData.getPORTSSM()) ;
	lmsg.setString("PortState", currentData.getPORTSTATE()) ;
	lmsg.setString("PortZS", currentData.getPORTZS()) ;
	// Squelch is filled by parseRtrv_Prmtr_PortC00, the parser call used for RTRV-PRMTR-PORT in
	// this class.
	lmsg.setString("Squelch", currentData.getSQUELCH()) ;
	
	return lmsg ;
}

//statusmsg.AID
//statusmsg.AIDType
//statusmsg.PortSSMDesc
//statusmsg.PortStatus
//statusmsg.SPortPQL
//statusmsg.PortType
public com.telvenix.dci.sm.messaging.IStringMessage returnStatusData(String aaid, boolean wait){
	// wait only triggers a refresh attempt. If the last status request was under 25 seconds ago,
	// dport is left as it is and cached status is returned once dport is true.
	if (wait) {
	  refreshStatusData() ;
	}
	synchronized(this) {
		while(!dport) {
			try {
				wait() ;
			}
			catch (InterruptedException e) {
			}
		}
	}
	com.telvenix.dci.sm.messaging.IStringMessage lmsg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("PortStatusMessage") ;
	lmsg.setString("AID", aid) ;
	lmsg.setString("AIDType", currentData.getAIDTYPE()) ;
	lmsg.setString("PortSSMDesc", currentData.getPORTSSMDESC()) ;
	lmsg.setString("PortStatus", currentData.getPORTSTATUS()) ;
	lmsg.setString("SPortPQL", currentData.getSPORTPQL()) ;
	lmsg.setString("PortType", currentData.getPORTTYPE()) ;
	return lmsg ;
}


public com.telvenix.dci.sm.messaging.IStringMessage returnAlarmData(String aaid){
	synchronized(this) {
		// Nothing here requests alarms at start-up, so the first call blocks until an RTRV-ALARM
		// reply is handled.
		while(!alm) {
			try {
				wait() ;
			}
			catch (InterruptedException e) {
			}
		}
	}
	com.telvenix.dci.sm.messaging.IStringMessage lalarm_data_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("AlarmDataMessage") ;
	lalarm_data_msg.setString("AID",aid);
	lalarm_data_msg.setString("AIDType",currentData.getAIDTYPE());
	lalarm_data_msg.setStringArray("OccuranceDate",currentData.getOCRDAT());
	lalarm_data_msg.setStringArray("SAlarm", currentData.getSALRM());
	lalarm_data_msg.setStringArray("SAlarmName", currentData.getSALRMNAME());
	lalarm_data_msg.setStringArray("OccuranceTime",currentData.getOCRTIM());
	lalarm_data_msg.setStringArray("SNtfcncde", currentData.getSNTFCNCDE());
	lalarm_data_msg.setStringArray("SrvEff", currentData.getSRVEFF());
	lalarm_data_msg.setStringArray("SumStat", currentData.getSUMSTAT());
	lalarm_data_msg.setStringArray("Text", currentData.getTEXT());
	return lalarm_data_msg ;
}


public void setDataFromRtrvCmd(com.telvenix.dci.sm.messaging.IStringMessage arspmsg) {
	// Computed before this message updates any flag, so the message that sets the last of the
	// three flags still skips notifyUI. Notification starts with the following message.
	initialized = initialized || (pport && dport && alm) ;

	// Key is Command, or Command plus "-" plus Parm1 when Parm1 is non-empty; for example,
	// "RTRV-DATA" with "PORT" becomes "RTRV-DATA-PORT".
	String parm = arspmsg.getString("Parm1") ;
	String lcommand = null ;
	if (parm.equals(""))
	lcommand = arspmsg.getString("Command") ;
	else
	lcommand = arspmsg.getString("Command") + "-" + parm ;

	if (lcommand.equalsIgnoreCase("RTRV-ALARM")) {

		// Runs before parsing, so the network element's alarm mark for this AID changes even if
		// the parse below fails.
		pdRouter.getNetworkElement().setAlarm(aid, "XX");

	}

	// The parser writes into currentData directly. reset is called before dispatch for every
	// message, including notifications that parse nothing.
	com.telvenix.dci.ot21.pd.utility.ParseTL1Rtrv lparser = new com.telvenix.dci.ot21.pd.utility.ParseTL1Rtrv(aid, currentData, pdRouter) ;
	currentData.reset() ;

	// An alarm notification only asks for a full alarm retrieve; the reply comes back through this
	// method as RTRV-ALARM and sets alm then.
	if (lcommand.equals("AlarmNotification"))
	utils.issueRtrvCommand("RTRV-ALARM", "ALL") ;
	if (lcommand.equals("EventNotification"))
	processEvent(arspmsg) ;

	if (lcommand.equalsIgnoreCase("RTRV-ALARM")) {
		lparser.parseRtrv_Alarm(arspmsg) ;
		alm = true ;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PORT")) {
		// Parameter replies go through the C00 parser variant, which supplies the Squelch value
		// read by returnParmData.
		lparser.parseRtrv_Prmtr_PortC00(arspmsg) ;
		pport = true ;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-DATA-PORT")) {
		lparser.parseRtrv_Data_Port(arspmsg) ;
		dport = true ;
	}

	// Wakes every waiting thread; each rechecks its own flag.
	synchronized(this) {
		notifyAll() ;
	}

	if (initialized)
	currentData.notifyUI(pdRouter) ;
}


/**
 * Throttle window is 25 000 ms from statusTime. With statusTime 10 000, a call at 35 000 is
 * skipped (not above 35 000), while one at 35 001 sends the request, stores 35 001 and clears
 * dport.
 */
public void refreshStatusData() {
	long currentTime = System.currentTimeMillis() ;
	if (currentTime>(statusTime + 25000)) {
		statusTime = currentTime ;
		dport = false ;
		utils.issueRtrvDataCommand("PORT", aid) ;
	}
}


/**
 * Only the listed condition codes act, and unlisted codes are ignored. Most listed codes
 * re-request port parameters; 178 is among them. Codes 122 and 161 refresh this module via the
 * network element, and 151 and 164 write log entries only.
 */
public void processEvent(com.telvenix.dci.sm.messaging.IStringMessage arspmsg) {
	utils.parseEventNotification(arspmsg) ;
	String condtype = utils.getCondType(arspmsg) ;
	arspmsg.getString("EventType") ;

	if (condtype.equals("103")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("114")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
		// The INP request follows the AID suffix: "-A" selects INP-A, "-B" selects INP-B, and
		// anything else selects INP.
		if (aid.endsWith("-A"))
			utils.issueRtrvPrmtrCommand("INP", "INP-A") ;
		else if (aid.endsWith("-B"))
			utils.issueRtrvPrmtrCommand("INP", "INP-B") ;
		else
			utils.issueRtrvPrmtrCommand("INP", "INP") ;
	}
	else if (condtype.equals("116")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("117")) {
	utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("119")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("122")) {
		pdRouter.getNetworkElement().refreshModule(aid) ;
	}
	else if (condtype.equals("123")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
		// Same suffix-based INP request as for code 114.
		if (aid.endsWith("-A"))
			utils.issueRtrvPrmtrCommand("INP", "INP-A") ;
		else if (aid.endsWith("-B"))
			utils.issueRtrvPrmtrCommand("INP", "INP-B") ;
		else
			utils.issueRtrvPrmtrCommand("INP", "INP") ;
	}
	else if (condtype.equals("143")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("144")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("151")) {
		com.telvenix.dci.sm.logging.DCILog.error("PORT:EventNotification", "Restart", null, null, null, pdRouter.getNetworkElement().getConnectionName()) ;
	}
	else if (condtype.equals("153")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("178")) {
	    utils.issueRtrvPrmtrCommand("PORT", aid) ;
	}
	else if (condtype.equals("161")) {
		pdRouter.getNetworkElement().refreshModule(aid) ;
	}
	else if (condtype.equals("163")) {
		utils.issueRtrvPrmtrCommand("PORT", aid) ;
		// Same suffix-based INP request as for code 114.
		if (aid.endsWith("-A"))
			utils.issueRtrvPrmtrCommand("INP", "INP-A") ;
		else if (aid.endsWith("-B"))
			utils.issueRtrvPrmtrCommand("INP", "INP-B") ;
		else
			utils.issueRtrvPrmtrCommand("INP", "INP") ;
	}
	else if (condtype.equals("164")) {
		com.telvenix.dci.sm.logging.DCILog.criticalError("PORT:EventNotification", "CannotCreateSemaphore", null, null, null, pdRouter.getNetworkElement().getConnectionName()) ;
	}
}//method

}//class
