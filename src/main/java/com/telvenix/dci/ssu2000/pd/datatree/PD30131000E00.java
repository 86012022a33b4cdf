/*
 * Models one DS1 input card with three ports as a node in a data tree. initializeData creates one
 * child node per port and sends the card's first retrieve commands. Replies come back through
 * setDataFromRtrvCmd, which routes each one to a port by its AID suffix, parses card-level data
 * into currentData, sets readiness flags and wakes any waiting readers. The return* methods wait
 * on this object's monitor until the flags they need are set, then build a message from
 * currentData or hand the request to the matching port node. processEvent turns event condition
 * types into follow-up retrieves.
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

public class PD30131000E00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Holds every parsed card-level value; it is filled by ParseTL1Rtrv in setDataFromRtrvCmd and
	 * read by all the return* builders.
	 */
	private CommonData   currentData;    // Management Data storage
	/**
	 * Handed to currentData in initializeData; indexes 0 to 14 are filled in the constructor and
	 * the other slots stay null.
	 */
	private String[]  names;             // Names of alarms for this card   

	private CommonUtils  utils;          // Utility class
	/**
	 * Port nodes are indexed by port number 1 to 3, so slot 0 is never assigned; that is why the
	 * fan-out loop in setDataFromRtrvCmd checks for null.
	 */
	private IDataEntity  handles[];      // Nodes for ports

    private boolean alm;
	private boolean salarm;
	private boolean palarm;
	/**
	 * Set once an RTRV-PRMTR-ELTIME reply has been parsed; returnAlarmData waits for it.
	 */
	private boolean peltime;
	/**
	 * conf, inv and input are set by the RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT replies;
	 * returnParmData needs all three.
	 */
	private boolean conf;
	private boolean inv;
	/**
	 * Also the gate for returnStatusData and returnLEDInfo; refreshStatusData clears it so those
	 * callers wait for a fresh status reply.
	 */
	private boolean input;
    private boolean iref;
    
    /**
     * Becomes true on the first reply processed after conf, inv, peltime and input are all set,
     * and it never goes back to false.
     */
    private boolean initialized;
    /**
     * Makes sure the ScreenMessageFalse message is sent only once, on the first reply after
     * initialization.
     */
    private boolean firstTime;
    /**
     * Set by refreshModule so that the next initialized reply calls currentData.reset(true) once
     * before notifying the UI.
     */
    private boolean isCardDataRetrieved;
	
	/**
	 * PD30131000E00 Constructor
	 */
	public PD30131000E00()
	{
		super();
    	alm                 = false;
		salarm              = false;
		palarm              = false;
		peltime             = false;
		conf                = false;
		inv                 = false;
		input               = false;
        iref                = false;
		
        initialized         = false;
        firstTime           = true;
        isCardDataRetrieved = false;
        
        currentData         = new CommonData();
        names               = new String[32];
        
        // connectionContext is not declared here, so it comes from SSU2000DataEntity.
        connectionContext   = ConnectionStateContext.getConnectionStateContext();			

		names[0]            = "LOS";
		names[1]            = "AIS";
		names[2]            = "OOF";
		names[3]            = "BPV";
		names[4]            = "CRC";
		names[5]            = "MTIE/L1";
		names[6]            = "MTIE/L2";
		names[7]            = "PQL";
		names[8]            = "SSM";
		names[9]            = "Ref Qualifier";
		names[10]           = "Clk PLL";
        names[11]           = "Input PLL";
        names[12]           = "Phase Hardware fault";
        names[13]           = "FREQ";
		names[14]           = "Hardware Config";

        utils               = null;
        // Sized 4 so that ports can be indexed directly by their number 1, 2 and 3.
        handles             = new IDataEntity[4];
	}

	/**
	 * initializeData - Initialize this Data Entity and CCA sub-branch
	 * @param aaid : Access Indentifier
	 * @param arouter : Parent Node
	 * @return Number of commands sent to the network element
	 */
	public int initializeData(String aaid,IPDRouter arouter)
	{
		// The AID must be stored before the port AIDs are built below, because each port AID is
		// this AID plus a suffix.
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("DS1InputCardType");
		pdRouter = arouter;

     	// CommonUtils is built from pdRouter, so pdRouter has to be assigned first; every later
     	// retrieve goes through utils.
     	utils=new CommonUtils(pdRouter);
     	currentData.setAlarmName(names);

     	int totalCommands = 3;
     	// Starts at 1 to match the port suffixes: for a card AID "C" the loop builds "C-01",
     	// "C-02" and "C-03", and it adds each port's own command count to the total.
     	for (int i = 1; i < 4; i++)
     	{
     		handles[i] = new PD30132000B04Port();
     		String portaid =aid+"-0"+String.valueOf(i);
     		int numcmds=handles[i].initializeData(portaid,pdRouter);
     		totalCommands+= numcmds;
     	}
     	
		// The card-level retrieves are issued only after the port nodes exist, so replies that are
		// routed to ports always find a handle.
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC",aid);
		// These two retrieves pass an empty AID rather than the card AID.
		utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT","");
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
        
		return totalCommands;
	}


	/**
	 * returnParmData -  Provides data for the static screens on the UI
	 * @param aaid - Access Identifier
	 * @return - messgae containing the data
	 * 
	 * This method may block pending completion of the initializeData sequence.
	 */	
	public IStringMessage returnParmData(String aaid)
	{
		// Waits until the RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT replies have all been parsed;
		// setDataFromRtrvCmd wakes it through notifyAll. An interrupt is swallowed and the loop
		// waits again.
		synchronized (this)
		{
			while (!(conf && inv && input))
			{
				try
				{
					wait();
				} catch (InterruptedException e) {}
			}
		}

		// The wait above also applies to port requests, which are then handed whole to the port
		// node selected by the "-01", "-02" or "-03" suffix.
		if (aaid.endsWith("-01"))
			return handles[1].returnParmData(aaid);
		else if (aaid.endsWith("-02"))
			return handles[2].returnParmData(aaid);
		else if (aaid.endsWith("-03"))
			return handles[3].returnParmData(aaid);

	   	IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardMessage");
	   	l_msg.setString ( "AID",currentData.getAID() );
	   	l_msg.setString ( "AidType",currentData.getAIDTYPE() );
	   	l_msg.setString ( "BootRevision", currentData.getBOOTREV());
	   	l_msg.setString ( "Description", currentData.getDESC());
	   	l_msg.setString ( "FirmwareRevision", currentData.getFIRMWAREREV());
	   	l_msg.setString ( "HardwarePart", currentData.getHW_PART());
	   	l_msg.setString ( "HardwareRevision", currentData.getHW_REV());
	   	l_msg.setString ( "ManufactureDate", currentData.getMANDAT());
	   	l_msg.setString ( "Adapter", currentData.getADAPTER());
	   	l_msg.setString ( "PLDRevision", currentData.getPLDREV());
	   	l_msg.setString ( "Serial", currentData.getSERIAL());
	   	l_msg.setString ( "Status", currentData.getSTATUS());
	   	l_msg.setString ( "ServiceDate", currentData.getSVCDAT());
	   	l_msg.setString ( "ServiceTime", currentData.getSVCTIM());
	   	l_msg.setString ( "UserData", currentData.getUSERDAT());
	   	l_msg.setString ( "SoftwarePart", currentData.getSW_PART());
	   	l_msg.setString ( "SoftwareRevision", currentData.getSW_REV());
	   	// The port count is fixed at 3, matching the three handles built in initializeData.
	   	l_msg.setString ( "Ports", "3");
	   	l_msg.setString ( "RefBypassClock", currentData.getREFBYPASSCLOCK());
   		return l_msg;
	}

	/**
	 * returnStatusData - Provides data for the status screens for this 
	 * module.  Each call will return the current data for the module
	 * unless a refresh command returns while data is being retrieved in
	 * which case the method blocks.
	 * @param aaid : Access Identifier
	 * @param wait : Requests updated data from the network element
	 * @return : Status Message
	 * 
	 */  	
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		// Port requests are delegated before any refresh or wait, so only card-level requests
		// touch the input flag below.
		if (aaid.endsWith("-01"))
			return handles[1].returnStatusData(aaid, wait);
		else if (aaid.endsWith("-02"))
			return handles[2].returnStatusData(aaid, wait);
		else if (aaid.endsWith("-03"))
			return handles[3].returnStatusData(aaid, wait);
		
		// With wait set, refreshStatusData may clear input and issue new status retrieves, and the
		// loop below then blocks until RTRV-STATUS-INPUT is parsed. Inside the 25-second throttle
		// nothing is sent and the cached data returns at once.
		if (wait) refreshStatusData();
		synchronized (this)
		{
			while (!input)
			{
				try
				{
					wait();
				} catch (InterruptedException e) {}
			}
		}
		
		IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");
		l_msg.setString ( "AID", aid);
		l_msg.setString ( "AidType", currentData.getAIDTYPE());
        l_msg.setString ( "StatusInputMStat", currentData.getSINMSTAT());
        l_msg.setString ( "MtieCalc", currentData.getMTIECalc());
        l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
        
		return l_msg;
	}

	/**
	 * returnAlarmData - Data for the alarm screen
	 * @param aaid : Access Identiier
	 * @return : Message containing the alarm data for this ID
	 * 
	 * This method will block pending receipt of data from the Network Element
	 */	
	public IStringMessage returnAlarmData(String aaid)
	{
		// Unlike the other readers, this waits only for the elevation-time reply, and it waits
		// even when the request is for a port.
		synchronized (this)
		{
			while (!peltime)
			{
				try
				{
					wait();
				} catch (InterruptedException e) {}
			}
		}

		if(aaid.endsWith("-01"))
			return handles[1].returnAlarmData(aaid);
		else if(aaid.endsWith("-02"))
			return handles[2].returnAlarmData(aaid);
		else if(aaid.endsWith("-03"))
			return handles[3].returnAlarmData(aaid);

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		// The card-level alarm message carries only the elevation time; per-port alarm detail
		// comes from the port nodes.
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		return lalarm_data_msg;
	}


	/**
	 * returnLEDinfo - Provides LED information for the faceplate display
	 * @param aaid : The Access Identifier
	 * @return : Message containing the information
	 */     
	public IStringMessage returnLEDInfo(String aaid)
	{
		// The LED data comes from the same status gate as returnStatusData.
		synchronized (this)
		{
			while (!input)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Prefers the LED line retrieved by RTRV-LED; when none is stored for this AID, the
		// colours are worked out from status data further down.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null)
		{
			// Splits on both ':' and ','. The expected token order is the AID, two ignored tokens,
			// then Power, Status and a reference/input pair for each of ports 1 to 3.
			ResponseData lline =
				new ResponseData(leds, ":,");
			// If the first token is some other AID, the parsed line is dropped and the code falls
			// through to the derived colours.
			if (lline.nextToken().equalsIgnoreCase(aaid))
			{
                // Skip the two tokens preceding the LED colours
                lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port1Input",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port2Input",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Reference",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Port3Input",currentData.getLEDColor(lline.nextToken()));
				return ledmsg;
			}
		}

		// In the fallback, Power is always Green and Status is Green only when the module status
		// reads "OK", otherwise "BYellow".
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		//Status
		if (currentData.getSINMSTAT().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		// Port AIDs are built from the requested AID, and a port's reference LED is Green only
		// when it matches the stored reference port exactly, ignoring case.
		String port = aaid + "-01";

		//Port 1 Reference
		if (currentData.getREFPORT().equalsIgnoreCase(port))
			ledmsg.setString("Port1Reference", "Green");
		else
			ledmsg.setString("Port1Reference", "Off");

		//Port 1 Input State
		IStringMessage statmsg = handles[1].returnStatusData(port, true);
		// Reading the port status with wait set can send new retrieves and block until the port
		// replies.
		String mstat = currentData.getSINMSTAT();
		String pstate = statmsg.getString("StatusInputPState");

		// When the module status is not OK, the input LED is Off regardless of the port state.
		// Otherwise the port state decides.
		if (mstat.equalsIgnoreCase("OK"))
		{
			// The port alarm request may block until that port's elevation-time reply has arrived.
			IStringMessage portmsg = handles[1].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			// Any entry in the first notification-code slot counts as a loss-of-signal condition.
			// A port state of "FLT" counts the same way.
			if (ntfcncde[0] != null) losfound = true;
			if (pstate.equalsIgnoreCase("FLT")) losfound = true;
			// A disabled port shows Off even when an alarm or fault was found. Example: pstate
			// "DIS" with ntfcncde[0] set gives Off, pstate "FLT" gives Yellow, and pstate "IS"
			// with no code gives Green.
			if (pstate.equalsIgnoreCase("DIS"))
				ledmsg.setString("Port1Input", "Off");
			else if (losfound)
				ledmsg.setString("Port1Input", "Yellow");
			else
				ledmsg.setString("Port1Input", "Green");
		}
		else
			ledmsg.setString("Port1Input", "Off");

		//Port 2 Reference
		port = aaid + "-02";
		// Port 2 repeats the port 1 steps with handle 2 and the "-02" suffix.
		if (currentData.getREFPORT().equalsIgnoreCase(port))
			ledmsg.setString("Port2Reference", "Green");
		else
			ledmsg.setString("Port2Reference", "Off");

		//Port 2 Input State
		statmsg = handles[2].returnStatusData(port, true);
		// The module status is read again because the blocking port calls above may have let new
		// replies update currentData.
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");

		if (mstat.equalsIgnoreCase("OK"))
		{
			IStringMessage portmsg = handles[2].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) losfound = true;
			if (pstate.equalsIgnoreCase("FLT")) losfound = true;
			if (pstate.equalsIgnoreCase("DIS"))
				ledmsg.setString("Port2Input", "Off");
			else if (losfound)
				ledmsg.setString("Port2Input", "Yellow");
			else
				ledmsg.setString("Port2Input", "Green");
		}
		else
			ledmsg.setString("Port2Input", "Off");


		//Port 3 Reference
		port = aaid + "-03";
		// Port 3 repeats the same steps with handle 3 and the "-03" suffix.
		if (currentData.getREFPORT().equalsIgnoreCase(port))
			ledmsg.setString("Port3Reference", "Green");
		else
			ledmsg.setString("Port3Reference", "Off");

		//Port 3 Input State
		statmsg = handles[3].returnStatusData(port, true);
		mstat = currentData.getSINMSTAT();
		pstate = statmsg.getString("StatusInputPState");

		if (mstat.equalsIgnoreCase("OK"))
		{
			IStringMessage portmsg = handles[3].returnAlarmData(port);
			String[] ntfcncde = portmsg.getStringArray("NotificationCode");
			boolean losfound = false;
			if (ntfcncde[0] != null) losfound = true;
			if (pstate.equalsIgnoreCase("FLT")) losfound = true;
			if (pstate.equalsIgnoreCase("DIS"))
				ledmsg.setString("Port3Input", "Off");
			else if (losfound)
				ledmsg.setString("Port3Input", "Yellow");
			else
				ledmsg.setString("Port3Input", "Green");
		}
		else
			ledmsg.setString("Port3Input", "Off");

		// Every key set by the parsed LED branch is also set on this path, so callers get the same
		// fields either way.
		return ledmsg;
	}        

	/**
	 * setDataFromRtrvCmd - Processes retreive information sent by the Network Element
	 * and updates the associated internal data structures.  Updates the supplied data
	 * to the UI via the PDRouter.
	 * @param arspmsg : The message includes the retreive information for multiple
	 * screens
	 */     
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
     	// Computed before this reply's flag is set below. So the reply that completes the set does
     	// not itself count as initialized; the next reply does.
     	initialized  = initialized || (conf && inv && peltime && input);
     	String lcommand = arspmsg.getString("Command");
     	
     	// Any alarm retrieve reply first marks this AID on the network element with "XX", before
     	// the reply is parsed.
     	if (lcommand.equalsIgnoreCase("RTRV-ALM")	|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
     		pdRouter.getNetworkElement().setAlarm(aid, "XX");
     	
		// Replies for a port go only to that port's node. Any other AID, such as the card's own,
		// is handed to every existing port node and then also parsed at card level below.
		String laid = arspmsg.getString("AID");
		if (laid.endsWith("-01"))
			handles[1].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-02"))
			handles[2].setDataFromRtrvCmd(arspmsg);
		else if (laid.endsWith("-03"))
			handles[3].setDataFromRtrvCmd(arspmsg);
		else
		{
			for (int i = 1; i < 4; i++)
				if (handles[i] != null)
					handles[i].setDataFromRtrvCmd(arspmsg);
		}

     	// The parser writes straight into currentData. reset() is called on every reply, including
     	// port replies.
     	ParseTL1Rtrv lparser=new ParseTL1Rtrv(aid, currentData, pdRouter);
     	currentData.reset();
     	
     	// An alarm notification starts a fresh alarm retrieve after a one-second sleep, which
     	// holds up the calling thread. The command form depends on the connection's SSU version.
     	if (lcommand.equals("AlarmNotification"))
    	{
    		// Wait briefly before re-reading the alarms
    		try {Thread.sleep(1000);}catch (InterruptedException e){/*no-op*/}
     		
     		// Legacy units are asked for this card's alarms only; other units get RTRV-ALM-ALL
     		// with an empty AID.
     		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
     			utils.issueRtrvCommand("RTRV-ALM",aid);
     		else
     			utils.issueRtrvCommand("RTRV-ALM-ALL","");
    	}
    	
     	// Events are handled before the command dispatch below, and none of the dispatch branches
     	// match "EventNotification".
     	if (lcommand.equals("EventNotification")) 
    		processEvent(arspmsg);
     	 	
    	// Each retrieve reply is parsed into currentData and, for the gated commands, its
    	// readiness flag is set only after parsing. Waiters therefore never see a flag before its
    	// data.
    	if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
	 		{
	 			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
	 			peltime = true;
	 		}	 
	 		else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
	 		{
	 			lparser.parseRtrv_Conf(arspmsg);
	 			// Once initialized, configuration changes reach the UI straight away as well as in
	 			// the general notify further down.
	 			if (initialized) currentData.notifyUI(pdRouter);
	 			conf = true;
	 		}
			else if (lcommand.equalsIgnoreCase("RTRV-INV"))
	 		{
	 			lparser.parseRtrv_Inv(arspmsg);
	 			inv = true;
	 		}
	 		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT"))
	 		{
	 			lparser.parseRtrv_Status_Input_Module(arspmsg);
	 			input = true;
	 		}
	 		else if (lcommand.equalsIgnoreCase("RTRV-REF"))
	 		{
	 			lparser.parseRtrv_Ref(arspmsg);
	 		}
			else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC"))
			{
				lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
			}
			else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
			{
				lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
			}
			else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
	 		{
				lparser.parseRtrv_Input_Ref(arspmsg);
				iref = true;
	 		}
	 		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
			{
	 			lparser.parseRtrv_LedAll(arspmsg);	
			} 
		// Wakes every thread blocked in the return* methods after each reply, whichever flag
		// changed; each waiter checks its own condition again.
		synchronized (this)
		{
			notifyAll();        
		}
		
		// Before initialization nothing is pushed to the UI.
		if (initialized)
		{
			// The first initialized reply after refreshModule gets the reset(true) variant, and
			// then the flag is cleared so this happens once per refresh.
			if (isCardDataRetrieved)
			{
				currentData.reset(true);
				isCardDataRetrieved = false;
			}
			
			currentData.notifyUI(pdRouter);

			if (firstTime)
			{
				// Sent once to the network element for this AID, with the status message type as
				// its payload.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType","DS1InputModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}

		}
	}

		
	/**
	 * Reads the condition string and the condition type from the event, then maps the type to
	 * follow-up retrieves; most use the delayed issue path. Types that are not listed, and types
	 * 133 and 144, send nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
 		// condstr is used only for substring checks in types 207, 208 and 254.
 		String condstr = utils.parseEventNotification(arspmsg);
 		String condtype=utils.getCondType(arspmsg);
 		arspmsg.getString("EventType");
 		
		// Type 129 also registers this module with the network element and logs a warning with the
		// card AID.
		if (condtype.equals("129"))
        {
        	utils.issueRtrvCommand("RTRV-CONF","ALL");
        	utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        	pdRouter.getNetworkElement().addModule(aid);
                        DCILog.warning(
                                "Event Notification",
                                "NewModule",
                                aid,
                                null,
                                null, aid);
        }
		else if (condtype.equals("130"))
        {
        	// Type 130 asks again for configuration and LEDs for "ALL" rather than for this card.
        	utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
        	utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
        }
        else if (condtype.equals("131"))
        {
        	utils.issueRtrvCommand("RTRV-CONF",aid);
        	utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
        	utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if (condtype.equals("132"))
        {
        	utils.issueRtrvCommand("RTRV-CONF",aid);
        	utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
        	utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if (condtype.equals("133"))
        {
        }
        else if (condtype.equals("134"))
        	utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        else if (condtype.equals("144"))
			;
     	else if (condtype.equals("146"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
        else if (condtype.equals("193"))
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("194"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("195"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("196"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
        else if (condtype.equals("197"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("198"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("199"))
     	{
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     		utils.issueDelayedRtrvCommand("RTRV-REF","");
     	}
     	else if (condtype.equals("200"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("201"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("202"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("203"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("204"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
     	else if (condtype.equals("205"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("206"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT",aid);
     	else if (condtype.equals("207"))
     	{
     		// Each matching name in the condition string triggers its own retrieve, so a string
     		// containing both "AIS" and "LOS" issues two commands.
     		if(condstr.indexOf("AIS")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
     		if(condstr.indexOf("BPV")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
     		if(condstr.indexOf("CRC")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
     		if(condstr.indexOf("LOS")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
     		if(condstr.indexOf("OOF")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
    	}
     	else if (condtype.equals("208"))
		{
     		if(condstr.indexOf("AIS")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
     		if(condstr.indexOf("BPV")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
     		if(condstr.indexOf("CRC")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
     		if(condstr.indexOf("LOS")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
     		if(condstr.indexOf("OOF")>=0)
     			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
    	}
     	else if (condtype.equals("209"))
     		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
     	else if (condtype.equals("210"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
     	else if (condtype.equals("211"))
     		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
     	else if (condtype.equals("212"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
     	else if (condtype.equals("213"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
     	else if (condtype.equals("214"))
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
     	else if (condtype.equals("224"))
    		utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
     	else if (condtype.equals("251"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);    		
     	else if (condtype.equals("252"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
     	else if (condtype.equals("253"))
     		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
     	else if (condtype.equalsIgnoreCase("254"))
     	{
     		// Any condition string containing "Save" is ignored. Otherwise the whole module is
     		// retrieved again.
     		if (condstr.indexOf("Save") == -1)
     		{
	     		refreshModule();
	     		
		   		// The log address falls back to the connection name when the card AID is "ALL" or
		   		// empty.
		   		String addr = null;
		   		if (aid.equalsIgnoreCase("ALL"))
		   			addr = pdRouter.getNetworkElement().getConnectionName();
		   		else if (aid.equals(""))
		   			addr = pdRouter.getNetworkElement().getConnectionName();
		   		else
		   			addr = aid;
		   		
		   		// indexOf > 0 means a phrase at the very start of the string is not logged; each
		   		// phrase that matches logs its own warning.
		   		if (condstr.indexOf("User Default") > 0)
		   				DCILog.warning(
		   					"Event Notification",
		   					"UserDefault",
		   					aid,
		   					null,
		   					null, addr);
		   		
		   		if (condstr.indexOf("Factory Default") > 0)
		   				DCILog.warning(
		   					"Event Notification",
		   					"FactoryDefault",
		   					aid,
		   					null,
		   					null, addr);
     		}
     	}
    }

    /**
     * Throttles status polling to at most once per 25 seconds, and only when the previous status
     * reply has arrived. Example: statusTime 10000 and now 30000 sends nothing, because 30000 is
     * not greater than 35000.
     */
    public void refreshStatusData()
    {
		long currentTime = System.currentTimeMillis();
		if (input && (currentTime > statusTime + 25000))
		{
	        statusTime = currentTime;
			// Clearing input makes the status and LED readers block until the new
			// RTRV-STATUS-INPUT reply is parsed.
			input = false;

			utils.issueRtrvCommand("RTRV-DATA-FREQ",aid);
	     	utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
	     	utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
		}
	}

	/**
	 * Asks again for all card data, inventory and alarm parameters included. RTRV-INV and
	 * RTRV-STATUS-INPUT are not among the initializeData commands.
	 */
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		// The alarm form follows the same SSU-version rule as the alarm notification path in
		// setDataFromRtrvCmd.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM",aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		utils.issueRtrvCommand("RTRV-PRMTR-AIS",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-BPV",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-CRC",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-LOS",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-OOF",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-FREQ",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-INPUT",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-MTIE",aid);
		utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
		utils.issueRtrvCommand("RTRV-DATA-FREQ",aid); 
		utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-PBO","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		
		// Set after the commands are queued, so the next initialized reply triggers a single
		// reset(true).
		isCardDataRetrieved = true;
	}
	
}
