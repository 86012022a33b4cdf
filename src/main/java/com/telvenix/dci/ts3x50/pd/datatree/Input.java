/*
 * Models an input span port fed by TL1 replies. initializeData stores the access identifier,
 * issues RTRV-EQPT and pauses three seconds. setDataFromRtrvCmd parses the equipment reply into
 * span fields and sets craft, marks the alarm on an RTRV-ALM reply, and registers a listener for
 * alarm notifications or hands event notifications to processEvent. After each response it
 * notifies one waiting thread. returnStatusData blocks until craft is set, and refreshStatusData
 * re-requests equipment data under a 25-second throttle.
 */
package com.telvenix.dci.ts3x50.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ts3x50.pd.commands.GetEventData;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvEventListener;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.pd.utility.ParseTL1Rtrv;

public class Input extends TSDataEntity implements ITS3X50, IDataEntity
{

    private CommonData currentData = new CommonData();
    private CommonUtils utils = null;

    // todo - general - listeners
    private GetEventData eventData = new GetEventData();


    /*
      flags used as initialization barriers
    */
    private boolean alm = false;
    /**
     * Set by the first RTRV-EQPT reply and not cleared in this class, so later status calls return
     * at once with the current data.
     */
    private boolean craft = false;
    /**
     * Latches once craft is true, after which every response notifies the UI.
     */
    private boolean initialized = false;

    // outstanding data requests counted from initializeData
    private int num_outstanding_commands = 0;

    public Input()
    {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }


    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        num_outstanding_commands = 3;
        aid = aaid;
        currentData.setAID(aid);
        // Reported as the AidType field of each message built here.
        currentData.setAIDTYPE("Span");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);

        // The only retrieval issued; its reply sets craft and releases returnStatusData.
        utils.issueRtrvCommand("RTRV-EQPT", aid);

        try
        {
            // Pauses for the reply; an interrupt is swallowed and the method still returns 0.
            Thread.sleep(3000);
        } catch (InterruptedException e)
        {
        }
        // todo - register event and alarm listeners -- probably a singleton
        return 0;
    }


    /**
     * Does nothing; fresh port data is requested through refreshStatusData.
     */
    @Override
    public void refreshModule()
    {

    }


    @Override
    public IStringMessage returnParmData(String aaid)
    {

        // Carries only the AID and type, and uses the same message name as the output port.
        IStringMessage lmsg = MessagePool.getStringMessage("IOCOutputMessage");

        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());

        return lmsg;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        synchronized (this)
        {
            // Waits for the first parsed RTRV-EQPT reply; spurious wakeups recheck the flag and
            // interrupts are ignored.
            while (!craft)
            {
                try
                {
                    wait();
                } catch (InterruptedException e)
                {
                }
            }
        }

        IStringMessage lmsg = MessagePool.getStringMessage("InputPortStatusMessage");
        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());

        lmsg.setString("Ensembler", currentData.getIOCSPAN_ENSEMBLER());
        lmsg.setString("Monitor", currentData.getIOCSPAN_MONITOR());
        lmsg.setString("SPANFraming", currentData.getIOCSPAN_FRAMING());
        lmsg.setString("SSM", currentData.getIOCSPAN_SSM());
        lmsg.setString("Signal", currentData.getIOCSPAN_SIGNAL());
        lmsg.setString("SSMChannel", currentData.getIOCSPAN_SSMCHANNEL());
        lmsg.setString("Frequency", currentData.getFrequency());
        lmsg.setString("DeviceType", currentData.getDeviceType());

        return lmsg;
    }

    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        return null;
    }


    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        // Not gated on any flag, so it returns whatever alarm attributes CommonData holds at call
        // time.
        IStringMessage lmsg = MessagePool.getStringMessage("InputAlarmConfigMessage");

        lmsg.setString("AID", aid);

        lmsg.setStringArray("InpAttrAlarmAid", currentData.getINP_ALARM_ATTR_AID());
        lmsg.setStringArray("InpAttrAlarm", currentData.getINP_ALARM_ATTR_ALARM());
        lmsg.setStringArray("InpAttrTime", currentData.getINP_ALARM_ATTR_TIME());
        lmsg.setStringArray("InpAttrSev1", currentData.getINP_ALARM_ATTR_SEV1());
        lmsg.setStringArray("InpAttrSev2", currentData.getINP_ALARM_ATTR_SEV2());

        lmsg.setStringArray("InpAttrServiceAffecting1", currentData.getINP_ALARM_ATTR_SAFF1());
        lmsg.setStringArray("InpAttrServiceAffecting2", currentData.getINP_ALARM_ATTR_SAFF2());

        return lmsg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {

        String lcommand = arspmsg.getString("Command");
        // The response's AID is read but not compared, so every response passed here is applied to
        // this entity.
        arspmsg.getString("AID");

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs before any branch, so notifications also reset CommonData.
        currentData.reset();

        // Each alarm notification registers a new RtrvEventListener with a TL1 command message of
        // Type "Alm".
        if (lcommand.equals("AlarmNotification"))
        {
            IStringMessage l_msg = MessagePool.getStringMessage("TL1CommandMessage");
            l_msg.setString("Type", "Alm");

            RtrvEventListener rel = new RtrvEventListener(eventData, pdRouter, l_msg);
            connectionContext.register(rel);
        }

        // This check is separate from the chain below; a notification matches neither of the later
        // branches, so it leaves craft and alm unchanged.
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }


        if (lcommand.equalsIgnoreCase("RTRV-ALM"))
        {
            // The RTRV-ALM reply is not parsed; only the "XX" alarm mark and the alm flag change.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
            alm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-EQPT"))
        {
            lparser.parseRtrv_Eqpt_IOCSPAN(arspmsg);
            craft = true;
        }


        // notify wakes at most one thread blocked in returnStatusData.
        synchronized (this)
        {
            notify();
        }

        // Once craft is true this stays true, and every later response pushes CommonData to the
        // UI.
        initialized = initialized || craft;
        if (initialized)
            currentData.notifyUI(pdRouter);
    }

    public void refreshStatusData()
    {
        // send refresh command; self-throttles
        long currentTime = System.currentTimeMillis();
        // Sends only when more than 25000 ms have passed since the last send: with statusTime at 0
        // the first call sends, and with a send at t, a call at t+20000 is skipped.
        if (currentTime > statusTime + 25000L)
        {
            statusTime = currentTime;
            utils.issueRtrvCommand("RTRV-EQPT", aid);
        }
    }


    public void processEvent(IStringMessage arspmsg)
    {
        // Parses the event and its condition type but issues no refresh, whether or not the entity
        // is initialized.
        utils.parseEventNotification(arspmsg);

        utils.getCondType(arspmsg);

        // todo - check condition codes
        arspmsg.getString("EventType");

    }


}
