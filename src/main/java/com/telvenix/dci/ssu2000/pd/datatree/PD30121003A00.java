/*
 * Tracks one communications module over TL1: it sends retrieval commands, parses each reply into a
 * shared CommonData record, and builds parameter, status, alarm and LED messages from that record.
 * initializeData and refreshModule send the requests. Each reply comes back through
 * setDataFromRtrvCmd, which parses it, sets the matching ready flag and calls notifyAll. The
 * return*Data methods wait on this object's monitor until the flags they need are set. Event
 * notifications go through processEvent, which sends follow-up retrievals chosen by condition
 * type. The RADIUS setting changes which commands are sent and which flags are forced true.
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

public class PD30121003A00
	extends SSU2000DataEntity
	implements ISSU2000, IDataEntity
{
	/**
	 * Every reply is parsed into this record, and the return methods read from it.
	 * setDataFromRtrvCmd calls reset on it before each reply is dispatched.
	 */
	private 	CommonData 	currentData 		= new CommonData();
	/**
	 * Alarm names passed to currentData. Only slots 0 to 4 are filled, and the other 27 stay null.
	 */
	private	 	String[] 	names 				= new String[32];
	private 	CommonUtils utils				= null;
	/**
	 * Each flag below is set true once the matching reply has been parsed. Waiting callers test
	 * these flags inside synchronized(this) blocks. Nothing in this class sets any of them back to
	 * false, except sntp, which refreshStatusData clears before it asks again.
	 */
	private 	boolean 	alm 				= false;
	private 	boolean 	salarm 				= false;
	private 	boolean 	palarm 				= false;
	private 	boolean 	peltime 			= false;
	private 	boolean 	conf 				= false;
	private 	boolean 	inv 				= false;
	private 	boolean 	name 				= false;
	private 	boolean 	ref 				= false;
	private 	boolean 	sntp 				= false;
	private 	boolean 	pcomm 				= false;
	private 	boolean 	pip 				= false;
	private 	boolean 	pntp 				= false;
	private 	boolean 	iref 				= false;
	private 	boolean 	pkeepalive 			= false;
	private 	boolean 	popermode 			= false;
	private 	boolean 	psmode 				= false;
	private 	boolean 	psuser 				= false;
	private 	boolean 	psmanager			= false;
	/**
	 * Latches true once all fifteen configuration and alarm flags have been seen. After that,
	 * every reply is pushed to the UI.
	 */
	private 	boolean	 	initialized 		= false;
	/**
	 * Makes sure the ScreenMessageFalse message is sent only on the first reply after
	 * initialization.
	 */
	private 	boolean 	firstTime 			= true;
	
	/**
	 * Fills the first five alarm names, which initializeData later hands to currentData.
	 */
	public PD30121003A00()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
		
	}
	
	/**
	 * Records the aid and router, sends the configuration retrievals, and returns how many
	 * commands were sent. The caller can use that count to know how many replies to expect.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		// Without RADIUS, twelve commands are sent: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL,
		// IP, NTP, the three SNMP commands, KEEPALIVE and LED. With RADIUS, COMM ALL and NTP are
		// skipped, leaving 10, and six more are added, which gives 16.
		int totalCommandsSent = 12;
		
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// A new CommonUtils is built on every call, including when processEvent calls this method
		// again.
		utils = new CommonUtils(pdRouter);
		
		currentData.setAlarmName(names);
		
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		
		if(!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		
		if(!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		
		if(SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			
			totalCommandsSent = 16;
			
			
		}
		
		currentData.setOMODE("N/A");
		
		return totalCommandsSent;
	}
	
	/**
	 * Blocks until the twelve configuration flags are set, then copies the configuration fields
	 * into a CommCardMessage.
	 */
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		if(SynCraftConfig.isRadiusEnabled())
		{
			// Under RADIUS no NTP parameters are requested, so this flag is forced true. Otherwise
			// the wait below would never end.
			pntp = true; //no ntp on new modules
		}
		
		synchronized (this)
		{		
			// There is no timeout, and interrupts are swallowed and the loop runs again. The
			// caller stays blocked until every listed reply has arrived, and that includes inv,
			// which is requested only by refreshModule.
			while( !conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !psuser || !psmanager )
			{	
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{}
			}
		}
		
		IStringMessage	lcommcard_msg	=	MessagePool.getStringMessage("CommCardMessage");
		
		lcommcard_msg.setString("AID", aid);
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
		lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo", currentData.getECHO());
		lcommcard_msg.setStringArray("EOL", currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut", currentData.getTOUT());
		lcommcard_msg.setString("Address",currentData.getADDRESS());
		lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
		lcommcard_msg.setString("Mask",currentData.getMASK());
		lcommcard_msg.setString("Mac",currentData.getMAC());
		lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("SNMPMode",currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter",currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode",currentData.getOMODE());
		
		// No flag tracks the image, RADIUS or firewall replies. These fields carry whatever
		// currentData holds when the wait ends.
		if(SynCraftConfig.isRadiusEnabled())
		{
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		}
		
		return lcommcard_msg;
	}

	/**
	 * Returns the NTP status fields. When wait is true it may first ask for fresh status, which
	 * clears sntp, so the loop below blocks until that new reply arrives.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		
		if(wait)
		{
			refreshStatusData();
		}
		
		synchronized(this)
		{
			// When RADIUS is on, no NTP status request is issued here or in refreshModule, so there
			// is no response to wait for.
			if(SynCraftConfig.isRadiusEnabled())
			{
				sntp = true; //no ntp on new modules
			}
			// If refreshStatusData held back the request, sntp keeps its earlier value and this
			// loop may exit at once.
			while(!sntp)
			{
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{}
			}
		}
			
		IStringMessage	lcommcard_msg	=	MessagePool.getStringMessage("CommCardMessage");
		
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay",currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion",currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset",currentData.getOFFSET());
		lcommcard_msg.setString("Prefer",currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode",currentData.getNTP_SYSMODE());
		
		return lcommcard_msg;
	}
	
	/**
	 * Waits for the alarm, alarm-parameter and elevation-time replies. refreshModule requests all
	 * three, and an AlarmNotification requests the alarms again.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
			while(!alm || !palarm || !peltime)
			{
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{}
			}
		}	
		IStringMessage	lalarm_data_msg	=	MessagePool.getStringMessage("AlarmDataMessage");
		
		
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
		
		return lalarm_data_msg;
		
	}
	
	/**
	 * Builds the LED message. It uses the module's own RTRV-LED line when one matches the aid, and
	 * otherwise works the LED states out from status and alarm data.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			while( !alm  )
			{
				try
				{
					wait();
				}	
				catch(InterruptedException e)
				{}
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		
		// The line is split on ':' and ','. Its first token must equal aaid, ignoring case.
		String leds = currentData.getCARDLEDS(aaid);	
		if(leds != null)
		{
			ResponseData lline = new ResponseData(leds, ":,");
			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				// skip the two fields before the LED states
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				// The eight LED states are read in this fixed order after the two skipped fields.
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
				// Records on the connection info that LED data came from the device itself.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
			

		// Fallback path, used when there is no LED line or its first token is a different aid.
		String ntfcncde[] = currentData.getNTFCNCDE();
	
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		
		if(currentData.getSTATUS().equalsIgnoreCase("OK"))
		{
			ledmsg.setString("Status", "Green");
		}
		else
		{
			ledmsg.setString("Status", "BYellow");
		}
		
		// Positions 2 and 3 are the slots that names labels "Power A" and "Power B". Any non-null
		// notification code there turns that supply LED off.
		if(ntfcncde[2] != null)
		{
			ledmsg.setString("VDCA", "Off");
		}
		else
		{
			ledmsg.setString("VDCA", "Green");
		}
		
		if(ntfcncde[3] != null)
		{
			ledmsg.setString("VDCB", "Off");
		}
		else
		{
			ledmsg.setString("VDCB", "Green");
		}
		
		// The alarm LEDs come from the network element's initial configuration and not from this
		// module's alarms. A CR, MJ or MN code anywhere in the array lights the matching LED.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for(int i = 0; i < ntfcncde.length; i++)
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
		
		String majoralm[] = initconfig.getStringArray("MajorAlms");
		String minoralm[] = initconfig.getStringArray("MinorAlms");
		
		// Any entry that is not exactly "CL", null included, sets the LED. For example, MajorAlms
		// {"CL", null} makes maj true.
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
		{
			ledmsg.setString("AlarmCritical", "Redundancy");
		}
		else
		{
			ledmsg.setString("AlarmCritical", "Off");
		}
		
		if(maj)
		{
			ledmsg.setString("AlarmMajor", "Orange");
		}
		else
		{
			ledmsg.setString("AlarmMajor", "Off");
		}
		
		if(min)
		{
			ledmsg.setString("AlarmMinor", "Yellow");
		}
		else
		{
			ledmsg.setString("AlarmMinor", "Off");
		}
		
		return ledmsg;
	}
	
	/**
	 * Single entry point for every reply and notification about this module. It parses the reply,
	 * sets the matching flag, wakes all waiters, and pushes updates once initialized.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{	
		if(SynCraftConfig.isRadiusEnabled())
		{
			// Same reason as in returnParmData. Without this, initialized could never become true
			// under RADIUS.
			pntp = true;
		}
		
		// This is checked before the current reply is parsed. If the reply that sets the last flag
		// arrives, initialized stays false for that call and becomes true on the next reply.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime);
		
		String lcommand = arspmsg.getString("Command");
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			// For alarm retrievals, the network element's alarm for this aid is set to "XX" before
			// the parser runs.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		ParseTL1Rtrv		lparser	=	new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		
		// Notification names are matched case-sensitively, while reply commands ignore case. The
		// one-second sleep runs on the calling thread, before the alarms are requested again.
		if ( lcommand.equals("AlarmNotification") )
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
				
			}
			// Legacy units are asked for this aid's alarms, and other units for all alarms. The
			// reply returns through this method and sets alm.
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else
			{
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
			
		}
		if ( lcommand.equals("EventNotification") )
		{
			processEvent(arspmsg);
		}
		
		// Only one branch runs. The LED, image, RADIUS and firewall replies are parsed but set no
		// flag, so no waiter depends on them.
		if ( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") )
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM") )
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME") )
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-CONF") )
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-INV") )
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-NAME") )
		{
			lparser.parseRtrv_SystemName(arspmsg);
			name =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-REF") )
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM") )
		{
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-IP") )
		{
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-INPUT-REF") )
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE") )
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive =	true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP") )
		{
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-STATUS-NTP") )
		{
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE") )
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER") )
		{
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER") )
		{
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		}
		else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE") )
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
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
		
		// notifyAll is called after every call, even when nothing matched. Each waiter checks its
		// own flags again.
		synchronized (this)
		{
			notifyAll();
		}
		if(initialized)
		{
			// Once initialized, every reply sends the whole record to the UI, not just the part
			// that changed.
			currentData.notifyUI(pdRouter);
			if(firstTime)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}
	
	/**
	 * Asks again for NTP status at most once every 25000 ms. It does nothing under RADIUS.
	 */
	public void refreshStatusData()
	{
		if(!SynCraftConfig.isRadiusEnabled())
		{
			long currentTime = System.currentTimeMillis();
			// For example, with statusTime at 100000, a call at 120000 sends nothing and leaves
			// sntp as it is. A call at 126000 sends the request and clears sntp.
			if(currentTime > statusTime + 25000)
			{
				statusTime = currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
	}
	
	/**
	 * Chooses the follow-up retrievals from the event's condition type. These use the delayed
	 * issue call, and their replies return through setDataFromRtrvCmd.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		// SSU4000L.CM-N.4.12.A.COMB.1 05-23-05 16:30:02 M  0000 REPT EVT CM-N     NTFCNCDE=MJ&CONDTYPE=130&EVENTTYPE=SYSBOOT
		//SSU4000L.CM-N.4.12.A.COMB.1 05-23-05 16:30:13 M  0000 REPT EVT CM-N     NTFCNCDE=CR&CONDTYPE=134&EVENTTYPE=EQPTINCOMPAT
		//SSU4000D.CM-P.2.12.A.MSGATA.1 05-22-05 15:22:31 M  0000 REPT EVT CM-P     NTFCNCDE=CL&CONDTYPE=131&EVENTTYPE=RUNSNMP
		String condstr = utils.parseEventNotification(arspmsg);
		// Condition types are compared as exact strings. Types not listed, and 131 to 133, send
		// nothing.
		String condtype = utils.getCondType(arspmsg);
		
		
		String eventtype = arspmsg.getString("EventType");
		
		if(condtype.equals("129"))
		{
			// A new-module event registers the aid with the network element and logs a warning.
			pdRouter.getNetworkElement().addModule(aid);
			
			DCILog.warning("Event Notification", "NewModule",aid,null,null,aid);
		}
		else if(condtype.equals("130"))
		{
			// Type 130 asks for configuration of all modules, while the types below ask only for
			// this aid.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if(condtype.equals("131"))
		{
		}
		else if(condtype.equals("132"))
		{
		}
		else if(condtype.equals("133"))
		{
		}
		else if(condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if(condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if(condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if(condtype.equals("157"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if(condtype.equals("158"))
		{
			// Types 158, 199, 200 and 201 all ask again for NTP parameters and status, but only
			// when RADIUS is off, because no NTP data is used under RADIUS.
			if(!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("159"))
		{
			// Type 159 refreshes the clock parameters, clock status and both reference retrievals.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if(condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if(condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if(condtype.equals("199"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("200"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("201"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("202"))
		{
			// Types 202 to 207 each ask again for only the SNMP or keep-alive setting that
			// changed.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		}
		else if(condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if(condtype.equals("204"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		}
		else if(condtype.equals("205"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if(condtype.equals("206"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if(condtype.equals("207"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		}
		else if(condtype.equals("216"))
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT","");
		}
		else if(condtype.equals("251"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if(condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if(condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
		{
			// Sends the full set of retrievals again. The flags are not cleared, so waiting
			// callers are not blocked again while the new replies overwrite currentData.
			initializeData(aid, pdRouter);
			refreshModule();
			
			String addr = null;
	        // An "ALL" aid (any case) or an empty aid is logged under the connection name. Any
	        // other aid is logged under itself.
	        if(aid.equalsIgnoreCase("ALL"))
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
	        
			// indexOf > 0 matches only when the phrase appears after the first character of the
			// condition text.
			if(condstr.indexOf("User Default") > 0)
			{
				DCILog.warning("Event Notification","UserDefault", aid, null, null, addr);
			}
			if(condstr.indexOf("Factory Default") > 0)
			{
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}
	
	/**
	 * Requests inventory, alarm parameters, elevation time, alarms and, without RADIUS, NTP
	 * status. returnParmData needs the inventory reply, and returnAlarmData needs the alarm
	 * replies. It does not update statusTime, so the refreshStatusData throttle is not affected.
	 */
	@Override
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		
		// Same version choice as the AlarmNotification path: legacy units are asked per aid, and
		// others for all alarms.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if(!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
		}
	}


}
