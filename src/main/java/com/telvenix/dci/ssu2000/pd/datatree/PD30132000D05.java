/*
 * Tracks one input card (AID type "DS1InputCardType") and its three ports, answering queries from
 * data gathered through retrieve commands. initializeData creates a port entity for slots 1–3 and
 * issues the card's first retrieves. Each response comes back through setDataFromRtrvCmd, which
 * forwards it to a port by AID suffix (or to every port), parses card-level results into the
 * shared CommonData, sets readiness flags and calls notifyAll. The return* methods send port AIDs
 * to the port entities and otherwise wait on this object's monitor until the flags they need are
 * set. processEvent, refreshModule and refreshStatusData turn events and timers into new
 * retrieves.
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

public class PD30132000D05 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * Card-level values parsed by ParseTL1Rtrv; setDataFromRtrvCmd calls reset() on it before
     * handling every response.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names handed to currentData; only indexes 0–14 are filled in the constructor, so the
     * remaining entries stay null.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Port entities, indexed by port number so that AID suffix "-0N" maps to handles[N]; index 0
     * is never assigned.
     */
    private IDataEntity[] handles = new IDataEntity[4];
    /**
     * conf, inv, input and peltime turn true once the matching response has been parsed, and the
     * return methods wait on them; initialized latches true once all four are set, firstTime
     * limits the screen message to one send, and isCardDataRetrieved marks a pending reset(true)
     * after refreshModule.
     */
    private boolean alm = false,  salarm = false,  palarm = false,  peltime = false,  conf = false,  inv = false,  input = false,  iref = false,  initialized = false,  firstTime = true,  isCardDataRetrieved = false;

    public PD30132000D05() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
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

    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("DS1InputCardType");
        pdRouter = arouter;
        utils = new CommonUtils(this.pdRouter);
        currentData.setAlarmName(names);

        int totalCommands = 3;
        int numcmds;
        for (int i = 1; i < 4; i++) {
            handles[i] = new PD30132000B04Port();
            String portaid = aid + "-0" + String.valueOf(i);
            numcmds = (handles[i]).initializeData(portaid, this.pdRouter);
            totalCommands += numcmds;
        }

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
        // These two retrieves are issued with an empty AID rather than the card AID.
        utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        return totalCommands;
    }

    @Override
    public IStringMessage returnParmData(String aaid) {
        synchronized (this) {
            // Blocks until configuration, inventory and input status are all parsed, even when the
            // request is for a port. An interrupt ends the wait, keeps the thread's interrupt
            // status and the message is built from the data present.
            while (!conf || !inv || !input) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Routing happens only after the wait above. Any AID without a "-01".."-03" suffix
        // receives the card message built from currentData.
        if (aaid.endsWith("-01")) {
            return (handles[1]).returnParmData(aaid);
        }
        if (aaid.endsWith("-02")) {
            return (handles[2]).returnParmData(aaid);
        }
        if (aaid.endsWith("-03")) {
            return (handles[3]).returnParmData(aaid);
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
        // Fixed at "3", matching the three port entities created in initializeData.
        l_msg.setString("Ports", "3");
        l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
        return l_msg;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // Unlike returnParmData, port requests are routed before any waiting, so they never block
        // on this card's flags.
        if (aaid.endsWith("-01")) {
            return (handles[1]).returnStatusData(aaid, wait);
        }
        if (aaid.endsWith("-02")) {
            return (handles[2]).returnStatusData(aaid, wait);
        }
        if (aaid.endsWith("-03")) {
            return (handles[3]).returnStatusData(aaid, wait);
        }
        // With wait set, refreshStatusData may clear input and reissue status retrieves; the loop
        // below then blocks until a fresh RTRV-STATUS-INPUT response is parsed.
        if (wait) {
            refreshStatusData();
        }
        synchronized (this) {
            // An interrupt is caught and the loop keeps waiting, so this returns only once input
            // is true.
            while (!input) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
        l_msg.setString("MtieCalc", currentData.getMTIECalc());
        l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
        return l_msg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // peltime is set only by a RTRV-PRMTR-ELTIME response, which refreshModule and event
            // 253 request; port alarm requests also wait here because routing comes after the
            // loop.
            while (!peltime) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        if (aaid.endsWith("-01")) {
            return (handles[1]).returnAlarmData(aaid);
        }
        if (aaid.endsWith("-02")) {
            return (handles[2]).returnAlarmData(aaid);
        }
        if (aaid.endsWith("-03")) {
            return (handles[3]).returnAlarmData(aaid);
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
        return lalarm_data_msg;
    }

    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        // Wait until the input status has been retrieved
        synchronized (this) {
            while (!input) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // When currentData holds an LED line for this AID it is used directly; otherwise the
        // colors are derived from status and alarm data below.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            // Create a TL1 Response data object. Tokenize using colon and comma
            ResponseData lline = new ResponseData(leds, ":,");
            // The first token must be the requested AID; the next two are skipped, and the
            // following eight give power, status and the reference and input LEDs of ports 1–3 in
            // that order.
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken();
                lline.nextToken();
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Port1Reference", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Port1Input", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Port2Reference", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Port2Input", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Port3Reference", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Port3Input", currentData.getLEDColor(lline.nextToken()));
                return ledmsg;
            }
        }
        // Fallback path: Power is always "Green", and Status is "Green" only when the module
        // status reads "OK", otherwise "BYellow".
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");

        if (currentData.getSINMSTAT().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        // Port #1
        String port = aaid + "-01";
        // The reference LED is lit only for the port whose AID equals the card's reference port,
        // e.g. "5-01" for card "5".
        if (currentData.getREFPORT().equalsIgnoreCase(port)) {
            ledmsg.setString("Port1Reference", "Green");
        } else {
            ledmsg.setString("Port1Reference", "Off");
        }

        // This passes wait=true, so it may start a status refresh and block until the port
        // reports; the alarm request below can also block on the port.
        IStringMessage statmsg = (handles[1]).returnStatusData(port, true);
        String mstat = currentData.getSINMSTAT();
        String pstate = statmsg.getString("StatusInputPState");
        // Input LED rule: "Off" when the module status isn't "OK" or the port state is "DIS";
        // "Yellow" when a first notification code exists or the state is "FLT"; "Green" otherwise.
        // DIS is tested first, so a disabled port stays Off even with an alarm.
        if (mstat.equalsIgnoreCase("OK")) {
            IStringMessage portmsg = (handles[1]).returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            if (ntfcncde[0] != null) {
                losfound = true;
            }
            if (pstate.equalsIgnoreCase("FLT")) {
                losfound = true;
            }
            if (pstate.equalsIgnoreCase("DIS")) {
                ledmsg.setString("Port1Input", "Off");
            } else if (losfound) {
                ledmsg.setString("Port1Input", "Yellow");
            } else {
                ledmsg.setString("Port1Input", "Green");
            }
        } else {
            ledmsg.setString("Port1Input", "Off");
        }

        // Port #2
        port = aaid + "-02";
        // Port 2 uses the same reference and input LED rules as port 1.
        if (currentData.getREFPORT().equalsIgnoreCase(port)) {
            ledmsg.setString("Port2Reference", "Green");
        } else {
            ledmsg.setString("Port2Reference", "Off");
        }

        statmsg = (handles[2]).returnStatusData(port, true);
        mstat = currentData.getSINMSTAT();
        pstate = statmsg.getString("StatusInputPState");
        if (mstat.equalsIgnoreCase("OK")) {
            IStringMessage portmsg = (handles[2]).returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            if (ntfcncde[0] != null) {
                losfound = true;
            }
            if (pstate.equalsIgnoreCase("FLT")) {
                losfound = true;
            }
            if (pstate.equalsIgnoreCase("DIS")) {
                ledmsg.setString("Port2Input", "Off");
            } else if (losfound) {
                ledmsg.setString("Port2Input", "Yellow");
            } else {
                ledmsg.setString("Port2Input", "Green");
            }
        } else {
            ledmsg.setString("Port2Input", "Off");
        }

        // Port #3
        port = aaid + "-03";
        // Port 3 uses the same reference and input LED rules as port 1.
        if (currentData.getREFPORT().equalsIgnoreCase(port)) {
            ledmsg.setString("Port3Reference", "Green");
        } else {
            ledmsg.setString("Port3Reference", "Off");
        }

        statmsg = (handles[3]).returnStatusData(port, true);
        mstat = currentData.getSINMSTAT();
        pstate = statmsg.getString("StatusInputPState");
        if (mstat.equalsIgnoreCase("OK")) {
            IStringMessage portmsg = (handles[3]).returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            if (ntfcncde[0] != null) {
                losfound = true;
            }
            if (pstate.equalsIgnoreCase("FLT")) {
                losfound = true;
            }
            if (pstate.equalsIgnoreCase("DIS")) {
                ledmsg.setString("Port3Input", "Off");
            } else if (losfound) {
                ledmsg.setString("Port3Input", "Yellow");
            } else {
                ledmsg.setString("Port3Input", "Green");
            }
        } else {
            ledmsg.setString("Port3Input", "Off");
        }
        return ledmsg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Computed from the flags as they were before this response, so the response that sets the
        // last of the four flags does not itself trigger the UI updates below; the next one does.
        initialized = initialized || (conf && inv && peltime && input);
        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // Any alarm retrieve response first calls setAlarm on the network element for this
            // card, before the response is parsed.
            this.pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        String laid = arspmsg.getString("AID");
        // A port-suffixed response goes to that one port; anything else goes to every created
        // port. Either way the card-level parsing below still runs on the same message.
        if (laid.endsWith("-01")) {
            handles[1].setDataFromRtrvCmd(arspmsg);
        } else if (laid.endsWith("-02")) {
            handles[2].setDataFromRtrvCmd(arspmsg);
        } else if (laid.endsWith("-03")) {
            (handles[3]).setDataFromRtrvCmd(arspmsg);
        } else {
            for (int i = 1; i < 4; i++) {
                if (handles[i] != null) {
                    handles[i].setDataFromRtrvCmd(arspmsg);
                }
            }
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // reset() runs before any parsing, on every response, whichever command it carries.
        currentData.reset();
        // After a one-second pause, alarms are re-requested: per-AID RTRV-ALM for a legacy SSU,
        // otherwise RTRV-ALM-ALL with an empty AID. An interrupt during the pause is ignored.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            if ((this.pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // Each flag is set only after its parse finishes, so a waiter woken by notifyAll below
        // sees the parsed data.
        if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            // Once initialized, a RTRV-CONF response notifies the UI here and again in the block
            // further down.
            if (initialized) {
                currentData.notifyUI(pdRouter);
            }
            conf = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
            lparser.parseRtrv_Status_Input_Module(arspmsg);
            input = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
            lparser.parseRtrv_Ref(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC")) {
            lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
            lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
            lparser.parseRtrv_Input_Ref(arspmsg);
            iref = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_LedAll(arspmsg);
        }
        // Wakes every thread blocked in the return methods; each one checks its own flag again and
        // waits again if it is still false.
        synchronized (this) {
            notifyAll();
        }

        if (initialized) {
            // Set by refreshModule, so the first response handled after a module refresh (once
            // initialized) calls reset(true) a single time.
            if (isCardDataRetrieved) {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }

            currentData.notifyUI(pdRouter);

            if (firstTime) {
                // Sent only once, on the first response handled after initialization.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "DS1InputModuleStatusMessage");
                this.pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    public void processEvent(IStringMessage arspmsg) {
        // The condition type from utils picks which retrieves to queue, mostly through the delayed
        // variant; codes with empty branches (133, 144) and any unlisted code issue nothing.
        String condtype;
        String condstr = utils.parseEventNotification(arspmsg);
        condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        if (condtype.equals("129")) { //Board added
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            this.pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) { //Board removed
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        } else if (condtype.equals("131")) { //In service
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("132")) { //Primary Input Port Changed
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else if (condtype.equals("133")) {
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("144")) { //Input ref mismatch
        } else if (condtype.equals("146")) { //PBO changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        } else if (condtype.equals("193")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("194")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("195")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("196")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("197")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("198")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("199")) { //Primary ref changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if (condtype.equals("200")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("201")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        } else if (condtype.equals("205")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("206")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
        } else if (condtype.equals("207")) { //Input Parms Changed
            // The condition string is matched by substring, so one event naming several parameters
            // queues one retrieve for each of them.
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
        } else if (condtype.equals("208")) { //Input Parms Changed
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
        } else if (condtype.equals("209")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        } else if (condtype.equals("210")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        } else if (condtype.equals("211")) { //MTIE max L1 DEV Changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        } else if (condtype.equals("212")) { //MTIE max L1 Period Changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
        } else if (condtype.equals("213")) { //PBO Par Changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
        } else if (condtype.equals("214")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
        } else if (condtype.equals("224")) {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        } else if (condtype.equals("251")) { //Alarm Cut by port
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) { // Alarm parm configuration changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
            refreshModule();

            // The log address falls back to the connection name when the card AID is "ALL" or
            // empty.
            String addr = null;
            if (aid.equalsIgnoreCase("ALL")) {
                addr = this.pdRouter.getNetworkElement().getConnectionName();
            } else if (aid.equals("")) {
                addr = this.pdRouter.getNetworkElement().getConnectionName();
            } else {
                addr = aid;
            }

            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }

    public void refreshStatusData() {
        // Throttled: it acts only when input is currently true and more than 25000 ms have passed
        // since statusTime. For example, with statusTime at 100000, a call at 120000 does nothing
        // and a call at 125001 reissues. While input is false, a request is still outstanding, so
        // none is reissued.
        long currentTime = System.currentTimeMillis();

        if (input && (currentTime > (statusTime + 25000))) {
            statusTime = currentTime;
            // Clearing input makes returnStatusData and returnLEDInfo block until the new
            // RTRV-STATUS-INPUT response arrives.
            input = false;
            utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
            utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
            utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
    }

    @Override
    public void refreshModule() {
        // Requests the card's inventory, alarm, parameter, status and data sets again; none of the
        // readiness flags are cleared, so waiting callers are not blocked by this refresh.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // Same choice as for AlarmNotification: per-AID RTRV-ALM on a legacy SSU, otherwise
        // RTRV-ALM-ALL with an empty AID.
        if ((this.pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-AIS", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-BPV", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CRC", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-LOS", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-OOF", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-INPUT", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
        utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
        utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
        utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        // Makes setDataFromRtrvCmd run reset(true) on the next response once the card is
        // initialized.
        isCardDataRetrieved = true;
    }
}
