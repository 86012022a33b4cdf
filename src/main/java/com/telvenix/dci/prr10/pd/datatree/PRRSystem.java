/*
 * Keeps the system-level data for one AID and hands it out as string messages once the needed TL1
 * retrieve responses have arrived. initializeData must run first, because it stores the AID and
 * router and creates the CommonUtils that every command-issuing method uses. refreshModule and
 * processEvent send retrieve commands. Their responses, along with alarm and event notifications,
 * come back through setDataFromRtrvCmd, which parses into the shared CommonData, sets one
 * readiness flag per command and wakes waiters. The return methods block on this object's monitor
 * until their flags are set, and since the flags are only ever set to true, they stop blocking
 * after the first complete round.
 */
package com.telvenix.dci.prr10.pd.datatree;

import com.telvenix.dci.prr10.pd.utility.CommonUtils;
import com.telvenix.dci.prr10.pd.utility.ParseTL1Rtrv;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;

public class PRRSystem extends PRR10DataEntity implements IPRR10, IDataEntity {

    /**
     * Shared buffer that the parsers fill and the return methods read; its AID and AIDTYPE are set
     * once in initializeData.
     */
    private CommonData currentData = new CommonData();

    private CommonUtils utils = null;

    /**
     * Readiness flags: alm is set by an RTRV-ALRMS response and palm by RTRV-PRMTR-ALM, each flag
     * below is set by the response of the command it is named after, and none is ever cleared.
     */
    private boolean alm = false;

    private boolean palm = false;

    private boolean netype = false;

    private boolean eltime = false;

    private boolean fg = false;

    private boolean setup = false;

    /**
     * Latches true once all six flags are true on entry to setDataFromRtrvCmd; from then on every
     * response also triggers a UI notification.
     */
    private boolean initialized = false;

    public PRRSystem() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        currentData.setAID(aid);
        // Every message built below reports this fixed AIDType.
        currentData.setAIDTYPE("SystemType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        // Always returns 0; there is no failure path.
        return 0;
    }

