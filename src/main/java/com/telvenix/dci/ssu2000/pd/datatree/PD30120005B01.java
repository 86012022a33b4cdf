/*
 * Models a communication card for a status display: it sends TL1 retrieve commands to the network
 * element, parses each response into one shared CommonData, and returns snapshots of it as pooled
 * string messages. initializeData and refreshModule send the retrieves. setDataFromRtrvCmd runs
 * once per response or notification: it parses by command name, sets that command's ready flag and
 * wakes every thread waiting on this object. The return methods block in wait() until the flags
 * they need are set, then copy named fields from currentData into a message. When SynCraftConfig
 * reports RADIUS enabled, a different set of commands goes out and the NTP flags are forced true,
 * because the NTP retrieves are then never sent.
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
 * <P>Title:          PD30120005B01.java</P>
 * <P>Description:    This class handles all of the representation,
 *                    modification and maintenance of the communication
 *                    card in the System Status Utility</P>
 */
 
public class PD30120005B01 extends SSU2000DataEntity
    implements ISSU2000, IDataEntity
{
    /** Data structure for holding the information that is displayed in UI. */
    private CommonData currentData = new CommonData();

    /** List of alarm names, indexed by alarm position. */
    private String [] names = new String[32];
    /**
     * Created in initializeData and null before it, so processEvent, refreshModule,
     * refreshStatusData and the AlarmNotification branch of setDataFromRtrvCmd all depend on
     * initializeData having run first.
     */
    private CommonUtils utils = null;
	
    /** Boolean Flags to indicate if the specific data entity is ready. */
    private boolean alm = false;
	/**
	 * Each flag below is set true by setDataFromRtrvCmd when its matching response has been
	 * parsed; the return methods wait on different subsets of them.
	 */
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
    /**
     * Set by any one of three responses (SNMPV3 notification, SNMPV3 user or SNMP user), so
     * whichever arrives first releases a waiter in returnParmData.
     */
    private boolean psuser = false;
    /**
     * Set by either the SNMPV3 manager or the SNMP manager response.
     */
    private boolean psmanager = false;
    /**
     * Latched: once true it stays true and every later message triggers a UI notification.
     */
    private boolean initialized = false;
    /**
     * Cleared after the single ScreenMessageFalse message has been sent, so that message goes out
     * at most once per instance.
     */
    private boolean firstTime = true;
	/**
	 * Counted toward initialized only; none of the return methods wait on it.
	 */
	private boolean enginId = false;

    /** Sets up the connection context and the alarm names. */
    public PD30120005B01() {
        // connectionContext is an inherited field; it is filled here from the shared connection
        // state context.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
        // Only slots 0 to 10 get names and slots 11 to 31 stay null. The slot position matches the
        // alarm arrays in currentData, so returnLEDInfo reads notification code index 2 for "Power
        // A" and index 3 for "Power B".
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
     * Initializes the data in this data entity.
     *
     * @param  aaid The access identifier of the module.
     * @param  arouter The router used to issue commands.
     * @return the number of retrieve commands issued
     */
    @Override
    public int initializeData(String aaid, IPDRouter arouter) {
        // set aid
        int totalCommandsSent = 18; // number of retrieve commands issued
        // aid and pdRouter are inherited fields, and later methods read both, so they must be set
        // before any command is issued.
        aid = aaid;
        currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
        pdRouter = arouter;
        // The helper is bound to the router it was given; every retrieve below is sent through it.
        utils = new CommonUtils(pdRouter);
        // set the alarm names
        currentData.setAlarmName(names);
        // Requests go out in this order. The responses come back later through setDataFromRtrvCmd,
        // which sets the matching ready flags.
        utils.issueRtrvCommand("RTRV-CONF", aid);
        utils.issueRtrvCommand("RTRV-INPUT-REF", "");
        utils.issueRtrvCommand("RTRV-NAME", aid); 
        utils.issueRtrvCommand("RTRV-REF", "");
        // In RADIUS mode the ALL-ports COMM retrieve and the NTP retrieve are skipped. COMM is
        // then fetched per port further down, and NTP is not fetched at all.
        if(!SynCraftConfig.isRadiusEnabled()) utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
        utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
        if(!SynCraftConfig.isRadiusEnabled()) utils.issueRtrvCommand("RTRV-PRMTR-NTP", "");	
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
        
        // Count for RADIUS mode: 18 minus the 2 skipped retrieves leaves 16, and the 6 added here
        // give 22.
        if(SynCraftConfig.isRadiusEnabled()) {
        	utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
        	utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
        	utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
            utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
            totalCommandsSent = 22;
        }
        // The number of retrieves actually sent: 18 without RADIUS, 22 with it.
        return totalCommandsSent;
    }
    
    /**
     * Returns the data member as a IStringMessage object.
     *
     * @param aaid
     */
    @Override
    public IStringMessage returnParmData(String aaid)  {
    	// RTRV-PRMTR-NTP is never sent in RADIUS mode, so pntp is forced true here; otherwise the
    	// wait below could not end.
    	if(SynCraftConfig.isRadiusEnabled()) pntp = true;
	// wait() needs the monitor of this object. The loop re-checks every flag after each notifyAll
	// from setDataFromRtrvCmd, and an interrupt just leads to another check.
	synchronized (this) {
            // inv is set only by RTRV-INV, and only refreshModule sends that command. So this call
            // blocks until refreshModule has run and its inventory response has been parsed.
            while(!conf || !inv || !name || !ref || !iref || !pcomm || !pip || !pkeepalive || !pntp || !psmode || !popermode || !psuser || !psmanager || !ptl1format) {
                try {
                    wait();
                } catch (InterruptedException ie) {}
            }
	}
        // The message is taken from the pool by type name and filled field by field from getters
        // on the shared currentData.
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
        // Array-valued fields carry one entry per port or per entry as parsed. Single values such
        // as Address are set with setString.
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
        lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
        lcommcard_msg.setStringArray("IP", currentData.getIP());
        lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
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
        // Partition, RADIUS and firewall values come from retrieves sent only in RADIUS mode. No
        // flag tracks those responses, so these fields hold whatever currentData contains at this
        // moment.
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
     * Returns the part of the data member regarding the status of
     * the NTP servers.
     *
     * @param aaid
     * @param wait
     */
    @Override
    public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait true, refreshStatusData may clear sntp and send a new NTP status retrieve, so
		// the loop below then waits for that fresh response.
		if (wait) {
            // refresh the status data from the module
            refreshStatusData();
		}
        // With RADIUS, RTRV-STATUS-NTP is never issued, so sntp is forced true.
        if(SynCraftConfig.isRadiusEnabled()) sntp = true;
        // Waits on this object's monitor until setDataFromRtrvCmd has parsed an RTRV-STATUS-NTP
        // response.
        synchronized (this) {
            while(!sntp) {
                try {
                    wait();
                } catch (InterruptedException ie) {}
            }
        }
        // Only the NTP status part of the model is copied: delay, dispersion and offset arrays,
        // the preferred server and the current mode.
        IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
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
     * Returns the part of the data member regarding the alarms
     * of this data entity.
     *
     * @param aaid
     */
    @Override
    public IStringMessage returnAlarmData(String aaid)
    {
        // Needs all three alarm responses: RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
        // RTRV-PRMTR-ELTIME. refreshModule sends all three, and an AlarmNotification sends the
        // first again.
        synchronized (this) {
            while(!alm || !palarm || !peltime) {
                try {
                    wait();
                } catch (InterruptedException ie) {}
            }
        }
        IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
        lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
        // The names array from the constructor lines up by index with the condition, notification
        // and delay arrays copied below.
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
     * Builds the LED message. If a stored RTRV-LED line exists for aaid and its first token equals
     * aaid, the colors are read from that line. Otherwise they are derived from card status, the
     * power alarms and the network element's alarm summary.
     */
    @Override
    public IStringMessage returnLEDInfo(String aaid) {
        // Wait for an alarm response message (not the status).
        synchronized (this) {
            // Waits only for the alarm response, because the fallback path below reads
            // notification codes from it.
            while(!alm) {
                try {
                    wait();
                } catch (InterruptedException ie) {}
            }
        }
        IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
        // The stored LED line for this card. A null result sends the method straight to the
        // derived-color fallback.
        String leds = currentData.getCARDLEDS(aaid);
        if (leds != null) {
            // The line is split on ':' and ','. The tokens are then read in a fixed order that
            // must match the field order in the sample line, and each color token is mapped by
            // getLEDColor.
            ResponseData lline = new ResponseData(leds,":,");
            // CCA-A-01:ECOMM::PWR=GREEN,STAT=GREEN,VDCA=GREEN,VDCB=GREEN,ACRT=OFF,ACRJ=OFF,ACNT=YELLOW,COML=GREEN        
            if (lline.nextToken().equalsIgnoreCase(aaid)) {
               lline.nextToken(); // Skip over ECOMM
               lline.nextToken(); // Skip over PWR
               ledmsg.setString("AID", aaid);
               ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
               ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
               ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
               ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
               ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
               ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
               ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
               ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
               // Records in the connection info that LED data was taken from a module response.
               pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
                return ledmsg;
            }
        }
        
        // Fallback path. Power is always Green. Status is Green only when the card status is "OK"
        // (compared ignoring case) and BYellow otherwise.
        String[] ntfcncde = currentData.getNTFCNCDE();
        ledmsg.setString("AID", aaid);
        ledmsg.setString("Power", "Green");
        if(currentData.getSTATUS().equalsIgnoreCase("OK")) {
   	    ledmsg.setString("Status", "Green");
        } else {
            ledmsg.setString("Status", "BYellow");	
        }
    	// A code present at index 2 (Power A) shows VDCA as Off, and an empty slot shows Green.
    	// Index 3 (Power B) does the same for VDCB.
    	if(ntfcncde[2] != null) {
                ledmsg.setString("VDCA", "Off");
	   } else {
                ledmsg.setString("VDCA", "Green");
	   }
    	if(ntfcncde[3] != null) {
   		    ledmsg.setString("VDCB", "Off");
	   } else {
                ledmsg.setString("VDCB", "Green");
	   }
	   // From here the alarm LEDs reflect the whole network element: ntfcncde is reused for the
	   // initial config's notification codes.
	   IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
   	   ntfcncde = initconfig.getStringArray("NotificationCode");
   	   boolean crit = false;
   	   boolean maj = false;
   	   boolean min = false;
       // Null entries are skipped. Any "CR", "MJ" or "MN" code, ignoring case, turns on crit, maj
       // or min respectively.
       for (int i=0;i<ntfcncde.length;i++) {
   		  if (ntfcncde[i] != null) {
   		    if(ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
   			if(ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
   			if(ntfcncde[i].equalsIgnoreCase("MN")) min = true;
   		  }
   	   }
	   // Any entry that is not exactly "CL", including a null entry, turns on the flag. Example:
	   // {"CL","MJ"} sets maj; {"CL","CL"} leaves maj as the codes above left it.
	   String[] majoralm = initconfig.getStringArray("MajorAlms");
       String[] minoralm = initconfig.getStringArray("MinorAlms");
   	   for (int i=0;i<majoralm.length;i++) {
		  if (!"CL".equals(majoralm[i])) {
		  	maj = true;
			break;
		  }
   	   }
	   for (int i=0;i<minoralm.length;i++) {
		  if (!"CL".equals(minoralm[i])) {
		    min = true;
			break;
		  }
   	   }
       // Mapping: crit gives "Redundancy", maj gives "Orange", min gives "Yellow", and each flag
       // left off gives "Off".
       if(crit) {
                ledmsg.setString("AlarmCritical", "Redundancy");
	   } else {
                ledmsg.setString("AlarmCritical", "Off");
	   }
       if(maj) {
                ledmsg.setString("AlarmMajor", "Orange");
	   } else {
                ledmsg.setString("AlarmMajor", "Off");
	   }
   	   if(min) {
                ledmsg.setString("AlarmMinor", "Yellow");
	   } else {
                ledmsg.setString("AlarmMinor", "Off");
    	   }
        return ledmsg;
     }

    /**
     * Sets the data in this data entity from data in the IStringMessage
     * that is passed to the method.
     *
     * @param arspmsg
     */
    @Override
    public void setDataFromRtrvCmd(IStringMessage arspmsg)
    {
		// Forced true in RADIUS mode for the same reason as in returnParmData, so that initialized
		// can become true.
		if (SynCraftConfig.isRadiusEnabled()) pntp = true;
        // Computed before this message's flag is set. If the last missing flag is set during one
        // call, initialized turns true only at the start of the next call, and UI notification
        // begins there. Once true it stays true.
        initialized = initialized || (conf && inv && name && ref && pcomm && pip && pntp && iref && pkeepalive && psmode && popermode && psuser && psmanager && alm && palarm && peltime && ptl1format && enginId);
        String lcommand = arspmsg.getString("Command");
        // For an alarm retrieve, the network element's alarm state for this aid is reset to "XX"
        // before the new alarms are parsed.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // reset the alarm state
            pdRouter.getNetworkElement().setAlarm(aid, "XX");
        }
        // A new parser is built for each message; it writes into the shared currentData.
        ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
        // reset the Data Structure
        currentData.reset();
 
        // An AlarmNotification blocks the calling thread for one second and then requests alarms
        // again. A connection whose SSUVersion is "SSULegacy" gets the per-aid RTRV-ALM; any other
        // gets RTRV-ALM-ALL.
        if (lcommand.equals("AlarmNotification")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {}
            
            if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
        	utils.issueRtrvCommand("RTRV-ALM", aid);
            } else {
		utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	    } 
	}
        // Event notifications are handed to processEvent, which sends follow-up retrieves for the
        // data the event affects.
        if (lcommand.equals("EventNotification")) {
            processEvent(arspmsg);
        }
        // Command names are matched ignoring case. A command that matches no branch is not parsed,
        // but it still goes through the reset above and the notifyAll below.
        if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
            // parse the alarms
            lparser.parseRtrv_Alm(arspmsg);
			alm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
            // parse the alarms parameters
            lparser.parseRtrv_Prmtr_Alarm(arspmsg);
            palarm = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
            // parse the retrieve eltime parameters
            lparser.parseRtrv_Prmtr_Eltime(arspmsg);
            peltime = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
            // parse the conf data
            lparser.parseRtrv_Conf(arspmsg);
            conf = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
            // parse the inv data
            lparser.parseRtrv_Inv(arspmsg);
            inv = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
            // parse the system name data
            lparser.parseRtrv_SystemName(arspmsg);
            name = true;
        } else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
            // parse the reference data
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
		} else if(lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
            lparser.parseRtrv_Image(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
            lparser.parseRtrv_Radius(arspmsg);
        } else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
            lparser.parseRtrv_Firewall(arspmsg);
        }
       // Wakes every thread blocked in a return method, even when this message set no flag; each
       // one re-checks its own condition.
       synchronized (this) {
          notifyAll();
       }
        // After initialization every message pushes currentData to the UI. The ScreenMessageFalse
        // status message goes to the network element only on the first such message.
        if (initialized) {
            currentData.notifyUI(pdRouter);
            if(firstTime) {
                IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
                lsm.setString("AID", aid);
                lsm.setString("MessageType", "CommModuleStatusMessage");
                pdRouter.getNetworkElement().processCommand(lsm);
                firstTime = false;
            }
        }
    }

    /**
     * For updating the status information in the model.
     */
    public void refreshStatusData() {
    	// Does nothing in RADIUS mode, where RTRV-STATUS-NTP is never sent and sntp is forced true
    	// instead.
    	if(!SynCraftConfig.isRadiusEnabled()) {
            long currentTime = System.currentTimeMillis();
            // statusTime is inherited. Example: last refresh at 100000 ms, call at 120000 sends
            // nothing (difference 20000); a call at 126000 sends a new request and stores 126000.
            if (currentTime > statusTime + 25000) {   // Update every 25 seconds
		      statusTime = currentTime;
		      // Cleared before the request goes out, so returnStatusData blocks until the new
		      // response is parsed and not the old one.
		      sntp = false;
              utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
            }
	} 
    }


    /**
     * Reads the condition text and the condition type code from the notification, then sends
     * delayed retrieves chosen by the code. Codes 131 to 133, and any code not listed, send
     * nothing.
     */
    public void processEvent(IStringMessage arspmsg) {
        String condstr = utils.parseEventNotification(arspmsg);
        String condtype = utils.getCondType(arspmsg);
        arspmsg.getString("EventType");
        // The codes are compared as strings with exact equality. Only the 254 check below ignores
        // case.
        if(condtype.equals("129")) { // New Module was inserted                  
            pdRouter.getNetworkElement().addModule(aid);
            DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
        } else if(condtype.equals("130")) { // System Profile changed
            utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
        } else if(condtype.equals("131")) { // SNTP synchronization lost
        } else if(condtype.equals("132")) { // SNTP set UTC 
        } else if(condtype.equals("133")) { // SNTP set Daylight Savings Time
        } else if(condtype.equals("134")) { // Parameters changed on SSU-2000 communication card 
	    utils.issueDelayedRtrvCommand("RTRV-CONF", aid);			
        } else if(condtype.equals("148")) { // Log Entry Generation Failed 
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if(condtype.equals("150")) { //3 rd party sw failed 
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if(condtype.equals("157")) { //auxport setting changed
            utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
        } else if(condtype.equals("158")) {
			// In RADIUS mode the NTP events (158, 199, 200, 201) send nothing, since NTP data is
			// never retrieved in that mode.
			if (!SynCraftConfig.isRadiusEnabled()) {
            	utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            	utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
        } else if(condtype.equals("159")) { // Input Reference changed
            // Besides this card's reference data, the clock parameters and clock status for ALL
            // are requested again.
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if(condtype.equals("160")) { // Input Reference Selection
            //changed                       
            utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
            utils.issueDelayedRtrvCommand("RTRV-REF", "");
        } else if(condtype.equals("198")) { // System name changed
            utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
        } else if(condtype.equals("199")) { // NTP packet change
			if (!SynCraftConfig.isRadiusEnabled()) {
            	utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            	utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
        } else if(condtype.equals("200")) { // NTP preference change
			if (!SynCraftConfig.isRadiusEnabled()) {
            	utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            	utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
        } else if(condtype.equals("201")) { // Wrong SNTP server
			if (!SynCraftConfig.isRadiusEnabled()) {
            	utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
            	utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
        } else if(condtype.equals("202")) { // SNMPV3 authentication error
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
        } else if(condtype.equals("203")) { // SNMP V2 authentication error
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if(condtype.equals("204")) { // SNMPV3 registeration error
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
        } else if(condtype.equals("205")) { // SNMP V2 regiteration error
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if(condtype.equals("206")) { // SNMP Agent prev log in
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
        } else if(condtype.equals("207")) { // Keep Alive setting changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
        } else if(condtype.equals("211")) { // Format error changed
            utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
        } else if(condtype.equals("216")) { // Gigabit Network Link Status Changed
            utils.issueDelayedRtrvCommand("RTRV-DAT", "");
        } else if(condtype.equals("251")) { // release Minor Alarm sent
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if(condtype.equals("252")) { // release Major Alarm sent
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
        } else if(condtype.equals("253")) { // Elevation time has changed
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        } else if(condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save")==-1)) { // Factory Defaults Set
                //Re-initialize all data
                initializeData(aid, pdRouter);
                // Reached for code 254 when the condition text does not contain "Save". Every
                // configuration retrieve and then the module retrieves are sent again. No ready
                // flag is cleared, so waiters are served the current data until the new responses
                // arrive.
                refreshModule();
                String addr = null;
                // The log address is the connection name when aid is "ALL" or empty, and the aid
                // itself otherwise.
                if(aid.equalsIgnoreCase("ALL")){
                    addr = pdRouter.getNetworkElement().getConnectionName();
                }else if(aid.equals("")){
                    addr = pdRouter.getNetworkElement().getConnectionName();
                }else{
                    addr = aid;
                }
                // The match must be at a position greater than 0. Text that starts with "User
                // Default" gives indexOf 0 and is not logged; the Factory Default check works the
                // same way.
                if(condstr.indexOf("User Default") >0){
                    DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
                }
                if(condstr.indexOf("Factory Default") >0){
                    DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
                }
        }
	}
        
    /** Re-requests the inventory, alarm and NTP status data
     * of the module from the NE.
     */
    @Override
    public void refreshModule() {
        // RTRV-INV is sent only here, so returnParmData cannot return until this method has been
        // called. The alarm parameters and elevation time here also feed returnAlarmData.
        utils.issueRtrvCommand("RTRV-INV", "");  
        utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);  
        utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
        
        // Same version choice as for AlarmNotification: "SSULegacy" uses the per-aid retrieve, and
        // any other version uses RTRV-ALM-ALL.
        if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
            utils.issueRtrvCommand("RTRV-ALM", aid);
        } else {
	    utils.issueRtrvCommand("RTRV-ALM-ALL", "");
        }
		
		// NTP status is requested only without RADIUS; in RADIUS mode sntp is forced true instead.
		if(!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
		} 
    }
}
