/*
 * Keeps a cached picture of one communications module, identified by its AID, by sending TL1
 * retrieve commands through CommonUtils and parsing each reply into one shared CommonData object.
 * initializeData sends the first batch of requests. Each reply arrives at setDataFromRtrvCmd,
 * which resets the CommonData, parses the reply according to its command name, raises the matching
 * flag and wakes every thread waiting on this object. The return methods block on this object's
 * monitor until the flags they need are set, then copy the cached values into pooled messages.
 * Event notifications are mapped to delayed re-retrievals, and refreshModule re-requests
 * inventory, alarm and NTP status data.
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
 * Serves as the data entity for a communications module: it issues retrievals, collects their
 * replies, and hands the results out as string messages.
 */
public class PD3012000005N00 extends SSU2000DataEntity implements ISSU2000,
        IDataEntity {
    /**
     * Holds the parsed values for this module; every retrieve reply parser writes into this same
     * instance.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm-name table handed to CommonData at initialization. Only slots 0 to 10 are filled, so
     * the rest stay null; returnLEDInfo reads notification codes by the same indices, using 2 and
     * 3 for the Power A and Power B slots.
     */
    private String[] names = new String[32];

    /**
     * Created in initializeData, so any method that sends a command must run after initializeData.
     */
    private CommonUtils utils = null;

    /**
     * Each of the flags from here down is set to true by setDataFromRtrvCmd when the reply to its
     * command has been parsed. Apart from sntp, which refreshStatusData clears, the shown code
     * never sets a flag back to false.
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
     * Becomes true once every reply flag that setDataFromRtrvCmd checks has been set, and is then
     * never cleared again because it is ORed with itself.
     */
    private boolean initialized = false;

    /**
     * Makes the ScreenMessageFalse message go out only on the first initialized reply.
     */
    private boolean firstTime = true;

    private boolean enginId = false;

    /**
     * Fills the first eleven alarm names; they are only passed on to CommonData when
     * initializeData runs.
     */
    public PD3012000005N00() {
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
     * Records the AID and router, builds the command helper, and queues the first retrievals. It
     * returns how many retrieve commands it issued: 18 normally (17 fixed commands plus
     * RTRV-PRMTR-COMM ALL and RTRV-PRMTR-NTP, minus the two RADIUS-gated ones counted here as 16 +
     * 2), or 22 in RADIUS mode, where those two are skipped and six RADIUS, firewall, image and
     * per-port COMM requests are added.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        aid = aaid;
        int retval = 18;

        // set the information that we know up front into
        // the new item.
        currentData.setAID(aid);

        currentData.setAIDTYPE("CommType");

        pdRouter = arouter;

        // The helper needs the router, so it must be built after pdRouter is assigned and before
        // any command is issued below.
        utils = new CommonUtils(pdRouter);

        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // In RADIUS mode COMM is instead requested separately for TELNET, COMB and TL1 further
        // down, and NTP is not requested at all.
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
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        if(SynCraftConfig.isRadiusEnabled()) {
        	utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
        	utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
        	utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
        	// Two fewer requests here (no COMM ALL, no NTP) and six more added gives 18 - 2 + 6 =
        	// 22.
        	retval = 22;
        }
        return retval;
    }

    /**
     * Blocks until the replies to all fourteen configuration retrievals in the loop condition have
     * been parsed, then packs the cached configuration into a CommCardMessage. The aaid argument
     * is not read; the stored aid is used.
     */
    public IStringMessage returnParmData(String aaid) {
        // No RTRV-PRMTR-NTP is sent in RADIUS mode, so the flag is forced here, or the wait below
        // would never end.
        if (SynCraftConfig.isRadiusEnabled()) {
		    pntp = true;
		}
        synchronized (this) {
            // Within this class, inv is only satisfied by a reply to RTRV-INV, which refreshModule
            // requests and initializeData does not. The enginId and alarm flags are not part of
            // this wait.
            while (!conf || !inv || !name || !ref || !iref || !pcomm
                    || !pip || !pkeepalive || !pntp || !psmode
                    || !popermode || !psuser || !psmanager || !ptl1format) {
                try {
                    // Woken by notifyAll in setDataFromRtrvCmd after every reply; the loop
                    // re-checks all the flags, and an interrupt only leads to another check.
                    wait();
                } catch (InterruptedException ioe) {
                }
            }
        }
        // now we have all of the data we need. so pack it up into a string message.
        IStringMessage lcommcard_msg = MessagePool
                .getStringMessage("CommCardMessage");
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
        lcommcard_msg.setStringArray("CommunicationsCardAID", currentData
                .getCOMMAID());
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
        lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
        lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
        // The partition, RADIUS and firewall fields are only filled by the replies that are
        // requested in RADIUS mode, so they are only sent then.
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
     * Returns the NTP status fields. When wait is true it may first send a fresh RTRV-STATUS-NTP,
     * which clears sntp, so the call then blocks until that reply has been parsed.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // first check to see if we have recieved all of the information needed.
        if (wait) {
            refreshStatusData();
        }
        // No NTP status request is issued in RADIUS mode, so no reply will arrive to set this flag.
        if (SynCraftConfig.isRadiusEnabled()) {
            sntp = true;
        }
        synchronized (this) {
            while (!sntp) {
                try {
                    wait();
                } catch (InterruptedException ioe) {
                }
            }
        }
        IStringMessage lcommcard_msg = MessagePool
                .getStringMessage("CommCardMessage");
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
     * Blocks until the replies to the alarm, alarm-parameter and elevation-time retrievals have
     * been parsed. Within this class those are requested by refreshModule, by AlarmNotification,
     * or by events 251 to 253.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            while (!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException ioe) {
                }
            }
        }

        IStringMessage lalarm_data_msg = MessagePool
                .getStringMessage("AlarmDataMessage");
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
     * Builds LED colours for the card. It uses the card's own RTRV-LED report when one exists for
     * this AID; otherwise it derives the colours from alarm data. It waits only for alarms, not
     * for the LED reply.
     */
    public IStringMessage returnLEDInfo(String aaid) {
        // wait only until alarms are gotten.
        synchronized (this) {
            while (!alm) {
                try {
                    wait();
                } catch (InterruptedException ioe) {
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // The report line is split on colons and commas; the first field must equal the AID, and
        // the two fields after it are skipped before eight colour fields are read in a fixed
        // order.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            ResponseData lline = new ResponseData(leds, ":,");

            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                lline.nextToken(); //card type
                lline.nextToken(); //time
                ledmsg.setString("AID", aaid);
                ledmsg.setString("Power", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("Status", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("VDCA", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("VDCB", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline
                        .nextToken()));
                ledmsg.setString("CommLink", currentData.getLEDColor(lline
                        .nextToken()));
                // Marks on the connection that real LED data has been seen for it.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }

        // no LED report for this card, so derive the LED states from the alarm data
        String[] ntfcncde = currentData.getNTFCNCDE();

        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }

        // A non-null notification code at index 2 or 3, the Power A and Power B slots of the
        // alarm-name table, turns that supply LED off.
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
        // The alarm LEDs reflect the whole network element's initial configuration, not just this
        // card.
        IStringMessage initconfig = pdRouter.getNetworkElement()
                .getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;

        // Any CR, MJ or MN code anywhere in the array sets the critical, major or minor flag;
        // matching ignores case.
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
        // Any entry other than CL, including a null entry, marks a major or minor alarm. For
        // example {"CL", "MJ"} sets maj at index 1, while {"CL", "CL"} leaves it unchanged.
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
    
    /**
     * Receives every retrieve reply and notification for this module. It parses the reply into
     * currentData, records which data has arrived, wakes the blocked return methods, and pushes
     * updates to the UI once everything has arrived at least once.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        // Same RADIUS-mode forcing as in returnParmData, so the readiness check below does not
        // wait for an NTP reply that is never requested.
        if (SynCraftConfig.isRadiusEnabled()) {
		    pntp = true;
		}    	
        // This check runs before this message's own flag is set. So the reply that completes the
        // set does not make initialized true; the next message to arrive does.
        initialized = initialized || conf && inv && name && ref
                && pcomm && pip && pntp && iref
                && pkeepalive && psmode && popermode && psuser
                && psmanager && alm && palarm && peltime && ptl1format && enginId;

        String lcommand = arspmsg.getString("Command");

        // Tells the network element about this AID before the new alarm list is parsed, so that
        // alarms are reported afresh.
        if (lcommand.equalsIgnoreCase("RTRV-ALM")
                || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }

        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        // TL1 appends the old data to the new data, so we clear out the
        // current data whenever we parse an rtrv command so we don't have
        // duplicate items.
        currentData.reset();

        // Sleeps for one second on the calling thread before asking for alarms again. Legacy units
        // get a per-AID RTRV-ALM; other units get RTRV-ALM-ALL with no AID.
        if (lcommand.equals("AlarmNotification")) {
            //if we got an alarm notification, wait a second and then
            // retrieve the alarms again.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ioe) {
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

        // Command names are matched without regard to case. Each branch parses the reply and
        // raises its flag. The SNMPv3 notification and SNMP user replies raise psuser, and both
        // manager replies raise psmanager. LED, image, RADIUS and firewall replies raise no flag.
        if (lcommand.equalsIgnoreCase("RTRV-ALM")
                || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
            lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
            enginId = true;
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
        } else if(lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
        	lparser.parseRtrv_Image(arspmsg);
        } else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
        	lparser.parseRtrv_Radius(arspmsg);
        } else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
        	lparser.parseRtrv_Firewall(arspmsg);
        }
        //  here we probably have gotten all of the data that we need.
        // so notify anyone waiting.
        synchronized (this) {
            notifyAll();
        }
        if (initialized) {
            currentData.notifyUI(pdRouter);
            // The first-time screen message is sent only once; later initialized replies just
            // refresh the UI.
            if (firstTime) {
                IStringMessage lsm = MessagePool
                        .getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }
    /**
     * Sends RTRV-STATUS-NTP at most once per 25 seconds, timed from statusTime. For example, with
     * statusTime at 100000 ms a call at 120000 does nothing, while a call at 125001 sends the
     * request. Nothing is sent in RADIUS mode.
     */
    public void refreshStatusData()
    {            
        if (!SynCraftConfig.isRadiusEnabled())
        {
            long currentTime = System.currentTimeMillis();
    
            if (currentTime > (statusTime + 25000))
            {
                statusTime = currentTime;
                // Cleared before the request is sent so that returnStatusData waits for this reply
                // instead of returning the older status.
                sntp=false;
                utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
        }
    }

    // Maps the condition type of an event notification to the RTRV
    // commands whose data it affects, and re-issues those commands.
    public void processEvent(IStringMessage arspmsg) {
        // The condition string is read only by the 254 branch; the condition type alone chooses
        // the branch.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        if (condtype.equals("129")) {
            // Registers this AID as a module on the network element and logs a warning.
            pdRouter.getNetworkElement().addModule(aid);
            DCILog
                    .warning("Event Notification", "NewModule", aid, null, null,
                            aid);
        } else if (condtype.equals("130")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if (condtype.equals("131")) {
        } else if (condtype.equals("132")) {
        } else if (condtype.equals("133")) {
        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if (condtype.equals("158")) {
            // Codes 158 and 199 to 201 refresh NTP parameters and status only outside RADIUS mode,
            // matching initializeData, which does not request NTP in that mode.
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
        } else if (condtype.equals("159")) {
            // Code 159 refreshes clock parameters and status along with the input and reference
            // data; code 160 refreshes only the input and reference data.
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
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
                utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
            }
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
        } else if (condtype.equals("216")) {
	        utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if (condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if (condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if (condtype.equalsIgnoreCase("254")) {
            // Unless the condition string contains Save, the module is fully re-initialized and
            // its polled data re-requested, and a warning is logged for user or factory defaults.
            if (condstr.indexOf("Save") == -1) {
                initializeData(aid, pdRouter);
                refreshModule();
                String addr = null;
                // For the ALL or empty AID the log uses the connection name instead of an AID.
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else {
                    addr = aid;
                }

                // indexOf must be greater than zero, so the text must appear after the start of
                // the string: a condition string that starts with User Default logs nothing here.
                if (condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification", "UserDefault", aid,
                            null, null, addr);
                }
                if (condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification", "FactoryDefault",
                            aid, null, null, addr);
                }
            }
        }
    }

    /**
     * Refreshes the data that needs to be polled when something in the system
     * changes. Note that this also assumes that the Module has already been
     * initialized, and all the data in the GUI is already existing, whether it
     * is blank, or just old.
     *  
     */
    public void refreshModule() {
        // These replies set inv, palarm, peltime and alm, so returnAlarmData cannot return until
        // this method or a matching event has run at least once.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);

        // Legacy units are asked for alarms by AID; others are asked for all alarms with an empty
        // AID, as in the AlarmNotification handling.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        // The NTP status request is skipped in RADIUS mode; returnStatusData forces sntp to true
        // there instead.
        if (!SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
        }
    }

}
