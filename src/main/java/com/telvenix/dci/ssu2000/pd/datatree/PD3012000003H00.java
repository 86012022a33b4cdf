/*
 * Tracks one SSU2000 communications card by sending TL1 retrieve commands and folding the answers
 * into a shared CommonData. initializeData and refreshModule issue the retrievals through
 * CommonUtils. Every response and notification comes back through setDataFromRtrvCmd, which parses
 * it into currentData, sets the flag for that command and calls notifyAll. The return methods
 * block on this object's monitor until the flags they need are set, then copy currentData into
 * pooled messages. Event notifications trigger delayed re-fetches chosen by condition type. With
 * RADIUS enabled, some commands are swapped for others, and pntp and sntp are forced true.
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
 * This class holds the data for a communications card
 */
public class PD3012000003H00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Every ParseTL1Rtrv built in setDataFromRtrvCmd writes into this one object. The return
	 * methods read it once their flags show that the matching responses were parsed.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * The constructor fills indexes 0 through 10 and leaves the rest null; initializeData hands
	 * the array to currentData as the alarm names. Slots 2 and 3 ("Power A", "Power B") are the
	 * ones returnLEDInfo checks for the VDCA and VDCB LEDs.
	 */
	private String[] names = new String[32];	
	/**
	 * Created in initializeData, and every method that sends a command uses it. initializeData
	 * must therefore run before refreshModule, refreshStatusData, processEvent, or any
	 * notification handled by setDataFromRtrvCmd.
	 */
	private CommonUtils utils = null;

	
	/**
	 * Each flag below turns true once setDataFromRtrvCmd parses the response to its command, for
	 * example alm for RTRV-ALM or RTRV-ALM-ALL and palarm for RTRV-PRMTR-ALARM. Only sntp is ever
	 * set back to false, by refreshStatusData. The return methods wait on these flags.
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
	private boolean psmode = false;
	private boolean psuser = false;
	private boolean psmanager = false;
	
	/**
	 * Once true it stays true, and from then on every response pushes the data to the UI through
	 * notifyUI.
	 */
	private boolean initialized = false;
	
	private boolean firstTime = true; // flag used to send the status screen
	                                  // message only once after initialization
	                                  
	public PD3012000003H00()
	{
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
	


	// Commands ---------------------------------------------------------------------------
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{		
		// Count of retrievals sent, returned to the caller. Without RADIUS it is 13. With RADIUS,
		// RTRV-PRMTR-COMM ALL and RTRV-PRMTR-NTP are dropped and six commands are added: 13 - 2 +
		// 6 = 17.
		int totalCommandsSent = 13;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;
		
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);		
		// RTRV-INV, the alarm retrievals and RTRV-STATUS-NTP are not sent here; refreshModule
		// sends them. returnParmData (inv) and returnAlarmData wait on their flags, so both block
		// until refreshModule has run and its answers have arrived.
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS, comm parameters are fetched per port type (TELNET, COMB, TL1) in the block
		// below instead of ALL. Any one of those responses sets pcomm.
		if(!SynCraftConfig.isRadiusEnabled())
		  utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if(!SynCraftConfig.isRadiusEnabled())
		  utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		if(SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
			utils.issueRtrvCommand("RTRV-IMAGE","IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
			totalCommandsSent = 17;
		}
		return totalCommandsSent;
	}


	@Override
	public IStringMessage returnParmData(String aaid)
	{

		// RTRV-PRMTR-NTP is never sent when RADIUS is enabled, so pntp is forced true here to keep
		// the wait below from blocking on it.
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;
		synchronized (this)
		{
			// Waits until all thirteen parameter flags are set. setDataFromRtrvCmd calls notifyAll
			// after each response, and each wake re-tests the whole condition. An interrupt is
			// caught and the loop simply waits again.
			while (!conf || !inv || !name || !ref || !iref ||
                   !pcomm || !pip || !pkeepalive || !pntp || 
                   !psmode || !psuser || !psmanager || !popermode)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{}
			}
		}

		// The message is taken from MessagePool by name and filled only from currentData; nothing
		// is queried here.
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
		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		// The partition, RADIUS server and firewall fields are added only in RADIUS mode, matching
		// the extra RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL commands that
		// initializeData sends then. No flag guards those commands.
		if(SynCraftConfig.isRadiusEnabled())
		{
          lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
          lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
          lcommcard_msg.setStringArray("PartitionRevision",currentData.getPartitionRevision());
          lcommcard_msg.setStringArray("PartitionDate",currentData.getPartitionDate());
          lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
          lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());
          lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
          lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		}
		return lcommcard_msg;
	}



	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{		
		if (wait)
		{
			// When wait is false no new query is sent, and the loop below blocks only if no
			// RTRV-STATUS-NTP response has ever been parsed.
			refreshStatusData();
		}

		// With RADIUS enabled, refreshStatusData never sends RTRV-STATUS-NTP, so sntp is forced
		// true here to keep the wait below from blocking on it.
		if(SynCraftConfig.isRadiusEnabled())
			sntp = true;
		synchronized (this)
		{
			// sntp is false until the first RTRV-STATUS-NTP response arrives, and again after
			// refreshStatusData sends a fresh query. After a refresh, this therefore waits for
			// that query's answer.
			while (!sntp)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{}
			}
		}
		
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
		return lcommcard_msg;
	}


	@Override
	public IStringMessage returnAlarmData(String aaid)
	{

		synchronized (this)
		{
			// These three flags come from refreshModule's alarm list, RTRV-PRMTR-ALARM and
			// RTRV-PRMTR-ELTIME responses, not from initializeData.
			while (!alm || !palarm || !peltime)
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

	
	
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		
		
		synchronized (this)
		{
			// Only the alarm retrieval is awaited, because the fallback below reads the
			// notification codes it fills.
			while (!alm)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{}
			}
		}
		
		
		// try to get the led info from the retrieved card LED data if it exists
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Holds the LED line for this AID as parsed from the RTRV-LED response; null means no such
		// line was retrieved.
		String leds = currentData.getCARDLEDS(aaid);
		
		// if no LEDs were retrieved, move to below
		if(leds != null)
		{
			// The line is split on ':' and ','. If the first token does not match the requested
			// AID (ignoring case), the code falls through to build the LEDs from alarms. After the
			// AID come description and status, then eight LED fields in the fixed order read
			// below, each turned into a colour name by getLEDColor.
			ResponseData lline = new ResponseData(leds, ":,");
			if(lline.nextToken().equalsIgnoreCase(aaid)){
				// skip the next 2 tokens
				lline.nextToken(); // descrition
				lline.nextToken(); // status
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken())); // power
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken())); // status 
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken())); //vdc A
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));  //vdc B 
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken())); // crit alarm
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken())); // major alarm
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));  // minor alarm
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));   // comm link
				// Records on the connection info that real LED data was used.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
			
			
			// consruct an LED response from the alarm and status info
			String  ntfcncde[] = currentData.getNTFCNCDE();
			
			// Fallback path: LEDs are derived from status and alarms, and no CommLink entry is
			// set.
			ledmsg.setString("AID", aaid);
			ledmsg.setString("Power", "Green");  // always green
			
			// Any status other than "OK" (ignoring case) shows as "BYellow".
			if(currentData.getSTATUS().equalsIgnoreCase("OK"))
				ledmsg.setString("Status", "Green");
			else
				ledmsg.setString("Status", "BYellow");
			
			// A non-null notification code in slot 2 or 3, which line up with names[2] "Power A"
			// and names[3] "Power B", turns that feed's LED Off; otherwise it shows Green.
			if(ntfcncde[2] != null)
				ledmsg.setString("VDCA", "Off");
			else
				ledmsg.setString("VDCA", "Green");
			
			if(ntfcncde[3] != null)
				ledmsg.setString("VDCB", "Off");
			else
				ledmsg.setString("VDCB", "Green");
			
			//  handle the alarms here
			IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
			// From here ntfcncde holds the network element's codes from its initial config, not
			// the card's. The alarm LEDs therefore reflect the whole element.
			ntfcncde = initconfig.getStringArray("NotificationCode");
			
			boolean crit = false;
			boolean maj = false;
			boolean min = false;			
			
			// A "CR", "MJ" or "MN" entry anywhere (ignoring case) lights critical, major or minor;
			// null entries are skipped.
			for(int i = 0; i < ntfcncde.length; i++)
			{
				if(ntfcncde[i] != null)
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
			// Any MajorAlms or MinorAlms entry other than "CL" also lights major or minor, and
			// null entries count because "CL".equals(null) is false. For example {"CL","MJ"} stops
			// at index 1 with maj true.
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
				ledmsg.setString("AlarmCritical",  "Redundancy");
			else
				ledmsg.setString("AlarmCritical",  "Off");
				
			if(maj)	
				ledmsg.setString("AlarmMajor","Orange");
			else
				ledmsg.setString("AlarmMajor","Off");
					
			if(min)	
				ledmsg.setString("AlarmMinor", "Yellow");
			else
				ledmsg.setString("AlarmMinor", "Off");
			
			return ledmsg;
			
	}

	
	
	/**
	 * Update CommCard with response message
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		
		// Forced true for the same reason as in returnParmData, so the initialized test below can
		// pass without an NTP parameter response.
		if(SynCraftConfig.isRadiusEnabled())
		  pntp = true;
		// This is computed before the current response sets its flag, so the response that
		// completes the set only counts on the next call. If RTRV-PRMTR-OPERMODE is the last one
		// missing, it sets popermode, but initialized stays false until another message arrives.
		// sntp is not part of this test.
		initialized =
				initialized
				       || ( conf && inv && name && ref
				        && pcomm && pip && pntp && iref
				        && pkeepalive && psmode
				        && psuser && psmanager
				        && alm && palarm && peltime
				        && popermode );

		String lcommand = arspmsg.getString("Command");


		// setAlarm is called with "XX" for this AID before the new alarm list is parsed.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") ||
		   lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// clear out any initialization data
		currentData.reset();

		// Blocks the calling thread for one second, then asks for the alarm list: RTRV-ALM for
		// this AID on legacy SSUs, RTRV-ALM-ALL otherwise. The answer comes back through this
		// method and sets alm.
		if (lcommand.equals("AlarmNotification"))
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{}

			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else
			{
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}
		
		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);

		// Each command below updates currentData through its parser and sets its flag. RTRV-LED,
		// RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL are parsed without a flag, so no
		// wait depends on them. Notifications match no branch.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
		    lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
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

		}else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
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
		else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		}

		else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
		{
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		}
		else if( lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
		{
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
			lparser.parseRtrv_LedAll(arspmsg);
		else if(lcommand.equalsIgnoreCase("RTRV-IMAGE"))
			lparser.parseRtrv_Image(arspmsg);
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
			lparser.parseRtrv_Radius(arspmsg);
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
			lparser.parseRtrv_Firewall(arspmsg);			
	
		synchronized (this)
		{
			// Wakes every thread blocked in a return method so each re-tests its own flags. This
			// happens for every message, notifications included.
			notifyAll();
		}

		if (initialized)
		{
			// After initialization every message, even one that changed nothing, triggers a UI
			// update.
			currentData.notifyUI(pdRouter);
			if (firstTime)
			{
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}



	public void refreshStatusData()
	{
		
		if(!SynCraftConfig.isRadiusEnabled())
		{
		  long currentTime = System.currentTimeMillis();
		
		  // only re-query NTP status when the last one is older than 25 seconds
		  if (currentTime > statusTime + 25000L)
		  {
			statusTime = currentTime;
			// sntp is cleared before the query goes out, so returnStatusData waits for this answer
			// instead of returning older data. Example: last query at 100000 ms, call at 120000
			// gives 120000 > 125000 false, so nothing is sent; at 126000 a query goes out and
			// statusTime becomes 126000.
			sntp = false;
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		  }
		}
	}




	public void processEvent(IStringMessage arspmsg)
	{
		// condtype picks the branch below; condstr is only consulted for code 254.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Code 129 registers this AID as a new module and logs it. The other listed codes re-fetch
		// the affected data with delayed retrievals, whose answers flow back through
		// setDataFromRtrvCmd. Codes not listed are ignored.
		if (condtype.equals("129"))
		{		
			
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}

		else if (condtype.equals("130"))
		{
			// Code 130 reloads configuration for ALL; the other configuration codes reload only
			// this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
		{
			
			// do nothing
		}

		else if (condtype.equals("134"))
		{
			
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
			// The NTP codes (158, 199, 200, 201) re-fetch NTP parameters and status only without
			// RADIUS, since those commands are never sent in RADIUS mode.
			if(!SynCraftConfig.isRadiusEnabled())
			{
			 utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			 utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}

		else if (condtype.equals("159"))
		{
			// Code 159 reloads clock parameters and status for all inputs plus the references; 160
			// reloads only the references.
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
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("199"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("200"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("201"))
		{
			if(!SynCraftConfig.isRadiusEnabled())
			{
			  utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			  utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("202"))
		{
			// SNMP user parameters
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		}
		else if (condtype.equals("203"))
		{
			// parameter for the SNMP 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		else if (condtype.equals("204"))
		{
			// parameter for the SNMP 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		}
		else if (condtype.equals("205"))
		{
			// parameter for the SNMP 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		else if (condtype.equals("206"))
		{
			// parameter for the SNMP 
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		else if (condtype.equals("207"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		else if (condtype.equals("216"))
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		else if (condtype.equals("251"))
		{		
			
			// Codes 251 and 252 both refresh alarm parameters for this AID; 253 refreshes its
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
		else if(condtype.equalsIgnoreCase("254"))
		{
			// A condition string containing "Save" is ignored. Any other 254 event reruns
			// initializeData and refreshModule to reload everything. Flags already set stay true,
			// so callers waiting in the return methods are not held back during the reload and get
			// whatever currentData holds at that moment.
			if(condstr.indexOf("Save") != -1){
				// do nothing
			}else
			{
				initializeData(aid, pdRouter);
				refreshModule();
				String addr = null;
				// The log address is the connection name when aid is "ALL" or empty, otherwise the
				// aid itself.
				if(aid.equalsIgnoreCase("ALL"))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}else if(aid.equals(""))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();            
				}else
				{
					addr = aid;
				}
				if(condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification", "UserDefault", aid,null, null,addr);
				if(condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification", "FactoryDefault", aid,null, null,addr);
			}		
		}
	}
	
	@Override
	public void refreshModule()
	{
		// Sends the retrievals initializeData leaves out, namely inventory, alarm parameters,
		// elevation time, the alarm list and, without RADIUS, NTP status. The inv, alm, palarm,
		// peltime and sntp flags depend on these.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		// Legacy SSUs are asked for this AID's alarms; others are asked for all alarms.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM", aid);
		}
		else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");			
		}
		
		if(!SynCraftConfig.isRadiusEnabled())
           utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		
	}
}
