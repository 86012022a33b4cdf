/*
 * Tracks one communications module of an SSU2000 network element: it sends TL1 retrieve commands,
 * parses each reply into a shared CommonData, and builds parameter, alarm, status and LED messages
 * for the UI. initializeData must run first; it sets the AID and router, creates the command
 * helper and sends the retrieves. Each reply comes back through setDataFromRtrvCmd, which picks a
 * ParseTL1Rtrv method by the "Command" value, sets that command's received flag and calls
 * notifyAll. The return*Data methods block on this object until the flags they need are set. Event
 * notifications are turned into delayed re-retrieves by condition type.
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
 * This class returns data for the Communications Module and 
 * status requested from the UI.
 */
public class PD30121004N00 extends SSU2000DataEntity implements
                ISSU2000, IDataEntity {
    /**
     * Holds every parsed reply; it is written by the ParseTL1Rtrv built for each response and read
     * by the message builders, so both sides see one shared object.
     */
    private CommonData currentData;
    /**
     * Alarm name table handed to currentData; slots not filled in the constructor stay null.
     */
    private String[] names;
    /**
     * Stays null until initializeData runs, so processEvent, refreshModule and the
     * alarm-notification branch of setDataFromRtrvCmd rely on initializeData having been called
     * first.
     */
    private CommonUtils utils = null;

    /**
     * Each flag records that at least one reply of the matching retrieve command has been parsed;
     * setDataFromRtrvCmd sets them and no code here clears them. The waiting methods check them
     * under the object monitor.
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
     * Sticky: once every required flag has been seen true it stays true, and from then on each
     * reply pushes an update to the UI.
     */
    private boolean initialized = false;
    /**
     * Makes the CommModuleStatusMessage screen message go out once, on the first reply handled
     * after initialization.
     */
    private boolean firstTime = true;
    private boolean enginId = false;

    public PD30121004N00() {
        currentData = new CommonData();
        // 32 slots are allocated, but only indices 0 to 10 are given names below.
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
     * Sends the initial retrieves and returns how many it sent. Without RADIUS that is 17, which
     * includes RTRV-PRMTR-COMM ALL. With RADIUS it is 22: the ALL request is dropped, and RADIUS,
     * firewall, image and three per-port COMM requests are added. Each call creates a new
     * CommonUtils.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        int totalCommandsSent = 17;
        this.aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");

        this.pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);

        // RTRV-INV, RTRV-PRMTR-ALARM, RTRV-PRMTR-ELTIME and RTRV-ALM are not sent from here;
        // refreshModule sends them. Until it has run, the inv, alm, palarm and peltime flags
        // cannot be set.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        
        // Without RADIUS, one RTRV-PRMTR-COMM with ALL covers every port. The RADIUS branch below
        // asks for TELNET, COMB and TL1 one at a time instead.
        if(! SynCraftConfig.isRadiusEnabled())
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");

        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");

        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        /** send the commands to retrieve SNMPV3 data */
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID", "");        
        
        utils.issueRtrvCommand("RTRV-LED", "ALL");
                
        // Six commands are sent here and one above is skipped, so the count goes from 17 to 17 - 1
        // + 6 = 22.
        if(SynCraftConfig.isRadiusEnabled()) {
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
     * Blocks until the configuration, inventory, name, reference, input reference, comm, IP,
     * keepalive, opermode, SNMP mode, user, manager and TL1 format replies have all been parsed.
     * It then copies the collected fields into a CommCardMessage.
     */
    public IStringMessage returnParmData(String aaid) {
        synchronized(this) {
            // psuser is set by any one of three user-type replies, and psmanager by either manager
            // reply, so one reply of each kind is enough to release this wait.
            while ((!conf) || (!inv) || (!name) || (!ref)  ||
                            (!iref) || (!pcomm) || (!pip) || (!pkeepalive) || (!popermode) || (!psmode) ||
                            (!psuser)|| (!psmanager) || (!popermode) || (!ptl1format)) {
                // An interrupt is swallowed and the loop checks the flags again, so the wait ends
                // only after the flags are set and notifyAll is called in setDataFromRtrvCmd.
                try { wait(); } catch (InterruptedException e) {}
            }
        }
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        lcommcard_msg.setString("AID",aid);
        lcommcard_msg.setString("AidType" ,currentData.getAIDTYPE());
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

        lcommcard_msg.setStringArray("CommunicationsCardAID",currentData.getCOMMAID() );
        lcommcard_msg.setStringArray("Echo" ,currentData.getECHO());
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
        /** populate the message with SNMPV3 data */
        lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName",currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo",currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey",currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey",currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel",currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
        lcommcard_msg.setString("SNMPEnginID", currentData.getSNMP_ENGINEID());
        

        lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL() );
        lcommcard_msg.setStringArray("IPAddress" , currentData.getIP_ADDRESS() );
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        lcommcard_msg.setString("TL1Format", currentData.getTL1Format());
        
        // Partition, RADIUS and firewall fields are added only under RADIUS, because only then
        // does initializeData request the replies that fill them.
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
     * Does not wait on any flag; it returns only the AID and AID type.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType" ,currentData.getAIDTYPE() );
        return lcommcard_msg;
    }

    /**
     * Waits for the active alarm list, the alarm parameters and the elevation time. refreshModule
     * requests all three. It then returns the alarm table, one array per alarm attribute.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized (this) {
            // The three flags are set by RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
            // RTRV-PRMTR-ELTIME replies.
            while ((!alm) || (!palarm) || (!peltime)) {
                try { wait(); } catch (InterruptedException e) {}
            }
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType" , currentData.getAIDTYPE() );
        lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting",currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
        lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY() );
        lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME() );

        return lalarm_data_msg;
    }

    /**
     * Builds the LED states for the module. It uses the card's own LED line from RTRV-LED when one
     * matches aaid, and otherwise works the colours out from status and alarm data.
     */
    public IStringMessage returnLEDInfo(String aaid) {
        synchronized (this) {
            while (!alm) {
                try { wait(); } catch (InterruptedException e) {}
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // Null here means no LED line is stored for this AID, and the code drops straight to the
        // fallback below.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
        	// The line is split on both ':' and ',', so AID, the next two fields and the eight LED
        	// values come out as a flat run of tokens.
        	ResponseData lline = new ResponseData(leds,":,");
        	
        	// If the first token is a different AID, the LED line is ignored and the fallback path
        	// below is used.
        	if(lline.nextToken().equalsIgnoreCase(aaid))
        	{
        		// These two tokens come between the AID and the LED values and are thrown away.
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
        		
        		// Marks on the connection that LED data came from the device reply; the fallback
        		// path does not set this.
        		pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
        		return ledmsg;
        	}
        }
        // Entries 2 and 3 sit at the same positions as "Power A" and "Power B" in the names table.
        // A non-null code there turns the matching VDC LED off, and null shows it green.
        String[] ntfcncde = currentData.getNTFCNCDE(); 
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        // Any STATUS other than "OK" (case ignored), for example "FAIL", shows a blinking yellow
        // status LED.
        if(currentData.getSTATUS().equalsIgnoreCase("OK")) {
        	ledmsg.setString("Status", "Green");
        }
        else {
        	ledmsg.setString("Status", "BYellow");
        }
        if(ntfcncde[2] != null ) {
        	ledmsg.setString("VDCA", "Off");
        }
        else {
        	ledmsg.setString("VDCA", "Green");
        }
        if(ntfcncde[3] != null ) {
        	ledmsg.setString("VDCB", "Off");
        }
        else {
        	ledmsg.setString("VDCB", "Green");
        }

        // The three alarm LEDs come from the element-wide initial configuration, not from this
        // module's data.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        // Any CR, MJ or MN code, case ignored, turns on its LED; null entries are skipped. For
        // example, codes {null, "mj", "CR"} turn on critical and major but not minor.
        for(int i=0; i<ntfcncde.length; i++) {
        	if(ntfcncde[i] != null) {
        		if(ntfcncde[i].equalsIgnoreCase("CR")) {
        			crit = true;
        		}
                if(ntfcncde[i].equalsIgnoreCase("MJ")) {
                	maj = true;
                }
                if(ntfcncde[i].equalsIgnoreCase("MN")) {
                	min = true;
                }
        	}
        }
        // An entry that is not exactly "CL" also turns on major or minor. A null entry counts too,
        // because "CL".equals(null) is false, so {"CL", null} turns major on.
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");
        for(int i=0; i<majoralm.length; i++) {
        	if(!"CL".equals(majoralm[i])) {        		
        		maj = true;
        		break;
        	}
        }
        for(int i=0; i<minoralm.length; i++) {
        	if(!"CL".equals(minoralm[i])) {        		
        		min = true;
        		break;
        	}
        }
        // The critical LED is given the value "Redundancy" rather than a colour name.
        if(crit) {
        	ledmsg.setString("AlarmCritical", "Redundancy");
        }
        else {
        	ledmsg.setString("AlarmCritical", "Off");
        }
        if(maj) {
        	ledmsg.setString("AlarmMajor", "Orange");
        }
        else {
        	ledmsg.setString("AlarmMajor", "Off");
        }
        if(min) {
        	ledmsg.setString("AlarmMinor", "Yellow");
        }
        else {
        	ledmsg.setString("AlarmMinor", "Off");
        }
        return ledmsg;	
    }

    /**
     * Entry point for every reply and notification. It updates the initialized flag, does alarm
     * and event side work, parses known retrieve replies into currentData, wakes the waiting
     * getters, and once initialized pushes an update to the UI.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Checked before this reply is parsed, so the reply that completes the set is not itself
        // pushed to the UI; pushing starts with the next reply. Once true, the || keeps it true.
        initialized = initialized || conf && inv && name && ref
                        && pcomm && pip && iref && pkeepalive && psmode
                                        && psuser && psmanager
                        && alm && palarm && peltime && popermode && ptl1format 
        && enginId;
        String lcommand = arspmsg.getString("Command");
        // setAlarm is called with "XX" for this AID before the new alarm list is parsed below.
        if((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
        	pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        // A fresh parser is built for each reply and writes into the shared currentData.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Reset runs on every incoming message, including notifications that are not parsed below.
        currentData.reset();
        // An autonomous alarm notification is answered by asking for the alarm list again. The
        // caller's thread is held for one second before the request goes out.
        if (lcommand.equals("AlarmNotification")) {
            try { Thread.sleep(1000);
            } catch (InterruptedException e) {}
            
            // A SSULegacy connection asks for this AID's alarms with RTRV-ALM; any other version
            // asks for all alarms with RTRV-ALM-ALL and an empty AID. Both replies reach the same
            // parser branch below.
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }

        }
        if (lcommand.equals("EventNotification")) {
            processEvent( arspmsg);
        }
        // Each known command goes to its parser and then sets its flag. RTRV-LED, RTRV-IMAGE,
        // RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL are parsed but set no flag, and unknown
        // commands are ignored.
        if ((lcommand.equalsIgnoreCase("RTRV-ALM")) || (lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))) {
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
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
        	// An SNMPv3 notification reply sets psuser, the same flag as the two user replies.
        	lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
        	psuser = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
        	lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
        	psuser = true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
        	lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
        	psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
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
        }else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
        	lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
        	enginId = true;        	
        }
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
        	// LED lines parsed here are later looked up by AID in returnLEDInfo.
        	lparser.parseRtrv_LedAll(arspmsg);
        }        
        else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);            
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
        	lparser.parseRtrv_Radius(arspmsg);
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
        	lparser.parseRtrv_Firewall(arspmsg);
        }
        
        // Runs after every message, whether or not it was parsed, so blocked getters wake and
        // check their flags again.
        synchronized (this) {
            notifyAll();
        }
        // After initialization every message, including notifications, triggers notifyUI.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            // firstTime is cleared right after sending, so the screen message goes to the network
            // element only once per instance.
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

    public void refreshStatusData() {

    }

    /**
     * Turns an event notification into delayed retrieves chosen by its condition type code.
     */
    public void processEvent(IStringMessage arspmsg) {
        // condstr is only used by the 254 branch below, to look for "Save", "User Default" and
        // "Factory Default".
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        
        // The first match wins. 129 adds the module to the element and logs it. 130 refreshes
        // configuration for ALL, and 131 to 133 do nothing. Each later code asks again for the
        // data group it names. Codes not listed are ignored.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
        }
        else if(condtype.equals("130"))
        	utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        else if(condtype.equals("131") || condtype.equals("132") || condtype.equals("133")){
        	//Nothing to do for these condition types.
        }
        else if(condtype.equals("134")) {
        	utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if(condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);                   
        }
        else if(condtype.equals("150")) {
        	utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        }
        else if(condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);                   
        }
        else if(condtype.equals("158")) {
        	// Under RADIUS, condition 158 sends no NTP retrieve.
        	if(! SynCraftConfig.isRadiusEnabled())
        		utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
        } 
        else if(condtype.equals("159")) {
            // Condition 159 refreshes clock parameters and clock status for ALL, along with both
            // reference lists.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        }
        else if(condtype.equals("160")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if(condtype.equals("198")) {
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);                   
        } else if(condtype.equals("202")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");                   
        } else if(condtype.equals("203")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");                   
        } else if(condtype.equals("204")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");                   
        } else if(condtype.equals("205")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");                   
        } else if(condtype.equals("206")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");          
        } else if(condtype.equals("207")) {
        	utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");          
        } else if(condtype.equals("211")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");          
        } else if(condtype.equals("216")) {
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");                   
        } else if(condtype.equals("251")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);                   
        } else if(condtype.equals("252")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);                   
        } else if(condtype.equals("253")) {
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);                   
        }
        else if(condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) {
        	// A 254 event whose text lacks "Save" repeats the whole start-up: all initial
        	// retrieves plus the refreshModule set. Flags that are already true stay true, so
        	// waiting getters are not blocked again.
        	initializeData(aid,pdRouter);
        	refreshModule();
        	// The log address is the element's connection name when the AID is "ALL" or empty;
        	// otherwise it is the AID itself.
        	String addr = null;
            if(aid.equalsIgnoreCase("ALL")) {
            	addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else if(aid.equals("")) {
            	addr = pdRouter.getNetworkElement().getConnectionName();
            }
            else {
            	addr = aid;
            }        	
        	// The two checks are independent, so a text that contains both phrases logs both
        	// warnings.
        	if(condstr.indexOf("User Default") > 0) {
                DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
        	}
        	if(condstr.indexOf("Factory Default") > 0) {
        		DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
        	}
        }
    }

	/**
	 * Requests inventory, alarm parameters, elevation time and this AID's active alarms. Their
	 * replies set the inv, palarm, peltime and alm flags that returnParmData, returnAlarmData and
	 * returnLEDInfo wait on.
	 */
	public void refreshModule() 
    {
        utils.issueRtrvCommand("RTRV-INV", "");
       	utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
       	utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
       	utils.issueRtrvCommand("RTRV-ALM", aid);
    }
}
