/*
 * Keeps the data for one card entity at a single AID and answers requests for its parameters,
 * status, alarms and LED colours. initializeData must run first: it stores the router, creates the
 * command utility, and sends the first retrieve commands. Each TL1 response comes back through
 * setDataFromRtrvCmd, which parses it into the shared CommonData, sets a completion flag for that
 * command, and calls notifyAll. The return methods wait on this object's monitor until the flags
 * they need are set, then copy fields from CommonData into a pooled message. Event notifications
 * are mapped by condition type to follow-up retrieve commands.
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

/**
 * This class processes messages from the JSW Card.
 */
public class PD33040000B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
	
	/**
	 * Shared by the response handler and every return method; the handler calls reset() on it
	 * before each response is parsed.
	 */
	private CommonData currentData = new CommonData();		// Keep all the data here
	/**
	 * Only slots 0 to 11 are filled by the constructor, so the other twenty slots stay null.
	 */
	private String[] names = new String[32];			// Names of Alarm Conditions for this Module Type
	
	/**
	 * Null until initializeData runs, so refreshStatusData, refreshModule and processEvent need
	 * initializeData to have been called first.
	 */
	private CommonUtils utils = null;					// Utility to send commands to the NetworkElement
	
	/**
	 * Each flag is set to true the first time its retrieve response is parsed, and the return
	 * methods wait on it; apart from soutput, this class never sets any of them back to false.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	
	private boolean poutput = false;					// Performance Data complete
	private boolean soutput = false;					// Status Data complete
	
	private boolean soutput1 = false;
	
	/**
	 * Latches to true once all eight completion flags are set. It is computed before the current
	 * response is parsed, so it only turns true on the response after the one that completes the
	 * set.
	 */
	private boolean initialized = false;				// is initialization complete?
	/**
	 * Makes sure the one-time screen message is sent only once.
	 */
	private boolean firstTime = true;
	
	/**
	 * Set by refreshModule; the next response handled after initialization calls reset(true) and
	 * clears it.
	 */
	private boolean isCardDataRetrieved=false;
	
	// Alarm Indexes for this Module Type   
	private static final int HARDWARE_CONFIG = 0;					
	/**
	 * These indices address both names and the notification-code array that returnLEDInfo reads.
	 */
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
	private static final int INTERNAL_PORT_FAULT = 11;
	
	public PD33040000B00() {
		super();
		// connectionContext is an inherited field.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
				
		// The labels are stored at the alarm indices declared above, so a label and its alarm
		// condition share the same array slot.
		names[REDUNDANT]="Redundant";
		names[CLOCK_A]="Clock A";
		names[CLOCK_B]="Clock B";
		names[CLOCK_C]="Clock C";
		names[CLOCK_D]="Clock D";
		names[CLOCK_SELECTED]="Clock selected";
		names[VCXO]="VCXO";
		names[PLL]="PLL";	
		names[CONFIGURATION]="Configuration";
		names[INTERNAL_PORT_FAULT]="Port fault";
		names[HARDWARE_CONFIG]="Hardware config";
		names[SQUELCH_ALM_ID]="Squelch";

	}

	/*
	 * @see IDataEntity#initializeData(String, IPDRouter)
	 */
	@Override
	public int initializeData(String aaid,IPDRouter arouter){
		// Set up this postal patron's address.
		aid = aaid;
		// The AID and type set here are copied into every outgoing message as AID and AidType.
		currentData.setAID(aid);
		currentData.setAIDTYPE("OutputJSWType"); 				// set Type
		
		pdRouter = arouter;									// Set up this patron's network router
													
		utils = new CommonUtils(pdRouter);				 	// inititalize the utilities for this patron

		currentData.setAlarmName(names);							// give this patron an Alarm list	

		// These are the initial commands
		utils.issueRtrvCommand("RTRV-CONF", aid);		// command 0
		utils.issueRtrvCommand("RTRV-NAME", aid);		// command 1

		// The returned 2 matches the two retrieve commands issued above.
		return 2;
	}

	/**
	 * Return the parm data.
	 * @return StringMessage
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		// Now build into a OutputCardJSWMessage

		synchronized(this) {
			// inv is only set by an RTRV-INV response, and that command is issued by
			// refreshModule, not initializeData, so this call blocks until refreshModule has run
			// and its response has arrived. An interrupt is swallowed and the wait continues.
			while(!conf || !inv || !name || !poutput ) {
				try {
					wait();
				}
				catch(InterruptedException ie) {

				}
			}
		}
		// The inventory fields filled by RTRV-INV and RTRV-NAME come first, then the clock
		// configuration fields filled by RTRV-CONF.
		IStringMessage l_msg = MessagePool.getStringMessage("OutputCardJSWMessage");
		l_msg.setString("AID", aid);

		l_msg.setString("AidType",		currentData.getAIDTYPE());

		// From INV
		l_msg.setString("BootRevision",	currentData.getBOOTREV());
		l_msg.setString("Description",	currentData.getDESC());
		l_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		l_msg.setString("HardwarePart",	currentData.getHW_PART());
		l_msg.setString("HardwareRevision",currentData.getHW_REV());
		l_msg.setString("ManufactureDate",currentData.getMANDAT());
		l_msg.setString("Adapter",	currentData.getADAPTER());
		l_msg.setString("PLDRevision",	currentData.getPLDREV());
		l_msg.setString("Serial", 		currentData.getSERIAL());
		l_msg.setString("Status", 		currentData.getSTATUS());
		l_msg.setString("ServiceDate",	currentData.getSVCDAT());
		l_msg.setString("ServiceTime",	currentData.getSVCTIM());
		l_msg.setString("UserData",		currentData.getUSERDAT());		
		l_msg.setString("SoftwarePart",	currentData.getSW_PART());
		l_msg.setString("SoftwareRevision",currentData.getSW_REV());
		l_msg.setStringArray("Names",	currentData.getNAMES());

		//From CONF
		l_msg.setString("Output2048Bypass",	currentData.getCLKBYPASS());
		l_msg.setString("ClockLevel",	currentData.getCLKLEVEL());
		l_msg.setString("ClockMode",	currentData.getCLKMODE());
		l_msg.setStringArray("ClockPState",	currentData.getCLKPSTATE());
		l_msg.setStringArray("Squelch",	currentData.getSQUELCH());		
		l_msg.setString("Frequency",	currentData.getCLKFREQ());

		return l_msg;
	}
	
	/**
	 * Return the complete Status Data for this entity.  
	 * 
	 * @return StringMessage
	 * @param aaid String
	 */
	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait) {
		// When wait is true, a refresh is asked for. refreshStatusData only clears soutput when it
		// actually sends commands, so inside the 25-second window cached status is returned
		// straight away.
		if ( wait) {
			refreshStatusData();
		}
		synchronized(this) {
			while( ! soutput  ) {
				try {
					wait();
				}
				catch(InterruptedException ie) {
				}
			}
		}

		IStringMessage loutcard_status_msg = MessagePool.getStringMessage("OutputCardJSWStatusMessage");

		loutcard_status_msg.setString("AID", aid);
		loutcard_status_msg.setString("AidType",			currentData.getAIDTYPE());
		loutcard_status_msg.setString("StatusOutputMStat",	currentData.getSOUTMSTAT());
		loutcard_status_msg.setString("Redundancy",			currentData.getRED());
		loutcard_status_msg.setString("StatusOutputClksrc",	currentData.getSOUTCLKSRC());

		loutcard_status_msg.setString("StatusOutputPQL",	currentData.getSOUTPQL());
		loutcard_status_msg.setStringArray("StatusOutputPState",currentData.getSOUTPSTATE());				
		loutcard_status_msg.setStringArray("Squelch",		currentData.getSQUELCH());

		return loutcard_status_msg;
	}
	
	
	/**
		 * Return the complete Alarm Data for this entity.
		 * 
		 * @return StringMessage
		 * @param aaid String
		 */
		@Override
		public IStringMessage returnAlarmData(String aaid) {

			synchronized(this) {
				// Alarm data needs the alarm list, the condition parameters and the elevation
				// time, because all three fill the arrays below.
				while( ! alm  || !palarm ||!peltime ) {
					try {
						wait();
					}
					catch(InterruptedException ie) {

					}
				}
			}

			IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		
			// Set up the Data Portion of the Response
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
		 * Return the LED colors for this entity.
		 */
		@Override
		public IStringMessage returnLEDInfo(String aaid) {

			synchronized(this) {
				// The fallback LED logic reads notification codes filled by alarm retrieval and
				// the module status and clock source filled by RTRV-STATUS-OUTPUT.
				while( !alm || !soutput) {
					try {
						wait();
					}
					catch(InterruptedException ie) {
						// wait was interrupted
					}
				}
			}

			IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
			
			// Get the colors for the LEDs from the retrieved LED data, if there is any
			String leds = currentData.getCARDLEDS(aaid);
			// The stored RTRV-LED line is split on ':' and ','. When its first token equals aaid,
			// the next two tokens are skipped and the following seven map in order to Power,
			// Status, SourceA to SourceD and Fault. When there is no line, or the AID does not
			// match, the colours are derived below.
			if ( leds != null) {
				ResponseData lline = new ResponseData(leds,":,");
				if ( lline.nextToken().equalsIgnoreCase(aaid) ) {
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
		
			// A non-null code at an alarm index is treated as that condition being present.
			String[] ntfcncde = currentData.getNTFCNCDE();
			
			ledmsg.setString("AID", aaid);
			
			// Power
			ledmsg.setString("Power", "Green");	//Always Green
			
			// Status
			if ( currentData.getSOUTMSTAT().equalsIgnoreCase("OK") ) {
				ledmsg.setString("Status", "Green");
			}
			else {
				// Any module status other than OK, compared without regard to case, gives
				// blinking-style yellow.
				ledmsg.setString("Status", "BYellow");
			}
			
			String clksrc = currentData.getSOUTCLKSRC();

			// Source A
			String src = "Off";
			
			// Each source LED is Off by default and turns Yellow when its clock has a notification
			// code. Green then overrides both when that clock is the selected source. For example,
			// if CLK-A is selected and also alarmed, SourceA is Green.
			if ( ntfcncde[CLOCK_A] != null ) src = "Yellow";
			
			if ( clksrc.equalsIgnoreCase("CLK-A")) {
				src = "Green";
			}
			
			ledmsg.setString("SourceA", src);

			// Source B
			src = "Off";
			
			if ( ntfcncde[CLOCK_B] != null ) src = "Yellow";
	
			if ( clksrc.equalsIgnoreCase("CLK-B")) {
				src = "Green";
			}
			
			ledmsg.setString("SourceB", src);
				
			// Source C
			src = "Off";
			if ( ntfcncde[CLOCK_C] != null ) src = "Yellow";
			
			if ( clksrc.equalsIgnoreCase("CLK-C")) {
				src = "Green";
			}
			
			ledmsg.setString("SourceC", src);
				
				// Source D
			src = "Off";
			if ( ntfcncde[CLOCK_D] != null ) src = "Yellow";
			
			if ( clksrc.equalsIgnoreCase("CLK-D")) {
				src = "Green";
			}
			
			ledmsg.setString("SourceD", src);

			// Fault
			
			String mstat = currentData.getSOUTMSTAT();
			boolean fault = false;
			
			// Fault is Yellow when the clock-selected, VCXO or PLL condition has a code, or when
			// the module status is FLT; otherwise it is Off.
			if ( ntfcncde[CLOCK_SELECTED] != null ||
			 ntfcncde[VCXO] != null ||
			 ntfcncde[PLL] != null ||
			 mstat.equalsIgnoreCase("FLT") ) {
			 	fault = true;
			}
			if ( fault ) {
				ledmsg.setString("Fault", "Yellow");
			}
			else {
				ledmsg.setString("Fault", "Off");
				
			}
			return ledmsg;
		}

	/**
	* This processes the messages coming in from the Network Element. All the
	* information gets stored in the appropriate units.
	*/
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		initialized = initialized || (conf && inv && name && poutput && soutput && alm && palarm && peltime );

		String lcommand = arspmsg.getString("Command");

		// No Output2000 Alarm Lights are to be lit
		if ( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Every alarm retrieval response sends "XX" for this AID to the network element,
			// before parsing.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		
		currentData.reset();

		if ( lcommand.equals("AlarmNotification") ) {
			try {
				// Sleeps one second on the calling thread before asking for the alarm list again.
				// Legacy SSUs get a per-AID RTRV-ALM; others get RTRV-ALM-ALL with an empty AID.
				// The reply comes back through this method and sets alm.
				Thread.sleep(1000);
			}
			catch(InterruptedException ie) {
			}
			// Get it but don't parse it
			if ( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}

			// This will cause the alarm lines to be re-checked.
			pdRouter.getNetworkElement().runStatusThread();
		}
		
		// Event notifications fall through to the command chain below without matching it, so they
		// set no flag but still trigger notifyAll.
		if ( lcommand.equals("EventNotification") ) {
			processEvent(arspmsg);					
		}

		if ( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") ) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM") ) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			// Blank the alarm level at index 12
			String[] levels = currentData.getALEVEL();
			// Assumes the parsed level array has at least 13 entries.
			levels[12]="";
			currentData.setALEVEL(levels);
			palarm = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME") ) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-CONF") ) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-INV") ) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-NAME") ) {
			lparser.parseRtrv_Name(arspmsg);
			name = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTSINE") ) {
			lparser.parseRtrv_Prmtr_Outsine(arspmsg);
			poutput = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT") ){
			lparser.parseRtrv_Status_Output(arspmsg);
			soutput = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-LED")) {
			// LED data is stored but no flag is set, so this response alone never lets a waiting
			// return method proceed.
			lparser.parseRtrv_LedAll(arspmsg);
		}

		synchronized(this) {
			// Runs after every response, including notifications and unrecognised commands, so
			// each waiting return method checks its flags again.
			notifyAll();
		}					

		if (initialized) {
			
			// The module data was retrieved again by refreshModule
			if(isCardDataRetrieved)
			{
				// Runs once per refreshModule, on the first response handled after it while
				// initialized, whether or not all of the refresh replies have arrived yet.
				currentData.reset(true);
				isCardDataRetrieved=false;
			}
			// After initialization, every response pushes the current data to the UI.
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				// Sent to the network element on the first initialized response only.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJSWModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Refresh Status Data for this entity (retrieval of all current information).
	 * 
	 */

	public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();
		// statusTime is inherited. With statusTime at 100000, a call at 120000 sends nothing,
		// while a call at 125001 sends both commands and updates statusTime.
		if(currentTime > (statusTime + 25000) ) {
			statusTime = currentTime;

			// Cleared before the command is sent, so returnStatusData waits for the new status
			// response rather than using the old one.
			soutput = false;
			//Purpose of Event Notification - RTRV-STATUS-OUTPUT
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);					

			//Purpose of Event Notification - RTRV-PRMTR-OUTSINE
			utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
			
		}
	}	
	
	/**
	 * Retrieves all the current information inside the module.
	 */
	@Override
	public void refreshModule() {
		// Inventory is asked for with an empty AID; the other commands are sent for this AID,
		// except RTRV-ALM-ALL.
		utils.issueRtrvCommand("RTRV-INV", "");			
		
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);			

		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);	
		
		if ( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		
		utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);	 
		
		// Tells setDataFromRtrvCmd to call reset(true) on the next response once initialized.
		isCardDataRetrieved=true;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ssu2000.pd.datatree.SSU2000DataEntity#processEvent(IStringMessage)
	 */
	public void processEvent(IStringMessage arspmsg) {
		// Now get the condition string and convert it to an Event Notification
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Condition type codes choose which retrieves to issue; a code not listed here does
		// nothing. Code 129 also registers the AID as a new module and logs a warning.
		if ( condtype.equals("129") ) {
			// New "module" added
			utils.issueRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);			
		}
		else if ( condtype.equals("130") ) {
			// Asks again for configuration and LEDs for all modules, both as delayed commands.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
		}
		else if ( condtype.equals("131") ) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if ( condtype.equals("132") ) {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
		}
		else if ( condtype.equals("133") ) {
			// Nothing to retrieve
		}
		else if ( condtype.equals("134") ) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if ( condtype.equals("194") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if ( condtype.equals("195") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if ( condtype.equals("196") ) {
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if ( condtype.equals("197") ) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE", aid);
		}
		else if ( condtype.equals("224") ) {
			// Name Changed
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if ( condtype.equals("252") ) {
			// Condition Parameters Changed for this Module
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if ( condtype.equals("253") ) {
			// Elevation time is fetched again after a 253 notification.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if ( condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1) ) {
			// Initialization
			
			// Need to reinit the module and collect all data again.
			initializeData(aid, pdRouter);
			
			// Force a refresh of the module data.
			refreshModule();
			
			// Reached for type 254 when condstr has no "Save". The completion flags are not
			// cleared, so return methods keep answering with stored data until new responses
			// arrive. For the log address, an AID of ALL or empty is replaced by the connection
			// name.
			String addr = null;
			if ( aid.equalsIgnoreCase("ALL")) addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals("")) addr = pdRouter.getNetworkElement().getConnectionName();
			else addr = aid;
									
			// Uses > 0, so a phrase found at the very start of condstr is not logged.
			if ( condstr.indexOf("User Default") > 0 ) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if ( condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}

}
