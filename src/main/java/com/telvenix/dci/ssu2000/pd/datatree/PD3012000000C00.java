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
 * Data entity for the SSU2000 communication module.
 * 
**/

public class PD3012000000C00 extends SSU2000DataEntity implements ISSU2000, IDataEntity {

	private CommonData currentData = new CommonData();
	/**
	 * Alarm names by index, matching the alarm arrays in CommonData. Only the first five slots are
	 * filled; the rest stay null.
	 */
	private String[] names = new String[32];
	private CommonUtils utils = null;
	
	//Used for checking whether all data has been received for all commands supported by this module
	//Also used in conjunction with the Java wait/notifyAll to regulate threads needing access to
	//this module. 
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
	
	private boolean initialized = false;
	private boolean firstTime = true;
	
	/**
	 * CommMod Constructor
	 *
	 */
	public PD3012000000C00() {
		// The shared connection state context is assigned to the inherited field.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		names[0] = "Communication";
		names[1] = "InterCommunication";
		names[2] = "Power A";
		names[3] = "Power B";
		names[4] = "SPI Watchdog";	
	}
	
	//*****************************************Root Data Entity Interface Methods names ****************************
	
	/**
	 * Description:	Aside from setting some base attributes, this method issues the retrieve commands 
	 * 				(configuration, references, name, comm, IP, keepalive and LEDs) needed to begin 
	 * 				gathering data from the devices that this module represents
	 *
	 * @param aaid The resource AID for which to initialize
	 * @param arouter The parent context router object
	 * @return the number of retrieve commands issued
	 * 
	 * @see IDataEntity
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		
		// Fixed count returned to the caller, 14 when RADIUS is enabled. It is not derived from
		// the calls below, so adding or removing a retrieve command here means updating it by
		// hand.
		int totalCalls = 10;
		
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		
		pdRouter = arouter;	
		utils = new CommonUtils(pdRouter);
		
		currentData.setAlarmName(names);
		
		utils.issueRtrvCommand("RTRV-CONF", aid); //Retrieve Configuration
		utils.issueRtrvCommand("RTRV-INPUT-REF", ""); //Retrieve Reference Information
		utils.issueRtrvCommand("RTRV-NAME", aid); //Retrieve System Name
		utils.issueRtrvCommand("RTRV-REF", ""); //Retrieve Reference Card
		// With RADIUS enabled, comm parameters are instead requested separately for TELNET, COMB
		// and TL1 below.
		if(!SynCraftConfig.isRadiusEnabled()) utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL"); //Retrieve Comm Parameters
		utils.issueRtrvCommand("RTRV-PRMTR-IP", ""); //Retrieve IP Parameters
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", ""); //Retrieve KeepAlive
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		//RadiusEnabled Check
		
		if(SynCraftConfig.isRadiusEnabled()) {
		
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			totalCalls = 14;
		}
		   
		// The operating mode is fixed to "N/A" for this module.
		currentData.setOMODE("N/A");
		
		return totalCalls;
	}
	
	/**
	 * Description:	Waits until all parameter data has been received for this module, then packages 
	 * 				the common data held by this module into a CommCardMessage. 
	 * 
	 * @param aaid the resource AID
	 * @return CommCardMessage a string message containing the parameter data
	 * 
	 * @see CommonData
	 * @see IDataEntity
	 */
	@Override
	public IStringMessage returnParmData(String aaid) {
		
		//Synchronized wait method, ensuring that this method will not continue until all data has been
		//received for the module. 
		synchronized(this) {
			// Blocks until every reply this list names has arrived. inv is set only by the reply
			// to RTRV-INV, which refreshModule issues and initializeData does not, so this call
			// cannot return until refreshModule has run and its reply has been parsed.
			while(!conf||!inv||!name||!ref||!iref||!pcomm||!pip||!pkeepalive) {
				try {
					wait();
				}
				catch(InterruptedException e) {	}
			}
		}
		
		//Create the message of data and proceed to fill it with the necessary information.
		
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
		lcommcard_msg.setString("OMode", currentData.getOMODE());
		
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
	 * Description:	Returns a CommCardMessage holding only the AID and AID type of this module. 
	 * 				The wait flag is not used. 
	 * 
	 * @param aaid the resource AID
	 * @param wait
	 * @return CommCardMessage
	 * 
	 * @see IDataEntity
	 */
	@Override
	public IStringMessage returnStatusData(String aaid,boolean wait) {
		
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		
		return lcommcard_msg;
	}

	/**
	 * Description:	Alarm data associated to this module is retrieved from the common data 
	 * 				held by this instance once all alarm data has been received
	 *
	 * @param aaid the resource AID
	 * @return AlarmDataMessage a string message containing alarm data
	 * 
	 * @see IDataEntity
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {

		//Synchronized wait method, ensuring that this method will not continue until all data has been
		//received for the module. 
		synchronized(this) {
			while(!alm||!palarm||!peltime) {
				try {
					wait();
				}
				catch(InterruptedException e) {	}
			}
		}
		
		//Create the message of data, and begin placing strings into it
		//Those strings are acquired from the common data object. 
		
		IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");
		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType",currentData.getAIDTYPE());
		lalarm_data_msg.setStringArray("AlarmName",currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime",currentData.getELEVTIME());
	
		return lalarm_data_msg;
	}
	
	/**
	 * Builds the LED message for the given AID from the RTRV-LED reply when one exists for it,
	 * otherwise derives the LED states from status and alarm data.
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {
		
		synchronized(this) {
			// Waits only for the alarm reply, not for RTRV-LED, so the LED reply may not have been
			// parsed yet and the derived defaults below are used.
			while(!alm) {
				try {
					wait();
				}
				catch(InterruptedException e) {	}
			}
		}
		
		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
		String leds = currentData.getCARDLEDS(aaid);
		if(leds != null) {
			ResponseData lline = new ResponseData(leds,":,");
			// The LED line must start with this AID. The next two tokens are skipped, then eight
			// LED states are read in fixed order: Power, Status, VDCA, VDCB, the three alarm
			// levels and CommLink.
			if(lline.nextToken().equalsIgnoreCase(aaid)) {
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
					
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}
		
		//Default: If no LED data is available for this card,
		//derive the LED info from the status and alarm data.
		
		String[] ntfcncde = currentData.getNTFCNCDE();
		ledmsg.setString("AID",aaid);
		
		ledmsg.setString("Power", "Green");
		if(currentData.getSTATUS().equalsIgnoreCase("OK")) 
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");
		// Indexes 2 and 3 follow the names array, "Power A" and "Power B". Any notification code
		// on the Power A alarm turns VDCA off.
		if(ntfcncde[2]!=null) 
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");
		if(ntfcncde[3]!=null) 
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");
		
		// The alarm LEDs are derived from the network element's initial config, not from this
		// module's own alarm data.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		for(int i = 0; i < ntfcncde.length; i++) {
			if(ntfcncde[i] != null) {
				if(ntfcncde[i].equalsIgnoreCase("CR")) crit = true;
				if(ntfcncde[i].equalsIgnoreCase("MJ")) maj = true;
				if(ntfcncde[i].equalsIgnoreCase("MN")) min = true;
			}
		}
		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");
		// Any entry other than "CL", including null, counts as an active alarm, so a single
		// uncleared entry lights the Major LED.
		for(int i = 0; i < majoralm.length; i++) 
			if(!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		for(int i = 0; i < minoralm.length; i++) 
			if(!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		// A critical alarm is shown with the value "Redundancy".
		if(crit) ledmsg.setString("AlarmCritical", "Redundancy");
		else ledmsg.setString("AlarmCritical", "Off");
		if(maj) ledmsg.setString("AlarmMajor", "Orange");
		else ledmsg.setString("AlarmMajor", "Off");
		if(min) ledmsg.setString("AlarmMinor", "Yellow");
		else ledmsg.setString("AlarmMinor", "Off");
		
		return ledmsg;
	}
	
	/**
	 * Handles every reply and notification for this module. It parses the reply into currentData,
	 * marks the matching data as received, wakes waiting threads and pushes updates to the UI once
	 * initialized.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg){
		
		// Computed before the current message is parsed, so the reply that completes the set
		// triggers notifyUI only on the next message. Once true it stays true. popermode and the
		// alarm or LED extras are not part of the condition.
		initialized = initialized || conf && inv && name && ref && pcomm && pip && iref && pkeepalive &&
						alm && palarm && peltime;
		
		String lcommand = arspmsg.getString("Command");
		
		//Before parsing for the alarm data, reset its indicator so that alarms of NR can
		//be prevented from marking a module as updated
		
		if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL"))
		    pdRouter.getNetworkElement().setAlarm(aid,"XX");
		
		//Create an instance of the Rtrv Parser, whose function is to parse and interpret 
		//all of the responses that are received from this module. 
		//The parsed data is stored in the passed CommonData object. 
		
		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);
		currentData.reset();
		
		//A 1 second timeframe is allowed to elapse after an alarm notification, to allow alarms 
		//from all affected modules to become pending. 

		if(lcommand.equals("AlarmNotification")) {
			try{
				Thread.sleep(1000L);
			}
			catch(InterruptedException e) {}
			// Legacy units are asked for this AID's alarms only; others are asked for all alarms
			// with an empty target.
			if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand("RTRV-ALM", aid); //Retrieve Alarms
			else utils.issueRtrvCommand("RTRV-ALM-ALL", "");
		}
		
		if(lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		
		// The data flags are only ever set to true, never cleared, so once a reply has arrived,
		// later calls to the return methods no longer block on it, even after a reinitialize.
		if(lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {
			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {
			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_SystemName(arspmsg);
			name = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
			ref = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OPERMODE")) {
			lparser.parseRtrv_Prmtr_Opermode(arspmsg);
			popermode = true;
		}
		else if(lcommand.equalsIgnoreCase("RTRV-LED")) {
			lparser.parseRtrv_LedAll(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-IMAGE")) {
			lparser.parseRtrv_Image(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-RADIUS")) {
			lparser.parseRtrv_Radius(arspmsg);
		}
		else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
			lparser.parseRtrv_Firewall(arspmsg);
		}
		
		synchronized(this) {
			// Wakes every waiter after each message, whatever the command; each waiter rechecks
			// its own set of flags.
			this.notifyAll();
		}
		
		if(initialized) {
			currentData.notifyUI(pdRouter);
			
			// Sends the status screen message once, on the first message handled after
			// initialization completes.
			if(firstTime) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID",aid);
				lsm.setString("MessageType","CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}	
	}
	
	/**
	 * Description:	Does nothing for this module. 
	 * 
	 * @see IDataEntity
	 */
	public void refreshStatusData() {
	}
	
	/**
	 * Description:	Redirects the input to the appropriate method capable of parsing
	 * 				it properly based on the condition type code that is present in the passed string message.
	 * 
	 * @param arspmsg the string message containing the event information
	 */
	public void processEvent(IStringMessage arspmsg) {
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType"); 
		
		//Module inserted
		
		if(condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		
		//Communication parameter has changed
		
		else if(condtype.equals("130")) {
			// Unlike the other configuration events, this one requests the configuration for "ALL"
			// rather than for this AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		
		//AID changes are not handled
		
		else if(condtype.equals("131")||condtype.equals("132")||condtype.equals("133")) {
		}
		
		//A new License has been issued
		
		else if(condtype.equals("134")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		
		//Contacting NTP server for the first time.
		
		else if(condtype.equals("148")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		
		//Time Updated through SNTP
		
		else if(condtype.equals("150")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		
		else if(condtype.equals("157")) {
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		
		//NTP server has been changed
		
		else if(condtype.equals("158")) {
			// With RADIUS enabled, an NTP server change triggers no retrieve.
			if(!SynCraftConfig.isRadiusEnabled()) 
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
		}
		
		//Reference Selection Mode Change
		
		else if(condtype.equals("159")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		
		//Comm Card Selection
		
		else if(condtype.equals("160")) {
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand("RTRV-REF", "");
		}
		
		//System Name Change
		
		else if(condtype.equals("198")) {
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		
		//KeepAlive changes
		
		else if(condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		
		//Detection of a new DAT file
		
		else if(condtype.equals("216")) {
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");
		}
		
		//Alarm parameter change
		
		else if(condtype.equals("251")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		
		//Threshold parameter change
		
		else if(condtype.equals("252")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid);
		}
		
		//Elevation time change
		
		else if(condtype.equals("253")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		}
		
		//Operational mode change; NEED RESET
		
		else if(condtype.equalsIgnoreCase("254") && (condstr.indexOf("Save") == -1)) {
			initializeData(aid,pdRouter);
			refreshModule();
			
			//The connection name is used as the address when the AID is ALL or empty.
			//If a default file has been restored, the user is notified here.
			
			String addr = null;
			// "ALL" and the empty AID are both reported under the connection name.
			if(aid.equalsIgnoreCase("ALL")) 
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if(aid.equals("")) addr = pdRouter.getNetworkElement().getConnectionName();
			else addr = aid;
			
			if(condstr.indexOf("User Default") > 0) 
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if(condstr.indexOf("Factory Default") > 0) 
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}
	
	/**
	 * Description:	Issues the appropriate commands to refresh all data associated to this particular module. 
	 * 
	 * @see IDataEntity
	 */
	@Override
	public void refreshModule() {
		utils.issueRtrvCommand("RTRV-INV", "");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
		if(pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) 
			utils.issueRtrvCommand("RTRV-ALM", aid);
		else utils.issueRtrvCommand("RTRV-ALM-ALL", "");
	}
}
