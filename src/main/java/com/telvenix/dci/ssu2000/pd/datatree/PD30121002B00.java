/*
 * Tracks one SSU2000 communications module by sending TL1 retrieve commands through CommonUtils
 * and folding each parsed response into the shared CommonData. initializeData queues the
 * configuration retrieves, and refreshModule queues the inventory and alarm retrieves.
 * setDataFromRtrvCmd receives each message, parses it, raises the matching boolean flag and calls
 * notifyAll. returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor
 * until their flags are set, then copy currentData fields into pooled messages. Event
 * notifications are mapped by condition type to delayed re-retrieves, so initializeData must run
 * first to set aid and pdRouter and to create utils.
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

public class PD30121002B00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {
    
    /**
     * Holds every parsed value for this module; each ParseTL1Rtrv built in setDataFromRtrvCmd
     * writes into this same object, and the return methods read from it.
     */
    private CommonData	currentData;
    /**
     * Alarm point names indexed like the notification code array; only slots 0 to 4 are filled and
     * the other 27 stay null. returnLEDInfo relies on index 2 being Power A and index 3 being
     * Power B.
     */
    private String[]	names;
    /**
     * Stays null until initializeData runs, and processEvent, refreshModule and the
     * AlarmNotification path all dereference it.
     */
    private CommonUtils utils;
    
    /**
     * Each flag is set once its response has been parsed and is never cleared here. After that,
     * the waiting methods return at once with whatever data was parsed last.
     */
    private boolean	alm;		// RTRV-ALM
    private boolean	salarm;
    private boolean	palarm;		// RTRV-PRMTR-ALARM
    private boolean	peltime;	// RTRV-PRMTR-ELTIME
    private boolean	conf;		// RTRV-CONF
    private boolean	inv;		// RTRV-INV
    private boolean	name;		// RTRV-NAME
    private boolean	ref;		// RTRV-REF
    private boolean	sntp;
    private boolean	pcomm;		// RTRV-PRMTR-COMM
    private boolean	pip;		// RTRV-PRMTR-IP
    private boolean	pntp;
    private boolean iref;		// RTRV-INPUT-REF
    private boolean pkeepalive;	// RTRV-PRMTR-KEEPALIVE
    private boolean popermode;	// RTRV-PRMTR-OPERMODE
    private boolean psmode;		// RTRV-PRMTR-SNMP-MODE
    private boolean psuser;		// RTRV-PRMTR-SNMP-USER
    private boolean psmanager;	// RTRV-PRMTR-SNMP-MANAGER
    /**
     * Latches true once all fifteen response flags are set, and stays true from then on.
     */
    private boolean initialized;
    /**
     * Ensures the ScreenMessageFalse status message goes out only on the first initialized
     * response.
     */
    private boolean firstTime;
    
    public PD30121002B00() {
        currentData = new CommonData();
        names = new String[32];
        utils = null;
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
        // connectionContext is an inherited field and is shared through the static accessor, not
        // created per module.
        this.connectionContext = ConnectionStateContext.getConnectionStateContext();

        names[0] = "Communication";
        names[1] = "InterCommunication";
        names[2] = "Power A";
        names[3] = "Power B";
        names[4] = "SPI Watchdog";
    }
    
    /**
     * Returns how many responses the caller should expect from the commands queued here. Responses
     * arrive later through setDataFromRtrvCmd.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        // Twelve is the count of commands sent without RADIUS. With RADIUS, the PRMTR-COMM ALL
        // request is skipped and six are added, giving 11 + 6 = 17, which is 12 + 5.
        int totalCommandsSent = 12;
        aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");    
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        // Under RADIUS, the single ALL request is replaced by three targeted PRMTR-COMM requests
        // further down. Since every PRMTR-COMM response sets pcomm, the first of the three to
        // arrive is enough to satisfy returnParmData.
        if (!SynCraftConfig.isRadiusEnabled()) {
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        }
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE", "");
        // RTRV-LED sets no flag, so returnLEDInfo never waits for it and uses derived values if no
        // LED line has been parsed yet.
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
     * Blocks until the twelve configuration flags are set. inv comes only from the RTRV-INV sent
     * by refreshModule, so this waits forever unless refreshModule has also run.
     */
    public IStringMessage returnParmData(String aaid) {
        synchronized(this) {
        	// The loop re-tests the condition after every wake-up, because notifyAll fires on
        	// every incoming message. An interrupt is swallowed and the wait resumes, so
        	// interrupting the caller never ends it.
        	while (!conf || !inv || !name || !ref || !iref ||
        		   !pcomm || !pip || !pkeepalive || !psmode || !psuser || !psmanager || !popermode) {
        	    try {	
        	    	wait();
        	    }
        	    catch (InterruptedException interruptedexception) {
        	    }
        	}
        }
        // Each call fetches a message from MessagePool and overwrites its fields with the current
        // snapshot of currentData.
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
        lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode", currentData.getOMODE());
        // These fields come from the RADIUS, FIREWALL and IMAGE responses. Those set no flag, so
        // the wait above does not ensure they have been parsed.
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
     * Ignores both parameters and never blocks; only AID and AidType are filled.
     */
    public IStringMessage returnStatusData(String aaid, boolean wait) {
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        return lcommcard_msg;
    }

    /**
     * alm, palarm and peltime are set only by responses to the commands refreshModule sends, or by
     * the alarm retrieve triggered by an AlarmNotification.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized(this) {
        	while (!alm || !palarm || !peltime) {
        	    try {
        	    	wait();
        	    }
        	    catch (InterruptedException interruptedexception) {
        	    }
        	}
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
        lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        // This is the names array given to currentData in initializeData, with null entries past
        // index 4.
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
     * Waits only for alm because the fallback path reads notification codes parsed from the alarm
     * retrieve.
     */
    public IStringMessage returnLEDInfo(String aaid) {
    	synchronized(this) {
        	while (!alm) {
        	    try {
        	    	wait();
        	    }
        	    catch (InterruptedException interruptedexception) {
        	    }
        	}
        }
    	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
    	// Returns the raw LED line for this AID, parsed from an RTRV-LED response. ResponseData
    	// splits it on both ':' and ','.
    	String leds = currentData.getCARDLEDS(aaid);
    	if (leds != null) {
    		ResponseData lline = new ResponseData(leds, ":,");
    		// When the first token matches the requested AID, the next two tokens are skipped and
    		// the following eight are taken in a fixed order: Power, Status, VDCA, VDCB,
    		// AlarmCritical, AlarmMajor, AlarmMinor, CommLink.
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
        		// Marks on the connection that real LED data came from the card; the derived path
        		// below never sets this.
        		pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
        		return ledmsg;
    		}
    	}
    	// No LED report from the card: derive the LED states from status and alarms
    	String[] ntfcncde = currentData.getNTFCNCDE();
    	ledmsg.setString("AID", aaid);
    	ledmsg.setString("Power", "Green");
    	// Status shows Green only when the card status is exactly OK, ignoring case; any other
    	// text yields BYellow.
    	if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
    		ledmsg.setString("Status", "Green");
    	} else {
    		ledmsg.setString("Status", "BYellow");
    	}
    	// Indices 2 and 3 line up with the names Power A and Power B. Any notification code
    	// present on a feed means that feed is alarmed, so its LED shows Off.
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
    	// The alarm LEDs reflect the whole network element, so the codes are re-read from its
    	// initial configuration and replace the module's own array.
    	IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
    	ntfcncde = initconfig.getStringArray("NotificationCode");
    	boolean crit = false;
    	boolean maj = false;
    	boolean min = false;
    	// Each entry is tested against all three severities, so one array can set several flags;
    	// for example, {"MJ", null, "MN"} sets maj and min but leaves crit false.
    	for (int i=0; i<ntfcncde.length; i++) {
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
    	// Any entry other than "CL" counts as active, including null, since "CL".equals(null) is
    	// false. For {"CL","MJ"} the loop sets maj at index 1 and stops.
    	for (int i=0; i<majoralm.length; i++) {
    		if (!"CL".equals(majoralm[i])) {
    			maj = true;
    			break;
    		}
    	}
    	for (int i=0; i<minoralm.length; i++) {
    		if (!"CL".equals(minoralm[i])) {
    			min = true;
    			break;
    		}
    	}
    	// The derived path fills only seven LED keys and sets no CommLink value.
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
    
    public void refreshStatusData() {
    }

    /**
     * Entry point for every response and notification routed to this module. It updates state,
     * wakes the waiting return methods and pushes UI updates once everything has been retrieved.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {
        // Evaluated before this message is parsed, so the message that sets the last missing flag
        // does not itself set initialized; the next message to arrive does.
        initialized = (initialized ||  conf && inv && name && ref && pcomm && pip && iref &&
        			   pkeepalive && psmode && psuser && popermode && psmanager
        			   && alm && palarm && peltime);
        String lcommand = arspmsg.getString("Command");
        // Before any alarm retrieve is parsed, the network element's alarm for this AID is set to
        // "XX" and then rebuilt by the parse below.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
        	pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        // The parser writes straight into currentData, which is reset beforehand on every message,
        // including notifications.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        currentData.reset();
        // An autonomous alarm notification triggers a fresh alarm retrieve after a one-second
        // sleep on the calling thread. Legacy units take RTRV-ALM for this AID, others
        // RTRV-ALM-ALL, and either response returns through this method and sets alm.
        if (lcommand.equals("AlarmNotification")) {
        	try {
	            Thread.sleep(1000L);	// delay
	        }
	        catch (InterruptedException interruptedexception) {
	        }
        	if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
        		utils.issueRtrvCommand("RTRV-ALM", aid);
        	} else {
        		utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        	}
        }
        // Event notifications are handled by processEvent; they then match none of the retrieve
        // branches below.
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }
        // Each known retrieve is parsed and its flag raised. LED, IMAGE, RADIUS and FIREWALL
        // responses are parsed without a flag, and any other command is left unparsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            lparser.parseRtrv_Alm(arspmsg);
            alm = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palarm = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
            lparser.parseRtrv_SystemName(arspmsg);
            name = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
            lparser.parseRtrv_Ref(arspmsg);
            ref = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
            lparser.parseRtrv_Prmtr_Comm(arspmsg);
            pcomm = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
            lparser.parseRtrv_Prmtr_Ip(arspmsg);
            pip = true;
        }         
        else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
            lparser.parseRtrv_Input_Ref(arspmsg);
            iref = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
            lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
            pkeepalive = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
            lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
            psmode = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
            psmanager = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
            lparser.parseRtrv_Prmtr_Opermode(arspmsg);
            popermode = true;
        } 
        else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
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
        // Wakes every waiting return method after each message, recognized or not; each one
        // re-tests its own flags.
        synchronized(this) {
        	notifyAll();
        }
        // UI notification starts only after initialized latches and then happens on every later
        // message.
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

    /**
     * Maps the condition type of an event to delayed retrieves that refresh the affected data.
     * Types not listed below cause no action.
     */
    public void processEvent(IStringMessage arspmsg) {
    	String condstr = utils.parseEventNotification(arspmsg);
    	String condtype = utils.getCondType(arspmsg);
    	arspmsg.getString("EventType");
    	// Type 129 registers this AID as a new module on the network element and logs it.
    	if (condtype.equals("129")) {
    		pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    	}
    	else
    	if (condtype.equals("130")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    	}
    	else
    	if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
            		// nothing to refresh for these condition types
    	}
    	else
    	if (condtype.equals("134")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
    	else
    	if (condtype.equals("148")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
    	else
    	if (condtype.equals("150")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
    	else
    	if (condtype.equals("157")) {
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
    	else
    	if (condtype.equals("158")) {
	    	// The NTP refresh is skipped when RADIUS is enabled. Its response matches none of the
	    	// branches in setDataFromRtrvCmd.
	    	if (!SynCraftConfig.isRadiusEnabled()) {
		    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
	    	}
    	}
    	else
    	if (condtype.equals("159")) {
    		// Type 159 refreshes clock parameters, clock status and both reference retrieves; 160
    		// refreshes only the references.
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
    		utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
    		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
    		utils.issueDelayedRtrvCommand("RTRV-REF", "");
    	}
    	else
    	if (condtype.equals("160")) {
    		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
    		utils.issueDelayedRtrvCommand("RTRV-REF", "");
    	}
    	else
    	if (condtype.equals("198")) {
    		utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
    	}
    	else
    	if (condtype.equals("202")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
    	}
    	else
    	if (condtype.equals("203")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    	}
    	else
    	if (condtype.equals("204")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
    	}
    	else
    	if (condtype.equals("205")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    	}
    	else
    	if (condtype.equals("206")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
    	}
    	else
    	if (condtype.equals("207")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
    	}
    	else
    	if (condtype.equals("216")) {
    		utils.issueDelayedRtrvCommand("RTRV-DAT", "");
    	}
    	else	    	
    	if (condtype.equals("251")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    	}
    	else
    	if (condtype.equals("252")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
    	}
    	else
    	if (condtype.equals("253")) {
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
    	}
    	else
    	if (condtype.equalsIgnoreCase("254")) {
    		// Unless the text mentions Save, a type 254 event re-runs the full initialization and
    		// module refresh. The flags are not cleared, so the waiting methods keep returning at
    		// once while the new responses come in.
    		if (condstr.indexOf("Save") == -1) {
		    	initializeData(aid, pdRouter);
				refreshModule();
		    	String addr = null;
		    	// An AID of ALL or the empty string maps to the connection name, which becomes the
		    	// logged address.
		    	if (aid.equalsIgnoreCase("ALL")) {
		    		addr = pdRouter.getNetworkElement().getConnectionName();
		    	} else if (aid.equals("")) {
		    		addr = pdRouter.getNetworkElement().getConnectionName();
		    	} else {
		    		addr = aid;
		    	}
		    	// indexOf must be greater than zero, so a condition string that begins with "User
		    	// Default" at index 0 is not logged; the same holds for Factory Default.
		    	if (condstr.indexOf("User Default") > 0) {
		    		DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
		    	}
		    	if (condstr.indexOf("Factory Default") > 0) {
		    		DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		    	}
    		}
    	}
    }

	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
    	utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
    	utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	    if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
	    	utils.issueRtrvCommand("RTRV-ALM", aid);
	    } else {
	    	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	    }
	}
}
