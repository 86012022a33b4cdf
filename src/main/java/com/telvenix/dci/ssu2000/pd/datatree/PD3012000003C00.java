/*
 * Keeps the state of one communication module. It sends TL1 retrieve commands, parses each reply
 * into one shared CommonData record, and builds pooled messages for parameter, NTP status, alarm
 * and LED requests. Replies and notifications arrive through setDataFromRtrvCmd, which dispatches
 * on the command name, sets a presence flag and calls notifyAll on this object. Each return method
 * waits on that same monitor until its own flags are set, then copies fields out of currentData.
 * initializeData must run first because it sets pdRouter and utils, and the alarm and inventory
 * flags depend on the requests sent by refreshModule.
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
 * Data entity for the communication module.
 */
public class PD3012000003C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * The one record that every parser writes into and every return method reads from. The
     * presence flags below say which parts of it have been filled at least once.
     */
    private CommonData currentData = new CommonData();
    /**
     * Holds 32 slots, but the constructor fills only the first 11 and the rest stay null. The LED
     * fallback in returnLEDInfo reads notification codes 2 and 3, the same indexes as "Power A"
     * and "Power B" here.
     */
    private String[] names = new String[32];
    /**
     * Stays null until initializeData runs. Every method that sends a command depends on it, so no
     * refresh or event handling works before initialization.
     */
    private CommonUtils utils = null;

    // flags to see if data is present
    private boolean alm = false;
    private boolean salarm = false;
    /**
     * Together with alm, this flag and peltime must all be true before returnAlarmData builds its
     * message. alm alone gates returnLEDInfo.
     */
    private boolean palarm = false;
    private boolean peltime = false;
    /**
     * Thirteen flags must all be true before returnParmData goes on: conf, inv, name, ref, iref,
     * pcomm, pip, pntp, pkeepalive, popermode, psmode, psuser and psmanager. Each is set once its
     * reply has been parsed and none is ever cleared, so later calls do not wait for fresh data.
     */
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean ref = false;
    /**
     * This is the only flag that is cleared again. refreshStatusData sets it false as it sends
     * RTRV-STATUS-NTP, so returnStatusData then waits for that new reply.
     */
    private boolean sntp = false;
    private boolean pcomm = false;
    private boolean pip = false;
    /**
     * Forced true in RADIUS mode by both returnParmData and setDataFromRtrvCmd. RTRV-PRMTR-NTP is
     * never sent in that mode, so no reply would ever set it.
     */
    private boolean pntp = false;
    private boolean iref = false;
    private boolean pkeepalive = false;
    private boolean popermode = false;

    private boolean psmode = false;
    private boolean psuser = false;
    private boolean psmanager = false;

    // flag used to see if data should be displayed
    private boolean initialized = false;

    /**
     * Ensures the CommModuleStatusMessage screen notice goes out only once, on the first message
     * handled after initialized has become true.
     */
    private boolean firstTime = true;

    /**
     * Fills the alarm row names that initializeData later hands to currentData. connectionContext
     * is a field set up here but declared outside this class.
     */
    public PD3012000003C00() {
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
     * Returns the number of retrieve commands it sent, so the caller knows how many replies to
     * expect. Without RADIUS that is 13. With RADIUS, the ALL form of RTRV-PRMTR-COMM and
     * RTRV-PRMTR-NTP are skipped (11 left) and six RADIUS-only requests are added, giving 17.
     * processEvent calls this again for condition 254, which replaces utils with a new instance.
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        int totalCommandsSent = 13;
        aid = aaid;
        currentData.setAID(aid);
        // This type string is copied into every message built by the return methods.
        currentData.setAIDTYPE("CommType");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // In RADIUS mode the ALL request is replaced by three requests with the TELNET, COMB and
        // TL1 arguments further down. pcomm is set by whichever RTRV-PRMTR-COMM reply is handled
        // first.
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
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        if (SynCraftConfig.isRadiusEnabled()) {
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

    /**
     * Blocks the caller until every parameter flag is true. It has no timeout, and an interrupt is
     * swallowed so the loop keeps waiting. inv is only ever requested by refreshModule, so that
     * call must also have happened.
     */
    @Override
    public IStringMessage returnParmData(String aaid) {

        // This is set before taking the lock because the RTRV-PRMTR-NTP reply never arrives in
        // RADIUS mode.
        if (SynCraftConfig.isRadiusEnabled()) {
            pntp = true;
        }

        synchronized (this) {
            // The condition is checked again after each wake-up, because notifyAll fires after
            // every single reply, not only the one that completes the set.
            while (!(conf && inv && name && ref && iref && pcomm && pip && pkeepalive && pntp && psmode && popermode
                    && psuser && psmanager)) {
                try {
                    wait();
                } catch (InterruptedException ex1) {
                }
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

        // These are array-valued fields that hold one entry per row of a multi-row reply.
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

        // These fields belong to the image, RADIUS and firewall requests that initializeData sends
        // only in RADIUS mode.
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
     * When wait is true, it may first re-request NTP status, at most once every 25 seconds. When
     * wait is false, or when the throttle window has not passed, it returns whatever status was
     * last stored.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        if (wait) {
            refreshStatusData();
        }

        // sntp is set only by an RTRV-STATUS-NTP response and is cleared only in
        // refreshStatusData. In RADIUS mode neither refreshStatusData nor refreshModule requests
        // it, so it is forced true here.
        if (SynCraftConfig.isRadiusEnabled()) {
            sntp = true;
        }
        // Only sntp is awaited here. The parameter and alarm flags play no part in this message.
        synchronized (this) {
            while (!(sntp)) {
                try {
                    wait();
                } catch (InterruptedException ex1) {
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

    /**
     * Waits for the alarm list, alarm parameters and elevation time. All three requests come from
     * refreshModule or an alarm notification, not from initializeData.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!(alm && palarm && peltime)) {
                try {
                    wait();
                } catch (InterruptedException ex1) {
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
     * Has two paths. If a stored RTRV-LED row begins with this AID, its tokens are decoded into
     * LED colours. Otherwise the colours are worked out from status and alarm data.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!(alm)) {
                try {
                    wait();
                } catch (InterruptedException ex1) {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            // Splits the row on both ':' and ','. The first token must equal aaid, the next two
            // are skipped, and the following eight map in fixed order to Power through CommLink.
            ResponseData lline = new ResponseData(leds, ":,");

            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken(); // Equipt
                lline.nextToken(); // Led
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
                // Records in the connection info that real LED data was obtained for this
                // connection.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }

        // Fallback path. Power is always Green. Status is Green only when STATUS equals "OK"
        // ignoring case, and otherwise "BYellow".
        String[] ntfcncde = currentData.getNTFCNCDE();

        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");

        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }

        // Any non-null notification code at index 2 or 3 turns off the matching supply LED. For
        // example, a code at index 2 with index 3 null gives VDCA Off and VDCB Green.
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

        // get current notification code

        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        // ntfcncde is reassigned here. From this point the alarm LEDs come from the network
        // element's initial configuration message, not from this module's own alarm data.
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        // Null entries are skipped and the match ignores case. For example, {null, "mj", "MN"}
        // gives maj and min true and crit false.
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

        // Any entry that is not exactly "CL" sets the flag, and that includes a null entry,
        // because "CL".equals(null) is false. For example, {"CL", "MJ"} sets maj at the second
        // entry and stops. An empty array leaves the flag as it was.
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

        // The critical LED value is the string "Redundancy" rather than a colour name.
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
     * This is the single entry point for every reply and notification. It parses the reply into
     * currentData, sets the matching flag, wakes all waiters, and after initialization pushes
     * updates to the UI.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        if (SynCraftConfig.isRadiusEnabled()) {
            pntp = true;
        }

        // This is evaluated before the current message is parsed. So the reply that sets the last
        // flag does not yet make initialized true; the next message does. Once true, it stays
        // true.
        initialized = initialized || ((conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode
                && popermode && psuser && psmanager) && (alm && palarm && peltime));

        String lcommand = arspmsg.getString("Command");

        // For alarm replies, the network element's alarm entry for this aid is set to "XX" before
        // the parser fills in the new alarm state.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // reset runs on every incoming message, notifications included, before any dispatch
        // happens.
        currentData.reset();

        // Sleeps one second on the calling thread, then re-requests alarms using the legacy or
        // non-legacy form. The refreshed alarms come back later as a separate RTRV-ALM or
        // RTRV-ALM-ALL message.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        // Neither notification type matches any branch of the chain below, so no flag changes for
        // them. The waiters are still notified.
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // Matching ignores case. A command that matches no branch parses nothing but still reaches
        // notifyAll.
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
            lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }

        // Waking every waiter lets each return method check its own condition again against the
        // newly parsed data.
        synchronized (this) {
            notifyAll();
        }

        // After initialization, the UI is notified on every message, including notifications that
        // changed nothing.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            // tell the screen once about the module status

            if (firstTime == true) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }

        }

    }

    /**
     * Throttles NTP status requests and does nothing in RADIUS mode. For example, if statusTime is
     * 100000 ms, a call at 120000 does nothing because it is not more than 125000, while a call at
     * 126000 clears sntp, stores 126000 and sends the request.
     */
    public void refreshStatusData() {
        if (SynCraftConfig.isRadiusEnabled()) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        // The comparison is strict, so a call exactly 25000 ms after the last request does not
        // send again.
        if (currentTime > statusTime + 25000) {
            statusTime = currentTime;
            sntp = false;
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }

        return;
    }

    /**
     * Maps the condition type of an event notification to delayed re-retrieves of the affected
     * data. Most codes only request a reply, which setDataFromRtrvCmd then parses.
     */
    public void processEvent(IStringMessage arspmsg) {
        // The condition string is used only by the 254 branch.
        String condstr = utils.parseEventNotification(arspmsg);

        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Codes are compared as exact strings. Only 254 is matched ignoring case, which makes no
        // difference for digits.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
            // do nothing
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            // Codes 158, 199, 200 and 201 each re-request NTP parameters and status, except in
            // RADIUS mode.
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("159")) {
            // The clock and date replies requested here, and by 216, match no branch in
            // setDataFromRtrvCmd. They are only notified, never parsed.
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
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("200")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("201")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        } else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        } else if (condtype.equals("205")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("206")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("207")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        } else if (condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
            initializeData(aid, pdRouter);
            refreshModule();

            String addr = null;

            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }

            // indexOf must be greater than 0, so a phrase at the very start of condstr is not
            // logged.
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }

            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }

    /**
     * Sends the requests behind the inv, alarm, alarm-parameter and elevation-time flags, plus NTP
     * status outside RADIUS mode. returnParmData and returnAlarmData cannot complete until these
     * replies arrive.
     */
    @Override
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // Legacy devices get a per-aid RTRV-ALM. All others get RTRV-ALM-ALL with an empty
        // argument, and both replies are handled the same way in setDataFromRtrvCmd.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }

}