    /**
     * Requests three of the four parameter sets returnParmData waits on; each response sets its
     * flag in setDataFromRtrvCmd.
     */
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", "");
        utils.issueRtrvCommand("RTRV-PRMTR-FG", "");
        utils.issueRtrvCommand("RTRV-SETUP", "");
    }

    public IStringMessage returnParmData(String aaid) {
        // the following will ensure complete switch is configured before
        // returning data
        synchronized (this) {
            // This is a loop rather than a single wait because any response wakes every waiter, not
            // only the ones this method needs. An interrupt is swallowed and the wait resumes.
            while (!eltime || !fg || !setup || !netype) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage lmsg = MessagePool.getStringMessage("SystemMessage");

        lmsg.setString("AID", aid);
        lmsg.setString("AIDType", currentData.getAIDTYPE());
        lmsg.setString("ElevationTimeMajor", currentData.getELTIMEMAJ());
        lmsg.setString("ElevationTimeMinor", currentData.getELTIMEMIN());
        lmsg.setString("AIS", currentData.getAIS());
        lmsg.setString("FrameGeneratorType", currentData.getFGTYPE());
        lmsg.setString("SSM", currentData.getSSM());
        lmsg.setString("Mode", currentData.getMODE());
        lmsg.setString("Name", currentData.getNAME());

        return lmsg;
    }

    public IStringMessage returnStatusData(String aaid, boolean wait) {
        if (wait) {
            refreshStatusData();
        }

        // the following will ensure complete switch is configured before
        // returning data
        synchronized (this) {
            // Only the RTRV-NETYPE response is needed here; as in returnParmData, interrupts are
            // swallowed and the loop rechecks after every notifyAll.
            while (!netype) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage lmsg = MessagePool.getStringMessage("SystemStatusMessage");

        lmsg.setString("AID", aid);
        lmsg.setString("AIDType", currentData.getAIDTYPE());
        lmsg.setString("NetworkElementType", currentData.getNETYPE());

        return lmsg;
    }

    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // Blocks until both the full alarm list (RTRV-ALRMS) and the alarm parameters
            // (RTRV-PRMTR-ALM) have been parsed at least once.
            while (!alm || !palm) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AIDType", currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("Alarm", currentData.getALARM());
        lalarm_data_msg.setStringArray("CurrentAlarm", currentData.getCURALARM());
        lalarm_data_msg.setStringArray("AlarmAid", currentData.getALARMAID());
        lalarm_data_msg.setStringArray("AlarmState", currentData.getALARMSTATE());
        lalarm_data_msg.setStringArray("Ntfcncde", currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("ConditionType", currentData.getCONDTYPE());
        lalarm_data_msg.setStringArray("ConditionStr", currentData.getCONDSCR());
        lalarm_data_msg.setStringArray("Delay", currentData.getDELAY());

        return lalarm_data_msg;
    }

    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        // Evaluated before this response sets its own flag, so the response that completes the set
        // of six does not trigger notifyUI, but the next response and every later one do.
        initialized = initialized || alm && palm && netype && eltime && fg && setup;

        String lcommand = arspmsg.getString("Command");

        // RTRV-ALM is not among the parsed commands below, so it only updates the network
        // element's alarm for this AID and leaves every flag unchanged.
        if (lcommand.equalsIgnoreCase("RTRV-ALM")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // reset runs on every call, notifications included, before the matching parse refills
        // currentData.
        currentData.reset();

        // Notification names are matched exactly as the notification listeners set them; an alarm
        // notification triggers a retrieve of all alarms, whose response is parsed by the
        // RTRV-ALRMS branch below when it arrives here.
        if (lcommand.equals("AlarmNotification")) {
            utils.issueRtrvCommand("RTRV-ALRMS", "ALL");
        }

        // Events are handled separately and match no branch of the chain below, so no flag changes
        // for them.
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }

        // Only the first matching command, compared without regard to case, is parsed; each branch
        // parses into currentData and then sets its flag.
        if (lcommand.equalsIgnoreCase("RTRV-ALRMS")) {
            lparser.parseRtrv_All_Alarm(arspmsg);
            alm = true;
        }

        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palm = true;
        }

        else if (lcommand.equalsIgnoreCase("RTRV-NETYPE")) {
            lparser.parseRtrv_Netype(arspmsg);
            netype = true;
        }

        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            eltime = true;
        }

        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FG")) {
            lparser.parseRtrv_Prmtr_FG(arspmsg);
            fg = true;
        }// end else if("RTRV-PRMTR-FG")

        else if (lcommand.equalsIgnoreCase("RTRV-SETUP")) {
            lparser.parseRtrv_Setup(arspmsg);
            setup = true;
        }

        // notify everyone that the retrieveCmd has finished with current data
        synchronized (this) {
            // Wakes every waiting return method, even for commands none of them needs; each one
            // rechecks its own flags.
            notifyAll();
        }

        // notify everyone that this data has been updated
        if (initialized) {
            currentData.notifyUI(pdRouter);
        }
    }

    public void refreshStatusData() {

    }

    public void processEvent(IStringMessage arspmsg) {
        // The condition string is used only in the module log messages; dispatch is on the
        // condition type, compared as a string.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        String lstring = arspmsg.getString("EventType");

        if (condtype.equals("39")) // Module removed by user
        {
            DCILog.warning("Event Notification", "ModuleRemoved", condstr, null, null);

            // Creates and sends a new AID message
            IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement()
                    .getConnectionName());
            // Removed and added modules are handled alike: an empty NewAidMessage is wrapped in an
            // envelope for this element's connection and passed to pdRouter.update.
            IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
            lme.addMessage(lsm);
            pdRouter.update(lme);

        } else if (condtype.equals("40")) // New Module Added
        {
            DCILog.warning("Event Notification", "NewModule", condstr, null, null);

            // Creates and sends a new AID message
            IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement()
                    .getConnectionName());
            IStringMessage lsm = MessagePool.getStringMessage("NewAidMessage");
            lme.addMessage(lsm);
            pdRouter.update(lme);
        }

        else if (condtype.equals("47")) // Configuration change
        {
            // A configuration change re-reads the configuration for this AID only.
            utils.issueRtrvLocCommand("RTRV-CONF", aid);
        }

        else if (condtype.equals("42"))
        {
            // Condition type 42 triggers a loop parameter retrieve; 43 and 44 both have the
            // network element refresh this AID's module, and any other type is ignored.
            utils.issueRtrvCommand("RTRV-PRMTR-LOOP", "");
        } else if (condtype.equals("43"))
        {
            pdRouter.getNetworkElement().refreshModule(aid);
        }

        else if (condtype.equals("44"))
        {
            pdRouter.getNetworkElement().refreshModule(aid);
        }

    }

}
