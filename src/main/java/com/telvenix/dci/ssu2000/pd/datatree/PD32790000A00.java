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
 * This Class is the Product Driver for the Input Card data entity.  It creates the
 * data entity and does the data retrieval and parsing. Also it contains the set methods
 * for the data entity and gets called when a response comes back.
 */
public class PD32790000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    private CommonData	      currentData = new CommonData();
    private String[] names = new String[32];
    private CommonUtils utils = null;
    private IDataEntity[] handles = new IDataEntity[4];
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean input = false;
    private boolean initialized = false;
    private boolean firstTime = true;
    private boolean isCardDataRetrieved = false;


    /**
     * Constructor.  Sets up the connection context and the alarm names.
     */
    public PD32790000A00() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
	
        // Indexes 10 to 31 are left null, and indexes 1, 2 and 4 hold empty names.
        names[0]= "LOS";
        names[1]= "";
        names[2]= "";
        names[3]= "BPV";
        names[4]="";
        names[5]="Hardware Config";
        names[6]="Clock PLL";
        names[7]="Phase Hardware";
        names[8]="Phase 3 sigma";
        names[9]="Phase alignment";
    }


    /**
     * This method is used to initialize objects and data.
     * @param aaid            AID.
     * @param arouter	  PD router.
     *
     * @return		  number of commands to be issued initially
     */
    public int initializeData(String aaid, IPDRouter arouter) {
		// The value returned is 2 plus the port's count, not the number of card commands issued
		// below.
		int totalCommands = 2;
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CCInputCardType");
        pdRouter = arouter;
	utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // Create data entity for the port
        for(int i=1;i<2;i++) {
	    handles[i] = new PD32790000A00Port();
            String portaid = aid + "-0" + String.valueOf(i);
            // The count returned by the port is added to the card's own base of 2.
            int numcmds = handles[i].initializeData(portaid,pdRouter);
	    totalCommands += numcmds;
        }

        // Get initial configuration data
        utils.issueRtrvCommand("RTRV-CONF",aid);
        utils.issueRtrvCommand("RTRV-NAME",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT","");
        utils.issueRtrvCommand("RTRV-PRMTR-CCINP",aid);
		return(totalCommands);
    }


    /**
     * This method is used to retrieve parameter data from the data entity.
     * If the parm data is not there this method will make that happen also.
     * @param aaid            AID.
     * @return                a parm message.
     */
    public IStringMessage returnParmData(String aaid) {

	// Ensure initialization is complete
        synchronized (this) {
                // Parameter data is complete only after the RTRV-CONF, RTRV-INV and
                // RTRV-STATUS-INPUT responses have all been parsed. The notifyAll at the end of
                // setDataFromRtrvCmd wakes this loop so it can test them again.
                while( (!conf) || (!inv) || (!input) ) {
                        try { wait(); } catch (InterruptedException e) {}
                }
        }

	// The card-level wait above also applies to port requests, so a port parm request blocks until
	// the card itself is initialized.
	if(aaid.endsWith("-01")) 
		return(handles[1].returnParmData(aaid));

        // Now return data
        IStringMessage l_msg = MessagePool.getStringMessage("CCInputCardMessage");
        l_msg.setString("AID",currentData.getAID());
        l_msg.setString("AidType",currentData.getAIDTYPE());
        l_msg.setString("BootRevision",currentData.getBOOTREV());
        l_msg.setString("Description",currentData.getDESC());
        l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        l_msg.setString("HardwarePart",currentData.getHW_PART());
        l_msg.setString("HardwareRevision",currentData.getHW_REV());
        l_msg.setString("ManufactureDate",currentData.getMANDAT());
        l_msg.setString("Adapter", currentData.getADAPTER());
        l_msg.setString("PLDRevision", currentData.getPLDREV());
        l_msg.setString("Serial",currentData.getSERIAL());
        l_msg.setString("Status",currentData.getSTATUS());
        l_msg.setString("ServiceDate",currentData.getSVCDAT());
        l_msg.setString("ServiceTime",currentData.getSVCTIM());
        l_msg.setString("UserData",currentData.getUSERDAT());
        l_msg.setString("SoftwarePart",currentData.getSW_PART());
        l_msg.setString("SoftwareRevision",currentData.getSW_REV());
        l_msg.setString("Ports","1");
        return l_msg;
    }

    /**
     * This method is used to retrieve status data from the data entity.
     * If the status data is not there this method will make that happen also.
     * @param aaid            AID.
     * @return                a status message.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait){
	if(aaid.endsWith("-01")) 
		return(handles[1].returnStatusData(aaid,wait));

	// Refreshing clears input, so the wait below blocks until a fresh RTRV-STATUS-INPUT response
	// has been parsed.
	if(wait) refreshStatusData();

        // Wait for Initialization to complete
        synchronized (this) {
                while(!input) {
                        try { wait(); } catch (InterruptedException e) {}
                }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("CCInputCardStatusMessage");
        l_msg.setString("AID", aid );
        l_msg.setString("AidType",currentData.getAIDTYPE());
        l_msg.setString("StatusInputMStat",currentData.getSINMSTAT());
        l_msg.setStringArray("PhaseS1Port",currentData.getPhaseS1Port());
		return l_msg;
    }

    

    /**
     * This method is used to retrieve alarm data from the data entity.
     * If the alarm data is not there this method will make that happen also.
     * @param aaid            AID
     *
     * @return               alarm data message.
     */
    public IStringMessage returnAlarmData(String aaid){
        // Ensure Initialization is complete
        synchronized (this) {
                // Alarm data, port requests included, is returned only after the card's
                // RTRV-PRMTR-ELTIME response has been parsed.
                while( (!peltime)) {
                        try { wait(); } catch (InterruptedException e) {}
                }
        }

	if(aaid.endsWith("-01")) 
		return(handles[1].returnAlarmData(aaid));

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
        return lalarm_data_msg;
    }

    /**
     * This method is used to retrieve LED data from the data entity.
     * If the LED data is not there it is derived from the current state data.
     * @param aaid		AID
     *
     * @return	      LED info message
     */
    public IStringMessage returnLEDInfo(String aaid) {

	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
	if(leds !=null) {
		ResponseData lline = new ResponseData(leds,":,");
		// The LED line is used only when its first field matches the requested AID. The two fields
		// after the AID are skipped, and the next four are read in order as power, status, port 1
		// reference and port 1 input.
		if(lline.nextToken().equalsIgnoreCase(aaid)) {
			lline.nextToken();
			lline.nextToken();
			ledmsg.setString("AID",aaid);
			ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Port1Reference",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Port1Input",currentData.getLEDColor(lline.nextToken()));
			return(ledmsg);
		}
	}

	// Else Derive it from current state data
	String port = null;
	ledmsg.setString("AID",aaid);
	ledmsg.setString("Power","Green");

        // Wait for status data to be witten
        synchronized (this) {
                while(!input) {
                        try { wait(); } catch (InterruptedException e) {}
                }
        }

	String mstat = currentData.getSINMSTAT();
	// Any module status other than OK is shown as BYellow.
	if(mstat.equalsIgnoreCase("OK")) ledmsg.setString("Status","Green");
	else ledmsg.setString("Status","BYellow");
	
	IStringMessage refdata = pdRouter.getNetworkElement().getRefInfo();
	String refport = refdata.getString("Port");
	port= aaid +"-01";

	String light="Off";
	// The reference light is Green only when the network element's reference port is this card's
	// "-01" port. A null reference port leaves it Off.
	if(port.equals(refport)) light="Green";
	ledmsg.setString("Port1Reference",light);
	// With wait true, this can trigger a port status refresh and block until the port responds.
	IStringMessage statmsg = handles[1].returnStatusData(port,true);
	String pstate = statmsg.getString("StatusInputPState");
	if(mstat.equalsIgnoreCase("OK")) {
		IStringMessage portmsg = handles[1].returnAlarmData(port);
		String[] ntfcncde = portmsg.getStringArray("NotificationCode");
		boolean losfound =false;
		// Any notification code on the port, or a port state of FLT, turns the input light Yellow.
		// A port state of DIS turns it Off, and so does a card status other than OK.
		if(ntfcncde[0] != null) losfound =true;
		if(pstate.equalsIgnoreCase("FLT")) losfound =true;

		if(pstate.equalsIgnoreCase("DIS"))
			ledmsg.setString("Port1Input","Off");
		else if(losfound==true) 
			ledmsg.setString("Port1Input","Yellow");
		else
			ledmsg.setString("Port1Input","Green");
	} else 
		ledmsg.setString("Port1Input","Off");

        return ledmsg;
    }


    /**
     * This method is used to set the data for the data entity by passing
     * a message, the message should be a TL1 response to an
     * input command.
     * @param arspmsg a response message.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

	// Check if  initialization is complete
	initialized = initialized || (conf && inv && peltime && input);

	// Check for RTRV-ALM commands

	String lcommand = arspmsg.getString("Command");
        if((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
          pdRouter.getNetworkElement().setAlarm(aid,"XX");
        }

	// Check of the response is for a Port
	String laid = arspmsg.getString("AID");
	// Card-level responses are also offered to every port handler, while "-01" responses go only
	// to port 1. The card parses both kinds below.
	if(!laid.endsWith("-01")) {
		// Process Port Data
		for(int i=1;i<2;i++) {
			if(handles[i] != null) {
				handles[i].setDataFromRtrvCmd(arspmsg);
			}
		}
	} else { // Process Port-01 data
		handles[1].setDataFromRtrvCmd(arspmsg);
	}

	//Parse Current Data
        ParseTL1Rtrv lparser= new ParseTL1Rtrv(aid,currentData, pdRouter);
	currentData.reset();

	// Process Alarm Notifications
       	if(lcommand.equals("AlarmNotification") ) {
	  // The one-second pause runs on the thread delivering the notification, before the alarm
	  // retrieve is issued.
	  try{ Thread.sleep(1000); } catch(InterruptedException ex) {}
	  // Legacy units are queried for this AID only; other units are queried for all alarms with an
	  // empty AID.
	  if((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy")) {
		utils.issueRtrvCommand("RTRV-ALM",aid);
	  } else {
		utils.issueRtrvCommand("RTRV-ALM-ALL","");
	  }
	}

        // Process Event Notifications
        if(lcommand.equals("EventNotification") ) {
		processEvent(arspmsg);
	}

        //RTRV-ELTIME response
        if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
           lparser.parseRtrv_Prmtr_Eltime(arspmsg);
	   peltime= true;
        }

        //RTRV-CONF response
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
           lparser.parseRtrv_Conf(arspmsg);
	   // The UI is told about a configuration change only after initialization has finished;
	   // before that, the first full notifyUI below covers it.
	   if(initialized) currentData.notifyUI(pdRouter);
	   conf=true;
        }

        //RTRV-INV response
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
           lparser.parseRtrv_Inv(arspmsg);
	   inv=true;
        }

        //RTRV-STATUS-INPUT response
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
           lparser.parseRtrv_Status_Input_Module(arspmsg);
	   input=true;
        }

        // RTRV-LED response
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
           lparser.parseRtrv_LedAll(arspmsg);
        }

	// RTRV-PRMTR-PHASE-S1PORT response
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
	   lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
	}

	// Signal Waiting Threads that data may be ready
        synchronized (this) {
                notifyAll();
        }

	// Notify the UI that the status data is ready
	if(initialized) {

		// Set by refreshModule; the reset(true) runs once, on the first initialized response after
		// a module refresh.
		if(isCardDataRetrieved) {
		  currentData.reset(true);
		  isCardDataRetrieved = false;
		}

		currentData.notifyUI(pdRouter);
		// The screen message is sent only once for each instance, on the first response after
		// initialization.
		if(firstTime) {
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                        lsm.setString("AID",aid);
                        lsm.setString("MessageType","CCInputModuleStatusMessage");
                        pdRouter.getNetworkElement().processCommand(lsm);
			firstTime=false;
		}
	}
    }


    /**
     * Issues the retrieve commands needed to refresh the data affected by an event notification.
     * @param arspmsg the event notification message.
     */
    public void processEvent(IStringMessage arspmsg) {
	String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Check if new module event
        if(condtype.equals("129")) {
                utils.issueRtrvCommand("RTRV-CONF","ALL");
                utils.issueDelayedRtrvCommand("RTRV-LED",aid);
                // The module is registered with the network element after its retrieves are
                // queued.
                pdRouter.getNetworkElement().addModule(aid);
                DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
        }
        else if(condtype.equals("130")) { 
                utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
                utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
        }
        else if(condtype.equals("131")) {
                utils.issueRtrvCommand("RTRV-CONF",aid);
                utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
                utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if(condtype.equals("132")) {
                utils.issueRtrvCommand("RTRV-CONF",aid);
                utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
                utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if(condtype.equals("133")) {
                // No action for this event
        }
        else if(condtype.equals("134")) {
                utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        }
        else if(condtype.equals("144")) {
                utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT",aid);
        }
        else if(condtype.equals("146")) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
        }
        else if(condtype.equals("148")) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE","");
        }

	//Input Card Threshold Change
	else if(condtype.equals("193")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("194")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("195")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("196")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("197")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("198")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("199")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("200")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("201")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("202")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("203")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
	}
	else if(condtype.equals("204")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
	}
	else if(condtype.equals("205")) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
        }
        else if(condtype.equals("206")) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP",aid);
        }

