/*
 * Models one equipment entity whose AID type is CPUType: it issues retrieval commands through
 * CommonUtils, takes their responses in setDataFromRtrvCmd, parses them into a shared CommonData,
 * and builds string messages from that data on request. The status and alarm getters block on this
 * object's monitor until the matching response has been parsed, and setDataFromRtrvCmd wakes them
 * with notifyAll after setting the cond or alm flag. Event notifications go to processEvent, which
 * maps each event code prefix to follow-up retrievals, a network element refresh or a connection
 * close. initializeData must run before any method that uses utils or pdRouter.
 */
package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;
import com.telvenix.dci.tsg3800.pd.utility.ParseTL1Rtrv;

public class CPU extends TSG3800DataEntity implements ITSG3800, IDataEntity {
  /**
   * Shared by the parser, the message builders and notifyUI; it is reset and refilled on each
   * response handled by setDataFromRtrvCmd.
   */
  private CommonData currentData = new CommonData();
  /**
   * Stays null until initializeData runs, so refreshModule, refreshStatusData, processEvent and
   * setDataFromRtrvCmd must not be called before it.
   */
  private CommonUtils utils = null;  
  /**
   * Set once an RTRV-ALM response has been parsed; returnAlarmData waits until it is true, and
   * nothing in this class sets it back to false.
   */
  private boolean alm = false;
  /**
   * Set once an RTRV-COND-EQPT response has been parsed and cleared by refreshStatusData when it
   * sends a new request; returnStatusData waits on it.
   */
  private boolean cond = false;
  /**
   * Latches true on the first setDataFromRtrvCmd call that begins with both flags already set;
   * from then on each response pushes data to the UI.
   */
  private boolean initialized = false;
  /**
   * Limits the ScreenMessageFalse message to the first UI notification of this instance.
   */
  private boolean firstTime = true;


