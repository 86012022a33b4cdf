/*
 * Keeps a live copy of one communications module's settings, alarms, NTP status and LEDs by
 * sending TL1 retrieve commands and parsing the replies into a shared CommonData store.
 * initializeData must run first, because it creates the CommonUtils that every other method uses
 * to send commands. Replies arrive through setDataFromRtrvCmd, which parses them, sets one
 * completion flag per command type and then calls notifyAll on this object. The returnParmData,
 * returnStatusData, returnAlarmData and returnLEDInfo methods wait on the same monitor until their
 * flags are set, then copy fields from CommonData into a pooled message.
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
 * Each public return method blocks the caller with no timeout until the replies it depends on have
 * arrived, so it relies on another thread delivering those replies through setDataFromRtrvCmd.
 */
public class PD3012001001A00 extends SSU2000DataEntity implements ISSU2000,
        IDataEntity {

    /**
     * Single store shared by every parser run and every return method; each reply updates it in
     * place rather than building a new object.
     */
    private CommonData currentData = new CommonData();

    /**
     * Alarm labels passed to CommonData; the constructor fills only slots 0 to 4, so the other 27
     * stay null.
     */
    private String[] names = new String[32];

    private CommonUtils utils = null;

    /**
     * Each boolean like this one becomes true when the reply to its retrieve command has been
     * parsed, and the return methods loop on them; alm is set by RTRV-ALM or RTRV-ALM-ALL.
     */
    private boolean alm = false;

    private boolean salarm = false;

    private boolean palarm = false;

    private boolean peltime = false;

    private boolean conf = false;

    private boolean inv = false;

    private boolean name = false;

    private boolean ref = false;

    /**
     * Cleared by refreshStatusData when a new RTRV-STATUS-NTP is sent, so returnStatusData waits
     * for the fresh reply instead of using the older one.
     */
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
     * Latches to true once the twelve data flags have all been seen; it is combined with |= and is
     * never cleared.
     */
    private boolean initialized = false;

    /**
     * Makes sure the one-time screen message in setDataFromRtrvCmd is sent only after the first
     * reply that finds the module initialized.
     */
    private boolean firstTime = true;

    public PD3012001001A00() {
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        // Positions matter: returnLEDInfo's fallback reads notification codes at index 2 and 3,
        // the slots labelled Power A and Power B here.
        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
    }

    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        // Without RADIUS, nine commands are sent: CONF, INPUT-REF, NAME, REF, PRMTR-COMM,
        // PRMTR-IP, PRMTR-NTP, PRMTR-KEEPALIVE and LED. With RADIUS, COMM ALL and NTP are dropped,
        // leaving seven, and six more are added, giving 13.
        int totalCommandsSent = 9;

        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");

        pdRouter = arouter;
        // A new CommonUtils replaces any earlier one, since processEvent can call this method
        // again for condition 254; the completion flags are not cleared here.
        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);
        // RTRV-INV and the alarm retrieves are not sent here, so returnParmData and
        // returnAlarmData cannot proceed until refreshModule has also run and been answered.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");

        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        // Set before any reply is parsed, so the message always carries a value for this field.
        currentData.setOMODE("N/A");

        if (SynCraftConfig.isRadiusEnabled()) {
            // These RADIUS-only replies set no completion flag, so no return method waits on them.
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

    @Override
    public IStringMessage returnParmData(String aaid) {
        if (SynCraftConfig.isRadiusEnabled()) {
            // Under RADIUS, RTRV-PRMTR-NTP is never sent and would never set pntp, so the flag is
            // forced here to keep the wait below from blocking forever.
            pntp = true;
        }

        synchronized (this) {
            // Nine replies must all have been parsed; a missing one, such as RTRV-INV before
            // refreshModule has run, keeps the caller blocked.
            while ((!conf) || (!inv) || (!name) || (!ref) || (!iref)
                    || (!pcomm) || (!pip) || (!pkeepalive) || (!pntp)) {
                try {
                    // An interrupt is swallowed and the loop checks again, so interrupting the
                    // thread does not end the wait.
                    this.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage lcommcard_msg = MessagePool
                .getStringMessage("CommCardMessage");

        // The aaid argument is ignored; the message always carries the aid stored by
        // initializeData.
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

        // Array-valued fields go in with setStringArray, one element per communication port or
        // entry, as the parser stored them.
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

        lcommcard_msg.setString("OMode", currentData.getOMODE());
        
        // Partition, RADIUS and firewall fields are filled only by the RADIUS-only replies, so
        // they are added only in that mode.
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

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // Sending a new status retrieve clears sntp, so the wait below then blocks until the fresh
        // reply arrives; if the 25-second throttle skips the send, the older data is returned at
        // once.
        if (wait) {
            refreshStatusData();
        }
        // With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
        if (SynCraftConfig.isRadiusEnabled()) {
            sntp = true;
        }

        synchronized (this) {
            // Only the NTP status flag matters here, independent of the parameter flags
            // returnParmData waits on.
            while (!sntp) {
                try {
                    this.wait();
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
        lcommcard_msg.setString("NtpCurrentMode", currentData
                .getNTP_SYSMODE());

        return lcommcard_msg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // All three flags are set only by replies to commands that refreshModule or
            // processEvent sends; initializeData sends none of them.
            while ((!alm) || (!palarm) || (!peltime)) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage lalarm_data_msg = MessagePool
                .getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        // Alarm names come from the names array set in initializeData, aligned by index with the
        // condition, code and level arrays.
        lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString", currentData
                .getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode", currentData
                .getNTFCNCDE());
        lalarm_data_msg
                .setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());

        lalarm_data_msg.setStringArray("ClearDelay", currentData
                .getCLEARDELAY());
        lalarm_data_msg
                .setStringArray("StartDelay", currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

        return lalarm_data_msg;
    }

    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            // Only alm is required, because the fallback path below reads notification codes
            // parsed from the alarm reply.
            while (!alm) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // Holds the stored RTRV-LED reply line for this card, or null if no LED reply has matched
        // it.
        String leds = currentData.getCARDLEDS(aaid);

        if (leds != null) {
            // The line is split on both colon and comma: the first token is the card's aid, the
            // next two are skipped, and the following eight are LED codes in the fixed order
            // Power, Status, VDCA, VDCB, critical, major, minor, comm link.
            ResponseData lline = new ResponseData(leds, ":,");
            String laid = lline.nextToken();
            if (laid.equalsIgnoreCase(aaid)) {
                lline.nextToken();
                lline.nextToken();

                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData
                        .getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData
                        .getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA", currentData
                        .getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB", currentData
                        .getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical", currentData
                        .getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor", currentData
                        .getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor", currentData
                        .getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink", currentData
                        .getLEDColor(lline.nextToken()));

                // Marks the connection as having real LED data; the fallback path never sets this
                // mark.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }

        // Fallback when no LED reply matched: the LED states are worked out from alarm data
        // instead of being read from the card.
        String[] ntfcncde = currentData.getNTFCNCDE();

        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // Any status other than OK, ignoring case, shows as BYellow.
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        // A non-null notification code in the Power A slot means that feed has an alarm, so its
        // LED is shown Off.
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
        // The system-wide alarm codes come from the network element's initial configuration, not
        // from this card's own alarm reply.
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        // Any CR, MJ or MN code in the list, ignoring case, turns on the matching LED; for
        // example, {null, "MJ", "mn"} gives major and minor but not critical.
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

        for (int i = 0; i < majoralm.length; i++) {
            // Any entry that is not exactly "CL" counts, including null, because "CL".equals(null)
            // is false; for example, {"CL", "CL", "MJ"} turns major on at the third entry.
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
            // The critical LED uses the color name Redundancy rather than a red value.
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
        // Forced for the same reason as in returnParmData, so that initialized can latch under
        // RADIUS.
        if (SynCraftConfig.isRadiusEnabled()) {
            pntp = true;
        }

        // Evaluated before this reply sets its own flag, so the reply that completes the twelfth
        // flag leaves initialized false, and the UI is first notified on the next reply.
        initialized |= ((conf && inv && name && ref && pcomm && pip && pntp
                && iref && pkeepalive && alm && palarm && peltime));

        String lcommand = arspmsg.getString("Command");

        if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
            // Alarm state for this aid is set to XX before the new alarm reply is parsed.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs before every reply, whatever its command, before any parser reads it.
        currentData.reset();

        //Calls to POLL card data after receipt of ALARM.
        if (lcommand.equals("AlarmNotification")) {
            try {
                // Sleeps one second on the thread that delivers replies, delaying every later
                // reply behind it, and then asks for the alarm list again.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // Legacy units are asked for this card's alarms only, other units for all alarms,
            // matching the choice in refreshModule.
            if (pdRouter.getConnectionInfo().getString("SSUVersion")
                    .equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        if ((lcommand.equalsIgnoreCase("RTRV-ALM"))
                || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
            // Each branch parses into currentData and sets the flag its waiters check; only the
            // first matching command is handled.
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
            // LED, image, RADIUS and firewall replies are parsed but set no flag.
            lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }

        // Wakes every waiting return method after each reply, including commands that matched no
        // branch; each waiter rechecks its own flags and goes back to waiting if they are still
        // unset.
        synchronized (this) {
            notifyAll();
        }

        if (initialized) {
            // Once latched, every later reply pushes the updated data to the UI.
            currentData.notifyUI(pdRouter);

            if (firstTime == true) {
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
     * Throttles RTRV-STATUS-NTP to one send per 25000 ms using the statusTime field. Example: last
     * send at 10,000 ms; a call at 30,000 sends nothing because 30,000 is not above 35,000, while
     * a call at 36,000 sends the command and resets statusTime.
     */
    public void refreshStatusData() {
        if (!SynCraftConfig.isRadiusEnabled()) {
            long currentTime = System.currentTimeMillis();

            if (currentTime > (statusTime + 25000)) {
                statusTime = currentTime;
                // Cleared before the command is sent, so returnStatusData cannot return before the
                // fresh reply has been parsed.
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }

    //Process events related to this module only.
    public void processEvent(IStringMessage arspmsg) {
        // The condition type chooses which retrieves to re-issue; the delayed forms are used for
        // every refresh in this method.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // The codes are compared as exact strings, except for 254, which is compared ignoring
        // case; any code not listed triggers nothing.
        if (condtype.equals("129")) {
            //New Module
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule",
                    aid, null, null, aid);
        } else if (condtype.equals("130")) {
            // Unlike the other configuration codes, this one asks for the configuration of ALL
            // modules rather than only this aid.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("131")) {
            // No refresh needed.
        } else if (condtype.equals("132")) {
            // No refresh needed.
        } else if (condtype.equals("133")) {
            // No refresh needed.
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            // NTP retrieves are skipped under RADIUS, as they are in initializeData, so no NTP
            // command is sent in that mode.
            if (!SynCraftConfig.isRadiusEnabled()) {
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
        } else if (condtype.equalsIgnoreCase("254")) {
            //Default operation.
            if (condstr.indexOf("Save") == -1) {
                initializeData(aid, pdRouter);
                refreshModule();

                String addr = null;
                // For ALL or an empty aid, the log names the connection instead of a module.
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else {
                    addr = aid;
                }

                // indexOf greater than 0 means a phrase found at position 0 is not logged.
                if (condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification",
                            "UserDefault", aid, null, null, addr);
                }
                if (condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification",
                            "FactoryDefault", aid, null, null, addr);
                }
            }
        }
    }

    /**
     * Sends the inventory and alarm retrieves whose replies set inv, palarm, peltime and alm, plus
     * NTP status outside RADIUS; it does not update statusTime, so the refreshStatusData throttle
     * does not account for this send.
     */
    @Override
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion")
                .equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }

}