//	Port Parameter Change
       	else if(condtype.equals("207")) {
		// Each keyword found triggers its own retrieve, so one event can issue several commands.
		if(condstr.indexOf("AIS")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
		if(condstr.indexOf("BPV")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
		if(condstr.indexOf("CRC")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
		if(condstr.indexOf("LOS")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
		if(condstr.indexOf("OOF")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
	}
       	else if(condtype.equals("208")) {
		if(condstr.indexOf("AIS")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
		if(condstr.indexOf("BPV")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
		if(condstr.indexOf("CRC")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
		if(condstr.indexOf("LOS")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
		if(condstr.indexOf("OOF")>=0) utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
	}
       	else if(condtype.equals("209")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
	}
       	else if(condtype.equals("210")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
	}
       	else if(condtype.equals("211")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
	}
       	else if(condtype.equals("212")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
	}
	else if(condtype.equals("213")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO","");
	}

       	else if(condtype.equals("214")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
	}
//	Port names changed
       	else if(condtype.equals("224")) {
		utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
	}

//      Card Parameter Chages
       	else if(condtype.equals("251")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
	}
        else if(condtype.equals("252")) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }
	else if(condtype.equals("253")) {
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
	}
        else if(condtype.equalsIgnoreCase("254")) {
		// Events whose text contains "Save" are ignored. Otherwise the card is re-initialized and
		// every module retrieve is issued again.
		if(condstr.indexOf("Save")==-1) {
                 initializeData(aid,pdRouter);
                 refreshModule();
		 String addr=null;
		 // The log address falls back to the connection name when the AID is "ALL" or empty.
		 if(aid.equalsIgnoreCase("ALL")) addr = pdRouter.getNetworkElement().getConnectionName();
		 else if(aid.equals("")) addr = pdRouter.getNetworkElement().getConnectionName();
		 else addr = aid;
                 // indexOf(...)>0 matches only when the text is found after the first character of
                 // the event string.
                 if(condstr.indexOf("User Default")>0) DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
                 if(condstr.indexOf("Factory Default")>0) DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
		}
         }

    }

     /**
      * This method refreshes the card's input status data, at most once
      * every 25 seconds.
      */
     public void refreshStatusData() {
	long currentTime = System.currentTimeMillis();
        // Refreshes only when no status refresh is outstanding (input true) and at least 25000 ms
        // have passed since the last one. For example, with statusTime at 100000 the next refresh
        // can start only after 125000.
        if(input && (currentTime > (statusTime+25000))) {
                statusTime = currentTime;
		// Clearing input makes callers of returnStatusData and returnLEDInfo wait for the new
		// status response.
		input=false;
		utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
		utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
	}
     }


     /**
      * This method refreshes the module when requested by the UI
      * INV, alarm parameters, ELTime, ALM, thresholds and input status.
      */
     public void refreshModule() {
	utils.issueRtrvCommand("RTRV-INV","");
	utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
	utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
	if((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy")) {
		utils.issueRtrvCommand("RTRV-ALM",aid);
	} else {
		utils.issueRtrvCommand("RTRV-ALM-ALL","");
	}
        utils.issueRtrvCommand("RTRV-PRMTR-BPV",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-LOS",aid);
	utils.issueRtrvCommand("RTRV-PRMTR-CCINP",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE",aid);
	utils.issueRtrvCommand("RTRV-STATUS-INPUT",aid);
	utils.issueRtrvCommand("RTRV-DATA-INPUT",aid);
	utils.issueRtrvCommand("RTRV-PRMTR-PBO","");
	// Marks the card data for a reset(true) on the next initialized response.
	isCardDataRetrieved = true;
    }
}
