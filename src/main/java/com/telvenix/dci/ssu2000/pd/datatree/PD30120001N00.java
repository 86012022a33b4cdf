/*
 * Keeps one communications card's data current by sending TL1 retrieve commands through
 * CommonUtils and filling one shared CommonData from the replies. initializeData and refreshModule
 * send the commands. setDataFromRtrvCmd receives each reply, passes it to the matching
 * ParseTL1Rtrv method, sets that reply's boolean flag and wakes waiting threads with notifyAll.
 * The return methods block on this object's monitor until the flags they need are set, then copy
 * fields from CommonData into a pooled message. initializeData must run first, since it sets aid,
 * pdRouter and utils, which every other method uses.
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
 * A class to represent Communications Card (comm) aid.
 */
public class PD30120001N00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
  /**
   * Single store for every parsed value: ParseTL1Rtrv writes into it, and the return methods read
   * from it. setDataFromRtrvCmd resets it before each parse.
   */
  private CommonData currentData     = new CommonData();
  /**
   * Has room for 32 alarm names, but the constructor fills only indexes 0 to 10, so the rest stay
   * null in the array given to setAlarmName.
   */
  private String[] names             = new String[32];
  /**
   * Stays null until initializeData runs, so calling refreshModule, refreshStatusData or
   * processEvent before that throws a NullPointerException.
   */
  private CommonUtils utils          = null;

  /**
   * Each flag records that its reply type has been parsed at least once. Only refreshStatusData
   * clears one of them (sntp), so every other flag stays true once set, even across
   * re-initialization.
   */
  private boolean alm                = false;
  private boolean salarm             = false;
  private boolean palarm             = false;
  private boolean peltime            = false;
  private boolean conf               = false;
  private boolean inv                = false;
  private boolean name               = false;
  private boolean ref                = false;
  private boolean sntp               = false;
  private boolean pcomm              = false;
  private boolean pip                = false;
  private boolean pntp               = false;
  private boolean iref               = false;
  private boolean pkeepalive         = false;
  private boolean popermode          = false;
  private boolean psmode             = false;
  private boolean psuser             = false;
  private boolean psmanager          = false;
  /**
   * Latches true once all nine configuration flags and the three alarm flags are set. It is
   * computed before the current reply is parsed, so the reply that completes the set only triggers
   * the UI update on the next reply.
   */
  private boolean initialized        = false;
  /**
   * Makes the screen message in setDataFromRtrvCmd go out just once per object.
   */
  private boolean firstTime          = true;

  public PD30120001N00()
  {
    // Fills the inherited connectionContext field from the shared connection state context.
    this.connectionContext = ConnectionStateContext.getConnectionStateContext();

    /* Hardcoded local alarm names */
    this.names[0] = "Communication"; 
    this.names[1] = "InterCommunication";
    this.names[2] = "Power A";
    this.names[3] = "Power B";
    this.names[4] = "SPI Watchdog";
    this.names[5] = "Shelf #2 Comm";
    this.names[6] = "Shelf #3 Comm";
    this.names[7] = "Shelf #4 Comm";
    this.names[8] = "Shelf #5 Comm";
    this.names[9] = "Module removed";
    this.names[10]= "System Conflict";
  } /* End of PD30120001N00 constructor */

  /**
   * Initialize the module.
   * 
   * @param aaid The aid to initialize.
   * @param arouter The PDRouter that handled the init.
   * 
   * @return The number of commands issued.
   */
  @Override
  public int initializeData(String aaid, IPDRouter arouter)
  {
    // Can also be called again from processEvent when a reload is needed, and then reissues the
    // same commands.
    this.aid = aaid;
    // Without RADIUS, nine commands go out: CONF, INPUT-REF, NAME, REF, PRMTR-COMM, PRMTR-IP,
    // PRMTR-NTP, PRMTR-KEEPALIVE and LED. With RADIUS, PRMTR-COMM ALL and PRMTR-NTP are dropped,
    // leaving 7, and six more are added, giving the 13 set below.
    int retval = 9;   // The number of commands we send.

    this.currentData.setAID(this.aid);
    this.currentData.setAIDTYPE("CommType");

    /* Set up the local router */
    this.pdRouter = arouter;
    // Builds a new CommonUtils on every call, so the utils always use the router passed most
    // recently.
    this.utils    = new CommonUtils(this.pdRouter);

    this.currentData.setAlarmName(this.names);

    this.utils.issueRtrvCommand("RTRV-CONF", this.aid);
    this.utils.issueRtrvCommand("RTRV-INPUT-REF", "");
    this.utils.issueRtrvCommand("RTRV-NAME", this.aid);
    this.utils.issueRtrvCommand("RTRV-REF", "");
    // With RADIUS on, PRMTR-COMM is asked for per type (TELNET, COMB, TL1) further down instead of
    // with ALL.
    if (!SynCraftConfig.isRadiusEnabled())
    {
      this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
    }
    this.utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
    if (!SynCraftConfig.isRadiusEnabled())
    {
      this.utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
    }
    this.utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    this.utils.issueRtrvCommand("RTRV-LED", "ALL");
    // Sets the OMode value that returnParmData later reports.
    this.currentData.setOMODE("N/A");

    // If -radius is specified, issue these commands
    if(SynCraftConfig.isRadiusEnabled())
    {
      this.utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
      this.utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
      this.utils.issueRtrvCommand("RTRV-IMAGE","IMC");
      this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
      this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
      this.utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
      retval = 13;
    }
    return retval;
  }

  /**
   * Return the comms configuration data.
   * 
   * @param aaid The aid of the communications card to query.
   * 
   * @return A string message that holds the configuration data with a well known type. 
   */
  @Override
  public IStringMessage returnParmData(String aaid)
  {
    // RTRV-PRMTR-NTP is not issued under RADIUS, so no reply would ever set pntp; forcing it true
    // keeps the wait below from blocking forever.
    if (SynCraftConfig.isRadiusEnabled())
    {
      this.pntp     = true;
    }
    
    // Wait for the threads that are refreshing the config info to finish  before
    // returning the data
    synchronized(this)
    {
      // Needs the nine configuration flags but none of the alarm flags. RTRV-INV is sent only by
      // refreshModule, so this blocks until refreshModule has run and its reply has arrived.
      // Interrupts are swallowed and the loop keeps waiting. Because the flags are never cleared,
      // later calls return right away with whatever data is stored.
      while (!this.conf || !this.inv || !this.name || !this.ref || !this.iref || !this.pcomm || !this.pip || !this.pkeepalive || !this.pntp)
      {
        try { this.wait(); } catch (InterruptedException e) { }
      } 
    }

    // Status replies use the same "CommCardMessage" type, but each method fills a different set of
    // keys.
    IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    lcommcard_msg.setString("AID", this.aid);
    lcommcard_msg.setString("AidType", this.currentData.getAIDTYPE());
    lcommcard_msg.setString("BootRevision", this.currentData.getBOOTREV());
    lcommcard_msg.setString("Description", this.currentData.getDESC());
    lcommcard_msg.setString("FirmwareRevision", this.currentData.getFIRMWAREREV());
    lcommcard_msg.setString("HardwarePart", this.currentData.getHW_PART());
    lcommcard_msg.setString("HardwareRevision", this.currentData.getHW_REV());
    lcommcard_msg.setString("ManufactureDate", this.currentData.getMANDAT());
    lcommcard_msg.setString("Adapter", this.currentData.getADAPTER());
    lcommcard_msg.setString("PLDRevision", this.currentData.getPLDREV());
    lcommcard_msg.setString("Serial", this.currentData.getSERIAL());
    lcommcard_msg.setString("Status", this.currentData.getSTATUS());
    lcommcard_msg.setString("ServiceDate", this.currentData.getSVCDAT());
    lcommcard_msg.setString("ServiceTime", this.currentData.getSVCTIM());
    lcommcard_msg.setString("UserData", this.currentData.getUSERDAT());
    lcommcard_msg.setString("SoftwarePart", this.currentData.getSW_PART());
    lcommcard_msg.setString("SoftwareRevision", this.currentData.getSW_REV());
    lcommcard_msg.setString("SystemName", this.currentData.getSYSTEMNAME());
    lcommcard_msg.setString("BypassClock", this.currentData.getBYPASSCLOCK());
    lcommcard_msg.setString("RefClkSource", this.currentData.getREFCLKSRC());
    lcommcard_msg.setString("RefPort", this.currentData.getREFPORT());
    lcommcard_msg.setString("Port", this.currentData.getPORT());
    lcommcard_msg.setString("SelectionMode", this.currentData.getSELMODE());
    lcommcard_msg.setString("SWTMode", this.currentData.getSWTMODE());
    lcommcard_msg.setStringArray("Baud", this.currentData.getBAUD());
    lcommcard_msg.setStringArray("CommunicationsCardAID", this.currentData.getCOMMAID());
    lcommcard_msg.setStringArray("Echo", this.currentData.getECHO());
    lcommcard_msg.setStringArray("EOL", this.currentData.getEOL());
    lcommcard_msg.setStringArray("CommMode", this.currentData.getCOMMMODE());
    lcommcard_msg.setStringArray("TOut", this.currentData.getTOUT());
    lcommcard_msg.setString("Address", this.currentData.getADDRESS());
    lcommcard_msg.setString("Gateway", this.currentData.getGATEWAY());
    lcommcard_msg.setString("Mask", this.currentData.getMASK());
    lcommcard_msg.setString("Mac", this.currentData.getMAC());
    lcommcard_msg.setString("TL1Time", this.currentData.getTL1_TIME());
    lcommcard_msg.setString("SNMPTime", this.currentData.getSNMP_TIME());
    lcommcard_msg.setStringArray("Interval", this.currentData.getINTERVAL());
    lcommcard_msg.setStringArray("IP", this.currentData.getIP());
    lcommcard_msg.setStringArray("NTPMode", this.currentData.getNTPMODE());
    lcommcard_msg.setString("OMode", this.currentData.getOMODE());

    // If -radius is specified, put these fields in the return message
    if(SynCraftConfig.isRadiusEnabled())
    {
      lcommcard_msg.setString("CurrentPartition", this.currentData.getCurrentPartition());
      lcommcard_msg.setString("RebootPartition", this.currentData.getRebootPartition());
      lcommcard_msg.setStringArray("PartitionRevision", this.currentData.getPartitionRevision());
      lcommcard_msg.setStringArray("PartitionDate", this.currentData.getPartitionDate());
      lcommcard_msg.setString("RadiusServer", this.currentData.getRadiusServer());
      lcommcard_msg.setString("RadiusServerStatus", this.currentData.getRadiusServerStatus());
      lcommcard_msg.setStringArray("FirewallService", this.currentData.getFirewallServices());
      lcommcard_msg.setStringArray("FirewallServiceStatus", this.currentData.getServiceStatus());
    }

    return lcommcard_msg;
  }

  /**
   * Return the comms plug in modules current status data.
   * 
   * @param aaid The aid of the communications card to query.
   * @param wait True if the routine should sleep and wait for data to refresh and False otherwise.
   * 
   * @return A string message that holds the status data with a well known
   *         type.
   */
  @Override
  public IStringMessage returnStatusData(String aaid, boolean wait)
  {
    // With wait set, refreshStatusData may clear sntp and send a new NTP status query, and the
    // loop below then waits for that reply. Without it, the last stored status is returned as soon
    // as sntp is true.
    if (wait)
    {
      refreshStatusData();
    }
    if (SynCraftConfig.isRadiusEnabled())
    {
      // RTRV-STATUS-NTP is never issued with RADIUS enabled, so no reply will ever set sntp.
      this.sntp     = true;
    }
    // Blocks until an RTRV-STATUS-NTP reply has been parsed. setDataFromRtrvCmd's notifyAll wakes
    // this loop so it can recheck.
    synchronized(this)
    {
      while (!sntp)
      {
        try { this.wait(); } catch (InterruptedException e) { }
      } 
    }
    
    IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    lcommcard_msg.setString("AID", this.aid);
    lcommcard_msg.setString("AidType", this.currentData.getAIDTYPE());
    lcommcard_msg.setStringArray("Delay", this.currentData.getDELAY());
    lcommcard_msg.setStringArray("Dispersion", this.currentData.getDISPERSION());
    lcommcard_msg.setStringArray("Offset", this.currentData.getOFFSET());
    lcommcard_msg.setString("Prefer", this.currentData.getPrefer());
    lcommcard_msg.setString("NtpCurrentMode", this.currentData.getNTP_SYSMODE());

    return lcommcard_msg;
  }

  /**
   * Return the comms plug in modules alarm data.
   * 
   * @param aaid The aid of the communications card to query.
   * 
   * @return A string message that holds the alarm data with a well
   *         known type.
   */
  @Override
  public IStringMessage returnAlarmData(String aaid)
  {
    // Wait for the threads that are refreshing the alarm info to finish  before
    // returning the data
    synchronized(this)
    {
      // Waits for the three alarm replies sent by refreshModule (RTRV-ALM or RTRV-ALM-ALL,
      // PRMTR-ALARM and PRMTR-ELTIME), so this returns only after refreshModule has been called.
      while (!this.alm || !this.palarm || !this.peltime)
      {
        try { this.wait(); } catch (InterruptedException e) { }
      } 
    }
    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

    lalarm_data_msg.setString("AID", this.aid);
    lalarm_data_msg.setString("AidType", this.currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("AlarmName", this.currentData.getAlarmName());
    lalarm_data_msg.setStringArray("ConditionString",
                                   this.currentData.getCONDSTR());
    lalarm_data_msg.setStringArray("NotificationCode",
                                   this.currentData.getNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting",
                                   this.currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("Level", this.currentData.getALEVEL());
    lalarm_data_msg.setStringArray("ClearDelay",
                                   this.currentData.getCLEARDELAY());
    lalarm_data_msg.setStringArray("StartDelay",
                                   this.currentData.getSTARTDELAY());
    lalarm_data_msg.setString("ElevationTime", this.currentData.getELEVTIME());

    return lalarm_data_msg;
  }

  /**
   * Return the comms plug in modules LED data.
   * 
   * @param aaid The aid of the communications card to query.
   * 
   * @return A string message that holds the LED data with the
   *         well known type.
   */
  @Override
  public IStringMessage returnLEDInfo(String aaid)
  {
    // Waits only for an alarm reply. The LED line from RTRV-LED may or may not have arrived by
    // then, and the fallback below covers its absence.
    synchronized(this)
    {
      while (!this.alm)
      {
        try { this.wait(); } catch (InterruptedException e) { }
      } 
    }
    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    // Gets the stored RTRV-LED line for this AID, or null if there is none.
    String leds = this.currentData.getCARDLEDS(aaid);
    if (leds != null)
    {
      // Splits on colons and commas. Token one is the AID, the next two are skipped, then eight
      // LED values follow in the fixed order set below.
      ResponseData lline = new ResponseData(leds, ":,");

      String laid = lline.nextToken();
      if (laid.equalsIgnoreCase(aaid))
      {
        // Skip the two fields that precede the LED values
        lline.nextToken();
        lline.nextToken();

        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", this.currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", this.currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCA", this.currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCB", this.currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmCritical", this.currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMajor", this.currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMinor", this.currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("CommLink", this.currentData.getLEDColor(lline.nextToken()));
        // Sets the connection's LEDInfo flag to "Y" only when real LED data was reported, not on
        // the fallback path.
        this.pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
        return ledmsg;
      }
    }

    // Fallback when there is no LED line or its AID does not match: the LEDs are built from status
    // and alarm data instead.
    String[] ntfcncde = this.currentData.getNTFCNCDE();
    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");
    // Any STATUS other than "OK" (compared ignoring case) shows the status LED as "BYellow".
    if (this.currentData.getSTATUS().equalsIgnoreCase("OK"))
    {
      ledmsg.setString("Status", "Green");
    }
    else
    {
      ledmsg.setString("Status", "BYellow");
    }

    // A non-null code at index 2 or 3 of this card's notification codes turns the VDCA or VDCB LED
    // off; null leaves it green.
    if (ntfcncde[2] != null)
    {
      ledmsg.setString("VDCA", "Off");
    }
    else
    {
      ledmsg.setString("VDCA", "Green");
    }

    if (ntfcncde[3] != null)
    {
      ledmsg.setString("VDCB", "Off");
    }
    else
    {
      ledmsg.setString("VDCB", "Green");
    }

    // The alarm LEDs come from the network element's initial configuration as a whole, not from
    // this card's own alarms.
    IStringMessage initconfig = this.pdRouter.getNetworkElement().getInitialConfigInfo();
    ntfcncde = initconfig.getStringArray("NotificationCode");
    boolean crit = false;
    boolean maj = false;
    boolean min = false;
    // Any CR, MJ or MN code among the notification codes sets the matching alarm level.
    for (int i = 0; i < ntfcncde.length; i++)
    {
      if (ntfcncde[i] != null)
      {
        if (ntfcncde[i].equalsIgnoreCase("CR"))
        {
          crit = true;
        }
        if (ntfcncde[i].equalsIgnoreCase("MJ"))
        {
          maj = true;
        }
        if (ntfcncde[i].equalsIgnoreCase("MN"))
        {
          min = true;
        }
      }
    }

    String[] majoralm = initconfig.getStringArray("MajorAlms");
    String[] minoralm = initconfig.getStringArray("MinorAlms");

    // Any entry other than "CL" counts as active, null included, since "CL".equals(null) is false.
    // For example, {"CL", null} sets maj. An empty array leaves maj as it was.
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
    if (crit)
    {
      ledmsg.setString("AlarmCritical", "Redundancy");
    }
    else
    {
      ledmsg.setString("AlarmCritical", "Off");
    }
    if (maj)
    {
      ledmsg.setString("AlarmMajor", "Orange");
    }
    else
    {
      ledmsg.setString("AlarmMajor", "Off");
    }
    if (min)
    {
      ledmsg.setString("AlarmMinor", "Yellow");
    }
    else
    {
      ledmsg.setString("AlarmMinor", "Off");
    }
    return ledmsg;
  }

  /**
   * Parse the response to an issued RTRV command.
   * 
   * @param arspmsg The StringMessage that is the TL1 response to a poll query.
   */
  @Override
  public void setDataFromRtrvCmd(IStringMessage arspmsg)
  {
    // Same RADIUS forcing of pntp as in returnParmData, so initialized can still become true.
    if (SynCraftConfig.isRadiusEnabled())
    {
      this.pntp     = true;
    }
    // Once true, it stays true through the OR with its old value.
    this.initialized = this.initialized || (this.conf && this.inv && this.name
        && this.ref && this.pcomm && this.pip && this.pntp && this.iref
        && this.pkeepalive && this.alm && this.palarm && this.peltime);

    String lcommand = arspmsg.getString("Command");
    // Before an alarm reply is parsed, the network element's alarm for this AID is set to "XX".
    if (lcommand.equalsIgnoreCase("RTRV-ALM")
        || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
    {
      this.pdRouter.getNetworkElement().setAlarm(this.aid, "XX");
    }

    // The parser writes straight into currentData, which the return methods read.
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(this.aid, this.currentData, this.pdRouter);

    // Runs for every reply type, including notifications, before any parsing.
    this.currentData.reset();

    // Sleeps one second on the calling thread before asking for alarms again. SSUVersion picks
    // per-AID RTRV-ALM for "SSULegacy", otherwise RTRV-ALM-ALL. The reply comes back later through
    // this same method.
    if (lcommand.equals("AlarmNotification"))
    {
      // Pause before re-reading the alarms
      try { Thread.sleep(1000); } catch (InterruptedException e) { }  
      if (this.pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
      {
        this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
      }
      else
      {
        this.utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }
    }

    // The notification names are matched case-sensitively, while the retrieve commands below are
    // matched ignoring case. No branch below matches these names, so notifications set no flag.
    if (lcommand.equals("EventNotification"))
    {
      processEvent(arspmsg);
    }

    // Only the first matching branch runs. A command name with no branch is not parsed, but it
    // still reaches the notifyAll below.
    if (lcommand.equalsIgnoreCase("RTRV-ALM")
        || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
    {

      lparser.parseRtrv_Alm(arspmsg);
      this.alm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
    {

      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      this.palarm = true;

    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
    {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      this.peltime = true;

    }
    else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
    {
      lparser.parseRtrv_Conf(arspmsg);
      this.conf = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INV"))
    {
      lparser.parseRtrv_Inv(arspmsg);
      this.inv = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
    {
      lparser.parseRtrv_SystemName(arspmsg);
      this.name = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-REF"))
    {
      lparser.parseRtrv_Ref(arspmsg);
      this.ref = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
    {
      lparser.parseRtrv_Prmtr_Comm(arspmsg);
      this.pcomm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
    {
      lparser.parseRtrv_Prmtr_Ip(arspmsg);
      this.pip = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
    {
      lparser.parseRtrv_Input_Ref(arspmsg);
      this.iref = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
    {
      lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
      this.pkeepalive = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
    {
      lparser.parseRtrv_Prmtr_Ntp(arspmsg);
      this.pntp = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
    {
      lparser.parseRtrv_Status_Ntp(arspmsg);
      this.sntp = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
    {
      lparser.parseRtrv_Prmtr_Opermode(arspmsg);
      this.popermode = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-LED"))
    {
      // The LED, IMAGE, RADIUS and FIREWALL replies set no flag, so none of the wait loops depend
      // on them.
      lparser.parseRtrv_LedAll(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
    {
      lparser.parseRtrv_Image(arspmsg);
    }
    else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
    {
      lparser.parseRtrv_Radius(arspmsg);
    }
    else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
    {
      lparser.parseRtrv_Firewall(arspmsg);
    }

    // Wakes every waiter after each reply, and each one rechecks its own flags.
    synchronized(this)
    {
      notifyAll();
    }

    // Once initialized, every later reply pushes the whole data set to the UI.
    if (this.initialized)
    {
      this.currentData.notifyUI(this.pdRouter);
      // Sends a "ScreenMessageFalse" for this AID with type CommModuleStatusMessage to the network
      // element, only once.
      if (this.firstTime)
      {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", this.aid);
        lsm.setString("MessageType", "CommModuleStatusMessage");
        this.pdRouter.getNetworkElement().processCommand(lsm);
        this.firstTime = false;
      }
    }
    
  } /* End of setDataFromRtrvCmd method */
  
  /**
   * Have the NTP status data refreshed.
   */
  public void refreshStatusData()
  {
    // Under RADIUS nothing is refreshed, and returnStatusData forces sntp true instead.
    if (!SynCraftConfig.isRadiusEnabled())
    {
      long currentTime = System.currentTimeMillis();
      // Limits refreshes to one per 25 seconds. For example, with statusTime at 100000, a call at
      // 120000 does nothing (120000 is not greater than 125000), while a call at 126000 sends the
      // query.
      if (currentTime > (this.statusTime + 25000L))
      {
        this.statusTime = currentTime;
        // Wait for the threads that are refreshing the status data to run before allowing
        // it to be used.
        this.sntp   = false;
        this.utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
      } 
    }
  }

  /**
   * Process autonomous messages.
   * 
   * @param arspmsg The autonomous message.
   */
  public void processEvent(IStringMessage arspmsg)
  {
    // Both values come from CommonUtils. condtype picks a branch, and condstr is read only by the
    // reload branch.
    String condstr = this.utils.parseEventNotification(arspmsg);
    String condtype= this.utils.getCondType(arspmsg);
    arspmsg.getString("EventType") ;
    // Each branch queues delayed retrieves for the data its condition touches. A condtype with no
    // branch causes no action.
    if (condtype.equals("129"))
    {
      // The first branch registers this AID as a module with the network element and logs a
      // NewModule warning.
      this.pdRouter.getNetworkElement().addModule(this.aid);
      DCILog.warning("Event Notification", "NewModule",
          this.aid, null, null, this.aid);
    }
    else if(condtype.equals("130"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
    }
    else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
    {
      // Nothing to do for these conditions
    }
    else if (condtype.equals("134"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
    }
    else if (condtype.equals("148"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
    }
    else if (condtype.equals("150"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
    }
    else if(condtype.equals("157"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-CONF", this.aid);
    }
    else if (condtype.equals("158"))
    {
      // The NTP retrieves in this branch and the others like it are skipped under RADIUS, matching
      // initializeData.
      if (!SynCraftConfig.isRadiusEnabled())
      {
        this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        this.utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    }
    else if (condtype.equals("159"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
      this.utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
      this.utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      this.utils.issueDelayedRtrvCommand("RTRV-REF", "");
    }
    else if (condtype.equals("160"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      this.utils.issueDelayedRtrvCommand("RTRV-REF", "");
    }
    else if (condtype.equals("198"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-NAME", this.aid);
    }
    else if (condtype.equals("199"))
    {
      if (!SynCraftConfig.isRadiusEnabled())
      {
        this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        this.utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    }
    else if(condtype.equals("200"))
    {
      if (!SynCraftConfig.isRadiusEnabled())
      {
        this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        this.utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    }
    else if (condtype.equals("201"))
    {
      if (!SynCraftConfig.isRadiusEnabled())
      {
        this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        this.utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    }
    else if (condtype.equals("207"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    }
    else if (condtype.equals("216"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-DAT", "");
    }
    else if (condtype.equals("251"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
    }
    else if (condtype.equals("252"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
    }
    else if (condtype.equals("253"))
    {
      this.utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
    }
    else if (condtype.equalsIgnoreCase("254"))
    {
      /* Reload all data unless the event reports a save */
      if (condstr.indexOf("Save") == -1)
      {
        this.initializeData(this.aid, this.pdRouter);
        this.refreshModule();
        String addr = null;
        // An AID of "ALL" or an empty AID logs under the element's connection name; any other AID
        // logs under itself.
        if (this.aid.equalsIgnoreCase("ALL"))
        {
          addr = pdRouter.getNetworkElement().getConnectionName();
        }
        else if(this.aid.equals(""))
        {
          addr = this.pdRouter.getNetworkElement().getConnectionName();
        }
        else
        {
          addr = this.aid;
        }

        // The > 0 test matches only when the phrase starts after the first character of condstr.
        if(condstr.indexOf("User Default") > 0)
        {
          DCILog.warning("Event Notification", "UserDefault", this.aid, null, null, addr);
        }
        if(condstr.indexOf("Factory Default") > 0)
        {
          DCILog.warning("Event Notification", "FactoryDefault", this.aid, null, null, addr);
        }

      }
    }
  } /* End of processEvent method */

  /**
   * Issue RTRV commands to get current status and configuration of modules.
   */
  @Override
  public void refreshModule()
  {
    // The replies to these commands set inv, palarm, peltime, alm and sntp, which is why
    // returnParmData, returnAlarmData and returnLEDInfo wait for this method to have run.
    this.utils.issueRtrvCommand("RTRV-INV", "");
    this.utils.issueRtrvCommand("RTRV-PRMTR-ALARM", this.aid);
    this.utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", this.aid);
    
    // Uses the same SSUVersion choice as the AlarmNotification handling in setDataFromRtrvCmd.
    if (this.pdRouter.getConnectionInfo().getString("SSUVersion")
        .equalsIgnoreCase("SSULegacy"))
    {
      this.utils.issueRtrvCommand("RTRV-ALM", this.aid);
    }
    else
    {
      this.utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    // NTP status is not queried under RADIUS, matching refreshStatusData.
    if (!SynCraftConfig.isRadiusEnabled())
    {
      this.utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
    }
  }

}
