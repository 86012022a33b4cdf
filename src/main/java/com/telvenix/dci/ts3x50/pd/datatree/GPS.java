/*
 * Models a GPS module whose data comes from TL1 retrieval responses. initializeData stores the
 * access identifier, creates the command helper, issues RTRV-GPS-STAT and RTRV-EQPT, then pauses
 * three seconds. The replies arrive later through setDataFromRtrvCmd, which parses them into the
 * shared CommonData, sets the craft flag and notifies one waiting thread. returnStatusData blocks
 * on that flag, so it builds a status message only after at least one equipment or status reply
 * has been parsed. initializeData must run first, because utils and pdRouter stay null until it
 * does.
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

// todo - only get updated info if current screen is GPS
public class GPS extends TSDataEntity implements ITS3X50, IDataEntity
{
    /**
     * Holds every parsed value; setDataFromRtrvCmd resets it on each call, the parser fills it,
     * and the return*Data builders read it.
     */
    private CommonData currentData = new CommonData();
    /**
     * Created in initializeData; refreshModule, refreshStatusData and processEvent dereference it,
     * so calling them earlier throws NullPointerException.
     */
    private CommonUtils utils = null;

    // todo - general - listeners
    private GetEventData eventData = new GetEventData();


    /*
      flags used as initialization barriers
    */
    private boolean alm = false;
    /**
     * Latches true once craft is set, after which every later response, notifications included,
     * triggers a UI notification.
     */
    private boolean initialized = false;
    /**
     * Set by any parsed RTRV-EQPT or RTRV-GPS-STAT reply and never cleared in this class, so after
     * the first one returnStatusData stops waiting.
     */
    private boolean craft = false;
    private boolean stats = false;


    public GPS()
    {
        // Singleton context where a listener is registered for each alarm notification.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }


    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("GPSType");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        // Both replies come back asynchronously through setDataFromRtrvCmd, not as return values
        // here.
        utils.issueRtrvCommand("RTRV-GPS-STAT", aid);
        utils.issueRtrvCommand("RTRV-EQPT", aid);

        try
        {
            // Gives the replies time to arrive before returning; an interrupt only ends the pause
            // early, is swallowed, and 0 is still returned.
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
        // Sends an empty AID, whereas initializeData passes the stored aid.
        utils.issueRtrvCommand("RTRV-GPS-STAT", "");
    }


    @Override
    public IStringMessage returnParmData(String aaid)
    {

        // The aaid argument is ignored; the stored aid and antenna fields from CommonData fill the
        // message without waiting on any flag.
        IStringMessage lmsg = MessagePool.getStringMessage("GPSAntennaMessage");

        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());


        lmsg.setString("AntennaLength", currentData.getANTENNA_LENGTH());
        lmsg.setString("AntennaMask", currentData.getANTENNA_MASK());
        lmsg.setString("AntennaMode", currentData.getANTENNA_MODE());
        lmsg.setString("AntennaLatitude", currentData.getANTENNA_LATITUDE());
        lmsg.setString("AntennaLongitude", currentData.getANTENNA_LONGITUDE());
        lmsg.setString("AntennaElevation", currentData.getANTENNA_ELEVATION());
        lmsg.setString("Device", currentData.getDeviceType());

        return lmsg;
    }

    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {


        // With wait true this first requests fresh status, subject to the 25-second throttle; once
        // craft is already true the loop below does not wait for that reply, so the message can
        // carry earlier data.
        if (wait)
            refreshStatusData();

        synchronized (this)
        {
            // Rechecks craft after each wakeup, so a spurious wakeup or a notify from an unrelated
            // response keeps it waiting; interrupts are swallowed and the wait resumes.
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

        IStringMessage lmsg = MessagePool.getStringMessage("GPSPortStatusMessage");

        lmsg.setString("AID", aid);
        lmsg.setString("AidType", currentData.getAIDTYPE());


        lmsg.setString("Latitude", currentData.getGPS_LATITUDE());
        lmsg.setString("Longitude", currentData.getGPS_LONGITUDE());
        lmsg.setString("Altitude", currentData.getGPS_ALTITUDE());
        lmsg.setString("UTC", currentData.getGPS_UTC());
        lmsg.setString("Mode", currentData.getGPS_MODE());
        lmsg.setString("Merit", currentData.getGPS_MERIT());
        lmsg.setString("Success", currentData.getGPS_SUCCESS());
        lmsg.setStringArray("SatelliteId", currentData.getGPS_SATID());
        lmsg.setStringArray("InUse", currentData.getGPS_INUSE());
        lmsg.setStringArray("CarrierNoiseRatio", currentData.getGPS_CNO());
        lmsg.setStringArray("Azimuth", currentData.getGPS_AZIMUTH());
        lmsg.setStringArray("Elevation", currentData.getGPS_ELEVATION());
        lmsg.setStringArray("Lock", currentData.getGPS_LOCK());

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

        // Built without waiting on any flag, so it reflects whatever CommonData holds at call
        // time.
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("GPSAlarmConfigMessage");

        lalarm_data_msg.setString("AID", aid);

        lalarm_data_msg.setStringArray("GPSAlarmAttrAid", currentData.getGPS_ALARM_ATTR_AID());
        lalarm_data_msg.setStringArray("GPSAttrAlarm", currentData.getGPS_ALARM_ATTR_ALARM());
        lalarm_data_msg.setStringArray("GPSAttrTime", currentData.getGPS_ALARM_ATTR_TIME());
        lalarm_data_msg.setStringArray("GPSAttrSev1", currentData.getGPS_ALARM_ATTR_SEV1());
        lalarm_data_msg.setStringArray("GPSAttrSev2", currentData.getGPS_ALARM_ATTR_SEV2());
        lalarm_data_msg.setStringArray("GPSAttrSaff1", currentData.getGPS_ALARM_ATTR_SAFF1());
        lalarm_data_msg.setStringArray("GPSAttrSaff2", currentData.getGPS_ALARM_ATTR_SAFF2());

        return lalarm_data_msg;
    }


    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        // Evaluated before this response is processed; the check at the end also latches on craft
        // alone.
        initialized = initialized || (craft && alm);


        // todo - use common constants
        String lcommand = arspmsg.getString("Command");

        // An RTRV-ALM reply marks the alarm on the network element with "XX" but is not parsed and
        // does not set craft.
        if (lcommand.equalsIgnoreCase("RTRV-ALM"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs for every response, including notifications that none of the branches below parse.
        currentData.reset();

        if (lcommand.equals("AlarmNotification"))
        {
            // Each alarm notification registers a new RtrvEventListener with a TL1 command message
            // of Type "Alm", so repeated notifications add one listener each.
            IStringMessage l_msg = MessagePool.getStringMessage("TL1CommandMessage");
            l_msg.setString("Type", "Alm");
            RtrvEventListener rel = new RtrvEventListener(eventData, pdRouter, l_msg);
            connectionContext.register(rel);
        }

        if (lcommand.equals("EventNotification"))
        {
            // Event notifications go to processEvent and leave craft unchanged.
            processEvent(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-EQPT"))
        {
            lparser.parseRtrv_Eqpt_GPS(arspmsg);
            craft = true;

        } else if (lcommand.equalsIgnoreCase("RTRV-GPS-STAT"))
        {
            lparser.parseRtrv_GPS_Stat(arspmsg);
            craft = true;
        }

        // notify wakes at most one thread waiting in returnStatusData; any other waiters stay
        // blocked until a later response notifies again.
        synchronized (this)
        {
            notify();
        }

        // From here on, every response pushes CommonData to the UI.
        initialized = initialized || craft; // todo - should check whether the alarm retrieval succeeded
        if (initialized)
            currentData.notifyUI(pdRouter);
    }

    public void refreshStatusData()
    {
        // send refresh command; self-throttles
        long currentTime = System.currentTimeMillis();
        // statusTime starts at 0, so the first call always sends; with a send at time t, a call at
        // t+10000 is skipped and one at t+26000 sends and moves statusTime forward.
        if (currentTime > statusTime + 25000L)
        {
            statusTime = currentTime;
            // Uses the literal AID "GPS" rather than the stored aid.
            utils.issueRtrvCommand("RTRV-GPS-STAT", "GPS");
        }
    }


    /*
    event notification

    once initialized, issues an RTRV to refresh the STATUS data

    */

    public void processEvent(IStringMessage arspmsg)
    {
        // The helper parses the notification and its condition type; the results are not used in
        // this method.
        utils.parseEventNotification(arspmsg);

        utils.getCondType(arspmsg);

        // todo - check condition codes
        arspmsg.getString("EventType");


        // Before initialization an event triggers nothing; afterwards each event issues
        // RTRV-GPS-STAT directly, bypassing the refreshStatusData throttle.
        if (initialized)
        {
            // default event processing:
            // forces update of STATUS data


            utils.issueRtrvCommand("RTRV-GPS-STAT", "");

        }

    }
}
