package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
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
 * A DCI data entity for the communications module, processing commands and
 * messages from the Network Element or User Interface. <br/> It holds the
 * module data and answers parameter, status, alarm and LED requests.
 * <ul>
 * <li>{@link com.telvenix.dci.sm.logging.DCILog DCILog } </li>
 * </ul>
 **/

public class PD30121000E00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    //===================================================================
//	                          DATA MEMBERS
    //===================================================================

    private CommonData currentData = null;

    /**
     * Only slots 0 to 10 are filled; the other 21 stay null and are passed on to setAlarmName as
     * they are.
     */
    private String[] names = new String[32];

    private CommonUtils utils = null;

    /**
     * Each flag turns true on the first matching response and is never cleared, so later waits
     * return at once even while data is being re-retrieved.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean ref = false;
    private boolean sntp = false;
    private boolean pcomm = false;
    private boolean pip = false;
    private boolean pntp = false;
    private boolean iref = false;
    private boolean pkeepalive = false;
    private boolean popermode = false;
    private boolean ptl1format = false;
    private boolean psmode = false;
    private boolean psuser = false;
    private boolean psmanager = false;
    private boolean initialized = false;
    private boolean firstTime = true;

    //===================================================================
//	                       CONSTRUCTOR & DESTRUCTOR
    //===================================================================

    /**
     * Default Constructor -- creates the data holder and sets the alarm names.
     */
    public PD30121000E00()
    {
        currentData = new CommonData();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
        names[5] = "Shelf #2 Comm";
        names[6] = "Shelf #3 Comm";
        names[7] = "Shelf #4 Comm";
        names[8] = "Shelf #5 Comm";
        names[9] = "Module removed";
        names[10] = "System Conflict";
    }

    //===================================================================
