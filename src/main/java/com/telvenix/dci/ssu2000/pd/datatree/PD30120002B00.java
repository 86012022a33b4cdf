/*
 * Caches the parameters, alarms and LED state of one communications module, filled by TL1 retrieve
 * commands whose responses come back asynchronously. initializeData sets the aid, the router and
 * the command helper, then issues the first batch of retrieves; refreshModule issues the inventory
 * and alarm retrieves. Each response enters setDataFromRtrvCmd, which parses it into the shared
 * currentData, sets that command's flag and calls notifyAll. returnParmData, returnAlarmData and
 * returnLEDInfo block on this object's monitor until their flags are set, then copy currentData
 * into a pooled message. Because both initial methods must run before the blocking readers can
 * return, initializeData has to come before refreshModule.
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

public class PD30120002B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Shared store that every parser writes into and every return method reads from; it is reset
	 * before each incoming response is parsed.
	 */
	private CommonData		currentData;

	/**
	 * Alarm names indexed like the notification-code array; only the first five of the 32 slots
	 * are filled, so the remaining slots stay null.
	 */
	private String []names;
	private CommonUtils utils;
	/**
	 * Each flag below is set to true when the matching retrieve response has been parsed and is
	 * never cleared here, so a waiter released once stays released.
	 */
	private boolean alm;
	private boolean salarm;
	private boolean palarm;
	private boolean	peltime;
	private boolean	conf ;
	private boolean	inv ;
	private boolean	name ;
	private boolean	ref ;
	private boolean	sntp ;
	private boolean	pcomm ;
	private boolean	pip ;
	private boolean	pntp ;
	private boolean	iref ;
	private boolean pkeepalive;
	private boolean popermode;
	private boolean psmode;
	private boolean psuser;
	private boolean psmanager;
	/**
	 * Latches to true once all fourteen response flags have been seen, and gates the UI
	 * notification in setDataFromRtrvCmd.
	 */
	private boolean initialized;
	/**
	 * Ensures the status screen message is sent only on the first initialized response.
	 */
	private boolean firstTime;


	public PD30120002B00()
	{
		 utils = null;
		 alm = false;
		 salarm = false;
		 palarm = false;
		 peltime = false;
		 conf = false;
		 inv = false;
		 name = false;
		 ref = false;
		 sntp = false;
		 pcomm = false;
		 pip = false;
		 pntp = false;
		 iref = false;
		 pkeepalive = false;
		 popermode = false;
		 psmode = false;
		 psuser = false;
		 psmanager = false;
		 initialized = false;
		 firstTime = true;
		 currentData = new CommonData();
		 // Slots 2 and 3 ("Power A", "Power B") line up with the notification-code indices that
		 // returnLEDInfo checks for the VDCA and VDCB LEDs.
		 names = new String[32];
		 connectionContext = ConnectionStateContext.getConnectionStateContext();
		 names[0] = "Communication";
		 names[1] = "InterCommunication";
		 names[2] = "Power A";
		 names[3] = "Power B";
		 names[4] = "SPI Watchdog";


	}

	/**
	 * Method initializeData.
	 * @param aaid
	 * @param arouter
	 * @return int
	 */
	@Override
	public int initializeData(String aaid,IPDRouter arouter)
	{
		// Counts the retrieves issued below when RADIUS is off: CONF, INPUT-REF, NAME, REF,
		// PRMTR-COMM ALL, IP, the three SNMP commands, KEEPALIVE and LED make 11. When RADIUS is
		// on, PRMTR-COMM ALL is skipped and six others are added, so 10 + 6 = 16.
		int totalCommandsSent = 11;
		aid = aaid;
		
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// Must be created before refreshModule or processEvent run, because both issue commands
		// through utils.
		utils = new CommonUtils(pdRouter);
		
		currentData.setAlarmName(names);
		
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		utils.issueRtrvCommand("RTRV-NAME",aid);
		utils.issueRtrvCommand("RTRV-REF","");
		
		if (!SynCraftConfig.isRadiusEnabled())
		{
			// With RADIUS enabled, this single ALL request is replaced by the three per-interface
			// PRMTR-COMM requests further down.
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		currentData.setOMODE("N/A");
		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
			utils.issueRtrvCommand("RTRV-IMAGE","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
			totalCommandsSent = 16;

		}

		return totalCommandsSent;

	}

	/**
	 * Method returnParmData.
	 * @param amessage
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnParmData(String amessage)
	{	
		//	Wait for ALL possible notifications to be processed
		
		synchronized(this)	
		{
					
				// Eleven flags must be set. inv comes only from an RTRV-INV response, which
				// initializeData does not request, so this loop also waits on refreshModule. An
				// interrupt is swallowed and the loop simply waits again.
				while (!conf || !inv || !name || !ref  ||
						!iref || !pcomm  ||
						!pip || !pkeepalive || !psmode || !psuser || !psmanager)
				{
					try
					{
						// Woken by the notifyAll in setDataFromRtrvCmd after every response; the
						// loop re-checks because a single response may not complete the set.
						wait();
					}
					catch (InterruptedException e)
					{}
				}
		}
		
			
		// Built outside the monitor, so it reads currentData as it stands at that moment, not as a
		// locked snapshot.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		
		//	General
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
		//	Reference Parameters
		lcommcard_msg.setString("SystemName",currentData.getSYSTEMNAME());
		lcommcard_msg.setString("BypassClock",currentData.getBYPASSCLOCK());
		lcommcard_msg.setString("RefClkSource",currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort",currentData.getREFPORT());
		lcommcard_msg.setString("Port",currentData.getPORT());
		lcommcard_msg.setString("SelectionMode",currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode",currentData.getSWTMODE());
		//	General Communication Specific
		lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID",currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo",currentData.getECHO());
		lcommcard_msg.setStringArray("EOL",currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut",currentData.getTOUT());
		//	IP Specific
		lcommcard_msg.setString("Address",currentData.getADDRESS());
		lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
		lcommcard_msg.setString("Mask",currentData.getMASK());
		lcommcard_msg.setString("Mac",currentData.getMAC());
		lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
		lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());
		//	SNMP Specific
		lcommcard_msg.setString("SNMPMode",currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter",currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity",currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode",currentData.getOMODE());
		
		if (SynCraftConfig.isRadiusEnabled())
		{
			// The partition, RADIUS and firewall fields come from RTRV-IMAGE, RTRV-PRMTR-RADIUS
			// and RTRV-PRMTR-FIREWALL, which initializeData issues only in this same mode.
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
	 * Method returnAlarmData.
	 * @param amessage
	 * @return IStringMessage
	 */
	@Override
	public IStringMessage returnAlarmData(String amessage)
	{
		synchronized(this)	
		{
				// Needs the alarm list and the alarm and elevation-time parameters, all of which
				// refreshModule requests or an alarm notification re-requests.
				while (!alm ||
						!palarm || !peltime)
				{
					try
					{
						wait();
					}
					catch (InterruptedException e)
					{}
					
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

	@Override
	public IStringMessage returnStatusData(String amessage,boolean refresh)
	{	
		// Returns at once with only the aid and type, without waiting on any response flag.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		
		//	General
		lcommcard_msg.setString("AID",aid);
		lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
		return lcommcard_msg;	
		
	}
	
	@Override
	public IStringMessage returnLEDInfo(String message)
	{	
		synchronized(this)	
		{
				// Waits only for an alarm response; the LED retrieve sets no flag, so the LED line
				// may or may not be present yet.
				while (!alm )
				{
					try
					{
						wait();
					}
					catch (InterruptedException e)
					{}
					
				}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(message);
		if (leds != null)
		{
			// Splits the LED response on colons and commas. The first token must equal the
			// requested aid, the next two are skipped, and the following eight are mapped in fixed
			// order to Power, Status, VDCA, VDCB, the three alarm LEDs and CommLink.
			ResponseData lline = new ResponseData(leds,":,");
			if (lline.nextToken().equalsIgnoreCase(message))
			{
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", message);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
				// Only this path marks LEDInfo as received; the derived fallback below leaves that
				// flag and the CommLink LED unset.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y"); // notify that response has been received
			
				//	Return the led message
				return ledmsg;
			}
		}
		// When no matching LED line exists, the LEDs are derived from cached status and alarm data
		// instead.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", message);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
		{
			ledmsg.setString("Status", "Green");
		}
		else
		{
			ledmsg.setString("Status", "BYellow");
		}
		
		// A non-null code at index 2 (names[2], "Power A") means that supply has an active
		// condition, so its LED shows Off.
		if (ntfcncde[2] != null)
		{
			ledmsg.setString("VDCA", "Off");
		}
		else
		{
			ledmsg.setString("VDCA", "Green");
		}
		
		if (ntfcncde[3] != null)
		{
			ledmsg.setString("VDCB", "Off");
		}
		else
		{
			ledmsg.setString("VDCB", "Green");
		}
			
		
		IStringMessage initconfig = 
						pdRouter.getNetworkElement().getInitialConfigInfo();
		// The critical, major and minor LEDs come from the network element's initial configuration
		// rather than from this module's alarms.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit,maj,min;
		crit = maj = min = false;
		
		// Matching is case-insensitive. For example, codes {"cr", null, "MN"} set crit and min and
		// leave maj false.
		for (int i = 0;i < ntfcncde.length;i++)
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
		
		// Any entry other than exactly "CL" turns the LED on, and a null entry counts as not "CL".
		// For example, MajorAlms {"CL","MJ"} sets maj on the second entry.
		for (int i = 0; i < majoralm.length;i++)
		{
			if (!"CL".equals(majoralm[i]))
			{
				maj = true;
				break;
			}
		}
	
		for (int i = 0; i < minoralm.length;i++)
		{
			if (!"CL".equals(minoralm[i]))
			{
				min = true;
				break;
			}
		}
		
		
		if (crit)
		{
			ledmsg.setString("AlarmCritical", "Redundancy");
		}
		else
		{
			ledmsg.setString("AlarmCritical", "Off");
		}
		
		if (maj)
		{
			ledmsg.setString("AlarmMajor", "Orange");
		}
		else
		{
			ledmsg.setString("AlarmMajor", "Off");
		}
		
		if (min)
		{
			ledmsg.setString("AlarmMinor", "Yellow");
		}
		else
		{
			ledmsg.setString("AlarmMinor", "Off");
		}
		
		
		return ledmsg;
		

	
	}
		
	

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ssu2000.pd.datatree.SSU2000DataEntity#setDataFromRtrvCmd(com.telvenix.dci.sm.messaging.IStringMessage)
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{

		// Evaluated before this response's flag is set, so the response that completes the set
		// does not itself trigger notifyUI; the next response does.
		initialized = initialized || (conf && inv && name && ref  && pcomm && pip
					&& iref && pkeepalive && psmode && psuser && psmanager && alm
					&&  palarm && peltime);
		
		String lcommand = arspmsg.getString("Command");
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			// Alarm responses update the network element's alarm for this aid before the parser
			// runs.
			pdRouter.getNetworkElement().setAlarm(aid,"XX");
		}
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		
		// Clears the shared store before the command is dispatched, so every parse starts from the
		// reset state.
		currentData.reset();
		
		if (lcommand.equals("AlarmNotification"))
		{
			// Blocks the delivering thread for one second before re-requesting alarms. The request
			// form depends on the SSUVersion: a legacy unit is asked per aid, others with ALM-ALL.
			try { Thread.sleep(1000L); } catch (InterruptedException e) {}
			if (pdRouter.getConnectionInfo().
					getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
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
			// Events only trigger delayed retrieves; their data arrives later as separate
			// responses through this same method.
			processEvent(arspmsg);
		}
		

		//	ALARM
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			// Notification commands match none of these branches, so only genuine retrieve
			// responses set a flag.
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

		//	PARAMETER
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
			/* Ethernet parameters */
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref  = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive  = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode  = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser  = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager  = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode  = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			// The LED, image, RADIUS and firewall responses are parsed but set no flag, so no
			// waiter depends on them.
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

		
		
		//	signal waiting threads that a response has been processed
		
		synchronized(this)
		{
			// Wakes every waiting return method after each response, whether or not a flag
			// changed; each waiter re-checks its own condition.
			notifyAll();
		}
		
		if (initialized)
		{
			// Runs on every response once initialized has latched, not just once.
			currentData.notifyUI(pdRouter);
			if (firstTime)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			
			}

		}
	
	}

	/**
	 * Method refreshStatusData.
	 */
	public void refreshStatusData()
	{
	}
	
	public void processEvent(IStringMessage arspmsg)
	{
		// The condition type is compared below as a decimal string, and the condition text is used
		// only by the "254" branch.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");


		if ( condtype.equals("129"))
		{
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);

		}
		else if ( condtype.equals("130"))
		{
			// initialize the data
			utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");

		}
		else if ( condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
		{
			// nothing to retrieve for these events
		}
		else if ( condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if ( condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if ( condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if ( condtype.equals("157"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}
		else if ( condtype.equals("158"))
		{
			// Skipped with RADIUS enabled, matching the way initializeData changes its own command
			// set in that mode.
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
			}
		}
		else if ( condtype.equals("159"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if ( condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if ( condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		}
		else if ( condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		}
		else if ( condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if ( condtype.equals("204"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		}
		else if ( condtype.equals("205"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if ( condtype.equals("206"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if ( condtype.equals("207"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		}
		else if ( condtype.equals("216"))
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
		else if (condtype.equalsIgnoreCase("254"))
		{
			// Any condition text without "Save" causes a full reload: initializeData recreates
			// utils and reissues the first batch, then refreshModule adds the inventory and alarm
			// retrieves.
			if ( condstr.indexOf("Save") == -1)
			{
				initializeData(aid,pdRouter);
				refreshModule();
				String addr = null;
				// A wildcard aid ("ALL" in any case, or empty) is logged under the connection name
				// instead.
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
				// The test is "> 0", so a phrase at the very start of the text is not logged. For
				// example, "Factory Default" at index 0 logs nothing.
				if ( condstr.indexOf("User Default") > 0)
				{
					DCILog.warning("Event Notification", "UserDefault", aid, null, null,addr); //$NON-NLS-1$ //$NON-NLS-2$

				}
				if ( condstr.indexOf("Factory Default") > 0)
				{
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null,addr); //$NON-NLS-1$ //$NON-NLS-2$

				}
			}
		}
		
	}

	
	
	@Override
	public void refreshModule()
	{
		// These retrieves supply the inv, palarm, peltime and alm flags that returnParmData and
		// returnAlarmData wait on. utils must already exist, so initializeData has to run first.
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if (pdRouter.getConnectionInfo().
				getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM",aid);
		}
		else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
	}

	
}
