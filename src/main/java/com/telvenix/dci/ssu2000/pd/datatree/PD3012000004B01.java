/*
 * Keeps the data model for one communications card: it sends retrieve commands through
 * CommonUtils, takes each reply in setDataFromRtrvCmd, parses it into one shared CommonData object
 * and sets a per-command flag. The return methods block on this object's monitor until the flags
 * they need are set, then copy fields from CommonData into pooled string messages.
 * setDataFromRtrvCmd calls notifyAll after every message, and that is what wakes those readers.
 * Events go through processEvent, which queues delayed retrieves for the affected data, and
 * refreshModule requests inventory and alarm data. initializeData must run first, since it stores
 * aid and pdRouter and creates utils.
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

public class PD3012000004B01 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{	
    /**
     * The single CommonData instance that every parser call writes into and every return method
     * reads from, shared between the caller of setDataFromRtrvCmd and callers waiting in the
     * return methods.
     */
    private CommonData currentData      = new CommonData();
    /**
     * Only slots 0 to 10 are filled by the constructor; the other 21 of the 32 slots stay null
     * when the array is handed to setAlarmName.
     */
    private String     names[]    		= new String[32]; // device dependent, depends on number of alarms;
    /**
     * Created in initializeData; processEvent and refreshModule dereference it, so they depend on
     * initializeData having run first.
     */
    private CommonUtils utils=null;
    /**
     * Each flag from here on records that a reply to one retrieve command has been parsed at least
     * once; they are set in setDataFromRtrvCmd and never cleared. alm, palarm and peltime gate
     * returnAlarmData, alm alone gates returnLEDInfo, and thirteen of the others gate
     * returnParmData.
     */
    private boolean alm=false;
    private boolean salarm=false;
    private boolean palarm=false;
    private boolean peltime=false;
    private boolean conf=false;
    private boolean inv=false;
    private boolean name=false;
    private boolean ref=false;
    private boolean sntp=false;
    private boolean pcomm=false;
	private boolean pip=false;
	private boolean pntp=false;
	private boolean iref=false;
	private boolean pkeepalive=false;
	private boolean popermode=false;
	private boolean psmode=false;
	private boolean ptl1format = false;
	/**
	 * Set by any of three replies, SNMPV3-NOTIFICATION, SNMPV3-USER or SNMP-USER, whichever is
	 * parsed first.
	 */
	private boolean psuser = false;
	/**
	 * Set by either SNMPV3-MANAGER or SNMP-MANAGER.
	 */
	private boolean psmanager = false;

    /**
     * Sticky: once the seventeen flags tested in setDataFromRtrvCmd have all been seen true, it
     * stays true and every later message pushes currentData to the UI.
     */
    private boolean initialized=false;
	/**
	 * Limits the CommModuleStatusMessage screen message to the first message handled after
	 * initialization.
	 */
	private boolean firstTime = true;
	private boolean enginId = false;


    public PD3012000004B01()
    {
		// connectionContext is an inherited field, filled here from ConnectionStateContext's
		// static accessor.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
        // The index order here is the order handed to currentData.setAlarmName.
        names[0]  = "Communication";
        names[1]  = "InterCommunication";
		names[2]  = "Power A";
		names[3]  = "Power B";
		names[4]  = "SPI Watchdog";
		names[5]  = "Shelf #2 Comm";
		names[6]  = "Shelf #3 Comm";
		names[7]  = "Shelf #4 Comm";
		names[8]  = "Shelf #5 Comm";
		names[9]  = "Module removed";
		names[10]  = "System Conflict";
    }

    /**
     * Stores the card's aid and router, builds the helper and sends the first batch of retrieves;
     * the returned count equals the commands issued. Without RADIUS, the 16 unconditional ones
     * plus RTRV-PRMTR-COMM ALL give 17. With RADIUS, the 16 plus RADIUS, FIREWALL, IMAGE and three
     * RTRV-PRMTR-COMM variants give 22. processEvent re-runs it for condition type 254.
     */
    public int initializeData(String aaid, IPDRouter arouter)
    {
        int rv=17;
        aid                         = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");
        pdRouter                    = arouter;
        utils=new CommonUtils(pdRouter);
		currentData.setAlarmName(names);

        // No RTRV-INV, RTRV-ALM, RTRV-PRMTR-ALARM or RTRV-PRMTR-ELTIME is sent here; those come
        // from refreshModule, and returnParmData and returnAlarmData block until their replies
        // arrive.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF","");
        utils.issueRtrvCommand("RTRV-NAME",aid);
        utils.issueRtrvCommand("RTRV-REF","");
        // With RADIUS enabled, this ALL request is replaced by the three per-interface
        // RTRV-PRMTR-COMM requests in the block below.
        if(!SynCraftConfig.isRadiusEnabled())
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-NOTIFICATION", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");						
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE","");
		utils.issueRtrvCommand("RTRV-PRMTR-OPERMODE","");
		utils.issueRtrvCommand("RTRV-PRMTR-TL1FORMAT","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-ENGINEID","");

        // RTRV-LED sets no flag; returnLEDInfo does not wait for it and computes colours itself
        // when getCARDLEDS yields null or a line for another aid.
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        if(SynCraftConfig.isRadiusEnabled())
        {
        	utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
        	utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
        	utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			rv=22;
        }
        return rv;
    }

    /**
     * Blocks until the thirteen flags in the loop are all set, then copies fields from currentData
     * into a CommCardMessage. The loop re-checks after every notifyAll from setDataFromRtrvCmd,
     * and an InterruptedException is caught with the wait simply resuming, so the call returns
     * only once every listed reply has been parsed.
     */
    public IStringMessage returnParmData(String aidValue)
    {
    	// wait() needs the monitor held, and setDataFromRtrvCmd synchronizes on the same object
    	// before calling notifyAll.
    	synchronized (this) {
    		while(!conf||!inv||!name||!ref||!iref||!pcomm||!pip||!pkeepalive||!psmode||!psuser||!psmanager||
    				!popermode ||!ptl1format) {
    			try {
    				wait();
    			} catch (InterruptedException e) {
    			}
    		}
    	}
        // Fields are read after the monitor is released, so they reflect whatever currentData
        // holds at that moment.
        IStringMessage                      lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        lcommcard_msg.setString("BootRevision" ,currentData.getBOOTREV());
        lcommcard_msg.setString("Description" ,currentData.getDESC());
        lcommcard_msg.setString("FirmwareRevision" ,currentData.getFIRMWAREREV());
        lcommcard_msg.setString("HardwarePart" ,currentData.getHW_PART());
        lcommcard_msg.setString("HardwareRevision" ,currentData.getHW_REV());
        lcommcard_msg.setString("ManufactureDate" ,currentData.getMANDAT());
        lcommcard_msg.setString("Adapter" ,currentData.getADAPTER());
        lcommcard_msg.setString("PLDRevision" ,currentData.getPLDREV());
        lcommcard_msg.setString("Serial" ,currentData.getSERIAL());
        lcommcard_msg.setString("Status" ,currentData.getSTATUS());
        lcommcard_msg.setString("ServiceDate" ,currentData.getSVCDAT());
        lcommcard_msg.setString("ServiceTime" ,currentData.getSVCTIM());
        lcommcard_msg.setString("UserData" ,currentData.getUSERDAT());
        lcommcard_msg.setString("SoftwarePart" ,currentData.getSW_PART());
        lcommcard_msg.setString("SoftwareRevision" ,currentData.getSW_REV());
        lcommcard_msg.setString("SystemName" ,currentData.getSYSTEMNAME());
        lcommcard_msg.setString("BypassClock" ,currentData.getBYPASSCLOCK());
        lcommcard_msg.setString("RefClkSource" ,currentData.getREFCLKSRC());
		lcommcard_msg.setString("RefPort" ,currentData.getREFPORT());
		lcommcard_msg.setString("Port" ,currentData.getPORT());		
		lcommcard_msg.setString("SelectionMode" ,currentData.getSELMODE());
		lcommcard_msg.setString("SWTMode" ,currentData.getSWTMODE());
		lcommcard_msg.setStringArray("Baud" ,currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID" ,currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo" ,currentData.getECHO());
		lcommcard_msg.setStringArray("EOL" ,currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode" ,currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut" ,currentData.getTOUT());
				
		lcommcard_msg.setString("Address" ,currentData.getADDRESS());		
		lcommcard_msg.setString("Gateway" ,currentData.getGATEWAY());
		lcommcard_msg.setString("Mask" ,currentData.getMASK());
		lcommcard_msg.setString("Mac" ,currentData.getMAC());
        lcommcard_msg.setString("TL1Time" ,currentData.getTL1_TIME());
        lcommcard_msg.setString("SNMPTime" ,currentData.getSNMP_TIME());
        lcommcard_msg.setString("SNMPMode" ,currentData.getSNMPMODE());
        lcommcard_msg.setString("SNMPV3Notification" ,currentData.getSNMPV3_NOTIFICATION());
        lcommcard_msg.setStringArray("SNMPV3UserName" ,currentData.getSNMPV3_UserName());
        lcommcard_msg.setStringArray("SNMPV3AuthAlgo" ,currentData.getSNMPV3_AuthAlgo());
        lcommcard_msg.setStringArray("SNMPV3AuthKey" ,currentData.getSNMPV3_AuthKey());
        lcommcard_msg.setStringArray("SNMPV3PrivKey" ,currentData.getSNMPV3_PrivKey());
        lcommcard_msg.setStringArray("SNMPV3UserLevel" ,currentData.getSNMPV3_UserLevel());
        lcommcard_msg.setStringArray("SNMPV3ManagerName" ,currentData.getSNMPV3_ManagerName());
        lcommcard_msg.setStringArray("SNMPV3ManagerIP" ,currentData.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID" ,currentData.getSNMP_ENGINEID());
        
        lcommcard_msg.setString("TrapFilter" ,currentData.getTRAP_FILTER());
        lcommcard_msg.setStringArray("ReadCommunity" ,currentData.getREAD_COMMUNITY());
        lcommcard_msg.setStringArray("Level" ,currentData.getSNMPLEVEL());
        lcommcard_msg.setStringArray("IPAddress" ,currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode" ,currentData.getOMODE());
		lcommcard_msg.setString("TL1Format" ,currentData.getTL1Format());
		// Partition, RADIUS and firewall fields are added only in RADIUS mode, matching the
		// RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL requests initializeData makes in
		// that mode.
		if(SynCraftConfig.isRadiusEnabled())
		{
            lcommcard_msg.setString("CurrentPartition", currentData
                    .getCurrentPartition());
            lcommcard_msg.setString("RebootPartition", currentData
                    .getRebootPartition());
            lcommcard_msg.setStringArray("PartitionRevision", currentData
                    .getPartitionRevision());
            lcommcard_msg.setStringArray("PartitionDate", currentData
                    .getPartitionDate());
            lcommcard_msg.setString("RadiusServer", currentData
                    .getRadiusServer());
            lcommcard_msg.setString("RadiusServerStatus", currentData
                    .getRadiusServerStatus());

            lcommcard_msg.setStringArray("FirewallService", currentData
                    .getFirewallServices());
            lcommcard_msg.setStringArray("FirewallServiceStatus", currentData
                    .getServiceStatus());			
		}
        return lcommcard_msg;
    }

    /**
     * Waits on no flag and carries only the aid and the CommType aid type, whatever aidValue and
     * wait are passed.
     */
    public IStringMessage returnStatusData(String aidValue, boolean wait)
    {
        IStringMessage                      lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        return lcommcard_msg;
    }


    /**
     * Keeps waiting while any of alm, palarm or peltime is false. Those replies are requested by
     * refreshModule, and the alarm list also after an AlarmNotification, never by initializeData.
     */
    public IStringMessage returnAlarmData(String aidValue)
    {
    	synchronized (this) {
    		while(!alm||(!palarm||!peltime)) {
    			try {
    				wait();
    			} catch (InterruptedException e) {
    			}
    		}
    	}
    	 com.telvenix.dci.sm.messaging.IStringMessage lalarm_data_msg = com.telvenix.dci.sm.messaging.MessagePool.getStringMessage("AlarmDataMessage");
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
     * Waits only for an alarm reply, then builds LED colours either from the card's own RTRV-LED
     * line or, when that is missing or belongs to another aid, from status and alarm data.
     */
    public com.telvenix.dci.sm.messaging.IStringMessage returnLEDInfo(String aidValue) {
    	synchronized (this) {
    		while(!alm) {
    			try {
    				wait();
    			} catch (InterruptedException e) {
    			}
    		}
    	}
        IStringMessage ledmsg = com.telvenix.dci.sm.messaging.MessagePool
        .getStringMessage("LEDInfoMessage");
    	
    	String leds = currentData.getCARDLEDS(aidValue);
    	
    	// A null result means no LED line for this aid, and the computed fallback below is used.
    	if(leds != null)
    	{
        // Tokens split on ':' and ','. After the aid and two skipped fields, the next eight tokens
        // are read in the fixed order Power, Status, VDCA, VDCB, AlarmCritical, AlarmMajor,
        // AlarmMinor, CommLink, so the reply layout must follow that order.
        ResponseData lline = new ResponseData(leds,":,");
        // Processing a line of Elements COMC-<n>
        if (lline.nextToken().equalsIgnoreCase(aidValue)) //COMC-<n>
        {
            lline.nextToken(); //A
            lline.nextToken(); //CA
            //nextToken() returns the keyword value pair.  tokens a ,b,c,d
            ledmsg.setString("AID",aidValue);
            ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("VDCA",currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("VDCB",currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("AlarmCritical",currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("AlarmMajor",currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("AlarmMinor",currentData.getLEDColor(lline.nextToken()));
            ledmsg.setString("CommLink",currentData.getLEDColor(lline.nextToken()));
            // Only the device-line path marks LEDInfo as Y on the connection info; the fallback
            // leaves it untouched.
            pdRouter.getConnectionInfo().setString("LEDInfo","Y");
            return ledmsg;
        }
    	}
    	
    	// Fallback: Power is fixed to Green, and Status is Green only when the card status is OK,
    	// ignoring case, else BYellow.
    	String ntfcncde[] = currentData.getNTFCNCDE();
        ledmsg.setString("AID",aidValue);
        ledmsg.setString("Power","Green");
        if(currentData.getSTATUS().equalsIgnoreCase("OK")) {
        	ledmsg.setString("Status","Green");
        }
        else {
        	ledmsg.setString("Status","BYellow");
        }
        // A non-null code in slot 2 or 3 turns VDCA or VDCB off, a null slot gives Green; the
        // array must have at least four entries.
        if (ntfcncde[2] != null) {
            ledmsg.setString("VDCA","Off");
        }
        else {
            ledmsg.setString("VDCA","Green");
        }
        if (ntfcncde[3] != null) {
            ledmsg.setString("VDCB","Off");
        }
        else {
            ledmsg.setString("VDCB","Green");
        }
		
        // The alarm LEDs reflect the whole network element, read from its initial configuration
        // rather than from this card's data.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");

        boolean crit=false;
        boolean maj=false;
        boolean min=false;

        // Any entry equal to CR, MJ or MN, ignoring case, lights the matching LED; null entries
        // are skipped. Example: {null, "mj", "CR"} sets crit and maj and leaves min false.
        for(int i=0; i<ntfcncde.length;i++) {
        	if(ntfcncde[i] != null) {
        		if(ntfcncde[i].equalsIgnoreCase("CR")) {
        			crit=true;
        		}
        		if(ntfcncde[i].equalsIgnoreCase("MJ")) {
        			maj=true;
        		}
        		if(ntfcncde[i].equalsIgnoreCase("MN")) {
        			min=true;
        		}
        	}
        }
        String majoralm[]=initconfig.getStringArray("MajorAlms");
        String minoralm[]=initconfig.getStringArray("MinorAlms");

        // Any entry other than exactly CL, including null or lower-case cl, also forces the major
        // LED on, and the loop stops at the first such entry. Example: {"CL","CL"} leaves maj as
        // it was, {"CL","MJ"} sets it.
        for(int i=0; i<majoralm.length;i++) {
        	if(!"CL".equals(majoralm[i])) {
        		maj=true;
        		break;
        	}
        }
        
        // Same rule for the minor LED.
        for(int i=0; i<minoralm.length;i++) {
        	if(!"CL".equals(minoralm[i])) {
        		min=true;
        		break;
        	}
        }
        

    	if(crit)
    		ledmsg.setString("AlarmCritical","Redundancy");
    	else
    		ledmsg.setString("AlarmCritical","Off");
    	
    	if(maj)
    		ledmsg.setString("AlarmMajor","Orange");
    	else
    		ledmsg.setString("AlarmMajor","Off");
    	
    	if(min)
    		ledmsg.setString("AlarmMinor", "Yellow");
    	else
    		ledmsg.setString("AlarmMinor", "Off");        
        
        return ledmsg;
    }	
	
    /**
     * Entry point for every reply and notification. It updates initialized, dispatches on the
     * Command string to one parser method and its flag, wakes callers blocked in the return
     * methods, and once initialized pushes the data to the UI. At most one branch of the else-if
     * chain runs per message.
     */
    public void setDataFromRtrvCmd(IStringMessage rtrvMsg)
    {
		// Evaluated before this message's flag is set, so initialized turns true on the message
		// after the one that completes the set, not on that one itself.
		initialized = (initialized || (conf&&inv&&name&&ref&&pcomm&&pip&&iref&&pkeepalive&&psmode&&psuser&&psmanager&&alm&&palarm&&peltime&&
				popermode&&ptl1format&&enginId));

	    String lcommand = rtrvMsg.getString("Command");
        // For alarm replies the element's alarm entry for this aid is set to XX before the parser
        // runs.
        if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
        	pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        // A new parser is built for each message, bound to the same currentData and router.
        com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv lparser = new com.telvenix.dci.ssu2000.pd.utility.ParseTL1Rtrv(aid, currentData, pdRouter);
        // reset() runs on currentData before every message, notifications included.
        currentData.reset();
        // An alarm notification is not parsed here; after a 1000 ms pause on the calling thread
        // the alarm list is requested, and its reply later arrives as RTRV-ALM or RTRV-ALM-ALL.
        // The SSUVersion value of the connection picks the legacy per-aid form.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            	utils.issueRtrvCommand("RTRV-ALM", aid);
            }
            else {
            	utils.issueRtrvCommand("RTRV-ALM-ALL", "");	
            }
        }
        // Notifications match no branch of the chain below, so after processEvent they only reach
        // notifyAll and the UI step.
        if (lcommand.equals("EventNotification")) {
            processEvent(rtrvMsg);
        }
        if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            lparser.parseRtrv_Alm(rtrvMsg);
            alm=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            lparser.parseRtrv_Prmtr_Alarm(rtrvMsg);
            palarm=true;        	
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            lparser.parseRtrv_Prmtr_Eltime(rtrvMsg);
            peltime=true;        	
        }
        else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            lparser.parseRtrv_Conf(rtrvMsg);
            conf=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            lparser.parseRtrv_Inv(rtrvMsg);
            inv=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
            lparser.parseRtrv_SystemName(rtrvMsg);
            name=true;        	
        }
        else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
            lparser.parseRtrv_Ref(rtrvMsg);
            ref=true;
        }
        else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
            lparser.parseRtrv_Prmtr_Comm(rtrvMsg);
            pcomm=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
            lparser.parseRtrv_Prmtr_Ip(rtrvMsg);
            pip=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
            lparser.parseRtrv_Input_Ref(rtrvMsg);
            iref=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
            lparser.parseRtrv_Prmtr_KeepAlive(rtrvMsg);
            pkeepalive=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {
            lparser.parseRtrv_Prmtr_SNMP_Mode(rtrvMsg);
            psmode=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(rtrvMsg);
            psuser=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_User(rtrvMsg);
            psuser=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {
            lparser.parseRtrv_Prmtr_SNMP_User(rtrvMsg);
            psuser=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(rtrvMsg);
            psmanager=true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {
            lparser.parseRtrv_Prmtr_SNMP_Manager(rtrvMsg);
            psmanager=true;
        }
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(rtrvMsg);
			popermode=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT")) {
			lparser.parseRtrv_Prmtr_TL1Format(rtrvMsg);
			ptl1format=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID")) {
			lparser.parseRtrv_Prmtr_SNMP_EnginID(rtrvMsg);
			enginId=true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(rtrvMsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-IMAGE"))
		{
			lparser.parseRtrv_Image(rtrvMsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
		{
			lparser.parseRtrv_Radius(rtrvMsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
		{
			lparser.parseRtrv_Firewall(rtrvMsg);
		}
		// notifyAll runs after every message, even unmatched ones; each waiter re-checks its own
		// flag condition.
		synchronized (this) {
			notifyAll();
		}
		
		// Each message after initialization triggers notifyUI, not only those that change data;
		// the first one also sends a ScreenMessageFalse of type CommModuleStatusMessage through
		// the network element.
		if (initialized) {
			currentData.notifyUI(pdRouter);
			
			if (firstTime) {
				IStringMessage  lsm = MessagePool.getStringMessage("ScreenMessageFalse");						
				lsm.setString("AID",aid);                   
				lsm.setString("MessageType","CommModuleStatusMessage");        
				pdRouter.getNetworkElement().processCommand(lsm);
			
				firstTime = false;
			}
		}
	}

    public void refreshStatusData()
    {
    }

    /**
     * Maps an event's condition type to delayed retrieves that refresh the affected data. Types
     * 131, 132 and 133 and any unlisted type do nothing, and type 129 adds this aid as a module
     * and logs a warning instead of retrieving.
     */
    public void processEvent(IStringMessage rtrvMsg)
    {
        // condstr is consulted only for type 254.
        String condstr                      = utils.parseEventNotification(rtrvMsg);
        String condtype                     = utils.getCondType(rtrvMsg);
        rtrvMsg.getString("EventType");
        if (condtype.equals("129"))
        {
            pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule", aid, null, null, aid);
        }
		else if (condtype.equals("130"))
		{
			// Type 130 requests configuration for ALL, while 134, 148, 150 and 157 request it for
			// this aid only.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
        else if ((condtype.equals("131")) ||(condtype.equals("132")) || (condtype.equals("133")))
        {
        }
		else if (condtype.equals("134"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("148"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("150"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("157"))
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("158"))
		{
			// Type 158 requests NTP parameters only when RADIUS is off.
			if(!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		else if (condtype.equals("159"))
		{
			// Type 159 refreshes clock parameters and status plus both reference retrieves; 160
			// refreshes only the references.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("160"))
		{
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
        else if (condtype.equals("198"))
        {
        	utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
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
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("252"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if (condtype.equals("253"))
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		}
		else if (condtype.equalsIgnoreCase("254")) {
			// Type 254 is ignored when condstr contains Save; otherwise the initial batch and the
			// module refresh are re-issued. The flags are never cleared, so readers do not wait
			// again while the fresh replies arrive.
			if(condstr.indexOf("Save") == -1) {
				initializeData(aid, pdRouter);
				refreshModule();
				String addr=null;
				
				// The log address falls back to the connection name when aid is ALL or empty, and
				// is the aid itself otherwise.
				if(aid.equalsIgnoreCase("ALL")) {
					addr=pdRouter.getNetworkElement().getConnectionName();
				}
				else if(aid.equals("")) {
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else {
					addr = aid;
				}
				
				// indexOf > 0 needs the phrase after the first character, so a condstr that starts
				// with User Default or Factory Default is not logged; one event can log both.
				if(condstr.indexOf("User Default") > 0){
					DCILog.warning("Event Notification","UserDefault", aid, null, null, addr);
				}
				
				if(condstr.indexOf("Factory Default") > 0) {
					DCILog.warning("Event Notification","FactoryDefault", aid, null, null, addr);
				}
			}
		}

    }
    /**
     * Refresh all the module at once.
     */    
    public void refreshModule()
    {
        // Supplies the inventory and alarm replies initializeData does not request; returnParmData
        // waits on inv, issued only here, and returnAlarmData on alm, palarm and peltime.
        utils.issueRtrvCommand("RTRV-INV", "");
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
        // SSULegacy connections get a per-aid RTRV-ALM, others RTRV-ALM-ALL with an empty aid;
        // setDataFromRtrvCmd handles both replies the same way.
        if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
        	utils.issueRtrvCommand("RTRV-ALM", aid);
        }
        else {
        	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
    }
	
}
