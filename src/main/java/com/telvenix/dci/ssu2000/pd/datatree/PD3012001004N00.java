/*
 * Tracks one communication module of an SSU-2000 network element by sending TL1 retrieve commands,
 * parsing each response into a shared CommonData record, and building messages from that record.
 * initializeData sends the first batch of retrieves, and refreshModule adds inventory,
 * alarm-parameter and alarm retrieves. Each response comes back through setDataFromRtrvCmd, which
 * parses it with ParseTL1Rtrv, sets the matching boolean flag and wakes waiting threads with
 * notifyAll. returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor
 * until their flags are set, then copy fields into a pooled message. initializeData must run
 * before the others, since it sets the aid, router and utils they use.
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
 * Data entity for one comm card; the boolean fields below act as "response received" latches that
 * several threads share through this object's monitor.
 */
public class PD3012001004N00  extends SSU2000DataEntity implements ISSU2000, IDataEntity
{ 
   
   /**
    * Single record shared by all methods: the parser writes into it and the return methods read
    * from it, and setDataFromRtrvCmd resets it before each response is parsed.
    */
   private CommonData  currentData = new CommonData();
   
   /**
    * Alarm name table with 32 slots, of which only indexes 0 to 10 are filled; the rest stay null
    * and are passed to currentData as they are.
    */
   private String[] 	   names  	    =  new String[32];
   
   private CommonUtils utils   		   =  null;
   
   /**
    * Each flag is set to true once the response to its retrieve has been parsed, and no shown code
    * sets one back to false; alm gates returnAlarmData and returnLEDInfo.
    */
   private boolean alm				= false;
   private boolean salarm 				= false;
   private boolean palarm 				= false;
   private boolean peltime 				= false;
   private boolean conf 					= false;
   private boolean inv 					= false;
   private boolean name					= false;
   private boolean ref						= false;
   private boolean sntp 					= false;   
   private boolean pcomm 					= false;
   private boolean pip 					= false;
   private boolean pntp 					= false;
   private boolean iref                  = false;
   private boolean pkeepalive			= false;
   private boolean popermode            = false;
   private boolean psmode			    = false;
   private boolean ptl1format           = false;
   private boolean psuser			    = false;
   private boolean psmanager			= false;
   /**
    * Latches to true once all seventeen flags listed in setDataFromRtrvCmd are true, and from then
    * on every response also refreshes the UI.
    */
   private boolean initialized        = false;
   /**
    * Makes sure the comm module status message is sent to the network element only once.
    */
   private boolean firstTime 			=true;
   private boolean enginId				= false;
   
   public PD3012001004N00()
   {
      super();
	// The connection state context is taken from the shared singleton rather than passed in.
	connectionContext = ConnectionStateContext.getConnectionStateContext();
      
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
      names[10] = "System Conflict";
   
   } 
   
