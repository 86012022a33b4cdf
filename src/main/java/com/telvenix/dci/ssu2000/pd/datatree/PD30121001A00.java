/*
 * Models one communication module of an SSU2000 network element. initializeData sends a batch of
 * TL1 retrieve commands through CommonUtils, and refreshModule sends a second batch. Each reply
 * reaches setDataFromRtrvCmd, which parses it into the shared CommonData, raises that command's
 * flag and calls notifyAll. The returnParmData, returnStatusData, returnAlarmData and
 * returnLEDInfo methods block on this object's monitor until their flags are true, then copy
 * CommonData values into messages from MessagePool for the view. processEvent maps unsolicited
 * event numbers to delayed re-retrieves, and with RADIUS enabled the NTP retrieves are skipped and
 * their flags forced true.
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
 * Communication Module plug definition class.
 */
public class PD30121001A00 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
  /**
   * Holds every value parsed from replies; setDataFromRtrvCmd calls reset() on it before each
   * parse, and all return methods read from it.
   */
  private CommonData currentData = new CommonData();
  /**
   * Thirty-two alarm name slots of which only the first five are filled in the constructor; the
   * rest stay null and are passed as they are to setAlarmName and out in AlarmDataMessage.
   */
  private String[] names = new String[32];
  /**
   * Stays null until initializeData runs, so any method that issues a command depends on
   * initializeData having been called first.
   */
  private CommonUtils utils = null;
  /**
   * Each flag turns true once the reply to its retrieve command has been parsed; the return
   * methods wait on different combinations of them, and only refreshStatusData ever sets one
   * (sntp) back to false.
   */
  private boolean alm,salarm,palarm,peltime,conf,inv,name,ref,sntp,pcomm,pip,pntp,iref, pkeepalive,popermode;
  private boolean psmode,psuser,psmanager;
  /**
   * Latches true once all twelve data flags are true at the start of a setDataFromRtrvCmd call,
   * and is never cleared afterwards.
   */
  private boolean initialized;
  /**
   * Ensures the CommModuleStatusMessage screen message is sent to the network element only once
   * per object.
   */
  private boolean firstTime;

  public PD30121001A00()
    {
        alm = false;
        salarm = false;
        palarm = false;
        peltime = false;
        conf = false;
        inv = false;
        name = false;
        ref = false;
        sntp = false;
        pcomm = false;
        pip = false;
        pntp = false;
        iref = false;
        pkeepalive = false;
        popermode = false;
        psmode = false;
        psuser = false;
        psmanager = false;
        initialized = false;
        firstTime = true;
        // connectionContext and the aid, pdRouter and statusTime fields are not declared here, so
        // they come from SSU2000DataEntity.
        connectionContext=ConnectionStateContext.getConnectionStateContext();
        // These five indexes line up with the alarm arrays; returnLEDInfo relies on index 2 and 3
        // being the two power feeds.
        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
  }


    /**
     * Method initializeData. This method is necessary when a data object is created.
     * It keeps the AID and perform initialization using mainly RTRV commands.
     */

    public int initializeData(String aaid,IPDRouter arouter)
    {
        // The returned count matches the commands actually sent: without RADIUS nine go out (CONF,
        // INPUT-REF, NAME, REF, PRMTR-COMM ALL, PRMTR-IP, PRMTR-NTP, PRMTR-KEEPALIVE, LED), with
        // RADIUS seven of those plus six more, giving 13.
        int totalCommandsSent = 9;
        // Set the AID and the AID Type
        aid = aaid;
        // The AID type "CommType" is echoed in every message this class builds.
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;

        // A fresh CommonUtils bound to the router is created on every call, including the
        // re-initialisation triggered by event 254.
        utils = new CommonUtils(pdRouter);

        // initialize the alarm name
        currentData.setAlarmName(names);
        
        // Replies come back through setDataFromRtrvCmd and raise conf, iref, name and ref; note
        // that RTRV-INV is not requested here, so inv only turns true after refreshModule.
        utils.issueRtrvCommand("RTRV-CONF",aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF","");
        utils.issueRtrvCommand("RTRV-NAME",aid);
        utils.issueRtrvCommand("RTRV-REF","");

        {
          // Without RADIUS a single RTRV-PRMTR-COMM ALL is sent; with RADIUS it is replaced by
          // three per-port requests further down, and pcomm turns true on whichever reply arrives
          // first.
          if(!SynCraftConfig.isRadiusEnabled())
          {
              utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");
          }
          utils.issueRtrvCommand("RTRV-PRMTR-IP","");
          // With RADIUS the NTP parameters are never requested, which is why returnParmData and
          // setDataFromRtrvCmd force pntp to true in that mode.
          if(!SynCraftConfig.isRadiusEnabled())
          {
              utils.issueRtrvCommand("RTRV-PRMTR-NTP","");
          }
          utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
          // The LED reply raises no flag; its parsed line is what returnLEDInfo later reads
          // through getCARDLEDS.
          utils.issueRtrvCommand("RTRV-LED","ALL");
        }
        // OMODE starts as "N/A" because RTRV-PRMTR-OPERMODE is not issued by this method.
        currentData.setOMODE("N/A");
        if(SynCraftConfig.isRadiusEnabled())
        {
            // issue the RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL commands
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            // Six RADIUS-only commands are added while PRMTR-COMM ALL and PRMTR-NTP are dropped, a
            // net gain of four: 9 + 4 = 13.
            totalCommandsSent = totalCommandsSent + 4;
        }
      
      return totalCommandsSent;
    }



  /**
   * Method returnParmData. This method returns data to the view for displaying.
   * The data is saved in an IStringMessage reference and returned.
   */

    public IStringMessage returnParmData(String aaid)
    {
        // Without this the wait loop below could never finish in RADIUS mode, since no
        // RTRV-PRMTR-NTP reply will ever set pntp.
        if(SynCraftConfig.isRadiusEnabled())
        {
            pntp = true;
        }
        // Each setDataFromRtrvCmd call ends with notifyAll, so this loop wakes on every reply and
        // re-checks all nine flags; an interrupt is swallowed and the wait resumes, and there is
        // no timeout, so the call blocks until every flag is true.
        synchronized(this)
        {
            while(!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException e)
                {

                }
            }
        }
      // The message is filled after the lock is released, so it reflects whatever currentData
      // holds at this moment, possibly including replies parsed since the wait ended.
      IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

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
      // These array fields carry one entry per communication port as parsed from RTRV-PRMTR-COMM.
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
      // Interval, IP and NTPMode come from the NTP parameters reply; in RADIUS mode nothing
      // requests that reply.
      lcommcard_msg.setStringArray("Interval",currentData.getINTERVAL());
      lcommcard_msg.setStringArray("IP",currentData.getIP());
      lcommcard_msg.setStringArray("NTPMode",currentData.getNTPMODE());
      lcommcard_msg.setString("OMode",currentData.getOMODE());
      // offset, delay and dispersion are sent with the status data
      if(SynCraftConfig.isRadiusEnabled())
      {
          // send the relevant parameters only if the radius is enabled...
          lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
          // These partition, RADIUS and firewall fields are filled by the RTRV-IMAGE,
          // RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL replies, which set no flag, so they may
          // still be unset when this message is built.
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
    * Method returnStatusData. This method returns data to the view for displaying status information.
    * The data is saved in an IStringMessage reference and returned.
    */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
        // With wait true a new NTP status request may go out, but refreshStatusData only sends one
        // every 25 seconds; inside that window sntp keeps its value and the cached status is
        // returned.
        if(wait)
        {
            refreshStatusData();
        }
        if(SynCraftConfig.isRadiusEnabled())
        {
            // With RADIUS on, RTRV-STATUS-NTP is never issued, so sntp is forced true here.
            sntp = true;
        }
        // Blocks until the RTRV-STATUS-NTP reply sets sntp; the same swallowed-interrupt loop as
        // returnParmData, woken by every notifyAll.
        synchronized(this)
            {
                while(!sntp)
                {
                    try
                        {
                            wait();
                        }
                    catch(InterruptedException e)
                        {

                        }
                }
        }

        // Delay, Dispersion and Offset are arrays parsed from the NTP status reply, one entry per
        // configured server.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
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
     * returns AlarmMassage for logging alarms
     * @param aaid
     * @return alarm massage
     */
    public IStringMessage returnAlarmData(String aaid)
    {

        // alm, palarm and peltime are raised only by RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM
        // and RTRV-PRMTR-ELTIME replies, which refreshModule or an alarm notification requests,
        // not initializeData.
        synchronized(this)
        {
            while(!alm || !palarm || !peltime)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException e)
                {

                }
            }
      }
      IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

      lalarm_data_msg.setString("AID",aid);
      lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
      // AlarmName carries the names array, so its indexes match the condition, code and level
      // arrays sent alongside it.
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

    /** Returns a message that allows updating of the led information on the view.
     * @param aaid is the aid for which the led information is required
     * @return IStringMessage
     */
    public IStringMessage returnLEDInfo(String aaid)
    {
        // Only the alarm reply is needed, because the fallback below reads the notification codes
        // it produced.
        synchronized(this)
        {
            while(!alm)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException e)
                {

                }
            }
        }

        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

        // The stored LED line is split on ':' and ','; its first token must equal aaid, then the
        // shelf and slot tokens are skipped and the next eight tokens are taken in order as Power,
        // Status, VDCA, VDCB, AlarmCritical, AlarmMajor, AlarmMinor and CommLink.
        String leds = currentData.getCARDLEDS(aaid);
        if(leds != null)
        {
            ResponseData lline = new ResponseData(leds, ":,");

            if (lline.nextToken().equalsIgnoreCase(aaid))
            {
                lline.nextToken(); // gets rid of shelf aid, and slot
                lline.nextToken();

                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
                ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
                // Marks the connection as having real LED data, as opposed to the states derived
                // below.
                pdRouter.getConnectionInfo().setString("LEDInfo","Y");
                return ledmsg;
            }
        }

        // No LED data available: derive the LED states from status and alarm data.

        String[] ntfcncde = currentData.getNTFCNCDE();

        // Fallback when no LED line matches: Power is always Green, Status is Green only when the
        // module status reads "OK" (any case) and BYellow otherwise.
        ledmsg.setString("AID",aaid);
        ledmsg.setString("Power","Green");
        if(currentData.getSTATUS().equalsIgnoreCase("OK"))
        {
            ledmsg.setString("Status","Green");
        }
        else
        {
            ledmsg.setString("Status","BYellow");
        }
        // Indexes 2 and 3 are the "Power A" and "Power B" alarm slots; a non-null notification
        // code there turns that supply LED Off, otherwise it shows Green.
        if(ntfcncde[2] != null)
        {
            ledmsg.setString("VDCA","Off");
        }
        else
        {
            ledmsg.setString("VDCA","Green");
        }

        if(ntfcncde[3] != null)
        {
            ledmsg.setString("VDCB","Off");
        }
        else
        {
            ledmsg.setString("VDCB","Green");
        }

        // set the alarm LEDs from the initial configuration info of the network element
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

        // The local array is reused for the network element's initial configuration codes; any CR,
        // MJ or MN entry, compared without regard to case, raises the critical, major or minor
        // flag, and null entries are skipped.
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        for(int i= 0; i<ntfcncde.length; i++)
        {
            if(ntfcncde[i] != null)
            {
                if(ntfcncde[i].equalsIgnoreCase("CR"))
                {
                    crit = true;
                }
                if(ntfcncde[i].equalsIgnoreCase("MJ"))
                {
                    maj = true;
                }
                if(ntfcncde[i].equalsIgnoreCase("MN"))
                {
                    min = true;
                }
            }
        }


        // Any entry not exactly "CL" sets the flag, and null counts as not cleared; for example
        // MajorAlms {"CL", null} makes maj true, while {"CL", "CL"} leaves it as the notification
        // codes set it.
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");

        // check overall status for alarms...
        for(int i=0; i<majoralm.length; i++)
        {
            if(!"CL".equals(majoralm[i]))
            {
                maj = true;
                break;
            }
        }
        for(int i=0; i<minoralm.length; i++)
        {
            if(!"CL".equals(minoralm[i]))
            {
                min = true;
                break;
            }
        }


        // Each flag picks its LED value: critical gives "Redundancy", major "Orange", minor
        // "Yellow", and an unset flag "Off".
        if(crit)
        {
            ledmsg.setString("AlarmCritical","Redundancy");
        }
        else
        {
            ledmsg.setString("AlarmCritical","Off");
        }
        if(maj)
        {
            ledmsg.setString("AlarmMajor","Orange");
        }
        else
        {
            ledmsg.setString("AlarmMajor","Off");
        }
        if(min)
        {
            ledmsg.setString("AlarmMinor","Yellow");
        }
        else
        {
            ledmsg.setString("AlarmMinor","Off");
        }

        return ledmsg;

    }

    /**
     * Single entry point for every reply and notification: it optionally sends follow-up requests,
     * parses the reply by command name into currentData, raises the matching flag, wakes all
     * waiters, and once initialized pushes the data to the UI.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {

        // Depending upon whether the radius is enabled, get the data accordingly.
        if(SynCraftConfig.isRadiusEnabled())
        {
            // set the pntp flag to true, no need to expect the RTRV-PRMTR-NTP command
            // when the radius is enabled!!!
            pntp = true;
        }
        // Evaluated before this reply's flag is set, so the reply that completes the set does not
        // count yet; for example, if pkeepalive is the last one missing, its own reply leaves
        // initialized false and the next call turns it true.
        initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && alm && palarm && peltime);

        String lcommand = arspmsg.getString("Command");
        if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            // Sets this aid's alarm state on the network element to "XX" before the alarm reply is
            // parsed below.
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        // A new parser is built for each reply, bound to this aid, the shared currentData and the
        // router.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // reset the currentData in the begining ,and set the data only if appropriate
        currentData.reset();

        // An alarm notification sleeps one second on the calling thread and then asks for the
        // alarms; the reply comes back later as RTRV-ALM or RTRV-ALM-ALL and sets alm.
        if(lcommand.equals("AlarmNotification"))
        {
            // sleep for one second before issuing the RTRV-ALM or RTRV-ALM-ALL command
            try
            {
                Thread.sleep(1000);
            }
            catch(InterruptedException e)
            {
            }
            // Legacy SSUs get RTRV-ALM for this aid; every other version gets RTRV-ALM-ALL with an
            // empty AID.
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
            {
              utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else
            {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

        // handle unsolicited events
        if(lcommand.equals("EventNotification"))
        {
            // Events are handled here and then fall through the dispatch chain below, where
            // "EventNotification" matches no branch.
            processEvent(arspmsg);
        }

        // Exactly one branch runs per reply, chosen by case-insensitive command name; each flag is
        // set only after its parse returns, so a parse that throws leaves the flag false and the
        // waiters keep blocking.
        if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
        {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palarm = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
        {
            // needs to set the parameters associated with the alarms...(the ELEVTIME for now)
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);

            peltime = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-CONF"))
        {
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-INV"))
        {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;

        }
        else if(lcommand.equalsIgnoreCase("RTRV-NAME"))
        {
            lparser.parseRtrv_SystemName(arspmsg);
            name = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-REF"))
        {
            // No need to check the aid here, since the command does not have any aid
            lparser.parseRtrv_Ref(arspmsg);
            ref = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
        {
            lparser.parseRtrv_Prmtr_Comm(arspmsg);
            pcomm = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
        {
            // No need to check the aid here, since the command does not have any aid
            lparser.parseRtrv_Prmtr_Ip(arspmsg);
            pip = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
        {
            lparser.parseRtrv_Input_Ref(arspmsg);
            iref = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
        {
            lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
            pkeepalive = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP"))
        {
            lparser.parseRtrv_Prmtr_Ntp(arspmsg);
            pntp = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-STATUS-NTP"))
        {
            lparser.parseRtrv_Status_Ntp(arspmsg);
            sntp = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
        {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            // LED, image, RADIUS and firewall replies are parsed but raise no flag, so no waiter
            // depends on them.
            lparser.parseRtrv_LedAll(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-IMAGE"))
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

        // Sent after every reply, including ones that matched no branch; each waiting return
        // method wakes and re-checks its own flags.
        synchronized (this)
        {
            notifyAll();
        }


        if(initialized)
        {
            // Once initialized, every later reply, of whatever kind, triggers notifyUI.
            currentData.notifyUI(pdRouter);

            if(firstTime)
            {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                // Cleared so that later replies skip the screen message.
                firstTime = false;
            }
        }

    }

    /**
     * Method refreshStatusData. Issue the RTRV commands so you get the recent data for the status information of the module.
     * This method calls the appropriate TL1 RTRV-Status command from utils
     */
    public void refreshStatusData()
    {
     // Throttles NTP status requests to one per 25000 ms and only outside RADIUS mode; with
     // statusTime 100000 a call at 120000 sends nothing, while one at 125001 sends and stores
     // 125001, and exactly 125000 is skipped because the test is strict.
     if(!SynCraftConfig.isRadiusEnabled())
     {
      long currentTime = System.currentTimeMillis();
      if(currentTime > (statusTime + 25*1000))
      {
       statusTime = currentTime;
       // sntp is cleared before the request so that returnStatusData waits for the new reply
       // instead of returning stale values.
       sntp = false;
       utils.issueRtrvCommand("RTRV-STATUS-NTP","");
      }
     }
    }


    /**
     * Method processEvent. Takes care of the unsolicited events that one might see.
     * This method picks up the type and takes neccessary actions.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        // condstr is only consulted for event 254; condtype is the event number as a string,
        // matched exactly, and event numbers not listed below are ignored.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
           if(condtype.equals("129"))
            {
                // #129 EXEC
                // Event Notification: add the aid of a new module.

                pdRouter.getNetworkElement().addModule(aid);

                // Event 129 registers this aid as a new module with the network element and logs
                // it.
                DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
            }
            else if(condtype.equals("130"))
            {
                // #130 CONF
                utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            }
            else if(condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
            {
                // #131 #132 #133: no action
            }
            else if(condtype.equals("134"))
            {
                // #134 CONF
                // The RTRV-CONF expects an AID, hence issue RTRV-CONF with aid
                utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            }
            else if(condtype.equals("148"))
            {
                // #148 CONF
                utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            }
            else if(condtype.equals("150"))
            {
                // #150 CONF
                utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            }
            else if(condtype.equals("157"))
            {
                // #157 CONF
                utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            }
            else if(condtype.equals("158"))
            {
                // #158 NTP
               if(!SynCraftConfig.isRadiusEnabled())
               {
                    // As in initializeData, NTP requests are withheld in RADIUS mode; 158, 199,
                    // 200 and 201 all refresh both NTP parameters and status.
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
               }
            }
            else if(condtype.equals("159"))
            {
                // #159 clock and reference
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
                // setDataFromRtrvCmd has no branch for the clock command names, so their replies
                // only trigger notifyAll here; the reference replies do update iref and ref.
                utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
                utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
                utils.issueDelayedRtrvCommand("RTRV-REF", "");
            }
            else if(condtype.equals("160"))
            {
                // #160 reference
                utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
                // Event 160 refreshes only the reference data, the subset of 159 that this class
                // parses.
                utils.issueDelayedRtrvCommand("RTRV-REF", "");
            }
            else if(condtype.equals("198"))
            {
                // #198 Name
                utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
            }
            else if(condtype.equals("199"))
            {
                // #199 (NTP)
                if(!SynCraftConfig.isRadiusEnabled())
                {
                   utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
                }
            }
            else if(condtype.equals("200"))
            {
                // #200
                // Parms ntp, NTP status
               if(!SynCraftConfig.isRadiusEnabled())
               {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                   utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
               }
            }
            else if(condtype.equals("201"))
            {
                // #201 (NTP)
                if(!SynCraftConfig.isRadiusEnabled())
                {
                   utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                   utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP","");
                }
            }
            else if(condtype.equals("207"))
            {
                // #207 Keepalive parameters
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
            }
            else if(condtype.equals("216"))
            {
                // #216 date
                utils.issueDelayedRtrvCommand("RTRV-DAT", "");
            }
            else if(condtype.equals("251"))
            {
                // #251 alarm parameters
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
            }
            else if(condtype.equals("252"))
            {
                // #252 alarm parameters
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
            }
            else if(condtype.equals("253"))
            {
                // #253 elevation time
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
            }
            else if(condtype.equalsIgnoreCase("254"))
            {
                // #254 Default
                // Refresh the module unless the event reports a save.
                 if(condstr.indexOf("Save") == -1)
                 {
                     // Any 254 event whose text lacks "Save" resends both the initializeData and
                     // refreshModule batches; flags already true are not cleared, so the return
                     // methods do not wait for these refreshed replies.
                     initializeData(aid, pdRouter);
                     refreshModule();
                     String addr = null;
                     // The log address is the connection name when the aid is "ALL" or empty, and
                     // the aid itself otherwise.
                     if(aid.equalsIgnoreCase("ALL"))
                     {
                         addr = pdRouter.getNetworkElement().getConnectionName();
                     }
                     else if(aid.equals(""))
                     {
                         addr = pdRouter.getNetworkElement().getConnectionName();
                     }
                     else
                     {
                         addr = aid;
                     }
                     // The two checks are independent, so a condition string containing both
                     // phrases produces two log entries.
                     if(condstr.indexOf("User Default") > 0)
                     {
                       DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                     }
                     if(condstr.indexOf("Factory Default") > 0)
                     {
                       DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
                     }
                 }
            }
    }

    /**
     * Requests the data initializeData leaves out (inventory, alarm parameters, elevation time,
     * alarms and NTP status), whose replies raise inv, palarm, peltime, alm and sntp for
     * returnParmData and returnAlarmData; it uses immediate rather than delayed requests.
     */
    public void refreshModule()
    {
      utils.issueRtrvCommand("RTRV-INV", "");
      utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
      utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
      // Same legacy-version choice as for alarm notifications in setDataFromRtrvCmd.
      if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
      {
        utils.issueRtrvCommand("RTRV-ALM", aid);
      }
      else
      {
        utils.issueRtrvCommand("RTRV-ALM-ALL", "");
      }
      if(!SynCraftConfig.isRadiusEnabled())
      {
        // Skipped in RADIUS mode, where returnStatusData forces sntp true instead of waiting for
        // this reply.
        utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
      }
    }
}
