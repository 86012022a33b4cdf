/*
 * Tracks one communications module of an SSU2000 shelf by sending TL1 RTRV commands, parsing each
 * reply into a shared CommonData record and building CommCardMessage, AlarmDataMessage and
 * LEDInfoMessage results from it. initializeData sends the first batch of retrieves. Each reply
 * then arrives through setDataFromRtrvCmd, which hands it to a ParseTL1Rtrv bound to currentData
 * and sets a per-command boolean flag. The return* methods block on this object's monitor until
 * the flags they depend on are true, and setDataFromRtrvCmd wakes them with notifyAll after every
 * reply. Event and alarm notifications come through the same entry point and lead to delayed or
 * immediate re-retrieves.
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
 * PD3012000004C00 class is used to process the RTRV responses and events
 * associated with a single instantiation of a communications module PD object.
 */

public class PD3012000004C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity 
{
		/**
		 * Filled by the parser created in setDataFromRtrvCmd, and read by every return* method.
		 * currentData.reset() is called before each reply is dispatched.
		 */
		private CommonData currentData = new CommonData();
		/**
		 * 32 slots, of which the constructor fills only indices 0 to 10, so the rest stay null.
		 * initializeData passes the whole array to currentData as the alarm names.
		 */
		private String names[] = new String[32];
		private CommonUtils utils = null;
		
		/**
		 * Each flag below is set to true by setDataFromRtrvCmd when its matching reply has been
		 * parsed, and nothing in this class sets one back to false. The return* methods wait on
		 * different subsets of these flags.
		 */
		private boolean alm	  = false;		// RTRV_ALM,
		private boolean salarm	  = false;		// SET_PRMTR_ALARM
		private boolean palarm	  = false;		// RTRV_PRMTR_ALARM,
		private boolean peltime	  = false;		// RTRV_PRMTR_ELTIME
		private boolean conf      = false;		// RTRV_CONF 
		private boolean inv       = false;		// RTRV_INV
		private boolean name      = false;		// RTRV_NAME
		private boolean ref       = false;		// RTRV_REF
		private boolean sntp      = false;		// RTRV_PRMTR_NTP
		private boolean pcomm     = false;		// RTRV_PRMTR_COMM
		private boolean pip	      = false;		// RTRV_PRMTR_IP
		private boolean pntp	  = false;		// RTRV_PRMTR_NTP
		private boolean iref  	  = false;		// RTRV_INPUT_REF
		private boolean pkeepalive  	  = false;	// RTRV_PRMTR_KEEPALIVE
		private boolean popermode  	  = false;	// RTRV_PRMTR_OPERMODE
		private boolean psmode 	      = false;	// RTRV_PRMTR_SNMP_MODE
		private boolean ptl1format    = false;	// RTRV_PRMTR_TL1FORMAT
		private boolean psuser	      = false;	// RTRV_PRMTR_SNMP_USER
		private boolean psmanager     = false;	// RTRV_PRMTR_SNMP_MANAGER
		/**
		 * Recomputed at the start of each setDataFromRtrvCmd call from the flags as they stood
		 * before that reply was handled. Because it is ORed with its old value, it stays true once
		 * set.
		 */
		private boolean initialized	  = false;	// true when initial rtrvs have finished
 		/**
 		 * Cleared after the CommModuleStatusMessage screen message has been sent, so that message
 		 * goes out on at most one call.
 		 */
 		private boolean firstTime	  = true;
 		/**
 		 * Set by the RTRV-PRMTR-SNMP-ENGINEID reply. It counts toward initialized, but
 		 * returnParmData does not wait for it.
 		 */
 		private boolean enginId 	  = false;
    
    /**
	 * A constructor to instantiate this class. 
	 */
	public PD3012000004C00() 
	{
		// connectionContext is not declared in this class; it is assigned the shared instance
		// returned by ConnectionStateContext.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
        
        // Index positions are kept as written. returnLEDInfo reads the notification codes at
        // indices 2 and 3 for the VDCA and VDCB LEDs, the same positions as Power A and Power B
        // here.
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
        names[10] = "System Conflict";
	}
    
