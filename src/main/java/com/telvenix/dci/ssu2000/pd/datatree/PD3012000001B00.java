/*
 * Holds the state of one SSU-2000 communications card and answers requests for it. initializeData
 * and refreshModule send TL1 retrieve commands through CommonUtils. setDataFromRtrvCmd parses each
 * reply into the shared CommonData object and sets a per-command flag. It then wakes the return*
 * methods, which block on this object's monitor until the flags they need are set, and then copy
 * CommonData into pooled string messages. Event notifications are routed from setDataFromRtrvCmd
 * to processEvent. processEvent sends delayed retrieve commands that refresh only the affected
 * data, or reloads the whole module.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.SynCraftConfig;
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
 *
 * The SSU-2000 Comms Card Module data object.
 * It represents all the parameters and alarm thresholds associated with a
 * SSU-2000 Comm Card.
 *
 */


public class PD3012000001B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
   // The currentData object holds the untranslated data that has
   // been read from either an RTRV command or autonomous message
   private CommonData currentData = new CommonData();
   /**
    * Alarm display names handed to CommonData; 32 slots, of which the constructor fills only the
    * first five, so the rest stay null.
    */
   private String[] names = new String[32];
   private CommonUtils utils = null;
   /**
    * Each flag below turns true when the matching retrieve reply has been parsed. The return*
    * methods wait on this monitor until their flags are set. Only sntp is ever set back to false,
    * by refreshStatusData.
    */
   private boolean alm = false;
   private boolean salarm = false;
   private boolean palarm = false;
   private boolean peltime = false;
   private boolean conf = false;
   private boolean inv = false;
   private boolean name = false;
   private boolean ref = false;
   private boolean sntp = false;
   private boolean pcomm = false;
   private boolean pip = false;
   private boolean pntp = false;
   private boolean iref = false;
   private boolean pkeepalive = false;
   private boolean popermode = false;
   private boolean psmode = false;
   private boolean psuser = false;
   private boolean psmanager = false;
   /**
    * Sticky: once every required flag has been seen, this stays true, and each later reply pushes
    * an update to observers.
    */
   private boolean initialized = false;
   /**
    * Makes the screen status message in setDataFromRtrvCmd go out only once, on the first reply
    * after initialization.
    */
   private boolean firstTime = true;

   /**
    * Object constructor.
    */
   public PD3012000001B00()
   {
      // connectionContext is an inherited field; it is taken from the shared connection-state
      // singleton here.
      connectionContext = ConnectionStateContext.getConnectionStateContext();
      // The slot order matters: returnLEDInfo reads notification codes at indices 2 and 3, which
      // line up with "Power A" and "Power B" here.
      names[0] = "Communication";
      names[1] = "InterCommunication";
      names[2] = "Power A";
      names[3] = "Power B";
      names[4] = "SPI Watchdog";
   }

   /**
    * Initialize the module data information and kickoff any RTRV commands.
    */
   @Override
   public int initializeData(String aaid, IPDRouter arouter)
   {
      // The returned count is fixed, 11, or 15 when RADIUS is enabled; it is not counted from the
      // calls below.
      int totalCommandsSent = 11;
      this.aid = aaid;
      currentData.setAID(aid);
      currentData.setAIDTYPE("CommType");
      pdRouter = arouter;

      // utils must exist before any other method runs, because refreshStatusData, processEvent and
      // refreshModule all use it.
      utils = new CommonUtils(pdRouter);
      currentData.setAlarmName(names);
      utils.issueRtrvCommand("RTRV-CONF", aid);
      utils.issueRtrvCommand("RTRV-INPUT-REF", "");
      utils.issueRtrvCommand("RTRV-NAME", aid);
      utils.issueRtrvCommand("RTRV-REF", "");
      // Under RADIUS the general PRMTR-COMM and PRMTR-NTP requests are skipped; PRMTR-COMM is sent
      // per channel further down instead, and no NTP parameters are ever requested.
      if (!SynCraftConfig.isRadiusEnabled())
      {
         utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
      }
      utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
      if (!SynCraftConfig.isRadiusEnabled())
      {
         utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
      }
      utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
      utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
      utils.issueRtrvCommand("RTRV-LED", "ALL");

      // These replies (IMAGE, RADIUS, FIREWALL) set no flag in setDataFromRtrvCmd, so nothing
      // waits for them. The PRMTR-COMM replies do set pcomm.
      if (SynCraftConfig.isRadiusEnabled())
      {
         utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
         utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
         utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
         utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
         utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
         utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
         totalCommandsSent = 15;
      }


      return totalCommandsSent;
   }

   /**
    * Assemble and return all configuration info.
    */
   @Override
   public IStringMessage returnParmData(String aaid)
   {
      // No RTRV-PRMTR-NTP is sent under RADIUS, so without this line pntp would never become true
      // and the wait below would block forever.
      if (SynCraftConfig.isRadiusEnabled())
      {
         // For RADIUS, don't wait for PRMTR-NTP
         pntp = true;
      }
      synchronized (this)
      {
         // Waits for ten configuration flags; sntp and the alarm flags are not required here. inv
         // is set only by the RTRV-INV that refreshModule sends, not by initializeData. The loop
         // rechecks after every notifyAll from setDataFromRtrvCmd.
         while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !popermode)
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
      // Built only after the wait, so every configuration field below has been parsed at least
      // once, though a later reply may be parsed concurrently.
      IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
      // general params
      lcommcard_msg.setString("AID", aid);
      lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
      lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
      lcommcard_msg.setString("Description", currentData.getDESC());
      lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
      lcommcard_msg.setString("HardwarePart", currentData.getHW_PART());
      lcommcard_msg.setString("HardwareRevision", currentData.getHW_REV());
      lcommcard_msg.setString("ManufactureDate", currentData.getMANDAT());
      lcommcard_msg.setString("Adapter", currentData.getADAPTER());
      lcommcard_msg.setString("PLDRevision", currentData.getPLDREV());
      lcommcard_msg.setString("Serial", currentData.getSERIAL());
      lcommcard_msg.setString("Status", currentData.getSTATUS());
      lcommcard_msg.setString("ServiceDate", currentData.getSVCDAT());
      lcommcard_msg.setString("ServiceTime", currentData.getSVCTIM());
      lcommcard_msg.setString("UserData", currentData.getUSERDAT());
      lcommcard_msg.setString("SoftwarePart", currentData.getSW_PART());
      lcommcard_msg.setString("SoftwareRevision", currentData.getSW_REV());
      // Config params
      lcommcard_msg.setString("SystemName", currentData.getSYSTEMNAME());
      lcommcard_msg.setString("BypassClock", currentData.getBYPASSCLOCK());
      lcommcard_msg.setString("RefClkSource", currentData.getREFCLKSRC());
      lcommcard_msg.setString("RefPort", currentData.getREFPORT());
      lcommcard_msg.setString("Port", currentData.getPORT());
      lcommcard_msg.setString("SelectionMode", currentData.getSELMODE());
      lcommcard_msg.setString("SWTMode", currentData.getSWTMODE());
      lcommcard_msg.setStringArray("Baud", currentData.getBAUD());
      lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
      lcommcard_msg.setStringArray("Echo", currentData.getECHO());
      lcommcard_msg.setStringArray("EOL", currentData.getEOL());
      lcommcard_msg.setStringArray("CommMode", currentData.getCOMMMODE());
      lcommcard_msg.setStringArray("TOut", currentData.getTOUT());
      lcommcard_msg.setString("Address", currentData.getADDRESS());
      lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
      lcommcard_msg.setString("Mask", currentData.getMASK());
      lcommcard_msg.setString("Mac", currentData.getMAC());
      lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
      lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
      lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
      lcommcard_msg.setStringArray("IP", currentData.getIP());
      lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
      lcommcard_msg.setString("OMode", currentData.getOMODE());
      // These values come from the IMAGE, RADIUS and FIREWALL replies, which are not waited on, so
      // they may still be unset when read.
      if (SynCraftConfig.isRadiusEnabled())
      {
         lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
         lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
         lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
         lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
         lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
         lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
         lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
         lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
      }
      return lcommcard_msg;
   }

   /**
    * Assemble and return all status info.
    */
   @Override
   public IStringMessage returnStatusData(String aaid, boolean wait)
   {

      IStringMessage lcommcard_msg = null;

      // With wait true, refreshStatusData may clear sntp and send a new status request, so the
      // loop below blocks for fresh data. With wait false, the last parsed status is returned as
      // soon as sntp is true.
      if (wait)
      {
         refreshStatusData();

      }
      // With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
      if (SynCraftConfig.isRadiusEnabled())
      {
         sntp = true;
      }
      synchronized (this)
      {
         // Without RADIUS, sntp first becomes true when an RTRV-STATUS-NTP reply is parsed;
         // refreshModule sends that request.
         while (!sntp)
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
      lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
      // status params
      lcommcard_msg.setString("AID", aid);
      lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
      lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
      lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
      lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
      lcommcard_msg.setString("Prefer", currentData.getPrefer());
      lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());
      return lcommcard_msg;
   }

   /**
    * Assemble and return all alarm and alarm svr info.
    */
   @Override
   public IStringMessage returnAlarmData(String aaid)
   {
      synchronized (this)
      {
         // All three flags come from replies to requests made in refreshModule (ALM, PRMTR-ALARM,
         // PRMTR-ELTIME); initializeData alone never satisfies this wait.
         while (!alm || !palarm || !peltime)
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
      // some alarm params
      IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
      lalarm_data_msg.setString("AID", aid);
      lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
      lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
      lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
      lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
      lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
      // alarm svr params
      lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
      lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
      lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
      lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

      return lalarm_data_msg;
   }

   /**
    * Assemble and return the LED states, derived from alarm data when the
    * card reported no LED info.
    */
   @Override
   public IStringMessage returnLEDInfo(String aaid)
   {
      synchronized (this)
      {
         // Only the alarm reply is needed, because the fallback below reads the notification codes
         // parsed from it.
         while (!alm)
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
      IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
      // Returns the raw LED line for this AID, or null when no RTRV-LED data for it was parsed.
      String leds = currentData.getCARDLEDS(aaid);

      if (leds != null)
      {
         // The LED line is split using the ":," delimiter string. The first token must equal the
         // requested AID, ignoring case, or the fallback further down is used instead.
         ResponseData lline = new ResponseData(leds, ":,");

         if (lline.nextToken().equalsIgnoreCase(aaid))
         {
            lline.nextToken(); // dummy
            lline.nextToken(); // dummy
            ledmsg.setString("AID", aaid);
            // The eight LED tokens are read strictly in this order, each turned into a colour name
            // by CommonData.
            ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
            // Records on the connection that real LED data was available; the fallback path never
            // sets this flag.
            pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
            return ledmsg;
         }
      }

      // No LED info. If the module's status is not "OK", set the Status LED to
      // blinking yellow.
      // If any of the initconfig notification codes is set to CR, MJ, or MN, or a
      // major/minor alarm is not cleared, light the corresponding alarm LED.
      String[] ntfcncde = currentData.getNTFCNCDE();
      ledmsg.setString("AID", aaid);
      ledmsg.setString("Power", "Green");
      // Example: a status of "ok" matches regardless of case and gives a green Status LED; any
      // other text gives "BYellow".
      if (currentData.getSTATUS().equalsIgnoreCase("OK"))
         ledmsg.setString("Status", "Green");
      else
         ledmsg.setString("Status", "BYellow");
      // A non-null notification code in the Power A or Power B slot turns that supply LED off; a
      // null slot means green.
      if (ntfcncde[2] != null)
         ledmsg.setString("VDCA", "Off");
      else
         ledmsg.setString("VDCA", "Green");
      if (ntfcncde[3] != null)
         ledmsg.setString("VDCB", "Off");
      else
         ledmsg.setString("VDCB", "Green");

      // From here the alarm LEDs are worked out from the network element's initial configuration,
      // not from this card's own data; ntfcncde now refers to that array.
      IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
      ntfcncde = initconfig.getStringArray("NotificationCode");
      boolean crit = false;
      boolean maj = false;
      boolean min = false;
      // Example: codes {"MN", null, "cr"} set min and crit, since the match ignores case; null
      // entries are skipped.
      for (int i = 0; i < ntfcncde.length; i++)
      {
         if (ntfcncde[i] != null)
         {
            if (ntfcncde[i].equalsIgnoreCase("CR"))
               crit = true;
            if (ntfcncde[i].equalsIgnoreCase("MJ"))
               maj = true;
            if (ntfcncde[i].equalsIgnoreCase("MN"))
               min = true;
         }
      }
      String[] majoralm = initconfig.getStringArray("MajorAlms");
      String[] minoralm = initconfig.getStringArray("MinorAlms");
      // A null entry also counts as not cleared, because "CL".equals(null) is false; the first
      // entry that is not "CL" ends the scan.
      for (int i = 0; i < majoralm.length; i++)
      {
         if (!"CL".equals(majoralm[i]))
         {
            maj = true;
            break;
         }
      }
      for (int i = 0; i < minoralm.length; i++)
      {
         if (!"CL".equals(minoralm[i]))
         {
            min = true;
            break;
         }
      }
      // Critical uses the value "Redundancy" rather than a colour name; major maps to "Orange" and
      // minor to "Yellow".
      if (crit)
         ledmsg.setString("AlarmCritical", "Redundancy");
      else
         ledmsg.setString("AlarmCritical", "Off");
      if (maj)
         ledmsg.setString("AlarmMajor", "Orange");
      else
         ledmsg.setString("AlarmMajor", "Off");
      if (min)
         ledmsg.setString("AlarmMinor", "Yellow");
      else
         ledmsg.setString("AlarmMinor", "Off");
      return ledmsg;
   }

   /**
    * Set values as read from an RTRV command.
    */
   @Override
   public void setDataFromRtrvCmd(IStringMessage arspmsg)
   {

      if (SynCraftConfig.isRadiusEnabled())
      {
         // For radius, we don't wait for PRMTR-NTP
         pntp = true;
      }
      // Evaluated before this reply's own flag is set below. So the reply that fills the last
      // missing flag does not itself trigger the observer update; the next reply does.
      initialized = (initialized ||
         (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && popermode && alm && palarm && peltime));

      String lcommand = arspmsg.getString("Command");
      // Marking the alarm with "XX" comes before parsing, so the parse that follows can overwrite
      // it with the real state.
      if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
         lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
      {
         // Step 1 of 2 for requesting another alm
         pdRouter.getNetworkElement().setAlarm(aid, "XX");
      }

      // The parser writes straight into currentData for this AID; reset is called on every reply
      // before the command is dispatched.
      ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
      currentData.reset();
      // Sleeps one second on the thread delivering the notification, then asks for alarms again.
      // The command depends on whether the connection reports the legacy SSU version.
      if (lcommand.equals("AlarmNotification"))
      {
         // Step 2 of 2 for requesting another alm
         try
         {
            Thread.sleep(1000);
         }
         catch (InterruptedException e)
         {
         }
         if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            utils.issueRtrvCommand("RTRV-ALM", aid);
         else
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");

      }
      // Event notifications are handled here, and their reload requests are delayed, as
      // processEvent shows. The if/else chain below then matches none of them, so no flag changes.
      if (lcommand.equals("EventNotification"))
      {
         processEvent(arspmsg);
      }
      // Each branch parses one reply type and then sets its flag. The LED, IMAGE, RADIUS and
      // FIREWALL branches parse without setting any flag. Unknown commands are ignored apart from
      // the reset and the wake-up below.
      if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
            lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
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
         lparser.parseRtrv_SystemName(arspmsg);
         name = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-REF"))
      {
         lparser.parseRtrv_Ref(arspmsg);
         ref = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
      {
         lparser.parseRtrv_Prmtr_Comm(arspmsg);
         pcomm = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
      {
         lparser.parseRtrv_Prmtr_Ip(arspmsg);
         pip = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
      {
         lparser.parseRtrv_Input_Ref(arspmsg);
         iref = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
      {
         lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
         pkeepalive = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
      {
         lparser.parseRtrv_Prmtr_Ntp(arspmsg);
         pntp = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
      {
         lparser.parseRtrv_Status_Ntp(arspmsg);
         sntp = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
      {
         lparser.parseRtrv_Prmtr_Opermode(arspmsg);
         popermode = true;
      }
      else if (lcommand.equalsIgnoreCase("RTRV-LED"))
      {
         lparser.parseRtrv_LedAll(arspmsg);
      }
      else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
      {
         lparser.parseRtrv_Image(arspmsg);
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
      {
         lparser.parseRtrv_Radius(arspmsg);
      }
      else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
      {
         lparser.parseRtrv_Firewall(arspmsg);
      }

      // Wakes every thread blocked in a return* method so it can recheck its flags. This runs for
      // every reply, including ones that set no flag.
      synchronized (this)
      {
         notifyAll();
      }
      // currentData.notifyUI runs on the caller's thread, after the waiters have been woken.
      if (initialized)
      {
         // update observers synchronous
         currentData.notifyUI(pdRouter);

         if (firstTime)
         {
            // Sent through the network element once, so the comm module status screen is processed
            // only after the card is fully initialized.
            IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
            lsm.setString("AID", aid);
            lsm.setString("MessageType", "CommModuleStatusMessage");
            pdRouter.getNetworkElement().processCommand(lsm);
            firstTime = false;
         }

      }

   }

   /**
    * Request fresh NTP status, at most once every 25 seconds.
    */
   public void refreshStatusData()
   {
      // Under RADIUS no NTP status is requested; returnStatusData forces sntp to true instead.
      if (!SynCraftConfig.isRadiusEnabled())
      {
         long currentTime = System.currentTimeMillis();
         // statusTime is inherited. Example: with the last request at 100000 ms, calls at 120000
         // or 125000 do nothing, while 125001 sends a new request and clears sntp.
         if (currentTime > statusTime + 25000)
         {
            statusTime = currentTime;
            // Cleared before the request goes out, so a waiting returnStatusData blocks until the
            // new reply sets it again.
            sntp = false;
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
         }
      }
   }

   /**
    * Handle an event notification by re-reading the affected data.
    */
   public void processEvent(IStringMessage arspmsg)
   {
      // The condition string is used only by the reload branch; the type code picks which data to
      // re-read. Codes are compared as strings.
      String condstr = utils.parseEventNotification(arspmsg);
      String condtype = utils.getCondType(arspmsg);
      arspmsg.getString("EventType");
      if (condtype.equals("129"))
      {
         // card inserted
         pdRouter.getNetworkElement().addModule(aid);
         // The new AID is added to the network element and a warning is logged with the AID also
         // passed as the address.
         DCILog.warning ("Event Notification", "NewModule", aid, null, null, aid);
      }
      else if (condtype.equals("130"))
      {
         // This code re-reads configuration for "ALL", while the other configuration codes re-read
         // only this card's AID.
         utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
      }
      else if (condtype.equals("131") ||
            condtype.equals("132") ||
            condtype.equals("133"))
      {
         // nothing to re-read
         ;
      }
      else if (condtype.equals("134"))
      {
         utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
      }
      else if (condtype.equals("148"))
      {
         // re-read configuration
         utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
      }
      else if (condtype.equals("150"))
      {
         utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
      }
      else if (condtype.equals("157"))
      {
         utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
      }
      else if (condtype.equals("158"))
      {
         // NTP master changed
         if  (!SynCraftConfig.isRadiusEnabled())
         {
            // Parameter and status re-reads are skipped under RADIUS, matching initializeData,
            // which never requests NTP data then.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
         }
      }
      else if (condtype.equals("159"))
      {
         // Operational input reference changed
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
         // Clock parameter and status are re-read together with the reference data, because the
         // operational reference changed.
         utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
         utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
         utils.issueDelayedRtrvCommand("RTRV-REF", "");
      }
      else if (condtype.equals("160"))
      {
         // Reference port changed
         utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
         utils.issueDelayedRtrvCommand("RTRV-REF", "");
      }
      else if (condtype.equals("198"))
      {
         // System name changed
         utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
      }
      else if (condtype.equals("199"))
      {
         // Add a new NTP Server Address
         if (!SynCraftConfig.isRadiusEnabled())
         {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
         }
      }
      else if (condtype.equals("200"))
      {
         // Change an existing NTP Server Address
         if (!SynCraftConfig.isRadiusEnabled())
         {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
         }
      }
      else if (condtype.equals("201"))
      {
         // Delete an existing NTP Server Address
         if (!SynCraftConfig.isRadiusEnabled())
         {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
         }
      }
      else if (condtype.equals("207"))
      {
         // Keep Alive time changed
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
      }
      else if (condtype.equals("216"))
      {
         // Time changed
         utils.issueDelayedRtrvCommand("RTRV-DAT", "");
      }
      else if (condtype.equals("251"))
      {
         // Alarm parameters changed
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
      }
      else if (condtype.equals("252"))
      {
         // Alarm parameters changed
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
      }
      else if (condtype.equals("253"))
      {
         // Elevation Time changed
         utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
      }
      else if (condtype.equalsIgnoreCase("254"))
      {
         // Reload the data for this module
         if (condstr.indexOf("Save") == -1)
         {
            // Sends the initial retrieve set and then the refresh set again. The flags are not
            // cleared, so waiting callers are not blocked while the new replies arrive.
            initializeData(aid, pdRouter);
            refreshModule();
            // An AID of "ALL" or empty is logged against the network element's connection name;
            // any other AID is logged as itself.
            String addr = null;
            if (aid.equalsIgnoreCase("ALL"))
               addr = pdRouter.getNetworkElement().getConnectionName();
            else if (aid.equals(""))
               addr = pdRouter.getNetworkElement().getConnectionName();
            else
               addr = aid;
            // indexOf > 0 requires the phrase to appear after the first character of the condition
            // string; both default warnings can be logged for one event.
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
   }

   /**
    *  Get/refresh all module info, usually the result of an Event as opposed to a
    *  User request.
    */
   @Override
   public void refreshModule()
   {
      // These five requests (INV, PRMTR-ALARM, ELTIME, ALM or ALM-ALL, and NTP status) supply the
      // flags that initializeData does not. So the first full initialization needs both methods to
      // have run.
      utils.issueRtrvCommand("RTRV-INV", "");
      utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
      utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
      // Legacy SSU connections ask for this AID's alarms; others ask for all alarms with an empty
      // target.
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
         utils.issueRtrvCommand("RTRV-ALM", aid);
      else
         utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      if (!SynCraftConfig.isRadiusEnabled())
      {
         utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
      }
   }

}
