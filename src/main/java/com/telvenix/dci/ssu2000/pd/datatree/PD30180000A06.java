/*
 * Keeps a cached view of one E1 output card's TL1 data and turns it into pooled messages for the
 * router: parameters, status, alarms and LEDs. Commands go out through CommonUtils, and every
 * reply comes back through setDataFromRtrvCmd. That method parses the reply into the shared
 * CommonData, sets the flag for that command and wakes every thread waiting on this object. Each
 * return method blocks on this object's monitor until the flags it depends on are true, then
 * copies fields into a message. Event notifications go through processEvent, which maps a
 * condition-type code to follow-up retrievals; once every retrieval has been seen, each later
 * reply also refreshes the UI.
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

public class PD30180000A06 extends SSU2000DataEntity 
                           implements ISSU2000, IDataEntity
{
    /**
     * Single shared store: ParseTL1Rtrv writes into it from replies, and the return methods read
     * from it after their flags are set.
     */
    private CommonData currentData = new CommonData();
    /**
     * Thirteen of the 32 slots (indexes 0 to 12) are filled by the constructor and the rest stay
     * null. The array is handed to CommonData as the alarm names, so alarm arrays are indexed by
     * the constants below.
     */
    private String[] names         = new String[32];
    
    private CommonUtils utils      = null;
    /**
     * Each of the eight retrieval flags becomes true once its reply has been parsed, and only
     * soutput is ever set back to false (by refreshStatusData). firstTime limits the screen
     * message to one per instance. isCardDataRetrieved marks that refreshModule issued the latest
     * batch.
     */
    private boolean alm = false, salarm = false, palarm = false, peltime = false,
                    conf = false, inv = false, name = false, poutput = false,
                    soutput = false, soutput1 = false, initialized = false,
                    firstTime = true, isCardDataRetrieved = false;

    /**
     * Indexes into names and into the notification-code array, which returnLEDInfo reads by these
     * same positions.
     */
    private static final int REDUNDANT       = 0;
    private static final int MODULE_MATCH    = 1;
    private static final int CLOCK_A         = 2;
    private static final int CLOCK_B         = 3;
    private static final int CLOCK_C         = 4;
    private static final int CLOCK_LEVEL     = 5;
    private static final int CLOCK_SELECTED  = 6;
    private static final int PORT_FAULT      = 7;
    private static final int VCXO            = 8;
    private static final int PLL             = 9;
    private static final int CONFIGURATION   = 10;
    private static final int HARDWARE_CONFIG = 11;
    private static final int CLOCK_D         = 12;

  public PD30180000A06()
  {
      connectionContext = ConnectionStateContext.getConnectionStateContext();
      names[REDUNDANT]       = "Redundant";
      names[MODULE_MATCH]    = "Module match";
      names[CLOCK_A]         = "Clock A";
      names[CLOCK_B]         = "Clock B";
      names[CLOCK_C]         = "Clock C";
      names[CLOCK_LEVEL]     = "Clock level";
      names[CLOCK_SELECTED]  = "Clock selected";
      names[PORT_FAULT]      = "Port fault";
      names[VCXO]            = "VCXO";
      names[PLL]             = "PLL";
      names[CONFIGURATION]   = "Configuration";
      names[HARDWARE_CONFIG] = "Hardware config";
      names[CLOCK_D]         = "Clock D";
  }

  /**
   *  Call after instantiating PD30180000A06.
   *
   * @param aaid  Contains the AID from the view.
   * @param arouter  Contains reference to the input router.
   */
  public int initializeData(String aaid, IPDRouter arouter)
  {
    // Always returns 2. It can also be called again from processEvent (condition 254), which
    // replaces utils and re-sends these two retrievals.
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("E1OutputType");
    pdRouter = arouter;
    utils = new CommonUtils( pdRouter );
    currentData.setAlarmName(names);

    // Only the conf and name flags are fed from here; returnParmData also needs inv and poutput,
    // which come from replies to commands sent elsewhere (refreshModule or events).
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-NAME", aid);

    return 2;
  }

  /**
   * Called by PDRouter in response to a newly available view.
   *
   * @param aaid String contains the AID from the view.
   *
   * @return StringMessage contains view data.
   */
  public IStringMessage returnParmData(String aaid)
  {
    // Waits until all four replies it reads from have been parsed. An interrupt is swallowed and
    // the loop simply waits again, so this call returns only after setDataFromRtrvCmd has set
    // every flag.
    synchronized (this)
    {
      while (!conf || !inv || !name || !poutput)
      {
        try
        {
          wait();
        }
        catch (java.lang.InterruptedException e)
        {
        }
      }
    }

    // Takes a message of the named type from MessagePool and fills it with the card's
    // configuration, inventory, name and output parameters.
    IStringMessage l_msg = MessagePool.getStringMessage("E1OutputCardMessage");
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

    l_msg.setStringArray("Names", currentData.getNAMES());

    l_msg.setString("OutputBit", currentData.getOUTBIT());
    l_msg.setString("OutputBypass", currentData.getOUTBYPASS());
    l_msg.setString("OutputCRC", currentData.getOUTCRC());
    l_msg.setStringArray("OutputLenght", currentData.getOUTLENGTH());
    l_msg.setString("OutputLevel", currentData.getOUTLEVEL());
    l_msg.setString("OutputMode", currentData.getOUTMODE());
    l_msg.setStringArray("OutputPState", currentData.getOUTPSTATE());
    l_msg.setString("OutputZS", currentData.getOUTZS());

    return l_msg;
  }

  /**
   * Called by PDRouter in response to a request for a refresh of status data.
   *
   * @param aaid String contains the AID from the view.
   *
   * @return StringMessage contains view data.
   */
  public IStringMessage returnStatusData(String aaid, boolean wait)
  {
      // With wait true a status retrieval is attempted, but refreshStatusData sends it only when
      // 25 s have passed. When it does send, soutput is cleared, so the loop below blocks until
      // the fresh reply arrives; otherwise cached data is returned at once.
      if( wait )
          refreshStatusData();

    synchronized (this)
    {
      while (!soutput)
      {
        try
        {
          wait();
        }
        catch (java.lang.InterruptedException e)
        {
        }
      }
    }

    /**
     * Fill in the message with the DataFields.
     */
    IStringMessage loutcard_status_msg = MessagePool.getStringMessage(
      "E1OutputCardStatusMessage");

    loutcard_status_msg.setString("AID", aid);
    loutcard_status_msg.setString("AidType", currentData.getAIDTYPE());
    loutcard_status_msg.setString("StatusOutputMStat", currentData.getSOUTMSTAT());
    loutcard_status_msg.setString("Redundancy", currentData.getRED());
    loutcard_status_msg.setString("StatusOutputClksrc", currentData.getSOUTCLKSRC());
    loutcard_status_msg.setString("StatusOutputPQL", currentData.getSOUTPQL());
    loutcard_status_msg.setStringArray("StatusOutputPState",
                                       currentData.getSOUTPSTATE());

    return loutcard_status_msg;
  }

  /**
   * Called by PDRouter in response to a newly available view.
   *
   * @param aaid String contains the AID from the view.
   *
   * @return StringMessage contains view data.
   */
  public IStringMessage returnAlarmData(String aaid)
  {
    synchronized (this)
    {
      // Alarm data combines three replies: the alarm list, the alarm parameters and the elevation
      // time, so all three flags are required.
      while (!alm || !palarm || !peltime)
      {
        try
        {
          wait();
        }
        catch (java.lang.InterruptedException e)
        {
        }
      }
    }

    /**
     * Fill in the message with the DataFields.
     */
    IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
      "AlarmDataMessage");

    lalarm_data_msg.setString("AID", aid);
    lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
    lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
    lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
    lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
    lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
    lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

    return lalarm_data_msg;
  }

  /**
   * Called by PDRouter in response to a request for a refresh of status data.
   *
   * @param aaid String contains the AID from the view.
   *
   * @return StringMessage contains view data.
   */
  public IStringMessage returnLEDInfo(String aaid)
  {
    synchronized (this)
    {
      // The LED fallback below reads notification codes (filled by alarm replies) and the status
      // fields (filled by the status-output reply), hence both flags.
      while (!alm || !soutput)
      {
        try
        {
          wait();
        }
        catch (java.lang.InterruptedException e)
        {
        }
      }
    }
    /**
     * Fill in the message with the DataFields.
     */
    IStringMessage ledmsg = MessagePool.getStringMessage(
      "LEDInfoMessage");
    // Prefers an LED line reported by the device. It is split on ':' and ','. The first token must
    // match aaid ignoring case; the next two are skipped, and the following seven map in order to
    // Power, Status, SourceA to SourceD and Fault. If the AID does not match, control falls
    // through to the derived values.
    String leds = currentData.getCARDLEDS(aaid);
    if (leds != null)
    {
      ResponseData lline = new ResponseData(leds, ":,");
      if (lline.nextToken().equalsIgnoreCase(aaid))
      {
        lline.nextToken();
        lline.nextToken();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceA", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceB", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceC", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("SourceD", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Fault", currentData.getLEDColor(lline.nextToken()));
        return ledmsg;
      }
    }

    // Fallback: LED colours are derived from the alarm notification codes and the status-output
    // fields. Power is always reported as Green.
    String[] ntfcncde = currentData.getNTFCNCDE();
    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");
    // Status is Green only when the module status is "OK" (any case); every other value, including
    // "FLT", gives BYellow.
    if (currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
    {
      ledmsg.setString("Status", "Green");
    }
    else
    {
      ledmsg.setString("Status", "BYellow");
    }

    String clksrc = currentData.getSOUTCLKSRC();
    // Each source LED starts Off, becomes Yellow when a notification code exists at that clock's
    // index, and becomes Green when that clock is the selected source; Green overrides Yellow. For
    // example, clksrc "CLK-B" with an alarm at CLOCK_B gives SourceB Green, while SourceA with an
    // alarm at CLOCK_A gives Yellow.
    String src = "Off";
    if (ntfcncde[CLOCK_A] != null)
    {
      src = "Yellow";
    }

    if (clksrc.equalsIgnoreCase("CLK-A"))
    {
      src = "Green";
    }
    ledmsg.setString("SourceA", src);

    src = "Off";
    if (ntfcncde[CLOCK_B] != null)
    {
      src = "Yellow";
    }

    if (clksrc.equalsIgnoreCase("CLK-B"))
    {
      src = "Green";
    }
    ledmsg.setString("SourceB", src);

    src = "Off";
    if (ntfcncde[CLOCK_C] != null)
    {
      src = "Yellow";
    }
    if (clksrc.equalsIgnoreCase("CLK-C"))
    {
      src = "Green";
    }
    ledmsg.setString("SourceC", src);

    src = "Off";
    if (ntfcncde[CLOCK_D] != null)
    {
      src = "Yellow";
    }
    if (clksrc.equalsIgnoreCase("CLK-D"))
    {
      src = "Green";
    }
    ledmsg.setString("SourceD", src);

    String mstat = currentData.getSOUTMSTAT();
    // Fault is Yellow when there is a clock-selected, VCXO or PLL notification, or when the module
    // status is "FLT"; otherwise it is Off.
    boolean fault = false;
    if (ntfcncde[CLOCK_SELECTED] != null ||
        ntfcncde[VCXO] != null ||
        ntfcncde[PLL] != null ||
        mstat.equalsIgnoreCase("FLT"))
    {
      fault = true;
    }
    if (fault)
    {
      ledmsg.setString("Fault", "Yellow");
    }
    else
    {
      ledmsg.setString("Fault", "Off");
    }
    return ledmsg;
  }

  public void setDataFromRtrvCmd(IStringMessage arspmsg)
  {
    // Computed before this reply's own flag is set, so it turns true on the first call after all
    // eight flags are already set, and it stays true from then on.
    initialized = initialized || ( conf && inv && name && poutput && soutput && alm && palarm && peltime );

    String lcommand = arspmsg.getString("Command");
    // For alarm replies, the network element's alarm for this AID is set to "XX" before the new
    // alarm list is parsed.
    if( lcommand.equalsIgnoreCase( "RTRV-ALM" ) || lcommand.equalsIgnoreCase( "RTRV-ALM-ALL" ) )
    {
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
    }
    
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    // The shared data is reset before any parsing happens, and before the alarm re-query below is
    // issued.
    currentData.reset();

    // An alarm notification sleeps 1 s on the calling thread before re-querying alarms. A legacy
    // SSU gets a per-AID RTRV-ALM; any other version gets RTRV-ALM-ALL with an empty AID. The
    // notification matches none of the branches below, so it sets no flag, but it still reaches
    // notifyAll.
    if (lcommand.equals("AlarmNotification"))
    {
      try
      {
        Thread.sleep(1000);
      } 
      catch(InterruptedException e) {}
      
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand("RTRV-ALM", aid);
      else
        utils.issueRtrvCommand( "RTRV-ALM-ALL", "" );
      
      pdRouter.getNetworkElement().runStatusThread();
    }

    // EventNotification and AlarmNotification are matched case-sensitively, while retrieval names
    // ignore case. An RTRV-LED reply is parsed without setting any flag, and unknown commands only
    // wake the waiters.
    if (lcommand.equals("EventNotification"))
    {
      processEvent(arspmsg);
    }
    else if( lcommand.equalsIgnoreCase( "RTRV-ALM" ) || lcommand.equalsIgnoreCase( "RTRV-ALM-ALL" ) )
    {
      lparser.parseRtrv_Alm(arspmsg);
      alm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
    {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      palarm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
    {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
    {
      lparser.parseRtrv_Conf(arspmsg);
      conf = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INV"))
    {
      lparser.parseRtrv_Inv(arspmsg);
      inv = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
    {
      lparser.parseRtrv_Name(arspmsg);
      name = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTPUT"))
    {
      lparser.parseRtrv_Prmtr_Output(arspmsg);
      poutput = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT"))
    {
      lparser.parseRtrv_Status_Output(arspmsg);
      soutput = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-LED"))
    {
      lparser.parseRtrv_LedAll(arspmsg);
    }

    synchronized (this)
    {
      // Wakes every waiter; each one re-checks its own flag set and goes back to waiting if its
      // data is not yet complete.
      notifyAll();
    }

    if( initialized )
    {
        // A batch from refreshModule calls reset(true) before the UI push, and only on the first
        // reply processed after that batch was issued.
        if( isCardDataRetrieved )
        {
          // A refresh card command was last executed.
          currentData.reset( true );
          isCardDataRetrieved = false;
        }

        currentData.notifyUI( pdRouter );

        // The ScreenMessageFalse for this AID is sent once per instance, on the first reply after
        // initialization is complete.
        if( firstTime )
        {
          IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
          lsm.setString("AID", aid);
          lsm.setString("MessageType", "E1OutputModuleStatusMessage" );
          pdRouter.getNetworkElement().processCommand(lsm);

          firstTime = false;
        }
    }
  }
  
  public void refreshStatusData()
  {
      // statusTime throttles status requests to one per 25 s. If the last request was at 100000
      // ms, a call at 120000 sends nothing (120000 is not greater than 125000), while a call at
      // 126000 sends a request and records 126000.
      long currentTime = System.currentTimeMillis();
      if( currentTime > ( statusTime + 25000L ) )
      {
          statusTime = currentTime;
          soutput = false;
          utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
      }
  }

  public void refreshModule()
  {
      // RTRV-INV goes out with an empty AID, and the rest are for this card. No flags are cleared
      // here, so waiters are not blocked again while the replies come in.
      utils.issueRtrvCommand( "RTRV-INV", "" );
      utils.issueRtrvCommand( "RTRV-PRMTR-ALARM", aid );
      utils.issueRtrvCommand( "RTRV-PRMTR-ELTIME", aid );
      utils.issueRtrvCommand( "RTRV-ALM", aid );
      utils.issueRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
      
      isCardDataRetrieved = true;
  }

  public void processEvent(IStringMessage arspmsg)
  {
      // Condition types are compared as exact strings. Some codes send an immediate retrieval,
      // others go through issueDelayedRtrvCommand, and codes not listed cause no action.
      String condstr = utils.parseEventNotification(arspmsg);
      String condtype = utils.getCondType(arspmsg);
      String eventType = arspmsg.getString("EventType");
      
      // Besides the shelf-wide configuration query, code 129 registers this AID as a module with
      // the network element and logs a NewModule warning.
      if( condtype.equals( "129" ) )
      {
          //Issue rtrv-conf for whole shelf.
          utils.issueRtrvCommand("RTRV-CONF", "ALL");
          utils.issueDelayedRtrvCommand("RTRV-LED", aid);
          pdRouter.getNetworkElement().addModule( aid );
          DCILog.warning( "Event Notification", "NewModule", aid, null, null, aid );
      }
      else if( condtype.equals( "130" ) )
      {
          //Issue rtrv-conf for whole shelf.
          //Issue rtrv-led for whole shelf.
          utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
          utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
      }
      else if( condtype.equals( "131" ) )
      {
          //Issue rtrv-conf for aid.
          utils.issueRtrvCommand( "RTRV-CONF", aid );
          utils.issueDelayedRtrvCommand( "RTRV-STATUS-OUTPUT", aid);
          utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      }
      else if( condtype.equals( "132" ) )
      {
          //Issue rtrv-conf for aid.
          utils.issueRtrvCommand("RTRV-CONF", aid);
          utils.issueDelayedRtrvCommand( "RTRV-STATUS-OUTPUT", aid);
          utils.issueDelayedRtrvCommand("RTRV-LED", aid);
      }
      else if( condtype.equals( "133" ) )
      {
          // Nothing to retrieve for this condition.
      }
      else if( condtype.equals( "134" ) )
      {
          //Issue rtrv-conf for aid.
          utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
      }
      else if( condtype.equals( "193" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "194" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "195" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "196" ) )
      {
          // Code 196 refreshes both the status-output reply and the output parameters.
          utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT", aid);
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "199" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "201" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "202" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "203" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-OUTPUT", aid );
      }
      else if( condtype.equals( "251" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ALARM", aid );
      }
      else if( condtype.equals( "252" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ALARM", aid );
      }
      else if( condtype.equals( "253" ) )
      {
          utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ELTIME", aid );
      }
      else if( condtype.equalsIgnoreCase( "254" ) )
      {
          // Ignore events that report a save.
          if( condstr.indexOf( "Save" ) == -1 )
          {
              // Necessary to clear everything and start over.
              initializeData( aid, pdRouter );
              
              // A full retrieval follows the re-initialization; the flags keep their earlier
              // values, so waiting readers are not blocked again while this runs.
              refreshModule();          
              
              String addr = null;
              
              // The log address is the connection name when the AID is "ALL" (any case) or empty;
              // otherwise it is the AID itself.
              if( aid.equalsIgnoreCase( "ALL" ) )
                  addr = pdRouter.getNetworkElement().getConnectionName();
              else
                  if (aid.equals("")) 
                      addr = pdRouter.getNetworkElement().getConnectionName();
                  else
                      addr = aid;
              
              // indexOf greater than 0 means the phrase must appear somewhere other than at the
              // very start of condstr for the warning to be logged.
              if( condstr.indexOf( "User Default" ) > 0 )
              {
                  DCILog.warning( "Event Notification", "UserDefault", aid, null, null, addr );
              }
              if( condstr.indexOf( "Factory Default" ) > 0 )
              {
                  DCILog.warning( "Event Notification", "FactoryDefault", aid, null, null, addr );
              }
          }
      }
  }
}
