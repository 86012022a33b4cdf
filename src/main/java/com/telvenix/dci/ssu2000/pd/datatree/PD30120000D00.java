/*
 * Tracks one communications card of an SSU2000 element. It sends TL1 retrieve commands through
 * CommonUtils and takes each response in setDataFromRtrvCmd, where ParseTL1Rtrv fills the shared
 * CommonData. The return methods then build pooled messages from that data. Readers block on this
 * object's monitor until the flags for the responses they need are set, and setDataFromRtrvCmd
 * sets those flags and calls notifyAll. initializeData must run before any response or event
 * arrives, because it creates the CommonUtils that later calls use.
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

public class PD30120000D00 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
	/**
	 * Single data buffer for the card: the parser writes it for every response, and all return
	 * methods read from it.
	 */
	private CommonData currentData;
	/**
	 * Alarm names passed to CommonData; only slots 0 to 4 are filled, and the remaining 27 stay
	 * null.
	 */
	private String [] names;
	private CommonUtils utils;
	/**
	 * Each flag records that at least one response of a given retrieve command has been parsed.
	 * alm, palarm and peltime gate returnAlarmData, and conf, inv, name, ref, iref, pcomm, pip,
	 * pkeepalive and popermode gate returnParmData. No shown code sets a flag back to false.
	 */
	private boolean alm;
	private boolean salarm;
	private boolean palarm;
	private boolean peltime;
	private boolean conf;
	private boolean inv;
	private boolean name;
	private boolean ref;
	private boolean sntp;
	private boolean pcomm;
	private boolean pip;
	private boolean pntp;
	private boolean iref;
	private boolean pkeepalive;
	private boolean popermode;
	private boolean psmode;
	private boolean psuser;
	private boolean psmanager;
	/**
	 * Latches true once all twelve gating flags were true at the start of a response; after that
	 * every response refreshes the UI.
	 */
	private boolean initialized;
	/**
	 * Makes sure the module status screen message goes out only on the first response after
	 * initialization.
	 */
	private boolean firstTime;
	
	public PD30120000D00()
	{
		currentData=new CommonData();
		names=new String[32];
		utils=null;
		alm=false;
		salarm=false;
		palarm=false;
		peltime=false;
		conf=false;
		inv=false;
		name=false;
		ref=false;
		sntp=false;
		pcomm=false;
		pip=false;
		pntp=false;
		iref=false;
		pkeepalive=false;
		popermode=false;
		psmode=false;
		psuser=false;
		psmanager=false;
		initialized=false;
		firstTime=true;
		
		connectionContext=ConnectionStateContext.getConnectionStateContext();
	
		//set up the names of the alarms
		names[0]="Communication";
		names[1]="InterCommunication";
		names[2]="Power A";
		names[3]="Power B";
		names[4]="SPI Watchdog";
	}
	
	public int initializeData(String aaid,IPDRouter arouter)
	{
		aid=aaid;
		// Counts the retrieves sent so the caller knows how many responses to expect. Without
		// RADIUS it is 9: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, KEEPALIVE, OPERMODE and
		// LED. With RADIUS, PRMTR-COMM ALL is dropped and six are added, so 8 + 6 = 14.
		int totalCommandsSent=9;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		this.pdRouter=arouter;
		// Every later command goes through this instance, so processEvent, refreshModule and alarm
		// notifications need initializeData to have run first.
		utils=new CommonUtils(pdRouter);
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-REF","");
		// With RADIUS the communication parameters are fetched per interface (TELNET, COMB, TL1)
		// further down, not with ALL; any one of those responses sets pcomm.
		if(!SynCraftConfig.isRadiusEnabled())
		{
		    utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP","");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
		utils.issueRtrvCommand("RTRV-LED","ALL");
		
		if(SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
			utils.issueRtrvCommand("RTRV-IMAGE","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent=14;
		}
		
		return totalCommandsSent;
	}
	
	/**
	 * Answers for the stored aid, not the aaid argument, and blocks until all nine configuration
	 * flags are set.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		synchronized(this)
		{
			// An interrupt is swallowed and the loop waits again, so only the arrival of responses
			// ends the wait.
			while(!conf || !inv || !name || !ref || !iref || !pcomm 
			|| !pip || !pkeepalive || !popermode)
			{
				try
				{
					wait();
				}
				catch(InterruptedException iex)
				{
					
				}
			
			}
		}
		IStringMessage lcommcard_msg=MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision",currentData.getBOOTREV());
		lcommcard_msg.setString("Description",currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
		lcommcard_msg.setString("HardwarePart",currentData.getHW_PART());
		lcommcard_msg.setString("HardwareRevision",currentData.getHW_REV());
		lcommcard_msg.setString("ManufactureDate",currentData.getMANDAT());
		lcommcard_msg.setString("Adapter", currentData.getADAPTER());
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
		
		// These fields are filled only by the RADIUS, FIREWALL and IMAGE retrieves, which
		// initializeData sends only when RADIUS is enabled.
		if(SynCraftConfig.isRadiusEnabled())
		{
			lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray("PartitionRevision",
					currentData.getPartitionRevision());
			lcommcard_msg.setStringArray("PartitionDate",
					currentData.getPartitionDate());
			lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString("RadiusServerStatus", currentData
					.getRadiusServerStatus());
			lcommcard_msg.setStringArray("FirewallService", currentData
					.getFirewallServices());
			lcommcard_msg.setStringArray("FirewallServiceStatus", currentData
					.getServiceStatus());
		}
		return lcommcard_msg;
		
	}
	
	/**
	 * Returns at once with just the AID and type, whatever the wait argument is.
	 */
	public IStringMessage returnStatusData(String aaid,boolean wait)
	{
		IStringMessage lcommcard_msg=MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}
	
	/**
	 * Blocks until the alarm list, alarm parameters and elevation time have each been parsed at
	 * least once.
	 */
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
				catch(InterruptedException iex)
				{
					
				}
			}
		}
		IStringMessage lalarm_data_msg=MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID",aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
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
	 * Waits only for the alarm list, because the fallback path reads notification codes that the
	 * alarm response fills in.
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized(this)
		{
			while(!alm)
			{
				try
				{
					wait();
				}
				catch(InterruptedException iex)
				{
					
				}
			}
		}
		IStringMessage ledmsg=MessagePool.getStringMessage("LEDInfoMessage");
		String leds=currentData.getCARDLEDS(aaid);
		if(leds!=null)
		{
			// The LED row is split on colons and commas. The first token must equal aaid, the next
			// two are skipped, and the following eight are read in fixed order: Power, Status,
			// VDCA, VDCB, critical, major, minor and comm link.
			ResponseData lline=new ResponseData(leds,":,");
			if(lline.nextToken().equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aaid);
				ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));		
				String ltemp=currentData.getLEDColor(lline.nextToken());
				ledmsg.setString("VDCA",ltemp);
				ltemp=currentData.getLEDColor(lline.nextToken());
				ledmsg.setString("VDCB",ltemp);
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));	
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));	
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));	
				ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
				// Records on the connection that a real LED report was available for this element.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}
		// No LED report for this card: derive the LED states from the alarm data
		String[] ntfcncde=currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		ledmsg.setString("Power","Green");
		if(currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status","Green");
		else
			ledmsg.setString("Status","BYellow");
		
		// Slots 2 and 3 line up with the Power A and Power B alarm names set in the constructor. A
		// present notification code there shows that feed's LED as Off.
		if(ntfcncde[2]!=null)
			ledmsg.setString("VDCA","Off");
		else
			ledmsg.setString("VDCA","Green");
		
		if(ntfcncde[3]!=null)
			ledmsg.setString("VDCB","Off");
		else
			ledmsg.setString("VDCB","Green");
		
		// The alarm LEDs are derived from the element's initial configuration rather than from
		// this card's own alarms.
		IStringMessage initconfig=pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde=initconfig.getStringArray("NotificationCode");
		boolean crit=false,maj=false,min=false;
		
		// Any CR, MJ or MN code anywhere in the list lights the matching LED; null entries are
		// skipped.
		for(int i=0;i<ntfcncde.length;i++)
		{
			if(ntfcncde[i]!=null)
			{
				if(ntfcncde[i].equalsIgnoreCase("CR"))
					crit=true;
				if(ntfcncde[i].equalsIgnoreCase("MJ"))
					maj=true;
				if(ntfcncde[i].equalsIgnoreCase("MN"))
					min=true;
			}
		}
		
		// Any entry other than "CL", null included, lights the LED. For example {"CL","CL"} leaves
		// maj as set above, while {"CL",null} sets it true.
		String majoralm[]=initconfig.getStringArray("MajorAlms");
		String minoralm[]=initconfig.getStringArray("MinorAlms");
		for(int i=0;i<majoralm.length;i++)
		{
			if(!"CL".equals(majoralm[i]))
			{
				maj=true;
				break;
			}
		}
		for(int i=0;i<minoralm.length;i++)
		{
			if(!"CL".equals(minoralm[i]))
			{
				min=true;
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
	 * Entry point for every retrieve response and autonomous message routed to this card.
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Evaluated before the current response is parsed, so the response that sets the last
		// missing flag does not push to the UI; the next one does.
		initialized=initialized || (conf && inv && name && ref && pcomm 
				&& pip && iref && pkeepalive && popermode
				&& alm && palarm && peltime);
		String lcommand=arspmsg.getString("Command");
		// The element's alarm entry for this aid is set before the new alarm list is parsed.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		
		ParseTL1Rtrv lparser=new ParseTL1Rtrv(aid,currentData,pdRouter);
		// reset runs for every message, events included, before any parsing.
		currentData.reset();
		// Sleeps one second on the calling thread, then asks for the alarm list. A legacy SSU gets
		// RTRV-ALM for this aid, and any other version gets RTRV-ALM-ALL.
		if(lcommand.equals("AlarmNotification"))
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException ex){}
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM",aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
			
		// Each branch parses into currentData and then sets its gating flag. LED, IMAGE, RADIUS
		// and FIREWALL responses set no flag, so no reader waits for them.
		if(lcommand.equals("EventNotification"))
			processEvent(arspmsg);
		else if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_SystemName(arspmsg);
			name=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_LedAll(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-IMAGE"))
		{
			lparser.parseRtrv_Image(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
		{
			lparser.parseRtrv_Radius(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
		{
			lparser.parseRtrv_Firewall(arspmsg);
		}
		// Wakes every blocked reader after each message so it can recheck its flags; readers loop,
		// so a wakeup with flags still unset just waits again.
		synchronized(this)
		{
			notifyAll();
		}
		
		if(initialized)
		{
			currentData.notifyUI(pdRouter);
			if(firstTime)
			{
				
				// Sent to the network element once per instance, on the first response after
				// initialization.
				IStringMessage lsm=MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				
				firstTime=false;
				
			}
		}	
			
	}	
	
	public void refreshStatusData(){}
	/**
	 * Maps the condition type of an event to delayed retrieves that refresh the affected data; 129
	 * also registers the module and logs it.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		// The condition text is consulted only for type 254.
		String condstr=utils.parseEventNotification(arspmsg);
		String condtype=utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// Types 131, 132 and 133 are recognised but trigger nothing.
		if(condtype.equals("129"))
		{
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if(condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		}
		else if(condtype.equals("131"))
		{
			// no action
		}
		else if(condtype.equals("132"))
		{
			// no action
		}
		else if(condtype.equals("133"))
		{
			// no action
		}
		else if(condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if(condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if(condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if(condtype.equals("157"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if(condtype.equals("158"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			    utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
			}
		}
		else if(condtype.equals("159"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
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
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if(condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if(condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if(condtype.equalsIgnoreCase("254"))
		{
			// A condition mentioning "Save" ends here without any refresh or log.
			if(condstr.indexOf("Save")!=-1)
				return;
			// Repeats the full initial retrieve plus refreshModule. No flag is cleared, so readers
			// keep returning the earlier data until new responses overwrite it.
			initializeData(aid,pdRouter);
			refreshModule();
			String addr=null;
			// The log address falls back to the connection name when the aid is "ALL" or empty.
			if(aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
	    	else if(aid.equals(""))
	    		addr = pdRouter.getNetworkElement().getConnectionName();
	    	else
	    		addr = aid;
			// indexOf must be above zero, so the text is logged only when it does not start the
			// condition string.
			if(condstr.indexOf("User Default")>0)
				DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
			
			if(condstr.indexOf("Factory Default")>0)
				DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
		}
	}
	/**
	 * Requests inventory, alarm parameters, elevation time and the alarm list; those responses set
	 * inv, palarm, peltime and alm, which initializeData does not request.
	 */
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM",aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
	}
}
