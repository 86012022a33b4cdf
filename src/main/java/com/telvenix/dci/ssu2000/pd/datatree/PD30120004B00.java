/*
 * Tracks one communications module: initializeData and refreshModule send TL1 retrieve commands
 * through CommonUtils, and each reply comes back through setDataFromRtrvCmd. That method hands the
 * reply to a ParseTL1Rtrv, which fills the shared CommonData, and then sets a per-command boolean
 * flag. The readers returnParmData, returnAlarmData and returnLEDInfo block on this object's
 * monitor until the flags they need are true, and setDataFromRtrvCmd wakes them with notifyAll
 * after every reply. initializeData must run first because it sets aid, pdRouter and utils;
 * processEvent turns event notifications into delayed re-retrieves.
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
 * Data entity for one communications module, driven by the router: retrieve replies arrive on one
 * path, and UI reads arrive on another that may block until enough replies have been parsed.
 */
public class PD30120004B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Single store shared by all parser calls and all readers: replies write into it, and the
     * return methods read from it without copying.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names by alarm index. Only slots 0 to 10 are filled, so the other 21 slots stay null.
     * initializeData passes the whole array to currentData as its alarm names.
     */
    private String[] names = new String[32];
    /**
     * Null until initializeData runs; processEvent and refreshModule call through it, so both need
     * initializeData to have run first.
     */
    private CommonUtils utils = null;

    /**
     * Set once an RTRV-ALM or RTRV-ALM-ALL reply is parsed; returnAlarmData and returnLEDInfo wait
     * for it.
     */
    private boolean alm;
    private boolean salarm;
    /**
     * Set by an RTRV-PRMTR-ALARM reply; only refreshModule and condition types 251 and 252 request
     * that command.
     */
    private boolean palarm;
    /**
     * Set by an RTRV-PRMTR-ELTIME reply; only refreshModule and condition type 253 request it.
     */
    private boolean peltime;
    /**
     * Each of these flags is set true when its matching reply has been parsed, and no code here
     * sets one back to false. Once a reader has been released it is not blocked again, even after
     * initializeData runs a second time from processEvent.
     */
    private boolean conf;
    private boolean inv;
    private boolean name;
    private boolean ref;
    private boolean sntp;
    private boolean pcomm;
    private boolean pip;
    private boolean pntp;
    private boolean iref;
    private boolean pkeepalive;
    private boolean popermode;
    private boolean psmode;
    private boolean ptl1format;
    /**
     * psuser is set by any of three replies (SNMPV3-NOTIFICATION, SNMPV3-USER, SNMP-USER), and
     * psmanager by either of two, so the first of those replies is enough to satisfy a waiter.
     */
    private boolean psuser;
    private boolean psmanager;
    /**
     * Sticky summary of every reply flag, including alm, palarm, peltime and enginId; once true it
     * stays true and enables UI notification.
     */
    private boolean initialized;
    /**
     * Guards the one-time screen message sent after the first reply processed with initialized
     * true.
     */
    private boolean firstTime;
    /**
     * Counted only in the initialized check; no reader waits on it.
     */
    private boolean enginId;

    public PD30120004B00()
    {
        alm = false;
        salarm = false;
        palarm = false;
        peltime = false;
        conf = false;
        inv = false;
        name = false;
        ref = false;
        sntp = false;
        pcomm = false;
        pip = false;
        pntp = false;
        iref = false;
        pkeepalive = false;
        popermode = false;
        psmode = false;
        ptl1format = false;
        psuser = false;
        psmanager = false;
        initialized = false;
        firstTime = true;
        enginId = false;
        // connectionContext is an inherited field; the constructor only fills it and the names
        // table, and issues no commands.
        this.connectionContext = ConnectionStateContext.getConnectionStateContext();

        // Index positions matter: returnLEDInfo reads notification codes at indexes 2 and 3, which
        // line up with "Power A" and "Power B".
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
    public int initializeData(String aaid, IPDRouter arouter)
    {
        /*
         *  issue all rtrv commands for this Comm Module
         */
        aid = aaid;
        // Sixteen commands below are always sent, plus RTRV-PRMTR-COMM ALL when radius is off,
        // giving 17. With radius on, that single COMM call is replaced by six radius-mode calls,
        // so the count becomes 22.
        int totalCommandsSent = 17;
        // currentData is given its identity before any command goes out, so the parser already
        // knows the AID when replies start to arrive.
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        // None of these initial commands is RTRV-INV or an alarm retrieve, so inv, alm, palarm and
        // peltime stay false until refreshModule's replies arrive.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");

        // with radius enabled the COMM parameters are retrieved per interface below
        if (!SynCraftConfig.isRadiusEnabled())
        {utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");}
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
        // RTRV-LED sets no flag; its parsed text is read later by returnLEDInfo through
        // getCARDLEDS.
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        // send additional RTRV commands when radius is enabled
        if (SynCraftConfig.isRadiusEnabled())
        {
            // Replies to the radius, firewall and image commands are parsed but set no flag, so no
            // reader waits for them.
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");

            // Three per-interface COMM retrieves take the place of the single ALL retrieve; any
            // one of their replies sets pcomm.
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");

            // Adds the six radius-mode commands and removes the skipped ALL retrieve: 17 + 6 - 1 =
            // 22.
            totalCommandsSent += 5;
        }

        return totalCommandsSent;
    }

    @Override
    public IStringMessage returnParmData(String aaid)
    {
        /*
         *  prepare and return IStringMessage that holds the details...
         */

        synchronized (this)
        {
            // Blocks until 13 reply flags are true. inv is set only by a reply to refreshModule's
            // RTRV-INV, so this does not return until refreshModule has been called and answered.
            // The loop re-checks after every wake-up because notifyAll fires on each reply.
            while (!conf || !inv || !name || !ref ||
                    !iref ||
                    !pcomm || !pip || !pkeepalive ||
                    !psmode || !psuser || !psmanager || !popermode || !ptl1format)
            {
                // An interrupt is swallowed and the loop goes back to waiting, so the caller stays
                // blocked until the flags are all true.
                try
                { wait(); }
                catch (InterruptedException ie)
                {}
            }
        }

        // Built after the lock is released, so values are read from currentData as they stand at
        // that moment, and a later reply may still change them.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        // The AID comes from the field set in initializeData, not from the aaid argument.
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

        // Array fields hold one entry per communication port, as filled by the COMM retrieve
        // replies.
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

        // These fields are filled only by the radius-mode commands that initializeData sends when
        // radius is enabled, so they are added only in that mode.
        if (SynCraftConfig.isRadiusEnabled())
        {
            // Image radius stuff
            lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
            lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
            lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
            lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());

            // Radius
            lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
            lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());

            // Firewall
            lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
            lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
        }
        // Added in both modes, after the radius block.
        lcommcard_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

        return lcommcard_msg;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean sendblank)
    {
        /*
         *  prepare and return IStringMessage for status data...
         */
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        // The status message carries only identity fields; neither aaid nor sendblank changes its
        // content.
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

        return lcommcard_msg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        /*
         *  returns the Alarm Data Message...
         *  need to make sure we've parsed all the information and return it back to UI...
         */
        synchronized (this)
        {
            // All three flags come from replies to refreshModule's commands (RTRV-ALM or
            // RTRV-ALM-ALL, RTRV-PRMTR-ALARM, RTRV-PRMTR-ELTIME), so refreshModule must have run
            // first.
            while (!alm || !palarm || !peltime)
            {
                try
                { wait(); }
                catch (InterruptedException ie)
                {}
            }
        }
        // AlarmName is the names table set in initializeData, so its slots line up by index with
        // the condition and code arrays.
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

    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        /*
         *  prepare and return IStringMessage for LED info...
         */

        synchronized (this)
        {
            // LED info only needs the alarm retrieve; the LED reply itself is not awaited, so a
            // missing LED string falls through to the derived values below.
            while (!alm)
            {
                try
                { wait(); }
                catch (InterruptedException ie)
                {}
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // Returns the stored LED line for this card from the RTRV-LED reply, or null when none is
        // stored.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null)
        {
            // Tokenizes the line at both ':' and ',' characters, so AID, skipped fields and LED
            // states are read in one sequence.
            ResponseData lline = new ResponseData(leds, ":,");
            // The first token must match the requested AID, ignoring case; on a mismatch the
            // method falls through to the derived LEDs.
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken(); // skip unused field
                lline.nextToken(); // skip unused field
                ledmsg.setString("AID", aaid);
                // Eight LED fields follow in fixed order: power, status, VDC A, VDC B, critical,
                // major, minor and comm link. Each raw token is mapped to a colour name by
                // currentData.
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken())); // power led
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken())); // status led
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken())); // vdc a led
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken())); // vdc b led
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken())); // critical alarm
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken())); // major alarm
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken())); // minor alarm
                ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken())); // comm link led
                // Records on the connection that real LED data was delivered.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

                return ledmsg;
            }
        }
        // no LED data available, derive the LEDs from status and alarm state
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // getSTATUS must be non-null here. Any status other than "OK", in any case, shows BYellow.
        if (currentData.getSTATUS().equalsIgnoreCase("OK"))
        {ledmsg.setString("Status", "Green");} else
        {ledmsg.setString("Status", "BYellow");}
        // A notification code at index 2 ("Power A") or index 3 ("Power B") turns that VDC LED
        // Off; a null code shows Green.
        if (ntfcncde[2] != null)
        {ledmsg.setString("VDCA", "Off");} else
        {ledmsg.setString("VDCA", "Green");}
        if (ntfcncde[3] != null)
        {ledmsg.setString("VDCB", "Off");} else
        {ledmsg.setString("VDCB", "Green");}
        // The alarm LEDs are taken from the network element's initial configuration, not from this
        // card's own alarm data.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        {
            boolean crit = false;
            boolean maj = false;
            boolean min = false;
            // Null codes are skipped. "CR", "MJ" and "MN" are matched ignoring case, and each sets
            // its flag on the first match.
            for (int i = 0; i < ntfcncde.length; i++)
            {
                if (ntfcncde[i] != null)
                {
                    if (ntfcncde[i].equalsIgnoreCase("CR"))
                    {crit = true;}
                    if (ntfcncde[i].equalsIgnoreCase("MJ"))
                    {maj = true;}
                    if (ntfcncde[i].equalsIgnoreCase("MN"))
                    {min = true;}
                }
            }
            String[] majoralm = initconfig.getStringArray("MajorAlms");
            String[] minoralm = initconfig.getStringArray("MinorAlms");
            // Any entry that is not exactly "CL", including null, marks a major alarm. For
            // example, ["CL", null] sets maj, while ["CL", "CL"] leaves it as the notification
            // codes set it.
            for (int i = 0; i < majoralm.length; i++)
            {
                if (!"CL".equals(majoralm[i]))
                {
                    maj = true;
                    break;
                }
            }

            // The same rule applied to minor alarms.
            for (int i = 0; i < minoralm.length; i++)
            {
                if (!"CL".equals(minoralm[i]))
                {
                    min = true;
                    break;
                }
            }
            // Maps each flag to the colour name the UI expects, or to "Off".
            if (crit)
            {ledmsg.setString("AlarmCritical", "Redundancy");} else
            {ledmsg.setString("AlarmCritical", "Off");}
            if (maj)
            {ledmsg.setString("AlarmMajor", "Orange");} else
            {ledmsg.setString("AlarmMajor", "Off");}
            if (min)
            {ledmsg.setString("AlarmMinor", "Yellow");} else
            {ledmsg.setString("AlarmMinor", "Off");}

            return ledmsg;
        }

    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Computed from the flags before this reply is handled. The reply that completes the set
        // therefore does not trigger notifyUI; the next reply does. Once true, the || keeps it
        // true.
        initialized = initialized || conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode &&
                psuser && psmanager && alm && palarm && peltime && popermode && ptl1format && enginId;
        String lcommand = arspmsg.getString("Command");
        // For an alarm reply, the network element's alarm state for this AID is set to "XX" before
        // the reply is parsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // A new parser is made for each reply, bound to the shared currentData and router.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        // Waits one second on the thread that delivers the notification, then requests alarms. A
        // legacy unit is asked for this AID only; otherwise all alarms are requested.
        if (lcommand.equals("AlarmNotification"))
        {
            try
            { Thread.sleep(1000L); // sleep for 1 sec
            }
            catch (InterruptedException ie)
            {}
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            {utils.issueRtrvCommand("RTRV-ALM", aid);}
            else
            {utils.issueRtrvCommand("RTRV-ALM-ALL", "");}
        }
        // Events are routed to processEvent. The command name then matches no branch below, so no
        // flag is set.
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }

        // alarm responses are parsed separately from all other responses
        if (!lcommand.equalsIgnoreCase("RTRV-ALM") && !lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // Each recognised retrieve reply is parsed into currentData and sets its flag.
            // Unrecognised commands, including the notification names, are ignored here.
            if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
            {
                lparser.parseRtrv_Prmtr_Alarm(arspmsg);
                palarm = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
            {
                lparser.parseRtrv_Prmtr_Eltime(arspmsg);
                peltime = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
            {
                lparser.parseRtrv_Conf(arspmsg);
                conf = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-INV"))
            {
                lparser.parseRtrv_Inv(arspmsg);
                inv = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
            {
                lparser.parseRtrv_SystemName(arspmsg);
                name = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-REF"))
            {
                lparser.parseRtrv_Ref(arspmsg);
                ref = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
            {
                lparser.parseRtrv_Prmtr_Comm(arspmsg);
                pcomm = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
            {
                lparser.parseRtrv_Prmtr_Ip(arspmsg);
                pip = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
            {
                lparser.parseRtrv_Input_Ref(arspmsg);
                iref = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
            {
                lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
                pkeepalive = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
            {
                lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
                psmode = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
            {
                // The SNMPv3 notification reply also sets psuser, so it alone can release waiters
                // that need psuser.
                lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
                psuser = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
            {
                lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
                psuser = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
            {
                lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
                psuser = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
            {
                lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
                psmanager = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
            {
                lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
                psmanager = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
            {
                lparser.parseRtrv_Prmtr_Opermode(arspmsg);
                popermode = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
            {
                lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
                ptl1format = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
            {
                lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
                enginId = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-LED"))
            {
                // The LED, image, radius and firewall replies only store data and set no flag.
                lparser.parseRtrv_LedAll(arspmsg);
            }
            else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
            {
                lparser.parseRtrv_Image(arspmsg);
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
            {
                lparser.parseRtrv_Radius(arspmsg);
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
            {
                lparser.parseRtrv_Firewall(arspmsg);
            }
        }
        else
        {
            // Both RTRV-ALM and RTRV-ALM-ALL replies go to the same alarm parser.
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        }
        // Wakes every waiting reader after each reply, even one that set no flag. The waiters
        // re-check their own conditions.
        synchronized (this)
        {
            notifyAll();
        }
        // Once initialization is complete, the UI is notified on every later reply, not only on
        // changes.
        if (initialized)
        {
            currentData.notifyUI(pdRouter);
            // The ScreenMessageFalse message is sent only once, on the first reply after
            // initialization completes.
            if (firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Required by the interface; the communications module has no status data to refresh.
     */
    public void refreshStatusData()
    {
        /*
         *  no status data to be done
         */
    }

    public void processEvent(IStringMessage arspmsg)
    {
        // utils must already exist, so an event that arrives before initializeData would fail
        // here.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        // Condition types are compared as exact strings; a code not listed leads to no action.
        // Each matched code queues delayed retrieves that come back through setDataFromRtrvCmd.
        if (condtype.equals("129"))
        {
            // Registers a module for this AID with the network element and logs a warning.
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            // Unlike the other configuration refreshes, this one retrieves the configuration for
            // ALL rather than for this AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
        else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
        {
            // nothing to refresh for these events
        }
        else if (condtype.equals("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("148"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("150"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("157"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("158"))
        {
            // In radius mode this event leads to no retrieve.
            if (!SynCraftConfig.isRadiusEnabled())
            {utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");}
        }
        else if (condtype.equals("159"))
        {
            // Refreshes the clock parameters and status, then the input and reference settings.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("160"))
        {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("198"))
        {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
        else if (condtype.equals("202"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        }
        else if (condtype.equals("203"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("204"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        }
        else if (condtype.equals("205"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("206"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("207"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
        else if (condtype.equals("211"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        }
        else if (condtype.equals("216"))
        {
            // Requests RTRV-DAT; this class does not parse that reply itself.
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        else if (condtype.equals("251"))
        {
            // Types 251 and 252 both refresh the alarm parameters, which set palarm again when the
            // reply arrives.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equalsIgnoreCase("254"))
        {
            // a configuration save needs no refresh
            if (condstr.indexOf("Save") == -1)
            {
                // Reissues the whole initial command set plus refreshModule. The flags stay true,
                // so readers keep reading while the new replies overwrite currentData. A new
                // CommonUtils replaces utils.
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // Log address: an AID of "ALL" or "" falls back to the network element's
                // connection name; otherwise the AID itself is used.
                if (aid.equalsIgnoreCase("ALL"))
                {addr = pdRouter.getNetworkElement().getConnectionName();} else if (aid.equals(""))
                {addr = pdRouter.getNetworkElement().getConnectionName();} else
                {addr = aid;}

                // indexOf must be greater than zero, so text found at the very start of condstr is
                // not logged. For example, "User Default" at position 0 logs nothing.
                if (condstr.indexOf("User Default") > 0)
                {DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);}
                if (condstr.indexOf("Factory Default") > 0)
                {DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);}
            }

        }
    }

    @Override
    public void refreshModule()
    {
        // Supplies the replies that set inv, palarm, peltime and alm, which returnParmData and
        // returnAlarmData wait for.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // The SSUVersion string must be present on the connection info. "SSULegacy", in any case,
        // selects the per-AID alarm retrieve.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        {utils.issueRtrvCommand("RTRV-ALM", aid);}
        else
        {utils.issueRtrvCommand("RTRV-ALM-ALL", "");}
    }
}
