/*
 * Keeps the data for a communications card of an SSU2000 unit and fills it from TL1 retrieve
 * replies. initializeData sends the first set of RTRV commands, and refreshModule sends the
 * inventory and alarm ones. Every reply comes back through setDataFromRtrvCmd, which hands it to a
 * ParseTL1Rtrv parser that writes into currentData, then sets a flag for that command. The return
 * methods block on this object's monitor until the flags they need are set, then copy currentData
 * into a pooled message; setDataFromRtrvCmd calls notifyAll after each reply to wake them. Event
 * notifications go to processEvent, which maps a condition type to delayed re-reads.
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
 * This class implements the communications card(s).
 */
public class PD30120002A00 extends SSU2000DataEntity implements ISSU2000, // Constants
        IDataEntity
{
	/** data holder */
	private CommonData currentData = new CommonData();

	/**
	 * Alarm names for the card. Only the first five of the 32 slots are filled in the constructor
	 * and the rest stay null; initializeData hands the whole array to currentData.
	 */
	private String names[] = new String[32];

	/**
	 * Created in initializeData. processEvent, refreshModule and the AlarmNotification path of
	 * setDataFromRtrvCmd all use it, so initializeData has to run before any of them.
	 */
	private CommonUtils utils = null;

	/** Indicates that a certain rtrv message has return successfully */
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
	 * Latches true once all fourteen reply flags are set and is never cleared here. While it is
	 * false, the UI is not notified of new data.
	 */
	private boolean initialized = false;

	/**
	 * Lets the ScreenMessageFalse status message go out only once, on the first reply handled
	 * after initialized is true.
	 */
	private boolean firstTime = true;

	/************************************************************************/
	/* Public Methods */
	/************************************************************************/

	/**
	 * Constructor.
	 */
	public PD30120002A00()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Positions matter: returnLEDInfo reads notification codes at indexes 2 and 3, the same
		// slots as "Power A" and "Power B" here.
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";
	}

	/**
	 * Intializes all of the data and fields.
	 * 
	 * @param aaid
	 *            The access identifier of the module.
	 * @param arouter
	 *            The router that the data entity will use for command requests.
	 * @return The number of commands issued.
	 *
	 **/
	@Override
	public int initializeData(String aaid, IPDRouter arouter)
	{
		aid = aaid;
		// Counts the commands issued below on the non-RADIUS path: CONF, INPUT-REF, NAME, REF,
		// PRMTR-COMM, IP, the three SNMP queries, KEEPALIVE and LED make eleven.
		int totalCommandsSent = 11;

		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);

		// Set the alarm names
		currentData.setAlarmName(names);

		// issue all the commands
		utils.issueRtrvCommand("RTRV-CONF", aid);

		utils.issueRtrvCommand("RTRV-INPUT-REF", "");

		utils.issueRtrvCommand("RTRV-NAME", aid);

		utils.issueRtrvCommand("RTRV-REF", "");

		// With RADIUS off, one RTRV-PRMTR-COMM for ALL is sent. With RADIUS on, the per-protocol
		// queries further down take its place.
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

		if (SynCraftConfig.isRadiusEnabled())
		{
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			// On the RADIUS path the ALL comm query above was skipped, which leaves ten commands,
			// and six more were added here, so 10 + 6 = 16. Keep both counts in step with any
			// command added or removed.
			totalCommandsSent = 16;
		}

		currentData.setOMODE("N/A");
		return totalCommandsSent;
	}

	/**
	 * Returns the parameter data of the communications card.
	 * 
	 * @param aaid
	 *            The Access Identifier (AID) of the module whose data is being
	 *            requested. May be "ALL".
	 * @return A StringMessage object of type "CommCardMessage"
	 *
	 */
	@Override
	public IStringMessage returnParmData(String aaid)
	{
		// wait for the data to be ready to return
		synchronized (this)
		{
			// Waits for eleven reply kinds. inv is set only by an RTRV-INV reply, which
			// refreshModule sends, so this call cannot return until refreshModule has run and its
			// reply has been handled. Each flag turns true on the first reply of its kind, so with
			// RADIUS on the wait may end after only one of the three RTRV-PRMTR-COMM replies.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !psmode || !psuser
			        || !psmanager)
			{
				try
				{
					// Releases the monitor until the notifyAll at the end of setDataFromRtrvCmd
					// wakes it. An interrupt only leads back to the flag check, so the loop keeps
					// waiting.
					this.wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}

		// The aaid argument is not used; the message always carries this entity's own aid.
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

		// The wait above covers none of the RTRV-IMAGE, RTRV-PRMTR-RADIUS or RTRV-PRMTR-FIREWALL
		// replies, so these fields carry whatever has been parsed so far.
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
	 * Returns the status data of the communications card.
	 * 
	 * @param aaid
	 *            The Access Identifier (AID) of the module whose data is being
	 *            requested. May be "ALL".
	 * @param wait
	 *            Not used.
	 * @return A StringMessage object of type "CommCardMessage"
	 *
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// Does not wait on any flag and sets only AID and AidType, so it can be called before any
		// reply has arrived.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}

	/**
	 * Returns the alarm data of the communications card.
	 * 
	 * @param aaid
	 *            The Access Identifier (AID) of the module whose data is being
	 *            requested. May be "ALL".
	 * @return A StringMessage object of type "AlarmDataMessage"
	 *
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		// wait for the data to be ready to return
		synchronized (this)
		{
			// palarm and peltime come only from the retrievals sent in refreshModule, which
			// initializeData does not send, so refreshModule must be called first. alm can also be
			// set by the re-read after an AlarmNotification.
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
	 * Returns the current LED info.
	 * 
	 * @param aaid
	 *            The Access Identifier (AID) of the module whose data is being
	 *            requested. May be "ALL".
	 * @return A StringMessage object of type "LEDInfoMessage"
	 *
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		// wait for the data to be ready to return
		synchronized (this)
		{
			// Only the alarm reply is needed here. If the card's LED text is missing or does not
			// match, the fallback below builds the LEDs from alarm data and the network element's
			// configuration.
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

		// When this is null, or its first token is not aaid, the LEDs are derived further down
		// instead.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null)
		{
			// get the different sets of LEDS
			ResponseData lline = new ResponseData(leds, ":,");

			// aaid
			if (lline.nextToken().equalsIgnoreCase(aaid))
			{
				// After the AID token, two tokens are skipped. The next eight map in order to
				// Power, Status, VDCA, VDCB, AlarmCritical, AlarmMajor, AlarmMinor and CommLink,
				// and getLEDColor translates each one.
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

				// Marks on the connection info that the card's LED text was used; the derived path
				// below leaves this unset.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// derive the LEDS from the card and system alarm data
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		// On the derived path Power is always Green. Status is Green only when the card status is
		// OK, in any case, and BYellow otherwise.
		ledmsg.setString("Power", "Green");

		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
		{
			ledmsg.setString("Status", "Green");
		}
		else
		{
			ledmsg.setString("Status", "BYellow");
		}

		// A notification code in slot 2 (Power A) or slot 3 (Power B) turns that supply LED Off; a
		// null slot means Green.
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

		// retrieve all the alarms in the system
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// ntfcncde is reused for the network element's notification codes. Any CR, MJ or MN among
		// them, in any case, lights the matching alarm LED; null entries are skipped.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		//
		// get a global view of the alarms: cr, mj, mn
		//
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

		// Any entry other than exactly "CL", null included, counts as an active alarm. For
		// example, {"CL", null} sets maj at index 1 and ends the loop.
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

		// determine the alarm status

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
	 * Sets data from an incoming message.
	 * 
	 * @param arspmsg
	 *            Incoming message.
	 * 
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Checked before this reply's own flag is set. initialized therefore turns true on the
		// call after the last of the fourteen needed replies, and then stays true.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode
		        && psuser && psmanager && alm && palarm && peltime);

		String lcommand = arspmsg.getString("Command");

		// Alarm replies are matched in any case, here and again below. setAlarm is called before
		// the parser sees the reply.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Called for every incoming message before any parsing, notifications included.
		currentData.reset();

		// Notification names are matched case-sensitively, unlike the RTRV names below. After a
		// one-second pause the alarm list is read again: legacy SSUs get RTRV-ALM for this aid,
		// all others get RTRV-ALM-ALL.
		if (lcommand.equals("AlarmNotification"))
		{
			// re-read the alarms after a short pause
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				;
			}

			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}

		if (lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}

		// Each reply kind goes to its own parser and sets its flag, and the flags stay true once
		// set. RTRV-LED, RTRV-IMAGE, RADIUS and FIREWALL replies set no flag, and an unmatched
		// command only leads to the notify below.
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

		// notify all waiting threads that we've received something
		// from the hardware.
		synchronized (this)
		{
			// Runs after every message and wakes all threads waiting in returnParmData,
			// returnAlarmData or returnLEDInfo. Each one re-checks its own flags and may go back
			// to waiting.
			notifyAll();
		}

		// notify ui
		if (initialized)
		{
			currentData.notifyUI(pdRouter);

			if (firstTime)
			{
				// indicate good communication
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");

				// Sent only once per entity, because firstTime is cleared right after and nothing
				// here sets it back.
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	public void refreshStatusData()
	{
	}

	/**
	 * Given a particular event, issue a command (or not).
	 *
	 * @param arspmsg
	 *            Stringmessage holding EventNotification information.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		// condstr is used only for code 254; condtype selects the action.
		String condstr = utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);

		arspmsg.getString("EventType");

		// =============================================================
		// Event Notifications that cause a message to be queued
		// =============================================================

		if (condtype.equals("129"))
		{
			// Adds this aid as a module and logs a warning; no retrieval is issued for this code.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131"))
		{
			// no action
		}
		else if (condtype.equals("132"))
		{
			// no action
		}
		else if (condtype.equals("133"))
		{
			// no action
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
			// re-read the time server settings
			if (!SynCraftConfig.isRadiusEnabled())
			{
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}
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
		else if (condtype.equalsIgnoreCase("254"))
		{
			// Only a condition string without "Save" triggers the reload. initializeData builds a
			// new CommonUtils and reissues the startup commands, and refreshModule reissues the
			// inventory and alarm ones. The reply flags are not reset, so the return methods keep
			// answering from the data already held while the new replies arrive.
			if (condstr.indexOf("Save") == -1)
			{

				// configuration loaded: reload all module data
				initializeData(aid, pdRouter);
				refreshModule();

				String addr = null;

				// The log target falls back to the connection name when aid is "ALL" or empty.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;

				// indexOf > 0 needs the phrase to start after the first character. "Loaded User
				// Default" logs, but a string that begins with "User Default" does not.
				if (condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);

				if (condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
			else
			{
				// ignore Save Configuration commands
			}
		}
	}

	/**
	 * Refreshes all module data.
	 */
	@Override
	public void refreshModule()
	{

		// Sends the four retrievals whose replies set inv, palarm, peltime and alm; returnParmData
		// and returnAlarmData block until these have been handled. The alarm query follows the
		// same legacy rule as the AlarmNotification path.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}
}
