/*
 * Keeps the data model for one communications card, fills it from TL1 retrieval responses, and
 * answers parameter, alarm and LED queries from that model. initializeData and refreshModule send
 * the retrieval commands through CommonUtils. Each response arrives in setDataFromRtrvCmd, which
 * parses it into currentData through ParseTL1Rtrv, sets that command's completion flag and wakes
 * waiting threads. The return methods wait on this object's monitor until their flags are set,
 * then copy fields from currentData into pooled messages. Event notifications go to processEvent,
 * which maps condition type codes to delayed re-retrieval commands.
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

public class PD30120004B01 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Shared model: ParseTL1Rtrv writes into it during setDataFromRtrvCmd, and every return method
	 * reads from it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Only slots 0 to 10 are filled; the rest stay null. The array is handed to currentData as the
	 * alarm names, so slot 2 and slot 3 (the two power feeds) are read by index in returnLEDInfo's
	 * fallback path.
	 */
	private String[] names = new String[32];	
	private CommonUtils utils = null;
	/**
	 * Completion flags: each one becomes true when its retrieval response has been parsed, and no
	 * shown code sets it back to false. returnAlarmData needs alm, palarm and peltime, and
	 * returnLEDInfo needs only alm.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	/**
	 * returnParmData waits on conf, inv, name, ref, iref, pcomm, pip, pkeepalive, psmode, psuser,
	 * psmanager, popermode and ptl1format. psuser is set by any of three SNMP user or notification
	 * responses, and psmanager by either of two manager responses.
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
	 * Latches to true once the required flags are all set; after that, every response pushes
	 * currentData to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Ensures the screen message in setDataFromRtrvCmd is sent only once, on the first response
	 * after initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Counted for initialized but not waited on by returnParmData.
	 */
	private boolean enginId = false;
	
	public PD30120004B01()
	{
		// connectionContext is an inherited field and is set once, when the object is built.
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
	 * Sends the start-up retrievals and returns how many were sent. It must run before
	 * processEvent or refreshModule, because it creates utils.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		// The count must match the commands issued below. Without RADIUS it is 4 + 1 (COMM ALL) +
		// 12 = 17. With RADIUS, COMM ALL is skipped and six commands are added: 4 + 12 + 6 = 22.
		int totalCommandsSent = 17;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");		
		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);
		// Sets the alarm names before any alarm response can be parsed against them.
		currentData.setAlarmName(names);
		// RTRV-INV, the alarm retrievals, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME are not sent
		// here. The inv, alm, palarm and peltime flags therefore stay false until refreshModule's
		// commands are answered.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");						
		// Without RADIUS, one COMM request for ALL is sent. With RADIUS, TELNET, COMB and TL1 are
		// requested separately further down.
		if (!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");		
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");		
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");		
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 22;
		}
		
		return totalCommandsSent;
	}

	/**
	 * Blocks until every parameter flag it checks is true, then builds a CommCardMessage. It uses
	 * the stored aid, not aaid.
	 */
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		// The loop re-checks the flags after each notifyAll from setDataFromRtrvCmd. An interrupt
		// is ignored and the thread waits again. There is no timeout, so the method returns only
		// after all the listed responses have arrived.
		synchronized(this)
		{
			while(true)
			{
				if(conf && inv && name && ref && iref && pcomm && pip && pkeepalive && psmode  && psuser && psmanager && popermode && ptl1format)
					break;

				try
				{
					wait();
				}
				catch(InterruptedException ie)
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
		lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV());			
		lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT());				
		lcommcard_msg.setString("Adapter", currentData.getADAPTER());	
		lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
		lcommcard_msg.setString("Serial", currentData.getSERIAL());
		lcommcard_msg.setString("Status", currentData.getSTATUS());			
		lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT());		
		lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM());			
		lcommcard_msg.setString("UserData", currentData.getUSERDAT());				
		lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());					
		lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());				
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
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
		lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
		lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
		lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
		lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
		lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
		lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
		lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());		
		lcommcard_msg.setString("OMode", currentData.getOMODE());		
		lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
		
		// The partition, RADIUS and firewall fields are only filled by the responses requested
		// when RADIUS is enabled, so they are sent only in that mode.
		if (SynCraftConfig.isRadiusEnabled())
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
		lcommcard_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
		return lcommcard_msg;
	}
	
	/**
	 * Returns at once without waiting on any flag, and carries only AID and AidType.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{		
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
	
		lcommcard_msg.setString("AID", aid);					
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}
	
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		// Needs the alarm list, the alarm parameters and the elevation time, which are all
		// requested by refreshModule.
		synchronized(this)
		{
			while(true)
			{
				if(alm && palarm && peltime)
					break;
	
				try
				{
					wait();
				}
				catch(InterruptedException ie)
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
	 * Reports eight LED states for aaid. It uses the card's RTRV-LED line when one matches, and
	 * otherwise derives the states from status and alarm data.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			while(true)
			{
				// Waits only for the alarm retrieval, because the fallback path reads notification
				// codes that it fills.
				if(alm)
					break;
				try
				{
					wait();
				}
				catch(InterruptedException ie)
				{}
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Looks up the line stored for this card by the RTRV-LED parse. A null result sends the
		// code to the fallback path.
		String leds = currentData.getCARDLEDS(aaid);		
		if (leds != null) 
		{  
			// Tokens are split on ':' and ','. The first token must equal aaid, ignoring case.
			// After two more tokens are skipped, the next eight are read in order: Power, Status,
			// VDCA, VDCB, Critical, Major, Minor, CommLink.
			ResponseData lline = new ResponseData(leds, ":,");			
			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
			 	lline.nextToken();lline.nextToken();//skip to the LED values
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
				// Records on the connection that a real LED report was used.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// no LED report for this card: derive the LED states from status and alarms
		String [] ntfcncde = currentData.getNTFCNCDE();
		
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green"); //set to green always
		// Any status other than OK, ignoring case, turns the status LED to BYellow.
		if(currentData.getSTATUS().equalsIgnoreCase("OK")) 
			ledmsg.setString("Status", "Green");
		else 
			ledmsg.setString("Status", "BYellow");
		
		// Slots 2 and 3 line up with the alarm names Power A and Power B. A non-null code there
		// means that feed is alarmed, so its LED is shown Off.
		if(ntfcncde[2] != null) ledmsg.setString("VDCA", "Off");
		else ledmsg.setString("VDCA", "Green");
		if(ntfcncde[3] != null) ledmsg.setString("VDCB", "Off");
		else ledmsg.setString("VDCB", "Green");
		
		// The alarm LEDs come from the network element's initial configuration rather than from
		// this card's data.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		
		// Any entry equal to CR, MJ or MN, ignoring case, sets the matching severity. Null entries
		// are skipped.
		for(int i=0; i<ntfcncde.length; i++)
		{
			if(ntfcncde[i] != null) //entries may be null
			{
				if(ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
				if(ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
				if(ntfcncde[i].equalsIgnoreCase("MN")) min = true;
			}
		}
		
		String [] majoralm = initconfig.getStringArray("MajorAlms");
		String [] minoralm = initconfig.getStringArray("MinorAlms");
		
		// Any entry that is not exactly "CL" sets maj, and null counts as not CL. For example,
		// ["CL", "MJ"] sets maj at index 1 and stops.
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
		
		// The shown code writes "Redundancy" as the critical LED's value when a CR code is
		// present.
		if(crit) ledmsg.setString("AlarmCritical", "Redundancy");
		else ledmsg.setString("AlarmCritical", "Off");
		if(maj) ledmsg.setString("AlarmMajor", "Orange");
		else ledmsg.setString("AlarmMajor", "Off");
		if(min) ledmsg.setString("AlarmMinor", "Yellow");
		else ledmsg.setString("AlarmMinor", "Off");
		
		return ledmsg;
	}	

	/**
	 * Entry point for every response and notification from the device. It parses the response,
	 * marks the matching flag, wakes waiters, and pushes the data to the UI once initialized.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{	
		// Computed before this response is parsed. The response that sets the last missing flag
		// does not itself reach the UI; the next response does.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime && popermode && ptl1format && enginId);		
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{		
			// Writes "XX" for this aid on the network element before the alarm response is parsed.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);			
		// Called on every message, events included, before dispatch.
		currentData.reset();
		// The one-second sleep runs on the calling thread before the alarms are requested again.
		// No branch below matches AlarmNotification, so it only goes on to notifyAll.
		if (lcommand.equals("AlarmNotification"))
		{
			// wait a second before retrieving the alarms again
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException ie)
			{
			}
			// Legacy units are asked for this aid's alarms; others get RTRV-ALM-ALL with an empty
			// target. refreshModule uses the same rule.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		// Event names are matched case-sensitively, while retrieval command names are matched
		// ignoring case.
		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);
		else if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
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
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;			
		}				
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
		{
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;			
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;			
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;			
		}			
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
		{
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);			
			psmanager = true;			
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);			
			psmanager = true;			
		}			
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;			
		}				
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
		{
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;			
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
		{
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			// LED, image, RADIUS and firewall responses set no flag, so no waiter depends on them.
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
		// Runs after parsing, so a woken waiter sees the parsed data. The monitor guards only wait
		// and notify; the parsing runs outside it.
		synchronized(this)
		{
			notifyAll();
		}	

		// Once initialized, every later response sends currentData to the UI.
		if(initialized)
		{		
			currentData.notifyUI(pdRouter);		
			if (firstTime)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	public void refreshStatusData()
	{	
	}
	
	/**
	 * Turns one event notification into follow-up actions chosen by its condition type code. Most
	 * codes queue delayed re-retrievals of the affected data.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		// condstr is the event's text; it is only tested under code 254.
		String condstr = utils.parseEventNotification(arspmsg);			
		String condtype = utils.getCondType(arspmsg);		
		arspmsg.getString("EventType");	
		
		// Code 129 registers this aid as a new module on the network element and logs a warning.
		if(condtype.equals("129"))	
		{
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}		
		else if(condtype.equals("130"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
			{}
		else if (condtype.equals("134"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("148"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("150"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("157"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("158"))
		{
			// Under code 158, the NTP retrieval is queued only when RADIUS is off.
			if (!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		else if (condtype.equals("159"))
		{
			// Code 159 refreshes clock and reference data. Code 160 below refreshes only the
			// reference data.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("198"))
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		else if (condtype.equals("202"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		else if (condtype.equals("203"))					
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("204"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		else if (condtype.equals("205"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("206"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("207"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		else if (condtype.equals("211"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		else if (condtype.equals("216"))	
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		else if (condtype.equals("251"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (condtype.equals("252"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (condtype.equals("253"))	
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		else if (condtype.equalsIgnoreCase("254"))	
		{
			// For code 254, unless the text contains "Save", the whole start-up and refresh
			// sequence is re-issued. The flags stay true from the earlier run, so waiters are not
			// blocked again.
			if (condstr.indexOf("Save") == -1)
			{
				initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				// An aid of ALL or an empty aid is logged under the connection name instead.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;
				// The test is indexOf > 0, so the phrase matches only when it is not at the start
				// of the text. "User Default restored" would log nothing, while "Reset: User
				// Default" would log.
				if (condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);					
				if (condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}
	
	/**
	 * Sends the four retrievals that initializeData leaves out. Their responses set inv, palarm,
	 * peltime and alm, which unblock returnParmData and returnAlarmData.
	 */
	@Override
	public void refreshModule()
	{			
		utils.issueRtrvCommand("RTRV-INV", "");				
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);		
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);		
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}
}
