/*
 * Models an output port fed by TL1 replies. initializeData issues RTRV-EQPT and pauses three
 * seconds. setDataFromRtrvCmd parses that reply into output fields and sets craft, or sets alm on
 * an RTRV-ALM-ALL reply, then notifies one waiting thread. returnStatusData waits on craft and
 * returnAlarmData waits on alm. refreshStatusData clears craft when it re-requests data, so a
 * status call made after a refresh waits for the new reply.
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

public class Output extends TSDataEntity implements ITS3X50, IDataEntity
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
     * Set by each parsed RTRV-EQPT reply and cleared by refreshStatusData; gates returnStatusData.
     */
    private boolean craft = false;
    private boolean initialized = false;

    public Output()
    {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        // Reported as the AidType field of the parameter and status messages.
        currentData.setAIDTYPE("Output");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);

        // Its reply sets craft and releases returnStatusData.
        utils.issueRtrvCommand("RTRV-EQPT", aid);

        try
        {
            // An interrupt ends the pause early, is swallowed, and 0 is still returned.
            Thread.sleep(3000);
        } catch (InterruptedException e)
        {
        }
        // todo - register event and alarm listeners -- probably a singleton
        return 0;
    }


    @Override
    public void refreshModule()
    {

    }


    @Override
    public IStringMessage returnParmData(String aaid)
    {

        // Carries only the AID and the "Output" type, without waiting on any flag.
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
            // After a refresh has cleared craft, this blocks until the new RTRV-EQPT reply
            // arrives; spurious wakeups recheck and interrupts are ignored.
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

        IStringMessage lmsg = MessagePool.getStringMessage("OutputPortStatusMessage");
        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());

        lmsg.setString("AlarmOut", currentData.getIOCOUT_ALMOUT());
        lmsg.setString("FrameType", currentData.getIOCOUT_FRMTYPE());
        // Part number is taken from the parsed equipment data in CommonData.
        lmsg.setString("PartNumber", currentData.getPartNumber());
        lmsg.setString("DeviceType", currentData.getDeviceType());
        lmsg.setString("OptLicense", currentData.getIOCOUT_LICENSE());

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
        synchronized (this)
        {
            // Released only after an RTRV-ALM-ALL reply sets alm.
            while (!alm)
            {
                try
                {
                    wait();
                } catch (InterruptedException e)
                {
                }
            }
        }
        // Returns a fresh pooled message with no fields set, not even the AID.
        return MessagePool.getStringMessage("ALARMDATA_MESSAGE");
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {

        String lcommand = arspmsg.getString("Command");
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs before any branch, so notifications also reset CommonData.
        currentData.reset();


        if (lcommand.equals("AlarmNotification"))
        {
            IStringMessage l_msg = MessagePool.getStringMessage("TL1CommandMessage");
            l_msg.setString("Type", "Alm");
            RtrvEventListener rel = new RtrvEventListener(eventData, pdRouter, l_msg);
            connectionContext.register(rel);
        }
        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }
        // Alarm state here is keyed on RTRV-ALM-ALL; the reply is not parsed, only marked "XX" and
        // flagged.
        if (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
            alm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-EQPT"))
        {
            lparser.parseRtrv_Eqpt_IOCOUT(arspmsg);
            craft = true;
        }

        // notify wakes one thread blocked on craft or alm; it rechecks its own flag and keeps
        // waiting if the flag is still false.
        synchronized (this)
        {
            notify();
        }

        // Once craft has been true, initialized stays true even after a refresh clears craft, so
        // every later response still notifies the UI.
        initialized = initialized || craft;
        if (initialized)
            currentData.notifyUI(pdRouter);
    }

    public void refreshStatusData()
    {
        // self-throttles; clears craft so the next status request waits for fresh data
        long currentTime = System.currentTimeMillis();
        // Example: with a send at t, a call at t+5000 leaves craft and statusTime untouched, while
        // one at t+30000 clears craft and sends.
        if (currentTime > statusTime + 25000L)
        {
            statusTime = currentTime;
            // Re-issues RTRV-EQPT. The next returnStatusData blocks until its response sets craft
            // again.
            craft = false;
            utils.issueRtrvCommand("RTRV-EQPT", aid);
        }
    }


    public void processEvent(IStringMessage arspmsg)
    {
        // Parses the event and its condition type; no refresh is issued.
        utils.parseEventNotification(arspmsg);

        utils.getCondType(arspmsg);

        // todo - check condition codes
        arspmsg.getString("EventType");
    }
}
