/*
 * Tracks one SSU2000 output card, named by its AID, and turns TL1 retrieve responses into outgoing
 * messages. initializeData, refreshModule, refreshStatusData and processEvent send retrieve
 * commands through CommonUtils. Each response comes back through setDataFromRtrvCmd, which parses
 * it into the shared CommonData, sets that command's flag and calls notifyAll on this object. The
 * return methods wait on this object's monitor until the flags they need are set, then copy
 * CommonData fields into pooled messages. Once all eight flags have been set, each later response
 * also pushes the data to the UI, and the first such response sends one screen message.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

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

public class PD33040000A00 extends SSU2000DataEntity implements ISSU2000, IDataEntity{
	/**
	 * Filled by ParseTL1Rtrv in setDataFromRtrvCmd; every field in the returned messages is read
	 * from it.
	 */
	private CommonData 	currentData = new CommonData();
	/**
	 * Only slots 0 to 11 are filled, through the index constants below; the other 20 of its 32
	 * slots stay null. initializeData hands this same array to currentData as the alarm names.
	 */
	private String[] names;

	private CommonUtils utils = null;

	/**
	 * Each flag is set in setDataFromRtrvCmd once its response is parsed: alm for RTRV-ALM or
	 * RTRV-ALM-ALL, palarm for RTRV-PRMTR-ALARM, peltime for RTRV-PRMTR-ELTIME, conf, inv and name
	 * for their retrieves, poutput for RTRV-PRMTR-OUTSINE and soutput for RTRV-STATUS-OUTPUT. Of
	 * these, only refreshStatusData clears one, soutput.
	 */
	private boolean alm = false;
	private boolean salarm = false;
	private boolean palarm = false;
	private boolean peltime = false;
	private boolean conf = false;
	private boolean inv = false;
	private boolean name = false;
	private boolean poutput = false;
	private boolean soutput = false;
	private boolean soutput1 = false;
	/**
	 * Latches true once all eight flags are set and is never cleared.
	 */
	private boolean initialized = false;
	private boolean firstTime = true;
	/**
	 * Set by refreshModule so that, after initialization, the next response calls
	 * currentData.reset(true) once before the UI is notified.
	 */
	private boolean isCardDataRetrieved = false;

	/**
	 * These indexes serve both the names array and the notification code array that returnLEDInfo
	 * reads. For example, CLOCK_A = 2, so a non-null ntfcncde[2] marks source A as alarmed.
	 */
	private final static int HARDWARE_CONFIG = 0;
	private final static int CONFIGURATION = 1;
	private final static int CLOCK_A = 2;
	private final static int CLOCK_B = 3;
	private final static int CLOCK_C = 4;
	private final static int CLOCK_D = 5;
	private final static int CLOCK_SELECTED = 6;
	private final static int VCXO = 7;
	private final static int PLL = 8;
	private final static int REDUNDANT = 9;
	private final static int SQUELCH_ALM_ID = 10;
	private final static int INTERNAL_PORT_FAULT = 11;

  public PD33040000A00() {
		names = new String[32];
		connectionContext = ConnectionStateContext.getConnectionStateContext();

		names[ REDUNDANT ] ="Redundant";
		names[ CLOCK_A ] = "Clock A";
		names[ CLOCK_B ] = "Clock B";
		names[ CLOCK_C ] = "Clock C";
		names[ CLOCK_D ] = "Clock D";
		names[ CLOCK_SELECTED ] = "Clock selected";
		names[ VCXO ] = "VCXO";
		names[ PLL ] = "PLL";
		names[ CONFIGURATION ] = "Configuration";
		names[ INTERNAL_PORT_FAULT ] = "Port fault";
		names[ HARDWARE_CONFIG ] = "Hardware config";
		names[ SQUELCH_ALM_ID ]  = "Squelch";

	}

  /**
   * @param aaid
   * @param arouter
   * @return int
   */
  @Override
  public int initializeData(String aaid, IPDRouter arouter) {
		aid = aaid;
		currentData.setAID(aid);
		currentData.setAIDTYPE("OutputJSWType");
		pdRouter = arouter;
		// refreshStatusData, refreshModule and processEvent all call through utils, so
		// initializeData must run before any of them.
		utils = new CommonUtils(pdRouter);

		currentData.setAlarmName(names);

		// Only configuration and names are requested here. returnParmData also waits on inv and
		// poutput, which are set only by responses to the retrieves that refreshModule or
		// refreshStatusData send.
		utils.issueRtrvCommand("RTRV-CONF",aid);
		utils.issueRtrvCommand("RTRV-NAME",aid);
		return 2;
	}

  /**
   * @param aaid
   * @return com.telvenix.dci.sm.messaging.IStringMessage
   */
  @Override
  public IStringMessage returnParmData(String aaid) {
		// There is no timeout. An InterruptedException is swallowed and the loop checks the flags
		// again, so it ends only after setDataFromRtrvCmd has set conf, inv, name and poutput and
		// called notifyAll.
		synchronized (this) {
			while ( !conf || !inv || !name || !poutput){
				try {wait();} catch (InterruptedException e) {}
			}
		}
			// Copying happens after the monitor is released. The trailing numbers count the
			// fields, 24 in all.
			IStringMessage l_msg = MessagePool.getStringMessage("OutputCardJSWMessage");

			l_msg.setString("AID",aid); // 1
			l_msg.setString("AidType", currentData.getAIDTYPE()); // 2
			l_msg.setString("BootRevision", currentData.getBOOTREV()); //3
			l_msg.setString("Description" , currentData.getDESC()); //4
			l_msg.setString("FirmwareRevision", currentData.getFIRMWAREREV());//5
			l_msg.setString("HardwarePart", currentData.getHW_PART());//6
			l_msg.setString("HardwareRevision", currentData.getHW_REV());//7
			l_msg.setString("ManufactureDate", currentData.getMANDAT()); //8
			l_msg.setString("Adapter", currentData.getADAPTER());//9
			l_msg.setString("PLDRevision", currentData.getPLDREV());//10
			l_msg.setString("Serial", currentData.getSERIAL());//11
			l_msg.setString("Status", currentData.getSTATUS());//12
			l_msg.setString("ServiceDate", currentData.getSVCDAT());//13
			l_msg.setString("ServiceTime", currentData.getSVCTIM()); //14
			l_msg.setString("UserData", currentData.getUSERDAT()); //15
			l_msg.setString("SoftwarePart", currentData.getSW_PART());//16
			l_msg.setString("SoftwareRevision", currentData.getSW_REV());//17
			l_msg.setStringArray("Names", currentData.getNAMES());//18
			l_msg.setString("Output2048Bypass",currentData.getCLKBYPASS());//19
			l_msg.setString("ClockLevel", currentData.getCLKLEVEL()); //20
			l_msg.setString("ClockMode", currentData.getCLKMODE()); //21
			l_msg.setStringArray("ClockPState", currentData.getCLKPSTATE()); //22
			l_msg.setStringArray("Squelch",currentData.getSQUELCH());//23
			l_msg.setString("Frequency",currentData.getCLKFREQ());//24

			return l_msg;
	}

  /**
   * @param aaid
   * @return com.telvenix.dci.sm.messaging.IStringMessage
   */
  @Override
  public IStringMessage returnStatusData(String aaid, boolean wait) {
		// With wait true, refreshStatusData clears soutput only when more than 25 s have passed
		// since the last refresh, and the loop then waits for a new RTRV-STATUS-OUTPUT response.
		// Otherwise, if soutput is already true, the cached status comes back at once.
		if(wait)
		{
			refreshStatusData();
		}
		synchronized (this)
		{
			while ( !soutput){
				try {wait();} catch (InterruptedException e) {}
			}
		}
			IStringMessage loutcard_status_msg =
			MessagePool.getStringMessage("OutputCardJSWStatusMessage");

			loutcard_status_msg.setString("AID", aid);
			loutcard_status_msg.setString("AidType", currentData.getAIDTYPE()); // 2
			loutcard_status_msg.setString("StatusOutputMStat",currentData.getSOUTMSTAT());
			loutcard_status_msg.setString("Redundancy",currentData.getRED());
			loutcard_status_msg.setString("StatusOutputClksrc",currentData.getSOUTCLKSRC());
			loutcard_status_msg.setString("StatusOutputPQL",currentData.getSOUTPQL());
			loutcard_status_msg.setStringArray("StatusOutputPState",currentData.getSOUTPSTATE());
			loutcard_status_msg.setStringArray("Squelch",currentData.getSQUELCH());

		return loutcard_status_msg;
	}

  /**
   * @param aaid
   * @return com.telvenix.dci.sm.messaging.IStringMessage
   */
  @Override
  public IStringMessage returnAlarmData(String aaid) {
		synchronized (this) {
			// Alarm data needs the alarm list plus the alarm level and elevation time parameters.
			while ( !alm || !palarm || !peltime){
				try {wait();} catch (InterruptedException e) {}
			}
		}

			IStringMessage lalarm_data_msg = MessagePool.getStringMessage("AlarmDataMessage");

			lalarm_data_msg.setString("AID",aid);
			lalarm_data_msg.setString("AidType", currentData.getAIDTYPE()); // 2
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
   * @param aaid
   * @return com.telvenix.dci.sm.messaging.IStringMessage
   */
  @Override
  public IStringMessage returnLEDInfo(String aaid) {
	synchronized (this) {
			// Needs both flags because the derived LED path below reads notification codes from
			// the alarm parse and module status from the status parse.
			while ( !alm || !soutput){
				try {wait();} catch (InterruptedException e) {}
			}
		}

	IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
	// This line is filled by an RTRV-LED parse. Tokens are split on ':' and ','. After the AID,
	// two tokens are skipped, and the next seven map in order to Power, Status, SourceA to SourceD
	// and Fault.
	String leds = currentData.getCARDLEDS(aaid);
	if(leds != null)
	{
		ResponseData lline = new ResponseData(leds,":,");
		// If the first token is not this AID, nothing has been set on ledmsg yet, and control
		// falls through to the derived LEDs.
		if(lline.nextToken().equalsIgnoreCase(aaid))

		{
			lline.nextToken(); // skip back card leds name
			lline.nextToken();//skip blanks

			ledmsg.setString("AID",aaid);
			ledmsg.setString("Power",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Status",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceA",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceB",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceC",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("SourceD",currentData.getLEDColor(lline.nextToken()));
			ledmsg.setString("Fault",currentData.getLEDColor(lline.nextToken()));

			return ledmsg;
		}

	}

	// no LED data for this module, derive the LEDs from alarm and status data
	String[] ntfcncde = currentData.getNTFCNCDE();
	ledmsg.setString("AID",aaid);

	// In the derived path Power is always Green. Status is Green only when module status equals
	// "OK", ignoring case; any other value gives BYellow.
	ledmsg.setString("Power","Green");
	if(currentData.getSOUTMSTAT().equalsIgnoreCase("OK"))
	{
		ledmsg.setString("Status","Green");
	}
	else
	{
		ledmsg.setString("Status","BYellow");
	}

	String clksrc = currentData.getSOUTCLKSRC();
	String src = "Off";

     // Each source starts Off, becomes Yellow when its notification code slot is non-null, and
     // Green when it is the selected clock source, which overrides Yellow. For example,
     // ntfcncde[CLOCK_B] set and clksrc "CLK-B" gives SourceB Green.
     if(ntfcncde[CLOCK_A] != null) src = "Yellow";
	 if(clksrc.equalsIgnoreCase("CLK-A")) src = "Green";
	 ledmsg.setString("SourceA",src);

     src = "Off";
     if(ntfcncde[CLOCK_B] != null) src = "Yellow";
	 if(clksrc.equalsIgnoreCase("CLK-B")) src = "Green";
	 ledmsg.setString("SourceB",src);

	 src = "Off";
     if(ntfcncde[CLOCK_C] != null) src = "Yellow";
	 if(clksrc.equalsIgnoreCase("CLK-C")) src = "Green";
	 ledmsg.setString("SourceC",src);

	 src = "Off";
     if(ntfcncde[CLOCK_D] != null) src = "Yellow";
	 if(clksrc.equalsIgnoreCase("CLK-D")) src = "Green";
	 ledmsg.setString("SourceD",src);

	 String mstat = currentData.getSOUTMSTAT();
	 boolean fault = false;
	 // Fault turns Yellow on a notification for the selected clock, VCXO or PLL, or when module
	 // status is FLT.
	 if(ntfcncde[CLOCK_SELECTED] != null ||ntfcncde[VCXO] != null ||ntfcncde[PLL] != null || mstat.equalsIgnoreCase("FLT"))
	 {
		 fault = true;
	 }
	 if(fault)
		 ledmsg.setString("Fault","Yellow");
	 else
		 ledmsg.setString("Fault","Off");

	return ledmsg;
  }


  /**
   * @param arspmsg
   */
  @Override
  public void setDataFromRtrvCmd(IStringMessage arspmsg) {

    // This is evaluated before the current response sets its own flag. So initialized turns true
    // on the response after the one that completes all eight flags.
    initialized = initialized || (conf && inv && name && poutput && soutput
    	&& alm && palarm && peltime) ;

    String lcommand = arspmsg.getString("Command");
     if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
    	 pdRouter.getNetworkElement().setAlarm(aid,"XX");
     }

     // A new parser is built for each response, and it writes straight into currentData.
     ParseTL1Rtrv lparser = new ParseTL1Rtrv(aid,currentData,pdRouter);

    currentData.reset();
    // This check is not part of the else-if chain below. It sleeps one second on the calling
    // thread, then asks for alarms again: per AID for SSULegacy, otherwise RTRV-ALM-ALL with an
    // empty AID. It then starts the network element's status thread.
    if(lcommand.equals("AlarmNotification")){

			try {Thread.sleep(1000);} catch (InterruptedException e) {}

			if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") ){
				utils.issueRtrvCommand("RTRV-ALM",aid);
			}
			else {
				utils.issueRtrvCommand("RTRV-ALM-ALL","");
			}

			pdRouter.getNetworkElement().runStatusThread();
	}
    if(lcommand.equals("EventNotification")){

		processEvent(arspmsg);
	}

	else if(lcommand.equalsIgnoreCase("RTRV-ALM")||lcommand.equalsIgnoreCase("RTRV-ALM-ALL")){
		lparser.parseRtrv_Alm(arspmsg);
		alm = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ALARM")){
		lparser.parseRtrv_Prmtr_Alarm(arspmsg);
		String [] levels = currentData.getALEVEL();
		// After the alarm parameters are parsed, slot 12 of the level array is set to empty. The
		// array must therefore hold at least 13 entries.
		levels[12]="";
		currentData.setALEVEL(levels);
		palarm = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-ELTIME")){
		lparser.parseRtrv_Prmtr_Eltime(arspmsg);
		peltime = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-CONF")){
		lparser.parseRtrv_Conf(arspmsg);
		conf = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-INV")){
		lparser.parseRtrv_Inv(arspmsg);
		inv = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-NAME")){
		lparser.parseRtrv_Name(arspmsg);
		name = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-PRMTR-OUTSINE")){
		lparser.parseRtrv_Prmtr_Outsine(arspmsg);
		poutput = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-STATUS-OUTPUT")){
		lparser.parseRtrv_Status_Output(arspmsg);
		soutput = true;
	}
	else if(lcommand.equalsIgnoreCase("RTRV-LED")){
		lparser.parseRtrv_LedAll(arspmsg);
	}

	// This runs after every response, including events and LEDs. It wakes all waiting return
	// methods, and each checks its own flags again.
	synchronized (this) {
		notifyAll();
	}
	// After initialization, every response, whatever its command, triggers notifyUI.
	if(initialized)
	{
		if(isCardDataRetrieved)
		{
			currentData.reset(true);
			isCardDataRetrieved = false;
		}

		currentData.notifyUI(pdRouter);

		if(firstTime)
		{
			IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
			lsm.setString("AID",aid);
			lsm.setString("MessageType","OutputJSWModuleStatusMessage");
			pdRouter.getNetworkElement().processCommand(lsm);
			firstTime = false;
		}

	}
  }

  /**
   * statusTime comes from the superclass. For example, with statusTime = 100000, a call at 120000
   * does nothing, while one at 125001 records the new time, clears soutput and resends both
   * retrieves.
   */
  public void refreshStatusData() {

		long currentTime = System.currentTimeMillis();
		if(currentTime > statusTime + 25000)
		{
			statusTime = currentTime;
			soutput = false;
			utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE",aid);
		}

  }

  @Override
  public void refreshModule() {

		// Inventory is requested with an empty AID. The flag below is set as soon as the commands
		// are issued, before any response arrives.
		utils.issueRtrvCommand("RTRV-INV","");
		utils.issueRtrvCommand("RTRV-PRMTR-ALARM",aid);
		utils.issueRtrvCommand("RTRV-PRMTR-ELTIME",aid);
		if( pdRouter.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy") ){
			utils.issueRtrvCommand("RTRV-ALM",aid);
		}
		else {
			utils.issueRtrvCommand("RTRV-ALM-ALL","");
		}
		utils.issueRtrvCommand("RTRV-PRMTR-OUTSINE",aid);
		utils.issueRtrvCommand("RTRV-STATUS-OUTPUT",aid);
		isCardDataRetrieved = true;

  }

  /**
 * @param arspmsg
 */
