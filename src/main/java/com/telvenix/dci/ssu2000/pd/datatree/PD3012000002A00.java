/*
 * Keeps the live data of one communications module by sending TL1 retrieve commands through
 * CommonUtils and parsing each response into one shared CommonData in setDataFromRtrvCmd. Each
 * parsed response type sets a boolean flag and then notifyAll wakes threads blocked on this
 * object's monitor in returnParmData, returnAlarmData or returnLEDInfo. Those threads wait until
 * their own set of flags is true, then copy CommonData fields into pooled messages. initializeData
 * must run before the other methods, since it sets aid, pdRouter and utils, and refreshModule
 * requests the inventory and alarm data that the remaining flags depend on. Event notifications
 * are routed by condition type to delayed re-retrieves, and a restored-defaults event reruns both
 * setup calls.
 */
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
 * This class is responsible for processing and holding all the data
 * associated with the SSU2000 Communications Module
 *
 */
public class PD3012000002A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

    /**
     * Single store that every ParseTL1Rtrv built in setDataFromRtrvCmd writes into and every
     * return method reads from; currentData.reset() is called once for each incoming response,
     * before that response is parsed.
     */
    private CommonData currentData = new CommonData();

    /**
     * Has 32 slots, but the constructor fills only indices 0 to 4, so the rest stay null when the
     * array is handed to currentData as alarm names.
     */
    private String[] names = new String[32];

    /**
     * Built in initializeData; every method that issues a command goes through it, so those
     * methods depend on initializeData having run.
     */
    private CommonUtils utils = null;

    /**
     * Set once a RTRV-ALM or RTRV-ALM-ALL response has been parsed; returnAlarmData and
     * returnLEDInfo both wait on it. No flag in this class is ever set back to false.
     */
    private boolean alm = false;

    private boolean salarm = false;

    /**
     * Set by a parsed RTRV-PRMTR-ALARM response; one of the three flags returnAlarmData waits for.
     */
    private boolean palarm = false;

    /**
     * Set by a parsed RTRV-PRMTR-ELTIME response; the last of the three flags returnAlarmData
     * waits for.
     */
    private boolean peltime = false;

    /**
     * This flag and the ten others that returnParmData checks (inv, name, ref, iref, pcomm, pip,
     * pkeepalive, psmode, psuser, psmanager) are each set by the matching branch in
     * setDataFromRtrvCmd.
     */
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

    private boolean psmode = false;

    private boolean psuser = false;

    private boolean psmanager = false;

    /**
     * Latched to true once all fourteen required flags are set, and never cleared; while true,
     * each response refreshes the UI.
     */
    private boolean initialized = false;

    /**
     * Makes the CommModuleStatusMessage screen message go out only for the first response handled
     * after initialization.
     */
    private boolean firstTime = true;

    /**
     * The alarm names are the only table set up here; returnLEDInfo later reads notification codes
     * at indices 2 and 3 for the VDCA and VDCB LEDs, which are the same indices that hold Power A
     * and Power B in this table.
     */
    public PD3012000002A00() {

        /** Make sure the connection context is initialized */
        this.connectionContext = ConnectionStateContext.getConnectionStateContext();

        /** Add the names of the alarms for the card
         */
        names[ 0] = "Communication";
        names[ 1] = "InterCommunication";
        names[ 2] = "Power A";
        names[ 3] = "Power B";
        names[ 4] = "SPI Watchdog";
    }

    /**
     * PD3012000002A00 initializeData
     *
     * The initializeData method is responsible for initializing all of
     * the data for a module when it is first installed.
     *  @param aaid
     *  @param arouter
     *  @return int
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        // The return value counts the retrieves sent. Without RADIUS that is CONF, INPUT-REF,
        // NAME, REF, PRMTR-COMM ALL, IP, the three SNMP retrieves, KEEPALIVE and LED, which makes
        // 11.
        int totalCommandsSent = 11;
        this.aid = aaid;

        this.currentData.setAID(this.aid);
        this.currentData.setAIDTYPE("CommType");

        /** Save the link to PD Router */
        this.pdRouter = arouter;

        // A fresh CommonUtils is built on every call, including the call made again from
        // processEvent for condition 254.
        this.utils =  new CommonUtils(this.pdRouter);

        this.currentData.setAlarmName(this.names);
        // RTRV-INV, RTRV-PRMTR-ALARM, RTRV-PRMTR-ELTIME and the alarm retrieve are not sent here
        // but in refreshModule, so the inv, palarm, peltime and alm flags stay false until
        // refreshModule's responses arrive.
        this.utils.issueRtrvCommand("RTRV-CONF", this.aid);
        this.utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        this.utils.issueRtrvCommand("RTRV-NAME", this.aid);
        this.utils.issueRtrvCommand("RTRV-REF", "");
        // Without RADIUS, the comm parameters come from one ALL request. With RADIUS they are
        // fetched below as three separate requests, and the first of those responses to arrive
        // sets pcomm.
        if (!SynCraftConfig.isRadiusEnabled()) {
            this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        this.utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        this.utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        this.utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        this.utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        this.utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        this.utils.issueRtrvCommand("RTRV-LED", "ALL");
        // OMODE is filled with a fixed value instead of being retrieved; no RTRV-PRMTR-OPERMODE is
        // issued from this class.
        this.currentData.setOMODE("N/A");
        if (SynCraftConfig.isRadiusEnabled()) {
            this.utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            this.utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            this.utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            // With RADIUS, the 11 becomes 10 after dropping the COMM ALL request, then gains
            // RADIUS, FIREWALL, IMAGE and three COMM requests, which makes 16.
            totalCommandsSent = 16;
        }

        return totalCommandsSent;
    }
    
    /**
     * Return Parameter Data
     */
    @Override
    public IStringMessage returnParmData(String aaid){

    	// Blocks until the eleven configuration flags are set, with no timeout. An interrupt is
    	// swallowed and the loop waits again. inv is among these flags, so this call only returns
    	// after refreshModule's RTRV-INV response has been handled. The aaid argument is not used;
    	// this.aid is reported.
    	synchronized(this){
    		while(!(conf && inv && name && ref &&
                    iref && pcomm && pip && pkeepalive &&
                    psmode && psuser && psmanager)) {
                try {
                        this.wait();
                }
                catch(InterruptedException e) { }
            }
        }
    	
        /**
         * The data from all the RTRV commands has been received and parsed
         * Can now generate the message to send back or return for the data entity.
         */
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    	// The fields are read after the lock is released, so a response arriving at the same time
    	// can still change currentData while the message is being built.
    	lcommcard_msg.setString("AID",this.aid);
    	lcommcard_msg.setString("AidType",this.currentData.getAIDTYPE());
    	lcommcard_msg.setString("BootRevision",this.currentData.getBOOTREV());
    	lcommcard_msg.setString("Description",this.currentData.getDESC());
    	lcommcard_msg.setString("FirmwareRevision",this.currentData.getFIRMWAREREV());
    	lcommcard_msg.setString("HardwarePart",this.currentData.getHW_PART());
    	lcommcard_msg.setString("HardwareRevision",this.currentData.getHW_REV());
    	lcommcard_msg.setString("ManufactureDate",this.currentData.getMANDAT());
    	lcommcard_msg.setString("Adapter",this.currentData.getADAPTER());
    	lcommcard_msg.setString("PLDRevision",this.currentData.getPLDREV());
    	lcommcard_msg.setString("Serial",this.currentData.getSERIAL());
    	lcommcard_msg.setString("Status",this.currentData.getSTATUS());
    	lcommcard_msg.setString("ServiceDate",this.currentData.getSVCDAT());
    	lcommcard_msg.setString("ServiceTime",this.currentData.getSVCTIM());
    	lcommcard_msg.setString("UserData",this.currentData.getUSERDAT());
    	lcommcard_msg.setString("SoftwarePart",this.currentData.getSW_PART());
    	lcommcard_msg.setString("SoftwareRevision",this.currentData.getSW_REV());
 
    	lcommcard_msg.setString("SystemName",this.currentData.getSYSTEMNAME());
    	lcommcard_msg.setString("BypassClock",this.currentData.getBYPASSCLOCK());
    	lcommcard_msg.setString("RefClkSource",this.currentData.getREFCLKSRC());
    	lcommcard_msg.setString("RefPort",this.currentData.getREFPORT());
    	lcommcard_msg.setString("Port",this.currentData.getPORT());
    	lcommcard_msg.setString("SelectionMode",this.currentData.getSELMODE());
    	lcommcard_msg.setString("SWTMode",this.currentData.getSWTMODE());
    	
    	// These fields are copied as arrays, one entry per port or community, exactly as the
    	// parser stored them.
    	lcommcard_msg.setStringArray("Baud",this.currentData.getBAUD());
    	lcommcard_msg.setStringArray("CommunicationsCardAID",this.currentData.getCOMMAID());
    	lcommcard_msg.setStringArray("Echo",this.currentData.getECHO());
    	lcommcard_msg.setStringArray("EOL",this.currentData.getEOL());
    	lcommcard_msg.setStringArray("CommMode",this.currentData.getCOMMMODE());
    	lcommcard_msg.setStringArray("TOut",this.currentData.getTOUT());
    	lcommcard_msg.setString("Address",this.currentData.getADDRESS());
    	lcommcard_msg.setString("Gateway",this.currentData.getGATEWAY());
    	lcommcard_msg.setString("Mask",this.currentData.getMASK());
    	lcommcard_msg.setString("Mac",this.currentData.getMAC());
    	lcommcard_msg.setString("TL1Time",this.currentData.getTL1_TIME());
    	
    	lcommcard_msg.setString("SNMPTime",this.currentData.getSNMP_TIME());
    	lcommcard_msg.setString("SNMPMode",this.currentData.getSNMPMODE());
    	lcommcard_msg.setString("TrapFilter",this.currentData.getTRAP_FILTER());
    	
    	lcommcard_msg.setStringArray("ReadCommunity",this.currentData.getREAD_COMMUNITY());
    	lcommcard_msg.setStringArray("Level",this.currentData.getSNMPLEVEL());
    	lcommcard_msg.setStringArray("IPAddress",this.currentData.getIP_ADDRESS());
    	
    	lcommcard_msg.setString("OMode",this.currentData.getOMODE());

        // No flag guards the RADIUS, image and firewall fields, so they are copied whether or not
        // their responses have been parsed yet.
        if (SynCraftConfig.isRadiusEnabled()) {
            lcommcard_msg.setString("CurrentPartition",this.currentData.getCurrentPartition());
            lcommcard_msg.setString("RebootPartition",this.currentData.getRebootPartition());
            lcommcard_msg.setStringArray("PartitionRevision",this.currentData.getPartitionRevision());
            lcommcard_msg.setStringArray("PartitionDate",this.currentData.getPartitionDate());
            lcommcard_msg.setString("RadiusServer",this.currentData.getRadiusServer());
            lcommcard_msg.setString("RadiusServerStatus",this.currentData.getRadiusServerStatus());
            lcommcard_msg.setStringArray("FirewallService",this.currentData.getFirewallServices());
            lcommcard_msg.setStringArray("FirewallServiceStatus",this.currentData.getServiceStatus());
        }

    	return lcommcard_msg;
    }
    
    /**
     * Return Status Data
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait){
    	// Does not wait on any flag and returns only the identity fields; both arguments are
    	// ignored.
    	IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    	lcommcard_msg.setString("AID",this.aid);
    	lcommcard_msg.setString("AidType",this.currentData.getAIDTYPE());
    	
        return lcommcard_msg;
    }
    
    /**
     * Return Alarm Data
     */
    @Override
    public IStringMessage returnAlarmData(String aaid){

        synchronized (this)
        {
            // The three flags come only from refreshModule's requests or from later alarm and
            // event traffic, so calling this before refreshModule blocks until those responses are
            // handled.
            while (!(this.alm && this.palarm && this.peltime))
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException e)
                {}
            }
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID",this.aid);
        lalarm_data_msg.setString("AidType",this.currentData.getAIDTYPE());

        lalarm_data_msg.setStringArray("AlarmName",this.currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",this.currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",this.currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting",this.currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level",this.currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay",this.currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay",this.currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime",this.currentData.getELEVTIME());
        return lalarm_data_msg;
    }
    
    /**
     * Return LED Information
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid){
        // Wait for the alarm data
        synchronized(this)
        {
            // Waits only for the alarm response. The fallback path below uses currentData's
            // notification codes, which that response fills.
            while(!this.alm)
            {
                try
                {
                    this.wait();
                }
                catch(InterruptedException e)
                {}
            }
        }

        IStringMessage ledmsg =  MessagePool.getStringMessage("LEDInfoMessage");
        // A fresh LED retrieve is sent, but the stored LED line is read straight away without
        // waiting, so the values used come from an earlier RTRV-LED response.
        this.utils.issueRtrvCommand("RTRV-LED", "ALL");
        String leds = this.currentData.getCARDLEDS(aaid);
        // If no LED line is stored, or its first token is not aaid, control falls through to LED
        // states built from status and alarm data.
        if(leds!=null)
        {

            // The line is split on colons and commas. After the aid, two tokens are skipped, and
            // the next eight map in order to Power, Status, VDCA, VDCB, the three alarm LEDs and
            // CommLink, each converted by getLEDColor.
            ResponseData lline =new ResponseData(leds,":,");

            // Purge the leading values off since they are not needed
            if(lline.nextToken().equalsIgnoreCase(aaid))
            {

                lline.nextToken();
                lline.nextToken();

                // Fill in the message
                ledmsg.setString("AID",aaid);
                ledmsg.setString("Power",this.currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status",this.currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA",this.currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB",this.currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical",this.currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor",this.currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor",this.currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink",this.currentData.getLEDColor(lline.nextToken()));
                // Marks the connection as having real LED data; the fallback path below does not
                // set this.
                this.pdRouter.getConnectionInfo().setString("LEDInfo","Y");
                return ledmsg;
            }
        }

        // Fallback path: Power is always Green, and the other LEDs are built from the module
        // status and the alarm codes.
        String[] ntfcncde = this.currentData.getNTFCNCDE();

        ledmsg.setString("AID",aaid);
        ledmsg.setString("Power","Green");

        // Any status other than OK, compared without case, shows as BYellow.
        if (this.currentData.getSTATUS().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status","Green");
        }
        else
        {
            ledmsg.setString("Status","BYellow");
        }

        // A non-null notification code at index 2 or 3 turns that supply LED Off; a null code
        // means no alarm and gives Green.
        if (ntfcncde[2]!=null)
        {
            ledmsg.setString("VDCA","Off");
        }
        else
        {
            ledmsg.setString("VDCA","Green");
        }

        if (ntfcncde[3]!=null)
        {
            ledmsg.setString("VDCB","Off");
        }
        else
        {
            ledmsg.setString("VDCB","Green");
        }

        // Save these for use in faking the LED States
        IStringMessage initconfig = this.pdRouter.getNetworkElement().getInitialConfigInfo();

        // Get the alarm notification codes and check for the conditions for setting the alarm LEDs
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        // Any entry equal to CR, MJ or MN, ignoring case, sets the matching flag; null entries are
        // skipped, and one array can set more than one flag.
        for (int i = 0; i < ntfcncde.length; i++)
        {
            if (ntfcncde[i]!=null)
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

        // Get the major and minor alm conditions and see if there are any that require lights
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");

        // An entry counts as active unless it equals CL exactly, and a null entry counts as active
        // too. For example, {"CL","CL"} leaves maj unchanged, while {"CL",null} sets it. The loop
        // stops at the first active entry.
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

        // The critical LED is reported with the value Redundancy rather than a colour name.
        if (crit)
        {
            ledmsg.setString("AlarmCritical","Redundancy");
        }
        else
        {
            ledmsg.setString("AlarmCritical","Off");
        }

        if(maj)
        {
            ledmsg.setString("AlarmMajor","Orange");
        }
        else
        {
            ledmsg.setString("AlarmMajor","Off");
        }

        if(min)
        {
            ledmsg.setString("AlarmMinor","Yellow");
        }
        else
        {
            ledmsg.setString("AlarmMinor","Off");
        }

        return ledmsg;
    }
    
    /**
     * PD3012000002A00 setDataFromRtrvCmd
     *
     * The setDataFromRtrvCmd method is responsible for processing the
     * RTRV and ALARM messages for the module and fill in the associated data.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        // The latch is checked before this response's own flag is set. If this call delivers the
        // last missing response, initialized stays false until the next call. Example: if peltime
        // is the last flag, its response sets peltime, and the UI refresh first happens on the
        // following response.
        this.initialized = this.initialized || (conf && inv && name && ref && pcomm && pip &&
                                                iref && pkeepalive && psmode && psuser && psmanager &&
                                                alm && palarm && peltime);

        /** Check to see if it is an alarm message */
        String lcommand = arspmsg.getString("Command");

        /** Mark the module alarm state before the alarm response is parsed */
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            this.pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
        }

        // The parser is given the same currentData and pdRouter, so every parse method below
        // writes its results straight into the shared store.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, this.currentData, this.pdRouter);
        this.currentData.reset();

        /** Reissue the RTRV-ALM command, with the delay value specified */
        if (lcommand.equals("AlarmNotification")) {
            try{
                // Pauses the thread that delivers responses for one second before asking for the
                // alarm list again, so no other response is handled during that time.
                Thread.sleep(1000);
            }
            catch(InterruptedException e){
                /** No action required */
            }

            // Legacy units are asked for alarms per aid with RTRV-ALM; all others get RTRV-ALM-ALL
            // with an empty aid. refreshModule makes the same choice.
            if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
            }
            else {
                this.utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        /**
         * Process the Event
         */
        if (lcommand.equals("EventNotification")) {
            // AlarmNotification and EventNotification match none of the branches below, so they
            // never set a flag, though they still trigger notifyAll and the UI refresh.
            this.processEvent(arspmsg);
        }

        /** This has to be here for alarm message types */
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // Each flag is set only after its parse returns, so a woken waiter sees the data
            // already written into currentData.
            lparser.parseRtrv_Alm(arspmsg);
            this.alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            this.palarm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            this.peltime = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            this.conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            this.inv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
            lparser.parseRtrv_SystemName(arspmsg);
            this.name = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
            lparser.parseRtrv_Ref(arspmsg);
            this.ref = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
            lparser.parseRtrv_Prmtr_Comm(arspmsg);
            this.pcomm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
            lparser.parseRtrv_Prmtr_Ip(arspmsg);
            this.pip = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
            lparser.parseRtrv_Input_Ref(arspmsg);
            this.iref = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
            lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
            this.pkeepalive = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
            lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
            this.psmode = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            this.psuser = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            this.psmanager = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            this.popermode = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            // LED, image, RADIUS and firewall responses are parsed but set no flag, so no method
            // waits for them.
            lparser.parseRtrv_LedAll(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }

        // Waiters are woken after every response, even one that changed no flag; each waiter
        // checks its condition again and goes back to waiting if it is still unmet.
        synchronized(this)
        {
            this.notifyAll();
        }

        /**
         * If all the RTRV commands come back, then update all the NE
         * UI screens and notify Listeners
         */
        if (this.initialized) {

            // Once initialized, every later response pushes the full data set to the UI.
            this.currentData.notifyUI(this.pdRouter);
            if (this.firstTime) {

                // Sent only once in this object's lifetime, through the network element's command
                // path.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID",this.aid);
                lsm.setString("MessageType","CommModuleStatusMessage");
                this.pdRouter.getNetworkElement().processCommand(lsm);
                this.firstTime = false;

            }

        }

    }

    /**
     * Does nothing; returnStatusData does not depend on any refresh.
     */
    public void refreshStatusData() {
    }

    /**
     * PD3012000002A00 processEvent
     *
     * This method processes the event notification.
     */
    public void processEvent(IStringMessage arspmsg) {

        // The condition text and condition type both come from CommonUtils; the type is compared
        // as a string code, and any code not listed below leads to no action.
        String condstr = this.utils.parseEventNotification(arspmsg);
        String condtype = this.utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        /** Check to see if it is a NEW CARD and process by adding the module */
        if (condtype.equals("129")) {
            // Adds the module for this aid and logs it as a warning.
            this.pdRouter.getNetworkElement().addModule(this.aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, this.aid);
        }
        /** Retrieve the configuration of all modules */
        else if (condtype.equals("130")) {
           // Only this code asks for the configuration of all modules; codes 134, 148, 150 and 157
           // ask only for this aid.
           this.utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
        /** Condition types 131, 132 and 133 require no action here */
        else if (condtype.equals("131") ||
                 condtype.equals("132") ||
                 condtype.equals("133")) {
        }
        /** Process the retrieve configuration command */
        else if (condtype.equals("134")) {
            this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        }
        else if (condtype.equals("148")) {
            this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        }
        else if (condtype.equals("150")) {
            this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        }
        else if (condtype.equals("157")) {
            this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
        }
        /** Process the RTRV-NTP */
        else if (condtype.equals("158")) {
            // With RADIUS enabled, this code leads to no request at all.
            if (!SynCraftConfig.isRadiusEnabled()) {
                this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            }
        }
        /** Process the RTRV-CLK */
        else if (condtype.equals("159")) {

           // These four retrieves are delayed requests; only the input-reference and reference
           // responses are handled by this class, and they set iref and ref.
           this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
           this.utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
           this.utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
           this.utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        /** Process the input reference and reference commands */
        else if (condtype.equals("160")) {
           this.utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
           this.utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        /** Process the RTRV-NAME command */
        else if (condtype.equals("198")) {
            this.utils.issueDelayedRtrvCommand("RTRV-NAME", this.aid);
        }
        /** Process the RTRV-PRMTR-SNMP-USER  */
        else if (condtype.equals("202")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        }
        /** Process the RTRV-PRMTR-SNMP-MODE  */
        else if (condtype.equals("203")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        /** Process the RTRV-PRMTR-SNMP-MANAGER  */
        else if (condtype.equals("204")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        }
        /** Process the RTRV-PRMTR-SNMP-MODE  */
        else if (condtype.equals("205")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        /** Process the RTRV-PRMTR-SNMP-MODE  */
        else if (condtype.equals("206")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        /** Process the RTRV-PRMTR-KEEPALIVE */
        else if (condtype.equals("207")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
        /** Process the RTRV-DAT */
		else if (condtype.equals("216")) {
            this.utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        /** Process the RTRV-PRMTR-ALARM */
        else if (condtype.equals("251")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
        }
        /** Process the RTRV-PRMTR-ALARM */
        else if (condtype.equals("252")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
        }
        /** Process the RTRV-PRMTR-ELTIME */
        else if (condtype.equals("253")) {
            this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
        }
        /** Default settings were restored */
        else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {

        	// Matched without case, and only when the condition text does not contain Save. All
        	// initial and refresh retrieves are sent again, but the flags stay set from before, so
        	// waiting methods return right away with the older data until the new responses come
        	// in.
        	initializeData(this.aid, this.pdRouter);
            refreshModule();

            String addr = null;

            // For the aid ALL or an empty aid, the log entry uses the network element's connection
            // name; otherwise it uses the aid.
            if (this.aid.equalsIgnoreCase ("ALL")) {
                addr = this.pdRouter.getNetworkElement().getConnectionName();
            }
            else if (this.aid.equals("")) {
                addr = this.pdRouter.getNetworkElement().getConnectionName();
            }
            else {
                addr = this.aid;
            }

            /** Log as a user default restored */
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification", "UserDefault", this.aid, null, null, addr);
            }
            /** Log as a factory default restored */
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification", "FactoryDefault", this.aid, null, null, addr);
            }

        }

    }

    /**
     * PD3012000002A00 refreshModule
     *
     * The refreshModule method is responsible for requesting all the
     * required data from the module and initializing all the associated data.
     */
    @Override
    public void refreshModule() {
        // Sends the four retrieves that initializeData leaves out, which supply the inv, palarm,
        // peltime and alm flags; without them, neither initialized nor returnParmData can be
        // satisfied.
        this.utils.issueRtrvCommand("RTRV-INV", "");
        this.utils.issueRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
        this.utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);

        if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
        }
        else {
            this.utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
    }

}
