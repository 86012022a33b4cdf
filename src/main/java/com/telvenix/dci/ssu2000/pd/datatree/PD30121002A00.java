/*
 * Tracks one communications card module by sending TL1 retrieve commands, parsing each response
 * into a shared CommonData buffer and answering parameter, alarm, status and LED queries from it.
 * initializeData and refreshModule issue the retrieves, and every response comes back through
 * setDataFromRtrvCmd. That method parses the response, sets a per-command flag and calls notifyAll
 * on this object. returnParmData, returnAlarmData and returnLEDInfo wait on the same monitor until
 * their flags are set. processEvent turns event notifications into delayed re-retrieves, and a
 * full-database event re-runs both initializeData and refreshModule.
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
 * Data entity for a Comm card: one instance per AID, with the retrieve flags below acting as a
 * readiness latch between the response thread and the query threads.
 */
public class PD30121002A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity
{
	/**
	 * Single buffer that every parser writes into and every return method reads from;
	 * setDataFromRtrvCmd resets it before parsing each response.
	 */
	private CommonData currentData = new CommonData();
	/**
	 * Thirty-two slots, of which only the first five are named and the rest stay null; the LED
	 * fallback reads notification codes at positions 2 and 3, which line up with the Power A and
	 * Power B names set here.
	 */
	private String[] names = new String[ 32 ];
	
	private CommonUtils utils=null;
	
	/**
	 * One flag per retrieve response, set in setDataFromRtrvCmd and never cleared afterwards, so
	 * once a flag is true, later waits on it return at once. The writes happen before the
	 * synchronized notifyAll, so the waiting threads see them after reacquiring the monitor.
	 */
	private boolean	alm=false, salarm=false, palarm=false, peltime=false;
	private boolean  conf=false, inv=false, name=false, ref=false, sntp=false;
	private boolean  pcomm=false, pip=false, pntp=false, iref=false, pkeepalive=false;
	private boolean  popermode=false, psmode=false, psuser=false, psmanager=false;
	/**
	 * Latch that becomes true once the fourteen flags tested in setDataFromRtrvCmd have all been
	 * set, and then stays true.
	 */
	private boolean  initialized = false;
	/**
	 * Makes sure the CommModuleStatusMessage screen message is sent only on the first response
	 * after initialization.
	 */
	private boolean	firstTime = true;
		
	/**
	 * Fetches the shared connection state context and fills the alarm names that initializeData
	 * later hands to currentData.
	 */
	public PD30121002A00()
	{
		super();
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		// Set alarm names
		names[ 0 ]			= "Communication";
		names[ 1 ]			= "InterCommunication";
		names[ 2 ]			= "Power A";
		names[ 3 ]			= "Power B";
		names[ 4 ]			= "SPI Watchdog";
		
	}


