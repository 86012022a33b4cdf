/*
 * Mirrors the state of one communications module by sending TL1 retrieval commands and storing
 * each parsed reply in a shared CommonData record. initializeData and refreshModule send the
 * retrievals through CommonUtils. Replies return through setDataFromRtrvCmd, which dispatches on
 * the Command string to a ParseTL1Rtrv method and raises a per-command boolean flag. The
 * returnParmData, returnStatusData, returnAlarmData and returnLEDInfo methods block on this
 * object's monitor until the flags they need are set, then copy CommonData fields into pooled
 * string messages. Event notifications are mapped by condition type to delayed re-retrievals, and
 * a defaults-restored event re-runs the whole startup sequence.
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
 * Each instance serves the AID passed to initializeData. utils and pdRouter stay null until that
 * call, so every method that sends commands or reads the router needs initializeData to have run
 * first.
 */
public class PD3012000005B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    /**
     * Single store shared by the parser, which fills it, and the return methods, which read it.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm labels by index. Only slots 0 to 10 are filled and the rest stay null. returnLEDInfo
     * reads notification codes at indexes 2 and 3, which line up with Power A and Power B here.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Each flag below records that the matching retrieval reply has been parsed at least once.
     * setDataFromRtrvCmd sets them and the return methods wait on them. Only sntp is ever cleared
     * again, by refreshStatusData.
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
     * Latches true once every parameter, alarm and engine-ID flag is set. From then on, each reply
     * pushes CommonData to the UI.
     */
    private boolean initialized = false;
    /**
     * Guards the one-time status screen message that is sent when initialization first completes.
     */
    private boolean firstTime = true;
    private boolean enginId = false;

    /**
     * Fills the alarm label table before initializeData hands it to CommonData.
     */
    public PD3012000005B00() {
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
     * Records the AID, builds the command helper and sends the configuration retrievals. The
     * return value is the number of commands sent, so it must be kept in step with the calls.
     * Without RADIUS, 18 are sent. With RADIUS, the COMM ALL and NTP requests are dropped and six
     * others are added: 18 - 2 + 6 = 22.
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        this.aid = aaid;
        int totalCommandsSent = 18;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        // Replaced on every call, including the reinitialization triggered from processEvent.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aaid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aaid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // With RADIUS, COMM is requested per service further down instead of ALL, and NTP
        // parameters are never requested, which is why pntp is forced true elsewhere.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        }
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
        // The LED reply raises no flag, so returnLEDInfo does not wait for it.
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        if (SynCraftConfig.isRadiusEnabled()) {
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
     * Blocks until every configuration flag it needs is set, then copies inventory, reference,
     * network, NTP and SNMP fields into a pooled CommCardMessage. The inv flag is raised only by
     * RTRV-INV, which refreshModule sends and initializeData does not, so both must have run for
     * this method to return.
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        // NTP parameters are never requested with RADIUS, so pntp is forced true here; otherwise
        // the wait below would never end.
        if (SynCraftConfig.isRadiusEnabled()) pntp = true;
        synchronized (this) {
            // setDataFromRtrvCmd calls notifyAll after each reply, so this condition is rechecked
            // every time. An interrupt is swallowed and the loop simply waits again.
            while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !popermode || !psuser || !psmanager || !ptl1format) {
                try {
                    this.wait();
                } catch (InterruptedException ie) {
                }
            }

        }

        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", this.aid);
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
        // Partition, RADIUS and firewall fields come only from the RTRV-IMAGE, RADIUS and FIREWALL
        // replies, which are requested only with RADIUS. None of those replies raises a flag, so
        // the wait above does not cover them.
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
     * Returns NTP status figures. With wait true, it first asks for a fresh RTRV-STATUS-NTP,
     * subject to the throttle in refreshStatusData.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // With wait false, no request is sent and the last parsed values are used once any status
        // reply has arrived.
        if (wait) this.refreshStatusData();
        // With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
        if (SynCraftConfig.isRadiusEnabled()) sntp = true;
        // sntp is false only before the first status reply and after refreshStatusData has sent a
        // new request, so this loop waits for that reply.
        synchronized (this) {
            while (!sntp) {
                try {
                    this.wait();
                } catch (InterruptedException ie) {
                }
            }
        }

        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", this.aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
        lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
        lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
        lcommcard_msg.setString("Prefer", currentData.getPrefer());
        lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
        return lcommcard_msg;
    }

    /**
     * The three flags come from the alarm, alarm-parameter and elapsed-time retrievals that
     * refreshModule sends. This blocks until refreshModule has run and all three replies are
     * parsed.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try {
                    this.wait();
                } catch (InterruptedException ie) {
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
     * Builds the module LED colours from the stored RTRV-LED line for this AID. If that line is
     * not available, it derives them from the module status and the alarm codes.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!alm) {
                try {
                    this.wait();
                } catch (InterruptedException ie) {
                }
            }

        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // The stored line is split on colons and commas. Its first token must equal the AID, the
        // next two are skipped, and the following eight map in order to Power, Status, VDCA, VDCB,
        // the three alarm levels and CommLink.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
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
                // Marks on the connection that real LED data was used.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }

        // Reached when no LED line is stored or the line belongs to another AID. CommLink is not
        // set on this path.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // Any status other than OK, ignoring case, shows BYellow.
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) ledmsg.setString("Status", "Green");
        else ledmsg.setString("Status", "BYellow");
        // A non-null code at index 2 or 3, the Power A and Power B alarm slots, turns that supply
        // LED off.
        if (ntfcncde[2] != null) ledmsg.setString("VDCA", "Off");
        else ledmsg.setString("VDCA", "Green");
        if (ntfcncde[3] != null) ledmsg.setString("VDCB", "Off");
        else ledmsg.setString("VDCB", "Green");
        // Severity comes from the network element's initial configuration rather than this
        // module's codes, so a CR, MJ or MN code anywhere there lights the matching LED.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        for (int i = 0; i < ntfcncde.length; ++i)
            if (ntfcncde[i] != null) {
                if (ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
                if (ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
                if (ntfcncde[i].equalsIgnoreCase("MN")) min = true;
            }

        //Check through ALL the cards to see whether we have alarms no matter which slot
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");
        // Any entry that is not exactly CL, null included, marks an active alarm. For example,
        // MajorAlms {CL, MJ} sets maj at the second entry and stops.
        for (int i = 0; i < majoralm.length; ++i)
            if (!"CL".equals(majoralm[i])) {
                maj = true;
                break;
            }

        for (int i = 0; i < minoralm.length; ++i)
            if (!"CL".equals(minoralm[i])) {
                min = true;
                break;
            }

        // A critical condition is reported with the value Redundancy rather than a colour.
        if (crit) ledmsg.setString("AlarmCritical", "Redundancy");
        else ledmsg.setString("AlarmCritical", "Off");
        if (maj) ledmsg.setString("AlarmMajor", "Orange");
        else ledmsg.setString("AlarmMajor", "Off");
        if (min) ledmsg.setString("AlarmMinor", "Yellow");
        else ledmsg.setString("AlarmMinor", "Off");
        return ledmsg;
    }

    /**
     * Entry point for every reply and notification for this module. It updates the initialized
     * latch, dispatches on Command to the matching parser, raises that parser's flag, wakes
     * waiters and, once initialized, pushes the data to the UI.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Forced for the same reason as in returnParmData; without it the latch below could never
        // close under RADIUS.
        if (SynCraftConfig.isRadiusEnabled()) pntp = true;
        // Evaluated before this reply's flag is set, so the reply that supplies the last missing
        // flag only closes the latch on the following call. Once true, it stays true.
        initialized = initialized || conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode && popermode && psuser && psmanager && alm && palarm && peltime && ptl1format && enginId;
        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            //Set a dummy alarm on the dashboard for this module before the alarms are parsed
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, currentData, pdRouter);
        // Runs on every call, before any branch, including notification messages.
        currentData.reset();
        // An alarm notification is not parsed directly. After a one-second pause the alarm list is
        // requested again: for this module on an SSULegacy version, and for all modules otherwise.
        // Its reply then comes back through the RTRV-ALM branch.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ie) {
            }
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }
        // Each known command runs one parser and raises its flag. Notifications and unknown
        // commands match no branch here and go straight to the wake-up below.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
            lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
            psmode = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            // Three different replies raise psuser and two raise psmanager, so any one of each is
            // enough to release returnParmData.
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
            psmanager = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            psmanager = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
            lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
            enginId = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            // LED, image, RADIUS and firewall replies are parsed but raise no flag, so no wait
            // depends on them.
            lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }
        // Wakes every thread blocked in the return methods so that each rechecks its own flags.
        // This runs on every call, whether or not a flag changed.
        synchronized (this) {
            this.notifyAll();
        }
        if (initialized) {
            currentData.notifyUI(pdRouter);
            // Sends the ScreenMessageFalse status message only the first time the latch is seen
            // closed.
            if (firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", this.aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Requests NTP status at most once per 25000 ms, and never with RADIUS. For example, with
     * statusTime at 100000, a call at 120000 does nothing. A call at 126000 stores the new time,
     * clears sntp and sends the command, so returnStatusData waits for that reply.
     */
    public void refreshStatusData() {
        if (!SynCraftConfig.isRadiusEnabled()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime > (this.statusTime + 25000)) {
                this.statusTime = currentTime;
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }

    /**
     * Maps the event's condition type code to the delayed retrievals that bring the affected data
     * up to date. Codes not listed do nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
        // Event Notification
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        // Code 129 registers this AID as a new module on the network element and logs it.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            // Unlike the other configuration events, 130 requests the configuration of ALL modules
            // rather than this AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if ((condtype.equals("131")) || (condtype.equals("132")) || (condtype.equals("133"))) {
            //ignore these events
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("150")) {
            //"Communication Conflict"
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("157")) {
            //Save conf 
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            //Altered NTP Parameter
            if (!SynCraftConfig.isRadiusEnabled()) {
                // The NTP-related codes 158, 199, 200 and 201 send nothing with RADIUS, matching
                // initializeData, which never requests NTP there.
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("159")) {
            //Altered Clock Parameter
            //Refresh all clock info
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            // Neither RTRV-PRMTR-CLK nor RTRV-STATUS-CLK has a branch in setDataFromRtrvCmd, so
            // their replies change nothing in this class.
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("160")) {
            //Reference Disqualified
            //Refresh input ref and ref info
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("198")) {
            //"Name was saved"
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        } else if (condtype.equals("199")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("200")) {
            //NTP Polling Interval Change
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("201")) {
            //New NTP Server <value >
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("202")) {
            //Changed SNMP User <value >
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        } else if (condtype.equals("203")) {
            //SNMP Default User Enabled
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("204")) {
            //New SNMPv3 Manager
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        } else if (condtype.equals("205")) {
            //SNMPv3 Initialized
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("206")) {
            //SNMPv3 Authorization Failure
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("207")) {
            //Altered SNMP Keep Alive
            //Refresh Keep Alive info
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        } else if (condtype.equals("211")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        } else if (condtype.equals("216")) {
            // RTRV-DAT likewise has no branch in setDataFromRtrvCmd.
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if (condtype.equals("251")) {
            //Altered Alarms
            // Get alarm parameters
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            //Save Alarms Parameters
            // Get alarm parameters
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            //Elapsed Time Change
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254")) {
            //Defaults were restored
            if (condstr.indexOf("Save") == -1) {
                // Restored defaults, unless the condition text mentions Save, re-run the whole
                // startup and refresh sequence. The flags are not cleared, so waiters return at
                // once rather than waiting for the fresh replies.
                initializeData(aid, pdRouter);
                refreshModule();
                // The log address is the connection name when the AID is ALL (in any case) or
                // empty, and the AID itself otherwise.
                String addr = null;
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else {
                    addr = aid;
                }
                // Each phrase is logged only when found past the first character of condstr, and
                // both can be logged for one event.
                if (condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                }
                if (condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
                }
            }
        }
    }

    /**
     * Sends the inventory, alarm-parameter, elapsed-time and alarm retrievals that returnParmData
     * and returnAlarmData wait on, plus NTP status when RADIUS is off. The replies are handled by
     * setDataFromRtrvCmd.
     */
    @Override
    public void refreshModule() {
        //Get the Inventory
        utils.issueRtrvCommand("RTRV-INV", "");
        
        // Get alarm parameters
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        
        // Get Elapsed Time
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        
        // Refresh ALM status
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            // Legacy versions are asked only for this AID's alarms; others get the full alarm
            // list. This is the same choice made for alarm notifications.
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        
        // NTP status
        if (!SynCraftConfig.isRadiusEnabled()) {
            // This first status request is what releases returnStatusData when it is called
            // without wait. It does not update statusTime, so the throttle in refreshStatusData is
            // unaffected.
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }
}
