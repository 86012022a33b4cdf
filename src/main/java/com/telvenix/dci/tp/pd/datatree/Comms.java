/*
 * Keeps the communication-port state of one PRS-type AID and answers parameter, status and alarm
 * queries from it. refreshStatusData fires a batch of RTRV-EQPT keyword retrievals.
 * setDataFromRtrvCmd parses each response into currentData, counts down the outstanding equipment
 * replies and raises the eqpt or alm flag. returnStatusData and returnAlarmData block on this
 * object's monitor until their flag is set, so they rely on responses arriving on another thread.
 * initializeData must run first, because it sets the router, utils and serial mode.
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

public class Comms
  extends TPDataEntity
  implements ITIMEPROVIDER, IDataEntity
{
  private CommonData currentData = new CommonData();
  private CommonUtils utils = null;
  /**
   * setDataFromRtrvCmd sets alm and eqpt, and returnAlarmData and returnStatusData wait on them.
   * eqpt is cleared at each status refresh, while alm is never cleared in this class.
   */
  private boolean alm = false;
  private boolean initialized = false;
  private boolean eqpt = false;
  private boolean isSerial = false;
  /**
   * Holds the number of RTRV-EQPT replies still expected in the current refresh. refreshStatusData
   * sets it and each reply decrements it.
   */
  private int num_outstanding_commands = 0;
  
  public Comms()
  {
    super();
    
    connectionContext = ConnectionStateContext.getConnectionStateContext();    
  }
 
  
  
  public int initializeData(String aid, IPDRouter router)
  {
    this.aid = aid;
    currentData.setAID(this.aid);
    currentData.setAIDTYPE("PRS");
    pdRouter = router;
    utils = new CommonUtils(pdRouter);
    IStringMessage connectionInfo = pdRouter.getConnectionInfo();
    
    // A missing or empty Host marks the link as serial. A serial link skips the two COMI AOMERGE
    // and ECHO retrievals and reports them as N/A.
    if (connectionInfo.getString("Host") == null || connectionInfo.getString("Host").equals(""))
    {
      isSerial = true;
    }
    
    return 0;
  }
 
  
  
  public void refreshModule()
  {
    utils.issueRtrvCommand("RTRV-CRAFT", this.aid);
  }
  
  

  public IStringMessage returnParmData(String aid)
  {
    IStringMessage lmsg = MessagePool.getStringMessage("ImcConfigMessage");

    lmsg.setString("AID", this.aid);
    lmsg.setString("AidType", currentData.getAIDTYPE());

    return lmsg;
  }


  public IStringMessage returnStatusData(String aid, boolean update)
  {
    if (update)
    {
      refreshStatusData();
    }

    synchronized(this)
    {      
        // Callers passing update false rely on an earlier or later refresh to set eqpt, since it
        // starts false. An interrupt is caught and the loop waits again.
        while (! eqpt )
        {
          try
          {
            this.wait();
          }
          catch (InterruptedException ie)
          {
          }
        }
    }

   
    IStringMessage lmsg = MessagePool.getStringMessage("ImcConfigMessage");

    if (isSerial)
    {
      lmsg.setString("ComAOMergeCOMI","N/A");
      lmsg.setString("ComEchoCOMI","N/A");
    }
    else
    {
      lmsg.setString("ComAOMergeCOMI",currentData.getCOM_AOMerge("COMI"));
    lmsg.setString("ComEchoCOMI",currentData.getCOM_Echo("COMI"));
    }
    
    lmsg.setString("ComAOMergeCOML",currentData.getCOM_AOMerge("COML"));
    lmsg.setString("ComAOMergeCOMR",currentData.getCOM_AOMerge("COMR"));

    lmsg.setString("ComIPGateCOMI",currentData.getCOM_IPGate("COMI"));
    lmsg.setString("ComIPAddrCOMI",currentData.getCOM_IPAddr("COMI"));
    lmsg.setString("ComIPSubnetCOMI",currentData.getCOM_IPSubnet("COMI"));
    lmsg.setString("ComIPHost1COMI",currentData.getCOM_IPHost1("COMI"));
    lmsg.setString("ComIPHost2COMI",currentData.getCOM_IPHost2("COMI"));
    lmsg.setString("ComIPHost3COMI",currentData.getCOM_IPHost3("COMI"));
    lmsg.setString("ComIPHost4COMI",currentData.getCOM_IPHost4("COMI"));
    lmsg.setString("ComBaudCOML",currentData.getCOM_Baud("COML"));
    lmsg.setString("ComBaudCOMR",currentData.getCOM_Baud("COMR"));
    lmsg.setString("ComEchoCOML",currentData.getCOM_Echo("COML"));
    lmsg.setString("ComEchoCOMR",currentData.getCOM_Echo("COMR"));
    lmsg.setString("ComFlowCOML",currentData.getCOM_Flow("COML"));
    lmsg.setString("ComFlowCOMR",currentData.getCOM_Flow("COMR"));
    lmsg.setString("ComTidQuietCOMI",currentData.getCOM_TidQuiet("COMI"));
    lmsg.setString("ComTidQuietCOML",currentData.getCOM_TidQuiet("COML"));
    lmsg.setString("ComTidQuietCOMR",currentData.getCOM_TidQuiet("COMR"));

    return lmsg;
  }


  public IStringMessage returnAlarmData(String aid)
  {   
    synchronized(this)
    {      
        // Waits until an RTRV-ALM response has been parsed. Because alm is never reset, every
        // later call returns at once with whatever currentData then holds.
        while (! alm )
        {
          try
          {
            this.wait();
          }
          catch (InterruptedException ie)
          {
          }
        }
    }

    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

    lalarm_data_msg.setString("AID", this.aid);
    lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("StatusAlarmAid", currentData.getSALRMAID());
    lalarm_data_msg.setStringArray("StatusNtfcncde", currentData.getSNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("StatusCondType", currentData.getSCONDTYPE());
    lalarm_data_msg.setStringArray("StatusCondScr", currentData.getSCONDSCR());

    return lalarm_data_msg;
  }


  
  
  public void setDataFromRtrvCmd(IStringMessage responseMsg)
  {
    String lcommand = responseMsg.getString("Command");
   
// parse the rtrv results
    
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, currentData, pdRouter);
    // currentData is reset on every response, notifications included, before the command is
    // dispatched below.
    currentData.reset();

// handle alarm related stuff
    
    if (lcommand.equals("AlarmNotification"))
    {
      utils.issueRtrvCommand("RTRV-ALM", "");
    }
    
    if (lcommand.equals("EventNotification"))
    {
      processEvent(responseMsg);
    }

// handle commands

    if (lcommand.equalsIgnoreCase("RTRV-ALM"))
    {
      pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
      lparser.parseRtrv_Alarm(responseMsg);
      alm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-EQPT"))
    {
     lparser.parseRtrv_Eqpt_COM(responseMsg);

     // Each equipment reply counts down the outstanding total. With 20 expected, the 20th reply
     // brings the count to 0 and sets eqpt, and any later replies keep it clamped at 0.
     num_outstanding_commands--;
     if (num_outstanding_commands <= 0)
     {
       num_outstanding_commands = 0;

       eqpt = true;
     }
    }
    
 
    
    synchronized(this)
    {
      // The status and alarm readers wait on different flags, so every waiter is woken after
      // every response. A woken thread whose flag is still false waits again.
      this.notifyAll();
    }
    
    // initialized latches true after the first completed equipment batch. From then on, every
    // response, including notifications and those of a later refresh still in progress, pushes
    // currentData to the UI.
    initialized = initialized | eqpt;

    if (initialized)
    {
      currentData.notifyUI(pdRouter);
    }
  }

 


  public void refreshStatusData()
  {
    // The value 20 matches the non-serial batch: 2 COMI AOMERGE/ECHO, 2 COML/COMR AOMERGE, 7 COMI
    // IP values, 6 COML/COMR baud, echo and flow, and 3 TIDQUIET. Serial mode drops the first 2,
    // leaving 18.
    num_outstanding_commands = 20;

    // reset booleans
    eqpt = false;

    if (!isSerial)
    {
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "AOMERGE");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "ECHO");
    }
    else
    {
      num_outstanding_commands = 18;
    }
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COML", "AOMERGE");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMR", "AOMERGE");
    
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "IPGATE");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "IPADDR");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "IPSUBNET");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "IPHOST1");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "IPHOST2");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "IPHOST3");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "IPHOST4");
    
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COML", "BAUD");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMR", "BAUD");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COML", "ECHO");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMR", "ECHO");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COML", "FLOW");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMR", "FLOW");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMI", "TIDQUIET");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COML", "TIDQUIET");
    utils.issueRtrvCommandWithKeyword("RTRV-EQPT", "COMR", "TIDQUIET");

    
  }


  /**
   * Passes the event to CommonUtils, first for notification parsing and then for condition-type
   * extraction.
   */
  public void processEvent(IStringMessage responseMsg)
  {    
    utils.parseEventNotification(responseMsg);
    utils.getCondType(responseMsg);
    
    String levent_type = responseMsg.getString("EventType");
  }
  
  
}
