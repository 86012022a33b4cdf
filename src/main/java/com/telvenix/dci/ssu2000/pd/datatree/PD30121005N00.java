/*
 * Tracks one communications module of an SSU2000 over TL1: it sends retrieve commands, parses each
 * reply into one shared CommonData and builds outgoing messages from that data. initializeData and
 * refreshModule send the requests, and setDataFromRtrvCmd receives every reply or notification.
 * setDataFromRtrvCmd hands each one to a ParseTL1Rtrv, sets that command's readiness flag and
 * calls notifyAll. The returnParmData, returnStatusData, returnAlarmData and returnLEDInfo methods
 * block on this object's monitor until the flags they need are set, then copy fields from
 * CommonData into a message taken from MessagePool. Event notifications go to processEvent, which
 * schedules delayed re-retrieves for whatever changed. RADIUS mode, read from SynCraftConfig,
 * changes which commands are sent and which flags are forced true.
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
 * Each readiness flag below starts false and is set true by setDataFromRtrvCmd when its reply is
 * parsed; refreshStatusData is the only place that clears one, and only sntp.
 */
public class PD30121005N00
    extends SSU2000DataEntity
    implements ISSU2000, IDataEntity
{
    /**
     * Single data store written by the parser in setDataFromRtrvCmd and read by every return
     * method; reset() is called on it before each reply is parsed.
     */
    private CommonData currentData; 
    /**
     * Alarm names handed to currentData in initializeData; the array has 32 slots, of which the
     * constructor fills indexes 0 to 10 and leaves the rest null.
     */
    private String[] names;
    private CommonUtils utils = null;
    /**
     * Set by RTRV-ALM or RTRV-ALM-ALL replies; returnAlarmData and returnLEDInfo wait on it.
     */
    private boolean alm = false;
    private boolean salarm = false;
    /**
     * palarm and peltime are set by RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME replies, which are
     * requested by refreshModule and by alarm events.
     */
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean ref = false;
    /**
     * NTP status flag; refreshStatusData clears it before re-requesting, so returnStatusData waits
     * for a fresh RTRV-STATUS-NTP reply.
     */
    private boolean sntp = false;
    private boolean pcomm = false;
    private boolean pip = false;
    /**
     * Forced true in RADIUS mode by returnParmData and setDataFromRtrvCmd, since RTRV-PRMTR-NTP is
     * not requested in that mode.
     */
    private boolean pntp = false;
    private boolean iref = false;
    private boolean pkeepalive = false;
    private boolean popermode = false;
    private boolean psmode = false;
    private boolean ptl1format = false;
    /**
     * Set by any one of the RTRV-PRMTR-SNMP-USER, SNMPV3-USER or SNMPV3-NOTIFICATION replies, so
     * it can be true before all three have answered.
     */
    private boolean psuser = false;
    /**
     * Set by either RTRV-PRMTR-SNMP-MANAGER or RTRV-PRMTR-SNMPV3-MANAGER, whichever answers first.
     */
    private boolean psmanager = false;
    /**
     * Latches true once every readiness flag except sntp, plus enginId, has been seen; from then
     * on each reply pushes currentData to the UI.
     */
    private boolean initialized = false;
    /**
     * Makes the one-time ScreenMessageFalse in setDataFromRtrvCmd go out only once per instance.
     */
    private boolean firstTime = true;
    /**
     * Needed only for initialized; returnParmData does not wait on it.
     */
    private boolean enginId = false;

    /**
     * Builds the empty data store and alarm name table; aid and the router are set later by
     * initializeData.
     */
    public PD30121005N00()
    {
        currentData = new CommonData();
        names = new String[32];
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

    /**
     * Records the module AID and router, creates the CommonUtils used for every later request, and
     * sends the startup retrieves without waiting for replies. The return value is the number of
     * commands sent: 18 normally. In RADIUS mode the COMM ALL and NTP requests are skipped,
     * leaving 16, and six more are added, giving 22.
     */
    public int initializeData(String aaid, IPDRouter arouter)
    {
        int totalCommandsSent = 18; 
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        // utils must exist before any other method sends a command, so initializeData has to run
        // before refreshModule, refreshStatusData, processEvent or an AlarmNotification.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // Outside RADIUS mode all comm ports are read with one ALL request; in RADIUS mode three
        // per-port requests are sent further down instead.
        if (SynCraftConfig.isRadiusEnabled() == false)
        {

            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if (SynCraftConfig.isRadiusEnabled() == false)
        {

            // Skipped in RADIUS mode, which is why pntp is forced true in that mode.
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        
        
        // Replies to the RADIUS, FIREWALL and IMAGE requests are parsed but set no readiness flag;
        // the three per-port COMM requests set pcomm.
        if (SynCraftConfig.isRadiusEnabled())
        {
          
          utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
          utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
          utils.issueRtrvCommand("RTRV-IMAGE", "IMC");          
          utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
          utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
          utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
          totalCommandsSent = 22; 
        }
        return totalCommandsSent; 
    }

    /**
     * Blocks until every configuration reply it reads has arrived, then copies the module, comm,
     * IP, NTP, SNMP and TL1 settings from currentData into a CommCardMessage. inv is set only by
     * RTRV-INV, which refreshModule requests rather than initializeData.
     */
    public IStringMessage returnParmData(String aaid)
    {
        // Without this the wait below would also need an RTRV-PRMTR-NTP reply, which RADIUS mode
        // never requests.
        if (SynCraftConfig.isRadiusEnabled())
        {
            pntp = true; 
        }

        synchronized (this)
        {
            // Every wakeup comes from notifyAll in setDataFromRtrvCmd, and any reply wakes every
            // waiter, so all flags are re-checked each time. An InterruptedException is swallowed,
            // so an interrupt does not end the wait.
            while (!(conf && inv && name && ref && iref && pcomm
                     && pip && pkeepalive && pntp && psmode &&
                     popermode && psuser && psmanager && ptl1format))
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
        IStringMessage lcommcard_msg = MessagePool.getStringMessage(
            "CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
        lcommcard_msg.setString("Description", currentData.getDESC());
        lcommcard_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV()
            );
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
        lcommcard_msg.setStringArray("CommunicationsCardAID",
                                     currentData.getCOMMAID());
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
        lcommcard_msg.setStringArray("ReadCommunity",
                                     currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        lcommcard_msg.setString("TL1Format", currentData.getTL1Format());

        lcommcard_msg.setString("SNMPV3Notification",   currentData.getSNMPV3_NOTIFICATION ());
        lcommcard_msg.setStringArray("SNMPV3UserName" ,  currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo" ,  currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey"  ,  currentData.getSNMPV3_AuthKey ());
        lcommcard_msg.setStringArray("SNMPV3PrivKey"  ,   currentData.getSNMPV3_PrivKey ());
        lcommcard_msg.setStringArray("SNMPV3UserLevel" , currentData.getSNMPV3_UserLevel ());
        lcommcard_msg.setStringArray("SNMPV3ManagerName" , currentData.getSNMPV3_ManagerName ());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP"   , currentData.getSNMPV3_ManagerIP ());
        lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID ());
        // These fields are added only in RADIUS mode, matching the extra retrieves in
        // initializeData; nothing here waits for those replies, so they carry whatever currentData
        // holds when the wait ends.
        if (SynCraftConfig.isRadiusEnabled())
        {
        	lcommcard_msg.setString ("CurrentPartition", currentData.getCurrentPartition ());
        	lcommcard_msg.setString ("RebootPartition", currentData.getRebootPartition ());
        	lcommcard_msg.setStringArray ("PartitionRevision", currentData.getPartitionRevision ());
        	lcommcard_msg.setStringArray ("PartitionDate", currentData.getPartitionDate ());
        	lcommcard_msg.setString ("RadiusServer" , currentData.getRadiusServer ());
        	lcommcard_msg.setString ("RadiusServerStatus" , currentData.getRadiusServerStatus ());
        	
        	lcommcard_msg.setStringArray ("FirewallService" , currentData.getFirewallServices ());
        	lcommcard_msg.setStringArray ("FirewallServiceStatus" , currentData.getServiceStatus ());
        	
        }

        return lcommcard_msg;
    }

    /**
     * Returns the NTP status fields. With wait true it first calls refreshStatusData, but that
     * request is limited to one per 25 seconds, so a call soon after the last one reuses the
     * earlier data if sntp is still true.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
      if (wait)
      {
          refreshStatusData();
      }
      // RTRV-STATUS-NTP is never sent in RADIUS mode, so sntp is forced true here.
      if (SynCraftConfig.isRadiusEnabled())
          sntp = true;
      synchronized (this)
      {
          // Blocks only when refreshStatusData has just cleared sntp, until setDataFromRtrvCmd
          // parses the new RTRV-STATUS-NTP reply.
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
      IStringMessage lcommcard_msg = MessagePool.getStringMessage(
          "CommCardMessage");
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
     * Waits until alarms, alarm parameters and elevation time have all been parsed, then returns
     * them with the alarm names set in initializeData. Those three flags come only from replies to
     * requests sent by refreshModule, alarm notifications or events, not by initializeData.
     */
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized (this)
        {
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

        IStringMessage lalarm_data_msg = MessagePool.getStringMessage(
            "AlarmDataMessage");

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

    /**
     * Reports eight LED states for aaid. If currentData holds an LED line for that AID from
     * RTRV-LED, the colours are decoded from it; otherwise they are inferred from the module
     * status, the notification codes and the network element's alarm lists.
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized (this)
        {
            // Only the alarm flag is required; an RTRV-LED reply sets no flag, so getCARDLEDS can
            // still return null here and the inferred path below is used.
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
        String leds = currentData.getCARDLEDS(aaid);
  
        if (leds != null)
        {
            // The line is split on both ':' and ','; the first token must be the AID, compared
            // ignoring case, and the two tokens after it are skipped before the eight LED fields.
            ResponseData lline = new ResponseData(leds, ":,");
            String laid = lline.nextToken();
            if (laid.equalsIgnoreCase(aaid))
            {
                lline.nextToken();
                lline.nextToken();
                ledmsg.setString("AID", aaid);

                // LED codes are read in a fixed order, Power, Status, VDCA, VDCB, the three alarm
                // LEDs and CommLink, and each is mapped to a colour name by getLEDColor.
                ledmsg.setString("Power",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor",
                                 currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink",
                                 currentData.getLEDColor(lline.nextToken()));
                // Marks the connection as having LED data read from the device; the inferred path
                // below never sets this.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

                return ledmsg;
            }
        }

        // Fallback path: the LEDs are derived from other data, Power is always Green, and CommLink
        // is not set at all.
        String[] ntfcncde = currentData.getNTFCNCDE();

        ledmsg.setString("AID", aaid);

        // Power LED 

        ledmsg.setString("Power", "Green");

        // Status LED 

        if (currentData.getSTATUS().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status", "Green");
        }
        else
        {
            // Any status other than OK, compared ignoring case, gives BYellow.
            ledmsg.setString("Status", "BYellow");
        }

        // VDCA LED 

        if (ntfcncde[2] != null)
        {
            // Indexes 2 and 3 are the positions of Power A and Power B in names; any notification
            // code in those slots turns that supply LED off.
            ledmsg.setString("VDCA", "Off");
        }
        else
        {
            ledmsg.setString("VDCA", "Green");
        }

        // VDCB LED 

        if (ntfcncde[3] != null)
        {
            ledmsg.setString("VDCB", "Off");
        }
        else
        {
            ledmsg.setString("VDCB", "Green");
        }

        // Set alarm LED 

        IStringMessage initconfig = pdRouter.getNetworkElement()
            .getInitialConfigInfo();

        // From here ntfcncde holds the network element's codes rather than this module's; any CR,
        // MJ or MN entry, compared ignoring case, lights the matching alarm LED.
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false;
        boolean maj = false;
        boolean min = false;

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

        // Any entry other than CL sets the flag, including null because "CL".equals(null) is
        // false; for example {CL, MJ} makes maj true, while {CL, CL} leaves it as the codes above
        // set it.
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
            // When lit, the critical LED is given the value Redundancy rather than a colour name
            // like the others.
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
     * Central handler for every reply and notification for this module. It dispatches on the
     * Command field to the matching ParseTL1Rtrv method, sets that command's readiness flag, then
     * wakes all waiting return methods. A command that matches no branch changes no flag but still
     * triggers notifyAll.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        if (SynCraftConfig.isRadiusEnabled())
        {
            pntp = true; 
        }

        // initialized is computed before this message is parsed, so it turns true only on the call
        // after the last required flag is set; if enginId arrives last, for example, UI updates
        // begin with the following message. Once true it stays true.
        initialized = initialized || conf && inv && name && ref && pcomm &&
            pip && pntp && iref && pkeepalive && psmode && popermode &&
            psuser && psmanager && alm && palarm && peltime &&
            ptl1format && enginId;

        String lcommand = arspmsg.getString("Command");

        // Alarm replies first set the element's alarm for this AID to XX, before the new alarms
        // are parsed below.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
            lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // A new parser is built for each message around the shared currentData.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        currentData.reset();

        // An alarm notification is not parsed itself; after a one-second pause the alarms are
        // re-requested, and the reply returns here as RTRV-ALM or RTRV-ALM-ALL. An interrupted
        // sleep is ignored.
        if (lcommand.equals("AlarmNotification"))
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
            }
            // Legacy units are asked for this AID with RTRV-ALM; all others get one RTRV-ALM-ALL
            // with an empty AID.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) 
            	utils.issueRtrvCommand("RTRV-ALM", aid);
            else
            	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }

        if (lcommand.equals("EventNotification"))
        {
            processEvent(arspmsg);
        }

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
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
        {
            lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
            psmode = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
        {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
            psuser = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
        {
            // The SNMPv3 notification reply sets psuser, the same flag as the two user retrieves.
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            psuser = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
        {
            lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
            enginId = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
        {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            psmanager = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
        {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
        {
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
            psmanager = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
        {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
        {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            // RTRV-LED, RTRV-IMAGE, RADIUS and FIREWALL replies are parsed but set no flag, so no
            // return method waits for them.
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

        // notifyAll must be called while holding the monitor; it wakes every thread blocked in a
        // return method so each can re-check its own flags.
        synchronized (this)
        {
            notifyAll();
        }
      
        // Once initialized, every reply pushes the full data to the UI; the first time only, a
        // ScreenMessageFalse naming CommModuleStatusMessage is also sent through the network
        // element.
        if (initialized)
        {
            currentData.notifyUI(pdRouter);
            if (firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage(
                    "ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * Requests a new NTP status at most once per 25 seconds, and only outside RADIUS mode;
     * statusTime holds the time of the last request.
     */
    public void refreshStatusData()
    {
      if (SynCraftConfig.isRadiusEnabled()==false)
      {
      long currentTime = System.currentTimeMillis();
      // 25 * 1000 is 25000 ms; with statusTime at 100000, a call at 120000 sends nothing, while
      // one at 130000 sends the request and moves statusTime to 130000.
      if (currentTime > statusTime + 25 * 1000)
      {
          statusTime = currentTime;
          // Clearing sntp before the request makes returnStatusData wait for the answer instead of
          // returning the old status.
          sntp = false;
          utils.issueRtrvCommand("RTRV-STATUS-NTP", "");

      }
      }

    }

    /**
     * Handles an event notification by its condition type code, mostly by scheduling delayed
     * re-retrieves of the settings that changed; their replies come back through
     * setDataFromRtrvCmd. Types 131 to 133, and any type not listed, cause no action.
     */
    public void processEvent(IStringMessage arspmsg)
    {

        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Type 129 registers this AID as a new module with the network element and logs a warning
        // for it.
        if (condtype.equals("129"))
        {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null,
                           aid);
        }
        else if (condtype.equals("130"))
        { // Interface added removed
            // changed
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        }
        else if (condtype.equals("131"))
        { // Cross connect added
            // removed changed
        }

        else if (condtype.equals("132"))
        { // Inter Interface Virtual
            // Cross connect added removed
            // changed
        }

        else if (condtype.equals("133"))
        { // Inter Interface
            // Cross connect added removed
            // changed
        }
        else if (condtype.equals("134"))
        { // Commmodule port
            // changed
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("148"))
        {
            // Types 134, 148, 150 and 157 all re-read this module's configuration, while type 130
            // re-reads it for ALL.
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
      
       
        else if (condtype.equals("150"))
        {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }  
        else if (condtype.equals("157"))
        { // UTC offset
            // changed
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("158"))
        { // Ntp server ip
            // changed
            if (SynCraftConfig.isRadiusEnabled()==false)
            {
              // The NTP re-reads for types 158 and 199 to 201 are skipped in RADIUS mode, where
              // these NTP commands are never sent.
              utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
              utils.issueDelayedRtrvCommand( "RTRV-STATUS-NTP", "");
            }
        }  
        else if (condtype.equals("159"))
        { // clock mode
            // changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            // A clock mode change re-reads the clock settings and both reference views; type 160
            // re-reads only the two reference views.
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }  
       

        else if (condtype.equals("160"))
        { // ref source
            // changed
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
      
        else if (condtype.equals("198"))
        { // sytem name
            // change
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        }
        else if (condtype.equals("199"))
        { //ntp client mode change
            if (SynCraftConfig.isRadiusEnabled()==false)
            {
              utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
              utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
        else if (condtype.equals("200"))
        { //ntp multicast client mode change
            if (SynCraftConfig.isRadiusEnabled()==false)
            {
              utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
              utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
         else if (condtype.equals("201"))
        { //ntp broadcast client mode change
            if (SynCraftConfig.isRadiusEnabled()==false)
            {
              utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
              utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
        else if (condtype.equals("202"))
        { //SNMPV3 User
            // changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        }
        else if (condtype.equals("203"))
        { //SNMP mode
            // changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("204"))
        { //SNMPV3 Manager
            // changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        }
         else if (condtype.equals("205"))
        { //SNMP trap mode
            // changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("206"))
        { //SNMP agent mode
            // changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        }
        else if (condtype.equals("207"))
        { //  keep-alive changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }
        
             
        else if (condtype.equals("211"))
        { //  tl1 format changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        }
        else if (condtype.equals("251"))
        { // Alarm
            // Types 251 and 252 both re-read the alarm parameters; type 253 re-reads the elevation
            // time.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252"))
        { // Service
            // effecting
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }

        else if (condtype.equals("253"))
        { // Elevation
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }

        else if (condtype.equalsIgnoreCase("254"))
        { // Reload

            // A reload whose text contains Save is ignored; any other reload repeats the full
            // startup retrieves and the module refresh. Readiness flags that are already true are
            // not cleared here.
            if (condstr.indexOf("Save") == -1)
            {
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // An AID of ALL, compared ignoring case, or an empty AID is logged under the
                // connection name instead.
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
                // indexOf > 0 requires the phrase to start after the first character, so text that
                // begins with User Default logs nothing.
                if (condstr.indexOf("User Default") > 0)
                {
                    DCILog.warning("Event Notification", "UserDefault", aid,
                                   null, null, addr);
                }
                if (condstr.indexOf("Factory Default") > 0)
                {
                    DCILog.warning("Event Notification", "FactoryDefault", aid,
                                   null, null, addr);
                }
            }
        }

    }

    /**
     * Requests inventory, alarm parameters, elevation time, current alarms and, outside RADIUS
     * mode, NTP status. These replies set inv, palarm, peltime, alm and sntp, which
     * initializeData's requests do not cover.
     */
    public void refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
        	utils.issueRtrvCommand("RTRV-ALM", aid);
        else
        	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        if (SynCraftConfig.isRadiusEnabled()==false)
        {
           utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }
}
