/*
 * Keeps the retrieved state of one communications card, identified by its AID, in a CommonData
 * object and turns it into parameter, alarm, status and LED messages. initializeData creates the
 * command helper and sends the first batch of TL1 retrieve commands, and refreshModule sends the
 * inventory and alarm retrieves. Each answer comes back through setDataFromRtrvCmd, which parses
 * it into currentData by command name, sets that command's ready flag and wakes any waiting
 * threads. The return methods block on this object's monitor until the flags they need are set, so
 * another thread must deliver the responses. Event notifications go to processEvent, which
 * schedules delayed retrieves based on a condition-type code.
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

public class PD30121004A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

  /**
   * Shared store for every parsed response; the return methods read it after their wait loops end,
   * outside the monitor.
   */
  private CommonData currentData = new CommonData();

  /**
   * Holds 32 slots, but the constructor fills only indices 0 to 10; the rest stay null and are
   * still passed to setAlarmName.
   */
  private String[] names = new String[32];

  private CommonUtils utils = null;

  /**
   * Each of these flags is set to true only in setDataFromRtrvCmd, after its command's response is
   * parsed, and none of them is ever reset.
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

  private boolean ptl1format = false;

  private boolean psuser = false;

  private boolean psmanager = false;

  /**
   * A latch that becomes true once all 17 ready flags are set, and then stays true.
   */
  private boolean initialized = false;

  /**
   * Ensures the CommModuleStatusMessage screen message is sent only once, on the first response
   * after initialization.
   */
  private boolean firstTime = true;
  
  private boolean enginId = false;

  public PD30121004A00() {
    // connectionContext is an inherited field; it is set here before any data is requested.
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
    // The count equals the retrieve commands issued on the non-RADIUS path: 17 in all, counting
    // RTRV-PRMTR-COMM ALL and RTRV-LED.
    int totalCommandsSent = 17;	

    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("CommType");

    pdRouter = arouter;

    // A new helper is created on every call, including the re-initialization that processEvent
    // triggers for code 254.
    utils = new CommonUtils(pdRouter);

    currentData.setAlarmName(names);

    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-INPUT-REF", "");
    utils.issueRtrvCommand("RTRV-NAME", aid);

    utils.issueRtrvCommand("RTRV-REF", "");
    // With RADIUS enabled, this single ALL request is replaced by the three per-protocol COMM
    // requests further down. Each of them is handled by the same parser branch and sets pcomm.
    if (!SynCraftConfig.isRadiusEnabled()) {
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
    }

    utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");

    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
    utils.issueRtrvCommand("RTRV-LED", "ALL");

    if (SynCraftConfig.isRadiusEnabled()) {
      utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
      utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
      utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
      // 17 minus the skipped COMM ALL leaves 16, plus the six RADIUS-only retrieves gives 22.
      totalCommandsSent = 22;
    }

    return totalCommandsSent;
  }

  @Override
  public IStringMessage returnParmData(String aaid) {
    // Waits for 13 flags. inv is sent only by refreshModule, so this call blocks until
    // refreshModule has run and RTRV-INV has been answered. An InterruptedException is swallowed,
    // so interruption never ends the wait; only a notifyAll after the flags are set does.
    synchronized (this) {
      while ( !conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !psmode ||
              !psuser || !psmanager || !popermode || !ptl1format) {
        try {
          wait();
        }
        catch (InterruptedException e) {
        }
      }
    }

    // Fields are copied after the monitor is released, so a response parsed at the same moment can
    // change currentData while the message is being built.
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
    lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
    lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
    lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
    lcommcard_msg.setStringArray("SNMPV3AuthAlgo",
                                 currentData.getSNMPV3_AuthAlgo());
    lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
    lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
    lcommcard_msg.setStringArray("SNMPV3UserLevel",
                                 currentData.getSNMPV3_UserLevel());
    lcommcard_msg.setStringArray("SNMPV3ManagerName",
                                 currentData.getSNMPV3_ManagerName());
    lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
    lcommcard_msg.setString("SNMPEnginID",currentData.getSNMP_ENGINEID());
    lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
    lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
    lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
    lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
    lcommcard_msg.setString("OMode", currentData.getOMODE());
    lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

    // These fields come only from the RADIUS-only retrieves (IMAGE, RADIUS, FIREWALL and the COMM
    // subsets), so they are added only under the same condition.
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

    // Does not block and carries only AID and AidType, so it can be called before any response has
    // arrived.
    IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    lcommcard_msg.setString("AID", aid);
    lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
    return lcommcard_msg;
  }

  @Override
  public IStringMessage returnAlarmData(String aaid) {
    synchronized (this) {
      // alm, palarm and peltime are set only by answers to the alarm retrieves that refreshModule
      // or an AlarmNotification sends.
      while (!alm  || !palarm || !peltime) {
        try {
          wait();
        }
        catch (InterruptedException e) {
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
      // Only the alarm retrieve must have been answered. The device LED line itself is not waited
      // for, so the fallback below may run if RTRV-LED has not been answered yet.
      while (!alm  ) {
        try {
          wait();
        }
        catch (InterruptedException e) {
        }
      }
    }

    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

    // The LED line is split on ':' and ','. The first token must match aaid, ignoring case; two
    // blank tokens follow, then eight LED values in the fixed order below. If the first token does
    // not match, the tokens read so far are discarded and the fallback below runs.
    String leds = currentData.getCARDLEDS(aaid);
    if (leds != null) {
      ResponseData lline = new ResponseData(leds, ":,");

      if (lline.nextToken().equalsIgnoreCase(aaid)) {
        lline.nextToken(); //blank entry - not used
        lline.nextToken(); //blank entry - not used

        //ledmsg contains actual led================
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
        // Records on the connection info that the device itself supplied the LED values.
        pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
        return ledmsg;
      }
    }
    /*************************************************************************
        The following code will come into action when LEDInfo is not supported by
        SSU2K base. IMC will generate LED Info itself.
     *************************************************************************/


    String[] ntfcncde = currentData.getNTFCNCDE();

    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");  //since get the response

    // getSTATUS must be non-null here, or equalsIgnoreCase throws. Any value other than OK, in any
    // case, gives BYellow.
    if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
      ledmsg.setString("Status", "Green");
    }
    else {
		
		ledmsg.setString("Status", "BYellow");
    }
    // A non-null notification code at index 2 or 3 turns the VDCA or VDCB LED off; a null code
    // leaves it Green.
    if (ntfcncde[2] != null) {
      ledmsg.setString("VDCA", "Off");
    }
    else {
      ledmsg.setString("VDCA", "Green");
    }

    if (ntfcncde[3] != null) {
      ledmsg.setString("VDCB", "Off");
    }
    else {
      ledmsg.setString("VDCB", "Green");
    }

    // From here the local array is reused for the network element's initial-config codes, not this
    // card's codes.
    IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
    ntfcncde = initconfig.getStringArray("NotificationCode");

    boolean crit = false;
    boolean maj = false;
    boolean min = false;

    // Null entries are skipped; CR, MJ and MN can each be found in the same array and raise more
    // than one flag.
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

    // Any entry that is not exactly "CL", including a null entry, raises the flag. For example,
    // {"CL", null} sets maj to true, while an all-"CL" array leaves maj as the codes set it.
    String[] majoralm = initconfig.getStringArray("MajorAlms");
    String[] minoralm = initconfig.getStringArray("MinorAlms");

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

    // Critical uses the value "Redundancy" rather than a colour, while major and minor use Orange
    // and Yellow.
    if (crit) {
      ledmsg.setString("AlarmCritical", "Redundancy");
    }
    else {
      ledmsg.setString("AlarmCritical", "Off");
    }

    if (maj) {
      ledmsg.setString("AlarmMajor", "Orange");
    }
    else {
      ledmsg.setString("AlarmMajor", "Off");
    }
    if (min) {
      ledmsg.setString("AlarmMinor", "Yellow");
    }
    else {
      ledmsg.setString("AlarmMinor", "Off");
    }
    return ledmsg;

  }

  @Override
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    // The flags are checked before this response's own flag is set below. So if enginId is the
    // last flag missing, initialized becomes true only on the next response after
    // RTRV-PRMTR-SNMP-ENGINEID is answered.
    initialized = initialized ||
        (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && 
        psmode && psuser && psmanager && alm && palarm && peltime && popermode && 
        ptl1format && enginId);

    String lcommand = arspmsg.getString("Command");
    //clear alarms only for RTRV-ALM and RTRV-ALM-ALL not for event notification
    if ( (lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
      // This runs before the parser, so the alarm list is cleared first and the parse of this
      // response then fills it again.
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
    }

    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    // The reset runs on every message, notifications included, before any parse.
    currentData.reset();

    // Sleeps one second on the delivering thread, then asks for alarms. Legacy SSUs get RTRV-ALM
    // for this AID, others get RTRV-ALM-ALL. The answer comes back later through this method and
    // sets alm. SSUVersion must be present, or equalsIgnoreCase throws.
    if (lcommand.equals("AlarmNotification")) {

      try {
        Thread.sleep(1000);
      }
      catch (InterruptedException e) {
      }
      if (pdRouter.getConnectionInfo().getString("SSUVersion").
          equalsIgnoreCase("SSULegacy")) {
        utils.issueRtrvCommand("RTRV-ALM", aid);
      }
      else {
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }

    }

    // An event matches none of the command branches below, so after processEvent it goes straight
    // on to notifyAll and the UI update.
    if(lcommand.equals("EventNotification")){
    	processEvent(arspmsg);
    }
    
    
    // The branches are tested in order, and command names are matched ignoring case. Only the
    // first match runs, so each response sets at most one flag.
    if ( (lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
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
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
      lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
      psmode = true;
    }
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
      lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
      psuser = true;

    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
      lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
      psuser = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
         lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
      psuser = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
      lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
      psmanager = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
        lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
       psmanager = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
      lparser.parseRtrv_Prmtr_Opermode(arspmsg);
      popermode = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
      lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
      ptl1format = true;
    }
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
	  lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
	  enginId = true;
	}  
    else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
      // The LED, image, RADIUS and firewall answers set no flag, so no waiter ever waits for them.
      lparser.parseRtrv_LedAll(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
      lparser.parseRtrv_Image(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {	  
      lparser.parseRtrv_Radius(arspmsg);
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")){
      lparser.parseRtrv_Firewall(arspmsg);
    }

    // Waiters are woken after every message, even one that matched no branch. Each waiter then
    // checks its own flags again.
    synchronized (this) {
      notifyAll();
    }

    // Once initialized, every later response, including notifications, pushes currentData to the
    // UI.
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

  public void refreshStatusData() {}

  public void processEvent(IStringMessage arspmsg){

  	// The condition type is a numeric code carried as a string. Codes not listed below, and 131 to
  	// 133, cause no retrieve.
  	String condstr = utils.parseEventNotification(arspmsg);
  	String condtype = utils.getCondType(arspmsg);
  	arspmsg.getString("EventType");
  	if(condtype.equals("129")){
		  // A new module is registered with the network element and logged; no retrieve is
		  // scheduled for it.
		  pdRouter.getNetworkElement().addModule(aid);
  		DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
  	} else if(condtype.equals("130")){
  		// Code 130 asks for the configuration of all cards, while 134, 148, 150 and 157 ask for
  		// this card only.
  		utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
  	}else if(condtype.equals("131")){
  	}else if(condtype.equals("132")){
  	}else if(condtype.equals("133")){
  	}else if(condtype.equals("134")){
  		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  	}else if(condtype.equals("148")){
		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  	}else if(condtype.equals("150")){
		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  	}else if(condtype.equals("157")){
		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
  	} else if(condtype.equals("158")){
		// With RADIUS enabled, code 158 schedules nothing.
		if (!SynCraftConfig.isRadiusEnabled())
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
	}
	else if(condtype.equals("159")){
		// Code 159 refreshes clock parameters and status as well as both reference tables; code
		// 160 refreshes only the references.
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
		utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueDelayedRtrvCommand("RTRV-REF", "");
	} else if(condtype.equals("160")){
		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueDelayedRtrvCommand("RTRV-REF", "");
  	} else if(condtype.equals("198")){//Changed system name
  		utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
  	} else if(condtype.equals("202")){//Changed SNMP V3 users
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
  	} else if(condtype.equals("203")){//changed SNMPv3 notification request
		// Codes 203, 205 and 206 all map to the same SNMP mode retrieve.
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
  	} else if(condtype.equals("204")){//changed SNMP v3 manager table
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
  	} else if(condtype.equals("205")){//changed SNMP trap filter setting
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
  	} else if(condtype.equals("206")){//changed SNMP version mode
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
  	} else if(condtype.equals("207")){//Changed SSU2K notification keep alive table
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");

  	} else if(condtype.equals("211")){//changed notification message format
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
  	} else if(condtype.equals("216")){//changed SSU2K system clock
		utils.issueDelayedRtrvCommand("RTRV-DAT", "");
  	} else if(condtype.equals("251")){//changed Alarm settings for ALL cards
		// Codes 251 and 252 both request the alarm settings with this card's AID.
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	} else if(condtype.equals("252")){//changed Alarm settings for a particular card
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
  	} else if(condtype.equals("253"))
	{//changed Alarm level of all
		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
  	} else if(condtype.equalsIgnoreCase("254")) {//change to default 
		// A condition string containing "Save" ends handling here. Otherwise the full startup
		// batch and the refreshModule retrieves are sent again. The ready flags are not cleared,
		// so waiters are not blocked again while the new answers arrive.
		if (condstr.indexOf("Save") != -1)
			return;
		initializeData(aid, pdRouter);
  		refreshModule();
		String addr = null;
		// The log address is the connection name when aid is "ALL" (any case) or empty, and the
		// AID otherwise. For example, aid "" logs the connection name.
		if (aid.equalsIgnoreCase("ALL"))
			addr = pdRouter.getNetworkElement().getConnectionName();
		else if (aid.equals(""))
			addr = pdRouter.getNetworkElement().getConnectionName();
		else
			addr = aid;
		// indexOf must be greater than zero, so a phrase at the very start of the string is not
		// logged. If both phrases appear, both warnings are written.
		if (condstr.indexOf("User Default") > 0) {		
  			DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
		}
		if (condstr.indexOf("Factory Default") > 0) {		
  			DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
		} 
  	}
  	
  }  
  
  @Override
  public void refreshModule(){
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	utils.issueRtrvCommand("RTRV-ALM",aid);
  }

}
