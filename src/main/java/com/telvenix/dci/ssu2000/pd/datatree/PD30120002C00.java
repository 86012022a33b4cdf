/*
 * Tracks one communications module by sending retrieve commands through CommonUtils and collecting
 * the replies in setDataFromRtrvCmd, which parses each reply into the shared CommonData through
 * ParseTL1Rtrv and then sets a per-command flag. The reader methods returnParmData,
 * returnAlarmData and returnLEDInfo block on this object's monitor until the flags they need are
 * set, then copy CommonData into pooled messages. Each parsed reply ends with notifyAll, which
 * wakes those readers. initializeData must run first, because it stores the router and creates
 * utils, which every other method uses. Event notifications trigger delayed re-retrieves, and a
 * reset event runs initialization again.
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

public class PD30120002C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Single store shared by every parser created in setDataFromRtrvCmd and by every reader
	 * method; all replies accumulate here.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Holds 32 slots, of which the constructor fills five; the whole array is handed to CommonData
	 * as the alarm names, so the rest stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;

	/**
	 * Each flag turns true once the reply to its retrieve command has been parsed. No shown code
	 * sets one back to false, so after a re-initialization the readers return at once with
	 * whatever data is current.
	 */
	private boolean alm = false, salarm = false, palarm = false, peltime = false, conf = false, inv = false,
					name = false, ref = false, sntp = false, pcomm = false, pip = false, pntp = false, iref = false,
					pkeepalive = false, popermode = false, psmode = false, psuser = false, psmanager = false;

	/**
	 * Latches to true once all fourteen waited-on flags are set; it then stays true.
	 */
	private boolean initialized = false;
    /**
     * Ensures the screen message in setDataFromRtrvCmd is sent only on the first update after
     * initialization.
     */
    private boolean firstTime = true;

	/* Public constructor that generates name strings for Alarms */
	public PD30120002C00()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		// The return value equals the number of retrieves issued: 11 normally, or 16 with RADIUS,
		// since that path drops the single RTRV-PRMTR-COMM ALL and adds six commands (10 + 6).
		int totalCommandsSent = 11;
		
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;
		utils = new CommonUtils(pdRouter);

		// Alarm names must be in place before any RTRV-ALM reply is parsed into the matching
		// per-index alarm arrays.
		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
	    utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS enabled, communication parameters are fetched per port further down instead
		// of with ALL.
		if (!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// Operating mode is fixed to N/A here rather than retrieved; RTRV-PRMTR-OPERMODE is not
		// issued by this method.
		currentData.setOMODE("N/A");

		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 16;
		}

		return totalCommandsSent;
	}

	/* Wait for the card information to arrive then return the card
	 information */
	public IStringMessage returnParmData(String aaid)
	{
		// The wait releases the monitor so setDataFromRtrvCmd can run, and the loop re-checks
		// after every notifyAll because any reply wakes all waiters. The interrupt is swallowed,
		// so an interrupted caller keeps waiting. The INV flag is set only by the RTRV-INV reply
		// that refreshModule requests, so that retrieve must also have been issued.
		synchronized (this)
		{
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive ||
					!psmode || !psuser || !psmanager)
			{
				try
				{
					this.wait();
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
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());

		// These fields come from the RADIUS, firewall and image retrieves that initializeData
		// sends only when RADIUS is enabled.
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

		return lcommcard_msg;
	}

	public IStringMessage returnStatusData(String aaid, boolean wait)
	{


		// Returns at once with only the AID and type; neither argument nor the wait flag is
		// consulted.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		return lcommcard_msg;
	}

	/* Return the Alarm data for the Communications Module */
	public IStringMessage returnAlarmData(String aaid)
	{
		// Waits only for the alarm list and the two alarm-parameter replies, which come from
		// refreshModule or from an AlarmNotification.
		synchronized (this)
		{
			while (!alm || !palarm || !peltime)
			{
				try
				{
					this.wait();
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
	 * Waits only for the alarm flag, since the emulation path below reads notification codes
	 * filled by the RTRV-ALM parse.
	 */
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized (this)
		{
			while (!alm)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// A non-null value is the card's line from the RTRV-LED reply, split below on colons and
		// commas.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null)
		{
			ResponseData lline = new ResponseData(leds, ":,");
			// The first token must match the requested AID, ignoring case. After the two skipped
			// tokens, the next eight are read in fixed order as Power, Status, VDCA, VDCB, the
			// three alarm LEDs and CommLink.
			if (lline.nextToken().equalsIgnoreCase(aaid))
			{
				// Skip the card type and card name
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()) );
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()) );
				// Records on the connection that real LED data was available.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		// There isn't an LED Info for the system so attempt to emulate
		// the LED's based on Alarm information.  If alarms are outstanding
		// the matching alarm LED is set (Redundancy, Orange, or Yellow).
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
		// Indices 2 and 3 are the positions where names holds Power A and Power B; an outstanding
		// code there turns the matching supply LED off.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// The local array is replaced with the network element's system-wide notification codes,
		// so the alarm LEDs below reflect the whole unit, not just this card.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		// Any CR, MJ or MN entry, ignoring case, sets the matching severity; null entries are
		// skipped.
		for(int i=0; i<ntfcncde.length; i++)
		{
			if(ntfcncde[i] != null)
			{
				if(ntfcncde[i].equalsIgnoreCase("CR"))
					crit=true;
				if(ntfcncde[i].equalsIgnoreCase("MJ"))
					maj=true;
				if(ntfcncde[i].equalsIgnoreCase("MN"))
					min=true;
			}
		}
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		// Any entry that is not exactly CL, including null, counts as active. For example, {"CL",
		// null} sets maj because "CL".equals(null) is false.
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
		// The three severities map to Redundancy, Orange and Yellow, or to Off when none is found.
		if(crit)
			ledmsg.setString("AlarmCritical", "Redundancy");
		else
			ledmsg.setString("AlarmCritical", "Off");
		if(maj)
			ledmsg.setString("AlarmMajor", "Orange");
		else
			ledmsg.setString("AlarmMajor", "Off");
		if(min)
			ledmsg.setString("AlarmMinor", "Yellow");
		else
			ledmsg.setString("AlarmMinor", "Off");
		return ledmsg;
	}

	/* Used to get the data from a response message */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// The flags are checked before this reply's own flag is set, so UI updates start with the
		// reply that follows the last outstanding one.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive &&
								      psmode && psuser && psmanager && alm && palarm && peltime);
		String lcommand = arspmsg.getString("Command");
		// The module's alarm state is set to XX before the new alarm list is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			/* All RTRV-ALM Commands need this */
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}
		// A new parser is bound to the shared store for each reply; it then parses into the same
		// CommonData.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		if (lcommand.equals("AlarmNotification"))
		{
			try
			{
				// Sleeps one second on the caller's thread before requesting the alarm list. An
				// interrupt only cuts the pause short.
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
			}
			// Legacy units are asked for this AID's alarms; other units are asked for all alarms.
			// refreshModule makes the same choice.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);

		// Commands match ignoring case. RTRV-LED, RTRV-IMAGE, RTRV-PRMTR-RADIUS and
		// RTRV-PRMTR-FIREWALL are parsed but set no flag, so no reader waits for them.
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
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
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


		// Wakes every blocked reader; each checks its own flags again.
		synchronized (this)
		{
			this.notifyAll();
		}

		if (initialized)
		{
			currentData.notifyUI(pdRouter);
			if (firstTime)
        	{
            	IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
            	lsm.setString("AID", aid);
            	lsm.setString("MessageType", "CommModuleStatusMessage");
            	// Sent to the network element once, on the first update after initialization.
            	pdRouter.getNetworkElement().processCommand(lsm);
            	firstTime = false;
        	}
		}
	}

	/**
	 * Does nothing; status data is not refreshed for this module.
	 */
	public void refreshStatusData()
	{
	}

	public void processEvent(IStringMessage arspmsg)
	{
		// The condition type is compared as an exact decimal string below, and each code maps to
		// the retrieves that refresh the data it affects.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		// The value read here is not used.
		arspmsg.getString("EventType");
		if (condtype.equals("129"))
		{
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130"))
		{
			// Code 130 re-reads the configuration of all modules; codes 134, 148, 150 and 157
			// re-read only this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
		{
			/* General info messages; nothing is retrieved for these */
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
			// NTP parameters are re-read only when RADIUS is disabled.
			if (!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		else if (condtype.equals("159"))
		{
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
		else if (condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		}
		else if (condtype.equals("203"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		else if (condtype.equals("204"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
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
		else if (condtype.equals("216"))
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		else if (condtype.equals("251"))
		{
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
		else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1))
		{
			initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;
			// An AID of ALL or an empty AID is logged under the connection name instead.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;

			// The check uses a position greater than zero, so the text is logged only when it does
			// not start the condition string; for example, text found at index 0 logs nothing.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}

	/* Re-issue the retrieve commands for the module */
	public void refreshModule()
	{
		// Issues the inventory and alarm retrieves that initializeData omits; their replies set
		// the INV, alarm-parameter, elevation-time and alarm flags that the readers wait on.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}

}
