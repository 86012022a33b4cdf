/*
 * Tracks one clock card on an SSU2000 network element: it sends TL1 retrieve commands, parses each
 * reply into one shared CommonData, and builds string messages for parameters, status, alarms and
 * LEDs from that data. Replies arrive through setDataFromRtrvCmd, which picks a parser by the
 * reply's "Command" field, sets a per-command flag and calls notifyAll. The return methods block
 * on this object's monitor until the flags they need are set. After all seven reply flags have
 * been seen, every reply pushes the data to the UI. Event notifications are turned into follow-up
 * retrieve commands by condition type.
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

public class PD30150000B06 extends SSU2000DataEntity implements IDataEntity, ISSU2000{

    /**
     * Single store shared by the parser, which writes it, and every return method, which reads it;
     * it is reset before each reply is parsed.
     */
    private CommonData currentData = new CommonData();
    /**
     * Only slots 0 to 9 are filled and slot 8 is an empty string; the other 22 stay null. The
     * whole array is handed to currentData as the alarm names.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * Each flag records that a reply of one command type has been parsed at least once. Only sclk
     * is ever cleared again, by refreshStatusData, so the other waits are satisfied for good after
     * the first reply.
     */
    private boolean alm = false,  salarm = false,  palarm = false,  peltime = false,  conf = false,  inv = false,  pclk = false;
    /**
     * initialized latches true and never goes back; firstTime limits the screen message to once
     * per object; isCardDataRetrieved is set by refreshModule and cleared by the next reply once
     * initialized.
     */
    private boolean sclk = false, initialized = false;private boolean firstTime = true,isCardDataRetrieved = false;

    public PD30150000B06()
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
     * Stores the aid and router, builds utils and sends three retrieves. It returns 3, the same as
     * the number of commands sent here. utils is created only here, so this must run before any
     * other method that issues commands.
     */
    public int initializeData(String aaid, IPDRouter arouter)
    {
        this.aid = aaid;
        currentData.setAID(aaid);
        currentData.setAIDTYPE("ClockType");
	this.pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        // send commands
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-STATUS-CLK", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CLK", aid);
        return 3;
    }

    public IStringMessage returnParmData(String aaid)
    {
        // Needs CONF, INV and PRMTR-CLK replies. RTRV-INV is sent by refreshModule, not by
        // initializeData, so refreshModule must run first or this keeps waiting. An interrupt is
        // swallowed and the loop waits again.
        synchronized(this)
        {
            while(!(conf && inv && pclk)) {
                try{
                    this.wait();
                }
                catch(InterruptedException e){}
            }
        }
        // Fields are read after leaving the monitor, so a reply parsed in between can change them
        // mid-copy.
        IStringMessage l_msg = MessagePool.getStringMessage("ClockCardMessage");
        l_msg.setString("AID", this.aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("BootRevision", currentData.getBOOTREV());
        l_msg.setString("Description", currentData.getDESC());
        l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        l_msg.setString("HardwarePart", currentData.getHW_PART());
        l_msg.setString("HardwareRevision", currentData.getHW_REV());
        l_msg.setString("ManufactureDate",currentData.getMANDAT());
        l_msg.setString("Adapter", currentData.getADAPTER());
        l_msg.setString("PLDRevision", currentData.getPLDREV());
        l_msg.setString("Serial", currentData.getSERIAL());
        l_msg.setString("Status",currentData.getSTATUS());
        l_msg.setString("ServiceDate", currentData.getSVCDAT());
        l_msg.setString("ServiceTime",currentData.getSVCTIM());
        l_msg.setString("UserData", currentData.getUSERDAT());
        l_msg.setString("SoftwarePart", currentData.getSW_PART());
        l_msg.setString("SoftwareRevision", currentData.getSW_REV());
        l_msg.setString("Warmup", currentData.getWARMUP());
        l_msg.setString("MinTAU", currentData.getMINTAU());
        l_msg.setString("MaxTAU", currentData.getMAXTAU());
        l_msg.setString("ClockAR", currentData.getCLKAR());
        l_msg.setString("InputSwitch", currentData.getINPSWT());
        l_msg.setString("InputSelection", currentData.getINPSEL());
        l_msg.setString("MinTAULimit",currentData.getMinTauLimit());
        l_msg.setString("MaxTAULimit", currentData.getMaxTauLimit());
	// Carries the same STATUS value as "Status" above.
	l_msg.setString("ModuleStatus", currentData.getSTATUS());
        l_msg.setString("FrequencyTimeOut", currentData.getFrequencyTimeOut());
        l_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
        return l_msg;
    }

    /**
     * With wait true, refreshStatusData may clear sclk and resend, which makes the loop below
     * block for a fresh reply. If the 25000 ms throttle stops the refresh, the cached status comes
     * back at once.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        if(wait)
        {
            refreshStatusData();
        }
        synchronized(this)
        {
            while(!sclk) {
                try {
                    this.wait();
                }
                catch(InterruptedException e)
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
        // PwdStatus comes from the connection info, not from the card data.
        l_msg.setString("PwdStatus", pdRouter.getConnectionInfo().getString("PwdStatus"));
        l_msg.setString("DATE_OFFSET", currentData.getLocalOffset());
        return l_msg;
    }

    public IStringMessage returnAlarmData(String aaid)
    {
	synchronized(this){
            // All three flags come from commands sent only by refreshModule or by alarm handling,
            // so alarm data is not available straight after initializeData.
            while(!(alm && palarm && peltime)) {
		try {
                    this.wait();
		}
		catch(InterruptedException e){}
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

    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this) {
            // Waits until both an alarm reply and a status or date reply have been parsed.
            while(!(alm) || !sclk)
            {
		try {
                    this.wait();
		}
		catch(InterruptedException e) {}
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // When an LED line for aaid is stored, it is split on ':' and ','. The first token must
        // equal aaid, the next two are skipped, and the next seven give Power, Status, Selected,
        // Warmup, Acquire, Locked and HoldOver, in that order.
        String leds = currentData.getCARDLEDS(aaid);
        if(leds!=null)
        {
            ResponseData lline =  new ResponseData(leds, ":,");
            if((lline.nextToken()).equalsIgnoreCase(aaid))
            {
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
	// Fallback when there is no LED line or its first token differs from aaid. The LEDs are then
	// derived from the clock status, and the field aid is used rather than aaid.
	ledmsg.setString("AID", aid);
        ledmsg.setString("Power", "Green");
	// Status shows BYellow unless SCLKMSTAT is OK or SEL, ignoring case. For example, SCLKMSTAT
	// "SEL" gives Green.
	if(!(currentData.getSCLKMSTAT()).equalsIgnoreCase("OK") && !(currentData.getSCLKMSTAT()).equalsIgnoreCase("SEL"))
            ledmsg.setString("Status", "BYellow");
	else
            ledmsg.setString("Status", "Green");
	IStringMessage commdata = pdRouter.getNetworkElement().getRefInfo();
        String selclock = commdata.getString("ClockSource");
	// Selected is Green only for S1A01 when ClockSource starts with CLK-A, or for S1A12 with
	// CLK-B. Any other aid is Off.
	if(aid.equalsIgnoreCase("S1A01") && selclock.startsWith("CLK-A"))
            ledmsg.setString("Selected", "Green");
	else if (aid.equalsIgnoreCase("S1A12") && selclock.startsWith("CLK-B"))
            ledmsg.setString("Selected", "Green");
	else
            ledmsg.setString("Selected", "Off");
        String mode = currentData.getSCLKMODE();
        // All mode LEDs start Off and at most one is lit, matching the mode. A mode other than
        // WARM, ACQ, LOCK or HOLD leaves all four Off.
        ledmsg.setString("Warmup", "Off");
        ledmsg.setString("Acquire", "Off");
        ledmsg.setString("Locked", "Off");
        ledmsg.setString("HoldOver", "Off");
        if(mode.equalsIgnoreCase("WARM"))
            ledmsg.setString("Warmup", "Yellow");
        if(mode.equalsIgnoreCase("ACQ"))
            ledmsg.setString("Acquire", "Green");
        if(mode.equalsIgnoreCase("LOCK"))
            ledmsg.setString("Locked", "Green");
        if(mode.equalsIgnoreCase("HOLD"))
            ledmsg.setString("HoldOver", "Yellow");
        return ledmsg;
    }

    /**
     * Entry point for every reply and notification for this card. It parses by command name, marks
     * the matching flag, wakes the waiters, and pushes to the UI once fully initialized.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
      // Evaluated before this reply's flag is set, so it turns true on the call after the last of
      // the seven flags is set.
      initialized = initialized || (conf && inv && pclk && sclk && alm && palarm && peltime);
      String lcommand = arspmsg.getString("Command");
       if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
           pdRouter.getNetworkElement().setAlarm(aid, "XX");
      ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
      // Cleared before every command, including notifications, so the data holds only what the
      // parser writes from this reply.
      currentData.reset();
      // Sleeps one second on the calling thread, then re-reads alarms. Legacy devices get RTRV-ALM
      // for this aid, others get RTRV-ALM-ALL for all.
      if (lcommand.equals("AlarmNotification"))
      {
        // Give the device a moment before re-reading the alarms.
        try {
                Thread.sleep(1000);
        }
        catch (InterruptedException ie) {
        }
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", this.aid);
         }
         else{
             utils.issueRtrvCommand("RTRV-ALM-ALL", "");
         }
      }
      if (lcommand.equals("EventNotification"))
      {
        // Neither notification name matches a retrieve name below, so no parser runs for them, but
        // the notifyAll and UI steps still do.
        processEvent(arspmsg);
      }
      if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
      {
         lparser.parseRtrv_Alm(arspmsg);
         this.alm = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
      {
         lparser.parseRtrv_Prmtr_Alarm(arspmsg);
         this.palarm = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
      {
         lparser.parseRtrv_Prmtr_Eltime(arspmsg);
         this.peltime = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
      {
         lparser.parseRtrv_Conf(arspmsg);
         this.conf = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-INV"))
      {
         lparser.parseRtrv_Inv(arspmsg);
         this.inv = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-CLK"))
      {
        lparser.parseRtrv_Prmtr_Clk(arspmsg);
        this.pclk = true;
      }
      else if(lcommand.equalsIgnoreCase("RTRV-STATUS-CLK"))
      {
         lparser.parseRtrv_Status_Clk(arspmsg);
         this.sclk = true;
      }
        else if(lcommand.equalsIgnoreCase("RTRV-DAT")) {
            lparser.parseRtrv_Dat(arspmsg);
            // A date reply also sets sclk. refreshStatusData sends both commands, so whichever
            // reply comes first releases returnStatusData.
            this.sclk = true;
         }
      else if(lcommand.equalsIgnoreCase("RTRV-LED"))
      {
          // LED replies set no flag, and returnLEDInfo does not wait for one.
          lparser.parseRtrv_LedAll(arspmsg);
      }
    synchronized(this)
    {
       // Wakes every waiter after any message; each rechecks its own flags and waits again if they
       // are still unset.
       notifyAll();
    }
    if(initialized)
      {
         // The first reply after refreshModule, once initialized, resets the data with reset(true)
         // before the UI update, and this happens once per refreshModule call.
         if(isCardDataRetrieved) {
             // Reset data
             currentData.reset(true);
             isCardDataRetrieved = false;
         }
         currentData.notifyUI(pdRouter);
         if(firstTime)
         {
             // Sent only on the first initialized reply for this object.
             IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
             lsm.setString("AID", this.aid);
             lsm.setString("MessageType", "ClockModuleStatusMessage");
             pdRouter.getNetworkElement().processCommand(lsm);
             firstTime = false;
         }
      }
    }


    /**
     * Throttles status refreshes to one per 25000 ms using the inherited statusTime. If the last
     * refresh was at 100000, a call at 120000 does nothing and a call at 125001 resends.
     */
    public void  refreshStatusData()
    {
      long currentTime = System.currentTimeMillis();
      if(currentTime>statusTime+25000)
      {
      // Reset data
        statusTime = currentTime;
        // Cleared before sending so returnStatusData waits for the new reply rather than using
        // cached status.
        sclk = false;
        utils.issueRtrvCommand("RTRV-STATUS-CLK", this.aid);
        utils.issueRtrvCommand("RTRV-DAT", "");
      }
    }

    /**
     * Sends the four retrieves that feed the inv, palarm, peltime and alm flags, then marks the
     * next initialized reply to reset the data.
     */
    public void  refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
              utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else{
              utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        isCardDataRetrieved = true;
      }


    /**
     * Turns an event's condition type code into follow-up retrieves. Some are sent at once through
     * issueRtrvCommand, others through issueDelayedRtrvCommand. Codes not listed, and 133 and 201,
     * send nothing.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        if(condtype.equals("129")) {  //card inserted
			utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", this.aid);
            utils.issueRtrvCommand("RTRV-DAT", "");
			utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            // An inserted card is also registered with the network element and logged as a new
            // module.
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130")) { //card deleted
            // A deleted card refreshes config and LEDs for ALL rather than for this aid.
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131")) { //card initializing
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", this.aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("132")) { //card ready
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-STATUS-CLK", this.aid);
            utils.issueRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("133")) { //card failed
             // Do nothing
        }
        else if (condtype.equals("134")) {  //FPGA load
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144")) {  //input signal state change
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("145")) { //lock status change
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", this.aid);
            // Status is re-read only when the condition string contains LOCK; the parameters are
            // always re-read.
            if(condstr.indexOf("LOCK") != -1)
                utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", this.aid);
        }
        else if (condtype.equals("146")) {  //input ref signal qual change
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("147")) {  //output clock quality
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", this.aid);
        }
        else if (condtype.equals("148")) {  //unit switchover
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if (condtype.equals("194")) { //frequency control
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", this.aid);
        }
        else if (condtype.equals("195")) { //freq mode change
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", this.aid);
        }
        else if (condtype.equals("196")) { //osc change
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", this.aid);
        }
        else if (condtype.equals("199")) { //locked oscillator setting
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "");
        }
        else if (condtype.equals("200")) { //priority appl
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("201")) {  //hold-off timer
             // Do nothing
        }
        else if (condtype.equals("202")) {  //validation
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        }
        else if (condtype.equals("216")) {  //Real-time clock setting
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }
        else if (condtype.equals("251")) {  //Alarm release delay period
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
        }
        else if (condtype.equals("252")) {  //Alarm setting
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
        }
        else if (condtype.equals("253")) {  //Elapsed time
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
        }
        else if (condtype.equalsIgnoreCase("254")) { //default
            // Unless the condition string contains "Save", this reruns initializeData and
            // refreshModule, resending all seven retrieves and rebuilding utils.
            if((condstr.indexOf("Save")== -1)){
                this.initializeData(aid, pdRouter);
                this.refreshModule();
                String addr = null;
                // The log address is the connection name when aid is "ALL" or empty, otherwise the
                // aid itself.
                if(aid.equalsIgnoreCase("ALL"))
                    addr = pdRouter.getNetworkElement().getConnectionName();
                else if(aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
                else
                    addr = aid;
				// The test is greater than 0, so text starting at position 0 does not log. For
				// example, "User Default" at index 0 gives no warning, while at index 5 it does.
				if(condstr.indexOf("User Default")>0)
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				if(condstr.indexOf("Factory Default")>0)
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
            }
        }
    }
}
