/*
 * Tracks one communications module by sending retrieval commands through a CommonUtils bound to
 * the router, parsing each response into a shared CommonData, and serving the parsed values as
 * pooled string messages. initializeData sends the main command set and refreshModule adds
 * inventory and alarm retrievals. setDataFromRtrvCmd takes each response, hands it to
 * ParseTL1Rtrv, sets the matching completion flag and calls notifyAll. returnParmData,
 * returnAlarmData and returnLEDInfo wait on this object until their flags are set. processEvent
 * turns event notifications into delayed re-retrievals, and the SynCraftConfig RADIUS setting
 * changes which commands are sent and which fields are returned.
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
 The <I>PD30121002N00</I> class extends SSU2000DataEntity
 class. It presents the data entity for SSU 2000.  It is
 responsible for retrieving/processing comm card details for SSU 2000.
*/
public class PD30121002N00
    extends SSU2000DataEntity
    implements ISSU2000, IDataEntity
{
    /**
       Constructor
    */
    public PD30121002N00()
        {
            // connectionContext is inherited from SSU2000DataEntity; it is filled here so it is
            // ready before initializeData runs.
            connectionContext = ConnectionStateContext.getConnectionStateContext();
            // Alarm names by position, handed to currentData in initializeData. Positions matter:
            // the LED fallback in returnLEDInfo reads notification codes at indexes 2 and 3, the
            // slots holding "Power A" and "Power B" here. Slots 11 to 31 of the 32-slot array stay
            // null.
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
       initializes the PD30121002N00 for the RouterPort
       @param aaid the aid of the DataEntity.
       @param arouter the physical router that acts as the data source of this entity
       @return int number of commands sent.
    */
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
        {
            // The starting count must match the commands issued below. Without RADIUS, eleven
            // retrievals are sent: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP, SNMP-MODE,
            // SNMP-USER, SNMP-MANAGER, KEEPALIVE and LED. With RADIUS, PRMTR-COMM ALL is dropped
            // and six are added, so 10 + 6 = 16 = 11 + 5.
            int totalCommandsSent = 11;
            // aid is kept in the field because the return methods and processEvent use it, not
            // their aaid argument.
            aid = aaid;
            currentData.setAID(aid);
            currentData.setAIDTYPE("CommType");
            pdRouter = arouter;
            // utils is created only here, so initializeData must run before processEvent or
            // refreshModule, which call utils. Re-running it (as processEvent does on event 254)
            // replaces utils with one bound to the current router.
            utils = new CommonUtils(pdRouter);
            currentData.setAlarmName(names);
            utils.issueRtrvCommand("RTRV-CONF", aid);
            utils.issueRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueRtrvCommand("RTRV-NAME", aid);
            utils.issueRtrvCommand("RTRV-REF", "");
            // Without RADIUS, all comm ports are read with one ALL request. With RADIUS, the
            // TELNET, COMB and TL1 ports are read one by one further down.
            if(!SynCraftConfig.isRadiusEnabled()) {
                utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
            }
            // Inventory and alarm retrievals are not sent here. returnParmData still waits for the
            // inventory flag, so it also depends on refreshModule having been called.
            utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
            utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
            utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
            utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
            utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
            utils.issueRtrvCommand("RTRV-LED", "ALL");

            // These extra responses set no completion flags except PRMTR-COMM, so callers never
            // wait for the image, RADIUS or firewall data.
            if(SynCraftConfig.isRadiusEnabled()) {
                utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
                utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
                utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
                utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
                utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
                utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
                totalCommandsSent = totalCommandsSent + 5;
            }


            // OMODE is set locally instead of from a device response. The OPERMODE retrieval is
            // not part of the initial set.
            currentData.setOMODE("N/A");
            // Only commands sent through issueRtrvCommand here are counted; refreshModule's
            // commands are not included.
            return totalCommandsSent;
        }


    /**
       Returns CommCardMessage data for the DataEntity.
       @param aaid AID of the data requested
       @return StringMessage
    */
    @Override
    public IStringMessage returnParmData(String aaid)
        {
            // Waits on this object's monitor. setDataFromRtrvCmd calls notifyAll after every
            // response, and the loop re-checks the flags each time it wakes.
            synchronized(this)
                {
                    // Eleven flags must all be true. inv is set only by the RTRV-INV response,
                    // which refreshModule requests, not initializeData. With RADIUS, pcomm becomes
                    // true on the first PRMTR-COMM response for any of the three ports. An
                    // interrupt does not end the wait; the loop goes back to waiting.
                    while ((!conf) ||
                           (!inv) ||
                           (!name) ||
                           (!ref) ||
                           (!iref) ||
                           (!pcomm) ||
                           (!pip) ||
                           (!pkeepalive) ||
                           (!psmode) ||
                           (!psuser) ||
                           (!psmanager))
                        {
                            try
                                {
                                    wait();
                                } catch (InterruptedException e)
                                    {
                                    }
                        }
                }

            // Built outside the synchronized block, so the values come from whatever currentData
            // holds at that moment.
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
            // The array fields hold one entry per comm port, as filled by the PRMTR-COMM parsing.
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
            lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
            lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
            lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
            lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
            lcommcard_msg.setString("OMode", currentData.getOMODE());

            // The partition, RADIUS and firewall fields are added only when RADIUS is enabled,
            // which matches the commands initializeData sends in that mode.
            if(SynCraftConfig.isRadiusEnabled()) {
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


    /**
       Returns CommCardMessage data holding only the AID and AID type.
       @param aaid AID of the data requested
       @param wait indicates whether the UI should wait for status
       @return StringMessage
    */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait)
        {
            // Unlike the other return methods, this one never waits on a flag. It returns at once,
            // even before any response has arrived.
            IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

            lcommcard_msg.setString("AID", aid);
            lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
            return lcommcard_msg;
        }


    /**
       Returns AlarmDataMessage data for the DataEntity.
       @param aaid AID of the data requested
       @return StringMessage
    */
    @Override
    public IStringMessage returnAlarmData(String aaid)
        {
            // Blocks until the alarm list, alarm parameters and elevation time have each been
            // parsed at least once.
            synchronized(this)
                {
                    while ((!alm) || (!palarm) || (!peltime))
                        {
                            try
                                {
                                    wait();
                                } catch (InterruptedException e)
                                    {
                                    }
                        }
                }

            // AlarmName is the names table set in initializeData. The other arrays come from the
            // parsed alarm responses.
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


    /**
       Returns LEDInfoMessage data for the DataEntity.
       @param aaid AID of the data requested
       @return StringMessage
    */
    @Override
    public IStringMessage returnLEDInfo(String aaid)
        {
            // Needs only the alarm flag. The fallback below reads the notification codes, which
            // that response fills; the LED row itself does not hold up the wait.
            synchronized(this)
                {
                    while (!alm)
                        {
                            try
                                {
                                    wait();
                                } catch (InterruptedException e)
                                    {
                                    }
                        }
                }

            IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
            // getCARDLEDS gives the raw LED row for the requested aaid, or null when no LED
            // response covered it.
            String leds = currentData.getCARDLEDS(aaid);
            if(leds != null)
                {
                    // The row is split on ':' and ','. The first token must equal aaid (case
                    // ignored). The next two tokens are skipped, and the following eight are taken
                    // in fixed order: Power, Status, VDCA, VDCB, critical, major, minor, CommLink.
                    ResponseData lline = new ResponseData(leds, ":,");

                    if(lline.nextToken().equalsIgnoreCase(aaid))
                        {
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
                            // Records on the connection that device-supplied LED data was used.
                            // The fallback path leaves this unset.
                            pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                            return ledmsg;
                        }

                }

            // no usable LED data: derive the LED states from the alarm info instead.
            String[] ntfcncde = currentData.getNTFCNCDE();

            // Power is always reported as Green on this path, and Status is Green only when the
            // parsed status is "OK" (case ignored).
            ledmsg.setString("AID", aaid);
            ledmsg.setString("Power", "Green");
            if(currentData.getSTATUS().equalsIgnoreCase("OK"))
                {
                    ledmsg.setString("Status", "Green");
                }
            else
                {
                    ledmsg.setString("Status", "BYellow");
                }

            // A non-null code at index 2 or 3, the "Power A" and "Power B" name positions, reports
            // that feed's LED as Off, otherwise Green. The array must have at least four entries.
            if(ntfcncde[2] != null)
                {
                    ledmsg.setString("VDCA", "Off");
                }
            else
                {
                    ledmsg.setString("VDCA", "Green");
                }

            if(ntfcncde[3] != null)
                {
                    ledmsg.setString("VDCB", "Off");
                }
            else
                {
                    ledmsg.setString("VDCB", "Green");
                }

            // alarms as found in initial config
            IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();

            // The same ntfcncde variable now holds the codes from the network element's initial
            // configuration, replacing the module's own codes.
            ntfcncde = initconfig.getStringArray("NotificationCode");
            boolean crit = false;
            boolean maj = false;
            boolean min = false;
            // Any CR, MJ or MN code (case ignored) lights the matching LED. For example, codes
            // {null, "MJ", "mn"} set maj and min but not crit.
            for (int i = 0; i < ntfcncde.length; i++)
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
            String[] majoralm = initconfig.getStringArray("MajorAlms");
            String[] minoralm = initconfig.getStringArray("MinorAlms");
            // Any entry other than exactly "CL", including null, counts as a standing alarm and
            // sets the flag. For example, {"CL", "MJ"} sets maj at the second entry and stops.
            for (int i = 0; i < majoralm.length; i++)
                {
                    if(!"CL".equals(majoralm[i]))
                        {
                            maj = true;
                            break;
                        }
                }
            for (int i = 0; i < minoralm.length; i++)
                {
                    if(!"CL".equals(minoralm[i]))
                        {

                            min = true;
                            break;
                        }
                }
            if(crit)
                {
                    // Critical is reported with the value "Redundancy" rather than a colour name,
                    // unlike the major and minor LEDs.
                    ledmsg.setString("AlarmCritical", "Redundancy");
                }
            else
                {
                    ledmsg.setString("AlarmCritical", "Off");
                }
            if(maj)
                {
                    ledmsg.setString("AlarmMajor", "Orange");
                }
            else
                {
                    ledmsg.setString("AlarmMajor", "Off");
                }
            if(min)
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
       This method is used for setting the response received via RTRV command
       @param arspmsg IStringMessage which contains the response
    */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
        {
            // Latched: once true it stays true. It is computed from the flags as they were before
            // this response is handled, so the response that sets the last missing flag triggers
            // notifyUI only on the next call. With RADIUS, the flags do not depend on the radius,
            // firewall or image responses.
            initialized = initialized ||
                (conf &&
                 inv &&
                 name &&
                 ref &&
                 pcomm &&
                 pip &&
                 iref &&
                 pkeepalive &&
                 psmode &&
                 psuser &&
                 psmanager &&
                 alm &&
                 palarm &&
                 peltime);

            String lcommand = arspmsg.getString("Command");

            // The alarm state is marked "XX" before the new alarm list is parsed, so the network
            // element sees a placeholder while parsing runs.
            if((lcommand.equalsIgnoreCase("RTRV-ALM")) ||
               (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")))
                {
                    pdRouter.getNetworkElement().setAlarm(aid, "XX");
                }

            // The parser is created before currentData.reset(), and both share the same
            // currentData object.
            ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

            currentData.reset();
            // Matched case-sensitively, unlike the retrieval names below. After a one-second
            // pause, the full alarm list is requested: per-AID on "SSULegacy" connections, all
            // alarms otherwise. Its response comes back through this method and sets alm.
            if(lcommand.equals("AlarmNotification"))
                {
                    try
                        {
                            Thread.sleep(1000);
                        } catch (InterruptedException e)
                            {
                            }
                    if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                        {
                            utils.issueRtrvCommand("RTRV-ALM", aid);
                        }
                    else
                        {
                            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
                        }
                }
            // Event notifications do not end the dispatch chain. They fall through the chain
            // below, which matches only retrieval names.
            if(lcommand.equals("EventNotification"))
                {
                    processEvent(arspmsg);
                }

            // Each branch parses into currentData and sets its completion flag. The LED, image,
            // RADIUS and firewall responses set no flag, so no wait loop depends on them. A
            // command name not listed is parsed by none.
            if((lcommand.equalsIgnoreCase("RTRV-ALM")) ||
               (lcommand.equalsIgnoreCase("RTRV-ALM-ALL")))
                {
                    lparser.parseRtrv_Alm(arspmsg);
                    alm = true;
                }
            else if((lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")))
                {
                    lparser.parseRtrv_Prmtr_Alarm(arspmsg);
                    palarm = true;
                }
            else if((lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")))
                {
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
            else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
                {
                    lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
                    psmode = true;
                }
            else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
                {
                    lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
                    psuser = true;
                }
            else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
                {
                    lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
                    psmanager = true;
                }
            else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
                {
                    lparser.parseRtrv_Prmtr_Opermode(arspmsg);
                    popermode = true;
                }
            else if(lcommand.equalsIgnoreCase("RTRV-LED"))
                {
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

            // Runs for every message, including unmatched ones, so each waiting return method
            // wakes and re-checks its own flags.
            synchronized(this)
                {
                    notifyAll();
                }

            // After initialization, every incoming message pushes currentData to the UI. The
            // module-status screen message is sent only once per object, because firstTime is
            // never set back to true.
            if(initialized)
                {
                    currentData.notifyUI(pdRouter);
                    if(firstTime)
                        {
                            // tell the module state once all initial data has arrived
                            IStringMessage lsm = MessagePool.
                                getStringMessage("ScreenMessageFalse");
                            lsm.setString("AID", aid);
                            lsm.setString("MessageType", "CommModuleStatusMessage");
                            pdRouter.getNetworkElement().processCommand(lsm);
                            firstTime = false;
                        }
                }
        }


    public void refreshStatusData()
        {
        }


    /**
       Processes AutonomousEvent received from the connected
       DeviceAdapter
       @param arspmsg AutonomousEvent received from Device Adapter
    */
    public void processEvent(IStringMessage arspmsg)
        {
            // condtype selects the action. condstr is read only by the 254 branch. Each matched
            // code issues its delayed retrievals and returns, so only one branch ever runs. A code
            // not listed does nothing.
            String condstr = utils.parseEventNotification(arspmsg);
            String condtype = utils.getCondType(arspmsg);
            arspmsg.getString("EventType");

            if(condtype.equals("129")) // New module
                {
                    pdRouter.getNetworkElement().addModule(aid);
                    DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
                    return;
                }
            // Unlike most branches, this one re-reads the configuration for ALL rather than only
            // this aid.
            if(condtype.equals("130"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
                    return;
                }
            // These codes are recognised and deliberately take no action.
            if((condtype.equals("131")) ||
               (condtype.equals("132")) ||
               (condtype.equals("133")))
                {
                    return;
                }
            if(condtype.equals("134"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
                    return;
                }
            if(condtype.equals("148"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
                    return;
                }
            if(condtype.equals("150"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
                    return;
                }
            if(condtype.equals("157"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
                    return;
                }
            // The NTP parameters are re-read only when RADIUS is off. With RADIUS on, this event
            // is ignored.
            if(condtype.equals("158"))
                {
                    if(!SynCraftConfig.isRadiusEnabled())
                    {
                        utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                    }
                    return;
                }
            // The responses to the INPUT-REF and REF re-retrievals come back through
            // setDataFromRtrvCmd and replace the parsed reference data.
            if(condtype.equals("159"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
                    utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
                    utils.issueDelayedRtrvCommand("RTRV-REF", "");
                    return;
                }
            if(condtype.equals("160"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
                    utils.issueDelayedRtrvCommand("RTRV-REF", "");
                    return;
                }
            if(condtype.equals("198"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
                    return;
                }
            if(condtype.equals("202"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
                    return;
                }
            if(condtype.equals("203"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
                    return;
                }
            if(condtype.equals("204"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
                    return;
                }
            if(condtype.equals("205"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
                    return;
                }
            if(condtype.equals("206"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
                    return;
                }
            if(condtype.equals("207"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
                    return;
                }
            if(condtype.equals("216"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-DAT", "");
                    return;
                }
            // The alarm-parameter and elevation-time re-reads use the same handlers as
            // refreshModule. Their responses leave the already-true flags true.
            if(condtype.equals("251"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
                    return;
                }
            if(condtype.equals("252"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
                    return;
                }
            if(condtype.equals("253"))
                {
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
                    return;
                }
            if(condtype.equalsIgnoreCase("254"))
                {
                    // A condition text containing "Save" does nothing. Any other text re-sends the
                    // full initial command set and the refresh commands. The completion flags are
                    // not reset, so waiting return methods do not block again while the new
                    // responses arrive.
                    if(condstr.indexOf("Save") == -1)
                        {
                            initializeData(aid, pdRouter);
                            refreshModule();
                            String addr = null;
                            // The log address falls back to the network element's connection name
                            // when aid is "ALL" or empty. Otherwise aid itself is used.
                            if(aid.equalsIgnoreCase("ALL"))
                                {
                                    addr = pdRouter.getNetworkElement().getConnectionName();
                                } else if(aid.equals(""))
                                {
                                    addr = pdRouter.getNetworkElement().getConnectionName();
                                } else
                                    {
                                        addr = aid;
                                    }
                            // indexOf > 0 matches only when the phrase is not at the very start of
                            // condstr. Text beginning with "User Default" is not logged.
                            if(condstr.indexOf("User Default") > 0)
                                {
                                    DCILog.warning("Event Notification",
                                                   "UserDefault", aid,
                                                   null, null, addr);
                                }
                            if(condstr.indexOf("Factory Default") > 0)
                                {
                                    DCILog.warning("Event Notification",
                                                   "FactoryDefault", aid,
                                                   null, null, addr);
                                }

                            return;
                        }
                }

        }


    /**
       Re-issues the inventory, alarm parameter and alarm retrieval commands.
    */
    @Override
    public void refreshModule()
        {
            // These responses set the inv, palarm, peltime and alm flags, which returnParmData and
            // returnAlarmData wait for. This method must therefore be called before those waits
            // can end.
            utils.issueRtrvCommand("RTRV-INV", "");
            utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
            utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
            // "SSULegacy" connections get the per-AID alarm retrieval; others get the ALL form
            // with an empty AID. setDataFromRtrvCmd handles both names the same way.
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                {
                    utils.issueRtrvCommand("RTRV-ALM", aid);
                }
            else
                {
                    utils.issueRtrvCommand("RTRV-ALM-ALL", "");
                }

        }


    /************************************************************/
    /* Instance variables */
    /************************************************************/
    private CommonData currentData = new CommonData();
    /**
     * 32 slots, of which the constructor fills indexes 0 to 10; the whole array, nulls included,
     * goes to currentData.setAlarmName.
     */
    private String[] names = new String[32];
    /**
     * Null until initializeData runs. Every retrieval sent by this class goes through it.
     */
    private CommonUtils utils = null;
    /**
     * Completion flags set by setDataFromRtrvCmd once the matching response has been parsed. The
     * shown code never sets them back to false, and the wait loops in the return methods read them
     * under this object's monitor.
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
     * Becomes true only after all fourteen retrieval flags have been seen true at the start of a
     * call. It then gates notifyUI.
     */
    private boolean initialized = false;
    /**
     * Makes sure the CommModuleStatusMessage screen notice goes out only on the first initialized
     * response.
     */
    private boolean firstTime = true;

}
