/*
 * Tracks one communication module over TL1. It issues retrieve commands for the module's AID,
 * parses each response into a shared CommonData through ParseTL1Rtrv, and builds parameter, NTP
 * status, alarm and LED messages from that data. initializeData must run first, because it stores
 * the AID and router and creates the CommonUtils that every later request uses. Responses enter
 * through setDataFromRtrvCmd, which sets a per-command flag and calls notifyAll, and the return
 * methods block on this object's monitor until the flags they depend on are true. Whether RADIUS
 * is enabled changes which commands are sent and which flags are forced true, and processEvent
 * maps event condition types to delayed re-retrievals.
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
 * The boolean fields below are readiness flags. setDataFromRtrvCmd writes them and the return
 * methods wait on them under this object's monitor. Each one turns true once a response for its
 * command has been parsed. Only sntp is ever set back to false, by refreshStatusData.
 */
public class PD3012000005B01 extends SSU2000DataEntity
        implements ISSU2000, IDataEntity {
    /**
     * Holds every parsed value. Each ParseTL1Rtrv created in setDataFromRtrvCmd writes into it,
     * and all return methods read from it.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm labels handed to CommonData by initializeData. Only slots 0 to 10 are filled, so the
     * remaining 21 slots stay null.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Set by an RTRV-ALM or RTRV-ALM-ALL response. returnLEDInfo waits on this flag alone, and
     * returnAlarmData waits on it together with palarm and peltime.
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
     * Sticky: once every flag in the check in setDataFromRtrvCmd has been seen true, it stays
     * true. From then on, every incoming message pushes the data to the UI.
     */
    private boolean initialized = false;
    /**
     * Makes sure the CommModuleStatusMessage screen message goes out only once, on the first
     * message after initialization.
     */
    private boolean firstTime = true;
    /**
     * Set by the SNMP engine ID response. It counts toward initialized, but returnParmData does
     * not wait for it.
     */
    private boolean enginId = false;

    public PD3012000005B01() {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        // Indexes 2 and 3 (Power A, Power B) are the same positions that returnLEDInfo reads from
        // the notification codes to choose the VDCA and VDCB LEDs.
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
     * Stores the AID and router, creates CommonUtils and requests the module's configuration. It
     * returns the number of retrieve commands it issued.
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        int totalCommandsSent = 18;

        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        // utils must exist before any request is made here, in refreshModule, refreshStatusData or
        // processEvent. None of those may run before this method.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // When their responses reach setDataFromRtrvCmd, these four set conf, iref, name and ref
        // in that order.
        utils.issueRtrvCommand("RTRV-CONF", aid);				// (1)
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");			// (2)
        utils.issueRtrvCommand("RTRV-NAME", aid);				// (3)
        utils.issueRtrvCommand("RTRV-REF", "");					// (4)

        //Radius authentication support.
        if (!SynCraftConfig.isRadiusEnabled()) {
            // Without RADIUS, one RTRV-PRMTR-COMM for ALL sets pcomm. With RADIUS, the three
            // per-service COMM requests further down take its place, and the first of them to be
            // answered sets pcomm.
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");			// (5)
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");			// (6)
        if (!SynCraftConfig.isRadiusEnabled()) {
            // NTP parameters are only requested without RADIUS. In the RADIUS case, returnParmData
            // and setDataFromRtrvCmd force pntp true instead of waiting for a response.
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");			// (7)
        }
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");		// (8)
        // Three requests set the single psuser flag: the SNMP user, SNMPv3 notification and SNMPv3
        // user requests. Both manager requests set psmanager. So the first of these responses to
        // arrive satisfies each wait, not all of them.
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");		// (9)
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");	// (10)
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");	// (11)
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");	// (12)
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");	// (13)
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");	// (14)
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");		// (15)
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");	// (16)
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");		// (17)
        // The RTRV-LED response is parsed but sets no flag. returnLEDInfo uses its per-card line
        // when one is stored, and otherwise derives the LED colours.
        utils.issueRtrvCommand("RTRV-LED", "ALL");			// (18)

        //Radius Authentication support.
        if (SynCraftConfig.isRadiusEnabled()) {
            // The image, RADIUS and firewall responses are parsed but set no flag, so no wait
            // depends on them.
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            // Without RADIUS, all 18 numbered commands go out. With RADIUS, numbers (5) and (7)
            // are skipped, leaving 16, and the six requests above are added, giving 22.
            totalCommandsSent = 22;
        }
        return totalCommandsSent;
    }

    /**
     * Blocks until all fourteen parameter flags are true, then copies the configuration in
     * currentData into a pooled CommCardMessage. The aaid argument is not read; the stored aid is
     * sent instead.
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        //If Radius is enabled ignore wait for NTP status params.
        if (SynCraftConfig.isRadiusEnabled()) {
            // Set before entering the monitor, because with RADIUS no NTP parameter response will
            // ever arrive to set it.
            pntp = true;
        }
        synchronized (this) {
            // Re-checked after every notifyAll from setDataFromRtrvCmd, since each response wakes
            // all waiters whether or not it completed this set. inv is requested only by
            // refreshModule, so this wait also needs that method to have run. An interrupted wait
            // is ignored and the loop keeps waiting.
            while (!(conf && inv && name && ref && iref
                    && pcomm && pip && pkeepalive
                    && pntp && psmode && popermode
                    && psuser && psmanager && ptl1format)) {
                try {
                    this.wait();
                }
                catch (InterruptedException e) {
                }
            }
        }
        // Each key below is filled from the matching CommonData getter. Array-valued data goes
        // through setStringArray.
        IStringMessage lcommcard_msg = MessagePool.
                                       getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
        lcommcard_msg.setString("Description", currentData.getDESC());
        lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
        lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV());
        lcommcard_msg.
                setString("ManufactureDate", currentData.getMANDAT());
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
        lcommcard_msg.
                setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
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
        lcommcard_msg.setString("SNMPV3Notification",
                                currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName",
                                     currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo",
                                     currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey",
                                     currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey",
                                     currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel",
                                     currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName",
                                     currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP",
                                     currentData.getSNMPV3_ManagerIP());
        lcommcard_msg.setString("SNMPEnginID",
                                      currentData.getSNMP_ENGINEID());
        lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
        lcommcard_msg.
                setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
        // Partition, RADIUS and firewall fields are added only in RADIUS mode, which matches the
        // extra RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL requests that initializeData
        // issues in that mode.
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
     * Returns the NTP status fields. When wait is true, it first calls refreshStatusData, which
     * may clear sntp and send RTRV-STATUS-NTP. It then blocks until that response sets sntp again.
     * Inside the 25-second window no request is sent, sntp keeps its current value, and the cached
     * values are returned.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        if (wait) {
            refreshStatusData();
        }
        // With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
        if (SynCraftConfig.isRadiusEnabled()) {
            sntp = true;
        }
        // Same wait pattern as returnParmData: the condition is re-checked after every notifyAll,
        // and interrupts are ignored.
        synchronized (this) {
            while (!(sntp)) {
                try {
                    this.wait();
                }
                catch (InterruptedException e) {
                }
            }
        }
        IStringMessage lcommcard_msg = MessagePool.
                                       getStringMessage("CommCardMessage");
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
     * Blocks until the alarm list, the alarm parameters and the elevation time have all been
     * parsed. These come from RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME,
     * which refreshModule requests and initializeData does not.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!(alm && palarm && peltime)) {
                try {
                    this.wait();
                }
                catch (InterruptedException e) {
                }
            }
        }

        // AlarmName and NotificationCode are sent as parallel arrays taken from currentData.
        IStringMessage lalarm_data_msg = MessagePool.
                                         getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("AlarmName",
                                       currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",
                                       currentData.getCONDSTR());
        lalarm_data_msg.
                setStringArray("NotificationCode", currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

        return lalarm_data_msg;
    }

    /**
     * Waits only for the alarm retrieval, then builds an LEDInfoMessage. It uses the card's
     * RTRV-LED line when that line matches, and otherwise derives the LEDs from status and alarm
     * data.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!alm) {
                try {
                    this.wait();
                }
                catch (InterruptedException e) {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            // The stored line for aaid is split on ':' and ','. It is used only when its first
            // token equals aaid, ignoring case. Two tokens are then skipped, and the next eight
            // give, in order, Power, Status, VDCA, VDCB, the three alarm LEDs and CommLink, each
            // mapped through getLEDColor.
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
                // Records on the connection that LED data came from the card. The derived path
                // below never sets this.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

                return ledmsg;
            }
        }

        // Fallback path, reached when no LED line is stored or its first token does not match
        // aaid.
        String[] ntfcncde = currentData.getNTFCNCDE();

        ledmsg.setString("AID", aaid);

        //Power LED - always green.
        ledmsg.setString("Power", "Green");

        //Status LED
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        }
        else {
            ledmsg.setString("Status", "BYellow");
        }
        //VDCA LED
        if (ntfcncde[2] != null) {
            ledmsg.setString("VDCA", "Off");
        }
        else {
            ledmsg.setString("VDCA", "Green");
        }

        //VDCB LED
        if (ntfcncde[3] != null) {
            ledmsg.setString("VDCB", "Off");
        }
        else {
            ledmsg.setString("VDCB", "Green");
        }


        // The alarm LEDs come from the network element's initial configuration, not from this
        // module's own alarms, so ntfcncde is reassigned to that array.
        IStringMessage initconfig = pdRouter.getNetworkElement().
                                    getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        // Any CR, MJ or MN code, ignoring case, lights the critical, major or minor LED. Null
        // entries are skipped.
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

        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");

        // Any entry that is not exactly "CL", including null, sets the flag. For example, {"CL",
        // "MJ"} sets maj, while {"CL", "CL"} leaves maj as the codes above set it.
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

        //Critical alarm led
        if (crit) {
            ledmsg.setString("AlarmCritical", "Redundancy");
        }
        else {
            ledmsg.setString("AlarmCritical", "Off");
        }
        //Major alarm led
        if (maj) {
            ledmsg.setString("AlarmMajor", "Orange");
        }
        else {
            ledmsg.setString("AlarmMajor", "Off");
        }
        //Minor alarm led
        if (min) {
            ledmsg.setString("AlarmMinor", "Yellow");
        }
        else {
            ledmsg.setString("AlarmMinor", "Off");
        }

        return ledmsg;
    }

    /**
     * Entry point for every response and notification for this module. It dispatches on the
     * Command field, parses the message into currentData, sets the matching readiness flag, wakes
     * waiting threads and, once initialized, notifies the UI.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        //If Radius is enabled ignore wait for NTP status params.
        if (SynCraftConfig.isRadiusEnabled()) {
            pntp = true;
        }
        // Evaluated before this message is dispatched, so the response that sets the last missing
        // flag is not yet counted. initialized only turns true on the next message after that one.
        initialized = initialized ||
                      (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode &&
                       popermode && psuser && psmanager && alm && palarm && peltime && ptl1format && enginId);
        String lcommand = arspmsg.getString("Command");

        //Part of AlarmSet
        if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
            lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // A new parser is built for each message, bound to the same aid, CommonData and router.
        // currentData.reset() runs for every message, before any branch below.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();

        //This command comes as response to Alarm notification event, hence added here.
        if (lcommand.equals("AlarmNotification")) {
            // The one-second sleep blocks the calling thread. AlarmNotification itself matches
            // none of the branches below; it only triggers an alarm re-retrieval, whose response
            // is handled by the RTRV-ALM branch.
            try {
                Thread.sleep(1 * 1000);
            }
            catch (InterruptedException ex) {
            }

            // Legacy SSU connections use a per-AID RTRV-ALM, and all others use RTRV-ALM-ALL with
            // an empty AID. refreshModule makes the same choice.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }

        }
        // EventNotification and AlarmNotification must match exactly. All other command names are
        // compared ignoring case.
        if (lcommand.equals("EventNotification")) { //Event notification
            processEvent(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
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
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
            lparser.parseRtrv_Prmtr_Ntp(arspmsg);
            pntp = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
            lparser.parseRtrv_Status_Ntp(arspmsg);
            sntp = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
            lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
            psmode = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            // This is one of three commands that set psuser, as noted in initializeData.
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
            // The LED, image, RADIUS and firewall branches set no flag.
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

        // Runs for every message, including notifications and unmatched commands. Each waiting
        // thread re-checks its own condition after waking.
        synchronized (this) {
            this.notifyAll();
        }

        // notifyUI runs on every message once initialized. The screen message is sent only once
        // per instance.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            //send this for the first time.
            if (firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage(
                        "ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Example: with statusTime at 0 and a clock of 30,000 ms, 30,000 > 25,000, so the request is
     * sent and statusTime becomes 30,000. A call 10 s later sees 40,000 > 55,000, which is false,
     * so nothing is sent. sntp is cleared before the send so that returnStatusData waits for the
     * fresh response.
     */
    public void refreshStatusData() {
        // Request NTP status at most once every 25 seconds.
        if (!SynCraftConfig.isRadiusEnabled()) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime) > (statusTime + 25 * 1000)) {
                statusTime = currentTime;
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }

    /**
     * Turns an event notification into delayed re-retrievals keyed by its condition type string.
     * Most types re-request only the data tied to that type, and the responses then come back
     * through setDataFromRtrvCmd.
     */
    public void processEvent(IStringMessage arspmsg) {

        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        //New card
        if (condtype.equals("129")) { //129 - Card Added
            // Type 129 adds this AID as a module on the network element and logs a NewModule
            // warning. No retrieve command is issued.
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null,
                               aid);
        }
        else if (condtype.equals("130")) {
            // Type 130 re-reads configuration for ALL. Types 134, 148, 150 and 157 below re-read
            // it for this AID only.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
        else if (condtype.equals("131") || condtype.equals("132") ||
                 condtype.equals("133")) {
            // No refresh needed for these conditions.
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
            // NTP events (158, 199, 200, 201) re-read NTP parameters and status only without
            // RADIUS. With RADIUS, they issue nothing.
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
        else if (condtype.equals("159")) {
            // Types 159 and 160 both re-read the input reference and reference data. Type 159 also
            // requests clock parameters and clock status.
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
        else if (condtype.equals("199")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
        else if (condtype.equals("200")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
        else if (condtype.equals("201")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
        else if (condtype.equals("202")) {
            // SNMP events: 202 re-reads SNMPv3 users, 204 re-reads SNMPv3 managers, and 203, 205
            // and 206 re-read the SNMP mode.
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
        else if (condtype.equalsIgnoreCase("254") &&
                 condstr.indexOf("Save") == -1) {
            // Type 254, when its condition string lacks "Save", repeats the full initial retrieval
            // and refreshModule. Readiness flags are not cleared, so the return methods keep
            // answering from current data while the new responses arrive.
            initializeData(aid, pdRouter);
            refreshModule();

            String addr = null;
            // The log address is the connection name when aid is "ALL" (ignoring case) or empty,
            // and the aid itself otherwise.
            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else {
                addr = aid;
            }

            // indexOf > 0 counts a phrase only if it starts after the first character. Both
            // warnings are logged if both phrases appear.
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", aid, null,
                                   null, addr);
            }
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid,
                                   null, null, addr);
            }
         }


    }

    /**
     * Requests inventory, alarm parameters, elevation time, the alarm list and, without RADIUS,
     * NTP status. These supply inv, palarm, peltime, alm and sntp, so returnParmData and
     * returnAlarmData block until this method has been called and its responses parsed.
     */
    @Override
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").
                equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        //Radius authentication support.
        if (!SynCraftConfig.isRadiusEnabled()) {
            // Unlike refreshStatusData, this request neither clears sntp nor updates statusTime.
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }


}
