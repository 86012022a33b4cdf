/*
 * Tracks one communications module of an SSU2000 over TL1 and serves its data to callers as string
 * messages. initializeData sends the retrieve commands. setDataFromRtrvCmd handles each response:
 * it parses it into currentData, sets that command's flag and wakes every thread waiting on this
 * object. The returnXxx methods block on the same monitor until their flags are set, then copy
 * currentData into pooled messages. Event notifications re-request data after a delay, chosen by
 * condition type. With RADIUS enabled, a different command set is sent and the NTP flags are
 * forced true. initializeData must run first, since every other path uses utils and pdRouter.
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
 * Each flag below starts false and is set once its retrieve response has been parsed; the return
 * methods wait on this object until the flags they need are true.
 */
public class PD30121005A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

  private CommonData      currentData = new CommonData();
  /**
   * Alarm names by slot. Only slots 0 to 10 are filled, so slots 11 to 31 stay null when the array
   * is handed to currentData as the alarm name table.
   */
  private String[]        names       = new String[32];
  private CommonUtils     utils       = null;

  /**
   * alm covers both RTRV-ALM and RTRV-ALM-ALL. psuser and psmanager are each set by either the
   * SNMP or the SNMPV3 variant of their command, so one reply of either kind satisfies the wait.
   */
  private boolean         alm         = false;
  private boolean         salarm      = false;
  private boolean         palarm      = false;
  private boolean         peltime     = false;
  private boolean         conf        = false;
  private boolean         inv         = false;
  private boolean         name        = false;
  private boolean         ref         = false;
  private boolean         sntp        = false;
  private boolean         pcomm       = false;
  private boolean         pip         = false;
  private boolean         pntp        = false;
  private boolean         iref        = false;
  private boolean         pkeepalive  = false;
  private boolean         popermode   = false;
  private boolean         psmode      = false;
  private boolean         ptl1format  = false;
  private boolean         psuser      = false;
  private boolean         psmanager   = false;

  /**
   * initialized is latched true: once every parameter and alarm flag has been seen together, later
   * responses cannot clear it. sntp is not part of that check.
   */
  private boolean         initialized = false;
  /**
   * Makes sure the ScreenMessageFalse status message is sent to the network element only on the
   * first response after initialization.
   */
  private boolean         firstTime   = true;

  public PD30121005A00() {
    super();
    connectionContext = ConnectionStateContext.getConnectionStateContext();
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

  @Override
  public int initializeData(String aaid, IPDRouter arouter) {
    // The return value counts the commands sent. Without RADIUS that is the 16 calls below,
    // including COMM ALL and NTP. With RADIUS those two are skipped and six are added, giving 14 +
    // 6 = 20.
    int totalCommandsSent = 16;
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("CommType");
    pdRouter = arouter;
    utils = new CommonUtils(pdRouter);
    // The alarm name table is installed before any request goes out, so alarm responses parsed
    // later have names to pair with.
    currentData.setAlarmName(names);
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-INPUT-REF", "");
    utils.issueRtrvCommand("RTRV-NAME", aid);
    utils.issueRtrvCommand("RTRV-REF", "");
    if (!SynCraftConfig.isRadiusEnabled()) {
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
    }
    utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

    if (!SynCraftConfig.isRadiusEnabled()) {
      utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
    }
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
    utils.issueRtrvCommand("RTRV-LED", "ALL");

    // The RADIUS path replaces the single RTRV-PRMTR-COMM ALL with three per-interface requests.
    // Each of their replies sets pcomm.
    if (SynCraftConfig.isRadiusEnabled()) {
      utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
      utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
      utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
      totalCommandsSent = 20;
    }

    return totalCommandsSent;
  }

  @Override
  public IStringMessage returnParmData(String aaid) {
    // In RADIUS mode RTRV-PRMTR-NTP is never sent, so pntp is forced true here; otherwise the wait
    // below could never end.
    if (SynCraftConfig.isRadiusEnabled()) {
      pntp = true;
    }
    // Block until all the parameter data is back
    synchronized (this) {
      // The wait needs all fourteen parameter flags. An InterruptedException is swallowed and the
      // loop waits again, so the only way out is for setDataFromRtrvCmd to set the flags and call
      // notifyAll.
      while ((!conf) || (!inv) || (!name) || (!ref) || (!iref) || (!pcomm) || (!pip) || (!pkeepalive)
          || (!pntp) || (!psmode) || (!popermode) || (!psuser) || (!psmanager) || (!ptl1format)) {
        try {
          wait();
        } catch (InterruptedException aexception) {
        }
      }
    }

    IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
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
    lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
    lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
    lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
    lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
    lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
    lcommcard_msg.setString("OMode", currentData.getOMODE());
    lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

    // Partition, RADIUS and firewall fields are added only in RADIUS mode, matching the
    // RTRV-IMAGE, RADIUS and FIREWALL requests that only that mode sends.
    if (SynCraftConfig.isRadiusEnabled()) {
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

  @Override
  public IStringMessage returnStatusData(String aaid, boolean wait) {

    // With wait true, a new NTP status request may be sent first. If refreshStatusData does send
    // one it clears sntp, so the loop below blocks until that fresh reply arrives instead of
    // returning the previous one.
    if (wait) {
      refreshStatusData();
    }
    // With RADIUS enabled, RTRV-STATUS-NTP is never issued, so sntp is forced true here.
    if (SynCraftConfig.isRadiusEnabled()) {
      sntp = true;
    }

    synchronized (this) {
      // Only the NTP status flag is awaited. Without a request pending, the last parsed NTP values
      // are returned straight away.
      while (!sntp) {
        try {
          wait();
        } catch (InterruptedException aexception) {
        }
      }
    }
    IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    lcommcard_msg.setString("AID", aid);
    lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
    lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
    lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
    lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
    lcommcard_msg.setString("Prefer", currentData.getPrefer());
    lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());

    return lcommcard_msg;
  }

  @Override
  public IStringMessage returnAlarmData(String aaid) {
    // Block until we get all the information back
    synchronized (this) {
      // Alarm data needs three responses: the alarm list, the alarm parameters (RTRV-PRMTR-ALARM)
      // and the elevation time (RTRV-PRMTR-ELTIME).
      while (!alm || !palarm || !peltime) {
        try {
          wait();
        } catch (InterruptedException aexception) {
        }
      }
    }
    IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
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

  @Override
  public IStringMessage returnLEDInfo(String aaid) {
    synchronized (this) {
      // LED data is gated only on the alarm list, because the fallback path below builds LED
      // colours from notification codes.
      while (!alm) {
        try {
          wait();
        } catch (InterruptedException aexception) {
        }
      }
    }
    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

    // The RTRV-LED line for this AID is split on ':' and ','. The first token must be the AID. The
    // next two tokens are skipped, and the following eight are mapped in order to Power, Status,
    // VDCA, VDCB, the three alarm LEDs and CommLink.
    String leds = currentData.getCARDLEDS(aaid);
    if (leds != null) {
      ResponseData lline = new ResponseData(leds, ":,");
      if (lline.nextToken().equalsIgnoreCase(aaid)) {
        lline.nextToken();
        lline.nextToken();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
        // Marks in the connection info that real LED data was available from this device.
        pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
        return ledmsg;
      }
    }

    // Fallback when there is no matching LED line: the colours are inferred. Power is always
    // reported Green. Status is Green only when the status string is OK, otherwise BYellow.
    String[] ntfcncde = currentData.getNTFCNCDE();
    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");
    if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
      ledmsg.setString("Status", "Green");
    } else {
      ledmsg.setString("Status", "BYellow");
    }
    // A non-null notification code in slot 2 or 3 (the slots named Power A and Power B in names)
    // turns the matching VDC LED Off. Example: ntfcncde[2] = "MJ" gives VDCA Off and, if slot 3 is
    // null, VDCB Green.
    if (ntfcncde[2] != null) {
      ledmsg.setString("VDCA", "Off");
    } else {
      ledmsg.setString("VDCA", "Green");
    }
    if (ntfcncde[3] != null) {
      ledmsg.setString("VDCB", "Off");
    } else {
      ledmsg.setString("VDCB", "Green");
    }

    IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
    // From here the array holds the network element's initial-config codes, not this module's. Any
    // CR, MJ or MN entry, compared without regard to case, lights the matching LED.
    ntfcncde = initconfig.getStringArray("NotificationCode");
    boolean crit = false;
    boolean maj = false;
    boolean min = false;
    for (int i = 0; i < ntfcncde.length; i++) {
      if (ntfcncde[i] != null) {
        if (ntfcncde[i].equalsIgnoreCase("CR")) {
          crit = true;
        }
        if (ntfcncde[i].equalsIgnoreCase("MJ")) {
          maj = true;
        }
        if (ntfcncde[i].equalsIgnoreCase("MN")) {
          min = true;
        }
      }
    }

    String[] majoralm = initconfig.getStringArray("MajorAlms");
    String[] minoralm = initconfig.getStringArray("MinorAlms");
    // Any entry that is not exactly "CL", null included, forces the matching LED on. Example:
    // MajorAlms {"CL", "MJ"} stops at index 1 and sets maj.
    for (int i = 0; i < majoralm.length; i++) {
      if (!"CL".equals(majoralm[i])) {
        maj = true;
        break;
      }
    }
    for (int i = 0; i < minoralm.length; i++) {
      if (!"CL".equals(minoralm[i])) {
        min = true;
        break;
      }
    }

    // A critical condition is reported with the colour string "Redundancy", while major uses
    // Orange and minor uses Yellow.
    if (crit) {
      ledmsg.setString("AlarmCritical", "Redundancy");
    } else {
      ledmsg.setString("AlarmCritical", "Off");
    }

    if (maj) {
      ledmsg.setString("AlarmMajor", "Orange");
    } else {
      ledmsg.setString("AlarmMajor", "Off");
    }

    if (min) {
      ledmsg.setString("AlarmMinor", "Yellow");
    } else {
      ledmsg.setString("AlarmMinor", "Off");
    }

    return ledmsg;
  }

  // Set the data from the rtrv command. This routine acts as a state machine
  // for commcard data: each retrieve response sets its flag, and the UI is
  // only notified once all of the flags have been set.
  @Override
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {
    // Same RADIUS override as in returnParmData. It has to come before initialized is computed, or
    // initialized could never become true in RADIUS mode.
    if (SynCraftConfig.isRadiusEnabled()) {
      pntp = true;
    }

    // initialized is computed from the flags as they were before this response is parsed. The
    // response that sets the last missing flag therefore does not notify the UI; the next response
    // does.
    initialized = (initialized) || ((conf) && (inv) && (name) && (ref) && (pcomm) && (pip) && (pntp) && (iref)
        && (pkeepalive) && (psmode) && (popermode) && (psuser) && (psmanager) && (alm) && (palarm) && (peltime)
        && (ptl1format));

    String lcommand = arspmsg.getString("Command");

    // For an alarm retrieve, the module's alarm state is set to "XX" on the network element before
    // the new response is parsed.
    if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
    }

    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    // currentData.reset() runs on every message, including notifications that carry no retrieve
    // data, and always before the parser below fills currentData.
    currentData.reset();

    // For an alarm notification, the handler waits one second and then retrieves the alarms again.
    // Legacy SSUs get RTRV-ALM for this AID; other versions get RTRV-ALM-ALL. The reply comes back
    // through this method and sets alm.
    if (lcommand.equals("AlarmNotification")) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException aexception) {
      }

      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
        utils.issueRtrvCommand("RTRV-ALM", aid);
      } else {
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }
    }

    if (lcommand.equals("EventNotification")) {
      processEvent(arspmsg);
    }

    // Command names are compared without regard to case. A command not listed here is ignored
    // apart from the reset above, and RTRV-LED, IMAGE, RADIUS and FIREWALL set no flag, so none of
    // the return methods ever waits on them.
    if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
      lparser.parseRtrv_Alm(arspmsg);
      alm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
      lparser.parseRtrv_Prmtr_Alarm(arspmsg);
      palarm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
      lparser.parseRtrv_Prmtr_Eltime(arspmsg);
      peltime = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
      lparser.parseRtrv_Conf(arspmsg);
      conf = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
      lparser.parseRtrv_Inv(arspmsg);
      inv = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
      lparser.parseRtrv_SystemName(arspmsg);
      name = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
      lparser.parseRtrv_Ref(arspmsg);
      ref = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
      lparser.parseRtrv_Prmtr_Comm(arspmsg);
      pcomm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
      lparser.parseRtrv_Prmtr_Ip(arspmsg);
      pip = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
      lparser.parseRtrv_Input_Ref(arspmsg);
      iref = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
      lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
      pkeepalive = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
      lparser.parseRtrv_Prmtr_Ntp(arspmsg);
      pntp = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
      lparser.parseRtrv_Status_Ntp(arspmsg);
      sntp = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
      lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
      psmode = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
      lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
      psuser = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
      lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
      psmanager = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
      lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
      psuser = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
      lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
      psmanager = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
      lparser.parseRtrv_Prmtr_Opermode(arspmsg);
      popermode = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
      lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
      ptl1format = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      lparser.parseRtrv_LedAll(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
      lparser.parseRtrv_Image(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
      lparser.parseRtrv_Radius(arspmsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
      lparser.parseRtrv_Firewall(arspmsg);
    }

    // notifyAll wakes every thread blocked in a return method. Each re-checks its own flags and
    // goes back to waiting if something it needs is still missing.
    synchronized (this) {
      notifyAll();
    }

    // Once initialized, every further response pushes currentData to the UI. The
    // ScreenMessageFalse message, of type CommModuleStatusMessage, is sent only on the first of
    // them, because firstTime is then cleared.
    if (initialized) {
      currentData.notifyUI(pdRouter);
      if (firstTime) {
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid);
        lsm.setString("MessageType", "CommModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }
  }

  /**
   * Sends at most one NTP status request per 25 seconds, timed by statusTime. Example: with a
   * request at t = 0 ms, a call at 20000 does nothing, while one at 26000 sends a request, records
   * 26000 and clears sntp. In RADIUS mode nothing is sent.
   */
  public void refreshStatusData() {
    if (!SynCraftConfig.isRadiusEnabled()) {
      long currentTime = System.currentTimeMillis();
      if (currentTime > (statusTime + (25 * 1000))) {
        statusTime = currentTime;
        sntp = false;
        utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
      }
    }
  }

  public void processEvent(IStringMessage arspmsg) {
    // The condition type string chooses which data to re-request. The requests are issued through
    // the delayed variant, so their replies arrive later through setDataFromRtrvCmd and set the
    // usual flags.
    String condstr = utils.parseEventNotification(arspmsg);
    String condtype = utils.getCondType(arspmsg);
    arspmsg.getString("EventType");
    // Condition type 129 registers this AID as a new module on the network element and logs a
    // warning.
    if (condtype.equals("129")) {
      pdRouter.getNetworkElement().addModule(aid);
      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    } else if (condtype.equals("130")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    } else if ((condtype.equals("131")) || (condtype.equals("132")) || (condtype.equals("133"))) {
      // nothing to retrieve for these condition types
    } else if (condtype.equals("134")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("148")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("150")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("157")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("158")) {
      // For condition types 158, 199 and 201, the NTP parameters and status are refreshed only
      // when RADIUS is off.
      if (!SynCraftConfig.isRadiusEnabled()) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    } else if (condtype.equals("159")) {
      // Condition type 159 refreshes clock parameters and status for ALL as well as the
      // references; 160 refreshes the references only.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      utils.issueDelayedRtrvCommand("RTRV-REF", "");
    } else if (condtype.equals("160")) {
      utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      utils.issueDelayedRtrvCommand("RTRV-REF", "");
    } else if (condtype.equals("198")) {
      utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
    } else if (condtype.equals("199")) {
      if (!SynCraftConfig.isRadiusEnabled()) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    } else if (condtype.equals("200")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
    } else if (condtype.equals("201")) {
      if (!SynCraftConfig.isRadiusEnabled()) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    } else if (condtype.equals("202")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
    } else if (condtype.equals("203")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    } else if (condtype.equals("204")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
    } else if (condtype.equals("205")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    } else if (condtype.equals("206")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    } else if (condtype.equals("207")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    } else if (condtype.equals("211")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
    } else if (condtype.equals("251")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals("252")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals("253")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    } else if (condtype.equalsIgnoreCase("254")) {
      if (condstr.indexOf("Save") == -1) {
        initializeData(aid, pdRouter);
        refreshModule();
        String addr = null;
        // The log address falls back to the connection name when the AID is ALL or empty, and
        // otherwise is the AID itself.
        if (aid.equalsIgnoreCase("ALL")) {
          addr = pdRouter.getNetworkElement().getConnectionName();
        } else if (aid.equals("")) {
          addr = pdRouter.getNetworkElement().getConnectionName();
        } else {
          addr = aid;
        }
        // indexOf(...) > 0 logs only when the phrase appears after the first character of the
        // condition text, not when the text starts with it.
        if (condstr.indexOf("User Default") > 0) {
          DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
        }
        if (condstr.indexOf("Factory Default") > 0) {
          DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
        }
      }
    }
  }

  @Override
  public void refreshModule() {
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
      utils.issueRtrvCommand("RTRV-ALM", aid);
    } else {
      utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    if (!SynCraftConfig.isRadiusEnabled()) {
    utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
    }
  }

}