  /**
   * Only the shared connection state context is taken here; AID, router and utils are bound later
   * by initializeData.
   */
  public CPU() {
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /**
   * Binds the AID into currentData, fixes its type to CPUType and builds the CommonUtils that
   * sends every command. Always returns 0.
   */
  public int initializeData(String aid, IPDRouter pd_router) {
    this.aid = aid;
    currentData.setAID(this.aid);
    currentData.setAIDTYPE("CPUType");
    pdRouter = pd_router;
    utils = new CommonUtils(pdRouter);
         
    return 0;
  }

  /**
   * Sends the request directly, without touching statusTime or cond, so it bypasses the 25-second
   * check in refreshStatusData.
   */
  public void refreshModule() { 
    utils.issueRtrvCommand("RTRV-COND-EQPT",aid); 
  }

  public IStringMessage returnParmData(String aid_name) {
    IStringMessage lmsg = MessagePool.getStringMessage("CPUMessage");
    lmsg.setString("AID",aid);
    lmsg.setString("AidType",currentData.getAIDTYPE());
    return lmsg;

  }

  /**
   * With refresh set, the request goes through refreshStatusData, which resends only if the data
   * is older than 25 seconds. The caller then blocks until cond is true; an interrupt is caught
   * and the wait resumes, so there is no timeout.
   */
  public IStringMessage returnStatusData(String aid_name,boolean refresh) {
    if (refresh) refreshStatusData();
    synchronized (this) {
      while (!cond) {
        try { wait(); }
        catch (InterruptedException e) {}
      }
    }
    IStringMessage lmsg =  MessagePool.getStringMessage("CpuStatusMessage");
    lmsg.setString("AID",aid);
    lmsg.setString("AidType",currentData.getAIDTYPE());
    lmsg.setString("Mode",currentData.getMODE());
    lmsg.setString("Status",currentData.getSTATUS());
    return lmsg;

  }
	
  /**
   * Blocks until an RTRV-ALM response has been parsed at least once; since alm stays true
   * afterwards, later calls return at once with whatever currentData holds.
   */
  public IStringMessage returnAlarmData(String aid_name) {
    synchronized (this) {
      while (!alm) {
        try { wait(); }
        catch (InterruptedException e) {}
      }
    }
    IStringMessage lalarm_data_msg =MessagePool.getStringMessage("AlarmDataMessage");
    lalarm_data_msg.setString("AID",aid);
    lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("StatusAlarm",currentData.getSALRM());
    lalarm_data_msg.setStringArray("StatusAlarmAid",currentData.getSALRMAID());
    lalarm_data_msg.setStringArray("StatusNtfcncde",currentData.getSNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("StatusCondType",currentData.getSCONDTYPE());
    lalarm_data_msg.setStringArray("StatusCondScr",currentData.getSCONDSCR());
    return lalarm_data_msg;
	
  }

  /**
   * Colours come from the network element's SYS alarm data, not this entity's own: Run is always
   * Green, while Power, SYS, Minor and Major are set only when a matching entry is found.
   */
  public IStringMessage returnLEDInfo(String aid) {
    IStringMessage ledmsg =MessagePool.getStringMessage("LEDInfoMessage");
    ledmsg.setString("Run","Green");

    INetworkElement ne = pdRouter.getNetworkElement();
    IStringMessage lmsg = ne.returnAlarmData("SYS");
    String[] ntfcncde = lmsg.getStringArray("StatusNtfcncde");
    String alrms[] = lmsg.getStringArray("StatusAlarm");

    boolean minor = false;
    boolean major = false;

    // Both arrays are read with the same index, so StatusAlarm must be at least as long as
    // StatusNtfcncde up to its first null. Example: codes {MN, CR, null} give Minor Yellow and
    // Major Red, as CR counts as major like MJ.
    for (int i = 0; i < ntfcncde.length; i++) {
      if (ntfcncde[i] != null && ntfcncde[i].equals("MN")) minor = true;
      if (ntfcncde[i] != null && ntfcncde[i].equals("MJ")) major = true;
      if (ntfcncde[i] != null && ntfcncde[i].equals("CR")) major = true;
      if (alrms[i] != null && alrms[i].equals("13")) ledmsg.setString("Power","Yellow");
      if (alrms[i] != null && alrms[i].equals("110")) ledmsg.setString("SYS","Red");
      // A null code ends the scan by setting i to the length; the alarm entry at that same index
      // is still checked above before stopping.
      if (ntfcncde[i] == null) i = ntfcncde.length;
    }
    if (minor) ledmsg.setString("Minor","Yellow");
    if (major) ledmsg.setString("Major","Red");
      
    return ledmsg;
	
  }
	
  //this method is used to parse the data out of the raw message
  //and populate our data structures.
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {
    // Computed from the flags before this call updates them, so the call that first sets the
    // second flag does not notify the UI; the next call does. Once true it stays true even after
    // refreshStatusData clears cond.
    initialized = (initialized || (cond && alm));
    String lcommand=arspmsg.getString("Command");
    if(lcommand.equalsIgnoreCase("RTRV-ALM")){
      // Runs before parsing, and only for RTRV-ALM responses.
      pdRouter.getNetworkElement().setAlarm(aid,"XX");
    }      
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
    // Called for every command, including notifications that are not parsed below, before any
    // branch runs.
    currentData.reset();
    // An alarm notification is not parsed here; it triggers a full RTRV-ALM with an empty AID
    // instead.
    if(lcommand.equals("AlarmNotification")) utils.issueRtrvCommand("RTRV-ALM","");
    if(lcommand.equals("EventNotification")) processEvent(arspmsg);
    // Only these two retrieval responses set a flag; any other command leaves alm and cond
    // unchanged but still reaches notifyAll.
    if(lcommand.equalsIgnoreCase("RTRV-ALM")){
      lparser.parseRtrv_Alarm(arspmsg);
      alm=true;
    }
    else
      if(lcommand.equalsIgnoreCase("RTRV-COND-EQPT")){
        lparser.parseRtrv_Cond(arspmsg);
        cond=true;
      }
    // Wakes every thread blocked in returnStatusData or returnAlarmData. Each re-checks its own
    // flag.
    synchronized (this) {
      notifyAll();
    }
    // After initialization every handled command, notifications included, pushes currentData to
    // the UI.
    if(initialized) {
      currentData.notifyUI(pdRouter);
      if(firstTime) {
        // Sent once, to the network element, naming this AID and CpuStatusMessage.
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID",aid);
        lsm.setString("MessageType","CpuStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime=false;
      }
    }
  }
  //if the status data has not been refreshed within the last 25 seconds
  //refresh the status
  public void refreshStatusData() {
    // Example with statusTime 100000: a call at 120000 does nothing, since 120000 is not above
    // 125000; a call at 126000 stores 126000, clears cond and resends, so returnStatusData then
    // waits for the fresh response.
    long currentTime = System.currentTimeMillis();
    if (currentTime > statusTime + (25 * 1000) ) {
      statusTime = currentTime;
      cond = false;
      utils.issueRtrvCommand("RTRV-COND-EQPT",aid);
    }
  }

  public void processEvent(IStringMessage arspmsg) {
    // The dispatch below tests only the leading three characters of this string; unlisted codes,
    // and listed codes with empty branches, cause no action.
    String condstr = utils.parseEventNotification(arspmsg); 
    utils.getCondType(arspmsg); 
    arspmsg.getString("EventType");
    
    if( condstr.startsWith("005")) {
      // Delayed sends are used for the parameter and configuration reads; only codes 060 and 061
      // send an immediate RTRV-COND-EQPT.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-PRI",aid);
    }else if( condstr.startsWith("006")) {

    }else if( condstr.startsWith("007")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL",aid);
    }else if( condstr.startsWith("009")) {

    }else if( condstr.startsWith("010")) {

    }else if( condstr.startsWith("011")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
    }else if( condstr.startsWith("012")) {
      // RTRV-PRMTR-REF is always sent with an empty AID, unlike the other parameter reads, which
      // use this entity's AID.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");
    }else if( condstr.startsWith("015")) {

    }else if( condstr.startsWith("016")) {

    }else if( condstr.startsWith("035")) {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");
    }else if( condstr.startsWith("048")) { 
      // Factory Parms Written
      DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null, aid);
      // Refreshes the whole network element with an empty argument, not just this module; codes
      // 049, 088 and 089 do the same.
      pdRouter.getNetworkElement().refreshModule("");
    }else if( condstr.startsWith("049")) {
      // User Parms Written
      DCILog.warning("Event Notification", "UserDefault", "ALL", null, null, aid);
      pdRouter.getNetworkElement().refreshModule("");
    }else if( condstr.startsWith("050")) {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");
    }else if( condstr.startsWith("051")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);

    }else if( condstr.startsWith("052")) {
      // Codes 052 and 054 request the same five parameter retrievals, one command each.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
    }else if( condstr.startsWith("053")) {

    } else if( condstr.startsWith("054")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS",aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF",aid);
    }else if( condstr.startsWith("059")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
    }else if( condstr.startsWith("060")) {
      utils.issueRtrvCommand("RTRV-COND-EQPT",aid);
    }else if( condstr.startsWith("061")) {
      utils.issueRtrvCommand("RTRV-COND-EQPT",aid);
    }else if( condstr.startsWith("066")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
    }else if( condstr.startsWith("067")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
    }else if( condstr.startsWith("068")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
    }else if( condstr.startsWith("069")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE",aid);
    }else if( condstr.startsWith("074")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
    }else if( condstr.startsWith("075")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
    }else if( condstr.startsWith("076")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
    }else if( condstr.startsWith("077")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ",aid);
    }else if( condstr.startsWith("080")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");    
    }else if( condstr.startsWith("081")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");    
    }else if( condstr.startsWith("082")) {
    }else if( condstr.startsWith("083")) {
    }else if( condstr.startsWith("084")) {
    }else if( condstr.startsWith("085")) {
    }else if( condstr.startsWith("086")) {
    }else if( condstr.startsWith("087")) {
    }else if( condstr.startsWith("088")) {

      // User Parms Written
      DCILog.warning("Event Notification", "UserDefault", "ALL", null, null, aid);
      pdRouter.getNetworkElement().refreshModule("");
    }else if( condstr.startsWith("089")) {
      // Factory Parms Written
      DCILog.warning("Event Notification", "FactoryDefault", "ALL", null, null, aid);
      pdRouter.getNetworkElement().refreshModule("");
    }else if( condstr.startsWith("090")) {

    }else if( condstr.startsWith("094")) {

    } else if( condstr.startsWith("097")) {
	    
    } else if( condstr.startsWith("098")) {

    } else if( condstr.startsWith("099")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SQL",aid);
    } else if( condstr.startsWith("100")) {
      // Codes 100, 130, 134, 138 and 146 all lead to a delayed RTRV-CONF for this AID.
      utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
      
    } else if( condstr.startsWith("101")) {

    } else if( condstr.startsWith("102")) {

    } else if( condstr.startsWith("103")) {

    } else if( condstr.startsWith("104")) {

    } else if( condstr.startsWith("105")) {

    } else if( condstr.startsWith("106")) {
      // System Restart
      DCILog.warning("Event Notification", "Restart", aid, null, null, pdRouter.getNetworkElement().getConnectionName());
      // The restart event closes the connection: a CloseConnectionMessage is wrapped in an
      // envelope addressed by the network element's connection name and handed to the router.
      IMessageEnvelope lme = MessagePool.getMessageEnvelope(pdRouter.getNetworkElement().getConnectionName());
      IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");
      lme.addMessage(lsm);
      pdRouter.update(lme);

    } else if( condstr.startsWith("107")) {

    } else if( condstr.startsWith("112")) {

    } else if( condstr.startsWith("113")) {

    } else if( condstr.startsWith("114")) {

    } else if( condstr.startsWith("117")) {

    } else if( condstr.startsWith("118")) {

    } else if( condstr.startsWith("122")) {

    } else if( condstr.startsWith("123")) {

    } else if( condstr.startsWith("124")) {

    } else if( condstr.startsWith("125")) {

    } else if( condstr.startsWith("128")) {
	    utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");    
    } else if( condstr.startsWith("129")) {

    } else if( condstr.startsWith("130")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
    } else if( condstr.startsWith("131")) {

    } else if( condstr.startsWith("134")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
    } else if( condstr.startsWith("137")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK",aid);
    } else if( condstr.startsWith("138")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
    } else if( condstr.startsWith("140")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");
    } else if( condstr.startsWith("141")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-REF","");
      
    } else if( condstr.startsWith("146")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
    }
  }
  
}
