/*
 * Models one clock input of the network element. It gathers that input's settings and alarms from
 * TL1 RTRV responses and serves them as string messages. initializeData picks RTRV-SYNC keyword
 * sets from the AID suffix and the MainClock connection setting and issues them. Replies come back
 * through setDataFromRtrvCmd, which parses them into the shared currentData, sets the alm and
 * craft flags and wakes waiting threads. returnAlarmData and returnStatusData block on this
 * object's monitor until their flag is set, then copy currentData into pooled messages; the status
 * path also writes enable and input-status values into the router's connection info.
 */
package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.ParseTL1Rtrv;

/**
 * A single CommonData instance is written by ParseTL1Rtrv in setDataFromRtrvCmd and read by the
 * return* builders, with the alm and craft flags coordinating the two sides.
 */
public class Input extends THDataEntity implements ITIMEHUB5500, IDataEntity {

    /**
     * Reset at the start of every setDataFromRtrvCmd call, so readers see only what the parser
     * filled in since the last message.
     */
    private CommonData currentData = new CommonData();
    /**
     * Stays null until initializeData runs; processEvent dereferences it, so events must not
     * arrive before initialization.
     */
    private CommonUtils utils = null;

    /**
     * alm releases returnAlarmData and craft releases returnStatusData; both are set only in
     * setDataFromRtrvCmd, and refreshStatusData clears craft.
     */
    private boolean alm = false;
    private boolean craft = false;
    /**
     * Latches true the first time craft and alm are both true and is never cleared, which gates
     * notifyUI and the CKTIDCHG check in processEvent.
     */
    private boolean initialized = false;

    /**
     * Counts down only on RTRV-EQPT replies; craft is set when it reaches zero.
     */
    private int num_outstanding_commands = 0;

    /**
     * Keywords retrieved one per command for CLK-0.
     */
    private String prsparam = "ENABLE";
    private String prsparam1 = "PRIORITY";
    private String prsparam2 = "PRC5MHZ";
    private String prsparam3 = "MONITOR";
    private String prsparam4 = "CURRSSM";

    /**
     * Keywords retrieved one per command for CLK-1 to CLK-4 when MainClock is Y.
     */
    private String inp14param = "ENABLE";
    private String inp14paramExpState = "INPDISALM";
    private String inp14param1 = "PRIORITY";
    private String inp14param2 = "ESF";
    private String inp14param3 = "SSMENB";
    private String inp14param4 = "CURRSSM";
    private String inp14param5 = "MONITOR";

    /**
     * The three ampersand-joined strings below are each passed as a single keyword argument, so
     * one call covers all their fields.
     */
    private String param_bridged = "BRIDGED";
    private String inp58param = "PRIORITY&ESF&SSMENB&CURRSSM&MONITOR";
    private String inpccparam = "ENABLE&PRIORITY&QLEVEL";
    private String inpssmparam = "ENABLE&PRIORITY&CURRSSM";

