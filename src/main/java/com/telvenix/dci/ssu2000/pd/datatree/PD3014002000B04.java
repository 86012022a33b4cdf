/*
 * Tracks one E1 input card and its three ports. It issues TL1 retrieval commands, parses each
 * response into a card-level CommonData record, and answers parameter, status, alarm and LED
 * queries as string messages. Port-level traffic goes to one of three port entities, chosen by the
 * AID suffix -01, -02 or -03. Responses arrive through setDataFromRtrvCmd, which sets completion
 * flags and calls notifyAll. The query methods block on this object's monitor until the flags they
 * need are set, so initializeData must run first and the matching responses must arrive, or
 * callers wait indefinitely. Event notifications are mapped by condition code to follow-up
 * retrievals.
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

public class PD3014002000B04 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
  // Internal data
  private CommonData currentData = new CommonData();
  /**
   * Has 32 slots, but the constructor fills only indexes 0 to 14 and the rest stay null; the whole
   * array is handed to currentData as the alarm-name table.
   */
  private String[] names = new String[32];
  private CommonUtils utils = null;
  /**
   * Index 0 is never assigned; slots 1 to 3 hold the ports, so the port suffix digit doubles as
   * the array index.
   */
  private IDataEntity[] handles = new IDataEntity[4];

  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  /**
   * Set once an RTRV-PRMTR-ELTIME response has been parsed; returnAlarmData blocks until it is
   * true.
   */
  private boolean peltime = false;
  /**
   * The conf, inv and input flags together gate returnParmData; input alone gates returnStatusData
   * and is cleared again by refreshStatusData.
   */
  private boolean conf = false;
  private boolean inv = false;
  private boolean input = false;
  private boolean iref = false;
  /**
   * Latches true and is never reset here; it requires conf, inv, peltime and input all to have
   * been seen.
   */
  private boolean initialized = false;
  /**
   * Makes the screen message in setDataFromRtrvCmd go out only on the first response handled after
   * initialization.
   */
  private boolean firstTime = true;
  /**
   * Raised by refreshModule so that the next response handled after initialization does a full
   * reset(true) of currentData once.
   */
  private boolean isCardDataRetrieved = false;

  // Constructor
  public PD3014002000B04()
  {
    // The shared connection-state context is taken from ConnectionStateContext's static accessor;
    // it is stored in a field of the base class.
    connectionContext = ConnectionStateContext.getConnectionStateContext();

    // The position of each name in this array is its alarm index as seen by currentData, so
    // reordering changes which name goes with which index.
    names[0] = "LOS";
    names[1] = "AIS";
    names[2] = "OOF";
    names[3] = "BPV";
    names[4] = "CRC";
    names[5] = "MTIE/L1";
    names[6] = "MTIE/L2";
    names[7] = "PQL";
    names[8] = "SSM";
    names[9] = "Ref Qualifier";
    names[10] = "Clk PLL";
    names[11] = "Input PLL";
    names[12] = "Phase Hardware fault";
    names[13] = "FREQ";
    names[14] = "Hardware Config";
  }

  // Initialize module
  public int initializeData(String inputAid, IPDRouter router)
  {
    // Must run before any other method, because utils, pdRouter and aid are all assigned only
    // here.
    aid = inputAid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("E1InputCardType");
    pdRouter = router;
    utils = new CommonUtils(pdRouter);
    currentData.setAlarmName(names);

    // The running total starts at 3 and grows by whatever count each port's initializeData
    // reports; the caller receives this sum.
    int totalCommands = 3;
    // create and initialize ports
    for (int i = 1; i < 4; i++)
    {
      // Port AIDs are built by appending -0 and the index, so for a card AID A the ports are A-01,
      // A-02 and A-03, which matches the suffix routing used everywhere else.
      handles[i] = new PD3014002000B04Port();
      String portaid = aid + "-0" + i;
      int numcmds = handles[i].initializeData(portaid, pdRouter);
      totalCommands += numcmds;
    }
    // These calls only issue commands; their responses come back later through setDataFromRtrvCmd,
    // which is what sets the flags the query methods wait on.
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-NAME", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);
    // Both of these retrievals are sent with an empty target rather than the card AID.
    utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
    utils.issueRtrvCommand("RTRV-INPUT-REF", "");


    return totalCommands;
  }

  // Return parameter data
  public IStringMessage returnParmData(String inputAid)
  {
    // Waits on this object's monitor, which setDataFromRtrvCmd wakes after every response; the
    // loop re-checks the flags after each wake.
    synchronized(this)
    {
      while (!(conf && inv && input))
      {
        try
        {
          // wait releases the monitor while blocked. An interrupt is swallowed and the loop simply
          // waits again, so a caller can only get out once the flags are set.
          wait();
        }
        catch (InterruptedException e)
        {
        }
      }
    }

    // Routing comes after the wait, so even port queries block until the card-level conf, inv and
    // input data have arrived.
    if (inputAid.endsWith("-01"))
      return handles[1].returnParmData(inputAid);
    if (inputAid.endsWith("-02"))
      return handles[2].returnParmData(inputAid);
    if (inputAid.endsWith("-03"))
      return handles[3].returnParmData(inputAid);

    IStringMessage msg = MessagePool.getStringMessage("E1InputCardMessage");

    msg.setString("AID", currentData.getAID());
    msg.setString("AidType", currentData.getAIDTYPE());
    msg.setString("BootRevision", currentData.getBOOTREV());
    msg.setString("Description", currentData.getDESC());
    msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
    msg.setString("HardwarePart", currentData.getHW_PART());
    msg.setString("HardwareRevision", currentData.getHW_REV());
    msg.setString("ManufactureDate", currentData.getMANDAT());
    msg.setString("Adapter", currentData.getADAPTER());
    msg.setString("PLDRevision", currentData.getPLDREV());
    msg.setString("Serial", currentData.getSERIAL());
    msg.setString("Status", currentData.getSTATUS());
    msg.setString("ServiceDate", currentData.getSVCDAT());
    msg.setString("ServiceTime", currentData.getSVCTIM());
    msg.setString("UserData", currentData.getUSERDAT());
    msg.setString("SoftwarePart", currentData.getSW_PART());
    msg.setString("SoftwareRevision", currentData.getSW_REV());
    // The port count is fixed at 3, matching the three port handles created in initializeData.
    msg.setString("Ports", "3");
    msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());

    return msg;
  }

  // Return status data
  public IStringMessage returnStatusData(String inputAid, boolean wait)
  {
    // Port status queries are routed before any refresh or wait, so they never depend on the
    // card's input flag.
    if (inputAid.endsWith("-01"))
      return handles[1].returnStatusData(inputAid, wait);
    if (inputAid.endsWith("-02"))
      return handles[2].returnStatusData(inputAid, wait);
    if (inputAid.endsWith("-03"))
      return handles[3].returnStatusData(inputAid, wait);

    // When wait is true and the last refresh is old enough, refreshStatusData clears input, so the
    // loop below blocks until a fresh RTRV-STATUS-INPUT response is parsed.
    if (wait)
      refreshStatusData();

    synchronized(this)
    {
      while (!input)
      {
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
        }
      }
    }

    IStringMessage msg = MessagePool.getStringMessage("E1InputCardStatusMessage");

    msg.setString("AID", aid);
    msg.setString("AidType", currentData.getAIDTYPE());
    msg.setString("StatusInputMStat", currentData.getSINMSTAT());
    msg.setString("MtieCalc", currentData.getMTIECalc());
    msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());

    return msg;
  }

  // Return alarm data
  public IStringMessage returnAlarmData(String inputAid)
  {
    // The wait comes before routing, so alarm queries for the ports also block until the card's
    // elevation-time data has been seen.
    synchronized(this)
    {
      while (!peltime)
      {
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
        }
      }
    }

    if (inputAid.endsWith("-01"))
      return handles[1].returnAlarmData(inputAid);
    if (inputAid.endsWith("-02"))
      return handles[2].returnAlarmData(inputAid);
    if (inputAid.endsWith("-03"))
      return handles[3].returnAlarmData(inputAid);

    IStringMessage alarmMsg = MessagePool.getStringMessage("AlarmDataMessage");

    alarmMsg.setString("AID", aid);

    alarmMsg.setString("ElevationTime", currentData.getELEVTIME());

    return alarmMsg;
  }

  // Return LED information
  public IStringMessage returnLEDInfo(String inputAid)
  {
    IStringMessage ledMsg = MessagePool.getStringMessage("LEDInfoMessage");
    // Looks up the raw LED response line stored for this AID; null means no RTRV-LED data has been
    // parsed yet.
    String leds = currentData.getCARDLEDS(inputAid);
    if (leds != null)
    {
      // Tokens are split on both ':' and ','. The first must equal the AID, the next two are
      // skipped, and the following eight are LED values in a fixed order.
      ResponseData line = new ResponseData(leds, ":,");
      String word = line.nextToken();

      // If the first token does not match the AID, nothing is returned here and the method falls
      // through to the synthesized LED state below.
      if (word.equalsIgnoreCase(inputAid))
      {
        // Skip asterisk
        word = line.nextToken();
        // skip alarm type
        word = line.nextToken();

        ledMsg.setString("AID", inputAid);
        // The order of the nextToken calls must follow the field order of the response: power,
        // status, then a reference and an input LED for each of ports 1 to 3.
        ledMsg.setString("Power", currentData.getLEDColor(line.nextToken()));
        ledMsg.setString("Status", currentData.getLEDColor(line.nextToken()));
        ledMsg.setString("Port1Reference", currentData.getLEDColor(line.nextToken()));
        ledMsg.setString("Port1Input", currentData.getLEDColor(line.nextToken()));
        ledMsg.setString("Port2Reference", currentData.getLEDColor(line.nextToken()));
        ledMsg.setString("Port2Input", currentData.getLEDColor(line.nextToken()));
        ledMsg.setString("Port3Reference", currentData.getLEDColor(line.nextToken()));
        ledMsg.setString("Port3Input", currentData.getLEDColor(line.nextToken()));

        return ledMsg;
      }
    }

    // If no data

    ledMsg.setString("AID", inputAid);
    // With no LED data, the state is inferred: power is always reported Green, and status is Green
    // only when the module status is OK.
    ledMsg.setString("Power", "Green");
    if (currentData.getSINMSTAT().equalsIgnoreCase("OK"))
      ledMsg.setString("Status", "Green");
    else
      ledMsg.setString("Status", "BYellow");

    String port = inputAid + "-01";
    // A port's reference LED is Green only when the card's current reference port equals that port
    // AID, compared without regard to case.
    if (currentData.getREFPORT().equalsIgnoreCase(port))
      ledMsg.setString("Port1Reference", "Green");
    else
      ledMsg.setString("Port1Reference", "Off");

    // Passing true can trigger a port status refresh and block until that port's data arrives, so
    // building this fallback may take as long as three status retrievals.
    IStringMessage statusMsg = handles[1].returnStatusData(port, true);
    // Module status is read again after the port call, so any update parsed while that call was
    // blocked is taken into account.
    String mstat = currentData.getSINMSTAT();
    String pstate = statusMsg.getString("StatusInputPState");

    // The input LED shows a port state only when the module status is OK; otherwise it is Off no
    // matter what the port reports.
    if (mstat.equalsIgnoreCase("OK"))
    {
      IStringMessage portmsg = handles[1].returnAlarmData(port);
      String[] notificationCodes = portmsg.getStringArray("NotificationCode");

      boolean losfound = false;
      // Only the first notification code is examined; any non-null entry counts as an active
      // alarm.
      if (notificationCodes[0] != null)
      {
        // Some alarm is active so assume LOS
        losfound = true;
      }
      if (pstate.equalsIgnoreCase("FLT"))
        losfound = true;

      // DIS takes precedence. For example, state DIS with an active alarm gives Off, state FLT
      // gives Yellow, and any other state with no notification code gives Green.
      if (pstate.equalsIgnoreCase("DIS"))
        ledMsg.setString("Port1Input", "Off");
      else if (losfound)
        ledMsg.setString("Port1Input", "Yellow");
      else
        ledMsg.setString("Port1Input", "Green");
    }
    else
      ledMsg.setString("Port1Input", "Off");

    // Port 2 repeats the port 1 logic with handle 2 and suffix -02.
    port = inputAid + "-02";
    if (currentData.getREFPORT().equalsIgnoreCase(port))
      ledMsg.setString("Port2Reference", "Green");
    else
      ledMsg.setString("Port2Reference", "Off");

    statusMsg = handles[2].returnStatusData(port, true);
    mstat = currentData.getSINMSTAT();
    pstate = statusMsg.getString("StatusInputPState");
    if (mstat.equalsIgnoreCase("OK"))
    {
      IStringMessage portmsg = handles[2].returnAlarmData(port);
      String[] notificationCodes = portmsg.getStringArray("NotificationCode");

      boolean losfound = false;
      if (notificationCodes[0] != null)
      {
        losfound = true;
      }
      if (pstate.equalsIgnoreCase("FLT"))
        losfound = true;

      if (pstate.equalsIgnoreCase("DIS"))
        ledMsg.setString("Port2Input", "Off");
      else if (losfound)
        ledMsg.setString("Port2Input", "Yellow");
      else
        ledMsg.setString("Port2Input", "Green");
    }
    else
      ledMsg.setString("Port2Input", "Off");

    // Port 3 repeats the same logic with handle 3 and suffix -03.
    port = inputAid + "-03";
    if (currentData.getREFPORT().equalsIgnoreCase(port))
      ledMsg.setString("Port3Reference", "Green");
    else
      ledMsg.setString("Port3Reference", "Off");

    statusMsg = handles[3].returnStatusData(port, true);
    mstat = currentData.getSINMSTAT();
    pstate = statusMsg.getString("StatusInputPState");
    if (mstat.equalsIgnoreCase("OK"))
    {
      IStringMessage portmsg = handles[3].returnAlarmData(port);
      String[] notificationCodes = portmsg.getStringArray("NotificationCode");

      boolean losfound = false;
      if (notificationCodes[0] != null)
      {
        losfound = true;
      }
      if (pstate.equalsIgnoreCase("FLT"))
        losfound = true;

      if (pstate.equalsIgnoreCase("DIS"))
        ledMsg.setString("Port3Input", "Off");
      else if (losfound)
        ledMsg.setString("Port3Input", "Yellow");
      else
        ledMsg.setString("Port3Input", "Green");
    }
    else
      ledMsg.setString("Port3Input", "Off");

    return ledMsg;
  }

  // Set data from RTRV command response
  public void setDataFromRtrvCmd(IStringMessage message)
  {
    // Computed from the flags before this message is parsed, so initialized turns true only on the
    // response after the last of the four flags is set.
    initialized = initialized || (conf && inv && peltime && input);

    String command = message.getString("Command");
    if (command.equalsIgnoreCase("RTRV-ALM") || command.equalsIgnoreCase("RTRV-ALM-ALL"))
    {
      // Either alarm retrieval command marks the network element's alarm entry for this AID with
      // the value XX before any routing or parsing takes place.
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
    }

    String rtrvAid = message.getString("AID");
    // A message for a specific port goes only to that port's handle; every other AID falls to the
    // else branch and is passed to all three ports.
    if (rtrvAid.endsWith("-01"))
    {
      handles[1].setDataFromRtrvCmd(message);
    }
    else if (rtrvAid.endsWith("-02"))
    {
      handles[2].setDataFromRtrvCmd(message);
    }
    else if (rtrvAid.endsWith("-03"))
    {
      handles[3].setDataFromRtrvCmd(message);
    }
    else
    {
      for (int i = 1; i < 4; i++)
        if (handles[i] != null)
          handles[i].setDataFromRtrvCmd(message);
    }

    // A new parser is built for each message, writing into the shared currentData for this card.
    ParseTL1Rtrv parser = new ParseTL1Rtrv(aid, currentData, pdRouter);

    // currentData is reset before every parse. Note that port-specific messages also reach the
    // card-level parse chain below after being routed.
    currentData.reset();
    if (command.equals("AlarmNotification"))
    {
      // Sleeps for one second on the calling thread before requesting alarms, which holds up the
      // handling of this message.
      try { Thread.sleep(1000); } catch (InterruptedException e) {}
      // Legacy units are asked for this card's alarms only; other versions are asked for all
      // alarms with an empty target.
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand("RTRV-ALM", aid);
      else
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    if (command.equals("EventNotification"))
    {
      processEvent(message);
    }
    // At most one branch below runs; commands not listed here are still routed to the ports but
    // are not parsed at card level.
    if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
    {
      parser.parseRtrv_Prmtr_Eltime(message);
      peltime = true;
    }
    else if (command.equalsIgnoreCase("RTRV-CONF"))
    {
      parser.parseRtrv_Conf(message);
      // An already-initialized card pushes configuration to the UI right away; the block at the
      // end of this method notifies the UI again.
      if (initialized)
        currentData.notifyUI(pdRouter);
      conf = true;
    }
    else if (command.equalsIgnoreCase("RTRV-INV"))
    {
      parser.parseRtrv_Inv(message);
      inv = true;
    }
    else if (command.equalsIgnoreCase("RTRV-STATUS-INPUT"))
    {
      parser.parseRtrv_Status_Input_Module(message);
      input = true;
    }
    else if (command.equalsIgnoreCase("RTRV-REF"))
    {
      parser.parseRtrv_Ref(message);
    }
    else if (command.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC"))
    {
      parser.parseRtrv_Prmtr_Mtie_Calc(message);
    }
    else if (command.equalsIgnoreCase("RTRV-INPUT-REF"))
    {
      parser.parseRtrv_Input_Ref(message);
      iref = true;
    }
    else if (command.equalsIgnoreCase("RTRV-LED"))
    {
      parser.parseRtrv_LedAll(message);
    }
    else if (command.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
    {
      parser.parseRtrv_Prmtr_Phase_S1Port(message);
    }

    // Wakes every thread blocked in a query method so it can re-check its flag; this happens for
    // every message, parsed or not.
    synchronized(this)
    {
      notifyAll();
    }
    if (initialized)
    {
      // The full reset flagged by refreshModule is consumed once here, before the UI is notified.
      if (isCardDataRetrieved) {
          currentData.reset(true); 
          isCardDataRetrieved = false;
      }
      currentData.notifyUI(pdRouter);
      if (firstTime)
      {
        // Sent only once, after the first response that finds the card initialized; it targets the
        // E1InputModuleStatusMessage screen for this AID.
        IStringMessage screenMsg = MessagePool.getStringMessage("ScreenMessageFalse");

        screenMsg.setString("AID", aid);
        screenMsg.setString("MessageType", "E1InputModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(screenMsg);
        firstTime = false;
      }
    }
  }

  // Process event data
  public void processEvent(IStringMessage message)
  {
    // condstr is the text parsed from the notification and condtype is its condition code string;
    // the chain below compares that code with string equality.
    String condstr = utils.parseEventNotification(message);
    String condtype = utils.getCondType(message);
    message.getString("EventType");

    // Each condition code maps to follow-up retrievals. Delayed variants go through
    // issueDelayedRtrvCommand, while a few codes issue immediately; code 133 issues nothing.
    if (condtype.equals("129"))
    {
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      // A new-module event also registers the AID with the network element and logs a warning that
      // carries the AID.
      pdRouter.getNetworkElement().addModule(aid);
      com.telvenix.dci.sm.logging.DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    }
    else if (condtype.equals("130"))
    {
      // This code refreshes configuration and LEDs for ALL instead of only this card.
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
    }
    else if (condtype.equals("131"))
    {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("132"))
    {
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
    }
    else if (condtype.equals("133"))
    {
    }
    else if (condtype.equals("134"))
    {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("144"))
    {
      utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
    }
    else if (condtype.equals("146"))
    {
      // The PBO parameter retrieval is sent with an empty target, both here and for code 213.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
    }
    else if (condtype.equals("193"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("194"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("195"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("196"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("197"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("198"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("199"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
      // Code 199 is the only input-parameter code that also re-reads the reference with an empty
      // target.
      utils.issueDelayedRtrvCommand("RTRV-REF", "");
    }
    else if (condtype.equals("200"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("201"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("202"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("203"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("204"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    }
    else if (condtype.equals("205"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("206"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
    }
    else if (condtype.equals("207"))
    {
      // Each substring is checked on its own, so a condition string containing both AIS and LOS
      // queues both retrievals.
      if (condstr.indexOf("AIS") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
      if (condstr.indexOf("BPV") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
      if (condstr.indexOf("CRC") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
      if (condstr.indexOf("LOS") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
      if (condstr.indexOf("OOF") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
    }
    else if (condtype.equals("208"))
    {
      if (condstr.indexOf("AIS") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
      if (condstr.indexOf("BPV") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
      if (condstr.indexOf("CRC") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
      if (condstr.indexOf("LOS") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
      if (condstr.indexOf("OOF") >= 0)
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
    }
    else if (condtype.equals("209"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
    }
    else if (condtype.equals("210"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
    }
    else if (condtype.equals("211"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    }
    else if (condtype.equals("212"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    }
    else if (condtype.equals("213"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
    }
    else if (condtype.equals("214"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
    }
    else if (condtype.equals("224"))
    {
      utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
    }
    else if (condtype.equals("251"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if (condtype.equals("252"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    else if (condtype.equals("253"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    }
    else if (condtype.equalsIgnoreCase("254"))
      {
      // A condition string containing Save causes no action; any other 254 event triggers a full
      // module refresh followed by logging.
      if(condstr.indexOf("Save") != -1)
      {
        
      }
      else
      {
        refreshModule();
        String addr = null;
                // The logged address is the network element's connection name when the AID is ALL
                // or empty, and the AID itself otherwise.
                if (aid.equalsIgnoreCase("ALL"))
                        addr = pdRouter.getNetworkElement().getConnectionName();
                else if (aid.equals(""))
                        addr = pdRouter.getNetworkElement().getConnectionName();
                else
                        addr = aid;

                // Uses > 0 rather than >= 0, so text found at the very start of condstr does not
                // count.
                if (condstr.indexOf("User Default") > 0)
                        DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                if (condstr.indexOf("Factory Default") > 0)
                        DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
      }
      }
  }

  // Refresh status data (frequency,input,status) only
  public void refreshStatusData()
  {
    long currentTime = System.currentTimeMillis();

    // Throttled to one refresh per 25 seconds, and only while input is true. For example, with
    // statusTime at 100000 ms, a call at 120000 does nothing and a call at 126000 refreshes.
    if (input && (currentTime > statusTime + 25000))
    {
      statusTime = currentTime;
      // Clearing input makes returnStatusData block until the new RTRV-STATUS-INPUT response sets
      // it again.
      input = false;
      utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
      utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
      utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
    }
  }

  // Refresh module
  public void refreshModule()
  {
        // Issues the full set of module retrievals; their responses are handled asynchronously in
        // setDataFromRtrvCmd.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // Uses the same legacy-version check as the alarm-notification path in setDataFromRtrvCmd.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
        else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        utils.issueRtrvCommand("RTRV-PRMTR-AIS", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-BPV", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-CRC", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-LOS", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-OOF", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-FREQ", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-INPUT", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-MTIE", aid);
        utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
        utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
        utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PBO", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);

      // Set after issuing, so the next response handled after initialization performs a full
      // reset(true) once.
      isCardDataRetrieved = true;  
  }
}
