/*
 * Tracks one communications module: initializeData sends a batch of TL1 retrieve commands through
 * CommonUtils, and each response comes back through setDataFromRtrvCmd. That method parses the
 * response into the shared CommonData with ParseTL1Rtrv, sets the matching "received" flag and
 * wakes all threads waiting on this object. The returnParmData, returnAlarmData and returnLEDInfo
 * methods wait on the same monitor until their flags are set, then copy CommonData fields into
 * pooled messages. initializeData must run before anything uses utils, and event notifications are
 * routed to processEvent, which queues follow-up retrievals by condition type.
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

public class PD30121004B01 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
    /**
     * Shared store written by every parser call and read by every return method; it is reset
     * before each response is parsed.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm name table passed to currentData in initializeData; only the first eleven of the 32
     * slots are filled, so the rest stay null.
     */
    private String names[] = new String[32];
    private CommonUtils utils = null;
    /**
     * Each flag turns true once its retrieve response has been parsed and is never cleared here,
     * so after a reload through initializeData the return methods do not wait again.
     */
    private boolean alm = false, salarm = false, palarm = false, peltime = false;
    private boolean conf = false, inv = false, name = false, ref = false, sntp = false;
    private boolean pcomm = false, pip = false, pntp = false;
    private boolean iref = false, pkeepalive = false;
    private boolean popermode = false, psmode = false, ptl1format = false, psuser = false, psmanager = false;
    /**
     * Latched readiness: once all seventeen flags listed in setDataFromRtrvCmd have been seen
     * together, it stays true.
     */
    private boolean initialized = false;
    /**
     * Ensures the CommModuleStatusMessage screen message is sent only on the first ready response.
     */
    private boolean firstTime = true;
    private boolean enginId = false;

    public PD30121004B01()
    {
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
        // Count of retrieve commands issued, returned to the caller. With RADIUS off, 17 commands
        // go out (the first sixteen lines plus RTRV-PRMTR-COMM ALL). With RADIUS on, that COMM
        // line is skipped and six are added: 16 + 6 = 22, which matches 17 + 5.
        int totalCommandsSent = 17;
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");

        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        // Must be set before any alarm response is parsed, because returnAlarmData sends this
        // table alongside the parsed alarm arrays.
        currentData.setAlarmName(names);

        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // With RADIUS enabled, the single ALL query is replaced by the three per-type COMM queries
        // near the end. Either path still sets pcomm when a response arrives.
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
        // RTRV-LED sets no flag, so no waiter depends on it; returnLEDInfo falls back to derived
        // states when its report is absent.
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        if (SynCraftConfig.isRadiusEnabled()) {
            utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
            utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            totalCommandsSent += 5;
        }
        return totalCommandsSent;
    }
    
    /**
     * Blocks until the thirteen flags in the loop are set, then snapshots currentData. An
     * InterruptedException is swallowed and the loop simply waits again. psuser and psmanager are
     * each set by any one of several SNMP commands, so the first of those responses is enough. The
     * message is built outside the synchronized block.
     */
    @Override
    public IStringMessage returnParmData(String aaid)
    {
        synchronized(this) {
            // enginId and the alarm flags are not part of this condition, so the engine ID field
            // may still be unfilled when the message is built.
            while(!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !psmode || !psuser || !psmanager || !popermode || !ptl1format) {
                try { wait(); }
                catch (InterruptedException e) {}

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

        // These fields are filled only by the RTRV-IMAGE, RTRV-PRMTR-RADIUS and
        // RTRV-PRMTR-FIREWALL commands, which are sent only when RADIUS is enabled. The same check
        // keeps the message in step with them.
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

    /**
     * Returns at once without waiting on any flag; only the AID and AID type are filled.
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());

        return(lcommcard_msg);
    }

    /**
     * Waits for the three responses requested by refreshModule (RTRV-ALM or RTRV-ALM-ALL,
     * RTRV-PRMTR-ALARM, RTRV-PRMTR-ELTIME), not for any of the initializeData responses. If
     * refreshModule has never run and no alarm notification arrives, this call keeps waiting.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        synchronized(this) {
            while(!alm || !palarm || !peltime) {
                try { wait(); }
                catch (InterruptedException e) {}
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

    /**
     * Waits only for the alarm retrieval, then builds LED states in one of two ways. If a stored
     * LED report whose first token matches aaid (ignoring case) exists, its eight LED values are
     * mapped through getLEDColor. Otherwise the states are derived from module status and alarm
     * codes.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
        synchronized(this) {
            while(!alm) {
                try { wait(); }
                catch (InterruptedException e) {}
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        String leds = currentData.getCARDLEDS(aaid);
        if (leds !=null) {
            // The report is split on both ':' and ',', so the AID, the two skipped tokens and the
            // eight LED values each come out as separate tokens in a fixed order.
            ResponseData lline = new ResponseData(leds, ":,");
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
                // skip the two tokens preceding the LED values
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
                // Marks on the connection that a real LED report was used for this answer.
                pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }
        // No LED report for this card: derive the LED states from the module data
        String[] ntfcncde = currentData.getNTFCNCDE();
        // Fallback path: Power is always reported Green, and Status is Green only for an "OK"
        // status, otherwise "BYellow".
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");

        if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
            ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");
        }
        //VDCA
        if (ntfcncde[2] != null) {
            ledmsg.setString("VDCA", "Off");
        } else {
            ledmsg.setString("VDCA", "Green");
        }
        //VDCB
        if (ntfcncde[3] != null) {
            ledmsg.setString("VDCB", "Off");
        } else {
            ledmsg.setString("VDCB", "Green");
        }

        // look for alarms in the stored initial config info
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        // The same variable is reused for the network element's initial configuration codes; the
        // card's own codes are not used below this point.
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit = false, maj = false, min = false;
        // Any CR, MJ or MN code, matched without regard to case, lights the matching alarm LED.
        // For example, {"MN", null, "CR"} sets min and crit, and null entries are skipped.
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
        // An entry other than exactly "CL" counts as active, and a null entry counts too because
        // "CL".equals(null) is false. For example, MajorAlms {"CL","MJ"} sets maj at index 1 and
        // stops there.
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

        // A critical alarm is reported with the value "Redundancy", not a colour name.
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
     * Single entry point for every response and notification for this module. The readiness latch
     * is computed first, from the flags as they were before this response. A response is therefore
     * reported to the UI only once all flags were already set when it arrived. That means from the
     * response after the last missing flag.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
        initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime && popermode && ptl1format && enginId);
        String lcommand = arspmsg.getString("Command");
        // For alarm retrievals, the network element's alarm for this AID is set to "XX" before the
        // parser fills in the new alarm data.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        // The parser writes straight into currentData, which is why currentData is reset before
        // parsing rather than after.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
    
        currentData.reset();
		
        // An alarm notification carries no alarm list. The calling thread sleeps one second, then
        // asks for the alarms again: RTRV-ALM for this AID on a legacy unit, RTRV-ALM-ALL
        // otherwise. The answer comes back through this same method and sets alm.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {}

            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
                utils.issueRtrvCommand("RTRV-ALM", aid);
            else
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }

        if (lcommand.equals("EventNotification"))
            processEvent(arspmsg);

        // Commands are matched without regard to case, and only the first matching branch runs. An
        // unmatched command parses nothing but still reaches notifyAll below.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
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
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
            lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
            psmode = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
            // Three different SNMP user commands all set psuser, so any one of them satisfies the
            // wait in returnParmData.
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
            // Both the v3 and non-v3 manager commands set psmanager.
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
            psmanager = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            psmanager = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
            lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
            enginId = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }

        // Wakes every thread blocked in a return method so it can recheck its flags. notifyAll
        // must be called while holding this object's monitor, hence the block.
        synchronized(this) {
            notifyAll();
        }

        // The UI is notified on every response once ready, not only the first; the one-time screen
        // message goes to the network element.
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

    public void refreshStatusData()
    {
    }

    /**
     * Maps the event's condition type code to an action. Most codes queue delayed retrieve
     * commands whose answers return through setDataFromRtrvCmd and refresh the matching part of
     * currentData. Code 129 registers this AID as a new module and logs it. Codes 131 to 133, and
     * any unlisted code, do nothing.
     */
    public void processEvent(IStringMessage arspmsg)
    {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if (condtype.equals("130")) {
            // This one asks for the configuration of all modules rather than just this AID.
            utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
        } else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
            ;
        else if (condtype.equals("134"))
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        else if (condtype.equals("148"))
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        else if (condtype.equals("150"))
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("157"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		
        else if (condtype.equals("158")) {
            // Like initializeData, this retrieval is skipped when RADIUS is enabled.
            if (!SynCraftConfig.isRadiusEnabled()) {
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            }
        }

        else if (condtype.equals("159")) {

            // Clock and reference data are requested together, since both input reference and
            // reference are retrieved again.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }

        else if (condtype.equals("160")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }

        else if (condtype.equals("198")) {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        } else if (condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        } else if (condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if (condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        }
        else if (condtype.equals("205"))
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        else if (condtype.equals("206"))
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        else if (condtype.equals("207")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        }

        else if (condtype.equals("211"))
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        else if (condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        }

        else if (condtype.equals("251"))
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        else if (condtype.equals("252"))
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        else if (condtype.equals("253"))
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);

        // configuration events other than a save trigger a full reload
        else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
            // A type 254 event whose condition text lacks "Save" triggers a full reload. All
            // initial retrievals are sent again (the returned count is discarded) plus the four
            // refreshModule ones. The flags stay set, so waiters are not blocked while the new
            // answers arrive.
            initializeData(aid, pdRouter);
            refreshModule();
            String addr = null;
			
            // The log address is the connection name when the AID is "ALL" or empty, and the AID
            // itself otherwise.
            if (aid.equalsIgnoreCase("ALL"))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else if (aid.equals(""))
                addr = pdRouter.getNetworkElement().getConnectionName();
            else
                addr = aid;
			
            // The test is greater than zero, so the phrase is only logged when it is not at the
            // very start of the condition text.
            if (condstr.indexOf("User Default") > 0)
                DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);

            if (condstr.indexOf("Factory Default") > 0)
                DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
        }
        
    }

    /**
     * Requests inventory, alarm parameters, elevation time and current alarms. Their answers set
     * inv, palarm, peltime and alm, which returnAlarmData and returnLEDInfo wait on. inv is also
     * needed by returnParmData.
     */
    @Override
    public void refreshModule()
    {
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        utils.issueRtrvCommand("RTRV-ALM", aid);
    }
    
}
