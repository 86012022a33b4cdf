/*
 * Keeps one Comm card's view current by issuing TL1 retrieve commands, parsing each response into
 * a shared CommonData store, and building string messages for the GUI from that store.
 * initializeData and refreshModule send the retrieves. setDataFromRtrvCmd takes each response,
 * hands it to the matching ParseTL1Rtrv method, sets a per-command flag and wakes every waiting
 * thread. The return methods block on this object's monitor until the flags they depend on are
 * set, then copy CommonData fields into a pooled message. processEvent turns event notifications
 * into delayed re-retrieves of only the affected data, and the RADIUS setting changes which
 * commands are sent and which flags are forced true.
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
 * Data entity for the Comm card. It collects the configuration, status,
 * alarm and LED data of the card from the TL1 retrieve responses and
 * returns it to the GUI as messages.
 */

public class PD3012000003A00 extends SSU2000DataEntity implements ISSU2000,IDataEntity
{
		/**
		 * Single store shared by the parser, which writes it in setDataFromRtrvCmd, and by every
		 * return method, which reads it to fill outgoing messages.
		 */
		private CommonData currentData = new CommonData();

		/**
		 * Alarm names by position: the constructor fills indices 0 to 4. returnLEDInfo reads the
		 * notification code array at the same positions, so index 2 is Power A and index 3 is
		 * Power B there.
		 */
		private String[] names = new String[32];

		/**
		 * Stays null until initializeData runs, so initializeData must come before refreshModule,
		 * refreshStatusData, processEvent or an AlarmNotification response, all of which issue
		 * commands through it.
		 */
		private CommonUtils utils = null;

		/**
		 * Each flag becomes true once a response to its retrieve command has been parsed in
		 * setDataFromRtrvCmd, and the return methods wait on them. Only refreshStatusData puts
		 * sntp back to false; no method here clears the others, so once set they stop later calls
		 * from blocking.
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
		 * Once true it stays true, because setDataFromRtrvCmd ORs it with its previous value; from
		 * then on every parsed response pushes CommonData to the UI.
		 */
		private boolean initialized = false;
		/**
		 * Cleared after the first UI push so the CommModuleStatusMessage screen message goes to
		 * the network element only once.
		 */
		private boolean firstTime = true;



	public PD3012000003A00()
	{
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		
		// The trailing constant names give the alarm each index stands for; the index order must
		// match the order of the alarm arrays that CommonData holds.
		names[0] = "Communication";  //AL_COMM
		names[1] = "InterCommunication";  //AL_ICOMM
		names[2] = "Power A";  //AL_PWRA
		names[3] = "Power B";	//AL_PWRB
		names[4] = "SPI Watchdog";		//AL_TWDOG
	}