   /**
    * Sends the initial retrieves and returns how many were sent; aid, pdRouter and utils are
    * assigned here, so this must run before any other method that uses them.
    */
   public int initializeData(String aaid, IPDRouter arouter)
   {
		// Seventeen commands are sent when RADIUS is off: fifteen unconditional ones plus RTRV-LED
		// and RTRV-PRMTR-COMM ALL. With RADIUS on, COMM ALL is dropped and six are added, so 17 -
		// 1 + 6 = 22.
		int totalCommandsSent = 17;   
      aid 			   =  aaid;  
      
      currentData.setAID(aid);
      // The AID type is fixed to CommType and is echoed in every message this class builds.
      currentData.setAIDTYPE("CommType");
            
      pdRouter=arouter;
      
      // CommonUtils is built from the router, so it has to come after pdRouter is assigned.
      utils = new CommonUtils(pdRouter);
      
      // The names array is handed over whole, including its null slots.
      currentData.setAlarmName(names);
      
      // Send off the retrieve commands for this module.
      utils.issueRtrvCommand("RTRV-CONF",aid);
      utils.issueRtrvCommand("RTRV-INPUT-REF",""); //RTRV_INPUT_REF 
      utils.issueRtrvCommand("RTRV-NAME",aid); //RTRV-NAME 
      utils.issueRtrvCommand("RTRV-REF","");
      // With RADIUS enabled, the single ALL comm retrieve is replaced by the three per-port
      // retrieves in the block below.
      if (!SynCraftConfig.isRadiusEnabled())
         utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");	
      utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
      
      utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");  
      utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");      
      utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");     
      
      utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION","");  
      utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");  
      utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");                        
      
      utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE",""); 
      
      utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
      
      utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT",""); 
      
      utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID","");
      
      utils.issueRtrvCommand("RTRV-LED","ALL");
      
      // These extra RADIUS, firewall and image retrieves feed the partition and firewall fields
      // that returnParmData adds only when RADIUS is enabled.
      if(SynCraftConfig.isRadiusEnabled())
      {
      	utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
      	utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
      	utils.issueRtrvCommand("RTRV-IMAGE","IMC");
      	utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
      	utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
      	utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");      	      	      	
      	totalCommandsSent = 22;
      }
      
      return totalCommandsSent;
   }
   
   
   
   
   // Waits for the retrieved parameters, then builds the comm card message.
   public IStringMessage returnParmData(String aaid)        
   {  
      // Waits for thirteen flags; inv is set only by a RTRV-INV response, which initializeData
      // does not request, so refreshModule must have been called for this wait to finish.
      synchronized(this)
      {
      	while ( !conf || !inv || !name || !ref || !iref || !pcomm ||
      		!pip || !pkeepalive || !psmode || !psuser || !psmanager || !popermode || !ptl1format )
      	{	 	
         	// An interrupt is swallowed and the loop re-checks the flags, so interrupting the
         	// thread does not end the wait.
         	try { wait(); }
      		catch ( InterruptedException e ) { }
      	}    
      }          
      // Gets a message from the pool and fills it from currentData after the wait; the reads are
      // outside the synchronized block.
      IStringMessage lcommcard_msg = MessagePool.getStringMessage(
         "CommCardMessage");
      
      // Comm Card Fields
      lcommcard_msg.setString("AID" , aid ); 
      lcommcard_msg.setString("AidType" , 
         currentData.getAIDTYPE() );
      lcommcard_msg.setString("BootRevision" , 
         currentData.getBOOTREV() );
      lcommcard_msg.setString("Description" , 
         currentData.getDESC() );
      lcommcard_msg.setString("FirmwareRevision" , 
         currentData.getFIRMWAREREV() );
      lcommcard_msg.setString("HardwarePart" , 
         currentData.getHW_PART() );
      lcommcard_msg.setString("HardwareRevision" , 
         currentData.getHW_REV() );
      lcommcard_msg.setString("ManufactureDate" , 
         currentData.getMANDAT() );
      lcommcard_msg.setString("Adapter" , 
         currentData.getADAPTER() );
      lcommcard_msg.setString("PLDRevision" , 
         currentData.getPLDREV() );  
      lcommcard_msg.setString("Serial" , 
         currentData.getSERIAL() ); 
      lcommcard_msg.setString("Status" , 
         currentData.getSTATUS() ); 
      lcommcard_msg.setString("ServiceDate" , 
         currentData.getSVCDAT() ); 
      lcommcard_msg.setString("ServiceTime" , 
         currentData.getSVCTIM() );
      lcommcard_msg.setString("UserData" , 
         currentData.getUSERDAT() );
      lcommcard_msg.setString("SoftwarePart" , 
         currentData.getSW_PART() );
      lcommcard_msg.setString("SoftwareRevision" , 
         currentData.getSW_REV() );
      lcommcard_msg.setString("SystemName" , 
         currentData.getSYSTEMNAME() );
      lcommcard_msg.setString("BypassClock" , 
         currentData.getBYPASSCLOCK() );
      lcommcard_msg.setString("RefClkSource" , 
         currentData.getREFCLKSRC() );
      lcommcard_msg.setString("RefPort" , 
         currentData.getREFPORT() );
      lcommcard_msg.setString("Port" , 
         currentData.getPORT() );
      lcommcard_msg.setString("SelectionMode" , 
         currentData.getSELMODE() );	
      lcommcard_msg.setString("SWTMode" , 
         currentData.getSWTMODE() );     	
      lcommcard_msg.setStringArray("Baud",
         currentData.getBAUD());
      lcommcard_msg.setStringArray("CommunicationsCardAID",
         currentData.getCOMMAID());
      lcommcard_msg.setStringArray("Echo",
         currentData.getECHO());
      lcommcard_msg.setStringArray("EOL" , 
         currentData.getEOL() ); 
      lcommcard_msg.setStringArray("CommMode",
         currentData.getCOMMMODE());
      lcommcard_msg.setStringArray("TOut",
         currentData.getTOUT() );   
      lcommcard_msg.setString("Address" , 
         currentData.getADDRESS() );
      lcommcard_msg.setString("Gateway" , 
         currentData.getGATEWAY() );
      lcommcard_msg.setString("Mask" , 
         currentData.getMASK() );
      lcommcard_msg.setString("Mac" , 
         currentData.getMAC() );          
      lcommcard_msg.setString("TL1Time" , 
         currentData.getTL1_TIME() ); 
      lcommcard_msg.setString("SNMPTime" , 
         currentData.getSNMP_TIME() );                                                                 
      lcommcard_msg.setString("SNMPMode" , 
         currentData.getSNMPMODE() );       
      lcommcard_msg.setString("SNMPV3Notification" , 
         currentData.getSNMPV3_NOTIFICATION() );
      lcommcard_msg.setStringArray("SNMPV3UserName",
         currentData.getSNMPV3_UserName());                          
      lcommcard_msg.setStringArray("SNMPV3AuthAlgo",
         currentData.getSNMPV3_AuthAlgo());
      lcommcard_msg.setStringArray("SNMPV3AuthKey",
         currentData.getSNMPV3_AuthKey());
      lcommcard_msg.setStringArray("SNMPV3PrivKey",
         currentData.getSNMPV3_PrivKey());
      lcommcard_msg.setStringArray("SNMPV3UserLevel",
         currentData.getSNMPV3_UserLevel());
      lcommcard_msg.setStringArray("SNMPV3ManagerName",
         currentData.getSNMPV3_ManagerName());
      lcommcard_msg.setStringArray("SNMPV3ManagerIP",
         currentData.getSNMPV3_ManagerIP());
      lcommcard_msg.setString("SNMPEnginID" , 
         currentData.getSNMP_ENGINEID() );
      lcommcard_msg.setString("TrapFilter" , 
         currentData.getTRAP_FILTER() );                          
      lcommcard_msg.setStringArray("ReadCommunity",
         currentData.getREAD_COMMUNITY());                          
      lcommcard_msg.setStringArray("Level",
         currentData.getSNMPLEVEL());
      lcommcard_msg.setStringArray("IPAddress",
         currentData.getIP_ADDRESS());
      lcommcard_msg.setString("OMode" , 
         currentData.getOMODE() );                                                                 
      lcommcard_msg.setString("TL1Format" , 
         currentData.getTL1Format() );
      // These fields are added only in RADIUS mode, matching the extra retrieves sent by
      // initializeData in that mode.
      if(SynCraftConfig.isRadiusEnabled())
      {
			lcommcard_msg.setString("CurrentPartition" ,
				currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition" ,
				currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision" ,
				currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate" ,
				currentData.getPartitionDate());
				lcommcard_msg.setString("RadiusServer" ,
				currentData.getRadiusServer());
				lcommcard_msg.setString("RadiusServerStatus" ,
				currentData.getRadiusServerStatus());
				lcommcard_msg.setStringArray("FirewallService" ,
				currentData.getFirewallServices());
				lcommcard_msg.setStringArray("FirewallServiceStatus",
				currentData.getServiceStatus());
      }
		    
      return(lcommcard_msg);
   }
   
   
   /**
    * Returns at once without waiting and sets only the AID and AID type; the aaid and wait
    * arguments are not read.
    */
   public IStringMessage returnStatusData (String aaid, boolean wait )
   {
      
      IStringMessage lcommcard_msg = MessagePool.getStringMessage(
         "CommCardMessage");
      
            
      lcommcard_msg.setString("AID" , aid ); 
      lcommcard_msg.setString("AidType" , 
         currentData.getAIDTYPE() );
               
      return(lcommcard_msg);
   }
   
