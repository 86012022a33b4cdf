/*
 * Keeps the data for one communications module: it sends TL1 retrieve commands through
 * CommonUtils, takes each reply in setDataFromRtrvCmd, parses it into the shared CommonData and
 * sets a boolean flag for that command. returnParmData, returnStatusData, returnAlarmData and
 * returnLEDInfo block on this object's monitor until the flags they need are true, then copy
 * CommonData fields into pooled messages. Every reply ends in notifyAll, so each waiting reader
 * re-checks its own flags. initializeData must run first, since it sets the AID, router and utils
 * that every other method uses, and refreshModule supplies the inventory, alarm and NTP status
 * replies. Event notifications are mapped by condition type to delayed re-retrievals.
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

public class PD3012001005H00 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
	/**
	 * Single store that every parser call writes into and every return method reads from, kept for
	 * the life of this entity.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm names by slot; only slots 0 to 10 are filled and the other 21 stay null. Slots 2 and 3
	 * are the ones returnLEDInfo checks in the notification codes for its VDCA and VDCB fallback.
	 */
	private String[] names = new String[32];
	/**
	 * Built in initializeData, so any method that sends commands must run after it; a Default
	 * Restored event builds a new one by re-running initializeData.
	 */
	private CommonUtils utils = null;
	/**
	 * Reply flags: each turns true once the matching retrieve reply has been parsed, and only sntp
	 * is ever set back to false, by refreshStatusData. Readers test them while holding this
	 * object's monitor.
	 */
	private boolean		alm = false;
	private boolean		salarm = false;
	private boolean		palarm = false;
	private boolean		peltime = false;
	private boolean		conf = false;
	private boolean		inv = false;
	private boolean		name = false;
	private boolean		ref = false;
	/**
	 * Cleared before each new NTP status request, so returnStatusData waits for that reply; forced
	 * true when Radius is enabled.
	 */
	private boolean		sntp = false;
	private boolean		pcomm = false;
	private boolean		pip = false;
	private boolean		pntp = false;
	private boolean		iref = false;
	private boolean		pkeepalive = false;
	private boolean		popermode = false;
	private boolean		psmode = false;
	private boolean		ptl1format = false;
	/**
	 * Set by the SNMP user, SNMPv3 user or SNMPv3 notification reply, whichever is parsed first.
	 */
	private boolean		psuser = false;
	/**
	 * Set by either the SNMP manager or the SNMPv3 manager reply.
	 */
	private boolean		psmanager = false;
	/**
	 * Sticky: once all listed flags are seen true at the start of setDataFromRtrvCmd it stays
	 * true, and every later reply pushes data to the UI.
	 */
	private boolean		initialized = false;
	/**
	 * Makes the screen-visibility message go out once, on the first reply handled after
	 * initialized becomes true.
	 */
	private boolean		firstTime = true;
	/**
	 * Part of the initialized condition, but no return method waits on it.
	 */
	private boolean		enginId = false;

	/**
	 * Only fetches the connection context and fills the alarm names; the AID, router and utils
	 * stay unset until initializeData.
	 */
	public PD3012001005H00()
	{
		//initialize the ConnectionStateContext;
		//Getting the singleton context
		connectionContext= ConnectionStateContext.getConnectionStateContext();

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
	 * Stores the AID and router, attaches the alarm names and queues the configuration retrievals,
	 * returning the number of commands sent by this call.
	 */
	public int initializeData(String aaid, IPDRouter router)
	{
		// Base count with Radius disabled: four identity commands, COMM ALL, IP, NTP and eleven
		// fixed SNMP, keepalive, opermode, TL1 format and LED commands give 18.
		int totalCommandsSent = 18;
		this.aid = aaid;
		this.currentData.setAID(this.aid);
		this.currentData.setAIDTYPE("CommType");
		this.pdRouter = router;
		// A new CommonUtils is built on every call, including the re-run from a Default Restored
		// event.
		utils = new CommonUtils(this.pdRouter);
		// initialize the alarm names
        currentData.setAlarmName(names);

		// RTRV-INV is not in this batch; the inv flag that returnParmData waits on comes from the
		// command sent by refreshModule.
		utils.issueRtrvCommand("RTRV-CONF",this.aid);

		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", this.aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// If Radius is not enabled we gather the parameters of all comm ports
		if (!SynCraftConfig.isRadiusEnabled())
		{
			// When Radius is enabled this ALL query is replaced by three single-port queries
			// further down.
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

		// If Radius is not enabled we will gather SNTP/NTP related information
		if (!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		}

		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		// The LED reply sets no flag, so no reader waits for it; returnLEDInfo derives colours
		// when it has not been parsed.
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		if (SynCraftConfig.isRadiusEnabled())
		{
			// These replies are parsed in setDataFromRtrvCmd but set no flag, so no reader waits
			// for them.
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");

			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");

			// Six commands added, two skipped above: four more commands in the batch
			totalCommandsSent = totalCommandsSent + 4;
		}

		// With Radius enabled the count is 18 minus 2 skipped plus 6 added, giving 22.
		return totalCommandsSent;
	}

	/**
	 * Blocks until fourteen configuration flags are true, then copies identity, reference, port,
	 * IP, NTP, SNMP and mode fields into a CommCardMessage; with Radius enabled it adds partition,
	 * Radius server and firewall fields.
	 */
	public IStringMessage returnParmData(String aaid)
	{
		// for Radius we will skip NTP/SNTP
		if (SynCraftConfig.isRadiusEnabled())
		{
	        // No NTP parameter request is sent when Radius is enabled, so the flag is forced true
	        // to keep the wait below from blocking on it.
	        pntp = true;
		}

		synchronized(this)
		{
	        // Re-checked after every wake-up because notifyAll runs for each reply, not only the
	        // last one; sntp and enginId are not part of this condition, and inv needs the
	        // refreshModule reply.
	        while ((!conf)||(!inv)||(!name)||(!ref)||(!iref)||(!pcomm)||(!pip)
	        		||(!pkeepalive)||(!pntp)||(!psmode)||(!popermode)||
	        		(!psuser)||(!psmanager)||(!ptl1format) )
	        {
	            try
	            {
	                // An interrupt is swallowed and the loop waits again, so the call returns only
	                // once every flag is true.
	                this.wait();
	            }
	            catch(InterruptedException e)
	            {
	            }
	        }
		}


        // Taken from MessagePool on each call; the getters run after the wait, so they read the
        // latest parsed replies.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", this.aid);
        lcommcard_msg.setString("AidType", this.currentData.getAIDTYPE());
        lcommcard_msg.setString("BootRevision", this.currentData.getBOOTREV());
        lcommcard_msg.setString("Description", this.currentData.getDESC());
        lcommcard_msg.setString("FirmwareRevision", this.currentData.getFIRMWAREREV());
        lcommcard_msg.setString("HardwarePart", this.currentData.getHW_PART());
        lcommcard_msg.setString("HardwareRevision", this.currentData.getHW_REV());
        lcommcard_msg.setString("ManufactureDate", this.currentData.getMANDAT());
        lcommcard_msg.setString("Adapter", this.currentData.getADAPTER());
        lcommcard_msg.setString("PLDRevision", this.currentData.getPLDREV());
        lcommcard_msg.setString("Serial", this.currentData.getSERIAL());
        lcommcard_msg.setString("Status", this.currentData.getSTATUS());
        lcommcard_msg.setString("ServiceDate", this.currentData.getSVCDAT());
        lcommcard_msg.setString("ServiceTime", this.currentData.getSVCTIM());
        lcommcard_msg.setString("UserData", this.currentData.getUSERDAT());
        lcommcard_msg.setString("SoftwarePart", this.currentData.getSW_PART());
        lcommcard_msg.setString("SoftwareRevision", this.currentData.getSW_REV());
        lcommcard_msg.setString("SystemName", this.currentData.getSYSTEMNAME());
        lcommcard_msg.setString("BypassClock", this.currentData.getBYPASSCLOCK());
        lcommcard_msg.setString("RefClkSource", this.currentData.getREFCLKSRC());
        lcommcard_msg.setString("RefPort", this.currentData.getREFPORT());
        lcommcard_msg.setString("Port", this.currentData.getPORT());
        lcommcard_msg.setString("SelectionMode", this.currentData.getSELMODE());
        lcommcard_msg.setString("SWTMode", this.currentData.getSWTMODE());
        lcommcard_msg.setStringArray("Baud", this.currentData.getBAUD());
        lcommcard_msg.setStringArray("CommunicationsCardAID", this.currentData.getCOMMAID());
        lcommcard_msg.setStringArray("Echo", this.currentData.getECHO());
        lcommcard_msg.setStringArray("EOL", this.currentData.getEOL());
        lcommcard_msg.setStringArray("CommMode", this.currentData.getCOMMMODE());
        lcommcard_msg.setStringArray("TOut", this.currentData.getTOUT());
        lcommcard_msg.setString("Address", this.currentData.getADDRESS());
        lcommcard_msg.setString("Gateway", this.currentData.getGATEWAY());
        lcommcard_msg.setString("Mask", this.currentData.getMASK());
        lcommcard_msg.setString("Mac", this.currentData.getMAC());
        lcommcard_msg.setString("TL1Time", this.currentData.getTL1_TIME());
        lcommcard_msg.setString("SNMPTime",this.currentData.getSNMP_TIME());
        lcommcard_msg.setStringArray("Interval", this.currentData.getINTERVAL());
        lcommcard_msg.setStringArray("IP", this.currentData.getIP());
        lcommcard_msg.setStringArray("NTPMode",this.currentData.getNTPMODE());
        lcommcard_msg.setString("SNMPMode",this.currentData.getSNMPMODE());
        lcommcard_msg.setString("TrapFilter", this.currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity", this.currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", this.currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", this.currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", this.currentData.getOMODE());
        lcommcard_msg.setString("TL1Format", this.currentData.getTL1Format());

        //SNMPV3
        lcommcard_msg.setString("SNMPV3Notification", this.currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName", this.currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo", this.currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey", this.currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey", this.currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel", this.currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName", this.currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP", this.currentData.getSNMPV3_ManagerIP());

        lcommcard_msg.setString("SNMPEnginID",this.currentData.getSNMP_ENGINEID());

        // FOR RADIUS
        if (SynCraftConfig.isRadiusEnabled())
        {
            // Filled only when Radius is enabled, the same mode in which initializeData sends the
            // image, Radius and firewall retrievals.
            lcommcard_msg.setString("CurrentPartition", this.currentData.getCurrentPartition());
            lcommcard_msg.setString("RebootPartition", this.currentData.getRebootPartition());
            lcommcard_msg.setStringArray("PartitionRevision", this.currentData.getPartitionRevision());
            lcommcard_msg.setStringArray("PartitionDate", this.currentData.getPartitionDate());

            lcommcard_msg.setString("RadiusServer", this.currentData.getRadiusServer());
            lcommcard_msg.setString("RadiusServerStatus", this.currentData.getRadiusServerStatus());
            lcommcard_msg.setStringArray("FirewallService", this.currentData.getFirewallServices());
            lcommcard_msg.setStringArray("FirewallServiceStatus", this.currentData.getServiceStatus());
        }

        return lcommcard_msg;
	}

	/**
	 * With refresh set, may first request fresh NTP status, subject to the 25-second limit. The
	 * call then blocks until an NTP status reply has been parsed, unless Radius is enabled.
	 */
	public IStringMessage returnStatusData(String aaid, boolean refresh)
	{
		// Inside the 25-second window sntp keeps its last value, so a status already parsed is
		// returned without waiting.
		if (refresh)
		{
			refreshStatusData();
		}

		// for Radius we will skip NTP/SNTP
		if (SynCraftConfig.isRadiusEnabled())
		{
			// No NTP status request is sent under Radius, so the flag is forced true here.
			sntp = true;
		}

		synchronized(this)
		{
	        // Under Radius sntp is forced true above, so this loop does not wait.
	        while (!sntp)
	        {
	            try
	            {
	                this.wait();
	            }
	            catch(InterruptedException e)
	            {
	            }
	        }
		}

        // Only the AID, its type and the NTP status fields go into this message.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", this.aid);
        lcommcard_msg.setString("AidType", this.currentData.getAIDTYPE());
        lcommcard_msg.setStringArray("Delay", this.currentData.getDELAY());
        lcommcard_msg.setStringArray("Dispersion", this.currentData.getDISPERSION());
        lcommcard_msg.setStringArray("Offset", this.currentData.getOFFSET());
        lcommcard_msg.setString("Prefer", this.currentData.getPrefer());
        lcommcard_msg.setString("NtpCurrentMode", this.currentData.getNTP_SYSMODE());

        return lcommcard_msg;
	}

	/**
	 * Waits for the alarm list, alarm parameter and elevation time replies, then builds an
	 * AlarmDataMessage from CommonData.
	 */
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized(this)
		{
	        // initializeData requests none of these three, so a call before refreshModule or an
	        // alarm notification blocks until those replies arrive.
	        while (!alm||!palarm||!peltime)
	        {
	            try
	            {
	                this.wait();
	            }
	            catch(InterruptedException e)
	            {
	            }
	        }
		}

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", this.aid);
        lalarm_data_msg.setString("AidType", this.currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("AlarmName", this.currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString", this.currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode", this.currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", this.currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level", this.currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay", this.currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay", this.currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime", this.currentData.getELEVTIME());

        return(lalarm_data_msg);
	}

	/**
	 * Waits only for the alarm reply, then reports eight LED colours, taken from the device's LED
	 * line for this AID or, when that line is missing or names another AID, derived from status
	 * and alarm data. The aid parameter shadows the field here.
	 */
	public IStringMessage returnLEDInfo(String aid)
	{
		synchronized(this)
		{
			while(!alm)
			{
				try
				{
					this.wait();
				}
				catch(InterruptedException e)
				{
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Null when no LED line for this AID has been parsed.
		String leds = currentData.getCARDLEDS(aid);
		if(leds!=null)
		{
			// The line splits on colons and commas into the AID, two skipped fields, then eight
			// LED codes in the order Power, Status, VDCA, VDCB, critical, major, minor and comm
			// link.
			ResponseData lline = new ResponseData(leds,":,");
			String l = lline.nextToken();
			// A line for another AID is ignored and the derived colours below are used instead.
			if(l.equalsIgnoreCase(aid))
			{
				lline.nextToken();
				lline.nextToken();
				ledmsg.setString("AID",aid);

				l = lline.nextToken();
				ledmsg.setString("Power",currentData.getLEDColor(l));

				l = lline.nextToken();
				ledmsg.setString("Status",currentData.getLEDColor(l));

				l = lline.nextToken();
				ledmsg.setString("VDCA",currentData.getLEDColor(l));

				l = lline.nextToken();
				ledmsg.setString("VDCB",currentData.getLEDColor(l));

				l = lline.nextToken();
				ledmsg.setString("AlarmCritical",currentData.getLEDColor(l));

				l = lline.nextToken();
				ledmsg.setString("AlarmMajor",currentData.getLEDColor(l));

				l = lline.nextToken();
				ledmsg.setString("AlarmMinor",currentData.getLEDColor(l));

				l = lline.nextToken();
				ledmsg.setString("CommLink",currentData.getLEDColor(l));
				// Records on the connection info that the LED data came from the device.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}
		//no LED data reported: derive the LED states from status and alarms
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",aid);
		ledmsg.setString("Power","Green");
		// OK is compared without case; any other status gives BYellow.
		if(currentData.getSTATUS().equalsIgnoreCase("OK"))
		{
			ledmsg.setString("Status","Green");
		}
		else
		{
			ledmsg.setString("Status","BYellow");
		}
		// Slots 2 and 3 match the Power A and Power B alarm names; a non-null code in a slot turns
		// that supply LED off.
		if(ntfcncde[2]!=null)
		{
			ledmsg.setString("VDCA","Off");
		}
		else
		{
			ledmsg.setString("VDCA","Green");
		}
		if(ntfcncde[3]!=null)
		{
			ledmsg.setString("VDCB","Off");
		}
		else
		{
			ledmsg.setString("VDCB","Green");
		}
		// The critical, major and minor LEDs come from the network element's initial configuration
		// message, not from this module's alarm arrays.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false,maj=false,min=false;
		// Each CR, MJ or MN code, in any case, sets its level; null entries are skipped and other
		// codes change nothing.
		for(int i=0;i<ntfcncde.length;i++)
		{
			if(ntfcncde[i]!=null)
			{
				if(ntfcncde[i].equalsIgnoreCase("CR"))
				{
					crit=true;
				}
				if(ntfcncde[i].equalsIgnoreCase("MJ"))
				{
					maj=true;
				}
				if(ntfcncde[i].equalsIgnoreCase("MN"))
				{
					min=true;
				}
			}
		}
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		// An entry counts as raised unless it is exactly CL, so a null also counts; for {"CL",
		// null} the loop sets maj at index 1 and stops.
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
		// Critical maps to Redundancy, major to Orange and minor to Yellow, each falling back to
		// Off.
		if(crit)
		{
			ledmsg.setString("AlarmCritical","Redundancy");
		}
		else
		{
			ledmsg.setString("AlarmCritical","Off");
		}
		if(maj)
		{
			ledmsg.setString("AlarmMajor","Orange");
		}
		else
		{
			ledmsg.setString("AlarmMajor","Off");
		}
		if(min)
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
	 * Handles every reply and notification for this module: parses it into CommonData by its
	 * Command field, sets the matching flag, wakes all waiting readers and, once initialized,
	 * pushes data to the UI. Alarm notifications and events can also send new commands from here.
	 */
	public void setDataFromRtrvCmd(IStringMessage rtrvMessage)
	{
		// for Radius we will skip NTP/SNTP
		if (SynCraftConfig.isRadiusEnabled())
		{
			pntp = true;
		}

		// Evaluated before this message is parsed, so the reply that completes the set only counts
		// on the next call. Example: with only enginId missing, its reply sets enginId but
		// initialized stays false until another message arrives.
		this.initialized = this.initialized || (conf&&inv&&name&&ref&&pcomm&&pip&&pntp&&iref&&pkeepalive&& psmode &&
				popermode&&psuser&&psmanager&&alm&&palarm&&peltime&&ptl1format&&enginId);
		String lcommand = rtrvMessage.getString("Command");
		if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			this.pdRouter.getNetworkElement().setAlarm(this.aid,"XX"); //clear any current alarms
		}
		// The parser writes into the same CommonData that the return methods read.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid,currentData,this.pdRouter);
		// Runs for every message, notifications included, before any branch below.
		currentData.reset();
		// Notification names are matched with case, unlike the retrieve commands, and match no
		// branch of the chain below, so they set no flag.
		if(lcommand.equals("AlarmNotification"))
		{
			// The one-second pause blocks this thread before the alarm list is requested; its
			// reply later comes back through this method and sets alm.
			try {Thread.sleep(1000); } catch(InterruptedException e) {}
			// Legacy units are asked for this AID's alarms, others for all alarms with an empty
			// AID.
			if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			{
				utils.issueRtrvCommand("RTRV-ALM",this.aid);
			}
			else
			{
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}
		}
		if(lcommand.equals("EventNotification"))
		{
			this.processEvent(rtrvMessage);
		}
		// Exactly one branch runs per command; a reply with an unlisted command is not parsed, but
		// still reaches notifyAll and the UI update.
		if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(rtrvMessage);
			this.alm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(rtrvMessage);
			this.palarm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(rtrvMessage);
			this.peltime=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(rtrvMessage);
			this.conf=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(rtrvMessage);
			this.inv=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_SystemName(rtrvMessage);
			this.name=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(rtrvMessage);
			this.ref=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
			lparser.parseRtrv_Prmtr_Comm(rtrvMessage);
			this.pcomm=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_Ip(rtrvMessage);
			this.pip=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(rtrvMessage);
			this.iref=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(rtrvMessage);
			this.pkeepalive=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
		{
			lparser.parseRtrv_Prmtr_Ntp(rtrvMessage);
			this.pntp=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
		{
			lparser.parseRtrv_Status_Ntp(rtrvMessage);
			this.sntp=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode(rtrvMessage);
			this.psmode=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMPV3_User(rtrvMessage);
			this.psuser=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
		{
			// Shares psuser with the SNMP user and SNMPv3 user replies.
			lparser.parseRtrv_Prmtr_SNMPV3_Notification(rtrvMessage);
			this.psuser=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
		{
			lparser.parseRtrv_Prmtr_SNMP_EnginID(rtrvMessage);
			this.enginId=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Manager(rtrvMessage);
			this.psmanager=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User(rtrvMessage);
			this.psuser=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
		{
			// Shares psmanager with the SNMP manager reply.
			lparser.parseRtrv_Prmtr_SNMPV3_Manager(rtrvMessage);
			this.psmanager=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(rtrvMessage);
			this.popermode=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
		{
			lparser.parseRtrv_Prmtr_TL1Format(rtrvMessage);
			this.ptl1format=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			// LED, image, Radius and firewall replies are parsed but set no flag.
			lparser.parseRtrv_LedAll(rtrvMessage);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-IMAGE")) // for radius
		{
            lparser.parseRtrv_Image(rtrvMessage);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) // for radius
		{
            lparser.parseRtrv_Radius(rtrvMessage);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) // for radius
		{
            lparser.parseRtrv_Firewall(rtrvMessage);
		}

		// notifyAll is needed because several readers can wait on different sets of flags at once,
		// and each re-checks its own.
		synchronized(this)
		{
			this.notifyAll();
		}
        // Once initialized, every message, notifications included, triggers notifyUI.
        if(this.initialized)
        {
            currentData.notifyUI(this.pdRouter);
            // The ScreenMessageFalse message goes to the network element only on the first call
            // that sees initialized true.
            if(this.firstTime)
            {
            	//we should enable screen visibility
		        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		        lsm.setString("AID",this.aid);
		        lsm.setString("MessageType","CommModuleStatusMessage");
		        this.pdRouter.getNetworkElement().processCommand(lsm);
            	this.firstTime=false;
            }
        }
	}

	/**
	 * Limits NTP status requests to one per 25 seconds. Example: after a request at 100000 ms, a
	 * call at 120000 sends nothing because 120000 is not above 125000, while a call at 126000
	 * sends one and stores 126000.
	 */
	public void refreshStatusData()
	{
		// If Radius is enable, we don't gather SNTP/NTP related information
		if (!SynCraftConfig.isRadiusEnabled())
		{
			long currentTime = System.currentTimeMillis();
			if( currentTime > this.statusTime + 25000L )
			{
				this.statusTime = currentTime;
				// Clearing the flag before sending makes returnStatusData wait for this new reply
				// instead of returning the old values.
				this.sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Maps the event's condition type, compared as a string, to follow-up retrievals, most of them
	 * through the delayed form of the command; types not listed do nothing.
	 */
	public  void processEvent(IStringMessage rtrvMessage)
	{
		// condstr is read only by the Default Restored branch.
		String condstr = utils.parseEventNotification(rtrvMessage);
		String condtype = utils.getCondType(rtrvMessage);
		rtrvMessage.getString("EventType");
		if(condtype.equals("129"))
		{
			// Registers this AID as a new module with the network element and logs a warning.
			this.pdRouter.getNetworkElement().addModule(this.aid);
			DCILog.warning( "Event Notification", "NewModule", this.aid, null,null, this.aid);
		}
		else if(condtype.equals("130"))
		{
		    //this will discover if a SPI card has been added or the RTM changes
		    this.utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		}
		else if(condtype.equals("131")||condtype.equals("132")||condtype.equals("133"))
		{
			//card removed, added or changed attributes--probably already handled by the above 130
		}
		else if(condtype.equals("134"))  // Port Type Change
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
		}
		else if(condtype.equals("148")) // Port Line Config Change
		{
	            // need to recheck the ext port rates
	            utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
		}
		else if(condtype.equals("150")) // Port Enabled
		{
	             // need to recheck the port type
			utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
		}
		else if(condtype.equals("157")) // Port Name
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
		}
        else if(condtype.equals("158")) // NTP/SNTP Configuration Change
        {
			// If Radius is enable, we don't gather SNTP/NTP related information
			if (!SynCraftConfig.isRadiusEnabled())
			{
				// NTP parameters and status are both re-read; when Radius is enabled neither is
				// requested, matching initializeData.
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
        }
		else if(condtype.equals("159")) // Reference Monitor
		{
			// The clock commands use ALL, unlike the AID-scoped configuration refreshes above.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("160"))	//Input Reference Monitor
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		}
		else if(condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME",this.aid);
		}
		else if(condtype.equals("199")) // NTP MODE
		{
			// If Radius is enable, we don't gather SNTP/NTP related information
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("200")) // IP ADDRESS
		{
			// If Radius is enable, we don't gather SNTP/NTP related information
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("201")) //GATEWAY
		{
			// If Radius is enable, we don't gather SNTP/NTP related information
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
			}
		}
		else if(condtype.equals("202")) //SNMPV3_USER
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
		}
		else if(condtype.equals("203")) //SNMP_Mode
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if(condtype.equals("204")) //SNMPV3 MANAGER
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
		}
		else if(condtype.equals("205")) //SNMP TRAP
		{
			// Trap and SNMP user changes also re-read the SNMP mode, not the user or manager
			// lists.
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if(condtype.equals("206")) // SNMP USER
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
		}
		else if(condtype.equals("207")) // KEEPALIVE Mode Change
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		}
		else if(condtype.equals("211")) // TL1 Format Change
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
		}
		else if(condtype.equals("216")) // CL Time
		{
			this.utils.issueDelayedRtrvCommand("RTRV-DAT","");
		}
		else if(condtype.equals("251")) // Communication Alarm Minor
		{
			// Minor and major alarm changes both re-read the alarm parameters for this AID.
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",this.aid);
		}
		else if(condtype.equals("252")) // Communication Alarm Major
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",this.aid);
		}
		else if(condtype.equals("253")) // Communication Elevation Time
		{
			this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",this.aid);
		}
		else if(condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save")==-1))	//Default Restored
		{
			// Runs only when condstr lacks Save. The whole initial batch is re-sent with a new
			// CommonUtils, then refreshModule adds inventory, alarms and NTP status; the flags are
			// not cleared, so readers do not wait for these new replies.
			this.initializeData(aid,pdRouter);//collect all the new data
			refreshModule();
			String addr=null;
			// The log address is the connection name when the AID is ALL or empty, otherwise the
			// AID itself.
			if(this.aid.equalsIgnoreCase("ALL"))
			{
				addr = this.pdRouter.getNetworkElement().getConnectionName();
			}
			else if(this.aid.equals("")) {
				addr = this.pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = this.aid;
			}
	        // indexOf above 0 needs the phrase after the first character, so a string that starts
	        // with it logs nothing.
	        if(condstr.indexOf("User Default") > 0) {
	        	DCILog.warning("Event Notification", "UserDefault", this.aid, null,null, addr);
	        }

	        if(condstr.indexOf("Factory Default")>0) {
	        	DCILog.warning("Event Notification", "FactoryDefault", this.aid, null,null, addr);
	        }
		}
	}
	/**
	 * Requests the replies that initializeData does not: inventory, alarm parameters, elevation
	 * time, the alarm list and, unless Radius is enabled, NTP status. These set inv, palarm,
	 * peltime, alm and sntp, which the return methods wait for.
	 */
	public void refreshModule()
	{
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",this.aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",this.aid);
		// Legacy units get an AID-scoped RTRV-ALM, others RTRV-ALM-ALL with an empty AID, as in
		// the alarm notification path.
		if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
		{
			utils.issueRtrvCommand("RTRV-ALM",this.aid);
		}
		else
		{
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}

		// If Radius is enable, we don't gather SNTP/NTP related information
		if (!SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-STATUS-NTP","");
		}
	}
}
