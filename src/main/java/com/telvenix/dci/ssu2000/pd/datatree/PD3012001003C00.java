/*
 * Keeps the state of one SSU-2000 communication module by sending TL1 retrieve commands and
 * turning their replies into pooled messages. initializeData and refreshModule issue the commands
 * through CommonUtils. Each reply reaches setDataFromRtrvCmd, which hands it to a ParseTL1Rtrv
 * method that fills the shared CommonData, sets the matching flag and calls notifyAll. The return
 * methods block on this object's monitor until their flags are set, then copy CommonData into a
 * message. Event notifications go to processEvent, which maps condition codes to delayed re-reads.
 * initializeData must run first, since it sets the router and CommonUtils.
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
 * This is projects class that handles the comm module.
 **/
public class PD3012001003C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Shared store that every parser call writes into and every return method reads from.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm display names; only slots 0 to 10 are filled and the rest stay null, and the whole
	 * array is handed to CommonData in initializeData.
	 */
	private String[] names = new String[32];
	/**
	 * Null until initializeData runs, so processEvent, refreshModule, refreshStatusData and the
	 * alarm-notification path all need initializeData to have been called first.
	 */
	private CommonUtils utils = null;

	/**
	 * Each flag below turns true when the reply to its retrieve command has been parsed in
	 * setDataFromRtrvCmd, and the return methods wait on them. alm, palarm, peltime and inv answer
	 * commands sent by refreshModule, and sntp answers RTRV-STATUS-NTP. Only sntp is ever set back
	 * to false, in refreshStatusData.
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
	 * Sticky: once every load flag has been seen true it stays true, and from then on each reply
	 * pushes CommonData to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Cleared after the one-time screen message sent on the first reply handled while initialized.
	 */
	private boolean firstTime = true;

	/**
	 * Constructor for PD#3012001003#C00
	**/
	public PD3012001003C00()
	{
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		/*
		 *   set up a local list of indicators
		**/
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
	 *   This method will peform all of the intial TL1 calls to the
	 *   SSU-2000 to retrieve the necessary data required.
	 *   a->app.
	**/
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		// Returns how many commands were sent. With RADIUS off that is the 13 issued below; with
		// it on, RTRV-PRMTR-COMM ALL and RTRV-PRMTR-NTP are skipped and six more are added, so 13
		// - 2 + 6 = 17, which the += 4 gives.
		int totalCommandsSent = 13;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// A new CommonUtils is built on each call, so a re-initialization from processEvent
		// replaces the previous one.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);
		// Each reply is dispatched by its Command string in setDataFromRtrvCmd, which sets the
		// flag that returnParmData waits on.
		utils.issueRtrvCommand("RTRV-CONF", aid);

		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");

		// With RADIUS on, the COMM parameters are retrieved per port below instead and NTP is not
		// retrieved at all; the wait code makes up for this by forcing pntp and sntp true.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");

		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
			
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");

		// These RADIUS-only retrievals fill the partition, RADIUS server and firewall fields that
		// returnParmData adds only in this mode.
		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent += 4;
		}

		return totalCommandsSent;
	}

	/**
	 *  This method will be called when a request for parm data is made
	 *	a->app.
	**/
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		// this is radius flag
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;
			
		synchronized (this)
		{
			// Waits for thirteen load flags. inv needs the RTRV-INV reply, which in this class
			// only refreshModule requests, so this blocks until refreshModule has run and its
			// reply is parsed. An interrupt is swallowed and the loop waits again.
			while (!conf ||
				   !inv ||
				   !name ||
				   !ref ||
				   !iref ||
				   !pcomm ||
				   !pip ||
				   !pkeepalive ||
				   !pntp ||
				   !psmode ||
				   !psuser ||
				   !psmanager ||
				   !popermode)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException e)
				{}
			}
		}	
		// After the wait, every copied value reflects at least one parsed reply for each awaited
		// command.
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
		
		// No flag tracks the RADIUS-only replies, so these fields carry whatever CommonData holds
		// at this moment.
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

	/**
	 *   This method will be called when a request for status data is made
	 *   a->app.
	**/
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// With wait true a fresh NTP status request is sent at most once per 25 seconds; see
		// refreshStatusData.
		if (wait)
			refreshStatusData();

		// this is radius flag
		if (SynCraftConfig.isRadiusEnabled())
			sntp = true;

		synchronized (this)
		{
			// After a refresh cleared sntp this waits for the RTRV-STATUS-NTP reply; without a
			// refresh it passes straight through once any earlier status reply has been parsed.
			while (!sntp)
			{
				try
				{
					this.wait();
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

	/**
	 *  This method will be called when a request for alarm data is made
	 *	a->app.
	**/
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized (this)
		{
			// alm, palarm and peltime are set by replies to commands from refreshModule, and alm
			// also by the re-read after an alarm notification, so this blocks until refreshModule
			// has run.
			while (!alm ||
				   !palarm ||
				   !peltime)
			{
				try
				{

					this.wait();
				}
				catch (InterruptedException e)
				{}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

		// AlarmName is the names list from the constructor; the other arrays come from the alarm
		// and alarm-parameter parsers.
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
	 * This method will be called when a request for LED data is made
	 * a->app.
	*/
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		synchronized (this)
		{
			// Only the alarm reply is awaited; the RTRV-LED line may not have been parsed yet,
			// which is why a fallback path follows.
			while (!alm)
			{
				try
				{
					this.wait();
				}
				catch (InterruptedException e)
				{}
			}
		}


		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// getCARDLEDS gives the RTRV-LED line held for this AID, or null when none is held.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null)
		{
			// The line is split on ':' and ','. The first token must equal the requested AID, the
			// next two are skipped, and the fourth through eleventh tokens map in turn to Power
			// through CommLink, each converted by getLEDColor.
			ResponseData lline = new ResponseData(leds, ":,");
			if (lline.nextToken().equalsIgnoreCase(aaid))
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
				// Marks on the connection that LED data came from the device, which happens only
				// on this path.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// Fallback when no matching LED line is held: LEDs are derived from module status and
		// alarm codes, and CommLink is not set.
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// Status is steady green only when the STATUS text is OK in any case.
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		// A non-null notification code at position 2 or 3 (the Power A and Power B slots in names)
		// turns that supply LED off.
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");

		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// The alarm LEDs reflect the whole network element, read from its initial config rather
		// than from this module.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		// Any CR, MJ or MN code, compared without case, lights the critical, major or minor LED;
		// null entries are skipped.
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

		// Any entry other than exactly CL, including null, counts as active; for example MajorAlms
		// {CL, MJ} sets maj at the second entry and stops.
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

		// Critical is reported with the value Redundancy, major with Orange and minor with Yellow.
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

	/**
	 * This method will be used to set the data fields
	 * of the parent class from the rtrv commands response
	 * p->parse.
	**/
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// this is radius flag
		if (SynCraftConfig.isRadiusEnabled())
			pntp = true;

		// Evaluated before this reply sets its own flag, so initialized turns true on the reply
		// after the one that completes the set; sntp is not part of it.
		initialized = (initialized ||
					   (conf &&
						inv &&
						name &&
						ref &&
						pcomm &&
						pip &&
						pntp &&
						iref &&
						pkeepalive &&
						psmode &&
						psuser &&
						psmanager &&
						alm &&
						palarm &&
						peltime &&
						popermode));

		String lcommand = arspmsg.getString("Command");

		// Alarm replies first call setAlarm on the network element with XX for this AID, before
		// the parser reads the reply.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");

		// A new parser is built per reply over the same CommonData, and reset is applied to that
		// data before dispatch.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// An alarm notification holds this thread for one second, then asks for the alarm list
		// again: RTRV-ALM for this AID on SSULegacy, RTRV-ALM-ALL otherwise. That later reply
		// comes back through this method and sets alm.
		if (lcommand.equals("AlarmNotification"))
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{}

			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		// Event notifications match none of the branches below, so only processEvent and the
		// notify step act on them.
		if (lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}

		// Each branch hands the reply to its parser and sets the flag the return methods wait for.
		// Commands are compared without case; an unknown command changes no flag but still wakes
		// waiters.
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
			// LED, image, RADIUS and firewall replies are parsed but set no flag, so nothing waits
			// on them.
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

		// Wakes every waiting return method so each rechecks its own flags; the monitor is held
		// only for the notify.
		synchronized (this)
		{
			notifyAll();
		}

		if (initialized)
		{
			// Once initialized, every reply, including event and alarm notifications, pushes
			// CommonData to the UI.
			currentData.notifyUI(pdRouter);

			if (firstTime)
			{
				// Sent once per object: the first time a reply is handled while initialized.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	/**
	 * This method will get and refresh all of the status information
	 * x->app.
	**/
	public void refreshStatusData()
	{
		// With RADIUS on nothing is sent and sntp is left as it is.
		if (!SynCraftConfig.isRadiusEnabled())
		{
			long currentTime = System.currentTimeMillis();
			// One request per 25 seconds: with statusTime 100000, a call at 120000 sends nothing
			// and cached status is used, while one at 130000 sends and clears sntp so
			// returnStatusData waits for the new reply.
			if (currentTime > (statusTime + 25000))
			{
				statusTime = currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * This method will be called to process an event notification
	 * p->process.
	**/
	public void processEvent(IStringMessage arspmsg)
	{
		// condstr is the string parsed from the notification and condtype its condition code; the
		// code picks which data is re-read, and unlisted codes do nothing.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129"))
		{
			// Code 129 registers this AID as a new module on the network element and logs a
			// warning.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130"))
		{
			// Unlike the other RTRV-CONF re-reads, which use this AID, code 130 asks for ALL.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131"))
		{
			// no action for this condition
		}
		else if (condtype.equals("132"))
		{
			// no action for this condition
		}
		else if (condtype.equals("133"))
		{
			// no action for this condition
		}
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
			// Codes 158, 199, 200 and 201 re-read NTP parameters and status, except with RADIUS
			// on, matching initializeData, which skips NTP then.
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("159"))
		{
			// Code 159 re-reads clock parameters and status for ALL, then RTRV-INPUT-REF and
			// RTRV-REF, as code 160 also does.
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
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("200"))
		{
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("201"))
		{
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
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
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (condtype.equals("252"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (condtype.equals("253"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
		{
			// Code 254 without Save in its text re-runs the whole load: initializeData resends the
			// batch and replaces utils, and refreshModule resends inventory, alarm and NTP status
			// requests. Flags already true stay true, so waiters are not blocked again.
			initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;

			// The log address is the connection name when the AID is ALL or empty, otherwise the
			// AID itself.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;

			// indexOf > 0 needs the phrase after the first character, so a string starting with it
			// logs nothing; both warnings fire if both phrases appear.
			if (condstr.indexOf("User Default") > 0)
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);

			if (condstr.indexOf("Factory Default") > 0)
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}

	/**
	 *   This method will retrieve basic data for an SSU-2000
	 *   to check and see if a module has been removed or added
	 *   x->app.
	**/
	@Override
	public void refreshModule()
	{
		// These replies set inv, palarm, peltime and alm, which returnParmData, returnAlarmData
		// and returnLEDInfo wait for, so this must be called before those can return.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		// SSULegacy devices get RTRV-ALM for this AID, others RTRV-ALM-ALL with an empty AID, the
		// same choice as the alarm-notification path.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		// RTRV-STATUS-NTP is skipped with RADIUS on, as in refreshStatusData.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
	}
}
