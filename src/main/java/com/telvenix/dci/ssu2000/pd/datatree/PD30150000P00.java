/*
 * Tracks one clock card's data by issuing TL1 retrieve commands and building UI messages from the
 * parsed replies. Replies reach setDataFromRtrvCmd, which hands each one to a ParseTL1Rtrv that
 * fills the shared CommonData, sets a per-command flag, and wakes every thread waiting on this
 * object. The return* methods block on those flags, then copy values from CommonData into pooled
 * messages. initializeData and refreshModule between them request every reply the getters wait
 * for; processEvent maps event condition types to further retrievals. Once all seven flags are
 * set, later replies also push updates to the UI.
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
 * One instance serves one card, identified by the aid set in initializeData, which must run before
 * any other method because it creates utils and sets pdRouter.
 */
public class PD30150000P00 extends SSU2000DataEntity implements IDataEntity, ISSU2000
{
    /**
     * Shared store that every parser call writes into and every return* method reads from.
     */
    private CommonData currentData = new CommonData();
    /**
     * Only indices 0 to 9 are assigned. The array goes to CommonData as the alarm names that
     * returnAlarmData sends.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Each flag is set once a reply of its matching command has been parsed. alm covers RTRV-ALM
     * and RTRV-ALM-ALL; sclk covers RTRV-STATUS-CLK and RTRV-DAT. Only refreshStatusData clears a
     * flag (sclk) again.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean pclk = false;
    private boolean sclk = false;
    /**
     * Latches true on the first reply that arrives after all seven flags are set, and stays true.
     */
    private boolean initialized = false;
    /**
     * Ensures the ScreenMessageFalse message is sent only once.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule so that the next initialized reply calls reset(true) on CommonData
     * before notifying the UI.
     */
    private boolean isCardDataRetrieved = false;

   
    /**
     * The connection context comes from the shared singleton.
     */
    public PD30150000P00()
    {
        connectionContext = ConnectionStateContext.getConnectionStateContext();

        names[0] = "Communication";
        names[1] = "Input reference";
        names[2] = "Frequency mode";
        names[3] = "Frequency control";
        names[4] = "Clock frequency";
        names[5] = "Output reference";
        names[6] = "NCO PLL";
        names[7] = "LO PLL";
        names[8] = "";
        names[9] = "Hardware config";
    }

