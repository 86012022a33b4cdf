/*
 * Keeps the cached state of one PTP output module in an SSU2000 data tree and turns TL1 retrieval
 * responses into outgoing messages. initializeData and refreshModule send retrieval commands, most
 * through CommonUtils and the client list and VLAN ones through listeners registered with the
 * connection state context. Each response is handed to setDataFromRtrvCmd, which parses it into
 * the shared CommonData, raises a per-command flag and wakes threads waiting on this object.
 * returnParmData, returnStatusData, returnAlarmData and returnLEDInfo block until their flags are
 * set, then copy CommonData fields into pooled messages. Event notifications go through
 * processEvent, which maps each condition type to the retrievals that refresh the affected data.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IDataEntity;
import com.telvenix.dci.ssu2000.pd.listeners.PTPClientListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvPtpVlanListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv;

/**
 * The boolean fields below record which retrieval responses have been parsed; setDataFromRtrvCmd
 * raises them and the return methods wait on this object's monitor until the ones they need are
 * true.
 */
public class PD33251001A00 extends SSU2000DataEntity implements
        ISSU2000, IDataEntity {

    /**
     * Single store that every parser writes into and every return method reads from;
     * setDataFromRtrvCmd resets it before handling each incoming message.
     */
    private CommonData currentData = new CommonData();
    /**
     * Alarm labels handed to currentData as the alarm names; indices 0 to 11 are filled and the
     * remaining slots of the 32 stay null.
     */
    private String[] names = new String[32];
    private CommonUtils utils = null;
    /**
     * alm and palarm gate returnAlarmData; palarm is raised only by an RTRV-PRMTR-ALARM response,
     * which initializeData does not request, so alarm data waits for refreshModule or a 251 or 252
     * event.
     */
    private boolean alm = false;
    private boolean palarm = false;
    private boolean conf = false;
    /**
     * inv is raised only by an RTRV-INV response; initializeData does not request inventory, so
     * returnParmData blocks until refreshModule or a condition type 145 event has asked for it.
     */
    private boolean inv = false;
    private boolean image = false;
    private boolean pip = false;
    private boolean led = false;
    /**
     * Becomes true the first time all fourteen status flags are set and never goes back to false,
     * so later partial updates still reach the UI.
     */
    private boolean initialized = false;
    /**
     * Cleared after the first screen message is sent, so that message goes out once per instance.
     */
    private boolean firstTime = true;
    /**
     * These eight flags start true, so status requests never wait for the PTP module, port,
     * unicast, DSCP, message rate, service or elapsed-time responses; their branches only set them
     * true again.
     */
    private boolean smod = true;
    private boolean pmod = true;
    private boolean port = true;
    private boolean cast = true;
    private boolean dscp = true;
    private boolean msgrate = true;
    private boolean service = true;
    private boolean peltime = true;
    /**
     * clientList and vlanStatus start false and are raised only by the client list and Ethernet
     * VLAN responses, or for clientList by the Non-Admin path in initializeData.
     */
    private boolean clientList = false;
    private boolean vlanStatus = false;
    /**
     * Set by refreshModule and consumed by the next message handled once initialized, which then
     * calls currentData.reset(true) a single time.
     */
    private boolean isCardDataRetrieved = false;

    /**
     * Fills the alarm label table and takes the shared connection state context used later to
     * register the client list and VLAN listeners.
     */
    public PD33251001A00() {
        super();
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        names[0] = "Clock A Loss";
        names[1] = "Clock B Loss";
        names[2] = "Clock C Loss";
        names[3] = "Clock D Loss";
        names[4] = "Clock Selected";
        names[5] = "TOD Traceable";
        names[6] = "Link PA";
        names[7] = "Link PM";
        names[8] = "FPGA";
        names[9] = "PLL";
        names[10] = "Redundant";
        names[11] = "Excess Client Limit";
    }

    // The client list is only retrieved for users whose level is not Non-Admin.
    public int initializeData(String aaid, IPDRouter arouter) {
        // Stores the aid and router in inherited fields that every later retrieval and message
        // uses; utils is built here too, so this must run before refreshModule or processEvent.
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("PtpOutputType");
        pdRouter = arouter;
        // A new CommonUtils is built on every call, including the reload done for condition type
        // 254.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        // Nothing is returned here; each response raises its flag only when it is later passed to
        // setDataFromRtrvCmd.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-LED", aid);
        utils.issueRtrvCommand("RTRV-ALM", aid);
        utils.issueRtrvCommand("RTRV-IMAGE", aid);
        utils.issueRtrvCommand("RTRV-STATUS-PTPMOD", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPMOD", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-IP", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPPORT", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPUNICAST", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-DSCP", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPMSGRATE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // The management message, two-step, profile, SSM option and SyncE retrievals have no flag,
        // so no return method waits for them.
        utils.issueRtrvCommand("RTRV-STATUS-PTP-MGMT-MESSAGE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-TWOSTEP", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PROFILE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-SSM-OPTION", aid);
        utils.issueRtrvCommand("RTRV-STATUS-SYNCE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-SYNCE", aid);
        String level = pdRouter.getConnectionInfo().getString("UserLevel");
        if (!level.equalsIgnoreCase("Non-Admin")) {
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", "RTRV-STATUS-PTPCLIENTLIST");
            lcmd_msg.setString("TID", pdRouter.getTid());
            lcmd_msg.setString("AID", aid);
            // The client list is requested through a listener registered with the connection
            // context rather than through CommonUtils.
            PTPClientListener clListener = new PTPClientListener(lcmd_msg, pdRouter);
            connectionContext.register(clListener);
        }
        else {
            // No client list request is sent for Non-Admin users, so the flag is raised here;
            // otherwise returnStatusData and the initialized check would wait for a response that
            // is never requested.
            clientList = true;
        }
        // The VLAN retrieval is registered for every user level; vlanStatus stays false until its
        // response is parsed, which holds back returnStatusData and initialized.
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command", "RTRV-PRMTR-ETH-VLAN");
        lcmd_msg.setString("TID", pdRouter.getTid());
        lcmd_msg.setString("AID", aid);
        RtrvPtpVlanListener vlanListener = new RtrvPtpVlanListener(lcmd_msg, pdRouter);
        connectionContext.register(vlanListener);

        return 5;
    }

    public IStringMessage returnParmData(String aaid) {
        // Waits until inventory, configuration and image responses have all been parsed;
        // setDataFromRtrvCmd calls notifyAll after each message so this condition is checked
        // again.
        synchronized (this) {
            while (!(inv && conf && image)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    ;
                }
            }
        }
        IStringMessage l_msg = MessagePool.getStringMessage("PTPOUTPUTCARDMSG");
        // Inventory and configuration fields from currentData are copied one to one into the
        // pooled PTPOUTPUTCARDMSG.
        l_msg.setString("AID", aid);
        l_msg.setString("AidType", currentData.getAIDTYPE());
        l_msg.setString("BootRevision", currentData.getBOOTREV());
        l_msg.setString("Description", currentData.getDESC());
        l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());
        l_msg.setString("HardwarePart", currentData.getHW_PART());
        l_msg.setString("HardwareRevision", currentData.getHW_REV());
        l_msg.setString("ManufactureDate", currentData.getMANDAT());
        l_msg.setString("Adapter", currentData.getADAPTER());
        l_msg.setString("Serial", currentData.getSERIAL());
        l_msg.setString("Status", currentData.getSTATUS());
        l_msg.setString("ServiceDate", currentData.getSVCDAT());
        l_msg.setString("SoftwarePart", currentData.getSW_PART());
        l_msg.setString("SoftwareRevision", currentData.getSW_REV());
        return l_msg;
    }

    public IStringMessage returnStatusData(String aaid, boolean wait) {
        // With wait set, refreshStatusData only updates statusTime and sends no command, so the
        // wait below still depends on responses already requested.
        if (wait) {
            refreshStatusData();
        }
        synchronized (this) {
            // Of these fourteen flags only conf, inv, image, pip, clientList and vlanStatus start
            // false, so in practice this waits for those six responses.
            while (!(conf && inv && image && pip && smod && pmod && port && cast && dscp && msgrate && service && peltime
                    && clientList && vlanStatus)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    ;
                }
            }
        }
        IStringMessage lptpcard_status_msg = MessagePool.getStringMessage("PTPOUTPUTCARDSTATUS_MESSAGE");
        lptpcard_status_msg.setString("AID", aid);
        lptpcard_status_msg.setString("AidType", currentData.getAIDTYPE());
        lptpcard_status_msg.setString("Status", currentData.getSTATUS());
        lptpcard_status_msg.setString("PtpServicePortAIp", currentData.getPTPServicePORTA_IP());
        lptpcard_status_msg.setString("PtpServicePortAMask", currentData.getPTPServicePORTA_MASK());
        lptpcard_status_msg.setString("PtpServicePortAGate", currentData.getPTPServicePORTA_GATE());
        lptpcard_status_msg.setString("PtpServicePortAMac", currentData.getPTPServicePORTA_MAC());
        lptpcard_status_msg.setString("PtpManagementPortMIp", currentData.getPTPMngmtPORTM_IP());
        lptpcard_status_msg.setString("PtpManagementPortMMask", currentData.getPTPMngmtPORTM_MASK());
        lptpcard_status_msg.setString("PtpManagementPortMGate", currentData.getPTPMngmtPORTM_GATE());
        lptpcard_status_msg.setString("PtpManagementPortMMac", currentData.getPTPMngmtPORTM_MAC());
        lptpcard_status_msg.setString("PtpFwImage", currentData.getPTPFWIMAGE());
        lptpcard_status_msg.setString("PtModState", currentData.getPTPSTATUS());
        lptpcard_status_msg.setString("PtpRedundantState", currentData.getPTPREDUNDANTSTATE());
        lptpcard_status_msg.setString("PtpRedundantTo", currentData.getPTPREDUNDANTTO());
        lptpcard_status_msg.setString("PtpClockSrc", currentData.getPTPCLKSRC());
        lptpcard_status_msg.setString("PtpBypass", currentData.getPTPBYPASS());
        lptpcard_status_msg.setString("PtpAuto", currentData.getPTPAUTO());
        lptpcard_status_msg.setString("PtpEthrate", currentData.getPTPETHRATE());
        lptpcard_status_msg.setString("PtpClkId", currentData.getPTPCLKID());
        lptpcard_status_msg.setString("PtpPriority1", currentData.getPTPPRTY1());
        lptpcard_status_msg.setString("PtpPriority2", currentData.getPTPPRTY2());
        lptpcard_status_msg.setString("PtpDomain", currentData.getPTPDOMAIN());
        lptpcard_status_msg.setString("PtpTimeScale", currentData.getPTPTIMESCALE());
        lptpcard_status_msg.setString("PtpMaxClients", currentData.getPTPMAXCLIENTS());
        lptpcard_status_msg.setString("PtpUnicast", currentData.getPTPUNICAST());
        lptpcard_status_msg.setString("PtpNegotiate", currentData.getPTPNEGOTIATE());
        lptpcard_status_msg.setString("PtpDscpState", currentData.getPTPDSCPSTATE());
        lptpcard_status_msg.setString("PtpDscpValue", currentData.getPTPDSCPVALUE());
        lptpcard_status_msg.setString("PtpSyncRate", currentData.getPTPSYNCRATE());
        lptpcard_status_msg.setString("PtpAnnounceRate", currentData.getPTPANNOUNCERATE());
        lptpcard_status_msg.setString("PtpDelayRate", currentData.getPTPDELAYRATE());
        lptpcard_status_msg.setString("PtpService", currentData.getPTPSERVICE());
        lptpcard_status_msg.setString("PtpServiceState", currentData.getPTPSERVICESTATE());
        lptpcard_status_msg.setStringArray("PTPClientIndex", currentData.getPTPCLIENT_INDEX());
        lptpcard_status_msg.setStringArray("PTPClientMode", currentData.getPTPCLIENT_MODE());
        lptpcard_status_msg.setStringArray("PTPClientIpAddress", currentData.getPTPCLIENT_IP());
        lptpcard_status_msg.setStringArray("PTPClientClockId", currentData.getPTPCLIENT_CLKID());
        lptpcard_status_msg.setStringArray("PTPClientVlanId", currentData.getPTPCLIENT_VLANID());
        lptpcard_status_msg.setStringArray("PTPClientVlanPriority", currentData.getPTPCLIENT_VLANPRTY());
        lptpcard_status_msg.setStringArray("PTPClientSyncInterval", currentData.getPTPCLIENT_SYNC());
        lptpcard_status_msg.setStringArray("PTPClientAnnounceInterval", currentData.getPTPCLIENT_ANN_INT());
        lptpcard_status_msg.setStringArray("PTPClientDelayInterval", currentData.getPTPCLIENT_DELAY());
        lptpcard_status_msg.setString("PTPClientStatus", currentData.getClientStatus());
        lptpcard_status_msg.setString("VlanState", currentData.getPTPVLAN_STATE());
        lptpcard_status_msg.setStringArray("PtpVlanAid", currentData.getPTPVLAN_AID());
        lptpcard_status_msg.setStringArray("PtpVlanIndex", currentData.getPTPVLAN_INDEX());
        lptpcard_status_msg.setStringArray("PtpVlanStates", currentData.getPTP_VLAN_STATE());
        lptpcard_status_msg.setStringArray("PtpVlanId", currentData.getPTPVLAN_ID());
        lptpcard_status_msg.setStringArray("PtpVlanPriority", currentData.getPTPVLAN_PRTY());
        lptpcard_status_msg.setStringArray("PtpVlanIpAddress", currentData.getPTPVLAN_IPADDRESS());
        lptpcard_status_msg.setStringArray("PtpVlanIpMask", currentData.getPTPVLAN_IPMASK());
        lptpcard_status_msg.setStringArray("PtpVlanIpGateway", currentData.getPTPVLAN_GATEWAY());
        lptpcard_status_msg.setString("PtpVlanStatus", currentData.getPtpVlanStatus());
        // Besides filling the reply, the VLAN status and VLAN state are written back into the
        // router's connection info.
        pdRouter.getConnectionInfo().setString("VLAN_STATUS", currentData.getPtpVlanStatus());
        pdRouter.getConnectionInfo().setString("VlanState", currentData.getPTPVLAN_STATE());
        // These last fields come from retrievals with no flag, so they hold whatever currentData
        // had when the wait ended.
        lptpcard_status_msg.setString("PTPTwoStepState", currentData.getPTPTwoStepState());
        lptpcard_status_msg.setString("PTPProfile", currentData.getPTPProfile());
        lptpcard_status_msg.setString("PTPSSMOption", currentData.getPTPSSMOption());
        lptpcard_status_msg.setStringArray("PTPMGMTMessage", currentData.getptpMGMTMessage());
        lptpcard_status_msg.setStringArray("PTPStatusSynce", currentData.getPTPStatusSynce());
        lptpcard_status_msg.setStringArray("PTPSynce", currentData.getPTPSynce());

        return lptpcard_status_msg;
    }

    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // Needs both the alarm list and the alarm parameters; see palarm for why this can wait
            // until refreshModule runs.
            while (!(alm && palarm)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    ;
                }
            }
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        // AlarmName carries the fixed labels set by initializeData, not condition strings from the
        // device.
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

    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!led) { // Make sure the Led data is not requested until the data is there
                try {
                    wait();
                } catch (InterruptedException e) {
                    ;
                }
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        ledmsg.setString("AID", aaid);
        // Slots 0 to 8 are read from currentData by index as a string and each device colour code
        // is mapped to a UI name; for example "ABLK" and "BLK" both give "BYellow", and a code
        // matching none of the checks leaves the slot null.
        String[] leds = new String[9];
        String clr = "";
        for (int j = 0; j < 9; j++) {
            clr = currentData.getPTPLED(Integer.toString(j));
            if (clr.equals("OFF")) {
                leds[j] = "Off";
            }
            if (clr.equals("GRN")) {
                leds[j] = "Green";
            }
            if (clr.equals("AMB")) {
                leds[j] = "Yellow";
            }
            if (clr.equals("RED")) {
                leds[j] = "Redundancy";
            }
            if (clr.equals("BLK") || clr.equals("ABLK")) {
                leds[j] = "BYellow";
            }
            if (clr.equals("GBLK")) {
                leds[j] = "BGreen";
            }
        }

        // Slots are placed by position: 0 is Power, 1 Status, 2 to 5 sources A to D, 6 time of day
        // and 7 port 1.
        ledmsg.setString("Power", leds[0]);
        ledmsg.setString("Status", leds[1]);
        ledmsg.setString("PtpSourceA", leds[2]);
        ledmsg.setString("PtpSourceB", leds[3]);
        ledmsg.setString("PtpSourceC", leds[4]);
        ledmsg.setString("PtpSourceD", leds[5]);
        ledmsg.setString("PtpTimeofDay", leds[6]);
        ledmsg.setString("PtpPort1", leds[7]);
        return ledmsg;
    }

    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Called for every response and notification; the Command field selects at most one parse
        // branch below, and an unknown command only reaches the notify and UI steps.
        String lcommand = arspmsg.getString("Command");
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid, "XX"); // Turns off module alarm
        }
        // The parser is given currentData and writes its results straight into it.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);

        currentData.reset(); // Reset so no old data from previous updates is left in the currentData

        // An alarm notification blocks the calling thread for one second, then requests alarms
        // again, per aid on a legacy SSU and otherwise for all modules with an empty aid, and
        // starts the network element's status thread.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                ; 
            }
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
            pdRouter.getNetworkElement().runStatusThread();
        }

        // Event notifications only schedule further retrievals; their data is parsed when those
        // responses come back through this method.
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }
        // Only the first matching command is parsed; each flagged branch raises the flag that its
        // waiting return method checks.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palarm = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
            lparser.parseRtrv_PtpLed(arspmsg);
            led = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Ptp_Image(arspmsg);
            image = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
            lparser.parseRtrv_Prmtr_PtpIp(arspmsg);
            pip = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-PTPMOD")) {
            lparser.parseRtrv_Stat_PtpMod(arspmsg);
            smod = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPMOD")) {
            lparser.parseRtrv_Prmtr_PtpMod(arspmsg);
            pmod = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPPORT")) {
            lparser.parseRtrv_Prmtr_PtpPort(arspmsg);
            port = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPUNICAST")) {
            lparser.parseRtrv_Prmtr_PtpUnicast(arspmsg);
            cast = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-DSCP")) {
            lparser.parseRtrv_Prmtr_PtpDscp(arspmsg);
            dscp = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-PTPMSGRATE")) {
            lparser.parseRtrv_Prmtr_PtpMsgRate(arspmsg);
            msgrate = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SERVICE")) {
            lparser.parseRtrv_Prmtr_PtpService(arspmsg);
            service = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-STATUS-PTPCLIENTLIST")) {
            lparser.parseRtrv_Status_PtpClientList(arspmsg);
            clientList = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ETH-VLAN")) {
            lparser.parseRtrv_Status_PtpVlan(arspmsg);
            vlanStatus = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-STATUS-PTP-MGMT-MESSAGE")){
            lparser.parseRtrv_Status_PtpMgmtMessage(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-TWOSTEP")){
            lparser.parseRtrv_Prmtr_TwoStep(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-PROFILE")){
            lparser.parseRtrv_Prmtr_Profile(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SSM-OPTION")){
            lparser.parseRtrv_Prmtr_SSMOption(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-STATUS-SYNCE")){
            lparser.parseRtrv_Status_Synce(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SYNCE")){
            lparser.parseRtrv_Prmtr_synce(arspmsg);
        }
        
        // notifyAll runs after every message, even unknown ones, so each waiting return method
        // re-checks its own flags.
        synchronized (this) {
            notifyAll();
        }
        // Example: with every flag true except vlanStatus, initialized stays false until the VLAN
        // response is parsed; once true it stays true because of the OR with its old value.
        initialized = initialized || (conf && inv && image && pip && smod && pmod && port && cast && dscp
                && msgrate && service && peltime && clientList && vlanStatus);
        if (initialized) {
            // After refreshModule, the next message handled once initialized runs reset(true) once
            // before the UI update.
            if (isCardDataRetrieved) {
                currentData.reset(true);
                isCardDataRetrieved = false;
            }
            // Every message handled after initialization pushes currentData to the UI, whether or
            // not that message changed it.
            currentData.notifyUI(pdRouter);
            if (firstTime) {
                // The first complete load also sends a ScreenMessageFalse for the
                // PtpOutputModuleStatusMessage screen through the network element.
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "PtpOutputModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    public void refreshStatusData() {
        // Only records the time, and only when more than 25000 ms have passed since statusTime;
        // for example with statusTime at 100000, a call at 120000 leaves it alone and one at
        // 125001 moves it to 125001.
        long currentTime = System.currentTimeMillis();
        if (currentTime > statusTime + 25000) {
            statusTime = currentTime;
        }
    }

    public void refreshModule() {
        // Reissues the retrievals including inventory and alarm parameters, which initializeData
        // leaves out, so this is one path that raises inv and palarm.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        // Inventory is requested with an empty aid, as in the condition type 145 branch of
        // processEvent.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-LED", aid);
        // Legacy SSUs get a per-aid alarm retrieval; others get RTRV-ALM-ALL with an empty aid.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
        utils.issueRtrvCommand("RTRV-IMAGE", aid);
        utils.issueRtrvCommand("RTRV-STATUS-PTPMOD", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPMOD", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-IP", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPPORT", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPUNICAST", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-DSCP", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-PTPMSGRATE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-SERVICE", aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        // Tells setDataFromRtrvCmd that the next message handled after initialization must call
        // currentData.reset(true).
        isCardDataRetrieved = true;
        String level = pdRouter.getConnectionInfo().getString("UserLevel");
        // Unlike initializeData, the Non-Admin path here leaves clientList as it was.
        if (!level.equalsIgnoreCase("Non-Admin")) {
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command", "RTRV-STATUS-PTPCLIENTLIST");
            lcmd_msg.setString("TID", pdRouter.getTid());
            lcmd_msg.setString("AID", aid);
            PTPClientListener clListener = new PTPClientListener(lcmd_msg, pdRouter);
            connectionContext.register(clListener);
        }
        IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
        lcmd_msg.setString("Command", "RTRV-PRMTR-ETH-VLAN");
        lcmd_msg.setString("TID", pdRouter.getTid());
        lcmd_msg.setString("AID", aid);
        RtrvPtpVlanListener vlanListener = new RtrvPtpVlanListener(lcmd_msg, pdRouter);
        connectionContext.register(vlanListener);
    }

    public void processEvent(IStringMessage arspmsg) {
        // The condition string is used only by the type 254 branch; the condition type code picks
        // which retrievals to schedule, and a code matched by no branch does nothing.
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        if (condtype.equals("129")) { // NEW-MOD Indicates New module was discovered
            // A new module triggers an immediate configuration retrieval for all modules,
            // registers the aid with the network element and queues an LED retrieval on both sides
            // of that call.
            utils.issueRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            pdRouter.getNetworkElement().addModule(aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        }
        else if (condtype.equals("130")) { // DEL-MOD Indicates a module was removed
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-LED", "ALL");
        }
        else if (condtype.equals("133")) { // Module alarm
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("131") || condtype.equals("132")) { // Change redundant Pair
            // For a redundant pair change the partner's module status is also requested when
            // connection info holds a non-empty PTP_RED_PAIR aid.
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", aid);
            String strPairAid = pdRouter.getConnectionInfo().getString("PTP_RED_PAIR");
            if (strPairAid != null && (!strPairAid.equalsIgnoreCase(""))) {
                utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", strPairAid);
            }
            strPairAid = null;
        }
        else if (condtype.equals("134")) { // CHG-CLK Clock Input change
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if (condtype.equals("145")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
            utils.issueDelayedRtrvCommand("RTRV-INV", "");
        }
        else if (condtype.equals("151")) { // CHG-ACTIVE 
            utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", aid);
            // PTP_ACTIVEPAIR is read the same way as PTP_RED_PAIR above and skipped when null or
            // empty.
            String strPairAid = pdRouter.getConnectionInfo().getString("PTP_ACTIVEPAIR");
            if (strPairAid != null && (!strPairAid.equalsIgnoreCase(""))) {
                utils.issueDelayedRtrvCommand("RTRV-STATUS-PTPMOD", strPairAid);
            }
            strPairAid = null;
        }
        else if (condtype.equals("152")) { // CHG-OPST
            utils.issueDelayedRtrvCommand("RTRV-LED", aid);
        }
        else if (condtype.equals("193")) { // INHIBIT, UNINHIBIT, SOFTRSET DONE
            utils.issueDelayedRtrvCommand("RTRV-IMAGE", aid);
        }
        else if (condtype.equals("195") || condtype.equals("196") || condtype.equals("197") || condtype.equals("200")
                || condtype.equals("201")) {
            // Codes 195 to 197, 200 and 201 all lead to the same PTPPORT parameter retrieval.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPPORT", aid);
        }
        else if (condtype.equals("198")) { // SET-MSGRATE
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPMSGRATE", aid);
        }
        else if (condtype.equals("199")) { // SET-DSCP 
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-DSCP", aid);
        }
        else if (condtype.equals("203")) { // SET-SERVICE
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SERVICE", aid);
        }
        else if (condtype.equals("211") || condtype.equals("212")) { // RTRV-PRMTR-PTPUNICAST
            // (PRTCLPORTEVENT)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPUNICAST", aid);
        }
        else if (condtype.equals("210") || condtype.equals("204")) { // RTRV-PRMTR-PTPMOD
            // (VLANEVENTS)
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-PTPMOD", aid);
        }
        else if (condtype.equals("251")) { // SET-ALMPRMTRS
            // Codes 251 and 252 both request alarm parameters, whose response raises palarm for
            // returnAlarmData.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("252")) { // SET-ALMPRMTRS
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        }
        else if (condtype.equals("253")) { // SET-ELTIME
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        }
        else if (condtype.equals("194")) { // SET-IPADDR
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-IP", aid);
        }
        else if (condtype.equals("207") || condtype.equals("208")) { // SET-ETHVLAN - send
            // RTRV-PRMTR-ETH-VLAN
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ETH-VLAN", aid);
        }
        else if (condtype.equalsIgnoreCase("254")) {
            // Only a condition string without "Save" leads to the reload below; one containing it
            // does nothing.
            if (condstr.indexOf("Save") == -1) {

                // Defaults were restored: re-initialize and refresh the module
                initializeData(aid, pdRouter);
                // Neither call clears flags already raised, so return methods do not wait for the
                // reloaded data.
                refreshModule();

                
                // The log target falls back to the network element's connection name when the aid
                // is "ALL" or empty.
                String addr;
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")) {
                    addr = pdRouter.getNetworkElement().getConnectionName();
                } else {
                    addr = aid;
                }
                // indexOf(...) > 0 needs the phrase to start after the first character; the two
                // checks are independent, so a string naming both defaults logs twice.
                if (condstr.indexOf("User Default") > 0) {
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                }
                if (condstr.indexOf("Factory Default") > 0) {
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
                }
            }
        }
    } // processEvent() method
}
