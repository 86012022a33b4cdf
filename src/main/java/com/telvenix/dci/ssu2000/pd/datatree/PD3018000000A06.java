/*
 * Tracks one E1 output card of an SSU2000 device. initializeData, refreshModule, refreshStatusData
 * and processEvent send retrieve commands. setDataFromRtrvCmd receives each response, parses it
 * into the shared currentData and sets a flag for that command type. The return methods block on
 * this object's monitor until their flags are set, then copy fields from currentData into pooled
 * messages. Once all eight flags have been seen, each later response also pushes data to the UI,
 * and the first such push is followed by a one-off screen message.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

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

public class PD3018000000A06 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * The single data holder shared by the parser and every return method; it is reset before each
     * response is parsed.
     */
    private CommonData currentData = new CommonData();
    /**
     * Only indices 0 to 12 are filled by the constructor, so the remaining slots stay null when
     * the array is handed over as the alarm names.
     */
    private String[] names = new String[32];

    private CommonUtils utils = null;

    /**
     * Each flag is set to true only by setDataFromRtrvCmd after its matching response is parsed,
     * and the return methods wait on these flags. Only soutput is ever cleared, by
     * refreshStatusData, so the other flags stay true once set.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean poutput = false;
    private boolean soutput = false;
    private boolean soutput1 = false;

    /**
     * Latches to true once all eight response flags were true at the start of a response; it is
     * never cleared.
     */
    private boolean initialized = false;
    private boolean firstTime = true;
    /**
     * Set by refreshModule and consumed on the next response after initialization, which calls
     * reset(true) once.
     */
    private boolean isCardDataRetrieved = false;


    /**
     * These indices select entries both in names and in the notification code array that
     * returnLEDInfo reads.
     */
    private static final int REDUNDANT = 0;
    private static final int MODULE_MATCH = 1;
    private static final int CLOCK_A = 2;
    private static final int CLOCK_B = 3;
    private static final int CLOCK_C = 4;
    private static final int CLOCK_LEVEL = 5;
    private static final int CLOCK_SELECTED = 6;
    private static final int PORT_FAULT = 7;
    private static final int VCXO = 8;
    private static final int PLL = 9;
    private static final int CONFIGURATION = 10;
    private static final int HARDWARE_CONFIG = 11;
    private static final int CLOCK_D = 12;

    public PD3018000000A06()
    {
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        names[REDUNDANT] = "Redundant";
        names[MODULE_MATCH] = "Module match";
        names[CLOCK_A] = "Clock A";
        names[CLOCK_B] = "Clock B";
        names[CLOCK_C] = "Clock C";
        names[CLOCK_LEVEL] = "Clock level";
        names[CLOCK_SELECTED] = "Clock selected";
        names[PORT_FAULT] = "Port fault";
        names[VCXO] = "VCXO";
        names[PLL] = "PLL";
        names[CONFIGURATION] = "Configuration";
        names[HARDWARE_CONFIG] = "Hardware config";
        names[CLOCK_D] = "Clock D";
    }

    /**
     * Stores the AID and router, builds utils, and queues RTRV-CONF and RTRV-NAME. utils is null
     * until this runs, so refreshModule, refreshStatusData and processEvent need this method to be
     * called first. It always returns 2.
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("E1OutputType");

        pdRouter = arouter;
        //Initialize CommonUtils object
        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);

        /* Send commands to retrieve card configuration and names */
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);

        return 2;
    }

    /**
     * Waits for conf, inv, name and poutput. inv and poutput are requested by refreshModule (or by
     * some events) rather than by initializeData, so a call made before those responses arrive
     * blocks.
     */
    @Override
    public IStringMessage returnParmData(String aaid)
    {
        synchronized (this)
        {
            // The loop rechecks its flags after every wake-up because notifyAll fires after any
            // response. Interrupts are swallowed, so waiting continues until the flags are set.
            while (!conf || !inv || !name || !poutput)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException ignore)
                {
                }
            }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("E1OutputCardMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("BootRevision", currentData.getBOOTREV());
        l_msg.setString("Description", currentData.getDESC());
        l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        l_msg.setString("HardwarePart", currentData.getHW_PART());
        l_msg.setString("HardwareRevision", currentData.getHW_REV());
        l_msg.setString("ManufactureDate", currentData.getMANDAT());
        l_msg.setString("Adapter", currentData.getADAPTER());
        l_msg.setString("PLDRevision", currentData.getPLDREV());
        l_msg.setString("Serial", currentData.getSERIAL());
        l_msg.setString("Status", currentData.getSTATUS());
        l_msg.setString("ServiceDate", currentData.getSVCDAT());
        l_msg.setString("ServiceTime", currentData.getSVCTIM());
        l_msg.setString("UserData", currentData.getUSERDAT());
        l_msg.setString("SoftwarePart", currentData.getSW_PART());
        l_msg.setString("SoftwareRevision", currentData.getSW_REV());
        l_msg.setStringArray("Names", currentData.getNAMES());
        l_msg.setString("OutputBit", currentData.getOUTBIT());
        l_msg.setString("OutputBypass", currentData.getOUTBYPASS());
        l_msg.setString("OutputCRC", currentData.getOUTCRC());
        l_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());
        l_msg.setString("OutputLevel", currentData.getOUTLEVEL());
        l_msg.setString("OutputMode", currentData.getOUTMODE());
        l_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
        l_msg.setString("OutputZS", currentData.getOUTZS());

        return l_msg;
    }

    /**
     * With wait true, refreshStatusData may clear soutput and re-request status, so the loop below
     * then blocks for a fresh response. Otherwise the cached status is returned once soutput has
     * ever been set.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        if (wait)
        {
            refreshStatusData();
        }

        synchronized (this)
        {
            while (!soutput)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException ignore)
                {
                }
            }
        }

        /* Compile the output card status message */
        IStringMessage loutcard_status_msg = MessagePool.getStringMessage("E1OutputCardStatusMessage");
        loutcard_status_msg.setString("AID", aid);
        loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
        loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
        loutcard_status_msg.setString("Redundancy", currentData.getRED());
        loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
        loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
        loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());

        return (loutcard_status_msg);
    }

    /**
     * Blocks until the alarm, alarm-parameter and elevation-time responses have all been parsed;
     * refreshModule requests all three.
     */
    @Override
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
                catch (InterruptedException ignore)
                {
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

        return (lalarm_data_msg);
    }

    /**
     * Waits for alarm and status data, then uses the device-reported LED line when one exists for
     * this AID. Otherwise it derives the LED colours from the status and notification codes.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized (this)
        {
            while (!alm || !soutput)
            {
                try
                {                    
                    wait();
                }
                catch (InterruptedException ignore)
                {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        //Use the LED states reported by the device when available
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null)
        {
            // Tokens are split on ':' and ','. The first must be the AID, the next two are
            // skipped, and the following seven are mapped in order to Power, Status, SourceA to
            // SourceD and Fault.
            ResponseData lline = new ResponseData(leds, ":,");
            // If the first token is not this AID, execution falls through to the derived colours
            // below.
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken();
                lline.nextToken();

                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("SourceA", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("SourceB", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("SourceC", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("SourceD", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Fault", currentData.getLEDColor(lline.nextToken()));

                return ledmsg;
            }
        }

        // A non-null entry at an alarm index is treated as an active condition for that alarm.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status", "Green");
        }
        else
        {
            ledmsg.setString("Status", "BYellow");
        }

        String clksrc = currentData.getSOUTCLKSRC();
        String src = "Off";

        // For each source, an active condition gives Yellow, but being the selected clock source
        // overrides it. For example, a Clock A condition with clksrc CLK-A still shows Green.
        if (ntfcncde[CLOCK_A] != null) src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-A")) src = "Green";
        ledmsg.setString("SourceA", src);

        src = "Off";
        if (ntfcncde[CLOCK_B] != null) src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-B")) src = "Green";
        ledmsg.setString("SourceB", src);

        src = "Off";
        if (ntfcncde[CLOCK_C] != null) src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-C")) src = "Green";
        ledmsg.setString("SourceC", src);

        src = "Off";
        if (ntfcncde[CLOCK_D] != null) src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-D")) src = "Green";
        ledmsg.setString("SourceD", src);

        String mstat = currentData.getSOUTMSTAT();

        boolean fault = false;
        // Fault is Yellow when any of the clock-selected, VCXO or PLL conditions is present or the
        // module status is FLT.
        if ((ntfcncde[CLOCK_SELECTED] != null) ||
            (ntfcncde[VCXO] != null) ||
            (ntfcncde[PLL] != null) ||
            (mstat.equalsIgnoreCase("FLT"))) fault = true;

        if (fault)
            ledmsg.setString("Fault", "Yellow");
        else
            ledmsg.setString("Fault", "Off");

        return (ledmsg);
    }

    /**
     * Method to parse parameters from the devices.
     * @param arspmsg Response message from the device.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // This is evaluated before the current response sets its own flag. The response that
        // completes the set therefore does not notify the UI; the next response does.
        initialized = initialized || (conf && inv && name && poutput && soutput &&
                alm && palarm && peltime);

        String lcommand = arspmsg.getString("Command");

        if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
            lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // Alarm responses first set the network element's alarm for this AID before the alarm
            // table is parsed.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        /* Initialize output parser */
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        currentData.reset();

        //Checking for spontaneous alarm notification
        if (lcommand.equals("AlarmNotification"))
        {
            try
            {
                // Pauses the calling thread for one second before re-querying alarms after a
                // spontaneous notification.
                Thread.sleep(1000L);
            }
            catch (InterruptedException ignore)
            {
            }

            // Legacy devices are queried with RTRV-ALM for this AID; others get RTRV-ALM-ALL with
            // an empty AID.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");

            pdRouter.getNetworkElement().runStatusThread();
        }

        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }

        // Notification and event messages match no branch here, so they set no flag but still
        // reach notifyAll and the UI update. RTRV-LED is parsed without setting any flag.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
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
            lparser.parseRtrv_Name(arspmsg);
            name = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTPUT"))
        {
            lparser.parseRtrv_Prmtr_Output(arspmsg);
            poutput = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
        {
            lparser.parseRtrv_Status_Output(arspmsg);
            soutput = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            lparser.parseRtrv_LedAll(arspmsg);
        }

        // Wakes every waiting return method; each then rechecks only its own flags.
        synchronized (this)
        {
            notifyAll();
        }

        if (initialized)
        {
            if (isCardDataRetrieved)
            {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }

            currentData.notifyUI(pdRouter);

            if (firstTime)
            {
                // Sent only once, on the first response after initialization.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "E1OutputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Throttles status requests to one per 25000 ms using the inherited statusTime. For example,
     * with the last request at t, a call at t+10000 does nothing and returns cached data, while a
     * call at t+26000 clears soutput and re-requests.
     */
    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        if (currentTime > statusTime + 25000)
        {
            statusTime = currentTime;
            soutput = false;
            utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        }
    }

    /**
     * Requests the inventory with an empty AID and the other five data sets for this AID. The flag
     * makes the next response after initialization call reset(true).
     */
    @Override
    public void refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        utils.issueRtrvCommand("RTRV-ALM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);

        isCardDataRetrieved = true;
    }

    /**
     * Maps an event's condition type to follow-up retrieve commands, some sent immediately and
     * some delayed. Type 133 and any unlisted type issue nothing.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");


        // For type 129, re-reads all configurations, schedules an LED read, registers the module
        // with the network element and logs it as a new module.
        if (condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);

            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133"))
        {
        }
        else if (condtype.equals("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("193"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("194"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("195"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("196"))
        {
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("201"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("202"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("203"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        }
        else if (condtype.equals("251"))
        {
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
        else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1))
        {
            // For type 254, unless the condition string contains "Save", the whole module is
            // reinitialized and refreshed, and the cause is logged below.
            initializeData(aid, pdRouter);
            refreshModule();

            String addr = null;
            // The log address is the connection name when the AID is "ALL" or empty, and the AID
            // itself otherwise.
            if (aid.equalsIgnoreCase("ALL"))
            {
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else if (aid.equals(""))
            {
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else

            {
                addr = aid;
            }

            if (condstr.indexOf("User Default") > 0)
            {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }

            if (condstr.indexOf("Factory Default") > 0)
            {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }
}