    /**
     * Issues the configuration, clock status and clock parameter retrievals. Their replies set
     * conf, sclk and pclk, but not inv, which needs refreshModule.
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("ClockType");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);

        // number of retrieve commands issued above
        return 3;
    }

    @Override
    public IStringMessage returnParmData(String aaid)
    {
        // Blocks until conf, inv and pclk are all true, so this call does not return until
        // RTRV-INV has also been answered after refreshModule. The flags are rechecked after every
        // notifyAll.
        synchronized (this)
        {
            while (!conf || !inv || !pclk)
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

        // The values are read after the lock is released, so they reflect whatever replies had
        // been parsed by then.
        IStringMessage l_msg = MessagePool.getStringMessage("ClockCardMessage");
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
        l_msg.setString("Warmup", currentData.getWARMUP());
        l_msg.setString("MinTAU", currentData.getMINTAU());
        l_msg.setString("MaxTAU", currentData.getMAXTAU());
        l_msg.setString("ClockAR", currentData.getCLKAR());
        l_msg.setString("InputSwitch", currentData.getINPSWT());
        l_msg.setString("InputSelection", currentData.getINPSEL());
        l_msg.setString("MinTAULimit", currentData.getMinTauLimit());
        l_msg.setString("MaxTAULimit", currentData.getMaxTauLimit());
        l_msg.setString("FrequencyTimeOut", currentData.getFrequencyTimeOut());

        return l_msg;
    }

    /**
     * When wait is true, a fresh status query may be forced first; otherwise the cached status is
     * returned as soon as sclk has been set once.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        // refreshStatusData clears sclk only if at least 25 seconds have passed, so this wait then
        // lasts until the new RTRV-STATUS-CLK or RTRV-DAT reply arrives.
        if (wait)
        {
            refreshStatusData();
        }
        synchronized (this)
        {
            while (!sclk)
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

        IStringMessage l_msg = MessagePool.getStringMessage("ClockCardStatusMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("StatusClkMStat", currentData.getSCLKMSTAT());
        l_msg.setString("StatusClkMode", currentData.getSCLKMODE());
        l_msg.setString("TAU", currentData.getTAU());
        l_msg.setString("StatusClkPQL", currentData.getSCLKPQL());
        l_msg.setString("Offset", currentData.getCLKOFFSET());
        l_msg.setString("Sigma", currentData.getCLKSIGMA());
        // Password status comes from the router's connection info, not from the card's parsed
        // data.
        l_msg.setString("PwdStatus", pdRouter.getConnectionInfo().getString("PwdStatus"));
        l_msg.setString("DATE_OFFSET", currentData.getLocalOffset());

        return l_msg;
    }

    /**
     * Needs alm, palarm and peltime. These come from refreshModule's requests, or from the alarm
     * re-query that an AlarmNotification triggers (which sets alm).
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
                catch (InterruptedException e)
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

        return lalarm_data_msg;
    }

    /**
     * Uses the card's own RTRV-LED report if it has one, otherwise derives LED states from the
     * clock status. It waits for alm and sclk because the fallback path reads status fields.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized (this)
        {
            while (!alm || !sclk)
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
        // Only RTRV-LED replies feed this report, and no flag waits for them, so it may be null
        // here.
        String leds = currentData.getCARDLEDS(aaid);

        if (leds != null)
        {
            // Splits the report on both ':' and ',', so the tokens are the aid, two skipped
            // fields, then seven LED codes.
            ResponseData lline = new ResponseData(leds, ":,");
            // A report for a different aid falls through to the derived states below. For example,
            // tokens [X, a, b, p, s, ...] with X not equal to aaid ignoring case are not used.
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                // The two fields between the aid and the LED codes are discarded.
                lline.nextToken();
                lline.nextToken();

                // The seven LED codes are consumed strictly in this order, each converted to a
                // colour name by getLEDColor.
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Selected", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Warmup", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Acquire", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Locked", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("HoldOver", currentData.getLEDColor(lline.nextToken()));
                return ledmsg;
            }
        }

        // no LED report for this card: derive LED states from the clock status
        currentData.getNTFCNCDE();

        // The derived path uses the field aid, not the aaid argument. Power is always reported
        // Green.
        ledmsg.setString("AID", aid);
        ledmsg.setString("Power", "Green");
        // Any main status other than OK or SEL (case-insensitive) shows BYellow.
        if (!currentData.getSCLKMSTAT().equalsIgnoreCase("OK") && !currentData.getSCLKMSTAT().equalsIgnoreCase("SEL"))
        {
            ledmsg.setString("Status", "BYellow");
        }
        else
        {
            ledmsg.setString("Status", "Green");
        }
        // The selected LED is lit only when the clock source matches the card slot. For example,
        // S1A12 with a source of "CLK-B..." gives Green, while S1A12 with "CLK-A..." gives Off.
        IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
        String selclock = commdata.getString("ClockSource");
        if (aid.equalsIgnoreCase("S1A01") && selclock.startsWith("CLK-A"))
        {
            ledmsg.setString("Selected", "Green");
        }
        else if (aid.equalsIgnoreCase("S1A12") && selclock.startsWith("CLK-B"))
        {
            ledmsg.setString("Selected", "Green");
        }
        else
        {
            ledmsg.setString("Selected", "Off");
        }

        String mode = currentData.getSCLKMODE();

        // All four mode LEDs start Off so that at most one is lit. A mode other than WARM, ACQ,
        // LOCK or HOLD leaves all four Off.
        ledmsg.setString("Warmup", "Off");
        ledmsg.setString("Acquire", "Off");
        ledmsg.setString("Locked", "Off");
        ledmsg.setString("HoldOver", "Off");

        if (mode.equalsIgnoreCase("WARM"))
        {
            ledmsg.setString("Warmup", "Yellow");
        }

        if (mode.equalsIgnoreCase("ACQ"))
        {
            ledmsg.setString("Acquire", "Green");
        }

        if (mode.equalsIgnoreCase("LOCK"))
        {
            ledmsg.setString("Locked", "Green");
        }

        if (mode.equalsIgnoreCase("HOLD"))
        {
            ledmsg.setString("HoldOver", "Yellow");
        }

        return ledmsg;
    }

    /**
     * Entry point for every reply and notification routed to this card. It parses the reply by its
     * Command value, sets that command's flag, wakes waiters, and, once initialized, refreshes the
     * UI.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Evaluated before this reply's flag is set, so the reply that completes the set does not
        // itself notify the UI; the next reply does.
        initialized = initialized || (conf && inv && pclk && sclk && alm && palarm && peltime);

        String lcommand = arspmsg.getString("Command");

        // Alarm replies first pass the card's aid and "XX" to the network element's setAlarm,
        // before parsing.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        // A new parser is bound to this card's aid and the shared CommonData for each reply, and
        // the data is reset before any branch parses.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();

        // An alarm notification is answered by re-querying alarms after a one-second pause on the
        // calling thread. The resulting reply arrives later through this same method.
        if (lcommand.equals("AlarmNotification"))
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
            }
            // Legacy units are queried per aid; others get RTRV-ALM-ALL with an empty aid.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else
            {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        // Event notifications may schedule further retrievals; see processEvent.
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }

        // Only one branch runs per reply. Commands not listed here, including the notifications,
        // set no flag but still wake the waiters below.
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
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLK"))
        {
            lparser.parseRtrv_Prmtr_Clk(arspmsg);
            pclk = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-CLK"))
        {
            lparser.parseRtrv_Status_Clk(arspmsg);
            sclk = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-DAT"))
        {
            // A date reply also satisfies the status wait, because refreshStatusData requests
            // RTRV-DAT together with RTRV-STATUS-CLK.
            lparser.parseRtrv_Dat(arspmsg);
            sclk = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            // LED replies set no flag; returnLEDInfo reads their result directly.
            lparser.parseRtrv_LedAll(arspmsg);
        }

        // Wakes every waiting return* call so that each rechecks its own flags.
        synchronized (this)
        {
            notifyAll();
        }

        if (initialized)
        {
            // Applies the reset(true) requested by refreshModule once, before the UI update.
            if (isCardDataRetrieved)
            {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            // Sends the ScreenMessageFalse command for this aid once, on the first initialized
            // reply.
            if (firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "ClockModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Throttles status queries using the inherited statusTime. For example, with statusTime at
     * 100000 ms, a call at 120000 does nothing (not above 125000), while a call at 130000
     * re-queries and stores 130000.
     */
    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        // re-query the clock status at most once every 25 seconds
        if (currentTime > (statusTime + 25000L))
        {
            statusTime = currentTime;
            // Cleared before the requests go out so that returnStatusData waits for the new reply
            // rather than returning stale data.
            sclk = false;
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
        }
    }

    /**
     * Requests inventory, alarm parameters, elevation time and alarms, the replies that inv,
     * palarm, peltime and alm wait for.
     */
    @Override
    public void refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else
        {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        // Consumed by setDataFromRtrvCmd on its next initialized reply.
        isCardDataRetrieved = true;
    }

    /**
     * Maps the event's condition type to follow-up retrievals. Most use the delayed variant, and a
     * few types issue none.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // A match here re-requests configuration, status, date and LEDs, registers the aid as a
        // module with the network element and logs a NewModule warning.
        if (condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133"))
        {
        }
        else if (condtype.equals("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144"))
        {
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("145"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
            // Status is re-queried only when the condition text contains LOCK.
            if (condstr.indexOf("LOCK") != (-1))
            {
                utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
            }
        }
        else if (condtype.equals("146"))
        {
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("147"))
        {
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
        }
        else if (condtype.equals("148"))
        {
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("194"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condtype.equals("195"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condtype.equals("196"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
        }
        else if (condtype.equals("200"))
        {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("201"))
        {
        }
        else if (condtype.equals("202"))
        {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("216"))
        {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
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
        else if (condtype.equalsIgnoreCase("254"))
        {
            // Condition text containing "Save" is ignored. Otherwise the card is fully
            // re-initialized by calling initializeData and refreshModule, which re-issue every
            // retrieval.
            if (condstr.indexOf("Save") == (-1))
            {
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // The log address is the connection name for the aids "ALL" or empty, and the aid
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
                // A match counts only when the text does not start with the phrase (index above
                // 0). Both warnings are logged if both phrases occur.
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
}
