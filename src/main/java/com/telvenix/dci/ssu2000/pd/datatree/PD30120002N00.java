/*
 * Keeps the state of one SSU2000 module whose AID type it reports as CommType. initializeData and
 * refreshModule send retrieve commands through CommonUtils, and each reply comes back through
 * setDataFromRtrvCmd, which has a ParseTL1Rtrv fill the shared CommonData and then sets that
 * command's flag. returnParmData, returnAlarmData and returnLEDInfo build messages from
 * CommonData, but first block on this object's monitor until the flags they need are set;
 * setDataFromRtrvCmd calls notifyAll after every reply so they re-check. Event notifications go to
 * processEvent, which maps a condition type to delayed retrieve commands. initializeData must run
 * first, because it sets the router and the CommonUtils the other methods use.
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

public class PD30120002N00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Holds everything the parsers extract; every method here reads from it, and
     * setDataFromRtrvCmd resets it before each parse.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names by index, with 32 slots of which the constructor fills 0 to 10 and leaves the
     * rest null; returnLEDInfo relies on indices 2 and 3 lining up with the notification codes of
     * the two power alarms.
     */
    private String[] names = new String[32];
    /**
     * Stays null until initializeData runs, so processEvent and refreshModule must not be called
     * before it.
     */
    private CommonUtils utils = null;
    /**
     * Each flag that setDataFromRtrvCmd sets records that a reply of one retrieve type has been
     * parsed; nothing in this class clears them, so once the first replies arrive the waiting
     * methods stop blocking.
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
     * Latches true once all fourteen flags checked in setDataFromRtrvCmd are set, and from then on
     * every reply also pushes the data to the UI.
     */
    private boolean initialized = false;
    /**
     * Makes sure the screen status message is sent only once, on the first reply after
     * initialization.
     */
    private boolean firstTime = true;

    public PD30120002N00()
    {
        // The connection state context is fetched from its static accessor at construction, before
        // any AID or router is known.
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
     * Records the AID and router, sets the alarm names and sends the startup retrieves, returning
     * how many were sent: 11 without RADIUS and 16 with it.
     */
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        // Default count for the non-RADIUS path: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP,
        // the three SNMP retrieves, KEEPALIVE and LED.
        int totals = 11;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        // Every later retrieve, immediate or delayed, goes through this helper bound to the
        // router.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // Without RADIUS the COMM parameters are fetched for ALL in one command; with RADIUS they
        // are fetched as three separate ports below instead.
        if (!SynCraftConfig.isRadiusEnabled())
        {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        // The LED reply is parsed into CommonData but sets no flag, so no method waits for it.
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        // The operating mode is fixed to N/A here; only an RTRV-PRMTR-OPERMODE reply would change
        // it.
        currentData.setOMODE("N/A");
        if (SynCraftConfig.isRadiusEnabled())
        {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
            // With RADIUS, ten common retrieves plus these six make 16.
            totals = 16;
        }
        return totals;
    }

    /**
     * Blocks until eleven reply types have been parsed, including RTRV-INV, which this class
     * requests only in refreshModule, so refreshModule must also have run before this can return.
     */
    public IStringMessage returnParmData(String aaid)
    {
        synchronized (this)
        {
            while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !psmode || !psuser || !psmanager)
            {
                try
                {
                    // An interrupt is swallowed and the loop simply re-checks the flags, so
                    // interruption does not end the wait.
                    wait();
                }
                catch (InterruptedException e) {}
            }
        }
        // Every field is copied from CommonData as it stands after the latest parse, with array
        // fields passed as arrays.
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
        lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
        lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        // The partition, RADIUS and firewall fields come from the extra retrieves sent only when
        // RADIUS is enabled.
        if (SynCraftConfig.isRadiusEnabled())
        {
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
     * Does not wait for any reply and carries only the AID and AID type.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        return lcommcard_msg;
    }

    /**
     * Waits for the alarm, alarm-parameter and elevation-time replies, which come from
     * refreshModule or from the retrieve that an alarm notification triggers.
     */
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized (this)
        {
            while (!alm || !palarm || !peltime)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e) {}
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
     * Reports LED colours, preferring the card's own LED line from RTRV-LED and otherwise deriving
     * them from status and alarm data; it waits only for the alarm reply.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized (this)
        {
            while (!alm)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e) {}
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // The LED line is split on colons and commas; its first token must be the AID, two tokens
        // are skipped, and the next eight give the LED states in the order set below.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null)
        {
            ResponseData lline = new ResponseData(leds, ":,");
            // If the line names a different AID, control falls through to the derived values
            // rather than failing.
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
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
                // Marks the connection as having real LED data only when the values came from the
                // card itself.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }
        // Fallback path: power is assumed on, and status is Green only when the STATUS text equals
        // OK, ignoring case.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if (currentData.getSTATUS().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status", "Green");
        }
        else
        {
            ledmsg.setString("Status", "BYellow");
        }
        // Indices 2 and 3 line up with the Power A and Power B alarm names, so a non-null
        // notification code there turns that supply LED off.
        if (ntfcncde[2] != null) ledmsg.setString("VDCA", "Off");
        else ledmsg.setString("VDCA", "Green");
        if (ntfcncde[3] != null) ledmsg.setString("VDCB", "Off");
        else ledmsg.setString("VDCB", "Green");
        // The alarm LEDs reflect the whole network element's initial configuration, not just this
        // module's alarms.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        for (int i = 0; i < ntfcncde.length; i++)
        {
            if (ntfcncde[i] != null)
            {
                if (ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
                if (ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
                if (ntfcncde[i].equalsIgnoreCase("MN")) min = true;
            }
        }
        // Any entry other than CL, including a null entry, counts as an active alarm of that
        // severity.
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");
        for (int i = 0; i < majoralm.length; i++)
        {
            if (!"CL".equals(majoralm[i]))
            {
                maj = true;
                break;
            }
        }
        for (int i = 0; i < minoralm.length; i++)
        {
            if (!"CL".equals(minoralm[i]))
            {
                min = true;
                break;
            }
        }
        // For example, NotificationCode [MJ, null], MajorAlms [CL] and MinorAlms [CL] give
        // AlarmCritical Off, AlarmMajor Orange and AlarmMinor Off.
        if (crit) ledmsg.setString("AlarmCritical", "Redundancy");
        else ledmsg.setString("AlarmCritical", "Off");
        if (maj) ledmsg.setString("AlarmMajor", "Orange");
        else ledmsg.setString("AlarmMajor", "Off");
        if (min) ledmsg.setString("AlarmMinor", "Yellow");
        else ledmsg.setString("AlarmMinor", "Off");
        return ledmsg;
    }

    /**
     * Entry point for every reply and notification for this module; it parses the data, updates
     * the flags, wakes the waiting threads and, once initialized, refreshes the UI.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Evaluated before this reply sets its flag, so the reply that completes the set does not
        // itself trigger notifyUI; the next reply does.
        initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime);
        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // Alarm replies first mark this AID with XX on the network element, then the parse
            // fills in the real alarm data.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        // A fresh parser is built per reply but writes into the shared currentData.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Reset runs before any branch, including notifications that parse nothing.
        currentData.reset();
        // An alarm notification is answered by waiting one second and then requesting the alarms
        // again, using RTRV-ALM for a legacy SSU and RTRV-ALM-ALL otherwise; the notification
        // itself matches no parse branch below.
        if (lcommand.equals("AlarmNotification"))
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {}
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else
            {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }
        // Exactly one branch runs per command; unknown commands parse nothing but still reach
        // notifyAll.
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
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
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
        {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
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
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            // LED, image, RADIUS and firewall replies set no flag, so they never release a waiting
            // caller by themselves.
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
        // Wakes every thread blocked in the return methods so each re-checks its own flags; the
        // flags are set before this point.
        synchronized (this)
        {
            notifyAll();
        }
        if (initialized)
        {
           // Once initialized, every reply, even one that parsed nothing, pushes the current data
           // to the UI.
           currentData.notifyUI(pdRouter);
           if ( firstTime )
           {
              // On the first such reply, a one-time screen message of type CommModuleStatusMessage
              // is sent for this AID.
              IStringMessage lsm = MessagePool.getStringMessage( "ScreenMessageFalse" );
              lsm.setString("AID", aid);
              lsm.setString("MessageType", "CommModuleStatusMessage");
              pdRouter.getNetworkElement().processCommand(lsm);
              firstTime = false;
           }
        }
    }

    public void refreshStatusData() {}

    /**
     * Turns an event notification into follow-up retrieves chosen by condition type; the condition
     * string is used only for the defaults-reset case.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        if (condtype.equals("129"))
        {
            // A 129 event registers this AID as a module on the network element and logs a
            // warning.
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            /*SystemConfiguration*/
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
        else if (condtype.equals("131"))
        {
            /*Card/Module added*/
        }
        else if (condtype.equals("132"))
        {
            /*Card/Module removed*/
        }
        else if (condtype.equals("133"))
        {
            /*Port removed*/
        }
        else if (condtype.equals("134"))
        {
            /*Port added*/
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("148"))
        {
            /*Configuration change*/
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("150"))
        {
            // A 150 event re-reads the configuration for this AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("157"))
        {
            /*Board Type Mismatch*/
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("158"))
        {
            // A 158 event triggers the NTP retrieve only when RADIUS is disabled.
            if (!SynCraftConfig.isRadiusEnabled())
            {
                //SNTP Configuration Changed
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            }
        }
        else if (condtype.equals("159"))
        {
            //Clock Configuration Changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            // The clock status, input reference and reference retrieves follow the clock
            // parameters in this order.
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("160"))
        {
            /*Priority Table Modified*/
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            // Both reference tables are re-read because the priority table affects both.
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("198"))
        {
            // A 198 event re-reads the system name for this AID.
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
        else if (condtype.equals("202"))
        {
            // Types 202 to 206 each re-read one of the SNMP user, mode or manager settings, with
            // 203, 205 and 206 all mapping to the mode.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        }
        else if (condtype.equals("203"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("204"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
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
            // A 207 event re-reads the keep-alive parameters.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
        else if (condtype.equals("216"))
        {
            // A 216 event issues RTRV-DAT, whose reply matches no parse branch in
            // setDataFromRtrvCmd.
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        else if (condtype.equals("251"))
        {
            /*Alarm setting changed*/
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252"))
        {
            /*Alarm setting deleted*/
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253"))
        {
            /*Elevation time changed*/
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equalsIgnoreCase("254"))
        {
            //Defaults Reset
            if (condstr.indexOf("Save") == -1)
            {
                // When the text does not contain Save, the startup and module retrieves are all
                // sent again; the flags stay set, so waiting callers may get data before the new
                // replies arrive.
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // The log address falls back to the connection name when the AID is ALL or empty.
                if (aid.equalsIgnoreCase("ALL"))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else if (aid.equals(""))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else
                    addr = aid;
                // Requires the phrase to start after index 0, so a condition string that begins
                // with User Default or Factory Default is not logged.
                if (condstr.indexOf("User Default") > 0)
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                if (condstr.indexOf("Factory Default") > 0)
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }

    /**
     * Requests inventory, alarm parameters, elevation time and alarms; its replies set inv,
     * palarm, peltime and alm, which the waiting methods and initialization need.
     */
    public void refreshModule()
    {
        //RTRV-INV will refresh all modules
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // The SSUVersion entry in the connection info chooses between the per-AID RTRV-ALM and the
        // all-alarms retrieve.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else
        {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
    }
}
