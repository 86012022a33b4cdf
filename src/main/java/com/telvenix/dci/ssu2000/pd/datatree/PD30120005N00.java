/*
 * Tracks one communication module by sending TL1 retrieval commands, parsing each reply into one
 * shared CommonData object, and handing the results to callers as pooled string messages.
 * initializeData and refreshModule send the requests, and setDataFromRtrvCmd receives every reply.
 * For each reply it picks a parser by command name, sets that command's flag, and calls notifyAll
 * on this object. The returnParmData, returnStatusData, returnAlarmData and returnLEDInfo methods
 * block on the same monitor until their flags are set, then copy fields out of CommonData. The
 * RADIUS setting from SynCraftConfig changes both the set of requests and the flags that are
 * forced true.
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

// This is the datatree for the commcard. Here we define the properties
// for DATATREE_SSU2000_COMM and its associated methods

public class PD30120005N00 extends SSU2000DataEntity implements ISSU2000,
		IDataEntity {
	/**
	 * Every parser writes into this single object, and every return method reads from it. It is
	 * the only store of module data in this class.
	 */
	private CommonData currentData = new CommonData();

	/**
	 * Has 32 slots, but the constructor fills only indexes 0 to 10, so the rest stay null. The
	 * array is handed to currentData as the alarm names. Indexes 2 and 3 ("Power A", "Power B")
	 * line up with the notification-code slots that returnLEDInfo checks for the VDCA and VDCB
	 * LEDs.
	 */
	private String[] names = new String[32];

	/**
	 * Stays null until initializeData runs. refreshStatusData, processEvent and refreshModule all
	 * use it, so initializeData must be called before any of them.
	 */
	private CommonUtils utils = null;

	// flags
	private boolean alm = false;

	private boolean salarm = false;

	private boolean palarm = false;

	/**
	 * Set once the RTRV-PRMTR-ELTIME reply is parsed. Like most flags here it is never cleared
	 * again, so a later reload does not make readers wait.
	 */
	private boolean peltime = false;

	private boolean conf = false;

	private boolean inv = false;

	private boolean name = false;

	private boolean ref = false;

	/**
	 * The only flag that is cleared again. refreshStatusData resets it before it sends a new
	 * RTRV-STATUS-NTP, so returnStatusData waits for the fresh reply.
	 */
	private boolean sntp = false;

    private boolean pcomm = false;

	private boolean pip = false;

	/**
	 * Forced true in RADIUS mode, because RTRV-PRMTR-NTP is never requested in that mode and
	 * otherwise nothing would set it.
	 */
	private boolean pntp = false;
	 
	private boolean iref = false;
	
	private boolean pkeepalive = false;
	 
	private boolean popermode = false;

	private boolean psmode = false;

	private boolean ptl1format = false;

    /**
     * Any one of three replies sets this flag: SNMP-USER, SNMPV3-USER or SNMPV3-NOTIFICATION.
     * Whichever arrives first releases the waiters in returnParmData.
     */
    private boolean psuser = false;

    /**
     * Set by either the SNMP-MANAGER reply or the SNMPV3-MANAGER reply.
     */
    private boolean psmanager = false;

	/**
	 * Latched. Once every required flag has been seen true it stays true, and from then on each
	 * reply pushes a UI update.
	 */
	private boolean initialized = false;
	
	/**
	 * Makes sure the CommModuleStatusMessage screen message is sent only once per instance, on the
	 * first reply after initialization.
	 */
	private boolean firstTime = true;
	
	/**
	 * Needed for initialized, but returnParmData does not wait on it.
	 */
	private boolean enginId = false;
	
	/**
	 * Gets the shared connection state context and fills the first eleven alarm names in a fixed
	 * index order. The LED fallback relies on that order.
	 */
	public PD30120005N00() {
		super();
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

	/**
	 * Stores the AID and router, builds utils, then queues one retrieval per piece of module data.
	 * It returns the number of commands it sent so the caller knows how many replies to expect.
	 */
	@Override
	public int initializeData(String inAid, IPDRouter router) {
		// Outside RADIUS mode, 18 commands go out: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP,
		// NTP, the nine SNMP, KEEPALIVE, OPERMODE, TL1FORMAT and ENGINEID entries, and LED. RADIUS
		// mode drops COMM ALL and NTP (16 left) and adds six more, which gives the 22 set below.
		int totalCommandsSent = 18;
		aid = inAid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = router;

		// utils must exist before any issueRtrvCommand call below. It is also reused by the event
		// handling and refresh methods.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);

		// refresh the shelf level info
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		
		// In RADIUS mode the single "ALL" comm request is replaced by the separate TELNET, COMB
		// and TL1 requests further down.
		if(SynCraftConfig.isRadiusEnabled()==false)
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		if(SynCraftConfig.isRadiusEnabled()==false)
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
        
		// Get the LED info
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// automatically refresh radius and firewall status
		if(SynCraftConfig.isRadiusEnabled()){
			// These RADIUS-only replies (RADIUS, FIREWALL, IMAGE) set no flag in
			// setDataFromRtrvCmd, so none of the return methods waits for them.
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 22;
		}
		
		return totalCommandsSent;
	}

	/**
	 * Blocks until the configuration-related flags are set, then builds a CommCardMessage from
	 * currentData. Within this class, inv is set only by the RTRV-INV reply, and that command is
	 * sent only by refreshModule. So this call also depends on refreshModule having run.
	 */
	@Override
	public IStringMessage returnParmData(String inAid) {
		// Setting pntp before entering the wait keeps RADIUS mode from blocking on an NTP reply
		// that is never requested.
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;
		synchronized (this) {
			// Fourteen flags must all be true before the loop exits. There is no timeout, so the
			// thread waits until setDataFromRtrvCmd has parsed every matching reply.
			while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !popermode || !psuser || !psmanager || !ptl1format) {
				try {
					// wait() releases the monitor so setDataFromRtrvCmd can enter its synchronized
					// notifyAll. An interrupt is swallowed, and the loop simply checks the flags
					// again.
					wait();
				} catch (InterruptedException e) {
				}

			}
		}
		IStringMessage commCardMsg = MessagePool
				.getStringMessage("CommCardMessage");
		commCardMsg.setString("AID", aid);
		commCardMsg.setString("AidType", currentData.getAIDTYPE());
		commCardMsg.setString("BootRevision", currentData.getBOOTREV());
		commCardMsg.setString("Description", currentData.getDESC());
		commCardMsg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
		commCardMsg.setString("HardwarePart", currentData.getHW_PART());
		commCardMsg.setString("HardwareRevision", currentData.getHW_REV());
		commCardMsg.setString("ManufactureDate", currentData.getMANDAT());
		commCardMsg.setString("Adapter", currentData.getADAPTER());
		commCardMsg.setString("PLDRevision", currentData.getPLDREV());
		commCardMsg.setString("Serial", currentData.getSERIAL());
		commCardMsg.setString("Status", currentData.getSTATUS());
		commCardMsg.setString("ServiceDate", currentData.getSVCDAT());
		commCardMsg.setString("ServiceTime", currentData.getSVCTIM());
		commCardMsg.setString("UserData", currentData.getUSERDAT());
		commCardMsg.setString("SoftwarePart", currentData.getSW_PART());
		commCardMsg.setString("SoftwareRevision", currentData.getSW_REV());
		commCardMsg.setString("SystemName", currentData.getSYSTEMNAME());
		commCardMsg.setString("BypassClock", currentData.getBYPASSCLOCK());
		commCardMsg.setString("RefClkSource", currentData.getREFCLKSRC());
		commCardMsg.setString("RefPort", currentData.getREFPORT());
		commCardMsg.setString("Port", currentData.getPORT());
		commCardMsg.setString("SelectionMode", currentData.getSELMODE());
		commCardMsg.setString("SWTMode", currentData.getSWTMODE());
		commCardMsg.setStringArray("Baud", currentData.getBAUD());
		commCardMsg.setStringArray("CommunicationsCardAID", currentData
				.getCOMMAID());
		commCardMsg.setStringArray("Echo", currentData.getECHO());
		commCardMsg.setStringArray("EOL", currentData.getEOL());
		commCardMsg.setStringArray("CommMode", currentData.getCOMMMODE());
		commCardMsg.setStringArray("TOut", currentData.getTOUT());
		commCardMsg.setString("Address", currentData.getADDRESS());
		commCardMsg.setString("Gateway", currentData.getGATEWAY());
		commCardMsg.setString("Mask", currentData.getMASK());
		commCardMsg.setString("Mac", currentData.getMAC());
		commCardMsg.setString("TL1Time", currentData.getTL1_TIME());
		commCardMsg.setString("SNMPTime", currentData.getSNMP_TIME());
		commCardMsg.setStringArray("Interval", currentData.getINTERVAL());
		commCardMsg.setStringArray("IP", currentData.getIP());
		commCardMsg.setStringArray("NTPMode", currentData.getNTPMODE());
		commCardMsg.setString("SNMPMode", currentData.getSNMPMODE());
		commCardMsg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
        commCardMsg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
        commCardMsg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
        commCardMsg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
        commCardMsg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
        commCardMsg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
        commCardMsg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
        commCardMsg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
		commCardMsg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
		commCardMsg.setString("TrapFilter", currentData.getTRAP_FILTER());
		commCardMsg.setStringArray("ReadCommunity", currentData
				.getREAD_COMMUNITY());
		commCardMsg.setStringArray("Level", currentData.getSNMPLEVEL());
		commCardMsg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		commCardMsg.setString("OMode", currentData.getOMODE());
		commCardMsg.setString("TL1Format", currentData.getTL1Format());
		// The partition, RADIUS and firewall fields come from the RADIUS-only retrievals, so they
		// are added only in that mode.
		if(SynCraftConfig.isRadiusEnabled()){
			commCardMsg.setString("CurrentPartition", currentData.getCurrentPartition());
			commCardMsg.setString("RebootPartition", currentData.getRebootPartition());
			commCardMsg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
			commCardMsg.setStringArray("PartitionDate", currentData.getPartitionDate());
			commCardMsg.setString("RadiusServer", currentData.getRadiusServer());
			commCardMsg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
			commCardMsg.setStringArray("FirewallService", currentData.getFirewallServices());
			commCardMsg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
		}
		return commCardMsg;
	}

	/**
	 * Optionally asks for fresh NTP status first. It then waits for sntp and returns the delay,
	 * dispersion, offset, prefer and NTP mode fields.
	 */
	@Override
	public IStringMessage returnStatusData(String inAid, boolean waitFirst) {
		if (waitFirst == true) {
			// refreshStatusData clears sntp only when it actually sends a new request. If the
			// 25-second throttle suppresses the request, the wait below ends at once on the
			// previous data.
			refreshStatusData();
		}
		// RADIUS mode never requests RTRV-STATUS-NTP, so the status flag is set here.
		if(SynCraftConfig.isRadiusEnabled())
			sntp = true;

		// Waits only on sntp. Every reply's notifyAll wakes this loop, and it sleeps again until
		// the RTRV-STATUS-NTP reply has set the flag.
		synchronized (this) {
			while (!sntp) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}

		}

		IStringMessage commCardMsg = MessagePool
				.getStringMessage("CommCardMessage");
		commCardMsg.setString("AID", aid);
		commCardMsg.setString("AidType", currentData.getAIDTYPE());
		commCardMsg.setStringArray("Delay", currentData.getDELAY());
		commCardMsg.setStringArray("Dispersion", currentData.getDISPERSION());
		commCardMsg.setStringArray("Offset", currentData.getOFFSET());
		commCardMsg.setString("Prefer", currentData.getPrefer());
		commCardMsg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
		return commCardMsg;

	}

	/**
	 * Waits until the alarm list, alarm parameters and elevation time have all been parsed. Those
	 * come from refreshModule or from the delayed requests for events 251 to 253. It then returns
	 * the per-alarm arrays and the elevation time.
	 */
	@Override
	public IStringMessage returnAlarmData(String inAid) {
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage alarmDataMsg = MessagePool
				.getStringMessage("AlarmDataMessage");
		alarmDataMsg.setString("AID", aid);
		alarmDataMsg.setString("AidType", currentData.getAIDTYPE());
		alarmDataMsg.setStringArray("AlarmName", currentData.getAlarmName());
		alarmDataMsg.setStringArray("ConditionString", currentData.getCONDSTR());
		alarmDataMsg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		alarmDataMsg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		alarmDataMsg.setStringArray("Level",currentData.getALEVEL());
		alarmDataMsg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
		alarmDataMsg.setStringArray("StartDelay",currentData.getSTARTDELAY());
		alarmDataMsg.setString("ElevationTime",currentData.getELEVTIME());


		return alarmDataMsg;
	}

	/**
	 * Waits for the alarm list, then builds LED states. If the RTRV-LED data holds a line for
	 * inAid whose first token matches, it uses the device-reported colors. Otherwise it derives
	 * the states from status, notification codes and the network element's initial configuration.
	 */
	@Override
	public IStringMessage returnLEDInfo(String inAid) {
		synchronized (this) {
			while (!alm) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// A null value means no RTRV-LED line was stored for this AID, so the synthesized fallback
		// below is used.
		String leds = currentData.getCARDLEDS(inAid);
		if (leds == null) {
			String ntfcncde[] = currentData
					.getNTFCNCDE();
			ledmsg.setString("AID", inAid);
			ledmsg.setString("Power", "Green");
			if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
				ledmsg.setString("Status", "Green");
			} else {
				ledmsg.setString("Status", "BYellow");
			}

			// Index 2 is the "Power A" alarm slot. Any notification code there turns the VDCA LED
			// off, and a null slot shows green. Index 3 does the same for VDCB.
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
			// The three alarm LEDs reflect the network element's initial configuration, not this
			// module's own alarm array, which is why ntfcncde is reassigned here.
			IStringMessage initconfig = pdRouter.getNetworkElement()
					.getInitialConfigInfo();
			ntfcncde = initconfig.getStringArray("NotificationCode");
			boolean crit = false;
			boolean maj = false;
			boolean min = false;
			// Any entry equal to CR, MJ or MN, ignoring case, sets its flag. For example, {"MN",
			// null, "cr"} turns on both critical and minor.
			for (int i = 0; i < ntfcncde.length; i++) {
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

			// Also look in major and minor alarms
			String[] majoralm = initconfig.getStringArray("MajorAlms");
			String[] minoralm = initconfig.getStringArray("MinorAlms");

			// Any entry other than exactly "CL" counts as active, including null. For example,
			// {"CL", "MJ"} sets maj at index 1 and stops the loop.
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

			if (crit) {
				// When a critical alarm is present, the critical LED is reported with the color
				// string "Redundancy" rather than a plain color.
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
		} else {
			// The stored LED line is split on ':' and ','. The first token must equal inAid, the
			// next two are skipped, and the following eight tokens, in order, are turned by
			// getLEDColor into Power, Status, VDCA, VDCB, AlarmCritical, AlarmMajor, AlarmMinor
			// and CommLink.
			ResponseData line = new ResponseData(leds, ":,");
			if (line.nextToken().equalsIgnoreCase(inAid)) {
				line.nextToken();
				line.nextToken();
				ledmsg.setString("AID", inAid);
				ledmsg.setString("Power", currentData.getLEDColor(line
						.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(line
						.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(line
						.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(line
						.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(line
						.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(line
						.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(line
						.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(line
						.nextToken()));
				// Marks in the connection info that LED states were read from the device, not
				// synthesized.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			} else {
				// The first token named a different AID, so the same fallback as above is built.
				// Control then reaches the shared return at the end of the method.
				String ntfcncde[] = currentData
						.getNTFCNCDE();
				ledmsg.setString("AID", inAid);
				ledmsg.setString("Power", "Green");
				if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
					ledmsg.setString("Status", "Green");
				} else {
					ledmsg.setString("Status", "BYellow");
				}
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
				ntfcncde = initconfig.getStringArray("NotificationCode");
				boolean crit = false;
				boolean maj = false;
				boolean min = false;
				for (int i = 0; i < ntfcncde.length; i++) {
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

				// Also look in major and minor alarms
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
			}
		}
		return ledmsg;
	}

	/**
	 * Single entry point for every reply and notification. It parses the message into currentData
	 * by command name, sets that command's flag, wakes all waiting readers and, once initialized,
	 * pushes a UI update.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage rtrvMsg) {

		
		if(SynCraftConfig.isRadiusEnabled())
			pntp = true;

		// Checked before this reply is parsed. So the reply that sets the last of these 18 flags
		// does not trigger notifyUI itself, and the following reply does. Once true, it is never
		// reset.
		initialized = initialized
				|| (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode && popermode && psuser && psmanager && alm && palarm && peltime && ptl1format && enginId);

		String command = rtrvMsg.getString("Command");

		if (command.equalsIgnoreCase("RTRV-ALM")
				|| command.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// For each alarm-list reply, the network element's alarm entry for this AID is set to
			// "XX" before parsing begins.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		// The parser is built per message, but it writes into the same long-lived currentData.
		ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		// Clean out data left over from earlier responses before parsing.
		currentData.reset();
		
		

		// Special case to handle alarms already present on boot.
		if (command.equals("AlarmNotification")) {
			// Runs on the caller's thread and delays it by one second before asking for the full
			// alarm list. Legacy SSUs take a per-AID RTRV-ALM, and others take RTRV-ALM-ALL.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			if (pdRouter.getConnectionInfo().getString("SSUVersion")
					.equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// An event's command name matches none of the branches below. It sets no flag, but it
		// still reaches notifyAll and the UI update.
		if (command.equals("EventNotification")) {
			processEvent(rtrvMsg);
		}
		// Command names are compared ignoring case. The LED, IMAGE, RADIUS and FIREWALL replies
		// are parsed but set no flag, and an unknown command is simply not parsed.
		if (command.equalsIgnoreCase("RTRV-ALM")
				|| command.equalsIgnoreCase("RTRV-ALM-ALL")) {
			
			parser.parseRtrv_Alm(rtrvMsg);
			alm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			parser.parseRtrv_Prmtr_Alarm(rtrvMsg);
			palarm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			parser.parseRtrv_Prmtr_Eltime(rtrvMsg);			
			peltime = true;
		} else if (command.equalsIgnoreCase("RTRV-CONF")) {
			parser.parseRtrv_Conf(rtrvMsg);		
			conf = true;
		} else if (command.equalsIgnoreCase("RTRV-INV")) {
			parser.parseRtrv_Inv(rtrvMsg);		
			inv = true;
		} else if (command.equalsIgnoreCase("RTRV-NAME")) {
			parser.parseRtrv_SystemName(rtrvMsg);
			name = true;
		} else if (command.equalsIgnoreCase("RTRV-REF")) {
			parser.parseRtrv_Ref(rtrvMsg);
			ref = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			parser.parseRtrv_Prmtr_Comm(rtrvMsg);
			pcomm = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			parser.parseRtrv_Prmtr_Ip(rtrvMsg);
			pip = true;
		} else if (command.equalsIgnoreCase("RTRV-INPUT-REF")) {
			parser.parseRtrv_Input_Ref(rtrvMsg);
			iref = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
			parser.parseRtrv_Prmtr_KeepAlive(rtrvMsg);
			pkeepalive = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
			parser.parseRtrv_Prmtr_Ntp(rtrvMsg);
			pntp = true;
		}  else if (command.equalsIgnoreCase("RTRV-STATUS-NTP")) {
			parser.parseRtrv_Status_Ntp(rtrvMsg);
			sntp = true;
		}  else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
			parser.parseRtrv_Prmtr_SNMP_Mode(rtrvMsg);
			psmode = true;
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
            // Any of the three SNMP user or notification replies sets psuser, so readers do not
            // wait for all three.
            parser.parseRtrv_Prmtr_SNMPV3_Notification(rtrvMsg);
            psuser = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
            parser.parseRtrv_Prmtr_SNMPV3_User(rtrvMsg);
            psuser = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            parser.parseRtrv_Prmtr_SNMP_User(rtrvMsg);
            psuser = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
            parser.parseRtrv_Prmtr_SNMPV3_Manager(rtrvMsg);
            psmanager = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            parser.parseRtrv_Prmtr_SNMP_Manager(rtrvMsg);
            psmanager = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            parser.parseRtrv_Prmtr_Opermode(rtrvMsg);
            popermode = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
            parser.parseRtrv_Prmtr_TL1Format(rtrvMsg);
            ptl1format = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
            parser.parseRtrv_Prmtr_SNMP_EnginID(rtrvMsg);
            enginId= true;
        } else if (command.equalsIgnoreCase("RTRV-LED")) {
			parser.parseRtrv_LedAll(rtrvMsg);
		} else if (command.equalsIgnoreCase("RTRV-IMAGE")) {
			parser.parseRtrv_Image(rtrvMsg);
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			parser.parseRtrv_Radius(rtrvMsg);
		} else if (command.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			parser.parseRtrv_Firewall(rtrvMsg);
		}

		// Wakes every thread blocked in the return methods. Each rechecks its own flags, and
		// notifyAll must be called while holding this monitor.
		synchronized (this) {
			notifyAll();
		}

		// After initialization, every reply, including events and unflagged replies, triggers
		// notifyUI. Only the first one also sends the screen message.
		if (initialized == true) {
			currentData.notifyUI(pdRouter);			
			if(firstTime) {
				IStringMessage screenMsg = MessagePool.getStringMessage("ScreenMessageFalse");
				screenMsg.setString("AID", aid);
				screenMsg.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(screenMsg);
				firstTime=false;
			}
		}
	}

	/**
	 * Throttles NTP status requests to at most one per 25000 ms and does nothing in RADIUS mode.
	 * For example, with statusTime at 100000, a call at 120000 sends nothing, while a call at
	 * 125001 sends RTRV-STATUS-NTP and clears sntp.
	 */
	public void refreshStatusData() {
		if(SynCraftConfig.isRadiusEnabled()==false){
			long currentTime = System.currentTimeMillis();
			if (currentTime > (statusTime + 25000)) {
				// statusTime is updated and sntp cleared before the request goes out. Otherwise a
				// quick reply could set sntp and then have it wiped, leaving returnStatusData
				// waiting forever.
				statusTime=currentTime;
				sntp = false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
	}
	/**
	 * Process an event notification.
	 *
	 * @param	arspmsg		The event notification message.
	 */
	public void processEvent(IStringMessage arspmsg)
	{
		// The condition-type code from the event picks which delayed retrievals to schedule. Their
		// replies come back through setDataFromRtrvCmd like any other. Codes without a branch
		// schedule nothing.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
		// New Module
		if (condtype.equals("129"))
		{
			// A new-module event registers this AID with the network element and logs a warning.
			// No data is requested.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);						
		}
		// RACK CONFIG CHG, update alarm tabs
		else if (condtype.equals("130"))
		{
			// Unlike the per-AID configuration refreshes below, a rack change asks for the
			// configuration of ALL.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		// MOD CONFIG CHG: nothing to refresh
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
		{
		}
		// Loss of signal
		else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		// Alarm Indication Signal
		else if (condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		// Carrier Lost
		else if (condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		// Communications and Intercommunications
		else if (condtype.equals("157"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		// NTP Started
		else if (condtype.equals("158"))
		{
			// NTP retrievals are skipped in RADIUS mode, which matches initializeData never
			// requesting them there.
			if (SynCraftConfig.isRadiusEnabled() == false) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		// Clock changed
		else if (condtype.equals("159"))
		{
			// A clock change refreshes the clock parameters and status, plus both reference lists.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		// Reference changed or system names changed...
		else if (condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		// System Conflict
		else if (condtype.equals("198"))
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		// NTP Failure
		else if (condtype.equals("199"))
		{
			if (SynCraftConfig.isRadiusEnabled() == false) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		// NTP Overflow
		else if (condtype.equals("200"))
		{
			if (SynCraftConfig.isRadiusEnabled() == false) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		// TOD1 NTP Failure
		else if (condtype.equals("201"))
		{
			if (SynCraftConfig.isRadiusEnabled() == false) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		// SNMPV3 Auth Failure
		else if (condtype.equals("202"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		}
		
		// SNMPV1 Auth Failure
        else if (condtype.equals("203"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        
        // SNMPV2c Auth Failure
        else if (condtype.equals("205"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        
        // SNMPV3 Manager Distribution Failure
        else if (condtype.equals("204"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        }
        
        // SNMP Manager Distribution Failure
        else if (condtype.equals("206"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        
        // SNMP Keep Alive Failure
        else if (condtype.equals("207"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
        
        // TL1 Security Failure
        else if (condtype.equals("211"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        }
		// Daylight Savings Time
		else if (condtype.equals("216"))
		{
			// Daylight-saving events request only the date, and this class has no branch that
			// parses that reply.
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		// Alarm Parameters Changed
		else if (condtype.equals("251"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		else if (condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		// Elevation Time Changed
		else if (condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		// Default values restored
		else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
		{
			// A defaults-restored event (whose text lacks "Save") re-sends the whole initial batch
			// plus refreshModule. Flags are not cleared, so readers keep getting the old values
			// until the new replies overwrite currentData.
			initializeData(aid, pdRouter);
			refreshModule();
			// The log address falls back to the connection name when the AID is "ALL" or empty.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if (aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else	{
				addr = aid;
			}
			// Uses indexOf > 0, so the phrase is logged only when it appears after the first
			// character of the condition string.
			if(condstr.indexOf("User Default") > 0) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			}
			if(condstr.indexOf("Factory Default") > 0) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}
	/**
	 * Requests the data the initial batch does not cover: inventory, alarm parameters, elevation
	 * time, the alarm list and, outside RADIUS mode, NTP status. These replies supply inv, palarm,
	 * peltime, alm and sntp.
	 */
	@Override
	public void refreshModule() {
		
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		
		// The SSUVersion string in the connection info decides between the per-AID legacy alarm
		// command and the all-alarms command, just as in the boot-alarm case.
		if (pdRouter.getConnectionInfo().getString("SSUVersion")
				.equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		
		if(SynCraftConfig.isRadiusEnabled()==false) {
			// This request skips refreshStatusData's 25-second throttle and does not clear sntp. A
			// returnStatusData call that is already past its wait will not wait for this reply.
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		}
		
	}
}
