/*
 * Holds a cached copy of one communications module's configuration, inventory, alarm, LED and NTP
 * data and serves it as pooled string messages. initializeData and refreshModule send retrieval
 * commands through a CommonUtils built from the router. Each response comes back through
 * setDataFromRtrvCmd, which parses it into the shared CommonData, sets the matching completion
 * flag and calls notifyAll. The returnParmData, returnStatusData, returnAlarmData and
 * returnLEDInfo methods block on this object's monitor until their flags are set, then copy fields
 * out of CommonData. Event notifications are decoded in processEvent and answered with delayed
 * re-queries, and whether RADIUS is enabled changes which commands are sent and which flags are
 * forced true.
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
 * One instance serves the AID given to initializeData; the return methods and setDataFromRtrvCmd
 * coordinate through this instance's own monitor rather than a separate lock.
 */
public class PD3012001001C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

  /**
   * Shared store that the response parser writes and every return method reads; setDataFromRtrvCmd
   * calls its reset before each parse.
   */
  private CommonData currentData = new CommonData();
  /**
   * Alarm names handed to currentData in initializeData; only positions 0 to 10 are filled, so the
   * other 21 stay null.
   */
  private String[] names = new String[32];
  private CommonUtils utils;
  /**
   * Completion flags, one per response type, set by setDataFromRtrvCmd after parsing; the return
   * methods wait on combinations of them. Once true they stay true, except sntp, which
   * refreshStatusData clears.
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
   * Becomes true once all thirteen flags checked in setDataFromRtrvCmd are true and never goes
   * back; while it is false the UI is not notified.
   */
  private boolean initialized = false;
  /**
   * Lets the screen message in setDataFromRtrvCmd go out only on the first notification after
   * initialization.
   */
  private boolean firstTime = true;

/**
 * Leaves utils null; refreshModule, processEvent, refreshStatusData and the alarm-notification
 * branch of setDataFromRtrvCmd all dereference it, so initializeData must run before any of them.
 */
public PD3012001001C00(){
    super();
    utils = null;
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
    // Counts the commands issued below: without RADIUS, ten (CONF, INPUT-REF, NAME, REF,
    // PRMTR-COMM, PRMTR-IP, PRMTR-NTP, KEEPALIVE, OPERMODE, LED); with RADIUS, PRMTR-COMM ALL and
    // PRMTR-NTP are skipped and six RADIUS-only commands are added, giving 8 + 6 = 14. Keep it in
    // step when adding or removing a command.
    int totalCommandsSent = 10;
    aid = aaid;
    currentData.setAID(aid);
    currentData.setAIDTYPE("CommType");
    pdRouter = arouter;
    // A new CommonUtils is built on every call, including the re-run triggered by event type 254
    // in processEvent.
    utils = new CommonUtils(pdRouter);
    currentData.setAlarmName(names);

    // These commands answer only the configuration flags; RTRV-INV, the alarm commands and
    // RTRV-STATUS-NTP come from refreshModule, so returnParmData, which also waits on inv, needs
    // both methods to have run and been answered.
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-INPUT-REF","");
    utils.issueRtrvCommand("RTRV-NAME", aid);
    utils.issueRtrvCommand("RTRV-REF", "");
    
    // In RADIUS mode PRMTR-COMM is requested per service (TELNET, COMB, TL1) further down instead;
    // any one of those responses sets pcomm.
    if (!SynCraftConfig.isRadiusEnabled()){
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
    }// end if (!SynCraftConfig.isRadiusEnabled())
    
    utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
    // When this request is skipped pntp is never set by a response, which is why returnParmData
    // and setDataFromRtrvCmd force pntp true in RADIUS mode.
    if (!SynCraftConfig.isRadiusEnabled()){
      utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
    }// end if (!SynCraftConfig.isRadiusEnabled())
    utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
    utils.issueRtrvCommand("RTRV-LED","ALL");

    //RADIUS-only commands
    if (SynCraftConfig.isRadiusEnabled()){
      utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");    
      utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");
      utils.issueRtrvCommand("RTRV-IMAGE","IMC");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1");
      totalCommandsSent = 14;
    }// end if (SynCraftConfig.isRadiusEnabled())
    
    return totalCommandsSent;
}

