/*
 * Holds the state of one communications module of a network element, built up from TL1 retrieve
 * responses and served back as string messages. initializeData and refreshModule send retrieve
 * commands through CommonUtils. Each response comes back through setDataFromRtrvCmd, which parses
 * it into the shared CommonData, sets a done flag for that command, and wakes every thread waiting
 * on this object. The returnParmData, returnStatusData, returnAlarmData and returnLEDInfo getters
 * block on this object's monitor until the flags they need are set, then copy fields into a pooled
 * message. Event notifications go through processEvent, which queues delayed retrievals of
 * whatever the event touched; several command sets change when RADIUS is enabled in
 * SynCraftConfig.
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
 * One instance serves one AID. Its fields are shared between the thread that feeds responses into
 * setDataFromRtrvCmd and the threads blocked in the return getters, which meet through wait and
 * notifyAll on this object.
 */
public class PD3012001003N00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    /**
     * The single data holder: each ParseTL1Rtrv built in setDataFromRtrvCmd writes into it, and
     * every getter reads from it.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names by position. Only slots 0 to 10 are filled, so the other 21 of the 32 slots stay
     * null.
     */
    private String[] names = new String[32];
    /**
     * Null until initializeData runs. refreshStatusData, processEvent and refreshModule use it
     * without a check, so initializeData must be called before any of them.
     */
    private CommonUtils utils = null;
    /**
     * The flags below record which retrieve responses have been parsed. Once set they stay true,
     * except sntp, which refreshStatusData clears. After the first full round, the getters no
     * longer block on the others.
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
     * Sticky: it turns true at the start of a setDataFromRtrvCmd call once alm, palarm, peltime
     * and every flag that returnParmData waits on are set. sntp is not part of this test.
     */
    private boolean initialized = false;
    /**
     * Lets the ScreenMessageFalse message go out only on the first response handled after
     * initialization.
     */
    private boolean firstTime = true;

    /**
     * Constructor
     */
    public PD3012001003N00() {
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
     * Initialize data for processing
     *
     * @param newAid
     * @param router
     * @return number of retrieve commands sent
     */
    @Override
    public int initializeData(String newAid, IPDRouter router) {
        // The count must match the issueRtrvCommand calls below. With RADIUS off there are 11
        // unconditional calls plus RTRV-PRMTR-COMM ALL and RTRV-PRMTR-NTP, giving 13. With RADIUS
        // on those two are skipped and six are added, giving 11 + 6 = 17.
        int totalCommandsSent = 13;  //THIS INDICATES the 13 commands that are being sent

        aid = newAid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = router;

        // A new CommonUtils is built on every call, including the re-initialization from event
        // 254, so later commands go through the router passed here.
        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // Under RADIUS, this single ALL query is replaced by the three per-interface queries
        // further down. pcomm is then set by whichever RTRV-PRMTR-COMM response is parsed first.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        // Under RADIUS this retrieval is skipped, and returnParmData and setDataFromRtrvCmd force
        // pntp true instead so that nothing waits for it.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        // Responses to these three set no flag in setDataFromRtrvCmd, so no getter waits for them.
        if (SynCraftConfig.isRadiusEnabled()) {
            //Add three more commands for radius:
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");

            //Add three more commands for TELNET, COMB, and TL1
            //THIS INDICATES THE COMMANDS THAT WILL BE SENT
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");

            //Now we need to indicate total
            totalCommandsSent = 17;
        }
        return totalCommandsSent;
    }

    /**
     * Return the parameter data for this module
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        // Set outside the monitor and tested inside it. Under RADIUS this leaves 12 responses to
        // wait for instead of 13.
        if (SynCraftConfig.isRadiusEnabled()) pntp = true;
        synchronized (this) {
            // Waits for the 12 flags tied to initializeData's batch plus inv. inv is set only by
            // an RTRV-INV response, and only refreshModule sends that command, so this blocks
            // until refreshModule has run and been answered. Each notifyAll wakes this thread to
            // re-test all 13 flags, and an InterruptedException just leads back to wait.
            while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp
                    || !psmode || !psuser || !psmanager || !popermode) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        // The message is taken from MessagePool by name. Its fields are copied from currentData
        // after the lock is released.
        IStringMessage CommCardMsg = MessagePool.getStringMessage("CommCardMessage");
        CommCardMsg.setString("AID", aid);
        CommCardMsg.setString("AidType", currentData.getAIDTYPE());
        CommCardMsg.setString("BootRevision", currentData.getBOOTREV());
        CommCardMsg.setString("Description", currentData.getDESC());
        CommCardMsg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        CommCardMsg.setString("HardwarePart", currentData.getHW_PART());
        CommCardMsg.setString("HardwareRevision", currentData.getHW_REV());
        CommCardMsg.setString("ManufactureDate", currentData.getMANDAT());
        CommCardMsg.setString("Adapter", currentData.getADAPTER());
        CommCardMsg.setString("PLDRevision", currentData.getPLDREV());
        CommCardMsg.setString("Serial", currentData.getSERIAL());
        CommCardMsg.setString("Status", currentData.getSTATUS());
        CommCardMsg.setString("ServiceDate", currentData.getSVCDAT());
        CommCardMsg.setString("ServiceTime", currentData.getSVCTIM());
        CommCardMsg.setString("UserData", currentData.getUSERDAT());
        CommCardMsg.setString("SoftwarePart", currentData.getSW_PART());
        CommCardMsg.setString("SoftwareRevision", currentData.getSW_REV());
        CommCardMsg.setString("SystemName", currentData.getSYSTEMNAME());
        CommCardMsg.setString("BypassClock", currentData.getBYPASSCLOCK());
        CommCardMsg.setString("RefClkSource", currentData.getREFCLKSRC());
        CommCardMsg.setString("RefPort", currentData.getREFPORT());
        CommCardMsg.setString("Port", currentData.getPORT());
        CommCardMsg.setString("SelectionMode", currentData.getSELMODE());
        CommCardMsg.setString("SWTMode", currentData.getSWTMODE());
        CommCardMsg.setStringArray("Baud", currentData.getBAUD());
        CommCardMsg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
        CommCardMsg.setStringArray("Echo", currentData.getECHO());
        CommCardMsg.setStringArray("EOL", currentData.getEOL());
        CommCardMsg.setStringArray("CommMode", currentData.getCOMMMODE());
        CommCardMsg.setStringArray("TOut", currentData.getTOUT());
        CommCardMsg.setString("Address", currentData.getADDRESS());
        CommCardMsg.setString("Gateway", currentData.getGATEWAY());
        CommCardMsg.setString("Mask", currentData.getMASK());
        CommCardMsg.setString("Mac", currentData.getMAC());
        CommCardMsg.setString("TL1Time", currentData.getTL1_TIME());
        CommCardMsg.setString("SNMPTime", currentData.getSNMP_TIME());
        CommCardMsg.setStringArray("Interval", currentData.getINTERVAL());
        CommCardMsg.setStringArray("IP", currentData.getIP());
        CommCardMsg.setStringArray("NTPMode", currentData.getNTPMODE());
        CommCardMsg.setString("SNMPMode", currentData.getSNMPMODE());
        CommCardMsg.setString("TrapFilter", currentData.getTRAP_FILTER());
        CommCardMsg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
        CommCardMsg.setStringArray("Level", currentData.getSNMPLEVEL());
        CommCardMsg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        CommCardMsg.setString("OMode", currentData.getOMODE());


        // These fields are added only under RADIUS, the same condition under which initializeData
        // issues the image, RADIUS and firewall retrievals.
        if (SynCraftConfig.isRadiusEnabled()) {
            CommCardMsg.setString("CurrentPartition", currentData.getCurrentPartition());
            CommCardMsg.setString("RebootPartition", currentData.getRebootPartition());
            CommCardMsg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
            CommCardMsg.setStringArray("PartitionDate", currentData.getPartitionDate());
            CommCardMsg.setString("RadiusServer", currentData.getRadiusServer());
            CommCardMsg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
            CommCardMsg.setStringArray("FirewallService", currentData.getFirewallServices());
            CommCardMsg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
        }

        return CommCardMsg;
    }

    /**
     * Return the status data for this module
     */
    @Override
    public IStringMessage returnStatusData(String requestedAid, boolean wait) {
        // With wait true, a fresh RTRV-STATUS-NTP may be sent, which clears sntp so the loop below
        // waits for its answer. If the last one was sent under 25 seconds ago, nothing is sent and
        // the cached values are returned.
        if (wait) refreshStatusData();
        // Under RADIUS, RTRV-STATUS-NTP is never issued, so sntp is forced true here.
        if (SynCraftConfig.isRadiusEnabled()) sntp = true;
        synchronized (this) {
            while (!sntp) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage CommCardMsg = MessagePool.getStringMessage("CommCardMessage");
        CommCardMsg.setString("AID", aid);
        CommCardMsg.setString("AidType", currentData.getAIDTYPE());
        CommCardMsg.setStringArray("Delay", currentData.getDELAY());
        CommCardMsg.setStringArray("Dispersion", currentData.getDISPERSION());
        CommCardMsg.setStringArray("Offset", currentData.getOFFSET());
        CommCardMsg.setString("Prefer", currentData.getPrefer());
        CommCardMsg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
        return CommCardMsg;
    }

    /**
     * Return the alarm data for this module
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // alm comes from RTRV-ALM or RTRV-ALM-ALL, and palarm and peltime come from
            // RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME. None of these is sent by initializeData;
            // they are first sent by refreshModule, by an alarm notification, or by an event.
            while (!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage alarmDataMsg = MessagePool.getStringMessage("AlarmDataMessage");
        alarmDataMsg.setString("AID", aid);
        alarmDataMsg.setString("AidType", currentData.getAIDTYPE());
        alarmDataMsg.setStringArray("AlarmName", currentData.getAlarmName());
        alarmDataMsg.setStringArray("ConditionString", currentData.getCONDSTR());
        alarmDataMsg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
        alarmDataMsg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        alarmDataMsg.setStringArray("Level", currentData.getALEVEL());
        alarmDataMsg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
        alarmDataMsg.setStringArray("StartDelay", currentData.getSTARTDELAY());
        alarmDataMsg.setString("ElevationTime", currentData.getELEVTIME());
        return alarmDataMsg;
    }

    /**
     * Return the LED color values
     */
    @Override
    public IStringMessage returnLEDInfo(String requestedAid) {
        synchronized (this) {
            // Waits only for the first alarm retrieval. RTRV-LED sets no flag, so the stored LED
            // line may still be null here, and then the derived path below is used.
            while (!alm) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage ledMsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(requestedAid);
        if (leds != null)
        {
            // With ':' and ',' both acting as separators, token 1 must equal requestedAid ignoring
            // case and tokens 2 and 3 are skipped. Tokens 4 to 11 become Power, Status, VDCA,
            // VDCB, the three alarm LEDs and CommLink, each mapped through getLEDColor.
            ResponseData line = new ResponseData(leds, ":,");
            if (line.nextToken().equalsIgnoreCase(requestedAid)) {
                // skip two fields before the LED values
                line.nextToken();
                line.nextToken();
                ledMsg.setString("AID", requestedAid);
                ledMsg.setString("Power", currentData.getLEDColor(line.nextToken()));
                ledMsg.setString("Status", currentData.getLEDColor(line.nextToken()));
                ledMsg.setString("VDCA", currentData.getLEDColor(line.nextToken()));
                ledMsg.setString("VDCB", currentData.getLEDColor(line.nextToken()));
                ledMsg.setString("AlarmCritical", currentData.getLEDColor(line.nextToken()));
                ledMsg.setString("AlarmMajor", currentData.getLEDColor(line.nextToken()));
                ledMsg.setString("AlarmMinor", currentData.getLEDColor(line.nextToken()));
                ledMsg.setString("CommLink", currentData.getLEDColor(line.nextToken()));
                // Marks on the connection info that the LED data came from the module's own LED
                // line. The derived path below does not set this mark.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledMsg;
            }
        }
        // derive the LED states from status and alarm data
        String ntfcncde[] = currentData.getNTFCNCDE();
        ledMsg.setString("AID", requestedAid);
        // Power is always Green on this path. Status is Green only when STATUS equals OK ignoring
        // case, and BYellow otherwise.
        ledMsg.setString("Power", "Green");
        if (currentData.getSTATUS().equalsIgnoreCase("OK"))
            ledMsg.setString("Status", "Green");
        else
            ledMsg.setString("Status", "BYellow");
        // A non-null code in slot 2 or 3, the slots that names gives to Power A and Power B, turns
        // that supply's LED Off.
        if (ntfcncde[2] != null)
            ledMsg.setString("VDCA", "Off");
        else
            ledMsg.setString("VDCA", "Green");
        if (ntfcncde[3] != null)
            ledMsg.setString("VDCB", "Off");
        else
            ledMsg.setString("VDCB", "Green");

        // The alarm LEDs use the network element's initial configuration, not this module's data.
        // ntfcncde is reused to hold that configuration's NotificationCode array.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        // Any CR, MJ or MN code, compared ignoring case, lights the matching LED. Null entries are
        // skipped.
        for (int i = 0; i < ntfcncde.length; i++) {
            if (ntfcncde[i] != null) {
                if (ntfcncde[i].equalsIgnoreCase("CR"))
                    crit = true;
                if (ntfcncde[i].equalsIgnoreCase("MJ"))
                    maj = true;
                if (ntfcncde[i].equalsIgnoreCase("MN"))
                    min = true;
            }
        }
        String majoralm[] = initconfig.getStringArray("MajorAlms");
        String minoralm[] = initconfig.getStringArray("MinorAlms");
        // Any entry other than CL sets the flag, and a null entry also counts as not CL. For
        // example, MajorAlms {CL, CL} leaves maj as the codes set it, while {CL, MJ} sets it at
        // index 1 and stops the loop.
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

        if (crit)
            ledMsg.setString("AlarmCritical", "Redundancy");
        else
            ledMsg.setString("AlarmCritical", "Off");
        if (maj)
            ledMsg.setString("AlarmMajor", "Orange");
        else
            ledMsg.setString("AlarmMajor", "Off");
        if (min)
            ledMsg.setString("AlarmMinor", "Yellow");
        else
            ledMsg.setString("AlarmMinor", "Off");
        return ledMsg;
    }

    /**
     * Set data based on an rtrv completing
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage response) {
        // Under RADIUS, RTRV-PRMTR-NTP is never sent, so pntp is forced true here before it enters
        // the initialized test.
        if (SynCraftConfig.isRadiusEnabled()) pntp = true;
        // Computed before this response is parsed, so the response that completes the set does not
        // trigger notifyUI yet; the next response does. Once true, it stays true.
        initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref
                                         && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime && popermode);
        String command = response.getString("Command");
        // Sets the element's alarm for this aid to XX before the new alarm list is parsed.
        if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL"))
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        // A parser is built for each response and writes into currentData. reset is called on
        // currentData before any parsing, for every command, notifications included.
        ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        if (command.equals("AlarmNotification")) {
            // short delay before retrieving the alarms again
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }
            // SSULegacy elements get RTRV-ALM for this aid and all others get RTRV-ALM-ALL, the
            // same choice refreshModule makes. The answer later sets alm.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        // After processEvent, an event notification matches nothing in the chain below but still
        // reaches notifyAll.
        if (command.equals("EventNotification"))
            processEvent(response);
        // Command names are matched ignoring case. An unknown command parses nothing and sets no
        // flag.
        if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL")) {
            parser.parseRtrv_Alm(response);
            alm = true;
        } else {
            if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
                parser.parseRtrv_Prmtr_Alarm(response);
                palarm = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
                parser.parseRtrv_Prmtr_Eltime(response);
                peltime = true;
            } else if (command.equalsIgnoreCase("RTRV-CONF")) {
                parser.parseRtrv_Conf(response);
                conf = true;
            } else if (command.equalsIgnoreCase("RTRV-INV")) {
                parser.parseRtrv_Inv(response);
                inv = true;
            } else if (command.equalsIgnoreCase("RTRV-NAME")) {
                parser.parseRtrv_SystemName(response);
                name = true;
            } else if (command.equalsIgnoreCase("RTRV-REF")) {
                parser.parseRtrv_Ref(response);
                ref = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
                parser.parseRtrv_Prmtr_Comm(response);
                pcomm = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-IP")) {
                parser.parseRtrv_Prmtr_Ip(response);
                pip = true;
            } else if (command.equalsIgnoreCase("RTRV-INPUT-REF")) {
                parser.parseRtrv_Input_Ref(response);
                iref = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
                parser.parseRtrv_Prmtr_KeepAlive(response);
                pkeepalive = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
                parser.parseRtrv_Prmtr_Ntp(response);
                pntp = true;
            } else if (command.equalsIgnoreCase("RTRV-STATUS-NTP")) {
                parser.parseRtrv_Status_Ntp(response);
                sntp = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
                parser.parseRtrv_Prmtr_SNMP_Mode(response);
                psmode = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
                parser.parseRtrv_Prmtr_SNMP_User(response);
                psuser = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
                parser.parseRtrv_Prmtr_SNMP_Manager(response);
                psmanager = true;
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
                parser.parseRtrv_Prmtr_Opermode(response);
                popermode = true;
            } else if (command.equalsIgnoreCase("RTRV-LED")) {
                // RTRV-LED, RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL are parsed but
                // set no flag.
                parser.parseRtrv_LedAll(response);
            } else if (command.equalsIgnoreCase("RTRV-IMAGE")) {
                parser.parseRtrv_Image(response);
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
                parser.parseRtrv_Radius(response);
            } else if (command.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
                parser.parseRtrv_Firewall(response);
            }
        }

        // Wakes every thread blocked in a getter after each response, matched or not, and each of
        // them re-tests its own flags.
        synchronized (this) {
            notifyAll();
        }
        // From here on, every response pushes currentData to the UI through notifyUI.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            if (firstTime) {
                IStringMessage screenMsg = MessagePool.getStringMessage("ScreenMessageFalse");
                screenMsg.setString("AID", aid);
                screenMsg.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(screenMsg);
                firstTime = false;
            }
        }
    }

    /**
     * Refreshes Module Status Data
     */
    public void refreshStatusData() {
        // Under RADIUS, returns before touching sntp or statusTime.
        if (SynCraftConfig.isRadiusEnabled()) return;


        long currentTime = System.currentTimeMillis();
        // Throttles to one request per 25 seconds using the inherited statusTime. If the last send
        // was at 100000 ms, a call at 120000 does nothing because 120000 is not above 125000,
        // while a call at 130000 sends again.
        if (currentTime > statusTime + 25000) {
            statusTime = currentTime;
            // Cleared before sending so that returnStatusData blocks until this new response is
            // parsed.
            sntp = false;
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }

    /**
     * Process the event notification received
     */
    public void processEvent(IStringMessage response) {
        // The event text and type come from CommonUtils. condtype is compared as a string code,
        // and codes not listed below cause no action.
        String condstr = utils.parseEventNotification(response);
        String condtype = utils.getCondType(response);
        response.getString("EventType");
        if (condtype.equals("129")) {
            //New Module
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            // Unlike the other RTRV-CONF cases, this one asks for ALL rather than this aid.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("131")) {
            // no action
        } else if (condtype.equals("132")) {
            // no action
        } else if (condtype.equals("133")) {
            // no action
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            // This NTP code and codes 199 to 201 do nothing under RADIUS, matching
            // initializeData's skipping of the NTP retrievals.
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
        } else if (condtype.equalsIgnoreCase("254")) {
            // Handled only when the text contains no Save. In that case, initializeData's batch
            // and refreshModule's batch are both re-sent. Flags are not cleared, so the getters
            // keep returning without waiting for the new answers.
            if (condstr.indexOf("Save") == -1) {
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // The logged address is the connection name when aid is ALL, in any case, or
                // empty; otherwise it is the aid.
                if (aid.equalsIgnoreCase("ALL"))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else if (aid.equals(""))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else
                    addr = aid;
                // indexOf > 0 requires the phrase to start after the first character, so text that
                // begins with it logs nothing.
                if (condstr.indexOf("User Default") > 0)
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                if (condstr.indexOf("Factory Default") > 0)
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }

    }

    /**
     * Forces a refresh of module data that could have changed
     */
    @Override
    public void refreshModule() {
        // Sends the retrievals that initializeData leaves out. Its RTRV-INV answer is the only
        // thing that sets inv, which returnParmData waits on.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

        if (pdRouter.getConnectionInfo().getString("SSUVersion")
                .equalsIgnoreCase("SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        // Sent without the 25-second check, the statusTime update or the clearing of sntp that
        // refreshStatusData applies.
        if (!SynCraftConfig.isRadiusEnabled())
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
    }
}