	/**
	 * Called to initialize the PD object, and issue the RTRV_CONF and
	 * RTRV_NAME type commands needed to retrieve the configuration and identity
	 * information for the specified object.
	 * 
	 * @param aaid
	 *            Address identifier
	 * @param arouter
	 *            IPDRouter
	 * @return An integer representing the number of initial RTRV messages 
	 *            that will be required to be processed.
	 * @see IPDRouter
	 */
	public int initializeData(String aaid, IPDRouter arouter)
	{
		// aid is stored before any command is sent, because every RTRV below and every later reply
		// handler reads it.
		aid = aaid;
		// If we're using RADIUS, there's more we gotta read up.
		int totalCommandsSent = 17;
		currentData.setAID(aid);
		// The AidType value set here is copied into every message the return* methods build.
		currentData.setAIDTYPE("CommType");

		// pdRouter has to be set before CommonUtils is built from it, and before any command is
		// issued through it.
		pdRouter = arouter;

		// Setup parsing utilities
		utils = new CommonUtils(pdRouter);

		// initialize the alarm name field
		currentData.setAlarmName(names);

		// Send-off those RTRVs
		utils.issueRtrvCommand("RTRV-CONF", aid);
		// RTRV-INV and the alarm retrieves are not sent here; refreshModule sends them.
		// returnParmData waits on inv and returnAlarmData waits on alm, palarm and peltime, so
		// those methods also depend on refreshModule or an alarm notification having run.
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS enabled, the single COMM ALL query is swapped for three per-port COMM
		// queries in the block below.
		if (!SynCraftConfig.isRadiusEnabled())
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
		utils.issueRtrvCommand("RTRV-LED","ALL");

		// Six commands are added here, but one of them only replaces the skipped COMM ALL query,
		// so the net gain is five. For example, 17 - 1 + 6 = 22 = 17 + 5.
		if ( SynCraftConfig.isRadiusEnabled() ) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			
			totalCommandsSent += 5;
		}
		
