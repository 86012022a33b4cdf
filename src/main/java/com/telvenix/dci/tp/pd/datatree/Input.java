/*
 * Keeps a cached view of one input port's state and alarms, filled from device query responses and
 * handed out as pooled string messages. initializeData must run first, since it sets the aid,
 * router and the CommonUtils helper that every query goes through. Responses and notifications
 * arrive through setDataFromRtrvCmd, which parses them into the shared CommonData and raises the
 * craft and alm flags. returnStatusData and returnAlarmData block on this object's monitor until
 * the matching flag is set. Once both flags have been true together, every later response also
 * pushes the data to the UI.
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

public class Input extends TPDataEntity implements ITIMEPROVIDER, IDataEntity
{
    private CommonData currentData = new CommonData();
    private CommonUtils utils = null;

    /**
     * Set by an RTRV-ALM response and never cleared in this class, so returnAlarmData blocks only
     * until the first alarm response has arrived.
     */
    private boolean alm = false;
    /**
     * Set by an RTRV-CRAFT or RTRV-CKTID response, and cleared only by refreshStatusData when it
     * sends a new query.
     */
    private boolean craft = false;
    /**
     * Becomes true once craft and alm are true at the same time, then stays true; it gates UI
     * updates and the re-queries in processEvent.
     */
    private boolean initialized = false;

    public Input( )
    {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    /**
     * Must be called before any other method but the constructor, because utils is null until
     * here. Always returns 0.
     */
    public int initializeData( String aaid, IPDRouter arouter )
    {
        aid = aaid;
        currentData.setAID( aid );
        currentData.setAIDTYPE( "Input");
        pdRouter = arouter;
        utils = new CommonUtils( pdRouter );

        return 0;
    }

    public void refreshModule()
    {
       // Queries with this port's aid, whereas the refresh paths below pass an empty aid.
       utils.issueRtrvCommand( "RTRV-CRAFT", aid );
    }

    public IStringMessage returnParmData( String aaid )
    {
        IStringMessage lmsg = MessagePool.getStringMessage( "IOCInputMessage");

        //Update the data
        // The following information is taken directly from the current known state of the module.
        lmsg.setString( "AID", aid );
        lmsg.setString( "AidType", currentData.getAIDTYPE() );

        return lmsg;
    }

    public IStringMessage returnStatusData( String aaid, boolean wait )
    {
        // With wait false no query is sent, so the call returns the cached fields at once if craft
        // is already true, or blocks until another path sets it.
        if( wait )
        {
            refreshStatusData();
        }

        // An interrupt does not end the wait. Only a later RTRV-CRAFT or RTRV-CKTID response,
        // followed by the notifyAll in setDataFromRtrvCmd, releases this loop.
        synchronized(this )
        {
            while( craft == false )
            {
                try
                {
                    wait();
                }
                catch( InterruptedException e ){}
            }
        }

        IStringMessage lmsg = MessagePool.getStringMessage( "InputPortStatusMessage");

        //Update the data
        // The following information is taken directly from the current known state of the module.
        lmsg.setString( "AID", aid );
        lmsg.setString( "AidType", currentData.getAIDTYPE() );
        lmsg.setString( "IocInpState", currentData.getIOCINP_INPSTATE() );
        lmsg.setString( "IocInpStatus", currentData.getIOCINP_INPSTATUS() );
        lmsg.setString( "IocInpQualityLevel", currentData.getIOCINP_QLEVEL() );
        lmsg.setString( "IocInpPriority", currentData.getIOCINP_PRIORITY() );
        lmsg.setString( "IocInpFrameType", currentData.getIOCINP_FRMTYPE() );
        lmsg.setString( "IocInpSpanType", currentData.getIOCINP_SPANTYPE() );
        lmsg.setString( "IocInpRxQualityLevel", currentData.getIOCINP_RQLEVEL() );
        lmsg.setString( "IocInpCrcEnabled", currentData.getIOCINP_CRCENA() );
        lmsg.setString( "IocInpSsmEnabled", currentData.getIOCINP_SSMENA() );
        lmsg.setString( "IocInpSsmBit", currentData.getIOCINP_SSMBIT() );
        lmsg.setString( "IocInpLos", currentData.getIOCINP_INPLOS() );
        lmsg.setString( "IocCktid", currentData.getIOCCKTID( ));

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


        // Modify client's view of the data base which may not yet have been updated
        // by the device.  Any subsequent rtrv commands will overwrite this data with the
        // current device information.
        if( lcommand.equals( "AlarmNotification" ) )
        {
            utils.parseEventNotification( arspmsg );

            String condType = utils.getCondType( arspmsg );
            String ntfcnCode = utils.getNtfcnCode( arspmsg );
            arspmsg.getString("EventType");

            // An INPLOS notification with code CL clears the loss field to an empty string; any
            // other code stores the literal IocInpLos until a later response overwrites it.
            if( condType.equals( "INPLOS" ) )
            {
                if( ntfcnCode.equals( "CL" ))
                {
                    currentData.setIOCINP_INPLOS( "" );
                }
                else
                {
                    currentData.setIOCINP_INPLOS( "IocInpLos" );
                }
            }

            // Alarm and craft queries go out with an empty aid, and the LED query through the
            // delayed path.
            utils.issueRtrvCommand( "RTRV-ALM", "" );
            utils.issueRtrvCommand( "RTRV-CRAFT", "" );
            utils.issueDelayedRtrvCommand( "RTRV-LED", "" );
        }

        if( lcommand.equals( "EventNotification" ) )
        {
            processEvent( arspmsg );
        }


        if( lcommand.equalsIgnoreCase("RTRV-ALM" ))
        {
            pdRouter.getNetworkElement().setAlarm( this.aid, "XX" );

            lparser.parseRtrv_Alarm( arspmsg );

            String[] condTypes = currentData.getSCONDTYPE();
            String[] ntfnCodes = currentData.getSNTFCNCDE();

            // condTypes and ntfnCodes are read as parallel arrays by the same index. Null entries
            // are skipped and only the first INPLOS entry counts. Example: condTypes {null,
            // INPLOS} with code CL at index 1 stores an empty string; any other code there is
            // stored as is.
            for( int i = 0; i < condTypes.length; i++ )
            {
                if( condTypes[i] != null )
                {
                    if( condTypes[i].equals( "INPLOS" ))
                    {
                        if( ntfnCodes[i].equals( "CL" ))
                        {
                            currentData.setIOCINP_INPLOS("");
                        }
                        else
                        {
                            currentData.setIOCINP_INPLOS( ntfnCodes[i] );
                        }
                        break;
                    }
                }
            }

            alm = true;
        }
        else if( lcommand.equalsIgnoreCase("RTRV-CRAFT" ))
        {
            lparser.parseRtrv_Craft_IOCINP( arspmsg );
            craft = true;
        }
        else if( lcommand.equalsIgnoreCase("RTRV-CKTID" ))
        {
            lparser.parseRtrv_Craft_IOCCKTID( arspmsg );
            craft = true;
        }

        // The status and alarm readers wait on different flags, so every waiter is woken. It must
        // follow the flag updates so that each reader's loop condition holds.
        synchronized( this )
        {
            notifyAll();
        }

        // Sticky: it stays true even after refreshStatusData later clears craft.
        initialized = initialized || (craft && alm);

        if( initialized == true )
        {
            currentData.notifyUI( pdRouter );
        }
    }

    public void refreshStatusData()
    {
        long currentTime = System.currentTimeMillis();
        // Throttles queries to one per 25000 ms. With statusTime 100000, a call at 120000 sends
        // nothing and leaves craft as it was; a call at 125001 sends RTRV-CRAFT.
        if( currentTime > (statusTime + 25000))
        {
            statusTime = currentTime;
            //Set flags appropriately
            craft = false;

            // craft was cleared just before, so a following returnStatusData waits for this
            // response and does not return the older values.
            utils.issueRtrvCommand( "RTRV-CRAFT", "" );
        }
    }

    public void processEvent( IStringMessage arspmsg )
    {
        utils.parseEventNotification( arspmsg );

        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Before initialization an event is only parsed and no query is sent. A CKTIDCHG event
        // re-reads the circuit id for this port's aid; any other condition re-reads craft and LED
        // data.
        if( initialized )
        {
            if( condtype.equals( "CKTIDCHG") )
            {
                utils.issueRtrvCommand( "RTRV-CKTID", aid );
            }
            else
            {
                utils.issueRtrvCommand( "RTRV-CRAFT", "");
                utils.issueDelayedRtrvCommand( "RTRV-LED", "" );
            }
        }

    }


}
