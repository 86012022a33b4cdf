/*
 * Holds the cached NTP configuration and peer state of a device, filled from query responses and
 * returned as pooled string messages. initializeData sets up the helper, and refreshModule sends
 * the first queries. setDataFromRtrvCmd parses responses into the shared CommonData and raises
 * flags, while returnStatusData and returnAlarmData block on the monitor until their flag is set.
 * It counts as initialized as soon as craft or peer data has arrived, without waiting for an alarm
 * response.
 */
package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ParseTL1Rtrv;

public class NTP extends TPDataEntity implements ITIMEPROVIDER, IDataEntity
{
    private CommonData currentData = new CommonData();
    private CommonUtils utils = null;

    private boolean alm = false;
    private boolean craft = false;
    /**
     * Becomes true on the first craft or peer response and never returns to false.
     */
    private boolean initialized = false;

    public NTP( ) 
    {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    /**
     * Must run before any other method but the constructor, because utils is null until here.
     * Always returns 0.
     */
    public int initializeData( String aaid, IPDRouter arouter)
    {
        aid = aaid;
        currentData.setAID( aid );
        currentData.setAIDTYPE( "NTP");
        pdRouter = arouter;
        utils = new CommonUtils( pdRouter );

        return 0;
    }
    
    public void refreshModule()
    {
        //issue rtrv commands.

        utils.issueRtrvCommand( "ACT-FEATURE", "NTP");
        // The ACT-FEATURE response is parsed but sets no flag, so it is this peer response that
        // releases waiting readers.
        utils.issueRtrvCommand( "RTRV-NTP-PEER", "" );
    }

    public IStringMessage returnParmData( String aaid )
    {
        IStringMessage lmsg = MessagePool.getStringMessage( "NTPConfigMessage");

        //Update the data
        // The following information is taken directly from the current known state of the module.
        lmsg.setString( "AID", aid );
        lmsg.setString( "AidType", currentData.getAIDTYPE() );

        return lmsg;
    }

    public IStringMessage returnStatusData( String aaid, boolean wait)
    {
        // Re-issue the rtrv command, and block until data has been returned.
        if( wait )
        {
            refreshStatusData();
        }

        synchronized( this )
        {
            // Either an RTRV-CRAFT or an RTRV-NTP-PEER response ends this wait, so it can end
            // before the other response has arrived.
            while( craft == false )
            {
                try
                {
                    wait();
                }
                catch( InterruptedException e )
                {

                }
            }
        }

        // The same message type as returnParmData, here filled with the full set of fields.
        IStringMessage lmsg = MessagePool.getStringMessage( "NTPConfigMessage");

        //Update the data
        // The following information is taken directly from the current known state of the module.
        lmsg.setString( "AID", aid );
        lmsg.setString( "AidType", currentData.getAIDTYPE() );
        lmsg.setString( "Activate", currentData.getACTIVATE() );
        lmsg.setString( "SerialNo", currentData.getSERIALNO() );

        lmsg.setStringArray( "NTPMode", currentData.getNTPMODE() );

        lmsg.setString( "Authentication", currentData.getAUTH() );
        lmsg.setString( "AuthKey", currentData.getAUTHKEY() );
        lmsg.setString( "AuthKeyID", currentData.getAUTHKEYID() );

        lmsg.setStringArray( "IPMask", currentData.getIPMASK() );
        lmsg.setStringArray( "KeyID", currentData.getKEYID() );
        lmsg.setStringArray( "Rate", currentData.getRATE() );
        lmsg.setStringArray( "TTL", currentData.getTTL() );
        lmsg.setStringArray( "NtpServerIP", currentData.getNTPSERVERIP() );
        lmsg.setStringArray( "NtpPeerIP", currentData.getNTPPEERIP() );
        lmsg.setStringArray( "PeerKeyID", currentData.getPEERKEYID() );
        lmsg.setStringArray( "MinPoll", currentData.getMINPOLL() );
        lmsg.setStringArray( "MaxPoll", currentData.getMAXPOLL() );
        lmsg.setStringArray( "Prefferred", currentData.getPREFFERED() );
        lmsg.setStringArray( "Stratum", currentData.getSTRATUM() );
        lmsg.setStringArray( "NTPStatus", currentData.getNTPSTATUS() );
        lmsg.setStringArray( "Precision", currentData.getPRECISION() );
        lmsg.setStringArray( "Delay", currentData.getDELAY() );
        lmsg.setStringArray( "Offset", currentData.getOFFSET() );
        lmsg.setStringArray( "Dispersion", currentData.getDISPERSION() );
        lmsg.setStringArray( "Jitter", currentData.getJITTER() );

        return lmsg;
    }

    public IStringMessage returnLEDInfo( String aaid )
    {
        //not applicable here
        return null;
    }

    public IStringMessage returnAlarmData( String aaid )
    {
        synchronized( this )
        {
            while( alm == false )
            {
                try
                {
                    wait();
                }
                catch( InterruptedException e ){}
            }
        }

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage( "AlarmDataMessage" );


        lalarm_data_msg.setString( "AID", aid );
        lalarm_data_msg.setString( "AidType", currentData.getAIDTYPE() );
        lalarm_data_msg.setStringArray( "StatusAlarmAid", currentData.getSALRMAID() );
        lalarm_data_msg.setStringArray( "StatusNtfcncde", currentData.getSNTFCNCDE() );
        lalarm_data_msg.setStringArray( "ServiceEffecting", currentData.getSRVEFF() );
        lalarm_data_msg.setStringArray( "StatusCondType", currentData.getSCONDTYPE() );
        lalarm_data_msg.setStringArray( "StatusCondScr", currentData.getSCONDSCR() );

        return lalarm_data_msg;
    }

    public void setDataFromRtrvCmd( IStringMessage arspmsg )
    {
        String lcommand = arspmsg.getString("Command");

        //parser
        ParseTL1Rtrv lparser = new ParseTL1Rtrv( aid, currentData, pdRouter );

        // reset data
        currentData.reset();


        // Request fresh alarm and craft data from the device.
        if( lcommand.equals( "AlarmNotification" ) )
        {
            // The notification itself is not parsed here; its results arrive later as RTRV-ALM and
            // RTRV-CRAFT responses.
            utils.issueRtrvCommand( "RTRV-ALM", "" );
            utils.issueRtrvCommand( "RTRV-CRAFT", "" );
        }

        if( lcommand.equals( "EventNotification" ) )
        {
            processEvent( arspmsg );
        }


        // Command names here match ignoring case, while the two notification kinds above need an
        // exact match.
        if( lcommand.equalsIgnoreCase("RTRV-ALM" ))
        {
            pdRouter.getNetworkElement().setAlarm( this.aid, "XX" );
            lparser.parseRtrv_Alarm( arspmsg );
            alm = true;
        }
        else if( lcommand.equalsIgnoreCase("RTRV-CRAFT" ))
        {
            lparser.parseRtrv_Craft_NTP( arspmsg );
            craft = true;
        }
        else if( lcommand.equalsIgnoreCase("RTRV-NTP-PEER" ))
        {
            lparser.parseRtrv_Peer_NTP( arspmsg );
            craft = true;
        }
        else if( lcommand.equalsIgnoreCase("ACT-FEATURE" ))
        {
            // Sets no flag, so a lone ACT-FEATURE response wakes the waiters but their loops go on
            // waiting.
            lparser.parseRtrv_Act_Feature( arspmsg );
        }

        // Wakes every thread blocked in returnStatusData or returnAlarmData, as they wait on
        // different flags. It follows the flag updates so the woken loops can see them.
        synchronized( this )
        {
            notifyAll();
        }

        // Only craft counts here; UI updates can begin before any alarm data has arrived.
        initialized = initialized || craft;

        if( initialized == true )
        {
            currentData.notifyUI( pdRouter );
        }
    }

    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        // Throttles to one refresh per 25000 ms. A call within that time sends nothing and leaves
        // craft unchanged, so cached data is returned if craft is already true.
        if( currentTime > (statusTime + 25000))
        {
            statusTime = currentTime;
            //Set flags appropriately
            craft = false;

            // Both responses set craft, so whichever comes back first releases returnStatusData.
            utils.issueRtrvCommand( "RTRV-CRAFT", "" );
            utils.issueRtrvCommand( "RTRV-NTP-PEER", "" );
        }
    }

    public void processEvent( IStringMessage arspmsg )
    {
        utils.parseEventNotification( arspmsg );

        // The condition type is read, but it does not choose which query is sent.
        utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        if( initialized )
        {
            //shortcut to cause a rtrv-craft-ntp to be issued automatically when a change is made at the device level.
            utils.issueRtrvCommand( "RTRV-CRAFT", "" );
            utils.issueRtrvCommand( "RTRV-NTP-PEER", "" );
        }

        // Sent on every event, even before initialization. Once initialized, one event yields two
        // RTRV-CRAFT requests and one peer request.
        utils.issueRtrvCommand( "RTRV-CRAFT", "" );
    }

}
