/*
 * Tracks one SSU2000 communications module over TL1. Retrieve commands go out through CommonUtils,
 * every response comes back into setDataFromRtrvCmd, and ParseTL1Rtrv parses it into a shared
 * CommonData. The return methods build outgoing messages from that data on request. initializeData
 * asks for configuration, name, reference, comm, IP, NTP, keepalive, opermode and LED data, while
 * refreshModule asks for inventory, alarm settings, alarms and NTP status, so both must be
 * answered before every readiness flag is set. Each parsed response sets a flag and calls
 * notifyAll, and the return methods wait on this object's monitor until the flags they read are
 * true.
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
 * The boolean flags below are the only hand-off between the thread that feeds responses into
 * setDataFromRtrvCmd and the threads that ask for messages.
 */
public class PD30121001B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * This is the single store for parsed values: the parser writes into it and the return methods
     * read from it. A message therefore holds whatever has been parsed by the time its wait ends.
     */
    private CommonData currentData = new CommonData();
    /**
     * Given to currentData as the alarm names in initializeData. Only the first five of the 32
     * slots are filled, and the rest stay null.
     */
    private String[] names = new String[32];
    /**
     * Created in initializeData. Methods that issue commands, such as refreshStatusData,
     * processEvent and refreshModule, need initializeData to have run first, or they call through
     * a null reference.
     */
    private CommonUtils utils = null;

    /**
     * Readiness flags: each is set true once its matching response has been parsed in
     * setDataFromRtrvCmd. sntp is the only one set false again, by refreshStatusData.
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
     * Latches true on the first setDataFromRtrvCmd call that finds all thirteen data flags already
     * set. After that, every response also pushes currentData to the UI.
     */
    private boolean initialized = false;
    /**
     * Makes sure the module status screen message is sent only once, on the first response handled
     * after initialized turns true.
     */
    private boolean firstTime = true;

    /**
     * Gets the shared connection state context and names the first five alarm slots. Indexes 2 and
     * 3, Power A and Power B, are the positions the LED fallback in returnLEDInfo checks.
     */
    public PD30121001B00() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";

    }

    /**
     * Stores the AID and router, creates the command helper, sends the startup retrieves and
     * returns how many commands it issued.
     */
    public int initializeData(String aaid, IPDRouter arouter) {

        // Without RADIUS, ten commands go out: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL,
        // PRMTR-IP, PRMTR-NTP, KEEPALIVE, OPERMODE and LED. With RADIUS two of those are dropped
        // and six are added, so 10 - 2 + 6 = 14.
        int totalCommandsSent = 10;

        aid = aaid;

        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");

        pdRouter = arouter;


        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");

        // Under RADIUS the ALL form is replaced by separate TELNET, COMB and TL1 requests below.
        // NTP parameters are then not requested at all, which is why pntp is forced true
        // elsewhere.
        if(!SynCraftConfig.isRadiusEnabled())
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");

        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

        if(!SynCraftConfig.isRadiusEnabled())
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");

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

            totalCommandsSent = 14;     //count includes the extra radius commands
        }

        return totalCommandsSent;

    }

    /**
     * Waits until all ten parameter flags are set, then copies inventory, reference, comm, IP, NTP
     * and operating-mode values into a pooled CommCardMessage. The aaid argument is unused and the
     * stored aid is used instead.
     */
    public IStringMessage returnParmData(String aaid) {

        // RTRV-PRMTR-NTP is not sent under RADIUS, so without this the wait below would never end.
        if(SynCraftConfig.isRadiusEnabled())
            this.pntp = true;  //for radius

        synchronized (this) {
            // A loop, not a single wait, because notifyAll fires after every response rather than
            // only the last one needed. The alarm flags are not part of this condition.
            while (!(conf&&inv&&name&&ref&&iref&&pcomm&&pip
                && pkeepalive && pntp && popermode)) {
                try {
                    wait();
                } catch (InterruptedException e) {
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
        lcommcard_msg.setString("OMode", currentData.getOMODE());

        // radius stuff
        if (SynCraftConfig.isRadiusEnabled()) {
            // These values come from the RADIUS-only RTRV-IMAGE, RTRV-PRMTR-RADIUS and
            // RTRV-PRMTR-FIREWALL responses. Those responses set no flag, so the wait above does
            // not cover them.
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
     * With wait true, it first asks for fresh NTP status, subject to the 25 second throttle in
     * refreshStatusData, and then blocks until sntp is set again. With wait false it returns the
     * status already held and blocks only if sntp is currently false.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {

        if (wait)
            refreshStatusData();
        // Under RADIUS, RTRV-STATUS-NTP is never issued, so sntp is forced true here.
        if (SynCraftConfig.isRadiusEnabled())
            sntp = true;

        synchronized (this) {
            while (!sntp) {
                try {
                    wait();
                } catch (InterruptedException e) {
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
     * Waits for alarm, alarm-parameter and elevation-time responses. These are requested by
     * refreshModule, or for alarms after an AlarmNotification, and not by initializeData.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!(alm && palarm && peltime)) {
                try {
                    wait();
                } catch (InterruptedException e) {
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
     * Waits only for alarm data. It then uses the card's RTRV-LED line and falls back to working
     * out colours from status and alarm data when there is no line or its first field names a
     * different AID.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this)
        {
            while (!(alm))
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // RTRV-LED sets no readiness flag, so the wait above does not guarantee this line exists.
        // A null value goes to the fallback below.
        String leds = currentData.getCARDLEDS(aaid);

        if (leds != null)
        {
            // Splits on both ':' and ','. The first token must be the AID and the next two are
            // skipped. The following eight map in order to Power, Status, VDCA, VDCB, the three
            // alarm levels and CommLink, so any change in the device's field order means changing
            // this sequence.
            ResponseData lline = new ResponseData(leds, ":,");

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


                // Marks the connection as having real LED data. The fallback path never sets this.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

                return ledmsg;

            }
        }

        //use RTRV-ALM data instead

        String[] ntfcncde = currentData.getNTFCNCDE();

        // Fallback: Power is always reported Green. Status is Green only when the stored status
        // equals OK, ignoring case, and BYellow otherwise.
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

        // Indexes 2 and 3 are the slots that names labels Power A and Power B. Any notification
        // code present there turns the matching supply LED off.
        if (ntfcncde[2] != null)
        {
           ledmsg.setString("VDCA", "Off");
        }
        else
        {
           ledmsg.setString("VDCA", "Green");
        }

        if (ntfcncde[3] != null)
        {
           ledmsg.setString("VDCB", "Off");
        }
        else
        {
           ledmsg.setString("VDCB", "Green");
        }

        // Alarm levels come from the network element's initial configuration, not from
        // currentData. ntfcncde is reused to hold its codes.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        // Looks for CR, MJ and MN codes, ignoring case, and skips null entries. Several levels can
        // be set at once.
        for (int i = 0; i < ntfcncde.length; i++)
        {
            if (ntfcncde[i]!= null)
            {
                if (ntfcncde[i].equalsIgnoreCase("CR"))
                {
                    crit = true;
                }
                if (ntfcncde[i].equalsIgnoreCase("MJ"))
                {
                    maj = true;
                }
                if (ntfcncde[i].equalsIgnoreCase("MN"))
                {
                    min = true;
                }
            }

        }

        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");


        // Any entry other than "CL", null included, marks a major alarm. For example, {"CL", "MJ"}
        // sets maj at i = 1 and stops the loop.
        for (int i = 0;i < majoralm.length;i++)
        {
            if (!"CL".equals(majoralm[i]))
            {
                maj = true;
                break;
            }
        }

        for (int i = 0;i < minoralm.length;i++)
        {
            if (!"CL".equals(minoralm[i]))
            {
                min = true;
                break;
            }
        }

        // Critical reports Redundancy rather than a colour. For example, crit false, maj true and
        // min false give Off, Orange and Off.
        if (crit)
        {
           ledmsg.setString("AlarmCritical", "Redundancy");
        }
        else
        {
           ledmsg.setString("AlarmCritical", "Off");
        }

        if (maj)
        {
           ledmsg.setString("AlarmMajor", "Orange");
        }
        else
        {
           ledmsg.setString("AlarmMajor", "Off");
        }

        if (min)
        {
           ledmsg.setString("AlarmMinor", "Yellow");
        }
        else
        {
           ledmsg.setString("AlarmMinor", "Off");
        }

        return ledmsg;

    }


    /**
     * Handles every response and notification in turn: it updates the initialized latch, handles
     * alarm and event notifications, resets currentData, parses by command name, sets the matching
     * flag, wakes waiting threads and, once initialized, pushes data to the UI.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        if(SynCraftConfig.isRadiusEnabled())
        {
            this.pntp = true; //for radius
        }

        // This is worked out before the current response's flag is set, so the response that
        // completes the set does not count, and initialized turns true on the next call. For
        // example, if peltime is the last flag, its response sets peltime but still sees false,
        // and the following response latches it.
        initialized = initialized || (conf && inv && name && ref
                && pcomm && pip  && pntp  && iref && pkeepalive
                && popermode && alm && palarm && peltime);

        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // For alarm responses, the AID's alarm is reported to the network element as XX before
            // the parse below fills in current values.
            pdRouter.getNetworkElement().setAlarm(aid,"XX");
        }

        // The parser writes into currentData directly. reset runs on every call, notifications
        // included, after the parser is built and before any parse.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        currentData.reset();

        if (lcommand.equals("AlarmNotification"))
        {
            // Waits one second before asking for alarms, then chooses the per-AID legacy command
            // or the ALL form by SSU version. The answer comes back through this same method later
            // and sets alm.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            {
                utils.issueRtrvCommand("RTRV-ALM",aid);
            }
            else
            {
                utils.issueRtrvCommand("RTRV-ALM-ALL","");
            }
        }

        if (lcommand.equals("EventNotification")) {
            // Event notifications only lead to further retrieves and set no flag themselves.
            processEvent(arspmsg);
        }


        // Dispatches on the command name, ignoring case, and each branch parses into currentData
        // and sets its flag. LED, image, RADIUS and firewall responses are parsed but set no flag.
        // Unknown commands fall through with nothing parsed.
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
            sntp = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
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

        // Wakes every thread blocked in the return methods after each call, whatever flag changed.
        // Each one rechecks its own condition.
        synchronized (this) {
            notifyAll();
        }

        // Once latched, every later response sends currentData to the UI, not only the first.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            if (firstTime)    //send the status message once, after initialization is complete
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
     * Limits NTP status requests to one per 25 seconds using statusTime. For example, with
     * statusTime at 100000, a call at 120000 does nothing because it is not above 125000, while a
     * call at 126000 sends. sntp is cleared only when a request goes out, so readers wait for the
     * new answer.
     */
    public void refreshStatusData() {
        if(!SynCraftConfig.isRadiusEnabled()){
            long currentTime = System.currentTimeMillis();
            if (currentTime > statusTime + 25000) {
                statusTime = currentTime;
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP","");
            }
        }
    }

    /**
     * Turns an event's condition type, compared as a string, into the retrieves that refresh the
     * affected data. Most are delayed through issueDelayedRtrvCommand, and the 254 case re-runs
     * the full startup sequence at once.
     */
    public void processEvent(IStringMessage arspmsg) {

        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Registers this AID as a new module with the network element and logs it. No data is
        // requested here.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            // Unlike the cases around it, this one requests configuration for ALL rather than for
            // this AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
            // no action for these events
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            // NTP refreshes are skipped under RADIUS, matching initializeData, which never
            // requests NTP data there. The same rule holds for 199, 200 and 201 below.
            if(!SynCraftConfig.isRadiusEnabled()){
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("159")) {
            // Clock and reference data are refreshed together. Case 160 below refreshes only the
            // reference pair.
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
            if(!SynCraftConfig.isRadiusEnabled()){
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("200")) {
            if(!SynCraftConfig.isRadiusEnabled()){
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("201")) {
            if(!SynCraftConfig.isRadiusEnabled()){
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
        } else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1)) {
            initializeData(aid, pdRouter);
            refreshModule();

            // The log address is the connection name when aid is ALL, in any case, or empty, and
            // the aid itself otherwise.
            String addr = null;
            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }

            // Because of indexOf > 0, the text must appear after the first character, and a match
            // at position 0 is not logged. The same test applies to Factory Default below.
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }

            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }

    /**
     * Requests the data initializeData does not: inventory, alarm parameters, elevation time,
     * alarms and, without RADIUS, NTP status. Until responses to these arrive, inv, palarm and
     * peltime stay false and initialized cannot latch.
     */
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

        // Legacy SSUs get the per-AID RTRV-ALM and the others get RTRV-ALM-ALL. setDataFromRtrvCmd
        // treats both responses the same way.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        {
            utils.issueRtrvCommand("RTRV-ALM",aid);
        }
        else
        {
            utils.issueRtrvCommand("RTRV-ALM-ALL","");
        }

        if(!SynCraftConfig.isRadiusEnabled()){
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }
}
