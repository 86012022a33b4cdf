/*
 * Keeps the communications-module data for one SSU2000 module address up to date from TL1 retrieve
 * responses and hands it out as string messages. initializeData and refreshModule queue retrieve
 * commands through CommonUtils. Each reply comes back through setDataFromRtrvCmd, which parses it
 * into the shared CommonData, sets a per-command completion flag and wakes waiting threads. The
 * return methods block on this object's monitor until the flags they need are set, then copy
 * fields into a pooled message. Event notifications are mapped to follow-up retrieves, and with
 * RADIUS enabled NTP requests are skipped and their flags forced true so waits can finish.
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

public class PD30120003B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
  /**
   * Single parse target shared by every response: each ParseTL1Rtrv built in setDataFromRtrvCmd
   * writes into it, and the return methods read from it.
   */
  private CommonData currentData = new CommonData();
  /**
   * Alarm names indexed by alarm position; only slots 0 to 10 are filled, so the other 21 stay
   * null. returnLEDInfo checks notification-code slots 2 and 3, the positions named Power A and
   * Power B here.
   */
  private String[] names = new String[32];
  /**
   * Created in initializeData, so refreshModule, refreshStatusData, processEvent and the
   * alarm-notification path all need initializeData to have run first.
   */
  private CommonUtils utils = null;
  /**
   * Completion flags, one per retrieve command, written by the response thread and read by waiting
   * threads inside synchronized(this). They start false and, apart from sntp, are only ever set
   * true.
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
  private boolean ptl1format = false;
  private boolean psmode = false;
  private boolean psuser = false;
  private boolean psmanager = false;
  /**
   * Sticky: once every flag, alarm flags included, has been seen true it stays true, and from then
   * on each response pushes data to the UI.
   */
  private boolean initialized = false;
  /**
   * Cleared after the first ScreenMessageFalse is sent, so that message goes out only once per
   * instance.
   */
  private boolean firstTime = true;

  public PD30120003B00()
  {
    // connectionContext is an inherited field; it is set here, before any data is requested.
    connectionContext = ConnectionStateContext.getConnectionStateContext();

    // Alarm names for this module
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
   * Records the AID and router, builds CommonUtils, then queues the startup retrieves and returns
   * how many were sent. With RADIUS disabled that is the 14 commands from RTRV-CONF to RTRV-LED,
   * with COMM and NTP included. With RADIUS enabled those two are skipped and six RADIUS-only
   * requests are added, giving 12 + 6 = 18.
   */
  public int initializeData(String aidParam, IPDRouter router)
  {
    aid = aidParam;
    int totalCommandsSent = 14;

    currentData.setAID(aid);
    currentData.setAIDTYPE("CommType");

    pdRouter = router;

    utils = new CommonUtils(pdRouter);

    currentData.setAlarmName(names);

    //Get initial data from the unit
    utils.issueRtrvCommand("RTRV-CONF", aid);
    utils.issueRtrvCommand("RTRV-INPUT-REF", "");
    utils.issueRtrvCommand("RTRV-NAME", aid);
    utils.issueRtrvCommand("RTRV-REF", "");
    // COMM is requested with ALL only when RADIUS is off; with RADIUS on it is requested three
    // times below, with TELNET, COMB and TL1, and each reply sets the same pcomm flag.
    if (!SynCraftConfig.isRadiusEnabled())
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
    utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
    if (!SynCraftConfig.isRadiusEnabled())
      utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");

    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
    utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
    utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
    utils.issueRtrvCommand("RTRV-LED", "ALL");

    if (SynCraftConfig.isRadiusEnabled())
    {
      utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
      utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
      utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
      utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
      totalCommandsSent = 18;
    }

    return totalCommandsSent;
  }

  public IStringMessage returnParmData(String aaid)
  {
    if (SynCraftConfig.isRadiusEnabled())
      pntp = true;

    // Block until all the data retrieved.  pntp is forced to true if radius
    //     is enabled, since NTP parameters are not retrieved then.
    synchronized(this)
    {
      // inv is set only by an RTRV-INV reply, which refreshModule requests and initializeData does
      // not, so this call cannot return until refreshModule has been issued and answered. An
      // interrupt is swallowed and the wait repeats.
      while (!(conf && inv && name && ref && iref && pcomm && pip &&
               pkeepalive && pntp && psmode && popermode && ptl1format &&
               psuser && psmanager))
      {
        try
        {
          this.wait();
        } catch (InterruptedException e)
        {
        }
      }
    }
    
    // The alarm flags are not part of the wait above, so this message can be built before any
    // alarm data arrives; it carries only configuration, inventory and parameter fields.
    IStringMessage lcommcard_msg = MessagePool.getStringMessage
    (
      "CommCardMessage"
    );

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
    // RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL requests that initializeData makes
    // only in that mode.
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

  public IStringMessage returnStatusData(String aaid, boolean wait)
  {
    // With wait true a fresh RTRV-STATUS-NTP may go out, which clears sntp, so the loop below
    // holds until that reply. Within 25 seconds of the previous request nothing is sent, and the
    // cached status is returned once sntp is set.
    if (wait)
      refreshStatusData();

    // RTRV-STATUS-NTP is never sent with RADIUS enabled, so without this the loop below could not
    // end.
    if (SynCraftConfig.isRadiusEnabled())
      sntp = true;

    synchronized(this)
    {
      // sntp is set by an RTRV-STATUS-NTP response, or forced above when RADIUS is enabled, since
      // neither refreshStatusData nor refreshModule requests one then.
      while (!sntp)
      {
        try{this.wait();}catch(InterruptedException e){}
      }
    }
    IStringMessage lcommcard_msg = MessagePool.getStringMessage
    (
      "CommCardMessage"
    );

    lcommcard_msg.setString("AID", aid);
    lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
    lcommcard_msg.setStringArray("Delay", currentData.getDELAY());
    lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION());
    lcommcard_msg.setStringArray("Offset", currentData.getOFFSET());
    lcommcard_msg.setString("Prefer", currentData.getPrefer());
    lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE());

    return lcommcard_msg;
  }

  public IStringMessage returnAlarmData(String aaid)
  {
    synchronized(this)
    {
      // The three alarm flags come from refreshModule's RTRV-PRMTR-ALARM, RTRV-PRMTR-ELTIME and
      // alarm-list requests, or from later re-requests, so this blocks until those have been
      // answered.
      while (!(alm && palarm && peltime))
      {
        try{this.wait();}catch (InterruptedException e){}
      }
    }

    IStringMessage lalarm_data_msg = MessagePool.getStringMessage
    (
      "AlarmDataMessage"
    );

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

  public IStringMessage returnLEDInfo(String aaid)
  {
    //Wait until the alm completes so we have the card data
    synchronized(this)
    {
      while(!alm)
      {
        try
        {
          this.wait();
        } catch (InterruptedException e){}
      }
    }
    IStringMessage ledmsg;

    ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

    // Use the LED information reported by the board if it exists;
    // otherwise derive the LED states from status and alarms.
    String leds = currentData.getCARDLEDS(aaid);

    // The reported line is split on colons and commas and is used only when its first token equals
    // aaid, ignoring case. The LED keyword and count tokens are then skipped, and the next eight
    // tokens are read in fixed order: Power, Status, VDCA, VDCB, the three alarm LEDs and
    // CommLink.
    if(leds != null )
    {
      ResponseData lline = new ResponseData(leds, ":,");
      if(lline.nextToken().equalsIgnoreCase(aaid))
      {
        lline.nextToken(); // LED
        lline.nextToken(); // Num LEDS
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
        ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
        // Marks on the connection that board-reported LED data is in use.
        pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

        return ledmsg;
      }
    }

    // Status, Power, Vdca, Vdcb, Alarms
    String[] ntfcncde = currentData.getNTFCNCDE();

    // Fallback path: Power is always Green and CommLink is left unset.
    ledmsg.setString("AID", aaid);
    ledmsg.setString("Power", "Green");

    // Any status other than OK, ignoring case, shows as BYellow.
    if(currentData.getSTATUS().equalsIgnoreCase("OK"))
        ledmsg.setString("Status", "Green");
    else
        ledmsg.setString("Status", "BYellow");

    // A non-null notification code at slot 2 or 3 turns the matching supply LED Off; null means
    // Green.
    if (ntfcncde[2] != null)
      ledmsg.setString("VDCA", "Off");
    else
      ledmsg.setString("VDCA", "Green");

    if (ntfcncde[3] != null)
      ledmsg.setString("VDCB", "Off");
    else
      ledmsg.setString("VDCB", "Green");

    // The alarm LEDs come from the network element's initial configuration message, not from
    // currentData; the local ntfcncde variable is reused for its codes.
    IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

    ntfcncde = initconfig.getStringArray("NotificationCode");
    boolean crit = false;
    boolean maj = false;
    boolean min = false;

    // Any CR, MJ or MN code, ignoring case, sets the matching severity; null entries are skipped.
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
    
    // Any entry other than exactly CL counts as active, null included, since "CL".equals(null) is
    // false. Example: MajorAlms {CL, null} sets maj at index 1 and stops.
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

    // Critical uses the string Redundancy, major uses Orange and minor uses Yellow; each is Off
    // when its flag stayed false.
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


  public void setDataFromRtrvCmd(IStringMessage rspMsg)
  {
    // Forced here as well, so initialized can become true when no NTP parameters are ever
    // requested.
    if (SynCraftConfig.isRadiusEnabled())
      pntp = true;

    // initialized is computed before this response sets its own flag, so when the last missing
    // flag arrives the UI push starts with the next response, not this one. Unlike the wait in
    // returnParmData, it also requires the alarm flags.
    initialized = initialized || (conf && inv && name && ref && pcomm && pip
                                  && pntp && iref && pkeepalive && psmode
                                  && popermode && psuser&& psmanager && alm
                                  && palarm && peltime && ptl1format);

    String lcommand = rspMsg.getString("Command");

    // For alarm retrieves, the module's alarm state on the network element is set to XX before the
    // new list is parsed.
    if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
        lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
    {
      pdRouter.getNetworkElement().setAlarm(aid, "XX");
    }

    ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

    // reset runs on every incoming message before any parsing, including notifications that parse
    // nothing.
    currentData.reset();
    
    // An alarm notification triggers a fresh alarm retrieve after a one-second pause on this
    // thread: legacy units get RTRV-ALM for this AID, others get RTRV-ALM-ALL. Its reply comes
    // back here and sets alm.
    if (lcommand.equals("AlarmNotification"))
    {
      // Wait a moment before re-reading the alarms.
      try{Thread.sleep(1000);}
      catch(InterruptedException e){}

      if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
    	  utils.issueRtrvCommand("RTRV-ALM", aid);
      else
    	  utils.issueRtrvCommand("RTRV-ALM-ALL", "");
    }
    // Event notifications go to processEvent, which queues follow-up retrieves or re-initializes;
    // the message then matches no retrieve branch below.
    if (lcommand.equals("EventNotification"))
      processEvent(rspMsg);


    // Each retrieve reply is parsed into currentData and its flag is set, with command names
    // matched ignoring case. RTRV-LED, RTRV-IMAGE, RADIUS and firewall replies set no flag, so
    // nothing waits on them.
    if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
        lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
    {
      lparser.parseRtrv_Alm(rspMsg);
      alm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
    {
      lparser.parseRtrv_Prmtr_Alarm(rspMsg);
      palarm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
    {
      lparser.parseRtrv_Prmtr_Eltime(rspMsg);
      peltime = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
    {
      lparser.parseRtrv_Conf(rspMsg);
      conf = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-INV"))
    {
      lparser.parseRtrv_Inv(rspMsg);
      inv = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
    {
      lparser.parseRtrv_SystemName(rspMsg);
      name = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-REF"))
    {
      lparser.parseRtrv_Ref(rspMsg);
      ref = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
    {
      lparser.parseRtrv_Prmtr_Comm(rspMsg);
      pcomm = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
    {
      lparser.parseRtrv_Prmtr_Ip(rspMsg);
      pip = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
    {
      lparser.parseRtrv_Input_Ref(rspMsg);
      iref = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
    {
      lparser.parseRtrv_Prmtr_KeepAlive(rspMsg);
      pkeepalive = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
    {
      lparser.parseRtrv_Prmtr_Ntp(rspMsg);
      pntp = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
    {
      lparser.parseRtrv_Status_Ntp(rspMsg);
      sntp = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
    {
      lparser.parseRtrv_Prmtr_SNMP_Mode(rspMsg);
      psmode = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
    {
      lparser.parseRtrv_Prmtr_SNMP_User(rspMsg);
      psuser = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
    {
      lparser.parseRtrv_Prmtr_SNMP_Manager(rspMsg);
      psmanager = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
    {
      lparser.parseRtrv_Prmtr_Opermode(rspMsg);
      popermode = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
    {
      lparser.parseRtrv_Prmtr_TL1Format(rspMsg);
      ptl1format = true;
    } else if (lcommand.equalsIgnoreCase("RTRV-LED"))
    {
     	lparser.parseRtrv_LedAll(rspMsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
    {
      lparser.parseRtrv_Image(rspMsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
    {
      lparser.parseRtrv_Radius(rspMsg);
    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
    {
      lparser.parseRtrv_Firewall(rspMsg);
    }
    
    // Wakes every waiting return method after each message; each one re-checks its own flags and
    // goes back to waiting if they are still incomplete.
    synchronized (this)
    {
      notifyAll();
    }

    if (initialized)
    {
      currentData.notifyUI(pdRouter);

      // Sends a ScreenMessageFalse of type CommModuleStatusMessage for this AID, once, through the
      // network element.
      if (firstTime)
      {
        IStringMessage lsm = MessagePool.getStringMessage
        (
          "ScreenMessageFalse"
        );

        lsm.setString("AID", aid);
        lsm.setString("MessageType", "CommModuleStatusMessage");
        pdRouter.getNetworkElement().processCommand(lsm);
        firstTime = false;
      }
    }
  }

  /**
   * Requests NTP status at most once per 25 seconds, using the inherited statusTime. Example: with
   * the last request at 100000 ms, a call at 120000 sends nothing because 120000 is not above
   * 125000, while a call at 126000 sends one. sntp is cleared only when a request goes out, so
   * readers then wait for that reply.
   */
  public void refreshStatusData()
  {
    if (SynCraftConfig.isRadiusEnabled())
      return;

    long currentTime = System.currentTimeMillis();

    if (currentTime > statusTime + 25000)
    {
      statusTime = currentTime;
      sntp = false;
      utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
    }
  }

  public void processEvent(IStringMessage rspMsg)
  {
    // condstr is the parsed condition text and condtype the condition type code. Every follow-up
    // below uses the delayed retrieve, and its reply returns through setDataFromRtrvCmd to refresh
    // the matching data and flag.
    String condstr = utils.parseEventNotification(rspMsg);
    String condtype = utils.getCondType(rspMsg);
    rspMsg.getString("EventType");

    // Condition type 129 registers this AID as a module on the network element and logs a warning.
    if (condtype.equals("129"))
    {
      pdRouter.getNetworkElement().addModule(aid);

      DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    } else if (condtype.equals("130"))
    {
      // 130 re-reads configuration for every AID, while 134, 148, 150 and 157 re-read it for this
      // AID only.
      utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    } else if (condtype.equals("131") || condtype.equals("132") ||
               condtype.equals("133"))
    {
      // No action for these condition types
    } else if (condtype.equals("134"))
    {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("148"))
    {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("150"))
    {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("157"))
    {
      utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    } else if (condtype.equals("158"))
    {
      // The NTP follow-ups for 158, 199, 200 and 201 are skipped with RADIUS on, as at startup.
      if (!SynCraftConfig.isRadiusEnabled())
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    } else if (condtype.equals("159"))
    {
      // 159 also re-reads clock parameters and status for ALL; no branch in setDataFromRtrvCmd
      // matches those replies, so they set no flag. The same holds for RTRV-DAT under 216.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
      utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      utils.issueDelayedRtrvCommand("RTRV-REF", "");
    } else if (condtype.equals("160"))
    {
      utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
      utils.issueDelayedRtrvCommand("RTRV-REF", "");
    } else if (condtype.equals("198"))
    {
      // Re-read the system name for this module
    	utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
    } else if (condtype.equals("199"))
    {
      if (!SynCraftConfig.isRadiusEnabled())
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    } else if (condtype.equals("200"))
    {
      if (!SynCraftConfig.isRadiusEnabled())
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    } else if (condtype.equals("201"))
    {
      if (!SynCraftConfig.isRadiusEnabled())
      {
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
      }
    } else if (condtype.equals("202"))
    {
      // The SNMP condition types map to the user, mode or manager retrieve; 203, 205 and 206 all
      // re-read the mode.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
    } else if (condtype.equals("203"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    } else if (condtype.equals("204"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
    } else if (condtype.equals("205"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    } else if (condtype.equals("206"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    } else if (condtype.equals("207"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    } else if (condtype.equals("211"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
    } else if (condtype.equals("216"))
    {
      utils.issueDelayedRtrvCommand("RTRV-DAT", "");
    } else if (condtype.equals("251"))
    {
      // 251 and 252 re-read alarm parameters for this AID, and 253 re-reads its elevation time.
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals("252"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    } else if (condtype.equals("253"))
    {
      utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    } else if (condtype.equalsIgnoreCase("254") &&
               condstr.indexOf("Save") == -1)
    {
	  // 254 re-initializes unless the condition text contains Save: initializeData rebuilds
	  // CommonUtils and resends the startup retrieves, then refreshModule re-requests inventory
	  // and alarms. Flags are not cleared, so waiting readers are not blocked again while the
	  // replies arrive.
	  initializeData(aid, pdRouter);
      refreshModule();
      String addr = null;
      // The log address is the connection name when the AID is ALL (ignoring case) or empty, and
      // otherwise the AID itself.
      if (aid.equalsIgnoreCase("ALL"))
        addr = pdRouter.getNetworkElement().getConnectionName();
      else if (aid.equals(""))
        addr = pdRouter.getNetworkElement().getConnectionName();
      else
        addr = aid;

      if (condstr.indexOf("User Default") > 0)
        DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);

      if (condstr.indexOf("Factory Default") > 0)
        DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
    }
  }

  /**
   * Requests inventory, alarm parameters, elevation time and the alarm list, which supply the inv,
   * palarm, peltime and alm flags that initializeData leaves unset. Legacy units get RTRV-ALM for
   * this AID and others get RTRV-ALM-ALL; NTP status is requested only with RADIUS off.
   */
  public void refreshModule()
  {
     utils.issueRtrvCommand("RTRV-INV", "");
     utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
     utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
     if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
   	  	utils.issueRtrvCommand("RTRV-ALM",aid);
     else
   	  	utils.issueRtrvCommand("RTRV-ALM-ALL","");
     if (!SynCraftConfig.isRadiusEnabled())
       	utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
  }
}
