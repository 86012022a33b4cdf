/*
 * Models an input card with a single port as a data entity. initializeData must run first, since
 * it sets the router, the utilities and the port handles that every other method reads. The query
 * methods pass any AID ending in "-1" on to the child InputPort and answer card-level AIDs with
 * small pooled messages of their own. setDataFromRtrvCmd takes each retrieve response or
 * notification, passes it on to the port, builds a ParseTL1Rtrv over the card's CommonData and
 * then clears that data. Notifications go on to processEvent, which matches the leading condition
 * code and then schedules follow-up retrieves, refreshes the network element or posts a message
 * through the router.
 */
package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

public class Input1 extends TSG3800DataEntity implements ITSG3800,IDataEntity{

	/**
	 * Holds the card-level AID and its type "InputType"; setDataFromRtrvCmd resets it after each
	 * response.
	 */
	private CommonData currentData = new CommonData();
	private CommonUtils utils = null;

	/**
	 * Bounds every port loop, which runs from 1 to numports inclusive, so with 1 only handles[1]
	 * is used.
	 */
	private int numports = 1; // The number of ports associated with this input
	/**
	 * Indexed from 1, so slot 0 stays empty and the array has room for ports 1 to 3.
	 */
	private IDataEntity[] handles = new IDataEntity[4];

    private boolean alm    = false;
    private boolean ref    = false;
    private boolean ver    = false;
    private boolean netype = false;
    private boolean conf   = false;
    private boolean delay  = false;

    private boolean initialized = false;

	public Input1() {
		// Takes the shared connection state context into the inherited connectionContext field.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * Returns the sum of the command counts that each port's own initializeData reports, so with
	 * one port it is just that port's count.
	 */
	public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("InputType");

		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);

		int totalCommands = 0;

		for( int i=1; i<=numports; i++) {
			handles[i] = new InputPort();

			// Port AIDs are the card AID plus a dash and the port number, for example "IN1" gives
			// "IN1-1".
			String portaid = aid + "-" + String.valueOf(i);

			int numcmds = handles[i].initializeData(portaid, pdRouter);

			totalCommands += numcmds;
		}