@Override
public IStringMessage returnParmData(String aaid) {

    // Forced true because RTRV-PRMTR-NTP is not sent in RADIUS mode, so the wait below would
    // otherwise never end.
    if (SynCraftConfig.isRadiusEnabled())
      pntp = true;
    synchronized (this) {
      // Waits for all ten configuration and inventory flags; setDataFromRtrvCmd calls notifyAll
      // after every response and the loop rechecks each time. An InterruptedException is swallowed
      // and the wait resumes, so only the responses can release this thread.
      while (!conf || !inv || !name || !ref || !iref ||
             !pcomm || !pip || !pkeepalive || !pntp || !popermode) {
        try {
          wait();
        } catch (InterruptedException e) {}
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
      lcommcard_msg.setString("Address",currentData.getADDRESS());
      lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
      lcommcard_msg.setString("Mask", currentData.getMASK());
      lcommcard_msg.setString("Mac", currentData.getMAC());

      lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
      lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
      lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
      lcommcard_msg.setStringArray("IP", currentData.getIP());
      lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
      lcommcard_msg.setString("OMode", currentData.getOMODE());
      // The image, RADIUS and firewall responses that fill these fields set no completion flag, so
      // the wait above does not cover them and they may not yet be filled when read.
      if (SynCraftConfig.isRadiusEnabled()) {
      lcommcard_msg.setString("CurrentPartition",
                              currentData.getCurrentPartition());
      lcommcard_msg.setString("RebootPartition",
                              currentData.getRebootPartition());
      lcommcard_msg.setStringArray("PartitionRevision",
                              currentData.getPartitionRevision());
      lcommcard_msg.setStringArray("PartitionDate",
                              currentData.getPartitionDate());
      lcommcard_msg.setString("RadiusServer",
                              currentData.getRadiusServer());
      lcommcard_msg.setString("RadiusServerStatus",
                              currentData.getRadiusServerStatus());
      lcommcard_msg.setStringArray("FirewallService",
                              currentData.getFirewallServices());
      lcommcard_msg.setStringArray("FirewallServiceStatus",
                              currentData.getServiceStatus());
    }// end if (SynCraftConfig.isRadiusEnabled())

    return lcommcard_msg;
}

@Override
public IStringMessage returnStatusData(String aaid, boolean wait) {
  // With wait true a fresh NTP status query may go out first; refreshStatusData clears sntp only
  // when it actually sends one, so inside its 25-second window the earlier status is returned
  // without blocking.
  if (wait)
    refreshStatusData();
  // With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
  if (SynCraftConfig.isRadiusEnabled())
    sntp = true;
  synchronized(this){
    // Released by the notifyAll that follows an RTRV-STATUS-NTP response; interrupts are ignored
    // and the wait resumes.
    while (!sntp){
      try {wait();} catch (InterruptedException e){}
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

    synchronized (this) {
      // alm, palarm and peltime are set only by the responses to refreshModule's commands, so this
      // blocks until refreshModule has been called and answered.
      while (!alm || !palarm || !peltime) {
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

 //led stuff

 @Override
 public IStringMessage returnLEDInfo(String aaid) {

    synchronized (this) {
      // Waits only for the alarm retrieval; the LED response has no flag, so getCARDLEDS may still
      // return null here and fall through to the derived states below.
      while(!alm) {
        try {
          wait();
        } catch (InterruptedException e) {}
      }
    }

    IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

    // The LED line is split on colons and commas: the first token must equal aaid, the next two
    // are skipped, and the following eight are mapped by getLEDColor in the fixed order Power,
    // Status, VDCA, VDCB, the three alarm levels and CommLink. A line whose first token names
    // another card also falls through to the derived states.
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
        // Marks on the connection that LED data from the module itself was available.
        pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
        return ledmsg;
      }
    }
    // no LED response for this card: derive the LED states from status and alarms
    String [] ntfcncde = currentData.getNTFCNCDE();
    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");
    // Status is Green only for OK, compared without case; any other status gives BYellow.
    if (currentData.getSTATUS().equalsIgnoreCase("OK"))
      ledmsg.setString("Status", "Green");
    else
      ledmsg.setString("Status", "BYellow");

    // Positions 2 and 3 are the slots that names labels Power A and Power B; a non-null
    // notification code there turns the matching supply LED Off.
    if (ntfcncde[2] != null)
      ledmsg.setString("VDCA", "Off");
    else
      ledmsg.setString("VDCA", "Green");
    if (ntfcncde[3] != null)
      ledmsg.setString("VDCB", "Off");
    else
      ledmsg.setString("VDCB", "Green");

    // The alarm LEDs here reflect the whole network element rather than this card, using its
    // initial configuration's NotificationCode, MajorAlms and MinorAlms arrays.
    IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
    ntfcncde = initconfig.getStringArray("NotificationCode");
    boolean crit = false, maj = false, min = false;
    // CR, MJ and MN codes, compared without case, set crit, maj and min; null entries are skipped.
    for (int i = 0; i < ntfcncde.length; i++) {
      if (ntfcncde[i] != null) {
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
    // Any entry other than exactly CL, a null one included, lights the level; for example CL, CL,
    // X sets maj at the third entry and the loop stops there.
    for (int i = 0; i < majoralm.length; i++){
      if (!"CL".equals(majoralm[i])) {
        maj = true;
        break;
      }
    }
    for (int i = 0; i < minoralm.length; i++){
      if (!"CL".equals(minoralm[i])) {
        min = true;
        break;
      }
    }

    // Critical uses the colour name Redundancy, while major and minor use Orange and Yellow; each
    // falls back to Off.
    if (crit)
      ledmsg.setString("AlarmCritical", "Redundancy");
    else {
      ledmsg.setString("AlarmCritical", "Off");
    }
    if (maj)
      ledmsg.setString("AlarmMajor", "Orange");
    else {
      ledmsg.setString("AlarmMajor", "Off");
    }
    if (min)
      ledmsg.setString("AlarmMinor", "Yellow");
    else {
      ledmsg.setString("AlarmMinor", "Off");
    }

    return ledmsg;
  }





/**
 * Handles every response and notification for this module. The initialized check uses the flags as
 * they were before this response, then the store is reset, notifications are handled, the response
 * is parsed and its flag set, waiters are woken, and only then is the UI notified.
 */
@Override
public void setDataFromRtrvCmd(IStringMessage arspmsg){
    if (SynCraftConfig.isRadiusEnabled())
      pntp = true;

    // Because this runs before the current response's flag is set, the response that completes the
    // set does not itself notify the UI; for example if peltime arrives last, notifyUI first runs
    // on the next response.
    initialized = initialized || (conf && inv && name && ref &&pcomm && pip && pntp &&iref && pkeepalive && popermode && alm && palarm && peltime);

    String lcommand = arspmsg.getString( "Command" );
    // The network element's alarm entry for this AID is set to XX before the new alarm list is
    // parsed.
    if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
      pdRouter.getNetworkElement().setAlarm(aid, "XX");

    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    // reset runs on every call before the parser writes, including calls for notifications that
    // parse nothing.
    currentData.reset();
    // The sleep runs on the thread delivering this notification; the re-query's answer later comes
    // back through this method as RTRV-ALM or RTRV-ALM-ALL and sets alm.
    if( lcommand.equals( "AlarmNotification" )){
    	// wait briefly, then re-read the alarms
		try {Thread.sleep(1000);} catch(InterruptedException e) {}
    	// Legacy units are asked for this AID's alarms only; others get the all-alarms form with
    	// an empty AID, the same choice refreshModule makes.
    	if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
      		utils.issueRtrvCommand( "RTRV-ALM", aid );
    	else
      		utils.issueRtrvCommand( "RTRV-ALM-ALL", "" );
    }
    if( lcommand.equals( "EventNotification" ))
      processEvent(arspmsg);

    // Command names are compared without case and at most one branch runs; an unlisted command is
    // parsed by nothing but still wakes the waiters below.
    if ((lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))){
      lparser.parseRtrv_Alm( arspmsg );
      alm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
      lparser.parseRtrv_Prmtr_Alarm( arspmsg );
      palarm = true;
    }else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
      lparser.parseRtrv_Prmtr_Eltime( arspmsg );
      peltime = true;
    }else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
      lparser.parseRtrv_Conf( arspmsg );
      conf = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
      lparser.parseRtrv_Inv( arspmsg );
      inv = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
      lparser.parseRtrv_SystemName( arspmsg );
      name = true;

   } else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
      lparser.parseRtrv_Ref( arspmsg );
      ref = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
      lparser.parseRtrv_Prmtr_Comm( arspmsg );
      pcomm = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
      lparser.parseRtrv_Prmtr_Ip( arspmsg );
      pip = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
      lparser.parseRtrv_Input_Ref( arspmsg );
      iref = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
      lparser.parseRtrv_Prmtr_KeepAlive( arspmsg );
      pkeepalive = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
      lparser.parseRtrv_Prmtr_Ntp( arspmsg );
      pntp = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
      lparser.parseRtrv_Status_Ntp( arspmsg );
      sntp = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
      lparser.parseRtrv_Prmtr_Opermode( arspmsg );
      popermode = true;

    } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
       // LED, image, RADIUS and firewall responses are parsed but set no flag, so no return method
       // waits for them.
       lparser.parseRtrv_LedAll( arspmsg );


    }else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
      lparser.parseRtrv_Image( arspmsg );
    }else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
      lparser.parseRtrv_Radius( arspmsg );
    }else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
      lparser.parseRtrv_Firewall( arspmsg );
    }



    // Wakes every thread blocked in a return method so it can recheck its flags; this runs after
    // every call, whatever the command.
    synchronized (this) {
      notifyAll();
    }
    // Once initialized, the UI is notified after every later response; the screen message goes out
    // only once, guarded by firstTime.
    if (initialized) {
      currentData.notifyUI(pdRouter);
      if (firstTime){
        IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
        lsm.setString("AID", aid);
        lsm.setString("MessageType", "CommModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;


      }
    }

}

