/*
 * Models the card that reports front-panel LED states and alarm summaries. initializeData only
 * stores the access identifier, router and helper; it issues no retrieval. setDataFromRtrvCmd sets
 * secu on every call, parses RTRV-LED replies into CommonData, then notifies one waiting thread
 * and the UI. returnLEDInfo blocks until the first response of any kind has arrived, while
 * returnAlarmData waits on the alm flag.
 */
package com.telvenix.dci.ts3x50.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.pd.utility.ParseTL1Rtrv;

public class LedCard extends TSDataEntity implements ITS3X50, IDataEntity
{

    private CommonData currentData = new CommonData();
    private CommonUtils utils = null;


    /*
      flags used as initialization barriers
    */
    private boolean alm = false;
    private boolean ref = false;
    private boolean ver = false;
    private boolean netype = false;
    private boolean conf = false;
    private boolean delay = false;
    private boolean dateTime = false;
    /**
     * Latches only when ref, ver, alm, conf and netype are all true at the start of a response.
     */
    private boolean initialized = false;
    private boolean refreshMon = true;
    private boolean attr = false;
    /**
     * Gate for returnLEDInfo; setDataFromRtrvCmd sets it first thing on every call.
     */
    private boolean secu = false;


    public LedCard()
    {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    /**
     * Issues no retrieval, so LED data arrives only from RTRV-LED replies passed to
     * setDataFromRtrvCmd.
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);

        return 0;
    }

    @Override
    public void refreshModule()
    {

    }

    @Override
    public IStringMessage returnParmData(String aaid)
    {
        // This card supplies no parameter data; callers receive null.
        return null;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {

        // Returns at once with only the AID set, without waiting or reading CommonData.
        IStringMessage lmsg = MessagePool.getStringMessage("AlarmConfigMessage");

        lmsg.setString("AID", aid);

        return lmsg;
    }


    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {

        synchronized (this)
        {
            // Released by the first response of any kind, because secu is set before dispatch;
            // interrupts are swallowed and the wait resumes.
            while (!secu)
            {
                try
                {
                    wait();
                } catch (InterruptedException e)
                {
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        ledmsg.setString("GPS", currentData.getGPS_LED());
        ledmsg.setString("SYS", currentData.getSYS_LED());
        ledmsg.setString("SPANA", currentData.getSPANA_LED());
        ledmsg.setString("SPANB", currentData.getSPANB_LED());
        ledmsg.setString("ROA", currentData.getROA_LED());
        ledmsg.setString("ROB", currentData.getROB_LED());
        ledmsg.setString("MINOR", currentData.getMinorLed_LED());
        ledmsg.setString("MAJOR", currentData.getMajorLed_LED());
        ledmsg.setString("ACO", currentData.getAcoLed_LED());
        ledmsg.setString("CRITICAL", currentData.getCriticalLed_LED());
        ledmsg.setString("POWER", currentData.getPower_LED());
        ledmsg.setString("POWERA", currentData.getPowerA_LED());
        ledmsg.setString("POWERB", currentData.getPowerB_LED());
        ledmsg.setString("PTP", currentData.getPtp_LED());
        // The part number comes from the router's connection info, not from CommonData.
        ledmsg.setString("PartNumber", pdRouter.getConnectionInfo().getString("PartNumber"));
        return ledmsg;
    }


    @Override
    public IStringMessage returnAlarmData(String aaid)
    {

        synchronized (this)
        {
            // Blocks until alm is true and rechecks after each wakeup; interrupts are ignored.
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

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());

        lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
        lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
        lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());

        return lalarm_data_msg;
    }

    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Evaluated before this response is processed, so a response that completes the set takes
        // effect on the next call.
        initialized = initialized || (ref && ver && alm && conf && netype);
        // Setting this before dispatch means even a notification or an unrecognised command
        // releases returnLEDInfo.
        secu = true;
        // todo - use common constants
        String lcommand = arspmsg.getString("Command");

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs for every response, so notifications also reset CommonData.
        currentData.reset();

        if (lcommand.equals("AlarmNotification"))
        {
            // Alarm notifications are parsed in place and register no listener; the EventType
            // value is read and discarded.
            utils.parseEventNotification(arspmsg);
            utils.getCondType(arspmsg);
            arspmsg.getString("EventType");

        } else if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            // Fills the LED fields read by returnLEDInfo.
            lparser.parseRtrv_LED(arspmsg);
            secu = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-EQPT"))
        {
            // RTRV-EQPT replies are only echoed as a banner on standard output; nothing is parsed.
            System.out.println
                    ("===================%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%========================");
        }

        // notify wakes at most one thread waiting in returnLEDInfo or returnAlarmData.
        synchronized (this)
        {
            notify();
        }

        // secu was set above, so this holds on every call and each response pushes CommonData to
        // the UI.
        if (initialized || secu)
            currentData.notifyUI(pdRouter);
    }


    /**
     * No-op; this card does not re-request status.
     */
    public void refreshStatusData()
    {
    }


    public void refreshMonitorConfigData()
    {
    }


    /**
     * Parses the event and condition type without issuing any follow-up command.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        utils.parseEventNotification(arspmsg);

        utils.getCondType(arspmsg);

        arspmsg.getString("EventType");
    }

}
