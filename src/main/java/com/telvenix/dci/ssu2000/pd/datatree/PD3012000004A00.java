/*
 * Tracks the state of one communications module. initializeData and refreshModule send TL1
 * retrieve commands through CommonUtils. Each reply arrives in setDataFromRtrvCmd, which parses it
 * into one shared CommonData, sets a per-command flag and calls notifyAll. The return methods
 * build pool messages from that data, but first block on this object's monitor until the flags
 * they depend on are set. Alarm and event notifications also come in through setDataFromRtrvCmd,
 * and processEvent maps each event's condition code to delayed re-retrievals. Once every flag is
 * set, each later reply also pushes the data to the UI.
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
 * Each retrieve reply's flag lives here, and returnParmData, returnAlarmData and returnLEDInfo
 * wait on this instance's monitor until the flags they need are set.
 */
public class PD3012000004A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * Fills 11 of the 32 alarm-name slots, and the remaining slots stay null. The index order
     * matters because returnLEDInfo reads notification codes at index 2 and 3 as the Power A and
     * Power B conditions.
     */
    public PD3012000004A00() {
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
     * Sends the base set of retrievals and returns how many commands were issued. It creates
     * utils, so it must run before refreshModule, processEvent or an alarm notification uses
     * utils.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
	int ltotal_commands;
	aid = aaid;
	// Sixteen commands are sent in every case. Without RADIUS, RTRV-PRMTR-COMM ALL makes 17. With
	// RADIUS, six more are sent and 17 + 5 = 22 matches them.
	ltotal_commands = 17;
	currentData.setAID(aid);
	currentData.setAIDTYPE("CommType");
	pdRouter = arouter;
  	utils = new CommonUtils(pdRouter);
	currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // With RADIUS enabled, this single ALL request is replaced by the three per-port COMM
        // requests below, and any one of them sets pcomm.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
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
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        // These replies set no completion flag, so nothing waits for them.
        if (SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            ltotal_commands += 5;
        }
        return ltotal_commands;
    }
    
    /**
     * Blocks until the 13 configuration flags below are set, then copies the parsed fields into a
     * CommCardMessage. The aaid argument is ignored and the stored aid is used.
     */
    public IStringMessage returnParmData(String aaid) {
	synchronized (this) {
	    // RTRV-INV is only sent by refreshModule, so this loop cannot finish until refreshModule
	    // has run and its inventory reply has been handled. enginId is not part of this wait.
	    while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip ||
	      !pkeepalive || !psmode || !psuser || !psmanager ||
	      !popermode || !ptl1format) {
		try {
		    // An interrupt is swallowed and the loop re-checks the flags, so interrupting the
		    // caller does not end the wait.
		    wait();
		}
		catch (InterruptedException e) {}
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
	lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
	lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
	lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
	lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
	lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
	lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
	lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
	lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
	lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
	lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
	lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
	lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
	lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
	lcommcard_msg.setString("OMode", currentData.getOMODE());
	lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
        // The partition, RADIUS and firewall fields are filled only from the replies that
        // initializeData requests when RADIUS is enabled.
        if (SynCraftConfig.isRadiusEnabled()) {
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
     * Does not wait on any flag and fills only the AID and type. The wait argument and aaid are
     * not used.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
	IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
	lcommcard_msg.setString("AID", aid);
	lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
	return lcommcard_msg;
    }
    
    /**
     * Waits for the alarm list, alarm parameters and elevation time. All three are first requested
     * by refreshModule, and later by alarm notifications or events 251 to 253.
     */
    public IStringMessage returnAlarmData(String aaid) {
	synchronized (this) {
	    while (!alm || !palarm || !peltime) {
		try {
		    wait();
		}
		catch (InterruptedException e) {}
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
     * Builds an LED view for aaid. It prefers the card's own RTRV-LED line and otherwise derives
     * the colours from alarm and status data.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
	synchronized (this) {
	    // Only the alarm list is needed here, because the fallback path reads notification codes
	    // and status.
	    while (!alm) {
		try {
		    wait();
		}
		catch (InterruptedException e) {}
	    }
	}
	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
	
	String leds = currentData.getCARDLEDS(aaid);
	if (leds != null) {
            // The line is split on both ':' and ','. The first token must be the AID, the next two
            // are skipped, and the following eight map in order to the Power to CommLink LEDs.
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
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
                // The connection is marked as having real LED info only on this path. The fallback
                // below leaves it unchanged.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }

	// Fallback when no LED line exists for aaid or its first token is a different AID.
	String[] ntfcncde = currentData.getNTFCNCDE();
	ledmsg.setString("AID", aaid);
	ledmsg.setString("Power", "Green");
	// Any status other than OK, for example FAIL, shows a blinking-style yellow status LED.
	if (currentData.getSTATUS().equalsIgnoreCase("OK"))
	    ledmsg.setString("Status", "Green");
	else
	    ledmsg.setString("Status", "BYellow");
	// A non-null code in slot 2 or 3 means the Power A or Power B alarm is active, so that supply
	// LED is shown off.
	if (ntfcncde[2] != null)
	    ledmsg.setString("VDCA", "Off");
	else
	    ledmsg.setString("VDCA", "Green");
	if (ntfcncde[3] != null)
	    ledmsg.setString("VDCB", "Off");
	else 
	    ledmsg.setString("VDCB", "Green");
        
	// The alarm LEDs come from the network element's initial config, not from this module's own
	// alarm list.
	IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
	ntfcncde = initconfig.getStringArray("NotificationCode");
	boolean crit = false;
	boolean maj = false;
	boolean min = false;
	// Null entries are skipped, and matching is case-insensitive: "mj" counts as major.
	for (int i = 0; i < ntfcncde.length; i++) {
	    if (ntfcncde[i] != null) {
		if (ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
		if (ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
		if (ntfcncde[i].equalsIgnoreCase("MN")) min = true;
	    }
	}
	
	String[] majoralm = initconfig.getStringArray("MajorAlms");
	String[] minoralm = initconfig.getStringArray("MinorAlms");
	// A single entry that is not exactly "CL" (a null entry included) turns the major LED on, and
	// the loop stops at the first one. The minor loop below works the same way.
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
	
	// A critical condition is reported as "Redundancy" rather than as a colour.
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
     * Central handler for every TL1 reply and autonomous notification that belongs to this module.
     * It parses the message into currentData, records which command answered, wakes any waiting
     * readers, and refreshes the UI once initialised.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
	// This check uses the flags as they stood before the current reply is recorded. It needs all
	// 17 flags, enginId and the alarm ones included, and once true it stays true.
	initialized = initialized || (conf && inv && name && ref && pcomm &&
	  pip && iref && pkeepalive && psmode && psuser &&
	  psmanager && alm && palarm && peltime && popermode &&
	  ptl1format && enginId);
	String lcommand = arspmsg.getString("Command");
	if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
          lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // Before the new alarm list is parsed, the module's alarm on the network element is
            // set to "XX" so that replaced alarms do not linger.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
	
	ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);	
	// currentData is reset before every message, so the parser only ever sees a freshly reset data
	// object.
	currentData.reset();
	
	// An alarm notification carries no list itself. After one second the full alarm list is
	// re-requested, using the per-AID form for legacy units and ALL otherwise, and that reply
	// comes back through this method.
	if (lcommand.equals("AlarmNotification")) {
	    try {
		Thread.sleep(1000); }
	    catch (InterruptedException e) {}
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}

	// An event is not parsed here and falls through the chain below without matching any command.
	if (lcommand.equals("EventNotification"))
	    processEvent(arspmsg);
	
	// The retrieve replies are matched case-insensitively, and the first match wins.
	if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
          lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
	    lparser.parseRtrv_Alm(arspmsg);
	    alm = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
	    lparser.parseRtrv_Prmtr_Alarm(arspmsg);
	    palarm = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
	    lparser.parseRtrv_Prmtr_Eltime(arspmsg);
	    peltime = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
	    lparser.parseRtrv_Conf(arspmsg);
	    conf = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
	    lparser.parseRtrv_Inv(arspmsg);
	    inv = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
	    lparser.parseRtrv_SystemName(arspmsg);
	    name = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
	    lparser.parseRtrv_Ref(arspmsg);
	    ref = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
	    lparser.parseRtrv_Prmtr_Comm(arspmsg);
	    pcomm = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
	    lparser.parseRtrv_Prmtr_Ip(arspmsg);
	    pip = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
	    lparser.parseRtrv_Input_Ref(arspmsg);
	    iref = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
	    lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
	    pkeepalive = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
	    lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
	    psmode = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
	    lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
	    psuser = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
	    lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
	    psuser = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
	    lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
	    psuser = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
	    lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
	    psmanager = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
	    lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
	    psmanager = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
	    lparser.parseRtrv_Prmtr_Opermode(arspmsg);
	    popermode = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
	    lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
	    ptl1format = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
	    lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
	    enginId = true;
	}
	else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
	    lparser.parseRtrv_LedAll(arspmsg);
        }
	else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
	    lparser.parseRtrv_Image(arspmsg);
        }
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
	    lparser.parseRtrv_Radius(arspmsg);
        }
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
	    lparser.parseRtrv_Firewall(arspmsg);
        }
	
	// Runs after every message, matched or not, so waiters re-check their flags. It runs outside
	// the parsing, which is not itself synchronised.
	synchronized (this) {
	    notifyAll();
	}
	
	// The UI is notified on every message once initialised, including notifications.
	if (initialized) {
	    currentData.notifyUI(pdRouter);
	    // The status screen message is sent only once per instance, on the first message handled
	    // after initialisation.
	    if (firstTime) {
		IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", aid);
		lsm.setString("MessageType", "CommModuleStatusMessage");
		pdRouter.getNetworkElement().processCommand(lsm);
		firstTime = false;
	    }
	}
    }
       
    public void refreshStatusData(){}
    
    /**
     * Maps an event's condition type to delayed re-retrievals of the data it affects. The replies
     * return through setDataFromRtrvCmd, which sets the flags again.
     */
    public void processEvent(IStringMessage arspmsg) {
	String condstr = utils.parseEventNotification(arspmsg);
	String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
         	
	// Code 129 registers this AID as a new module with the network element and logs a warning.
	if (condtype.equals("129")) {
	    pdRouter.getNetworkElement().addModule(aid);
	    DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
	}
	else if (condtype.equals("130")) {
            // Unlike codes 134, 148, 150 and 157, which re-read only this AID's config, code 130
            // re-reads the config of all AIDs.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
	else if (condtype.equals("131") || condtype.equals("132") ||
          condtype.equals("133")) {
            // no action for these condition types
            ;
        }
	else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
	else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
	else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
	else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
	else if (condtype.equals("158")) {
            // With RADIUS enabled, no NTP retrieval is issued for code 158.
            if (!SynCraftConfig.isRadiusEnabled())
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        }
	else if (condtype.equals("159")) {
            // Code 159 refreshes clock parameters and status as well as the reference data, while
            // code 160 refreshes only the references.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
	else if (condtype.equals("160")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }        
	else if (condtype.equals("198")) {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
	else if (condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        }
	else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
	else if (condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        }
	else if (condtype.equals("205")) {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
	else if (condtype.equals("206")) {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
	else if (condtype.equals("207")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
	else if (condtype.equals("211")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        }
	else if (condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
	else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
	else if (condtype.equalsIgnoreCase("254")) {
            // Code 254 reloads everything unless the condition text contains "Save". It re-runs
            // initializeData, which creates a new utils, and then refreshModule.
            if (condstr.indexOf("Save") == -1) {
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // An AID of "ALL" or an empty AID is logged under the connection name, and any
                // other AID under itself.
                if (aid.equalsIgnoreCase("ALL"))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else
                    if (aid.equals("")) addr = pdRouter.getNetworkElement().getConnectionName();
                    else addr = aid;
                // indexOf > 0 requires the phrase to appear after the first character, so text
                // that begins with "User Default" or "Factory Default" produces no log entry.
                if (condstr.indexOf("User Default") > 0) DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                if (condstr.indexOf("Factory Default") > 0) DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }

    /**
     * Sends the inventory, alarm parameter, elevation time and alarm list requests that
     * returnParmData and returnAlarmData wait for.
     */
    public void refreshModule() {
	utils.issueRtrvCommand("RTRV-INV", "");
	utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // Legacy units only support the per-AID RTRV-ALM, and others get RTRV-ALM-ALL. Both
        // replies are handled as the same alarm list.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    
    /**
     * Every reply is parsed into this single shared object, and every return method reads from it.
     */
    private CommonData currentData = new CommonData();
    /**
     * Handed to currentData as the alarm names. Its indexes are the alarm slots used by the
     * notification code arrays.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Completion flags, each set once its reply has been parsed. Nothing here clears them, so the
     * waits only block before the first reply.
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
    private boolean ptl1format = false;
    private boolean psuser = false;
    private boolean psmanager = false;
    /**
     * Stays true once set, and it gates the UI updates in setDataFromRtrvCmd.
     */
    private boolean initialized = false;
    /**
     * Cleared after the one-time status screen message has been sent.
     */
    private boolean firstTime = true;
    private boolean enginId = false;
}