		// The returned count equals the number of issueRtrvCommand calls made in whichever branch
		// ran.
		return totalCommandsSent;
	}

	/**
	 * Returns a IStringMessage object of type CommCardMessage  
	 * that will be sent to the Upper Layer
	 * 
  	 * @param aaid
	 *            Address identifier
	 * @return IStringMessage that contains data	 
	 */
    public IStringMessage returnParmData(String aaid)
    {
		//Suspend execution until RTRV-... responses are received &processed

		synchronized(this) {
			// The loop exits only when every listed flag is true. The list leaves out alm, palarm,
			// peltime and enginId, so alarm replies are not needed here. An interrupt is
			// swallowed, and the loop simply waits again.
			while (!conf || !inv || !name || !ref || !iref ||
		  		   !pcomm || !pip || !pkeepalive 
		   		   || !psmode  || !psuser || !psmanager || !popermode || !ptl1format
				   )
			{
				try {
					// wait releases this object's monitor, so setDataFromRtrvCmd can enter its own
					// synchronized block and call notifyAll. The condition is re-checked after
					// every wake-up.
					wait();
				}
				catch ( InterruptedException ex ) {};
			}
		}
			
		// The message object is taken from MessagePool by type name, and each field below is
		// copied out of currentData.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		lcommcard_msg.setString("BootRevision", currentData.getBOOTREV());
		lcommcard_msg.setString("Description", currentData.getDESC());
		lcommcard_msg.setString("FirmwareRevision", currentData .getFIRMWAREREV());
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

		// These are array fields, one entry per communication port as parsed from RTRV-PRMTR-COMM.
		lcommcard_msg.setStringArray("Baud",currentData.getBAUD());
		lcommcard_msg.setStringArray("CommunicationsCardAID", currentData.getCOMMAID());
		lcommcard_msg.setStringArray("Echo",currentData.getECHO());
		lcommcard_msg.setStringArray("EOL",currentData.getEOL());
		lcommcard_msg.setStringArray("CommMode",currentData.getCOMMMODE());
		lcommcard_msg.setStringArray("TOut",currentData.getTOUT());
		lcommcard_msg.setString("Address", currentData.getADDRESS());
		lcommcard_msg.setString("Gateway", currentData.getGATEWAY());
		lcommcard_msg.setString("Mask", currentData.getMASK());
		lcommcard_msg.setString("Mac", currentData.getMAC());
        lcommcard_msg.setString("TL1Time", currentData.getTL1_TIME());
        lcommcard_msg.setString("SNMPTime", currentData.getSNMP_TIME());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("SNMPV3Notification", currentData.getSNMPV3_NOTIFICATION());
		// The SNMPv3 user arrays come from RTRV-PRMTR-SNMPV3-USER. The psuser flag above can
		// already be true from an earlier SNMP-USER or SNMPV3-NOTIFICATION reply.
		lcommcard_msg.setStringArray("SNMPV3UserName", currentData.getSNMPV3_UserName());
		lcommcard_msg.setStringArray("SNMPV3AuthAlgo", currentData.getSNMPV3_AuthAlgo());
		lcommcard_msg.setStringArray("SNMPV3AuthKey", currentData.getSNMPV3_AuthKey());
		lcommcard_msg.setStringArray("SNMPV3PrivKey", currentData.getSNMPV3_PrivKey());
		lcommcard_msg.setStringArray("SNMPV3UserLevel", currentData.getSNMPV3_UserLevel());
		lcommcard_msg.setStringArray("SNMPV3ManagerName", currentData.getSNMPV3_ManagerName());
		lcommcard_msg.setStringArray("SNMPV3ManagerIP", currentData.getSNMPV3_ManagerIP());
		lcommcard_msg.setString("SNMPEnginID",currentData.getSNMP_ENGINEID());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());
		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		lcommcard_msg.setString("TL1Format",currentData.getTL1Format());

		// The partition, RADIUS and firewall fields are filled by the RTRV-IMAGE,
		// RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL replies. None of those replies sets a flag, so
		// the wait above does not cover them.
		if ( SynCraftConfig.isRadiusEnabled() ) {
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
	 * Returns a IStringMessage object of type CommCardMessage,
  	 * that will be sent to the Upper Layer
	 * 
	 * @param aaid
	 *            Address identifier
	 * @param wait
	 *            not used here
	 * @return IStringMessage that contains data
	 * @see IStringMessage
	 */
    public IStringMessage returnStatusData(String aaid, boolean wait)
    {
		// This method does not wait. It ignores both parameters and returns only the stored aid
		// and the AidType.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		
        return lcommcard_msg;
	}
	
	/**
	 * Returns a IStringMessage object of type AlarmDataMessage,
  	 * that will be sent to the Upper Layer
	 *
	 * @param aaid
	 *            Address identifier
	 * @see IStringMessage
	 */
    public IStringMessage returnAlarmData(String aaid)
    {
		//Suspend execution until RTRV-... responses are received &processed

		synchronized(this) {
			// These three flags are set only by the RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and
			// RTRV-PRMTR-ELTIME replies. refreshModule issues those commands, and an
			// AlarmNotification issues the alarm retrieve again.
			while (!alm || !palarm || !peltime) {
				try {
					wait();
				}
				catch ( InterruptedException ex ) {};
			}
		}

		// Return AlarmDataMessage. Note no lock involved, since data is copied from currentData

		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
		// This sends the names array set in initializeData, so the entries line up by index with
		// the condition and notification arrays that follow.
		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData .getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData .getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData .getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;		
	}
	
	/**
	 * Returns a IStringMessage object of type LEDInfoMessage,
  	 * that will be sent to the Upper Layer
	 *
	 * @param aaid
	 *            Address identifier
	 * @see IStringMessage
	 */
    public IStringMessage returnLEDInfo(String aaid)
    {
		//Figure out LEDs, if this has already been done use those LEDs
		synchronized(this) 
		{
			// Only the alarm reply is needed before building LED data, so this waits on alm alone.
			while (!alm)
			{
				try {
					wait();
				}
				catch (InterruptedException ex) {}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		// A null result here, or a line whose first token is not aaid, skips the parsed path and
		// falls through to LED values derived from alarm data.
		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null)
		{
			// The line is split on ':' and ','. The first token must equal aaid, ignoring case.
			// The next two tokens are skipped, and the following eight map in order to Power,
			// Status, VDCA, VDCB, AlarmCritical, AlarmMajor, AlarmMinor and CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
			if ((lline.nextToken()).equalsIgnoreCase(aaid))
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
			
				// LEDInfo is set to "Y" in the connection info only on this parsed path. The
				// derived path below leaves it unchanged.
				pdRouter.getConnectionInfo().setString("LEDInfo","Y");
				return ledmsg;
			}
		}
		
		//No LED data for this module, so derive the LEDs from the alarm data
		int i = 0;
		// This module's own notification codes, used only to decide the two power LEDs.
		String ntfcncde[] = currentData.getNTFCNCDE();
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");
		// Any status other than "OK", ignoring case, shows the Status LED as "BYellow".
		if (currentData.getSTATUS().equalsIgnoreCase("OK"))
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
		// A non-null code at index 2 means an alarm is recorded for that power input, so its LED
		// is shown as "Off" rather than "Green". Index 3 works the same way for VDCB.
		if (ntfcncde[2] != null)
      	    ledmsg.setString("VDCA", "Off");
      	else
      	    ledmsg.setString("VDCA", "Green");
      	if (ntfcncde[3] != null)
      	    ledmsg.setString("VDCB", "Off");
      	else
      	    ledmsg.setString("VDCB", "Green");

		// From this point the alarm LEDs are taken from the network element's initial
		// configuration, not from this module's currentData. The local ntfcncde array is reused
		// for the element-wide codes.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();  
		ntfcncde = initconfig.getStringArray("NotificationCode");
		// Each flag becomes true if any code matches, ignoring case. For example, {null, "mj",
		// "CR"} sets crit and maj and leaves min false.
		boolean crit = false, maj = false, min = false;
		for (i = 0; i < ntfcncde.length; i++)
		{
			if (ntfcncde[i] != null)
			{
				if (ntfcncde[i].equalsIgnoreCase("CR"))
					crit = true;
				if (ntfcncde[i].equalsIgnoreCase("MJ"))
					maj  = true;
				if (ntfcncde[i].equalsIgnoreCase("MN"))
					min  = true;
			}
		}
		
		// Both arrays are read without a null check, so the loops below assume the initial config
		// always carries MajorAlms and MinorAlms.
		String majoralm[] = initconfig.getStringArray("MajorAlms");
		String minoralm[] = initconfig.getStringArray("MinorAlms");
		
		//Any major alarm that is not cleared turns on the major LED
		for (i = 0; i < majoralm.length; i++)
			if (!"CL".equals(majoralm[i]))
			{
				// Any entry other than "CL" counts, including a null entry, because
				// "CL".equals(null) is false. For example, {"CL", "MJ"} stops at index 1 with maj
				// set to true.
				maj = true;
				break;
			}

		//Any minor alarm that is not cleared turns on the minor LED
		for (i = 0; i < minoralm.length; i++)
			if (!"CL".equals(minoralm[i]))
			{
				min = true;
				break;
			}

		// The critical LED is reported as "Redundancy" rather than as a colour name.
		if (crit)
      	    ledmsg.setString("AlarmCritical", "Redundancy");
      	else
      	    ledmsg.setString("AlarmCritical", "Off");

		if (maj)
      	    ledmsg.setString("AlarmMajor", "Orange");
      	else
      	    ledmsg.setString("AlarmMajor", "Off");
      	    
      	if (min)
      	    ledmsg.setString("AlarmMinor", "Yellow");
      	else
      	    ledmsg.setString("AlarmMinor", "Off");
		
		return ledmsg;
	}	
    
    /**
	 * Called to read and process the data received as a result of
	 * an automatic or periodic RTRV command.
	 * 
	 * @param arspmsg
	 *            RSPMessage containing the data to be processed
	 */
	public void setDataFromRtrvCmd(IStringMessage arspmsg)
	{
		// Because this runs before the current reply is parsed, the reply that sets the last
		// missing flag does not trigger the UI update. For example, if enginId is the last flag to
		// be set, initialized becomes true on the next reply that arrives.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip && iref && pkeepalive 
									  && psmode  && psuser && psmanager && alm && palarm && peltime &&
									  popermode && ptl1format && enginId);
		
		// Command is either a RTRV command name or one of the notification types,
		// AlarmNotification or EventNotification.
		String lcommand = arspmsg.getString("Command");

		// setAlarm(aid, "XX") is called on the network element before the alarm reply is parsed
		// below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		
		// A new parser is made for each reply, bound to the same aid, currentData and router.
		// currentData.reset() must run before the parse call in the dispatch chain.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// The one-second sleep blocks the calling thread before re-requesting alarms. Legacy SSUs
		// are asked with RTRV-ALM for this aid; all others are asked with RTRV-ALM-ALL and an
		// empty target.
		if (lcommand.equals("AlarmNotification"))
		{
			try 
			{
				Thread.sleep(1000);
			} 
			catch (InterruptedException ex) {}
			if ((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand("RTRV-ALM-ALL", ""); 
		}

		// Neither notification type matches the dispatch chain below. They still fall through to
		// notifyAll and, once initialized, to notifyUI.
		if (lcommand.equals("EventNotification"))
		{
			processEvent(arspmsg);
		}
		
		// Each branch parses exactly one kind of reply and then sets its flag. A command that
		// matches no branch is ignored, but waiting threads are still woken.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV"))
		{
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME"))
		{
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF"))
		{
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM"))
		{
	    	lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP"))
		{
	        lparser.parseRtrv_Prmtr_Ip(arspmsg);
	    	pip = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF"))
		{
	    	lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE"))
		{
	    	lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE"))
		{
	    	lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
			psmode = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-NOTIFICATION"))
		{
	    	// psuser is set by three different replies: SNMPV3-NOTIFICATION, SNMP-USER and
	    	// SNMPV3-USER. Whichever arrives first releases the wait in returnParmData.
	    	lparser.parseRtrv_Prmtr_SNMPV3_Notification(arspmsg);
			psuser = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
			psuser = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-USER"))
		{
	    	lparser.parseRtrv_Prmtr_SNMPV3_User(arspmsg);
			psuser = true;
		}
	    else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER"))
		{
	    	lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMPV3-MANAGER"))
		{
			// SNMPV3-MANAGER replies go through the same parse call as SNMP-MANAGER and set the
			// same psmanager flag.
			lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
			psmanager = true;;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-TL1FORMAT"))
		{
			lparser.parseRtrv_Prmtr_TL1Format(arspmsg);
			ptl1format = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-ENGINEID"))
		{
			lparser.parseRtrv_Prmtr_SNMP_EnginID(arspmsg);
			enginId = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-LED"))
		{
			// The LED, image, RADIUS and firewall replies are parsed but set no flag, so no wait
			// loop depends on them.
			lparser.parseRtrv_LedAll(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-IMAGE"))
		{
			lparser.parseRtrv_Image(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS"))
		{
			lparser.parseRtrv_Radius(arspmsg);
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL"))
		{
			lparser.parseRtrv_Firewall(arspmsg);
		}

		// The flag writes above happen before this monitor is taken, so a waiter that reacquires
		// the monitor after notifyAll sees them. Every waiter wakes and re-checks only its own
		// condition.
		synchronized(this) 
		{
			notifyAll();
		}

		// Once initialized is true, every reply pushes currentData to the UI, including
		// notification messages.
		if (initialized) 
		{
			currentData.notifyUI(pdRouter);
			if (firstTime )
			{
				// send the comm module status screen message only once
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		        lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				// The screen message is passed to the network element, and firstTime is then
				// cleared so the message is not sent again.
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}
	/** 
	 * The CommCardPD does not have the periodic status
	 * type of RTRV commands. 
 	 */
	public void refreshStatusData()
	{
	}
	
	// Reacts to an event notification by re-retrieving the affected data
	public void processEvent(IStringMessage arspmsg)
	{
		// The condition string is used only by the "254" branch. The condition type picks which
		// data to re-retrieve, and the delayed RTRV variants are used here.
		String condstr  = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Codes are compared with equals, so a type carrying spaces or extra characters matches no
		// branch and nothing is issued. Types 131 to 133 are accepted and do nothing.
		if (condtype.equals("129"))
		{
			// A new module is added to the network element under this module's aid, and a
			// NewModule warning is logged.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		else if (condtype.equals("131") || condtype.equals("132") || condtype.equals("133"))
			;
		else if (condtype.equals("134"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("148"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("150"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("157"))
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		else if (condtype.equals("158"))
		{
			// With RADIUS enabled, code 158 issues nothing.
			if ( !SynCraftConfig.isRadiusEnabled() )
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		else if (condtype.equals("159"))
		{
			// Four delayed retrieves are queued, covering clock parameters, clock status and both
			// reference retrieves.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("160"))
		{
			// This branch refreshes only the two reference retrieves, without the clock commands
			// of the branch above.
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		else if (condtype.equals("198"))
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		else if (condtype.equals("202"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-USER", "");
		else if (condtype.equals("203"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("204"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMPV3-MANAGER", "");
		else if (condtype.equals("205"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("206"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		else if (condtype.equals("207"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		else if (condtype.equals("211"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-TL1FORMAT", "");
		else if (condtype.equals("216"))
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		else if (condtype.equals("251"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (condtype.equals("252"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		else if (condtype.equals("253"))
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		else if (condtype.equalsIgnoreCase("254"))
		{
			// Any "254" condition string without "Save" triggers the full initial retrieve batch
			// plus refreshModule. The flags are not cleared, so methods already past their wait do
			// not block again.
			if (condstr.indexOf("Save") == -1) 
			{
				initializeData(aid, pdRouter);
				refreshModule();
				String addr =  null;
				// "ALL" (ignoring case) and an empty aid both log against the network element's
				// connection name instead of the aid.
				if (aid.equalsIgnoreCase("ALL"))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else if (aid.equals(""))
					addr = pdRouter.getNetworkElement().getConnectionName();
				else
					addr = aid;

				// A match at index 0 of condstr is not counted, because the test is > 0 rather
				// than >= 0. Both warnings are logged if both phrases appear.
				if (condstr.indexOf("User Default") > 0)
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				if (condstr.indexOf("Factory Default") > 0)
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
			}
		}
	}
	
	/**
	 * Refreshes the module with fresh data
	 */
	public void refreshModule()
	{
		// These four retrieves feed the inv, palarm, peltime and alm flags. returnParmData needs
		// inv, and returnAlarmData needs the other three, yet initializeData sends none of them.
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		// The legacy check matches the one in the AlarmNotification handling, so both paths ask
		// for alarms with the same command form.
		if ((pdRouter.getConnectionInfo().getString("SSUVersion")).equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}	
}