public void processEvent(IStringMessage arspmsg) {

		// The condition type code picks which retrieves to resend. Most are delayed through
		// issueDelayedRtrvCommand; card insert, frame fault codes 131 and 132, and their RTRV-CONF
		// are sent at once.
		String condstr = utils.parseEventNotification(arspmsg);
		String condtype = utils.getCondType(arspmsg);
		arspmsg.getString("EventType");


		if(condtype.equals("129")) // Card inserted
		{
			// On card insert, configuration is re-read for ALL, LEDs are fetched later for this
			// AID, and the AID is added as a module on the network element.
			utils.issueRtrvCommand("RTRV-CONF","ALL");
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
			pdRouter.getNetworkElement().addModule(aid);
			DCILog.warning("Event Notification","NewModule",aid,null,null,aid);
		}
		else if(condtype.equals("130")) // ETHERNET
		{
		    utils.issueDelayedRtrvCommand("RTRV-CONF","ALL");
		    utils.issueDelayedRtrvCommand("RTRV-LED","ALL");

		}
		else if(condtype.equals("131")) // FRAME res flt
		{
		    utils.issueRtrvCommand("RTRV-CONF",aid);
		    utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if(condtype.equals("132")) // frame sel fault
		{
		    utils.issueRtrvCommand("RTRV-CONF",aid);
		    utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
			utils.issueDelayedRtrvCommand("RTRV-LED",aid);
		}
		else if(condtype.equals("133"))
		{
			// remote squelch, nothing to retrieve
		}
		else if(condtype.equals("134")) // configuration mismatch
		{
		    utils.issueDelayedRtrvCommand("RTRV-CONF",aid);
		}

		else if(condtype.equals("194")) // attenuation error
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE",aid);
		}
		else if(condtype.equals("195")) // output error
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE",aid);
		}
		else if(condtype.equals("196"))
		{
		    utils.issueDelayedRtrvCommand("RTRV-STATUS-OUTPUT",aid);
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE",aid);
		}
		else if(condtype.equals("197")) // output freq error
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OUTSINE",aid);
		}
		else if(condtype.equals("224")) // name delete
		{
		    utils.issueDelayedRtrvCommand("RTRV-NAME",aid);
		}
		else if(condtype.equals("252")) // level set
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM",aid);
		}
		else if(condtype.equals("253")) // el time
		{
		    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ELTIME",aid);

		}
		else if(condtype.equalsIgnoreCase("254")) // defaults set
		{
		    // Unless the text contains "Save", this reruns initializeData, which creates a new
		    // CommonUtils and sends RTRV-CONF and RTRV-NAME. It then runs refreshModule, so every
		    // retrieve is sent again.
		    if(condstr.indexOf("Save") == -1 ){	// events about saving defaults are ignored
		    	initializeData(aid,pdRouter);

		    	refreshModule();
					String addr = null;
				// The log target is the connection name when the AID is "ALL" or empty, and the
				// AID itself otherwise.
				if(aid.equalsIgnoreCase("ALL"))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else if(aid.equals(""))
				{
					addr = pdRouter.getNetworkElement().getConnectionName();
				}
				else
				{
					addr = aid;
				}

				// The test is > 0, not >= 0, so text that begins with "User Default" or "Factory
				// Default" is not logged.
				if(condstr.indexOf("User Default") > 0)
				{
		    		DCILog.warning("Event Notification","UserDefault",aid,null,null,addr);
				}
				if(condstr.indexOf("Factory Default") > 0)
				{
		    		DCILog.warning("Event Notification","FactoryDefault",aid,null,null,addr);
				}
		    }
		}
  }
}