public void refreshStatusData(){
   // re-query NTP status at most every 25 seconds, not with RADIUS
   if (!SynCraftConfig.isRadiusEnabled()){
     long currentTime = System.currentTimeMillis();
     // statusTime holds the time of the last query; with statusTime 100000, a call at 120000 sends
     // nothing since 120000 is not above 125000, while one at 130000 sends and moves statusTime to
     // 130000.
     if (currentTime > statusTime + 25000){
        statusTime = currentTime;
        // Cleared before the command goes out so returnStatusData waits for this new response
        // instead of returning the old status.
        sntp = false;
        utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
     }//end if (currentTime > statusTime + 25000)
   }// end if (!SynCraftConfig.isRadiusEnabled())
}//end refreshStatusData()

 /**
  * Decodes an event notification into a condition string and a type code, then maps the code to
  * re-queries of the affected data; codes 131 to 133 and any unlisted code do nothing. The
  * completion flags are not cleared, so the return methods do not block for these delayed answers.
  */
 public void processEvent(IStringMessage arspmsg){
    String condstr = utils.parseEventNotification(arspmsg);
    String condtype = utils.getCondType(arspmsg);
    arspmsg.getString("EventType");
    if (condtype.equals("129")){
      /** NEW Module */
      pdRouter.getNetworkElement().addModule(aid);
      // Logged with the AID both as the module and as the address.
      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);

    }
    else if (condtype.equals("130")){
      // Unlike the other configuration events, 130 re-queries configuration for ALL rather than
      // for this AID.
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    }
    else if (condtype.equals("131")){
    }
    else if (condtype.equals("132")){
    }
    else if (condtype.equals("133")){
    }

    else if (condtype.equals("134")){
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("148")){
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("150")){
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("157")){
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    }
    else if (condtype.equals("158")){
     // The NTP codes 158 and 199 to 201 re-query NTP parameters and status only without RADIUS; no
     // NTP command is sent anywhere in this class in RADIUS mode.
     if (!SynCraftConfig.isRadiusEnabled()){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
     }
    }
    else if (condtype.equals("159")){
      // setDataFromRtrvCmd has no branch for the clock commands, so of these four only the
      // INPUT-REF and REF answers are parsed here.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      utils.issueDelayedRtrvCommand("RTRV-REF", "");
    }
    else if(condtype.equals("160")){
      utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      utils.issueDelayedRtrvCommand("RTRV-REF", "");
    }


    else if (condtype.equals("198")){
      utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
    }
    else if (condtype.equals("199")){
     if (!SynCraftConfig.isRadiusEnabled()){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
     }
    }
    else if (condtype.equals("200")){
     if (!SynCraftConfig.isRadiusEnabled()){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
     }
    }
    else if (condtype.equals("201")){
     if (!SynCraftConfig.isRadiusEnabled()){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
    }
    }
    else if (condtype.equals("207")){
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    } else if (condtype.equals("216")){
      /** Database reset to defaults */
      utils.issueDelayedRtrvCommand("RTRV-DAT", "");
    } else if (condtype.equals("251")){
      //Alarm Parameters Changed
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals("252")){
      //Alarm Activated/Deactivated
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals("253")){
      //Alarm Elevation Time Changed
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    } else if (condtype.equalsIgnoreCase("254")){
      // Set Module Default
     if (condstr.indexOf("Save") == -1){
        // For a set-default event whose text lacks Save, the module is re-queried in full:
        // initializeData resends the configuration commands and replaces utils, and refreshModule
        // resends the inventory, alarm and NTP status commands.
        initializeData(aid, pdRouter);
        refreshModule();
        String addr = null;
        // An AID of ALL in any case, or the empty string, is logged under the network element's
        // connection name instead.
        if (aid.equalsIgnoreCase("ALL"))
          addr = pdRouter.getNetworkElement().getConnectionName();
        else if (aid.equals(""))
          addr = pdRouter.getNetworkElement().getConnectionName();
        else
          addr = aid;
        // indexOf > 0 rejects a match at position 0, so each phrase must appear after the first
        // character; if both phrases appear, both warnings are logged.
        if (condstr.indexOf("User Default") > 0)
          DCILog.warning("Event Notification", "UserDefault", aid, null, null,
                         addr);
        if (condstr.indexOf("Factory Default") > 0)
          DCILog.warning("Event Notification", "FactoryDefault", aid, null,
                         null, addr);
      }
    }
}

/**
 * Sends the commands behind inv, palarm, peltime, alm and, without RADIUS, sntp, so returnParmData
 * and returnAlarmData block until these are answered. It does not touch statusTime, so
 * refreshStatusData's 25-second window is unaffected.
 */
@Override
public void refreshModule() {
    utils.issueRtrvCommand("RTRV-INV", "");
    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
      utils.issueRtrvCommand("RTRV-ALM", aid);
    else
      utils.issueRtrvCommand("RTRV-ALM-ALL", "");
     if (!SynCraftConfig.isRadiusEnabled())
    	utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
    
}

}