   /**
    * Waits until alarms, alarm parameters and elevation time have all been parsed; palarm and
    * peltime come from responses to refreshModule or to the alarm-related event codes in
    * processEvent.
    */
   public IStringMessage returnAlarmData(String aaid)
   {
           
      synchronized(this)
      {
      	while (!alm || !palarm || !peltime)
      	{	 	
         	try { wait(); }
      		catch ( InterruptedException e ) { }
      	}    
      }
      
      IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
         "AlarmDataMessage");
      lalarm_data_msg.setString("AID" , aid );
      lalarm_data_msg.setString("AidType" , 
         currentData.getAIDTYPE() );
      // AlarmName carries the 32-slot names table, sent alongside the per-alarm arrays from
      // currentData.
      lalarm_data_msg.setStringArray("AlarmName",
         currentData.getAlarmName());			
      lalarm_data_msg.setStringArray("ConditionString",
         currentData.getCONDSTR());
      lalarm_data_msg.setStringArray("NotificationCode",
         currentData.getNTFCNCDE());
      lalarm_data_msg.setStringArray("ServiceEffecting",
         currentData.getSRVEFF());
      lalarm_data_msg.setStringArray("Level",
         currentData.getALEVEL());
      lalarm_data_msg.setStringArray("ClearDelay",
         currentData.getCLEARDELAY());
      lalarm_data_msg.setStringArray("StartDelay",
         currentData.getSTARTDELAY());
      lalarm_data_msg.setString("ElevationTime" ,
         currentData.getELEVTIME());
              
           
      return(lalarm_data_msg);    
   }   

	/**
		Builds the LED information for this module, from the retrieved LED
		data when available, otherwise from status and alarm information.
	**/ 

	public IStringMessage returnLEDInfo(String aaid )
	{
		// Only alm is waited on, so the fallback path below can still run while the other alarm
		// flags are unset.
		synchronized(this)
		{
    		while (!alm)
      	{
         		try { wait(); }
      		catch ( InterruptedException e ) { }
      	}
		}      
		IStringMessage ledmsg = MessagePool.getStringMessage(
         		"LEDInfoMessage");
		
		// A null result means no LED record is held for this AID, and the colours are then derived
		// from status and alarm data below.
		String leds = currentData.getCARDLEDS(aaid);
		
		if ( leds != null )
		{
			ResponseData del2 = null;


			/*We create the delimiter for it now that we have some content
				to delimit rather than at the top of the method */
 		
			del2 = new ResponseData (leds,":,");	
 		
			// The first token must equal the requested AID, ignoring case, or the record is
			// ignored and the fallback path runs.
			if ( del2.nextToken().equalsIgnoreCase(aaid) )
			{
				// The two tokens after the AID are skipped; the next eight are read in fixed order
				// as Power, Status, VDCA, VDCB, Critical, Major, Minor and CommLink.
				del2.nextToken();
				del2.nextToken();
	
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(del2.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(del2.nextToken()));
				ledmsg.setString("VDCA",currentData.getLEDColor(del2.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(del2.nextToken()));
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(del2.nextToken()));
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(del2.nextToken()));
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(del2.nextToken()));
				ledmsg.setString("CommLink",currentData.getLEDColor(del2.nextToken()));
	
				// Mark the connection as having LED information.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				// Returns early so the derived values below never overwrite LED data read from the
				// device.
				return ledmsg;
			}
		}

		// Fallback path: Power is always Green, and CommLink is not set at all.
		String[] ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power","Green");


		// Status is Green only when the card status is "OK" in any case; any other value gives
		// BYellow.
		if ( currentData.getSTATUS().equalsIgnoreCase("OK") )
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
 	
   	// Indexes 2 and 3 are the same positions as Power A and Power B in names; any non-null code
   	// there turns the matching VDC LED off.
   	if ( ntfcncde[2] != null )
			ledmsg.setString("VDCA","Off");
		else	
			ledmsg.setString("VDCA","Green");

		if ( ntfcncde[3] != null )
			ledmsg.setString("VDCB","Off");
		else
			ledmsg.setString("VDCB","Green");

		//========================================================
		// Get the InitialConfigInfo from the 
		// NE for alarm information.	
		IStringMessage initconfig = 
			pdRouter.getNetworkElement().getInitialConfigInfo();
		// The local array is reused for the element-wide notification codes from the network
		// element's initial configuration, which drive the three alarm LEDs.
		ntfcncde = initconfig.getStringArray("NotificationCode");	
		
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		// Null entries are skipped; CR, MJ and MN are matched ignoring case, and one code can set
		// only its own level.
		for ( int i = 0; i < ntfcncde.length ; i++ )
		{
			if ( ntfcncde[i] != null )
			{
				if ( ntfcncde[i].equalsIgnoreCase("CR") )
					crit = true;
                 
				if ( ntfcncde[i].equalsIgnoreCase("MJ") )
					maj = true;

            if ( ntfcncde[i].equalsIgnoreCase("MN") )
               min = true;
                     
         }
	 	}
	 
	 	String[] majoralm = initconfig.getStringArray("MajorAlms");
	 	String[] minoralm = initconfig.getStringArray("MinorAlms");
	 
	 	// Any major alarm entry that is not exactly "CL" turns the Major LED on, including a null
	 	// entry or a lower-case "cl". For example, {"CL","MJ"} sets maj at index 1 and stops the
	 	// loop.
	 	for ( int i=0; i < majoralm.length ; i++ )
	 	{
	 		if ( !"CL".equals(majoralm[i]) ) {
	  			maj = true;
	  			break;
	 		}
	 	}

	 	for ( int i=0; i < minoralm.length ; i++ )
	 	{
	 		if ( !"CL".equals(minoralm[i]) ) {
	  			min = true;
	  			break;
	 		}
	 	}



	 	// When the critical alarm is on, the AlarmCritical field is set to "Redundancy" rather
	 	// than a colour name.
	 	if ( crit == true)
	 	{
	 		ledmsg.setString("AlarmCritical","Redundancy");	
	 	}
	 	else
	 	{
	 		ledmsg.setString("AlarmCritical","Off");
	 	}


	 	if ( maj == true)
	 	{
	 		ledmsg.setString("AlarmMajor","Orange");
	 	}
	 	else
	 	{
	 		ledmsg.setString("AlarmMajor","Off");
	 	}


	 
	 	if ( min == true)
	 	{
	 		ledmsg.setString("AlarmMinor","Yellow");
	 	}
	 	else
	 	{
	 		ledmsg.setString("AlarmMinor","Off");
	 	}		


      return ledmsg;
   }   




   /**
    * Central handler for every response and notification for this module: it parses the data, sets
    * the matching flag, wakes waiters and, once everything is in, updates the UI.
    */
   public void setDataFromRtrvCmd(IStringMessage arspmsg)
   {
      
      
      // Evaluated before this response is handled, so it turns true on the first call after the
      // last of the seventeen flags was set.
      initialized = initialized || (
         conf && inv && name && ref && 
         pcomm && pip && iref && pkeepalive && 
         psmode && psuser && psmanager &&
         alm && palarm && peltime && popermode && 
         ptl1format && enginId);
                       
      String lcommand = arspmsg.getString("Command");
     
		// For alarm retrieves, the network element's alarm entry for this AID is set to "XX"
		// before the response is parsed.
		if ( lcommand.equalsIgnoreCase("RTRV-ALM")  || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") )
		{
			pdRouter.getNetworkElement().setAlarm(aid,"XX");		
		}
      
      
      // A new parser is made for each response, bound to the shared currentData and router.
      ParseTL1Rtrv parser = new ParseTL1Rtrv(aid,currentData, pdRouter); 
      
      // The reset runs for every message, including notifications that no branch below parses.
      currentData.reset();
      
      // An alarm notification sleeps the calling thread for one second, then asks for alarms
      // again; the reply comes back through this method and sets alm.
      if (lcommand.equals("AlarmNotification"))
      {
      	try {
      		Thread.sleep(1000);
      	} catch (InterruptedException ie) {}
      	
      	// Legacy SSUs get a per-AID RTRV-ALM; others get RTRV-ALM-ALL with no AID.
      	if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
      	{
      		utils.issueRtrvCommand("RTRV-ALM",aid);   
      	}
      	else
      	{
      		utils.issueRtrvCommand("RTRV-ALM-ALL","");
      	}      	            		
      }
      
      if (lcommand.equals("EventNotification"))
      {
         processEvent(arspmsg);
      }
      
      // Only one branch of this chain runs; notification messages match none of them and set no
      // flag.
      if ( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
      {
			parser.parseRtrv_Alm(arspmsg);
         alm = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
      {
			parser.parseRtrv_Prmtr_Alarm( arspmsg);
         palarm = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
      {
			parser.parseRtrv_Prmtr_Eltime( arspmsg);
         peltime = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-CONF"))
      {
			parser.parseRtrv_Conf( arspmsg);
         conf = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-INV"))
      {
			parser.parseRtrv_Inv( arspmsg);
        inv = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-NAME"))
      {
			parser.parseRtrv_SystemName( arspmsg);
        name = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-REF"))
      {
			parser.parseRtrv_Ref( arspmsg);
        ref = true;
      }   
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
      {
			parser.parseRtrv_Prmtr_Comm( arspmsg);
        pcomm = true;
      }   
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
      {
			parser.parseRtrv_Prmtr_Ip( arspmsg );
         pip = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
      {
			parser.parseRtrv_Input_Ref( arspmsg );
        iref = true;
      }
      
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
      {  
			parser.parseRtrv_Prmtr_KeepAlive(arspmsg);
         pkeepalive = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
      {  
			parser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
         psmode = true;
      }
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
      {  
			parser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
         // Any of the three SNMP user retrieves sets psuser, so the first one to arrive satisfies
         // returnParmData's wait on it; likewise either manager retrieve sets psmanager.
         psuser = true;
      }      

      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
      {  
			parser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
         psuser = true;
      }      

      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
      {  
			parser.parseRtrv_Prmtr_SNMP_User(arspmsg);
         psuser = true;
      }      
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
      {  
			parser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
         psmanager = true;
      }            

      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
      {  
			parser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
      	   	psmanager = true;
      }
           
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
      {  
			parser.parseRtrv_Prmtr_Opermode(arspmsg);
         popermode = true;
      }            
          
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
      {
		parser.parseRtrv_Prmtr_TL1Format( arspmsg);
                ptl1format = true;
      }   
      
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
      {
      		parser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
      		enginId = true;
      }   
      
      // LED information for the cards
      else if ( lcommand.equalsIgnoreCase("RTRV-LED"))
      {
		// LED, image, RADIUS and firewall responses set no flag, so no method waits for them;
		// returnLEDInfo falls back when LED data is missing.
		parser.parseRtrv_LedAll(arspmsg);
      } 
      else if ( lcommand.equalsIgnoreCase("RTRV-IMAGE"))
      {
		parser.parseRtrv_Image(arspmsg);
      }
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
      {
		parser.parseRtrv_Radius(arspmsg);
      } 
      else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
      {
		parser.parseRtrv_Firewall(arspmsg);
      }
      
      // Wakes every waiter after each message, matched or not, so each one re-checks its own flag
      // condition.
      synchronized (this)
      {
         notifyAll();
      }
      
      if (initialized)
      {
         // Runs for every message once initialized is true, not just the one that completed the
         // set.
         currentData.notifyUI(pdRouter);
	     
			// Send the comm module status message once, the first time everything is in.
			if ( firstTime )
			{	  
		  		// Marks the module as ready by sending a status message to the network element,
		  		// guarded by firstTime.
		  		IStringMessage lsm = MessagePool.getStringMessage( "ScreenMessageFalse");
		 		lsm.setString("AID",aid);
		 		lsm.setString("MessageType","CommModuleStatusMessage");
		 		pdRouter.getNetworkElement().processCommand(lsm);
		 		firstTime = false;


			}    
	}
      
   }
   	
   /**
    * Has an empty body, so a status refresh sends no commands for this module.
    */
   public void refreshStatusData() {
   }
   
   
   
   
   /**
    * Turns an event notification into follow-up actions, mostly delayed retrieves that refresh the
    * affected data; their responses then come back through setDataFromRtrvCmd.
    */
   public void processEvent(IStringMessage arspmsg)
   {
      
      // condstr is the event's parsed text and condtype its code as a string; every branch below
      // compares condtype as an exact string.
      String condstr = utils.parseEventNotification(arspmsg);
      String condtype = utils.getCondType(arspmsg);
      arspmsg.getString("EventType");
      
      if (condtype.equals("129"))//New Module
         {
         // A new module is registered with the network element and logged with the AID as the
         // address.
         pdRouter.getNetworkElement().addModule(aid);
         DCILog.warning("Event Notification",
         "NewModule",
         aid,
         null,
         null,
         aid);
         }
      else if (condtype.equals("130")) //ProvisionedDiableMode
         {
         // Code 130 asks for the configuration of ALL modules, while codes 134, 148, 150 and 157
         // ask only for this AID.
         utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
         }
      else if (condtype.equals("131")  //UnprovisionedEnableMode
         || condtype.equals("132")  //unprovisionedDisableMode
         || condtype.equals("133"))  //unprovisionedDiagMode
         /*Nothing to do for these*/
         {}
      else if (condtype.equals("134")) //primaryclockfailure True
         {
         /*Jiggle provisioning*/
         utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
         }
      else if (condtype.equals("148"))
         {
         /*Create Jiggles*/
         utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
         }
      else if (condtype.equals("150"))
         {
         /*Create Jiggles*/
         utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
         }
      else if (condtype.equals("157"))
         {
         utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
         }
      else if (condtype.equals("158"))
         {
		 // Code 158 triggers the NTP retrieve only when RADIUS is disabled.
		 if (!SynCraftConfig.isRadiusEnabled())
		 utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");         
         }
      else if (condtype.equals("159"))
         {
         // Code 159 refreshes clock parameters, clock status and both reference retrieves; code
         // 160 refreshes only the two reference retrieves.
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
         utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
         utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
         utils.issueDelayedRtrvCommand("RTRV-REF","");
         }
      else if (condtype.equals("160"))
         {
         utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
         utils.issueDelayedRtrvCommand("RTRV-REF","");
         }
      else if (condtype.equals("198"))
         {
         utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
         }
      else if (condtype.equals("202"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
         }
      else if (condtype.equals("203"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
         }
      else if (condtype.equals("204"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
         }
      else if (condtype.equals("205"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
         }
      else if (condtype.equals("206"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
         }
      else if (condtype.equals("207"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
         }
      else if (condtype.equals("211"))
      	{
      	utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
      	}
      else if (condtype.equals("216"))
      	{
      	utils.issueDelayedRtrvCommand("RTRV-DAT","");
      	}
      else if (condtype.equals("251"))
         {
         // Codes 251 and 252 both re-read the alarm parameters, which update palarm when the
         // response arrives.
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
         }
      else if (condtype.equals("252"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
         }
      else if (condtype.equals("253"))
         {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
         }   
      else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
         {
         // Code 254, when its text does not contain "Save", resends the whole initial batch plus
         // the refresh retrieves. The flags stay set, so waiting methods do not block for the new
         // responses.
         initializeData(aid,pdRouter);
         refreshModule();
         
		 // Address to log the default restore against.
		 String addr = null;
			
			// The default restore is logged against the connection name when the AID is ALL (any
			// case) or empty, and against the AID otherwise.
			if ( aid.equalsIgnoreCase("ALL") )
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if ( aid.equals("") )
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
					
         // The check is greater than 0, so the phrase is logged only when it is not at the very
         // start of condstr; "User Default" at index 0 is not logged.
         if ( condstr.indexOf("User Default") > 0 )
		 {
			DCILog.warning("Event Notification",
 			"UserDefault",
 			aid,
 			null,
 			null,
 			addr);
		 }
		 	
		// Both phrases can be present in one event, and then both warnings are logged.
		if ( condstr.indexOf("Factory Default") > 0 )
		 {
			DCILog.warning("Event Notification",
			"FactoryDefault",
			aid,
			null,
			null,
			addr);
		 }
         }
   }   
   
   /**
    * Sends the retrieves that initializeData leaves out: inventory, alarm parameters, elevation
    * time and alarms. These set inv, palarm, peltime and alm, which the return methods wait for.
    */
   public void refreshModule() {
      utils.issueRtrvCommand("RTRV-INV","");
      utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
      utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
      // Uses the same legacy check as the alarm notification path, so both choose the same alarm
      // command.
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
         {
         utils.issueRtrvCommand("RTRV-ALM",aid);
         }
      else
         {
         utils.issueRtrvCommand("RTRV-ALM-ALL","");
         }
   }
}