	@Override
	public int initializeData(String aaid, IPDRouter arouter) {
		// The count matches the commands actually issued: without RADIUS that is CONF, INPUT-REF,
		// NAME, REF, PRMTR-COMM ALL, IP, the three SNMP retrieves, KEEPALIVE and LED, which makes
		// 11. With RADIUS, PRMTR-COMM ALL is dropped and RADIUS, FIREWALL, IMAGE and three
		// PRMTR-COMM retrieves are added, giving 16.
		int totalCommandsSent = 11;  // Always sent
		aid = aaid;

		// The AID type "CommType" is copied into every outgoing message built below.
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");
		pdRouter = arouter;
		// utils stays null until this point, so processEvent and refreshModule can only run after
		// initializeData.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		// Upon power up, need to get info on Cards, and Alarm Card Type
		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "");
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "");
		// With RADIUS enabled the comm parameters are instead requested per port type in the block
		// below.
		if(!SynCraftConfig.isRadiusEnabled())
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL");
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER","");
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER","");
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		
		// The LED response is parsed into the buffer read by returnLEDInfo but sets no flag, so no
		// query waits on it.
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		
		//for now assume no OM
		currentData.setOMODE("N/A");
		// Retrieve radius configuration
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC"); //get server info
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC"); //get firewall
			
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC"); //get partition info
			
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			
			// 10 commands are always issued above, plus 6 in this branch, for 16.
			totalCommandsSent = 16;
		}
		return totalCommandsSent;
	}

	@Override
	public IStringMessage returnParmData(String aaid)
	{
		/*	Part of wait-for-bulk-data for a module.  At this point
		 *  the state of the module should be IN-SERVICE or OOS.
		 */
		
		synchronized( this ) {
			// Waits for the eleven configuration flags. inv is only requested by refreshModule, so
			// that must also have been called. Any single RTRV-PRMTR-COMM response sets pcomm, so
			// with RADIUS the first of the three per-port responses is enough. Interrupts are
			// swallowed and the loop keeps waiting.
			while( !conf || !inv || !name || !ref || !iref
					|| !pcomm || !pip || !pkeepalive
					|| !psmode || !psuser || !psmanager ) {
				try {
					this.wait();
				} catch (InterruptedException e) { }
			}
		}

		// Return data packet as a string message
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
		// Partition, RADIUS and firewall fields are filled only when RADIUS is enabled, matching
		// the extra retrieves issued in initializeData.
		if(SynCraftConfig.isRadiusEnabled())
		{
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

	/*
	 * No bulk status information is being returned for a Comm card module.
	 * All the relevant data is returned with alarm and bulk parameter calls.
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait)
	{
		// Does not wait on any flag and ignores the wait argument; the message carries only the
		// AID and the AID type.
		IStringMessage lcommcard_msg = MessagePool.getStringMessage("CommCardMessage");
		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE());
		return lcommcard_msg;
	}


	@Override
	public IStringMessage returnAlarmData(String aaid)
	{
		synchronized( this ) {
			// All three flags are fed by retrieves that refreshModule issues (alarms, alarm
			// parameters, elevation time), or by later event-driven re-retrieves.
			while( !alm || !palarm || !peltime ) {
				try {
					this.wait();
				} catch (InterruptedException e){	}
			}
		}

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


	@Override
	public IStringMessage returnLEDInfo(String aaid)
	{
		String leds;

		synchronized( this ) {
			// Waits only for the alarm retrieve, because the fallback below is built from alarm
			// notification codes.
			while( !alm ) {
				try {
					this.wait();
				} catch (InterruptedException e) { }
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		// Retrieve leds from stored buffer
		leds = currentData.getCARDLEDS(aaid);

		// A null buffer means no RTRV-LED response was stored for this AID, so the alarm-based
		// fallback below is used.
		if(leds!=null){
			// The line is split on ':' and ','. For tokens [aid, x, y, p, s, a, b, cr, mj, mn,
			// link], the first must equal the AID, x and y are skipped, and the remaining eight
			// map in order to Power through CommLink. If the AID does not match, the fallback
			// below is used.
			ResponseData lline = new ResponseData( leds, ":," );
			if( lline.nextToken().equalsIgnoreCase( aaid ))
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
				// Records in the connection info that a real LED response was used.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
				return ledmsg;
			}
		}

		/*
		 * The assignments below are used to fill the LED status from the known
		 * alarm conditions if there is no LED response from the units.
		 */
		String[] ntfcncde = currentData.getNTFCNCDE();

		// Power status info
		ledmsg.setString("AID", aaid);
		// In the fallback, Power is always reported Green and Status comes from the stored STATUS,
		// with "OK" giving Green.
		ledmsg.setString("Power", "Green");

		// System status info
		if( currentData.getSTATUS().equalsIgnoreCase("OK") )
			ledmsg.setString("Status", "Green");
		else
			ledmsg.setString("Status", "BYellow");

		// Power A status info
		if( ntfcncde[ 2 ] != null )
			ledmsg.setString("VDCA", "Off");
		else
			ledmsg.setString("VDCA", "Green");

		// Power B status info
		if( ntfcncde[ 3 ] != null )
			ledmsg.setString("VDCB", "Off");
		else
			ledmsg.setString("VDCB", "Green");

		// Retrieve all currently known alarm conditions
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		// Replaces the local card codes with the network element's notification codes so that the
		// alarm LEDs reflect every known alarm, not just this card's.
		ntfcncde = initconfig.getStringArray("NotificationCode");
		boolean crit=false, maj=false, min=false;
		// Null entries are skipped; a single CR, MJ or MN anywhere is enough to light the matching
		// LED.
		for(int i=0 ; i < ntfcncde.length ; i++){
			if( ntfcncde[i] != null ) {
				if( ntfcncde[i].equalsIgnoreCase("CR") )
					crit = true;
				if( ntfcncde[i].equalsIgnoreCase("MJ") )
					maj = true;
				if( ntfcncde[i].equalsIgnoreCase("MN") )
					min = true;
			}
		}

		String[] majoralm, minoralm ; 
		// Any entry that is not exactly "CL", including null, counts as active. For example,
		// ["CL", null] sets maj, because "CL".equals(null) is false.
		majoralm = initconfig.getStringArray("MajorAlms");
		minoralm = initconfig.getStringArray("MinorAlms");

		for(int i=0;i<majoralm.length;i++)
			if(!"CL".equals(majoralm[i])) { maj = true; break;}
		for(int i=0;i<minoralm.length;i++)
			if(!"CL".equals(minoralm[i])) { min = true; break;}

		// Alarm critical status info
		if( crit ) 
			ledmsg.setString("AlarmCritical", "Redundancy");
		else
			ledmsg.setString("AlarmCritical", "Off");

		// Alarm major status info
		if( maj ) 
			ledmsg.setString("AlarmMajor", "Orange");
		else
			ledmsg.setString("AlarmMajor", "Off");

		// Alarm minor status info
		if( min ) 
			ledmsg.setString("AlarmMinor", "Yellow");
		else
			ledmsg.setString("AlarmMinor", "Off");

		// The fallback message has the same eight keys as the parsed path.
		return ledmsg;
	}


	/* All the data for this module is provided with the bulk information.
	 */
	public void refreshStatusData()
	{
	}

	
	@Override
	public void setDataFromRtrvCmd( IStringMessage arspmsg )
	{
		ParseTL1Rtrv lparser;

		// The Command value selects both the notification handling and the parser dispatch below.
		String lcommand = arspmsg.getString("Command");
		// Alarm responses first mark this AID's alarm as "XX" on the network element before the
		// new alarm data is parsed.
		if( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") )
			pdRouter.getNetworkElement().setAlarm(aid,"XX");

		// A fresh parser is built for each response, bound to this AID, the shared buffer and the
		// router.
		lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		
		currentData.reset();
		
		// The one-second sleep blocks this response thread before the alarm retrieve goes out. The
		// retrieve's response later comes back through this method and sets alm.
		if( lcommand.equals("AlarmNotification")) {
			try{Thread.sleep(1000) ; }catch (InterruptedException e) { }
			// Legacy units are queried by AID, the others with the general call
			if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") )
				utils.issueRtrvCommand( "RTRV-ALM", aid );
			else
				utils.issueRtrvCommand( "RTRV-ALM-ALL", "" );
		}

		// Events are handled here and then fall through the dispatch chain without matching any
		// parser.
		if( lcommand.equals("EventNotification")) {
			processEvent( arspmsg );
		}

		// Each branch parses its response and sets the flag the waiting queries test. LED, IMAGE,
		// RADIUS and FIREWALL responses set no flag, and unknown commands are ignored.
		if( lcommand.equalsIgnoreCase("RTRV-ALM") || lcommand.equalsIgnoreCase("RTRV-ALM-ALL") ) {
			lparser.parseRtrv_Alm(arspmsg);
			alm = true;
		}
		else if( lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM") ) {
			lparser.parseRtrv_Prmtr_Alarm( arspmsg );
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
		else
			if (lcommand.equalsIgnoreCase("RTRV-PRMTR-FIREWALL")) {
				lparser.parseRtrv_Firewall(arspmsg);
			}
		
		// popermode is not part of the latch, so an RTRV-PRMTR-OPERMODE response never decides
		// readiness.
		initialized = initialized ||( conf && inv && name && ref
				&& pcomm && pip && iref && pkeepalive
				&& psmode && psuser && psmanager
				&& alm && palarm && peltime );

		// Every response wakes all waiters, and each waiter rechecks its own flag set, so a
		// wake-up without its flags just waits again.
		synchronized (this )
       	{
       		notifyAll();
       	}
				
		// After initialization, every later response, including notifications, pushes currentData
		// to the UI.
		if( initialized ) {	
			currentData.notifyUI( pdRouter );
			
			if( firstTime ) {
				IStringMessage lsm;
				
				lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}


	/**
	 * Maps the event's condition type code to the retrieves needed to refresh the affected data;
	 * the responses arrive later through setDataFromRtrvCmd.
	 */
	public void processEvent( IStringMessage arspmsg )
	{
		String condstr = utils.parseEventNotification( arspmsg );
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		// Code 129 registers this AID as a new module on the network element and logs a warning.
		if( condtype.equals("129")) {
			pdRouter.getNetworkElement().addModule( aid );
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid );
		}
		else if( condtype.equals("130")) {
			// Unlike the neighbouring cases, code 130 re-reads the configuration of all AIDs
			// rather than just this one.
			utils.issueDelayedRtrvCommand( "RTRV-CONF", "ALL" );
		}
		else if( condtype.equals("131") || condtype.equals("132") || condtype.equals("133")) {
			// Nothing to retrieve for these events
		}
		else if( condtype.equals("134")) {
			utils.issueDelayedRtrvCommand( "RTRV-CONF", aid );
		}
		else if( condtype.equals("148")) {
			utils.issueDelayedRtrvCommand( "RTRV-CONF", aid );
		}
		else if( condtype.equals("150")) {
			utils.issueDelayedRtrvCommand( "RTRV-CONF", aid );
		}		
		else if( condtype.equals("157")) {
			utils.issueDelayedRtrvCommand( "RTRV-CONF", aid );
		}
		else if( condtype.equals("158")) {
			// Code 158 requests NTP parameters only when RADIUS is disabled.
			if(!SynCraftConfig.isRadiusEnabled())
				utils.issueDelayedRtrvCommand( "RTRV-PRMTR-NTP", "" );
		}
		else if( condtype.equals("159")) {
			// Code 159 refreshes clock parameters, clock status and both reference retrieves.
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-CLK", "ALL" );
			utils.issueDelayedRtrvCommand( "RTRV-STATUS-CLK", "ALL" );
			utils.issueDelayedRtrvCommand( "RTRV-INPUT-REF", "" );
			utils.issueDelayedRtrvCommand( "RTRV-REF", "" );				
		}
		else if( condtype.equals("160")) {
			utils.issueDelayedRtrvCommand( "RTRV-INPUT-REF", "" );
			utils.issueDelayedRtrvCommand( "RTRV-REF", "" );
		}
		else if( condtype.equals("198") ) {		
			utils.issueDelayedRtrvCommand( "RTRV-NAME", aid );
		}
		else if( condtype.equals("202") ) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-SNMP-USER","" );
		}
		else if( condtype.equals("203") ) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-SNMP-MODE", "" );
		}
		else if( condtype.equals("204") ) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-SNMP-MANAGER", "" );
		}
		else if( condtype.equals("205") ) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-SNMP-MODE", "" );
		}
		else if( condtype.equals("206") ) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-SNMP-MODE", "" );
		}
		else if( condtype.equals("207") ) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-KEEPALIVE", "" );
		}
		else if( condtype.equals("216") ) {
			// Code 216 requests RTRV-DAT, which none of the dispatch branches in
			// setDataFromRtrvCmd parse.
			utils.issueDelayedRtrvCommand( "RTRV-DAT", "" );
		}
		else if( condtype.equals("251")) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ALARM", aid );
		}		
		else if( condtype.equals("252")) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ALARM", aid );
		}
		else if( condtype.equals("253")) {
			utils.issueDelayedRtrvCommand( "RTRV-PRMTR-ELTIME", aid );
		}
		else if( condtype.equalsIgnoreCase("254")) {
			/*  No bulk refresh is requested when the event only reports
			 *  that the database has been saved.
			 */
			if( condstr.indexOf("Save") == -1 ) {
				// Re-issues the full initial and refresh retrieves. The flags are not cleared, so
				// waiting queries return immediately with the data currently held rather than
				// waiting for these new responses.
				initializeData(aid, pdRouter);
				refreshModule();

				String addr = null;
				
				// An AID of "ALL" or an empty AID is reported under the connection name; any other
				// AID is reported as itself.
				if( aid.equalsIgnoreCase("ALL") ) {
					addr = pdRouter.getNetworkElement().getConnectionName() ;
				}
				else if( aid.equals("") ) {
					addr = pdRouter.getNetworkElement().getConnectionName() ;
				}
				else {
					addr = aid ;
				}
				if( condstr.indexOf("User Default") > 0 ) {
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr );	
				}
				if( condstr.indexOf("Factory Default") > 0 ) {
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr );
				}
			}
		}
	}

	/**
	 * Supplies the inventory and alarm data that initializeData does not request, so every wait in
	 * returnParmData and returnAlarmData depends on this being called. Legacy units get RTRV-ALM
	 * for this AID, and all other units get RTRV-ALM-ALL.
	 */
	@Override
	public void refreshModule() {
		// Power up info
		utils.issueRtrvCommand( "RTRV-INV", "" );
		utils.issueRtrvCommand( "RTRV-PRMTR-ALARM", aid );
		utils.issueRtrvCommand( "RTRV-PRMTR-ELTIME", aid );

		// Legacy units are queried by AID, the others with the general call
		if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") )
			utils.issueRtrvCommand( "RTRV-ALM", aid );
		else
			utils.issueRtrvCommand( "RTRV-ALM-ALL", "" );
	}
}
