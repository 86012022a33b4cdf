/*
 * Holds the cached state of one output port, including circuit ids keyed by the aid and a port
 * number from 1 to 16, filled from device responses and returned as pooled string messages.
 * initializeData sets up the helper and expects three RTRV-SYNC responses, one per keyword that
 * refreshModule queries. setDataFromRtrvCmd parses each response into the shared CommonData. It
 * sets craft on a craft or circuit id response or on the last outstanding sync response, and alm
 * on an alarm response. The return methods block on the monitor until their flag is set. Once
 * craft and alm have been true together, each response also pushes the data to the UI.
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

public class Output extends TPDataEntity implements ITIMEPROVIDER, IDataEntity
{
    private CommonData currentData = new CommonData();
    private CommonUtils utils = null;

    /**
     * Set by an RTRV-ALM response and never cleared here, so returnAlarmData waits only for the
     * first one.
     */
    private boolean alm = false;
    private boolean craft = false;
    /**
     * Sticky once craft and alm are both true; it gates UI updates and the re-queries in
     * processEvent.
     */
    private boolean initialized = false;

// Number of RTRV-SYNC responses still expected
    private int num_outstanding_commands = 0;

    public Output( )
    {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    /**
     * Must run before other methods, because utils is null until here. Always returns 0.
     */
    public int initializeData( String aaid, IPDRouter arouter )
    {
//        assumes 3 rtrv commands related to Ioc Output command by default
        num_outstanding_commands = 3;

        aid = aaid;
        currentData.setAID( aid );
        currentData.setAIDTYPE( "Output");
        pdRouter = arouter;
        utils = new CommonUtils( pdRouter );

        return 0;
    }

    public void refreshModule()
    {
//        Issue rtrv commands, one per keyword.
        utils.issueRtrvCommandWithKeyword( "RTRV-SYNC", aid, "CRCENA");
        utils.issueRtrvCommandWithKeyword( "RTRV-SYNC", aid, "SSMENA");
        utils.issueRtrvCommandWithKeyword( "RTRV-SYNC", aid, "SSMBIT");
    }

    public IStringMessage returnParmData( String aaid )
    {
        IStringMessage lmsg = MessagePool.getStringMessage( "IOCOutputMessage");

        //Update the data
        // The following information is taken directly from the current known state of the module.
        lmsg.setString( "AID", aid );
        lmsg.setString( "AidType", currentData.getAIDTYPE() );

        return lmsg;
    }

    public IStringMessage returnStatusData( String aaid, boolean wait )
    {
        if( wait )
        {
            refreshStatusData();
        }

        synchronized(this )
        {
            // Ended by an RTRV-CRAFT, an RTRV-CKTID or the final outstanding RTRV-SYNC response.
            while( craft == false )
            {
                try
                {
                    wait();
                }
                catch( InterruptedException e ){}
            }
        }

        IStringMessage lmsg = MessagePool.getStringMessage( "OutputPortStatusMessage");

        //Update the data
        // The following information is taken directly from the current known state of the module.
        lmsg.setString( "AID", aid );
        lmsg.setString( "AidType", currentData.getAIDTYPE() );
        lmsg.setString( "IocOutState", currentData.getIOCOUT_OUTSTATE() );
        lmsg.setString( "IocOutStatus", currentData.getIOCOUT_OUTSTATUS() );
        lmsg.setString( "IocOutFrameType", currentData.getIOCOUT_FRMTYPE() );
        lmsg.setString( "IocOutFreeFault", currentData.getIOCOUT_FREEFLT() );
        lmsg.setString( "IocOutHoldFault", currentData.getIOCOUT_HOLDFLT() );
        lmsg.setString( "IocOutCrcEnabled", currentData.getIOCOUT_CRCENA() );
        lmsg.setString( "IocOutSsmEnabled", currentData.getIOCOUT_SSMENA() );
        lmsg.setString( "IocOutSsmBit", currentData.getIOCOUT_SSMBIT() );

//        Circuit id of each external port, keyed by "<aid>-<port>".
        for( int i = 1; i <= 16; i++ )
        {
            // Example: for aid X and i 3, paid is X-3 and the message key is IocCktidX-3.
            String paid = aid + "-" + String.valueOf( i );
            lmsg.setString( "IocCktid" + paid, currentData.getIOCOUTCKTID( paid ) );
        }

        return lmsg;
    }

    public IStringMessage returnLEDInfo( String aaid )
    {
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

        // Request fresh alarm, craft and LED data from the device.
        if( lcommand.equals( "AlarmNotification" ) )
        {
            utils.issueRtrvCommand( "RTRV-ALM", "" );
            utils.issueRtrvCommand( "RTRV-CRAFT", "" );
            utils.issueDelayedRtrvCommand( "RTRV-LED", "" );
        }

        if( lcommand.equals( "EventNotification" ) )
        {
            processEvent( arspmsg );
        }
            // RTRV-SYNC is matched with exact equals, so only that spelling counts, while the
            // other commands match ignoring case.
            if( lcommand.equalsIgnoreCase("RTRV-ALM" ))
        {
            pdRouter.getNetworkElement().setAlarm( this.aid, "XX" );
            lparser.parseRtrv_Alarm( arspmsg );
            alm = true;
        }
        else if( lcommand.equalsIgnoreCase("RTRV-CRAFT" ))
        {

            lparser.parseRtrv_Craft_IOCOUT( arspmsg );
            craft = true;
        }
        else if( lcommand.equals("RTRV-SYNC") )
        {
            lparser.parseRtrv_Sync_IOCOUT( arspmsg );
            // Counts down from 3: the responses leave 2, 1, then 0, and only the third sets craft.
            // A later sync response would take it to -1, so the clamp resets it to 0 and that
            // response sets craft at once.
            num_outstanding_commands--;
            if( num_outstanding_commands <= 0 )
            {
                num_outstanding_commands = 0;
                craft = true;
            }
        }
        else if( lcommand.equalsIgnoreCase("RTRV-CKTID" ))
        {
            lparser.parseRtrv_Craft_IOCOUTCKTID( arspmsg );
            craft = true;
        }


        // The status and alarm readers wait on different flags, so every blocked reader is woken
        // after the flag updates.
        synchronized( this )
        {
            notifyAll();
        }

        // Stays true even after refreshStatusData clears craft again.
        initialized = initialized || (craft && alm);

        if( initialized == true )
        {
            currentData.notifyUI( pdRouter );
        }
    }

    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        // Sends at most one query per 25000 ms. Only RTRV-CRAFT is re-sent, and the sync counter
        // is not reset, so this path does not re-query the keyword values.
        if( currentTime > (statusTime + 25000))
        {
            statusTime = currentTime;
            //Set flags appropriately
            craft = false;

            utils.issueRtrvCommand( "RTRV-CRAFT", "" );
        }
    }

    public void processEvent( IStringMessage arspmsg )
    {
        utils.parseEventNotification( arspmsg );

        String condtype = utils.getCondType( arspmsg );
        arspmsg.getString("EventType");

        if( initialized )
        {
//            Re-query the device for the data affected by the event;
//            the ui is updated when the responses arrive.
            if( condtype.equals( "CKTIDCHG") )
            {
                // Re-reads the circuit id for the AID carried in the event rather than for this
                // entity's aid.
                utils.issueRtrvCommand( "RTRV-CKTID", arspmsg.getString( "AID" ));
            }
            else
            {
                utils.issueRtrvCommand( "RTRV-CRAFT", "");
                utils.issueDelayedRtrvCommand( "RTRV-LED", "" );
                // A keyword event also re-queries that keyword. Its response decrements a counter
                // that is already 0 after the first three, so it sets craft at once.
                if( condtype.equals( "CRCENA" ))
                    utils.issueRtrvCommandWithKeyword( "RTRV-SYNC", aid, "CRCENA" );
                if( condtype.equals( "SSMENA" ))
                    utils.issueRtrvCommandWithKeyword( "RTRV-SYNC", aid, "SSMENA" );
                if( condtype.equals( "SSMBIT" ))
                    utils.issueRtrvCommandWithKeyword( "RTRV-SYNC", aid, "SSMBIT" );
            }

        }
    }


}
