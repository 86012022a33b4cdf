/*
 * Tracks one GPS-type card of an SSU2000 network element. initializeData sends a batch of TL1
 * retrieve commands. setDataFromRtrvCmd then takes each reply, passes it to the matching
 * ParseTL1Rtrv method that fills the shared currentData, and sets a per-command flag. The
 * return*Data methods block on this object's monitor until their own flags are set, then copy
 * currentData fields into pooled string messages. Each reply ends with notifyAll so those waiters
 * re-check, and event notifications map condition types to follow-up retrieves.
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
 * One instance serves one aid; all reply handling and message building go through the single
 * currentData below.
 */
public class PD30190000B00
extends SSU2000DataEntity
implements ISSU2000, IDataEntity
{
    /**
     * Shared store written by every parser and read by every return method; setDataFromRtrvCmd
     * calls reset() on it before each parse.
     */
    private CommonData currentData = new CommonData();
    /**
     * 32 slots, but initializeData fills only indices 0 to 13, so the array handed to currentData
     * as alarm names ends in null entries.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    // Used to wait for a message
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean gpos = false;
    private boolean pgps = false;
    private boolean dgps = false;
    private boolean dgpsa = false;
    /**
     * Set only by an RTRV-STATUS-INPUT reply; returnParmData, returnStatusData and returnLEDInfo
     * all wait on it.
     */
    private boolean sinput = false;
    private boolean iref = false;
    /**
     * Latches true once all eleven core flags have been seen, and never goes back to false.
     */
    private boolean initialized = false;
    /**
     * Cleared after the one-time screen message, and nothing sets it back to true, not even a
     * later initializeData call.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule; the next reply handled while initialized triggers
     * currentData.reset(true) and clears it again.
     */
    private boolean isCardDataRetrieved = false;

    public PD30190000B00()
    {
        // Fills the inherited connectionContext; aid, pdRouter and utils stay unset until
        // initializeData runs.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    @Override
    public int initializeData(String newAid, IPDRouter router)
    {
        aid = newAid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("GPSType");

        pdRouter = router;

        names[0] = "Hardware config";
        names[1] = "Tracking";
        names[2] = "Antenna connected";
        names[3] = "Antenna shorted";
        names[4] = "Engine hardware";
        names[5] = "Engine system";
        names[6] = "Position";
        names[7] = "Clock PLL";
        names[8] = "GPS Slot";
        names[9] = "GPS Qualifier";
        names[10] = "Phase hardware";
        names[11] = "MTIE/L1";
        names[12] = "MTIE/L2";
        names[13] = "FREQ";
        // utils is built here from the router, so a second call, as made by processEvent, replaces
        // it with a new instance.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-GPS-POS", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-GPS", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);
        // Some retrieves target "" or "ALL" instead of aid; the target string is passed to utils
        // unchanged.
        utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
        utils.issueRtrvCommand("RTRV-PRMTR-GNSS", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE", "ALL");
        utils.issueRtrvCommand("RTRV-PRMTR-FREQ", "ALL");
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");

        return 5;
    }

    @Override
    public IStringMessage returnParmData(String aaid)
    {
        // Only wait on the specific messages needed for this
        synchronized (this)
        {
            while (!conf || !inv || !name || !gpos || !pgps || !sinput)
            {
                try
                {
                    // wait releases the monitor until notifyAll in setDataFromRtrvCmd. The loop
                    // then re-checks all six flags, and an interrupt just goes around the loop
                    // again.
                    wait();
                }
                catch (InterruptedException exception)
                {
                }
            }
        }

        IStringMessage msg = MessagePool.getStringMessage("GPSCardMessage");
        msg.setString("AID", aid);
        msg.setString("AidType", currentData.getAIDTYPE());
        // The port count is fixed at "0" for this card type.
        msg.setString("Ports", "0");
        msg.setString("BootRevision", currentData.getBOOTREV());
        msg.setString("Description", currentData.getDESC());
        msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        msg.setString("HardwarePart", currentData.getHW_PART());
        msg.setString("HardwareRevision", currentData.getHW_REV());
        msg.setString("ManufactureDate", currentData.getMANDAT());
        msg.setString("Adapter", currentData.getADAPTER());
        msg.setString("PLDRevision", currentData.getPLDREV());
        msg.setString("Serial", currentData.getSERIAL());
        msg.setString("Status", currentData.getSTATUS());
        msg.setString("ServiceDate", currentData.getSVCDAT());
        msg.setString("ServiceTime", currentData.getSVCTIM());
        msg.setString("UserData", currentData.getUSERDAT());
        msg.setString("SoftwarePart", currentData.getSW_PART());
        msg.setString("SoftwareRevision", currentData.getSW_REV());
        msg.setString("Name", currentData.getNAME());
        msg.setString("Latitude", currentData.getLAT());
        msg.setString("Longitude", currentData.getLON());
        msg.setString("HGT", currentData.getHGT());
        msg.setString("CurrentPDOP", currentData.getCurrentPDOP());
        msg.setString("Average", currentData.getAVG());
        msg.setString("GPSMode", currentData.getGPSMODE());
        msg.setString("POSEL", currentData.getPOSEL());
        msg.setString("TimeL", currentData.getTIMEL());
        msg.setString("GPSPri", currentData.getGPSPRI());
        msg.setString("InputPriority", currentData.getGPSPRI());
        msg.setString("GPSPQL", currentData.getGPSPQL());
        msg.setString("Sigma", currentData.getSIGMA());
        msg.setString("PoselPrm", currentData.getPOSELPrm());
        msg.setString("TimelPrm", currentData.getTIMELPrm());
        msg.setString("PDOP", currentData.getPDOP());
        msg.setString("EL1T10", currentData.getEL1T10());
        msg.setString("EL1T100", currentData.getEL1T100());
        msg.setString("EL1T1K", currentData.getEL1T1K());
        msg.setString("EL1T10K", currentData.getEL1T10K());
        msg.setString("EL1T100K", currentData.getEL1T100K());
        msg.setString("EL2T10", currentData.getEL2T10());
        msg.setString("EL2T100", currentData.getEL2T100());
        msg.setString("EL2T1K", currentData.getEL2T1K());
        msg.setString("EL2T10K", currentData.getEL2T10K());
        msg.setString("EL2T100K", currentData.getEL2T100K());
        msg.setString("CL1T10", currentData.getCL1T10());
        msg.setString("CL1T100", currentData.getCL1T100());
        msg.setString("CL1T1K", currentData.getCL1T1K());
        msg.setString("CL1T10K", currentData.getCL1T10K());
        msg.setString("CL1T100K", currentData.getCL1T100K());
        msg.setString("CL2T10", currentData.getCL2T10());
        msg.setString("CL2T100", currentData.getCL2T100());
        msg.setString("CL2T1K", currentData.getCL2T1K());
        msg.setString("CL2T10K", currentData.getCL2T10K());
        msg.setString("CL2T100K", currentData.getCL2T100K());
        msg.setString("FAE", currentData.getFAE());
        msg.setString("FAC", currentData.getFAC());
        msg.setString("FBE", currentData.getFBE());
        msg.setString("FBC", currentData.getFBC());
        msg.setString("FATAU", currentData.getFATAU());
        msg.setString("FBTAU", currentData.getFBTAU());

        return msg;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean waitForData)
    {
        /* refresh the data when needed */
        if (waitForData) refreshStatusData();
        // Only wait on the specific messages needed for status
        synchronized (this)
        {
            while (!dgps || !dgpsa || !sinput)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException exception)
                {
                }
            }
        }

        IStringMessage statusMsg = MessagePool.getStringMessage("GPSCardStatusMessage");
        statusMsg.setString("AID", aid);
        statusMsg.setString("AidType", currentData.getAIDTYPE());
        statusMsg.setStringArray("SatelliteVehicle", currentData.getSV());
        statusMsg.setStringArray("SignaltoRatio", currentData.getSNR());
        statusMsg.setStringArray("GPSStatus", currentData.getGPSSTATUS());
        statusMsg.setString("GPSPPSigma", currentData.getGPSPPSSigma());
        statusMsg.setString("GPST3Sigma", currentData.getGPST3Sigma());
        // This field comes from the router's connection info, not from currentData.
        statusMsg.setString("PwdStatus", (pdRouter.getConnectionInfo()).getString("PwdStatus"));
        statusMsg.setStringArray("Health", currentData.getHEALTH());
        statusMsg.setStringArray("Azimuth", currentData.getAZIMUTH());
        statusMsg.setStringArray("Elevation", currentData.getELEVATION());
        statusMsg.setString("StatusInputPState", currentData.getSINPSTATE());
        statusMsg.setString("PHA", currentData.getPHA());
        statusMsg.setString("PHB", currentData.getPHB());
        statusMsg.setString("StatusInputPQL", currentData.getSINPQL());
        statusMsg.setString("StatusInputMStat", currentData.getSINMSTAT());
        statusMsg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
        statusMsg.setString("gpsGnssCMode", currentData.getGpsGnssCMode());

        return statusMsg;
    }

    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        // Only wait on the specific messages needed for alarm data
        synchronized (this)
        {
            while (!alm || !palarm || !peltime)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException exception)
                {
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

    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        // Only wait on the specific messages needed for status data
        synchronized (this)
        {
            while (!alm || !sinput)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException exception)
                {
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);

        if (leds != null)
        {
            // Splits on both ':' and ','. After the aid token, two tokens are skipped, and the
            // next four map in order to Power, Status, Reference and Track through getLEDColor.
            ResponseData line = new ResponseData(leds, ":,");
            String toke = line.nextToken();

            // A line for a different aid is not used and control falls through to the derived
            // path.
            if (toke.equalsIgnoreCase(aaid))
            {
                // skip the two fields before the LED states
                String ll = line.nextToken();
                ll = line.nextToken();
                ledmsg.setString("AID", aaid);
                ll = line.nextToken();
                ledmsg.setString("Power", currentData.getLEDColor(ll));
                ll = line.nextToken();
                ledmsg.setString("Status", currentData.getLEDColor(ll));
                ll = line.nextToken();
                ledmsg.setString("Reference", currentData.getLEDColor(ll));
                ll = line.nextToken();
                ledmsg.setString("Track", currentData.getLEDColor(ll));

                return ledmsg;
            }
        }

        // A non-null entry in this array counts as an active notification; only indices 1 to 3 are
        // consulted below.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        // The derived path always reports Power as Green.
        ledmsg.setString("Power", "Green");

        // Only an exact, case-insensitive "OK" gives Green; any other value gives BYellow.
        if (currentData.getSINMSTAT().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status", "Green");
        }
        else
        {
            ledmsg.setString("Status", "BYellow");
        }

        // For aaid "X" the port string is "X-01"; Reference is Green only when the current
        // reference port equals that exact string.
        String port = aaid + "-" + "01";
        if ((currentData.getREFPORT()).equalsIgnoreCase(port))
        {
            ledmsg.setString("Reference", "Green");
        }
        else
        {
            ledmsg.setString("Reference", "Off");
        }

        // Track is Off unless the status is OK. After that, the order of the checks decides: entry
        // 1 set gives Yellow even if 2 or 3 are set, entries 2 and 3 both null gives Green, and
        // anything else gives BYellow.
        if (currentData.getSINMSTAT().equalsIgnoreCase("OK"))
        {
            if (ntfcncde[1] != null)
            {
                ledmsg.setString("Track", "Yellow");
            }
            else if ((ntfcncde[2] == null) && (ntfcncde[3] == null))
            {
                ledmsg.setString("Track", "Green");
            }
            else
            {
                ledmsg.setString("Track", "BYellow");
            }
        }
        else
        {
            ledmsg.setString("Track", "Off");
        }
        return ledmsg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage rspMsg)
    {
        // Evaluated before this reply sets its flag, so the reply that completes the set does not
        // notify the UI itself. Only the next reply does.
        initialized = (initialized
                || (conf && inv && name && gpos && pgps && dgps
                        && dgpsa && alm && palarm && peltime
                        && sinput));

        String command = rspMsg.getString("Command");

        // For alarm retrieves, the network element's alarm for this aid is set to "XX" before the
        // reply is parsed below.
        if (command.equalsIgnoreCase("RTRV-ALM") ||
                command.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            (pdRouter.getNetworkElement()).setAlarm(aid, "XX");
        }

        // A new parser per reply, bound to this aid and the shared currentData.
        ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();

        // Sleeps one second on the calling thread, then re-requests alarms with the same
        // legacy/non-legacy choice refreshModule makes. The answer comes back later as a separate
        // call.
        if (command.equals("AlarmNotification"))
        {
            try { Thread.sleep(1000); }
            catch (InterruptedException e) {}

            if ((pdRouter.getConnectionInfo().getString("SSUVersion"))
                .equalsIgnoreCase("SSULegacy"))
            {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else
            {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }
        // Not part of the else-if chain below; notification commands match none of its branches,
        // so only processEvent acts on them.
        if (command.equals("EventNotification"))
        {
            processEvent(rspMsg);
        }

        if (command.equalsIgnoreCase("RTRV-ALM") ||
                command.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            parser.parseRtrv_Alm(rspMsg);
            alm = true;
        }
        else
        {
            if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
            {
                parser.parseRtrv_Prmtr_Alarm(rspMsg);
                palarm = true;
            }
            else
            {
                if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
                {
                    parser.parseRtrv_Prmtr_Eltime(rspMsg);
                    peltime = true;
                }
                else if (command.equalsIgnoreCase("RTRV-CONF"))
                {
                    parser.parseRtrv_Conf(rspMsg);
                    conf = true;
                }
                else if (command.equalsIgnoreCase("RTRV-INV"))
                {
                    parser.parseRtrv_Inv(rspMsg);
                    inv = true;
                }
                else if (command.equalsIgnoreCase("RTRV-NAME"))
                {
                    parser.parseRtrv_Name(rspMsg);
                    name = true;
                }
                else if (command.equalsIgnoreCase("RTRV-GPS-POS"))
                {
                    parser.parseRtrv_GPS_Pos(rspMsg);
                    gpos = true;
                }
                else if (command.equalsIgnoreCase("RTRV-PRMTR-GPS"))
                {
                    parser.parseRtrv_Prmtr_GPS(rspMsg);
                    pgps = true;
                }
                else if (command.equalsIgnoreCase("RTRV-DATA-GPS"))
                {
                    parser.parseRtrv_Data_GPS(rspMsg);
                    dgps = true;
                }
                else if (command.equalsIgnoreCase("RTRV-DATA-GPS-AVAIL"))
                {
                    parser.parseRtrv_Data_GPS_Avail(rspMsg);
                    dgpsa = true;
                }
                else if (command.equalsIgnoreCase("RTRV-STATUS-INPUT"))
                {
                    // Status input is parsed against aid + "-01", for example "X-01" for aid "X",
                    // unlike every other reply here.
                    ParseTL1Rtrv statusParser =
                        new ParseTL1Rtrv(aid + "-01", currentData, pdRouter);
                    statusParser.parseRtrv_Status_Input(rspMsg);
                    sinput = true;
                }
                else if (command.equalsIgnoreCase("RTRV-PRMTR-MTIE"))
                {
                    // This and the remaining branches except RTRV-INPUT-REF set no flag that a
                    // return method waits on, so their data may be missing when a message is
                    // built.
                    parser.parseRtrv_Prmtr_MTIE_GPS(rspMsg);
                }
                else if (command.equalsIgnoreCase("RTRV-PRMTR-FREQ"))
                {
                    parser.parseRtrv_Prmtr_Freq_GPS(rspMsg);
                }
                else if (command.equalsIgnoreCase("RTRV-INPUT-REF"))
                {
                    parser.parseRtrv_Input_Ref(rspMsg);
                    iref = true;
                }
                else if (command.equalsIgnoreCase("RTRV-TODSRC"))
                {
                    parser.parseRtrv_Todsrc(rspMsg);
                }
                else if (command.equalsIgnoreCase("RTRV-LED"))
                {
                    parser.parseRtrv_LedAll(rspMsg);
                }
                else if (command.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
                {
                    parser.parseRtrv_Prmtr_Phase_S1Port(rspMsg);
                }
                else if (command.equalsIgnoreCase("RTRV-PRMTR-GNSS"))
                {
                    parser.parseRtrv_Prmtr_Gnss(rspMsg);
                }
            }
        }

        // wake threads waiting for data
        synchronized (this)
        {
            // Runs after every reply, recognised or not, so every blocked return method re-checks
            // its flags.
            notifyAll();
        }
        if (initialized)
        {
            if (isCardDataRetrieved)
            {
                // Runs once after each refreshModule call, before the UI is notified.
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            // Sends the ScreenMessageFalse message to the network element only for the first reply
            // handled after initialization.
            if (firstTime)
            {
                IStringMessage screenMsg = MessagePool.getStringMessage("ScreenMessageFalse");
                screenMsg.setString("AID", aid);
                screenMsg.setString("MessageType", "GPSModuleStatusMessage");
                (pdRouter.getNetworkElement()).processCommand(screenMsg);
                firstTime = false;
            }
        }
    }

    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        if (currentTime > statusTime + 25000l)
        {
            statusTime = currentTime;

            // Clearing these two flags makes returnStatusData block until the replies to the
            // retrieves below arrive.
            dgps = false;
            dgpsa = false;

            utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
            utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);
        }
    }

    @Override
    public void refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if ((pdRouter.getConnectionInfo().getString("SSUVersion"))
            .equalsIgnoreCase("SSULegacy"))
        {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else
        {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }

        utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
        utils.issueRtrvCommand("RTRV-DATA-GPS", aid);
        utils.issueRtrvCommand("RTRV-DATA-GPS-AVAIL", aid);
        // Makes the next reply handled while initialized call reset(true) on currentData.
        isCardDataRetrieved = true;
    }

    public void processEvent(IStringMessage rspMsg)
    {
        String condstr = utils.parseEventNotification(rspMsg);
        String condtype = utils.getCondType(rspMsg);
        rspMsg.getString("EventType");

        if (condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            (pdRouter.getNetworkElement()).addModule(aid);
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
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133"))
        {
            // no action for this condition
        }
        else if (condtype.equals("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144"))
        {
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
        else if (condtype.equals("193"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
        }
        else if (condtype.equals("194"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
        else if (condtype.equals("195"))
        {
            utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
        }
        else if (condtype.equals("197"))
        {
            utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
        }
        else if (condtype.equals("198"))
        {
            utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
        }
        else if (condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
        }
        else if (condtype.equals("200"))
        {
            utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
        }
        else if (condtype.equals("201"))
        {
            utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
        }
        else if (condtype.equals("202"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-GPS", aid);
        }
        else if (condtype.equals("203"))
        {
            utils.issueDelayedRtrvCommand("RTRV-GPS-POS", aid);
        }
        else if (condtype.equals("204"))
        {
            // no action for this condition
        }
        else if (condtype.equals("211"))
        {
            try
            {
                // Blocks the calling thread for three seconds before the TOD retrieves.
                Thread.currentThread().sleep(3000l);
            }
            catch (Exception e) {}

            utils.issueTODRtrvCommand("RTRV-TODSRC", "");
            utils.issueDelayedRtrvCommand("RTRV-TODSRC", aid);
        }
        else if (condtype.equals("224"))
        {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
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
        else if ((condtype.equalsIgnoreCase("254")) && condstr.indexOf("Save") == -1)
        {
            // Re-runs the full startup (a new utils and nine retrieves) and then refreshModule. No
            // flags are cleared, so waiters do not wait for these new replies.
            initializeData(aid, pdRouter);
            refreshModule();
            String addr = null;
            // Get Connection Information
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

            //logging
            if (condstr.indexOf("User Default") > 0)
            {
                DCILog.warning("Event Notification",
                                    "UserDefault",
                                    aid,
                                    null,
                                    null, addr);

            }
            if (condstr.indexOf("Factory Default") > 0)
            {
                DCILog.warning("Event Notification",
                                    "FactoryDefault",
                                    aid,
                                    null,
                                    null, addr);
            }

        }
    }
}
