/*
 * Holds the state of one DS1 input card and its three ports, and answers queries about them.
 * initializeData creates a port handler for each of ports 01 to 03 and sends the card's first TL1
 * retrieve commands. Each response comes back through setDataFromRtrvCmd. That method forwards it
 * to the ports by AID suffix, parses it into currentData and sets readiness flags. The return
 * methods block on this object's monitor until the flags they need are set, then either delegate
 * to a port or build a message from currentData. processEvent, refreshModule and refreshStatusData
 * issue follow-up retrieves, and every parsed response ends with notifyAll to wake the waiting
 * readers.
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

/**
 * PD-30131000D05 represents the PD for the SSU 2000 ds1 input modules.
 */
public class PD30131000D05 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * Card-level data that ParseTL1Rtrv fills from responses and the return methods read;
     * initializeData gives it the AID, the AID type and the alarm name table.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names by index; the constructor fills only slots 0 to 14, so the other 17 of the 32
     * slots stay null.
     */
    private String[] names = new String[32];
    /**
     * Created only in initializeData, so processEvent, refreshStatusData and refreshModule need
     * initializeData to have run first.
     */
    private CommonUtils utils = null;
    /**
     * Port handlers indexed by port number; slot 0 is never filled, which is why every loop and
     * lookup uses indexes 1 to 3.
     */
    private IDataEntity[] handles = new IDataEntity[4];

    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    /**
     * Readiness flags set by setDataFromRtrvCmd once the matching response is parsed: peltime by
     * RTRV-PRMTR-ELTIME, conf by RTRV-CONF, inv by RTRV-INV, input by RTRV-STATUS-INPUT and iref
     * by RTRV-INPUT-REF. Of these, only input is ever cleared again, by refreshStatusData.
     */
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean input = false;
    private boolean iref = false;
    /**
     * Latches true once conf, inv, peltime and input are all set. The check runs at the start of
     * setDataFromRtrvCmd, before the current response sets its own flag, so it turns true one
     * response after the last of the four arrives.
     */
    private boolean initialized = false;
    /**
     * Makes the ScreenMessageFalse message go out only once, on the first response after
     * initialization.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule; the next response handled after initialization calls
     * currentData.reset(true) once and clears it again.
     */
    private boolean isCardDataRetrieved = false;

    /**
     * Constructor providing default information
     */
    public PD30131000D05() {
        super();

        // connectionContext is taken from the static ConnectionStateContext getter when the object
        // is built, so it is set before initializeData runs.
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        // InputAlarmName
        names[0] = "LOS";
        names[1] = "AIS";
        names[2] = "OOF";
        names[3] = "BPV";
        names[4] = "CRC";
        names[5] = "MTIE/L1";
        names[6] = "MTIE/L2";
        names[7] = "PQL";
        names[8] = "SSM";
        names[9] = "Ref Qualifier";
        names[10] = "Clk PLL";
        names[11] = "Input PLL";
        names[12] = "Phase Hardware fault";
        names[13] = "FREQ";
        names[14] = "Hardware Config";
    }

    /**
     * Initializes the pd for a modules data.
     *
     * @param aaid     the managed object id, e.g. "slot-1"
     * @param arouter  the pd router this is to send requests to
     *
     * @return the total number of issued commands as a result of this method being invoked
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {

        int totalCommands = 0;

        // Stores the card AID first because the port AIDs are built from it, e.g. "slot-1" gives
        // "slot-1-01".
        aid = aaid; 
        currentData.setAID(aid);
        currentData.setAIDTYPE("DS1InputCardType");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);

        // The total is 3 for the card plus whatever each port's initializeData reports.
        totalCommands = 3;

        // Builds each port AID as aid + "-0" + i; for example aid "slot-1" with i = 2 gives
        // "slot-1-02". The fixed "-0" prefix fits only single-digit port numbers, and here those
        // are 1 to 3.
        for (int i = 1; i < 4; i++) {

            handles[i] = new com.telvenix.dci.ssu2000.pd.datatree.PD30132000B04Port();
            String portaid = aid + "-0" + String.valueOf(i);
            // Each port is initialized inside the loop, so all port commands are issued before the
            // card's own retrieves below.
            int numcmds = handles[i].initializeData(portaid, pdRouter);
            totalCommands += numcmds;
        }

        // RTRV-CONF
        utils.issueRtrvCommand("RTRV-CONF", aid);

        // RTRV-NAME
        utils.issueRtrvCommand("RTRV-NAME", aid);
        // RTRV-PRMTR-MTIE-CALC
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
        // RTRV-PRMTR-PHASE-S1PORT
        utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
        // RTRV-INPUT-REF
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");

        // Returns right after issuing the commands; the answers arrive later through
        // setDataFromRtrvCmd.
        return totalCommands;
    }

    /**
     * Returns the data model used to represent the parameter info of a DS1 card.
     *
     * @param aaid     DS1 card aid, e.g. "slot-1"
     * @return the latest snapshot of the parameter data wrapped in an IStringMessage object
     */
    @Override
    public IStringMessage returnParmData(String aaid) {

        // Blocks until RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT have all been parsed.
        // initializeData issues only RTRV-CONF of these; the other two come from refreshModule or
        // refreshStatusData. The InterruptedException is swallowed, so an interrupt does not end
        // the wait.
        synchronized (this) {

            // A while loop rather than a single wait, because notifyAll fires after every response
            // and the flags must be checked again each time.
            while (conf == false || inv == false || input == false) {
                try {
                    this.wait();
                }
                catch (InterruptedException ie) {}
            }
        }

        // Port AIDs are delegated only after the card-level wait, so a port query also waits for
        // card data. For example "slot-1-03" goes to handles[3].
        if (aaid.endsWith("-01")) {
            return handles[1].returnParmData(aaid);
        }
        if (aaid.endsWith("-02")) {
            return handles[2].returnParmData(aaid);
        }
        if (aaid.endsWith("-03")) {
            return handles[3].returnParmData(aaid);
        }

        IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardMessage");

        l_msg.setString("AID", currentData.getAID());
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
        // Fixed at "3" to match the three port handlers in slots 1 to 3.
        l_msg.setString("Ports", "3");
        l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

        return l_msg;
    }

    /**
     * Returns the status information a ds1 card.
     *
     * @param aaid     ds1 card aid, e.g. "slot-1"
     * @param wait     indicates whether or not the status data should be refreshed first
     *
     * @return the status information wrapped in an IStringMessage object
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // Unlike returnParmData, port AIDs are delegated before any waiting here, so only the
        // port's own wait rules apply.
        if (aaid.endsWith("-01")) {
            return handles[1].returnStatusData(aaid, wait);
        }
        if (aaid.endsWith("-02")) {
            return handles[2].returnStatusData(aaid, wait);
        }
        if (aaid.endsWith("-03")) {
            return handles[3].returnStatusData(aaid, wait);
        }

        // refreshStatusData may clear input and re-request the status. The wait below then blocks
        // until a fresh RTRV-STATUS-INPUT arrives. If the refresh is throttled, input stays true
        // and the cached data is returned at once.
        if (wait) {
            refreshStatusData();
        }
        // wait until the input status has been retrieved
        synchronized (this) {

            while (input == false) {
                try {
                    this.wait();
                }
                catch (InterruptedException ie) {}
            }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");

        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
        l_msg.setString("MtieCalc", currentData.getMTIECalc());
        // PhaseS1Port is an array, filled from the RTRV-PRMTR-PHASE-S1PORT response issued with an
        // empty AID in initializeData.
        l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());

        return l_msg;
    }

    /**
     * Returns the latest alarm information for a DS1 card.
     *
     * @param aaid     the managed object id for the card, e.g. "slot-1"
     * @return the latest alarm data wrapped in an IStringMessage object.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {

        // Waits for the elapsed-time parameters before delegating, so port alarm queries also need
        // the card's RTRV-PRMTR-ELTIME response.
        synchronized (this) {
            while (peltime == false) {
                try {
                    this.wait();
                }
                catch (InterruptedException ie) {}
            }
        }

        if (aaid.endsWith("-01")) {
            return handles[1].returnAlarmData(aaid);
        }
        if (aaid.endsWith("-02")) {
            return handles[2].returnAlarmData(aaid);
        }
        if (aaid.endsWith("-03")) {
            return handles[3].returnAlarmData(aaid);
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid);
        // Only the elevation time is reported at card level; per-port alarm detail comes from the
        // port handlers.
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

        return lalarm_data_msg;
    }

    /**
     * Returns the led status information. A card check as well as physical board led indicators (if present)
     *
     * @param aaid     the managed object id for a ds1 card; e.g. "slot-1"
     * @return the latest led status information
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {

        // wait until the input status has been retrieved
        synchronized (this) {

            // Waits for the card input status even when cached LED data is present, because the
            // fallback path below reads SINMSTAT.
            while (input == false) {
                try {
                    this.wait();
                }
                catch (InterruptedException ie) {}
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // A cached RTRV-LED line is split on ':' and ','. Its first token must equal aaid,
        // ignoring case. After it, two tokens are skipped, then come Power, Status and the
        // Reference and Input LEDs for ports 1 to 3, in that order.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            ResponseData lline = new ResponseData(leds, ":,");
            // If the first token is not this AID, the cached line is ignored and the LEDs are
            // worked out from status and alarm data below.
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken(); // skip AH FAULT
                lline.nextToken(); // skip EM FAULT

                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken())); // PowerLED
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken())); // FAILLED
                ledmsg.setString("Port1Reference", currentData.getLEDColor(lline.nextToken()));       // P1REFLED
                ledmsg.setString("Port1Input", currentData.getLEDColor(lline.nextToken()));           // P1INPUTLED
                ledmsg.setString("Port2Reference", currentData.getLEDColor(lline.nextToken()));       // P2REFLED
                ledmsg.setString("Port2Input", currentData.getLEDColor(lline.nextToken()));           // P2INPUTLED
                ledmsg.setString("Port3Reference", currentData.getLEDColor(lline.nextToken()));       // P3REFLED
                ledmsg.setString("Port3Input", currentData.getLEDColor(lline.nextToken()));           // P3INPUTLED

                return ledmsg;
            }
        }

        // Fallback path: Power is always reported Green, and Status is Green only when the card's
        // SINMSTAT is "OK", otherwise BYellow.
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");     // PowerLED

        if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        }
        else {
            ledmsg.setString("Status", "BYellow");
        }

        String port = aaid + "-01";
        // A Reference LED is Green only when the card's reference port equals this port's AID,
        // ignoring case; e.g. REFPORT "slot-1-02" lights only Port2Reference.
        if (currentData.getREFPORT().equalsIgnoreCase(port)) {
            ledmsg.setString("Port1Reference", "Green");      // P1ReferenceLED
        }
        else {
            ledmsg.setString("Port1Reference", "Off");        // P1ReferenceLED
        }

        // Asks the port with wait = true, which may start a status refresh on the port and block
        // until it answers.
        IStringMessage statmsg = handles[1].returnStatusData(port, true);
        // mstat is the card-level SINMSTAT, not a port value; it is read again in each port block.
        String mstat = currentData.getSINMSTAT();
        String pstate = statmsg.getString("StatusInputPState");

        if (mstat.equalsIgnoreCase("OK")) {

            // Only element 0 of the port's NotificationCode array is checked; any non-null entry
            // there counts as an active alarm.
            IStringMessage portmsg = handles[1].returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");

            boolean LOSFound = false;
            if (ntfcncde[0] != null) {
                LOSFound = true;
            }

            // A port state of FLT also makes the LED Yellow. DIS wins over both: with mstat "OK",
            // pstate "DIS" and an alarm present, the LED is Off.
            if (pstate.equalsIgnoreCase("FLT")) {
                LOSFound = true;
            }

            if (pstate.equalsIgnoreCase("DIS")) {
                ledmsg.setString("Port1Input", "Off");
            }
            else if (LOSFound == true) {
                ledmsg.setString("Port1Input", "Yellow");
            }
            else {
                ledmsg.setString("Port1Input", "Green");
            }

        }
        else {
            // When the card status is not OK, the input LED is Off whatever the port reports.
            ledmsg.setString("Port1Input", "Off");
        }

        // Port 2 follows the same reference and input rules as port 1, using handles[2].
        port = aaid + "-02";
        if (currentData.getREFPORT().equalsIgnoreCase(port)) {
            ledmsg.setString("Port2Reference", "Green");      // P2ReferenceLED
        }
        else {
            ledmsg.setString("Port2Reference", "Off");        // P2ReferenceLED
        }

        statmsg = handles[2].returnStatusData(port, true);
        mstat = currentData.getSINMSTAT();
        pstate = statmsg.getString("StatusInputPState");

        if (mstat.equalsIgnoreCase("OK")) {

            IStringMessage portmsg = handles[2].returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");

            boolean LOSFound = false;
            if (ntfcncde[0] != null) {
                LOSFound = true;
            }

            if (pstate.equalsIgnoreCase("FLT")) {
                LOSFound = true;
            }

            if (pstate.equalsIgnoreCase("DIS")) {
                ledmsg.setString("Port2Input", "Off");
            }
            else if (LOSFound == true) {
                ledmsg.setString("Port2Input", "Yellow");
            }
            else {
                ledmsg.setString("Port2Input", "Green");
            }

        }
        else {
            ledmsg.setString("Port2Input", "Off");
        }

        // Port 3 follows the same rules, using handles[3].
        port = aaid + "-03";
        if (currentData.getREFPORT().equalsIgnoreCase(port)) {
            ledmsg.setString("Port3Reference", "Green");      // P3ReferenceLED
        }
        else {
            ledmsg.setString("Port3Reference", "Off");        // P3ReferenceLED
        }

        statmsg = handles[3].returnStatusData(port, true);
        mstat = currentData.getSINMSTAT();
        pstate = statmsg.getString("StatusInputPState");

        if (mstat.equalsIgnoreCase("OK")) {

            IStringMessage portmsg = handles[3].returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");

            boolean LOSFound = false;
            if (ntfcncde[0] != null) {
                LOSFound = true;
            }

            if (pstate.equalsIgnoreCase("FLT")) {
                LOSFound = true;
            }

            if (pstate.equalsIgnoreCase("DIS")) {
                ledmsg.setString("Port3Input", "Off");
            }
            else if (LOSFound == true) {
                ledmsg.setString("Port3Input", "Yellow");
            }
            else {
                ledmsg.setString("Port3Input", "Green");
            }

        }
        else {
            ledmsg.setString("Port3Input", "Off");
        }

        // Every LED key has been set on either path before the message is returned.
        return ledmsg;

    }

    /**
     * For each managed object corresponding to a ds1 card, the common response data model message received from the IOProcessor is converted to something unique and specific to the module as defined by its ModuleData
     * objects. These use a model which corresponds to the RTRV command used to retrieve the information.
     *
     * @param arspmsg the common response data model message representing an output from the network element
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Uses the flags as they stood before this response is handled, which is why
        // initialization lags by one response.
        initialized = initialized || (conf && inv && peltime && input);
        String lcommand = arspmsg.getString("Command");

        // Alarm retrieve responses first mark this AID's alarm on the network element with "XX",
        // before any parsing.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // A port suffix sends the response to that port only. Any other AID, such as the card AID,
        // "ALL" or empty, is sent to all three ports. In both cases the response still goes
        // through the card-level parser below.
        String laid = arspmsg.getString("AID");
        if (laid.endsWith("-01")) {
            handles[1].setDataFromRtrvCmd(arspmsg);
        }
        else if (laid.endsWith("-02")) {
            handles[2].setDataFromRtrvCmd(arspmsg);
        }
        else if (laid.endsWith("-03")) {
            handles[3].setDataFromRtrvCmd(arspmsg);
        }
        else

        {
            for (int i = 1; i < 4; i++) {
                // The null check covers responses that arrive before initializeData has created
                // the port handlers.
                if (handles[i] != null) {
                    handles[i].setDataFromRtrvCmd(arspmsg);
                }
            }
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // The reset runs before every response is parsed, whatever the command.
        currentData.reset();

        // For an alarm notification, this thread sleeps for one second and then re-reads alarms.
        // Legacy SSUs get a per-AID RTRV-ALM; others get RTRV-ALM-ALL with an empty AID.
        if (lcommand.equals("AlarmNotification")) {

            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException e) {}

            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // Only the branches that set flags can release the waits in the return methods; RTRV-REF,
        // MTIE-CALC, PHASE-S1PORT and LED responses are parsed without changing any flag.
        if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {

            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;

        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {

            lparser.parseRtrv_Conf(arspmsg);
            // After initialization a RTRV-CONF response updates the UI here and again at the end
            // of this method.
            if (initialized) {
                currentData.notifyUI(pdRouter);
            }

            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {

            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {

            lparser.parseRtrv_Status_Input_Module(arspmsg);
            input = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-REF")) {

            lparser.parseRtrv_Ref(arspmsg);

        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC")) {

            lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);

        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {

            lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);

        }
        else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {

            lparser.parseRtrv_Input_Ref(arspmsg);

            iref = true;

        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {

            lparser.parseRtrv_LedAll(arspmsg);

        }

        // Wakes every waiting reader after each response, even for commands not handled above;
        // each waiter checks its own flags again.
        synchronized (this) {
            this.notifyAll();
        }
        // Once initialized, every response pushes currentData to the UI; after a refreshModule,
        // reset(true) runs first, and only once.
        if (initialized) {
            if (isCardDataRetrieved) {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);

            // Sends a one-time ScreenMessageFalse for DS1InputModuleStatusMessage to the network
            // element on the first response after initialization.
            if (firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "DS1InputModuleStatusMessage");

                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }

    }

    /**
     * Picks follow-up retrieves from the event's condition type. Some are sent at once with
     * issueRtrvCommand and others through issueDelayedRtrvCommand. Codes without a branch, and the
     * empty branches, issue nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);

        String condtype = utils.getCondType(arspmsg);
        String esevrty = arspmsg.getString("EventType");

        if (condtype.equals("129")) // Card Installed
        {
            // Card installed: configuration for all cards is requested at once and the LEDs later;
            // then the module is added to the network element and a warning is logged with this
            // AID.
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);

            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130")) // Card Removed
        {
            // Both retrieves for a removed card are delayed and cover all AIDs, since the card
            // itself is gone.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131")) // I/O Module Changed
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132")) // I/O Invalid Configuration
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133")) // Input status Changed
        {
        }
        else if (condtype.equals("134")) // IO status Changed
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144")) // Fan status
        {
        }
        else if (condtype.equals("146")) // PBO
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        }
        else if (condtype.equals("193")) // PowerA Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("194")) // PowerA Clear
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("195")) // PowerB Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("196")) // PowerB Clear
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("197")) // FailureLED Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("198")) // FailureLED Cleared
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("199")) // AH Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("200")) // AH Cleared
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("201")) // Ext Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("202")) // EXT Cleared
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("203")) // EM Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("204")) // EM Cleared
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("205")) // AM Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        }
        else if (condtype.equals("206")) // AM Cleared
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);

        }
        else if (condtype.equals("207")) // Input alarm state Change
        {
            // The substring checks are independent, so one event whose text contains both "AIS"
            // and "LOS" issues both parameter retrieves.
            if (condstr.indexOf("AIS") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
            }
            if (condstr.indexOf("BPV") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
            }
            if (condstr.indexOf("CRC") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
            }
            if (condstr.indexOf("LOS") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
            }
            if (condstr.indexOf("OOF") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
            }
        }
        else if (condtype.equals("208")) // Input alarm cleared state Change
        {
            // Cleared input alarms trigger the same retrieves as raised ones, so either change
            // refreshes the same parameters.
            if (condstr.indexOf("AIS") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
            }
            if (condstr.indexOf("BPV") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
            }
            if (condstr.indexOf("CRC") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
            }
            if (condstr.indexOf("LOS") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
            }
            if (condstr.indexOf("OOF") >= 0) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
            }
        }
        else if (condtype.equals("209")) // Freq ThreshFault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("210")) // Freq ThreshClear
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("211")) // IEE MTIE L2Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("212")) // IEE MTIE L2Clear
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        }
        else if (condtype.equals("213")) // PBO Format Change
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        }
        else if (condtype.equals("214")) // Freq Format Expand
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        }
        else if (condtype.equals("224")) // User Label
        {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
        else if (condtype.equals("251")) // Power CB Fault
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) // Power CB Cleared
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253")) // Count Change
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equalsIgnoreCase("254")) {
            // Cold/Warm Startup
            if (condstr.indexOf("Save") == -1) {
                // A startup event triggers a full refreshModule unless its text contains "Save".
                // The log address is the connection name when the AID is "ALL" or empty, and the
                // AID itself otherwise.
                refreshModule();
                String addr = null;
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                }
                else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                }
                else {
                    addr = aid;
                }
                // These checks use > 0, so the text counts only when it starts after the first
                // character, unlike the >= 0 checks used for input alarms.
                if (condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                }
                if (condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
                }
            }
        }
    }

    public void refreshStatusData() {

        long currentTime = System.currentTimeMillis();

        // only re-request the status once the previous one arrived and 25 seconds have passed
        if (input == true && currentTime > statusTime + 25000L) {
            // Sends a new request only if the last status arrived and more than 25000 ms have
            // passed; e.g. with statusTime 100000, a call at 120000 does nothing and a call at
            // 126000 proceeds. Clearing input first makes returnStatusData and the other readers
            // block until the new RTRV-STATUS-INPUT is parsed.
            statusTime = currentTime;

            input = false;
            utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
            utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
            utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
    }

    /**
     * Re-issues the retrieval commands for the module data.
     */
    @Override
    public void refreshModule() {
        // RTRV-INV
        utils.issueRtrvCommand("RTRV-INV", "");
        // RTRV-PRMTR-ALARM
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        // RTRV-PRMTR-ELTIME
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // RTRV-ALM-XX
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            // Legacy SSUs get a per-AID alarm retrieve, others RTRV-ALM-ALL with an empty AID,
            // matching the choice made for alarm notifications.
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        // RTRV-PRMTR-AIS
        utils.issueRtrvCommand("RTRV-PRMTR-AIS", aid);
        // RTRV-PRMTR-BPV
        utils.issueRtrvCommand("RTRV-PRMTR-BPV", aid);
        // RTRV-PRMTR-CRC
        utils.issueRtrvCommand("RTRV-PRMTR-CRC", aid);
        // RTRV-PRMTR-LOS
        utils.issueRtrvCommand("RTRV-PRMTR-LOS", aid);
        // RTRV-PRMTR-OOF
        utils.issueRtrvCommand("RTRV-PRMTR-OOF", aid);
        // RTRV-PRMTR-FREQ
        utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);
        // RTRV-PRMTR-INPUT
        utils.issueRtrvCommand("RTRV-PRMTR-INPUT", aid);
        // RTRV-PRMTR-MTIE
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
        // RTRV-STATUS-INPUT
        utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);

        // RTRV-DATA-FREQ
        utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
        // RTRV-DATA-INPUT
        utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
        // RTRV-PRMTR-PBO
        utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");

        // RTRV-NAME
        utils.issueRtrvCommand("RTRV-NAME", aid);

        // Set after all retrieves are queued; the next response handled after initialization uses
        // it to run a full reset once.
        isCardDataRetrieved = true;
    }

}
