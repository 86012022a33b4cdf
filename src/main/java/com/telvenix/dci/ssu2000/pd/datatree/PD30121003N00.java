/*
 * Keeps the state of one communication module and turns its TL1 retrieve responses into
 * CommCardMessage, AlarmDataMessage and LEDInfoMessage replies. initializeData and refreshModule
 * send the retrieve commands, and the router later passes each response to setDataFromRtrvCmd.
 * That method parses the response into currentData, raises the flag for that command and wakes
 * every thread blocked in a return method. Each return method waits on this object's monitor until
 * the flags it needs are set, then copies fields from currentData into a pooled message. Event
 * notifications go through processEvent, which schedules delayed retrieves so the affected data is
 * read again.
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
 * Mapping of the parameters of the RTRV commands associated with the comm
 * module to CommCardMessage, AlarmDataMessage and LEDInfoMessage.
 */
public class PD30121003N00 extends SSU2000DataEntity implements
		ISSU2000, IDataEntity {
	/**
	 * Parsed module data that every parser writes into and every return method reads from; it is
	 * shared across threads, and the flags below govern when it is read.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm labels by slot: only slots 0 to 10 are filled, so slots 11 to 31 stay null in the
	 * array handed to currentData and sent as AlarmName.
	 */
	private String[] names = new String[32];
	/**
	 * Created in initializeData, so initializeData must run before setDataFromRtrvCmd,
	 * processEvent, refreshStatusData or refreshModule, which all call it.
	 */
	private CommonUtils utils = null;
	/**
	 * Each of these flags is set once the matching retrieve response has been parsed, and the
	 * return methods block until theirs are true. Apart from sntp, which refreshStatusData clears,
	 * nothing in this class sets them back to false, so after the first full round the return
	 * methods stop blocking.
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
	 * Latches to true once every required flag has been seen; from then on each response also
	 * pushes currentData to the UI.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the ScreenMessageFalse notice is sent only once per instance.
	 */
	private boolean firstTime = true;

	public PD30121003N00() {
		// connectionContext is an inherited field; it is read from the shared connection state
		// when the object is built.
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		// Alarm names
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
	 * This method initializes the data for each module.
	 * 
	 * <p>
	 * This method issues all retrieve commands applicable to a
	 * particular module.
	 * 
	 * @param aaid
	 *            String AID e.g. "CC-2-0-2"
	 * @param arouter
	 *            PDRouter @return int value in number of commands sent
	 */
    public int initializeData(String aaid, IPDRouter arouter) {
    	// The value returned is the number of retrieve commands sent. Without RADIUS that is the
    	// 13 below; with RADIUS, PRMTR-COMM ALL and PRMTR-NTP are skipped (11), then 6 more are
    	// added, giving 17.
    	int width=13;
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        // The shared names array itself is handed over, so alarm labels follow its slot order.
        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        
		// Under RADIUS this is replaced by three per-service PRMTR-COMM requests further down; any
		// of those responses still sets pcomm.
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

    	// The extra RADIUS-only requests fill the partition, RADIUS server and firewall fields
    	// that returnParmData adds only in this mode.
    	if(SynCraftConfig.isRadiusEnabled()){
    		utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
    		utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
    		utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
    		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
    		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
    		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");

    		
    		// 11 common commands plus these 6.
    		width = 17;
    	}
    	return width;
    }

	/**
	 * Returns all configuration parameter data for a particular module
	 * packed into a message.
	 * 
	 */
	public IStringMessage returnParmData(String aaid) {
		// Under RADIUS no RTRV-PRMTR-NTP is sent, so pntp is forced true here or the wait below
		// could never end.
		if (SynCraftConfig.isRadiusEnabled()) pntp=true;
		
		// Block until the necessary ACM responses are received.
		// NB: ALARM responses are blocked elsewhere.
		synchronized (this) {
			// inv is set only by an RTRV-INV response, and initializeData does not request it
			// while refreshModule does. A caller therefore waits until that command has also been
			// answered, along with every command initializeData sent apart from RTRV-LED.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip
					|| !pkeepalive || !pntp || !psmode || !psuser
					|| !psmanager || !popermode) {

				try {
					// Each response handled by setDataFromRtrvCmd calls notifyAll, and the loop
					// re-tests every flag after each wake-up. An interrupt is ignored and simply
					// leads back into the wait.
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// The aaid parameter is not used; the message is always built for the AID stored by
		// initializeData.
		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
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

		// The array fields hold one entry per port or server, in the order the parser stored them.
		lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData
				.getCOMMAID());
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

		// These fields are filled only by the RADIUS-only retrieves, so they are added only when
		// RADIUS is on.
		if(SynCraftConfig.isRadiusEnabled()){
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
	 * Returns the NTP status data, optionally refreshing it first.
	 */
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// refreshStatusData may do nothing if a request went out less than 25 seconds ago; in that
		// case sntp keeps its value and the data already held is returned.
		if (wait)
			refreshStatusData();
		// Under RADIUS, RTRV-STATUS-NTP is never issued, so sntp is forced true here.
		if (SynCraftConfig.isRadiusEnabled()) sntp = true;

		// After a refresh has cleared sntp, this waits for the RTRV-STATUS-NTP response to arrive.
		synchronized (this) {
			while (!sntp) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage lcommcard_msg = MessagePool
				.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

		lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
		lcommcard_msg.setString("Prefer", currentData.getPrefer());
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());

		return lcommcard_msg;
	}

	public IStringMessage returnAlarmData(String aaid) {
		// Block until alarm data has been filled.

		synchronized (this) {
			// These three flags come from RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
			// RTRV-PRMTR-ELTIME, which refreshModule requests.
			while (!alm || !palarm || !peltime) {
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
		lalarm_data_msg.setStringArray("ConditionString", currentData
				.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData
				.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData
				.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData
				.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData
				.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;

	}

	/**
	 * Method to return LED info for a particular module within a shelf.
	 * 
	 */
	public IStringMessage returnLEDInfo(String aaid) {
		synchronized (this) {
			// Only the alarm response is awaited; the RTRV-LED response does not set a flag, so
			// LED data may not have arrived yet and the fallback below covers that case.
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// Looks up the raw LED record for the requested AID, which may differ from the stored aid.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {

			ResponseData lline = new ResponseData(leds, ":,");
			// The record is split on ':' and ','; its first token must match the AID, ignoring
			// case, or the fallback path is used.
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				// The two tokens after the AID are skipped.
				lline.nextToken();
				lline.nextToken();

				ledmsg.setString("AID", aaid);
				// The next eight tokens are read in fixed order: Power, Status, VDCA, VDCB,
				// critical, major and minor alarm, then CommLink, and each is mapped to a colour
				// name.
				ledmsg
						.setString("Power", currentData.getLEDColor(lline
								.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline
						.nextToken()));

				ledmsg.setString("VDCA", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline
						.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline
						.nextToken()));

				// Records on the connection that real LED data was supplied.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

				return ledmsg;
			}

		}

		// No LED data for this module, so derive defaults from the alarm
		// and status data.

		String[] ntfcncde = currentData.getNTFCNCDE();

		// Fallback: Power is always reported green, and the other LEDs are inferred from the alarm
		// state.
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		} else {
			ledmsg.setString("Status", "BYellow");
		}

		// Slots 2 and 3 are those the names array labels Power A and Power B; a non-null
		// notification code there turns that supply's LED off.
		if (ntfcncde[2] != null) {
			ledmsg.setString("VDCA", "Off");
		} else {
			ledmsg.setString("VDCA", "Green");
		}
		if (ntfcncde[3] != null) {
			ledmsg.setString("VDCB", "Off");
		} else {
			ledmsg.setString("VDCB", "Green");
		}

		IStringMessage initconfig = pdRouter.getNetworkElement()
				.getInitialConfigInfo();
		// From here on, the shelf-wide initial configuration is used rather than this module's own
		// alarms.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		// Derive Critical, Major and Minor from the notification codes
		for (int i = 0; i < ntfcncde.length; i++) {
			// Any CR, MJ or MN code anywhere in the array lights that level; null slots are
			// skipped.
			if (ntfcncde[i] != null) {
				if (ntfcncde[i].equalsIgnoreCase("CR")) {
					crit = true;
				}
				if (ntfcncde[i].equalsIgnoreCase("MJ")) {
					maj = true;
				}
				if (ntfcncde[i].equalsIgnoreCase("MN")) {
					min = true;
				}
			}
		}

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Set the Major LED
		for (int i = 0; i < majoralm.length; i++) {
			// Any entry that is not exactly "CL", null included, lights the LED. For example,
			// {"CL","CL"} leaves maj as it was, while {"CL",null} sets it true.
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}

		// Set the Minor LED
		for (int i = 0; i < minoralm.length; i++) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}

		// The critical LED is reported as "Redundancy" rather than a colour.
		if (crit) {
			ledmsg.setString("AlarmCritical", "Redundancy");
		} else {
			ledmsg.setString("AlarmCritical", "Off");
		}

		if (maj) {
			ledmsg.setString("AlarmMajor", "Orange");
		} else {
			ledmsg.setString("AlarmMajor", "Off");
		}

		if (min) {
			ledmsg.setString("AlarmMinor", "Yellow");
		} else {
			ledmsg.setString("AlarmMinor", "Off");
		}

		return ledmsg;
	}

	/**
	 * Method to parse comm module specific responses and event notifications.
	 * 
	 * Sets all values within currentData necessary for responding to calls
	 * to this.returnXxxData methods.
	 * 
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {
		if (SynCraftConfig.isRadiusEnabled()) pntp=true;
		
		// This is computed before the current response is parsed, so the response that raises the
		// last flag does not yet set initialized; the next response handled does. All sixteen
		// flags are needed here, including the three alarm flags.
		initialized = initialized || (conf && inv && name && ref && pcomm
				&& pip && pntp && iref && pkeepalive && psmode && psuser
				&& psmanager && alm && palarm && peltime && popermode);
		String lcommand = arspmsg.getString("Command");

		// Clear all previous alarm status from the Network Element data struct.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// The module's alarm entry in the network element is marked with "XX" before the fresh
			// alarm list is parsed into it.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// A new parser is created for every response, bound to this module's aid, currentData and
		// router.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

		// currentData.reset() runs before any parsing, and it runs for every message,
		// notifications included.
		currentData.reset();
		if (lcommand.equals("AlarmNotification")) {
			// An alarm notification only triggers a re-read: the thread sleeps one second, then
			// sends the alarm retrieve whose response updates the data.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			// Legacy units are asked for this module's alarms only; others are asked for all
			// alarms with an empty AID.
			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}

		}

		// Event notifications are passed on to processEvent, then fall through the chain below
		// without matching any branch.
		if (lcommand.equals("EventNotification"))
			processEvent(arspmsg);

		// Only the first matching command runs, and its flag is set after the parse. Commands that
		// match no branch change no flag.
		if (lcommand.equalsIgnoreCase("RTRV-ALM")
				|| lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
		}

		else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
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
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
			lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
			// This branch and the RADIUS-only ones below parse their data but set no flag, so no
			// return method waits for them.
			lparser.parseRtrv_LedAll(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// Wakes all return methods after every message, whether or not it set a flag; each waiter
		// checks its own conditions again.
		synchronized (this) {
			notifyAll();
		}

		if (initialized) {
			currentData.notifyUI(pdRouter);

			// Sent once, after initialization, to the network element for this module's AID.
			if (firstTime) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}

	}

	/**
	 * Sends a RTRV-STATUS-NTP command, at most once every 25 seconds.
	 * 
	 */
	public void refreshStatusData() {
		// Under RADIUS nothing is sent and sntp is left as it is; returnStatusData then forces
		// sntp to true.
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			// Throttle example: if the last request went out at t, a call at t+20000 ms sends
			// nothing, while a call at t+26000 ms sends and records that new time.
			if (currentTime > (statusTime + 25000)) {
				statusTime = currentTime;
				// Cleared before sending so that returnStatusData blocks until the new response
				// has been parsed.
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}

	/**
	 * Method to parse comm card specific LCM event notifications.
	 * 
	 */
	public void processEvent(IStringMessage arspmsg) {
		// The condition string is used only for the default-restore case; the condition type picks
		// the branch.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);

		arspmsg.getString("EventType");

		// Exactly one branch runs per event. Most branches queue delayed retrieves whose responses
		// come back through setDataFromRtrvCmd and refresh the matching data, and the 131 to 133
		// branch deliberately does nothing.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null,
					aid);
		}

		// If config parms change, issue a delayed refresh command.
		else if (condtype.equals("130")) { // System Conf
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		} else if (condtype.equals("131") || condtype.equals("132")
				|| condtype.equals("133")) { // PWRA, PWRB
			// && RUNFRM/BOOTFRM
		} else if (condtype.equals("134")) { // ECC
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
		}

		else if (condtype.equals("158")) // NTP
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}

		else if (condtype.equals("159")) // Clock and reference
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");

		}

		else if (condtype.equals("160")) // Reference
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}

		else if (condtype.equals("198")) // U2K Name Change
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}

		else if (condtype.equals("199")) // U2K NTP
		{
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		} else if (condtype.equals("200")) // U2K NTP
		{
			// Unlike 199 and 201, this branch also queues the NTP retrieves under RADIUS.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
		} else if (condtype.equals("201")) { 
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			} 
		} else if (condtype.equals("202")) // U2K SNMP
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		} else if (condtype.equals("203")) // U2K SNMP
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("204")) // U2K SNMP
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		} else if (condtype.equals("205")) // U2K SNMP
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("206")) // U2K SNMP
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("207")) // U2K Keep Alive
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		} else if (condtype.equals("216")) // U2K Date & Time change
		{
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}

		else if (condtype.equals("251")) // Alarm Parm
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) // Alarm Parm
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) // Alarm Parm
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}

		// When a factory or user default is restored, re-initialize the
		// module.
		else if (condtype.equalsIgnoreCase("254")) // save default
		{
			// A plain save does not change the module data.
			if (condstr.indexOf("Save") == -1) {
				// Every retrieve is sent again, but no flag is cleared, so waiting callers are not
				// held back until the fresh data arrives.
				initializeData(aid, pdRouter);
				refreshModule();
				
				// For an AID of "ALL" or an empty one, the log entry names the connection instead.
				String addr = null;
				if (aid.equalsIgnoreCase("ALL")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else if (aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				} else {
					addr = aid;
				}

				// The text must occur after the first character, since indexOf must exceed zero,
				// and both messages can be logged for the same event.
				if (condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification", "UserDefault", aid,
						null, null, addr);
				if (condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification", "FactoryDefault",
						aid, null, null, addr);
				}
			}
		}
	}

	/**
	 * Requests the inventory and alarm data that initializeData does not request, which are needed
	 * before returnParmData and returnAlarmData stop waiting.
	 */
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		utils.issueRtrvCommand("RTRV-ALM", aid);
		// This sends immediately and bypasses the 25-second throttle in refreshStatusData, and it
		// does not clear sntp.
		if (!SynCraftConfig.isRadiusEnabled()) utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
	}

}
