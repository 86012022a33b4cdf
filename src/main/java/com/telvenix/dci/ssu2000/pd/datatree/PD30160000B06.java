/*
 * Keeps the data of one clock card and answers requests for its parameters, status, alarms and
 * LEDs. initializeData and refreshModule send TL1 retrieve commands. Each response comes back
 * through setDataFromRtrvCmd, which parses it into the shared CommonData, sets that command's flag
 * and wakes waiting threads. The return methods wait on this object's monitor until the flags they
 * need are set, then copy fields into pooled messages. Alarm and event notifications send new
 * retrieve commands, and once all seven flags have been set, every later response also pushes the
 * data to the UI.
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

public class PD30160000B06 extends SSU2000DataEntity implements IDataEntity, ISSU2000 {
    
    /**
     * Shared parse target: ParseTL1Rtrv writes into it in setDataFromRtrvCmd, and every return
     * method reads from it.
     */
    private CommonData currentData = new CommonData();

    /**
     * Alarm names handed to CommonData in initializeData; only indexes 0 to 9 are filled, so the
     * other 22 slots stay null.
     */
    private String[] names = new String[32];

    /**
     * Stays null until initializeData runs, so refreshModule, refreshStatusData and processEvent
     * need initializeData to have been called first.
     */
    private CommonUtils utils = null;
    /**
     * One readiness flag per retrieve response, each set after its parse in setDataFromRtrvCmd;
     * only sclk is ever cleared again, by refreshStatusData.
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
     * Latched: once all seven flags have been true together it stays true, even after sclk is
     * cleared.
     */
    private boolean initialized = false;
    /**
     * Makes the ScreenMessageFalse message go out once, on the first response after
     * initialization.
     */
    private boolean firstTime = true;
    /**
     * Set by refreshModule and consumed by the next response after initialization, which then
     * calls currentData.reset(true) once.
     */
    private boolean isCardDataRetrieved = false;

    public PD30160000B06() {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        
        names[0] = "Communication";
        names[1] = "Input reference";
        names[2] = "Frequency mode";
        names[3] = "Frequency control";
        names[4] = "Clock frequency";
        names[5] = "Output reference";
        names[6] = "NCO PLL";
        names[7] = "LO PLL";
        names[8] = "Rb PLL";
        names[9] = "Hardware config";
    }

    /**
     * Sets the AID on this entity and on CommonData and builds the command helper on the router.
     * It then asks for configuration, clock status and clock parameters. It does not request
     * inventory or alarm data, so returnParmData and returnAlarmData also need refreshModule's
     * responses. The returned 3 equals the number of commands sent here.
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        this.aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("ClockType");
        pdRouter = arouter;
        this.utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);
        return 3;
    }

    /**
     * Blocks until the RTRV-CONF, RTRV-INV and RTRV-PRMTR-CLK responses have been parsed. An
     * interrupt is caught and the loop keeps waiting. The aaid argument is not read; the stored
     * aid is used.
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        synchronized (this) {
            while (!conf || !inv || !pclk) {
                try {
                    wait();
                } catch (InterruptedException ine) {
                }
            }
        }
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
        l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

        return l_msg;
    }

    /**
     * With wait true, refreshStatusData may clear sclk and send new requests, and the loop then
     * blocks until a reply arrives. Inside the 25-second window nothing is resent and the cached
     * values are returned at once. Either the RTRV-STATUS-CLK or the RTRV-DAT response sets sclk
     * and ends the wait.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        if (wait) {
            refreshStatusData();
        }
        synchronized (this) {
            while (!sclk) {
                try {
                    wait();
                } catch (InterruptedException ine) {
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
        // PwdStatus comes from the router's connection info, not from CommonData.
        l_msg.setString("PwdStatus", pdRouter.getConnectionInfo().getString("PwdStatus"));
        l_msg.setString("DATE_OFFSET", currentData.getLocalOffset());

        return l_msg;
    }

    /**
     * Waits for the alarm list, alarm parameters and elevation time; refreshModule sends all three
     * requests.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException ine) {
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
     * Waits for alarm and clock-status data, then takes LED colours from the card's LED line if
     * one exists for aaid. Otherwise it derives them from the clock status.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!alm || !sclk) {
                try {
                    wait();
                } catch (InterruptedException ine) {
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) 
        {
            // The line is split on ':' and ','. The first token must equal aaid, the next two are
            // skipped, and the following seven are mapped in order to Power, Status, Selected,
            // Warmup, Acquire, Locked and HoldOver.
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken();
                lline.nextToken();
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

        currentData.getNTFCNCDE();

        // No LED data from the card: derive the LED states from the clock status
        ledmsg.setString("AID", aid);
        // In the derived case, Power is always reported Green.
        ledmsg.setString("Power", "Green");
        // For example, a status of "sel" (in any case) gives Green, while any other value, such as
        // "FLT", gives BYellow.
        if (currentData.getSCLKMSTAT().equalsIgnoreCase("OK") || currentData.getSCLKMSTAT().equalsIgnoreCase("SEL")) {
            ledmsg.setString("Status", "Green");
        }
        else {
            ledmsg.setString("Status", "BYellow");
        }

        // Selected is Green only for card S1A01 while the clock source starts with "CLK-A", or for
        // S1A12 while it starts with "CLK-B".
        IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
        String selclock = commdata.getString("ClockSource");
        if (aid.equalsIgnoreCase("S1A01") && selclock.startsWith("CLK-A")) {
            ledmsg.setString("Selected", "Green");
        }
        else if (aid.equalsIgnoreCase("S1A12") && selclock.startsWith("CLK-B")) {
            ledmsg.setString("Selected", "Green");
        }
        else {
            ledmsg.setString("Selected", "Off");
        }
        String mode = currentData.getSCLKMODE();

        // All four mode LEDs start Off. The mode values are distinct, so at most one is lit; for
        // example, "lock" lights only Locked in Green.
        ledmsg.setString("Warmup", "Off");
        ledmsg.setString("Acquire", "Off");
        ledmsg.setString("Locked", "Off");
        ledmsg.setString("HoldOver", "Off");

        if (mode.equalsIgnoreCase("WARM")) {
            ledmsg.setString("Warmup", "Yellow");
        }
        if (mode.equalsIgnoreCase("ACQ")) {
            ledmsg.setString("Acquire", "Green");
        }
        if (mode.equalsIgnoreCase("LOCK")) {
            ledmsg.setString("Locked", "Green");
        }
        if (mode.equalsIgnoreCase("HOLD")) {
            ledmsg.setString("HoldOver", "Yellow");
        }
        
        return ledmsg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        String lcommand = arspmsg.getString("Command");
        // Alarm retrieves first set this card's alarm in the network element to "XX", and then the
        // parse below fills in the new alarm data.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // The parser is bound to currentData, so each parse below writes straight into the shared
        // state.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        // An alarm notification holds the calling thread for about one second, then asks for
        // alarms again. A legacy SSU is queried for this aid, and other versions for all alarms
        // with an empty aid.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }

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

        // At most one parse runs per response. RTRV-DAT sets the same flag as RTRV-STATUS-CLK,
        // RTRV-LED sets no flag, and unknown commands such as the notifications parse nothing.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
                lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palarm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLK")) {
            lparser.parseRtrv_Prmtr_Clk(arspmsg);
            pclk = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-CLK")) {
            lparser.parseRtrv_Status_Clk(arspmsg);
            sclk = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-DAT")) {
            lparser.parseRtrv_Dat(arspmsg);
            sclk = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_LedAll(arspmsg);
        }
        // Runs after every response, so each waiting return method wakes and rechecks its own
        // flags.
        synchronized (this) {
            notifyAll();
        }

        // For example, if conf, inv, pclk and sclk are set but peltime is not, initialization
        // still waits for the RTRV-PRMTR-ELTIME response.
        initialized = initialized || (conf && inv && pclk && sclk && alm && palarm && peltime);
        if (initialized) {
            if (isCardDataRetrieved) {        	
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            // Once initialized, every response pushes the current data to the UI, including
            // notifications and LED responses.
            currentData.notifyUI(pdRouter);
            if (firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "ClockModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Throttled on the inherited statusTime. For example, with the last refresh at 0 ms, a call at
     * 20000 does nothing, a call at exactly 25000 also does nothing (the test is strict), and a
     * call at 26000 clears sclk and sends both requests.
     */
    public void refreshStatusData() {
        long currentTime = System.currentTimeMillis();
        if (currentTime > statusTime + 25000L) {
            statusTime = currentTime;
            sclk = false;
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
        }
    }
    /**
     * Sends the inventory, alarm parameter, elevation time and alarm requests, and chooses the
     * alarm command by SSU version as in setDataFromRtrvCmd. It marks the card data as retrieved,
     * so the next response after initialization calls reset(true).
     */
    @Override
    public void refreshModule() {
    	  utils.issueRtrvCommand("RTRV-INV", "");
          utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
          utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
                  
          if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
              utils.issueRtrvCommand("RTRV-ALM", aid);
          }
          else {
              utils.issueRtrvCommand("RTRV-ALM-ALL", "");
          }
          isCardDataRetrieved = true;
    }
    /**
     * Extracts the condition string and condition type from the event and sends the retrieve
     * commands that go with that type. Some commands go out at once and others through
     * issueDelayedRtrvCommand. Types 133, 201 and any type not listed do nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        // Re-retrieve the data affected by the event's condition type
        if (condtype.equals("129")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
        }
        else if (condtype.equals("130")) {
            // Type 130 refreshes configuration and LEDs for "ALL" rather than for this card alone.
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132")) {
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133")) {
            //do nothing
        }
        else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144")) {
        	utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("145")) {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condtype.equals("146")) {
        	utils.issueDelayedRtrvCommand("RTRV-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("147")) {
        	utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", aid);
        }
        else if (condtype.equals("148")) {
        	utils.issueDelayedRtrvCommand("RTRV-REF", "");        
        }
        else if (condtype.equals("194")) {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condtype.equals("195")) {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condtype.equals("196")) {
        	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", aid);
        }
        else if (condtype.equals("199")) {
        	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
        }
        else if (condtype.equals("200")) {
        	  utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("201")) {
            //do nothing
        }
        else if (condtype.equals("202")) {
        	  utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("216")) {
        	  utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        else if (condtype.equals("251")) {
        	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) {
        	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253")) {
        	  utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
            initializeData(aid, pdRouter);
            refreshModule();
            String addr = null;
            // An aid of "ALL" or "" is logged under the connection name; any other aid is logged
            // as is.
            if (aid.equalsIgnoreCase("ALL")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else if (aid.equals("")) {
                addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else {
                addr = aid;
            }
            // The test is > 0, so a match at the very start of the condition string is not logged;
            // the User Default and Factory Default checks are independent of each other.
            if (condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
            }
            if (condstr.indexOf("Factory Default") > 0) {
                DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
            }
        }
    }
}
