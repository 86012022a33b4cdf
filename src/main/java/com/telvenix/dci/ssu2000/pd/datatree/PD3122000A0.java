/*
 * Keeps one CommonData record for a single module AID, fills it from TL1 retrieve responses and
 * serves it back as pooled string messages. initializeData must run first because it sets the
 * router and creates the CommonUtils that issues every retrieve command. Responses arrive in
 * setDataFromRtrvCmd, which parses them into currentData, sets a per-command flag and calls
 * notifyAll. The return methods wait on this object until the flags they need are set. Event
 * notifications are routed to processEvent, which maps condition types to further retrieve
 * commands.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

public class PD3122000A0 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
  /**
   * Shared record: reset and refilled by the parser on each response, read by the return methods.
   */
  private CommonData currentData = new CommonData();
  private CommonUtils utils = null;
 
  /**
   * Only the first two of the 32 slots are filled; the array is handed to currentData as the alarm
   * names.
   */
  private String[] names = new String[32];
  /**
   * Each of these six flags becomes true once its response type has been parsed, and nothing shown
   * sets it back to false.
   */
  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  private boolean peltime = false;
  private boolean conf = false;
  private boolean inv = false;
  /**
   * Latches true once all five retrieval flags (conf, inv, alm, palarm, peltime) were already set
   * when a response arrived.
   */
  private boolean initialized = false;
  /**
   * Makes sure the ScreenMessageFalse message goes out at most once.
   */
  private boolean firstTime = true;
  /**
   * Set by refreshModule so that the next response, once initialized, calls reset(true) before
   * notifying the UI.
   */
  private boolean isCardDataRetrieved = false;
  
  public PD3122000A0() {
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    names[0] = "Power A";
    names[1] = "Power B";
  }

  /**
   * Issues only RTRV-CONF. The inv flag depends on the RTRV-INV that refreshModule sends, so
   * returnParmData blocks until that response also arrives. Always returns 1.
   */
  public int initializeData(String aaid, IPDRouter arouter) {
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("BufferType");
    this.pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    currentData.setAlarmName(names);
    utils.issueRtrvCommand("RTRV-CONF", aid);
    return 1;
  }

  public IStringMessage returnParmData(String aaid) {
    synchronized (this) {
      // An interrupt is swallowed and the loop checks again, so this returns only after both the
      // RTRV-CONF and RTRV-INV responses have been parsed.
      while (!conf || !inv) {
        try {
          wait();
        }
        catch (InterruptedException e) {
        }
      }
    }
    // Values are read from currentData at call time, so a later response can change them between
    // calls.
    IStringMessage l_msg = MessagePool.getStringMessage("DS1OutputCardMessage");
    l_msg.setString("AID", aid);
    l_msg.setString("AidType", currentData.getAIDTYPE());
    l_msg.setString("BootRevision", currentData.getBOOTREV());
    l_msg.setString("Description", currentData.getDESC());
    l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
    l_msg.setString("HardwarePart", currentData.getHW_PART());
    l_msg.setString("HardwareRevision", currentData.getHW_REV());
    l_msg.setString("ManufactureDate", currentData.getMANDAT());
    l_msg.setString("Adapter", currentData.getADAPTER());
    l_msg.setString("PLDRevision", currentData.getPLDREV());
    l_msg.setString("Serial", currentData.getSERIAL());
    l_msg.setString("Status", currentData.getSTATUS());
    l_msg.setString("ServiceDate", currentData.getSVCDAT());
    l_msg.setString("ServiceTime", currentData.getSVCTIM());
    l_msg.setString("UserData", currentData.getUSERDAT());
    l_msg.setString("SoftwarePart", currentData.getSW_PART());
    l_msg.setString("SoftwareRevision", currentData.getSW_REV());
    return l_msg;
  }

  /**
   * Returns at once without waiting on any flag and fills only AID and AidType.
   */
  public IStringMessage returnStatusData(String aaid, boolean wait) {
    IStringMessage lbuffercard_status_msg = MessagePool.getStringMessage(
        "BufferCardStatusMessage");
    lbuffercard_status_msg.setString("AID", aid);
    lbuffercard_status_msg.setString("AidType", currentData.getAIDTYPE());
    return lbuffercard_status_msg;
  }

  public IStringMessage returnAlarmData(String aaid) {
    synchronized (this) {
      // Needs the alarm list plus both parameter responses (RTRV-PRMTR-ALARM and
      // RTRV-PRMTR-ELTIME) before building the message.
      while (!alm || !palarm || !peltime) {
        try {
          wait();
        }
        catch (InterruptedException e) {
        }
      }
    }
    IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
        "AlarmDataMessage");
    lalarm_data_msg.setString("AID", aid);
    lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
    lalarm_data_msg.setStringArray("ConditionString",
                                   currentData.getCONDSTR());
    lalarm_data_msg.setStringArray("NotificationCode",
                                   currentData.getNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting",
                                   currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
    lalarm_data_msg.setStringArray("ClearDelay",
                                   currentData.getCLEARDELAY());
    lalarm_data_msg.setStringArray("StartDelay",
                                   currentData.getSTARTDELAY());
    lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
    return lalarm_data_msg;
  }

  public IStringMessage returnLEDInfo(String aaid) {
    synchronized (this) {
      while (!alm ) {
        try {
          wait();
        }
        catch (InterruptedException e) {
        }
      }
    }
    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    // The LED line is split on ':' and ','. Its first token must match aaid ignoring case, the
    // next two are skipped, and the following four give the Power, Status, VDCA and VDCB colours
    // in that order.
    String leds = currentData.getCARDLEDS(aaid);
    if (leds != null) {
      ResponseData lline = new ResponseData(leds, ":,");
      if (lline.nextToken().equalsIgnoreCase(aaid)) {
        lline.nextToken();
        lline.nextToken();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
        return ledmsg;
      }
    }
    // Fallback when there is no LED line or its AID differs. Slots 0 and 1 line up with "Power A"
    // and "Power B", and a non-null notification code there turns that LED Off.
    String[] ntfcncde = currentData.getNTFCNCDE();
    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");
    if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
      ledmsg.setString("Status","Green");
    }
    else {
      ledmsg.setString("Status","BYellow");
    }
    if (ntfcncde[0] != null) {
      ledmsg.setString("VDCA","Off");
    }
    else {
      ledmsg.setString("VDCA","Green");
    }
    if (ntfcncde[1] != null) {
      ledmsg.setString("VDCB","Off");
    }
    else {
      ledmsg.setString("VDCB","Green");
    }
    return ledmsg;
  }

  public void setDataFromRtrvCmd(IStringMessage arspmsg) {
    // Computed before this response is handled. If this response sets the last missing flag,
    // initialized stays false until the next response.
    initialized = initialized ||
        (conf && inv && alm && palarm && peltime);
    String lcommand = arspmsg.getString("Command");
    if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
        lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
      // Alarm responses pass "XX" to setAlarm for this AID before any parsing.
      pdRouter.getNetworkElement().setAlarm(aid,"XX");
    }
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    // Runs for every response, so the parser writes into a freshly reset record.
    currentData.reset();
    // Waits one second, then asks for alarms again: a per-AID RTRV-ALM on legacy units, otherwise
    // RTRV-ALM-ALL with an empty AID.
    if (lcommand.equals("AlarmNotification")) {
      try {
        Thread.sleep(1000);
      }
      catch (InterruptedException e) {
      }
      if (pdRouter.getConnectionInfo().getString("SSUVersion").
          equalsIgnoreCase("SSULegacy")) {
        utils.issueRtrvCommand("RTRV-ALM", aid);
      }
      else {
        utils.issueRtrvCommand("RTRV-ALM-ALL","");
      }
    }
    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }

    // Both alarm commands go to the else branch. Other commands not listed below are parsed by
    // nothing and set no flag.
    if (!lcommand.equalsIgnoreCase("RTRV-ALM") && !lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
      if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
        lparser.parseRtrv_Prmtr_Alarm(arspmsg);
        palarm = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
        lparser.parseRtrv_Prmtr_Eltime(arspmsg);
        peltime = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
        lparser.parseRtrv_Conf(arspmsg);
        // When already initialized, the UI is notified here and again at the end of this method.
        if ( initialized )
          currentData.notifyUI(pdRouter);
        conf = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
        lparser.parseRtrv_Inv(arspmsg);
        inv = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
        lparser.parseRtrv_LedAll(arspmsg);
      }
    }
    else {
      lparser.parseRtrv_Alm(arspmsg);
      alm = true;
    }
    // Wakes every waiter after any response, even one that set no flag; each waiter re-checks its
    // own condition.
    synchronized (this) {
      notifyAll();
    }
    if (initialized) {
      // Applies only to the first initialized response after refreshModule. The flag is then
      // cleared, so later responses skip reset(true).
      if( isCardDataRetrieved )
      {
    	  currentData.reset(true);
    	  isCardDataRetrieved = false;
      }
      currentData.notifyUI(pdRouter);
      if (firstTime) {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid);
        lsm.setString("MessageType", "BufferModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }
  }

  public void refreshStatusData() {
  }

  /**
   * Requests inventory with an empty AID, then both parameter sets for this AID, then alarms
   * chosen by SSUVersion as in setDataFromRtrvCmd. The flag is set after the commands are issued.
   */
  public void refreshModule() {
	  utils.issueRtrvCommand("RTRV-INV", "");
	    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    if (pdRouter.getConnectionInfo().getString("SSUVersion").
        equalsIgnoreCase("SSULegacy")) {
      utils.issueRtrvCommand("RTRV-ALM", aid);
    }
    else {
      utils.issueRtrvCommand("RTRV-ALM-ALL","");
    }
    isCardDataRetrieved = true;
  }

  /**
   * Immediate or delayed retrieve commands are chosen by condition type. Type 129 also adds the
   * module and logs it, 133 and any unlisted type do nothing, and the EventType read result is
   * discarded.
   */
  public void processEvent(IStringMessage arspmsg) {
    String condstr = utils.parseEventNotification(arspmsg);
    String condtype = utils.getCondType(arspmsg);
    arspmsg.getString("EventType");
    if (condtype.equals("129")) {
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      pdRouter.getNetworkElement().addModule(aid);
      DCILog.warning("Event Notification", "NewModule", aid, null, null,aid);
    }
    else if (condtype.equals("130")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    }
    else if (condtype.equals("131")) {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("132")) {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("133")) {
    }
    else if (condtype.equals("134")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("251")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if (condtype.equals("252")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if (condtype.equals("253")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    }
    else if (condtype.equalsIgnoreCase("254") &&
             condstr.indexOf("Save") == -1) {
      this.initializeData(aid,pdRouter);
      this.refreshModule();
      String addr = null;
      // When the AID is "ALL" or empty, the log uses the connection name instead.
      if ( aid.equalsIgnoreCase("ALL") )
        addr = pdRouter.getNetworkElement().getConnectionName();
      else if ( aid.equals("") )
        addr = pdRouter.getNetworkElement().getConnectionName();
      else
        addr = aid;
      // indexOf must be greater than 0, so a phrase at the very start of condstr does not match.
      if ( condstr.indexOf("User Default") > 0) {
        DCILog.warning("Event Notification", "UserDefault", aid, null, null,addr);
      }
      if ( condstr.indexOf("Factory Default") > 0) {
        DCILog.warning("Event Notification", "FactoryDefault",aid, null, null,addr);
      }
    }
  }


}
