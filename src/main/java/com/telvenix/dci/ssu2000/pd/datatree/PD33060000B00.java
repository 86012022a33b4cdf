/*
 * Keeps a cached model of one output JCC card and answers requests for its parameters, status,
 * alarms and LEDs. initializeData stores the card's address and router and sends the first
 * retrieve commands. Responses come back through setDataFromRtrvCmd, which parses each one into
 * currentData and sets a flag for that command. The return methods block on this object's monitor
 * until the flags they need are set, and setDataFromRtrvCmd wakes them with notifyAll after every
 * response. Event notifications are turned into further, often delayed, retrieve commands by
 * processEvent.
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

/**This object represents the model data for an OutputJCC module.
 */
public class PD33060000B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * Parsed card data shared by every method: ParseTL1Rtrv writes into it when a response
     * arrives, and the return methods read from it afterwards, outside the lock.
     */
    private CommonData currentData = new CommonData();
    /**
     * Display names indexed by the constants below. Only 13 of the 32 slots are filled by the
     * constructor; the rest stay null. The array is handed to currentData as its alarm names.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Each flag is set once the matching response has been parsed. alm is set by RTRV-ALM or
     * RTRV-ALM-ALL, palarm by RTRV-PRMTR-ALARM, peltime by RTRV-PRMTR-ELTIME, poutput by
     * RTRV-PRMTR-OUTJCC and soutput by RTRV-STATUS-OUTPUT. Of these, only soutput is ever cleared,
     * in refreshStatusData.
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
     * Latches to true and stays true. Until it does, responses update currentData but nothing is
     * pushed to the UI.
     */
    private boolean initialized = false;
    private boolean firstTime = true;
    /**
     * Set by refreshModule and cleared by the next response handled after initialization, which
     * then calls currentData.reset(true) once.
     */
    private boolean isCardDataRetrieved = false;
    /**
     * Indexes shared by the names array and the notification-code array that returnLEDInfo reads,
     * so the two must keep the same layout.
     */
    private static final int HARDWARE_CONFIG = 0;
    private static final int CONFIG_FAULT = 1;
    private static final int CLOCK_A = 2;
    private static final int CLOCK_B = 3;
    private static final int CLOCK_C = 4;
    private static final int CLOCK_D = 5;
    private static final int CLOCK_SELECTED = 6;
    private static final int VCXO = 7;
    private static final int PLL = 8;
    private static final int REDUNDANT = 9;
    private static final int FAULT_400HZ = 10;
    private static final int FAULT_4KHZ = 11;
    private static final int PORT_FAULT = 12;

    //constructor
    public PD33060000B00() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        names[REDUNDANT] = "Redundant";
        names[CLOCK_A] = "Clock A";
        names[CLOCK_B] = "Clock B";
        names[CLOCK_C] = "Clock C";
        names[CLOCK_D] = "Clock D";
        names[CLOCK_SELECTED] = "Clock selected";
        names[VCXO] = "VCXO";
        names[PLL] = "PLL";
        names[FAULT_4KHZ] = "4KHz fault";
        names[HARDWARE_CONFIG] = "Hardware config";
        names[FAULT_400HZ] = "400Hz fault";
        names[CONFIG_FAULT] = "Configuration";
        names[PORT_FAULT] = "Port fault";
    }

    /**This method initializes the data for this module.*/
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("OutputJCCType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        // Only CONF and NAME are requested here. INV, the alarm data and the output data come from
        // refreshModule or refreshStatusData, and returnParmData cannot return until those have
        // also arrived.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);
        // Always returns 0x02, whatever the responses turn out to be.
        return 0x02;
    }

    /**This method returns StringMessage data for a cardJCCModule associated with this object.*/
    @Override
    public IStringMessage returnParmData(String aaid) {
        // Waits until conf, inv, name and poutput are all set. There is no timeout, and an
        // interrupt is ignored, so the loop keeps waiting until the responses arrive.
        synchronized (this) {
            while (!conf || !inv || !name || !poutput) {
                try{wait();}catch(InterruptedException e){}
            }
        }
        IStringMessage l_msg = MessagePool.getStringMessage("OutputCardJCCMessage");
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
        l_msg.setString("Output2048Bypass", currentData.getCLKBYPASS());
        l_msg.setString("ClockLevel", currentData.getCLKLEVEL());
        l_msg.setString("ClockMode", currentData.getCLKMODE());
        l_msg.setStringArray("ClockPState", currentData.getCLKPSTATE());
        l_msg.setStringArray("LineComp", currentData.getLINECOMP());
        l_msg.setString("BPV400Hz",currentData.getBPV400HZ());
        return l_msg;
    }

    /**This method returns StringMessage data for a cardJCCModule's status associated with this object.*/
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // With wait true, refreshStatusData may clear soutput and send new requests, so the loop
        // below waits for a fresh status response. Within 25 seconds of the last refresh nothing
        // is sent, and the cached status is returned as soon as soutput is set.
        if (wait) {refreshStatusData();}
        synchronized (this) {
            while (!soutput) {
                try{wait();}catch(InterruptedException e){}
            }
        }
        IStringMessage loutcard_status_msg = MessagePool.getStringMessage("OutputCardJCCStatusMessage");
        loutcard_status_msg.setString("AID", aid);
        loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
        loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
        loutcard_status_msg.setString("Redundancy", currentData.getRED());
        loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
        loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
        loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());
        return loutcard_status_msg;
    }

    /**This method returns StringMessage alarm data for a cardJCCModule associated with this object.*/
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        // Needs alm, palarm and peltime, which only refreshModule or an AlarmNotification request.
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try{wait();}catch(InterruptedException e){}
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
     * Builds the card's LED colours. When an RTRV-LED line for aaid is cached, it is used;
     * otherwise colours are derived from the status and alarm data. The method first waits for
     * both alm and soutput.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!alm || !soutput) {
                try{wait();}catch(InterruptedException e){}
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            // The line is split on ':' and ','. The first token must equal aaid; the next two are
            // skipped; the following seven are LED codes in the order Power, Status, SourceA to
            // SourceD, Fault. If the first token does not match, the method falls through to the
            // derived colours.
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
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

        // Fallback path. Power is always Green. Status is Green only when the module status is OK
        // and BYellow otherwise.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        String clksrc = currentData.getSOUTCLKSRC();
        // Each source LED starts Off, turns Yellow when a notification code is present at that
        // clock's index, and turns Green when it is the selected source, with Green winning over
        // Yellow. For example, with clksrc "CLK-B" and a code at CLOCK_A, SourceA is Yellow and
        // SourceB is Green.
        String src = "Off";
        if (ntfcncde[CLOCK_A] != null) {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-A")) {
            src = "Green";
        }
        ledmsg.setString("SourceA", src);
        src = "Off";
        if (ntfcncde[CLOCK_B] != null) {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-B")) {
            src = "Green";
        }
        ledmsg.setString("SourceB", src);
        src = "Off";
        if (ntfcncde[CLOCK_C] != null) {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-C")) {
            src = "Green";
        }
        ledmsg.setString("SourceC", src);
        src = "Off";
        if (ntfcncde[CLOCK_D] != null) {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-D")) {
            src = "Green";
        }
        ledmsg.setString("SourceD", src);

        String mstat = currentData.getSOUTMSTAT();
        boolean fault = false;
        // Fault shows Yellow when a clock-selected, VCXO or PLL code is present, or when the
        // module status is FLT.
        if (ntfcncde[CLOCK_SELECTED] != null || ntfcncde[VCXO] != null || ntfcncde[PLL] != null || mstat.equalsIgnoreCase("FLT")) {
            fault = true;
        }

        if (fault) {
            ledmsg.setString("Fault", "Yellow");
        } else {
            ledmsg.setString("Fault", "Off");
        }

        return ledmsg;
    }

    /**This method sets the data for a cardJCCModule from an RSP message.*/
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Evaluated before this response sets its own flag. As a result, initialization takes
        // effect on the first response that arrives after all eight flags are set, and that
        // response is the first one to notify the UI.
        initialized = initialized || (conf && inv && name && poutput && soutput && alm && palarm && peltime);
        String lcommand = arspmsg.getString("Command");
        // For alarm retrievals, setAlarm(aid, "XX") is called on the network element before the
        // response is parsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs on every response, including notifications, before any parsing.
        currentData.reset();
        if (lcommand.equals("AlarmNotification")) {
            // Sleeps for one second on the calling thread. It then re-requests alarms, for this
            // aid on a legacy SSU or for all modules otherwise, and starts the status thread. alm
            // is not cleared, so waiting readers see the old alarms until the new response
            // arrives.
            try {Thread.sleep(1000);}catch(InterruptedException e){}
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
            pdRouter.getNetworkElement().runStatusThread();
        }
        // This check is outside the else chain below, so an event still falls through that chain
        // and still triggers notifyAll and the UI update.
        if (lcommand.equals("EventNotification")) {processEvent(arspmsg);}
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            // Reads the level array and stores the same array back.
            String [] levels = currentData.getALEVEL();
            currentData.setALEVEL(levels);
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
            lparser.parseRtrv_Name(arspmsg);
            name = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTJCC")) {
            lparser.parseRtrv_Prmtr_Outjcc(arspmsg);
            poutput = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")) {
            lparser.parseRtrv_Status_Output(arspmsg);
            soutput = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_LedAll(arspmsg);
        }
        // Wakes every thread blocked in a return method after any response, including unrecognised
        // commands. Each woken thread re-checks its own flags and waits again if they are still
        // unset.
        synchronized (this) {
            notifyAll();
        }
        if (initialized) {
            // After a full refresh, the first response handled here resets currentData with
            // reset(true) once, before the UI is notified.
            if (isCardDataRetrieved) {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            // Only the first UI push sends this screen message. firstTime is never set back, so
            // later pushes skip it.
            if (firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "OutputJCCModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**This method refreshes the models status. */
    public void refreshStatusData() {
        // Throttled by the inherited statusTime to once every 25000 ms. For example, with
        // statusTime at 100000, a call at 120000 does nothing and a call at 125001 sends both
        // requests. soutput is cleared before sending so that returnStatusData waits for the new
        // status. poutput is not cleared, so returnParmData may still return the older output
        // parameters.
        long currentTime = System.currentTimeMillis();
        if (currentTime > (statusTime + 25000)) {
            statusTime = currentTime;
            soutput = false;
            utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
        }
    }

    /**This method refreshes the entire module's data. */
    @Override
    public void refreshModule() {
        // INV is requested with an empty address, while the alarm and elapsed-time parameters are
        // requested for this aid. Alarms are fetched per aid on a legacy SSU and for all modules
        // otherwise.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid); 
        
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
        utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        // Marks the refresh so that the next response handled after initialization resets
        // currentData with reset(true).
        isCardDataRetrieved = true;
    }

    /**This method processes an event notification and issues the
     * retrieve commands to update the module.*/
    public void processEvent(IStringMessage arspmsg) {
        // Maps the event's condition type to the retrieve commands that refresh the affected data.
        // Most of these commands are sent through issueDelayedRtrvCommand; type 133 triggers
        // nothing.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        // Result is not used.
        arspmsg.getString("EventType");
        // Besides requesting CONF for all modules and a delayed LED read, this branch registers
        // the module with the network element and logs a warning.
        if (condtype.equals("129")) { //new module found
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            // Log Message.
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        } else if (condtype.equals("131")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("132")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("133")) {            
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("196")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        } else if (condtype.equals("197")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
        } else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
        } else if (condtype.equals("205")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
        } else if (condtype.equals("224")) { // name change
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        } else if (condtype.equals("252")) { //alarm parameters
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {           
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) { //defaults restored
            initializeData(aid, pdRouter);
            refreshModule();
            // The log address is the connection name when aid is "ALL" or empty, and the aid
            // itself otherwise.
            String addr = null; 
            if (aid.equalsIgnoreCase("ALL")){
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")){
                addr = pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }
            // The test is > 0, so a match at the very start of condstr is not logged.
            if (condstr.indexOf("User Default") > 0){
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, (addr));
            }
            if (condstr.indexOf("Factory Default") > 0){
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, (addr));  
            }
        }
    }
}
