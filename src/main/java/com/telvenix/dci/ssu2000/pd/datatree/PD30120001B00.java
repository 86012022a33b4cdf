/*
 * Tracks one communications module by sending retrieve commands through a router and parsing each
 * response into a single CommonData record shared by all methods. initializeData and refreshModule
 * send the requests, and the router hands each response or notification to setDataFromRtrvCmd.
 * That method parses it into currentData, sets the matching completion flag and calls notifyAll on
 * this object. Each return method blocks on this object's monitor until the flags it needs are
 * set, then copies currentData into a pooled message. initializeData must run first, because it
 * sets aid, pdRouter and utils, which every other method uses.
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
 * Data entity for the communications module.
 */
public class PD30120001B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    /**
     * The single record that every parse writes into and every return method reads from; it is
     * never replaced, only reset and refilled.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names handed to currentData; only the first five of the 32 slots are filled, and the
     * rest stay null.
     */
    private String[] names = new String[32];
    /**
     * Stays null until initializeData runs, so processEvent, refreshStatusData and refreshModule
     * depend on that call having happened.
     */
    private CommonUtils utils = null;
    /**
     * Each flag turns true once its response has been parsed in setDataFromRtrvCmd, and the wait
     * loops in the return methods test these flags. Only sntp is ever set back to false, in
     * refreshStatusData.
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
     * Latches true once all twelve parameter and alarm flags have been seen together, and gates
     * the UI notification in setDataFromRtrvCmd.
     */
    private boolean initialized = false;
    /**
     * Ensures the ScreenMessageFalse status message goes to the network element at most once per
     * instance.
     */
    private boolean firstTime = true;

    /**
     * Constructor.
     */
    public PD30120001B00() {
        // connectionContext is an inherited field, filled here from the shared connection-state
        // context.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        // These positions are the alarm-name indices; returnLEDInfo's fallback reads
        // notification-code slots 2 and 3 for VDCA and VDCB, which sit at the same positions as
        // Power A and Power B.
        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
    }

    /**
     * Issues the initial retrieve commands for this module.
     *
     * @param aaid    the AID of the module
     * @param arouter the router used to send commands
     * @return the number of commands sent
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        // Without Radius, nine commands go out: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL,
        // PRMTR-IP, PRMTR-NTP, KEEPALIVE and LED. With Radius, the COMM ALL and NTP requests are
        // dropped, leaving seven, and six are added, giving 13.
        int totalCommandsSent = 9;
        // The AID and type must be set before any response is parsed, because the return methods
        // copy them straight into their messages.
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        // A new CommonUtils is built on each call, so a repeated call from processEvent replaces
        // the helper with one bound to the router passed in.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        // RTRV-INV is not sent here; within this class only refreshModule sends it, so
        // returnParmData cannot finish until a refreshModule request has been answered.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // When Radius is on, the single ALL comm request is replaced by separate TELNET, COMB and
        // TL1 requests further down; any of them sets pcomm.
        if (!SynCraftConfig.isRadiusEnabled())
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if (!SynCraftConfig.isRadiusEnabled())
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        // OMode starts as N/A; no RTRV-PRMTR-OPERMODE request is sent here.
        currentData.setOMODE("N/A");
        if (SynCraftConfig.isRadiusEnabled()) {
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
     * Returns the parameter data, waiting until all parameter responses have been received.
     *
     * @param aaid  the AID for which to return the data.
     * @return the built out comm card message.
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        // NTP parameters are not retrieved when Radius is enabled.
        if (SynCraftConfig.isRadiusEnabled()) pntp = true;

        // Waits for nine flags. Under Radius, pntp was forced true just above, because no NTP
        // parameters are requested. RTRV-IMAGE, RADIUS and FIREWALL responses have no flags, so
        // their values are whatever has been parsed when the loop ends.
        synchronized (this) {
            while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp) {
                try {
                    // An interrupt is caught and the loop re-checks its flags, so the call returns
                    // only once every flag is true; there is no timeout.
                    wait();
                } catch (InterruptedException ex) {
                }
            }
        }
        // Built only after the wait, so every field reflects at least one parsed response of each
        // required kind.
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
        // The comm-port values are copied as arrays, one entry per port as the parser stored them.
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
        lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE() );
        lcommcard_msg.setString("OMode", currentData.getOMODE() );
        // handle the optional Radius data items
        if (SynCraftConfig.isRadiusEnabled()) {
            // Partition, Radius and firewall fields are added only in Radius mode, the only mode
            // in which initializeData requests them.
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
     * method: returnStatusData<br>
     * description: builds the status message<br>
     *
     * @param aaid The AID of the item to return status data for.
     * @param wait True if we are wanting to wait for status data
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // With wait true, refreshStatusData may clear sntp and resend the NTP status request. The
        // loop below then blocks until that fresh answer arrives, unless the previous request is
        // under 25 seconds old.
        if (wait)
            refreshStatusData();
        // NTP status is not retrieved when Radius is enabled.
        if (SynCraftConfig.isRadiusEnabled()) sntp = true;
        // Under Radius, sntp is forced true, so this never blocks. Otherwise, with wait false and
        // no status response parsed yet, it blocks until a RTRV-STATUS-NTP response arrives, for
        // example the one sent by refreshModule.
        synchronized (this) {
            while (!sntp) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                }
            }
        }
        // Only NTP status values go into this message, and all of them come from the
        // RTRV-STATUS-NTP parse.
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
     * Returns the card alarm data, waiting until the alarm responses have been received.
     *
     * @param aaid the AID for which to return the data.
     * @return the alarm data message
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        // alm, palarm and peltime are set by the RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
        // RTRV-PRMTR-ELTIME responses, which refreshModule requests.
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException ex) {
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
     * method: returnLEDInfo<br>
     * description: builds the LED info<br>
     *
     * @param aaid The AID of the item to return LED status data for.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        // Only the alarm retrieve is awaited, so the LED line from RTRV-LED may not have been
        // parsed yet; that case falls through to the derived values below.
        synchronized (this) {
            while (!alm) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // The stored LED line for this card, or null if no RTRV-LED response covered it.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            // The line is split on colons and commas. The first token must match the AID ignoring
            // case, the next two are skipped, and eight colour codes then follow in a fixed order:
            // Power, Status, VDCA, VDCB, Critical, Major, Minor and CommLink.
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
                // Marks on the connection that LED data came from the device, not from the derived
                // fallback.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }
        // If we got here, there is not LED status data so build out based on current data.
        String[] ntfcncde = currentData.getNTFCNCDE();

        // Fallback when there is no matching LED line: Power is always Green, and the other LEDs
        // are inferred from the current data and the network element's configuration.
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // Any status other than OK, compared ignoring case, shows as BYellow.
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        // Any non-null notification code in slot 2 or 3 shows that supply as Off. A null code
        // shows it as Green.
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

        // The alarm LEDs are derived from the network element's initial config info.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        // The local alarm codes are no longer needed; the array now holds the network element's
        // codes, which drive the three alarm LEDs.
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        // Any CR, MJ or MN entry anywhere in the array sets the matching flag. Null entries are
        // skipped.
        for (int i = 0; i < ntfcncde.length; i++) {
            if (ntfcncde[i] != null) {
                if (ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
                if (ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
                if (ntfcncde[i].equalsIgnoreCase("MN")) min = true;
            }
        }

        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");

        // Any entry that is not exactly CL sets the flag, including a null one. For example,
        // {"CL","MJ"} sets maj and {"CL","CL"} leaves it unchanged. The minor loop below follows
        // the same rule.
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

        // The critical LED uses the value Redundancy when set, while major and minor use the
        // colours Orange and Yellow.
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
     * Parses a retrieve response or notification into the current data and wakes up any waiting readers.
     *
     * @param arspmsg the data string to be received for setting.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Under Radius, pntp is forced true so that the initialized check below can still pass
        // without an NTP response.
        if (SynCraftConfig.isRadiusEnabled()) pntp = true;
        // The check runs before this message is parsed, so it sees the flags as they were. If
        // RTRV-PRMTR-ELTIME is the last of the twelve to arrive, its own call still reads peltime
        // as false, and the UI update first runs on the next message. Once true, it stays true.
        initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && alm && palarm && peltime);
        String lcommand = arspmsg.getString("Command");
        // Before any alarm retrieve is parsed, the network element's alarm entry for this AID is
        // set to XX; the parse below then fills in the current alarms.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // reset runs on every incoming message, before it is handled.
        currentData.reset();
        // For an alarm notification, the calling thread sleeps one second and then re-requests
        // alarms. The alarm data itself arrives later, through the RTRV-ALM branch, as a separate
        // response.
        if (lcommand.equals("AlarmNotification")) {
            try
            {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
            // Legacy units get a per-AID RTRV-ALM, all others RTRV-ALM-ALL; refreshModule makes
            // the same choice.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }
        // Events only queue further retrieves in processEvent; no data is parsed from the event
        // here.
        if (lcommand.equals("EventNotification")) processEvent(arspmsg);
        // One branch per command name, matched ignoring case. Notifications and unknown commands
        // match no branch and set no flag.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
            // This is the only flag that is cleared again, by refreshStatusData, so each status
            // refresh waits for a new answer.
            sntp = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            // LED, image, Radius and firewall responses are parsed but set no flag, so no wait
            // loop depends on them.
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
        // Runs after every message, whether parsed or not, so blocked return methods wake up and
        // re-check their own flags.
        synchronized (this) {
            notifyAll();
        }
        // Once initialized, every later message pushes currentData to the UI. The first such
        // message also sends the CommModuleStatusMessage screen message, once.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            if (firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Requests the NTP status again if the last request is older than 25 seconds.
     */
    public void refreshStatusData() {
        // Under Radius, NTP status is never requested, and returnStatusData forces sntp true
        // instead.
        if (!SynCraftConfig.isRadiusEnabled()) {
            long currentTime = System.currentTimeMillis();
            // statusTime is inherited and throttles requests to one per 25 seconds. For example,
            // after a request at 100000 ms, a call at 120000 does nothing because it is not past
            // 125000, while a call at 126000 sends a new request.
            if (currentTime > (statusTime + 25000)) {
                statusTime = currentTime;
                // sntp is cleared before sending, so a waiter in returnStatusData cannot pick up
                // the old status.
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }

    /**
     * Handles an event notification by issuing the retrieve commands for the affected data.
     */
    public void processEvent(IStringMessage arspmsg) {
        // The condition text is used only by the 254 branch, to find Save, User Default and
        // Factory Default.
        String condstr = utils.parseEventNotification(arspmsg);
        // The condition type is compared as an exact string; a type matching no branch triggers
        // nothing.
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Registers the module with the network element and logs a warning naming the AID.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule( aid );
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid );
        }
        else if (condtype.equals("130")) {
            // Type 130 re-reads configuration for ALL. Types 134, 148, 150 and 157 re-read only
            // this AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
        else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
            // no action for these condition types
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
            // Under Radius the NTP retrieves are skipped, as in initializeData; types 199, 200 and
            // 201 follow the same rule.
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
        else if (condtype.equals("159")) {
            // Also requests clock parameters and status, which no branch in setDataFromRtrvCmd
            // parses.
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
        else if (condtype.equals("207")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
        else if (condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        else if (condtype.equals("251")) {
            // Types 251 and 252 both re-read alarm parameters, and 253 re-reads elevation time.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equalsIgnoreCase("254")) {
            // Unless the text mentions Save, the full initial retrieve set and the refresh set are
            // sent again. The flags are not cleared, so waiting callers return existing data
            // rather than blocking for the new responses.
            if (condstr.indexOf("Save") == -1) {
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // An AID of ALL or an empty AID is logged under the network element's connection
                // name; any other AID is logged as itself.
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else {
                    addr = aid;
                }
                // indexOf must be above zero, so the phrase has to appear after the first
                // character; text starting with User Default logs nothing.
                if (condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr );
                }
                if (condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr );
                }
            }
        }
    }

    /**
     * Method: refreshModule<br>
     * Description: Issues the retrieve commands for inventory, alarm and NTP status data of this module.<br>
     */
    @Override
    public void refreshModule()
    {
        // These requests feed the inv, palarm, peltime, alm and sntp flags, which returnParmData,
        // returnAlarmData, returnLEDInfo and returnStatusData wait on.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        // NTP status is requested only without Radius, matching the rule in refreshStatusData.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }


}
