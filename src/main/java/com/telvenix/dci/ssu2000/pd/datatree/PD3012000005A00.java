/*
 * Tracks one communications card by sending TL1 retrieve commands and building reply messages from
 * the parsed responses. initializeData and refreshModule queue the retrieves through CommonUtils.
 * Each response comes back through setDataFromRtrvCmd, which parses it into the shared CommonData
 * store, raises the flag for that command and wakes every thread waiting on this object.
 * returnParmData, returnStatusData, returnAlarmData and returnLEDInfo block on this object's
 * monitor until the flags they need are set, then copy fields from the store into pooled messages.
 * Alarm and event notifications re-request alarms or, by condition type, schedule delayed
 * retrieves that refresh the matching data.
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
 * The Communications Card PD Module is used to define/characterize the data and
 * behavior that is unique to a Communications card.
 *
 */

public class PD3012000005A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
    {
    /**
     * Shared store for all parsed card data. A ParseTL1Rtrv created in setDataFromRtrvCmd fills
     * it, and every return method reads from it.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm names passed to currentData in initializeData. Only indexes 0 to 10 are filled; the
     * remaining 21 slots stay null.
     */
    private String[] names = new String[32];
    /**
     * Created in initializeData, so refreshModule, refreshStatusData and processEvent must not run
     * before that call.
     */
    private CommonUtils utils = null;
    /**
     * Each flag from here to iref, and the p-prefixed ones, turns true once the reply to its
     * retrieve has been parsed. The return methods wait on this object until the flags they need
     * are true. alm, palarm and peltime gate alarm and LED data; the rest gate parameter data.
     */
    private boolean alm = false;
    private boolean salarm = false;
    private boolean palarm = false;
    private boolean peltime = false;
    private boolean conf = false;
    private boolean inv = false;
    private boolean name = false;
    private boolean ref = false;
    /**
     * sntp is the only flag that is cleared again, by refreshStatusData, so a status read waits
     * for a fresh NTP status reply.
     */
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
     * Latches true in setDataFromRtrvCmd once every parameter and alarm flag except sntp is set,
     * and nothing sets it back to false.
     */
    private boolean initialized = false;
    /**
     * Cleared after the first screen message is sent, so that message goes out once per instance.
     */
    private boolean firstTime = true;
  
    // * C O N S T R U C T O R S **************************************************
  
    public PD3012000005A00()
        {
        super();
        // connectionContext is an inherited field. The names below are indexed alarm names and
        // become the card's alarm name list.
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
  
    // * P U B L I C - M E T H O D S **********************************************
  
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
        {
        // The AID and router are stored before any command is issued, because CommonUtils sends
        // through pdRouter and the replies are parsed against aid.
        aid = aaid;
        // The return value is the number of retrieves queued here. Without RADIUS it is 15: the 13
        // unconditional commands plus RTRV-PRMTR-COMM ALL and RTRV-PRMTR-NTP.
        int totalCommandsSent = 15;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // Under RADIUS the ALL form of RTRV-PRMTR-COMM is replaced by three per-port requests
        // further down, and NTP parameters are not requested at all. returnParmData and
        // setDataFromRtrvCmd force pntp true to match.
        if (!SynCraftConfig.isRadiusEnabled()) 
            {
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
            }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if (!SynCraftConfig.isRadiusEnabled()) 
            {
            utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");
            }
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        // The RTRV-LED reply raises no flag. If its line is missing when returnLEDInfo runs, that
        // method derives the colors instead.
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        
        // Add RADIUS information.
  
        if (SynCraftConfig.isRadiusEnabled()) 
            {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            
            // The 13 unconditional commands plus these 6 give 19.
            totalCommandsSent = 19;
            }
       return totalCommandsSent; 
        }
  
    @Override
    public IStringMessage returnParmData(String aaid)
        {
        // RTRV-PRMTR-NTP is not sent under RADIUS, so its flag must be set here, or the wait below
        // would never end.
        if (SynCraftConfig.isRadiusEnabled()) 
            {
            this.pntp = true;
            }
        
        // Waits on this object's monitor until every parameter flag is true. setDataFromRtrvCmd
        // calls notifyAll after each response, so the condition is checked again then. An
        // interrupt is swallowed and the loop simply waits again.
        synchronized (this) 
            {
            // inv is set only by an RTRV-INV reply, which this class requests in refreshModule
            // rather than in initializeData. This call therefore also depends on refreshModule
            // having run.
            while (conf == false ||
                     inv == false  ||
                    name == false ||
                     ref == false ||
                   iref == false ||
                  pcomm == false ||
                     pip == false ||
              pkeepalive == false ||
                    pntp == false ||
                  psmode == false || 
                popermode == false ||
                  psuser == false || 
               psmanager == false ||
              ptl1format == false)
                {
                try 
                    {
                    this.wait();
                    } 
                catch (InterruptedException e) 
                    {
                    }
                }
            }// end synchronized
  
        // Copies inventory, reference, port, IP, NTP, SNMP and TL1 settings from the store into a
        // pooled CommCardMessage.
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
  
        // These fields are added only under RADIUS, where initializeData requests RTRV-IMAGE,
        // RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL. Those replies raise no flag, so the wait
        // above does not cover them.
        if ( SynCraftConfig.isRadiusEnabled())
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
  
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
        {
        // When wait is true, a new NTP status retrieve may be issued, subject to the 25 second
        // throttle in refreshStatusData. When it is false, the last parsed status is returned once
        // sntp is set.
        if (wait)
            {
            refreshStatusData();
            }
        // With RADIUS, RTRV-STATUS-NTP is never sent, so sntp is forced true.
        if (SynCraftConfig.isRadiusEnabled())
            {
            sntp = true;
            }
        // Blocks until an RTRV-STATUS-NTP reply has been parsed since sntp was last cleared. An
        // interrupt just repeats the wait.
        synchronized (this) 
            {
            while (sntp == false) 
                {
                try 
                    {
                    this.wait();
                    } 
                catch (InterruptedException e) 
                    {
                    }
                }
            }// end synchronized
  
        // Status covers only NTP delay, dispersion, offset, the Prefer value and the current NTP
        // mode.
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
    public IStringMessage returnAlarmData(String aaid)
        {
        // Alarm data needs the alarm list plus the alarm and elevation-time parameters.
        // refreshModule requests all three; initializeData requests none of them.
        synchronized (this) 
            {
            while ((alm == false) || (palarm == false) || (peltime == false))
                {
                try 
                    {
                    this.wait();
                    } 
                catch (InterruptedException e) 
                    {
                    }
                }
            }
  
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        // Alarm names come from the names array handed over in initializeData. The other arrays
        // come from parsed replies.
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
    public IStringMessage returnLEDInfo(String  aaid)
        {
        // Waits only for alm. The RTRV-LED reply is not awaited because it sets no flag.
        synchronized ( this )
            {
            while ( !alm )
                {
                try
                    {
                    this.wait();
                    }
                catch ( InterruptedException e )
                    {
                    }
                }
            }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // A null result skips straight to the derived colors further down.
        String leds = currentData.getCARDLEDS(aaid);
        if(leds != null)
            {
            // The line is split on colons and commas. Its first token must be this AID. Type and
            // media type are then skipped, and the next eight tokens are the LED states in this
            // fixed order, each turned into a color name by getLEDColor.
            ResponseData lline = new ResponseData(leds, ":,");  // extract all data
            if (lline.nextToken().equalsIgnoreCase(aaid))
                {
                lline.nextToken();// discard type
                lline.nextToken();// discard media type
                
                ledmsg.setString("AID",aaid);
                ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
          
                // Marks on the connection info that real LED data was used.
                pdRouter.getConnectionInfo().setString("LEDInfo","Y");
                return ledmsg;
                }
            }
  
        // Fallback when no matching LED line exists. Power is always Green, and VDCA or VDCB turns
        // Off when the notification code at index 2 or 3 is non-null, otherwise Green.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID",aaid);
        ledmsg.setString("Power","Green");
        // Status is Green only for a case-insensitive OK; any other card status gives BYellow.
        if (currentData.getSTATUS().equalsIgnoreCase("OK"))
            {
            ledmsg.setString("Status","Green");
            }
        else
            {
            ledmsg.setString("Status","BYellow");
            }
        if (ntfcncde[2] != null)
            {
            ledmsg.setString("VDCA","Off");
            }
        else
            {
            ledmsg.setString("VDCA","Green");
            }
        if (ntfcncde[3] != null)
           {
            ledmsg.setString("VDCB","Off");
            }
           else
              {
              ledmsg.setString("VDCB","Green");
              }
        // The three alarm LEDs come from the network element's initial configuration, not from
        // this card's store. Any CR, MJ or MN code, ignoring case, lights the matching LED.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj  = false;
        boolean min  = false;
        for (int i=0; i < ntfcncde.length; i++)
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
        // Any major or minor list entry other than CL also lights its LED, and a null entry counts
        // as not CL. For example, MajorAlms {CL, MJ} sets maj at index 1 and stops scanning.
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");
        for ( int i = 0; i < majoralm.length; i++ )
            {
            if ( !"CL".equals(majoralm[i]) )
                {
                maj = true;
                break;
                }
            }
        for ( int i = 0; i < minoralm.length; i++ )
            {
            if ( !"CL".equals(minoralm[i]) )
                {
                min = true;
                break;
                }
            }
        // A lit critical LED is reported as Redundancy, and lit major and minor LEDs as Orange and
        // Yellow.
        if ( crit )
            {
            ledmsg.setString("AlarmCritical","Redundancy");
            }
         else
            {
            ledmsg.setString("AlarmCritical","Off");
            }
        if ( maj )
            {
            ledmsg.setString("AlarmMajor","Orange");
            }
        else
            {
            ledmsg.setString("AlarmMajor","Off");
            }
        if ( min )
            {
            ledmsg.setString("AlarmMinor","Yellow");
            }
        else
            {
            ledmsg.setString("AlarmMinor","Off");
            }
        return ledmsg;
        }
  
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
        {
        // Forced here as in returnParmData, since RTRV-PRMTR-NTP is never sent under RADIUS.
        if (SynCraftConfig.isRadiusEnabled()) 
            {
            this.pntp = true;
            }
        
        // Evaluated before this response is parsed. initialized therefore turns true on the
        // response after the last required flag was set, not on that response itself. Once true it
        // stays true, and sntp is not part of the test.
        initialized = initialized || (conf && inv && name && ref && pcomm &&
        pip && pntp && iref && pkeepalive && psmode && popermode && psuser
                && psmanager && alm && palarm && peltime && ptl1format);
        String lcommand = arspmsg.getString("Command");
  
        if (lcommand.equalsIgnoreCase("RTRV-ALM")
           || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
            {
            // The network element's alarm entry for this AID is set to XX before the alarm reply
            // is parsed.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
            }
  
  
        // A new parser bound to this AID, the shared store and the router is built for each
        // response, and reset is called on the store before any parsing.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        // After a one-second pause that blocks the calling thread, the alarm list is requested
        // again: per AID for SSULegacy connections, shelf-wide otherwise. An interrupt only ends
        // the pause early. The reply returns here as RTRV-ALM or RTRV-ALM-ALL.
        if (lcommand.equals("AlarmNotification"))
            {
            try
                {
                Thread.sleep(1000);
                }
            catch (InterruptedException e)
                {
                }
            if (pdRouter.getConnectionInfo().getString("SSUVersion")
                             .equalsIgnoreCase("SSULegacy"))
                {
                utils.issueRtrvCommand("RTRV-ALM", aid);
                }
            else
                {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
                }
            }
        // Event notifications may queue delayed retrieves or reload the card; see processEvent.
        if (lcommand.equals("EventNotification"))
            {
            this.processEvent(arspmsg);
            }
        // Dispatch on the command name, ignoring case. Each branch parses into currentData and
        // raises its flag. Both SNMP user forms set psuser, and both SNMP manager forms set
        // psmanager.
        if (lcommand.equalsIgnoreCase("RTRV-ALM")
          || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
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
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")
              || lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
            {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
            }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
            {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            psmanager = true;
            }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
            {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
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
            // RTRV-LED, RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL replies are parsed
            // without raising a flag, so no waiting method blocks on them.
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
  
        // Wakes every thread blocked in a return method so each checks its flags again. This runs
        // after every response, including notifications and command names no branch matches.
        synchronized ( this )
            {
            this.notifyAll();
            }
  
        // Once initialized, each response pushes the store to the UI. The first time, it also
        // sends a ScreenMessageFalse for this AID, with message type CommModuleStatusMessage, to
        // the network element.
        if (initialized)
            {
            currentData.notifyUI(pdRouter);
            if (firstTime)
                {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID",aid);
                lsm.setString("MessageType","CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
                }
            }
        
        }
    
    public void refreshStatusData()
        {
        // Under RADIUS no NTP status is requested; returnStatusData forces sntp true instead.
        if (!SynCraftConfig.isRadiusEnabled()) 
            {
            long currentTime = System.currentTimeMillis(); // call only every 25 seconds
  
            // statusTime is inherited. Requests go out at most once per 25000 ms: with statusTime
            // 100000, a call at 120000 does nothing because it is not above 125000, while a call
            // at 130000 sends. sntp is cleared before sending so readers wait for the new reply.
            if (currentTime > this.statusTime + 25000) 
                {
                statusTime = currentTime;
                sntp = false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
                }
            }
        }
    
    public void processEvent(IStringMessage arspmsg)
        {
        // utils must already exist, so initializeData has to have run. The condition type string
        // chosen below decides which data is fetched again. Delayed retrieve replies arrive later
        // through setDataFromRtrvCmd.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        String addr = null;

        // Type 129 registers this AID as a module with the network element and logs a NewModule
        // warning.
        if (condtype.equals("129"))
            {
            pdRouter.getNetworkElement().addModule(this.aid);
            DCILog.warning("Event Notification",
                       "NewModule",
                        this.aid,
                        null,
                        null,
                        this.aid);
            }
        else if (condtype.equals("130"))
            {
            // Unlike the other RTRV-CONF branches, this one requests configuration for ALL rather
            // than only this AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
            }
        else if (condtype.equals("131")
            ||   condtype.equals("132")
            ||   condtype.equals("133") )
            {
            // ignore these
            }
        else if (condtype.equals("134"))
            {
            utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
            }
        else if (condtype.equals("148"))
            {
            utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
            }
        else if (condtype.equals("150"))
            {
            utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
            }
        else if (condtype.equals("157"))
            {
            utils.issueDelayedRtrvCommand("RTRV-CONF",this.aid);
            }
        else if (condtype.equals("158"))
            {
            // Types 158, 199, 200 and 201 fetch NTP parameters and status again, but only without
            // RADIUS. This matches initializeData, which never requests NTP under RADIUS.
            if (!SynCraftConfig.isRadiusEnabled()) 
                {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
                }
            }
        else if (condtype.equals("159"))
            {
            // Clock parameters and status are requested for ALL, together with both reference
            // retrieves; type 160 repeats only the reference pair.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
            utils.issueDelayedRtrvCommand("RTRV-REF","");
            }
        else if (condtype.equals("160"))
            {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
            utils.issueDelayedRtrvCommand("RTRV-REF","");
            }
        else if (condtype.equals("198"))
            {
            utils.issueDelayedRtrvCommand("RTRV-NAME",this.aid);
            }
        else if (condtype.equals("199"))
            {
            if (!SynCraftConfig.isRadiusEnabled()) 
                {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
                }
            }
        else if (condtype.equals("200"))
            {
            if (!SynCraftConfig.isRadiusEnabled()) 
                {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
                }
            }
        else if (condtype.equals("201"))
            {
            if (!SynCraftConfig.isRadiusEnabled()) 
                {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
                }
            }
        else if (condtype.equals("202"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
            }
        else if (condtype.equals("203"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
            }
        else if (condtype.equals("204"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
            }
        else if (condtype.equals("205"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
            }
        else if (condtype.equals("206"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE","");
            }
        else if (condtype.equals("207"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
            }
        else if (condtype.equals("211"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
            }
        else if (condtype.equals("216"))
            {
            utils.issueDelayedRtrvCommand("RTRV-DAT","");
            }
        else if (condtype.equals("251"))
            {
            // Alarm parameter and elevation-time retrieves are scoped to this AID, as in
            // refreshModule.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",this.aid);
            }
        else if (condtype.equals("252"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",this.aid);
            }
        else if (condtype.equals("253"))
            {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",this.aid);
            }
        else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save")==-1)
           {
           // Type 254 whose text lacks Save reloads the whole card. initializeData resends its
           // retrieves and builds a new CommonUtils, then refreshModule requests inventory, alarms
           // and NTP status. Flags already true stay true, so waiting readers are not blocked
           // during the reload.
           initializeData(this.aid,pdRouter);
           this.refreshModule();
           // The log address is the connection name when the AID is ALL or empty, and the AID
           // itself otherwise.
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
              addr = this.aid;
              }
  
           // indexOf > 0 requires the phrase to start after the first character. In "Reset to User
           // Default" it is found at 9 and logged, while text starting with "User Default" gives 0
           // and is not logged.
           if (condstr.indexOf("User Default") > 0)
              {
              DCILog.warning("Event Notification",
                         "UserDefault",
                         this.aid,
                         null,
                         null,addr);
              }
           // The two checks are independent, so text holding both phrases logs two warnings.
           if (condstr.indexOf("Factory Default") > 0)
                 {
                 DCILog.warning("Event Notification",
                             "FactoryDefault",
                             this.aid,
                             null,
                             null,addr);
                 }
          }
        }
  
    @Override
    public void refreshModule()
        {
        // Requests the data behind the inv, palarm, peltime, alm and sntp flags, none of which
        // initializeData asks for. returnParmData, returnAlarmData and, without RADIUS,
        // returnStatusData wait on these replies.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM",this.aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",this.aid);
        // The alarm retrieve form follows the connection's SSUVersion, as in the alarm
        // notification path of setDataFromRtrvCmd.
        if (pdRouter.getConnectionInfo().getString("SSUVersion")
                .equalsIgnoreCase("SSULegacy"))
            {
            utils.issueRtrvCommand("RTRV-ALM", aid);
            }
        else
            {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        if (!SynCraftConfig.isRadiusEnabled()) 
            {
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }
