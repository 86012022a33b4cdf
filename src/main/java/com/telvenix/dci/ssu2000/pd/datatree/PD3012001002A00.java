/*
 * Models a communications card as a data entity that sends TL1 retrieve commands and collects
 * their parsed replies into one shared CommonData object. initializeData and refreshModule send
 * the retrieves through CommonUtils. Each reply comes back through setDataFromRtrvCmd, which
 * parses it into currentData, sets the flag for that command and calls notifyAll on this object.
 * The return methods block in wait() on this object until the flags they need are set, then copy
 * fields from currentData into pooled messages. initializeData must run first, because utils and
 * pdRouter are only set there.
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
 *  This class provides the methods that send and receive
 *	information for the CommCard.
 */

public class PD3012001002A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	/**
	 * The one CommonData instance that every parse call writes into and every return method reads
	 * from, so reader and response threads share it.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Alarm name table handed to currentData. Only the first five of the 32 slots are filled, in
	 * the constructor, and the rest stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	/**
	 * Each of these flags goes true once the matching retrieve reply has been parsed. No code in
	 * this class sets any of them back to false.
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
	private boolean psuser = false;
	private boolean psmanager = false;
	/**
	 * Latched to true at the start of the first setDataFromRtrvCmd call that finds all fourteen
	 * response flags set. Because it is checked before the current reply is parsed, it flips one
	 * reply after the last flag is set.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the CommModuleStatusMessage screen notice goes out only once, after
	 * initialization.
	 */
	private boolean firstTime = true;

    // This is the constructor for the CommCard data entity.

    public PD3012001002A00() {
        // connectionContext is declared outside this class. The constructor only fills it and the
        // alarm names.
        connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		// Slots 2 and 3 are the same indices that returnLEDInfo reads from the notification-code
		// array when it sets VDCA and VDCB.
		names[0]= "Communication";
		names[1]= "InterCommunication";
		names[2]= "Power A";
		names[3]= "Power B";
		names[4]= "SPI Watchdog";
    }

	/**
	* This method is used to initialize the data structure
	* and issue the initial retrieve commands.  The PDRouter is needed.
	* @param aaid the AID of the data structure
	* @param arouter - a reference to the PDRouter
	* @return the number of retrieve commands sent
	*/

	@Override
	public int initializeData (String aaid, IPDRouter arouter) {
		// Without RADIUS, eleven retrieves go out: CONF, INPUT-REF, NAME, REF, PRMTR-COMM ALL, IP,
		// three SNMP queries, KEEPALIVE and LED. With RADIUS, PRMTR-COMM ALL is skipped (ten) and
		// six are added below, giving 16.
		int totalCommandsSent = 11;
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// utils is created here. processEvent and refreshModule call it, so they depend on this
		// method having run.
		utils = new CommonUtils(pdRouter);		

		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF","");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS enabled, the comm parameters are fetched per protocol further down instead
		// of with ALL.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		// Operating mode is preset to "N/A". RTRV-PRMTR-OPERMODE is not sent from this method.
		currentData.setOMODE("N/A");
		
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent = 16;
		}
		return totalCommandsSent;
	}
	
    /**
     * Returns the parameter data of the CommCard.
     *
     * This method does not return until all the needed rtrv
     * responses have been received.
     */
	@Override
	public IStringMessage returnParmData( String aaid ) {		
			// Waits for eleven flags. RTRV-INV is sent only by refreshModule, so this call also
			// blocks until refreshModule has run and its reply has arrived. pcomm is satisfied by
			// any single PRMTR-COMM reply.
			synchronized (this) {
				while (!(conf && inv && name && ref && iref && pcomm && pip &&
					pkeepalive && psmode && psuser && psmanager)) {
					try {						
							// wait() gives up the monitor until setDataFromRtrvCmd calls
							// notifyAll. The loop then checks the flags again, and an interrupt
							// just leads back into the loop.
							this.wait();
						} catch (InterruptedException ie) {

						}
					}
				}			
				// The message is filled outside the synchronized block, reading currentData fields
				// that a response thread may be writing at the same time.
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
                
				// The partition, RADIUS and firewall fields match the extra retrieves that
				// initializeData sends only when RADIUS is enabled.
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
     * Returns the basic status data (AID and AID type) of the CommCard
     * without waiting for any retrieve responses.
     *
     * @param aaid the AID of the data structure
     * @param wait not used
     */
	@Override
	public IStringMessage returnStatusData( String aaid, boolean wait) {
		// Does not block. Both parameters are ignored, and the stored aid is used.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");		
			
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
			
		return lcommcard_msg;			
	}

     /**
     * Returns the alarm data of the CommCard.
     *
     * This method does not return until the alarm, alarm parameter
     * and elevation time responses have been received.
     *
     * @param aaid the AID of the data structure
     */
	@Override
	public IStringMessage returnAlarmData( String aaid ) {		
			synchronized (this) {
				// The alarm, alarm-parameter and elevation-time retrieves are sent by
				// refreshModule, so this blocks until those replies come back. An
				// AlarmNotification can also lead to the alm flag being set.
				while (!(alm && palarm && peltime))	{
					try {
						this.wait();
					} catch (InterruptedException ie) {

					}
				}
			}			
			IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
			lalarm_data_msg.setString("AID", aid);
			lalarm_data_msg.setString("AidType", currentData.getAIDTYPE());
			// Returns the names table that initializeData stored into currentData.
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
     * Returns the LED information of the CommCard.
     *
     * This method does not return until the alarm response has been
     * received. If the card's LED data is available it is used,
     * otherwise the LED colors are derived from the alarm data.
     *
     * @param aaid the AID of the data structure
     */
	@Override
	public IStringMessage returnLEDInfo( String aaid ) {
		synchronized (this) {
			// Only the alarm reply is needed, because the fallback path below reads notification
			// codes that the alarm parse fills in.
			while (!alm) 	{
				try {
					this.wait();
				} catch (InterruptedException ie) {					
				}
			}
		}		
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// When this is non-null and its first token equals the requested AID, the card's own LED
		// line is used. Otherwise the code falls through to deriving colors from alarm and status
		// data.
		String leds = currentData.getCARDLEDS(aaid);
		
		if (leds != null) {
			// Tokenizes on colons and commas. Token 1 must be the AID, tokens 2 and 3 are skipped,
			// and tokens 4 through 11 are mapped in order to Power, Status, VDCA, VDCB, the three
			// alarm LEDs and CommLink.
			ResponseData lline = new ResponseData(leds, ":,"); 
			
			if (lline.nextToken().equalsIgnoreCase(aaid)) {
				// Skipping unused part data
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
				// Flags on the connection that LED data came straight from the card rather than
				// being derived.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
					
				return ledmsg;
			}				
		}

		// Fallback path: Power is always reported Green, and the other LEDs are worked out from
		// the card status and the notification codes.
		String ntfcncde[] = currentData.getNTFCNCDE();
	
		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", ("Green"));

		// Status is compared case-insensitively, so "ok" also gives Green. Any other value gives
		// BYellow.
		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {			
			ledmsg.setString("Status", ("Green"));
		} else {			
			ledmsg.setString("Status", ("BYellow"));
		}

		// A non-null code at index 2 turns VDCA Off, and a null code there shows Green. VDCB
		// follows the same rule using index 3.
		if (ntfcncde[2] != null) {			
			ledmsg.setString("VDCA", ("Off"));
		} else {			
			ledmsg.setString("VDCA", ("Green"));
		}
		
		if (ntfcncde[3] != null) {			
			ledmsg.setString("VDCB", ("Off"));
		} else {			
			ledmsg.setString("VDCB", ("Green"));
		}
		// The alarm LEDs are taken from the network element's initial configuration, not this
		// card's own data. This reassigns ntfcncde to that array.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		
		// Any entry equal to CR, MJ or MN, ignoring case, sets the matching flag. Several flags
		// can be set by the same array.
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
		
		// Any entry that is not exactly "CL" sets maj, including a null entry, because
		// "CL".equals(null) is false. For example, {"CL","CL"} leaves maj false, while {"CL",null}
		// sets it true.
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
		
		// Whether a critical LED is reported depends only on a CR code. A critical alarm makes it
		// carry the value "Redundancy"; otherwise it is "Off".
		if (crit) {
			ledmsg.setString("AlarmCritical", "Redundancy");
		} else {
			ledmsg.setString("AlarmCritical", ("Off"));
		}
		
		if (maj) {
			ledmsg.setString("AlarmMajor", ("Orange"));
		} else {			
			ledmsg.setString("AlarmMajor", ("Off"));
		}

		if (min) {			
			ledmsg.setString("AlarmMinor", ("Yellow"));
		} else {			
			ledmsg.setString("AlarmMinor", ("Off"));
		}

		return ledmsg;	
	}

   /**
     * This method is called to pass an RTRV command and
     * its returned data to the PD data entity
     *
     * @param arspmsg the IStringMessage that contains the response
     */
	@Override
	public void setDataFromRtrvCmd (IStringMessage arspmsg) {
		// Evaluated before this reply is parsed, so the flag set by this call counts from the next
		// call onward.
		initialized = initialized || (conf && inv && name && ref && pcomm && pip &&
			iref && pkeepalive && psmode && psuser && psmanager && alm && palarm && peltime);
		
		String lcommand = arspmsg.getString("Command");

		// For either alarm retrieve, the network element's alarm for this aid is set to "XX"
		// before the new alarm list is parsed.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) { 			
			pdRouter.getNetworkElement().setAlarm(aid, "XX");			
		}

		// The parser writes straight into currentData. reset is called on every reply, before any
		// parsing.
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();
		// An AlarmNotification carries no alarm list of its own. The calling thread sleeps one
		// second and then asks for alarms: RTRV-ALM with this aid on legacy units, or RTRV-ALM-ALL
		// otherwise. The answer arrives later as a separate call.
		if (lcommand.equals("AlarmNotification")) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {}
			
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
				utils.issueRtrvCommand("RTRV-ALM", aid);
			} else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
		}

		// An EventNotification has its own command name, so it matches none of the retrieve
		// branches below and only runs processEvent.
		if (lcommand.equals("EventNotification")) {			
			processEvent(arspmsg);			
		} 
		// Each recognised retrieve is parsed and its flag set. LED, IMAGE, RADIUS and FIREWALL
		// replies are parsed without a flag, so no wait loop depends on them. Unrecognised
		// commands are not parsed, but they still reach the notifyAll below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {//ALM 
				lparser.parseRtrv_Alm(arspmsg);
				alm = true;				
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {//PALARM
				lparser.parseRtrv_Prmtr_Alarm(arspmsg);
				palarm = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {//PELTIME
				lparser.parseRtrv_Prmtr_Eltime(arspmsg);
				peltime = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {//CONF 
				lparser.parseRtrv_Conf(arspmsg);
				conf = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-INV")) {//INV 
				lparser.parseRtrv_Inv(arspmsg);
				inv = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {//NAME 
				lparser.parseRtrv_SystemName(arspmsg);
				name = true;
		} else if (lcommand.equalsIgnoreCase("RTRV-REF")) {//REF 
				lparser.parseRtrv_Ref(arspmsg);
				ref = true; 		
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {//PCOMM 
				// The same pcomm flag is set whether the reply came from the ALL query or from one
				// of the per-protocol queries.
				lparser.parseRtrv_Prmtr_Comm(arspmsg);
				pcomm = true; 		
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {//PIP
				lparser.parseRtrv_Prmtr_Ip(arspmsg);
				pip = true; 	
		} else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {//IREF 
				lparser.parseRtrv_Input_Ref(arspmsg);
				iref = true; 		
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {//PKEEPALIVE 
				lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
				pkeepalive = true; 		
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MODE")) {////PSMODE 
				lparser.parseRtrv_Prmtr_SNMP_Mode(arspmsg);
				psmode = true; 		
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-USER")) {////PSUSER 
				lparser.parseRtrv_Prmtr_SNMP_User(arspmsg);
				psuser = true; 		
		} else if ( lcommand.equalsIgnoreCase("RTRV-PRMTR-SNMP-MANAGER")) {////PSMANAGER 
				lparser.parseRtrv_Prmtr_SNMP_Manager(arspmsg);
				psmanager = true; 		
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {////COMM CARD
				lparser.parseRtrv_Prmtr_Opermode(arspmsg);
				popermode = true; 		
		} else if (lcommand.equalsIgnoreCase("RTRV-LED")) {//LED 
				lparser.parseRtrv_LedAll(arspmsg);			
		} else if (lcommand.equalsIgnoreCase("RTRV-IMAGE")) {//IMAGE 
				lparser.parseRtrv_Image(arspmsg);			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {//RADIUS 
				lparser.parseRtrv_Radius(arspmsg);			
		} else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {//FIREWALL 
				lparser.parseRtrv_Firewall(arspmsg);			
		}

		// Wakes every thread blocked in a return method after each reply, so each one checks its
		// own flag set again. notifyAll must be called while holding this object's monitor.
		synchronized (this) {
			this.notifyAll();
		}

		// Once initialized, every later reply pushes currentData to the UI, and the screen message
		// goes out only on the first of these.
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
     * Nothing to refresh for this module.
     */
	public void refreshStatusData() {
	}
	
	/**
	 * Re-issues the retrieve commands affected by an event notification.
	 */
	public void processEvent(IStringMessage arspmsg) {
		// condstr is only used in the 254 branch. condtype decides which retrieves are re-sent.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");
			
		// Compares the condition-type string against fixed codes. The branches for 131, 132 and
		// 133 are empty, and any code not listed has no effect.
		if (condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		} else if (condtype.equals("130")) {
			// Delayed retrieves are sent through CommonUtils, and their replies come back through
			// setDataFromRtrvCmd like any other. This branch asks for CONF with ALL, while the
			// nearby branches use this card's aid.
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
			// The NTP retrieve is skipped when RADIUS is enabled.
			if(!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
			}
		} else if (condtype.equals("159")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		} else if (condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF","");
			utils.issueDelayedRtrvCommand("RTRV-REF","");
		} else if (condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}  else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		}  else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}  else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		} else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		} else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");			
		} else if (condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		} else if (condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		} else if (condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		} else if (condtype.equalsIgnoreCase("254") && condstr.indexOf("Save") == -1) { 			
			initializeData(aid, pdRouter);
			refreshModule();
			String addr = null;
			// For the log entries, the connection name replaces the aid when the aid is "ALL" or
			// empty.
			if(aid.equalsIgnoreCase("ALL")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else if(aid.equals("")) {
				addr = pdRouter.getNetworkElement().getConnectionName();
			} else {
				addr = aid;
			}
			// indexOf > 0 needs the phrase to appear after the first character. Text starting with
			// "User Default" gives index 0, and nothing is logged.
			if (condstr.indexOf("User Default") > 0 ) {
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);                        
			}
			if (condstr.indexOf("Factory Default") > 0 ) {
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);                       
			}
		}
	}
	
	/**
	 * Sends the retrieves that initializeData leaves out (INV, PRMTR-ALARM, PRMTR-ELTIME and the
	 * alarm list), which supply the inv, palarm, peltime and alm flags. Without this call,
	 * returnParmData, returnAlarmData and returnLEDInfo stay blocked.
	 */
	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");		
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		
		// Uses the same legacy or non-legacy choice between RTRV-ALM and RTRV-ALM-ALL as the
		// AlarmNotification path in setDataFromRtrvCmd.
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
			utils.issueRtrvCommand("RTRV-ALM", aid);
		} else {
			utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
	}
}
