/*
 * Tracks one RS-422 output card on an SSU-2000 shelf. initializeData stores the card's aid and
 * router and sends the first TL1 retrieve commands. Each response comes back through
 * setDataFromRtrvCmd, which parses it into the shared CommonData, sets a per-command flag and
 * wakes waiting threads. The returnXxx methods block on this object's monitor until the flags they
 * need are set, then copy currentData fields into pooled string messages. Event notifications go
 * through processEvent, which maps condition-type codes to further retrieves, so initializeData
 * must run first to give utils and pdRouter values.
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
 * RS-422 output card
 */
public class PD32870000C00
    extends SSU2000DataEntity
    implements ISSU2000, IDataEntity
{
    
    
    //  =========================================================
    //  Variable declarations
    //  =========================================================
    
    private CommonData currentData = new CommonData();
    
    /**
     *  Sequential names of alarms
     */
    private String[] names = new String[32];
    
    //  Classes
    private CommonUtils utils = null;
    
    //  =========================================================
    //  Flags
    //  =========================================================
    
    /**
     *  ALL Alarm response came
     */
    private boolean alm = false;
    
    /**
     *  Status change alarm of board response came
     */
    private boolean salarm = false;
    
    /**
     *  Parameterized Alarm of board response came
     */
    private boolean palarm = false;
    
    /**
     *  Elevation time of board response came
     */
    private boolean peltime = false;
    
    /**
     *  All configuration data of board came
     */
    private boolean conf = false;
    
    /**
     *  Inventory of board came
     */
    private boolean inv = false;
    
    /**
     *  All names of alarms came
     */
    private boolean name = false;
    
    /**
     *  User parameters of output came 
     */
    private boolean poutput = false;
    
    /**
     *  Status of output came
     */
    private boolean soutput = false;
    
    /**
     *  Status of output1 came 
     */
    private boolean soutput1 = false;
    
    /**
     *  Module is initialized 
     */
    private boolean initialized = false;
    
    /**
     *  Parameters of RS-422 Output Type came
     */
    private boolean rs422out = false;
    
    /**
     *  Screen message has not been sent yet
     */
    private boolean firstTime = true;
    
    /**
     *  Set when refreshModule() has requested the card data again
     */
    private boolean isCardDataRetrieved = false;
    
    /**
     * These indices locate each alarm's slot both in names and in the notification-code array read
     * by returnLEDInfo. Of the 32 slots in names, only indices 0 to 9 are filled in the
     * constructor; the rest start as null.
     */
    private static final int HW_CONF_STAT = 0;
    private static final int MODULE_MATCH = 1;
    private static final int CLOCK_A = 2;
    private static final int CLOCK_B = 3;
    private static final int CLOCK_C = 4;
    private static final int CLOCK_D = 5;
    private static final int CLOCK_SELECTED = 6;
    private static final int VCXO = 7;
    private static final int PLL = 8;
    private static final int OUT_FLT = 9;
    
    
    /**
     *  constructor
     */
    public PD32870000C00()
    {
        // connectionContext is not declared in this class, so it is inherited from
        // SSU2000DataEntity and is set once per card object.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        
        //  ----------------------------------------------------
        //  Set names of alarms
        //  ----------------------------------------------------
        names[HW_CONF_STAT] = "Hardware Configuration";
        names[MODULE_MATCH] = "Configuration";
        names[CLOCK_A] = "Clock A";
        names[CLOCK_B] = "Clock B";
        names[CLOCK_C] = "Clock C";
        names[CLOCK_D] = "Clock D";
        names[CLOCK_SELECTED] = "Clock selected";
        names[VCXO] = "VCXO";
        names[PLL] = "PLL";
        names[OUT_FLT] = "Port fault";
    }
    
    
    /**
     *  Initialize data
     */
    public int initializeData(String aaid, IPDRouter arouter) 
    {
        // ret is never reassigned, so every call returns 2.
        int ret = 2;
        
        // aid and pdRouter are inherited fields that every other method reads. They are set here
        // before CommonUtils is built, because the utility is constructed with the router.
        aid = aaid;
        
        currentData.setAID(aid);
        currentData.setAIDTYPE("RS-422OutputType");
        
        pdRouter = arouter;
        
        utils = new CommonUtils(pdRouter);
        
        //  ----------------------------------------------------
        //  Blank alarm name 12 for cards in shelf S1
        //  ----------------------------------------------------
        if (aid.startsWith("S1"))
        {
            // Slot 12 has no name from the constructor, so it is null everywhere except on S1
            // cards. For an aid such as "S1A3" it becomes an empty string instead.
            names[12] = "";
        }
        
        // The names array is handed over after the S1 adjustment, so the alarm message from
        // returnAlarmData carries the adjusted names.
        currentData.setAlarmName(names);
        
        //  ----------------------------------------------------
        //  Retrieve from SSU-2000
        //  ----------------------------------------------------
        utils.issueRtrvCommand("RTRV-CONF", aid);
        // The responses to these requests set conf, name and rs422out. RTRV-INV is not sent here,
        // so the inv flag waited on by returnParmData is only set after refreshModule's RTRV-INV
        // response arrives.
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-OUT422", aid);

        return ret;
    }

    /**
     *  Returns data if all necessary responses are there 
     *  else it waits for the elements from SSU
     *  
     *  @param aaid - Card aid
     *  @return parameter message
     */
    public IStringMessage returnParmData(String aaid) 
    {
        synchronized(this)
        {
            // notifyAll in setDataFromRtrvCmd wakes every waiter after each response, so the loop
            // re-checks all four flags. Interrupts are swallowed and there is no timeout, so the
            // call returns only once conf, inv, name and rs422out are all true.
            while (!this.conf || !this.inv || !this.name || !this.rs422out)
            {
                try {wait();} catch (InterruptedException e) {}
            }
        }
        
        // The message is taken from MessagePool by type name and filled from whatever currentData
        // holds at this moment.
        IStringMessage l_msg = MessagePool.getStringMessage("RS422OutputCardMessage");
        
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

        l_msg.setString("ClockCBypass", currentData.getCLOCKCBYPASS());
        l_msg.setString("OutputCRC", currentData.getOUTCRC());
        l_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());
        l_msg.setString("OutputLevel", currentData.getOUTLEVEL());

        l_msg.setString("OutputMode", currentData.getOUTMODE());
        l_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
        l_msg.setString("OutputZS", currentData.getOUTZS());
        l_msg.setString("FLTMode", currentData.getFLTMODE());
        
        return l_msg;
    }

    /**
     *  Updates all necessary data and sends it
     *  
     *  @param aaid - card aid
     *  @param wait - force the statistics commands
     *  @return status message if requested
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) 
    {   
        // If forcing retrieval, then (re)retrieve associated commands if necessary
        if (wait) refreshStatusData();
        
        synchronized(this)
        {
            while (!this.rs422out)
            {
                try {wait();} catch (InterruptedException e) {}
            }
        }
        
        IStringMessage loutcard_status_msg = MessagePool.getStringMessage("RS422OutputCardStatusMessage");
        
        loutcard_status_msg.setString("AID", aid);
        loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
        loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
        loutcard_status_msg.setString("Redundancy", currentData.getRED());
        loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
        loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
        loutcard_status_msg.setString("OutputBypass", currentData.getOUTBYPASS());

        loutcard_status_msg.setString("ClockCBypass", currentData.getCLOCKCBYPASS());
        loutcard_status_msg.setStringArray("StatusOutputPState", currentData.getSOUTPSTATE());
        loutcard_status_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
        loutcard_status_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());

        return loutcard_status_msg;
    }

    /**
     *  Returns all alarm data if available
     *  @param aaid - unused
     *  @return - alarm data 
     */
    public IStringMessage returnAlarmData(String aaid) 
    {
        
        synchronized(this)
        {
            // alm, palarm and peltime are only requested by refreshModule or by an alarm
            // notification, never by initializeData. This loop therefore blocks until those
            // retrieves have been sent and answered.
            while (!this.alm || !this.palarm || !this.peltime)
            {
                try {wait();} catch (InterruptedException e) {}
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
     *  Generate LED colors message
     *  @param aaid - card aid
     *  @return led colors
     */
    public IStringMessage returnLEDInfo(String aaid)  
    {
        
        synchronized(this)
        {
            // The loop needs alm, because the fallback below reads notification codes, and
            // rs422out, because it reads the output status and clock source. RTRV-LED sets no
            // flag, so this method never waits for LED data.
            while (!this.alm || !this.rs422out)
            {
                try {wait();} catch (InterruptedException e) {}
            }
        }
        
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        
        // If an RTRV-LED line is stored for this aid, it is split on ':' and ','. The first token
        // must equal aaid, ignoring case. The next two tokens are skipped, and the seven after
        // that map in order to Power, Status, SourceA to SourceD and Fault.
        String leds = currentData.getCARDLEDS(aaid);
        
        if (leds != null)
        {
            ResponseData lline = new ResponseData(leds,":,");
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
        
        // This point is reached when no LED line exists or its first token names another aid. The
        // LED colors are then derived from the alarm and status data instead.
        String src;
        boolean fault;

        
        //
        //   Determine led states from other RTRVs
        //
        
        String[] ntfcncde = currentData.getNTFCNCDE();
        
        //  Power
        ledmsg.setString("AID", aaid);
        // Power is always reported Green. Status is Green only when the module status reads "OK"
        // in any case; any other value gives "BYellow".
        ledmsg.setString("Power", "Green");
        if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status", "Green");
        }
        else
        {
            ledmsg.setString("Status", "BYellow");
        }
        
        //  Clock Sources
        
        String clksrc = currentData.getSOUTCLKSRC();
        
        //  A
        src = "Off";
        // Each clock LED starts Off and turns Yellow when a notification code is stored at its
        // index. It becomes Green when the selected clock source names it, and Green wins over
        // Yellow. For example, a code at CLOCK_B with clksrc "clk-b" gives SourceB Green.
        if (ntfcncde[CLOCK_A] != null)
        {
            src = "Yellow";
        }
        if (clksrc.equalsIgnoreCase("CLK-A"))
        {
            src = "Green";
        }
        ledmsg.setString("SourceA", src);

        //  B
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

        //  C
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
        
        //  D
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

        //  Fault
        String mstat = currentData.getSOUTMSTAT();
        fault = false;
        // Fault is Yellow when a notification code is present for the selected clock, the VCXO or
        // the PLL, or when the module status is "FLT". In every other case it is Off.
        if (ntfcncde[CLOCK_SELECTED] != null || ntfcncde[VCXO] != null || ntfcncde[PLL] != null || mstat.equalsIgnoreCase("FLT"))
        {
            fault = true;
        }
        if (fault)
        {
            ledmsg.setString("Fault", "Yellow");
        }
        else 
        {
            ledmsg.setString("Fault", "Off");
        }
        
        return ledmsg;
    }
    
    /**
     *  Parse a response message and store its data
     *  @param arspmsg - response message
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) 
    {        
        // initialized latches to true once all seven flags are set, and it is computed before this
        // response is parsed. The response that completes the set is therefore handled as not yet
        // initialized, and UI updates begin with the next response.
        initialized = initialized || (conf && inv && name && rs422out && alm && palarm && peltime);
        
        String lcommand = arspmsg.getString("Command");
        
        //  Reset the statistics
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // For either alarm retrieve, the card's alarm state in the network element is set to
            // "XX" before the fresh alarm list is parsed into currentData.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        
        //  Create Parser
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        
        //  Reset data retrieved from card
        currentData.reset();
        
        
        //  ------------------------------------------------------------
        //  Event Notification
        //  ------------------------------------------------------------
        
        //  Check to see if an alarm notification is received, 
        //  then the command RTRV-ALM needs to be issued
        
        if (lcommand.equals("AlarmNotification"))
        {
            // Pause before retrieving the alarm data
            try
            {
                // The caller's thread is blocked for one second before the alarm retrieve is sent.
                // Legacy SSU connections ask for this aid's alarms only; all others request
                // RTRV-ALM-ALL with an empty aid. The network element's status thread is then run.
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
            }
            
            //  Issue the AutoRTRV
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else
            {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
            
            pdRouter.getNetworkElement().runStatusThread();
        }
        
        // The chain below compares only retrieve command names, so an EventNotification is passed
        // to processEvent and sets no flag.
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }
        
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
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUT422"))
        {
            lparser.parseRtrv_Prmtr_Output422(arspmsg);
            rs422out = true;
        }
        
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
        {
            lparser.parseRtrv_Status_Output(arspmsg);
            soutput = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            // LED data is stored for returnLEDInfo, but no flag is set, so no waiter depends on
            // it.
            lparser.parseRtrv_LedAll(arspmsg);
        }
        
        //  Wake the threads waiting for responses
        synchronized(this)
        {
            // notifyAll must run while holding this monitor. It wakes every thread blocked in the
            // returnXxx methods, and each then re-checks its own flags.
            notifyAll();
        }
 
        if (initialized)
        {
            // isCardDataRetrieved is set by refreshModule. The first response handled after
            // initialization calls reset(true) once and then clears the mark.
            if (isCardDataRetrieved)
            {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            
            // The UI is notified after every response once the module is initialized, not only
            // after the responses that complete a flag set.
            currentData.notifyUI(pdRouter);
            
            // The screen message is sent once per card object, because firstTime is never set back
            // to true.
            if (firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "RS422OutputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                
                firstTime = false;
            }
        }
    }
    
   
    /**
     *  May or may not update the status screen data from refreshing the status commands.
     *  Only the commands executed herein will be refreshed.<br>
     *  <br>
     *  The status is requested again at most once every 25 seconds
     */
    public void refreshStatusData()
    {
        // statusTime is an inherited field. For example, with statusTime at 100000, a call at
        // 120000 does nothing because it is not past 125000. A call at 125001 sends the retrieve
        // and moves statusTime to 125001.
        long currentTime = System.currentTimeMillis();
        
        if (currentTime > (statusTime + 25000L) )
        {
            statusTime = currentTime;
            // soutput is cleared here and set again only when the RTRV-STATUS-OUTPUT response is
            // parsed.
            soutput = false;
           // Issue the AutoRTRV
            utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        }
        
    }
    
    public void refreshModule()
    {
        // Each response to these requests sets one of the inv, palarm, peltime, alm, rs422out and
        // soutput flags in setDataFromRtrvCmd. RTRV-INV is sent with an empty aid. The alarm
        // retrieve follows the same legacy-version choice as alarm notifications.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);

        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else
        {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        
        utils.issueRtrvCommand("RTRV-PRMTR-OUT422", aid);
        utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
        
        // This marks the next initialized response to call reset(true) before the UI is notified.
        isCardDataRetrieved = true;
    }

    
    /**
     * The condition type parsed from the event selects which retrieves to send again, either at
     * once or through the delayed variant. Code 133 returns without action, and any code not
     * listed here does nothing. No flag is cleared, so threads already waiting are not blocked
     * again.
     */
    public void processEvent(IStringMessage arspmsg) 
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        String addr;
        
        arspmsg.getString("EventType");
        
        if (condtype.equals("129") )  //Card inserted
        {
            // Configuration is requested for ALL, but the LED retrieve is for this aid only. The
            // module is then registered with the network element and a warning is logged with the
            // aid as the address.
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED",aid);
            // Alert the NE of this new module
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            // Both configuration and LEDs are re-requested for ALL, and both are sent through the
            // delayed variant.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
        }
        else if (condtype.equals("131") )
        {
            // Codes 131 and 132 take the same actions: configuration is re-requested at once,
            // while output status and LEDs are delayed.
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
            return;
        }
        else if (condtype.equals("134") )        //  configuration changed
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
        }
        else if (condtype.equals("193") )
        {
            // Codes 193 to 203 that appear here all re-request the RS-422 output parameters
            // through the delayed variant. Code 196 also re-requests the output status.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if (condtype.equals("194")  )
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if (condtype.equals("195") )
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if (condtype.equals("196") )
        {
            utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if (condtype.equals("199"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if (condtype.equals("201") )
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if (condtype.equals("202") )
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if (condtype.equals("203") )
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUT422",aid);
        }
        else if ((condtype.equals("251"))  )
        {
            // Codes 251 and 252 refresh the alarm parameters, and 253 refreshes the elevation
            // time. Each answer sets palarm or peltime again.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }
        else if (condtype.equals("252")  )
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
        }
        else if (condtype.equals("253") )
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
        }
        else if (condtype.equalsIgnoreCase("254") )
        {
            // Any 254 event whose text lacks "Save" re-runs initializeData and refreshModule,
            // which sends the full set of retrieves again. The alarm names are also passed to
            // currentData again.
            if (condstr.indexOf("Save") == -1)  //  Save events are ignored
            {
                initializeData(aid, pdRouter);
                refreshModule();
                
                addr = null;
                // The log address is the connection name when the aid is "ALL" or empty; otherwise
                // it is the aid itself.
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
                
                // indexOf must be greater than 0, so the phrase has to appear after the first
                // character. A text starting with "User Default" gives 0 and logs nothing.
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