//	                       			MUTATORS
    //===================================================================

    /**
     * method: initializeData
     *
     * Function: Sets the module AID and router and issues the retrieve
     * commands that fill in the module data.
     *
     * @param aaid -- the module AID
     * @param arouter -- the PD router
     *
     * @return the number of retrieve commands issued
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        // Legacy sends 10 retrieves: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, KEEPALIVE,
        // OPERMODE, TL1FORMAT, LED. With RADIUS it drops COMM ALL and adds six, so 9 + 6 = 15. Any
        // retrieve added or removed below must be reflected in these counts.
        int totalCommandsSent = 10; //(SSULegacy - 10 SSUForNextGen - 15)

        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // RTRV-INV and the alarm retrieves are not sent here; refreshModule sends them, and both
        // returnParmData and returnAlarmData wait on their flags.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // ONLY for SSULegacy
        if (!SynCraftConfig.isRadiusEnabled())
        {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");

        // the following is for ssunextgen only.
        if (SynCraftConfig.isRadiusEnabled())
        {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");

            // All three responses set pcomm, so the first one alone releases waiters in
            // returnParmData.
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            totalCommandsSent = 15;
        }
        return totalCommandsSent;
    }

    @Override
    public IStringMessage returnParmData(String aaid)
    {
        synchronized (this)
        {
            // Blocks until the first response has arrived for each of these ten retrieves.
            // RTRV-INV is only issued by refreshModule, so this never returns before refreshModule
            // has run and been answered. An interrupt does not end the wait; the loop simply waits
            // again, and there is no timeout.
            while (((conf == false) || (inv == false) || (name == false) || (ref == false) || (iref == false) || (pcomm == false) || (pip == false) || (pkeepalive == false)) || (popermode == false) || (ptl1format == false))
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    // nothing 
                }
            }
        }
        // Built from the aid field; the aaid argument is not used.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        // Fill in AID and AName
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

        // Get the information and set it in the message strings
        lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
        lcommcard_msg.setString("Description", currentData.getDESC());
        lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
        lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV());
        lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT());
        lcommcard_msg.setString("Adapter", currentData.getADAPTER());
        lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
        lcommcard_msg.setString("Serial", currentData.getSERIAL());
        lcommcard_msg.setString("Status", currentData.getSTATUS());
        lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT());
        lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM());
        lcommcard_msg.setString("UserData", currentData.getUSERDAT());
        lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
        lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());
        lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());
        lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
        lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
        lcommcard_msg.setString("RefPort", currentData.getREFPORT());
        lcommcard_msg.setString("Port", currentData.getPORT());
        lcommcard_msg.setString("SelectionMode", currentData.getSELMODE());
        lcommcard_msg.setString("SWTMode", currentData.getSWTMODE());
        lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
        lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
        lcommcard_msg.setStringArray("Echo", currentData.getECHO());
        lcommcard_msg.setStringArray("EOL", currentData.getEOL());
        lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE());
        lcommcard_msg.setStringArray("TOut", currentData.getTOUT());
        lcommcard_msg.setString("Address", currentData.getADDRESS());
        lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
        lcommcard_msg.setString("Mask", currentData.getMASK());
        lcommcard_msg.setString("Mac", currentData.getMAC());
        lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
        lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

        // These values are not waited for, so they may not have been retrieved yet when the
        // message is built.
        if (SynCraftConfig.isRadiusEnabled())
        {
            lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
            lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
            lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
            lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
            lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
            lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
            lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
            lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
        }

        // Send the message to the UI through the network element.
        return lcommcard_msg;
    }

    /**
     * Method: returnStatusData
     *
     * Function: This method constructs and returns a status data message for
     * the CommCard.
     *
     * @param aaid
     *           -- a module AID such as "1-02", "1-14", etc.
     *
     * @returns IStringMessage -- a status message (special case for
     *       CommCardMessage)
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        // Fills only AID and AidType from the stored data; aaid and wait are not used.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        // Fill in the AID and Aidtype
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
	
        // Send the message to the UI through the network element.
        return lcommcard_msg;
    }

    //===================================================================
//	                       ACCESSORS
    //===================================================================

    /**
     * Method: returnAlarmData
     *
     * Function: This method constructs and returns the alarm data messages
     * for each alarm on the CommCard module.
     *
     * @param aaid
     *           -- a module AID such as "1-02", "1-14", etc.
     *
     * @returns IStringMessage -- an alarm list message with information for
     *       each alarm on the CommCard module
     */
    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized (this)
        {
            // Needs RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME, all of which
            // come from refreshModule or from events. Interrupts do not end the wait.
            while (((alm == false) || (palarm == false)) || (peltime == false))
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    // nothing 
                }
            }
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        // Fill in AID and AName
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

        // Get the information and set it in the message strings
        lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

        // Send the message to the UI through the network element.
        return lalarm_data_msg;
    }
    
    /**
     * Method: returnLEDInfo
     *
     * Function: This method constructs and returns the LED states of the
     * CommCard module, either from the retrieved LED data or, if none is
     * available, derived from the notification codes and alarm lists.
     *
     * @param aaid
     *           -- a module AID such as "1-02", "1-14", etc.
     *
     * @returns IStringMessage -- an LED info message for the CommCard module
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized (this)
        {
            // The LED path waits only for an alarm retrieve.
            while (alm == false)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    // nothing 
                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // If no LED line is stored, or its first token is not aaid, the LEDs are derived below
        // instead.
        String leds = currentData.getCARDLEDS(aaid);

        if (leds != null)
        {
            ResponseData lline = new ResponseData(leds, ":,");
            // pick up the AID
            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                // pick up the aidtype and state (os or bs)
                lline.nextToken();
                lline.nextToken();

                // Send the LEDs
                // AID
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
                // Set only when the LEDs come from a retrieved line, not from the derived path.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }

        // No LED data: derive the LEDs from the NTF codes and alarms.
        String[] ntfcncde = currentData.getNTFCNCDE();
        
        // AID
        ledmsg.setString("AID", aaid);
        
        // Power : if we have a card, it is powered
        ledmsg.setString("Power", "Green");

        // Status : if we have a card, the status should be OK
        if (currentData.getSTATUS().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status", "Green");
        }
        else
        {
            ledmsg.setString("Status", "BYellow");
        }

        // A non-null code turns the LED Off and null shows Green. Slots 2 and 3 are the positions
        // of "Power A" and "Power B" in the alarm name table.
        if (ntfcncde[2] != null)
        {
            ledmsg.setString("VDCA", "Off"); //NO color to show that NA
        }
        else
        {
            ledmsg.setString("VDCA", "Green"); // green to show normal status.
        }
        if (ntfcncde[3] != null)
        {
            ledmsg.setString("VDCB", "Off"); //NO color to show that NA
        }
        else
        {
            ledmsg.setString("VDCB", "Green"); // green to show normal status.
        }

        // Do the alarms (from the initial config message)
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        // From here on the codes come from the network element's initial config, not from this
        // module. A CR, MJ or MN anywhere in it lights that LED.
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        for (int i = 0; i < ntfcncde.length; i++)
        {
            if (ntfcncde[i] != null)
            {
                if (ntfcncde[i].equalsIgnoreCase("CR"))
                {
                    crit = true;
                }
                if (ntfcncde[i].equalsIgnoreCase("MJ"))
                {
                    maj = true;
                }
                if (ntfcncde[i].equalsIgnoreCase("MN"))
                {
                    min = true;
                }
            }
        }
        // also check the alarm lists themselves
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");

        // Any entry that is not "CL", including null, sets the flag. An empty list leaves it as
        // the code scan set it.
        for (int i = 0; i < majoralm.length; i++)
        {
            if (!"CL".equals(majoralm[i]))
            {
                maj = true;
                break;
            }
        }
        for (int i = 0; i < minoralm.length; i++)
        {
            if (!"CL".equals(minoralm[i]))
            {
                min = true;
                break;
            }
        }

        if (crit == true)
        {
            ledmsg.setString("AlarmCritical", "Redundancy");
        }
        else
        {
            ledmsg.setString("AlarmCritical", "Off");
        }

        if (maj == true)
        {
            ledmsg.setString("AlarmMajor", "Orange");
        }
        else
        {
            ledmsg.setString("AlarmMajor", "Off");
        }
        if (min == true)
        {
            ledmsg.setString("AlarmMinor", "Yellow");
        }
        else
        {
            ledmsg.setString("AlarmMinor", "Off");
        }

        // CommLink is not set in this case

        return ledmsg;
    }

    /**
     * Method: setDataFromRtrvCmd
     *
     * Function: Parses a retrieve response or notification into the module
     * data, marks the matching data as received and wakes waiting readers.
     *
     * @param arspmsg -- a response or notification message
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Computed before this message sets its own flag, so the message that completes the set
        // does not yet count; notifyUI and the first-time screen message happen on the next
        // message after that. Once true it stays true. It also needs alm, palarm and peltime,
        // which returnParmData does not wait for.
        initialized = initialized || conf && inv && name && ref && pcomm && pip && iref && pkeepalive && popermode
                && alm && palarm && peltime && ptl1format;
        String lcommand = arspmsg.getString("Command");
        // Called for every alarm retrieve response, before it is parsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs before every message is parsed, including notifications and commands that no branch
        // below handles.
        currentData.reset();

        // An alarm notification triggers a fresh alarm retrieve after a short pause
        if (lcommand.equals("AlarmNotification"))
        {
            try
            {
                // Holds the thread delivering this notification for one second before the
                // re-retrieve; an interrupt only shortens the pause.
                Thread.sleep(1000L);
            }
            catch (InterruptedException e)
            {
                // nothing 
            }
            // Picks the alarm retrieve by the SSUVersion string, not by isRadiusEnabled as
            // initializeData does, and matches the choice in refreshModule.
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
        {
            processEvent(arspmsg);
        }
        // Both RTRV-ALM and RTRV-ALM-ALL go to the alarm parser in the else branch. Any other
        // command not named below is not parsed, but still wakes waiters and may notify the UI.
        if (!lcommand.equalsIgnoreCase("RTRV-ALM") && !lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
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
                lparser.parseRtrv_SystemName(arspmsg);
                name = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-REF"))
            {
                lparser.parseRtrv_Ref(arspmsg);
                ref = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
            {
                lparser.parseRtrv_Prmtr_Comm(arspmsg);
                pcomm = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
            {
                lparser.parseRtrv_Prmtr_Ip(arspmsg);
                pip = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
            {
                lparser.parseRtrv_Input_Ref(arspmsg);
                iref = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
            {
                lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
                pkeepalive = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
            {
                lparser.parseRtrv_Prmtr_Opermode(arspmsg);
                popermode = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
            {
                lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
                ptl1format = true;
            }
            else if (lcommand.equalsIgnoreCase("RTRV-LED"))
            {
                // LED, image, RADIUS and firewall responses set no flag, so no reader waits for
                // them.
                lparser.parseRtrv_LedAll(arspmsg);
            }
            else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
            {
                lparser.parseRtrv_Image(arspmsg);
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
            {
                lparser.parseRtrv_Radius(arspmsg);
            }
            else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
            {
                lparser.parseRtrv_Firewall(arspmsg);
            }
        }
        else
        {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        }

        // Wake threads waiting for data
        synchronized (this)
        {
            // Wakes on every message, even those that set no flag; each waiter rechecks its own
            // condition. The flags are written before this block, so waiters see them once they
            // reacquire the monitor.
            notifyAll();
        }

        if (initialized)
        {
            currentData.notifyUI(pdRouter);
            // Only the first call after initialization sends the screen message for this instance.
            if (firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Method: refreshStatusData
     *
     * Function: Does nothing for the CommCard module.
     */
    public void refreshStatusData()
    {
        // Not implemented
    }

    /**
     * Method: processEvent
     *
     * Function: This method takes an event notification, determines its
     * condition type and issues the retrieve commands needed to refresh
     * the affected data.
     *
     * @param arspmsg -- an event message
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Codes are matched as exact strings; any code not listed leads to no retrieve.
        if  (condtype.equals("129"))			{
            //Module Installed
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
        }
        else if (condtype.equals("130"))		//NAMEGLOB	
        {	
            // This code retrieves configuration for ALL, while the other RTRV-CONF events use this
            // module's AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
        else if ((condtype.equals("131")) || (condtype.equals("132")) || (condtype.equals("133")))	//GLOBCLRBAUD
        {		//SW MISMATCHES
            // nothing to retrieve
        }	
        else if (condtype.equals("134"))	//NAMEMODULE
        {	
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }												
        else if (condtype.equals("148"))	//SETCRIT/MAJOR/MINOR								
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("150"))	//ALARM CFG RST
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }	
        else if (condtype.equals("157"))	//Screen Refresh rate									
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("158"))	//SETCLK					
        {
            if ( !SynCraftConfig.isRadiusEnabled() )
            {				
                // only SSULegacy().
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");	
            }
        }
        else if (condtype.equals("159"))	//SETREF
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", ""); 
            utils.issueDelayedRtrvCommand("RTRV-REF", ""); 
        } 
        else if (condtype.equals("160"))	//NAMEREF						
        {	
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", ""); 
        }											
        else if (condtype.equals("198"))	//GLOBNAME											
        {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }							    									
        else if (condtype.equals("207"))	//SETOPRMODE
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }	
//sample event for global control
//!CLEI "void"
//M 1  REPT    EVT    COM   00:00:01                                       
//   00-00-00 00:03:01
//   "7-09:SSU 2000 Global Ctrl:216,PRTRVFD,NSA,NR"                    
        else if (condtype.equals("216"))	//RTRV-DAT
        {	
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } 
        else if (condtype.equals("251")) 
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252"))    //SETALM
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }   
        else if (condtype.equals("253"))    //SETELTIME
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid); 
        }          
        else if (condtype.equalsIgnoreCase("254"))	//default loaded			
        {		
            // ignore user or factory messages sent from shelf
            if(condstr.indexOf("Save")==-1) 
            {
                initializeData(aid, pdRouter);
                refreshModule();
                
                String addr = null;
                
                // Both "ALL" and an empty AID are logged under the connection name instead of the
                // AID.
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
                
                // A match must start after the first character; text found at position 0 is not
                // logged.
                if (condstr.indexOf("User Default") > 0)
                {
                    DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
                }
                     
                if (condstr.indexOf("Factory Default") > 0)
                {
                    DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
                }
            }        
        }
    }

    /**
     * Method: refreshModule
     *
     * Function: Issues the inventory, alarm parameter and alarm retrieves
     * for the module.
     */
    @Override
    public void refreshModule()
    {
        // This is where RTRV-INV and the alarm parameter and elevation time retrieves are sent.
        // Until their answers arrive, returnParmData and returnAlarmData keep waiting.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if ( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else
        {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
    }
}
