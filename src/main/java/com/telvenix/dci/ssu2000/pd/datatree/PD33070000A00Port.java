/*
 * Tracks the state of one JCC input port and turns retrieve responses into outgoing messages.
 * setDataFromRtrvCmd parses each response into the shared currentData through ParseTL1Rtrv, sets a
 * flag for that command kind and wakes waiting threads. returnParmData, returnStatusData and
 * returnAlarmData block on this object's monitor until the flags they need are set, then copy
 * fields into a pooled message. processEvent maps event condition types to follow-up retrieve
 * commands through CommonUtils. initializeData must run first, because it creates utils and stores
 * the router that both paths use.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD33070000A00Port extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    /**
     * Single data holder shared by the parser, which writes it, and the return methods, which read
     * it; it is reset on every incoming response.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm name table indexed by position; the constructor fills entries 0 to 10 and leaves the
     * rest null, and initializeData hands this same array to currentData.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * alm, palarm, name, pinput and sinput are set only by setDataFromRtrvCmd and are not cleared
     * in this class, so once a response kind has arrived, later waits for it return at once.
     */
    private boolean             alm = false;
    private boolean             salarm = false;
    private boolean             palarm = false;
    private boolean             peltime = false;
    private boolean             conf = false;
    private boolean               name = false;
    private boolean             pinput = false;
    private boolean             sinput = false;
    /**
     * Becomes true once all five response flags are set and then stays true; it gates notifyUI.
     */
    private boolean initialized = false;
    /**
     * Set by refreshModule and consumed by the next response handled after initialization, which
     * calls reset(true) once and clears it.
     */
    private boolean isCardDataRetrieved = false;

    @Override
    public int initializeData(String aid, IPDRouter router) {
        this.aid = aid;
        currentData.setAID(this.aid);
        currentData.setAIDTYPE("JCCInputPortType");
        pdRouter = router;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        return 0;
    }

    @Override
    public IStringMessage returnParmData(String cmdMod) {
        // Waiting under this monitor pairs with the notifyAll in setDataFromRtrvCmd; the loop
        // re-checks both flags because every response wakes all waiters, and an interrupt only
        // leads to another check.
        synchronized (this) {
            while ((!name) || (!pinput))
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                }
        }
        IStringMessage msg = MessagePool.getStringMessage("JCCInputPortMessage");
        msg.setString("AID", aid);
        msg.setString("AidType", currentData.getAIDTYPE());
        msg.setString("Name", currentData.getNAME());
        msg.setString("InputPState", currentData.getINPSTATE());
        msg.setString("InputPriority", currentData.getINPRI());
        msg.setString("InputPQL", currentData.getINPQL());
        msg.setString("Jcc400Hz", currentData.getJCC400HZ());
        msg.setString("StatusInputPState", currentData.getSINPSTATE());
        msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
        return msg;
    }

    @Override
    public IStringMessage returnStatusData(String cmdMod, boolean poll) {
        // When poll is set, refreshStatusData runs before the wait; either way the call blocks
        // until a RTRV-STATUS-INPUT response has been parsed at least once.
        if (poll) {
            refreshStatusData();
        }
        synchronized (this) {
            while ((!sinput)) try
                                 {
                                     wait();
                                 }
                                 catch (InterruptedException e)
                                 {
                                 }
        }
        IStringMessage statusMsg = MessagePool.getStringMessage("JCCInputModuleStatusMessage");
        statusMsg.setString("AID", aid);
        statusMsg.setString("AidType", currentData.getAIDTYPE());
        statusMsg.setString("StatusInputMStat", currentData.getSINMSTAT());
        statusMsg.setString("StatusInputPState", currentData.getSINPSTATE());
        statusMsg.setString("PHA", currentData.getPHA());
        statusMsg.setString("PHB", currentData.getPHB());
        statusMsg.setString("StatusInputPQL", currentData.getSINPQL());
        return statusMsg;
    }

    @Override
    public IStringMessage returnAlarmData(String cmdMod) {
        // Blocks until both a RTRV-ALM or RTRV-ALM-ALL response and a RTRV-PRMTR-ALARM response
        // have been parsed.
        synchronized (this) {
            while ((!alm) || (!palarm)) try
                                  {
                                      wait();
                                  }
                                  catch (InterruptedException e)
                                  {
                                  }
        }
        IStringMessage alarmMsg = MessagePool.getStringMessage("AlarmDataMessage");
        alarmMsg.setString("AID", aid);
        alarmMsg.setString("AidType", currentData.getAIDTYPE());
        alarmMsg.setStringArray("AlarmName", currentData.getAlarmName());
        alarmMsg.setStringArray("ConditionString", currentData.getCONDSTR());
        alarmMsg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
        alarmMsg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        alarmMsg.setStringArray("Level", currentData.getALEVEL());
        alarmMsg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
        alarmMsg.setStringArray("StartDelay", currentData.getSTARTDELAY());
        return alarmMsg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage message) {
        // Command must be present, or the equals calls below throw.
        String command = message.getString("Command");
        ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Reset runs for every message, including notifications and unrecognized commands, before
        // any branch is chosen.
        currentData.reset();
        // Notification commands are matched case-sensitively and change nothing here; retrieve
        // commands are matched ignoring case, and an unmatched command sets no flag.
        if (command.equals("AlarmNotification"))
        {}
        else if (command.equals("EventNotification"))
        {}
        else if ((command.equalsIgnoreCase("RTRV-ALM")) || (command.equalsIgnoreCase("RTRV-ALM-ALL")))
        {
            parser.parseRtrv_Alm(message);
            alm = true;
        }
        else if (command.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
        {
            parser.parseRtrv_Prmtr_Alarm(message);
            palarm = true;
        }
        else if (command.equalsIgnoreCase("RTRV-NAME")) {
            currentData.setNAME("");
            parser.parseRtrv_Name(message);
            name = true;
        }
        else if (command.equalsIgnoreCase("RTRV-PRMTR-INPJCC")) {
            parser.parseRtrv_Prmtr_InpJCC(message);
            pinput = true;
        }
        else if (command.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
            parser.parseRtrv_Status_Input(message);
            sinput = true;
        }
        // Waiters are woken even when no flag changed; each one re-checks its own condition.
        synchronized (this) {
            notifyAll();
        }
        // This is computed after this response's flag is set, so the response that sets the last
        // of the five flags triggers notifyUI.
        initialized = initialized || (name && pinput && sinput && alm && palarm);
        if (initialized) {
            // Example: after refreshModule, the next RTRV-NAME response calls reset(true) and then
            // notifyUI; the response after that skips reset(true) because the flag was cleared.
            if (isCardDataRetrieved) {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            currentData.notifyUI(pdRouter);
        }
    }

    public void processEvent(IStringMessage message) {
        // The condition string is used only by the 254 branch, and the condition type picks which
        // retrieves to schedule.
        String condstr = utils.parseEventNotification(message);
        String condtype = utils.getCondType(message);
        message.getString("EventType");
        // Type 129 reads the whole configuration at once, schedules an LED read for this aid,
        // registers the aid as a module with the network element and logs it.
        if (condtype.equals("129"))
        {
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130"))
        {
            // Type 130 only schedules delayed reads of configuration and LEDs for ALL.
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("131"))
        {
            // Types 131 and 132 take the same steps: an immediate configuration read and delayed
            // status and LED reads for this aid.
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
        {}
        else if (condtype.equals("134"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("144"))
        {
            utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
        }
        else if (condtype.equals("148"))
        {
            // Operating mode is requested with an empty aid rather than this port's aid.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        }
        else if (condtype.equals("199"))
        {
            // Types 199, 200, 201 and 203 each refresh the JCC input parameters.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
        }
        else if (condtype.equals("200"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
        }
        else if (condtype.equals("201"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
        }
        else if (condtype.equals("203"))
        {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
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
        else if (condtype.equalsIgnoreCase("254"))
        {
            // Events whose text contains "Save" are ignored; others mark the card for reset and
            // may log a default restore.
            if (condstr.indexOf("Save") == -1) {
                refreshModule();
                String addr = null;
                // The log address is the connection name when the aid is ALL or empty, otherwise
                // the aid itself.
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
                // Both checks are independent, so text naming both defaults logs two warnings.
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

    public void refreshStatusData() {
        System.currentTimeMillis();
    }
    @Override
    public IStringMessage returnLEDInfo(String cmdMod)
    {
        return null;
    }


    @Override
    public void refreshModule() {
        // Only marks the data; the reset happens in setDataFromRtrvCmd on the next response once
        // initialized.
        isCardDataRetrieved = true;
    }

    public PD33070000A00Port() {
        // Blank entries in the table below are positions with no alarm name.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        names[0] = "LOS";
        names[1] = "";
        names[2] = "";
        names[3] = "BPV";
        names[4] = "";
        names[5] = "Hardware Config";
        names[6] = "Clock PLL";
        names[7] = "Phase Hardware";
        names[8] = "Phase 3 sigma";
        names[9] = "4kHZ alignment";
        names[10] = "400HZ alignment";
    }
}
