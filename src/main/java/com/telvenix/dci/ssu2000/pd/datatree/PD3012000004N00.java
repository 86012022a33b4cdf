/*
 * Tracks one communications module of an SSU2000 network element and builds the messages that
 * report its parameters, alarms and LEDs. initializeData sends a batch of TL1 retrieve commands
 * and returns how many it sent. Each response comes back through setDataFromRtrvCmd, which parses
 * it into the shared CommonData, sets that command's flag, and wakes every thread blocked in
 * returnParmData, returnAlarmData or returnLEDInfo. Those readers wait on this object's monitor
 * until their flags are set. The alarm flags are set only by replies to the queries that
 * refreshModule or an alarm notification sends. processEvent maps event condition codes to delayed
 * re-retrieves.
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
 * Used by the router as an IDataEntity. It is driven from outside: first initializeData, then
 * responses and notifications arrive through setDataFromRtrvCmd, while other threads call the
 * return* methods and block until the needed data has arrived.
 */
public class PD3012000004N00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    /**
     * Single shared store for everything parsed from responses. Every parse and every return*
     * method reads or writes this one object, and reset is called on it before each parse.
     */
    private CommonData currentData = new CommonData();
    /**
     * Has 32 slots, but only indexes 0 to 10 are filled, so the rest stay null. It is handed to
     * CommonData as the alarm name list. In the legacy LED path, Power A and Power B sit at
     * indexes 2 and 3, the same positions read from the notification code array.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;

    /**
     * Each flag turns true when the response to its retrieve command has been parsed. No code here
     * ever sets a flag back to false, so once a reader's condition is met, later calls return at
     * once with whatever data is current. sntp, pntp, inv-related readers and the unused names
     * such as salarm take part only where they appear in the wait conditions.
     */
    private boolean alm = false, salarm = false, palarm = false, peltime = false,
            conf = false, inv = false, name = false, ref = false, sntp = false,
            pcomm = false, pip = false, pntp = false, iref = false,
            pkeepalive = false, popermode = false, psmode = false,
            ptl1format = false, psuser = false, psmanager = false;
    /**
     * initialized latches true once every listed flag has been seen and then stays true. firstTime
     * makes the status screen message go out only once. enginId is part of the initialized test
     * but not of any wait condition.
     */
    private boolean initialized = false, firstTime = true, enginId=false;

    /**
     * The connection state context is fetched here and kept in the inherited field. The alarm
     * names are filled before initializeData hands the array to currentData.
     */
    public PD3012000004N00() {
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
     * Stores the AID and router, builds the CommonUtils used for every later command, and queues
     * the startup retrieves. It returns the number of commands issued, presumably so the caller
     * can count responses. The inventory and alarm queries are not sent here but by refreshModule.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        // The default of 17 is the count when RADIUS is off: 16 unconditional retrieves plus
        // RTRV-PRMTR-COMM ALL.
        int totalCommandsSent = 17;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        //put alarm name here
        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // With RADIUS enabled, the single COMM ALL query is replaced by three per-port COMM
        // queries further down.
        if( !SynCraftConfig.isRadiusEnabled() ) {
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
        // Worked count for the RADIUS case: 16 unconditional retrieves plus RADIUS, FIREWALL,
        // IMAGE and three COMM queries gives 22. The returned number has to be kept in step by
        // hand if a command is added or removed.
        if( SynCraftConfig.isRadiusEnabled() ) {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            // Overwrites the default so the count matches the RADIUS branch.
            totalCommandsSent = 22;
        }

        return totalCommandsSent;
    }

    /*
     * Return this module's parameter data(*-prmtr-* commands)
     */
    public IStringMessage returnParmData(String aaid) {
        // Blocks until every parameter-related response has been parsed. An InterruptedException
        // is swallowed and the loop waits again, so the caller returns only once the flags are
        // set. enginId is not in this condition, so the engine ID field may still be unfilled when
        // the message is built.
        synchronized(this) {
            while( !conf || !inv || !name || !ref || !iref || !pcomm ||
                    !pip || !pkeepalive ||
                    !psmode || !psuser || !psmanager || !popermode || !ptl1format
                    ) {
                try {
                    this.wait();
                } catch(InterruptedException e) {
                }
            }
        }
        // Built outside the lock from the current contents of currentData. A response arriving in
        // parallel may change fields while they are being copied.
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

        // These fields are arrays, one element per port or entry, so they go in as string arrays,
        // not single strings.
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
        // The SNMPv3 user and manager arrays are copied as parallel arrays, so index i in each
        // describes the same user or manager as CommonData holds it.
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

        // These fields come only from the RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL
        // queries sent in RADIUS mode. None of those replies sets a flag, so they are not waited
        // for and may still be empty here.
        if( SynCraftConfig.isRadiusEnabled() ) {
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
     * Does not wait and does not read the wait argument. It returns only the AID and AID type, and
     * refreshStatusData does nothing either.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        return lcommcard_msg;
    }

    /**
     * Waits for the RTRV-ALM / RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME replies. These
     * are requested only by refreshModule, by an alarm notification, or by event codes 251 to 254,
     * so this blocks until one of those has run and been answered.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized(this) {
            while(!alm || !palarm || !peltime) {
                try {
                    this.wait();
                } catch(InterruptedException e) {
                }
            }
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        // AlarmName, ConditionString, NotificationCode and the other alarm arrays are copied side
        // by side, so each index describes one alarm.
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
     * Needs only the alarm retrieve. If CommonData holds a per-card LED record for the requested
     * AID, it reports the module's real LED colors. Otherwise it falls back to working the colors
     * out from the alarm state.
     */
    public IStringMessage returnLEDInfo(String aaid){
        synchronized(this) {
            while( !alm ) {
                try {
                    this.wait();
                } catch(InterruptedException e) {
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // The LED record is tokenized on both ':' and ','. The first token must equal the
        // requested AID, ignoring case. The next two tokens are skipped, and the following eight
        // are raw LED states in fixed order. Each raw state is mapped to a color name by
        // getLEDColor, from Power through CommLink.
        String leds = currentData.getCARDLEDS(aaid);
        if( leds !=null ){
            ResponseData lline = new ResponseData(leds, ":,");
            if( lline.nextToken().equalsIgnoreCase(aaid)){
                lline.nextToken(); //sc
                lline.nextToken(); //type
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken())); //power
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken())); //status
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken())); //vdca
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken())); //vdcb
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
                // Records on the connection info that real LED data was available for this
                // connection.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }

        //
        //  legacy type processing
        //
        String[] ntfcncde = currentData.getNTFCNCDE();
        // Legacy fallback. Power is always reported as Green, and the other LEDs are worked out
        // from module status and alarm codes.
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // status LED is Green when the module status is OK, BYellow otherwise.
        if( currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        ;
        // A non-null notification code at index 2 or 3, the positions of Power A and Power B in
        // the alarm names, means that feed is alarmed, so its VDC LED shows Off. For example, a
        // code at index 3 only gives VDCA Green and VDCB Off.
        if( ntfcncde[2] != null ) {
            ledmsg.setString("VDCA", "Off");
        } else {
            ledmsg.setString("VDCA", "Green");
        }
        ;
        if( ntfcncde[3] != null ) {
            ledmsg.setString("VDCB", "Off");
        } else {
            ledmsg.setString("VDCB", "Green");
        }
        ;
        // The shelf alarm LEDs come from the network element's initial configuration, not from
        // this module's own alarms. Any CR, MJ or MN code there turns on the critical, major or
        // minor LED.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        for(int i=0; i< ntfcncde.length; i++) {
            if (ntfcncde[i] != null) {
                if ( ntfcncde[i].equalsIgnoreCase("CR") ) crit= true;
                if ( ntfcncde[i].equalsIgnoreCase("MJ") ) maj= true;
                if ( ntfcncde[i].equalsIgnoreCase("MN") ) min= true;
            }
        }
        // Any entry in MajorAlms or MinorAlms other than exactly "CL" turns that LED on; a null
        // entry counts too, because "CL".equals(null) is false. For example, MajorAlms {"CL","MJ"}
        // sets maj at i=1 and stops.
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");
        for(int i=0; i< majoralm.length; i++) {
            if( !"CL".equals(majoralm[i]) ) {
                maj = true;
                break;
            }
        }
        for(int i=0; i< minoralm.length; i++) {
            if( !"CL".equals(minoralm[i]) ) {
                min = true;
                break;
            }
        }
        if (crit){
            // The critical LED on is reported with the color name "Redundancy", while major and
            // minor use Orange and Yellow.
            ledmsg.setString("AlarmCritical", "Redundancy");
        }else{
            ledmsg.setString("AlarmCritical", "Off");
        }
        if( maj){
            ledmsg.setString("AlarmMajor", "Orange");
        }else{
            ledmsg.setString("AlarmMajor", "Off");
        }
        if( min){
            ledmsg.setString("AlarmMinor", "Yellow");
        }else{
            ledmsg.setString("AlarmMinor", "Off");
        }

        return ledmsg;
    }

    /**
     * Single entry point for every parsed TL1 response and for alarm and event notifications. It
     * dispatches on the Command field, sets the matching flag, wakes all waiting readers, and once
     * fully initialized pushes the data to the UI.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Worked out before this response's flag is set, so initialized only turns true on the
        // call after the last required flag was set. After that the OR keeps it true.
        initialized = initialized || (conf && inv && name && ref &&
                      pcomm && pip && iref && pkeepalive &&
                      psmode && psuser && psmanager && alm && palarm && peltime && popermode
                      && ptl1format && enginId);
        String lcommand = arspmsg.getString("Command");
        // Before an alarm retrieve is parsed, the network element's alarm for this AID is set to
        // "XX". The parse that follows can then set it again from the reply.
        if( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))	 pdRouter.getNetworkElement().setAlarm(aid, "XX");
        // A new parser is built for each response, tied to the shared currentData. The reset that
        // follows runs on every call, including notifications and unrecognized commands.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        // An alarm notification does not carry the alarm list. After a one-second pause on the
        // calling thread, a fresh alarm retrieve is sent, whose reply comes back through this
        // method as RTRV-ALM or RTRV-ALM-ALL. Legacy SSUs are asked per AID; others are asked for
        // all alarms.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch  (InterruptedException e) {}
            if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }else{
                utils.issueRtrvCommand("RTRV-ALM-ALL","");
            }
        }
        // Event notifications go to processEvent, which may queue delayed retrieves. They do not
        // match any branch below and set no flag.
        if (lcommand.equals("EventNotification")) processEvent(arspmsg);

        // Each recognized command is parsed into currentData and its flag is set. Matching ignores
        // case, while the two notification checks above are exact.
        if( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palarm = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-NAME")) {
            lparser.parseRtrv_SystemName(arspmsg);
            name = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-REF")) {
            lparser.parseRtrv_Ref(arspmsg);
            ref = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
            lparser.parseRtrv_Prmtr_Comm(arspmsg);
            pcomm = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
            lparser.parseRtrv_Prmtr_Ip(arspmsg);
            pip = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
            lparser.parseRtrv_Input_Ref(arspmsg);
            iref = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
            lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
            pkeepalive = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
            lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
            psmode = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
            // The SNMPv3 notification, SNMPv3 user and SNMP user replies all set psuser. Any one
            // of the three is enough to satisfy the wait in returnParmData, and the SNMPv3 and
            // SNMP manager replies share psmanager the same way.
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            psuser = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
            psuser = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
            psmanager = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            psmanager = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
            lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
            enginId = true;
        } else if( lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_LedAll(arspmsg);
        } else if( lcommand.equalsIgnoreCase("RTRV-IMAGE") ){
            lparser.parseRtrv_Image(arspmsg);
        } else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS") ){
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }

        // Every call wakes all waiters, even for unrecognized commands. Each waiter checks its own
        // flag set again and goes back to waiting if it is not yet complete.
        synchronized(this) {
            this.notifyAll();
        }

        // Once initialized, every later response pushes the whole currentData to the UI. Only the
        // first such push is followed by the CommModuleStatusMessage screen message to the network
        // element.
        if( initialized ) {
            currentData.notifyUI(pdRouter);
            if( firstTime ) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType","CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    public void refreshStatusData() {
    }

    /**
     * Turns an event notification into follow-up work, keyed on its condition type code compared
     * as a string. Most codes queue a delayed re-retrieve of the affected data, whose reply later
     * comes back through setDataFromRtrvCmd. Codes 131 to 133 and any code not listed do nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        // Code 129 registers this AID as a new module with the network element and logs a warning.
        // No retrieve is queued for it.
        if( condtype.equals("129")) { // new board added
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
        } else if( condtype.equals("130")) {  	//alarm config
            // Code 130 re-reads the configuration for ALL, while 134, 148, 150 and 157 re-read it
            // only for this module's AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if( condtype.equals("131") ) {
        } else if( condtype.equals("132") ) {
        } else if( condtype.equals("133") ) {
        } else if( condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if( condtype.equals("148") ) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if( condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if( condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if( condtype.equals("158")) {
            // Code 158 asks for NTP parameters only when RADIUS is off. This entity has no branch
            // for RTRV-PRMTR-NTP, so that reply sets no flag here.
            if( !SynCraftConfig.isRadiusEnabled() ) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            }
        } else if( condtype.equals("159")) {
            // Code 159 re-reads the clock parameters and clock status as well as the input and
            // output references. The clock replies fall through the dispatch without a branch
            // here, while RTRV-INPUT-REF and RTRV-REF set iref and ref again.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if( condtype.equals("160")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if( condtype.equals("198") ) {        //system name
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        } else if( condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        } else if( condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if( condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        } else if( condtype.equals("205")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if( condtype.equals("206")) {		//SNMP parameter
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if( condtype.equals("207") ) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        } else if( condtype.equals("211") ) {               // output format
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        } else if( condtype.equals("216") ) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if( condtype.equals("251") ) {        //alarm parameter
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if( condtype.equals("252") ) {	   //Alarm scheme
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if( condtype.equals("253") ) {  //elevation type
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if( condtype.equalsIgnoreCase("254") ) { //cold start
            if( condstr.indexOf("Save") == -1 ) {
                initializeData(aid ,pdRouter);
                refreshModule();
                String addr = null;
                // The log target is the network element's connection name when the AID is "ALL" or
                // empty, and the AID itself otherwise.
                if (aid.equalsIgnoreCase("ALL")) addr = pdRouter.getNetworkElement().getConnectionName();
	            else if (aid.equals(""))    addr = pdRouter.getNetworkElement().getConnectionName();
                else addr = aid;
                // indexOf > 0 needs the phrase to start after the first character of the condition
                // string. A string that begins with "User Default" or "Factory Default" is not
                // logged.
                if( condstr.indexOf("User Default") > 0 ) {
                    DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
                }
                if( condstr.indexOf("Factory Default") > 0 ) {
                    DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
                }
            }
        }
    }

    /**
     * Queues the inventory, alarm parameter, elevation time and alarm retrieves. Their replies set
     * inv, palarm, peltime and alm, which returnParmData, returnAlarmData and returnLEDInfo wait
     * for, so those readers block until this method or an event or alarm notification has
     * requested them. The alarm query depends on the SSU version: legacy units are asked per AID,
     * others for all alarms.
     */
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }else{
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
    }

}
