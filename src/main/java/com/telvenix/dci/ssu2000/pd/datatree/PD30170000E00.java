/*
 * Keeps a cached record of one module's configuration, inventory, output status and alarm data,
 * filled from the responses to retrieval commands and handed out as pooled string messages.
 * initializeData, refreshModule, refreshStatusData and processEvent send the retrievals through
 * CommonUtils. Each response arrives in setDataFromRtrvCmd, which parses it into currentData with
 * ParseTL1Rtrv, sets the flag for that command and calls notifyAll. The return methods wait on
 * this object's monitor until the flags they depend on are set, then copy currentData into a
 * message. Once all eight retrieval flags have been seen, each later response also pushes the data
 * to the UI.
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

public class PD30170000E00 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
    /**
     * Single store for every parsed value: the parser writes into it in setDataFromRtrvCmd and
     * every return method reads from it, so both sides share this one object.
     */
    private CommonData currentData = new CommonData();

    /**
     * Alarm labels indexed by the constants below; only indices 0 to 12 are filled, so the
     * remaining slots of the 32 stay null, and the whole array is given to currentData as the
     * alarm names.
     */
    private String[] names = new String[32];

    /**
     * Created in initializeData, which therefore has to run before refreshModule,
     * refreshStatusData or processEvent send any command.
     */
    private CommonUtils utils = null;

    /**
     * A retrieval flag turns true once the response to its command has been parsed, and the return
     * methods block until the flags they need are set.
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
     * Becomes true once all eight retrieval flags have been seen, and never returns to false.
     */
    private boolean initialized = false;
    /**
     * Guards the one-time ScreenMessageFalse message sent after initialization.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule and consumed by the next UI notification, which first calls reset(true)
     * on currentData.
     */
    private boolean isCardDataRetrieved = false;

    /**
     * Positions shared by names and by the per-alarm arrays read in returnLEDInfo; for example,
     * the notification code at CLOCK_A decides whether the SourceA LED shows Yellow.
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

    /**
     * Gets the shared connection state context and labels the alarm slots; no command is sent
     * until initializeData runs.
     */
    public PD30170000E00()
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
     * Binds the module to its AID and router, tags the data with the DS1OutputType AID type and
     * asks only for configuration and name. The inventory and output parameters that
     * returnParmData also waits for are requested by refreshModule or by events, not here.
     */
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("DS1OutputType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);
        return 2;
    }

    public IStringMessage returnParmData(String aaid)
    {
        synchronized(this)
        {
            // Waits with no timeout until all four responses are parsed. An interrupt ends the wait
            // early and is restored on the thread, so a caller waiting on a response that never
            // arrives can still be cancelled.
            while (!conf || !inv || !name
                   || !poutput)
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    break;
                }
        }

        // Each value is whatever the latest parses have left in currentData; names, output lengths
        // and port states are passed as arrays.
        IStringMessage l_msg = MessagePool.getStringMessage("DS1OutputCardMessage");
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
     * With wait set, first asks for fresh status, subject to the 25-second limit in
     * refreshStatusData, and then blocks until a status-output response has been parsed.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        if (wait)
        {
            refreshStatusData();
        }
        synchronized(this)
        {
            // An InterruptedException is ignored and the flag is checked again, so this wait ends
            // only once soutput is true; inside the 25-second window soutput stays true and the
            // previous status is returned at once.
            while (!soutput)
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {}
        }
        IStringMessage loutcard_status_msg = MessagePool.getStringMessage("DS1OutputCardStatusMessage");
        loutcard_status_msg.setString("AID", aid);
        loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
        loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
        loutcard_status_msg.setString("Redundancy", currentData.getRED());
        loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
        loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
        loutcard_status_msg.setStringArray("StatusOutputPState",currentData.getSOUTPSTATE());
        return loutcard_status_msg;
    }

    /**
     * Blocks until the alarm list, alarm parameters and elevation time have all been parsed; these
     * are requested by refreshModule or by events, not by initializeData.
     */
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized(this)
        {
            while (!alm || !palarm || !peltime)
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {}
        }
        // AlarmName carries the labels set in initializeData, sent next to the per-alarm arrays
        // and the single elevation time.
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

    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this)
        {
            while (!alm || !soutput)
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {}
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // When an LED string for this AID has been stored by a RTRV-LED parse, its states are used
        // directly; if there is none, or its first token names a different AID, the LEDs are
        // derived from status and alarm data below.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null)
        {
            // Tokens are split on ':' and ','; after the AID two fields are skipped, and the next
            // seven give Power, Status, SourceA to SourceD and Fault in that order.
            ResponseData lline = new ResponseData(leds,":,");
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken();//Trash
                lline.nextToken();//Trash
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
        // Fallback path: Power is always Green, and Status is Green only for a module status of
        // OK, ignoring case, with any other status giving BYellow.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status", "Green");
        }
        else
            ledmsg.setString("Status", "BYellow");
        // Each source LED starts Off, turns Yellow if its alarm slot has a notification code, and
        // turns Green if it is the selected clock source; Green is set last, so it wins. Example:
        // with clksrc CLK-B and both Clock A and Clock B alarmed, SourceB is Green and SourceA is
        // Yellow.
        String clksrc = currentData.getSOUTCLKSRC();
        String src = "Off";
        if (ntfcncde[CLOCK_A] != null)
        {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-A"))
        {
            src = "Green";
        }
        ledmsg.setString("SourceA", src);
        src = "Off";
        if (ntfcncde[CLOCK_B] != null)
        {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-B"))
        {
            src = "Green";
        }
        ledmsg.setString("SourceB", src);
        src = "Off";
        if (ntfcncde[CLOCK_C] != null)
        {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-C"))
        {
            src = "Green";
        }
        ledmsg.setString("SourceC", src);
        src = "Off";
        if (ntfcncde[CLOCK_D] != null)
        {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-D"))
        {
            src = "Green";
        }
        ledmsg.setString("SourceD", src);
        // Fault is Yellow when the VCXO, PLL or Clock selected alarm has a notification code or
        // the module status is FLT, and Off otherwise.
        String mstat = currentData.getSOUTMSTAT();
        boolean fault = false;
        if (ntfcncde[VCXO] != null || ntfcncde[PLL] != null
            || ntfcncde[CLOCK_SELECTED] != null
            || mstat.equalsIgnoreCase("FLT"))
        {
            fault = true;
        }
        if (fault)
           ledmsg.setString("Fault", "Yellow");
        else
           ledmsg.setString("Fault", "Off");
        return ledmsg;
    }

    /**
     * Entry point for every response and notification for this module: it parses the message into
     * currentData, marks which data is now present, wakes blocked readers and, once initialized,
     * pushes the data to the UI.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Evaluated before this message is handled, so the response that sets the last of the
        // eight flags does not itself notify the UI; the next message does.
        initialized = initialized ||
                      ( conf && inv && name &&
                       poutput && soutput &&
                       alm && palarm && peltime);
        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // The network element's alarm state for this AID is set to XX before the new alarm
            // list is parsed.
            pdRouter.getNetworkElement().setAlarm(aid,"XX");
        }
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
        // reset() runs on every message, before any notification handling or parse.
        currentData.reset();
        if (lcommand.equals("AlarmNotification"))
        {
            try
            {
                // Pauses the calling thread for one second before re-reading alarms; legacy SSU
                // connections use RTRV-ALM for this AID and others use RTRV-ALM-ALL with an empty
                // AID, as in refreshModule.
                Thread.sleep(1000L);
            }
            catch (InterruptedException e)
            {}
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))   
                utils.issueRtrvCommand("RTRV-ALM",aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL","");
            pdRouter.getNetworkElement().runStatusThread();
        }
        if (lcommand.equals("EventNotification"))
        {
            // Events only schedule follow-up retrievals; their data arrives later as ordinary
            // responses.
            processEvent(arspmsg);
        }
        // Retrieval commands are matched ignoring case, while the notification names above are
        // matched exactly. RTRV-LED is parsed but sets no flag, so no reader waits on it.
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
        // Wakes every waiting return method after each message, even one that set no flag; each
        // waiter re-checks its own condition.
        synchronized(this)
        {
            notifyAll();
        }
        if (initialized)
        {
            if (isCardDataRetrieved)
            {
                // After a refreshModule call, reset(true) runs once before the next UI update.
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            if (firstTime)
            {
                // Sent once, on the first message handled after initialization, tagged with this
                // AID and the DS1OutputModuleStatusMessage type.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType","DS1OutputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }


    /**
     * Re-requests output status at most once per 25 seconds. Example: with statusTime 100000, a
     * call at 125000 does nothing and soutput keeps its value, while a call at 125001 records the
     * new time, clears soutput and sends RTRV-STATUS-OUTPUT.
     */
    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        if( currentTime > statusTime + 25000 )
        {
            statusTime = currentTime;
            // Clearing soutput before sending makes returnStatusData wait for this new response
            // instead of returning the previous one.
            soutput = false;
            utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
        }
    }

    /**
     * Requests everything the return methods wait on beyond the configuration and name sent by
     * initializeData; RTRV-INV and, on non-legacy connections, RTRV-ALM-ALL go out with an empty
     * AID.
     */
    public void refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV","");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
        if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))   
            utils.issueRtrvCommand("RTRV-ALM",aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL","");
        utils.issueRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
        // Tells the next UI notification in setDataFromRtrvCmd to call reset(true) first.
        isCardDataRetrieved = true;
    }

    /**
     * Maps the event's condition type code to the retrievals that refresh the affected data; codes
     * not listed here trigger nothing. Most retrievals go through issueDelayedRtrvCommand, while a
     * few configuration reads are sent at once.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Type 129 re-reads configuration for ALL at once, schedules an LED read for this AID,
        // registers the AID with the network element and logs it as a new module.
        if (condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF","ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED",aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification","NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
        }
        else if (condtype.equals("131") )
        {
            // Types 131 and 132 are handled alike: configuration is read now, and output status
            // and LEDs later.
            utils.issueRtrvCommand("RTRV-CONF",aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
            utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if (condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF",aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
            utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        }
        else if (condtype.equals("133"))
        {
            // nothing to refresh for this condition
        }

        else if (condtype.equals("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        }
        else if (condtype.equals("193"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("194"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("195"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("196"))
        {
            // Among the codes that refresh output parameters, 196 is the one that also refreshes
            // output status.
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("201"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("202"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("203"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT",aid);
        }
        else if (condtype.equals("251"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }
        else if (condtype.equals("252"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }
        else if (condtype.equals("253"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
        }
        else if (condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1) )
        {
            // Type 254 without Save in its text rebuilds the module: initializeData creates a new
            // CommonUtils and re-sends RTRV-CONF and RTRV-NAME, then refreshModule sends the rest.
            // The retrieval flags are not cleared, so readers do not block while this runs.
            initializeData(aid,pdRouter);
            refreshModule();
            // The logged address is the connection name for the ALL or empty AID, and the AID
            // itself otherwise.
            String addr = null;
            if(aid.equalsIgnoreCase("ALL"))
            {
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else if(aid.equals(""))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else
                addr = aid;
            // indexOf > 0 counts a phrase only after the first character, so a text starting with
            // User Default or Factory Default is not logged; both warnings are logged if both
            // phrases appear later in the text.
            if(condstr.indexOf("User Default")>0)
                DCILog.warning("Event Notification","UserDefault", aid, null, null, addr);
            if(condstr.indexOf("Factory Default")>0)
                DCILog.warning("Event Notification","FactoryDefault", aid, null, null, addr);
        }
    }
}
