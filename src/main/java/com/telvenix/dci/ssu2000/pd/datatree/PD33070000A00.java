/*
 * Tracks one input card of a network element by issuing TL1 retrieval commands through
 * CommonUtils, parsing each response in setDataFromRtrvCmd into a shared CommonData store, and
 * answering parameter, status, alarm and LED queries from that store. A single child port entity
 * in slot 1 of handles serves AIDs ending in "-01"; card-level AIDs are answered here. Boolean
 * flags record which responses have arrived, and the query methods wait() on this object until
 * their flags are set, while setDataFromRtrvCmd calls notifyAll after every response.
 * initializeData must run first because it sets aid, the router and utils.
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

/**
 * DataTree Object
 *
 */
public class PD33070000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

  private CommonData currentData = new CommonData(); // Store all data value
  /**
   * Alarm names by position; the constructor fills slots 0 to 10 and leaves the rest null before
   * the array is handed to currentData.
   */
  private String[] names = new String[32];
  private CommonUtils utils = null;
  /**
   * Only slot 1 is ever filled, because the creation loop runs just for i = 1; every port
   * delegation reads handles[1].
   */
  private IDataEntity[] handles = new IDataEntity[4];
  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  private boolean peltime = false;
  /**
   * conf, inv and input become true when RTRV-CONF, RTRV-INV and RTRV-STATUS-INPUT responses are
   * parsed; the query methods block until the ones they need are set.
   */
  private boolean conf = false;
  private boolean inv = false;
  private boolean input = false;
  private boolean initialized = false;
  /**
   * Ensures the ScreenMessageFalse message is sent once, on the first response after
   * initialization.
   */
  private boolean firstTime = true;
  private boolean isCardDataRetrieved = false; // This var will be used to determine when to remove previous status data from the Table
    
  public PD33070000A00() {
    connectionContext = ConnectionStateContext.getConnectionStateContext();

    // Default alarm names
    names[0] = "LOS";
    names[1] = "";
    names[2] = "";
    names[3] = "BPV";
    names[4] = "";
    names[5] = "Hardware Config";
    names[6] = "Clock PLL";
    names[7] = "Phase Hardware";
    names[8] = "Phase 3 sigma";
    names[9] = "4kHZ alignment";
    names[10] = "400HZ alignment";
  }



  @Override
  public int initializeData(String aaid, IPDRouter arouter) {

    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("JCCInputCardType");
    pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    currentData.setAlarmName(names);

    // Starts from a fixed base of 2 and adds whatever count the port entity reports from its own
    // initialization.
    int totalCommands = 2;

    for (int i = 1; i < 2; i++) {
      handles[i] = new PD33070000A00Port();// Create a new port

      // For a card AID of "X" this yields the port AID "X-01", the suffix the other methods test
      // for.
      String portaid = aid + "-0" + String.valueOf(i);
      int numcmds = handles[i].initializeData(portaid, pdRouter);
      
      totalCommands += numcmds;
    }

    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-NAME", aid);
    // This retrieval goes out with an empty AID, unlike the other three, which target the card.
    utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
    utils.issueRtrvCommand("RTRV-PRMTR-INPJCC", aid);

    return totalCommands;
  }



  @Override
  public IStringMessage returnParmData(String aaid) {

    synchronized(this) {
      // Blocks until configuration, inventory and input status have all been parsed; an interrupt
      // is swallowed and the loop simply waits again.
      while (!conf || !inv || !input) {
        try {
          wait();
        }
        catch (InterruptedException ex) {
        }
      }
    }

    // Port requests are delegated only after the card-level wait above has passed.
    if (aaid.endsWith("-01")) {
      return handles[1].returnParmData(aaid);
    }
    
    IStringMessage l_msg = MessagePool.getStringMessage("JCCInputCardMessage");
    l_msg.setString("AID", currentData.getAID());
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
    // Fixed at "1", matching the single port this card creates.
    l_msg.setString("Ports", "1");

    return l_msg;
  }



  @Override
  public IStringMessage returnStatusData(String aaid, boolean wait) {

    // Port AIDs are delegated at once, before any refresh or wait on the card's own data.
    if (aaid.endsWith("-01")) {
      return handles[1].returnStatusData(aaid, wait);
    }
    else if (wait) {
      // refreshStatusData may clear input and reissue the retrieval, so the wait below then holds
      // until a fresh response arrives.
      refreshStatusData();
    }
    synchronized(this) {
      while (!input) {
        try {
          wait();
        }
        catch (InterruptedException ex) {
        }
      }
    }
 
    IStringMessage l_msg = MessagePool.getStringMessage("JCCInputCardStatusMessage");
    l_msg.setString("AID", aid);
    l_msg.setString("AidType", currentData.getAIDTYPE());
    l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
    l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());

    return l_msg;
  }



  @Override
  public IStringMessage returnAlarmData(String aaid) {

    synchronized(this) {
      // Waits only for the elevation-time response, even when the request is then forwarded to the
      // port.
      while (!peltime) {
        try {
          wait();
        }
        catch (InterruptedException ex) {
        }
      }
    }

    if (aaid.endsWith("-01")) {
      return handles[1].returnAlarmData(aaid);
    }

    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
    lalarm_data_msg.setString("AID", aid);
    lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

    return lalarm_data_msg;
  }

  @Override
  public IStringMessage returnLEDInfo(String aaid) {
    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

    String leds = currentData.getCARDLEDS(aaid);

    if (leds != null ) {
      // The stored LED line is split on ':' and ','; the first token must match the AID, and
      // tokens four to seven give the Power, Status, reference and input colors.
      ResponseData lline = new ResponseData(leds, ":,");

      // Check to see that this LED data is for the correct AID
      if (lline.nextToken().equalsIgnoreCase(aaid)) {
        // Skip the next two fields
        lline.nextToken();
        lline.nextToken();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Port1Reference", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Port1Input", currentData.getLEDColor(lline.nextToken()));
        return ledmsg;
      }
    }

    // Need to use the port data for this if we didn't get the LED

    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");

    // Use the port data for Status LED

    synchronized(this) {
      while (!input) {
        try {
          wait();
        }
        catch (InterruptedException ex) {
        }
      }
    }

    String mstat = currentData.getSINMSTAT();
    // Status is Green only when the module state reads "OK" (any case), otherwise BYellow.
    if (mstat.equalsIgnoreCase("OK")) {
      ledmsg.setString("Status", "Green");
    }
    else {
      ledmsg.setString("Status", "BYellow");
    }

    // Reference input

    IStringMessage refdata = pdRouter.getNetworkElement().getRefInfo();
    String refport = refdata.getString("Port");
    String port = aaid + "-01";
    String light = "Off";
    // The reference light is Green only when the network element's current reference port equals
    // this card's "-01" port.
    if (port.equals(refport)) {
      light = "Green";
    }
    ledmsg.setString("Port1Reference", light);

    // Input

    IStringMessage statmsg = handles[1].returnStatusData(port, true);
    String pstate = statmsg.getString("StatusInputPState");

    // Input light rules: module not OK gives Off; port state DIS gives Off; a first notification
    // code present or port state FLT gives Yellow; otherwise Green. Example: mstat "OK", pstate
    // "FLT" gives Yellow.
    if (mstat.equalsIgnoreCase("OK")) {
      IStringMessage portmsg = handles[1].returnAlarmData(port);
      String[] ntfcncde = portmsg.getStringArray("NotificationCode");
      boolean losfound = false;

      if (ntfcncde[0] != null) {
        losfound = true;
      }

      if (pstate.equalsIgnoreCase("FLT")) {
        losfound = true;
      }

      if (pstate.equalsIgnoreCase("DIS")) {
        ledmsg.setString("Port1Input", "Off");
      }
      else if (losfound) {
        ledmsg.setString("Port1Input", "Yellow");
      }
      else {
        ledmsg.setString("Port1Input", "Green");
      }
    }
    else {
      ledmsg.setString("Port1Input", "Off");
    }

    return ledmsg;
  }

  @Override
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    String lcommand = arspmsg.getString("Command");

    // see what was cleared when RTRV-ALM alarms are cleared
    if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
        lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
      // Uses the "XX" severity so the network element clears all equipment alarms before the fresh
      // alarm list is applied.
      pdRouter.getNetworkElement().setAlarm(aid, "XX"); //alarm severity to denote
      // all equipment alarms for the NE
    }

    String laid = arspmsg.getString("AID");

    // Card-level responses are offered to every existing port handle, port responses only to
    // handle 1; in both cases the card then parses the same message itself.
    if (!laid.endsWith("-01")) {
      for (int i = 1; i < 2; i++) {
        if (handles[i] != null) {
          handles[i].setDataFromRtrvCmd(arspmsg);
        }
      }
    }
    else {
      handles[1].setDataFromRtrvCmd(arspmsg);
    }
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

    currentData.reset();

    if (lcommand.equals("AlarmNotification")) {
      try {
        // Sleeps on the caller's thread for one second; legacy units then get RTRV-ALM for this
        // card, other versions RTRV-ALM-ALL with an empty AID.
        Thread.sleep(1000) ; // Wait before re-reading the alarms
      } catch(InterruptedException ignore) {}
      if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
          utils.issueRtrvCommand("RTRV-ALM", aid);
      else
          utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    else if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
      lparser.parseRtrv_Conf(arspmsg);
      // Before initialization the UI update is left to the block at the end of this method.
      if (initialized) {
        currentData.notifyUI(pdRouter);
      }
      conf = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
      lparser.parseRtrv_Inv(arspmsg);
      inv = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT")) {
      lparser.parseRtrv_Status_Input_Module(arspmsg);
      input = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      lparser.parseRtrv_LedAll(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT")) {
      lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
    }

    // Runs after every response, recognised or not, so every blocked query wakes and rechecks its
    // own flags.
    synchronized(this) {
      notifyAll();
    }   

    // This is computed after the current response is parsed, so the response that completes the
    // four flags counts. Once true, it stays true.
    initialized = initialized || conf && inv && peltime && input;
    if (initialized) {
      // Set by refreshModule; the first response after a refresh, once initialized, calls
      // reset(true) once and clears the mark.
      if (isCardDataRetrieved) {
        currentData.reset(true);
        isCardDataRetrieved = false;
      }
        
      // After initialization every parsed response pushes the current data to the UI.
      currentData.notifyUI(pdRouter);

      if (firstTime) {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

        lsm.setString("AID", aid);
        lsm.setString("MessageType", "JCCInputModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }   
  }

  // Re-requests the data affected by an event notification
  public void processEvent(IStringMessage ev) {
    
    // condtype is compared as a string against fixed codes below; each branch re-requests only the
    // data that event affects, some immediately and some delayed.
    String condstr =  utils.parseEventNotification( ev);   
    String condtype = utils.getCondType( ev);
    ev.getString("EventType");

    if (condtype.equals("129")) {
      // Besides re-reading configuration for all AIDs, this branch registers the card as a module
      // with the network element.
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      pdRouter.getNetworkElement().addModule(aid);

      // Module inserted
      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    }
    else if (condtype.equals("130")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    }
    else if (condtype.equals("131")) {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      // Check Input Mode
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("132")) {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("133")) {
      // Nothing to refresh
    }
    else if (condtype.equals("134")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("144")) {
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
    }
    else if (condtype.equals("148")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE", "");
    }
    else if (condtype.equals("199")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
    }
    else if (condtype.equals("200")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
    }
    else if (condtype.equals("201")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
    }
    else if (condtype.equals("203")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPJCC", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
    }
    else if (condtype.equals("224")) {
      utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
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
    else if (condtype.equalsIgnoreCase("254")) {
      // No committed changes Save
      if (condstr.indexOf("Save") == -1) {
        // Runs only when the event text lacks "Save": all module data is re-read, then
        // default-load events are logged.
        refreshModule();                                 
        String addr = null;
        
        // When aid is "ALL" or empty, the log address falls back to the network element's
        // connection name.
        if (aid.equalsIgnoreCase("ALL")) {
          addr = pdRouter.getNetworkElement().getConnectionName();
        }
        else if (aid.equals("")) {
          addr = pdRouter.getNetworkElement().getConnectionName();
        }
        else {
          addr = aid;
        }

        if (condstr.indexOf("User Default") > 0) {
          // Loaded user defaults on card
          DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
        } // User Default
        
        if (condstr.indexOf("Factory Default") > 0) {
          // Loaded factory defaults on card
          DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
        } // Factory Default                                                 
      }
    }
  }

  // Re-request the input status if it is older than 25 seconds

  public void refreshStatusData() {
    long currentTime = System.currentTimeMillis();

    // Reissues only when a response is not already pending (input true) and the last request is
    // over 25 s old. Example: statusTime 0, now 30000 reissues; now 20000 does not.
    if (input && (currentTime > (statusTime + 25000))) {
      statusTime = currentTime;
      // Clearing input makes returnStatusData and returnLEDInfo wait for the new response.
      input = false;
      utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
    }
  }

  @Override
  public void refreshModule() {
    // Re-reads inventory, alarm parameters, elevation time, alarms, input parameters and input
    // status; the ready flags are not cleared, so queries keep answering from existing data
    // meanwhile.
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    // Alarm retrieval follows the same version choice as in setDataFromRtrvCmd.
    if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand("RTRV-ALM", aid);
    else
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    utils.issueRtrvCommand("RTRV-PRMTR-INPJCC", aid);
    utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
    // Marks the refresh so the next initialized response resets stored status data once.
    isCardDataRetrieved = true;
  }
}
