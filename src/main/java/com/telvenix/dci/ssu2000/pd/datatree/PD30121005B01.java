/*
 * Tracks one communications module of an SSU2000 shelf by sending TL1 retrieve commands and
 * filling a shared CommonData record from the replies. initializeData and refreshModule issue the
 * retrieves. Each reply comes back through setDataFromRtrvCmd, which parses it into currentData,
 * sets that command's readiness flag and calls notifyAll. returnParmData, returnStatusData,
 * returnAlarmData and returnLEDInfo block on this object's monitor until their flags are set, then
 * copy currentData fields into a pooled message. Event notifications go to processEvent, which
 * maps condition codes to delayed re-retrieves; with RADIUS enabled the NTP retrieves are skipped
 * and their flags forced true.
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

public class PD30121005B01
        extends SSU2000DataEntity
        implements ISSU2000, IDataEntity {
    /**
     * Single record that ParseTL1Rtrv writes for every reply and that every return method reads;
     * initializeData stores the AID, the AID type "CommType" and the alarm names in it.
     */
    private CommonData currentData = new CommonData();

    /**
     * Alarm names by position: only indexes 0 to 10 are filled and the remaining 21 slots stay
     * null. returnLEDInfo reads notification-code entries 2 and 3, the positions named "Power A"
     * and "Power B" here.
     */
    private String[] names = new String[32];

    private CommonUtils utils = null;

    /**
     * Readiness flags, one per kind of retrieve reply. setDataFromRtrvCmd sets each to true after
     * parsing the matching reply, and only sntp is ever cleared again (by refreshStatusData), so
     * after the first reply a wait on a flag does not wait for newer data.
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
     * Becomes true once all seventeen readiness flags other than sntp were true at the start of a
     * setDataFromRtrvCmd call, then stays true; it gates the UI notification.
     */
    private boolean initialized = false;
    /**
     * Cleared after the ScreenMessageFalse message has been sent, so that message goes out only
     * once per instance.
     */
    private boolean firstTime = true;

    public PD30121005B01() {
        // Initialize connection context
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        // Set in the constructor so the array exists before initializeData hands it to
        // currentData.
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

    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        // Matches the retrieves issued below: 16 without RADIUS; with RADIUS the COMM ALL and NTP
        // retrieves are skipped (14 remain) and six are added, giving 20. Adding or removing a
        // retrieve means updating both numbers.
        int totalCommandsSent = 16;

        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");

        pdRouter = arouter;
        // utils is created here, so refreshModule, refreshStatusData and processEvent can only
        // issue commands after initializeData has run; a repeat call replaces it with a new
        // instance bound to the given router.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // issue the commands
        utils.issueRtrvCommand("RTRV-CONF", aid);
        // Replies arrive later through setDataFromRtrvCmd. None of these retrieves sets inv, alm,
        // palarm or peltime; those flags depend on the retrieves in refreshModule.
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // With RADIUS the COMM parameters are fetched per protocol below (TELNET, COMB, TL1)
        // instead of with ALL; any of those replies sets pcomm.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if (!SynCraftConfig.isRadiusEnabled()) {
            // Skipped with RADIUS; returnParmData and setDataFromRtrvCmd then force pntp true so
            // nothing waits for this reply.
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        // Both the SNMP and the SNMPv3 user and manager retrieves are sent; psuser and psmanager
        // are set by whichever reply of each pair is parsed first.
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        // The RADIUS, firewall and image replies are parsed but set no flag, so no return method
        // waits for them.
        if (SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            totalCommandsSent = 20;
        }
        return totalCommandsSent;
    }

    @Override
    public IStringMessage returnParmData(String aaid) {
        // Forced here as well as in setDataFromRtrvCmd, so with RADIUS the wait below can finish
        // even before any reply has been processed.
        if (SynCraftConfig.isRadiusEnabled()) {
            pntp = true;
        }
        // Fourteen flags must all be true. inv is set only by an RTRV-INV reply, which
        // initializeData does not request, so this also waits for the inventory reply that
        // refreshModule asks for. Every notifyAll from setDataFromRtrvCmd wakes the loop to
        // re-check, and an interrupt likewise only leads to another check.
        synchronized (this) {
            while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip ||
                    !pkeepalive || !pntp || !psmode || !popermode ||
                    !psuser || !psmanager || !ptl1format) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        // Each key is a message field name; its value is whatever the parser last stored in
        // currentData, and string-array fields carry the parser's arrays.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage(
                "CommCardMessage");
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
        lcommcard_msg.setStringArray("CommunicationsCardAID",
                                     currentData.getCOMMAID());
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
        lcommcard_msg.setStringArray("ReadCommunity",
                                     currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
        // These fields come from the RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL
        // replies, which have no flag, so they may not yet reflect those replies.
        if (SynCraftConfig.isRadiusEnabled()) {
            lcommcard_msg.setString("CurrentPartition",
                                    currentData.getCurrentPartition());
            lcommcard_msg.setString("RebootPartition",
                                    currentData.getRebootPartition());
            lcommcard_msg.setStringArray("PartitionRevision",
                                         currentData.getPartitionRevision());
            lcommcard_msg.setStringArray("PartitionDate",
                                         currentData.getPartitionDate());
            lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
            lcommcard_msg.setString("RadiusServerStatus",
                                    currentData.getRadiusServerStatus());

            lcommcard_msg.setStringArray("FirewallService",
                                         currentData.getFirewallServices());
            lcommcard_msg.setStringArray("FirewallServiceStatus",
                                         currentData.getServiceStatus());
        }
        return lcommcard_msg;
    }

    /**
     * When wait is true, a new NTP status request may be sent first (throttled in
     * refreshStatusData). The method returns only after an RTRV-STATUS-NTP reply has set sntp,
     * or at once with RADIUS enabled, where that retrieve is never sent.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        if (wait) {
            refreshStatusData();
        }
        if (SynCraftConfig.isRadiusEnabled()) {
            sntp = true;
        }

        // When refreshStatusData was throttled, sntp keeps its earlier value and an earlier reply
        // is enough to pass this wait.
        synchronized (this) {
            while (!sntp) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        // Only the NTP status fields are sent here; the parameter data uses the same message type
        // through returnParmData.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage(
                "CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
        lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
        lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
        lcommcard_msg.setString("Prefer", currentData.getPrefer());
        lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
        return lcommcard_msg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid) {
        // alm, palarm and peltime are set only by replies to RTRV-ALM or RTRV-ALM-ALL,
        // RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME, which refreshModule requests, so this blocks
        // until those replies have been parsed.
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
                "AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

        lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",
                                       currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",
                                       currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting",
                                       currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay",
                                       currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay",
                                       currentData.getSTARTDELAY());
        // A single value from the RTRV-PRMTR-ELTIME reply, unlike the per-alarm arrays above.
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

        return lalarm_data_msg;
    }

    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            // Waits only for the first alarm reply; LED data has no flag, so getCARDLEDS may still
            // return null and the fallback below is used.
            while (!alm) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            // we actually got some values
            ResponseData lline = new ResponseData(leds, ":,");
            // the first value will be the aaid
            if (lline.nextToken().equalsIgnoreCase(aaid) == true) {
                // The two tokens after the AID are skipped; the next eight are LED codes in the
                // fixed order Power, Status, VDCA, VDCB, critical, major, minor and comm link,
                // each turned into a colour name by getLEDColor. Example: for
                // "1A:p,q,c1,c2,c3,c4,c5,c6,c7,c8" with aaid "1A", p and q are skipped and c1 to
                // c8 fill Power to CommLink.
                lline.nextToken();
                lline.nextToken();
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink",
                                 currentData.getLEDColor(lline.nextToken()));
                // Records in the connection info, as "Y", that real LED data was used.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                // When the first token is not this AID nothing has been set on ledmsg yet, and the
                // fallback below fills it instead.
                return ledmsg;
            }
        }

        // No LED data for this card: derive the LED states from status and alarms
        String ntfcncde[] = currentData.getNTFCNCDE();
        // On this path Power is always reported Green and CommLink is never set.
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // Case-insensitive "OK" gives Green; any other status gives "BYellow".
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        // Entries 2 and 3 sit at the positions named "Power A" and "Power B"; a non-null code
        // there turns the matching VDC LED Off, a null one leaves it Green.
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

        // The alarm LEDs are derived from the network element's initial config info, not from this
        // card's own alarm arrays.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        // Any entry equal to CR, MJ or MN, ignoring case, sets the matching flag; null entries are
        // skipped.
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
        // The first entry that is not exactly "CL", a null entry included, sets the flag and ends
        // the loop. Example: MajorAlms {"CL","MJ"} sets maj at index 1.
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

        // Example: NotificationCode {null,"MJ"} with every MajorAlms and MinorAlms entry "CL"
        // gives AlarmCritical Off, AlarmMajor Orange, AlarmMinor Off; a critical condition is
        // reported with the value "Redundancy".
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

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Forcing pntp before initialized is evaluated lets initialization complete with RADIUS,
        // where RTRV-PRMTR-NTP is never sent.
        if (SynCraftConfig.isRadiusEnabled()) {
            pntp = true;
        }
        // Evaluated from the flags as they stand before this reply is handled, so the reply that
        // sets the last missing flag does not itself reach notifyUI; the next call does. Once true
        // it stays true, and sntp is not part of the condition.
        initialized = initialized || (conf && inv && name && ref && pcomm &&
                                      pip && pntp && iref &&
                                      pkeepalive && psmode &&
                                      popermode && psuser &&
                                      psmanager && alm && palarm && peltime &&
                                      ptl1format);
        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
            lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // The network element's alarm state for this AID is set to "XX" before the new alarm
            // reply is parsed.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // reset runs on every message, notifications included, before dispatch; the parser then
        // writes into the same record.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();

        // An alarm notification is not parsed itself: after a one-second pause on the calling
        // thread a fresh alarm retrieve is issued, per AID on legacy shelves and with ALL
        // otherwise. Its reply returns through this method to the RTRV-ALM branch; alm is not
        // cleared, so returnAlarmData does not wait for it.
        if (lcommand.equals("AlarmNotification")) {
            try { Thread.sleep(1000); } catch (InterruptedException e) {}
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase(
                    "SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }
        // At most one branch of this chain runs per message; AlarmNotification and commands
        // without a branch only reach notifyAll and the UI step.
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
            lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            psmanager = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
            psmanager = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }
        // Wakes every thread blocked in a return method so each re-checks its own flags; Java
        // requires holding the monitor for notifyAll, hence the synchronized block.
        synchronized (this) {
            notifyAll();
        }
        if (initialized) {
            currentData.notifyUI(pdRouter);
            // Sends a ScreenMessageFalse message typed CommModuleStatusMessage for this AID to the
            // network element, on the first call after initialization only.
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
     * Without RADIUS, requests fresh NTP status at most once every 25 seconds and clears sntp
     * first, so returnStatusData waits for that new reply. Example: with statusTime 100000, a call
     * at 120000 does nothing (not above 125000), while a call at 125001 sends the retrieve and
     * stores 125001.
     */
    public void refreshStatusData() {
        if (!SynCraftConfig.isRadiusEnabled()) {
            long currentTime = System.currentTimeMillis();
            if (currentTime > (statusTime + 25000)) {
                statusTime = currentTime;
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }

    /**
     * Turns an event notification into its condition text and code, then issues delayed retrieves
     * for the data that code concerns; codes with no branch, and 131 to 133, do nothing. The
     * replies land in setDataFromRtrvCmd like any retrieve and update currentData, while flags
     * already true stay true.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        if (condtype.equals("129")) {
            // Registers a new module under this AID with the network element and logs a warning
            // naming the AID.
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null,
                           aid);
        } else if (condtype.equals("130")) {
            // This code re-reads the configuration for ALL, while 134, 148, 150 and 157 re-read it
            // for this AID only.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("131")) {
        } else if (condtype.equals("132")) {
        } else if (condtype.equals("133")) {
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            // The NTP re-reads for 158 and 199 to 201 are skipped with RADIUS, matching
            // initializeData.
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("159")) {
            // 159 and 160 both re-read the input reference and reference; 159 also asks for clock
            // parameters and clock status.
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
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        } else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        } else if (condtype.equals("205")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("206")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("207")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        } else if (condtype.equals("211")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        } else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254") &&
                   (condstr.indexOf("Save") == -1)) { // no need to handle a save event

            initializeData(aid, pdRouter);
            refreshModule();

            // The logged address falls back to the connection name when the AID is "ALL" or empty.
            String addr = null;
            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }

            // User default and factory default are checked separately, so text containing both
            // logs both warnings.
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

    @Override
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase(
                "SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }
}
