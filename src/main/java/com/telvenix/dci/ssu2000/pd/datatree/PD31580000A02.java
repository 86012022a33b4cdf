/*
 * Tracks one card-output module on an SSU2000 connection by sending TL1 retrieve commands and
 * caching the parsed replies in a shared CommonData object. initializeData and refreshModule send
 * the retrieve commands. Replies and notifications come back through setDataFromRtrvCmd, which
 * parses each reply into currentData, sets that command's flag and wakes every waiting thread. The
 * return* methods block until the flags they need are set, then copy values from currentData into
 * pooled string messages. Event notifications go through processEvent, which maps the condition
 * type code to further retrieve commands.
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

public class PD31580000A02 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

  /**
   * Single cache filled by ParseTL1Rtrv for every reply; it is reset before each parse, and every
   * return* method reads from it.
   */
  private CommonData currentData = new CommonData();
  /**
   * Alarm names indexed by the constants below; only slots 0 to 13 are filled and the rest stay
   * null; the array is handed to currentData as the alarm name list.
   */
  private String[] names = new String[32];
  private CommonUtils utils = null;

  /**
   * Each flag turns true when its reply has been parsed; the return* methods wait on them. In this
   * class only soutput is ever set back to false, in refreshStatusData.
   */
  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  private boolean peltime = false;
  private boolean conf = false;
  private boolean inv = false;
  private boolean name = false;
  private boolean poutput = false;
  private boolean soutput = false;
  private boolean soutput1 = false;
  /**
   * Latches true once all eight reply flags have been seen true, and never goes back to false.
   */
  private boolean initialized = false;
  /**
   * Makes the screen message in setDataFromRtrvCmd go out only once, on the first reply handled
   * after initialization.
   */
  private boolean firstTime = true;
  /**
   * Set by refreshModule so the next reply handled after initialization calls reset(true) once on
   * currentData.
   */
  private boolean isCardDataRetrieved = false;

  public PD31580000A02() {
    connectionContext= ConnectionStateContext.getConnectionStateContext();

    // Slot 0 is the same index as REDUNDANT; the constants are static, so using them before their
    // declarations is legal.
    names[0] = "Alarm Deprecated";
    names[MODULE_MATCH] = "Module match";
    names[CLOCK_A] = "Clock A";
    names[CLOCK_B] = "Clock B";
    names[CLOCK_C] = "Clock C";
    names[CLOCK_D] = "Clock D";
    names[CLOCK_LEVEL] = "Clock level";
    names[CLOCK_SELECTED] = "Clock selected";
    names[VCXO] = "VCXO";
    names[PLL] = "PLL";
    names[CONFIGURATION] = "Configuration";
    names[INTERNAL_PORT_FAULT] = "Internal port fault";
    names[EXTERNAL_PORT_FAULT] = "External port fault";
    names[HARDWARE_CONFIG] = "Hardware config";
  }

  /**
   * Indexes into names and into the notification-code array read in returnLEDInfo, so both arrays
   * share one layout.
   */
  private static final int REDUNDANT = 0;
  private static final int MODULE_MATCH = 1;

  private static final int CLOCK_A = 2;
  private static final int CLOCK_B = 3;
  private static final int CLOCK_C = 4;
  private static final int CLOCK_D = 5;
  private static final int CLOCK_LEVEL = 6;
  private static final int CLOCK_SELECTED = 7;

  private static final int VCXO = 8;
  private static final int PLL = 9;

  private static final int CONFIGURATION = 10;
  private static final int INTERNAL_PORT_FAULT = 11;
  private static final int EXTERNAL_PORT_FAULT = 12;
  private static final int HARDWARE_CONFIG = 13;

  /**
   * Initializes the data entity.
   *
   * @param aaid the aid of the data entity.
   * @param arouter reference to the data router for network element.
   */

  public int initializeData(String aaid, IPDRouter arouter) {
    // Stores the aid and router used by every later call; the CommonUtils built here sends all
    // retrieve commands for this entity.
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("CCOutputType");
    pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    currentData.setAlarmName(names);

    // Replies arrive later through setDataFromRtrvCmd and set conf and name; this method does not
    // wait for them.
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-NAME", aid);
    return (2);
  }

  /**
   * Returns the card parameter data in the string message.
   *
   * @return data card parameter data
   * @param aaid aid of data entity.
   */

  public IStringMessage returnParmData(String aaid) {
    // Wait until data is read again.
    synchronized (this) {
      // Needs conf, inv, name and poutput. inv and poutput are only requested by refreshModule or
      // events, so without those this keeps waiting. An interrupt is swallowed and the loop waits
      // again.
      while (!conf || !inv || !name || !poutput) {
        try {
          wait();
        } catch (InterruptedException ie) {
        }
      }
    }

    // Every field below is read from currentData as it stands after the wait; nothing is
    // re-requested here.
    IStringMessage l_msg = MessagePool.getStringMessage(
        "CCOutputCardMessage");

    l_msg.setString("AID", aid);
    l_msg.setString("AidType",
                    currentData.getAIDTYPE());

    l_msg.setString("BootRevision",
                    currentData.getBOOTREV());
    l_msg.setString("Description",
                    currentData.getDESC());
    l_msg.setString("FirmwareRevision",
                    currentData.getFIRMWAREREV());
    l_msg.setString("HardwarePart",
                    currentData.getHW_PART());
    l_msg.setString("HardwareRevision",
                    currentData.getHW_REV());
    l_msg.setString("ManufactureDate",
                    currentData.getMANDAT());
    l_msg.setString("Adapter",
                    currentData.getADAPTER());
    l_msg.setString("PLDRevision",
                    currentData.getPLDREV());
    l_msg.setString("Serial",
                    currentData.getSERIAL());
    l_msg.setString("Status",
                    currentData.getSTATUS());
    l_msg.setString("ServiceDate",
                    currentData.getSVCDAT());
    l_msg.setString("ServiceTime",
                    currentData.getSVCTIM());
    l_msg.setString("UserData",
                    currentData.getUSERDAT());
    l_msg.setString("SoftwarePart",
                    currentData.getSW_PART());
    l_msg.setString("SoftwareRevision",
                    currentData.getSW_REV());
    l_msg.setStringArray("Names",
                         currentData.getNAMES());
    l_msg.setString("CCBypass",
                    currentData.getCCBYPASS());
    l_msg.setStringArray("Duty",
                    currentData.getDUTY());
    l_msg.setString("CCLevel",
                    currentData.getCCLEVEL());
    l_msg.setString("CCMode",
                    currentData.getCCMODE());
    l_msg.setStringArray("PComp",
                    currentData.getPCOMP());
    l_msg.setStringArray("CCPState",
                    currentData.getCCPSTATE());
    return (l_msg);
  }

  /**
   * Returns the Status data in a string message.
   *
   * @return data Status data
   * @param aaid aid of data entity.
   */
  public IStringMessage returnStatusData(String aaid,boolean wait) {
    // Wait until data is read again.

    if(wait)
      refreshStatusData();

    // When wait is true, refreshStatusData may clear soutput and send a new request, so this
    // blocks for the fresh reply. Inside the 25-second window it returns the cached status at
    // once.
    synchronized (this) {
      while (!soutput) {
        try {
          wait();
        } catch (InterruptedException ie) {
        }
      }
    }

    IStringMessage loutcard_status_msg = MessagePool.getStringMessage(
        "CCoutputCardStatusMessage");

    loutcard_status_msg.setString("AID", aid);
    loutcard_status_msg.setString("AidType",
                            currentData.getAIDTYPE());
      loutcard_status_msg.setString("StatusOutputMStat",
                             currentData.getSOUTMSTAT());
      loutcard_status_msg.setString("Redundancy",
                                    currentData.getRED());

      loutcard_status_msg.setString("StatusOutputClksrc",
                                    currentData.getSOUTCLKSRC());
      loutcard_status_msg.setString("StatusOutputPQL",
                                    currentData.getSOUTPQL());
      loutcard_status_msg.setStringArray("StatusOutputPState",
          currentData.getSOUTPSTATE());

      return (loutcard_status_msg);
    }


  /*
   * Returns the Alarm data in a string message.
   *
   * @return Alarm data
   * @param aaid aid of the module.
   */
  public IStringMessage returnAlarmData(String aaid) {

    // Wait until data is read again.
    synchronized (this) {
      // Needs the alarm list, alarm parameters and elevation time replies; an interrupt does not
      // end the wait.
      while (!alm || !palarm || !peltime) {
        try {
          wait();
        } catch (InterruptedException ie) {

        }
      }
    }

    IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
        "AlarmDataMessage");
    lalarm_data_msg.setString("AID" , aid);
    lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("AlarmName"  , currentData.getAlarmName());
    lalarm_data_msg.setStringArray("ConditionString"  , currentData.getCONDSTR());
    lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF ());
    lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
    lalarm_data_msg.setStringArray("ClearDelay" , currentData.getCLEARDELAY());
    lalarm_data_msg.setStringArray("StartDelay" , currentData.getSTARTDELAY());
    lalarm_data_msg.setString("ElevationTime" , currentData.getELEVTIME());

    return (lalarm_data_msg);
  }

   public IStringMessage returnLEDInfo(String aaid) {

    //Make sure alarm and status data are received before returning the message.
    synchronized (this) {
      // LED colours may be derived from alarm codes and status, so both alm and soutput must be
      // set.
      while (!alm || !soutput) {
        try {
          wait();
        } catch (InterruptedException ie) {
        }
      }
    }
    IStringMessage ledmsg=MessagePool.getStringMessage("LEDInfoMessage");
    // LED line cached from a RTRV-LED reply for this aid; it is null when none was parsed.
    String leds=currentData.getCARDLEDS(aaid);
    if(leds!=null){
      // The line is split on ':' and ','. The first token must match the aid, ignoring case. After
      // two skipped tokens, the next seven go in order to Power, Status, SourceA to SourceD and
      // Fault. If the first token differs, the code falls through to the derived colours below.
      ResponseData lline=new ResponseData(leds, ":,");
      if(lline.nextToken().equalsIgnoreCase(aaid)){
        //skip the two fields after the AID
        lline.nextToken();
        lline.nextToken();

        ledmsg.setString("AID" , aaid);
        ledmsg.setString("Power" , currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status" , currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceA" , currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceB" , currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceC" , currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceD" , currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Fault" , currentData.getLEDColor(lline.nextToken()));
        return ledmsg;
      }

    }

    // No LED data for this module: derive the LED colours from status and alarms

    String[] ntfcncde = currentData.getNTFCNCDE();
    ledmsg.setString("AID" , aaid);
    // Power is always Green on this path.
    ledmsg.setString("Power" , "Green");

    // Any module status other than OK, ignoring case, gives BYellow.
    if(currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
      ledmsg.setString("Status" , "Green");
    else
      ledmsg.setString("Status" , "BYellow");

    String clksrc=currentData.getSOUTCLKSRC();

    // Each source starts Off, turns Yellow if a notification code exists at its clock index, and
    // turns Green if it is the selected source; Green wins. Example: clock source CLK-B with a
    // code at CLOCK_A gives SourceA Yellow, SourceB Green, SourceC and SourceD Off.
    String src="Off";
    if(ntfcncde[CLOCK_A]!=null)
      src="Yellow";
    if(clksrc.equalsIgnoreCase("CLK-A"))
      src="Green";

    ledmsg.setString("SourceA" , src);

    src="Off";
    if(ntfcncde[CLOCK_B]!=null)
      src="Yellow";
    if(clksrc.equalsIgnoreCase("CLK-B"))
      src="Green";

    ledmsg.setString("SourceB" , src);

    src="Off";
    if(ntfcncde[CLOCK_C]!=null)
      src="Yellow";
    if(clksrc.equalsIgnoreCase("CLK-C"))
      src="Green";

    ledmsg.setString("SourceC" , src);

    src="Off";
    if(ntfcncde[CLOCK_D]!=null)
      src="Yellow";
    if(clksrc.equalsIgnoreCase("CLK-D"))
      src="Green";

    ledmsg.setString("SourceD" , src);

    String mstat=currentData.getSOUTMSTAT();
    boolean fault=false;
    // Fault is Yellow when the selected-clock, VCXO or PLL slot holds a code, or the module status
    // is FLT.
    if(ntfcncde[CLOCK_SELECTED]!=null || ntfcncde[VCXO]!=null || ntfcncde[PLL]!=null || mstat.equalsIgnoreCase("FLT"))
      fault=true;

    if(fault)
      ledmsg.setString("Fault", "Yellow");
    else
      ledmsg.setString("Fault", "Off");

    return ledmsg;
}

  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    // Worked out before this reply's flag is set, so the reply that completes the set does not
    // reach notifyUI; the next reply does.
    initialized=initialized || (conf && inv && name && poutput && soutput && alm && palarm && peltime);

    String lcommand = arspmsg.getString("Command");
    // For alarm replies this is called before the parse below.
    if (lcommand.equalsIgnoreCase ("RTRV-ALM") || lcommand.equalsIgnoreCase ("RTRV-ALM-ALL"))
      pdRouter.getNetworkElement().setAlarm(aid,"XX");

    // The parser writes straight into currentData, so the reset must come first or old values
    // would mix with the new reply.
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    currentData.reset();

    // A notification sleeps one second on the calling thread, then asks for alarms. Legacy units
    // get RTRV-ALM for this aid; others get RTRV-ALM-ALL with an empty aid. The reply comes back
    // here later and sets alm.
    if (lcommand.equals("AlarmNotification")){
      try {
        Thread.sleep(1000);
      } catch (InterruptedException ie) {
      }
      if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand("RTRV-ALM", aid);
      else
        utils.issueRtrvCommand("RTRV-ALM-ALL","");

      pdRouter.getNetworkElement().runStatusThread();
    }

    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }

    // At most one branch runs per command. RTRV-LED sets no flag, and notifications match none.
    if (lcommand.equalsIgnoreCase("RTRV-ALM")||
        lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
      lparser.parseRtrv_Alm(arspmsg);
      alm = true;
    }
    else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      palarm = true;
    }
    else if(lcommand.equalsIgnoreCase ("RTRV-PRMTR-ELTIME")){
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    }
    else if(lcommand.equalsIgnoreCase("RTRV-CONF")) {
      lparser.parseRtrv_Conf(arspmsg);
      conf = true;
    }
    else if(lcommand.equalsIgnoreCase("RTRV-INV")){
      lparser.parseRtrv_Inv(arspmsg);
      inv = true;
    }
    else if(lcommand.equalsIgnoreCase("RTRV-NAME")){
      lparser.parseRtrv_Name(arspmsg);
      name = true;
    }
    else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-CCOUT")){
      lparser.parseRtrv_Prmtr_CCOut(arspmsg);
      poutput = true;
    }
    else if(lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")){
      lparser.parseRtrv_Status_Output(arspmsg);
      soutput = true;
    }
    else if(lcommand.equalsIgnoreCase("RTRV-LED")){
      lparser.parseRtrv_LedAll(arspmsg);
    }

    // Notify any thread that is waiting on this entity.
    synchronized (this) {
      // Runs after every message, notifications included; each waiter re-checks its own flags and
      // goes back to waiting if they are still false.
      notifyAll();
    }

    if (initialized) {
      if (isCardDataRetrieved) {
        // Runs once for each refreshModule call, and only after initialization.
        currentData.reset(true);
        isCardDataRetrieved = false;
      }
      currentData.notifyUI(pdRouter);

      if (firstTime) {
        IStringMessage lsm = null;
        // Sent on the first reply handled after initialization, tagged with this aid and the
        // module status message type.
        lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid);
        lsm.setString("MessageType",
                      "CCOutputModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }

  }

  public void refreshStatusData(){
    long currentTime = System.currentTimeMillis();
    // Rate limit of 25 000 ms on the statusTime field. Example: last request at 100 000 ms; a call
    // at 120 000 does nothing and leaves soutput set, while a call at 125 001 clears soutput and
    // sends a new request.
    if(currentTime > statusTime + (25 * 1000)){
      statusTime = currentTime;
      soutput = false;
      utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    }
  }

  public void refreshModule() {
    // Inventory is asked for with an empty aid. Alarms follow the same legacy/non-legacy choice as
    // in setDataFromRtrvCmd.
    utils.issueRtrvCommand("RTRV-INV","");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);

    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
      utils.issueRtrvCommand("RTRV-ALM", aid);
    else
      utils.issueRtrvCommand("RTRV-ALM-ALL","");

    utils.issueRtrvCommand("RTRV-PRMTR-CCOUT", aid);
    utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);

    // Set as soon as the commands are sent, not when their replies arrive.
    isCardDataRetrieved = true;
  }

  public void processEvent(IStringMessage arspmsg) {

    // Condition text and type code are pulled from the notification; the type code is compared as
    // a string below.
    String condstr= utils.parseEventNotification(arspmsg);
    String condtype= utils.getCondType(arspmsg);
    arspmsg.getString("EventType");

    // Asks for RTRV-CONF with aid ALL at once and LED data delayed, registers the aid as a new
    // module and logs a warning.
    if (condtype.equals("129")) { // config change
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      pdRouter.getNetworkElement().addModule(aid);
      DCILog.warning("Event Notification","NewModule",aid,null,null,aid);

    }
    else if (condtype.equals("130")) // trap config change
    {   utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    }
    else if (condtype.equals("131")) { // state
      // Configuration is asked for at once; status and LED data are asked for through the delayed
      // call.
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("132")) // trap state
    {  utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("133")) // trap module removal
      ;
    else if (condtype.equals("134")) // trap module insertion
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);

    else if (condtype.equals("196")) {// cc output
      // Each parameter-change code from 202 to 206 only re-asks for RTRV-PRMTR-CCOUT, so poutput
      // data is refreshed after a delay.
      utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
    }
    else if (condtype.equals("202")) {// CCM preferred duty
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
    }
    else if (condtype.equals("203")) {//CC preferred source
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
    }
    else if (condtype.equals("204")) {//CC preferred Quality level
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
    }
    else if (condtype.equals("205")) {	// CC type
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
    }
    else if (condtype.equals("206")) { // CC holdover time
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCOUT", aid);
    }
    else if (condtype.equals("251")) // no clk source
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    else if (condtype.equals("252")) // CC holdover timer expired
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    else if (condtype.equals("253")) // elapsed time
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    else if (condtype.equalsIgnoreCase("254") &&
             condstr.indexOf("Save") == -1) {/* Done with set command */
      // A set-command completion whose text lacks "Save" repeats initialization and a full
      // refresh. Flags that are already true stay true, so waiters may return the cached data
      // before these replies arrive.
      initializeData(aid,pdRouter);
      refreshModule();
      String addr=null;
      // Aid ALL or empty is logged under the connection name; any other aid is logged as itself.
      if(aid.equalsIgnoreCase("ALL"))
        addr=pdRouter.getNetworkElement().getConnectionName();
      else if(aid.equals(""))
        addr=pdRouter.getNetworkElement().getConnectionName();
      else
        addr=aid;

      // Logs a default-restore warning naming addr when the condition text contains the matching
      // phrase.
      if(condstr.indexOf("User Default")>0)
        DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);

      if(condstr.indexOf("Factory Default")>0)
        DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
   }
  }
}
