/*
 * Models one E1 output card, identified by an AID, for a management layer. It issues retrieve
 * commands through CommonUtils and receives the replies in setDataFromRtrvCmd. That method parses
 * each reply into the shared CommonData, sets a completion flag for that command and wakes any
 * threads waiting on this object. The returnXxx getters block on this object's monitor until the
 * flags they depend on are set, then copy fields into pooled string messages. initializeData must
 * run first, because utils stays null until then and refreshStatusData, refreshModule and
 * processEvent all use it.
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

public class PD30180000E00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{

	/**
	 * Filled by ParseTL1Rtrv from each reply and read by every returnXxx method; it is the only
	 * store of card data.
	 */
	private CommonData   			currentData  	 = new CommonData();
    /**
     * Alarm labels indexed by the constants below; only 13 of the 32 slots are filled, and
     * initializeData hands the array to currentData as its alarm names.
     */
    private String[]     			names        	 = new String[32];
    private CommonUtils             utils       	 = null; 
    
    /**
     * One flag per retrieve command, set true once that command's reply has been parsed; the
     * getters wait until their flags are true. Only soutput is ever set back to false, in
     * refreshStatusData.
     */
    private boolean 				alm    			 = false;
    private boolean 				salarm 			 = false;
    private boolean 				palarm 			 = false;
    private boolean 				peltime 		 = false;
    private boolean 				conf   			 = false;
    private boolean 				inv    			 = false;
    private boolean 				name   			 = false;
    private boolean 				poutput 		 = false;
    private boolean 				soutput 		 = false;
    private boolean 				soutput1 		 = false;
    /**
     * Latches true once every retrieve flag has been seen true, which enables UI notification in
     * setDataFromRtrvCmd.
     */
    private boolean 				initialized 	 = false;
    private boolean 				firstTime        = true;
    /**
     * Set by refreshModule so the next UI notification after initialization first calls
     * reset(true) on currentData.
     */
    private boolean                 isCardDataRetrieved = false;
   
    /**
     * These indices double as positions in the per-alarm arrays, such as the notification codes
     * read in returnLEDInfo. CLOCK_D is 12, not 3.
     */
    private static final int REDUNDANT             = 0;
    private static final int MODULE_MATCH          = 1;
    private static final int CLOCK_A               = 2;
    private static final int CLOCK_B               = 3;
    private static final int CLOCK_C               = 4;
    private static final int CLOCK_LEVEL           = 5;
    private static final int CLOCK_SELECTED        = 6;
    private static final int PORT_FAULT            = 7;
    private static final int VCXO                  = 8;
    private static final int PLL                   = 9;
    private static final int CONFIGURATION         = 10;
    private static final int HARDWARE_CONFIG       = 11;
    private static final int CLOCK_D               = 12;


    public PD30180000E00()
    {
		// Only the names array is filled here; the router and utils are set later in
		// initializeData.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
    	
        names[REDUNDANT]     = "Redundant";
        names[MODULE_MATCH]  = "Module match";
        names[CLOCK_A]       = "Clock A";
        names[CLOCK_B]       = "Clock B";
        names[CLOCK_C]       = "Clock C";
        names[CLOCK_LEVEL]   = "Clock level";
        names[CLOCK_SELECTED]= "Clock selected";
        names[PORT_FAULT]    = "Port fault";
        names[VCXO]          = "VCXO";
        names[PLL]           = "PLL";
        names[CONFIGURATION] = "Configuration";
        names[HARDWARE_CONFIG] = "Hardware config";
        names[CLOCK_D]		   = "Clock D";
    }



    /**
     * Binds this card to its AID and router and builds a new CommonUtils. Calling it again, as
     * processEvent does, replaces utils.
     */
    public int initializeData( String aaid, IPDRouter arouter )
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("E1OutputType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        
        currentData.setAlarmName(names);
     
        // Only CONF and NAME are requested here. The inv, poutput, alm, palarm, peltime and
        // soutput flags depend on replies to commands issued by refreshModule, refreshStatusData,
        // setDataFromRtrvCmd or processEvent.
        utils.issueRtrvCommand( "RTRV-CONF", aid );
        utils.issueRtrvCommand( "RTRV-NAME",  aid );
        
        return 2;
    }



    /**
     * Blocks until the CONF, INV, NAME and PRMTR-OUTPUT replies have all been parsed. INV and
     * PRMTR-OUTPUT are issued by refreshModule, not initializeData, so the call cannot return
     * until a module refresh has been answered.
     */
    public IStringMessage returnParmData( String aaid )
    {
        synchronized( this )
        {
            // An interrupt does not end the wait; the loop only rechecks the flags.
            while( !conf || !inv || !name || !poutput )
                try
                {
                    wait();
                }
                catch( InterruptedException e )
                {
                }
        }

        IStringMessage l_msg = MessagePool.getStringMessage( "E1OutputCardMessage" );
        l_msg.setString( "AID"              ,  aid                         );
        l_msg.setString( "AidType"          ,  currentData.getAIDTYPE() );
        l_msg.setString( "BootRevision"     ,  currentData.getBOOTREV() );
        l_msg.setString( "Description"      ,  currentData.getDESC() );
        l_msg.setString( "FirmwareRevision" ,  currentData.getFIRMWAREREV() );
        l_msg.setString( "HardwarePart"     ,  currentData.getHW_PART() );
        l_msg.setString( "HardwareRevision" ,  currentData.getHW_REV() );
        l_msg.setString( "ManufactureDate"  ,  currentData.getMANDAT() );
        l_msg.setString( "Adapter"          ,  currentData.getADAPTER() );
        l_msg.setString( "PLDRevision"      ,  currentData.getPLDREV() );
        l_msg.setString( "Serial"           ,  currentData.getSERIAL() );
        l_msg.setString( "Status"           ,  currentData.getSTATUS() );
        l_msg.setString( "ServiceDate"      ,  currentData.getSVCDAT() );
        l_msg.setString( "ServiceTime"      ,  currentData.getSVCTIM() );
        l_msg.setString( "UserData"         ,  currentData.getUSERDAT() );
        l_msg.setString( "SoftwarePart"     ,  currentData.getSW_PART() );
        l_msg.setString( "SoftwareRevision" ,  currentData.getSW_REV() );
        l_msg.setStringArray("Names"		,  currentData.getNAMES() );
        l_msg.setString( "OutputBit"      ,  currentData.getOUTBIT() );
        l_msg.setString( "OutputBypass"   ,  currentData.getOUTBYPASS() );
        l_msg.setString( "OutputCRC"      ,  currentData.getOUTCRC() );
        // The key spelling "OutputLenght" is what receivers of this message see, so it cannot be
        // changed on this side alone.
        l_msg.setStringArray( "OutputLenght"   ,  currentData.getOUTLENGTH() );
        l_msg.setString( "OutputLevel"    ,  currentData.getOUTLEVEL() );
        l_msg.setString( "OutputMode"     ,  currentData.getOUTMODE() );
        l_msg.setStringArray( "OutputPState"   ,  currentData.getOUTPSTATE() );
        l_msg.setString( "OutputZS"       ,  currentData.getOUTZS() );

        return l_msg;
    }



    /**
     * With wait true, refreshStatusData may clear soutput and issue a new retrieve, so the caller
     * then blocks for a fresh reply. Within the 25 second throttle, the cached status is returned
     * without blocking, as long as soutput is already true.
     */
    public IStringMessage returnStatusData( String aaid, boolean wait )
    {
    	if ( wait )
    		refreshStatusData();
    	
        synchronized( this )
        {
            while( !soutput )
                try
                {
                    wait();
                }
                catch( InterruptedException e )
                {
                }
        }

        IStringMessage loutcard_status_msg =
            MessagePool.getStringMessage( "E1OutputCardStatusMessage" );

        loutcard_status_msg.setString( "AID"               , aid );
        loutcard_status_msg.setString( "AidType"           , currentData.getAIDTYPE()     );
        loutcard_status_msg.setString( "StatusOutputMStat" , currentData.getSOUTMSTAT() );
        loutcard_status_msg.setString( "Redundancy", currentData.getRED()); 
        loutcard_status_msg.setString( "StatusOutputClksrc", currentData.getSOUTCLKSRC());
        loutcard_status_msg.setString( "StatusOutputPQL" , currentData.getSOUTPQL());
        loutcard_status_msg.setStringArray( "StatusOutputPState", currentData.getSOUTPSTATE() );
        return loutcard_status_msg;
    }



    /**
     * Needs the three alarm-related replies: RTRV-ALM (or RTRV-ALM-ALL), PRMTR-ALARM and
     * PRMTR-ELTIME.
     */
    public IStringMessage returnAlarmData( String aaid )
    {
    	synchronized( this )
        {
            while( ( !alm || !palarm || !peltime ) )
                try
                {
                    wait();
                }
                catch( InterruptedException e )
                {
                }
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid); 
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level"			, currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay"		, currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay" 	, currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime"		, currentData.getELEVTIME());
        return lalarm_data_msg;
    }

    /**
     * Waits for both alarm and output status data, since the fallback path below reads
     * notification codes and status fields.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this) {
            while(!alm || !soutput)
                try {
                    wait();
                }
            catch(InterruptedException e) {
            	
            }
        }

        IStringMessage ledmsg =
            MessagePool.getStringMessage("LEDInfoMessage");

        // Prefers LED states reported by the card in a RTRV-LED reply. This branch is taken only
        // when such a line exists and its first token equals the requested AID.
        String leds = currentData.getCARDLEDS(aaid);

        if (leds != null) {
            // Tokens are split on ':' and ','. The order is AID, shelf, slot, then seven LED
            // codes, each mapped to a colour by getLEDColor in the fixed order below.
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken(); // skip shelf value.
                lline.nextToken(); // skip slot value;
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

        // Fallback: the LEDs are derived from alarm notification codes and output status. A
        // non-null entry at an alarm index means that alarm is present.
        String ntfcncde[] = currentData.getNTFCNCDE();

        ledmsg.setString("AID", aaid);

		// Power is always reported as Green in the fallback.
		ledmsg.setString("Power", "Green");

        if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		String clksrc = currentData.getSOUTCLKSRC();
		// For each source, the LED is Off by default, Yellow if its clock alarm is present, and
		// Green if it is the selected clock source, overriding Yellow. Example: with clksrc
		// "CLK-B" and only the Clock A alarm set, SourceA is Yellow, SourceB is Green, and SourceC
		// and SourceD are Off.
		String src = "Off";

		if (ntfcncde[CLOCK_A] != null)
			src = "Yellow";

		if (clksrc.equalsIgnoreCase("CLK-A"))
			src = "Green";

		ledmsg.setString("SourceA", src);
		src = "Off";

		if (ntfcncde[CLOCK_B] != null)
			src = "Yellow";

		if (clksrc.equalsIgnoreCase("CLK-B"))
			src = "Green";

		ledmsg.setString("SourceB", src);
		src = "Off";

		if (ntfcncde[CLOCK_C] != null)
			src = "Yellow";

		if (clksrc.equalsIgnoreCase("CLK-C"))
			src = "Green";

		ledmsg.setString("SourceC", src);
		src = "Off";

		if (ntfcncde[CLOCK_D] != null)
			src = "Yellow";

		if (clksrc.equalsIgnoreCase("CLK-D"))
			src = "Green";

		ledmsg.setString("SourceD", src);

		
		String mstat = currentData.getSOUTMSTAT();

		boolean fault = false;
		// Fault is Yellow if any of the clock-selected, VCXO or PLL alarms is present, or if the
		// module status is FLT; otherwise it is Off.
		if (ntfcncde[CLOCK_SELECTED] != null ||
		    ntfcncde[VCXO] != null ||
		    ntfcncde[PLL] != null || mstat.equalsIgnoreCase("FLT"))
			fault = true;

		if (fault)
			ledmsg.setString("Fault", "Yellow");
		else
			ledmsg.setString("Fault", "Off");

		return ledmsg;
	}



    /**
     * Entry point for every reply and notification for this card; it parses the reply, marks it
     * received, wakes the getters and, once initialized, pushes updates to the UI.
     */
    public void setDataFromRtrvCmd( IStringMessage arspmsg )
    {
        // This is evaluated before the current reply's flag is set, so it becomes true on the
        // first call after all eight flags are already true. It never reverts, even when
        // refreshStatusData later clears soutput.
        initialized = initialized || (conf && 
        		                     inv && 
        		                     name && 
        		                     poutput && 
        		                     soutput && 
        		                     alm && 
        		                     palarm && 
        		                     peltime);
        
        String    lcommand = arspmsg.getString("Command");
        

        // For alarm replies, the network element's alarm entry for this AID is set to "XX" before
        // the reply is parsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		
        ParseTL1Rtrv        lparser         = new ParseTL1Rtrv( aid, currentData, pdRouter );
        // reset is called on currentData for every incoming message, before the command is
        // dispatched.
        currentData.reset();                    

        // An alarm notification triggers a fresh alarm retrieve after a one second pause on the
        // calling thread. Legacy SSUs are asked for this AID only; otherwise all alarms are
        // requested with an empty AID. The network element's status thread is then run.
        if( lcommand.equals( "AlarmNotification" ) )
        {
			try{Thread.sleep(1000);}
			catch(InterruptedException e) {}
        	if ( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))	
        		utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			pdRouter.getNetworkElement().runStatusThread();
        }

        if(lcommand.equals("EventNotification"))
        	processEvent(arspmsg);
        
        // Exactly one branch matches a recognised retrieve reply, and each branch sets its own
        // flag. RTRV-LED is parsed but sets no flag, and notification messages match none of these
        // branches.
        if ( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
        {
            lparser.parseRtrv_Prmtr_Alarm( arspmsg );
            palarm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
        {
        	lparser.parseRtrv_Prmtr_Eltime(arspmsg);
        	peltime = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
        {
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV"))
        {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
        {
            lparser.parseRtrv_Name(arspmsg);
            name = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTPUT"))
        {
            lparser.parseRtrv_Prmtr_Output( arspmsg );
            poutput = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
        {
            lparser.parseRtrv_Status_Output(arspmsg);
            soutput = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
        	lparser.parseRtrv_LedAll(arspmsg);
        }

        // Waiters are woken after every message, whichever flag changed; each waiter rechecks its
        // own conditions.
        synchronized( this )
        {
            notifyAll();
        }

        if (initialized)
        {
        	// The reset(true) runs only on the first notification after refreshModule, then the
        	// marker is cleared.
        	if (isCardDataRetrieved)
        	{
        		currentData.reset(true);
        		isCardDataRetrieved = false;
        	}
        	
          	currentData.notifyUI(pdRouter);
        	// A one-time ScreenMessageFalse for the E1 output module status screen is sent with
        	// the first UI notification after initialization.
        	if (firstTime) 
        	{
        		IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        		lsm.setString("AID", aid);
        		lsm.setString("MessageType", "E1OutputModuleStatusMessage");
        		pdRouter.getNetworkElement().processCommand(lsm);
        		firstTime = false;
        	}
        
        }
    }



    /**
     * Throttles status retrieves to at most one per 25000 ms. Example: if statusTime is 100000, a
     * call at 120000 does nothing, while a call at 125001 updates statusTime, clears soutput and
     * issues the retrieve.
     */
    public void refreshStatusData()
    {
		long currentTime = System.currentTimeMillis();

		if (currentTime > statusTime + 25000) {
			statusTime = currentTime;
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		}
	}



    /**
     * Requests inventory (with an empty AID), alarm parameters, elevation time, alarms, output
     * parameters and output status. The replies set inv, palarm, peltime, alm, poutput and soutput
     * in turn.
     */
    public void refreshModule()
    {
		utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        utils.issueRtrvCommand("RTRV-ALM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
		isCardDataRetrieved = true;
	}
    
	/**
	 * Maps the condition type code of an event to the retrieves that refresh the affected data.
	 * Most are issued through issueDelayedRtrvCommand; codes not listed, and "133", issue nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if(condtype.equals("129"))
        {
			// For "129", the configuration of all cards is retrieved at once, LEDs are retrieved
			// after a delay, and the card is registered with the network element and logged.
			utils.issueRtrvCommand("RTRV-CONF", "ALL"); //to update all cards
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);	
        }
		else if(condtype.equals("130"))
         {
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL"); //to update all slots
			utils.issueDelayedRtrvCommand("RTRV-LED", "ALL"); //to update all cards
         }
		else if(condtype.equals("131"))
         {
			utils.issueRtrvCommand("RTRV-CONF", aid);
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
         }
		else if(condtype.equals("132"))
         {
			utils.issueRtrvCommand("RTRV-CONF", aid);   
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
         }
		else if(condtype.equals("133"))
			; // nothing to refresh for this condition
		else if(condtype.equals("134"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if(condtype.equals("193"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		else if(condtype.equals("194"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		else if(condtype.equals("195"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		else if(condtype.equals("196"))
		{
			utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		}
		else if(condtype.equals("199"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		else if(condtype.equals("201"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		else if(condtype.equals("202"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		else if(condtype.equals("203"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
		else if(condtype.equals("251"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if(condtype.equals("252"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if(condtype.equals("253"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
		{
			initializeData( aid, pdRouter );
			refreshModule();
			String addr = null;
			
			// The log address falls back to the connection name when the AID is "ALL" or empty;
			// otherwise it is the AID itself.
			if(aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if(aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
			else	
					addr = aid;
			
			// indexOf greater than 0 requires the phrase to start after the first character. A
			// condition string beginning with "User Default" therefore logs nothing.
			if(condstr.indexOf("User Default") >0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			
			if(condstr.indexOf("Factory Default") >0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			
		}
	}
	
}
