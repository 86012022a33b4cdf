/*
 * Keeps one cached snapshot of a comm module's state on a TL1-managed network element and turns it
 * into messages for the UI. initializeData and refreshModule send batches of RTRV commands through
 * CommonUtils. Each reply comes back into setDataFromRtrvCmd, which parses it into currentData,
 * sets the matching ready flag and wakes waiting threads. The returnXxx methods block on this
 * object's monitor until the flags they depend on are set, then copy fields from currentData into
 * a pooled message. Event notifications are mapped by condition type to delayed re-retrieves that
 * refresh only the affected part of the snapshot.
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
 * Reader threads wait on this instance's monitor and the response thread calls notifyAll on it, so
 * every wait loop and the notify must keep synchronizing on this.
 */
public class PD3012001003H00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Shared between the response thread, which writes it through ParseTL1Rtrv, and the reader
	 * threads, which read it once their ready flags are set.
	 */
	private CommonData currentData;
	/**
	 * Alarm labels handed to currentData, so alarm arrays line up with these positions.
	 */
	private String[] names;
	private CommonUtils utils;
	/**
	 * Ready flags, one per retrieve reply type; each is set when its reply has been parsed. Only
	 * sntp is ever set back to false (in refreshStatusData), so after the first reply the other
	 * readers return without waiting.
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
	 * Becomes true once all sixteen parameter and alarm flags are set, and never goes back to
	 * false.
	 */
	private boolean initialized;
	/**
	 * Makes sure the CommModuleStatusMessage screen message is sent only on the first update after
	 * initialization.
	 */
	private boolean firstTime;

	/**
	 * Constructor for COMM data entity.
	 */
	public PD3012001003H00()
	{
		currentData = new CommonData();
		// Only slots 0 to 10 are filled below, so slots 11 to 31 stay null in the alarm name
		// array.
		names = new String[32];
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

		// Inherited field, filled from the shared connection state context.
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#initializeData(java.lang.String,
	 * com.telvenix.dci.sm.context.IPDRouter)
	 */
	@Override
	public int initializeData(String starid, IPDRouter arouter)
	{
		// The count must match the commands actually sent: 13 without RADIUS, and 11 shared
		// commands plus 6 RADIUS ones, giving 17, with it.
		int totalCommandsSent = 13;
		this.aid = starid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		this.pdRouter = arouter;

		// utils is created here, so refreshModule, refreshStatusData and processEvent depend on
		// initializeData having run first.
		utils = new CommonUtils(pdRouter);

		// The same array object is handed over, so names and currentData share one set of labels.
		currentData.setAlarmName(names);
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// Without RADIUS, all comm ports are retrieved with one ALL request; with RADIUS, the
		// TELNET, COMB and TL1 ports are requested one by one below.
		if (SynCraftConfig.isRadiusEnabled() == false)
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");

		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

		// RTRV-PRMTR-NTP is skipped under RADIUS, which is why returnParmData and
		// setDataFromRtrvCmd force pntp to true in that mode.
		if (SynCraftConfig.isRadiusEnabled() == false)
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");

		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");

			totalCommandsSent = 17;
		}

		return totalCommandsSent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#returnParmData(java.lang.String)
	 */
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		// Under RADIUS no NTP parameter reply ever arrives, so the flag is set here or the wait
		// below would never end.
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;

		synchronized (this)
		{
			// Waits for every configuration-related reply. An interrupt is caught and the loop
			// simply checks the flags again, so the thread stays blocked until the replies arrive.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode
					|| !psuser || !psmanager || !popermode)
			{
				try
				{
					wait();
				} catch (InterruptedException i)
				{
				}
			}
		}
		// Each call takes a fresh message from the pool and fills it only with values cached in
		// currentData; no command is sent from here.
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

		// Partition, RADIUS and firewall fields come from the RTRV-IMAGE, RTRV-PRMTR-RADIUS and
		// RTRV-PRMTR-FIREWALL replies, which are only requested when RADIUS is enabled.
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#returnStatusData(java.lang.String
	 * , boolean)
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// With wait set, a new NTP status request may be sent; if one was sent within the last 25
		// seconds, sntp keeps its earlier value and the cached data is returned.
		if (wait)
		{
			refreshStatusData();
		}
		// With RADIUS, RTRV-STATUS-NTP is never requested, so sntp is forced true here, or the
		// wait below would never end.
		if (SynCraftConfig.isRadiusEnabled())
			sntp = true;
		synchronized (this)
		{
			// If refreshStatusData has just cleared sntp, this blocks until the RTRV-STATUS-NTP
			// reply is parsed.
			while (!sntp)
			{
				try
				{
					wait();
				} catch (InterruptedException i)
				{
				}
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#returnAlarmData(java.lang.String)
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this)
		{
			// Alarm data needs the alarm list as well as the alarm and elevation-time parameter
			// replies.
			while (!alm || !palarm || !peltime)
			{
				try
				{
					wait();
				} catch (InterruptedException i)
				{
				}
			}
		}

		// The alarm arrays are indexed the same way as the names table passed to currentData.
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnLEDInfo(java.lang.String)
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized (this)
		{
			// Only the alarm reply is awaited; the RTRV-LED reply has no flag, so the lookup below
			// may still find nothing and fall through to the derived colours.
			while (!alm)
			{
				try
				{
					wait();
				} catch (InterruptedException ie)
				{
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// Looks up the cached RTRV-LED line for the requested AID.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null)
		{

			// The line is split on colons and commas. The first token must equal aaid; the next
			// two are skipped; the following eight give, in order, Power, Status, VDCA, VDCB, the
			// three alarm LEDs and CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
			String lword = lline.nextToken();

			if (lword.equalsIgnoreCase(aaid))
			{
				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));

				// Marks the connection as having real LED data; the derived path below does not
				// set this.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// Fallback path: the LED colours are derived from the module status and the alarm state.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// Only a status of exactly OK, ignoring case, gives Green; anything else, including an
		// empty status, gives BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
		// Indices 2 and 3 are the positions that names labels Power A and Power B; a non-null code
		// there turns that supply LED off.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");
		// From here on, ntfcncde holds the network element's initial-config notification codes,
		// not this module's codes.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false, maj = false, min = false;
		// Any CR, MJ or MN code found, ignoring case, lights the matching alarm LED.
		for (int i = 0; i < ntfcncde.length; i++)
		{
			if (ntfcncde[i] != null)
			{
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		// Any entry that is not exactly CL, including null, counts as an active alarm. For
		// example, MajorAlms of CL, CL, MJ sets maj at index 2 and stops.
		for (int i = 0; i < majoralm.length; i++)
		{
			if (!"CL".equals(majoralm[i]))
			{
				maj = true;
				break;
			}
		}
		for (int i = 0; i < minoralm.length; i++)
		{
			if (!"CL".equals(minoralm[i]))
			{
				min = true;
				break;
			}
		}
		// Critical, major and minor map to Redundancy, Orange and Yellow, or Off when no alarm of
		// that level was found.
		if (crit)
			ledmsg.setString("AlarmCritical", "Redundancy");
		else
			ledmsg.setString("AlarmCritical", "Off");

		if (maj)
			ledmsg.setString("AlarmMajor", "Orange");
		else
			ledmsg.setString("AlarmMajor", "Off");

		if (min)
			ledmsg.setString("AlarmMinor", "Yellow");
		else
			ledmsg.setString("AlarmMinor", "Off");
		return ledmsg;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.sm.pd.utility.IDataEntity#setDataFromRtrvCmd(com.telvenix.dci
	 * .sm.messaging.IStringMessage)
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Under RADIUS the NTP parameter reply never comes, so the flag is forced here to let
		// initialized become true.
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;
		// Checked before this reply is parsed, so initialized only flips on the call after the
		// last required flag was set.
		if (!initialized)
			initialized = (conf == true) && (inv == true) && (name == true) && (ref == true) && (pcomm == true)
					&& (pip == true) && (pntp == true) && (iref == true) && (pkeepalive == true) && (psmode == true)
					&& (psuser == true) && (psmanager == true) && (alm == true) && (palarm == true) && (peltime == true)
					&& (popermode == true);
		String lcommand = arspmsg.getString("Command");
		// The alarm state of this AID is set to XX before the new alarm list is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// The parser was built around currentData, so it is constructed before the reset and then
		// fills the reset object.
		currentData.reset();
		// An autonomous alarm notification is not parsed directly; after a one-second pause a full
		// alarm retrieve is sent, and its reply later arrives here as RTRV-ALM or RTRV-ALM-ALL.
		if (lcommand.equals("AlarmNotification"))
		{
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException i)
			{
			}
			// Legacy units take a per-AID RTRV-ALM; other units take RTRV-ALM-ALL with an empty
			// AID. The reply goes through the same branch below either way.
			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		// Event notifications only trigger delayed re-retrieves; the event message itself is not
		// stored in currentData.
		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);

		// Each branch parses one reply type and sets its ready flag. Commands that match no
		// branch, such as the notifications above, change no flag.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
		{
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
		{
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
		{
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
		{
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
		{
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Wakes every waiting reader after each reply; each of them checks its own flags again and
		// keeps waiting if they are still not all set.
		synchronized (this)
		{
			notifyAll();
		}

		// Only notify the UI once the comm card has been initialized
		if (initialized)
		{
			currentData.notifyUI(pdRouter);
			// The screen message is sent once, on the first initialized update; later updates only
			// call notifyUI.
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

	/**
	 * Issues the status commands needed to fill the UI status window, at most
	 * once every 25 seconds.
	 */
	public void refreshStatusData()
	{
		// Under RADIUS no request is sent and sntp is left alone; returnStatusData forces it true
		// in that mode.
		if (SynCraftConfig.isRadiusEnabled() == false)
		{
			long currentTime = System.currentTimeMillis();
			// Throttle: statusTime is an inherited field. For example, if the last request was at
			// 100000 ms, a call at 120000 is skipped and one at 125001 sends a new request.
			if (currentTime > (statusTime + 25000))
			{
				statusTime = currentTime;
				// Cleared before the request is sent, so a following returnStatusData waits for
				// this new reply rather than returning older data.
				sntp = false;

				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Process an event notification message.
	 * 
	 * @param arspmsg
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		// The condition string is read here because type 254 checks its text below.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Condition types are compared as exact strings. Each branch asks again, through delayed
		// commands, only for the data that the event changed; types that match no branch do
		// nothing.
		if (condtype.equals("129"))
		{
			// A new module is registered with the network element and logged as a warning; no
			// retrieve is sent.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, (aid));
		} else if (condtype.equals("130"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
		{
			// These condition types are ignored
		} else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158"))
		{
			// The NTP-related events 158, 199, 200 and 201 are ignored under RADIUS, matching the
			// NTP retrieves that initializeData leaves out in that mode.
			if (SynCraftConfig.isRadiusEnabled() == false)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("159"))
		{
			// Clock and reference changes refresh the clock parameters and status as well as both
			// reference retrieves.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198"))
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		else if (condtype.equals("199"))
		{
			if (SynCraftConfig.isRadiusEnabled() == false)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("200"))
		{
			if (SynCraftConfig.isRadiusEnabled() == false)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("201"))
		{
			if (SynCraftConfig.isRadiusEnabled() == false)
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("202"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		else if (condtype.equals("203"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("204"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		else if (condtype.equals("205"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("206"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("207"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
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
			// Only when the text does not contain Save: the full initial batch is sent again and
			// the module is refreshed, and the ready flags already set stay true.
			if (condstr.indexOf("Save") == -1)
			{
				initializeData(aid, pdRouter);
				refreshModule();

				String addr = null;
				// An AID of ALL or an empty AID is logged under the connection name, any other AID
				// under its own value.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;

				// Both checks run independently, so a condition string that holds both phrases
				// logs both warnings.
				if (condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, (addr));

				if (condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, (addr));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.pd.utility.IDataEntity#refreshModule()
	 */
	@Override
	public void refreshModule()
	{
		// Sends the retrieves that fill the inventory and the alarm flags. Their replies set inv,
		// palarm, peltime and alm in setDataFromRtrvCmd.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// Uses the same legacy and non-legacy choice of alarm command as the alarm notification
		// path.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		// The NTP status is only requested without RADIUS. Its reply sets sntp, which
		// returnStatusData waits on.
		if (SynCraftConfig.isRadiusEnabled() == false)
		{
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
	}
}
