/*
 * Keeps the state of one LRU card and answers parameter, status, alarm and LED queries for it,
 * handing AIDs ending in -01 or -02 to per-port entities. initializeData creates the port entities
 * and queues retrieval commands. Responses come back through setDataFromRtrvCmd, which routes them
 * to the ports, parses them into currentData and sets the conf, inv, peltime and lrm flags. The
 * return methods block on this object's monitor until the flags they need are set, and
 * setDataFromRtrvCmd calls notifyAll after every response to wake them. processEvent turns event
 * notifications into further retrievals, while refreshStatusData and refreshModule re-request
 * data.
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

public class PD3301000000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Card values parsed from responses; reset() is called on it before each response is parsed,
     * and every return method reads from it.
     */
    private CommonData          currentData = new CommonData();
    /**
     * Alarm names by position, handed to currentData in initializeData. Only slots 0 to 12 are
     * filled, 6 to 9 with empty strings, and the rest stay null.
     */
    private String[]            names = new String[32];
    private CommonUtils         utils = null;
    /**
     * Port entities indexed by port number. Slot 0 stays null and initializeData fills slots 1 to
     * 4, while queries and responses are routed only to slots 1 and 2.
     */
    private IDataEntity[]       handles = new IDataEntity[5];
    private boolean             alm = false;
    private boolean             salarm = false;
    private boolean             palarm = false;
    /**
     * Set once the RTRV-PRMTR-ELTIME (peltime), RTRV-CONF, RTRV-INV or RTRV-STATUS-LRM response
     * has been parsed. The return methods wait on these, and refreshStatusData clears lrm so
     * status readers wait for fresh data.
     */
    private boolean             peltime = false;
    private boolean             conf = false;
    private boolean             inv = false;
    private boolean             lrm = false;
    /**
     * Latches true once conf, inv, peltime and lrm are all set; from then on every response pushes
     * currentData to the UI.
     */
    private boolean             initialized = false;
    /**
     * Limits the ScreenMessageFalse message to the first UI update after initialization.
     */
    private boolean             firstTime = true;
    /**
     * Set by refreshModule so the next response handled after initialization calls reset(true) on
     * currentData before the UI update.
     */
    private boolean             isCardDataRetrieved = false;

    public PD3301000000A00()
    {
        super();

        connectionContext = ConnectionStateContext.getConnectionStateContext();

        names[0] = "Side 1 LOS Input Alarm";
        names[1] = "AIS Input Alarm";
        names[2] = "LOF Input Alarm";
        names[3] = "BPV Input Alarm";
        names[4] = "SLIP Input Alarm";
        names[5] = "Side 2 LOS Input Alarm";
        names[6] = "";
        names[7] = "";
        names[8] = "";
        names[9] = "";
        names[10] = "Reference PLL Fault";
        names[11] = "CTA Fuse";
        names[12] = "CTA";
    }

    /**
     * Stores the AID and router, creates port entities 1 to 4 with AIDs built by appending -0 and
     * the port number (card AID 5 gives 5-01 to 5-04), and queues the card's startup retrievals.
     * Returns 1 plus the command counts reported by the ports. processEvent calls this again,
     * which replaces the port entities.
     */
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("LRUCardType");
        pdRouter = arouter;
        // Every method that issues commands uses utils, so this must run before processEvent,
        // refreshStatusData or refreshModule.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        int totalCommands = 1;
        for (int i = 1; i < 5; i++)
        {
            handles[i] = new PD3301000000A00Port();
            String portaid = aid + "-0" + String.valueOf(i);
            int numcmds = handles[i].initializeData(portaid, pdRouter);
            totalCommands += numcmds;
        }

        // Only RTRV-CONF names this card; the LRM parameter, status and BPV retrievals are asked
        // for ALL.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-LRM", "ALL");
        utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", "ALL");
        utils.issueRtrvCommand("RTRV-STATUS-LRM", "ALL");
        utils.issueRtrvCommand("RTRV-DATA-LRMBPV", "ALL");

        return totalCommands;
    }

    /**
     * Returns the card's inventory and configuration as an LRUCardMessage once the wait below
     * ends; AIDs ending in -01 or -02 get the matching port's message instead.
     */
    public IStringMessage returnParmData(String aaid)
    {
        synchronized(this)
        {
            // Blocks until CONF, INV and STATUS-LRM have all been parsed, even for port AIDs.
            // An interrupt ends the wait, keeps the thread's interrupt status and the message is
            // built from the data present.
            while (!(conf && inv && lrm))
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ie)
                {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        if (aaid.endsWith("-01"))
            return handles[1].returnParmData(aaid);
        else if (aaid.endsWith("-02"))
            return handles[2].returnParmData(aaid);

        IStringMessage l_msg = MessagePool.getStringMessage("LRUCardMessage");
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
        // Ports is fixed at 2, matching the two port slots that queries are routed to.
        l_msg.setString("Ports", "2");

        return l_msg;
    }

    /**
     * Port AIDs go straight to the port without waiting on this card's flags. For the card,
     * wait=true may start a refresh through refreshStatusData, which clears lrm, so the loop then
     * blocks until the new RTRV-STATUS-LRM response is parsed. If the last refresh was under 25
     * seconds ago, the cached values are returned as soon as lrm is set.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        if (aaid.endsWith("-01"))
            return handles[1].returnStatusData(aaid, wait);
        else if (aaid.endsWith("-02"))
            return handles[2].returnStatusData(aaid, wait);

        if (wait)
            refreshStatusData();
        synchronized(this)
        {
            // On interrupt the loop stops early and the message is built from whatever status is
            // cached.
            while (!lrm)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ie)
                {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("LRUCardStatusMessage");
        // Uses the field aid rather than aaid, so any non-port AID passed in gets a reply naming
        // this card.
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("SLRUMstat", currentData.getSLRUMSTAT());
        l_msg.setString("SLRUClksrc", currentData.getSLRUCLKSRC());
        l_msg.setString("SLRUCtaid", currentData.getSLRUCTAID());

        return l_msg;
    }

    /**
     * Card and port queries alike wait for the elevation-time response first; the card reply
     * carries only the AID and ElevationTime.
     */
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized(this)
        {
            while (!peltime)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ie)
                {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        if (aaid.endsWith("-01"))
            return handles[1].returnAlarmData(aaid);
        else if (aaid.endsWith("-02"))
            return handles[2].returnAlarmData(aaid);

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

        return lalarm_data_msg;
    }

    /**
     * Builds LED states. If currentData holds an LED line for aaid whose first field equals aaid,
     * the colours are read from it. Otherwise they are derived from the module state, the two
     * ports' status and alarms, the CTA identifier and the clock source.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this)
        {
            while (!lrm)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ie)
                {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        String led = "";
        String mstat = currentData.getSLRUMSTAT();
        String ctaid = currentData.getSLRUCTAID();
        String clksrc = currentData.getSLRUCLKSRC();

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null)
        {
            // Fields split on colon and comma. After the AID, two fields are skipped and the next
            // six map in order to Power, Status, LRUPort1, LRUPort2, LRUCtaid and LRURef.
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken();
                lline.nextToken();
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRUPort1", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRUPort2", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRUCtaid", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("LRURef", currentData.getLEDColor(lline.nextToken()));
                return ledmsg;
            }
        }
        ledmsg.setString("AID", aaid);
        // Derived path: Power is always Green, and Status is Green when the module state is ENA
        // and BYellow otherwise.
        ledmsg.setString("Power", "Green");
        if (mstat.equalsIgnoreCase("ENA"))
            ledmsg.setString("Status", "Green");
        else
            ledmsg.setString("Status", "BYellow");

        String port = aaid + "-01";
        // wait=true lets the port refresh its status before LRUEnable is read. The port is queried
        // even when the module is not enabled.
        IStringMessage statmsg = handles[1].returnStatusData(port, true);
        String pstate = statmsg.getString("LRUEnable");
        if (mstat.equalsIgnoreCase("ENA"))
        {
            IStringMessage portmsg = handles[1].returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            // A non-null first notification code marks the port as alarmed. The port LED is Off
            // when the port is OFF, Yellow when alarmed and Green otherwise; a module that is not
            // ENA shows Off for both ports.
            if (ntfcncde[0] != null)
                losfound = true;

            if (pstate.equalsIgnoreCase("OFF"))
                ledmsg.setString("LRUPort1", "Off");
            else if (losfound)
                ledmsg.setString("LRUPort1", "Yellow");
            else
                ledmsg.setString("LRUPort1", "Green");
        }
        else
        {
            ledmsg.setString("LRUPort1", "Off");
        }

        port = aaid + "-02";
        // Port 2 follows the same rules as port 1.
        statmsg = handles[2].returnStatusData(port, true);
        pstate = statmsg.getString("LRUEnable");
        if (mstat.equalsIgnoreCase("ENA"))
        {
            IStringMessage portmsg = handles[2].returnAlarmData(port);
            String[] ntfcncde = portmsg.getStringArray("NotificationCode");
            boolean losfound = false;
            if (ntfcncde[0] != null)
                losfound = true;

            if (pstate.equalsIgnoreCase("OFF"))
                ledmsg.setString("LRUPort2", "Off");
            else if (losfound)
                ledmsg.setString("LRUPort2", "Yellow");
            else
                ledmsg.setString("LRUPort2", "Green");
        }
        else
        {
            ledmsg.setString("LRUPort2", "Off");
        }

        // NONE gives Off, DUAL gives Green, and any other CTA identifier gives Yellow.
        if (ctaid.equalsIgnoreCase("NONE"))
            ledmsg.setString("LRUCtaid", "Off");
        else if (ctaid.equalsIgnoreCase("DUAL"))
            ledmsg.setString("LRUCtaid", "Green");
        else
            ledmsg.setString("LRUCtaid", "Yellow");

        if (mstat.equalsIgnoreCase("ENA"))
        {
            // Clock sources A to D give Green and anything else Yellow. For example, ENA with
            // clksrc B gives Green and ENA with clksrc NONE gives Yellow.
            if (clksrc.equalsIgnoreCase("A") || clksrc.equalsIgnoreCase("B") ||
                clksrc.equalsIgnoreCase("C") || clksrc.equalsIgnoreCase("D"))
                ledmsg.setString("LRURef", "Green");
            else
                ledmsg.setString("LRURef", "Yellow");
        }
        else
        {
            ledmsg.setString("LRURef", "Off");
        }

        return ledmsg;
    }

    /**
     * Handles every response and notification. It marks alarm state, routes the message to the
     * ports, parses it into currentData, sets the readiness flags and wakes waiting threads, then
     * updates the UI once initialized.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Computed from the flags before this response is handled. The response that sets the last
        // of the four flags therefore does not itself trigger the UI update below; the next one
        // does. Once true it stays true.
        initialized = initialized || (conf && inv && peltime && lrm);

        String lcommand = arspmsg.getString("Command");

        if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
            lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // Any alarm retrieval response marks this card with XX on the network element before
            // it is parsed.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        String laid = arspmsg.getString("AID");
        // AIDs ending in -01 or -02 go only to that port; any other AID, this card's included,
        // goes to both ports 1 and 2.
        if (laid.endsWith("-01"))
            handles[1].setDataFromRtrvCmd(arspmsg);
        else if (laid.endsWith("-02"))
            handles[2].setDataFromRtrvCmd(arspmsg);
        else
        {
            for (int i = 1; i < 3; i++)
            {
                if (handles[i] != null)
                    handles[i].setDataFromRtrvCmd(arspmsg);
            }
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        // An alarm notification re-reads alarms after a one-second pause on the calling thread.
        // Legacy SSUs use RTRV-ALM by this card's AID, others RTRV-ALM-ALL with an empty AID. An
        // interrupt only ends the pause and is not passed on.
        if (lcommand.equals("AlarmNotification"))
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
            }
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else
            {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        if (lcommand.equals("EventNotification"))
            processEvent(arspmsg);

        // Each branch parses its response and sets the flag its waiters need. Commands not listed
        // are only routed to the ports.
        if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
        {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
        {
            lparser.parseRtrv_Conf(arspmsg);
            // After initialization, a configuration response updates the UI here and again at the
            // end of this method.
            if (initialized)
                currentData.notifyUI(pdRouter);
            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV"))
        {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-LRM"))
        {
            lparser.parseRtrv_Status_Lrm_Module(arspmsg);
            for (int i = 1; i < 3; i++)
            {
                if (handles[i] != null)
                    handles[i].setDataFromRtrvCmd(arspmsg);
            }
            lrm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            lparser.parseRtrv_LedAll(arspmsg);
        }

        // Wakes every thread waiting in the return methods after each response, whether or not a
        // flag changed; each thread then rechecks its own condition.
        synchronized(this)
        {
            this.notifyAll();
        }

        if (initialized)
        {	
            // After refreshModule, the first response handled calls reset(true) on currentData
            // before the UI update.
            if(isCardDataRetrieved)
            {
            	currentData.reset(true);
            	isCardDataRetrieved = false;
            }
        	
            currentData.notifyUI(pdRouter);
            // Sent once per instance, on the first UI update after initialization.
            if (firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "LRUModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Maps the event's condition type to follow-up retrievals. Unmatched types, and 133, issue
     * nothing, and most matched types use the delayed form of the retrieval.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        String eventtype = arspmsg.getString("EventType");
        // Type 129 also adds this card to the network element and logs a NewModule warning.
        // RTRV-CONF for ALL is issued at once, while the LED read is delayed.
        if (condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule",
                            aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            // Type 130 re-reads configuration and LEDs for ALL, both delayed.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131"))
        {
            // Types 131 and 132 take the same steps for this card: configuration at once, then
            // status and LEDs delayed.
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133"))
        {
            ;
        }
        else if (condtype.equals("145"))
        {
            // Types 145, 146, 193, 194 and 196 to 198 re-read RTRV-PRMTR-LRM; 199 reads
            // RTRV-PRMTR-LRMCID; 251 and 252 read RTRV-PRMTR-ALARM.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("146"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("193"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("194"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("196"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("197"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("198"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRM", aid);
        }
        else if (condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
        }
        else if (condtype.equals("251"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equalsIgnoreCase("254") &&
                condstr.indexOf("Save") == -1)
        {
            // For 254 without Save in the text, the card is re-initialized, which replaces the
            // port entities and re-issues the startup retrievals. refreshModule then re-reads the
            // rest.
            initializeData(aid, pdRouter);
            refreshModule();
            // The log address is the connection name when aid is ALL or empty, and the AID
            // otherwise.
            String addr = null;
            if (aid.equalsIgnoreCase("ALL"))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else if (aid.equals(""))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else
                addr = aid;
            // The tests use > 0, so a phrase at the very start of the text is not logged.
            if (condstr.indexOf("User Default") > 0)
                DCILog.warning("Event Notification", "UserDefault",
                               aid, null, null, addr);
            if (condstr.indexOf("Factory Default") > 0)
                DCILog.warning("Event Notification", "FactoryDefault",
                                aid, null, null, addr);
        }
    }

    /**
     * Re-requests card status at most once every 25 seconds, and only when no refresh is
     * outstanding (lrm true). For example, with the inherited statusTime at 100000, a call at
     * 120000 does nothing. A call at 125001 sends RTRV-STATUS-LRM and RTRV-DATA-LRMBPV and clears
     * lrm until the status response arrives.
     */
    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        if (lrm && currentTime > statusTime + 25000)
        {
            statusTime = currentTime;
            lrm = false;
            utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
            utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
        }
    }

    /**
     * Re-issues the card's full set of retrievals, using RTRV-ALM by AID on legacy SSUs and
     * RTRV-ALM-ALL otherwise. It sets isCardDataRetrieved so that currentData gets reset(true)
     * when the next response after initialization arrives.
     */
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
        utils.issueRtrvCommand("RTRV-PRMTR-LRM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-LRMCID", aid);
        utils.issueRtrvCommand("RTRV-STATUS-LRM", aid);
        utils.issueRtrvCommand("RTRV-DATA-LRMBPV", aid);
        isCardDataRetrieved = true;
    }
}
