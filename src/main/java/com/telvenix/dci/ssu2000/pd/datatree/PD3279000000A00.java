/*
 * Tracks one timing input card over a TL1 link and answers the user interface's requests for its
 * parameters, status, alarms and LEDs. initializeData and refreshModule send retrieve commands
 * through CommonUtils. The replies come back into setDataFromRtrvCmd, which parses them into the
 * shared CommonData record, sets a flag for each reply kind and wakes any thread blocked in the
 * return methods. Those methods wait on the flags they need, then build messages from CommonData,
 * handing any AID ending in "-01" to the one port handler. processEvent turns event notifications
 * into follow-up retrieves.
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

public class PD3279000000A00 extends SSU2000DataEntity implements ISSU2000 , IDataEntity
{
  /**
   * Holds the parsed card values; ParseTL1Rtrv writes into it and the return methods read from it.
   */
  private CommonData currentData = new CommonData();
  /**
   * Alarm name table given to currentData; the constructor fills indexes 0 to 9, sets 1, 2 and 4
   * to empty strings, and leaves indexes 10 to 31 null.
   */
  private String[] names = new String[32];
  private CommonUtils utils = null;
  /**
   * Port handlers indexed by port number; initializeData creates only index 1, so every "-01"
   * request is routed to handles[1].
   */
  private IDataEntity[] handles = new IDataEntity[4];
  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  /**
   * peltime, conf, inv and input each become true once the matching RTRV-PRMTR-ELTIME, RTRV-CONF,
   * RTRV-INV or RTRV-STATUS-INPUT reply has been parsed. The return methods block until the flags
   * they read are set, and refreshStatusData clears input again.
   */
  private boolean peltime = false;
  private boolean conf = false;
  private boolean inv = false;
  private boolean input = false;
  /**
   * Latches true once all four reply flags have been seen and never returns to false, even when
   * input is later cleared.
   */
  private boolean initialized = false;
  /**
   * Makes sure the ScreenMessageFalse command is sent only on the first reply handled after
   * initialization.
   */
  private boolean firstTime = true;
  /**
   * Set by refreshModule so that the next reply handled after initialization calls
   * currentData.reset(true) once.
   */
  private boolean isCardDataRetrieved = false;

  public PD3279000000A00()
  {

    connectionContext = ConnectionStateContext.getConnectionStateContext();

    names[0] = "LOS";
    names[1] = "";
    names[2] = "";
    names[3] = "BPV";
    names[4] = "";

    names[5] = "Hardware Config";
    names[6] = "Clock PLL";
    names[7] = "Phase Hardware";
    names[8] = "Phase 3 sigma";
    names[9] = "Phase alignment";

  }

  /**
   * Stores the AID and router, builds a new CommonUtils and port handler, and sends the first card
   * retrieves; returns 2 plus the count the port handler reports. Calling it again, as
   * processEvent does for condition 254, replaces both the CommonUtils and handles[1].
   */
  public int initializeData(String aid, IPDRouter pdrouter)
  {
    this.aid = aid;
    currentData.setAID(this.aid);
    currentData.setAIDTYPE("CCInputCardType");
    this.pdRouter = pdrouter;
    utils = new CommonUtils(pdRouter);

    currentData.setAlarmName(names);

    int totalCommands = 2;

    // Runs once, for i = 1, so the port AID is this AID with "-01" appended.
    for (int i = 1; i < 2; i++)
    {
      handles[i] = new PD3279000000A00Port();
      String portaid = this.aid + "-0" + String.valueOf(i);
      int numcmds = handles[i].initializeData( portaid, pdRouter);
      totalCommands += numcmds;
    }

    // The replies arrive later through setDataFromRtrvCmd; RTRV-CONF is one of the replies
    // returnParmData waits for.
    utils.issueRtrvCommand( "RTRV-CONF" , this.aid);
    utils.issueRtrvCommand( "RTRV-NAME" , this.aid);
    utils.issueRtrvCommand( "RTRV-PRMTR-PHASE-S1PORT" , "");
    utils.issueRtrvCommand( "RTRV-PRMTR-CCINP" , this.aid);

    return totalCommands;
  }

  /**
   * Blocks until the configuration, inventory and input status replies have all been parsed, even
   * when the request is for the port.
   */
  public IStringMessage returnParmData(String reqAid)
  {
    synchronized ( this )
    {
      // An interrupt does not end the wait; the loop just checks the flags again and returns only
      // after notifyAll in setDataFromRtrvCmd runs with all three set.
      while ( !conf || !inv || !input )
      {
        try
        {
          wait();
        }
        catch (InterruptedException ex)
        {
        }
      }
    }

    if ( reqAid.endsWith( "-01" ) )
    {
      return (handles[1].returnParmData( reqAid ));
    }

    IStringMessage msg = MessagePool.getStringMessage( "CCInputCardMessage" );
    msg.setString( "AID", currentData.getAID() );
    msg.setString( "AidType", currentData.getAIDTYPE() );
    msg.setString( "BootRevision", currentData.getBOOTREV() );
    msg.setString( "Description", currentData.getDESC() );
    msg.setString( "FirmwareRevision", currentData.getFIRMWAREREV() );
    msg.setString( "HardwarePart", currentData.getHW_PART() );
    msg.setString( "HardwareRevision", currentData.getHW_REV() );
    msg.setString( "ManufactureDate", currentData.getMANDAT() );
    msg.setString( "Adapter", currentData.getADAPTER() );
    msg.setString( "PLDRevision", currentData.getPLDREV() );
    msg.setString( "Serial", currentData.getSERIAL() );
    msg.setString( "Status", currentData.getSTATUS() );
    msg.setString( "ServiceDate", currentData.getSVCDAT() );
    msg.setString( "ServiceTime", currentData.getSVCTIM() );
    msg.setString( "UserData", currentData.getUSERDAT() );
    msg.setString( "SoftwarePart", currentData.getSW_PART() );

    msg.setString( "SoftwareRevision", currentData.getSW_REV() );
    // The card reports a fixed count of one port, matching the single handler in handles.
    msg.setString( "Ports" , "1" );

    return msg;
  }

  /**
   * Port requests are routed before any waiting. For the card itself, wait set to true may first
   * start a throttled status refresh, which clears input until the new RTRV-STATUS-INPUT reply is
   * parsed.
   */
  public IStringMessage returnStatusData(String reqAid, boolean wait)
  {
    if ( reqAid.endsWith( "-01" ) )
    {
      return (handles[1].returnStatusData( reqAid, wait ));
    }

    if (wait)
      refreshStatusData();

    synchronized (this)
    {
      // If refreshStatusData has just cleared input, this blocks until the fresh status reply sets
      // it again.
      while (!input)
      {
        try
        {
          wait();
        }
        catch (InterruptedException ex1)
        {
        }
      }
    }

    IStringMessage msg = MessagePool.getStringMessage( "CCInputCardStatusMessage" );
    msg.setString( "AID", aid );
    msg.setString( "AidType", currentData.getAIDTYPE() );
    msg.setString( "StatusInputMStat", currentData.getSINMSTAT() );
    msg.setStringArray( "PhaseS1Port", currentData.getPhaseS1Port() );
    return msg;
  }

  /**
   * Waits for the elevation time reply before routing, so a port request also blocks until the
   * card's RTRV-PRMTR-ELTIME reply is parsed.
   */
  public IStringMessage returnAlarmData(String reqAid)
  {
    synchronized ( this )
    {
      while ( !peltime )
      {
        try
        {
          wait();
        }
        catch (InterruptedException ex)
        {
        }
      }
    }

    if ( reqAid.endsWith( "-01" ) )
    {
      return (handles[1].returnAlarmData( reqAid ));
    }

    IStringMessage alarmMsg = MessagePool.getStringMessage( "AlarmDataMessage" );
    alarmMsg.setString( "AID", aid );
    alarmMsg.setString( "ElevationTime", this.currentData.getELEVTIME() );

    return alarmMsg;
  }

  /**
   * Uses the cached RTRV-LED line when one exists for this AID. Otherwise it derives each LED from
   * the card status, the network element's reference port, and the port's status and alarms.
   */
  public IStringMessage returnLEDInfo(String reqAid)
  {
    IStringMessage ledmsg = MessagePool.getStringMessage( "LEDInfoMessage" );


    String leds = currentData.getCARDLEDS(reqAid);
    if (leds != null)
    {
      // The line is split on ':' and ','. The first token must equal reqAid, ignoring case, and
      // the next two are skipped. The following four are the power, status, port reference and
      // port input LED codes, each mapped by getLEDColor.
      ResponseData lineTokens = new ResponseData(leds, ":,");
      if (lineTokens.nextToken().equalsIgnoreCase(reqAid))
      {
        lineTokens.nextToken(); // skip unused field
        lineTokens.nextToken(); // skip unused field
        ledmsg.setString("AID", reqAid);

        ledmsg.setString("Power", currentData.getLEDColor(lineTokens.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lineTokens.nextToken()));
        ledmsg.setString("Port1Reference", currentData.getLEDColor(lineTokens.nextToken()));
        ledmsg.setString("Port1Input", currentData.getLEDColor(lineTokens.nextToken()));
        return ledmsg;
      }
    }
    // On the fallback path, power is always reported as green.
    ledmsg.setString( "AID" , reqAid );
    ledmsg.setString( "Power" , "Green" );

    // Card status data must be synchronized before retrieving the data.
    synchronized ( this )
    {
      while ( !input )
      {
        try
        {
          wait();
        }
        catch (InterruptedException ex)
        {
        }
      }
    }
    String mstat = currentData.getSINMSTAT();
    // Any module status other than "OK", ignoring case, gives "BYellow".
    if ( mstat.equalsIgnoreCase( "OK" ) )
    {
      ledmsg.setString( "Status" , "Green" );
    }
    else
    {
      ledmsg.setString( "Status" , "BYellow" );
    }

    IStringMessage refdata = pdRouter.getNetworkElement().getRefInfo();
    String refport = refdata.getString( "Port" );
    // Port1Reference is green only when the network element's reference port string equals this
    // AID with "-01" appended; for AID X, only a reference port of exactly "X-01" matches.
    String port = reqAid + "-01";
    String light = "Off";
    if ( port.equals( refport ) )
    {
      light = "Green";
    }
    ledmsg.setString( "Port1Reference" , light );

    // The port's input state is read before the module status check, so the port status is
    // requested even when the card is not OK.
    IStringMessage statmsg = handles[1].returnStatusData( port, true );
    String pstate = statmsg.getString( "StatusInputPState" );

    if (mstat.equalsIgnoreCase("OK"))
    {
      IStringMessage portmsg = handles[1].returnAlarmData( port );
      String[] notificationCodes = portmsg.getStringArray("NotificationCode");
      boolean losfound = false;
      // A non-null first notification code counts as a signal fault, as does a port state of
      // "FLT". A "DIS" state is checked first and turns the LED off.
      if ( notificationCodes[0] != null)
        losfound = true;

      if (pstate.equalsIgnoreCase("FLT"))
        losfound = true;

      if ( pstate.equalsIgnoreCase( "DIS" ) )
      {
        ledmsg.setString( "Port1Input" , "Off"  );
      }
      else if ( losfound )
      {
        ledmsg.setString( "Port1Input" , "Yellow"  );
      }
      else
      {
        ledmsg.setString( "Port1Input" , "Green" );
      }
    }
    else
    {
      // With card status not OK, the port input LED is off whatever the port reports.
      ledmsg.setString( "Port1Input" , "Off" );
    }
    return ledmsg;

  }

  /**
   * Every reply and notification enters here. Each is forwarded to the port handler, then its card
   * data is parsed, its flag is set and waiting threads are woken, and once initialized the UI is
   * updated.
   */
  public void setDataFromRtrvCmd(IStringMessage rtrvMsg)
  {
    // Evaluated before this message is parsed, so initialized turns true only on the message after
    // the last of the four flags is set. If RTRV-STATUS-INPUT arrives last, that reply does not
    // notify the UI and the next one does.
    initialized = initialized || (conf && inv && peltime && input);

    String command = rtrvMsg.getString("Command");

    if (command.equalsIgnoreCase("RTRV-ALM") ||
        command.equalsIgnoreCase("RTRV-ALM-ALL"))
    {
      // Any alarm retrieval reply first calls setAlarm for this card's AID with "XX", before the
      // port handler and parser see it.
      pdRouter.getNetworkElement().setAlarm(aid,"XX");
    }

    String rtrvAid = rtrvMsg.getString( "AID" );

    // Messages not addressed to the port go to every created port handler; port messages go only
    // to handles[1].
    if ( !rtrvAid.endsWith("-01") )
    {
      for ( int i = 1; i < 2; i++ )
      {
        if ( handles[ i ] != null )
        {
          handles[ i ].setDataFromRtrvCmd( rtrvMsg );
        }
      }
    }
    else
      handles[ 1 ].setDataFromRtrvCmd( rtrvMsg );


    ParseTL1Rtrv parser = new ParseTL1Rtrv( aid , currentData , pdRouter );

    currentData.reset();

    // Waits one second on the calling thread, then asks for alarms again. When the connection's
    // SSUVersion is "SSULegacy" it retrieves this card's alarms; otherwise it retrieves all alarms
    // with an empty AID.
    if (command.equals("AlarmNotification"))
    {
      try
      {
        Thread.sleep(1000);
      }
      catch (InterruptedException ex)
      {
      }
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand( "RTRV-ALM" , aid);
      else
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }

    if (command.equals("EventNotification"))
    {
      processEvent(rtrvMsg);
    }

    // Only one branch runs per command. Commands matched by none, such as the alarm ones, still
    // reach notifyAll and the UI update below.
    if (command.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
    {
      parser.parseRtrv_Prmtr_Eltime(rtrvMsg);
      peltime = true;
    }

    else if (command.equalsIgnoreCase("RTRV-CONF"))
    {
      parser.parseRtrv_Conf(rtrvMsg);

      if (initialized)
        currentData.notifyUI(pdRouter);

      conf = true;
    }
    else if (command.equalsIgnoreCase("RTRV-INV"))
    {
      parser.parseRtrv_Inv(rtrvMsg);
      inv = true;
    }
    else if (command.equalsIgnoreCase("RTRV-STATUS-INPUT"))
    {
      parser.parseRtrv_Status_Input_Module(rtrvMsg);
      input = true;
    }
    else if (command.equalsIgnoreCase("RTRV-LED"))
    {
      parser.parseRtrv_LedAll(rtrvMsg);
    }

    else if (command.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
    {
      parser.parseRtrv_Prmtr_Phase_S1Port(rtrvMsg);
    }

    // Wakes every waiting return method after each message, whatever its type; each waiter checks
    // its own flags again.
    synchronized ( this )
    {
      notifyAll();
    }

    if (initialized)
    {
      // After refreshModule, the first initialized reply calls reset(true) before notifying the
      // UI, and clears the flag so this happens once per refresh.
      if (isCardDataRetrieved)
      {
        currentData.reset(true);
        isCardDataRetrieved = false;
      }

      currentData.notifyUI(pdRouter);

      // Sent once, after the first initialized reply, with CCInputModuleStatusMessage as the
      // message type.
      if (firstTime)
      {
        IStringMessage stringMessage =
            MessagePool.getStringMessage("ScreenMessageFalse");
        stringMessage.setString("AID", aid);
        stringMessage.setString("MessageType", "CCInputModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(stringMessage);
        firstTime = false;
      }
    }
  }

  /**
   * Maps the event's condition type to follow-up retrieves whose replies return through
   * setDataFromRtrvCmd. Most branches use the delayed form of the retrieve, and types not listed
   * do nothing.
   */
  public void processEvent(IStringMessage rtrvMsg)
  {

    String condstr = utils.parseEventNotification(rtrvMsg);
    String condtype = utils.getCondType(rtrvMsg);
    rtrvMsg.getString("EventType");

    // Condition 129 also registers this AID as a module with the network element and logs a
    // NewModule warning.
    if (condtype.equals("129"))
    {
      utils.issueRtrvCommand("RTRV-CONF", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      pdRouter.getNetworkElement().addModule(this.aid);
      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    }
    else if (condtype.equals("130"))
    {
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
      // no action for this condition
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
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
    }
    else if (condtype.equals("148"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-OPERMODE", "");
    }
    else if (condtype.equals("193"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("194"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("195"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("196"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("197"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("198"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("199"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("200"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("201"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("202"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("203"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("204"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
    }
    else if (condtype.equals("205"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("206"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", aid);
    }
    else if (condtype.equals("207"))
    {
      // For 207 and 208, each parameter name found in the condition text triggers its own
      // retrieve; text containing both "BPV" and "LOS" issues both RTRV-PRMTR-BPV and
      // RTRV-PRMTR-LOS.
      if (condstr.indexOf("AIS") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
      }
      if (condstr.indexOf("BPV") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
      }
      if (condstr.indexOf("CRC") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
      }
      if (condstr.indexOf("LOS") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
      }
      if (condstr.indexOf("OOF") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
      }
    }
    else if (condtype.equals("208"))
    {
      if (condstr.indexOf("AIS") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", aid);
      }
      if (condstr.indexOf("BPV") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", aid);
      }
      if (condstr.indexOf("CRC") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", aid);
      }
      if (condstr.indexOf("LOS") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", aid);
      }
      if (condstr.indexOf("OOF") >= 0)
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", aid);
      }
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
      // Unless the text mentions "Save", the card is fully reinitialized and every module retrieve
      // is sent again.
      if ((condstr.indexOf("Save") == -1))
      {
        this.initializeData(aid, pdRouter);
        this.refreshModule();
        String addr = null;

        // The log address falls back to the network element's connection name when the AID is
        // "ALL" or empty.
        if (aid.equalsIgnoreCase( "ALL" ) )
        {
          addr = this.pdRouter.getNetworkElement().getConnectionName();
        }
        else if (aid.equals(""))
        {
          addr = this.pdRouter.getNetworkElement().getConnectionName();
        }
        else
        {
          addr = aid;
        }
        // The test is greater than zero, so text that begins with "User Default" or "Factory
        // Default" is not logged.
        if ( condstr.indexOf( "User Default" ) > 0 )
        {
          DCILog.warning( "Event Notification" , "UserDefault" , aid , null , null , addr );
        }
        if ( condstr.indexOf( "Factory Default" ) > 0 )
        {
          DCILog.warning( "Event Notification" , "FactoryDefault" , aid , null , null , addr );
        }
      }
    }
  }

  /**
   * Allows at most one status refresh per 25 seconds, and only once the previous status reply has
   * arrived. With statusTime at 100000, a call at 120000 does nothing and a call at 126000 sends
   * both retrieves again.
   */
  public void refreshStatusData()
  {
    long currentTime = System.currentTimeMillis();

    if (input && (currentTime > statusTime + 25000))
    {
      statusTime = currentTime;
      // Clearing input makes returnStatusData and returnLEDInfo wait for the new RTRV-STATUS-INPUT
      // reply instead of reading the old data.
      input = false;

      utils.issueRtrvCommand( "RTRV-DATA-INPUT" , aid);
      utils.issueRtrvCommand( "RTRV-STATUS-INPUT" , aid);
    }
  }

  /**
   * Sends the full set of card retrieves. The replies come back one by one through
   * setDataFromRtrvCmd and set the flags the return methods wait on.
   */
  public void refreshModule()
  {
    utils.issueRtrvCommand( "RTRV-INV" , "");
    utils.issueRtrvCommand( "RTRV-PRMTR-ALARM" , aid);
    utils.issueRtrvCommand( "RTRV-PRMTR-ELTIME" , aid);
    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
    {
      utils.issueRtrvCommand("RTRV-ALM", aid);
    }
    else
    {
      utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    utils.issueRtrvCommand( "RTRV-PRMTR-BPV" , aid);
    utils.issueRtrvCommand( "RTRV-PRMTR-LOS" , aid);
    utils.issueRtrvCommand( "RTRV-PRMTR-CCINP" , aid);
    utils.issueRtrvCommand( "RTRV-PRMTR-MTIE" , aid);
    utils.issueRtrvCommand( "RTRV-STATUS-INPUT" , aid);
    utils.issueRtrvCommand( "RTRV-DATA-INPUT" , aid);
    utils.issueRtrvCommand( "RTRV-PRMTR-PBO" , "");
    // Marks that the next initialized reply should reset currentData with reset(true).
    isCardDataRetrieved = true;
  }
}
