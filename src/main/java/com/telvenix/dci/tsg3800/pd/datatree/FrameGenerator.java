/*
 * Keeps the live state of one frame generator module and answers screen requests from it.
 * initializeData binds the instance to its AID and router and must run first, since every other
 * method uses the utils and pdRouter it sets. The refresh methods issue retrieve commands, and the
 * replies come back through setDataFromRtrvCmd, which parses them into the shared currentData,
 * sets the alm, cond or conf flag and wakes any waiting thread. returnStatusData and
 * returnAlarmData block on this object's monitor until their flags are set, then copy currentData
 * fields into pooled messages.
 */
package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

/**
 * This class represents the data entity for a frame generator module (FGA, FGB): its condition
 * from RTRV-COND-EQPT, its two clock output groups from RTRV-CONF and its alarms from RTRV-ALM.
 */
public class FrameGenerator extends TSG3800DataEntity implements ITSG3800, IDataEntity
{
    /**
     * Only one CommonData serves every reply. It is reset before each parse, and initializeData
     * puts the AID and its type into it.
     */
    private CommonData currentData = new CommonData();

    /**
     * Stays null until initializeData runs, so calls made earlier fail here.
     */
    private CommonUtils utils = null;

    /**
     * Each flag is set by its matching reply. cond and conf are cleared again by
     * refreshStatusData, while alm is never cleared in this class.
     */
    private boolean alm = false; // Alarm reply back
    private boolean cond = false; // Condition reply back
    private boolean conf = false; // Configuration reply back
    /**
     * Ensures the ScreenMessageFalse message goes out only once per instance.
     */
    private boolean firstTime = true;
    /**
     * Becomes true once both cond and conf have been seen and stays true after refreshes clear
     * them.
     */
    private boolean initialized = false;

    public FrameGenerator()
    {
        super();
        // Assigns the shared connection-state context to the connectionContext field.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("FrameGeneratorType");
        pdRouter = arouter;
        // These utilities send every retrieve command and parse incoming events for this module.
        // The method always returns 0.
        utils = new CommonUtils(pdRouter);
        return 0;
    }

    public void refreshModule()
    {
        // Unlike refreshStatusData, this leaves the flags and statusTime alone, so threads already
        // waiting are not made to wait for these replies.
        utils.issueRtrvCommand("RTRV-COND-EQPT", aid);
        utils.issueRtrvCommand("RTRV-CONF", aid);
    }

    /**
     * The frame generator has no parameter screen: only the AID and its type are returned.
     */
    public IStringMessage returnParmData(String aaid)
    {
        // The aaid argument is not used. The instance's own aid is always reported.
        IStringMessage lmsg = MessagePool.getStringMessage("FrameGeneratorMessage");
        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());
        return lmsg;
    }

    /**
     * Waits for the RTRV-CONF and RTRV-COND-EQPT replies, then returns the status keys read by
     * ScreenMessages.frameGeneratorStatus.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        // refreshStatusData may do nothing inside its 25 second window, and then the loop below
        // returns at once if both flags are still set from earlier replies.
        if (wait)
        {
            refreshStatusData();
        }
        synchronized (this)
        {
            // There is no timeout. An interrupt is swallowed and the loop waits again until
            // setDataFromRtrvCmd has marked both the condition and the configuration reply.
            while (!conf || !cond)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ite)
                {
                    // ignore
                }
            }
        }
        IStringMessage lmsg = MessagePool.getStringMessage("FrameGeneratorStatusMessage");
        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());
        lmsg.setString("Mode", currentData.getMODE());
        lmsg.setString("Status", currentData.getSTATUS());
        lmsg.setString("ModuleType", currentData.getMODULETYPE());
        lmsg.setString("Clock1FrameType", currentData.getCLK1FRAMETYPE());
        lmsg.setString("Clock1SignalType", currentData.getCLK1SIGNALTYPE());
        lmsg.setString("Clock1Crc", currentData.getCLK1CRC());
        lmsg.setString("Clock1Zs", currentData.getCLK1ZS());
        lmsg.setString("Clock1Ssm", currentData.getCLK1SSM());
        lmsg.setString("Clock2FrameType", currentData.getCLK2FRAMETYPE());
        lmsg.setString("Clock2SignalType", currentData.getCLK2SIGNALTYPE());
        lmsg.setString("Clock2Crc", currentData.getCLK2CRC());
        lmsg.setString("Clock2Zs", currentData.getCLK2ZS());
        lmsg.setString("Clock2Ssm", currentData.getCLK2SSM());
        return lmsg;
    }

    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized (this)
        {
            // Because alm is never cleared, only the first call blocks, until the first RTRV-ALM
            // reply. Later calls return the latest parsed alarms at once.
            while (!alm)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ite)
                {
                    // ignore
                }
            }
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        lalarm_data_msg.setStringArray("StatusAlarm", currentData.getSALRM());
        lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
        lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
        lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());
        return lalarm_data_msg;
    }

    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // This uses the flags as they stood before the current reply is parsed, so the reply that
        // first completes both cond and conf does not itself reach notifyUI. The next reply does.
        initialized = initialized || (conf && cond);

        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // The parser writes into currentData, which reset empties on every reply before any parse.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();

        // The notification names are matched case-sensitively, unlike the RTRV names. Its
        // follow-up RTRV-ALM reply returns through this method and sets alm.
        if (lcommand.equals("AlarmNotification"))
        {
            processEvent(arspmsg);
            utils.issueRtrvCommand("RTRV-ALM", "");
        }
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }

        if (lcommand.equalsIgnoreCase("RTRV-ALM"))
        {
            lparser.parseRtrv_Alarm(arspmsg);
            alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
        {
            lparser.parseRtrv_Conf_FG(arspmsg);
            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-COND-EQPT"))
        {
            lparser.parseRtrv_Cond(arspmsg);
            cond = true;
        }

        // Wakes every waiter. Each one rechecks its own flag, so a reply it does not need simply
        // sends it back to waiting.
        synchronized (this)
        {
            notifyAll();
        }
        if (initialized)
        {
            currentData.notifyUI(pdRouter);
            if (firstTime)
            {
                // Sent to the network element once, the first time a reply arrives after
                // initialization.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "FrameGeneratorStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Re-reads condition and configuration at most once per 25 seconds.
     */
    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        // The window is 25000 ms. If statusTime is 100000, a call at 120000 does nothing, because
        // 120000 is not greater than 125000, while a call at 126000 re-issues both commands.
        if (currentTime > statusTime + 25000)
        {
            statusTime = currentTime;
            // The flags are cleared before the commands go out, so a fast reply cannot be
            // cancelled by a later clear, and returnStatusData waits for the fresh replies.
            cond = false;
            conf = false;
            utils.issueRtrvCommand("RTRV-COND-EQPT", aid);
            utils.issueRtrvCommand("RTRV-CONF", aid);
        }
    }

    /**
     * Module inserted (003) and removed (004) events log a warning and ask the router to re-read
     * the module list.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        utils.getCondType(arspmsg);
        // For example, a condition string starting "003" is logged as NewModule and one starting
        // "004" as ModuleRemoved. Any other code is only parsed.
        if (condstr.startsWith("003") || condstr.startsWith("004"))
        {
            DCILog.warning("Event Notification", condstr.startsWith("003") ? "NewModule" : "ModuleRemoved", aid, null, null);
            // The envelope is addressed by the connection name and carries an empty NewAidMessage
            // to pdRouter.update.
            IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
            lme.addMessage(MessagePool.getStringMessage("NewAidMessage"));
            pdRouter.update(lme);
        }
    }
}
