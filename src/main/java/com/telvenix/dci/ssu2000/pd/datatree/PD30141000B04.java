/*
 * Keeps the state of an input card that has one port and hands it out as string messages built
 * from TL1 retrieve responses. initializeData creates the port handler in slot 1, issues the
 * card's first retrieves and returns a command count. Each response passes through
 * setDataFromRtrvCmd, which forwards it to the port handler, parses it into currentData, sets a
 * completion flag and wakes every thread waiting on this object. The return methods block on this
 * object's monitor until the flags they need are set, and they hand requests for AIDs ending in
 * "-01" to the port handler. Events and refreshModule issue retrieves again to bring the data up
 * to date.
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

public class PD30141000B04 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
   /**
    * Parsed card values. The return methods read them, and ParseTL1Rtrv writes them for each
    * response.
    */
   private CommonData currentData         = new CommonData();
   /**
    * Alarm names passed to currentData in initializeData. Of the 32 slots, the constructor fills
    * indices 0 to 14 and the rest stay null.
    */
   private String[] names                 = new String[32];
   private CommonUtils utils              = null;
   /**
    * Four slots, but the port loops only run for index 1, which matches the "-01" port AID suffix.
    * The other slots stay null.
    */
   private IDataEntity[] handles          = new IDataEntity[4];
   private boolean alm                    = false;
   private boolean salarm                 = false;
   private boolean palarm                 = false;
   /**
    * These completion flags are set by setDataFromRtrvCmd once the matching response has been
    * parsed. conf, inv and input gate returnParmData, input gates the status and LED replies, and
    * peltime gates the alarm reply. refreshStatusData clears input again.
    */
   private boolean peltime                = false;
   private boolean conf                   = false;
   private boolean inv                    = false;
   private boolean input                  = false;
   private boolean iref                   = false;
   /**
    * A latch that becomes true once conf, inv, peltime and input have all been seen. No shown code
    * clears it.
    */
   private boolean initialized            = false;
   private boolean firstTime              = true;
   /**
    * Set by refreshModule so that the next response handled after initialization calls
    * currentData.reset(true) once.
    */
   private boolean isCardDataRetrieved    = false;

   /**
    * Constructor
    */
   public PD30141000B04()
   {
      super();
      connectionContext = ConnectionStateContext. getConnectionStateContext();
      // The index order here is the order of alarm names handed to currentData.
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

   @Override
   public int initializeData(
      String aaid,
      IPDRouter arouter)
   {
      // The AID and router must be stored before CommonUtils is built from pdRouter, because every
      // retrieve below goes through utils.
      aid = aaid;
      currentData.setAID(aid);
      currentData.setAIDTYPE("E1InputCardType");
      pdRouter = arouter;
      utils = new CommonUtils(pdRouter);
      currentData.setAlarmName(names);
      // The result is 3 plus whatever the port handler reports. For example, a port returning 7
      // gives 10.
      int totalCommands = 3;
      for (int i = 1; i < 2; i ++)
      {
         handles[i] = new PD30142000B04Port();
         // For i = 1 this builds "<aid>-01", the suffix that the return methods test to route
         // requests to the port.
         String portaid = aid + "-" + "0" + String.valueOf(i);
         int numcmds = handles[i].initializeData(portaid, pdRouter);
         totalCommands = totalCommands + numcmds;
      }
      // These go out after the port has been initialized. Their responses come back through
      // setDataFromRtrvCmd. The last two are sent with an empty AID.
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueRtrvCommand("RTRV-NAME", aid);
      utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", aid);  
      utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", "");
      utils.issueRtrvCommand("RTRV-INPUT-REF", "");
      return totalCommands;
   }

   @Override
   public IStringMessage returnParmData(String aaid)
   {
      // The loop rechecks all three flags after every notifyAll, because any response wakes all
      // waiters. An interrupt just restarts the wait.
      synchronized (this)
      {
         while ((conf == false) || (inv == false) || (input == false))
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
      // Port requests are delegated only after the card flags are ready, so they wait as well.
      if (aaid.endsWith("-01"))
      {
         return handles[1].returnParmData(aaid);
      }
      IStringMessage l_msg = MessagePool.getStringMessage("E1InputCardMessage");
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
      // Fixed at one port, matching the single handle created in initializeData.
      l_msg.setString("Ports", "1");
      return l_msg;
   }

   @Override
   public IStringMessage returnStatusData(String aaid, boolean wait)
   {
      // Unlike returnParmData, port requests are delegated here before any waiting or refresh.
      if (aaid.endsWith("-01"))
      {
         return handles[1].returnStatusData(aaid, wait);
      }
      // With wait set, refreshStatusData may clear input, and the wait below then blocks until a
      // new RTRV-STATUS-INPUT response arrives.
      if (wait == true)
      {
         refreshStatusData();
      }
      synchronized (this)
      {
         while (input == false)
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
      // PhaseS1Port is copied as an array, parsed from the RTRV-PRMTR-PHASE-S1PORT response issued
      // in initializeData.
      IStringMessage l_msg = MessagePool.getStringMessage("DS1InputCardStatusMessage");
      l_msg.setString("AID", aid);
      l_msg.setString("AidType", currentData.getAIDTYPE());
      l_msg.setString("StatusInputMStat", currentData.getSINMSTAT());
      l_msg.setString("MtieCalc", currentData.getMTIECalc());
      l_msg.setStringArray("PhaseS1Port", currentData.getPhaseS1Port());
      return l_msg;
   }

   @Override
   public IStringMessage returnAlarmData(String aaid)
   {
      synchronized (this)
      {
         // peltime is set only when a RTRV-PRMTR-ELTIME response is parsed. refreshModule and
         // condition type 253 request it.
         while (peltime == false)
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
      if (aaid.endsWith("-01"))
      {
         return handles[1].returnAlarmData(aaid);
      }
      IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
      lalarm_data_msg.setString("AID", aid);
      lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());
      return lalarm_data_msg;
   }

   /**
    * Returns the LED colors for the card status and for its input port.
    */
   @Override
   public IStringMessage returnLEDInfo(String aaid)
   {
      IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
      //
      // If we cannot get the REAL state of the leds from TL1, then we use this
      // stuff.
      //
      String leds = currentData.getCARDLEDS(aaid);
      // Non-null only when LED text for this AID is available from a parsed RTRV-LED response.
      if (leds != null)
      {
         // The text is split on ':' and ','. The first token must equal aaid, ignoring case. Two
         // tokens are skipped, and the next four give the power, status, port reference and port
         // input colors in that order.
         ResponseData lline = new ResponseData(leds, ":,");
         if (lline.nextToken().equalsIgnoreCase(aaid) == true)
         {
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
      // Fallback path: the colors are derived from status data instead, and Power is always
      // reported as Green.
      ledmsg.setString("AID", aaid);
      ledmsg.setString("Power", "Green");
      // The module status string read below is only valid once a RTRV-STATUS-INPUT response has
      // set input.
      synchronized (this)
      {
         while (input == false)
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
      String mstat = currentData.getSINMSTAT();
      // Status is Green only when the module status equals "OK", ignoring case. Any other value
      // gives "BYellow".
      if (mstat.equalsIgnoreCase("OK") == true)
      {
         ledmsg.setString("Status", "Green");
      }
      else
      {
         ledmsg.setString("Status", "BYellow");
      }
      // For aaid "X" this is "X-01". The port shows as the reference when the card's reference
      // port text starts with it.
      String port = aaid + "-01";
      if (currentData.getREFPORT().startsWith(port))
      {
         ledmsg.setString("Port1Reference", "Green");
      }
      else
      {
         ledmsg.setString("Port1Reference", "Off");
      }
      // This passes true, so the port handler may refresh and wait for its own status before this
      // call returns.
      IStringMessage statmsg = handles[1].returnStatusData(port, true);
      String pstate = statmsg.getString("StatusInputPState");
      // Port input is lit only on a card whose status is OK. DIS wins over the loss checks and
      // gives Off. A non-null first notification code or the state FLT gives Yellow. Anything else
      // gives Green.
      if (mstat.equalsIgnoreCase("OK") == true)
      {
         IStringMessage portmsg = handles[1].returnAlarmData(port);
         String[] ntfcncde = portmsg.getStringArray("NotificationCode");
         boolean losfound = false;
         if (ntfcncde[0] != null)
         {
            losfound = true;
         }
         if (pstate.equalsIgnoreCase("FLT") == true)
         {
            losfound = true;
         }
         if (pstate.equalsIgnoreCase("DIS") == true)
         {
            ledmsg.setString("Port1Input", "Off");
         }
         else if (losfound == true)
         {
            ledmsg.setString("Port1Input", "Yellow");
         }
         else
         {
            ledmsg.setString("Port1Input", "Green");
         }
      }
      else
      {
         ledmsg.setString("Port1Input", "Off");
      }
      return ledmsg;
   }

   @Override
   public void setDataFromRtrvCmd(IStringMessage arspmsg)
   {
      //
      // If we have recieved all of the responses, we will have data fully
      // loaded, so we can send it to the UI
      //
      initialized = initialized || (conf == true && inv == true && peltime == true && input == true); 
      // The latch above is evaluated before this response is parsed, so the response that sets the
      // last missing flag does not mark the entity initialized itself. The next response does.
      String lcommand = arspmsg.getString("Command");
      //
      // Check to see if there is an alarm now!
      //
      if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
      {
         // Every alarm retrieve response marks the card's alarm on the network element with "XX".
         pdRouter.getNetworkElement().setAlarm(aid, "XX");
      }
      //
      // A response for the card is passed on to each of the ports, a response
      // for a port only to that port.
      //
      String laid = arspmsg.getString("AID");
      // A card-level response goes to every non-null port handle, which here means only index 1.
      if (laid.endsWith("-01") == false)
      {
         for (int i = 1; i < 2; i ++)
         {
            if (handles[i] != null)
            {
               handles[i].setDataFromRtrvCmd(arspmsg);
            }
         }
      }
      else
      {
         // A port response goes only to handle 1, but it still continues through the card parsing
         // below.
         handles[1].setDataFromRtrvCmd(arspmsg);
      }
      // The parser writes into currentData for this card's AID, whatever AID the response carries.
      ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
      currentData.reset();
      //
      // Process the response.
      //
      if (lcommand.equals("AlarmNotification") == true)
      {
         //
         // Wait a second before requesting the alarms again
         //
         try
         {
            // This blocks the thread that delivers the response for one second before the alarms
            // are requested again.
            Thread.sleep(1000);
         }
         catch (InterruptedException e)
         {
         }
         //
         // Legacy units use RTRV-ALM, the others RTRV-ALM-ALL
         //
         if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") == true)
         {
            // RTRV-ALM is sent for the card AID, while RTRV-ALM-ALL goes out with an empty AID.
            utils.issueRtrvCommand("RTRV-ALM", aid);
         }
         else
         {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
         }
      }
      // Event handling is not part of the else chain below, so an event message also reaches the
      // command checks and the notifyAll.
      if (lcommand.equals("EventNotification") == true)
      {
         processEvent(arspmsg);
      }
      // Only ELTIME, CONF, INV, STATUS-INPUT and INPUT-REF set a flag. The other branches only
      // parse, and commands with no branch still reach the notify and UI refresh.
      if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME") == true)
      {
         lparser.parseRtrv_Prmtr_Eltime(arspmsg);
         peltime = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-CONF") == true)
      {
         lparser.parseRtrv_Conf(arspmsg);
         //
         // If we are initialized, refresh the display
         //
         if (initialized == true)
         {
            // Once initialized, a configuration change pushes the UI here and again in the block
            // at the end of this method.
            currentData.notifyUI(pdRouter);
         }
         conf = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-INV") == true)
      {
         lparser.parseRtrv_Inv(arspmsg);
         inv = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-STATUS-INPUT") == true)
      {
         lparser.parseRtrv_Status_Input_Module(arspmsg);
         input = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-REF") == true)
      {
         lparser.parseRtrv_Ref(arspmsg);
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-MTIE-CALC") == true)
      {
         lparser.parseRtrv_Prmtr_Mtie_Calc(arspmsg);
      }
      else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF") == true)
      {
         lparser.parseRtrv_Input_Ref(arspmsg);
         iref = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-LED"))
      {
         lparser.parseRtrv_LedAll(arspmsg);
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PHASE-S1PORT"))
      {
         lparser.parseRtrv_Prmtr_Phase_S1Port(arspmsg);
      }
      //
      // Notify all of the commands that data has arrived!
      //
      synchronized (this)
      {
         // Wakes every waiter after any response, even one that matched no branch. Each waiter
         // rechecks its own flags.
         notifyAll();
      }
      //
      // If we are initialized, refresh the display
      //
      if (initialized == true)
      {
         // After refreshModule, the first response handled while initialized calls reset(true) and
         // clears the request.
         if (isCardDataRetrieved == true)
         {
            //
            // reset the card data type
            //
            currentData.reset(true);
            isCardDataRetrieved = false;
         }
         currentData.notifyUI(pdRouter);
         // The ScreenMessageFalse message goes to the network element only once for each instance,
         // on the first initialized response.
         if (firstTime == true)
         {
            IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
            lsm.setString("AID", aid);
            lsm.setString("MessageType", "E1InputModuleStatusMessage");
            pdRouter.getNetworkElement().processCommand(lsm);
            firstTime = false;
         }
      }
   }

   /**
    * Issues the retrieve commands that match the condition type of an event.
    */
   public void processEvent(IStringMessage arspmsg)
   {
      // condstr is searched for substrings below, and condtype is compared as an exact string
      // against each case.
      String condstr = utils.parseEventNotification(arspmsg);
      String condtype = utils.getCondType(arspmsg);
      arspmsg.getString("EventType");
      // The first matching condition type issues its retrieves and returns. A type not listed here
      // issues nothing. This type also registers the module and logs it.
      if (condtype.equals("129") == true)
      {
         utils.issueRtrvCommand("RTRV-CONF", "ALL");
         // RTRV-CONF is issued at once, while RTRV-LED uses the delayed variant.
         utils.issueDelayedRtrvCommand("RTRV-LED", aid);
         pdRouter.getNetworkElement().addModule(aid);
         DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
         return;
      }
      if (condtype.equals("130") == true)
      {
         // Both retrieves use the AID "ALL" rather than this card's AID.
         utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
         utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
         return;
      }
      if (condtype.equals("131") == true)
      {
         utils.issueRtrvCommand("RTRV-CONF", aid);
         utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
         utils.issueDelayedRtrvCommand("RTRV-LED", aid);
         return;
      }
      if (condtype.equals("132") == true)
      {
         utils.issueRtrvCommand("RTRV-CONF", aid);
         utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
         utils.issueDelayedRtrvCommand("RTRV-LED", aid);
         return;
      }
      // This type is recognized but issues no retrieve.
      if (condtype.equals("133") == true)
      {
         return;
      }
      if (condtype.equals("134") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
         return;
      }
      if (condtype.equals("144") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", aid);
         return;
      }
      if (condtype.equals("146") == true)
      {
         // The PBO parameters are retrieved with an empty AID, not the card AID.
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
         return;
      }
      if (condtype.equals("193") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("194") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("195") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("196") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("197") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("198") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("199") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         // Only this type also asks for the reference data, with an empty AID.
         utils.issueDelayedRtrvCommand("RTRV-REF", "");
         return;
      }
      if (condtype.equals("200") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("201") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("202") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("203") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("204") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
         return;
      }
      if (condtype.equals("205") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      if (condtype.equals("206") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-INPUT", aid);
         return;
      }
      //
      // Only the thresholds named in the condition are retrieved
      //
      if (condtype.equals("207") == true)
      {
         // Each threshold is matched as a substring. A condition text holding both "AIS" and "LOS"
         // issues both retrieves, and one holding none issues nothing.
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
         return;
      }
      if (condtype.equals("208") == true)
      {
         // The same substring selection as the previous condition type.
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
         return;
      }
      if (condtype.equals("209") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
         return;
      }
      if (condtype.equals("210") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
         return;
      }
      if (condtype.equals("211") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
         return;
      }
      if (condtype.equals("212") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-MTIE", aid);
         return;
      }
      if (condtype.equals("213") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-PBO", "");
         return;
      }
      if (condtype.equals("214") == true)
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-FREQ", aid);
         return;
      }
      if (condtype.equals("224"))
      {
         utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
         return;
      }
      if (condtype.equals("251"))
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
         return;
      }
      if (condtype.equals("252"))
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
         return;
      }
      if (condtype.equals("253"))
      {
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
         return;
      }
      // Type 254 is matched ignoring case and only when the text does not contain "Save".
      // refreshModule then re-reads everything and sets isCardDataRetrieved.
      if (condtype.equalsIgnoreCase("254") == true && condstr.indexOf("Save") == -1)
      {
         refreshModule();
         String addr = null;
         // The log address falls back to the connection name when the AID is "ALL" or empty.
         if (aid.equalsIgnoreCase("ALL"))
         {
            addr = pdRouter.getNetworkElement().getConnectionName();
         }
         else if (aid.equals(""))
         {
            addr = pdRouter.getNetworkElement().getConnectionName();
         }
         else
         {
            addr = aid;
         }
         if (condstr.indexOf("User Default") > 0)
         {
            DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
         }
         if (condstr.indexOf("Factory Default") > 0)
         {
            DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
         }
      }
   }

   /**
    * This is used to refresh the status data
    */
   public void refreshStatusData()
   {
      // Throttled: it runs only when input is already true and more than 25000 ms have passed
      // since statusTime. With statusTime at 100000, for example, it runs only after 125000.
      long currentTime = System.currentTimeMillis();
      if ((input == true) && (currentTime > (statusTime + 25000L)))
      {
         statusTime = currentTime;
         // Clearing input makes returnStatusData and returnLEDInfo wait until the new
         // RTRV-STATUS-INPUT response sets it again.
         input = false;
         utils.issueRtrvCommand("RTRV-DATA-FREQ", aid);
         utils.issueRtrvCommand("RTRV-DATA-INPUT", aid);
         utils.issueRtrvCommand("RTRV-STATUS-INPUT", aid);
      }
   }

   /**
    * refreshes all of the module data
    */
   @Override
   public void refreshModule()
   {
      // A full re-read. Every response comes back through setDataFromRtrvCmd. RTRV-INV and
      // RTRV-PRMTR-PBO use an empty AID.
      utils.issueRtrvCommand("RTRV-INV", "");
      utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
      utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
      // The same legacy choice between alarm retrieves as in the alarm notification handling.
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") == true)
      {
         utils.issueRtrvCommand("RTRV-ALM", aid);
      }
      else
      {
         utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }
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
      // This causes the next initialized response to reset the card data with reset(true).
      isCardDataRetrieved = true;
   }
}
