/*
 * Tracks one communications module by sending TL1 retrieve commands and turning the parsed replies
 * into outgoing messages. initializeData and refreshModule send the retrieves through CommonUtils.
 * Replies come back through setDataFromRtrvCmd, which parses them into the shared CommonData, sets
 * one flag per command kind and wakes every thread blocked on this object's monitor. The return
 * methods wait on that monitor until the flags they need are set, then copy CommonData fields into
 * pooled messages. processEvent maps event condition types to delayed re-retrievals, and the
 * RADIUS setting changes which commands are sent and which flags are forced true.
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

public class PD3012001001B00
	extends SSU2000DataEntity
	implements ISSU2000,IDataEntity
{
	/**
	 * Single parse target shared by every reply; ParseTL1Rtrv writes into it and the return
	 * methods read from it.
	 */
	private CommonData              currentData = new CommonData();
	/**
	 * Alarm names handed to CommonData; only slots 0 to 4 are filled, and the remaining 27 stay
	 * null.
	 */
	private String []               names       = new String[32];
	/**
	 * Created in initializeData, so every method that sends a command needs initializeData to have
	 * run first.
	 */
	private CommonUtils             utils       = null;
	
	/**
	 * Each flag records that at least one reply of its command kind has been parsed. Apart from
	 * sntp, which refreshStatusData clears, none is ever set back to false, so a wait that has
	 * passed once never blocks again.
	 */
	private boolean                 alm         = false;
	private boolean                 salarm      = false;
	private boolean                 palarm      = false;
	private boolean                 peltime     = false;
	private boolean                 conf        = false;
	private boolean                 inv         = false;
	private boolean                 name        = false;
	private boolean                 ref         = false;
	private boolean                 sntp        = false;
	private boolean                 pcomm       = false;
	private boolean                 pip         = false;
	private boolean                 pntp        = false;
	private boolean                 iref        = false;
	private boolean                 pkeepalive  = false;
	private boolean                 popermode   = false;
	private boolean                 psmode      = false;
	private boolean                 psuser      = false;
	private boolean                 psmanager   = false;
	
	/**
	 * Latches to true once all thirteen load flags were seen at the start of a reply; from then on
	 * every reply pushes CommonData to the UI.
	 */
	private boolean                 initialized = false;
	/**
	 * Ensures the ScreenMessageFalse message is sent only for the first reply handled after
	 * initialized becomes true.
	 */
	private boolean                 firstTime   = true;
	
	public PD3012001001B00()
	{
		// connectionContext and the other fields assigned here and in initializeData are inherited
		// from SSU2000DataEntity.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * This method initializes Data.
	 * It issues the initial retrieve commands and returns how many were sent.
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{	
		// Without RADIUS ten retrieves go out below. With RADIUS the COMM-ALL and NTP retrieves
		// are skipped (eight remain) and six are added, giving the 14 set further down.
		int totalCommandsSent = 10;
		aid = aaid;
		// Sets aid, pdRouter and utils before any command goes out, because replies handled by
		// setDataFromRtrvCmd and processEvent use all three.
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF",""); 	
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-REF","");			
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP","");			
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP","");			
		}
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");	
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");	
		utils.issueRtrvCommand("RTRV-LED","ALL");				
		

		if (SynCraftConfig.isRadiusEnabled()) {
			totalCommandsSent = 14;
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");				
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
			utils.issueRtrvCommand("RTRV-IMAGE","IMC");				
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");				
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");				
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");				
					
		}
		
		return totalCommandsSent;
	}

	/**
	 * Blocks until ten load flags are set. inv is only set by an RTRV-INV reply, which
	 * initializeData does not request, so refreshModule, which does, must also have been called or
	 * this waits indefinitely. An InterruptedException is swallowed and the loop re-checks its
	 * condition, so an interrupt alone does not end the wait.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		// With RADIUS enabled the NTP parameters are never retrieved, so treat them as present
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}				
		synchronized(this) {
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !popermode) {
				try{wait();}catch(InterruptedException e){ ; }
			}
		}
		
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
			
		// Field order in the message does not matter; each value is read from CommonData at this
		// moment, so a reply parsed concurrently can make the snapshot mixed.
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
			
		lcommcard_msg.setStringArray("Interval",currentData.getINTERVAL());
			
		lcommcard_msg.setStringArray("IP",currentData.getIP());
		
		lcommcard_msg.setStringArray("NTPMode",currentData.getNTPMODE());
			
		lcommcard_msg.setString("OMode",currentData.getOMODE());
		
		// do the following only if radius is enabled
		if (SynCraftConfig.isRadiusEnabled()) {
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
	 * With wait true it may first request fresh NTP status, in which case refreshStatusData clears
	 * sntp and the loop below blocks until that reply arrives. With wait false it returns whatever
	 * NTP status was last parsed, blocking only before the first one.
	 */
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{	
		if (wait)
		{
			refreshStatusData();
		}
		// With RADIUS enabled the NTP status is never retrieved, so treat it as present
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}
		
		synchronized(this) {
			while (!sntp) 
			{
				try 
				{
					wait();
				}
				catch(InterruptedException e)
				{ ; }
			}
		}
		
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		
		lcommcard_msg.setString("AID",aid);
		
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());

		lcommcard_msg.setStringArray("Delay",currentData.getDELAY());				
		
		lcommcard_msg.setStringArray("Dispersion",currentData.getDISPERSION());
		
		lcommcard_msg.setStringArray("Offset",currentData.getOFFSET());
		
		lcommcard_msg.setString("Prefer",currentData.getPrefer());
		
		lcommcard_msg.setString("NtpCurrentMode",currentData.getNTP_SYSMODE());

		return lcommcard_msg;
	}
	
	/**
	 * Needs the alarm list, alarm parameters and elevation time. refreshModule requests all three,
	 * and an AlarmNotification requests the alarm list again.
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this) {
			while (!alm || !palarm || !peltime) 
			{
				try 
				{
					wait();
				}
				catch(InterruptedException e)
				{ ; }
			}
		}
		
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
	
	/**
	 * Prefers the LED line parsed from RTRV-LED and falls back to deriving the LEDs from status
	 * and alarm data when that line is absent or belongs to another AID.
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this) {

			while (!alm)
			{
				try 
				{
					wait();
				}
				catch(InterruptedException e)
				{ ; }
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		String leds = currentData.getCARDLEDS(aaid);
		
		if (leds != null) 
		{
			// The line is split on both ':' and ','. The first token must equal the requested AID
			// and the next two are skipped. The following eight tokens are read in a fixed order
			// as Power, Status, VDCA, VDCB, Critical, Major, Minor and CommLink, each mapped to a
			// colour by getLEDColor.
			ResponseData lline = new ResponseData(leds,":,");
			if (lline.nextToken().equalsIgnoreCase(aaid)) 
			{
				lline.nextToken();
				lline.nextToken();
				
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
				// Marks on the connection that real LED data was delivered; the fallback path
				// below never sets this.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}
		
		String [] ntfcncde = currentData.getNTFCNCDE();
				
		ledmsg.setString("AID",aaid);
		// From here on the LEDs are derived: Power is always Green, and Status is Green only for a
		// status of OK in any case, otherwise BYellow.
		ledmsg.setString("Power","Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) 
		{
			ledmsg.setString("Status","Green");
		}
		else  
		{
			ledmsg.setString("Status","BYellow");
		}
		// Slots 2 and 3 line up with the Power A and Power B entries in names; any non-null
		// notification code there turns the matching supply LED Off.
		if (ntfcncde[2] != null) 
		{
			ledmsg.setString("VDCA","Off");
		}
		else
		{
			ledmsg.setString("VDCA","Green");
		}
		if (ntfcncde[3] != null ) 
		{
			ledmsg.setString("VDCB","Off");
		}
		else 
		{
			ledmsg.setString("VDCB","Green");
		}
		
		// The alarm LEDs use the network element's initial configuration rather than this module's
		// alarms. Any CR, MJ or MN code there sets the matching level.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for (int i=0; i < ntfcncde.length; i++) 
		{
			if (ntfcncde[i] != null) 
			{
				if (ntfcncde[i].equalsIgnoreCase("CR"))
				{
					crit = true;
				}
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
				{
					maj = true;
				} 
				if (ntfcncde[i].equalsIgnoreCase("MN"))
				{
					min = true;
				}
			}            	
		}
		
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		
		// Any entry other than CL, including a null one, since "CL".equals(null) is false, marks
		// that level active. For example, MajorAlms of {CL, MJ} sets maj on the second entry and
		// stops.
		for (int i=0; i<majoralm.length; i++)
		{
			if (!"CL".equals(majoralm[i])) 
			{
				maj=true;
				break;
			}
		}
		
		for (int i=0; i<minoralm.length; i++)
		{
			if (!"CL".equals(minoralm[i])) 
			{
				min=true;
				break;
			}
		}
		
		if (crit)
		{
			// Critical shows the string Redundancy rather than a colour name, unlike Major
			// (Orange) and Minor (Yellow).
			ledmsg.setString("AlarmCritical","Redundancy");
		}
		else 
		{
			ledmsg.setString("AlarmCritical","Off");
		}
		if (maj) 
		{
			ledmsg.setString("AlarmMajor","Orange");
		}
		else 
		{
			ledmsg.setString("AlarmMajor","Off");
		}
		if (min) 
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
	 * Entry point for every reply and notification routed to this module. It dispatches on the
	 * Command string, sets the matching flag and wakes waiters, and pushes to the UI once fully
	 * loaded.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// With RADIUS enabled the NTP parameters are never retrieved, so treat them as present
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		// Evaluated before this reply is parsed, so the reply that sets the last missing flag does
		// not itself reach notifyUI. For example, if peltime arrives last, the UI is first
		// notified on the next reply of any kind.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && popermode &&  alm && palarm && peltime);
		
		String lcommand = arspmsg.getString("Command");
		
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) 
		{
			// Sets the network element's alarm for this AID before the fresh alarm list is parsed
			// below.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

		// Called before every dispatch, including notifications, so whatever reset clears is
		// cleared for each incoming message, not just retrieve replies.
		currentData.reset();		 
		
		if (lcommand.equals("AlarmNotification"))
		{
			// Holds this thread for a second before re-requesting alarms. Legacy SSUs get RTRV-ALM
			// for this AID; others get RTRV-ALM-ALL.
			try{Thread.sleep(1000);} catch (InterruptedException e) { ;}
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
			
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);               
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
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
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;                	
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;					
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;					
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;					
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
		{
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;					
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
		{
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;					
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;					
		}					
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			// LED, image, RADIUS and firewall replies are parsed but set no flag, so no wait
			// depends on them.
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
		
		synchronized(this) 
		{
			// Wakes every waiter on this object. Each one re-checks its own flags, so waking
			// threads whose data has not arrived yet is harmless.
			notifyAll();
		}
		if (initialized) 
		{                			
			currentData.notifyUI(pdRouter);
			if (firstTime) 
			{
				// Sent only once, the first time the module is seen as fully loaded, to the
				// network element as a CommModuleStatusMessage for this AID.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * Throttles NTP status retrieval to at most one per 25000 ms. If the last request was at
	 * 100000, a call at 120000 does nothing because 120000 is not greater than 125000, while a
	 * call at 126000 resends and clears sntp. With RADIUS enabled it never sends anything.
	 */
	public void refreshStatusData()
	{
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime > (statusTime + 25000)) 
			{
				statusTime = currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
	}
 
	public void processEvent(IStringMessage arspmsg)
	{
		// Condition types are compared as exact strings, and each branch only queues delayed
		// retrievals whose replies later return through setDataFromRtrvCmd. Types not listed do
		// nothing.
		String condstr = utils.parseEventNotification(arspmsg);
	
		String condtype = utils.getCondType(arspmsg);
		
		arspmsg.getString("EventType");
	
		// Each condition type triggers a refresh of the data it affects
		if (condtype.equals("129"))
		{
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if (condtype.equals("130")) 
		{
			// This type asks for the configuration of ALL modules, while the later RTRV-CONF
			// branches ask only for this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		}
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
		{
			// nothing to refresh for these
		}
		else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("150")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("157")) 
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if (condtype.equals("158"))
		{
			// The NTP refresh is skipped under RADIUS, matching initializeData, which never
			// requests NTP data in that mode.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("159"))
		{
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
		else if (condtype.equals("199"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("200"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("201"))
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if (condtype.equals("207"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		}
		else if (condtype.equals("216"))
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		}
		else if (condtype.equals("251")) 
		{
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
			initializeData(aid,pdRouter);
			this.refreshModule();
			String addr = null;
			// An AID of ALL or an empty AID has no module address of its own, so the log uses the
			// network element's connection name instead.
			if (aid.equalsIgnoreCase("ALL")) 
			{
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else if (aid.equals("")) 
			{
				addr = pdRouter.getNetworkElement().getConnectionName();
			}
			else 
			{
				addr = aid;
			}
			// indexOf greater than 0 requires the phrase to appear after the first character of
			// the text; a text that starts with it is not logged.
			if (condstr.indexOf("User Default") > 0)
			{
				DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
			}
			if (condstr.indexOf("Factory Default") > 0) 
			{
				DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
			}
		}
		
	}
	
	/**
	 * Sends the retrieves that fill inv, palarm, peltime and alm, so returnParmData,
	 * returnAlarmData and returnLEDInfo can only complete after this has run. SSUVersion chooses
	 * between the per-AID and the ALL alarm retrieve, as for notifications.
	 */
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) 
		{
			utils.issueRtrvCommand("RTRV-ALM",aid);
		}
		else 
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		if (!SynCraftConfig.isRadiusEnabled()) {
			// Sent without updating statusTime, so refreshStatusData's 25-second throttle does not
			// count this request.
			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
		}
	}
	
}
