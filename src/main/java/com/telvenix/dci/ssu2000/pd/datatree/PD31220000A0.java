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
 * This class contains all the tl1 requests and functionality
 * 
 */
public class PD31220000A0 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Common Data Structure For This Buffer Module
     */

    private CommonData currentData   = new CommonData();

    /**
     * Alarm Indication Names
     */
    private String[]   names         = new String[32];

    /**
     * This stays null until initializeData runs. refreshModule, processEvent and the
     * alarm-notification path all depend on it.
     */
    private CommonUtils      utils         = null;

    /**
     * Booleans To Know Which Commands Were Issued
     */
    private boolean    alm           = false,
                    salarm            = false,
                    palarm            = false,
                    peltime           = false,
                    conf              = false,
                    inv               = false;

    private boolean    initialized   = false;

    private boolean    firstTime     = true;

    private boolean isCardDataRetrieved = false;
    
    /**
     * Constructor
     */

    public PD31220000A0()
    {
        connectionContext     = ConnectionStateContext.getConnectionStateContext();

        // Only the first two of the 32 names are filled and the rest stay null. The array is
        // handed to currentData in initializeData.
        names[0]  = "Power A";
        names[1]  = "Power B";

    }

    /**
     * Initializes the common data, and calls the RTRV-CONF command
     * 
     * @param aaid <code>String </code> title for this module
     * @param arouter <code>IPDRouter </code> router for this data
     * @return <code>int </code> always 1
     */

    public int initializeData(String aaid, IPDRouter arouter)
    {
        this.aid              = aaid;

        currentData.setAID(aid);
        currentData.setAIDTYPE("BufferType");

        pdRouter        = arouter;

        this.utils           = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // Only RTRV-CONF is requested here. The conf flag that returnParmData waits on is set when
        // its response arrives.
        utils.issueRtrvCommand("RTRV-CONF", aid);

        return 1;
    }

    /**
     * When the user properties are selected, return the parameter data so that it can be opened by the user
     * 
     * @param aaid <code>String </code> title for this data
     * @return <code>IStringMesage </code> the parameter data requested
     *  
     */

    public IStringMessage returnParmData(String aaid)
    {
        /**
         * Notify Is Called When All The Necessary Data Is In So We Must Wait For It To Be All Retrieved
         */
        synchronized (this)
        {
            // Blocks until both RTRV-CONF and RTRV-INV responses have been handled. This method
            // never asks for RTRV-INV itself. An interrupt is swallowed and the wait resumes, so
            // the caller can stay blocked indefinitely.
            while ((!conf || !inv))
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ex)
                {}
            }
        }

        IStringMessage l_msg = MessagePool.getStringMessage("DS1OutputCardMessage");

        l_msg.setString("AID",                        aid);
        l_msg.setString("AidType",                    currentData.getAIDTYPE());
        l_msg.setString("BootRevision",                currentData.getBOOTREV());
        l_msg.setString("Description",                currentData.getDESC());
        l_msg.setString("FirmwareRevision",            currentData.getFIRMWAREREV());
        l_msg.setString("HardwarePart",                currentData.getHW_PART());
        l_msg.setString("HardwareRevision",            currentData.getHW_REV());
        l_msg.setString("ManufactureDate",            currentData.getMANDAT());
        l_msg.setString("Adapter",                    currentData.getADAPTER());
        l_msg.setString("PLDRevision",                currentData.getPLDREV());
        l_msg.setString("Serial",                    currentData.getSERIAL());
        l_msg.setString("Status",                    currentData.getSTATUS());
        l_msg.setString("ServiceDate",                currentData.getSVCDAT());
        l_msg.setString("ServiceTime",                currentData.getSVCTIM());
        l_msg.setString("UserData",                    currentData.getUSERDAT());
        l_msg.setString("SoftwarePart",                currentData.getSW_PART());
        l_msg.setString("SoftwareRevision",            currentData.getSW_REV());

        return l_msg;
    }

    /**
     * Return Status Data To Be Displayed Upon Popup From User
     * 
     * @param aaid <code>String </code> title for this data
     * @param wait <code>boolean </code> whether to wait for any subcommands
     * @return <code>IStringMesage </code> the status data requested
     */

    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        IStringMessage lbuffercard_status_msg   = MessagePool.getStringMessage("BufferCardStatusMessage");

        lbuffercard_status_msg.setString("AID",                aid);
        lbuffercard_status_msg.setString("AidType",            currentData.getAIDTYPE());

        return lbuffercard_status_msg;
    }

    /**
     * Return Alarm Data To Be Displayed Upon Popup From User
     * 
     * @param aaid <code>String </code> title for this data
     * @return <code>IStringMesage </code> the alarm data requested
     */

    public IStringMessage returnAlarmData(String aaid)
    {
        /**
         * Notify Is Called When All The Necessary Data Is In So We Must Wait For It To Be All
         * Retrieved
         * salarm Not Necessary At This Time
         */

        synchronized (this)
        {
            // Waits for the alarm, parameter-alarm and elevation-time responses. RTRV-PRMTR-ALARM
            // and RTRV-PRMTR-ELTIME are sent only by refreshModule or by event types 251 to 253.
            while ((!alm || !palarm || !peltime))
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ex)
                {}
            }
        }

        /* Assign Alarm Data */

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID",                    aid);
        lalarm_data_msg.setString("AidType",                currentData.getAIDTYPE());

        lalarm_data_msg.setStringArray("AlarmName",            currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",    currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",    currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting",    currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level",                currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay",        currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay",        currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime",            currentData.getELEVTIME());

        return lalarm_data_msg;
    }

    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this)
        {
            while(!alm)
            {
                try
                {
                    this.wait();
                }
                catch(InterruptedException ex)
                {}
            }
        }


        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // The LED line is tokenized on ':' and ','. The layout is the AID, two skipped fields,
        // then Power, Status, VDCA and VDCB in that order.
        String leds = currentData.getCARDLEDS(aaid);

        if(leds != null)  //This line was found in the cardLeds
        {
            ResponseData lline = new ResponseData(leds, ":,");
            // If the line belongs to another AID, control falls through and the LEDs are derived
            // from the alarm data instead.
            if(lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken();  //Discard
                lline.nextToken();  //Discard

                ledmsg.setString("AID",aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));

                return ledmsg;
            }
        }

        //No period stuff here, make it up with alm
        String[] ntfcncde = currentData.getNTFCNCDE();

        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");

        if(currentData.getSTATUS().equalsIgnoreCase("OK"))
            ledmsg.setString("Status", "Green");
        else
            ledmsg.setString("Status", "BYellow");

        // Index 0 lines up with names[0] "Power A" and index 1 with names[1] "Power B". A non-null
        // notification code on an input turns its LED off.
        if(ntfcncde[0] != null) // 0 corresponds to VDCA. One VDC for each col
            ledmsg.setString("VDCA", "Off");
        else
            ledmsg.setString("VDCA", "Green");

        if(ntfcncde[1] != null) // corresponds to VDCB. One VDC for each col
            ledmsg.setString("VDCB", "Off");
        else
            ledmsg.setString("VDCB", "Green");

        return ledmsg;
    }


    /**
     * When a retrieve command response or a notification is received, parse the data using the ParseTL1Rtrv
     * 
     * @param arspmsg <code>IStringMessage </code> the message to parse
     */

    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        String lcommand;

        // initialized is computed before this message sets its own flag, so it turns true only on
        // the call after all five responses have been seen. Once true it stays true for the life
        // of this object.
        initialized           = initialized || (conf && inv && alm && palarm && peltime);

        lcommand   = arspmsg.getString("Command");

        /**
         * If we are issuing an RTRV-ALM, clear the severity as it is about to change
         */
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") )
            pdRouter.getNetworkElement().setAlarm(aid, "XX");

        ParseTL1Rtrv lparser   = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // The shared data is cleared before every parse, whatever the command, so each parser
        // fills it from a fresh state.
        currentData.reset();

        if (lcommand.equals("AlarmNotification"))
        {
            /**
             * We need to delay a little here or other cards might be issued an RTRV-ALM before they
             * do a Notification
             */
            try
            {
                // This holds the calling thread for one second before the alarm retrieve is
                // issued.
                Thread.sleep(1000);
            }
            catch (InterruptedException ex) {}

            // Legacy units are queried for this module only, while other units get one
            // RTRV-ALM-ALL with an empty AID.
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }

        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }

        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") )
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

            // When initialized, the UI is notified here and again in the common block below.
            if (initialized)
                currentData.notifyUI(pdRouter);

            conf = true;
        }

        else if (lcommand.equalsIgnoreCase("RTRV-INV"))
        {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            lparser.parseRtrv_LedAll(arspmsg);
        }

        // Every response wakes all threads blocked in the return methods, even one that sets no
        // flag. Each waiter rechecks its own condition and goes back to waiting if its data is
        // still missing.
        synchronized (this)
        {
            this.notifyAll();
        }

        /* Data Is Only Initialized Once All The Retrieve Commands Have Been Received */
        if (initialized)
        {
            // isCardDataRetrieved is set by refreshModule, so the first initialized message after
            // a refresh does the full reset(true) and then clears the flag.
            if(isCardDataRetrieved)
            {
                currentData.reset(true); // delete other attributes
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
            // firstTime makes the buffer module status screen message go out only once per
            // instance.
            if(firstTime)
            {
                // Send a screen message for the buffer module status once
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "BufferModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    public void refreshStatusData()
    {}

    /**
     * When the refresh menu item is clicked, issue some commands to refresh the data
     */

    public void refreshModule()
    {
        // RTRV-INV goes out with an empty AID, while the other retrieves target this module's AID.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
        else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        // The flag is set as soon as the commands are queued. The responses arrive later through
        // setDataFromRtrvCmd.
        isCardDataRetrieved = true;
    }

    /**
     * If an event notification happens, process it and issue the necessary commands to retrieve data
     * 
     * @param arspmsg <code>IStringMessage </code> the event notification message
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String      condstr       = utils.parseEventNotification(arspmsg);
        String      condtype      = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        /**
         * If we are a card that has been inserted or extracted, rescan the AIDs
         */
        if (condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF","ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        /**
         * Else Refresh Only This Module
         */
        else if (condtype.equals("131"))
        {
            utils.issueRtrvCommand("RTRV-CONF",aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132"))
        {
            utils.issueRtrvCommand("RTRV-CONF",aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133"))
        {
            // Nothing is retrieved for this condition type
        }
        else if (condtype.equals("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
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
        else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1)
        {
            initializeData(aid, pdRouter);
            refreshModule();
            String addr =  null;
            // Both "ALL" and the empty legacy AID log against the connection name. Any other AID
            // logs against the module itself.
            if(aid.equalsIgnoreCase("ALL"))
            {  // Device Default
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else if(aid.equals(""))
            {  // Device Default for legacy
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else
            {   // Module Default
                addr = aid;
            }

            // indexOf > 0 skips a match at position 0. A condition string that begins with "User
            // Default" or "Factory Default" is not logged.
            if(condstr.indexOf("User Default") > 0 )
            {
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
            }
            if(condstr.indexOf("Factory Default") > 0 )
            {
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }


        }

    }

}
