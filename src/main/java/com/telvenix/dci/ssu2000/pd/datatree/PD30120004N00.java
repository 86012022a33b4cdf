/*
 * Tracks one communications module by sending TL1 retrieve commands, parsing each reply into a
 * shared CommonData, and building snapshot messages from it. initializeData sends the startup
 * batch. Each reply then enters setDataFromRtrvCmd, which resets and repopulates currentData
 * through ParseTL1Rtrv, sets a per-command flag and calls notifyAll. returnParmData,
 * returnAlarmData and returnLEDInfo block on this object's monitor until the flags they need are
 * true, then copy fields into pooled messages. Notification messages reach processEvent, which
 * re-requests the affected data with delayed commands, while refreshModule sends the inventory and
 * alarm retrieves that the startup batch leaves out.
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

public class PD30120004N00 extends SSU2000DataEntity implements ISSU2000,IDataEntity {
    
    /**
     * Filled by a new ParseTL1Rtrv on every reply and read by all the return methods;
     * setDataFromRtrvCmd calls reset on it before each command is matched.
     */
    private CommonData currentData = new CommonData(); 

    /**
     * Only slots 0 to 10 are filled by the constructor; the remaining 21 stay null and are handed
     * over as they are as the alarm name list.
     */
    private String[] names = new String[32];
    
    /**
     * Created in initializeData, so processEvent and refreshModule must not run before
     * initializeData has been called.
     */
    private CommonUtils utils = null;

    /**
     * Set once a RTRV-ALM or RTRV-ALM-ALL reply is parsed; gates returnAlarmData and
     * returnLEDInfo. Like every flag here it is never set back to false, so once data has arrived,
     * later calls do not block again.
     */
    private boolean alm = false;
    private boolean salarm = false;

    /**
     * Together with alm, these gate returnAlarmData; they are set by the RTRV-PRMTR-ALARM and
     * RTRV-PRMTR-ELTIME replies, which only refreshModule requests here.
     */
    private boolean palarm = false;
    private boolean peltime = false;
    /**
     * The flags from conf to ptl1format gate returnParmData. psuser is satisfied by whichever of
     * the SNMPV3-NOTIFICATION, SNMPV3-USER or SNMP-USER replies arrives first, and psmanager by
     * either manager reply.
     */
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
     * Latches true once every listed flag, enginId included, is true; it is never cleared.
     */
    private boolean initialized = false;
    /**
     * Ensures the ScreenMessageFalse message goes to the network element only on the first reply
     * handled after initialization.
     */
    private boolean firstTime = true;
    private boolean enginId = false;
    
    /**
     * Only prepares the connection context and the fixed alarm names; no commands are sent until
     * initializeData supplies the aid and router.
     */
    public PD30120004N00() {
    	
        // connectionContext is not declared here, so it is the inherited field of
        // SSU2000DataEntity.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        
        // returnLEDInfo reads notification codes at indexes 2 and 3 for its VDCA and VDCB
        // fallback, the same positions as Power A and Power B in this list.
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
     * Stores the aid and router, makes a fresh CommonUtils, and sends the startup retrieve batch;
     * it returns the number of commands sent so the caller can count the expected replies.
     */
    public int initializeData(String aaid, IPDRouter arouter) {
        this.aid = aaid;

        // Without Radius the batch is CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, twelve PRMTR
        // commands from IP to SNMP-ENGINEID, and LED, which makes 17.
        int totalCommandsSent = 17;
	
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter = arouter;

        // A new instance on every call; processEvent calls this method again for event 254, which
        // replaces the helper used afterwards.
        utils = new CommonUtils(pdRouter);

        // Alarm names are attached before any reply can arrive, so returnAlarmData sees them even
        // on the first answer.
        currentData.setAlarmName(names);
        utils.issueRtrvCommand("RTRV-CONF",aid);         
        utils.issueRtrvCommand("RTRV-INPUT-REF","");         
        utils.issueRtrvCommand("RTRV-NAME",aid);         
        utils.issueRtrvCommand("RTRV-REF","");         

        // With Radius, this single ALL request is replaced by the three per-protocol requests
        // further down.
        if (!SynCraftConfig.isRadiusEnabled()){
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM","ALL");         
        }

        utils.issueRtrvCommand("RTRV-PRMTR-IP","");         
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE","");         
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");         
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");         
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION","");         
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");         
        utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");         
        utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");         
        utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");  
        utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
        utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID","");
        utils.issueRtrvCommand("RTRV-LED","ALL");

        // Radius adds six commands: RADIUS, FIREWALL, IMAGE and three COMM requests. Because COMM
        // ALL is dropped, the total is 16 + 6 = 22, which is 17 + 5.
        if (SynCraftConfig.isRadiusEnabled()){
        	utils.issueRtrvCommand("RTRV-PRMTR-RADIUS","IMC");         
            utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL","IMC");         
        	
//        	Get IMC
            utils.issueRtrvCommand("RTRV-IMAGE","IMC");  
            utils.issueRtrvCommand("RTRV-PRMTR-COMM","TELNET"); 
            utils.issueRtrvCommand("RTRV-PRMTR-COMM","COMB"); 
            utils.issueRtrvCommand("RTRV-PRMTR-COMM","TL1"); 
//        	Five more commands are sent than without Radius
            totalCommandsSent = totalCommandsSent +5;
        }

        return totalCommandsSent;

    }


    /**
     * Blocks until all thirteen parameter flags are set, then copies the cached configuration into
     * a CommCardMessage. The aaid argument is not read; the stored aid is used. inv is set only by
     * a RTRV-INV reply, which in this class only refreshModule requests.
     */
    public IStringMessage returnParmData(String aaid) {	


        synchronized(this) {

            // The condition is rechecked after every wake-up, because notifyAll fires for each
            // reply, including ones that set unrelated flags. An interrupt is caught and ignored,
            // so the loop keeps waiting.
            while (conf == false || inv == false || name == false 
		   || ref == false || iref == false || pcomm == false 
		   || pip == false ||  pkeepalive == false ||
		   psmode == false || psuser == false 
		   || psmanager == false || popermode == false ||
		   ptl1format == false) {
        		try {
                    wait();
        		} catch (InterruptedException e) {}
        	}

        }

        // Every value comes from currentData as the most recent parse left it; nothing here waits
        // for enginId, alm or the Radius replies.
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
        lcommcard_msg.setString("SNMPMode",currentData.getSNMPMODE());
         
        lcommcard_msg.setString("SNMPV3Notification",currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName",currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo",currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey",currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey",currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel",currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName",currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP",currentData.getSNMPV3_ManagerIP());

        lcommcard_msg.setString("SNMPEnginID",currentData.getSNMP_ENGINEID());         
        lcommcard_msg.setString("TrapFilter",currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity",currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level",currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress",currentData.getIP_ADDRESS());
        lcommcard_msg.setString("OMode",currentData.getOMODE());
        lcommcard_msg.setString("TL1Format",currentData.getTL1Format());

        // These fields correspond to the RTRV-IMAGE, RADIUS and FIREWALL replies, which are only
        // requested when Radius is enabled. No flag gates them, so they may still be empty.
        if (SynCraftConfig.isRadiusEnabled()){
        	
        	lcommcard_msg.setString("CurrentPartition",currentData.getCurrentPartition());
        	lcommcard_msg.setString("RebootPartition",currentData.getRebootPartition());
        	lcommcard_msg.setStringArray("PartitionRevision",currentData.getPartitionRevision());
        	lcommcard_msg.setStringArray("PartitionDate",currentData.getPartitionDate());
        	lcommcard_msg.setString("RadiusServer",currentData.getRadiusServer());
        	lcommcard_msg.setString("RadiusServerStatus",currentData.getRadiusServerStatus());
        	lcommcard_msg.setStringArray("FirewallService",currentData.getFirewallServices());
        	lcommcard_msg.setStringArray("FirewallServiceStatus",currentData.getServiceStatus());
        }
        
        lcommcard_msg.setString("RefBypassClock",currentData.getREFBYPASSCLOCK());

        return lcommcard_msg;

    }
        

    /**
     * Does not wait and ignores both arguments; it returns only the identity fields of the stored
     * aid.
     */
    public IStringMessage returnStatusData(String aaid,boolean wait) {


        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

        lcommcard_msg.setString("AID",aid);

        lcommcard_msg.setString("AidType",currentData.getAIDTYPE());

        return lcommcard_msg;

    }


    /**
     * Waits for the alarm, alarm-parameter and elevation-time replies, then copies the alarm
     * arrays into an AlarmDataMessage.
     */
    public IStringMessage returnAlarmData(String aaid) {
        synchronized(this) {

            while (alm == false || palarm == false 
		   || peltime == false) {
        		try {
                    wait();
        		} catch (InterruptedException e) {
        		}
        	}

        }
        IStringMessage lalarm_data_msg = 
        			MessagePool.getStringMessage(
            		"AlarmDataMessage");

        lalarm_data_msg.setString("AID",aid);
        lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
        // The names array set in initializeData, in its fixed order with null tail slots.
        lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
        lalarm_data_msg.setStringArray("ConditionString",
                           currentData.getCONDSTR());
        lalarm_data_msg.setStringArray("NotificationCode",
                           currentData.getNTFCNCDE());
        lalarm_data_msg.setStringArray("ServiceEffecting",
                           currentData.getSRVEFF());
        lalarm_data_msg.setStringArray("Level",currentData.getALEVEL());

        lalarm_data_msg.setStringArray("ClearDelay",currentData.getCLEARDELAY());
        lalarm_data_msg.setStringArray("StartDelay",currentData.getSTARTDELAY());
        lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
        return lalarm_data_msg;
    }

    /**
     * Waits only for the alarm reply. It returns real LED colours when a parsed RTRV-LED line
     * exists for aaid, and otherwise an approximation built from status and alarm data.
     */
    public IStringMessage returnLEDInfo(String aaid) {

        synchronized(this) {

        	while (alm == false ) {
        		try {
                    wait();
        		} catch (InterruptedException e) {

        		}
        	}
        }

        IStringMessage ledmsg = MessagePool.getStringMessage(
            "LEDInfoMessage");

	String  leds = currentData.getCARDLEDS(aaid);

	if (leds != null) {

	    // The line is split on ':' and ','. The first token is the card AID, then slot and port,
	    // then eight LED codes, so the fourth token maps to Power and the eleventh to CommLink.
	    ResponseData lline  = new ResponseData(leds,":,");

		//Check the response is for this card
		String lcard = lline.nextToken();

		if (lcard.equalsIgnoreCase(aaid) == true) {

		    //Skip the slot and port fields
		    lline.nextToken();
		    lline.nextToken();

		    ledmsg.setString("AID",aaid);
		    ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
		    ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
		    ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
		    ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
		    ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
		    ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
		    ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
		    ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));

		    //Indicate that the card is LED supported
		    pdRouter.getConnectionInfo().setString("LEDInfo","Y");
		    return ledmsg;
		}

	}


	// Fallback path, taken when no LED line exists or its first token names another card.
	String[] ntfcncde = currentData.getNTFCNCDE();



	//Create a default LED Info
	ledmsg.setString("AID",aaid);
	ledmsg.setString("Power","Green");

	// Any status other than "OK", ignoring case, shows Status as BYellow.
	if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
	    ledmsg.setString("Status","Green");
	} else {
	    ledmsg.setString("Status","BYellow");	    
	}

	// A non-null notification code at a power slot means that feed is alarmed, so its LED shows
	// Off.
	if (ntfcncde[2] != null) {
	    ledmsg.setString("VDCA","Off");
	} else {
	    ledmsg.setString("VDCA","Green");	    
	}	    

	if (ntfcncde[3] != null) {
	    ledmsg.setString("VDCB","Off");
	} else {
	    ledmsg.setString("VDCB","Green");	    
	}

	//Send back an initial Alarm Tree (Approximate)
	IStringMessage initconfig =
	    pdRouter.getNetworkElement().getInitialConfigInfo();

	// The card's own codes are replaced here by the network element's initial configuration codes
	// to approximate the three alarm LEDs.
	ntfcncde =  initconfig.getStringArray("NotificationCode");

	boolean crit = false;
	boolean maj = false;
	boolean min = false;

	// Null entries are skipped. Any "CR", "MJ" or "MN" entry, ignoring case, turns on the matching
	// alarm LED.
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

		
	// Any entry that is not exactly "CL", a null included, marks that level active. For example,
	// {"CL","MJ"} sets maj at index 1 and stops the loop.
	String[] majoralm =  initconfig.getStringArray("MajorAlms");		
	String[] minoralm =  initconfig.getStringArray("MinorAlms");		
		
	for (int i=0; i < majoralm.length; i++) {
	    if (!"CL".equals(majoralm[i])) {
		maj = true;
		break;
	    }
	}
		
	for (int i=0; i < minoralm.length; i++) {
	    if (!"CL".equals(minoralm[i])) {
		min = true;	
		break;
	    }
	}

	// The critical LED shows "Redundancy" instead of a colour when active.
	if (crit == true) {
	    ledmsg.setString("AlarmCritical","Redundancy");
	} else {
	    ledmsg.setString("AlarmCritical","Off");	    
	}
		
	if (maj == true) {
	    ledmsg.setString("AlarmMajor","Orange");
	} else {
	    ledmsg.setString("AlarmMajor","Off");	    
	}
		
	if (min == true) {
	    ledmsg.setString("AlarmMinor","Yellow");
	} else {
	    ledmsg.setString("AlarmMinor","Off");
	}

	return ledmsg;

    }
    
    /**
     * The single entry point for every reply and notification from the device. It updates the
     * initialized latch, parses by command name, sets the matching flag and wakes all waiting
     * readers.
     */
    public void setDataFromRtrvCmd(IStringMessage arspmsg) {

        // Computed before this reply's flag is set, so the UI notification first happens on the
        // reply after the last required one arrives.
        initialized = (initialized || (conf == true && inv == true
				       && name == true && ref == true
				       && pcomm == true && pip == true
				       && iref == true 
				       && pkeepalive == true
				       && psmode == true 
				       && psuser == true && psmanager == true
				       && alm == true 
				       && palarm == true 
				       && peltime == true 
				       && popermode == true 
				       && ptl1format == true 
					&& enginId == true));

        String lcommand = arspmsg.getString("Command");


        // The network element's alarm state for this aid is set to "XX" before the new alarm reply
        // is parsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            pdRouter.getNetworkElement().setAlarm(aid,"XX");
        }

        // A new parser per message, bound to the shared currentData and router.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

        

        // The reset runs for every message, notifications included, before the command is matched.
        currentData.reset();
        
        // An alarm notification blocks the calling thread for one second, then re-requests alarms.
        // Legacy devices get RTRV-ALM for this aid and others get RTRV-ALM-ALL with an empty aid,
        // the same choice refreshModule makes.
        if (lcommand.equals("AlarmNotification")) {
            try {
        	Thread.sleep(1000L);
            } catch (InterruptedException e) {}
            
            if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
            	utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
                utils.issueRtrvCommand("RTRV-ALM-ALL", "");
            }
        }

		// Event notifications match none of the branches below, so only processEvent acts on them.
		if (lcommand.equals("EventNotification")) {
		    processEvent(arspmsg);
		}

        // Each flag is set after its parse, so a woken reader finds the data already in
        // currentData.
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
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg); 
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg); 
            psuser = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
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
	    } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
	        lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
	        enginId = true;
	    } else if (lcommand.equalsIgnoreCase("RTRV-LED")) {
		// LED, image, Radius and firewall replies set no flag, so no reader waits for them.
		lparser.parseRtrv_LedAll(arspmsg); 
	    } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}

        // Wakes every waiter in the return methods; each rechecks its own flags and sleeps again
        // if they are still incomplete.
        synchronized(this){
	    notifyAll();
        }
        
        // Once initialized, every reply, even one that matched no command, pushes currentData to
        // the UI.
        if (initialized == true) {

            currentData.notifyUI(pdRouter);

            // The first-time screen message names CommModuleStatusMessage for this aid and is then
            // suppressed by clearing firstTime.
            if (firstTime == true) {
                IStringMessage lsm = 
                    MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID",aid);
                lsm.setString("MessageType","CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;

				}

		    }

    } 
    
    public void refreshStatusData() {

    }

    /**
     * Gets the condition text and numeric type from the event through utils, then re-requests the
     * data the condition type points at, mostly as delayed retrieves.
     */
    public void processEvent(IStringMessage arspmsg) {

        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");

        // Type 129 registers this aid as a new module with the network element and logs it.
        if (condtype.equals("129")) {
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
        } else if (condtype.equals("130")) {
            // Type 130 refreshes configuration for all cards; types 134, 148, 150 and 157 refresh
            // only this aid.
            utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
        } else if (condtype.equals("131")) {

        } else if (condtype.equals("132")) {

        } else if (condtype.equals("133")) {

        } else if (condtype.equals("134")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF",aid);         
        } else if (condtype.equals("148")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF",aid);         
        } else if (condtype.equals("150")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF",aid);         
        } else if (condtype.equals("157")) {
            utils.issueDelayedRtrvCommand("RTRV-CONF",aid);         
        } else if (condtype.equals("158")) {
        	// The NTP refresh for type 158 is skipped when Radius is enabled.
        	if (!SynCraftConfig.isRadiusEnabled()){
        		utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP","");         
        	}
        } else if (condtype.equals("159")) {
            // Type 159 refreshes clock parameters, clock status and both reference lists.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK","ALL");  
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK","ALL");  
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");  
            utils.issueDelayedRtrvCommand("RTRV-REF","");  


        } else if (condtype.equals("160")) {
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");         
            utils.issueDelayedRtrvCommand("RTRV-REF","");         
        } else if (condtype.equals("198")) {
            utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
      } else if (condtype.equals("202")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER","");
      } else if (condtype.equals("203")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE",""); 
      } else if (condtype.equals("204")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER","");
      } else if (condtype.equals("205")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE",""); 
      } else if (condtype.equals("206")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE",""); 
      } else if (condtype.equals("207")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE",""); 
      } else if (condtype.equals("211")) {     
		  utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
      } else if (condtype.equals("216")) {     
	      utils.issueDelayedRtrvCommand("RTRV-DAT", ""); 

      } else if (condtype.equals("251")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);

      } else if (condtype.equals("252")) {
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
          
      } else if (condtype.equals("253")) {     
          utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);

	} else if (condtype.equalsIgnoreCase("254")) {
		// Events whose text contains "Save" are ignored. Any other type 254 event re-runs the
		// whole startup batch and refreshModule, discarding the returned command count. The flags
		// stay true, so readers are not blocked during the reload.
		if (condstr.indexOf("Save") == -1) {

		    initializeData(aid, pdRouter);
		    refreshModule();

		    // An aid of "ALL" or empty falls back to the connection name for the log entry.
		    String addr = null;

		    //The card has been reset
		    if (aid.equalsIgnoreCase("ALL")) {
			addr = pdRouter.getNetworkElement().getConnectionName();	    
		    } else if (aid.equals("")) {
			addr = pdRouter.getNetworkElement().getConnectionName();	    
		    } else {
			addr = aid;
		    }

		    //The Alarm/Configuration Parameters have been reset
		    if (condstr.indexOf("User Default")  > 0)
		    {
			// indexOf must be greater than zero, so a phrase found at the very start of the text,
			// position 0, is not logged; the same holds for "Factory Default".
			DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
		    }

		    if (condstr.indexOf("Factory Default")  > 0)
		    {
			DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
		    }
		}
	    }
    
    }

    /**
     * Sends the four retrieves that feed inv, palarm, peltime and alm, none of which
     * initializeData requests. returnParmData and returnAlarmData cannot return until these
     * replies have arrived.
     */
    public void refreshModule() {
        utils.issueRtrvCommand("RTRV-INV","");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);

        // Legacy devices are asked for this aid's alarms; others get RTRV-ALM-ALL with an empty
        // aid.
        if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")){
        	utils.issueRtrvCommand("RTRV-ALM",aid);
        } else {
            utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }

    }

}