		return totalCommands;
	}

	public void refreshModule(){}

	/**
	 * A port AID such as "IN1-1" is answered by the port; any other AID gets a card message whose
	 * Ports value is the literal text "1".
	 */
	public IStringMessage returnParmData(String aaid) {

		if( aaid.endsWith("-1") ) return handles[1].returnParmData(aaid);

		IStringMessage lmsg = MessagePool.getStringMessage("InputMessage");
		lmsg.setString("AID",aid);
		lmsg.setString("AidType",currentData.getAIDTYPE());
		lmsg.setString("Ports","1");

		return lmsg;
	}

	/**
	 * The wait flag only matters for the port, since the card-level reply carries no status fields
	 * beyond AID and type.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		if( aaid.endsWith("-1") ) return handles[1].returnStatusData(aaid, wait);

		IStringMessage lmsg = MessagePool.getStringMessage("InputStatusMessage");
		lmsg.setString("AID",aid);
		lmsg.setString("AidType",currentData.getAIDTYPE());

		return lmsg;
	}

	public IStringMessage returnAlarmData(String aaid) {

		if( aaid.endsWith("-1") ) return handles[1].returnAlarmData(aaid);

		IStringMessage lmsg = MessagePool.getStringMessage("AlarmDataMessage");
		lmsg.setString("AID",aid);
		lmsg.setString("AidType",currentData.getAIDTYPE());

		return lmsg;
	}

	/**
	 * Colors are only ever set, never cleared, so an LED key that no check matches is simply
	 * missing from the message; Power is always Green.
	 */
	public IStringMessage returnLEDInfo(String aaid) {

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		ledmsg.setString("Power","Green");

		// Check to see what the reference is
		INetworkElement ne = pdRouter.getNetworkElement();
		IStringMessage lmsg = ne.returnParmData("SYS");
		// The key includes the trailing colon and space, so it must match the SYS parameter
		// message exactly.
		String refaid = lmsg.getString("Reference AID: ");
		if( aaid.equals(refaid) ) ledmsg.setString("Reference","Green");

		// Check for a fault
		String halarm = ne.getAlarm(aid);

		// Minor, major and critical alarms all give the same result: both Fault and PortFault1
		// turn Red.
		if( halarm.equals("MN") ) { ledmsg.setString("Fault","Red"); ledmsg.setString("PortFault1","Red"); }
		if( halarm.equals("MJ") ) { ledmsg.setString("Fault","Red"); ledmsg.setString("PortFault1","Red"); }
		if( halarm.equals("CR") ) { ledmsg.setString("Fault","Red"); ledmsg.setString("PortFault1","Red"); }

		// Check for alarms
		lmsg = ne.returnAlarmData(aid + "-1");
		// These are the port's status alarm codes, fetched through the network element with the
		// port AID.
		String[] alrms = lmsg.getStringArray("StatusAlarm");

		// Codes are compared as strings; for example {"27","93",null,"25"} sets LOS and InputFault
		// to Red and stops at the null, so "25" is never read.
		for( int i=0; i<alrms.length; i++ ) {
			if( alrms[i] != null && alrms[i].equals("25") ) ledmsg.setString("OOF","Red");
			if( alrms[i] != null && alrms[i].equals("27") ) ledmsg.setString("LOS","Red");
			if( alrms[i] != null && alrms[i].equals("28") ) ledmsg.setString("AIS","Red");
			if( alrms[i] != null && alrms[i].equals("34") ) ledmsg.setString("ModuleFault","Red");
			if( alrms[i] != null && alrms[i].equals("93") ) ledmsg.setString("InputFault","Red");
			// A null entry marks the end of the alarm list
			if( alrms[i] == null ) i = alrms.length;
		}

		return ledmsg;
	}

	public void refreshStatusData() {}

	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

	    // Once all six flags have been true together, initialized latches true and stays true on
	    // later calls.
	    initialized = initialized || (ref && ver && alm && conf && delay && netype);

		String lcommand = arspmsg.getString("Command");
		// The match is case-insensitive, so "rtrv-alm" also resets the card's alarm to "XX" before
		// the port handles the same response.
		if( lcommand.equalsIgnoreCase("RTRV-ALM") ) pdRouter.getNetworkElement().setAlarm(aid,"XX");

		String laid = arspmsg.getString("AID");
		// A card-level AID fans out to every non-null port, while a port AID goes straight to
		// handles[1].
		if( !laid.endsWith("-1")) {
			for( int i=1; i<=numports; i++) { if( handles[i] != null ) handles[i].setDataFromRtrvCmd(arspmsg); }
		}
		else {
			handles[1].setDataFromRtrvCmd(arspmsg);
		}

		// The parser is built only for its side effects on currentData and the router; the reset
		// then stops card data from carrying over into the next response.
		new ParseTL1Rtrv(aid,currentData,pdRouter);
		currentData.reset();


		// These matches are case-sensitive. An alarm notification is handled as an event and then
		// triggers a fresh RTRV-ALM with an empty AID.
		if( lcommand.equals("AlarmNotification") ) {
			processEvent(arspmsg);
			utils.issueRtrvCommand("RTRV-ALM","");
		}
		if( lcommand.equals("EventNotification") ) processEvent(arspmsg);
	}

	/**
	 * Dispatches on the leading three-digit code of the parsed condition string; the first
	 * matching branch wins, and codes not listed do nothing.
	 */
	public void processEvent(IStringMessage arspmsg) {

		String condstr = utils.parseEventNotification(arspmsg);
		utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// For example "005..." queues a delayed RTRV-PRMTR-PRI for this card's AID.
		if( condstr.startsWith("005") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PRI",aid);  // Parameter needed
		}
		else if( condstr.startsWith("003") ) { // New module added
			DCILog.warning("Event Notification", "NewModule", aid, null, null);

			// Codes 003 and 004 both post a NewAidMessage in an envelope addressed by the
			// connection name, so the router handles insertion and removal the same way.
			INetworkElement ne = pdRouter.getNetworkElement();
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
		}
		else if( condstr.startsWith("004") ) { // Module removed from slot
			DCILog.warning("Event Notification", "ModuleRemoved", aid, null, null);

			INetworkElement ne = pdRouter.getNetworkElement();
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
		}
		else if( condstr.startsWith("006") ) {
			// No action needed
		}
		else if( condstr.startsWith("007") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL",aid);  // Parameter needed
		}
		else if( condstr.startsWith("009") || condstr.startsWith("010") ) { //The source is no longer traceable
			
		}
		else if( condstr.startsWith("011") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);  // Parameter needed
		}
		else if( condstr.startsWith("012") ) {
			// Reference retrieves such as this one pass an empty AID, unlike the per-card
			// parameter retrieves that pass aid.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");  // Parameter needed
		}
		else if( condstr.startsWith("015") || condstr.startsWith("016") ) { // Clock Warm / Cold started
			
		}
		else if( condstr.startsWith("035") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");  // Parameter needed
		}
		else if( condstr.startsWith("048") ) {
			DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null, aid);
			// Codes 048, 049, 088 and 089 log the default type and ask the network element to
			// refresh with an empty AID.
			pdRouter.getNetworkElement().refreshModule("");  //Restart the "Get Initialization Data"
		}
		else if( condstr.startsWith("049") ) {
			DCILog.warning("Event Notification", "UserDefault", "ALL", null, null, aid);
			pdRouter.getNetworkElement().refreshModule("");  //Restart the "Get Initialization Data"
		}
		else if( condstr.startsWith("050") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF",""); // Parameter needed
		}
		else if( condstr.startsWith("051") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);  // Parameter needed
		}
		else if( condstr.startsWith("052") ) {
			// Codes 052 and 054 queue the same five retrieves in the same order: AIS, BPV, CRC,
			// LOS, OOF.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);  // Parameter needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);  //check if BPV needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);  //check if CRC needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);  // Parameter needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);  // Parameter needed
		}
		else if( condstr.startsWith("053") ) {
			// No action needed
		}
		else if( condstr.startsWith("054") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);  // Parameter needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);  // Parameter needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);  // Parameter needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);  // Parameter needed
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);  // Parameter needed 
		}
		else if( condstr.startsWith("059") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
		}
		else if( condstr.startsWith("060") || condstr.startsWith("061") ) { //Memory upgrade
			
		}
		else if( condstr.startsWith("066") ) {
			// Codes 066 to 069 each queue a delayed MTIE retrieve for this card.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		}
		else if( condstr.startsWith("067") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		}
		else if( condstr.startsWith("068") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		}
		else if( condstr.startsWith("069") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
		}
		else if( condstr.startsWith("074") ) {
			// Codes 074 to 077 each queue a delayed frequency retrieve for this card.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else if( condstr.startsWith("075") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else if( condstr.startsWith("076") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else if( condstr.startsWith("077") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
		}
		else if( condstr.startsWith("080") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");
		}
		else if( condstr.startsWith("081") ) {
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");
		}
		else if( condstr.startsWith("082") || condstr.startsWith("083") || condstr.startsWith("084") ||
			condstr.startsWith("085") || condstr.startsWith("086") || condstr.startsWith("087") ) {
			//Remote fault - these will generate an event (100) when status changes
		}
		else if( condstr.startsWith("088") ) {
			DCILog.warning("Event Notification", "UserDefault", "ALL", null, null, aid);
			pdRouter.getNetworkElement().refreshModule(""); //Restart the "Get Initialization Data"
		}
		else if( condstr.startsWith("089") ) {
			DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null, aid);
			pdRouter.getNetworkElement().refreshModule(""); //Restart the "Get Initialization Data"
		}
		else if( condstr.startsWith("090") || condstr.startsWith("094") || condstr.startsWith("097") || condstr.startsWith("098") ) {
			//Called when the SQL is changed by the user or to remove SQL
		}
		else if( condstr.startsWith("099") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL",aid);  // Parameter needed
		}
		else if( condstr.startsWith("100") ) { //Generated by op status change
			// Code 100 re-reads this card's configuration, and so does the remote-fault group
			// above, once it reports its status change.
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if( condstr.startsWith("101") || condstr.startsWith("102") || condstr.startsWith("103") ||
			condstr.startsWith("104") || condstr.startsWith("105") ) {
			// No action needed
		}
		else if( condstr.startsWith("106") ) {
			// A restart is logged with the connection name, and a CloseConnectionMessage is sent
			// through the router on that same connection.
			DCILog.warning("Event Notification", "Restart", aid, null, null, pdRouter.getNetworkElement().getConnectionName());

			INetworkElement ne = pdRouter.getNetworkElement();
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
			IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
			lme.addMessage(lsm);
			pdRouter.update(lme);
		}
		else if( condstr.startsWith("107") || condstr.startsWith("112") || condstr.startsWith("113") || condstr.startsWith("114") ||
			condstr.startsWith("117") || condstr.startsWith("118") || condstr.startsWith("122") || condstr.startsWith("123") ||
			condstr.startsWith("124") || condstr.startsWith("125") ) {
			// No action needed
		}
		else if( condstr.startsWith("128") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF",""); // Parameter needed
		}
		else if( condstr.startsWith("129") ) {
			// No action needed
		}
		else if( condstr.startsWith("130") ) {
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);  //probably not needed
		}
		else if( condstr.startsWith("131") ) {
			// No action needed
		}
		else if( condstr.startsWith("134") ) { //when PRI is changed
			// Codes 130, 134, 138 and 146 each queue a delayed RTRV-CONF for this card.
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if( condstr.startsWith("137") ) {
			// Like codes 011, 051 and 059, code 137 queues a clock parameter retrieve for this
			// card.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);  // Parameter needed
		}
		else if( condstr.startsWith("138") ) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);  //probably not needed
		}
		else if( condstr.startsWith("140") ) {
			// Codes 140 and 141, like 012, 035, 050, 080, 081 and 128, queue the reference
			// retrieve with an empty AID.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF",""); // Parameter needed
		}
		else if( condstr.startsWith("141") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF",""); //Parameter needed
		}
		else if( condstr.startsWith("146") ) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);  //probably not needed
		}
		else if( condstr.startsWith("149") ) {
			// No action needed
		}
	}
}
