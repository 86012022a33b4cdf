/*
 * Keeps the state of one device module. It sends retrieve commands through CommonUtils and parses
 * each reply into one shared CommonData record. From that record it builds CommCardMessage,
 * AlarmDataMessage and LEDInfoMessage replies. Every reply and notification enters through
 * setDataFromRtrvCmd, which picks a ParseTL1Rtrv method by command name, sets that command's flag
 * and calls notifyAll. The return methods block on this object's monitor until their flags are
 * set, so they rely on initializeData and refreshModule having requested the data. Event
 * notifications go on to processEvent, which re-requests whatever settings the event's type code
 * points at.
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

public class PD30120005H00 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
	/**
	 * The single record shared by all methods: ParseTL1Rtrv writes into it during
	 * setDataFromRtrvCmd, and the return methods read from it once their flags are set.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Handed to currentData as the alarm names in initializeData; only slots 0 to 10 are filled
	 * and the other 21 stay null.
	 */
	private String[] names = new String[32];
	/**
	 * Created in initializeData, so initializeData must run before any method that issues commands
	 * or parses events, or those calls hit a null reference.
	 */
	private CommonUtils utils = null;
	/**
	 * Set once an RTRV-ALM or RTRV-ALM-ALL reply is parsed; both returnAlarmData and returnLEDInfo
	 * wait on it.
	 */
	private boolean alm=false;

	
	/**
	 * Each flag below turns true when setDataFromRtrvCmd parses the matching reply and then stays
	 * true; sntp is the only one cleared again, by refreshStatusData.
	 */
	private boolean salarm=false;	// SNMP-ALARM
	private boolean palarm=false;	// PRMTR-ALARM
	private boolean peltime=false;	// PRMTR-ELTIME
	private boolean conf=false;		// RTRV-CONF
	private boolean inv=false;		// RTRV-INV
	private boolean name=false;		// RTRV-NAME
	private boolean ref=false;		// RTRV-REF
	private boolean sntp=false;		// STATUS-NTP
	private boolean pcomm=false;	// PRMTR-COMM
	private boolean pip=false;		// PRMTR-IP
	private boolean pntp=false;		// PRMTR-NTP
	private boolean iref=false;		// INPUT-REF
	private boolean pkeepalive=false;//KEEPALIVE
	private boolean popermode=false;//OPERMODE
	private boolean psmode=false;	// SNMP-MODE
	private boolean ptl1format=false;	// TL1Format
	/**
	 * Set by whichever comes first of the RTRV-PRMTR-SNMP-USER, RTRV-PRMTR-SNMPV3-USER and
	 * RTRV-PRMTR-SNMPV3-NOTIFICATION replies.
	 */
	private boolean psuser=false;	// SNMP-USER
	/**
	 * Set by either the SNMP or the SNMPV3 manager reply.
	 */
	private boolean psmanager=false;// SNMP-MANAGER

	/**
	 * Latches true the first time setDataFromRtrvCmd finds all seventeen tracked flags set; after
	 * that it never goes false, and every later reply pushes the data to the UI.
	 */
	private boolean initialized=false;
	/**
	 * Limits the ScreenMessageFalse notice to the first reply handled after initialization.
	 */
	private boolean firstTime=true;
	
	public PD30120005H00()
	{
		// connectionContext is inherited; it is taken from the shared ConnectionStateContext
		// before anything else runs.
		connectionContext=ConnectionStateContext.getConnectionStateContext();
		names[0]="Communication";
		names[1]="InterCommunication";
		names[2]="Power A";
		names[3]="Power B";
		names[4]="SPI Watchdog";
		names[5]="Shelf #2 Comm";
		names[6]="Shelf #3 Comm";
		names[7]="Shelf #4 Comm";
		names[8]="Shelf #5 Comm";
		names[9]="Module removed";
		names[10]="System Conflict";

	}
	/**
	 * Stores the aid and router, creates utils, sends the start-up retrieve commands and returns
	 * how many it sent.
	 */
	public int initializeData(String aaid,IPDRouter arouter)
	{
		// send initialzing messages to CraftServer
		//
		int totalCommandsSent = 18;
		
		
		aid=aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		
		utils=new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-REF","");
		// Under RADIUS the ALL form of RTRV-PRMTR-COMM and RTRV-PRMTR-NTP are not sent; the COMM
		// query goes out per port further down, and pntp is forced true elsewhere so nothing waits
		// for an NTP reply.
		if (!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP","");
		if (!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-NTP","");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID","");
		utils.issueRtrvCommand("RTRV-LED","ALL");
// there are more messages for radius
		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
			utils.issueRtrvCommand("RTRV-IMAGE","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
			
			
			// Six commands are added and two were skipped, so the RADIUS total is 16 + 6 = 22, the
			// same as 18 + 4.
			totalCommandsSent += 4;
		}

		return totalCommandsSent;

	}	
	
	/**
	 * Builds the configuration CommCardMessage and blocks until all fourteen configuration flags
	 * in the loop below are set.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		// Under RADIUS, RTRV-PRMTR-NTP is never sent, so pntp has to be set here or the wait below
		// could not end.
		if (SynCraftConfig.isRadiusEnabled())
		{
	// ignore pntp
			pntp=true;
		}
		// wait for all of the data to be set before returning Parm data
        synchronized(this)
        {
            // inv only turns true once an RTRV-INV reply arrives, and that command is sent by
            // refreshModule, not initializeData. An interrupt is swallowed and the loop checks the
            // flags again, so the caller keeps blocking.
            while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !popermode || !psuser || !psmanager || !ptl1format)
            {
                try
                {
                    this.wait();
                }
                catch(InterruptedException e1)
                {
                }          
            }
        }
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        lcommcard_msg.setString("AID",  aid);
        lcommcard_msg.setString ("AidType",             	 currentData.getAIDTYPE());
        lcommcard_msg.setString ("BootRevision",             currentData.getBOOTREV());
        lcommcard_msg.setString ("Description",             currentData.getDESC());
        lcommcard_msg.setString ("FirmwareRevision",             currentData.getFIRMWAREREV());
        lcommcard_msg.setString ("HardwarePart",             currentData.getHW_PART());
        lcommcard_msg.setString ("HardwareRevision",             currentData.getHW_REV());
        lcommcard_msg.setString ("ManufactureDate",             currentData.getMANDAT());
        lcommcard_msg.setString ("Adapter",             currentData.getADAPTER());
        lcommcard_msg.setString ("PLDRevision",             currentData.getPLDREV());
        lcommcard_msg.setString ("Serial",             currentData.getSERIAL());
        lcommcard_msg.setString ("Status",             currentData.getSTATUS());
        lcommcard_msg.setString ("ServiceDate",             currentData.getSVCDAT());
        lcommcard_msg.setString ("ServiceTime",             currentData.getSVCTIM());
        lcommcard_msg.setString ("UserData",             currentData.getUSERDAT());
        lcommcard_msg.setString ("SoftwarePart",             currentData.getSW_PART());
        lcommcard_msg.setString ("SoftwareRevision",             currentData.getSW_REV());
        lcommcard_msg.setString ("SystemName",             currentData.getSYSTEMNAME());
        lcommcard_msg.setString ("BypassClock",             currentData.getBYPASSCLOCK());
        lcommcard_msg.setString ("RefClkSource",             currentData.getREFCLKSRC());
        lcommcard_msg.setString ("RefPort", currentData.getREFPORT());
        lcommcard_msg.setString("Port",currentData.getPORT());
        lcommcard_msg.setString ("SelectionMode",             currentData.getSELMODE());
        lcommcard_msg.setString ("SWTMode",             currentData.getSWTMODE());
        
        lcommcard_msg.setStringArray("Baud",             currentData.getBAUD());
        lcommcard_msg.setStringArray("CommunicationsCardAID",             currentData.getCOMMAID());
        lcommcard_msg.setStringArray("Echo",             currentData.getECHO());
        lcommcard_msg.setStringArray("EOL",             currentData.getEOL());
        lcommcard_msg.setStringArray("CommMode",             currentData.getCOMMMODE());
        lcommcard_msg.setStringArray("TOut",             currentData.getTOUT());

        lcommcard_msg.setString ("Address",             currentData.getADDRESS());
        lcommcard_msg.setString ("Gateway",             currentData.getGATEWAY());
        lcommcard_msg.setString ("Mask", currentData.getMASK());
        lcommcard_msg.setString ("Mac",             currentData.getMAC());
        lcommcard_msg.setString ("TL1Time",             currentData.getTL1_TIME());
        lcommcard_msg.setString ("SNMPTime",             currentData.getSNMP_TIME());

        lcommcard_msg.setStringArray("Interval",             currentData.getINTERVAL());
        lcommcard_msg.setStringArray("IP",             currentData.getIP());
        lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());

        lcommcard_msg.setString ("SNMPMode", currentData.getSNMPMODE());
        lcommcard_msg.setString ("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName",             currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo",             currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey",             currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey",             currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel",             currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName",             currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP",             currentData.getSNMPV3_ManagerIP());
        lcommcard_msg.setString("SNMPEnginID",             currentData.getSNMP_ENGINEID());
        lcommcard_msg.setString ("TrapFilter",             currentData.getTRAP_FILTER());

        lcommcard_msg.setStringArray("ReadCommunity",             currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level",             currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress",             currentData.getIP_ADDRESS());
        lcommcard_msg.setString ("OMode", currentData.getOMODE());
        // TL1Format
        lcommcard_msg.setString ("TL1Format", currentData.getTL1Format());
        
        // Partition, RADIUS and firewall fields are added only under RADIUS, matching the
        // RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL commands that only that mode
        // sends. Those replies set no flag, so nothing above waits for them.
        if (SynCraftConfig.isRadiusEnabled())
        {
        	// RADIUS
            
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
	/**
	 * Builds the NTP status message. With bwait true it first calls refreshStatusData for a fresh
	 * RTRV-STATUS-NTP, then blocks until sntp is set.
	 */
	public IStringMessage returnStatusData(String aaid,boolean bwait)
	{
		if (bwait)
			refreshStatusData();
		// With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
		if (SynCraftConfig.isRadiusEnabled())
			sntp = true;
		
        synchronized(this)
        {
            // If refreshStatusData skipped the send because of its 25-second limit, sntp keeps its
            // earlier value; when that value is true this returns at once with the stored status.
            while (!sntp)
            {
                try
                {
                    this.wait();
                }
                catch(InterruptedException e1)
                {
                }          
            }
        }
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        lcommcard_msg.setString("AID",  aid);
        lcommcard_msg.setString ("AidType",             	 currentData.getAIDTYPE());
		 lcommcard_msg.setStringArray("Delay", currentData.getDELAY());

		 lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());

		 lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		 
        lcommcard_msg.setString ("Prefer",             currentData.getPrefer());
        lcommcard_msg.setString("NtpCurrentMode",currentData.getNTP_SYSMODE());
        
		return lcommcard_msg;
	}
    /**
     * Builds the alarm message once alarms, alarm parameters and elevation time have all been
     * parsed. refreshModule requests all three, and each AlarmNotification requests the alarms
     * again.
     */
    public IStringMessage returnAlarmData(String aaid)
    {
    	synchronized(this)
    	{
        	while (!alm || !palarm || !peltime)
        	{
        		try
        		{
        			this.wait();
        		}
        		catch (InterruptedException e1)
        		{
        			
        		}
        	}
    	}
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID",             	aid);
        lalarm_data_msg.setString("AidType",             	currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("AlarmName",             	currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",             	currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",             currentData.getNTFCNCDE());
   	lalarm_data_msg.setStringArray("ServiceEffecting",             currentData.getSRVEFF());
     		 lalarm_data_msg.setStringArray("Level",             currentData.getALEVEL());
     		 lalarm_data_msg.setStringArray("ClearDelay",             currentData.getCLEARDELAY());
   	lalarm_data_msg.setStringArray("StartDelay",             currentData.getSTARTDELAY());
   	lalarm_data_msg.setString("ElevationTime",             currentData.getELEVTIME());

        return lalarm_data_msg;
    }
    /**
     * The aid parameter shadows the field, so both the LED lookup and the message use the caller's
     * value. Uses the card's RTRV-LED line when its aid matches, and otherwise derives the LED
     * states from status and alarm data.
     */
    public IStringMessage returnLEDInfo(String aid)
    {
    	synchronized(this)
    	{
        	while (!alm)
        	{
        		try
        		{
        			this.wait();
        		}
        		catch (InterruptedException e1)
        		{
        			
        		}
        	}
    	}
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
       String leds = currentData.getCARDLEDS(aid);
       if (leds!=null)
       {
      	 // LEDs include a lot of information
      	 ResponseData lline = new ResponseData(leds,":,");
   		String lcardAid = lline.nextToken();
   		// A line for a different card falls through to the derived LEDs below.
   		if (lcardAid.equalsIgnoreCase(aid))
   		{
	        lline.nextToken();
	        lline.nextToken();
	     
	     	ledmsg.setString("AID",aid);
	     	ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
	     	ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
	     	ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
	     	ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
	     	ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
	     	ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
	     	ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
	     	ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
	        // Records on the connection that real LED data was used.
	        pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
	   		return ledmsg;
   		}
       }
       // no LED data for this card, derive the LEDs from status and alarms
       String[] ntfcncde = currentData.getNTFCNCDE();
       
       ledmsg.setString("AID",aid);
       ledmsg.setString("Power","Green");
       // Status is Green only when the status is OK, ignoring case; any other value gives BYellow.
       if (currentData.getSTATUS().equalsIgnoreCase("OK"))
     	   ledmsg.setString("Status","Green");
       else
     	   ledmsg.setString("Status","BYellow");
       // A non-null notification code at index 2 turns VDCA off, and one at index 3 turns VDCB
       // off; a null slot leaves that LED Green.
       if (ntfcncde[2]!=null)
   	    ledmsg.setString("VDCA","Off");
       else
    	   ledmsg.setString("VDCA","Green");
       if (ntfcncde[3]!=null)
   	    ledmsg.setString("VDCB","Off");
       else
    	   ledmsg.setString("VDCB","Green");

       // The alarm LEDs come from the network element's initial config rather than currentData;
       // its NotificationCode array replaces the local one from here on.
       IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
       
       ntfcncde = initconfig.getStringArray("NotificationCode");
        	   boolean crit=false,maj=false,min=false;
        	  
    	   // Any CR, MJ or MN code, ignoring case, sets the matching level; null entries are
    	   // skipped.
    	   for (int i=0;i<ntfcncde.length;i++)
           {
        	   if (ntfcncde[i]!=null)
        	   {
	              	if (ntfcncde[i].equalsIgnoreCase("CR"))
	              		crit=true;
	              	if (ntfcncde[i].equalsIgnoreCase("MJ"))
	              		maj=true;
	              	if (ntfcncde[i].equalsIgnoreCase("MN"))
	              		min=true;
	              	
        	   }
           }
           String[] majoralm = initconfig.getStringArray("MajorAlms");
           String[] minoralm = initconfig.getStringArray("MinorAlms");
           // Any MajorAlms or MinorAlms entry other than CL also raises that level, and a null
           // entry is not equal to CL, so it counts too. Example: MajorAlms of {CL, MJ} stops at
           // index 1 with maj true, which gives Orange.
           for (int i=0;i<majoralm.length;i++)
           {
           	if (!"CL".equals(majoralm[i]))
           	{
           		maj=true;
           		break;
           	}
           }
           for (int i=0;i<minoralm.length;i++)
           {
           	if (!"CL".equals(minoralm[i]))
           	{
           		min=true;
           		break;
           	}
           }
           
       // A critical level is reported as Redundancy rather than as a colour.
       if (crit)
    	   ledmsg.setString("AlarmCritical","Redundancy");
       else
    	   ledmsg.setString("AlarmCritical","Off");
       if (maj)
    	   ledmsg.setString("AlarmMajor","Orange");
       else
           ledmsg.setString("AlarmMajor","Off");
       if (min)
    	   ledmsg.setString("AlarmMinor","Yellow");
       else
           ledmsg.setString("AlarmMinor","Off");

        return ledmsg;
    }
    /**
     * The entry point for every reply and notification. It updates the initialized latch, routes
     * the message to its parser, sets that command's flag, wakes the waiting threads and, once
     * initialized, pushes the data to the UI.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
    	if (SynCraftConfig.isRadiusEnabled())
		{
	// ignore pntp
			pntp=true;
		}
    	// Computed from the flags as they stood before this reply is parsed. So the reply that
    	// sets the last missing flag does not itself reach notifyUI; the next reply does. sntp is
    	// not part of this check.
    	initialized = (initialized) || ((conf && inv && name && ref 
    			&& pcomm && pip && pntp && iref && pkeepalive && 
    			psmode && popermode && psuser && psmanager && (alm && palarm && peltime && ptl1format)));
        String lcommand = arspmsg.getString("Command");
		// send alarm here
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || 
				lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		
		// A new parser is built for each message, bound to the shared record and router; reset
		// runs on that record before every message, notifications included.
		ParseTL1Rtrv lparser =new ParseTL1Rtrv(aid, currentData,pdRouter);
		currentData.reset();
    	
        // Notifications are matched case-sensitively, unlike the retrieve commands below.
        if (lcommand.equals("AlarmNotification"))
        {
        	// try to throttle messages here
        	try
        	{
        		// The pause holds the calling thread for one second on each alarm notification.
        		Thread.sleep(1000);
        	}
        	catch (InterruptedException e)
        	{
        		
        	}
 
        	// Legacy units are asked for this card's alarms by aid, and other units get
        	// RTRV-ALM-ALL with no aid. Either reply comes back through this method and sets alm.
        	if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        		utils.issueRtrvCommand("RTRV-ALM",aid);
        	else
        		utils.issueRtrvCommand("RTRV-ALM-ALL","");
        	
 
       }
        if (lcommand.equals("EventNotification"))
        {
        	this.processEvent(arspmsg);
        }
        // At most one branch matches a command name. Names with no branch, including both
        // notifications, go straight on to the notifyAll below.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || 
        	lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
            {
            	lparser.parseRtrv_Alm(arspmsg);
            	alm=true;
            }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
        {
        	lparser.parseRtrv_Prmtr_Alarm(arspmsg);
        	palarm=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
        {
        	lparser.parseRtrv_Prmtr_Eltime(arspmsg);
        	peltime=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
        {
        	lparser.parseRtrv_Conf(arspmsg);
        	conf=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV"))
        {
        	lparser.parseRtrv_Inv(arspmsg);
        	inv=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
        {
        	lparser.parseRtrv_SystemName(arspmsg);
        	name=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-REF"))
        {
        	lparser.parseRtrv_Ref(arspmsg);
        	ref=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
        {
	    	lparser.parseRtrv_Prmtr_Comm(arspmsg);
                pcomm=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
        {
	    	lparser.parseRtrv_Prmtr_Ip(arspmsg);
                pip=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
        {
	    	lparser.parseRtrv_Input_Ref(arspmsg);
                iref=true;
        }

        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
        {
	    	lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
                pkeepalive=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
        {
	    	lparser.parseRtrv_Prmtr_Ntp(arspmsg);
                pntp=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
        {
	    	lparser.parseRtrv_Status_Ntp(arspmsg);
                sntp=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
        {
	    	lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
                psmode=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
        {
	    	lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
	    	 psuser=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
        {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
            psuser=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
        {
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            psuser=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
        {
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
        	psmanager=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
        {
	    	lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
	    	     		psmanager=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
        {
	    	lparser.parseRtrv_Prmtr_Opermode(arspmsg);
	    	popermode=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
        {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;	
        }	
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
        {
	    	// The engine ID, LED, image, RADIUS and firewall replies are parsed but set no flag,
	    	// so no wait depends on them.
	    	lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
	    	     		
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
	    	lparser.parseRtrv_LedAll(arspmsg);
	    	     		
        }
        else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
        {
        	lparser.parseRtrv_Image(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
        {
        	lparser.parseRtrv_Radius(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
        {
        	lparser.parseRtrv_Firewall(arspmsg);
        }
        // Wakes every thread blocked in a return method after each message; each one re-checks its
        // own flags and waits again if any are still false.
        synchronized(this)
        {
            this.notifyAll();
        }               
        
        if (initialized)
        {	
        	currentData.notifyUI(pdRouter);
        	// ScreenMessageFalse with CommModuleStatusMessage goes out once; firstTime stays false
        	// for the life of the object.
        	if (this.firstTime)
        	{
        	    	IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
            		lsm.setString("AID",aid);
    	    		lsm.setString("MessageType","CommModuleStatusMessage");
        		pdRouter.getNetworkElement().processCommand(lsm);
    			firstTime=false;		
    		}
        }
        
    	
    }
	/**
	 * Re-requests NTP status at most once per 25 seconds, measured against the inherited
	 * statusTime. Example: if the last send was at 100000 ms, a call at 120000 is skipped because
	 * it is not past 125000, while a call at 126000 sends and stores 126000.
	 */
	public void refreshStatusData()
	{
        if (!SynCraftConfig.isRadiusEnabled())
        {
    		long currentTime = System.currentTimeMillis();
  		if (currentTime>(statusTime+25000))
    		{
    			statusTime=currentTime;
    			// Clearing sntp before the send makes returnStatusData wait for the new reply
    			// instead of returning the old one.
    			sntp=false;
    			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
    		}
        }
		return;
	}

	/**
	 * Gets the condition text and type code from a notification, then issues the delayed retrieve
	 * commands that the code maps to; a code with no branch does nothing.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		String condstr=utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
// 129 applies to the module
		if (condtype.equals("129"))
		{
   	        pdRouter.getNetworkElement().addModule(aid);
   	        DCILog.warning("Event Notification", "NewModule", aid, null,null,aid);

  		}
        else if (condtype.equals("130"))
        {
       // issue simple method call to search for all modules
    		utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");  		
    	}
// for communications module only
        else if ((condtype.equals("131"))||(condtype.equals("132"))||(condtype.equals("133")))
        {
            // These codes are matched so they reach no later branch, and they trigger nothing.
            ;
        }
        else if (condtype.equals("134"))
        {
        	// Codes 134, 148, 150 and 157 each re-fetch only this module's configuration.
        	utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("148"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("150"))
        {
         	utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("157"))
        {
          	utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("158"))
        {
        	// Codes 158, 199, 200 and 201 refresh NTP settings and status, but not under RADIUS,
        	// where NTP is never queried.
        	if (!SynCraftConfig.isRadiusEnabled())
        	{
            	utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            	utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
        	}
        }
        else if (condtype.equals("159"))
        {
        	// 159 refreshes clock parameters and status for ALL plus both reference queries; 160
        	// refreshes only the two reference queries.
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
        	utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
          	utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
         	utils.issueDelayedRtrvCommand("RTRV-REF", "");
 
        }
        else if (condtype.equals("160"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
        	utils.issueDelayedRtrvCommand("RTRV-REF","");

        }
        else if (condtype.equals("198"))
        {
           	utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
        else if (condtype.equals("199"))
        {
        	if (!SynCraftConfig.isRadiusEnabled())
        	{
        		utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
        		utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
        	}
        }
        else if (condtype.equals("200"))
        {
        	if (!SynCraftConfig.isRadiusEnabled())
        	{
        		utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
        		utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
        	}
        }
        else if (condtype.equals("201"))
        {
        	if (!SynCraftConfig.isRadiusEnabled())
        	{
        		utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
        		utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
        	}
        }
        else if (condtype.equals("202"))
        {
        	// Codes 202 to 207 each re-fetch one SNMP or keepalive setting, and 203, 205 and 206
        	// all map to SNMP mode.
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        }
        else if (condtype.equals("203"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("204"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        }
        else if (condtype.equals("205"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("206"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("207"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
// TL1Format changed
        else if (condtype.equals("211"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        }
        else if (condtype.equals("216"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        else if (condtype.equals("251"))
        {
        	// 251 and 252 both re-fetch the alarm parameters for this aid, and 253 re-fetches its
        	// elevation time.
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);

        }
        else if (condtype.equals("252"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equalsIgnoreCase("254"))
        {
        	// don't do anything for save
        	if (condstr.indexOf("Save")==-1)
        	{
	        	// reboot assumme so re-initialize all
	        	this.initializeData(this.aid, this.pdRouter);

	        	// go to refresh data
	        	this.refreshModule();

        		// Reaching this point means condstr lacked Save. initializeData has resent the
        		// start-up commands and refreshModule the inventory and alarm ones, but no flag
        		// was cleared, so the return methods do not wait for these replies. The log
        		// address falls back to the connection name when aid is ALL, ignoring case, or
        		// empty.
        		String addr=null;
       			// special case for ALL
       			if (aid.equalsIgnoreCase("ALL"))
       				addr=pdRouter.getNetworkElement().getConnectionName();
       			else
       				if (aid.equals(""))
       					addr=pdRouter.getNetworkElement().getConnectionName();
        			else
       					addr=aid;

        			
	        	// log for reboot or factory default
	        	if (condstr.indexOf("User Default")>0)
		  		{// use addr instead of aid for omc logs
	                // Each phrase is checked with indexOf > 0, so it logs only when found after
	                // the first character of condstr; one event can log both.
	                DCILog.warning("Event Notification", "UserDefault", aid, null,null,addr);
		  		}
	    		if (condstr.indexOf("Factory Default")>0)
	    		{
	                DCILog.warning("Event Notification", "FactoryDefault", aid, null,null,addr);
	    		}
        	}
        }	
		
	}
	/**
	 * Requests inventory, alarm parameters, elevation time and alarms, plus NTP status when RADIUS
	 * is off. Their replies set inv, palarm, peltime, alm and sntp, which the return methods wait
	 * on.
	 */
	public void refreshModule()
	{
// need to refresh alarms
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // Same legacy split as for AlarmNotification: a per-aid RTRV-ALM or a global RTRV-ALM-ALL.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
    		utils.issueRtrvCommand("RTRV-ALM",aid);
    	else
    		utils.issueRtrvCommand("RTRV-ALM-ALL","");
        if (!SynCraftConfig.isRadiusEnabled())
        {
     		// Unlike refreshStatusData, this send has no 25-second limit and does not clear sntp.
     		utils.issueRtrvCommand("RTRV-STATUS-NTP","");        	
        }
		
	}

}
