/*
 * Keeps the retrieved data for one output card and builds the parameter, status, alarm and LED
 * messages that callers request from it. Commands are issued through CommonUtils, and each reply
 * comes back through setDataFromRtrvCmd. That method parses the reply into the shared currentData,
 * raises the flag for that command and wakes every thread waiting on this object. The return*
 * methods block on those flags, so each must follow an initializeData call whose commands,
 * together with refreshModule, bring the needed replies. Event notifications go to processEvent,
 * which chooses which retrievals to issue again.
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
 * Every return* method and setDataFromRtrvCmd share the monitor of this object, so the wait and
 * notifyAll calls pair up on it.
 */
public class PD33060000A00 extends SSU2000DataEntity implements ISSU2000,
                                                          IDataEntity
{
  //Local data Fields
  private CommonData currentData = new CommonData ();
  /**
   * Only indexes 0 to 12 are filled by the constructor, and the other slots stay null. The whole
   * array is handed to currentData as the alarm names.
   */
  private String[] names = new String [32] ;
  private CommonUtils utils = null;
  /**
   * Each of these flags turns true once the reply to its retrieval command has been parsed, and
   * the waits in the return* methods test them. Only soutput is ever set back to false, in
   * refreshStatusData. soutput1 and salarm are never read.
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
   * Latches true and stays true once all eight reply flags have been seen at the start of a reply.
   */
  private boolean initialized = false;
  /**
   * Makes sure the screen message in setDataFromRtrvCmd is sent once only, on the first reply
   * after initialization.
   */
  private boolean firstTime = true;
  /**
   * Set by refreshModule and cleared by the next initialized reply, which then resets currentData
   * with a true argument.
   */
  private boolean isCardDataRetrieved = false;

  //Constants for array positions
  private static final int HARDWARE_CONFIG    = 0;
  /**
   * These indexes serve both the names array and the notification-code array that returnLEDInfo
   * reads.
   */
  private static final int CONFIG_FAULT      = 1;
  private static final int CLOCK_A           = 2;
  private static final int CLOCK_B           = 3;
  private static final int CLOCK_C           = 4;
  private static final int CLOCK_D           = 5;
  private static final int CLOCK_SELECTED    = 6;
  private static final int VCXO              = 7;
  private static final int PLL               = 8;
  private static final int REDUNDANT         = 9;
  private static final int FAULT_400HZ       = 10;
  private static final int FAULT_4KHZ        = 11;
  private static final int PORT_FAULT	      = 12;

  public PD33060000A00 ()
  {
    // connectionContext is inherited and is filled before the names array.
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    names [REDUNDANT]      = "Redundant";
    names [CLOCK_A] 	  	  = "Clock A";
    names [CLOCK_B]  	 	  = "Clock B";
    names [CLOCK_C] 	  	  = "Clock C";
    names [CLOCK_D] 	  	  = "Clock D";
    names [CLOCK_SELECTED] = "Clock selected";
    names [VCXO]           = "VCXO";
    names [PLL]            = "PLL";
    names [FAULT_4KHZ]     = "4KHz fault";
    names [HARDWARE_CONFIG] = "Hardware config";
    names [FAULT_400HZ]    = "400Hz fault";
    names [CONFIG_FAULT]   = "Configuration";
    names [PORT_FAULT] 	  = "Port fault";
  }

  /**
   * @param aaid String
   * @param arouter IPDRouter
   * @return int
   */
  @Override
  public int initializeData (String aaid, IPDRouter arouter)
  {
    aid = aaid;
    currentData.setAID (aid);
    currentData.setAIDTYPE ("OutputJCCType");
    pdRouter = arouter;
    utils = new CommonUtils (pdRouter);
    currentData.setAlarmName(names);

    // These replies set conf and name. returnParmData also needs inv and poutput, whose commands
    // are issued by refreshModule.
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-NAME", aid);

    // The constant 2 is returned whatever the outcome of the commands.
    return 2;
  }

  /**
   *
   * @param aaid String
   * @return IStringMessage
   */
  @Override
  public IStringMessage returnParmData (String aaid)
  {
    // Waits until the CONF, INV, NAME and PRMTR-OUTJCC replies have all been parsed. An interrupt
    // ends the wait early with the interrupt status kept set, and the data present so far is
    // returned.
    synchronized (this)
    {
      while (!conf
	  || !inv
	  || !name
          || !poutput)
      {
	try
	{
	  wait ();
	}
	catch (InterruptedException e)
        {
          Thread.currentThread ().interrupt ();
          break;
        }
      }
    }

    // The values are read from currentData outside the lock, so a reply parsed at the same time
    // can change them between setString calls.
    IStringMessage l_msg = MessagePool.getStringMessage (
	"OutputCardJCCMessage");

    l_msg.setString ("AID", aid);
    l_msg.setString ("AidType", currentData.getAIDTYPE ());

    l_msg.setString ("BootRevision", currentData.getBOOTREV ());
    l_msg.setString ("Description", currentData.getDESC ());
    l_msg.setString ("FirmwareRevision", currentData.getFIRMWAREREV ());
    l_msg.setString ("HardwarePart", currentData.getHW_PART ());
    l_msg.setString ("HardwareRevision", currentData.getHW_REV ());
    l_msg.setString ("ManufactureDate", currentData.getMANDAT ());
    l_msg.setString ("Adapter", currentData.getADAPTER ());
    l_msg.setString ("PLDRevision", currentData.getPLDREV ());
    l_msg.setString ("Serial", currentData.getSERIAL ());
    l_msg.setString ("Status", currentData.getSTATUS ());
    l_msg.setString ("ServiceDate", currentData.getSVCDAT ());
    l_msg.setString ("ServiceTime", currentData.getSVCTIM ());
    l_msg.setString ("UserData", currentData.getUSERDAT ());
    l_msg.setString ("SoftwarePart", currentData.getSW_PART ());
    l_msg.setString ("SoftwareRevision", currentData.getSW_REV ());

    l_msg.setStringArray("Names", currentData.getNAMES());
    l_msg.setString ("Output2048Bypass", currentData.getCLKBYPASS ());
    l_msg.setString ("ClockLevel", currentData.getCLKLEVEL ());
    l_msg.setString ("ClockMode", currentData.getCLKMODE ());
    l_msg.setStringArray ("ClockPState", currentData.getCLKPSTATE ());
    l_msg.setStringArray ("LineComp", currentData.getLINECOMP ());
    l_msg.setString ("BPV400Hz", currentData.getBPV400HZ ());

    return l_msg;
  }

  /**
   *
   * @param aaid String
   * @return IStringMessage
   */
  @Override
  public IStringMessage returnStatusData (String aaid, boolean wait)
  {
    // The refresh only clears soutput when more than 25000 ms have passed since the last one. A
    // caller passing true then blocks for a fresh RTRV-STATUS-OUTPUT reply, and a caller passing
    // false gets the values already stored.
    if (wait) refreshStatusData();

    synchronized (this)
    {
      // An interrupt is swallowed here and the loop waits again, so only a RTRV-STATUS-OUTPUT
      // reply lets this method return.
      while (!soutput)
      {
	try
	{
	  wait ();
	}
	catch (InterruptedException e)
        {}
      }
    }

    IStringMessage loutcard_status_msg = MessagePool.getStringMessage (
	"OutputCardJCCStatusMessage");
    loutcard_status_msg.setString ("AID", aid);
    loutcard_status_msg.setString ("AidType", currentData.getAIDTYPE ());
    loutcard_status_msg.setString ("StatusOutputMStat",
	                           currentData.getSOUTMSTAT ());
    loutcard_status_msg.setString ("Redundancy", currentData.getRED ());
    loutcard_status_msg.setString ("StatusOutputClksrc",
	                           currentData.getSOUTCLKSRC ());
    loutcard_status_msg.setString ("StatusOutputPQL",
	                           currentData.getSOUTPQL ());
    loutcard_status_msg.setStringArray ("StatusOutputPState",
	                                currentData.getSOUTPSTATE ());
    return loutcard_status_msg;
  }

  /**
   *
   * @param aaid String
   * @return IStringMessage
   */
  @Override
  public IStringMessage returnAlarmData (String aaid)
  {
    synchronized (this)
    {
      // All three flags come from the commands issued in refreshModule: the alarm query,
      // RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME.
      while (!alm
          || !palarm
          || !peltime)
      {
	try
	{
	  wait ();
	}
	catch (InterruptedException e)
        {}
      }
    }

    IStringMessage lalarm_data_msg = MessagePool.getStringMessage (
	"AlarmDataMessage");
    lalarm_data_msg.setString ("AID", aid);
    lalarm_data_msg.setString ("AidType", currentData.getAIDTYPE ());
    lalarm_data_msg.setStringArray ("AlarmName", currentData.getAlarmName ());
    lalarm_data_msg.setStringArray ("ConditionString",
		                    currentData.getCONDSTR ());
    lalarm_data_msg.setStringArray ("NotificationCode",
		                    currentData.getNTFCNCDE ());
    lalarm_data_msg.setStringArray ("ServiceEffecting",
		                    currentData.getSRVEFF ());
    lalarm_data_msg.setStringArray ("Level", currentData.getALEVEL ());
    lalarm_data_msg.setStringArray ("ClearDelay", currentData.getCLEARDELAY ());
    lalarm_data_msg.setStringArray ("StartDelay", currentData.getSTARTDELAY ());
    lalarm_data_msg.setString ("ElevationTime", currentData.getELEVTIME ());
    return lalarm_data_msg;
  }

  /**
   *
   * @param aaid String
   * @return IStringMessage
   */
  @Override
  public IStringMessage returnLEDInfo (String aaid)
  {
    synchronized (this)
    {
      // Needs an alarm reply for the notification codes and a status reply for the module state
      // and clock source used in the fallback below.
      while (!alm
          || !soutput)
      {
	try
	{
	  wait ();
	}
	catch (InterruptedException e)
        {}
      }
    }

    IStringMessage ledmsg = MessagePool.getStringMessage ("LEDInfoMessage");

    // When a RTRV-LED reply has stored a line for this AID, the line is split on ':' and ','. Its
    // first token must match aaid, ignoring case. The next two tokens are skipped, and the next
    // seven are mapped in order to Power, Status, SourceA to SourceD and Fault. With tokens aid,
    // t1, t2, v1 to v7, v1 gives Power and v7 gives Fault.
    String leds = currentData.getCARDLEDS(aaid);
    if (leds != null)
    {
      ResponseData lline = new ResponseData (leds, ":,");
      if (lline.nextToken().equalsIgnoreCase(aaid))
      {
        lline.nextToken();
        lline.nextToken();
        ledmsg.setString ("AID", aaid);
        ledmsg.setString ("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString ("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString ("SourceA", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString ("SourceB", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString ("SourceC", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString ("SourceD", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString ("Fault", currentData.getLEDColor(lline.nextToken()));
        return ledmsg;
      }
    }

    // Without a matching LED line, the colours are worked out from the alarm and status data.
    // Power is always Green.
    String[] ntfcncde = currentData.getNTFCNCDE ();
    ledmsg.setString ("AID", aaid);
    ledmsg.setString ("Power", "Green");
    if (currentData.getSOUTMSTAT ().equalsIgnoreCase ("OK"))
    {
      ledmsg.setString ("Status", "Green");
    }
    else
    {
      ledmsg.setString ("Status", "BYellow");
    }

    String clksrc = currentData.getSOUTCLKSRC ();
    //check source CLK-A
    String src = "Off";
    // A non-null notification code at the clock's index gives Yellow. The next test overrides it
    // with Green when that clock is the selected source, so CLK-B raised and also selected shows
    // Green. With no code and not selected, the clock shows Off.
    if (ntfcncde [CLOCK_A] != null)
    {
      src = "Yellow";
    }

    if (clksrc.equalsIgnoreCase ("CLK-A"))
    {
      src = "Green";
    }

    ledmsg.setString ("SourceA", src);

    //check source CLK-B
    src = "Off";
    if (ntfcncde [CLOCK_B] != null)
    {
      src = "Yellow";
    }

    if (clksrc.equalsIgnoreCase ("CLK-B"))
    {
      src = "Green";
    }

    ledmsg.setString ("SourceB", src);

    //check source CLK-C
    src = "Off";
    if (ntfcncde [CLOCK_C] != null)
    {
      src = "Yellow";
    }

    if (clksrc.equalsIgnoreCase ("CLK-C"))
    {
      src = "Green";
    }

    ledmsg.setString ("SourceC", src);

    //check source CLK-D
    src = "Off";
    if (ntfcncde [CLOCK_D] != null)
    {
      src = "Yellow";
    }

    if (clksrc.equalsIgnoreCase ("CLK-D"))
    {
      src = "Green";
    }

    ledmsg.setString ("SourceD", src);

    //calculate faults
    String mstat = currentData.getSOUTMSTAT ();
    boolean fault = false;
    // The Fault LED is Yellow if any of the selected-clock, VCXO or PLL slots holds a code, or if
    // the module state is FLT.
    if (ntfcncde [CLOCK_SELECTED] != null
	|| ntfcncde [VCXO] != null
	|| ntfcncde [PLL] != null
        || mstat.equalsIgnoreCase ("FLT"))
    {
      fault = true;
    }

    //set  faults color
    if (fault)
    {
      ledmsg.setString ("Fault", "Yellow");
    }
    else
    {
      ledmsg.setString ("Fault", "Off");
    }

    return ledmsg;
  }

  /**
   *
   * @param arspmsg IStringMessage
   */
  @Override
  public void setDataFromRtrvCmd (IStringMessage arspmsg)
  {
    // This is tested before the current reply is parsed, so initialized becomes true on the first
    // reply that arrives after all eight flags are set.
    initialized = initialized ||
      (conf && inv && name && poutput && soutput
       && alm && palarm && peltime);
    String lcommand = arspmsg.getString("Command");
    //clear previous alarms
    if (lcommand.equalsIgnoreCase("RTRV-ALM")
	||lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
	{
            // The stored alarms for this AID are replaced with "XX" before a fresh alarm list is
            // parsed.
            pdRouter.getNetworkElement().setAlarm(aid,"XX");
	}

    // The parser writes straight into currentData, which is reset just below, before any command
    // is dispatched.
    ParseTL1Rtrv lparser = new ParseTL1Rtrv (aid, currentData, pdRouter);
    //Reset currentData
    currentData.reset ();
    // An alarm notification waits one second, then queries the alarms again and starts the status
    // thread. The alarm reply later sets alm through the branch below.
    if(lcommand.equals("AlarmNotification"))
    {
         try{Thread.sleep(1000);
          }catch(InterruptedException e)
      {}

      // Legacy units are queried for this AID, and other units are sent RTRV-ALM-ALL with an empty
      // AID.
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand("RTRV-ALM",aid);
      else
        utils.issueRtrvCommand("RTRV-ALM-ALL","");
      
      pdRouter.getNetworkElement().runStatusThread();
    }
    if(lcommand.equals("EventNotification"))processEvent(arspmsg);

    // Each recognised command is parsed and sets its one flag. RTRV-LED is parsed without setting
    // a flag, and any other command, notifications included, sets none.
    if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
        lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
    {
      lparser.parseRtrv_Alm (arspmsg);
      alm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
    {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      String[] levels = currentData.getALEVEL ();
      currentData.setALEVEL (levels);
      palarm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
    {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
    {
      lparser.parseRtrv_Conf (arspmsg);
      conf = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INV"))
    {
      lparser.parseRtrv_Inv (arspmsg);
      inv = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
    {
      lparser.parseRtrv_Name(arspmsg);
      name = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTJCC"))
    {
      lparser.parseRtrv_Prmtr_Outjcc(arspmsg);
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

    // Every waiter is woken after each reply, whatever its command, and each one rechecks its own
    // flags.
    synchronized (this)
    {
      notifyAll ();
    }

    // Once initialized, every reply pushes currentData to the UI, including replies that set no
    // flag.
    if (initialized)
    {
      if(isCardDataRetrieved){
        // Only the first initialized reply after refreshModule does this reset, because the flag
        // is cleared right after.
        currentData.reset(true);
        isCardDataRetrieved = false;
      }
      currentData.notifyUI (pdRouter);
      if(firstTime){
        IStringMessage lsm = MessagePool.getStringMessage(
            "ScreenMessageFalse");
        lsm.setString("AID",aid);
        lsm.setString("MessageType", "OutputJCCModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }
  }

  /**
   * Throttled to once every 25000 ms: if the last refresh was at time t, calls up to t+25000 do
   * nothing. statusTime is inherited.
   */
  public void refreshStatusData()
  {
    long currentTime = System.currentTimeMillis();
    if(currentTime > (statusTime + 25000)){
      statusTime = currentTime;

      // Clearing soutput before sending makes returnStatusData and returnLEDInfo block until the
      // new status reply arrives.
      soutput = false;
      utils.issueRtrvCommand ("RTRV-STATUS-OUTPUT", aid);
      utils.issueRtrvCommand ("RTRV-PRMTR-OUTJCC", aid);
    }
  }

  /**
   * refreshModule
   */
  @Override
  public void refreshModule ()
  {
    // RTRV-INV is sent with an empty AID, while the other commands name this card. The alarm query
    // follows the same legacy check as setDataFromRtrvCmd.
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        utils.issueRtrvCommand("RTRV-ALM",aid);
    else
        utils.issueRtrvCommand("RTRV-ALM-ALL","");
    utils.issueRtrvCommand("RTRV-PRMTR-OUTJCC", aid);
    utils.issueRtrvCommand("RTRV-STATUS-OUTPUT", aid);
    // Marks that the replies to these commands should trigger the one-time reset in
    // setDataFromRtrvCmd.
    isCardDataRetrieved = true;
  }


  /**
   * @param arspmsg IStringMessage
   */
  public void processEvent (IStringMessage arspmsg)
  {
     // The condition text and the numeric condition type both come from the notification. The
     // branches below compare the type as a string.
     String condstr = utils.parseEventNotification(arspmsg);
     String condtype = utils.getCondType(arspmsg);
     arspmsg.getString("EventType");

     if(condtype.equals("129"))
     {
        //New Card
        utils.issueRtrvCommand("RTRV-CONF","ALL");
        // For this code the configuration query is sent at once, while the LED query goes through
        // the delayed call. The module is also registered with the network element.
        utils.issueDelayedRtrvCommand("RTRV-LED",aid);
        pdRouter.getNetworkElement().addModule(aid);
        DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
     }
     else if(condtype.equals("130"))
     {
        //Card removed
        utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
        utils.issueDelayedRtrvCommand("RTRV-LED","ALL");
     }
     else if(condtype.equals("131") || condtype.equals("132"))
     {
        //Clock failure (replaced with critical-clock-failure)
        //Clock selected  (replaced with clock-relegated)
        utils.issueRtrvCommand("RTRV-CONF",aid);
        // These two codes share one branch, which refreshes configuration, output status and LEDs
        // for this AID.
        utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
        utils.issueDelayedRtrvCommand("RTRV-LED",aid);
     }
     else if(condtype.equals("133"))
     {
        //system coordination unit failure,
     }
     else if(condtype.equals("134"))
     {
         //Port-Failure (replaced with long-term-holdover-in-effect)
         utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
     }
     else if(condtype.equals("196"))
     {
        //selected-clock-PQL-lowered
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC",aid);
        utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
     }
     else if(condtype.equals("197"))
     {
        //Maximum Delta freq
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC",aid);
     }
     else if(condtype.equals("203"))
     {
        //Loss of Signal Clk-A
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC",aid);
     }
     else if(condtype.equals("205"))
     {
        //Loss of Signal Clk-B
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTJCC",aid);
     }
     else if(condtype.equals("224"))
     {
        //Starting card
        utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
     }
     else if(condtype.equals("252"))
     {
        //Alarm params changed
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
     }
     else if(condtype.equals("253"))
     {
        //Elapsed time changed
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
     }
     else if(condtype.equalsIgnoreCase("254"))
     {
         // Only text without "Save" leads to a full reload. It calls initializeData and
         // refreshModule again, which reissue every retrieval for this card.
         if(condstr.indexOf("Save") == -1){
           initializeData(aid,pdRouter);
           refreshModule();
           
           String addr = null;
           // When the AID is "ALL" or empty, the connection name is logged as the address, and
           // otherwise the AID itself is used.
           if(aid.equalsIgnoreCase("ALL")){
                   addr = pdRouter.getNetworkElement().getConnectionName();
           }else if(aid.equals("")){
                   addr = pdRouter.getNetworkElement().getConnectionName();
           }else{
                   addr = aid;
           }
           
           // indexOf must be greater than 0, so the phrase is logged only when it appears after
           // the first character of the text. The same holds for the factory check.
           if(condstr.indexOf("User Default") > 0){
             DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
           }
           if(condstr.indexOf("Factory Default") > 0){
             DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
           }
         }
     }
  }

}
