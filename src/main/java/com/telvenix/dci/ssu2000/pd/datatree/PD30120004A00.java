/*
 * Tracks one communication module over TL1. initializeData and refreshModule send batches of RTRV
 * commands through CommonUtils. Each reply comes back through setDataFromRtrvCmd, which hands it
 * to ParseTL1Rtrv to fill the shared CommonData and raises a completion flag for that command. The
 * readers returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor until
 * the flags they need are set, are woken by the notifyAll after each reply, and then copy
 * CommonData into pooled messages. Alarm and event notifications arrive through the same entry
 * point and trigger fresh or delayed re-reads of the affected data.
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

public class PD30120004A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity 
{
  /**
   * Single store shared by the parser, which writes to it from setDataFromRtrvCmd, and by every
   * return method, which reads from it.
   */
  private CommonData currentData = new CommonData();
  /**
   * Thirty-two slots, of which the constructor fills only 0 to 10; the rest stay null and are
   * handed to CommonData as alarm names unchanged.
   */
  private String [] names  = new String[32];
  private CommonUtils utils = null;
  /**
   * Each of these flags turns true once the reply to its RTRV command has been parsed and is never
   * cleared again. The wait loops in the return methods read them, and so does the initialized
   * test.
   */
  private boolean alm = false;
  private boolean salarm = false;
  private boolean palarm = false;
  private boolean peltime = false;
  private boolean conf= false;
  private boolean inv  = false;
  private boolean name  = false;
  private boolean ref  = false;
  private boolean sntp  = false;
  private boolean pcomm  = false;
  private boolean pip  = false;
  private boolean pntp  = false;
  private boolean iref  = false;
  private boolean pkeepalive  = false;
  private boolean popermode = false;
  private boolean psmode  = false;
  private boolean ptl1format = false;
  private boolean psuser = false;
  private boolean psmanager = false;
  private boolean initialized = false;
  /**
   * Makes the screen message in setDataFromRtrvCmd go out at most once per instance.
   */
  private boolean firstTime = true;
  private boolean enginId = false;

  public PD30120004A00() {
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
  public int initializeData(String inputAid, IPDRouter router) {
    aid = inputAid;
    // Base count for the seventeen commands sent in the non-RADIUS case, counting the single
    // RTRV-PRMTR-COMM ALL. With RADIUS enabled that command is skipped and six others are added,
    // so 17 - 1 + 6 = 22, which is why five is added below.
    int totalCommandsSent = 17;
    currentData.setAID(aid);
    currentData.setAIDTYPE("CommType");
    pdRouter = router;

	// The helper is rebuilt on every call, including the re-run made from processEvent, so it
	// always uses the router passed in here.
	utils = new CommonUtils(pdRouter);
    
    currentData.setAlarmName(names);

	utils.issueRtrvCommand("RTRV-CONF", aid);
	utils.issueRtrvCommand("RTRV-INPUT-REF", "");
	utils.issueRtrvCommand("RTRV-NAME", aid);
	utils.issueRtrvCommand("RTRV-REF","");

	// RADIUS mode replaces the single ALL request with the per-interface TELNET, COMB and TL1
	// requests sent below.
	if (!SynCraftConfig.isRadiusEnabled())
		utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
	utils.issueRtrvCommand("RTRV-PRMTR-IP","");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION","");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
	utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
	utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
	utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
	utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID","");
	utils.issueRtrvCommand("RTRV-LED", "ALL");
	if (SynCraftConfig.isRadiusEnabled())
	{
		utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");
		utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
		utils.issueRtrvCommand("RTRV-IMAGE","IMC");
		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
		utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
		totalCommandsSent+=5;
	}

    return totalCommandsSent;
  }


  @Override
  public IStringMessage returnParmData(String inputAid) {
    synchronized (this) {
      // Thirteen flags gate this method, including inv, whose RTRV-INV is sent only by
      // refreshModule, so this call blocks until refreshModule has run and its reply is parsed. An
      // interrupt is swallowed and the loop simply waits again; psuser and psmanager can each be
      // satisfied by any one of several SNMP replies.
      while (!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !psmode || !psuser || !psmanager || !popermode || !ptl1format) {
        try {
            wait();
        } catch (InterruptedException e) { }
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
    lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
    lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
    lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
    lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
    lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
    lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
    lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
    lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
    lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
    lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
    lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
    lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
    lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
    lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
    lcommcard_msg.setString("OMode", currentData.getOMODE());
    lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
	
	// Partition, RADIUS and firewall fields are only copied when RADIUS is enabled, matching the
	// extra commands initializeData sends in that mode.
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
	lcommcard_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
    return lcommcard_msg;
  }

  public void refreshStatusData() {
  }

  @Override
  public IStringMessage returnStatusData(String inputAid, boolean wait) {
    // Returns only the identity fields without waiting for any reply.
    IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
    lcommcard_msg.setString("AID", aid);
    lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
    return lcommcard_msg;
  }

  @Override
  public IStringMessage returnAlarmData(String inputAid) {
    synchronized (this) {
      // All three flags come from the commands sent by refreshModule, or from an RTRV-ALM reply
      // triggered by an alarm notification.
      while (!alm || !palarm || !peltime ) {
        try {
            wait();
        } catch (InterruptedException e) {}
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
  public IStringMessage returnLEDInfo(String inputAid) {
    synchronized (this) {
      // Waits only for the alarm reply; the RTRV-LED reply raises no flag, so the LED line below
      // may still be absent.
      while (!alm ) {
        try {
            wait();
        } catch (InterruptedException e) {}
      }
    }
    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    String leds = currentData.getCARDLEDS(inputAid);
    if (leds != null) {
      // Splits the stored LED line on both colon and comma, and accepts it only when its first
      // token equals the requested AID.
      ResponseData lline = new ResponseData(leds, ":,");
      if (lline.nextToken().equalsIgnoreCase(inputAid)) {
        // The two tokens after the AID are skipped, and the next eight are read in a fixed order
        // as Power, Status, VDCA, VDCB, the three alarm LEDs and CommLink.
        lline.nextToken();
        lline.nextToken();
        ledmsg.setString("AID", inputAid);
        ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
		ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
        // Marks the connection as having real LED data; the fallback path below never sets this.
        pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
        return ledmsg;
      }
    }

    // Fallback when no matching LED line exists: the colours are derived from the parsed status
    // and alarm data instead.
    String ntfcncde[] = currentData.getNTFCNCDE();
    ledmsg.setString("AID", inputAid);
    ledmsg.setString("Power", "Green");

    if (!currentData.getSTATUS().equalsIgnoreCase("OK")) {
      ledmsg.setString("Status", "BYellow");
    } else {
      ledmsg.setString("Status", "Green");
    }

    // Slots 2 and 3 are the ones the constructor names Power A and Power B; any non-null
    // notification code there turns the matching supply LED off.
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
    // The array is reused for the network element's own codes, so the alarm LEDs reflect the whole
    // element and not just this module.
    ntfcncde = initconfig.getStringArray("NotificationCode"); 
    boolean crit = false;
    boolean maj = false;
    boolean min = false;
    // Null entries are skipped. For example, codes {null, "MJ", "mn"} set maj and min, and crit
    // stays false because the compare ignores case.
    for (int i = 0; i < ntfcncde.length; i++) {
      if (ntfcncde[i] != null) {
        if (ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
        if (ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
        if (ntfcncde[i].equalsIgnoreCase("MN")) min = true;
      }
    }
    String[] majoralm = initconfig.getStringArray("MajorAlms");
    String[] minoralm = initconfig.getStringArray("MinorAlms");
    for (int i = 0; i < majoralm.length; i++) {
      // Any entry other than exactly "CL", including a null, lights the LED; the loop stops at the
      // first such entry. For example, {"CL", "MJ"} sets maj on index 1.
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

    if (crit) ledmsg.setString("AlarmCritical", "Redundancy");
    else ledmsg.setString("AlarmCritical", "Off");
    if (maj) ledmsg.setString("AlarmMajor", "Orange");
    else ledmsg.setString("AlarmMajor", "Off");
    if (min) ledmsg.setString("AlarmMinor", "Yellow");
    else ledmsg.setString("AlarmMinor", "Off");

    return ledmsg;
  }


  @Override
  public void setDataFromRtrvCmd(IStringMessage rtrvMsg) {
    // Evaluated before this reply's own flag is raised, so it becomes true on the first call after
    // all seventeen flags, enginId included, are set. Once true it stays true because of the
    // leading OR.
    initialized = initialized || conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime && popermode && ptl1format && enginId;

    String lcommand = rtrvMsg.getString("Command");
    // The module's alarm is set to "XX" in the network element before the new alarm list is
    // parsed.
    if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
      pdRouter.getNetworkElement().setAlarm(aid,"XX");
    }
    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    // Reset runs on every reply, before any parsing into currentData.
    currentData.reset();
    // A notification carries no data itself: after a one-second pause on the calling thread it
    // requests the alarm list, using the per-module form for the legacy version and the ALL form
    // otherwise.
    if (lcommand.equals("AlarmNotification")) {
      try {
            Thread.sleep(1000);
      }catch (InterruptedException e){}
      if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
        utils.issueRtrvCommand("RTRV-ALM", aid);
      } else {
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }
    }
    if (lcommand.equals("EventNotification")) {
        processEvent(rtrvMsg);
    }
    // Each branch parses one reply type into currentData and raises the flag the matching wait
    // loop checks. Commands not listed here are ignored apart from the notify below.
    if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) 
    {
      lparser.parseRtrv_Alm(rtrvMsg);
      alm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
    {
       lparser.parseRtrv_Prmtr_Alarm(rtrvMsg);
       palarm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
    {
       lparser.parseRtrv_Prmtr_Eltime(rtrvMsg);
       peltime = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
    {
        lparser.parseRtrv_Conf(rtrvMsg);
        conf = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INV"))
    {
        lparser.parseRtrv_Inv(rtrvMsg);
        inv = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
    {
       lparser.parseRtrv_SystemName(rtrvMsg);
       name = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-REF"))
    {
        lparser.parseRtrv_Ref(rtrvMsg);
        ref = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
    {
        lparser.parseRtrv_Prmtr_Comm(rtrvMsg);
        pcomm = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
    { 
        lparser.parseRtrv_Prmtr_Ip(rtrvMsg);
        pip = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
    {
        lparser.parseRtrv_Input_Ref(rtrvMsg);
        iref = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
    {
        lparser.parseRtrv_Prmtr_KeepAlive(rtrvMsg);
        pkeepalive = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
    {
      lparser.parseRtrv_Prmtr_SNMP_Mode(rtrvMsg);
      psmode  = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
    {
      lparser.parseRtrv_Prmtr_SNMPV3_Notification(rtrvMsg);
      // The notification reply and both user replies share psuser, so whichever arrives first
      // releases returnParmData.
      psuser  = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
    {
      lparser.parseRtrv_Prmtr_SNMPV3_User(rtrvMsg);
      psuser  = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
    {
      lparser.parseRtrv_Prmtr_SNMP_User(rtrvMsg);
      psuser  = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
    {
      lparser.parseRtrv_Prmtr_SNMPV3_Manager(rtrvMsg);
      psmanager  = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
    {
      lparser.parseRtrv_Prmtr_SNMP_Manager(rtrvMsg);
      psmanager  = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
    {
        lparser.parseRtrv_Prmtr_Opermode(rtrvMsg);
        popermode = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
    {
      lparser.parseRtrv_Prmtr_TL1Format(rtrvMsg);
      ptl1format = true;
    }
    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
    {
      lparser.parseRtrv_Prmtr_SNMP_EnginID(rtrvMsg);
      enginId = true;
    }
	else if (lcommand.equalsIgnoreCase("RTRV-LED"))
	{
	  // LED, image, RADIUS and firewall replies are parsed but raise no flag, so no reader waits
	  // for them.
	  lparser.parseRtrv_LedAll(rtrvMsg);
	}
	else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
	{
	  lparser.parseRtrv_Image(rtrvMsg);
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
	{
	  lparser.parseRtrv_Radius(rtrvMsg);
	}
	else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
	{
	  lparser.parseRtrv_Firewall(rtrvMsg);
	}

  // Wakes every thread blocked in a return method after each reply, whether or not a flag changed;
  // they recheck their own conditions.
  synchronized (this) {
   notifyAll();
  }

  // After initialization, every reply pushes the full data set to the UI. The first one also sends
  // a single screen message with type CommModuleStatusMessage to the network element.
  if(initialized) {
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
   * Maps the event's condition type to follow-up work. Most codes schedule a delayed re-read of
   * the affected parameters, whose reply later comes back through setDataFromRtrvCmd and updates
   * currentData and the flags. Codes not listed do nothing.
   */
  public void processEvent(IStringMessage rtrvMsg) {

    String condstr = utils.parseEventNotification(rtrvMsg);
    String condtype = utils.getCondType(rtrvMsg);

    rtrvMsg.getString("EventType");
    // Only this code adds the module to the network element, and it logs a warning that uses the
    // AID as its address.
    if (condtype.equals("129")) {
      pdRouter.getNetworkElement().addModule(aid);
      DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
    }else if (condtype.equals("130")) {
       utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    } else if (condtype.equals("131") ||
               condtype.equals("132") ||
               condtype.equals("133")) {
       // do nothing
    } else if (condtype.equals("134")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("148")) {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("150")) {
        utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("157")) {
        utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("158")) {
        // With RADIUS enabled this code triggers nothing.
        if (!SynCraftConfig.isRadiusEnabled())
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
    } else if (condtype.equals("159")) {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
	    utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
        utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueDelayedRtrvCommand("RTRV-REF", "");
      } else if (condtype.equals("160")) {
           utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
           utils.issueDelayedRtrvCommand("RTRV-REF", "");
    } else if (condtype.equals("198")) {
      utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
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
    } else if (condtype.equals("216")) {
      utils.issueDelayedRtrvCommand("RTRV-DAT", "");
    }else if (condtype.equals("251")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }else if (condtype.equals("252")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    }else if (condtype.equals("253")) {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    } else if (condtype.equalsIgnoreCase("254")) {
       // Skipped when the condition text contains "Save". Otherwise the full start-up and refresh
       // batches are resent; since the flags are not cleared, readers do not block again while the
       // new replies arrive.
       if (condstr.indexOf("Save") == -1) {
         initializeData(aid, pdRouter);
         refreshModule();
         String addr = null;
         // An ALL or empty AID has no module address of its own, so the connection name is used
         // for logging instead.
         if (aid.equalsIgnoreCase("ALL")) {
           addr = pdRouter.getNetworkElement().getConnectionName();
         } else if (aid.equals("")) {
           addr = pdRouter.getNetworkElement().getConnectionName();
         } else {
           addr = aid;
         }
         // Uses a test of greater than zero, so the phrase is logged only when it is not at the
         // very start of the condition text.
         if (condstr.indexOf("User Default") > 0) {
           DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
         }
         if (condstr.indexOf("Factory Default") > 0) {
           DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
         }
       }
    }
  }

  @Override
  public void refreshModule() {
    // Sends the four requests whose replies raise inv, palarm, peltime and alm. returnParmData and
    // returnAlarmData cannot complete until this batch has been answered.
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    // The legacy version is asked for this module's alarms only; other versions are asked for the
    // full alarm list with an empty AID.
    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
      utils.issueRtrvCommand("RTRV-ALM", aid);
    } else {
      utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
  }
}
