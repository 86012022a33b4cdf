/*
 * Keeps a cached view of one communications module on an SSU2000 unit and serves it to the UI as
 * pooled string messages. initializeData sends a batch of TL1 retrieve commands, and refreshModule
 * adds inventory, alarm and NTP status retrieves. Each reply reaches setDataFromRtrvCmd, which has
 * a parser fill currentData and sets the boolean flag for that command. The return methods block
 * on this object's monitor until the flags they need are set, and every reply ends with notifyAll
 * so they can recheck. When Radius is enabled a different command set is sent and the NTP flags
 * are forced true, since no NTP reply is requested to set them.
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
 * Fields are shared between setDataFromRtrvCmd, which sets them, and the return methods, which
 * wait on this object's monitor until the right ones are set.
 */
public class PD30121003C00 extends SSU2000DataEntity
	implements ISSU2000, IDataEntity
{
	// Local Thread Repository

	private CommonData     currentData = new CommonData ();
	/**
	 * Alarm display names by index. Only slots 0 to 10 are filled in the constructor and the
	 * remaining 21 stay null; initializeData hands the whole array to currentData.
	 */
	private String []      names = new String [32];
	/**
	 * Created in initializeData from the router. processEvent, refreshModule, refreshStatusData
	 * and the AlarmNotification path all use it, so none of them may run before initializeData.
	 */
	private CommonUtils    utils = null;

	// Status Flags

	private boolean        alm = false;
	private boolean        salarm = false;
	/**
	 * palarm and peltime, together with alm above, gate returnAlarmData; alm alone gates
	 * returnLEDInfo. Each is set by its reply in setDataFromRtrvCmd and is never cleared in this
	 * class.
	 */
	private boolean        palarm = false;
	private boolean        peltime = false;

	/**
	 * conf through popermode gate returnParmData. Each turns true when the matching reply is
	 * parsed and is never reset, so later calls return at once with whatever is cached.
	 */
	private boolean        conf = false;
    private boolean        inv = false;
    private boolean        name = false;
    private boolean        ref = false;

    /**
     * sntp is the only flag cleared again, by refreshStatusData, so that returnStatusData waits
     * for a fresh NTP status reply.
     */
    private boolean        sntp = false;
    private boolean        pcomm = false;
    private boolean        pip = false;
    private boolean        pntp = false;
    private boolean        iref = false;
    private boolean        pkeepalive = false;
    
  	private boolean popermode = false;
	private boolean psmode = false;
	private boolean psuser = false;
	private boolean psmanager = false;

    /**
     * Latches true once every parameter and alarm flag has been seen; from then on each reply
     * pushes data to the UI.
     */
    private boolean				initialized = false;
    /**
     * Lets the first screen message go out only once, after initialization.
     */
    private boolean				firstTime = true;

	public PD30121003C00 ()
	{
		super ();

		connectionContext = ConnectionStateContext.getConnectionStateContext ();

		// Index order matters: returnLEDInfo reads notification codes at positions 2 and 3, the
		// positions that hold Power A and Power B here.
		names [0] = new String ("Communication");
		names [1] = new String ("InterCommunication");
		names [2] = new String ("Power A");
		names [3] = new String ("Power B");
		names [4] = new String ("SPI Watchdog");
		names [5] = new String ("Shelf #2 Comm");
		names [6] = new String ("Shelf #3 Comm");
		names [7] = new String ("Shelf #4 Comm");
		names [8] = new String ("Shelf #5 Comm");
		names [9] = new String ("Module removed");
		names [10] = new String ("System Conflict");
	}

    /**
     * Stores the AID and router, builds utils and sends the initial retrieves; the return value
     * counts them. Without Radius that is 13 commands: the 11 sent in every case, plus
     * RTRV-PRMTR-COMM ALL and RTRV-PRMTR-NTP. With Radius it is 17: the same 11 plus six
     * Radius-only commands. processEvent also calls this again for condition type 254.
     */
    public int initializeData (String inAid, IPDRouter router)
    {
    	int totalCommandsSent = 0;
		aid = inAid;
		currentData.setAID (aid );
		currentData.setAIDTYPE ("CommType");
		pdRouter = router;
		utils = new CommonUtils (pdRouter);
		currentData.setAlarmName  (names);
		utils.issueRtrvCommand ("RTRV-CONF", aid);
		totalCommandsSent++;
		
		utils.issueRtrvCommand ("RTRV-INPUT-REF", "");
		totalCommandsSent++;
		
		utils.issueRtrvCommand ("RTRV-NAME", aid);
		totalCommandsSent++;
		
		utils.issueRtrvCommand ("RTRV-REF", "");
		totalCommandsSent++;
		
		// Under Radius the comm parameters are requested per port type further down instead, so
		// pcomm is still set by one of those replies.
		if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "ALL");
			totalCommandsSent++;
		}	
		
		utils.issueRtrvCommand ("RTRV-PRMTR-IP", "");
		totalCommandsSent++;
		
		// Skipped under Radius. In that mode returnParmData and setDataFromRtrvCmd force pntp true
		// instead.
		if (!SynCraftConfig.isRadiusEnabled()) {
			utils.issueRtrvCommand ("RTRV-PRMTR-NTP", "");
			totalCommandsSent++;
		}
		
		utils.issueRtrvCommand ("RTRV-PRMTR-SNMP-MODE", "");
		totalCommandsSent++;
		
		utils.issueRtrvCommand ("RTRV-PRMTR-SNMP-USER", "");
		totalCommandsSent++;
		
		utils.issueRtrvCommand ("RTRV-PRMTR-SNMP-MANAGER", "");
		totalCommandsSent++;
		
		utils.issueRtrvCommand ("RTRV-PRMTR-KEEPALIVE", "");
		totalCommandsSent++;
		
		utils.issueRtrvCommand ("RTRV-PRMTR-OPERMODE", "");
		totalCommandsSent++;
		
		// RTRV-LED has no flag; its reply is parsed but nothing waits on it.
		utils.issueRtrvCommand ("RTRV-LED", "ALL");
		totalCommandsSent++;
		
		// Commands for retrieving data from the Radius commands:
		if (SynCraftConfig.isRadiusEnabled()) {
			// These six replies fill the partition, Radius and firewall fields, which
			// returnParmData adds only when Radius is enabled. Each of the three RTRV-PRMTR-COMM
			// requests sets pcomm.
			utils.issueRtrvCommand ("RTRV-PRMTR-RADIUS", "IMC");
			totalCommandsSent++;
			utils.issueRtrvCommand ("RTRV-PRMTR-FIREWALL", "IMC");
			totalCommandsSent++;
			utils.issueRtrvCommand ("RTRV-IMAGE", "IMC");
			totalCommandsSent++;
			
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "TELNET");
			totalCommandsSent++;
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "COMB");
			totalCommandsSent++;
			utils.issueRtrvCommand ("RTRV-PRMTR-COMM", "TL1");
			totalCommandsSent++;

		}
		return totalCommandsSent;
    }

    // Return the data cached in this object UI. If the data is not loaded yet, wait

    public IStringMessage returnParmData(String inAid)
    {
    	// Forces pntp because no RTRV-PRMTR-NTP is sent under Radius; otherwise nothing would set
    	// it and the loop below would not finish.
    	if (SynCraftConfig.isRadiusEnabled()) {
			pntp = true;
		}
		
		synchronized (this)
		{
			// Waits until each listed parameter reply has been parsed. inv comes from RTRV-INV,
			// which refreshModule sends and initializeData does not, so this also waits for
			// refreshModule's reply. Interrupts are swallowed and the wait resumes.
			while (
				conf == false ||
				inv == false ||
				name == false ||
				ref == false ||
				iref == false ||
				pcomm == false ||
				pip == false ||
				pkeepalive == false ||
				pntp == false ||
				psmode == false ||
				psuser == false ||
				psmanager == false ||
				popermode == false
			)
				try {wait ();} catch (InterruptedException ie) {}
		}

		// Copies the cached fields into a pooled message; each getter returns whatever the parsers
		// last stored.
		IStringMessage lcommcard_msg =  MessagePool.getStringMessage ("CommCardMessage");

		lcommcard_msg.setString ("AID", aid);
		lcommcard_msg.setString ("AidType", currentData.getAIDTYPE ());
		lcommcard_msg.setString ("BootRevision", currentData.getBOOTREV ());
		lcommcard_msg.setString ("Description", currentData.getDESC ());
		lcommcard_msg.setString ("FirmwareRevision", currentData.getFIRMWAREREV ());
		lcommcard_msg.setString ("HardwarePart", currentData.getHW_PART ());
		lcommcard_msg.setString ("HardwareRevision", currentData.getHW_REV ());
		lcommcard_msg.setString ("ManufactureDate", currentData.getMANDAT ());
		lcommcard_msg.setString ("Adapter", currentData.getADAPTER ());
		lcommcard_msg.setString ("PLDRevision", currentData.getPLDREV ());
		lcommcard_msg.setString ("Serial", currentData.getSERIAL ());
		lcommcard_msg.setString ("Status", currentData.getSTATUS ());
		lcommcard_msg.setString ("ServiceDate", currentData.getSVCDAT ());
		lcommcard_msg.setString ("ServiceTime", currentData.getSVCTIM ());
		lcommcard_msg.setString ("UserData", currentData.getUSERDAT ());
		lcommcard_msg.setString ("SoftwarePart", currentData.getSW_PART ());
		lcommcard_msg.setString ("SoftwareRevision", currentData.getSW_REV ());
		lcommcard_msg.setString ("SystemName", currentData.getSYSTEMNAME ());
		lcommcard_msg.setString ("BypassClock", currentData.getBYPASSCLOCK ());
		lcommcard_msg.setString ("RefClkSource", currentData.getREFCLKSRC ());
		lcommcard_msg.setString ("RefPort", currentData.getREFPORT ());
		lcommcard_msg.setString ("Port", currentData.getPORT ());
		lcommcard_msg.setString ("SelectionMode", currentData.getSELMODE ());
		lcommcard_msg.setString ("SWTMode", currentData.getSWTMODE ());
		lcommcard_msg.setStringArray ("Baud", currentData.getBAUD ());
		lcommcard_msg.setStringArray ("CommunicationsCardAID", currentData.getCOMMAID ());
		lcommcard_msg.setStringArray ("Echo", currentData.getECHO ());
		lcommcard_msg.setStringArray ("EOL", currentData.getEOL ());
		lcommcard_msg.setStringArray ("CommMode", currentData.getCOMMMODE ());
		lcommcard_msg.setStringArray ("TOut", currentData.getTOUT ());
		lcommcard_msg.setString ("Address", currentData.getADDRESS ());
		lcommcard_msg.setString ("Gateway", currentData.getGATEWAY ());
		lcommcard_msg.setString ("Mask", currentData.getMASK ());
		lcommcard_msg.setString ("Mac", currentData.getMAC ());
		lcommcard_msg.setString ("TL1Time", currentData.getTL1_TIME ());
		lcommcard_msg.setString ("SNMPTime", currentData.getSNMP_TIME ());
		lcommcard_msg.setStringArray ("Interval", currentData.getINTERVAL ());
		lcommcard_msg.setStringArray ("IP", currentData.getIP ());
		lcommcard_msg.setStringArray ("NTPMode", currentData.getNTPMODE ());
		lcommcard_msg.setString ("SNMPMode", currentData.getSNMPMODE ());
		lcommcard_msg.setString ("TrapFilter", currentData.getTRAP_FILTER ());
		lcommcard_msg.setStringArray ("ReadCommunity", currentData.getREAD_COMMUNITY ());
		lcommcard_msg.setStringArray ("Level", currentData.getSNMPLEVEL ());
		lcommcard_msg.setStringArray ("IPAddress", currentData.getIP_ADDRESS ());
		lcommcard_msg.setString ("OMode", currentData.getOMODE ());
		
		//Get the Radius Information 
		if(SynCraftConfig.isRadiusEnabled()){
			// Added only under Radius, matching the extra retrieves initializeData sends in that
			// mode.
			lcommcard_msg.setString ("CurrentPartition", currentData.getCurrentPartition());
			lcommcard_msg.setString ("RebootPartition", currentData.getRebootPartition());
			lcommcard_msg.setStringArray ("PartitionRevision", currentData.getPartitionRevision());
			lcommcard_msg.setStringArray ("PartitionDate", currentData.getPartitionDate());
			lcommcard_msg.setString ("RadiusServer", currentData.getRadiusServer());
			lcommcard_msg.setString ("RadiusServerStatus", currentData.getRadiusServerStatus());
			lcommcard_msg.setStringArray ("FirewallService", currentData.getFirewallServices());
			lcommcard_msg.setStringArray ("FirewallServiceStatus",currentData.getServiceStatus());	
		}
		
		return lcommcard_msg;
    }

    public IStringMessage returnStatusData(String inAid, boolean wait)
    {
		// With wait true, refreshStatusData may send a new NTP status retrieve and clear sntp, so
		// the loop below lasts until that reply arrives. With wait false nothing is sent, and the
		// loop still waits if sntp has never been set.
		if(wait)refreshStatusData();
		// No NTP status retrieve is sent with Radius, so sntp is set here or the wait below would
		// block forever.
		if (SynCraftConfig.isRadiusEnabled()) {
			sntp = true;
		}
		synchronized (this)
		{

			// Without Radius, sntp is set only by an RTRV-STATUS-NTP reply.
			while (sntp != true)
				try {wait ();} catch (InterruptedException ie) {}
		}
		IStringMessage lcommcard_msg =  MessagePool.getStringMessage ("CommCardMessage");

		lcommcard_msg.setString ("AID", aid);
		lcommcard_msg.setString ("AidType", currentData.getAIDTYPE ());

		// Status Data

		lcommcard_msg.setStringArray ("Delay", currentData.getDELAY ());
		lcommcard_msg.setStringArray ("Dispersion", currentData.getDISPERSION ());
		lcommcard_msg.setStringArray ("Offset", currentData.getOFFSET ());
		lcommcard_msg.setString ("Prefer", currentData.getPrefer ());
		lcommcard_msg.setString ("NtpCurrentMode", currentData.getNTP_SYSMODE ());

		return lcommcard_msg;
    }

    public IStringMessage returnAlarmData (String inAid)
	{
		// Wait for data load to complete

		synchronized (this)
		{
			// Blocks until the alarm list, alarm parameter and elevation time replies have all
			// been parsed. Those retrieves are sent by refreshModule, and the alarm list also
			// after an alarm notification, not by initializeData.
			while (alm == false || palarm == false || peltime == false)
				try {wait ();} catch (InterruptedException ie) {}
		}

		IStringMessage lalarm_data_msg =
			MessagePool.getStringMessage ("AlarmDataMessage");

		lalarm_data_msg.setString ("AID", aid);
		lalarm_data_msg.setString ("AidType", currentData.getAIDTYPE ());
		lalarm_data_msg.setStringArray ("AlarmName", currentData.getAlarmName ());
		lalarm_data_msg.setStringArray ("ConditionString", currentData.getCONDSTR ());
		lalarm_data_msg.setStringArray ("NotificationCode", currentData.getNTFCNCDE ());
		lalarm_data_msg.setStringArray ("ServiceEffecting", currentData.getSRVEFF ());
		lalarm_data_msg.setStringArray ("Level", currentData.getALEVEL ());
		lalarm_data_msg.setStringArray ("ClearDelay", currentData.getCLEARDELAY ());
		lalarm_data_msg.setStringArray ("StartDelay", currentData.getSTARTDELAY ());
		lalarm_data_msg.setString ("ElevationTime", currentData.getELEVTIME ());

		return lalarm_data_msg;
	}

    
    /**
*  Returns information related to 
*  the leds of the specified module
* @returns IStringMessage that holds the information.
*/
public IStringMessage returnLEDInfo(String inAid)
{
	// For Comm Modules, we also get LED info during Alarm Grab. 
	// if Info wasn't set in Alarm info grab, we do it for 
	// CommCard module on display of Parameters
	synchronized (this)
	{
		// Only alm is awaited before reading currentData.
		while (alm == false )
			try {wait ();} catch (InterruptedException ie) {}
	}
	
	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");

	// First choice is the card LED string cached for this AID. Tokens are read in order: the first
	// must equal inAid ignoring case, the next two are skipped, and the next eight map through
	// getLEDColor to Power, Status, VDCA, VDCB, the three alarm LEDs and CommLink. For tokens A,
	// t1, t2, p1 to p8 with A equal to inAid, p1 becomes Power and p8 CommLink.
	String leds = currentData.getCARDLEDS(inAid);
	if (leds != null) {
		ResponseData lline = new ResponseData(leds , ":,");
		if (lline.nextToken().equalsIgnoreCase(inAid))
		{
			lline.nextToken();
			lline.nextToken();
			ledmsg.setString("AID", inAid);
			ledmsg.setString("Power", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Status", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("VDCA", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("VDCB", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("AlarmCritical", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("AlarmMajor", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("AlarmMinor", currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("CommLink", currentData.getLEDColor(lline.nextToken()));
			// Marks on the connection that real LED data was found.
			pdRouter.getConnectionInfo().setString("LEDInfo", "Y");
			return ledmsg;
		}
	}
	// Else see if we can derive it from our own info
	
	// Need to set power
	String[] ntfcncde = currentData.getNTFCNCDE();
	// Fallback path that builds the LEDs from cached data; Power is always reported Green here.
	ledmsg.setString("AID", inAid);
	ledmsg.setString("Power", "Green");
	// Status is Green only when the module status is OK in any letter case; anything else gives
	// BYellow.
	if (currentData.getSTATUS().equalsIgnoreCase("OK"))
		ledmsg.setString("Status", "Green");
	else
		ledmsg.setString("Status", "BYellow");
	// VDCA and VDCB
	if (ntfcncde[2] != null)
		ledmsg.setString("VDCA", "Off");
	else
		ledmsg.setString("VDCA", "Green");
	// A notification code present at position 2 or 3 (Power A or Power B in names) turns that
	// supply LED Off; a null slot leaves it Green.
	if (ntfcncde[3] != null)
		ledmsg.setString("VDCB", "Off");
	else
		ledmsg.setString("VDCB", "Green");
		
	// Since we don't go through the get of Network Element to this point;
	// we have to extract these values
	IStringMessage initconfig = pdRouter.getNetworkElement().getInitialConfigInfo();
	// The alarm LEDs come from the network element's initial configuration, not from this module's
	// own codes.
	ntfcncde= initconfig.getStringArray("NotificationCode");
	boolean crit = false;
	boolean maj = false;
	boolean min = false;
	// Any CR code sets critical, MJ sets major and MN sets minor; null entries are skipped.
	for (int i = 0; i < ntfcncde.length; i++)	{
		if (ntfcncde[i] != null) {
			if (ntfcncde[i].equalsIgnoreCase("CR"))
				crit = true;
			if (ntfcncde[i].equalsIgnoreCase("MJ"))
				maj = true;
			if (ntfcncde[i].equalsIgnoreCase("MN"))
				min = true;
		}
	}
	String[] majoralm = initconfig.getStringArray("MajorAlms");
	String[] minoralm = initconfig.getStringArray("MinorAlms");

	// Any MajorAlms entry other than CL, a null one included, also sets major, and the next loop
	// does the same for minor with MinorAlms. Example: MajorAlms of CL, CL leaves maj as the codes
	// set it, while CL, MJ sets it true.
	for (int i = 0; i < majoralm.length; i++) {
		if(!"CL".equals(majoralm[i])){
			maj = true;
			break;
		}
	}
	
	for (int i = 0; i < minoralm.length; i++) {
		if(!"CL".equals(minoralm[i])){
			min = true;
			break;
		}
	}
			
	// Critical shows as Redundancy, major as Orange and minor as Yellow; each is Off when its flag
	// stayed false.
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
*  Overridden method from IDataEntity to set the data when a
*  response is received from a rtrv command
* @param responseMsg message received from agent
*/
   public void setDataFromRtrvCmd(IStringMessage responseMsg)
	{
		// Status Flags

	if(SynCraftConfig.isRadiusEnabled()){
		// Forced under Radius for the same reason as in returnParmData, so that initialized can
		// become true.
		pntp = true;
		}
		// Latches, so once true it stays true. It is computed from the flags as they stand before
		// this reply is parsed, and sntp is not part of it. The UI push below therefore begins
		// with the reply after the one that completes the set.
		initialized =
			initialized ||
			(conf && 
			inv &&
			name &&
			ref &&
			pcomm &&
			pip &&
			pntp &&
			iref &&
			pkeepalive &&
			psmode &&
			psuser &&
			psmanager &&
			alm &&
			palarm &&
			peltime &&
			popermode);

		// Command selects the branch below: either a retrieve name, or AlarmNotification or
		// EventNotification.
		String lcommand = responseMsg.getString ("Command");

		// For an alarm list reply, the network element alarm entry for this AID is set to XX
		// before the parser runs.
		if (
			lcommand.equalsIgnoreCase ("RTRV-ALM") ||
			lcommand.equalsIgnoreCase ("RTRV-ALM-ALL")
		)
		pdRouter.getNetworkElement().setAlarm(aid, "XX");

		// Parse the responses

		ParseTL1Rtrv lparser = new ParseTL1Rtrv (aid, currentData, pdRouter);

		// reset runs on every reply, before the branch that parses it.
		currentData.reset ();

		if (lcommand.equals ("AlarmNotification"))
		{
			// Blocks this thread for one second, then asks for the alarm list: per AID on
			// SSULegacy units, all alarms otherwise. That reply comes back through this method and
			// sets alm.
			try {Thread.sleep (1 * 1000);} catch (InterruptedException ie) {}

			if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
				utils.issueRtrvCommand ("RTRV-ALM", aid);
			else
				utils.issueRtrvCommand ("RTRV-ALM-ALL", "");

		}

		// Event notifications go to processEvent, which may queue delayed retrieves or re-run
		// initializeData.
		if (lcommand.equals ("EventNotification"))
			processEvent(responseMsg);

		// Legacy and full alarm lists go through the same parser, and both set alm.
		if (lcommand.equalsIgnoreCase ("RTRV-ALM"))
		{
			lparser.parseRtrv_Alm (responseMsg);
			alm = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-ALM-ALL"))
		{
			lparser.parseRtrv_Alm (responseMsg);
			alm = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-ALARM"))
		{
			lparser.parseRtrv_Prmtr_Alarm (responseMsg);
			palarm = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-ELTIME"))
		{
			lparser.parseRtrv_Prmtr_Eltime (responseMsg);
			peltime = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-CONF"))
		{
			lparser.parseRtrv_Conf (responseMsg);
			conf = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-INV"))
		{
			lparser.parseRtrv_Inv (responseMsg);
			inv = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-NAME"))
		{
			lparser.parseRtrv_SystemName (responseMsg);
			name = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-REF"))
		{
			lparser.parseRtrv_Ref (responseMsg);
			ref = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-COMM"))
		{
			lparser.parseRtrv_Prmtr_Comm (responseMsg);
			pcomm = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-IP"))
		{
			lparser.parseRtrv_Prmtr_Ip (responseMsg);
			pip = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-INPUT-REF"))
		{
			lparser.parseRtrv_Input_Ref (responseMsg);
			iref = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-KEEPALIVE"))
		{
			lparser.parseRtrv_Prmtr_KeepAlive (responseMsg);
			pkeepalive = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-NTP"))
		{
			lparser.parseRtrv_Prmtr_Ntp (responseMsg);
			pntp = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-STATUS-NTP"))
		{
			lparser.parseRtrv_Status_Ntp (responseMsg);
			sntp = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-SNMP-MODE"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Mode (responseMsg);
			psmode = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-SNMP-USER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_User (responseMsg);
			psuser = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-SNMP-MANAGER"))
		{
			lparser.parseRtrv_Prmtr_SNMP_Manager (responseMsg);
			psmanager = true;
		}

		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-OPERMODE"))
		{
			lparser.parseRtrv_Prmtr_Opermode (responseMsg);
			popermode = true;
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-LED"))
		{
			// The LED, image, Radius and firewall replies set no flag, so no wait depends on them.
			lparser.parseRtrv_LedAll (responseMsg);
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-IMAGE"))
		{
			lparser.parseRtrv_Image (responseMsg);
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-RADIUS"))
		{
			lparser.parseRtrv_Radius (responseMsg);
		}
		else if (lcommand.equalsIgnoreCase ("RTRV-PRMTR-FIREWALL"))
		{
			lparser.parseRtrv_Firewall (responseMsg);
		}
		
		synchronized (this)
		{
			// Runs after every reply, whether or not a flag changed; each waiting return method
			// rechecks its own condition.
			notifyAll ();
		}

		if (initialized)
		{
			// Once initialized, every reply pushes currentData to the UI.
			currentData.notifyUI (pdRouter);

		    // Send the first screen message to the GUI
			if (firstTime)
			{
				// Only the first such reply also sends a ScreenMessageFalse of type
				// CommModuleStatusMessage through the network element.
				IStringMessage lsm =
					MessagePool.getStringMessage ("ScreenMessageFalse");
				lsm.setString ("AID", aid);
				lsm.setString ("MessageType", "CommModuleStatusMessage");
				pdRouter.getNetworkElement().processCommand(lsm);
				firstTime = false;
			}
		}
	}

	// ================ METHOD FOR REFRESHING STATUS =====================
     /**
*  This method needs to be called in order to get status data
*/
 public void refreshStatusData()
	{
		// This is done much less frequently to limit the
		// number of commands sent
		if(!SynCraftConfig.isRadiusEnabled()){
		// Throttled to one RTRV-STATUS-NTP per 25 seconds, measured from statusTime. Example: with
		// the last send at 100000 ms, a call at 120000 does nothing because 120000 is not greater
		// than 125000. A call at 126000 sends and stores 126000.
		long currentTime = System.currentTimeMillis ();
		if (currentTime > statusTime + (25*1000))
		{	
			statusTime = currentTime;
			// Cleared before sending so that returnStatusData waits for this reply rather than
			// using the older one; under Radius nothing is sent and sntp is not cleared.
			sntp = false;
			utils.issueRtrvCommand ("RTRV-STATUS-NTP", "");
		}
		}

}

    // ==================== METHODS FOR EVENT HANDLING ==================
/**
*  This method processes the Events that might be thrown
*  This method needs an implementation for every event
*  that has been decided to process.
*/
  
 public void processEvent(IStringMessage responseMsg)
	{
		// condstr is the parsed event text and condtype its code as a string. Each recognised code
		// queues delayed retrieves, and a code not listed does nothing.
		String condstr = utils.parseEventNotification (responseMsg);
		String condtype = utils.getCondType (responseMsg);
		responseMsg.getString ("EventType");

		if (condtype.equals ("129"))
		{
			// Code 129 adds this AID as a module on the network element and logs a warning.
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification", "NewModule", aid, null, null, aid);
		}

		else if (condtype.equals ("130"))
			utils.issueDelayedRtrvCommand ("RTRV-CONF", "ALL");

		// No action for these events
		else if (
			condtype.equals ("131") ||
			condtype.equals ("132") ||
			condtype.equals ("133")
		)
		{
		}

		else if (condtype.equals ("134"))
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);

		else if (condtype.equals ("148"))
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);

		else if (condtype.equals ("150"))
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);

		else if (condtype.equals ("157"))
			utils.issueDelayedRtrvCommand ("RTRV-CONF", aid);

		else if (condtype.equals ("158"))
		{
			// Codes 158, 199, 200 and 201 refresh NTP parameters and status, and queue nothing
			// under Radius.
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
		}

		else if (condtype.equals ("159"))
		{
			// Code 159 refreshes clock parameters and status with ALL, alongside the input
			// reference and reference data.
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-CLK", "ALL");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-CLK", "ALL");
			utils.issueDelayedRtrvCommand ("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand ("RTRV-REF", "");
		}

		else if (condtype.equals ("160"))
		{
			utils.issueDelayedRtrvCommand ("RTRV-INPUT-REF", "");
			utils.issueDelayedRtrvCommand ("RTRV-REF", "");
		}

		else if (condtype.equals ("198"))
			utils.issueDelayedRtrvCommand ("RTRV-NAME", aid);

		else if (condtype.equals ("199"))
		{
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
			}
		
		else if (condtype.equals ("200"))
		{
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
			}

		else if (condtype.equals ("201"))
		{
			if(!SynCraftConfig.isRadiusEnabled()){
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-NTP", "");
			utils.issueDelayedRtrvCommand ("RTRV-STATUS-NTP", "");
			}
			}

		else if (condtype.equals ("202"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-SNMP-USER", "");

		else if (condtype.equals ("203"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-SNMP-MODE", "");

		else if (condtype.equals ("204"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-SNMP-MANAGER", "");

		else if (condtype.equals ("205"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-SNMP-MODE", "");

		else if (condtype.equals ("206"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-SNMP-MODE", "");

		else if (condtype.equals ("207"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-KEEPALIVE", "");

		else if (condtype.equals ("216"))
			utils.issueDelayedRtrvCommand ("RTRV-DAT", "");

		else if (condtype.equals ("251"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);

		else if (condtype.equals ("252"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ALARM", aid);

		else if (condtype.equals ("253"))
			utils.issueDelayedRtrvCommand ("RTRV-PRMTR-ELTIME", aid);

		// Configuration file event other than a save: re-sync fully
		else if (condtype.equalsIgnoreCase ("254") &&
			condstr.indexOf("Save") == -1  )
		{
			// Code 254 without Save in its text re-sends the whole initial batch and the module
			// refresh. Flags set earlier stay true, so waiting readers are not blocked again.
			initializeData(aid,pdRouter);
			refreshModule ();
			// Inform user of the type of reset and the reset itself
			String addr = null;
			// An AID of ALL or an empty AID is reported by the connection name instead.
			if (aid.equalsIgnoreCase("ALL"))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else if (aid.equals(""))
				addr = pdRouter.getNetworkElement().getConnectionName();
			else
				addr = aid;
			// indexOf > 0 logs only when the phrase appears after the first character of condstr.
			if (condstr.indexOf("User Default") > 0 )
				DCILog.warning("Event Notification", "UserDefault", aid, null, null, addr);
			if (condstr.indexOf("Factory Default") > 0 )
				DCILog.warning("Event Notification", "FactoryDefault", aid, null, null, addr);
		}
	}

	/**
	 * Requests inventory, alarm parameters, elevation time and the alarm list, whose replies set
	 * inv, palarm, peltime and alm. RTRV-INV is sent only here, so returnParmData cannot return
	 * until this has run and its reply has arrived. Under Radius no NTP status is requested.
	 */
	public void refreshModule ()
	{
	
		utils.issueRtrvCommand ("RTRV-INV", "");
		utils.issueRtrvCommand ("RTRV-PRMTR-ALARM", aid);
		utils.issueRtrvCommand ("RTRV-PRMTR-ELTIME", aid);

		// SSULegacy units get a per-AID RTRV-ALM; all others get RTRV-ALM-ALL with an empty AID.
		if (pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy"))
			utils.issueRtrvCommand ("RTRV-ALM", aid);
		else
			utils.issueRtrvCommand ("RTRV-ALM-ALL", "");
if(!SynCraftConfig.isRadiusEnabled()){
		utils.issueRtrvCommand ("RTRV-STATUS-NTP", "");
}
	}


	}
