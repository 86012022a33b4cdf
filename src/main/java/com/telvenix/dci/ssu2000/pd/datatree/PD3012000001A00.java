/*
 * Tracks one communications card: it sends retrieve commands through CommonUtils, parses each
 * response into the shared CommonData and answers readers with messages built from that data.
 * setDataFromRtrvCmd is the single entry for responses and notifications. It parses into
 * currentData, raises a per-command flag and calls notifyAll on this instance. The return methods
 * wait on the same monitor until the flags they need are set, then copy fields into a pooled
 * message. Radius mode changes which commands go out and presets the NTP flags that would
 * otherwise never be raised.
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
 * Holds the card's parsed state and the flags that say which responses have arrived; aid,
 * pdRouter, connectionContext and statusTime are inherited.
 */
public class PD3012000001A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * Receives every parse result; setDataFromRtrvCmd calls reset on it before handling each
	 * message.
	 */
	private CommonData currentData ;
	/**
	 * Thirty-two alarm-name slots, of which the constructor fills the first five; the array is
	 * handed to currentData in initializeData.
	 */
	private String[] names;
	/**
	 * Stays null until initializeData runs, so refreshStatusData, processEvent and refreshModule
	 * all require initializeData to have been called first.
	 */
	private CommonUtils utils = null;
	/**
	 * Within this file these flags are only ever set to true, each when its response has been
	 * parsed; refreshStatusData is the only place that clears one, sntp.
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
	 * Latched true, because it is ORed with its old value, once the twelve flags tested in
	 * setDataFromRtrvCmd are all set.
	 */
	private boolean initialized;
	/**
	 * Lets the ScreenMessageFalse message go out only once per instance, after the first call that
	 * finds initialized true.
	 */
	private boolean firstTime;

	public PD3012000001A00() {
		// 1st step initialisation of variables and objects
		currentData = new CommonData();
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
	      // Positions 2 and 3 here are the same notification-code slots that returnLEDInfo reads
	      // for the VDCA and VDCB LEDs.
	      connectionContext = ConnectionStateContext.getConnectionStateContext();
         names[0] = "Communication";
         names[1] = "InterCommunication";
         names[2] = "Power A";
         names[3] = "Power B";
         names[4] = "SPI Watchdog";
	}

	/**
	 * Sends the startup retrieves and returns how many were sent, so a caller can tell how many
	 * responses to expect.
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {

		// Nine is the non-Radius count: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, NTP,
		// KEEPALIVE and LED. With Radius, COMM ALL and NTP are skipped and six others added,
		// giving 9 - 2 + 6 = 13.
		int totalCommandsSent = 9;

		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;
		// Must come before the first issueRtrvCommand; a repeated call (event 254) replaces the
		// helper with a new one.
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
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");		
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		// OMODE is fixed here; RTRV-PRMTR-OPERMODE is parsed if it arrives, but this method never
		// requests it.
		currentData.setOMODE("N/A");
		// In Radius mode COMM is asked for three times, once each for TELNET, COMB and TL1,
		// instead of once with ALL; every one of these responses sets pcomm.
		if(SynCraftConfig.isRadiusEnabled())
		{
		   utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
		   utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
		   utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
		   utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
		   utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
		   utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
		   totalCommandsSent = 13;
		}
		return totalCommandsSent;

	}

	/**
	 * Blocks until nine startup flags are set, then copies configuration, inventory, comm, IP and
	 * NTP settings into a CommCardMessage.
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
	   // RTRV-PRMTR-NTP is never sent in Radius mode, so pntp is raised here or the wait below
	   // could not end.
	   if(SynCraftConfig.isRadiusEnabled())
	    {
	      pntp = true;
	    }
		// wait must be called while holding this monitor, which setDataFromRtrvCmd notifies after
		// every message. The loop re-checks all flags because a wake-up may come from an unrelated
		// response.
		synchronized (this) {
			while ((conf == false) || (inv == false) || (name == false)
					|| (ref == false) || (iref == false) || (pcomm == false)
					|| (pip == false) || (pkeepalive == false) || (pntp == false)) {
				try {
					// An interrupt is caught and the loop waits again, so interrupting the caller
					// does not end the wait.
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool.getStringMessage(
			"CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision", currentData
			.getFIRMWAREREV());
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
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		// No flag guards these Radius fields, so they hold whatever the IMAGE, RADIUS and FIREWALL
		// responses have filled in so far.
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
	 * With wait true, first asks refreshStatusData for new NTP status, which is throttled to one
	 * request per 25 s. It then waits until sntp is set.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		// With wait false, nothing is requested and the call returns as soon as sntp is already
		// true from an earlier response.
		if (wait) {
			refreshStatusData();
		}

		// In Radius mode RTRV-STATUS-NTP is never sent, so sntp is preset here or the wait below
		// would never end.
		if(SynCraftConfig.isRadiusEnabled())
		{
		   sntp = true;
		}
		// If refreshStatusData has just cleared sntp, this blocks until the RTRV-STATUS-NTP
		// response has been parsed.
		synchronized (this) {
			while (!sntp) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool.getStringMessage(
			"CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());

		return lcommcard_msg;
	}

	/**
	 * Waits for alarms, alarm parameters and elapsed-time parameters. None of these is requested
	 * by initializeData; they come from refreshModule, an AlarmNotification or events 251 to 253.
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {

		synchronized (this) {
			while ((alm == false) || (palarm == false) || (peltime == false)) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lalarm_data_msg = MessagePool
			.getStringMessage("AlarmDataMessage");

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
	 * Needs only the alarm flag. It prefers LED states that the card reported itself and otherwise
	 * derives them from status and alarm data.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool
				.getStringMessage("LEDInfoMessage");

		// LED states reported by the card itself
		String leds = currentData.getCARDLEDS(aaid);
		if(leds != null) {
   		// The line is split on ':' and ','. The first token must equal aaid, ignoring case, and
   		// the next two are skipped. The following eight tokens, in order, are Power, Status, VDCA,
   		// VDCB, AlarmCritical, AlarmMajor, AlarmMinor and CommLink.
   		ResponseData lline = new ResponseData(leds,":,");
   		if(lline.nextToken().equalsIgnoreCase(aaid)) {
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
   			// Marks in the connection info that card-reported LED data was used; the derived path
   			// below never sets it.
   			pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
   		   return(ledmsg);
   		}
		}
		
		// otherwise derive the LED states from status and alarm data
		String[] ntfcncde = currentData.getNTFCNCDE();
		// Fallback path: Power is always Green, and Status is Green only when STATUS equals OK in
		// any case, otherwise BYellow. CommLink is not set on this path.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		// LED VDC A
		if (ntfcncde[2] != null)
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");

		// LED VDC B
		if (ntfcncde[3] != null)
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// LED Alarm Critical/Major/Minor
		// fetch alarm info of the network
		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		// The array is reused for the network's notification codes; a CR, MJ or MN entry in any
		// case turns on the matching LED, and null entries are skipped.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for (int i = 0; i < ntfcncde.length; i++) {
			if (ntfcncde[i] != null) {
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min = true;
			}
		}
		// Any entry that is not exactly "CL", null included, turns the LED on. For example,
		// {"CL","MJ"} sets maj at index 1; all-"CL" arrays leave maj and min as the notification
		// codes set them.
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		for (int i = 0; i < majoralm.length; i++) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}
		for (int i = 0; i < minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}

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
	 * Handles every response and notification: it parses the message, raises the matching flag,
	 * wakes waiting readers and pushes data to the UI once initialized.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		// Presetting pntp before the initialized test lets Radius mode become initialized without
		// any NTP response.
		if(SynCraftConfig.isRadiusEnabled())
		{
		   pntp = true;
		}
      // This is evaluated before the current message is parsed. If RTRV-PRMTR-ELTIME is the last
      // missing response, initialized stays false on that call and becomes true on the next
      // message of any kind.
      initialized = initialized
				|| ((conf == true) && (inv == true) && (name == true)
						&& (ref == true) && (pcomm == true) && (pip == true)
						&& (pntp == true) && (iref == true)
						&& (pkeepalive == true) && (alm == true)
						&& (palarm == true) && (peltime == true));
String lcommand = arspmsg.getString("Command");
		// Both alarm command names first report "XX" for this aid to the network element, before
		// the alarm list is parsed.
		if ((lcommand.equalsIgnoreCase("RTRV-ALM"))||(lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// Runs for every message, notifications included, before any parsing or dispatch.
		currentData.reset();
		// Sleeps one second on the calling thread, then asks for alarms: RTRV-ALM with aid when
		// SSUVersion is SSULegacy (any case), else RTRV-ALM-ALL. refreshModule makes the same
		// choice.
		if (lcommand.equals("AlarmNotification")) {
			// issue rtrv-alm command
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			   utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
			   utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// Process event notifications
		if (lcommand.equals("EventNotification")) {
			// Event notifications only trigger follow-up requests through processEvent; their own
			// text is not parsed into currentData here.
			processEvent(arspmsg);
		}
		//Select the parsing according to the command
		if ((lcommand.equalsIgnoreCase("RTRV-ALM"))||(lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
			// Only the first matching branch runs, and each one parses before raising its flag.
			// LED, IMAGE, RADIUS and FIREWALL responses set no flag, and notification messages
			// match no branch.
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}
		

		// Sent after every message, matched or not, so every thread blocked in a return method
		// re-checks its flags.
		synchronized (this) {
			this.notifyAll();
		}

		// Once initialized, every later message pushes currentData to the UI.
		if (initialized) {
			currentData.notifyUI(pdRouter);
			if (firstTime) {
				IStringMessage lsm =  MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

    /**
     * Sends RTRV-STATUS-NTP at most once per 25000 ms. For example, with statusTime 100000, a call
     * at 120000 sends nothing, while one at 125001 sends and stores 125001. Clearing sntp first
     * makes returnStatusData wait for the fresh answer; in Radius mode nothing happens.
     */
    public void refreshStatusData()
    {   if(!SynCraftConfig.isRadiusEnabled())
       {
          long currentTime = System.currentTimeMillis();

          if (currentTime > statusTime + 25000) {
             statusTime = currentTime;
             sntp = false;
             utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
          }
       }
    }

	/**
	 * Maps the condition type of an event to delayed retrieve requests whose responses come back
	 * through setDataFromRtrvCmd. The code is compared as a string.
	 */
	public void processEvent(IStringMessage arspmsg) {

		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

      // Type 129 registers this aid as a new module with the network element and logs it.
      if (condtype.equals("129")) {
         pdRouter.getNetworkElement().addModule(aid);
         DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
        } else if (condtype.equals("130")) {
			// Unlike types 134, 148, 150 and 157, which re-read CONF for this aid, type 130
			// re-reads it for ALL.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) {
		} else if (condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		} else if (condtype.equals("158")) {
	      // The NTP-related types 158, 199, 200 and 201 re-request NTP only outside Radius mode,
	      // as initializeData does. The status request here bypasses the statusTime throttle.
	      if(!SynCraftConfig.isRadiusEnabled())
	      {   
   			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
	   		utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
		   }
		} else if (condtype.equals("159")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		} else if (condtype.equals("199")) {
	      if(!SynCraftConfig.isRadiusEnabled())
	      {   
   			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
	   		utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
         }   
		} else if (condtype.equals("200")) {
	      if(!SynCraftConfig.isRadiusEnabled())
	      {  
	         utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
   			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
         }
		} else if (condtype.equals("201")) {
	      if(!SynCraftConfig.isRadiusEnabled())
	      {  
	         utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
   			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
         }
		} else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) { // alarm prmtrs
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) { // alarm prmtrs
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) { // elapsed time prmtrs
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254")) {
			// not done for Save events
			if(condstr.indexOf("Save") == -1) {
				// Re-runs initializeData and refreshModule to re-send every startup and module
				// retrieve. Flags already true stay true, so readers do not wait for these new
				// responses.
				initializeData(aid, pdRouter);
				refreshModule();
				// The log address falls back to the connection name when aid is "ALL" in any case
				// or is empty.
				String addr = null;
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if(aid.equals("")) 
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;
				if (condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				if (condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
			}
		}
	}

	/**
	 * Requests inventory, alarm parameters, elapsed time, alarms and, outside Radius mode, NTP
	 * status. These feed inv and the three flags returnAlarmData waits on. The status request does
	 * not update statusTime.
	 */
	@Override
	public void refreshModule() {

		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
		   utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
		   utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
      if(!SynCraftConfig.isRadiusEnabled())
      {  
         utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
      }
	}

} // end of class
