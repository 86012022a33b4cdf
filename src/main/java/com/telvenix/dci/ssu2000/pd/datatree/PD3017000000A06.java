/*
 * Tracks one output card of a network element, addressed by its AID. It sends TL1 retrieve
 * commands through CommonUtils, parses each reply in setDataFromRtrvCmd into one shared
 * CommonData, and builds string messages for the parameter, status, alarm and LED views. Each kind
 * of reply sets its own boolean flag. The return methods block on this object's monitor until the
 * flags they need are set, and setDataFromRtrvCmd calls notifyAll after every message so they can
 * check again. initializeData must run before the other methods, because it sets aid and pdRouter
 * and creates utils; refreshModule then requests the remaining data.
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

public class PD3017000000A06 extends SSU2000DataEntity implements ISSU2000,
        IDataEntity {

    /**
     * Shared store for every parsed value: the parsers write into it, and the return methods read
     * from it.
     */
    private CommonData currentData = new CommonData();

    /**
     * Alarm names, indexed by the constants below. Only 13 of the 32 slots are filled and the rest
     * stay null. initializeData passes this array to currentData as the alarm names.
     */
    private String[] names = new String[32];

    /**
     * Stays null until initializeData runs, so refreshModule, refreshStatusData and processEvent
     * must not be called before it.
     */
    private CommonUtils utils = null;

    /**
     * These readiness flags are set to true when the matching reply is parsed, and the return
     * methods wait on them.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;

    /**
     * conf and name are first requested by initializeData, while inv and poutput are requested by
     * refreshModule.
     */
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean poutput = false;
    private boolean soutput = false;
    private boolean soutput1 = false;

    /**
     * initialized latches to true once all eight flags were set when a message arrived. firstTime
     * makes sure the screen message is sent only once. isCardDataRetrieved is set by refreshModule
     * and is cleared on the next message handled after initialization.
     */
    private boolean initialized = false;
    private boolean firstTime = true;

    //signal that it was requested by rtrv and not because it was out of date
    private boolean isCardDataRetrieved = false;

    /**
     * Indexes into names and into the notification code array that returnLEDInfo reads. Clocks A
     * to D, port fault, VCXO and PLL drive the LED colours.
     */
    private final static int REDUNDANT = 0;
    private final static int MODULE_MATCH = 1;
    private final static int CLOCK_A = 2;
    private final static int CLOCK_B = 3;
    private final static int CLOCK_C = 4;
    private final static int CLOCK_LEVEL = 5;
    private final static int CLOCK_SELECTED = 6;
    private final static int PORT_FAULT = 7;
    private final static int VCXO = 8;
    private final static int PLL = 9;
    private final static int CONFIGURATION = 10;
    private final static int HARDWARE_CONFIG = 11;
    private final static int CLOCK_D = 12;

    /**
     * Takes the connection state context and fills in the alarm name slots.
     */
    public PD3017000000A06() {
        connectionContext = ConnectionStateContext
                .getConnectionStateContext();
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
     * Stores the AID and router, marks the AID type, and requests configuration and names. It
     * always returns 2.
     */
    public int initializeData(String aid, IPDRouter pdRouter) {
        this.aid = aid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("DS1OutputType");
        this.pdRouter = pdRouter;

        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);

        return 2;
    }

    /**
     * Blocks until the conf, inv, name and poutput replies have all been parsed. An interrupt is
     * swallowed and the wait starts again.
     */
    public IStringMessage returnParmData(String aaid) {
        synchronized (this) {
            // wait releases the monitor. The loop checks again after every wake-up, because
            // notifyAll fires after any reply, not only the ones needed here.
            while (!conf || !inv || !name || !poutput) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        // The message's AID comes from the stored field, not from the argument.
        IStringMessage msg = MessagePool
                .getStringMessage("DS1OutputCardMessage");
        msg.setString("AID", aid);
        msg.setString("AidType", currentData.getAIDTYPE());
        msg.setString("BootRevision", currentData.getBOOTREV());
        msg.setString("Description", currentData.getDESC());
        msg.setString("FirmwareRevision", currentData
                .getFIRMWAREREV());
        msg.setString("HardwarePart", currentData.getHW_PART());
        msg.setString("HardwareRevision", currentData
                .getHW_REV());
        msg.setString("ManufactureDate", currentData
                .getMANDAT());
        msg.setString("Adapter", currentData.getADAPTER());
        msg.setString("PLDRevision", currentData.getPLDREV());
        msg.setString("Serial", currentData.getSERIAL());
        msg.setString("Status", currentData.getSTATUS());
        msg.setString("ServiceDate", currentData.getSVCDAT());
        msg.setString("ServiceTime", currentData.getSVCTIM());
        msg.setString("UserData", currentData.getUSERDAT());
        msg.setString("SoftwarePart", currentData.getSW_PART());
        msg.setString("SoftwareRevision", currentData
                .getSW_REV());

        msg.setStringArray("Names", currentData.getNAMES());
        msg.setString("OutputBit", currentData.getOUTBIT());
        msg.setString("OutputBypass", currentData
                .getOUTBYPASS());
        msg.setString("OutputCRC", currentData.getOUTCRC());
        msg.setStringArray("OutputLenght", currentData
                .getOUTLENGTH());
        msg.setString("OutputLevel", currentData.getOUTLEVEL());
        msg.setString("OutputMode", currentData.getOUTMODE());
        msg.setStringArray("OutputPState", currentData
                .getOUTPSTATE());
        msg.setString("OutputZS", currentData.getOUTZS());

        return msg;
    }

    /**
     * With refresh set, refreshStatusData may clear soutput and request new status, so the wait
     * then lasts until that reply is parsed. If it was throttled, cached data is returned as soon
     * as soutput is true.
     */
    public IStringMessage returnStatusData(String aaid, boolean refresh) {
        if (refresh) {
            refreshStatusData();
        }

        synchronized (this) {
            while (!soutput) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage statusMsg = MessagePool
                .getStringMessage("DS1OutputCardStatusMessage");
        statusMsg.setString("AID", aid);
        statusMsg.setString("AidType",
                currentData.getAIDTYPE());
        statusMsg.setString("StatusOutputMStat", currentData
                .getSOUTMSTAT());
        statusMsg.setString("Redundancy", currentData.getRED());
        statusMsg.setString("StatusOutputClksrc", currentData
                .getSOUTCLKSRC());
        statusMsg.setString("StatusOutputPQL", currentData
                .getSOUTPQL());
        statusMsg.setStringArray("StatusOutputPState",
                currentData.getSOUTPSTATE());
        return statusMsg;
    }

    /**
     * Waits for the alarm list, the alarm parameters and the elevation time, which come from three
     * separate replies.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage alarmMsg = MessagePool
                .getStringMessage("AlarmDataMessage");
        alarmMsg.setString("AID", aid);
        alarmMsg.setString("AidType", currentData.getAIDTYPE());
        alarmMsg.setStringArray("AlarmName", currentData
                .getAlarmName());
        alarmMsg.setStringArray("ConditionString", currentData
                .getCONDSTR());
        alarmMsg.setStringArray("NotificationCode",
                currentData.getNTFCNCDE());
        alarmMsg.setStringArray("ServiceEffecting",
                currentData.getSRVEFF());
        alarmMsg.setStringArray("Level", currentData.getALEVEL());
        alarmMsg.setStringArray("ClearDelay", currentData
                .getCLEARDELAY());
        alarmMsg.setStringArray("StartDelay", currentData
                .getSTARTDELAY());
        alarmMsg.setString("ElevationTime", currentData
                .getELEVTIME());
        return alarmMsg;
    }

    /**
     * Prefers the LED line from an RTRV-LED reply. If there is no such line, or it belongs to
     * another AID, it works out each LED from status and alarm data.
     */
    public IStringMessage returnLEDInfo(String aid) {
        synchronized (this) {
            while (!alm || !soutput) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage ledmsg = MessagePool
                .getStringMessage("LEDInfoMessage");

        // The LED line is split on ':' and ','. After the slot token matches the AID, the label
        // and colour tokens are skipped, and the next seven tokens map in order to Power, Status,
        // SourceA to SourceD and Fault.
        String leds = currentData.getCARDLEDS(aid);
        if (leds != null) {
            ResponseData lineTokens = new ResponseData(leds, ":,");
            String track = lineTokens.nextToken(); // SLOT#
            if (track.equalsIgnoreCase(aid)) {
                lineTokens.nextToken(); // label
                lineTokens.nextToken(); // color

                ledmsg.setString("AID", aid);
                ledmsg.setString("Power", currentData
                        .getLEDColor(lineTokens.nextToken()));
                ledmsg.setString("Status", currentData
                        .getLEDColor(lineTokens.nextToken()));
                ledmsg.setString("SourceA", currentData
                        .getLEDColor(lineTokens.nextToken()));
                ledmsg.setString("SourceB", currentData
                        .getLEDColor(lineTokens.nextToken()));
                ledmsg.setString("SourceC", currentData
                        .getLEDColor(lineTokens.nextToken()));
                ledmsg.setString("SourceD", currentData
                        .getLEDColor(lineTokens.nextToken()));
                ledmsg.setString("Fault", currentData
                        .getLEDColor(lineTokens.nextToken()));

                return ledmsg;
            }
        }

        // Fallback path: Power is always Green, and Status is Green only when the module status is
        // OK; any other status gives BYellow.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aid);
        ledmsg.setString("Power", "Green");
        if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
            ledmsg.setString("Status", "Green");
        else
            ledmsg.setString("Status", "BYellow");

        // Each source LED starts Off, turns Yellow if that clock has a notification code, and
        // turns Green if it is the selected clock source; Green wins because it is checked last.
        // For example, with clksrc "CLK-B" and a code only at CLOCK_A, A is Yellow, B is Green,
        // and C and D are Off.
        String clksrc = currentData.getSOUTCLKSRC();
        String src = "Off";
        if (ntfcncde[CLOCK_A] != null)
            src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-A"))
            src = "Green";
        ledmsg.setString("SourceA", src);

        src = "Off";
        if (ntfcncde[CLOCK_B] != null)
            src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-B"))
            src = "Green";
        ledmsg.setString("SourceB", src);

        src = "Off";
        if (ntfcncde[CLOCK_C] != null)
            src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-C"))
            src = "Green";
        ledmsg.setString("SourceC", src);

        src = "Off";
        if (ntfcncde[CLOCK_D] != null)
            src = "Yellow";
        if (clksrc.equalsIgnoreCase("CLK-D"))
            src = "Green";
        ledmsg.setString("SourceD", src);

        // Fault is Yellow if any of port fault, VCXO or PLL has a notification code, or if the
        // module status is FLT.
        String mstat = currentData.getSOUTMSTAT();
        boolean fault = false;
        if ((ntfcncde[PORT_FAULT] != null) || (ntfcncde[VCXO] != null)
                || (ntfcncde[PLL] != null)
                || mstat.equalsIgnoreCase("FLT"))
            fault = true;
        if (fault)
            ledmsg.setString("Fault", "Yellow");
        else
            ledmsg.setString("Fault", "Off");
        return ledmsg;
    }

    /**
     * Handles every incoming message, whether a solicited retrieve reply or an unsolicited
     * notification, updates the flags, and wakes any waiting readers.
     */
    public void setDataFromRtrvCmd(IStringMessage msg) {

        // This is worked out before the current message sets its own flag. So if this message
        // supplies the last missing flag, initialized only becomes true on the following message.
        initialized = initialized
                || (conf && inv && name && poutput && soutput && alm && palarm && peltime);

        String command = msg.getString("Command");
        if ((command.equalsIgnoreCase("RTRV-ALM"))
                || (command.equalsIgnoreCase("RTRV-ALM-ALL"))) {
            // Before an alarm reply is parsed, the element's alarm state for this AID is set to
            // "XX".
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // A new parser is built for each message and writes into the shared currentData. reset()
        // is called on every message before any parsing.
        ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();

        // deal with unsolicited messages here
        if (command.equals("AlarmNotification")) {
            // alarms seem to be delayed. Issue an rtrv-alm-all to handle this case

            try
            {
                // This sleep blocks the thread that delivered the notification for one second.
                Thread.sleep(1000);
            }
            catch(InterruptedException e)
            {

            }
            // Legacy SSUs are asked only for this AID's alarms, and other versions for all alarms
            // with an empty AID. Either reply comes back through this method and sets alm.
            if (pdRouter.getConnectionInfo().getString(
                    "SSUVersion").equalsIgnoreCase(
                    "SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");

            // refresh status
            pdRouter.getNetworkElement().runStatusThread();
        }

        // Events are handled before the reply dispatch below, and the notification command names
        // match none of its branches.
        if (command.equals("EventNotification")) {
            // use the condition type to handle specific cases
            processEvent(msg);
        }

        // Each retrieve reply is parsed and its flag set. RTRV-LED is parsed but sets no flag, so
        // returnLEDInfo never waits on it. Any other command is not parsed.
        if (command.equalsIgnoreCase("RTRV-ALM")
                || command.equalsIgnoreCase("RTRV-ALM-ALL")) {
            parser.parseRtrv_Alm(msg);
            alm = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            parser.parseRtrv_Prmtr_Alarm(msg);
            palarm = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            parser.parseRtrv_Prmtr_Eltime(msg);
            peltime = true;
        } else if (command.equalsIgnoreCase("RTRV-CONF")) {
            parser.parseRtrv_Conf(msg);
            conf = true;
        } else if (command.equalsIgnoreCase("RTRV-INV")) {
            parser.parseRtrv_Inv(msg);
            inv = true;
        } else if (command.equalsIgnoreCase("RTRV-NAME")) {
            parser.parseRtrv_Name(msg);
            name = true;
        } else if (command.equalsIgnoreCase("RTRV-PRMTR-OUTPUT")) {
            parser.parseRtrv_Prmtr_Output(msg);
            this.poutput = true;
        } else if (command.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
            parser.parseRtrv_Status_Output(msg);
            this.soutput = true;
        } else if (command.equalsIgnoreCase("RTRV-LED")) {
            parser.parseRtrv_LedAll(msg);
        }

        // Runs for every message, even one that matched nothing, so every blocked return method
        // wakes and checks its flags again.
        synchronized (this) {
            notifyAll();
        }

        // Once initialized, every message pushes the data to the UI. If refreshModule ran since
        // the last push, reset(true) runs first and runs only once for that refresh.
        if (initialized) {
            if( isCardDataRetrieved )
            {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);

            // The first push after initialization also sends a screen message asking for the
            // module status view.
            if (firstTime) {
                // have to initialize DS1Output outputs if first time do so
                IStringMessage screenMsg = MessagePool
                        .getStringMessage("ScreenMessageFalse");
                screenMsg.setString("AID", aid);
                screenMsg.setString("MessageType",
                        "DS1OutputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(screenMsg);
                firstTime = false;
            }
        }
    }

    /**
     * Throttles status requests to one per 25 seconds, using the inherited statusTime. With
     * statusTime at 100000, a call at 120000 does nothing, while a call at 125001 clears soutput
     * and sends a request.
     */
    public void refreshStatusData() {
        long currentTime = System.currentTimeMillis();
        if (currentTime > statusTime + 25000L) {
            statusTime = currentTime;
            soutput = false;
            utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        }
    }

    /**
     * Requests inventory (with an empty AID), alarm parameters, elevation time, alarms, output
     * parameters and status. Together with initializeData this covers all eight readiness flags.
     */
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

        if (pdRouter.getConnectionInfo().getString(
                "SSUVersion").equalsIgnoreCase(
                "SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);

        // This is set right after the requests are sent, so the next message handled after
        // initialization triggers reset(true), whichever reply it is.
        isCardDataRetrieved = true;
    }

    /**
     * Chooses follow-up retrieve commands from the event's condition type. Some are sent at once
     * and others through the delayed variant.
     */
    public void processEvent(IStringMessage message) {

        String condstr = utils.parseEventNotification(message);
        String condtype = utils.getCondType(message);
        // The return value is discarded.
        message.getString("EventType");

        // Re-reads the configuration for all AIDs, registers this AID as a module on the element,
        // and logs a warning.
        if (condtype.equals("129")) // INSERT
        {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);

            pdRouter.getNetworkElement().addModule(aid);

            DCILog.warning("Event Notification", "NewModule", aid, null, null,
                    aid);
        } else if (condtype.equals("130"))
        {
            // Both configuration and LEDs are re-read for ALL, using the delayed variant.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        } else if (condtype.equals("131"))
        {
            // Types 131 and 132 trigger the same three requests: configuration at once, then
            // status and LEDs delayed.
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("133"))
        {
            // Condition type 133 deliberately triggers nothing.
            ;
        } else if (condtype.equals("134"))
        {
            // Only the configuration is re-read, using the delayed variant.
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("193")) {
            // Types 193 through 203 re-read the output parameters, and 196 also re-reads the
            // status.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("194")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("195")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("196")) {
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("199")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("201")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTPUT", aid);
        } else if (condtype.equals("251")) {
            // Types 251 and 252 re-read the alarm parameters, and 253 re-reads the elevation time.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254"))
        {
            //only re-read when the reset resulted in a default;
            // not a resave
            if (!(condstr.indexOf("Save") > -1)) {
                // This sends RTRV-CONF and RTRV-NAME again, then every refreshModule request, so
                // all the card's data is read again. The earlier readiness flags are left as they
                // are.
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // The log address is the element's connection name when the AID is ALL or empty,
                // and the AID itself otherwise.
                if (aid.equalsIgnoreCase("ALL"))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else
                    addr = aid;

                // Each default kind is logged only if its text appears after the first character
                // of the condition string.
                if (condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification", "UserDefault", aid,
                            null, null, addr);
                }
                if (condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification", "FactoryDefault", aid,
                            null, null, addr);
                }
            }
        }

    }
}
