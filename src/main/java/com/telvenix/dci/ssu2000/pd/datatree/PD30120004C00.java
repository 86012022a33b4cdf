/*
 * Keeps the data for one communication module. initializeData and refreshModule send TL1 retrieve
 * commands through CommonUtils. Each response or notification later arrives in setDataFromRtrvCmd,
 * which hands it to a ParseTL1Rtrv that fills the shared CommonData and sets that command's flag.
 * returnParmData, returnAlarmData and returnLEDInfo block on this object's monitor until their
 * flags are true, then copy CommonData into a pooled message; setDataFromRtrvCmd calls notifyAll
 * after every message so those callers recheck. Event notifications go to processEvent, which
 * queues delayed retrievals whose replies come back along the same path.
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

public class PD30120004C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Shared by the parser and every return method and filled a piece at a time as replies arrive;
	 * the return methods read it after leaving the monitor.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm labels handed to currentData in initializeData. The constructor fills indexes 0 to 10,
	 * and 11 to 31 stay null. Indexes 2 and 3 hold Power A and Power B, the same positions
	 * returnLEDInfo checks for its VDCA and VDCB fallback.
	 */
	private String[] names = new String[32];
	/**
	 * Created in initializeData; processEvent, refreshModule and the alarm-notification branch all
	 * call through it, so initializeData must run before any of them.
	 */
	private CommonUtils utils = null;
	/**
	 * Completion flags. Each is set true in setDataFromRtrvCmd when its reply is parsed, and none
	 * is ever reset, so a return method that has once stopped waiting never waits again.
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
	 * Latches true once all seventeen flags in its expression are set; it is computed from the
	 * flags as they stood before the current message is parsed.
	 */
	private boolean initialized = false;
	/**
	 * Lets the one-time CommModuleStatusMessage screen message go out only on the first message
	 * handled after initialization.
	 */
	private boolean firstTime = true;
	/**
	 * Counted toward initialized, but returnParmData does not wait for it.
	 */
	private boolean enginId = false;
	private boolean rimage = false;
	
    public PD30120004C00()
    {
    	super();
 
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
     * Initialize the Slot Data
     * 
     * @param aaid of this module
     * @param arouter for communications
     * 
     * @return Number of commands 
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter)
    {
    	// Count of the retrievals below: sixteen unconditional ones plus RTRV-PRMTR-COMM ALL give
    	// 17 when RADIUS is off; with RADIUS on, that COMM query is dropped and six others are
    	// added, 16 + 6 = 22. Keep this number in step when a command is added or removed.
    	int totalCommandsSent = 17;
    	aid = aaid;
        currentData.setAID(aid);
        currentData.setAIDTYPE("CommType");

        pdRouter = arouter;
        // Built on the router given here, so a rerun of this method, as processEvent does for code
        // 254, binds a new CommonUtils to the current router.
        utils = new CommonUtils(pdRouter);
        currentData.setAlarmName(names);
        // RTRV-INV, the alarm retrieval, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME are not sent here
        // but by refreshModule; returnParmData and returnAlarmData keep waiting until those
        // replies arrive.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid);
        utils.issueRtrvCommand("RTRV-REF", "");
        if(!SynCraftConfig.isRadiusEnabled())
        	utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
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
        utils.issueRtrvCommand("RTRV-LED", "ALL");
        
        // In RADIUS mode the communications settings come back as three separate RTRV-PRMTR-COMM
        // replies (TELNET, COMB, TL1), and whichever arrives first sets pcomm. The image, RADIUS
        // and firewall replies set no flag.
        if(SynCraftConfig.isRadiusEnabled()){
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
     * Blocks until the thirteen parameter flags are set, then copies currentData into a pooled
     * CommCardMessage. It reads the aid field set by initializeData, not the aaid argument.
     * enginId and the RADIUS-only retrievals are not waited for, so their fields hold whatever
     * currentData had when the wait ended.
     */
    @Override
    public IStringMessage returnParmData(String aaid)
    {
        if(!SynCraftConfig.isRadiusEnabled()){
        	rimage = true;
        }
    	synchronized (this)
        {
        	// Rechecked after every notifyAll from setDataFromRtrvCmd. An InterruptedException is
        	// swallowed and the loop waits again, so the call returns only when every flag is
        	// true.
        	while(!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive
                  || !psmode || !psuser || !psmanager || !popermode || !ptl1format)
            {
	            try
	            {
	                wait();
	            }
	            catch (InterruptedException e)
	            {
	            }
            }
        }
    	
        // Values are copied after the monitor is released, so a reply parsed on another thread in
        // the meantime can change fields between these reads.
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
        // Partition, RADIUS and firewall fields are added only in RADIUS mode, the same condition
        // under which initializeData sends their retrievals.
        if(SynCraftConfig.isRadiusEnabled()){
	        lcommcard_msg.setString("CurrentPartition", currentData.getCurrentPartition());
	        lcommcard_msg.setString("RebootPartition", currentData.getRebootPartition());
	        lcommcard_msg.setStringArray("PartitionRevision", currentData.getPartitionRevision());
	        lcommcard_msg.setStringArray("PartitionDate", currentData.getPartitionDate());
	        lcommcard_msg.setString("RadiusServer", currentData.getRadiusServer());
	        lcommcard_msg.setString("RadiusServerStatus", currentData.getRadiusServerStatus());
	        lcommcard_msg.setStringArray("FirewallService", currentData.getFirewallServices());
	        lcommcard_msg.setStringArray("FirewallServiceStatus", currentData.getServiceStatus());
        }
    
        lcommcard_msg.setString("RefBypassClock", currentData.getREFBYPASSCLOCK());
        return lcommcard_msg;
    }

    /**
     * Returns at once without waiting on any flag, and carries only AID and AidType.
     */
    @Override
    public IStringMessage returnStatusData(String aaid,boolean wait)
    {
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
        
        lcommcard_msg.setString("AID", aid);
        lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
        return lcommcard_msg;
    }

    /**
     * Blocks until alm, palarm and peltime are all set. All three come from retrievals that
     * refreshModule sends (RTRV-ALM is also re-sent after an alarm notification), so refreshModule
     * must have run. Like returnParmData, it loops past interrupts.
     */
    @Override
    public IStringMessage returnAlarmData(String aaid)
    {

        synchronized (this)
        {
            while(!alm || !palarm || !peltime)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                }
            }
        }

        // Arrays are passed on as currentData returns them; AlarmName comes from the labels given
        // to setAlarmName in initializeData.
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
     * Waits only for alm, then reports LED states. When currentData holds an RTRV-LED line for
     * aaid, the colours come from that line; otherwise they are derived from status and alarm
     * data.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid)
    {
       synchronized (this)
        {
            while(!alm)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                }
            }
        }
            
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// The line is split on ':' and ','. It is used only when token one equals aaid, ignoring
		// case; tokens two and three are skipped, and tokens four to eleven map in order to Power,
		// Status, VDCA, VDCB, the three alarm LEDs and CommLink.
		String leds = currentData.getCARDLEDS(aaid);
		if (leds != null) {
			ResponseData lline = new ResponseData(leds, ":,");

			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				// skip the two fields that follow the AID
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

				// LEDInfo=Y is set on the connection info only on this path, never when the
				// fallback below is used.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		// Fallback path. Power is always Green, and Status is Green only when status reads OK,
		// otherwise BYellow. Any code in slot 2 or 3 of this module's notification codes turns
		// VDCA or VDCB off. CommLink is not set on this path.
		String[] ntfcncde = currentData.getNTFCNCDE();
		
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if ( currentData.getSTATUS().equalsIgnoreCase("OK") )
	        ledmsg.setString("Status", "Green");
        else
        	ledmsg.setString("Status", "BYellow");
        
        if ( ntfcncde[2] != null )
	        ledmsg.setString("VDCA", "Off");
        else
	        ledmsg.setString("VDCA", "Green");
        
        if ( ntfcncde[3] != null )
	        ledmsg.setString("VDCB", "Off");
        else
	        ledmsg.setString("VDCB", "Green");
        
        // The alarm LEDs use network-element data rather than this module's. ntfcncde is reused
        // for its NotificationCode array, where any CR, MJ or MN entry, ignoring case, lights
        // critical, major or minor.
        IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
        ntfcncde = initconfig.getStringArray("NotificationCode");
        
        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        
	    for (int i = 0; i < ntfcncde.length; i++) {
    	    	if ( ntfcncde[i] != null) {
                    	if ( ntfcncde[i].equalsIgnoreCase("CR") )
                    		    crit = true;
                    	if ( ntfcncde[i].equalsIgnoreCase("MJ") )
                    		    maj = true;
                    	if ( ntfcncde[i].equalsIgnoreCase("MN") )
                    		    min = true;
    	    	}
    	}
        
        // Any MajorAlms or MinorAlms entry that is not exactly CL also lights major or minor, and
        // a null entry counts as not CL. Example: MajorAlms {CL, MJ} sets maj at index 1 and ends
        // the loop.
        String[] majoralm = initconfig.getStringArray("MajorAlms");
        String[] minoralm = initconfig.getStringArray("MinorAlms");
        
        for(int i = 0; i < majoralm.length; i++)
    	    if ( !"CL".equals(majoralm[i])) {
    		    maj = true;
                    break;
    	    }
        for(int i = 0; i < minoralm.length; i++)
    	    if ( !"CL".equals(minoralm[i])) {
    		    min = true;
                    break;
    	    }
        
        // The critical LED takes the value Redundancy rather than a colour name.
        if(crit)
            ledmsg.setString("AlarmCritical", "Redundancy");
        else
            ledmsg.setString("AlarmCritical", "Off");
        
        if(maj)
        	ledmsg.setString("AlarmMajor", "Orange");
        else
        	ledmsg.setString("AlarmMajor", "Off");
        
        if(min)
        	ledmsg.setString("AlarmMinor", "Yellow");
        else
        	ledmsg.setString("AlarmMinor", "Off");
        
        return ledmsg;
    }

    /**
     * Entry point for every reply and notification for this module. It updates initialized,
     * reports alarm retrievals to the network element, resets currentData, handles notifications,
     * parses the reply by command name and sets its flag. It then wakes waiters and, once
     * initialized, pushes the data to the UI.
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
    	// Evaluated before this message's flag is set, so the reply that completes the set does
    	// not itself trigger notifyUI; the next message does. Example: if enginId is the last one
    	// missing, the ENGINEID reply sets it, but initialized becomes true only when another
    	// message arrives.
    	initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive
                && psmode && psuser && psmanager && alm && palarm && peltime && popermode && ptl1format && enginId);
    	String lcommand = arspmsg.getString("Command");   	
        // Runs for both alarm retrieval forms, before currentData.reset and before parsing.
        if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
        	pdRouter.getNetworkElement().setAlarm(aid, "XX");
        
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // Runs on every incoming message, notifications included, before any parse.
        currentData.reset();
        // An alarm notification sleeps one second on the calling thread, then asks for alarms
        // again: RTRV-ALM for this aid when SSUVersion is SSULegacy, otherwise RTRV-ALM-ALL with
        // no target. That reply returns through this method and sets alm.
        if(lcommand.equals("AlarmNotification"))
        {
	        try
	        {
	            Thread.sleep(1000);	            
	        }
	        catch (InterruptedException e)
	        {
	        }
	        if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	        	utils.issueRtrvCommand("RTRV-ALM", aid);
	        else
	        	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
        
        // Notifications match none of the command names in the chain below, so they set no flag;
        // any data they change arrives later as ordinary replies.
        if(lcommand.equals("EventNotification")){
        	processEvent(arspmsg);
        }
        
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
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
        {
            // Three different user replies all set psuser, so the first to arrive satisfies
            // returnParmData's wait; likewise either manager reply sets psmanager.
            lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
            psuser = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
        {
            lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
            psuser = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
        {
            lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
            psuser = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
        {
            lparser.parseRtrv_Prmtr_SNMPV3_Manager(arspmsg);
            psmanager = true;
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
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
        {
            lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
            ptl1format = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
        {
            lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
            enginId = true;
        }
        else if(lcommand.equalsIgnoreCase("RTRV-LED"))
        {
            lparser.parseRtrv_LedAll(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-IMAGE")){
        	lparser.parseRtrv_Image(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")){
        	lparser.parseRtrv_Radius(arspmsg);
        }
        else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")){
        	lparser.parseRtrv_Firewall(arspmsg);
        }
                
        // Wake up threads waiting for retrieved data
        synchronized (this)
        {
            // notifyAll rather than notify, because parameter, alarm and LED callers can be
            // waiting at once on different flags; each rechecks its own condition.
            notifyAll();
        }
          
        // Once initialized, notifyUI runs on every message, whatever its command.
        if(initialized)
        {
            currentData.notifyUI(pdRouter);
            
	        if (firstTime)
	        {
	            IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");      
	            lsm.setString("AID", aid);
	            lsm.setString("MessageType", "CommModuleStatusMessage");
	            pdRouter.getNetworkElement().processCommand(lsm);

	            firstTime = false;
	        }
        }
    }
    
    /**
     * Empty; this class does not refresh status data here.
     */
    public void refreshStatusData()
    {
    	
    }

    /**
     * Process Event Notification
     * 
     * @param arspmsg event notification message
     */
    public void processEvent(IStringMessage arspmsg)
    {
    	// condstr is the parsed event text and condtype its code as a string. Each code maps to
    	// the delayed retrievals that reload the affected data, and a code not listed does
    	// nothing.
    	String condstr = utils.parseEventNotification(arspmsg);
    	String condtype = utils.getCondType(arspmsg);
    	arspmsg.getString("EventType");
    	// Code 129 registers this aid as a new module with the network element and logs a
    	// NewModule warning; nothing is retrieved.
    	if(condtype.equals("129"))
    	{
    		pdRouter.getNetworkElement().addModule(aid);
    		DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
    		
    	}
    	else if(condtype.equals("130"))
    	{
    		// Code 130 reloads configuration for ALL, while 134, 148, 150 and 157 reload it for
    		// this aid only.
    		utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
    	}
    	else if(condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
    	{
    		//Ignore
    	}
    	else if(condtype.equals("134"))
    	{
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
    	else if(condtype.equals("148"))
    	{ 
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
        else if(condtype.equals("150"))
    	{
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
    	else if(condtype.equals("157"))
    	{
    		utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
    	}
    	else if(condtype.equals("158"))
    	{
    		// Code 158 asks for NTP parameters only when RADIUS is off; in RADIUS mode it does
    		// nothing.
    		if(!SynCraftConfig.isRadiusEnabled()){
    			
    			utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
    		}
    	}
    	else if(condtype.equals("159"))
    	{ 
    		// Code 159 reloads clock parameters and clock status as well as reference data; 160
    		// reloads only the two reference retrievals.
    		utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
    		utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
    		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
    		utils.issueDelayedRtrvCommand("RTRV-REF", "");
    	}
    	else if(condtype.equals("160"))
    	{
    		utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
    		utils.issueDelayedRtrvCommand("RTRV-REF", "");
    	}
	    else if(condtype.equals("198"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
	    }                     
	    else if(condtype.equals("202"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
	    }                     
	    else if(condtype.equals("203"))
	    {
	    	// Codes 203, 205 and 206 all lead to the same SNMP-MODE retrieval.
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	    }                     
	    else if(condtype.equals("204"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
	    }                     
	    else if(condtype.equals("205"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	    }                     
	    else if(condtype.equals("206"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
	    }                     
	    else if(condtype.equals("207"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
	    }                     
	    else if(condtype.equals("211"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
	    }                     
	    else if(condtype.equals("216"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-DAT", "");
	    }                     
	    else if(condtype.equals("251"))
	    {                        
	    	// Codes 251 and 252 both reload alarm parameters for this aid, and 253 reloads the
	    	// elevation time. Their replies set palarm and peltime, which are already true after
	    	// the first load.
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	    }                                         
	    else if(condtype.equals("252"))
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
	    }
	    else if(condtype.equals("253"))   
	    {
	    	utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	    }
	    else if(condtype.equalsIgnoreCase("254"))
	    {
	    	// Code 254 with text lacking Save reruns the full load: initializeData resends the
	    	// initial retrievals and refreshModule the inventory and alarm ones. The flags stay
	    	// true, so waiting callers may read data before the new replies arrive.
	    	if(condstr.indexOf("Save") == -1)
	    	{
	    		initializeData(aid, pdRouter);
                refreshModule();
                
                String addr = null;
                
                // The log address is the network element's connection name when aid is ALL or
                // empty, otherwise the aid itself.
                if (aid.equalsIgnoreCase("ALL")) {
            	    addr = pdRouter.getNetworkElement().getConnectionName();
                } else if (aid.equals("")) {
        		    addr = pdRouter.getNetworkElement().getConnectionName();
    		    } else {
    			    addr = aid;
    		    }

	            // Both checks use indexOf > 0, so a phrase logs only when it starts after the
	            // first character of condstr; if both phrases appear, both warnings are logged.
	            if (condstr.indexOf("User Default") > 0) {
	            	DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
	            }
	            
	            if (condstr.indexOf("Factory Default") > 0) {
	            	DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
	            }
            }
	    }
	}

	/**
	 * Sends the retrievals that initializeData leaves out: inventory, alarm parameters, elevation
	 * time and current alarms. Their replies set inv, palarm, peltime and alm, which
	 * returnParmData and returnAlarmData wait for. It calls through utils, so initializeData must
	 * have run first.
	 */
	@Override
	public void refreshModule(){
	    utils.issueRtrvCommand("RTRV-INV", "");
	    utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
	    utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
	    // When SSUVersion is SSULegacy, RTRV-ALM goes to this aid; otherwise RTRV-ALM-ALL goes out
	    // with an empty target. setDataFromRtrvCmd parses both forms the same way and sets alm.
	    if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
	    	utils.issueRtrvCommand("RTRV-ALM", aid);
	    else
	    	utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}
	
}
