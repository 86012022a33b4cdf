/*
 * Keeps the retrieved state of one E1 LRU port and turns it into parameter, status and alarm
 * messages. Retrieve responses enter through setDataFromRtrvCmd. It hands each response to a
 * ParseTL1Rtrv parser that writes into the shared currentData, sets that command's arrival flag
 * and wakes waiting threads. The three return methods block on this object's monitor until the
 * flags they need are set, then copy currentData fields into pooled messages. processEvent answers
 * event notifications by issuing follow-up retrieve commands through CommonUtils, so
 * initializeData must run first to set aid, pdRouter and utils.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD3309001000A00Port extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
  private CommonData currentData = new CommonData();
  /**
   * Alarm labels indexed by alarm position. The constructor fills slots 0 to 12, and slots 13 to
   * 31 stay null. initializeData hands this same array to currentData.
   */
  private String[] names = new String[32];
  private CommonUtils utils = null;


  /**
   * Arrival flags, one per retrieve command: alm for RTRV-ALM or RTRV-ALM-ALL, palarm for
   * RTRV-PRMTR-ALARM, pcid for RTRV-PRMTR-LRMCID, plrm for RTRV-PRMTR-LRME1, dlrm for
   * RTRV-DATA-LRME1BPV and slrm for RTRV-STATUS-LRME1. setDataFromRtrvCmd sets them, and nothing
   * in this class clears them.
   */
  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  private boolean peltime = false;


  private boolean pcid = false;
  private boolean plrm = false;
  private boolean dlrm = false;
  private boolean slrm = false;

  /**
   * Latches true once pcid, plrm, dlrm, alm and palarm have all been set; slrm is not part of the
   * test.
   */
  private boolean initialized = false;

  /**
   * Set by refreshModule and consumed by the next response handled after initialization.
   */
  private boolean isCardDataRetrieved = false;

  public PD3309001000A00Port()
  {
    connectionContext = ConnectionStateContext.getConnectionStateContext();

    names[0] = "Side 1 LOS Input Alarm";
    names[1] = "AIS Input Alarm";
    names[2] = "LOF Input Alarm";
    names[3] = "BPV Input Alarm";
    names[4] = "SLIP Input Alarm";
    names[5] = "Side 2 LOS Input Alarm";
    names[6] = "";
    names[7] = "";
    names[8] = "";
    names[9] = "";
    names[10] = "Reference PLL Fault";
    names[11] = "CTA Fuse";
    names[12] = "CTA";
  }

  /**
   * Must run before processEvent, which uses utils and pdRouter; it returns 0 in every case.
   */
  @Override
  public int initializeData(String aaid, IPDRouter arouter)
  {
    aid = aaid;
    currentData.setAID( aid );
    currentData.setAIDTYPE( "E1LRUPortType" );
    pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    currentData.setAlarmName( names );
    return 0;
  }

  @Override
  public IStringMessage returnParmData( String aaid )
  {
    synchronized(this)
    {
       // Blocks until the LRMCID, LRME1 parameter and LRME1 status responses have each arrived at
       // least once. An interrupt ends the wait and the current data is returned; there is no
       // timeout. The flags are never cleared, so later calls return at once with whatever data
       // is current.
       while( !pcid || !plrm || !slrm )
       {
          try
          {
             this.wait();
          }
          catch( InterruptedException ie )
          {
             Thread.currentThread().interrupt();
             break;
          }
       }
    }
    IStringMessage lmsg = MessagePool.getStringMessage("E1LRUPortMessage");
    lmsg.setString("AID",aid);
    lmsg.setString("AidType",currentData.getAIDTYPE());
    lmsg.setString("LRUCID",currentData.getLRUCID());
    lmsg.setString("LRUEnable",currentData.getLRUENABLE());
    lmsg.setString("SLRUPstat",currentData.getSLRUPSTAT());
    lmsg.setString("LRUSlip",currentData.getLRUSLIP());
    lmsg.setString("LRUFLT",currentData.getLRUFLT());
    lmsg.setString("LRUBPV","");

    return( lmsg );
  }

  @Override
  public IStringMessage returnStatusData( String aaid, boolean wait )
  {
    if(wait)
      refreshStatusData();

    // Waits until both the LRME1BPV data and LRME1 status responses have arrived at least once.
    // Because the flags stay set, later calls return at once with whatever data is current.
    synchronized(this)
    {
      while( !dlrm || !slrm )
      {
        try { this.wait(); }
        catch( InterruptedException ie ) {}
      }
    }
    IStringMessage lstatus_msg = MessagePool.getStringMessage("E1LRUModuleStatusMessage");
    lstatus_msg.setString("AID",aid);
    lstatus_msg.setString("AidType",currentData.getAIDTYPE());
    lstatus_msg.setString("LRUCID",currentData.getLRUCID());
    lstatus_msg.setString("SLRUPstat",currentData.getSLRUPSTAT());
    lstatus_msg.setString("LRUEnable",currentData.getLRUENABLE());
    lstatus_msg.setString("SLRUFrame",currentData.getSLRUFRAME());
    lstatus_msg.setString("SLRULos",currentData.getSLRULOS());
    lstatus_msg.setString("SLRUAis",currentData.getSLRUAIS());
    lstatus_msg.setString("SLRULof",currentData.getSLRULOF());
    lstatus_msg.setString("SLRUBpv",currentData.getSLRUBPV());
    lstatus_msg.setString("SLRUSlip",currentData.getSLRUSLIP());
    lstatus_msg.setString("SLRUSlipCount",currentData.getSLRUSLIPCOUNT());
    lstatus_msg.setString("SLRULosSide2",currentData.getSLRULOSSIDE2());
    lstatus_msg.setString("DLRU60srate",currentData.getDLRU60SRATE());
    lstatus_msg.setString("DLRU24hrate",currentData.getDLRU24HRATE());
    lstatus_msg.setString("DLRUEs",currentData.getDLRUES());
    lstatus_msg.setString("DLRUSes",currentData.getDLRUSES());
    lstatus_msg.setString("DLRUSesr",currentData.getDLRUSESR());

    return( lstatus_msg );
  }

  @Override
  public IStringMessage returnAlarmData( String aaid )
  {
    // Waits for both the alarm list response and the alarm parameter response before building the
    // message from currentData's arrays.
    synchronized(this)
    {
      while( !alm || !palarm )
      {
        try { this.wait(); }
        catch( InterruptedException ie ) {}
      }
    }

    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
    lalarm_data_msg.setString("AID",aid);
    lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
    lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
    lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
    lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
    lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());

    return( lalarm_data_msg );
  }

  /**
   * Returns null for every AID; this entity builds no LED message.
   */
  @Override
  public IStringMessage returnLEDInfo(String aaid) {
    return null;
  }


  @Override
  public void setDataFromRtrvCmd( IStringMessage arspmsg )
  {

    // Evaluated before this response sets its own flag, so the UI is first notified on the
    // response after the one that completes the set. Example: if palarm is the last missing flag,
    // the RTRV-PRMTR-ALARM response sets it but skips notifyUI, and the next response of any kind
    // notifies.
    initialized = initialized || ( pcid && plrm && dlrm && alm && palarm );

    String lcommand = arspmsg.getString("Command");
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

    // Runs for every response, including a command that matches no branch, and always before any
    // parser writes.
    currentData.reset();

    if( lcommand.equalsIgnoreCase( "RTRV-ALM" ) || lcommand.equalsIgnoreCase( "RTRV-ALM-ALL" ) )
    {
      lparser.parseRtrv_Alm( arspmsg );
      alm = true;
    }
    else if( lcommand.equalsIgnoreCase( "RTRV-PRMTR-ALARM" ) )
    {
      lparser.parseRtrv_Prmtr_Alarm( arspmsg );
      palarm = true;
    }
    else if( lcommand.equalsIgnoreCase( "RTRV-PRMTR-LRMCID" )  )
    {

      // The circuit ID is emptied before parsing so it holds only what this response supplies.
      currentData.setLRUCID("");
      lparser.parseRtrv_Prmtr_Lrmcid( arspmsg );
      pcid = true;
    }
    else if( lcommand.equalsIgnoreCase( "RTRV-PRMTR-LRME1" )  )
    {
      lparser.parseRtrv_Prmtr_LrmE1( arspmsg );
      plrm = true;
    }
    else if( lcommand.equalsIgnoreCase( "RTRV-DATA-LRME1BPV" ) )
    {
      lparser.parseRtrv_Data_Lrm( arspmsg );
      dlrm = true;
    }
    else if( lcommand.equalsIgnoreCase( "RTRV-STATUS-LRME1" )  )
    {
      lparser.parseRtrv_Status_Lrm( arspmsg );
      slrm = true;
    }


    // Wakes every thread blocked in the return methods, even for an unmatched command; each thread
    // rechecks its own flags and may wait again.
    synchronized(this) { this.notifyAll(); }

    if(initialized) {
     // A pending refreshModule request makes this response call reset(true) once before the UI
     // update, and the request is then cleared.
     if(isCardDataRetrieved) {
          currentData.reset(true);
          isCardDataRetrieved = false;
     }

      currentData.notifyUI(pdRouter);
    }
  }

  public void processEvent(IStringMessage arspmsg)
  {
    // The condition type selects which retrieve commands to reissue, and types not listed below do
    // nothing. Example: type 145 queues one delayed RTRV-PRMTR-LRME1 for this aid.
    String condstr = utils.parseEventNotification(arspmsg);
    String condtype = utils.getCondType(arspmsg);
    String eventType = arspmsg.getString("EventType");

    // Issues an immediate configuration retrieve for all AIDs and a delayed LED retrieve for this
    // aid, then adds the module.
    if (condtype.equals("129")) {
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);

      //
      // new module added to an empty slot so add a module
      // entry to the data model
      //
      pdRouter.getNetworkElement().addModule(aid);
      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    } else if (condtype.equals("130")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    } else if (condtype.equals("131")) {
      // Types 131 and 132 act the same way: an immediate RTRV-CONF for this aid, then delayed
      // status and LED retrieves.
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    } else if (condtype.equals("132")) {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-LRME1", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    } else if (condtype.equals("133")) {
      // no action for this condition type
    } else if (condtype.equals("145")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
    } else if (condtype.equals("146")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
    } else if (condtype.equals("193")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
    } else if (condtype.equals("194")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
    } else if (condtype.equals("196")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
    } else if (condtype.equals("197")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
    } else if (condtype.equals("198")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRME1", aid);
    } else if (condtype.equals("199")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LRMCID", aid);
    } else if (condtype.equals("251")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals("252")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equalsIgnoreCase("254")) {
      //
      // IB Database operation complete
      // If "Save" complete, then ignore, else refresh module

      // DCI Log output
      if (condstr.indexOf("Save") == -1) {
        // Only sets the refresh request; the card data is reset later, when a response arrives
        // after initialization.
        refreshModule();
        String addr = null;

        // The log address is the connection name when aid is ALL (in any case) or empty; otherwise
        // it is the aid itself.
        if(aid.equalsIgnoreCase("ALL"))
          addr = pdRouter.getNetworkElement().getConnectionName();
        else if (aid.equals(""))
          addr = pdRouter.getNetworkElement().getConnectionName();
        else
          addr = aid;

        // indexOf > 0 requires the text to start after the first character of condstr, so a string
        // that begins with it is not logged.
        if ( condstr.indexOf("User Default") > 0)
          DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
        if ( condstr.indexOf("Factory Default") > 0)
          DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
      }
    }
  }

  /**
   * Takes effect only on a response handled while initialized is true; until then the request
   * simply stays set.
   */
  @Override
  public void refreshModule()
  {
    // card data is reset on the next retrieve response
    isCardDataRetrieved = true;
  }

  public void refreshStatusData()
  {
    long lcur_time = System.currentTimeMillis();
  }

}