	/**
	 * Call this method to intiialize the entity with the module and card
	 * information
	 *
	 * @param aaid 	String the module slot and card slot in the
	 * <modno>-<cardno>  format
	 * @return int the number of commands to send to get initialization data
	 */
	@Override
	public int initializeData(String aaid, IPDRouter arouter) {

		// Twelve is the exact number of issueRtrvCommand calls below when RADIUS is off: CONF,
		// INPUT-REF, NAME, REF, PRMTR-COMM, IP, NTP, SNMP-MODE, SNMP-USER, SNMP-MANAGER, KEEPALIVE
		// and LED.
		int numCmds = 12;

		aid = aaid;
		// The AID and AID type go into CommonData before any command is issued, so every parser
		// that runs later sees them.
		currentData.setAID(aid);
		currentData.setAIDTYPE("CommType");

		pdRouter = arouter;

		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		utils.issueRtrvCommand("RTRV-CONF", aid);
		utils.issueRtrvCommand("RTRV-INPUT-REF", "" );
		utils.issueRtrvCommand("RTRV-NAME", aid);
		utils.issueRtrvCommand("RTRV-REF", "" );

		if (!SynCraftConfig.isRadiusEnabled()) {
			// With RADIUS enabled RTRV-PRMTR-COMM is issued per port below
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "ALL" );
		}
		utils.issueRtrvCommand("RTRV-PRMTR-IP", "");
		// RTRV-PRMTR-NTP is skipped under RADIUS, so no response ever sets pntp. returnParmData
		// and setDataFromRtrvCmd force pntp true in that mode for this reason.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-NTP", "" );
		}
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MODE", "" );
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-USER", "" );
		utils.issueRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "" );
		utils.issueRtrvCommand("RTRV-PRMTR-KEEPALIVE", "" );
		utils.issueRtrvCommand("RTRV-LED", "ALL");
		// RTRV-PRMTR-OPERMODE is not issued here, so OMODE keeps this placeholder unless such a
		// response arrives. popermode is not part of any wait.
		currentData.setOMODE("N/A");

		// With RADIUS the count is 10 common commands (no COMM ALL, no NTP) plus RADIUS, FIREWALL,
		// IMAGE and three per-port PRMTR-COMM calls, giving 16.
		if (SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand("RTRV-PRMTR-RADIUS", "IMC");
			utils.issueRtrvCommand("RTRV-PRMTR-FIREWALL", "IMC");
			utils.issueRtrvCommand("RTRV-IMAGE", "IMC");

			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TELNET");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "COMB");
			utils.issueRtrvCommand("RTRV-PRMTR-COMM", "TL1");
			numCmds = 16;
		}

		return numCmds;
	} // end initializeData

	/**
	 * Call this method to return the configuration data to the entity and
	 * related GUI's.
	 *
	 * @param aaid 	String the module slot and card slot in the
	 * <modno>-<cardno>  format
	 * @return IMessage that has both the DB and GUI View needs
	 */
	@Override
	public IStringMessage returnParmData( String aaid) {

		//With RADIUS enabled the NTP parameters are not retrieved, so don't
		//wait for them
		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}

		// Blocks until the twelve configuration retrieves have each answered at least once. inv is
		// set only by an RTRV-INV response, and in this class only refreshModule issues RTRV-INV,
		// so refreshModule must also have run or this call waits indefinitely. Any single
		// RTRV-PRMTR-COMM response sets pcomm, so with RADIUS the wait does not cover all three
		// ports.
		synchronized (this) {
			while (!conf || !inv || !name || !ref || !iref
			       || !pcomm || !pip || !pkeepalive || !pntp
			       || !psmode || !psuser || !psmanager) {
				try {
					// Released by the notifyAll at the end of each setDataFromRtrvCmd call. The
					// loop then re-tests every flag, so a wake-up from an unrelated response goes
					// back to waiting.
					this.wait();
				}
				catch (InterruptedException e) {}
			}
		}

		// Both returnParmData and returnStatusData use the "CommCardMessage" type but fill
		// different keys: this one carries configuration, inventory, port, IP and SNMP data.
		IStringMessage lcommcard_msg  = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid );
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE() );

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

		lcommcard_msg.setStringArray("Interval", currentData.getINTERVAL());
		lcommcard_msg.setStringArray("IP", currentData.getIP());
		lcommcard_msg.setStringArray("NTPMode", currentData.getNTPMODE());
		lcommcard_msg.setString("SNMPMode", currentData.getSNMPMODE());
		lcommcard_msg.setString("TrapFilter", currentData.getTRAP_FILTER());

		lcommcard_msg.setStringArray("ReadCommunity", currentData.getREAD_COMMUNITY());
		lcommcard_msg.setStringArray("Level", currentData.getSNMPLEVEL());
		lcommcard_msg.setStringArray("IPAddress", currentData.getIP_ADDRESS());

		lcommcard_msg.setString("OMode", currentData.getOMODE());
		// These values come from RTRV-IMAGE, RTRV-PRMTR-RADIUS and RTRV-PRMTR-FIREWALL, which set
		// no flag. The wait above does not cover them, so they hold whatever CommonData has at the
		// time of the call.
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

	} // end returnParmData

	/**
	 * Call this method to return the current dynamic/changing data to the entity and
	 * related GUI's.
	 *
	 * @param aaid 	String the module slot and card slot in the
	 * <modno>-<cardno>  format
	 * @return IMessage that has both the DB and GUI View needs
	 */
	@Override
	public IStringMessage returnStatusData(String aaid, boolean wait) {

		//issue RTRV-STATUS-NTP command here
		if(wait) refreshStatusData();

		//With RADIUS enabled the NTP status is not retrieved, so don't
		//wait for it
		if (SynCraftConfig.isRadiusEnabled()) {
			// Under RADIUS refreshStatusData never issues RTRV-STATUS-NTP, so sntp is forced true
			// here to keep the wait below from blocking.
			sntp = true;
		}

		// If refreshStatusData has just cleared sntp and reissued the command, this waits for the
		// new response. Inside the 25-second window nothing is cleared and the call returns at
		// once with the last parsed NTP status.
		synchronized (this) {
			while (!sntp) {
				try {
					this.wait();
				}
				catch (InterruptedException e) {}
			}
		}

		IStringMessage lcommcard_msg  = MessagePool.getStringMessage("CommCardMessage");

		lcommcard_msg.setString("AID", aid);
		lcommcard_msg.setString("AidType", currentData.getAIDTYPE() );

		lcommcard_msg.setStringArray("Delay", currentData.getDELAY() );
		lcommcard_msg.setStringArray("Dispersion", currentData.getDISPERSION() );
		lcommcard_msg.setStringArray("Offset", currentData.getOFFSET() );

		lcommcard_msg.setString("Prefer", currentData.getPrefer() );
		lcommcard_msg.setString("NtpCurrentMode", currentData.getNTP_SYSMODE() );

		return lcommcard_msg;

	} // end returnStatusData

	/**
	 * Call this method to return the current alarming data to the entity and
	 * related GUI's.
	 *
	 * @param aaid 	String the module slot and card slot in the
	 * <modno>-<cardno>  format
	 * @return IMessage that has both the DB and GUI View needs
	 */
	@Override
	public IStringMessage returnAlarmData(String aaid) {

		// Requires RTRV-ALM or RTRV-ALM-ALL, RTRV-PRMTR-ALARM and RTRV-PRMTR-ELTIME to have
		// answered. refreshModule issues all three; initializeData issues none of them.
		synchronized (this) {
			while (!alm || !palarm || !peltime) {
				try {
					this.wait();
				}
				catch (InterruptedException e) {}
			}
		}

		IStringMessage lalarm_data_msg  = MessagePool.getStringMessage("AlarmDataMessage");

		lalarm_data_msg.setString("AID", aid);
		lalarm_data_msg.setString("AidType", currentData.getAIDTYPE() );


   		// AlarmName is the names array from the constructor. The other arrays are sent next to it,
   		// so an entry at index i in each array describes the alarm named at index i.
   		lalarm_data_msg.setStringArray("AlarmName", currentData.getAlarmName());
		lalarm_data_msg.setStringArray("ConditionString", currentData.getCONDSTR());
		lalarm_data_msg.setStringArray("NotificationCode", currentData.getNTFCNCDE());
		lalarm_data_msg.setStringArray("ServiceEffecting", currentData.getSRVEFF());
		lalarm_data_msg.setStringArray("Level", currentData.getALEVEL());
		lalarm_data_msg.setStringArray("ClearDelay", currentData.getCLEARDELAY());
		lalarm_data_msg.setStringArray("StartDelay", currentData.getSTARTDELAY());
		lalarm_data_msg.setString("ElevationTime", currentData.getELEVTIME());

		return lalarm_data_msg;

	} // end returnAlarmData

	/**
	 * Call this method to return the LED states of the card to the entity and
	 * related GUI's.
	 *
	 * @param aaid 	String the module slot and card slot in the
	 * <modno>-<cardno>  format
	 * @return IMessage that has both the DB and GUI View needs
	 */
	@Override
	public IStringMessage returnLEDInfo(String aaid) {

		// If no RTRV-LED data is available for this card, the LED states
		// are emulated from the alarm data.

		String[] ntfcncde;
		synchronized (this) {
			// Waits only for the alarm retrieve, because the emulated LED states below are derived
			// from the alarm notification codes.
			while (!alm) {
				try {
					this.wait();
				}
				catch (InterruptedException e) {}
			}
		}

		IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

		String leds = currentData.getCARDLEDS(aaid);

		if (leds != null) {
			// Each LED line is split on ':' and ','. The tokens are the AID, card type and card
			// type description, followed by eight LED values in the order Power, Status, VDCA,
			// VDCB, critical, major, minor, CommLink.
			ResponseData lline = new ResponseData(leds, ":,");
			String lid = lline.nextToken();
			// A line whose first token names a different AID falls through to the emulation below,
			// just as a missing line does.
			if (lid.equalsIgnoreCase(aaid)) {
				lline.nextToken();  // cardtype
				lline.nextToken();  // cardtypedesc
				ledmsg.setString("AID", aaid);
				ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
				ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));

				// Marks the connection as having real LED data. The emulation path never sets this
				// flag.
				pdRouter.getConnectionInfo().setString("LEDInfo", "Y");

				return ledmsg;
			}
		}

		// Reached when no matching RTRV-LED line exists. The LEDs are rebuilt from card status and
		// alarm codes, and CommLink is left unset.
		ntfcncde = currentData.getNTFCNCDE();

		ledmsg.setString("AID", aaid);
		ledmsg.setString("Power", "Green");

		if (currentData.getSTATUS().equalsIgnoreCase("OK")) {
			ledmsg.setString("Status", "Green");
		}
		else {
			ledmsg.setString("Status", "BYellow");
		}

		// A non-null code at index 2 (Power A) or 3 (Power B) means that alarm is reported, and
		// the matching supply LED is turned Off; otherwise it shows Green.
		if ( ntfcncde[2]!= null ) {
			ledmsg.setString("VDCA", "Off");
		}
		else {
			ledmsg.setString("VDCA", "Green");
		}
		if ( ntfcncde[3]!= null ) {
			ledmsg.setString("VDCB", "Off");
		}
		else {
			ledmsg.setString("VDCB", "Green");
		}

		// The system-wide alarm LEDs come from the network element's initial configuration, not
		// from this card's alarm data, so ntfcncde is reused for that other array.
		IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
		ntfcncde = initconfig.getStringArray("NotificationCode");

		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		for (int i=0; i<ntfcncde.length; i++) {
			if (ntfcncde[i]!=null) {
				if (ntfcncde[i].equalsIgnoreCase("CR")) crit=true;
				if (ntfcncde[i].equalsIgnoreCase("MJ")) maj=true;
				if (ntfcncde[i].equalsIgnoreCase("MN")) min=true;
			}
		}

		String[] majoralm = initconfig.getStringArray("MajorAlms");
		String[] minoralm = initconfig.getStringArray("MinorAlms");

		// Any entry that is not exactly "CL" lights the LED, and a null entry counts too. For
		// example, {"CL","CL"} leaves maj unchanged, while {"CL",null} sets it true and AlarmMajor
		// becomes Orange.
		for (int i=0; i<majoralm.length; ++i) {
			if (!"CL".equals(majoralm[i])) {
				maj = true;
				break;
			}
		}

		for (int i=0; i<minoralm.length; ++i) {
			if (!"CL".equals(minoralm[i])) {
				min = true;
				break;
			}
		}

		if (crit) {
			ledmsg.setString("AlarmCritical", "Redundancy");
		}
		else {
			ledmsg.setString("AlarmCritical", "Off");
		}

		if (maj) {
			ledmsg.setString("AlarmMajor", "Orange");
		}
		else {
			ledmsg.setString("AlarmMajor", "Off");
		}

		if (min) {
			ledmsg.setString("AlarmMinor", "Yellow");
		}
		else {
			ledmsg.setString("AlarmMinor", "Off");
		}

		return ledmsg;

	} // end returnLEDInfo

	/**
	 * Call this method to return set all values of the respective messages /
	 * based on parsing of the Response message
	 *
	 * @param arspmsg 	IStringMessage that has the particular command information
	 * and the response data for the associated command.
	 */
	@Override
	public void setDataFromRtrvCmd(IStringMessage arspmsg) {

		if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}

		// Computed from the flags as they stand before this response is parsed. The response that
		// sets the last missing flag does not itself reach notifyUI; the next parsed response
		// does.
		initialized = initialized
			|| (conf && inv && name && ref
			    && pcomm && pip && pntp
			    && iref && pkeepalive
			    && psmode && psuser && psmanager
			    && alm && palarm && peltime);

		String lcommand = arspmsg.getString( "Command" );

		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
			lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {
			// Alarm responses first call setAlarm with "XX" for this AID on the network element,
			// before the parser reads the response.
			pdRouter.getNetworkElement().setAlarm(aid, "XX");
		}

		ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid, currentData, pdRouter);
		currentData.reset();

		// An alarm notification carries no alarm details here. The handler sleeps one second on
		// the calling thread, then requests a fresh alarm retrieve, whose response comes back
		// through this method and sets alm.
		if (lcommand.equals("AlarmNotification")) {

			// the receipt of an alarm notification event
			// means we need to issue a RTRV-ALM command to determine the
			// status of the currently reported alarms, after a short delay.

			try { Thread.sleep(1000); } catch (InterruptedException _ex) { }
			// Legacy SSUs are queried per AID with RTRV-ALM; other versions are sent RTRV-ALM-ALL
			// with an empty AID.
			if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") ){
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
                        }
		}
		if (lcommand.equals("EventNotification")) {
			processEvent(arspmsg);
		}
		// Only one branch of this chain runs per response. The notification commands match none of
		// them, so they only reach the notifyAll below.
		if (lcommand.equalsIgnoreCase("RTRV-ALM") ||
					lcommand.equalsIgnoreCase("RTRV-ALM-ALL")) {

			lparser.parseRtrv_Alm(arspmsg);
			alm=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")) {

			lparser.parseRtrv_Prmtr_Alarm(arspmsg);
			palarm=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")) {

			lparser.parseRtrv_Prmtr_Eltime(arspmsg);
			peltime=true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-CONF")) {
			lparser.parseRtrv_Conf(arspmsg);
			conf=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INV")) {
			lparser.parseRtrv_Inv(arspmsg);
			inv=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-NAME")) {
			lparser.parseRtrv_SystemName(arspmsg);
			name=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-REF")) {
			lparser.parseRtrv_Ref(arspmsg);
			ref=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-COMM")) {
			lparser.parseRtrv_Prmtr_Comm(arspmsg);
			pcomm=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-IP")) {
			lparser.parseRtrv_Prmtr_Ip(arspmsg);
			pip=true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-INPUT-REF")) {
			lparser.parseRtrv_Input_Ref(arspmsg);
			iref=true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-KEEPALIVE")) {
			lparser.parseRtrv_Prmtr_KeepAlive(arspmsg);
			pkeepalive = true;
		}

		else if (lcommand.equalsIgnoreCase("RTRV-PRMTR-NTP")) {
			lparser.parseRtrv_Prmtr_Ntp(arspmsg);
			pntp = true;
		}
		else if (lcommand.equalsIgnoreCase("RTRV-STATUS-NTP")) {
			lparser.parseRtrv_Status_Ntp(arspmsg);
			sntp = true;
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

		// Runs for every response, including those that set no flag, so every thread blocked in a
		// return method wakes and re-checks its own condition.
		synchronized (this) {
			notifyAll();
		}

		if (initialized) {
			currentData.notifyUI(pdRouter);


			if (firstTime){

				// Tells the network element once that this comm module's data is complete.
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	} // end setDataFromRtrvCmd

	/**
	 * Call this method to refresh the NTP status message, by issuing
	 * RTRV-STATUS-NTP at most every 25 sec.
	 */
	public void refreshStatusData(){

		//not done when RADIUS is enabled
		if (!SynCraftConfig.isRadiusEnabled()) {
			long currentTime = System.currentTimeMillis();
			// Reissues at most once per 25 000 ms. For example, with statusTime at 100000, a call
			// at 120000 does nothing, while a call at 125001 issues the command and stores 125001.
			if(currentTime > statusTime + 25000L ){
				statusTime = currentTime;
				// Cleared before the command is sent so a returnStatusData call that waits cannot
				// return stale NTP status taken before the new response.
				sntp =false;
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "" );
			}
		}
	}

	public void processEvent(IStringMessage arspmsg) {

		// condstr is searched only for code 254 below; condtype picks the branch.
		String condstr = utils.parseEventNotification(arspmsg);

		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");

		if (condtype.equals("129")) {  // DISCOVERY
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}
		else if (condtype.equals("130")  //NETWORK_TIME
			   ) {
			// Unlike the other RTRV-CONF refreshes in this method, this one requests ALL rather
			// than only this card's AID.
			utils.issueDelayedRtrvCommand("RTRV-CONF", "ALL");
		}
		else if (condtype.equals("131")) //GPS_MODULE
		{}
		else if (condtype.equals("132")) {
		}
		else if (condtype.equals("133")) {
		}
		else if (condtype.equals("134")) //INTERNAL_COMM_DOWN
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("148")) //AUX OUT
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("150")) //ASAM MANU LOST
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}

		else if (condtype.equals("157")) //DHCP MODE CHG
		{
			utils.issueDelayedRtrvCommand("RTRV-CONF", aid);
		}
		else if (condtype.equals("158")) {  //CLOCK NTP OFFSET
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("159")) {  //SYSTEM_MODE
			// setDataFromRtrvCmd in this class has no branch for RTRV-PRMTR-CLK or
			// RTRV-STATUS-CLK; only the INPUT-REF and REF responses update this card's data.
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-CLK", "ALL" );
			utils.issueDelayedRtrvCommand("RTRV-STATUS-CLK", "ALL" );
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "" );
			utils.issueDelayedRtrvCommand("RTRV-REF", "" );
		}
		else if (condtype.equals("160")) {  //PRIREF
			utils.issueDelayedRtrvCommand("RTRV-INPUT-REF", "" );
			utils.issueDelayedRtrvCommand("RTRV-REF", "" );
		}
		else if (condtype.equals("198")) //SYSNAME
		{
			utils.issueDelayedRtrvCommand("RTRV-NAME", aid);
		}
		else if (condtype.equals("199")) {  //NTPSERVER
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("200")) {  //NTP POLL
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("201")) {  //NTP MODE
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueDelayedRtrvCommand("RTRV-PRMTR-NTP", "");
				utils.issueDelayedRtrvCommand("RTRV-STATUS-NTP", "");
			}
		}
		else if (condtype.equals("202")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		}
		else if (condtype.equals("203")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		else if (condtype.equals("204")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MANAGER", "");
		}
		else if (condtype.equals("205")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		else if (condtype.equals("206")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-MODE", "");
		}
		else if (condtype.equals("207")) {
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-KEEPALIVE", "");
		}
		else if (condtype.equals("216") //LOCAL VIA IAC
			) {

			// setDataFromRtrvCmd here has no branch for RTRV-DAT, so its response only reaches the
			// notifyAll.
			utils.issueDelayedRtrvCommand("RTRV-DAT", "");

		}
		else if (condtype.equals("251")) //MASK
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid );
		}
		else if (condtype.equals("252")) //SEVERITY
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", aid );
		}
		else if (condtype.equals("253")) //ELAPSED TIME
		{
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME", aid );
		}
		else if (condtype.equalsIgnoreCase("254")){ //USER ACTION

			// Any user action whose text lacks "Save" makes the card's data be retrieved again
			// from scratch.
			if(condstr.indexOf("Save") == -1){
				//discard all...need to redo INIT....


				initializeData(aid, pdRouter);
				refreshModule();

				String addr=null;

				// An AID of "ALL" or an empty AID does not name a card, so the log entry uses the
				// connection name as the address instead.
				if ( aid.equalsIgnoreCase("ALL") )
				{
					addr = pdRouter.getNetworkElement().getConnectionName();

				}
				else if ( aid.equals("") )
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else
				{
					addr = aid;
				}

				// The test is > 0, not >= 0, so the phrase is logged only when it does not start
				// the condition string.
				if(condstr.indexOf("User Default") > 0){
					DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
				}

				if(condstr.indexOf("Factory Default") > 0){
					DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
				}
			}
		}
	} // end processEvent

	@Override
	public void refreshModule() {

			// Issues the retrieves that initializeData leaves out: inventory, alarm parameters,
			// elapsed time, current alarms and, without RADIUS, NTP status. This is the only place
			// in this class that issues RTRV-INV, which returnParmData waits for.
			utils.issueRtrvCommand("RTRV-INV", "");
			utils.issueRtrvCommand("RTRV-PRMTR-ALARM", aid);
			utils.issueRtrvCommand("RTRV-PRMTR-ELTIME", aid);
			// Same version test as in setDataFromRtrvCmd: legacy SSUs get RTRV-ALM for this AID,
			// others RTRV-ALM-ALL.
			if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") ){
				utils.issueRtrvCommand("RTRV-ALM", aid);
			}
			else {
				utils.issueRtrvCommand("RTRV-ALM-ALL", "");
			}
			// Without RADIUS this sends NTP status directly, bypassing the 25-second limit in
			// refreshStatusData and leaving sntp and statusTime as they are.
			if (!SynCraftConfig.isRadiusEnabled()) {
				utils.issueRtrvCommand("RTRV-STATUS-NTP", "");
                        }
	}

}  // end class PD3012000003A00