    /**
     * The context comes from ConnectionStateContext and is stored in the inherited
     * connectionContext field.
     */
    public Input() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();

    }

    // initializeData, here we issue RTRV-SYNC commands to the Network Element
    // to populate this TL1 instance variables
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        // Set before any command is issued, so RTRV-EQPT replies count down from 13.
        num_outstanding_commands = 13;

        // The AID is kept both in the inherited field, used by every return* message, and in
        // currentData, together with the fixed type Input.
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("Input");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        // Must be non-null whenever the AID matches the CLK-1 to CLK-4 test below, because
        // equalsIgnoreCase is called on it there.
        String mainclk = pdRouter.getConnectionInfo().getString("MainClock");
        NetworkElement ne = (NetworkElement) pdRouter.getNetworkElement();

        String cmd = "RTRV-SYNC";
        String anaid = aid;

        //		 If CLK-0
        if (anaid.endsWith("CLK-0")) {

            // CLK-0 is tested on its own, outside the else-if chain below, and matches none of
            // that chain's conditions, so it gets exactly these six retrievals.
            utils.issueRtrvCommandWithKeyword(cmd, anaid, prsparam);
            utils.issueRtrvCommandWithKeyword(cmd, anaid, prsparam1);
            utils.issueRtrvCommandWithKeyword(cmd, anaid, prsparam2);
            utils.issueRtrvCommandWithKeyword(cmd, anaid, prsparam3);
            utils.issueRtrvCommandWithKeyword(cmd, anaid, prsparam4);
            utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14paramExpState);
        }

        // Inputs CLK-1 to CLK-4
        if (anaid.endsWith("CLK-1") || anaid.endsWith("CLK-2") || anaid.endsWith("CLK-3")
                || anaid.equals("CLK-4")) {

            // Y issues eight separate retrievals, N issues one combined request, and any other
            // value issues nothing for this input.
            if (mainclk.equalsIgnoreCase("Y")) {
                utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14param);
                utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14param1);
                utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14param2);
                utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14param3);
                utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14param4);
                utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14param5);
                utils.issueRtrvCommandWithKeyword(cmd, anaid, param_bridged);
                utils.issueRtrvCommandWithKeyword(cmd, anaid, inp14paramExpState);

            } else if (mainclk.equalsIgnoreCase("N")) {

                utils.issueRtrvCommandWithKeyword(cmd, anaid, inpssmparam);

            }
        } else if (anaid.endsWith("CLK-5") || anaid.endsWith("CLK-6") || // Inputs CLK-5 to CLK-8
                anaid.endsWith("CLK-7") || anaid.equals("CLK-8")) {

            // CLK-5 to CLK-8 use one combined request and do not depend on MainClock.
            utils.issueRtrvCommandWithKeyword(cmd, anaid, inp58param);

        } else if (anaid.endsWith("CLK-10") || anaid.endsWith("CLK-11") // Inputs CLK-10 and CLK-11
        ) {
            // CLK-10 and CLK-11 fetch enable, priority and quality level in one request.
            utils.issueRtrvCommandWithKeyword(cmd, anaid, inpccparam);
        }

        if (anaid.startsWith("CLK-")) {
            pdRouter.getConnectionInfo().getString("MainClock");
        }

        // Returns 1 on every path; the data arrives later through setDataFromRtrvCmd.
        return 1;
    }

    /**
     * Blocks until alm is set by an RTRV-ALM or RTRV-SYNC reply; interrupts are swallowed, so the
     * loop keeps waiting. The aaid argument is ignored and the stored aid is used.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!alm) {
                try {

                    wait();

                } catch (InterruptedException e) {
                }
            }
        }

        // Copies the five status-alarm arrays from currentData into a pooled AlarmDataMessage.
        IStringMessage lalarm_data_msg = MessagePool
                .getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

        lalarm_data_msg.setStringArray("StatusAlarmAid", currentData
                .getSALRMAID());

        lalarm_data_msg.setStringArray("StatusNtfcncde", currentData
                .getSNTFCNCDE());

        lalarm_data_msg
                .setStringArray("ServiceEffecting", currentData.getSRVEFF());

        lalarm_data_msg.setStringArray("StatusCondType", currentData
                .getSCONDTYPE());

        lalarm_data_msg.setStringArray("StatusCondScr",
                currentData.getSCONDSCR());

        return lalarm_data_msg;
    }

    /**
     * Does not wait on any flag and carries only the AID and its type.
     */
    @Override
    public IStringMessage returnParmData(String aaid) {
        IStringMessage lmsg = MessagePool.getStringMessage("IOCInputMessage");
        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());
        return lmsg;

    }

    // return status data for a clock aid, or threshold data for a TH aid
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {

        // Waits for craft, which an RTRV-SYNC reply or the last outstanding RTRV-EQPT reply sets;
        // interrupts are swallowed.
        synchronized (this) {
            while (!craft) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        // AIDs starting with TH get the threshold message; every other AID gets the port status
        // message.
        if (!aaid.startsWith("TH")) {
            IStringMessage lmsg = MessagePool
                    .getStringMessage("InputPortStatusMessage");
            lmsg.setString("AID", aid);
            lmsg.setString("AidType", currentData.getAIDTYPE());
            lmsg.setString("Enable", currentData.getEnable());
            lmsg.setString("QualityCutoff", currentData.getQCutoff());
            lmsg.setString("TimeConstant", currentData.getTconst());
            lmsg.setString("ESF", currentData.getESF());
            lmsg.setString("Priority", currentData.getPriority());
            lmsg.setString("TConstSec", currentData.getTconstSec());
            lmsg.setString("CurrentSsmValue", currentData.getCurSsmVal());
            lmsg.setString("PRCSignal", currentData.getPrcSig());
            lmsg.setString("QualityLevel", currentData.getQlevel());
            lmsg.setString("AutoUploadPm", currentData.getAutopm());

            lmsg.setString("SSMEnable", currentData.getSsmenb());
            lmsg.setString("Monitor", currentData.getMonitor());

            lmsg.setString("MeasurementDelay", currentData.getMeasdly());
            lmsg.setString("BipolarZeroSubstitution", currentData.getB8ZS());
            lmsg.setString("Bridged Input", currentData.getBridged());

            // Save the enable state of each clock input
            if (aaid.equalsIgnoreCase("CLK-0"))
                pdRouter.getConnectionInfo().setString("Enable0", currentData.getEnable());
            // Each input's enable value is stored under EnableN in connection info for CLK-0 to
            // CLK-4 and, below, CLK-10 and CLK-11; other inputs store nothing here.
            if (aaid.equalsIgnoreCase("CLK-1"))
                pdRouter.getConnectionInfo().setString("Enable1", currentData.getEnable());
            if (aaid.equalsIgnoreCase("CLK-2"))
                pdRouter.getConnectionInfo().setString("Enable2", currentData.getEnable());
            if (aaid.equalsIgnoreCase("CLK-3"))
                pdRouter.getConnectionInfo().setString("Enable3", currentData.getEnable());
            if (aaid.equalsIgnoreCase("CLK-4"))
                pdRouter.getConnectionInfo().setString("Enable4", currentData.getEnable());

            if (aaid.equalsIgnoreCase("CLK-10"))
                pdRouter.getConnectionInfo().setString("Enable10", currentData.getEnable());
            if (aaid.equalsIgnoreCase("CLK-11"))
                pdRouter.getConnectionInfo().setString("Enable11", currentData.getEnable());

            // Check which clock is ACTIVE, depending on this determine storing either CLK1 or CLK2
            // ConnectionInfo object for TDEV.
            String aid = "";
            // ACTIVE_CLK must be non-null and aaid at least three characters long. Example: aaid
            // CLK-3 with CLK1 active gives CLK + 1 + -3 = CLK1-3, so InputStatusCLK-3 is copied to
            // INPUTSTATUSCLK1-3. With neither value, aid stays empty and the key is just
            // INPUTSTATUS. This local aid shadows the field from here on.
            String activeClk = pdRouter.getConnectionInfo().getString("ACTIVE_CLK");

            if (activeClk.equalsIgnoreCase("CLK1")) {

                aid = aaid.substring(0, 3) + "1" + aaid.substring(3, aaid.length());

            } else if (activeClk.equalsIgnoreCase("CLK2")) {

                aid = aaid.substring(0, 3) + "2" + aaid.substring(3, aaid.length());
            }

            // store the input status under the active clock's aid
            pdRouter.getConnectionInfo().setString("INPUTSTATUS" + aid,
                    pdRouter.getConnectionInfo().getString("InputStatus" + aaid));

            // Expected State is filled only when the network element reports support; otherwise it
            // is set to null.
            NetworkElement ne = (NetworkElement) pdRouter.getNetworkElement();
            if (ne.isSupported()) {
                lmsg.setString("Expected State", currentData
                        .getExpectedState());
            } else {

                lmsg.setString("Expected State", null);
            }
            return lmsg;
        }
        else {

            // Each family and window forms a key such as TDEV-1S, which yields THRTDEV-1S,
            // CRITDEV-1S, RPTTDEV-1S, PMTDEV-1S and GOODTDEV-1S. The 6 + 6 + 4 × 8 = 44 keys give
            // 220 entries plus the AID.
            IStringMessage lmsg = MessagePool
                    .getStringMessage("InputThresholdMessage");

            // Set the AID
            lmsg.setString("AID", aid);
            // Set the rest of the thresholds

            String key;

            String[] paramsTDEV = { "1S", "4S", "16S", "64S", "256S", "1024S" };

            for (int p = 0; p < paramsTDEV.length; p++) {
                key = "TDEV" + "-" + paramsTDEV[p];
                lmsg.setString("THR" + key, currentData.getTH_THR(key));
                lmsg.setString("CRI" + key, currentData.getTH_CRI(key));
                lmsg.setString("RPT" + key, currentData.getTH_RPT(key));
                lmsg.setString("PM" + key, currentData.getTH_PM(key));
                lmsg.setString("GOOD" + key, currentData.getTH_GOOD(key));
            }

            String[] paramsFFOFF = { "3S", "12S", "48S", "192S", "768S", "3072S" };

            for (int p = 0; p < paramsFFOFF.length; p++) {
                key = "FFOFF" + "-" + paramsFFOFF[p];
                lmsg.setString("THR" + key, currentData.getTH_THR(key));
                lmsg.setString("CRI" + key, currentData.getTH_CRI(key));
                lmsg.setString("RPT" + key, currentData.getTH_RPT(key));
                lmsg.setString("PM" + key, currentData.getTH_PM(key));
                lmsg.setString("GOOD" + key, currentData.getTH_GOOD(key));
            }

            String[] paramsMRTIE = { "1S", "1M", "15M", "30M", "1H", "2H", "8H", "24H" };

            for (int p = 0; p < paramsMRTIE.length; p++) {
                key = "MRTIE" + "-" + paramsMRTIE[p];
                lmsg.setString("THR" + key, currentData.getTH_THR(key));
                lmsg.setString("CRI" + key, currentData.getTH_CRI(key));
                lmsg.setString("RPT" + key, currentData.getTH_RPT(key));
                lmsg.setString("PM" + key, currentData.getTH_PM(key));
                lmsg.setString("GOOD" + key, currentData.getTH_GOOD(key));
            }

            // The LMRTIE, TIE and WAND families reuse the eight MRTIE windows.
            for (int p = 0; p < paramsMRTIE.length; p++) {
                key = "LMRTIE" + "-" + paramsMRTIE[p];
                lmsg.setString("THR" + key, currentData.getTH_THR(key));
                lmsg.setString("CRI" + key, currentData.getTH_CRI(key));
                lmsg.setString("RPT" + key, currentData.getTH_RPT(key));
                lmsg.setString("PM" + key, currentData.getTH_PM(key));
                lmsg.setString("GOOD" + key, currentData.getTH_GOOD(key));
            }

            for (int p = 0; p < paramsMRTIE.length; p++) {
                key = "TIE" + "-" + paramsMRTIE[p];
                lmsg.setString("THR" + key, currentData.getTH_THR(key));
                lmsg.setString("CRI" + key, currentData.getTH_CRI(key));
                lmsg.setString("RPT" + key, currentData.getTH_RPT(key));
                lmsg.setString("PM" + key, currentData.getTH_PM(key));
                lmsg.setString("GOOD" + key, currentData.getTH_GOOD(key));
            }

            for (int p = 0; p < paramsMRTIE.length; p++) {
                key = "WAND" + "-" + paramsMRTIE[p];
                lmsg.setString("THR" + key, currentData.getTH_THR(key));
                lmsg.setString("CRI" + key, currentData.getTH_CRI(key));
                lmsg.setString("RPT" + key, currentData.getTH_RPT(key));
                lmsg.setString("PM" + key, currentData.getTH_PM(key));
                lmsg.setString("GOOD" + key, currentData.getTH_GOOD(key));
            }

            return lmsg;

        }

    }

    // Message received from NetworkElement as a result of response from
    // TL1 call issues for this particular dashId
    // Response may be either for same or different commands (see NetworkElement )
    // Parser class for this command parses the response and sets data
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        // The command name selects the handling: notification types first, then the RTRV parser
        // chosen below.
        String lcommand = arspmsg.getString("Command");

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Every incoming message clears currentData, notifications included, before anything is
        // parsed.
        currentData.reset();

        if (lcommand.equals("AlarmNotification")) {

        }

        else if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // Call specific parser routine to parse the response
        if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
            if (arspmsg != null && lparser != null) {
                lparser.parseRtrv_Alarm(arspmsg);
            }
            alm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-EQPT")) {
            // For example, after 13 RTRV-EQPT replies the count drops from 13 to 0 and craft is
            // set; extra replies keep it at 0.
            lparser.parseRtrv_Eqpt_OUT(arspmsg);
            num_outstanding_commands--;
            if (num_outstanding_commands <= 0) {
                num_outstanding_commands = 0;
                craft = true;
            }
        } else if (lcommand.equalsIgnoreCase("RTRV-SYNC")) {
            // A SYNC reply releases both readers at once.
            lparser.parseRtrv_Sync(arspmsg);
            craft = true;
            alm = true;
        }

        // notifyAll must be called while holding this monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (this) {

            // The status and alarm readers wait on different flags, so every waiter is woken.
            notifyAll();
        }

        // Once true, this stays true even after refreshStatusData clears craft.
        initialized = initialized || (craft && alm);

        if (initialized)
            currentData.notifyUI(pdRouter);
    }

    @Override
    public void refreshModule() {
    }

    /**
     * Throttled through the inherited statusTime. With statusTime 0, a call at 30000 ms passes and
     * stores 30000; a call at 40000 ms is skipped because it is not above 55000. Passing clears
     * craft, so the next returnStatusData blocks until craft is set again.
     */
    public void refreshStatusData() {
        long currentTime = System.currentTimeMillis();

        if (currentTime > statusTime + 25000L) {
            statusTime = currentTime;

            craft = false;
            String cmd = "RTRV-SYNC";
            String aid = this.aid;

        }
    }

    // process the event from NetworkElement
    public void processEvent(IStringMessage arspmsg) {
        // Parses the event with the utils created in initializeData, then reads its condition
        // type; a CKTIDCHG event after initialization returns early.
        utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        if (initialized && condtype.equals("CKTIDCHG")) {

            // CKTIDCHG notifications are ignored once initialized

            return;

        }
    }
}
