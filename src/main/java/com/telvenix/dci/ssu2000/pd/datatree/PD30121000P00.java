/*
 * Tracks one communications module on an SSU2000 shelf. It sends TL1 retrieve commands through
 * CommonUtils, takes each reply in setDataFromRtrvCmd, parses it into one shared CommonData, and
 * builds UI messages from that data. Each parsed reply type sets a boolean flag and then calls
 * notifyAll. returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor
 * until the flags they need are set. initializeData must run first because it sets aid, pdRouter
 * and utils, which the other methods dereference; refreshModule's replies supply the inventory and
 * alarm flags that the blocking readers also wait for.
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

public class PD30121000P00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * Single store that ParseTL1Rtrv fills for every reply type and that every return method
     * reads. It is touched by both the reply thread and the reader threads, and the flags below
     * signal which parts have been filled.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names handed to currentData by position. Only indices 0 to 10 are filled here and the
     * rest stay null; returnLEDInfo's fallback reads notification codes at indices 2 and 3, the
     * positions of "Power A" and "Power B".
     */
    private String[] names = new String[32];
    /**
     * Stays null until initializeData runs; processEvent and refreshModule call it without a null
     * check, so they must not run before initialization.
     */
    private CommonUtils utils = null;
    /**
     * Each reply flag is set true when its retrieve reply has been parsed and is never cleared in
     * this class. After the first full round, the blocking readers return at once with whatever
     * currentData holds.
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
     * Becomes true once all thirteen tracked reply flags are set, and then stays true; it gates
     * the UI updates at the end of setDataFromRtrvCmd.
     */
    private boolean initialized = false;
    /**
     * Ensures the ScreenMessageFalse message is sent only on the first reply after initialization
     * completes.
     */
    private boolean firstTime = true;
    private boolean enginId = false;

    public PD30121000P00() {
        // connectionContext is an inherited field and is set from the shared connection state
        // context.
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

    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        // Counts the commands sent: without RADIUS, ten retrieves are issued (CONF, INPUT-REF,
        // NAME, REF, PRMTR-COMM ALL, IP, KEEPALIVE, OPERMODE, TL1FORMAT, LED), so 10 is returned.
        int totalCommandsSent = 10;
        this.aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        this.pdRouter = arouter;
        this.utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // The replies to these four commands set conf, iref, name and ref, all of which
        // returnParmData waits for.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");

        // Without RADIUS, one PRMTR-COMM request covers ALL services. With RADIUS, three
        // per-service requests are issued below instead, and any one of those replies sets pcomm.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        // The RTRV-LED reply sets no flag, so returnLEDInfo may run before LED data has been
        // parsed.
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        if (SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");

            // With RADIUS, the ALL request is skipped and six commands are added, so nine plus six
            // gives 15 commands, matching 10 + 5.
            totalCommandsSent += 5;
        }
        return totalCommandsSent;
    }

    @Override
    public IStringMessage returnParmData(String aaid) {

        // Blocks until all ten parameter flags are set; each notifyAll from setDataFromRtrvCmd
        // rechecks the condition. An interrupt is swallowed and the wait resumes. inv is set only
        // by the RTRV-INV reply, which refreshModule issues, so this returns only after that reply
        // has arrived.
        synchronized (this) {
            while (this.conf == false || this.inv == false ||
                    this.name == false || this.ref == false || this.iref == false || this.pcomm == false ||
                    this.pip == false || this.pkeepalive == false ||
                    this.popermode == false || this.ptl1format == false) {
                try {
                    wait();
                } catch (InterruptedException ie) {
                }
            }
        }

        // Values are read from currentData after the wait, without holding the lock, so a reply
        // parsed at the same moment can mix into the message.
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


        // Array fields hold one entry per port or service, as currentData stores them.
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
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

        // These fields are filled only by the RTRV-IMAGE, RTRV-PRMTR-RADIUS and
        // RTRV-PRMTR-FIREWALL replies, which initializeData requests only when RADIUS is enabled.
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
        // refreshStatusData has an empty body here, so passing wait=true adds no work.
        if (wait) {
            refreshStatusData();
        }

        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        // The status message carries only the identity fields.
        lcommcard_msg.setString("AID", this.aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

        return lcommcard_msg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // alm, palarm and peltime are set by the alarm, alarm-parameter and elevation-time
            // replies that refreshModule requests, so this returns only after refreshModule has
            // run.
            while (this.alm == false || this.palarm == false || this.peltime == false) {
                try {
                    wait();
                } catch (InterruptedException ie) {
                }
            }
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

        // AlarmName is the names array passed to currentData in initializeData, so its indices
        // line up with the condition and code arrays.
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

    @Override
    public IStringMessage returnLEDInfo(String aaid) {

        synchronized (this) {
            // Waits only for an alarm reply. LED data arrives under RTRV-LED, which sets no flag,
            // so getCARDLEDS may still return null here.
            while (this.alm == false) {
                try {
                    wait();
                } catch (InterruptedException ie) {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);

        if (leds != null) {
            // The LED line is split on both ':' and ','. Taking "A:x,y,G,G,..." as an example, the
            // tokens are A, x, y, then the LED states in order.
            ResponseData lline = new ResponseData(leds, ":,");
            // If the first token does not match the requested AID, ignoring case, the method falls
            // through to the computed fallback below.
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken();
                lline.nextToken();
                ledmsg.setString("AID", aaid);
                // The eight LED tokens map in this fixed order: Power, Status, VDCA, VDCB,
                // AlarmCritical, AlarmMajor, AlarmMinor and CommLink.
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));

                // indicate that there is valid LED data for commcard
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                // Only this path marks the connection as having valid LED info; the fallback
                // leaves the LEDInfo flag untouched.
                return ledmsg;
            }
        }

        // No LED Info exists
        String[] ntfcncde = currentData.getNTFCNCDE();

        // The fallback always reports Power as Green and derives the other LEDs from alarm data.
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // Status is Green only when the status text equals "OK", ignoring case; any other value
        // gives BYellow.
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        // A non-null notification code at index 2 or 3, the Power A and Power B alarm positions,
        // turns the matching VDC LED off.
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

        // The alarm LEDs use the network element's initial configuration, which covers the whole
        // shelf rather than only this module's currentData.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false, maj = false, min = false;

        // Any CR, MJ or MN code at any index raises the matching severity; null entries are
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

        // Any entry that is not exactly "CL", including a null entry, forces the flag. For
        // example, {"CL", "CL"} leaves maj as the codes set it, while {"CL", null} makes it true.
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
            // A critical condition is shown with the "Redundancy" colour value rather than a plain
            // colour name.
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

        // CommLink is never set on the fallback path.
        return ledmsg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // This is evaluated before the current reply is parsed. A reply that completes the set is
        // therefore counted only on the next call. Once true, the value stays true.
        initialized = initialized || conf && inv &&
                name && ref && pcomm && pip && iref && pkeepalive && popermode &&
                alm && palarm && peltime && ptl1format;
        String lcommand = arspmsg.getString("Command");

        // The network element's alarm state for this AID is set to "XX" before the reply is
        // parsed, so the parser's results are applied on top of it.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // A new parser is built for each reply and writes straight into the shared currentData.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // currentData.reset() runs before dispatch on every reply, including notifications and
        // unrecognised commands.
        currentData.reset();
        // On an alarm notification, the reply thread sleeps one second and then re-requests
        // alarms. The reply comes back through this method as RTRV-ALM or RTRV-ALM-ALL and sets
        // alm.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }

            // Legacy units, matched on "SSULegacy" ignoring case, get a per-AID RTRV-ALM; all
            // others get RTRV-ALM-ALL with an empty AID.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }

        }

        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }
        // Commands are matched ignoring case. A command that matches no branch is parsed by
        // nothing, but it still triggers notifyAll and, once initialized, a UI update.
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
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            // RTRV-LED, RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL replies are parsed
            // but set no flag, so no reader waits on them.
            lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }
        // Wakes every thread blocked in the return methods so that each one rechecks its own flag
        // condition.
        synchronized (this) {
            notifyAll();
        }

        // Once initialized, every later reply pushes currentData to the UI, not only the reply
        // that completed the set.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            if (this.firstTime == true) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

                lsm.setString("AID", this.aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                this.firstTime = false;
            }
        }
    }

    public void refreshStatusData() {
    }

    /**
     * Maps an event's condition type to a refresh of the data it affects. Most branches use
     * delayed retrieves, and a condition type not listed here does nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // A new module is registered with the network element and logged, and no retrieve is
        // issued.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("131") || condtype.equals("132")
                || condtype.equals("133")) {
            // these events need no refresh
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        } else if (condtype.equals("158")) {
            // NTP retrieves are sent only when RADIUS is disabled, for each of the NTP-related
            // condition types.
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
            utils.issueDelayedRtrvCommand("RTRV-NAME", this.aid);
        } else if (condtype.equals("199")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("200")) {
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("207")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        } else if (condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if (condtype.equals("211")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        } else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
            // configuration was restored, reload all module data
            this.initializeData(aid, pdRouter);
            // Together with initializeData, this re-sends the full retrieve set. The flags are
            // already true, so blocked readers are not held back while the new replies arrive.
            refreshModule();
            // An AID of "ALL" or "" is replaced by the connection name in the log entry; any other
            // AID is logged as is.
            String addr = null;
            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }
            // The warning is logged only when the phrase occurs after the first character of the
            // condition string.
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }

    @Override
    public void refreshModule() {
        // Requests the inventory and alarm data that initializeData omits. The replies set inv,
        // palarm, peltime and alm, which returnParmData and returnAlarmData wait for.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
        if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", this.aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
    }
}
