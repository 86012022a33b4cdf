/*
 * Tracks one communications card of a network element. It sends TL1 retrieval commands through
 * CommonUtils, parses each reply into the shared CommonData container and builds screen messages
 * from that data. Replies enter through setDataFromRtrvCmd, which picks a ParseTL1Rtrv method by
 * command name, sets the matching boolean flag and wakes every thread waiting on this object. The
 * return methods wait on this object's monitor until their flags are set. initializeData must run
 * first because it stores the aid and router and creates the command helper. refreshModule
 * supplies the inventory and alarm replies that returnParmData and returnAlarmData wait for, and
 * event notifications map condition-type codes to delayed re-retrievals.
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
 * PD class for the communication card.
 */
public class PD3012001003A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    /**
     * Single container that every parser writes into and every return method reads from;
     * setDataFromRtrvCmd calls reset on it before each parse.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm name table handed to the container in initializeData. Only slots 0 to 4 are filled and
     * the rest stay null. The fallback LED logic reads notification codes at indexes 2 and 3,
     * which are the Power A and Power B slots of this table.
     */
    private String[] names = new String[32];
    /**
     * Created in initializeData, so refreshModule, refreshStatusData and processEvent would throw
     * NullPointerException if called before it.
     */
    private CommonUtils utils = null;

    // gating variables used to ensure the RTRV commands have completed
    private boolean alm = false;
    private boolean salarm = false;
    /**
     * Like the other gating flags, this is set true by setDataFromRtrvCmd after its reply is
     * parsed; only sntp is ever put back to false, by refreshStatusData.
     */
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean ref = false;
    private boolean sntp = false;
    private boolean pcomm = false;
    private boolean pip = false;
    /**
     * Forced true whenever RADIUS is enabled, because RTRV-PRMTR-NTP is not requested in that mode
     * and the waits on it would otherwise never end.
     */
    private boolean pntp = false;
    private boolean iref = false;
    private boolean pkeepalive = false;
    private boolean popermode = false;
    private boolean psmode = false;
    private boolean psuser = false;
    private boolean psmanager = false;

    /**
     * Latches to true once all fifteen reply flags have been seen; it is ORed with itself and
     * never cleared.
     */
    private boolean initialized = false;
    /**
     * Makes sure the CommModuleStatusMessage request to the network element goes out only on the
     * first UI update after initialization.
     */
    private boolean firstTime = true;

    /**
     * Construct PD3012001003A00 PD class.
     */
    public PD3012001003A00() {
        super();

        // Keeps the connection state context from the static accessor in the field inherited from
        // the base class.
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        // names array holds up to 32 alarms
        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
    }

    /**
     * Issue initiation commands for the communication card.
     *
     * @param   aaid        aid
     * @param   arouter     pd router
     * @return              number of commands sent
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        // Counts the requests sent below. Without RADIUS there are 12: CONF, INPUT-REF, NAME, REF,
        // PRMTR-COMM ALL, IP, NTP, three SNMP requests, KEEPALIVE and LED. With RADIUS, COMM ALL
        // and NTP are dropped and six are added, so 10 + 6 = 12 + 4 = 16.
        int l_numCommandsSent = 12;

        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;

        // A new helper is built on every call, including when processEvent reinitializes after a
        // defaults-restored event.
        utils = new CommonUtils(pdRouter);

        // Hands the name table to the container before any reply is parsed; returnAlarmData later
        // sends it back as AlarmName.
        currentData.setAlarmName(names);

        // send RTRV commands to collect information
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // Without RADIUS all comm ports are retrieved in one request; with RADIUS the block below
        // asks for TELNET, COMB and TL1 separately.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }

        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

        // not supported by RADIUS
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        // the operating mode defaults to N/A
        currentData.setOMODE("N/A");

        // if RADIUS is enabled, then additional commands are sent
        if (SynCraftConfig.isRadiusEnabled()) {
            // These six requests are sent only in RADIUS mode, in place of RTRV-PRMTR-COMM ALL and
            // RTRV-PRMTR-NTP.
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            l_numCommandsSent = l_numCommandsSent + 4;
        }

        return l_numCommandsSent;
    }

    /**
     * Return parameter data from the communications card.
     *
     * @param   aaid    aid
     * @return          stringmessage of data
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        // for RADIUS, NTP parameters are not retrieved
        if (SynCraftConfig.isRadiusEnabled()) {
            pntp = true;
        }

        // check the update notification variables and put this method in wait until they are done
        synchronized (this) {
            // Waits for the twelve parameter flags only; the alarm flags are not needed here. inv
            // is set only by an RTRV-INV reply, which only refreshModule requests, so this blocks
            // until that reply has been processed. An interrupt is swallowed and the loop
            // re-checks and waits again.
            while (!(conf &&
                     inv &&
                     name &&
                     ref &&
                     iref &&
                     pcomm &&
                     pip &&
                     pkeepalive &&
                     pntp &&
                     psmode &&
                     psuser &&
                     psmanager)) {
                try {
                    wait(); // wait until some other thread notifies you
                } catch (InterruptedException e) {
                }
            }
        }

        // package the data for the screen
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
        lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
        lcommcard_msg.setStringArray("IP", currentData.getIP());
        lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
        lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
        lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", currentData.getOMODE());

        // Partition, RADIUS server and firewall fields are added only in RADIUS mode, matching the
        // RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL requests that initializeData sends
        // in that mode.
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
     * Get communication card status data from the communications card.
     *
     * @param   aaid    aid
     * @param wait      refresh the status data first when true
     * @return          statusmessage for card
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // With wait true a new NTP status request may be sent, subject to the 25 second throttle
        // in refreshStatusData. With false, the last reply is used as soon as sntp is set.
        if (wait) {
            refreshStatusData();
        }

        // RTRV-STATUS-NTP is never requested under RADIUS, so without this the wait below could
        // never finish.
        if (SynCraftConfig.isRadiusEnabled()) {
            sntp = true;
        }

        // check the update notification variable and put this method in wait until sntp is done
        synchronized (this) {
            // Blocks until an RTRV-STATUS-NTP reply has been parsed since sntp was last cleared;
            // before the first reply it waits even when wait is false.
            while (!sntp) {
                try {
                    wait(); // wait until some other thread notifies you
                } catch (InterruptedException e) {
                }
            }
        }

        // package the data for the screen
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        // Only identity and NTP status fields are packed into this CommCardMessage; parameter
        // fields come from returnParmData instead.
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
     * Returns alarm data for the communications card. Waits until the alarm,
     * alarm parameter and elevation time data have been retrieved.
     *
     * @param aaid  the tl1 aid of the communications card
     * @return      alarm data message to caller
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {

        // check the update notification variable and put this method in wait until alm is done
        synchronized (this) {
            // Needs all three alarm replies: RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
            // RTRV-PRMTR-ELTIME, which refreshModule requests together. Interrupts are swallowed
            // as in the other waits.
            while (!alm ||
                   !palarm ||
                   !peltime) {
                try {
                    wait(); // wait until some other thread notifies you
                } catch (InterruptedException e) {
                }
            }
        }

        // package the data for the screen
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
     * @see com.telvenix.dci.sm.pd.utility.IDataEntity#returnLEDInfo(String)
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {

        // check the update notification variable and put this method in wait until alm is done
        synchronized (this) {
            // Only the alarm reply is required, since the fallback below reads the parsed
            // notification codes.
            while (!alm) {
                try {
                    wait(); // wait until some other thread notifies you
                } catch (InterruptedException e) {
                }
            }
        }

        // build the message to send back to the image display
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // first attempt to get the information from the last LED command
        String leds = currentData.getCARDLEDS(aaid);

        // A stored RTRV-LED line is used only when one exists and its first token matches aaid
        // ignoring case; otherwise the states are derived further down.
        if (leds != null) {
            // Splits on colon and comma. The line must yield the aid, two tokens that are skipped,
            // and then eight LED codes in the order read below; getLEDColor turns each code into a
            // color name.
            ResponseData lline = new ResponseData(leds, ":,");

            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken(); // aid type
                lline.nextToken(); // AIDTYPE LED

                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));

                // LEDInfo is set to Y in the connection info only on this path, not when the
                // fallback builds the states.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

                return ledmsg;
            }
        }

        // fall back to building the LED states from data of other commands
        String[] ntfcncde = currentData.getNTFCNCDE();
        // In the fallback, Power is always shown green.
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");

        // A null status would throw here; any value other than OK, compared ignoring case, gives
        // BYellow.
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }

        // A non-null notification code at index 2 or 3, the Power A and Power B slots of the name
        // table, turns that supply LED off; a null entry shows green.
        if (ntfcncde[2] != null){
            ledmsg.setString("VDCA", "Off");
        } else {
            ledmsg.setString("VDCA", "Green");
        }

        if (ntfcncde[3] != null){
            ledmsg.setString("VDCB", "Off");
        } else {
            ledmsg.setString("VDCB", "Green");
        }

        // derive the alarm LEDs from the network element's initial configuration
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        // Any CR, MJ or MN code, ignoring case, sets the matching flag, and null entries are
        // skipped. For codes {null, "mj", "CR"}, both crit and maj become true.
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

        // An entry in the major or minor alarm list counts when it is anything but CL, including a
        // null entry, and the loop stops at the first one. For MajorAlms {"CL", "CL", "MJ"}, maj
        // turns true at index 2.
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

        // The critical LED uses the value Redundancy rather than a color name; major and minor map
        // to Orange and Yellow, and an unset flag gives Off.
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
     * Sets data from the rtrv commands.
     *
     * @param arspmsg   message containing data
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        // if running a RADIUS card, NTP is not supported, so indicate done
        if (SynCraftConfig.isRadiusEnabled()) {
            // Setting pntp before the initialized check lets RADIUS mode reach initialization with
            // no NTP reply. The check uses the flags as they stood before this reply is
            // dispatched, so the reply that completes the set does not itself cause notifyUI; the
            // next call does.
            pntp = true;
        }

        // if all of the RTRV commands have come back, then "initialized" can be set
        initialized = initialized ||
            (conf &&
            inv &&
            name &&
            ref &&
            pcomm &&
            pip &&
            pntp &&
            iref &&
            pkeepalive &&
            psmode &&
            psuser &&
            psmanager &&
            alm &&
            palarm &&
            peltime);

        String lcommand = arspmsg.getString("Command");

        // Before an alarm reply is parsed, the network element's alarm for this aid is set to XX.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // begin parsing and setting data
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // reset the data container before parsing
        currentData.reset();

        // No parser branch handles AlarmNotification itself. After a one second pause on the
        // calling thread, a fresh alarm retrieval is requested, and its reply later returns
        // through this method and sets alm.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000L); // wait one second
            } catch (InterruptedException ex) {
            }

            // depending on the SSU version, RTRV-ALM is sent with the aid
            // or RTRV-ALM-ALL without the aid.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        // Notification names are matched case-sensitively, while the command names below are
        // matched ignoring case.
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // At most one branch runs per reply, and each sets its flag only after parsing, so a
        // parser that throws leaves the flag false and skips the notifyAll below. Commands with no
        // branch only wake waiters.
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
            // LED, image, RADIUS and firewall replies are parsed but gate no waiting method.
            lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) { // RADIUS-enabled only
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }

        // Runs after every reply that parses without throwing, including replies with no branch,
        // so each waiter re-checks its own condition.
        synchronized (this) {
            notifyAll(); // wake up threads waiting on the gating variables
        }

        // if we are initialized, then update the UI
        if (initialized) {
            // Once initialized, every later reply pushes the container to the UI.
            currentData.notifyUI(pdRouter);

            if (firstTime) { // tell the NE to update the comm module status once
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);

                firstTime = false;
            }
        }
    }

    /**
     * Refresh status data commands.
     */
    public void refreshStatusData() {

        // In RADIUS mode no NTP status is requested and sntp is left as it is.
        if (!SynCraftConfig.isRadiusEnabled()) {
            long currentTime = System.currentTimeMillis();
    
            // Throttles requests to one per 25 seconds using the inherited statusTime: after a
            // refresh at 100000 ms, a call at 120000 ms does nothing and a call at 125001 ms sends
            // again.
            if (currentTime > (statusTime + 25000L)) {
                statusTime = currentTime;
                // Cleared before sending so that returnStatusData waits for the new reply instead
                // of reusing the old data.
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }

    /**
     * Process event notifications by refreshing the affected data.
     *
     * @param arspmsg  message containing data
     */
    public void processEvent(IStringMessage arspmsg) {

        // parse out the data from the message
        String condstr = utils.parseEventNotification(arspmsg);
        // The type code picks which data to refresh; the condition string is used only by the 254
        // branch.
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // This code registers the aid as a module with the network element and logs a warning; no
        // retrieval is requested.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            // Requests configuration with ALL instead of this card's aid.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("134") ||
            condtype.equals("148") ||
            condtype.equals("150") ||
            condtype.equals("157")) {
            // These four codes refresh only this card's configuration.
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            // NTP is not supported by RADIUS
            if (!SynCraftConfig.isRadiusEnabled()) {
                // Both NTP parameters and NTP status are refreshed, but only outside RADIUS mode.
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("159")) {

            // refresh the clock data
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            // Clock parameters and status are requested for all, followed by the same reference
            // refresh as code 160.
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("160")) {

            // refresh the input-ref & ref data
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("198")) {

            // refresh the system-name data
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        } else if (condtype.equals("199") ||
            condtype.equals("200") ||
            condtype.equals("201")) {
            // Codes 199 to 201 refresh the same NTP data as code 158.
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("202")) { // SNMP User Changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        } else if (condtype.equals("203")) { // SNMP Mode Changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("204")) { // SNMP Manager Changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        } else if (condtype.equals("205")) {
            // Codes 205 and 206 re-read the SNMP mode, the same as code 203.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("206")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("207")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        } else if (condtype.equals("216")) { // Date/Time changed
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if (condtype.equals("251")) {
            // Codes 251 and 252 both re-read this card's alarm parameters; code 253 re-reads its
            // elevation time.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1)) { // defaults restored

            // reinitialize the data
            this.initializeData(aid, pdRouter);

            // retrieve the module data
            refreshModule();

            // The log entry names the network element's connection when the aid is ALL or empty,
            // and otherwise names the aid.
            String addr = null;

            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }

            // Because the test is indexOf above zero, the phrase must appear after the first
            // character; if neither default phrase is present, nothing is logged.
            if (condstr.indexOf("User Default") > 0){
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }

    @Override
    public void refreshModule() {
        // Supplies replies that the waits depend on: RTRV-INV sets inv, and the next three
        // requests lead to palarm, peltime and alm.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

        // Connections whose SSUVersion is SSULegacy get RTRV-ALM with this aid, and others get
        // RTRV-ALM-ALL with no aid, the same choice made after an alarm notification.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }

        if (!SynCraftConfig.isRadiusEnabled()) {
            // This status request bypasses refreshStatusData, so it is not throttled and does not
            // clear sntp.
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }
}
