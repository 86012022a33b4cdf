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
 * Data entity for a communications module. Each TL1 retrieval response sets one of the flags
 * below. The return methods block on this object's monitor until the flags they need are set, and
 * setDataFromRtrvCmd wakes them after every response.
 */
public class PD30120003N00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
  private CommonData currentData = new CommonData();
  /**
   * Alarm names by index. Only the first 11 of the 32 slots are filled and the rest stay null. The
   * LED defaults in returnLEDInfo read notification codes at indexes 2 and 3, which line up with
   * "Power A" and "Power B".
   */
  private String[] names = new String[32];
  private CommonUtils utils = null; // Common ssu 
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
   * Latches true once every retrieval flag has been seen, and is never reset.
   */
  private boolean initialized = false;
  /**
   * Guards the one-time screen message sent when the data first becomes complete.
   */
  private boolean firstTime = true;
  
  public PD30120003N00() {
    super();
    connectionContext = ConnectionStateContext.getConnectionStateContext();
    // Alarm names Default
    names[0] = "Communication";
    names[1] = "InterCommunication";
    names[2] = "Power A";
    names[3] = "Power B";
    names[4] = "SPI Watchdog";
    names[5] = "Shelf #2 Comm";
    names[6] = "Shelf #3 Comm";
    names[7] = "Shelf #4 Comm";
    names[8] = "Shelf #5 Comm";
    names[9] = "Module removed";
    names[10] = "System Conflict";
  }

  /**
   * Issues the startup retrievals and returns how many were sent. Without Radius that is 13: CONF,
   * INPUT-REF, NAME, REF, PRMTR-COMM ALL, PRMTR-IP, PRMTR-NTP, the three SNMP retrievals,
   * KEEPALIVE, OPERMODE and LED. With Radius, PRMTR-COMM ALL and PRMTR-NTP are dropped (11 left)
   * and six are added, giving 17. Keep totalCommandsSent in step when adding or removing a
   * command. RTRV-INV and the alarm retrievals are not sent here; refreshModule sends them.
   */
  @Override
  public int initializeData(final String aaid, final IPDRouter arouter) {
    aid = aaid;
    int totalCommandsSent = 13;
    // load system values
    currentData.setAID(aid);
    currentData.setAIDTYPE("CommType");
    pdRouter = arouter;
    // utils must exist before any retrieval is issued here, and before processEvent or
    // refreshStatusData runs.
    utils = new CommonUtils(pdRouter);
    currentData.setAlarmName(names);
    // get configuration
    utils.issueRtrvCommand("RTRV-CONF", aid);
    // get input reference information
    utils.issueRtrvCommand("RTRV-INPUT-REF", "");
    // get SystemName information
    utils.issueRtrvCommand("RTRV-NAME", aid);
    // get reference information
    utils.issueRtrvCommand("RTRV-REF", "");
    // get communication parameters
    if (!SynCraftConfig.isRadiusEnabled()) {
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
    }
    // get IP parameters
    utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
    if (!SynCraftConfig.isRadiusEnabled()) {
      // get NTP parameters
      utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
    }
    // get SNMP mode
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    // get SNMP users
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
    // get SNMP managers
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
    // get keep-alive parameters
    utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    // get operating mode
    utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
    // get LED states
    utils.issueRtrvCommand("RTRV-LED", "ALL");
    if (SynCraftConfig.isRadiusEnabled()) {
      // get Radius parameters
      utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
      // get Parameters
      utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
      // get Parameters
      utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
      // Under Radius the communication parameters are fetched per port instead of with ALL. Any of
      // these responses sets pcomm.
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
      totalCommandsSent = 17;
    }
    
    return totalCommandsSent;
  }

  /**
   * Returns ParamData.
   * 
   * @param aaid
   *          String
   * @return IStringMessage
   */
  @Override
  public IStringMessage returnParmData(final String aaid) {
    // Under Radius, RTRV-PRMTR-NTP is never issued, so pntp is forced true or the wait below would
    // never end.
    if (SynCraftConfig.isRadiusEnabled()) {
      pntp = true;
    }
    synchronized (this) {
      // Blocks with no timeout until every parameter retrieval has answered. This includes inv,
      // which comes only from refreshModule. An interrupt is swallowed and the loop waits again,
      // so interrupting the caller does not release it.
      while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode
          || !popermode || !psuser || !psmanager) {
        try {
          wait();
        }
        catch (final InterruptedException e) {
        }
      }
    }
    final IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    // Read information map
    lcommcard_msg.setString("AID",aid);
    lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
    lcommcard_msg.setString("BootRevision",currentData.getBOOTREV());
    lcommcard_msg.setString("Description",currentData.getDESC());
    lcommcard_msg.setString("FirmwareRevision",currentData.getFIRMWAREREV());
    lcommcard_msg.setString("HardwarePart",currentData.getHW_PART());
    lcommcard_msg.setString("HardwareRevision",currentData.getHW_REV());
    lcommcard_msg.setString("ManufactureDate",currentData.getMANDAT());
    lcommcard_msg.setString("Adapter",currentData.getADAPTER());
    lcommcard_msg.setString("PLDRevision",currentData.getPLDREV());
    lcommcard_msg.setString("Serial",currentData.getSERIAL());
    lcommcard_msg.setString("Status",currentData.getSTATUS());
    lcommcard_msg.setString("ServiceDate",currentData.getSVCDAT());
    lcommcard_msg.setString("ServiceTime",currentData.getSVCTIM());
    lcommcard_msg.setString("UserData",currentData.getUSERDAT());
    lcommcard_msg.setString("SoftwarePart",currentData.getSW_PART());
    lcommcard_msg.setString("SoftwareRevision",currentData.getSW_REV());
    lcommcard_msg.setString("SystemName",currentData.getSYSTEMNAME());
    lcommcard_msg.setString("BypassClock",currentData.getBYPASSCLOCK());
    lcommcard_msg.setString("RefClkSource",currentData.getREFCLKSRC());
    lcommcard_msg.setString("RefPort",currentData.getREFPORT());
    lcommcard_msg.setString("Port",currentData.getPORT());
    lcommcard_msg.setString("SelectionMode",currentData.getSELMODE());
    lcommcard_msg.setString("SWTMode",currentData.getSWTMODE());
    // structures
    lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
    lcommcard_msg.setStringArray("CommunicationsCardAID",currentData.getCOMMAID());
    lcommcard_msg.setStringArray("Echo",currentData.getECHO());
    lcommcard_msg.setStringArray("EOL",currentData.getEOL());
    lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
    lcommcard_msg.setStringArray("TOut",currentData.getTOUT()); 
    lcommcard_msg.setString("Address",currentData.getADDRESS());
    lcommcard_msg.setString("Gateway",currentData.getGATEWAY());
    lcommcard_msg.setString("Mask",currentData.getMASK());
    lcommcard_msg.setString("Mac",currentData.getMAC());
    lcommcard_msg.setString("TL1Time",currentData.getTL1_TIME());
    lcommcard_msg.setString("SNMPTime",currentData.getSNMP_TIME());
    lcommcard_msg.setStringArray("Interval",currentData.getINTERVAL());
    lcommcard_msg.setStringArray("IP",currentData.getIP());
    lcommcard_msg.setStringArray("NTPMode",currentData.getNTPMODE());
    lcommcard_msg.setString("SNMPMode",currentData.getSNMPMODE());
    lcommcard_msg.setString("TrapFilter",currentData.getTRAP_FILTER());
    lcommcard_msg.setStringArray("ReadCommunity",currentData.getREAD_COMMUNITY());
    lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
    lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS());
    lcommcard_msg.setString("OMode",currentData.getOMODE());
    // Radius specific
    if (SynCraftConfig.isRadiusEnabled()) {
      lcommcard_msg.setString("CurrentPartition",currentData.getCurrentPartition());
      lcommcard_msg.setString("RebootPartition",currentData.getRebootPartition());
      lcommcard_msg.setStringArray("PartitionRevision",currentData.getPartitionRevision());
      lcommcard_msg.setStringArray("PartitionDate",currentData.getPartitionDate());
      lcommcard_msg.setString("RadiusServer",currentData.getRadiusServer());
      lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());
      lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
      lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
    }
    return lcommcard_msg;
  }

  /**
   * Override the method from the device superclass
   */
  @Override
  public IStringMessage returnStatusData(final String aaid, final boolean wait) {
    // Reset flag and refresh data
    if (wait) {
      // refreshStatusData clears sntp only when it actually reissues RTRV-STATUS-NTP. Within the
      // 25 second window the cached status is returned without waiting.
      refreshStatusData();
    }
    // Under Radius, RTRV-STATUS-NTP is never issued, so sntp is forced true or the wait below would
    // never end.
    if (SynCraftConfig.isRadiusEnabled()) {
      sntp = true;
    }
    synchronized (this) {
      // Waits for an RTRV-STATUS-NTP response; interrupts are ignored as above.
      while (!sntp) {
        try {
          wait();
        }
        catch (final InterruptedException e) {
        }
      }
    }
    final IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    // Read information map
    lcommcard_msg.setString("AID",aid);
    lcommcard_msg.setString("AidType",currentData.getAIDTYPE());
    lcommcard_msg.setStringArray("Delay",currentData.getDELAY());
    lcommcard_msg.setStringArray("Dispersion",currentData.getDISPERSION());
    lcommcard_msg.setStringArray("Offset",currentData.getOFFSET());
    lcommcard_msg.setString("Prefer",currentData.getPrefer());
    lcommcard_msg.setString("NtpCurrentMode",currentData.getNTP_SYSMODE());
    return lcommcard_msg;
  }

  /**
   * Blocks until the alarm list, alarm parameters and elevation time have all been retrieved.
   * These come from refreshModule and from AlarmNotification handling.
   */
  @Override
  public IStringMessage returnAlarmData(final String aaid) {
    synchronized (this) {
      while (!alm || !palarm || !peltime) {
        try {
          wait();
        }
        catch (final InterruptedException e) {
        }
      }
    }
    final IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
    // Card alarm message for the AID
    lalarm_data_msg.setString("AID",aid);
    lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
    lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
    lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
    lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
    lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
    lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());
    lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
    lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
    lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
    return lalarm_data_msg;
  }
  
  /**
   * Uses the LED line from RTRV-LED when one exists for this AID. Otherwise it derives default LED
   * states from the status, the alarm codes and the network element's initial configuration.
   */
  @Override
  public IStringMessage returnLEDInfo(final String aaid) {
    synchronized (this) {
      while (!alm) {
        try {
          wait();
        }
        catch (final InterruptedException e) {
        }
      }
    }
    final IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    String leds = currentData.getCARDLEDS(aaid);
    if (leds != null) {
      // The LED line is split on ':' and ','. Token order is fixed: AID, two skipped fields, then
      // Power, Status, VDCA, VDCB, AlarmCritical, AlarmMajor, AlarmMinor and CommLink. Reordering
      // the nextToken calls shifts every color.
      final ResponseData lline = new ResponseData(leds,":,");
      if (lline.nextToken().equalsIgnoreCase(aaid)) {
        lline.nextToken();// PDEQPT
        lline.nextToken();// PROCR
        ledmsg.setString("AID",aaid);
        ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
        // set retrieved
        pdRouter.getConnectionInfo().setString("LEDInfo","Y");
        return ledmsg;
      }
    }
    // LED Defaults
    final String[] ntfcncde = currentData.getNTFCNCDE();
    ledmsg.setString("AID",aaid);
    ledmsg.setString("Power","Green");
    if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
      ledmsg.setString("Status","Green");
    }
    else {
      ledmsg.setString("Status","BYellow");
    }
    // A non-null notification code at index 2 or 3 means an alarm on that power feed, so its LED
    // is shown off.
    if (ntfcncde[2] != null) {
      ledmsg.setString("VDCA","Off");
    }
    else {
      // no alarms present
      ledmsg.setString("VDCA","Green");
    }
    if (ntfcncde[3] != null) {
      ledmsg.setString("VDCB","Off");
    }
    else {
      // no alarms present
      ledmsg.setString("VDCB","Green");
    }
    // Get the system initial config values
    final IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
    String[] ntfcncde1 = initconfig.getStringArray("NotificationCode");
    boolean crit = false;
    boolean maj = false;
    boolean min = false;
    // Any CR, MJ or MN code in the initial configuration lights the matching alarm LED. Null
    // entries are skipped.
    for (int i = 0; i < ntfcncde1.length; i++) {
      if (ntfcncde1[i] != null) {
        if (ntfcncde1[i].equalsIgnoreCase("CR")) {
          crit = true;
        }
        if (ntfcncde1[i].equalsIgnoreCase("MJ")) {
          maj = true;
        }
        if (ntfcncde1[i].equalsIgnoreCase("MN")) {
          min = true;
        }
      }
    }
    // check major minor alarms
    final String[] majoralm = initconfig.getStringArray("MajorAlms");
    final String[] minoralm = initconfig.getStringArray("MinorAlms");
    // check major
    for (int i = 0; i < majoralm.length; i++) {
      // Any entry other than "CL", including a null entry, counts as an active alarm. For example,
      // {"CL","MJ"} sets maj.
      if (!"CL".equals(majoralm[i])) {
        maj = true;
        break;
      }
    }
    // check minor
    for (int i = 0; i < minoralm.length; i++) {
      if (!"CL".equals(minoralm[i])) {
        min = true;
        break;
      }
    }
    if (crit) {
      ledmsg.setString("AlarmCritical","Redundancy");
    }
    else {
      ledmsg.setString("AlarmCritical","Off");
    }
    if (maj) {
      ledmsg.setString("AlarmMajor","Orange");
    }
    else {
      ledmsg.setString("AlarmMajor","Off");
    }
    if (min) {
      ledmsg.setString("AlarmMinor","Yellow");
    }
    else {
      ledmsg.setString("AlarmMinor","Off");
    }
    return ledmsg;
  }

  /**
   * Entry point for every response and notification for this AID. Order matters here: initialized
   * is computed before this message sets its flag. The UI is therefore first notified on the call
   * after the last flag becomes true.
   */
  @Override
  public void setDataFromRtrvCmd(final IStringMessage arspmsg) {
    //If radius then NTP parameters are always treated as retrieved.
    if (SynCraftConfig.isRadiusEnabled()) {
      pntp = true;
    }
    // Initialized once all retrievals have completed
    initialized = initialized || conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode
        && popermode && psuser && psmanager && alm && palarm && peltime;
    String lcommand = arspmsg.getString("Command");
    if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
      // clear old info
      pdRouter.getNetworkElement().setAlarm(aid,"XX");
    }
    final ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
    // clear old data
    currentData.reset();
    if (lcommand.equals("AlarmNotification")) {
      try {
        // Sleeps one second on the caller's thread before retrieving alarms. Legacy units are
        // queried per AID and others with RTRV-ALM-ALL. The answer comes back through this method
        // and sets alm.
        Thread.sleep(1000);
      }
      catch (final InterruptedException e) {
      }
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
        utils.issueRtrvCommand("RTRV-ALM",aid);
      }
      else {
        utils.issueRtrvCommand("RTRV-ALM-ALL","");
      }
    }
    // Event Notification processing
    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }
    // Parse RTRV-ALM
    if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) { // parse.
      lparser.parseRtrv_Alm(arspmsg);
      alm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      palarm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
      lparser.parseRtrv_Conf(arspmsg);
      conf = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
      lparser.parseRtrv_Inv(arspmsg);
      inv = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
      // Parse system name
      lparser.parseRtrv_SystemName(arspmsg);
      name = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
      lparser.parseRtrv_Ref(arspmsg);
      ref = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
      lparser.parseRtrv_Prmtr_Comm(arspmsg);
      pcomm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
      lparser.parseRtrv_Prmtr_Ip(arspmsg);
      pip = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
      lparser.parseRtrv_Input_Ref(arspmsg);
      iref = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
      lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
      pkeepalive = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
      lparser.parseRtrv_Prmtr_Ntp(arspmsg);
      pntp = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
      lparser.parseRtrv_Status_Ntp(arspmsg);
      sntp = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
      lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
      psmode = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
      lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
      psuser = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
      lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
      psmanager = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
      lparser.parseRtrv_Prmtr_Opermode(arspmsg);
      popermode = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      // LED, image, Radius and firewall responses set no flag, so no waiter depends on them.
      lparser.parseRtrv_LedAll(arspmsg);
    }
    // Radius specific
    else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
      lparser.parseRtrv_Image(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
      lparser.parseRtrv_Radius(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
      lparser.parseRtrv_Firewall(arspmsg);
    }
    // wake up threads waiting for data
    synchronized (this) {
      // Every call wakes all waiters, even for unrecognized commands. Each waiter re-checks its
      // own flags.
      notifyAll();
    }
    if (initialized) {
      // Pushes data to the UI on every response once initialized.
      currentData.notifyUI(pdRouter);
      if (firstTime) {
        // Update UI corresponding to data available.
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID",aid);
        lsm.setString("MessageType","CommModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }
  }
  
  /**
   * Reissues RTRV-STATUS-NTP at most once per 25 seconds (25 * 1000 ms), measured from statusTime.
   * Clearing sntp makes returnStatusData wait for the fresh response.
   */
  public void refreshStatusData() {
    // get the status thru rtrv command
    // check to see if the sufficient time has passed 25 seconds
    if (!SynCraftConfig.isRadiusEnabled()) {
      // Radius platform does not have RTRV-STATUS-NTP
      final long currentTime = System.currentTimeMillis();
      if (currentTime > statusTime + 25 * 1000) {
        statusTime = currentTime;
        sntp = false;
        utils.issueRtrvCommand("RTRV-STATUS-NTP","");
      }
    }
  }

  /**
   * Maps an event's condition type code to delayed retrievals of the data it may have changed.
   * Codes not listed, and 131 to 133, cause no action.
   */
  public void processEvent(final IStringMessage arspmsg) {
    final String condstr = utils.parseEventNotification(arspmsg);
    final String condtype = utils.getCondType(arspmsg);
    arspmsg.getString("EventType");
    /**
     * New Module: 129, ACT, NEW_MOD
     * The AID field is the AID of the module discovered or inserted. 
     */
    if (condtype.equals("129")) {
      // Module discovery uses this entity's aid, not an AID taken from the event.
      pdRouter.getNetworkElement().addModule(aid);
      // Log the message
      DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
    }
    /**
     * Set Date and Time: 130, ACT, SET_TIME
     * The AID field is all to indicate System Date and time set 
     */
    else if (condtype.equals("130")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
    }
    /**
     * Hard Mod Provisioned: 131, NTFY, PRVNUP
     * The AID field indicates AID of the provisioned module. 
     */
    else if (condtype.equals("131")) {
      // do nothing for now
    }
    /**
     * Soft Mod Provisioned: 132, NTFY, PRVNUP
     * The AID field indicates AID of the provisioned module.
     */
    else if (condtype.equals("132")) {
      // do nothing for now
    }
    /**
     * Hard Phyc Provisioned: 133, NTFY, PRVNUP
     * The AID field indicates AID of the provisioned physical member.
     */
    else if (condtype.equals("133")) {
      // do nothing for now
    }
    /**
     * Program Backed Up: 134, ACT, PROVBK
     * The AID field indicates AID of the module backed up.
     */
    else if (condtype.equals("134")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    /**
     * TOD Source Lost: 148, ACT, LOR
     * The AID field is ALL to indicate system wide TOD source.
     */
    else if (condtype.equals("148")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    /**
     * Changed Source Quality: 150, ACT, PROVSYNC, PRC
     * The AID field indicates AID of the module which changed source quality.
     */
    else if (condtype.equals("150")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    /**
     * Clock Mode Changed: 157, NTFY, PROVSYNC, OSON
     * The AID field is ALL to indicate System clock mode change.
     */
    else if (condtype.equals("157")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    /**
     * Clock Mode Changed: 158, ACT, PROVSYNC, AM069
     * The AID field is ALL to indicate System Card clock/Active Primary reference change
     */
    else if (condtype.equals("158")) {
      // Not sure how to respond to radius device
      if (SynCraftConfig.isRadiusEnabled()) {
        // NTP retrievals are never issued under Radius, matching initializeData.
        return;
      }
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
    }
    /*
    * 159: refresh clock parameters, clock status and references.
    */
   else if (condtype.equals("159")) {
     utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
     utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
     utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
     utils.issueDelayedRtrvCommand("RTRV-REF","");
   }
    /**
     * Clock Voltage Free-Run Changed: 160, NTFY, PROVSYNC, OM126
     * The AID field is ALL to indicate Primary reference changed.
     */
    else if (condtype.equals("160")) {
      // Need to get INPUT-REF and REF
      utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
      utils.issueDelayedRtrvCommand("RTRV-REF","");
    }
    /**
     * System Name Changed: 198, ACT, SET_INFO
     */
    else if (condtype.equals("198")) {
      utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
    }
    /**
     * NTP Peer UnReachable: 199, NTFY, NE_SW
     * The AID field is the AID of the module assigned to the peer.
     */
    else if (condtype.equals("199")) {
      // Not sure how to respond to radius device.
      if (SynCraftConfig.isRadiusEnabled()) {
        return;
      }
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
    }
    /**
     * NTP Stratum Data Changed: 200, NTFY, NE_SW
     * The AID field is the AID of the module assigned to the peer.
     */
    else if (condtype.equals("200")) {
      // Not sure how to respond to radius device.
      if (SynCraftConfig.isRadiusEnabled()) {
        return;
      }
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
    }
    /**
     * NTP Peer Reachable: 201, NTFY, NE_SW
     * The AID field is the AID of the module assigned to the peer.
     */
    else if (condtype.equals("201")) {
      // Not sure how to respond to radius device.
      if (SynCraftConfig.isRadiusEnabled()) {
        return;
      }
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
    }
    /**
     * SNMP User Changed: 202, ACT, SET_COMM
     * The AID field indicates User Name which has changed.
     */
    else if (condtype.equals("202")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
    }
    /**
     * SNMP Mode Changed: 203, ACT, SET_COMM
     * The AID field indicates SNMP mode changed, AID is null.
     */
    else if (condtype.equals("203")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    }
    /**
     * SNMP Manager Changed: 204, ACT, SET_COMM
     * The AID field indicates SNMP Manager which has added/replaced.
     */
    else if (condtype.equals("204")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
    }
    /**
     * SNMP Mode Changed: 205, ACT, SET_COMM
     * The AID field indicates SNMP mode changed, AID is null.
     */
    else if (condtype.equals("205")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    }
    /**
     * SNMP Mode Changed: 206, ACT, SET_COMM
     * The AID field indicates SNMP mode changed, AID is null.
     */
    else if (condtype.equals("206")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    }
    /**
     * Keep-Alive Changed: 207, ACT, SET_INFO
     * The AID field indicates Parameter has been changed, null.
     */
    else if (condtype.equals("207")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    }
    /**
     * Reset WD: 216, ACT, RST
     */
    else if (condtype.equals("216")) {
      // just get date
      utils.issueDelayedRtrvCommand("RTRV-DAT","");
    }
    /**
     * Module Alarm Parameter Changed: 251, ACT, SET_INFO
     * The AID field indicates AID of module changed.
     */
    else if (condtype.equals("251")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    /**
     * Module Alarm Entry Added: 252, ACT, SET_INFO
     * The AID field indicates AID of module changed.
     */
    else if (condtype.equals("252")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }
    /**
     * Module Alarm Entry Added: 253, ACT, INIT_INFO
     * The AID field indicates AID of module changed.
     */
    else if (condtype.equals("253")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    }
    /**
     * CrossConnect System Initialized: 254, NTFY, NE_SW
     * The AID field indicates All indicating that all cross connect data have been updated.
     */
    else if (condtype.equalsIgnoreCase("254")) {
      // Refresh data from the remote unless the condition string reports a save,
      // which would otherwise cause a refresh loop.
      if (condstr.indexOf("Save") == -1) {
        // Re-runs the full startup retrieval (13 or 17 commands) and then refreshModule.
        initializeData(aid,pdRouter);
        refreshModule();
        // Log against the connection name if AID is ALL or empty.
        String addr = null;
        // ALL or an empty AID names no module, so the connection name is logged instead.
        if (aid.equalsIgnoreCase("ALL")) {
          addr = pdRouter.getNetworkElement().getConnectionName();
        }
        else if (aid.equals("")) {
          addr = pdRouter.getNetworkElement().getConnectionName();
        }
        else {
          addr = aid;
        }
        // Check if could also be user default command from Designer.
        if (condstr.indexOf("User Default") > 0) {
          DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
        }
        // Check if could also be factory default command from Designer.
        if (condstr.indexOf("Factory Default") > 0) {
          DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
        }
      }
    }
  }
  
  /**
   * Refesh the connection info data based on the module changed. This
   * basicalled is due to EventNotification causes.
   */
  @Override
  public void refreshModule() {
    // Get physical summary info
    utils.issueRtrvCommand("RTRV-INV","");
    // get the alarm parameters
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
    // get ELTIME
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
    // Version SAVirtuoso or SSULegacy
    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
      // get the alarm parameters
      utils.issueRtrvCommand("RTRV-ALM",aid);
    }
    else {
      // Non-legacy units report alarms for all AIDs through RTRV-ALM-ALL; legacy units are asked
      // per AID. This method is the only place in this class that issues RTRV-INV, so
      // returnParmData cannot finish until it has run.
      utils.issueRtrvCommand("RTRV-ALM-ALL","");
    }
    // Radius doesn't nead RTRV-STATUS-NTP
    if (!SynCraftConfig.isRadiusEnabled()) {
      // get status
      utils.issueRtrvCommand("RTRV-STATUS-NTP","");
    }
  }
}
