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
 * Entity for an input card with three ports: requests whose AID ends in -01, -02 or -03 go to the
 * matching port entity, and all others are answered from this card's own data.
 */
public class PD33050000A00 extends SSU2000DataEntity
    implements ISSU2000, IDataEntity
{
    private CommonData currentData;
    private String[] names;
    private CommonUtils utils;
    /**
     * Only slots 1 to 3 are filled, one per port; slot 0 stays null.
     */
    private IDataEntity[] handles;
    private boolean alm;
    private boolean salarm;
    private boolean palarm;
    private boolean peltime;
    private boolean conf;
    private boolean inv;
    private boolean input;
    private boolean initialized;
    private boolean firstTime;
    private boolean isCardDataRetrieved;

    public PD33050000A00()
    {
        currentData = new CommonData();
        // Indices 15 to 31 are never set and stay null, while empty strings mark positions that
        // have no name.
        names = new String[32];
        utils = null;
        handles = new IDataEntity[4];
        alm = false;
        salarm = false;
        palarm = false;
        peltime = false;
        conf = false;
        inv = false;
        input = false;
        initialized = false;
        firstTime = true;
        isCardDataRetrieved = false;
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        names[0] = "LOS";
        names[1] = "";
        names[2] = "";
        names[3] = "";
        names[4] = "";
        names[5] = "MTIE/L1";
        names[6] = "MTIE/L2";
        names[7] = "CS Fault";
        names[8] = "";
        names[9] = "Ref Qualifier";
        names[10] = "Clk PLL";
        names[11] = "Input PLL";
        names[12] = "Phase Hardware fault";
        names[13] = "FREQ";
        names[14] = "Hardware Config";
    }

    /**
     * Creates the three port entities and issues this card's initial retrievals. Returns 3 plus
     * the counts reported by each port.
     */
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("JSWInputCardType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        int totalCommands = 3;
        for(int i = 1; i < 4; i++)
        {
            handles[i] = new PD33050000A00Port();
            // For card AID X, port i gets. These are the suffixes every
            // delegation below tests with endsWith.
            String portaid = aid + "-0" + i;
            int numcmds = handles[i].initializeData(portaid, pdRouter);
            totalCommands += numcmds;
        }

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
        utils.issueRtrvCommand("RTRV-PRMTR-INPSINE", aid);
        return totalCommands;
    }

    /**
     * Blocks until RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT responses have all been parsed, even
     * when the request is for a port.
     */
    public IStringMessage returnParmData(String aaid)
    {
        synchronized(this)
        {
            // An interrupt is swallowed and the loop waits again, so this returns only once the
            // flags are set.
            while(!conf || !inv || !input)
                try
                {
                    wait();
                }
                catch(InterruptedException interruptedexception) { }
        }

        if(aaid.endsWith("-01"))
            return handles[1].returnParmData(aaid);
        if(aaid.endsWith("-02"))
            return handles[2].returnParmData(aaid);
        if(aaid.endsWith("-03"))
        {
            return handles[3].returnParmData(aaid);
        } else
        {
            IStringMessage l_msg = MessagePool.getStringMessage("JSWInputCardMessage");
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
            l_msg.setString("Ports", "3");
            l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
            return l_msg;
        }
    }

    /**
     * Port AIDs are delegated before any waiting, so only card requests depend on this card's
     * input flag.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        if(aaid.endsWith("-01"))
            return handles[1].returnStatusData(aaid, wait);
        if(aaid.endsWith("-02"))
            return handles[2].returnStatusData(aaid, wait);
        if(aaid.endsWith("-03"))
            return handles[3].returnStatusData(aaid, wait);
        // When the status is stale, refreshStatusData clears input, so the wait below blocks until
        // a fresh RTRV-STATUS-INPUT response arrives. Otherwise the cached status is returned.
        if(wait)
            refreshStatusData();
        synchronized(this)
        {
            while(!input)
                try
                {
                    wait();
                }
                catch(InterruptedException interruptedexception) { }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("JSWInputCardStatusMessage");
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
        l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
        return l_msg;
    }

    /**
     * Blocks on the elevation-time response for ports as well as for the card.
     */
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized(this)
        {
            while(!peltime)
                try
                {
                    wait();
                }
                catch(InterruptedException interruptedexception) { }
        }

        if(aaid.endsWith("-01"))
            return handles[1].returnAlarmData(aaid);
        if(aaid.endsWith("-02"))
            return handles[2].returnAlarmData(aaid);
        if(aaid.endsWith("-03"))
        {
            return handles[3].returnAlarmData(aaid);
        } else
        {
            IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
            lalarm_data_msg.setString("AID", aid);
            lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
            return lalarm_data_msg;
        }
    }

    /**
     * Prefers the line cached from RTRV-LED. If there is none, or its AID differs, each LED is
     * derived from status, reference and alarm data.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this)
        {
            while(!input)
                try
                {
                    wait();
                }
                catch(InterruptedException interruptedexception) { }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
        if(leds != null)
        {
            // Tokens split on ':' and ','. The order is AID, AID type, state, then power, status,
            // and a reference and input LED for each port in turn.
            ResponseData lline = new ResponseData(leds, ":,");
            String laid = lline.nextToken();
            if(laid.equalsIgnoreCase(aaid))
            {
                // These two tokens are read only to move past them.
                String aidtype = lline.nextToken();
                String lstate = lline.nextToken();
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
        // In the derived form, Power is always Green and Status is Green only when the module
        // status is OK.
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if(currentData.getSINMSTAT().equalsIgnoreCase("OK"))
            ledmsg.setString("Status", "Green");
        else
            ledmsg.setString("Status", "BYellow");
        IStringMessage refdata = pdRouter.getNetworkElement().getRefInfo();
        String refport = refdata.getString("Port");
        String port = aaid + "-01";
        String light = "Off";
        if(port.equals(refport))
            light = "Green";
        ledmsg.setString("Port1Reference", light);
        // Passing true may start a port status refresh and block until it is answered.
        IStringMessage statmsg = handles[1].returnStatusData(port, true);
        String mstat = currentData.getSINMSTAT();
        String pstate = statmsg.getString("StatusInputPState");
        if(mstat.equalsIgnoreCase("OK"))
        {
            IStringMessage portmsg = handles[1].returnAlarmData(port);
            String ntfcncde[] = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            // Port input LED: Off if the module is not OK or the port is DIS, Yellow if a first
            // notification code is present or the port is FLT, and Green otherwise.
            if(ntfcncde[0] != null)
                losfound = true;
            if(pstate.equalsIgnoreCase("FLT"))
                losfound = true;
            if(pstate.equalsIgnoreCase("DIS"))
                ledmsg.setString("Port1Input", "Off");
            else
            if(losfound)
                ledmsg.setString("Port1Input", "Yellow");
            else
                ledmsg.setString("Port1Input", "Green");
        } else
        {
            ledmsg.setString("Port1Input", "Off");
        }
        port = aaid + "-02";
        light = "Off";
        if(port.equals(refport))
            light = "Green";
        ledmsg.setString("Port2Reference", light);
        statmsg = handles[2].returnStatusData(port, true);
        mstat = currentData.getSINMSTAT();
        pstate = statmsg.getString("StatusInputPState");
        if(mstat.equalsIgnoreCase("OK"))
        {
            IStringMessage portmsg = handles[2].returnAlarmData(port);
            String ntfcncde[] = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            if(ntfcncde[0] != null)
                losfound = true;
            if(pstate.equalsIgnoreCase("FLT"))
                losfound = true;
            if(pstate.equalsIgnoreCase("DIS"))
                ledmsg.setString("Port2Input", "Off");
            else
            if(losfound)
                ledmsg.setString("Port2Input", "Yellow");
            else
                ledmsg.setString("Port2Input", "Green");
        } else
        {
            ledmsg.setString("Port2Input", "Off");
        }
        port = aaid + "-03";
        light = "Off";
        if(port.equals(refport))
            light = "Green";
        ledmsg.setString("Port3Reference", light);
        statmsg = handles[3].returnStatusData(port, true);
        mstat = currentData.getSINMSTAT();
        pstate = statmsg.getString("StatusInputPState");
        if(mstat.equalsIgnoreCase("OK"))
        {
            IStringMessage portmsg = handles[3].returnAlarmData(port);
            String ntfcncde[] = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            if(ntfcncde[0] != null)
                losfound = true;
            if(pstate.equalsIgnoreCase("FLT"))
                losfound = true;
            if(pstate.equalsIgnoreCase("DIS"))
                ledmsg.setString("Port3Input", "Off");
            else
            if(losfound)
                ledmsg.setString("Port3Input", "Yellow");
            else
                ledmsg.setString("Port3Input", "Green");
        } else
        {
            ledmsg.setString("Port3Input", "Off");
        }
        return ledmsg;
    }

    /**
     * Entry point for every parsed response and notification. Port AIDs are routed to their port,
     * and any other AID is passed to all three ports. The card parser then runs on every message,
     * whatever its AID.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // This is evaluated before the flag for the current response is set, so initialized turns
        // true one response after the last of the four flags is set. Once true it stays true.
        initialized = initialized || conf && inv && peltime && input;
        String lcommand = arspmsg.getString("Command");
        if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        String laid = arspmsg.getString("AID");
        if(laid.endsWith("-01"))
            handles[1].setDataFromRtrvCmd(arspmsg);
        else
        if(laid.endsWith("-02"))
            handles[2].setDataFromRtrvCmd(arspmsg);
        else
        if(laid.endsWith("-03"))
        {
            handles[3].setDataFromRtrvCmd(arspmsg);
        } else
        {
            for(int i = 1; i < 4; i++)
                if(handles[i] != null)
                    handles[i].setDataFromRtrvCmd(arspmsg);

        }
        // The card data is reset before every parse, including messages that no branch below
        // parses.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        if(lcommand.equals("AlarmNotification"))
        {
            try
            {
                // Sleeps 1 s on the calling thread before asking for the alarm list again.
                Thread.sleep(1000L);
            }
            catch(InterruptedException interruptedexception) { }
            // Legacy units are asked per AID, and others are asked for all alarms with an empty
            // AID.
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        if(lcommand.equals("EventNotification"))
            processEvent(arspmsg);
        if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
        {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        } else
        if(lcommand.equalsIgnoreCase("RTRV-CONF"))
        {
            lparser.parseRtrv_Conf(arspmsg);
            // After initialization, a RTRV-CONF response notifies the UI here and again below.
            if(initialized)
                currentData.notifyUI(pdRouter);
            conf = true;
        } else
        if(lcommand.equalsIgnoreCase("RTRV-INV"))
        {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        } else
        if(lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT"))
        {
            lparser.parseRtrv_Status_Input_Module(arspmsg);
            input = true;
        } else
        if(lcommand.equalsIgnoreCase("RTRV-REF"))
        {
            lparser.parseRtrv_Ref(arspmsg);
        } else
        {
            if(lcommand.equalsIgnoreCase("RTRV-LED"))
            {
                lparser.parseRtrv_LedAll(arspmsg);
            } else
            if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
                lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
            }
        }
        // Runs after every message, even those that set no flag. Each waiter rechecks its own
        // condition.
        synchronized(this)
        {
            notifyAll();
        }
        if(initialized)
        {
            // Set by refreshModule. The first response after initialization then resets the data
            // with true and clears the flag.
            if(isCardDataRetrieved)
            {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            // The screen message is sent only once, on the first response after initialization.
            if(firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "JSWInputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Maps an event's condition type to the retrievals that refresh the affected data. Type 133
     * and any unlisted type issue nothing.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        // The result is not used.
        arspmsg.getString("EventType");
        // Types 129, 131 and 132 issue RTRV-CONF at once and their other retrievals delayed. Type
        // 129 also registers this AID as a new module and logs it.
        if(condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else
        if(condtype.equals("130"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        } else
        if(condtype.equals("131"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else
        if(condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        } else
        if(!condtype.equals("133"))
            if(condtype.equals("134"))
                utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            else
            if(condtype.equals("144"))
                utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            else
            if(condtype.equals("146"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
            else
            if(condtype.equals("195"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
            else
            if(condtype.equals("199"))
            {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
                utils.issueDelayedRtrvCommand("RTRV-REF", "");
            } else
            if(condtype.equals("201"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
            else
            if(condtype.equals("203"))
            {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPSINE", aid);
                utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
            } else
            if(condtype.equals("204"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
            else
            if(condtype.equals("209"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
            else
            if(condtype.equals("210"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
            else
            if(condtype.equals("211"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
            else
            if(condtype.equals("212"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
            else
            if(condtype.equals("213"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
            else
            if(condtype.equals("214"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
            else
            if(condtype.equals("224"))
                utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
            else
            if(condtype.equals("251"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
            else
            if(condtype.equals("252"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
            else
            if(condtype.equals("253"))
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
            else
            if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
            {
                // Type 254 does a full refresh unless the text mentions Save.
                refreshModule();
                String addr = null;
                // The log target falls back to the connection name when the AID is ALL or empty.
                if(aid.equalsIgnoreCase("ALL"))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else
                if(aid.equals(""))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else
                    addr = aid;
                // indexOf > 0 requires the phrase to appear after the first character. Text that
                // starts with it is not logged.
                if(condstr.indexOf("User Default") > 0)
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                if(condstr.indexOf("Factory Default") > 0)
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
    }

    /**
     * Re-requests status at most once every 25 s. With the last refresh at 100000 ms, a call at
     * 120000 does nothing, while one at 125001 issues the commands.
     */
    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        // Requiring input to be true stops a second request from being issued while one is still
        // unanswered.
        if(input && currentTime > statusTime + 25000L)
        {
            statusTime = currentTime;
            input = false;
            utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
            utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
    }

    /**
     * Issues a full set of retrievals for the card and marks the data so the next response after
     * initialization resets it.
     */
    public void refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-INPSINE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
        utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");
        utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
        isCardDataRetrieved = true;
    }
}
