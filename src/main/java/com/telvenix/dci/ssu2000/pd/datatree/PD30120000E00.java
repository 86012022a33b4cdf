/*
 * Keeps the state of one SSU2000 communications module and answers requests about it.
 * initializeData sends the first retrieve commands. Each response or notification then reaches
 * setDataFromRtrvCmd, which parses it into a shared CommonData object, marks a per-command flag as
 * received and wakes any waiting threads. returnParmData, returnAlarmData and returnLEDInfo block
 * on this object's monitor until the flags they need are set. They then copy the parsed fields
 * into pooled messages. processEvent maps event condition types onto delayed follow-up retrieves.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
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
 * Data entity for a communications module; every parsed value lives in currentData, and the
 * boolean flags record which retrieve responses have arrived so far.
 */
public class PD30120000E00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Shared store for the parse helpers. It is filled by ParseTL1Rtrv in setDataFromRtrvCmd and
     * read by the return methods.
     */
    private CommonData currentData = new CommonData();
    
    /**
     * Alarm descriptions indexed by alarm position; only slots 0 to 10 are filled in the
     * constructor, so slots 11 to 31 stay null.
     */
    private String[] names = new String[32];
    /**
     * Created in initializeData, so processEvent and refreshModule need initializeData to have run
     * first.
     */
    private CommonUtils utils = null;
    
    /**
     * Each flag becomes true once the matching retrieve response has been parsed, and it is never
     * reset here; the return methods wait on combinations of these flags.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean ref = false;
    private boolean sntp = false;
    private boolean pcomm = false;
    private boolean pip = false;
    private boolean pntp = false;
    private boolean iref = false;
    private boolean pkeepalive = false;
    private boolean popermode = false;
    private boolean ptl1format = false;
    private boolean psmode = false;
    private boolean psuser = false;
    private boolean psmanager = false;
    
    /**
     * Latches true once every required flag had been seen at the start of a setDataFromRtrvCmd
     * call; after that each response also refreshes the UI.
     */
    private boolean initialized = false;
    /**
     * Ensures the status message for a newly seen module is sent only once per instance.
     */
    private boolean firstTime = true;
    
    /**
     * default constructor
     */
    public PD30120000E00()
    {
        // Held in the inherited connectionContext field.
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        /*
         * Add the alarm descriptions to the table.
         */
        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
        names[5] = "Shelf #2 Comm";
        names[6] = "Shelf #3 Comm";
        names[7] = "Shelf #4 Comm";
        names[8] = "Shelf #5 Comm";
        names[9] = "Module removed";
        // The Power A and Power B entries sit at indexes 2 and 3, which returnLEDInfo relies on
        // when it reads the notification codes.
        names[10] = "System Conflict";
    }

    /**
     * Initialize the Module data. This issues the commands that need to be initialized 
     * when the module is first discovered. 
     * 
     * @param aaid  The AID of the module
     * @param arouter  The PDRouter class for this module
	 * @return The number of commands sent.
     */
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
    {
		
		aid = aaid;
		// Starts at 10, the count without RADIUS: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP,
		// KEEPALIVE, OPERMODE, TL1FORMAT and LED.
		int totalCommandsSent = 10;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        
        //create the CommonUtils object
        utils = new CommonUtils(pdRouter);
        
        // Hands over the array itself, so returnAlarmData reports these descriptions alongside the
        // parsed alarm columns.
        currentData.setAlarmName(names);
        
        // None of these calls waits for a reply; the answers come back later through
        // setDataFromRtrvCmd, which sets the flags that returnParmData waits on.
        utils.issueRtrvCommand("RTRV-CONF",aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF","");
        utils.issueRtrvCommand("RTRV-NAME",aid);
        utils.issueRtrvCommand("RTRV-REF","");
        
        //Host Comm Parameters
    	if (!SynCraftConfig.isRadiusEnabled()) {
    		// Without RADIUS, a single ALL request fills the comm parameters; with RADIUS, three
    		// per-port requests are sent further down instead.
    		utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
    	}
    	
    	utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        // With RADIUS, PRMTR-COMM ALL is left out and six commands are added, so 10 - 1 + 6 gives
        // the 15 set below.
        if(SynCraftConfig.isRadiusEnabled())
        {
        	utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
        	utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
        	utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
        	
        	totalCommandsSent = 15;
        }

        
        // The caller receives the number of retrieves just queued, not the number of responses
        // received.
        return totalCommandsSent;
	}

	@Override
	public IStringMessage returnParmData(String aaid)
	{
		//block until the configuration responses have arrived
        //Try to sync
        synchronized(this)
        {
            // Waits for ten configuration flags; inv is set only by an RTRV-INV response, which
            // refreshModule sends and initializeData does not, so this call can block until that
            // response arrives.
            while(!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !popermode || !ptl1format)
            {
                try
                {
                    this.wait();
                }
                catch(InterruptedException e){}
            }
        }

		// A fresh pooled message filled straight from currentData; nothing is cached between
		// calls.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision",currentData.getBOOTREV());
		lcommcard_msg.setString("Description",currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		lcommcard_msg.setString("HardwarePart",currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision",currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate",currentData.getMANDAT());
		lcommcard_msg.setString("Adapter",currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision",currentData.getPLDREV());
		lcommcard_msg.setString("Serial",currentData.getSERIAL());
		lcommcard_msg.setString("Status",currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate",currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime",currentData.getSVCTIM());
		lcommcard_msg.setString("UserData",currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart",currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision",currentData.getSW_REV());
		lcommcard_msg.setString("SystemName",currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock",currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource",currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort",currentData.getREFPORT());
		lcommcard_msg.setString("Port",currentData.getPORT());
		lcommcard_msg.setString("SelectionMode",currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode",currentData.getSWTMODE());
		lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID",currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo",currentData.getECHO());
		lcommcard_msg.setStringArray("EOL",currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut",currentData.getTOUT());
		lcommcard_msg.setString("Address",currentData.getADDRESS());
		lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
		lcommcard_msg.setString("Mask",currentData.getMASK());
		lcommcard_msg.setString("Mac",currentData.getMAC());
		lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());
		lcommcard_msg.setString("OMode",currentData.getOMODE());
		lcommcard_msg.setString("TL1Format",currentData.getTL1Format());
		
		// The partition, RADIUS and firewall fields are only filled by the RADIUS-only retrieves,
		// so they are added only in that mode.
		if(SynCraftConfig.isRadiusEnabled()){
			lcommcard_msg.setString("CurrentPartition",currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition",currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision",currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate",currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer",currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService",currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus",currentData.getServiceStatus());
		}
		return lcommcard_msg;
	}

	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// Does not block and does not use the wait argument; it returns only the AID and AID type.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		return lcommcard_msg;
	}

	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		//block until alm, palarm, peltime
        //Try to sync
        synchronized(this)
        {
            // Needs the alarm list, the alarm parameters and the elevation time before the arrays
            // below can be read together.
            while(!alm || !palarm || !peltime)
            {
                try
                {
                    this.wait();
                }
                catch(InterruptedException e){}
            }
        }
        
		// The arrays line up by alarm index with the names table, for example index 2 being Power
		// A.
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
    	lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
    	lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
    	lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
    	lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
    	lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
    	lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
    	lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
    	lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
    	lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());

		return lalarm_data_msg;
	}
	
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		//block until alm
        //Try to sync
        synchronized(this)
        {
            // Only the alarm response is awaited, because the fallback path below reads the
            // notification codes it fills.
            while(!alm)
            {
                try
                {
                    this.wait();
                }
                catch(InterruptedException e){}
            }
        }
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// Card LED text comes from an RTRV-LED response and may be null if that response has not
		// been parsed for this AID.
		String leds = currentData.getCARDLEDS(aaid);
		if(leds != null)
		{
			// Splits on both ':' and ','; the first token has to equal the requested AID,
			// otherwise the derived path below is used.
			ResponseData lline = new ResponseData(leds,":,");
			if(((lline.nextToken()).equalsIgnoreCase(aaid)))
			{
				// Two tokens after the AID are skipped, and the next eight are read in a fixed
				// order as the LED states.
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				// Each raw token is turned into a colour name by getLEDColor.
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken())); //GetPower
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken())); //GetStatus
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken())); //GetVDCA
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken())); //GetVDCB
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken())); //GetAlmCritical
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken())); //GetAlmMajor
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken())); //GetAlmMinor
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken())); //GetCommLink
				// Records on the connection that real LED data was available.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		
		// No card LED data was available for this module, so derive the
		// leds from the alarm conditions
		String[] ntfcncde = currentData.getNTFCNCDE();
		// From here on, the LEDs are inferred from status and alarms instead of being read.
		ledmsg.setString("AID",aaid);
		
		//if we got here, assume power is "green" because we are getting response from the module
		ledmsg.setString("Power","Green"); //GetPower
				
		//GetStatus
		if(currentData.getSTATUS().equalsIgnoreCase("OK"))
		{
			ledmsg.setString("Status","Green");
		}else
		{
			ledmsg.setString("Status","BYellow");
		}		
		
		//GetVDCA
		if(ntfcncde[2] != null) //index of power A alarm type
		{
			// A notification code at index 2 means an active Power A alarm, so that supply LED is
			// shown off.
			ledmsg.setString("VDCA","Off");
		} else
		{
			ledmsg.setString("VDCA","Green");
		}			

		//GetVDCB
		if(ntfcncde[3] != null) //index of power B alarm type
		{
			ledmsg.setString("VDCB","Off");
		} else
		{
			ledmsg.setString("VDCB","Green");
		}
				
		//fetch initial config info
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// The local ntfcncde is reused and now holds the network element's initial configuration
		// codes, not the module's own.
		ntfcncde = initconfig.getStringArray("NotificationCode");	
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		
		// Any CR, MJ or MN code, case-insensitive, switches on the matching severity; null entries
		// are skipped.
		for(int i=0; i<ntfcncde.length; i++)
		{
			if(ntfcncde[i] != null)
			{
				if(ntfcncde[i].equalsIgnoreCase("CR"))
				{
					crit = true;
				}
				
				if(ntfcncde[i].equalsIgnoreCase("MJ"))
				{
					maj = true;
				}
				
				if(ntfcncde[i].equalsIgnoreCase("MN"))
				{
					min = true;
				}				
			}			
		}
		
		// The MajorAlms and MinorAlms arrays are read straight from the initial configuration
		// message.
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		
		// Any entry other than "CL" counts as an active alarm, and that includes a null entry. For
		// example, {"CL","MJ"} sets maj at the second entry and stops there.
		for(int i=0; i<majoralm.length; i++)
		{
			if(!"CL".equals(majoralm[i]))
			{
				maj = true;
				break;					
			}
		}
		
		for(int i=0; i<minoralm.length; i++)
		{
			if(!"CL".equals(minoralm[i]))
			{
				min = true;
				break;					
			}
		}
		
		//set alarm LEDs
		if(crit == true)
		{
			// The critical LED is given the string "Redundancy" rather than a colour; the major
			// and minor LEDs use Orange and Yellow.
			ledmsg.setString("AlarmCritical","Redundancy"); //GetAlmCritical
		}else
		{	
			ledmsg.setString("AlarmCritical","Off"); //GetAlmCritical
		}
		
		if(maj == true)
		{
			ledmsg.setString("AlarmMajor","Orange"); //GetAlmMajor
		}else
		{
			ledmsg.setString("AlarmMajor","Off"); //GetAlmMajor
		}			
		
		if(min == true)
		{
			ledmsg.setString("AlarmMinor","Yellow"); //GetAlmMinor
		}else
		{
			ledmsg.setString("AlarmMinor","Off"); //GetAlmMinor
		}
		
		return ledmsg;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#setDataFromRtrvCmd(com.telvenix.dci.sm.messaging.IStringMessage)
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		//set all, then issue notification
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && popermode && alm && palarm && peltime && ptl1format);

		// The initialized test just above reads the flags before this response sets its own, so it
		// becomes true only on the first call after all thirteen flags have been set.
		String lcommand = arspmsg.getString("Command");
				
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			// Passes this AID and "XX" to setAlarm before the new alarm list is parsed below.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		// A new parser is built for every message; it writes into the shared currentData and uses
		// the router.
		currentData.reset();
		//Process AlarmNotifications and EventNotifications first
		if(lcommand.equals("AlarmNotification"))
		{
			//added a short pause befor issuing the rtrv.
			try
			{
				// Waits one second on the calling thread before asking for the alarm list after an
				// alarm notification.
				Thread.sleep(1000);
			}catch(InterruptedException ie){}
			
			// Legacy units get a per-AID RTRV-ALM; other units get RTRV-ALM-ALL with an empty AID.
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else
			{
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		
		if(lcommand.equals("EventNotification"))
		{
			// Events are handled by processEvent and match none of the command branches below, so
			// no flag changes.
			processEvent(arspmsg);
		}
		
		
		// Matching ignores case, and only the first matching branch runs; the LED, IMAGE, RADIUS
		// and FIREWALL responses are parsed without setting any flag.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm  = true;

		} else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
		{
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		} else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")){
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")){
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")){
			lparser.parseRtrv_Firewall(arspmsg);
		}
		//wake up any threads waiting for data
		synchronized(this)
        {
            // Wakes every thread blocked in the return methods so it can re-check its flags, even
            // when this message set none of them.
            this.notifyAll();
        }
		// Once initialized, each later response pushes the current data to the UI.
		if(initialized)
		{
			currentData.notifyUI(pdRouter);
			//send default created for module OK
			if(firstTime)
			{
				//suppress error Dialogs if dealing with a new module for this instance
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				// Sent once to the network element, carrying the AID and the message type
				// CommModuleStatusMessage.
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");

				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}
	
	/**
	 * Has no body; status data is not refreshed by this class.
	 */
	public void refreshStatusData()
	{
				
	}

	 /**
     * Process an event notification for a module and perform the appropriate setup 
	 * 
     * @param arspmsg The event message
     */
	public void processEvent(IStringMessage arspmsg)
    {
	    // The condition string is needed later by the 254 branch, which tests it for "Save", "User
	    // Default" and "Factory Default".
	    String condstr = utils.parseEventNotification(arspmsg);
	    String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
        // Condition types are compared as exact strings; any type not listed here is ignored.
        if(condtype.equals("129"))
        {
        	// Adds the module to the network element and logs a NewModule warning.
        	pdRouter.getNetworkElement().addModule(aid);
        	DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);

        } else if(condtype.equals("130"))
        {
        	// Unlike the other CONF retrieves, this one asks for ALL rather than just this AID.
        	utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");//new method issues after delay time
        } else if(condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
        {
        	//inhibit for now
        } else if(condtype.equals("134"))
        {
            	utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        } else if(condtype.equals("148"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        } else if(condtype.equals("150"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        } else if(condtype.equals("157"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        } else if(condtype.equals("158"))
        {
            // Only this line is guarded by the if, so with RADIUS enabled type 158 sends nothing.
            if(!SynCraftConfig.isRadiusEnabled())
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");        	
        } else if(condtype.equals("159"))
        {
        	// Requests clock parameters and status together with both reference retrieves.
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
        	utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
        	utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        	utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if(condtype.equals("160"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        	utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if(condtype.equals("198"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
        } else if(condtype.equals("207"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
        }else if(condtype.equals("216"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-DAT","");
        }else if(condtype.equals("251"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);        	
        }else if(condtype.equals("252"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }else if(condtype.equals("253"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
        }else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
        {
        	// A 254 event whose condition string lacks "Save" re-runs the full initial retrieve
        	// set and the refresh set.
        	initializeData(aid, pdRouter);
        	refreshModule();
        	//notify user
        	String addr = null;
        	// When the AID is "ALL" or empty, the connection name is logged in place of an
        	// address.
        	if(aid.equalsIgnoreCase("ALL"))
        	{
        		addr = pdRouter.getNetworkElement().getConnectionName();       		
        	} else if(aid.equals(""))
        	{
        		addr = pdRouter.getNetworkElement().getConnectionName();        		
        	} else
        	{
        		addr = aid;
        	}
        	// The test is > 0, so the text only counts if it appears after the first character of
        	// condstr.
        	if(condstr.indexOf("User Default") > 0)
        	{
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
        	}
        	if(condstr.indexOf("Factory Default") > 0)
        	{
        		DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
        	}
        }
    }
	
	 /**
	 * Refresh any information needed for a newly installed module.
	 */
	@Override
	public void refreshModule()
	{
        // These responses set inv, palarm, peltime and alm; returnParmData and returnAlarmData
        // wait on these flags.
        utils.issueRtrvCommand("RTRV-INV","");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		// The SSUVersion check is the same one setDataFromRtrvCmd uses, so the alarm retrieve
		// matches the unit generation.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}		
	}
}
