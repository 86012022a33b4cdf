/*
 * Tracks one communications module of an SSU2000 shelf. It sends a batch of TL1 retrieve commands,
 * parses each reply into a shared CommonData store, and serves that data as pooled string messages
 * for parameters, NTP status, alarms and LEDs. Replies arrive through setDataFromRtrvCmd, which
 * parses the reply, sets a per-command flag and calls notifyAll on this object. The return methods
 * block in wait() until the flags they need are set. initializeData must run first, since it
 * stores the router and creates the command helper. refreshModule supplies the inventory, alarm
 * and NTP status replies that several of those waits depend on, and processEvent answers event
 * notifications with delayed re-retrievals.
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

public class PD3012001005A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Single store used for every reply: the parser is given it and all return methods read from
     * it, and reset() is called on it before each reply is parsed.
     */
    private CommonData currentData = new CommonData();
        
    /**
     * Alarm names by slot. Only indexes 0 to 10 are filled, and the remaining entries of the 32
     * stay null; initializeData hands the array to currentData.
     */
    private String[] names = new String[32];

    /**
     * Created in initializeData. processEvent, refreshModule, refreshStatusData and the
     * notification handling in setDataFromRtrvCmd all dereference it, so they need initializeData
     * to have run first.
     */
    private CommonUtils utils = null;
    
    /**
     * Reply-received flags, each set true by setDataFromRtrvCmd once the matching reply is parsed.
     * alm, palarm and peltime gate returnAlarmData, and alm alone gates returnLEDInfo.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;

    /**
     * Parameter reply flags gating returnParmData; sntp alone gates returnStatusData. Apart from
     * sntp, which refreshStatusData clears, no shown code clears any of these flags.
     */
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
    private boolean psmode = false;
    private boolean ptl1format = false;
    private boolean psuser = false;
    private boolean psmanager = false;
    
    
    /**
     * Sticky once true. It becomes true when all parameter and alarm flags have been seen; sntp is
     * not part of the check.
     */
    private boolean initialized = false;
    
    /**
     * Ensures the ScreenMessageFalse notice is sent only on the first reply handled after
     * initialization.
     */
    private boolean firstTime = true;
    
    public PD3012001005A00()
    {
        // connectionContext is an inherited field; it is filled here so it exists before any data
        // call.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        names[1] = "InterCommunication";
        names[0] = "Communication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
        names[5] = "Shelf #2 Comm";
        names[6] = "Shelf #3 Comm";
        names[7] = "Shelf #4 Comm";
        names[8] = "Shelf #5 Comm";
        names[9] = "Module removed";
        names[10] = "System Conflict";
    }

    

    /**
     * Stores the AID and router, creates the command helper and sends the startup retrievals
     * without waiting for replies. It returns the number of commands sent.
     */
    @Override
    public int initializeData(String aaid, IPDRouter router)
    {
        // 16 matches the commands issued below when RADIUS is off. With RADIUS on, the COMM ALL
        // and NTP requests are dropped (leaving 14) and six are added, giving 20. Keep this count
        // in step with any command added or removed.
        int totalCommandsSent = 16;
        this.aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = router;
        
        utils = new CommonUtils(pdRouter);
        
        currentData.setAlarmName(names);
        // RTRV-INV, the alarm retrievals and RTRV-STATUS-NTP are not sent here; refreshModule
        // sends them. returnParmData and returnAlarmData block until those replies arrive.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        
        // Under RADIUS, the COMM parameters are fetched per port type in the block below instead
        // of with ALL, and NTP parameters are not fetched. returnParmData and setDataFromRtrvCmd
        // force pntp true to make up for the missing reply.
        if(!SynCraftConfig.isRadiusEnabled())
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if(!SynCraftConfig.isRadiusEnabled())
        	utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
       
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        
        // Get LED information at startup
        utils.issueRtrvCommand("RTRV-LED","ALL");
        
        if(SynCraftConfig.isRadiusEnabled()){
        	utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
	        utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
	        utils.issueRtrvCommand("RTRV-IMAGE","IMC");
	        utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
	        utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
	        totalCommandsSent = 20;
        }
        
        return totalCommandsSent;
    }

	/**
	 * Blocks the caller until every parameter reply has been parsed, then copies the current
	 * values into a pooled CommCardMessage. The aaid argument is not used; the stored aid is.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) 
	{
	    
	    // Forced here as well as in setDataFromRtrvCmd, so a caller arriving before any reply does
	    // not wait on an NTP reply that is never requested.
	    if(SynCraftConfig.isRadiusEnabled())
	        pntp = true;
	    	
	    synchronized(this)
	    {
		    // Loops until every listed flag is true. A wake-up for another reply, or an interrupt,
		    // simply re-checks the condition, and the interrupt is swallowed. alm, palarm and
		    // peltime are not required here.
		    while(!(conf && inv && name && ref && iref &&
		    	pcomm && pip && pkeepalive && pntp &&
		    	psmode && popermode && psuser && psmanager && ptl1format))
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
	    
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
	    
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());  
		lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision",currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT());
		lcommcard_msg.setString("Adapter", currentData.getADAPTER());
		lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
		lcommcard_msg.setString("Serial", currentData.getSERIAL());
		lcommcard_msg.setString("Status", currentData.getSTATUS());
		lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT());
		lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM());
		lcommcard_msg.setString("UserData", currentData.getUSERDAT());
		lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
		lcommcard_msg.setString("SoftwareRevision",currentData.getSW_REV());
		
		lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort", currentData.getREFPORT());
		lcommcard_msg.setString("Port", currentData.getPORT());
		lcommcard_msg.setString("SelectionMode", currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode", currentData.getSWTMODE());
		lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo", currentData.getECHO());
		lcommcard_msg.setStringArray("EOL", currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut", currentData.getTOUT());
		lcommcard_msg.setString("Address", currentData.getADDRESS());
		lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
		lcommcard_msg.setString("Mask", currentData.getMASK());
		lcommcard_msg.setString("Mac", currentData.getMAC());
		lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
		
		// Partition, RADIUS and firewall fields are added only under RADIUS, matching the
		// RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL requests sent only then. No flag
		// waits for those replies, so the values are whatever currentData holds at this point.
		if(SynCraftConfig.isRadiusEnabled()){
			// Image partitions
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			
			//Services
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
			
			lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		}
	    
	    return lcommcard_msg;
	}
       
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
	    // With wait true, a new NTP status request is sent at most once every 25 seconds.
	    // refreshStatusData also clears sntp, so the loop below blocks for the fresh reply.
	    if (wait) refreshStatusData();
	    // Under RADIUS NTP status is never requested, so sntp is forced true.
	    if (SynCraftConfig.isRadiusEnabled()) sntp = true;
	    
	    synchronized(this)
	    {
		    // When the 25-second throttle skipped the request, sntp is still true from the last
		    // reply, and the method returns at once with the stored values.
		    while (!sntp)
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
	    
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage" );
	    
		lcommcard_msg.setString( "AID", aid);
		lcommcard_msg.setString( "AidType", currentData.getAIDTYPE());

		lcommcard_msg.setStringArray( "Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray( "Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray( "Offset", currentData.getOFFSET());
		lcommcard_msg.setString( "Prefer", currentData.getPrefer());
		lcommcard_msg.setString( "NtpCurrentMode", currentData.getNTP_SYSMODE());

	    return lcommcard_msg;
	}
    
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
	    synchronized(this)
	    {
		    // All three flags come from replies to commands that refreshModule sends. This
		    // therefore blocks until refreshModule has run and its replies have been parsed.
		    while (!(alm && palarm && peltime))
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
	 * Builds an LED message for aaid. It uses the parsed LED report when that report names aaid,
	 * and otherwise derives the states from alarm data.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			// Only the alarm reply is awaited. The RTRV-LED reply from initializeData sets no
			// flag, so the LED text may be absent and the fallback below used instead.
			while(!alm)
			{
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{
					
				}
			}
		}

		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		String leds = currentData.getCARDLEDS(aaid);	
		
		if(leds != null)
		{
		
			// Tokens are split on ':' and ','. The first must equal the requested AID and the next
			// two are skipped. The following eight map in order to Power, Status, VDCA, VDCB, the
			// three alarm levels and CommLink, each converted to a colour name by getLEDColor.
			ResponseData lline = new ResponseData(leds,":,");	
			
			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				
				lline.nextToken();// leave out the control color
				lline.nextToken();// get to next element				
				
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));					
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));		
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));	
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
				// Records on the connection info that a real LED report, not the derived fallback,
				// was used.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;

			}
		}
		
		// No LED report available: derive the LED states from the alarm data
		String[] ntfcncde = currentData.getNTFCNCDE();
		
		ledmsg.setString("AID",aaid);
		// Power is always reported Green in this derived view.
		ledmsg.setString("Power","Green");		
		
		// Any status other than OK (case-insensitive) shows as BYellow.
		if(currentData.getSTATUS().equalsIgnoreCase("OK"))	
	    	ledmsg.setString("Status","Green");
	    else
	    	ledmsg.setString("Status","BYellow");
		
		// Indexes 2 and 3 are the slots named Power A and Power B in names. A non-null
		// notification code at either index turns the matching DC input LED Off.
		if(ntfcncde[2] != null)
			ledmsg.setString("VDCA","Off");	  
		else
			ledmsg.setString("VDCA","Green");
		
		if(ntfcncde[3] != null)
			ledmsg.setString("VDCB","Off");	  
		else
			ledmsg.setString("VDCB","Green");
		
		
		// The alarm LEDs come from the network element's initial configuration rather than from
		// this module's data. Each CR, MJ or MN notification code there lights critical, major or
		// minor respectively.
		IStringMessage initconfig =	pdRouter.getNetworkElement().getInitialConfigInfo();
		
		 ntfcncde = initconfig.getStringArray("NotificationCode");
    	 boolean crit = false;
    	 boolean maj = false;
    	 boolean min = false;
    	 
    	 for(int i = 0; i < ntfcncde.length; i++)
    	 {   		
    		if(ntfcncde[i] != null )
    		{
    			if(ntfcncde[i].equalsIgnoreCase("CR"))
    				crit = true;
    			if(ntfcncde[i].equalsIgnoreCase("MJ"))
    				maj = true;
    			if(ntfcncde[i].equalsIgnoreCase("MN"))
    				min = true;
    		}    	                              		
    	 }	
		
    	 String[] majoralm = initconfig.getStringArray("MajorAlms");
    	 String[] minoralm = initconfig.getStringArray("MinorAlms");		
    	 
    	 // Any MajorAlms entry other than CL, including a null entry, also lights major. For
    	 // example, {"CL","MJ"} stops at index 1 with maj true. MinorAlms is treated the same way
    	 // below.
    	 for(int i = 0; i < majoralm.length; i++)
    	 {   
    		 if(!"CL".equals(majoralm[i]))
    		 {
    			 maj = true;
    			 break;
    		 }
    	 }
    	 
    	 for(int i = 0; i < minoralm.length; i++)
    	 {   
    		 if(!"CL".equals(minoralm[i]))
    		 {
    			 min = true;
    			 break;
    		 }
    	 }
		
		 
		 if(crit)
			 ledmsg.setString("AlarmCritical","Redundancy");
		 else
			 ledmsg.setString("AlarmCritical","Off");
		 
		 if(maj)
			 ledmsg.setString("AlarmMajor","Orange");
		 else
			 ledmsg.setString("AlarmMajor","Off");
		 
		 if(min)
			 ledmsg.setString("AlarmMinor","Yellow");
		 else
			 ledmsg.setString("AlarmMinor","Off");	
		 
		 return ledmsg;
	}
    
	/**
	 * Entry point for every reply and notification for this module. Its notifyAll is what releases
	 * threads waiting in the return methods.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage msg)
	{
	    // Forced under RADIUS because RTRV-PRMTR-NTP is never requested then.
	    if(SynCraftConfig.isRadiusEnabled())
	        pntp = true;
		// Evaluated from the flags before this reply sets its own. The reply that completes the
		// set therefore does not trigger notifyUI; the next reply does.
		initialized = initialized || conf && inv && name && ref &&
			pcomm && pip && pntp &&iref && pkeepalive &&
			psmode && popermode && psuser && psmanager && alm && palarm &&
			peltime && ptl1format;
		
		String lcommand = msg.getString("Command");
            
	    // For alarm replies, the network element's alarm entry for this AID is set to XX before
	    // the new reply is parsed.
	    if (lcommand.equalsIgnoreCase("RTRV-ALM") || 
	       	lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	    {                                    
	        pdRouter.getNetworkElement().setAlarm(aid, "XX");
	    }
		
	    // A new parser is created for each reply, bound to this AID, the router and currentData,
	    // which the return methods then read.
	    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData,
	                                             pdRouter);
        currentData.reset();
           
        // An alarm notification is answered by re-retrieving alarms after a one-second pause on
        // this thread. The legacy SSU version gets RTRV-ALM for this AID and others get
        // RTRV-ALM-ALL, the same choice refreshModule makes.
        if (lcommand.equals("AlarmNotification"))
        {
           	try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
           	
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	            utils.issueRtrvCommand("RTRV-ALM", aid);
	        else
	            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        
        // Event notifications are decoded in processEvent. Neither notification kind matches the
        // chain below, so they set no flag.
        if (lcommand.equals("EventNotification"))
        {
            processEvent(msg);        	    
        }
	    
	    // Each branch parses one reply type and sets its flag after parsing, so a waiter woken
	    // below sees the parsed data.
	    if (lcommand.equalsIgnoreCase("RTRV-ALM") || 
		 	lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	    {                                    
	        lparser.parseRtrv_Alm(msg);
	        alm = true;
	    }
	    
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) 
	    {
	        lparser.parseRtrv_Prmtr_Alarm(msg);
	        palarm = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
            lparser.parseRtrv_Prmtr_Eltime(msg);
            peltime = true;
		}
				
		else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
	        lparser.parseRtrv_Conf(msg);
			conf = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
	        lparser.parseRtrv_Inv(msg);
			inv = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
	        lparser.parseRtrv_SystemName(msg);
			name = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-REF"))
		{
	        lparser.parseRtrv_Ref(msg);
			ref = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
	        lparser.parseRtrv_Prmtr_Comm(msg);
			pcomm = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
	        lparser.parseRtrv_Prmtr_Ip(msg);
			pip = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
	        lparser.parseRtrv_Input_Ref(msg);
	        iref = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
	        lparser.parseRtrv_Prmtr_KeepAlive(msg);
	        pkeepalive = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
		{
	        lparser.parseRtrv_Prmtr_Ntp(msg);
	        pntp = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
		{
	        lparser.parseRtrv_Status_Ntp(msg);
	        sntp = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
	        lparser.parseRtrv_Prmtr_SNMP_Mode(msg);
	        psmode = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
		{
	        // The SNMP and SNMPv3 user replies both set psuser, and both manager replies set
	        // psmanager, so either reply of each pair satisfies returnParmData.
	        lparser.parseRtrv_Prmtr_SNMPV3_User(msg);
	        psuser = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
		{
	        lparser.parseRtrv_Prmtr_SNMP_Manager(msg);
	        psmanager = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
	        lparser.parseRtrv_Prmtr_SNMP_User(msg);
	        psuser = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
		{
	        lparser.parseRtrv_Prmtr_SNMPV3_Manager(msg);
	        psmanager = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
	        lparser.parseRtrv_Prmtr_Opermode(msg);
	        popermode = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
		{
	        lparser.parseRtrv_Prmtr_TL1Format(msg);
	        ptl1format = true;
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
	        // LED, image, RADIUS and firewall replies are parsed but set no flag, so nothing waits
	        // for them.
	        lparser.parseRtrv_LedAll(msg);
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
		{
	        lparser.parseRtrv_Image(msg);
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
		{
	        lparser.parseRtrv_Radius(msg);
		}
		
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
		{
	        lparser.parseRtrv_Firewall(msg);
		}
		
		// Wakes every thread blocked in the return methods after each reply, whatever the command;
		// each one re-checks its own flags.
		synchronized(this)
        {
            notifyAll();
		}

		// notifyUI runs on every reply once initialized is true.
		if (initialized)
        {   
            currentData.notifyUI(pdRouter);
            
            if(firstTime)
            {
            	// Sent only once per instance, on the first reply handled after initialized became
            	// true.
            	IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);                
                
                firstTime = false;
            }
        }
	}
  
	/**
	 * Throttles NTP status requests to one per 25 seconds using the inherited statusTime. For
	 * example, with the last request at 100000 ms, a call at 120000 sends nothing because it is
	 * not past 125000. A call at 126000 updates statusTime, clears sntp and sends. Nothing is sent
	 * under RADIUS.
	 */
	public void refreshStatusData()
    {
	    if(!SynCraftConfig.isRadiusEnabled())
	    {
        	long currentTime = System.currentTimeMillis();                          
        	if (currentTime > statusTime + 25000L)
        	{ 
        		statusTime = currentTime;
        		// Cleared before sending so that returnStatusData waits for the new reply rather
        		// than returning the old values.
        		sntp = false;
        		utils.issueRtrvCommand("RTRV-STATUS-NTP","");
        	}
	    }	
    }
    
    public void processEvent(IStringMessage msg)
    {
        // The condition text and type are obtained from the notification through utils. The type
        // string selects the branch below, and the text is used only in the default-save case.
        String condstr = utils.parseEventNotification(msg);
        String condtype = utils.getCondType(msg);
        
        msg.getString("EventType");
            
		if (condtype.equals("129")) //new module
		{
		    pdRouter.getNetworkElement().addModule(aid);
		    DCILog.warning("Event Notification", "NewModule", aid, null, null, aid); //"New module"
		}

		else if (condtype.equals("130")) //initialize SPI
		{
			// Unlike the other configuration events, this one requests RTRV-CONF for ALL rather
			// than for this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		 	
		}

		else if (condtype.equals("131")) //InitializeCfgBd   
		{
			
		}

		else if (condtype.equals("132")) //InitializeOs
		{
		}

		else if (condtype.equals("133")) //InitializeApp  
		{
	    }
                
		else if (condtype.equals("134")) //Cfg_CardAID      
		{
		    // Every event-driven retrieval here uses the delayed variant, whereas initializeData
		    // and refreshModule use the immediate one.
		    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
        
		else if (condtype.equals("148")) //Cfg_ComCard 
		{
		    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("150")) //Cfg_CommParms   
		{
		    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("157")) //Cfg_IPEnable  
		{
	        utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("158")) //Cfg_TL1SecEnable  
		{
			// NTP refreshes are skipped under RADIUS, matching initializeData, which never
			// requests NTP then.
			if(!SynCraftConfig.isRadiusEnabled())
			{
			    utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}

		else if (condtype.equals("159")) // Cfg SPI
		{
			// Clock parameters and status are requested with ALL, followed by the reference data.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		else if (condtype.equals("160")) //Cfg Accept ActiveConn
		{
			
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		else if (condtype.equals("198")) // Cfg Name
		{
			 utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}

		else if (condtype.equals("199")) //Cfg_NtpMode  
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			    utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}

		else if (condtype.equals("200")) //Cfg_NtpIP     
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			    utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}

		else if (condtype.equals("201")) //Cfg_NTPPoll  
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			    utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}

		else if (condtype.equals("202")) //Cfg_SNMPV3Enable
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		}

		else if (condtype.equals("203")) //Cfg_SNMPMode  
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		
		else if (condtype.equals("204")) //Cfg_SNMPV3Trap
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		}

		else if (condtype.equals("205")) //Cfg_TrapEnable
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}

		else if (condtype.equals("206")) //Cfg_SNMPComm
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}

		else if (condtype.equals("207")) //Cfg_KeepAlive
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		
		else if (condtype.equals("211")) //Cfg_TL1Format
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		}

		else if (condtype.equals("216")) //UpTime1        
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}

		else if (condtype.equals("251")) //CFG ModuleAlarm
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}

		else if (condtype.equals("252")) //CFG AlarmThreshold
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}

		else if (condtype.equals("253")) //CFG AlarmElevTime
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}

		else if (condtype.equalsIgnoreCase("254")) //CFG DefaultSave
		{
		    // A default-save condition whose text lacks Save is handled by re-reading the module
		    // fully: initializeData re-sends the startup batch, and refreshModule sends the
		    // inventory, alarm and status requests. Flags already set stay set, so waiting callers
		    // get the stored data until the new replies are parsed.
		    if (condstr.indexOf("Save") == -1)
		    {
			    initializeData(aid,pdRouter);
			    refreshModule();
			    
			    String addr = null;

            	        	// The log address falls back to the connection name when the AID is
            	        	// ALL or empty.
            	        	if (aid.equalsIgnoreCase("ALL"))
            	        		addr = pdRouter.getNetworkElement().getConnectionName();
            	        	else if (aid.equals(""))
            	        		addr = pdRouter.getNetworkElement().getConnectionName();
            	        	else
            	        		addr = aid;
            	        	
						if (condstr.indexOf("User Default") > 0)
							DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr); //"User defaults have been restored for Communication Card"
						if (condstr.indexOf("Factory Default") > 0)
							DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr); //"Factory defaults have been restored for Communication Card"
			}
		}     
    }

    /**
     * Sends the retrievals that initializeData leaves out: inventory, alarm parameters, elevation
     * time and the alarm list, plus NTP status unless RADIUS is on. returnParmData needs the
     * inventory reply and returnAlarmData needs the three alarm replies, so those waits end only
     * after this has run following initializeData.
     */
    @Override
    public void refreshModule()
    {
		//send commands to get the latest info
	    utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
			
	    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	        utils.issueRtrvCommand("RTRV-ALM", aid);
	    else
	        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	    
	    if(!SynCraftConfig.isRadiusEnabled())
		    utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
	}
}
